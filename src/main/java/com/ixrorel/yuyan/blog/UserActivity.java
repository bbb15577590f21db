/*
 * Shows another user's profile and lets the signed-in user follow or unfollow them. onCreate reads
 * the profile id from the "DETIAL" intent extra, hides the follow button when it equals the
 * current user's id, and requests the profile. onResume requests it again. The activity is itself
 * the callback for that request: success stores the UserInfo in user and fills the bound views.
 * The follow button depends on that stored user and does nothing until a profile has loaded. After
 * a successful Concern call it flips user.isfriend locally and rewrites the button text instead of
 * reloading.
 */
package com.ixrorel.yuyan.blog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.DisplayImageOptionSetting;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.UserInfo;
import com.ixrorel.yuyan.ui.AbsActionUI;
import com.ixrorel.yuyan.ui.MemberLoginActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserActivity extends AbsActionUI implements Callback<AbsObject<UserInfo>> {
    @Bind(R.id.sex)
    TextView tv_sex;
    @Bind(R.id.friend_fans)
    TextView tv_friendfans;
    @Bind(R.id.user_img)
    RoundedImageView headpicture;
    @Bind(R.id.concern)
    Button bt_concern;
    @Bind(R.id.user_frame)
    RelativeLayout mUserFrame;
    @Bind(R.id.birth)
    TextView tv_birth;
    @Bind(R.id.address)
    TextView tv_address;
    @Bind(R.id.user_name)
    TextView username;
    @Bind(R.id.qianming)
    TextView tv_qianming;

    /**
     * Last successfully loaded profile; it is null until success runs, and the follow button
     * updates its isfriend field in place.
     */
    private UserInfo user;
    /**
     * Id of the profile shown; it is compared with the current user id and sent with both API
     * calls.
     */
    private String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        setTitle("用户资料");
        // Binding must follow setContentView so the ids resolve in this layout, and must come
        // before any use of the bound fields below.
        ButterKnife.bind(this);
        friendId = getIntent().getStringExtra("DETIAL");
        // The extra must be present, since equals is called on it; the current id is turned into a
        // String so the two can be compared.
        String userid = getUserId() + "";
        if (friendId.equals(userid)) {
            bt_concern.setVisibility(View.GONE);
        }
        // Decodes the background drawable at half the screen width and half of dip2px(500) before
        // showing it in the bg view.
        Picasso.with(this).load(R.drawable.mine_head_bg).resize(getScreenWidth() / 2, dip2px(500) / 2).into((ImageView) findViewById(R.id.bg));
        setViewWH(mUserFrame, ViewGroup.LayoutParams.MATCH_PARENT, 550);
        // Android calls onResume after onCreate and onResume calls this again, so a new activity
        // issues two profile requests.
        loadusermsg();
        bt_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not signed in, the button shows a prompt and opens the login screen without
                // calling the API.
                if (!isSign()) {
                    makeToast("请先登陆");
                    startActivity(new Intent(UserActivity.this, MemberLoginActivity.class));
                } else {
                    // Clicks are ignored until success has stored a profile, because the action
                    // depends on isfriend.
                    if (user == null) {
                        return;
                    }
                    // A null or empty isfriend is treated as "0", meaning not following.
                    if (TextUtils.isEmpty(user.isfriend)) {
                        user.isfriend = "0";
                    }
                    // Action code is "3" when isfriend is "1" and "1" otherwise; for example
                    // isfriend "1" sends "3", and on success isfriend becomes "0".
                    YyApi.getYyApi().Concern(friendId, getUserId() + "", "1".equals(user.isfriend) ? "3" : "1", new Callback<AbsObject>() {
                        @Override
                        public void success(AbsObject absObject, Response response) {
                            // Only a successful response toggles the local state; otherwise the
                            // server message is shown and isfriend is unchanged.
                            if (absObject.isSuccess()) {
                                if ("1".equals(user.isfriend)) {
                                    user.isfriend = "0";
                                } else {
                                    user.isfriend = "1";
                                }
                                bt_concern.setText("1".equals(user.isfriend) ? "取消关注" : "关注");
                                // Every successful change inverts the boolean stored under
                                // "hostessChange", so true becomes false and false becomes true.
                                getPreference().put("hostessChange", !getPreference().getBoolean("hostessChange"));
                            } else {
                                makeToast(absObject.msg);
                            }
                        }

                        // A network failure leaves isfriend and the button text as they were.
                        @Override
                        public void failure(RetrofitError retrofitError) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests friendId's profile on behalf of the current user; the result arrives in this
     * activity's success or failure.
     */
    public void loadusermsg() {
        YyApi.getYyApi().getFriendInfo(getUserId() + "", friendId, this);
    }

    @Override
    public void success(AbsObject<UserInfo> userAbs, Response response) {
        // A failed or empty response returns early, keeping the previous user and the views'
        // contents.
        if (!userAbs.isSuccess() || userAbs.data == null) {
            return;
        }
        user = userAbs.data;
        // The unfollow label is shown when isfriend is "1" and the follow label otherwise, the
        // same rule the click handler applies.
        bt_concern.setText("1".equals(user.isfriend) ? "取消关注" : "关注");
        String birth = userAbs.data.getBirthday();
        int sex = userAbs.data.getSex();
        String name = userAbs.data.getName();
        String qianming = userAbs.data.getSignature();
        String headpic = userAbs.data.getHead_picture();
        String address = userAbs.data.getAddress();
        String fans = userAbs.data.getFans();
        tv_address.setText(address);
        tv_qianming.setText(qianming);
        tv_birth.setText(birth);
        username.setText(name);
        // For example fans "12" shows 粉丝数：12人; a null fans value is concatenated as "null".
        tv_friendfans.setText("粉丝数：" + fans + "人");
        // Only sex code 2 shows 女; any other value, including 0, shows 男.
        if (sex == 2) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        // The image URL is the fixed host prefix followed directly by the head picture path.
        ImageLoader.getInstance().displayImage("http://media.example:8090" + headpic, headpicture, DisplayImageOptionSetting.options);
    }

    /**
     * Load failures are ignored, so the views keep whatever they last showed.
     */
    @Override
    public void failure(RetrofitError retrofitError) {

    }

    /**
     * Reloads each time the activity returns to the foreground, so the profile and follow state
     * are fetched fresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadusermsg();

    }
}
