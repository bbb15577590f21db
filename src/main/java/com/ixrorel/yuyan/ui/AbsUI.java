/*
 * Base activity for every screen, offering login state from a preferences wrapper, short toasts
 * and size helpers. Each login query parses the stored JSON again, so a change written by any
 * screen shows at once and there is no cached user to refresh.
 */
package com.ixrorel.yuyan.ui;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixrorel.yuyan.data.User;
import com.ixrorel.yuyan.data.Xmppdata;
import com.ixrorel.yuyan.use.ZxSpMgr;
import com.pelvarex.launcher.util.DensityUtil;

/**
 * 所有界面的基类。登录用户保存在设置"key:user"中(写入""即退出登录)，isSign、getUser_2、getUserId都读它
 */
public class AbsUI extends FragmentActivity {
	public static final String KEY_USER = "key:user";

	private ZxSpMgr mPreference;

	/**
	 * Created lazily on first use and then reused for the life of this activity.
	 */
	public ZxSpMgr getPreference() {
		if (mPreference == null) {
			mPreference = new ZxSpMgr(this);
		}
		return mPreference;
	}

	public void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当前登录用户，未登录时为null
	 */
	public User getUser_2() {
		// A missing value and an empty string both count as logged out and give null.
		String json = getPreference().getString(KEY_USER);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return new Gson().fromJson(json, User.class);
	}

	public boolean isSign() {
		return getUser_2() != null;
	}

	/**
	 * 当前用户id，未登录时为0
	 */
	public int getUserId() {
		User user = getUser_2();
		return user == null ? 0 : user.getId();
	}

	public Xmppdata getXmppdata() {
		User user = getUser_2();
		return user == null ? null : user.getXmppdata();
	}

	/**
	 * The view must already have layout params, i.e. be inflated into or attached to a parent;
	 * width and height are in pixels.
	 */
	public void setViewWH(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		lp.height = height;
		view.setLayoutParams(lp);
	}

	/**
	 * Converts with the current screen density, e.g. 10 dp at density 2.0 gives 20 px.
	 */
	public int dip2px(int dp) {
		return DensityUtil.dip2px(this, dp);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
