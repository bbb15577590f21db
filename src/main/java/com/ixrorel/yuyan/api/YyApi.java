/*
 * Single access point for the backend REST calls. getYyApi hands out one cached Retrofit proxy and
 * rebuilds it whenever the public endpoint has changed since it was built. Every call is
 * asynchronous and reports through a Callback, with replies wrapped in AbsObject or Abs. Addresses
 * for the set-top box lookup and the XMPP push are also read here from system properties.
 */
package com.ixrorel.yuyan.api;

import com.ixrorel.yuyan.data.SdkSwitch;
import com.ixrorel.yuyan.data.ShiXunResult;
import com.ixrorel.yuyan.data.Through_train;
import com.ixrorel.yuyan.data.User;
import com.ixrorel.yuyan.data.UserInfo;
import com.ixrorel.yuyan.data.VXiuInfo;
import com.ixrorel.yuyan.data.VideoCatalog;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * 后台接口(Retrofit)。后台地址默认http://media.example:8090，可由系统属性yuyan.api或endpoint改为其它地址
 */
public class YyApi {
	/**
	 * Read once when the class loads, so later changes to the yuyan.api property are ignored;
	 * assigning this field does take effect, through getYyApi's comparison.
	 */
	public static String endpoint = System.getProperty("yuyan.api", "http://media.example:8090");
	// 机顶盒查询服务的地址(系统属性yuyan.stb)，及推送到机顶盒的XMPP服务器(yuyan.xmpp.host、yuyan.xmpp.port)
	public static String stbEndpoint = System.getProperty("yuyan.stb", "http://203.0.113.35:8080");
	public static String xmppHost = System.getProperty("yuyan.xmpp.host", "203.0.113.36");
	/**
	 * Integer.getInteger falls back to 5222 when the property is missing or not a valid integer.
	 */
	public static int xmppPort = Integer.getInteger("yuyan.xmpp.port", 5222);

	/**
	 * Cached proxy and the endpoint it was built for; the pair lets getYyApi tell that the
	 * endpoint changed.
	 */
	private static Api api;
	private static String apiEndpoint;

	/**
	 * Synchronized so that concurrent first calls build only one proxy. Example: after a call,
	 * endpoint is set to another host; the next call finds apiEndpoint different, builds a new
	 * adapter and records the new value.
	 */
	public static synchronized Api getYyApi() {
		if (api == null || !endpoint.equals(apiEndpoint)) {
			api = new RestAdapter.Builder().setEndpoint(endpoint).build().create(Api.class);
			apiEndpoint = endpoint;
		}
		return api;
	}

	/**
	 * Retrofit turns each method into an HTTP request; because they return void and take a
	 * Callback, they run off the caller's thread and report back through success or failure.
	 */
	public interface Api {
		// 登录
		@FormUrlEncoded
		@POST("/user/login")
		void login(@Field("tel") String tel, @Field("password") String password, Callback<AbsObject<User>> callback);

		// 用户资料，isfriend为"1"时userId已关注friendId
		@GET("/user/friendinfo")
		void getFriendInfo(@Query("userId") String userId, @Query("friendId") String friendId,
				Callback<AbsObject<UserInfo>> callback);

		// 关注(type "1")或取消关注(type "3")
		@FormUrlEncoded
		@POST("/user/concern")
		void Concern(@Field("friendId") String friendId, @Field("userId") String userId, @Field("type") String type,
				Callback<AbsObject> callback);

		// 资讯，start为页号(从0起)，length为每页条数；超过最后一页时total为"0"
		@GET("/news/list")
		void getnews(@Query("start") int start, @Query("length") int length,
				Callback<AbsObject<List<ShiXunResult>>> callback);

		// 直通车：留下手机号
		@FormUrlEncoded
		@POST("/video/through_train")
		void through_train(@Field("tel") String tel, @Field("userId") int userId, @Field("vid") String vid,
				Callback<AbsObject<Through_train>> callback);

		// V秀列表：type 1为全部，2为userId自己上传的；start为页号(从0起)，size为每页条数
		@GET("/vxiu/list")
		void getVXiuList(@Query("type") int type, @Query("userId") int userId, @Query("start") int start,
				@Query("size") int size, Callback<Abs<VXiuInfo>> callback);

		// 上传V秀：视频文件作请求体
		@POST("/vxiu/upload")
		void upload(@Query("userId") int userId, @Query("title") String title, @Query("content") String content,
				@Body TypedFile file, Callback<AbsObject<VXiuInfo>> callback);

		// 影视详情及剧集
		@GET("/video/detail")
		void getvideodetail(@Query("id") int id, @Query("type") String type, Callback<AbsObject<VideoCatalog>> callback);

		// 收藏
		@FormUrlEncoded
		@POST("/user/collect")
		void collect(@Field("userId") String userId, @Field("videoId") String videoId, Callback<Abs<String>> callback);

		// 相关商品图标的开关，isswitch为"0"时关
		@GET("/sdk/switch")
		void qiSwitch(Callback<AbsObject<SdkSwitch>> callback);

		// 插件的开关(type "3"：安卓)，isswitch为"0"时关
		@GET("/sdk/switch")
		void qiAndroidSwitch(@Query("type") String type, Callback<AbsObject<SdkSwitch>> callback);
	}
}
