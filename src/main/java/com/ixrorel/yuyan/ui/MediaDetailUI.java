/*
 * Shows one video's detail page, plays it, and can cast it to a set-top box. onCreate reads the
 * VideoCatalog and its extras from the intent. A catalog without a channel id first gets its play
 * address from EpgServiceManager on a worker thread. That address reaches `handler` as message 2,
 * which builds the MediaPlayerFragment; a catalog with a channel id builds the player at once.
 * Casting runs as a chain: the cast button calls loadiptvmessage, message 6 calls connectxmpp, and
 * message 5 pushes the channel or program. The side panel and the portrait/fullscreen switch both
 * call methods on MainUI.plugin by reflection, sharing the static `lam`.
 */
package com.ixrorel.yuyan.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.Abs;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.TouPingApi;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.IptvMsg;
import com.ixrorel.yuyan.data.VideoCatalog;
import com.ixrorel.yuyan.data.Videodetail;
import com.ixrorel.yuyan.fragment.MediaPlayerFragment;
import com.ixrorel.yuyan.scan.CaptureActivity;
import com.ixrorel.yuyan.use.AESUtil;
import com.google.gson.Gson;
import com.pelvarex.launcher.util.OrientationManager;
import com.pelvarex.launcher.util.XmppTool;
import com.huawei.epg.main.EpgServiceManager;
import com.huawei.epg.main.domain.ServiceResult;
import com.huawei.mediawork.lib.core.MediaworkManager;
import com.huawei.mediawork.lib.core.XmppManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MediaDetailUI extends AbsActionUI implements
        OrientationManager.OrientationChangeListener {
    /**
     * Extra keys read by initData: the VideoCatalog goes under "object" and the type string under
     * "type". A type of "live" selects the channel casting path. The play address goes under
     * "url".
     */
    public static final String INTENT_OBJECT = "object";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_URL = "url";

    // 显示插件时使用的LocalActivityManager
    public static LocalActivityManager lam = null;

    // 实现竖屏布局控件
    @Bind(R.id.ll_control_two)    public LinearLayout mControlTwo;
    @Bind(R.id.ll_control_three)    public LinearLayout mControlThree;
    @Bind(R.id.show_banping)    public TextView mShowBanpingTv;
    @Bind(R.id.ll_media_detail)    public LinearLayout mMeidaDetail;
    @Bind(R.id.ll_control)    public LinearLayout mControlOne;
    @Bind(R.id.frame_video)    FrameLayout mVideoFrame;
    @Bind(R.id.videotail_tv_decs)   TextView mIntroduceTv;
    private FragmentManager mFm;
    /**
     * Must be supplied through INTENT_OBJECT, because onCreate calls getChannelid() on it with no
     * null check.
     */
    public VideoCatalog mVideo;// 点播列表传过来的对象
    /**
     * initData overwrites this with getStringExtra, which gives null when the extra is absent, so
     * the "" default only holds until onCreate runs.
     */
    public String videoType="";//直播、点播的标示
    /**
     * Holds the intent's "url" extra until message 2 replaces it with the address fetched by
     * loadvideourl, just before initView builds the player.
     */
    public String videourl;// 播放地址
    public String id;
    private PopupWindow window;
    private XmppManager xmppManager;
    private IptvMsg iptvMsg;
    MediaPlayerFragment mediaPlayerFragment;
    private OrientationManager orientationManager;
    /**
     * True while the plugin panel is shown; only toggleRelativeGoods reads and flips it.
     */
    public boolean isShowGoodList;
    /**
     * Built on the thread that creates the activity, so every worker thread in this class reports
     * back through it and its messages run on the UI thread. Codes: 1 login failed, 2 play address
     * ready, 3 and 4 no play permission, 5 XMPP connected and ready to push, 6 set-top box lookup
     * answered.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                makeToast("用户鉴权失败");
                // Empties the stored "key:user" value before sending the user to the login screen.
                getPreference().put("key:user", "");
                startActivity(new Intent(MediaDetailUI.this, MemberLoginActivity.class));
            }else if(msg.what == 2 && !isFinishing()){// 已退出的界面不再播放
                videourl=msg.obj.toString();//华为播放地址
                initView();
            }else if(msg.what == 3){
                makeToast("用户权限不足不能播放，请订购！");
            }else if(msg.what == 4){
                  makeToast("游客权限不足不能播放，请登录！");
            } else if(msg.what == 5) {
                if (videoType.equals("live")) {
                    pushChannel(mVideo.getLivespcode());
                } else {
                    // 推送正在播放的那一集(集数从1开始)
                    int episode = mVideo.getJishu() == null ? 0 : Integer.parseInt(mVideo.getJishu()) - 1;
                    pushProgram(mVideo.getData().get(episode).getSpcode());
                }
                // Local playback is paused once the push has been sent, so the phone and the box
                // do not both play.
                if (mediaPlayerFragment.mHwPlayer != null) {
                    mediaPlayerFragment.mHwPlayer.pause();
                }
            }else if(msg.what == 6){
                // Only result 0 goes on to the XMPP login; any other result opens the popup that
                // leads to the scan screen.
                if (iptvMsg.getResult() == 0) {
                    deCode(iptvMsg.getStbMac());
                    String pwd = null;
                    if (getXmppdata() != null) {// 判断是否创建有该帐号
                        try {
                            // The stored XMPP password is decrypted with AESUtil. If any of the
                            // crypto exceptions below is thrown, pwd stays null and connectxmpp is
                            // still called with it.
                            pwd = AESUtil.parseEncrypt(getXmppdata().getXmppPwd(), "PLACEHOLDER_KEY_");
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        connectxmpp(getXmppdata().getXmppUse(), pwd, iptvMsg.getStbJid());
                    } else {
                        makeToast("该账号未创建甩屏信息");
                    }
                } else {
                    showPopwindow(mMeidaDetail, MediaDetailUI.this);
                }
            }
        };
    };
    /**
     * ButterKnife must bind before initData, because initData writes into mIntroduceTv. `lam` must
     * exist before the panel can be shown.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediadetail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // 初始化显示插件时使用的LocalActivityManager
        lam = new LocalActivityManager(this, true);
        lam.dispatchCreate(savedInstanceState);
        initData();
        // A catalog without a channel id is on-demand content whose play address must be fetched
        // first. Otherwise the player is built right away.
        if (mVideo.getChannelid() == null) {
            loadvideourl(id);
        } else {
            initView();
        }

    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the intent extras into fields and fills the title and description. When there is no
     * VideoCatalog, only the string fields are set.
     */
    private void initData() {
        if (getIntent() != null) {
            mVideo = (VideoCatalog) getIntent().getSerializableExtra(INTENT_OBJECT);
            videoType = getIntent().getStringExtra(INTENT_TYPE);
            videourl = getIntent().getStringExtra(INTENT_URL);
            id = getIntent().getStringExtra("id");
            if (mVideo != null) {
                String title = mVideo.getTitle();
                // Titles are cut to their first 10 characters: a 14-character title shows only
                // characters 0 to 9.
                if (title.length() > 10) {
                    setTitle(title.substring(0, 10));
                } else {
                    setTitle(title);
                }
                mIntroduceTv.setText(mVideo.getDescription());
            }
        }

    }

    /**
     * Called once, either from onCreate or from message 2. It creates the player fragment and only
     * then enables the orientation sensor.
     */
    private void initView() {
        mediaPlayerFragment = new MediaPlayerFragment();
        mFm = getSupportFragmentManager();
        mFm.beginTransaction().replace(R.id.frame_video, mediaPlayerFragment).commitAllowingStateLoss();// 播放地址可能在界面停止后才到
        // 播放时，传感器转到横屏即全屏
        orientationManager = new OrientationManager(this);
        orientationManager.setOrientationChangeListener(this);
        orientationManager.enable();
    }

    /**
     * Stops the orientation sensor and asks the plugin to destroy itself before the activity is
     * torn down.
     */
    @Override protected void onDestroy() {
        if (xmppManager != null) {
            xmppManager = null;
        }
        if (orientationManager != null) {
            orientationManager.disable();
        }
        // 销毁插件，释放资源
        if (MainUI.host != null) {
            try {
                try {
                    // The method is looked up by name with no parameters and invoked on
                    // MainUI.instance. A missing method ends in the outer NoSuchMethodException
                    // catch.
                    Method destroyPlugin = MainUI.plugin.getMethod("destroyPlugin");

                    if (destroyPlugin != null) {
                        destroyPlugin.invoke(MainUI.instance);
                        Log.d("call", "调用destroyPlugin()成功");
                    } else {
                        Log.d("call", "调用destroyPlugin()失败");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Posts the user's phone number and a sign field as a JSON body to the set-top box endpoint.
     * It joins the response lines and parses them with Gson into IptvMsg. Any exception is only
     * logged, so no message 6 is sent and the user sees no feedback.
     */
    public void loadiptvmessage() {
        // 访问后台数据
        new Thread(new Runnable() {

            @Override public void run() {
                try {
                    URL url = new URL(YyApi.stbEndpoint + "/mvc/userController/getSTBinfoByPhone");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.connect();
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    JSONObject obj = new JSONObject();
                    obj.put("phone", getUser_2().getTel());
                    obj.put("sign", "123");
                    out.writeBytes(obj.toString());
                    out.flush();
                    out.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String lines;
                    while ((lines = reader.readLine()) != null) {
                        lines = new String(lines.getBytes(), "utf-8");
                        sb.append(lines);
                    }
                    // iptvMsg must be assigned before message 6 is sent, because the handler reads
                    // this field on the UI thread.
                    iptvMsg = new Gson().fromJson(sb.toString(), IptvMsg.class);
                    handler.sendEmptyMessage(6);
                    System.out.println(sb);
                    reader.close();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("con", "" + e);
                }
            }
        }).start();

    }

    /**
     * In landscape, Back undoes fullscreen and consumes the key, returning true. In portrait the
     * key goes to the superclass as usual.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setActionViewVisibility(View.VISIBLE);
                mControlOne.setVisibility(View.VISIBLE);
                mControlTwo.setVisibility(View.VISIBLE);
                mediaPlayerFragment.mChaJianRe.setVisibility(View.GONE);
                // The player is given full screen width and 48/128 of the screen height: on a 1920
                // px tall screen, 1920 * 48 / 128 = 720 px.
                mediaPlayerFragment.mRootRe.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidth(),
                        getScreenHeight() * 48 / 128));
                mediaPlayerFragment.mFullbtn.setBackgroundResource(R.drawable.in);
                mediaPlayerFragment.isShowGoodList = false;// 改变右侧单品的开关
                mediaPlayerFragment.mGoodsShowImgV.setBackgroundResource(R.drawable.channel_live_slidingdrawer_handle);
                ((RelativeLayout) mediaPlayerFragment.mGoodsShowImgV.getParent()).setPadding(0, 0, 0, 0);
                if (MainUI.instance != null) {
                    Log.e("instance", MainUI.instance.toString());
                }
                // Leaving fullscreen also hides the plugin panel through the same reflective call
                // that toggleRelativeGoods uses.
                if (MainUI.instance != null) {
                    try {
                        try {// 关闭byte插件
                            Method hidePlugin = MainUI.plugin.getMethod("hidePlugin");
                            if (hidePlugin != null) {
                                hidePlugin.invoke(MainUI.instance);
                            } else {
                                Log.d("call", "调用hidePlugin()失败");
                            }

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * One handler for three buttons: the panel toggle, favorite and cast.
     */
    @OnClick({R.id.show_banping, R.id.favorite_movie, R.id.cast_srceen})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_banping:// 展示byte插件
                toggleRelativeGoods();
                break;
            case R.id.favorite_movie://收藏
                // Favoriting needs a signed-in user. On success the server's msg text is shown as
                // given.
                if(isSign()) {
                    YyApi.getYyApi().collect(String.valueOf(getUserId()), mVideo.getId(), new Callback<Abs<String>>() {
                        @Override
                        public void success(Abs<String> result, Response response) {
                            makeToast(result.msg);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            makeToast("收藏失败");
                        }
                    });
                }else {
                    makeToast("先登录，才能收藏哦");
                }
                break;
            //甩屏
            case R.id.cast_srceen:
                // A user id of 0 means no logged-in user, so casting first sends the user to the
                // login screen.
                if (getUserId() == 0) {
                    startActivity(new Intent(this, MemberLoginActivity.class));
                } else {
                        loadiptvmessage( );// 获取网络请求判断是否为机顶盒用户
                }
                break;
        }
    }

    /**
     * Switches between the control bar and the plugin panel. Showing the panel calls showPlugin
     * with this activity, `lam`, the container name "HalfScreenView" and a rectangle that starts
     * below the title, the controls and the video.
     */
    private void toggleRelativeGoods() {

        if (MainUI.host != null) {
            try {
                try {
                    if (isShowGoodList) {
                        mControlThree.setVisibility(View.GONE);
                        mControlTwo.setVisibility(View.VISIBLE);
                        isShowGoodList = false;
                        Method hidePlugin = MainUI.plugin.getMethod("hidePlugin");
                        if (hidePlugin != null) {
                            hidePlugin.invoke(MainUI.instance);
                        } else {
                            Log.d("call", "调用hidePlugin()失败");
                        }
                    } else {
                        /**
                         * 调用显示插件的方法，传入当前activity对象、LocalActivityManager、容器view名称、显示区域左上角的位置及区域的宽高。
                         * 调用插件，显示右侧屏幕
                         */
                        isShowGoodList = true;
                        mControlThree.setVisibility(View.VISIBLE);
                        mControlTwo.setVisibility(View.GONE);
                        Method showPlugin = MainUI.plugin.getMethod("showPlugin", Activity.class, LocalActivityManager.class,
                                String.class, Integer.class, Integer.class, Integer.class, Integer.class);
                        // UNSPECIFIED specs let each view report its natural height, even before
                        // the layout pass has given it one.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mControlOne.measure(w,h);
                        int controloneHeight=mControlOne.getMeasuredHeight();
                        mVideoFrame.measure(w,h);
                        int viewframeHeight=mVideoFrame.getMeasuredHeight();
                        int titleHeight=dip2px(60);
                        // Panel top = 60dp title + control bar + video frame + status bar. For
                        // example, at 3 px per dp: 180 + 150 + 600 + 72 = 1002 px. A 1920 px
                        // window then leaves 918 px of panel height.
                        int qitaHeight=titleHeight+controloneHeight+viewframeHeight+getStatusBarHeight();
                        int height=MainUI.windowHeight-qitaHeight;
                        if (showPlugin != null) {
                            Log.d("call", "显示右侧屏");
                            showPlugin.invoke(MainUI.instance, MediaDetailUI.this, lam, "HalfScreenView", 0, qitaHeight,
                                    MainUI.windowWidth, height);
                        } else {
                            Log.d("call", "调用showPlugin()失败");
                        }

                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }
    }
    // 获取通知栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's "status_bar_height" dimension; if the resource is not found, the id
        // is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Runs on a worker thread because the EPG calls block. A signed-in user logs in first and then
     * requests the address for the id. Otherwise the guest address call is used. Success sends
     * message 2 carrying ret.msg. A failed login sends 1, a failed user lookup sends 3, and a
     * failed guest lookup sends 4.
     */
    public void loadvideourl(final String id) {
        // 访问后台数据
        new Thread(new Runnable() {

            @Override public void run() {

                // The EPG service is initialized on every call, before the singleton is used.
                EpgServiceManager.getInstance().init(getApplicationContext());
                EpgServiceManager epgServer = EpgServiceManager.getInstance();
                // 先登陆后，在获取播放地址
                if (isSign()) {
                    ServiceResult retLogin = epgServer.login(getUser_2().getTel(), getUser_2().getPassword());
                    if (retLogin.success) {
                        ServiceResult ret = epgServer.getPlayUrlByVodId(id);
                        if (ret.success) {
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = ret.msg;
                            handler.sendMessage(message);

                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        // 登陆失败
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // 未登陆—游客方式
                    ServiceResult retVod = epgServer.getVodPlayUrlByGuest(id);
                    if (retVod.success) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = retVod.msg;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }
            }
        }).start();
    }

    /**
     * Stores the account, password and box JID in XmppTool's static fields, then connects on a
     * worker thread. Message 5 is sent only after connect() returns without throwing, or at once
     * when a connection is already in progress.
     */
    public void connectxmpp(String username, String pwd, String stbjid) {

        XmppTool.setUserId(username);
        XmppTool.setPassword(pwd);
        XmppTool.setStbJid(stbjid);

        new Thread(new Runnable() {

            @Override public void run() {
                // 建立连接
                if (xmppManager == null) {
                    // The first call creates the manager from MediaworkManager. Later calls reuse
                    // the field, which this worker thread writes.
                    MediaworkManager mediaworkManager = MediaworkManager.getInstance();
                    mediaworkManager.init(MediaDetailUI.this);
                    xmppManager = mediaworkManager.getXmppManager();
                } else if (xmppManager.isConnecting()) {
                    handler.sendEmptyMessage(5);
                    return;
                }
                // 设置新的连接账户
                xmppManager.setXmppUserInfo(XmppTool.getUserId(), XmppTool.getPassword());
                try {
                    // 设置新的消息地址
                    xmppManager.setXmppAdress(YyApi.xmppHost, YyApi.xmppPort);
                } catch (Exception e) {
                    System.out.println("登陆xmpp");
                }
                xmppManager.setStbJid(XmppTool.getStbJid());
                // 连接
                try {
                    xmppManager.connect();
                    handler.sendEmptyMessage(5);
                    // 推送到机顶盒
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /***************************推送媒体数据到机顶盒**************************************/

    /**
     * 推送点播节目到机顶盒
     *
     * @param code 节目编码
     */
    public void pushProgram(String code) {
        // Uses MediaworkManager's XmppManager; this local shadows the field set in connectxmpp.
        XmppManager xmppManager = MediaworkManager.getInstance().getXmppManager();
        int time = 0;
        if (mediaPlayerFragment.mHwPlayer != null) {
            time = mediaPlayerFragment.mHwPlayer.getCurrentPosition();
        }
        // The player position is in milliseconds and is sent in whole seconds: 125400 ms becomes
        // 125.
        time = time / 1000;
        Log.e("time", time + "");
        xmppManager.pushProgram(code, String.valueOf(time), false);
        makeToast("已投屏");

    }

    /**
     * Live casting sends only the channel code, with no playback position.
     */
    public void pushChannel(String code) {
        // 直播推送
        MediaworkManager.getInstance().getXmppManager().pushChannel(code);
        makeToast("已投屏");
    }

    /***************************推送媒体数据到机顶盒**************************************/

    @Override public void onOrientationChanged(int newOrientation) {
        // Only the two sideways readings switch to landscape fullscreen, and both branches do the
        // same work. Any other reading is ignored here, so returning the device to upright does
        // not restore portrait; the Back key does that.
        if (newOrientation == OrientationManager.ORIENTATION_ROTATE_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setActionViewVisibility(View.GONE);
            mControlOne.setVisibility(View.GONE);
            mControlTwo.setVisibility(View.GONE);
            // The screen width and height are passed in swapped order, so the player fills the
            // screen in landscape.
            mediaPlayerFragment.mRootRe.setLayoutParams(new LinearLayout.LayoutParams(getScreenHeight(),
                    getScreenWidth()));
            mediaPlayerFragment.mFullbtn.setBackgroundResource(R.drawable.out);
        } else if (newOrientation == OrientationManager.ORIENTATION_ROTATE_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setActionViewVisibility(View.GONE);
            mControlOne.setVisibility(View.GONE);
            mControlTwo.setVisibility(View.GONE);
            mediaPlayerFragment.mRootRe.setLayoutParams(new LinearLayout.LayoutParams(getScreenHeight(),
                    getScreenWidth()));
            mediaPlayerFragment.mFullbtn.setBackgroundResource(R.drawable.out);

        }
    }

    /** 执行投屏 */
    private void execTouPing(String iptvid) {
        // Casts through TouPingApi for non-live content only. It uses the two codes of the first
        // episode and the current position in seconds, and refuses when either code is empty.
        if (!videoType.equals("live")) {
            if (!TextUtils.isEmpty(mVideo.getData().get(0).getHwcode()) && !TextUtils.isEmpty(mVideo.getData().get(0).getZtecode())) {
                int time = 0;
                if (mediaPlayerFragment.mHwPlayer != null) {
                    time = mediaPlayerFragment.mHwPlayer.getCurrentPosition();
                }
                time = time / 1000;
                TouPingApi.getTouPingApi().touPing(mVideo.getData().get(0).getZtecode(), mVideo.getData().get(0).getHwcode(), iptvid, time, new Callback<AbsObject<String>>() {

                    @Override public void success(AbsObject<String> result, Response response) {
                        makeToast("投屏成功");
                    }

                    @Override public void failure(RetrofitError error) {
                        makeToast("投屏失败");
                    }
                });
            } else {
                Toast.makeText(this, "该片不支持甩屏功能", Toast.LENGTH_SHORT).show();
            }
        } else {
            makeToast("暂不支持直播甩屏");
        }
    }

    /**
     * Removes every listed ASCII and full-width punctuation character, the '-' included, then
     * trims and lowercases. For example, "AA-BB:CC" becomes "aabbcc".
     */
    public String deCode(String code) {
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(code);
        code = m.replaceAll("").trim();
        return code.toLowerCase();
    }

    /**
     * Shows a centered popup over a half-transparent page. OK opens CaptureActivity and Cancel
     * only closes the popup. The dismiss listener restores full opacity and clears `window`.
     */
    private void showPopwindow(View fromview, Context mContext) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.diaog, null);
        //创建PopupWindow对象
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // ARGB color: alpha 0xb0 is 176 of 255, about 69% opaque black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);//参数为：半透明背景色
        window.setBackgroundDrawable(dw);
        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window while the popup is open; onDismiss sets it back to 1.
        params.alpha = 0.5f;//0.0-1.0
        getWindow().setAttributes(params);
        //显示窗口  其中：
        //第一个参数是相对于哪一个控件；
        //第二个参数是控件Gravity（重力的方向：靠左边、靠右边...）
        //第三第四个参数是相对于前面指定的控件的x,y偏移量。
        window.showAtLocation(fromview, Gravity.CENTER, 0, 0);
        //设置点击事件
        final Button bt_ok = (Button) view.findViewById(R.id.ok);
        final Button bt_cancle = (Button) view.findViewById(R.id.cancle);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaDetailUI.this, CaptureActivity.class);
                startActivity(intent);
                window.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                window.dismiss();
            }

        });
        //设置关闭监听，恢复背景透明度
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                // Both buttons call dismiss, which triggers this listener. Clearing `window` makes
                // any later call skip the restore block.
                if (window != null) {
                    window.dismiss();
                    window = null;
                    WindowManager.LayoutParams params =getWindow().getAttributes();
                    params.alpha=1f;
                    getWindow().setAttributes(params);
                }
            }
        });

    }

}
