/*
 * Shows one video's details and starts playback of a chosen item. onCreate reads the id and type
 * extras and binds the views. loaddata then fetches the catalog over Retrofit and fills either the
 * grid or the program list, chosen by whether the type is "program". A click on an item records
 * its position and calls loadvideourl. That method resolves a play URL on a background thread,
 * logged in or as a guest, and posts a numbered message to handler. On the main thread, handler
 * either opens MediaDetailUI with the catalog and URL, or shows an error and sends the user to log
 * in.
 */
package com.ixrorel.yuyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrorel.yuyan.MyApplication;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.adpter.ProgramAdpter;
import com.ixrorel.yuyan.adpter.VideoAdpter;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.VideoCatalog;
import com.ixrorel.yuyan.data.Videodetail;
import com.huawei.epg.main.EpgServiceManager;
import com.huawei.epg.main.domain.ServiceResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoDetailUI extends AbsActionUI implements View.OnClickListener {

    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView types;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.year)
    TextView year;
    @Bind(R.id.director)
    TextView director;
    @Bind(R.id.actor)
    TextView actor;
    @Bind(R.id.detail_descible)
    TextView detail_descible;
    @Bind(R.id.detail_listView)
    GridView detail_listView;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.tab_btn_recommend_list)
    RelativeLayout tab_btn_recommend_list;
    @Bind(R.id.tab_btn_description)
    RelativeLayout tab_btn_description;
    @Bind(R.id.tab_btn_link_list)
    RelativeLayout tab_btn_link_list;
    @Bind(R.id.ads_container)
    RelativeLayout ads_container;
    @Bind(R.id.lv_program)
    ListView lv_program;
    private String movie_thumb;
    private String movie_decs;
    private String movie_name;
    private String movie_type;
    /**
     * Parsed with Integer.parseInt when the detail request is built, so the "id" extra must be a
     * decimal number string.
     */
    private String movie_id;
    private VideoAdpter adpter;
    /**
     * Null until the detail request succeeds. The item listeners and StartMediaPlayerActivity all
     * read it.
     */
    private VideoCatalog catalog;
    private ProgramAdpter programAdpter;
    /**
     * Index of the last clicked item. It is written on the click and read later, on the main
     * thread, when the play URL arrives, so the code sent to the player matches that click.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because the lookups search the views that call has
        // just inflated.
        setContentView(R.layout.activity_video_detail_one);
        ButterKnife.bind(this);
        setTitle("剧集详情");
        Intent intent = getIntent();
        if(intent!=null) {
            // These are the only reads of the extras. movie_type must not be null, because it is
            // compared with equals just below, in loaddata and in the link tab.
            movie_id = intent.getStringExtra("id");
            movie_type = intent.getStringExtra("type");
        }
        //非电视剧 没有 listview
        if(movie_type.equals("program")){
            // Type "program" shows the single-column ListView and any other type shows the grid.
            // loaddata and the link tab repeat the same test, which keeps the visible view and its
            // adapter in step.
            detail_listView.setVisibility(View.GONE);
            lv_program.setVisibility(View.VISIBLE);
        }else {
            detail_listView.setVisibility(View.VISIBLE);
            lv_program.setVisibility(View.GONE);
        }
        initview();
        tab_btn_link_list.setOnClickListener(this);
        tab_btn_recommend_list.setOnClickListener(this);
        tab_btn_description.setOnClickListener(this);
    }

    public void initview() {
        // The request is asynchronous, so the listeners below are attached before any data exists.
        // No adapter is set until the request succeeds, so neither list has items to click while
        // catalog is still null.
        loaddata();
        detail_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Episode numbers start at one: clicking position 0 stores "1" as jishu on the
                // catalog, and position 4 stores "5".
                int jishu = position + 1;
                catalog.setJishu(String.valueOf(jishu));
                VideoDetailUI.this.position = position;
                catalog.getData().get(position).getVideo();
                // The item's code serves as the VOD id when the play URL is requested.
                String code = catalog.getData().get(position).getCode();
                loadvideourl(code);
            }
        });


        // Same steps as the grid. Both adapters are built from catalog.getData(), so a position in
        // either view indexes the same list.
        lv_program.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int jishu = position + 1;
                catalog.setJishu(String.valueOf(jishu));
                VideoDetailUI.this.position = position;
                catalog.getData().get(position).getVideo();
                String code = catalog.getData().get(position).getCode();
                loadvideourl(code);
            }
        });

    }

    //获取影视详情
    public void loaddata() {
        // Retrofit calls back on the main thread here, so both callbacks may touch views directly.
        // A failure only shows a toast with the error text.
        YyApi.getYyApi().getvideodetail(Integer.parseInt(movie_id), movie_type, new Callback<AbsObject<VideoCatalog>>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(VideoDetailUI.this, "网络异常" + retrofitError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(AbsObject<VideoCatalog> videoCatalogAbsObject, Response response) {
                // When isSuccess is false nothing happens: catalog stays null and both lists stay
                // empty.
                if (videoCatalogAbsObject.isSuccess()) {
                    catalog = videoCatalogAbsObject.data;
                    // The catalog's thumb value is appended to a fixed host prefix, so it has to
                    // be a path on that server.
                    MyApplication.mbitmapUtils.display(pic, "http://img.example:8090" + catalog.getThumb());
                    name.setText(catalog.getTitle());
                    detail_descible.setText(catalog.getDescription());
                    if(movie_type.equals("program")) {  //非电视剧
                        programAdpter = new ProgramAdpter(catalog.getData(), VideoDetailUI.this);
                        lv_program.setAdapter(programAdpter);
                    }else{
                        adpter = new VideoAdpter(catalog.getData(), VideoDetailUI.this);
                        detail_listView.setAdapter(adpter);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab gives its own stripe the selected drawable and resets the other two stripes to
        // the plain detail color.
        switch (view.getId()) {
            case R.id.tab_btn_link_list:
                img1.setBackgroundResource(R.drawable.common_tab_stripe_selected);
                img2.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                img3.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                detail_descible.setVisibility(View.GONE);

                // Going back to the link tab restores whichever list the type selected in
                // onCreate.
                if(movie_type.equals("program")) { //非电视剧
                    detail_listView.setVisibility(View.GONE);
                    lv_program.setVisibility(View.VISIBLE);
                }else{
                    detail_listView.setVisibility(View.VISIBLE);
                    lv_program.setVisibility(View.GONE);
                }
                break;
            case R.id.tab_btn_recommend_list:
                img2.setBackgroundResource(R.drawable.common_tab_stripe_selected);
                img1.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                img3.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                detail_listView.setVisibility(View.GONE);
                lv_program.setVisibility(View.GONE);
                detail_descible.setVisibility(View.VISIBLE);
                break;
            // This tab hides the description and both lists, so the content area below the tabs is
            // left empty.
            case R.id.tab_btn_description:
                img3.setBackgroundResource(R.drawable.common_tab_stripe_selected);
                img1.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                img2.setBackgroundColor(getResources().getColor(R.color.detailcolor));
                detail_listView.setVisibility(View.GONE);
                lv_program.setVisibility(View.GONE);
                detail_descible.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Requires catalog to be set and position to be a valid index into its data. Both are
     * guaranteed only after an item click.
     */
    private void StartMediaPlayerActivity(String type, String urlLink) {
        Intent intent = new Intent(this, MediaDetailUI.class);
        // The whole catalog goes to the next screen along with the play URL and the code of the
        // item at the stored position.
        intent.putExtra("object", catalog);
        intent.putExtra("type", type);
        intent.putExtra("url", urlLink);
        intent.putExtra("id", catalog.getData().get(position).getCode());
        startActivity(intent);
    }

    public void loadvideourl(final String id) {
        // The EPG calls run off the main thread. Every branch below sends exactly one message: 2
        // with the URL, 1 when login fails, 3 when a logged-in user gets no URL, and 4 when a
        // guest gets no URL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String hwurl;
                //初始化API
                EpgServiceManager.getInstance().init(VideoDetailUI.this.getApplicationContext());
                EpgServiceManager epgService = EpgServiceManager.getInstance();

                if (isSign()) { // 如果用户已登录
                    ServiceResult retLogin;
                    // The stored phone number and password are used to log in again each time a
                    // URL is requested.
                    retLogin = epgService.login(getUser_2().getTel(), getUser_2().getPassword());
                    if (retLogin.success) {// 如果登陆成功
                        ServiceResult ret = epgService.getPlayUrlByVodId(id);// 根据vodid获取播放地址
                        if (ret.success) {
                            hwurl = ret.msg;
                            // The URL travels as the message's obj. handler converts it back with
                            // toString.
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = hwurl;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // 用户未登录以游客身份观看
                    ServiceResult retVod = epgService.getVodPlayUrlByGuest(id);
                    if (retVod.success) {
                        hwurl = retVod.msg;
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = hwurl;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(4);
                    }

                }
            }
        }).start();

    }

    /**
     * This field is created while the activity is being constructed, so the handler uses that
     * thread's looper. handleMessage therefore runs where views, toasts and startActivity are
     * allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                makeToast("用户鉴权失败");
                // The stored "key:user" value is overwritten with an empty string before the login
                // screen opens.
                getPreference().put("key:user","");
                startActivity(new Intent(VideoDetailUI.this, MemberLoginActivity.class));

            } else if (msg.what == 2) {

                // The player always receives type "tv", whatever movie_type this screen was opened
                // with.
                StartMediaPlayerActivity("tv", msg.obj.toString());

            } else if (msg.what == 3) {

                makeToast("用户权限不足不能播放，请订购！");

            } else if (msg.what == 4) {

                // Guests are sent to log in. Code 3 only shows a toast, because that user is
                // already logged in.
                makeToast("游客权限不足不能播放，请登录！");
                startActivity(new Intent(VideoDetailUI.this, MemberLoginActivity.class));
            }
        }
    };
}
