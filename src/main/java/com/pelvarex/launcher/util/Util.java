/*
 * Wraps SharedPreferences for several private files: person_message holds the saved login,
 * search_record maps search text to a time string and is capped near 20 entries, hotnews_status
 * keeps per-item read flags, and MyFirst_start marks the first launch. The generic readPreferences
 * and writePreferences work on any named file and return an empty string for missing keys, which
 * ChangeTheLogingStatu relies on to set the static login flag. Every write ends with commit, which
 * writes synchronously and returns whether it succeeded.
 */
package com.pelvarex.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Util {

	public static View getView(Context context, int id, ViewGroup viewGroup) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A non-null viewGroup attaches the inflated layout to it, and the call then returns
		// viewGroup itself rather than the new view.
		return inflater.inflate(id, viewGroup);
	}

	/**
	 * 保存用户名和密码
	 */
	public static boolean saveUserNameAndPassword(Context context, String user, String password) {
		SharedPreferences.Editor e = context.getSharedPreferences("person_message", Context.MODE_PRIVATE).edit();
		e.putString("userName", user);
		e.putString("password", password);
		return e.commit();
	}
	/**
	 * 获取保存的用户名和密码
	 */
	public static Map<String, String> getUserNameAndPassword(Context context) {

		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences sp = context.getSharedPreferences("person_message", Context.MODE_PRIVATE);
		// Missing entries come back as null here, whereas clearUserNameAndPassword leaves empty
		// strings.
		map.put("userName", sp.getString("userName", null));
		map.put("password", sp.getString("password", null));
	
		return map;
	}
	/**
	 * 获取上次保存记录
	 * @param context
	 * @return
	 */
	public static Map<String, String> getSearchRecord(Context context) {

		Map<String, String> map =new HashMap<String,String>() ;
        SharedPreferences sp = context.getSharedPreferences("search_record", Context.MODE_PRIVATE);
    	
       // Returns every entry in search_record; the cast assumes all stored values are strings.
       return (Map<String, String>)sp.getAll();
	}
	/**
	 * 保存最近访问的Search记录。
	 */
	public static boolean saveSearchRecord(Context context, String str,String time) {
		SharedPreferences sp = context.getSharedPreferences("search_record", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		// Below 20 entries the new search is simply added, or its time is overwritten.
		if(sp.getAll().size()<20)
		{   
			
			e.putString(str,time);
		}	
		else 
		{
			e.putString(str,time);
			// With 20 or more entries, the skip branch never calls next, so it only counts up to
			// the size. The next call then removes the first key in the map's iteration order
			// without comparing stored times, and the remaining entries are only logged. This
			// removal happens even when str is already stored.
			Iterator iter = sp.getAll().entrySet().iterator();
			int cunIter=1;
			Boolean isDelete = true;
			while (iter.hasNext()) { 
				if(cunIter<sp.getAll().size())
				{   cunIter++;
					continue;
				}
	            Map.Entry entry = (Map.Entry) iter.next(); 
	            
	            Log.v("Boolean",iter.hasNext()+"");
	            Log.v("key", (String) entry.getKey());
	            if(isDelete)
	            {   e.remove((String) entry.getKey());
	            	isDelete=false;
	            }	
	            
	                
	        } 
			
		}	
	
		return e.commit();
	}
	/**
	 * 清除保存的用户名和密码
	 */
	public static void clearUserNameAndPassword(Context context) {
		SharedPreferences.Editor e = context.getSharedPreferences("person_message", Context.MODE_PRIVATE).edit();
		// Empty strings are stored instead of removing the keys, so later reads see "" rather than
		// null.
		e.putString("userName", "");
		e.putString("password", "");
		e.commit();
	}

	/**
	 * 保存用户是否阅读过热点新闻
	 */
	public static void setHotNewsStatus(Context context,String Id,String status) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"hotnews_status", Context.MODE_PRIVATE).edit();
		// Overwrites any earlier status for Id; getHotNewsStatus returns "" for ids never set.
		editor.remove(Id);
		editor.putString(Id, status);
		editor.commit();
	}

	/**
	 * 保存用户是否阅读过热点新闻
	 */
	public static void saveHotNewsStatus(Context context,HashMap<String,String> map) {
		SharedPreferences.Editor e = context.getSharedPreferences("hotnews_status", Context.MODE_PRIVATE).edit();

		// All entries of map go into one editor and are written by a single commit.
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
	    while (iter.hasNext()) {
	      Map.Entry<String, String> entry = iter.next();
	     String key = entry.getKey();
	     String val = entry.getValue();
	     e.putString(key, val);
	    }
		
		e.commit();
	}	
	/**
	 * 用户是否阅读过热点新闻
	 */
	public static String getHotNewsStatus(Context context,String Id) {
		SharedPreferences sp = context.getSharedPreferences("hotnews_status", Context.MODE_PRIVATE);
		return sp.getString(Id, "");
	}
	
	/**
	 * 清除用户是否阅读过热点新闻
	 */
	public static void clearHotNewsAll(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"hotnews_status", Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 保存用户是否是第一次加载app
	 */
	public static boolean saveFristLoadApp(Context context) {
		SharedPreferences.Editor e = context.getSharedPreferences("MyFirst_start", Context.MODE_PRIVATE).edit();
		// The flag is the string "true"; getFristLoadApp returns "" until this runs, and again
		// after clearFristLoadApp empties the file.
		e.putString("MyFirst_start_Key", "true");
		return e.commit();
	}
	/**
	 * 用户是否是第一次加载app
	 */
	public static String getFristLoadApp(Context context) {
		SharedPreferences sp = context.getSharedPreferences("MyFirst_start", Context.MODE_PRIVATE);
		return sp.getString("MyFirst_start_Key", "");
	}
	
	/**
	 * 清除用户是否是第一次加载app
	 */
	public static void clearFristLoadApp(Context context) {
		SharedPreferences.Editor e = context.getSharedPreferences("MyFirst_start", Context.MODE_PRIVATE).edit();
	    e.clear();
		e.commit();
	}
	
	/**
	 * 获取string资源参数
	 * @param context
	 * @param r 资源id
	 * @return
	 */
	public static String GetTheStringsVlau(Context context,int r)
	{
		return context.getResources().getString(r);
	}
	
	/**
	 * 读取配置
	 */
	public static String readPreferences(Context mcontext,String perferencesName, String key) {
		SharedPreferences settings = mcontext.getSharedPreferences(
				perferencesName, Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}

	/**
	 * 储存配置
	 */
	public static boolean writePreferences(Context mcontext,String perferencesName, String key, String value) {
		SharedPreferences.Editor ed = mcontext.getSharedPreferences(
				perferencesName, Context.MODE_PRIVATE).edit();
		ed.putString(key, value);		
		return ed.commit();
	}
	/**
	 * 判断Login状态
	 * @return
	 */
	public static String ChangeTheLogingStatu(Context mcontext)
	{
		//在这里判断是否是登录状态
		String uid =  Util.readPreferences(mcontext,"CDV_loginxml","CDV_ORLOGIN");
		// An empty uid means logged out; the result is both stored in Constant.ORLogin and
		// returned.
		if(uid==null||uid.equals(""))
		{
			Constant.ORLogin=false;
		}
		else
		{
			Constant.ORLogin=true;
			
		}
		return uid;
	}
	/**
	 * 删除配置
	 */
	public static void DeletewritePreferences(Context mcontext,String perferencesName,String  key) {
		SharedPreferences.Editor ed = mcontext.getSharedPreferences(
				perferencesName, Context.MODE_PRIVATE).edit();
		ed.remove(key);		
		ed.commit();
	}	
	
	
}
