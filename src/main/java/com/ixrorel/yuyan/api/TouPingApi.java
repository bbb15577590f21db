/*
 * Declares the cast-to-set-top-box call on the same backend address as YyApi.
 */
package com.ixrorel.yuyan.api;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 投屏接口(Retrofit)，与YyApi同一后台地址
 */
public class TouPingApi {
	/**
	 * Builds a new adapter on every call and reads YyApi.endpoint at that moment, so a changed
	 * endpoint applies at once; nothing is cached.
	 */
	public static Api getTouPingApi() {
		return new RestAdapter.Builder().setEndpoint(YyApi.endpoint).build().create(Api.class);
	}

	public interface Api {
		// 把节目(中兴、华为编码)投到iptvid的机顶盒，从time秒处播放
		@FormUrlEncoded
		@POST("/video/touping")
		void touPing(@Field("ztecode") String ztecode, @Field("hwcode") String hwcode, @Field("iptvid") String iptvid,
				@Field("time") int time, Callback<AbsObject<String>> callback);
	}
}
