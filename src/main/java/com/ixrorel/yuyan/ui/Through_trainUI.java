/*
 * Screen that takes a phone number and sends it with the user id and a video id to YyApi's
 * through_train call. The button checks the input first (empty, then Regex.isValidTelPhone),
 * stores it in mAccount, and only then makes the request. A successful reply shows the server
 * message and closes the screen.
 */
package com.ixrorel.yuyan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.Through_train;
import com.pelvarex.launcher.util.Regex;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class Through_trainUI extends AbsActionUI  {

	@Bind(R.id.et_tel)EditText et_tel;
	@Bind(R.id.bt_ok)Button bt_ok;
	public String mAccount;
	/**
	 * Read from the "vid" intent extra; it may be null if the caller sends none.
	 */
	private String vid;//视频id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_through_train);
		ButterKnife.bind(this);
		setTitle("直通车视频");
		vid = getIntent().getStringExtra("vid");
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty check comes first, so a blank field gets its own message instead of
				// the format error.
				if(et_tel.getText().toString().equals("")){
					makeToast("请输入手机号");
				}else if(!Regex.isValidTelPhone(et_tel.getText().toString())){
					makeToast("请输入有效的电话号码!");
				}else{
					mAccount =et_tel.getText().toString();
					getthrough_train();
				}
			}
		});
		
	}
	/**
	 * Reads mAccount, so it must run after the click handler has set it.
	 */
	public void getthrough_train() {

		YyApi.getYyApi().through_train(mAccount, getUserId(), vid,
				new retrofit.Callback<AbsObject<Through_train>>() {

					@Override
					public void success(AbsObject<Through_train> result,
							Response response) {
						// When the reply is not a success, no message is shown and the screen
						// stays open.
						if (result.isSuccess()) {
							makeToast(result.data.getMsg());
							Through_trainUI.this.et_tel.setText("");
							Through_trainUI.this.finish();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						makeToast("网络错误");
					}
				});
	}

}
