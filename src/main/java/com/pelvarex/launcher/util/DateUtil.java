/*
 * Converts between date strings, second-based Unix timestamps and Date objects, and builds
 * relative "time ago" text. Formats are rebuilt on each call with the default time zone, except
 * for the shared dateFormat field.
 */
package com.pelvarex.launcher.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * Shared by getCurrentDate, getDatetoString and getStringToDate, each of which replaces it
	 * before use.
	 */
	private static SimpleDateFormat dateFormat = null;
	public static Calendar calendar = Calendar.getInstance();

	/**
	 * 判断时间格式YYYY-MM-DD HH:MM:SS与现在时间关系
	 * 
	 * @param starttime
	 * @return
	 */
	public static boolean dateGTNow(String starttime) {
		// starttime must match yyyy-MM-dd HH:mm:ss, because convertDateStr returns null for text
		// it cannot parse.
		Date startdate = convertDateStr(starttime);
		Date nowdate = new Date();

		if (startdate.getTime() > nowdate.getTime()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断时间戳starttime与现在时间关系
	 * 
	 * @param starttime
	 * @return 比当前大，返回true，否则返回false
	 */
	public static boolean timestampGTNow(String starttime) {
		boolean result = false;
		try {
			// The string holds seconds, so it is scaled to milliseconds. Non-numeric input falls
			// through to false.
			Date startdate = new Date(Long.parseLong(starttime) * 1000);
			Date nowdate = new Date();
			if (startdate.getTime() > nowdate.getTime()) result = true;
			
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * 将字符串starttime转化为Date类型，方便进行时间比较。
	 * 
	 * @param starttime
	 * @return
	 */
	public static Date convertDateStr(String starttime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// Parsed in the device's default time zone.
			date = format.parse(starttime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 将时间戳转化为YYYY-MM-DD HH:MM:SS格式
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String parseTimestamp(String timestamp) {
		String result = "";
		try {
			// A non-numeric string returns "" after the stack trace is printed.
			result = parseTimestamp(Long.parseLong(timestamp));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 将时间戳转化为YYYY-MM-DD HH:MM:SS格式
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String parseTimestamp(long timestamp) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// Seconds are scaled to milliseconds. For example, 0 formats as 1970-01-01 00:00:00
			// only when the default zone is UTC.
			return format.format(new Date(timestamp * 1000));
	}

	/**
	 * 获取当前日期
	 * 
	 * @return
	 */
	public static String getCurrentDate() {
		Date date = new Date();
		dateFormat = new SimpleDateFormat("yyy年MM月dd日");
		return dateFormat.format(date);
	}

	/**
	 * 将秒级时间戳转换为日期
	 * 
	 * @param sqlTime
	 * @return
	 */
	public static String getDatetoString(long sqlTime) {
		// The input is in seconds and Date needs milliseconds.
		sqlTime = sqlTime * 1000;
		Date date = new Date(sqlTime);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormat.format(date);
	}

	/**
	 * 将日期转换为毫秒
	 * 
	 * @param str
	 *            格式为"yyyy-MM-dd HH:mm"
	 * @return
	 */
	public static long getStringToDate(String str) {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// date starts as the current time, so unparsable text returns now in milliseconds rather
		// than failing.
		Date date = new Date();
		try {
			date = dateFormat.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Buckets the elapsed seconds between time and now. Months count as 30 days and years as 360
	 * days. "Yesterday" and "the day before" mean 24 to 48 and 48 to 72 elapsed hours, not
	 * calendar days. A future time gives a negative difference and lands in the first bucket.
	 */
	public static String fromToday(Date time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		String result = "";
		
		long timeSeconds = time.getTime() / 1000;
		long nowSeconds = new Date().getTime() / 1000;
		long second = nowSeconds - timeSeconds;
		
		if (second < 60) {
			result = "刚刚";
		} else if (second <= 3600) {
			result = (second / 60) + "分钟前";
		} else if (second <= 24 * 3600) {
			// For example, 5400 seconds gives 1 hour and 5400 % 3600 / 60 = 30 minutes.
			result = second / 3600 + "小时" + second % 3600 / 60 + "分钟前";
		} else if (second <= 2 * 24 * 3600) {
			result = "昨天"+ cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
		} else if (second <= 3 * 24 * 3600) {
			result = "前天"+ cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
		} else if (second <= 30 * 24 * 3600) {
			result = (second / (24 * 3600)) + "天前"+ cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
		} else if (second <= 12 * 30 * 24 * 3600) {
			// For example, 40 days (3456000 s) gives months = 1 and days = 10.
			long months = second / (30 * 24 * 3600);						// 有几个月
			long days = second % (30 * 24 * 3600) / (24 * 3600);			// 有几天
			result = months + "个月" + days 
					+ "天前"+ cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
		} else {
			long year = second / (12 * 30 * 24 * 3600);						// 几年
			// Calendar.MONTH counts January as 0.
			int month = cal.get(Calendar.MONTH) + 1; 						// 从0开始
			int day = cal.get(Calendar.DAY_OF_MONTH);
			result = year + "年前" + month + "月" + day + "日";
		}
		return result;
	}
	
	/*
	 * 返回的月份是从0开始的，所以要加1
	 */
	public static String fromToMonth( Date date ){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		
		// January gives month 0 here, so the result is "1".
		return new StringBuilder().append(month+1).toString();
	}
	
	public static String fromToDay( Date date ){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.DATE is the day of the month, from 1 to 31.
		int day = cal.get(Calendar.DATE);
		return new StringBuilder().append(day).toString();
	}
}
