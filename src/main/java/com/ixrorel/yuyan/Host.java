/*
 * Plain mutable holder with no logic: every field is a public String, so writers and readers share
 * one instance with no accessors or checks.
 */
package com.ixrorel.yuyan;

/**
 * 播放上报信息，由MainUI创建(MainUI.host)，播放时MediaPlayerFragment填写，插件读取
 */
public class Host {
	public String programid;
	public String itvId;
	public String status;
	public String programtype;
	public String programname;
	public String programitem;
	public String timeshift;
	public String play_screen;
	// 首次播放时记录一次，"0"表示尚未记录
	public String video_start_time = "0";
}
