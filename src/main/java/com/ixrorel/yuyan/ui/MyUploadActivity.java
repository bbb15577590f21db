/*
 * Lists the logged-in user's own uploads. The activity is its own Retrofit callback, so the reply
 * lands in success or failure below.
 */
package com.ixrorel.yuyan.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.adpter.ItemAdapter;
import com.ixrorel.yuyan.api.Abs;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.VXiuInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的上传：登录用户自己上传的V秀(一次取前100条)
 */
public class MyUploadActivity extends AbsActionUI implements Callback<Abs<VXiuInfo>> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_upload);
		setTitle("我的上传");
		// Type 2 filters by getUserId, which is 0 when logged out; one page 0 of up to 100 entries
		// is fetched and no more pages are asked for.
		YyApi.getYyApi().getVXiuList(2, getUserId(), 0, 100, this);
	}

	@Override
	public void success(Abs<VXiuInfo> result, Response response) {
		// A failed status, null data and an empty list all give the same message and leave the
		// list without an adapter.
		if ("000001".equals(result.status) && result.data != null && result.data.size() > 0) {
			((ListView) findViewById(R.id.my_upload_list)).setAdapter(new ItemAdapter(this, result.data));
		} else {
			makeToast("暂无上传");
		}
	}

	@Override
	public void failure(RetrofitError error) {
		makeToast("网络错误");
	}
}
