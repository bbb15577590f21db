/*
 * Entry screen that fills shared static state other screens use: screen size in statics and in
 * preferences, one Host report object, and the plugin class with an instance for reflective calls.
 * A list of four items opens the matching screen by position.
 */
package com.ixrorel.yuyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixrorel.yuyan.Host;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.use.ZxSpMgr;

import standin.plugin.ScreenPlugin;

/**
 * 启动界面：记录屏幕大小，创建播放上报Host和屏幕插件，菜单打开各界面
 */
public class MainUI extends AbsActionUI implements AdapterView.OnItemClickListener {
	/**
	 * Typed as Object and Class<?> so other code reaches them by reflection; each is replaced
	 * whenever this screen is created again.
	 */
	public static Object host;
	public static Class<?> plugin;
	public static Object instance;
	public static int windowWidth;
	public static int windowHeight;

	// 菜单项及其界面
	private static final String[] MENU = {"资讯", "V秀", "上传", "登录"};
	/**
	 * MENU and SCREENS are parallel arrays: one index gives both label and target, so they must
	 * change together.
	 */
	private static final Class<?>[] SCREENS = {ShiXunActivity.class, VXiuUI.class, UploadAddActivity.class,
			MemberLoginActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setTitle("yuyan");
		DisplayMetrics dm = getResources().getDisplayMetrics();
		windowWidth = dm.widthPixels;
		windowHeight = dm.heightPixels;
		// The pixel size is also saved to preferences, so it can be read there as well as from the
		// statics.
		getPreference().put(ZxSpMgr.KEY_SCREEN_WIDTH, windowWidth);
		getPreference().put(ZxSpMgr.KEY_SCREEN_HEIGHT, windowHeight);
		host = new Host();
		// 屏幕插件(tvhelper.apk)的主类及其实例，播放界面通过反射调用
		plugin = ScreenPlugin.class;
		instance = new ScreenPlugin();
		ListView menu = (ListView) findViewById(R.id.main_menu);
		menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MENU));
		menu.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// "name"是资讯界面的标题
		startActivity(new Intent(this, SCREENS[position]).putExtra("name", MENU[position]));
	}
}
