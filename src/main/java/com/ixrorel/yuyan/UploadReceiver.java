/*
 * Turns one upload broadcast into one asynchronous backend call. It reads the saved login, wraps
 * the file named by PATH as the request body and sends TITLE and CONTENT with it. The result is
 * only shown as a toast; nothing is stored or returned.
 */
package com.ixrorel.yuyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.User;
import com.ixrorel.yuyan.data.VXiuInfo;
import com.ixrorel.yuyan.ui.AbsUI;
import com.ixrorel.yuyan.use.ZxSpMgr;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 接收上传表单(UploadAddActivity)的"UPLOAD_FILTER_BOARD"广播(TITLE、PATH、CONTENT)，
 * 以当前登录用户把视频文件连同标题和介绍上传到后台，之后出现在V秀列表中。由MyApplication注册
 */
public class UploadReceiver extends BroadcastReceiver {
	public static final String ACTION = "UPLOAD_FILTER_BOARD";

	@Override
	public void onReceive(final Context context, Intent intent) {
		String user = new ZxSpMgr(context).getString(AbsUI.KEY_USER);
		// With no saved user (missing or empty JSON) the upload still goes out, as user 0;
		// otherwise the id is parsed from the stored login JSON.
		int userId = TextUtils.isEmpty(user) ? 0 : new Gson().fromJson(user, User.class).getId();
		// The whole file becomes the raw request body with a generic binary type, whatever the
		// video format.
		TypedFile file = new TypedFile("application/octet-stream", new File(intent.getStringExtra("PATH")));
		YyApi.getYyApi().upload(userId, intent.getStringExtra("TITLE"), intent.getStringExtra("CONTENT"), file,
				new Callback<AbsObject<VXiuInfo>>() {
					@Override
					public void success(AbsObject<VXiuInfo> result, Response response) {
						// A reply whose status is not "000001" still arrives in success, so the
						// server's msg is shown in place of the success text.
						Toast.makeText(context, result.isSuccess() ? "上传成功" : result.msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
