/*
 * Collects phone and password, checks both are filled, then logs in asynchronously. On success the
 * reply's user is saved as JSON under KEY_USER, where AbsUI's login queries read it, and the
 * screen closes.
 */
package com.ixrorel.yuyan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登录：成功后把用户(连同密码，播放鉴权要用)保存到"key:user"
 */
public class MemberLoginActivity extends AbsActionUI implements View.OnClickListener {
	private EditText et_tel;
	private EditText et_password;
	private Button bt_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_login);
		setTitle("登录");
		et_tel = (EditText) findViewById(R.id.login_tel);
		et_password = (EditText) findViewById(R.id.login_password);
		bt_login = (Button) findViewById(R.id.login_ok);
		bt_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String tel = et_tel.getText().toString();
		final String password = et_password.getText().toString();
		// Empty fields stop before any request; input is not trimmed, so whitespace-only text is
		// sent as typed.
		if (tel.equals("")) {
			makeToast("请输入手机号");
		} else if (password.equals("")) {
			makeToast("请输入密码");
		} else {
			YyApi.getYyApi().login(tel, password, new Callback<AbsObject<User>>() {
				@Override
				public void success(AbsObject<User> result, Response response) {
					if (result.isSuccess()) {
						// The password comes from what was typed, not from the reply, and is set
						// before serializing so the stored JSON includes it.
						result.data.setPassword(password);
						getPreference().put(KEY_USER, new Gson().toJson(result.data));
						makeToast("登录成功");
						// Closing only on success keeps the form open for another try after a
						// server message or a network error.
						finish();
					} else {
						makeToast(result.msg);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					makeToast("网络错误");
				}
			});
		}
	}
}
