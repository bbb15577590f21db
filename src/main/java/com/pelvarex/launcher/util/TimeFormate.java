/*
 * Turns millisecond durations into zero-padded clock text. An instance wraps an int and formats it
 * as HH:MM:SS, while the static converLongTimeToStr takes a long and drops leading fields that are
 * zero.
 */
package com.pelvarex.launcher.util;

public class TimeFormate 
{
  private int milliseconds = 0;  
  public TimeFormate(int milliseconds)  
  {  
      this.milliseconds = milliseconds;  
  }  
    
  public String formatetime()  
  {  
      // Hours do not wrap at 24, and padZero pads only single digits; e.g. 3,723,000 ms gives 1, 2
      // and 3, which becomes "01:02:03".
      String hour = String.valueOf(milliseconds/(60*60*1000));  
      String minute = String.valueOf(milliseconds%(60*60*1000)/((60 * 1000)));  
      String second =  String.valueOf(milliseconds%(60*60*1000)%(60 * 1000)/1000);  
      hour = padZero(hour);  
        
      minute = padZero(minute);  
        
      second = padZero(second);  
        
      return hour+":"+minute+":"+second;  
  }  
    
  private static String padZero(String time)  
  {  
      if(time.length()==1)  
      {  
          if(time.equals("0"))  
          {  
              time="00";  
          }  
          else  
          {  
              time = "0"+time;  
          }  
      }  
      return time;  
  }
  
  /**
   * Splits the time by subtraction and pads each part below 10; 65,000 ms returns "01:05", while
   * anything under a minute, such as 5,000 ms, returns "00:00:05".
   */
  public static String converLongTimeToStr(long time) {
		long hour = time / (60 * 60 * 1000);
		long min = ((time - hour * 60 * 60 * 1000) / (60 * 1000));
		long s = (time - hour * 60 * 60 * 1000 - min * 60 * 1000 ) / 1000;
		
		String sHour = "";
		String sMin = "";
		String sSecond = "";
		if(hour < 10){
			sHour = "0"+hour;
		}else{
			sHour = String.valueOf(hour);
		}
		if(min < 10){
			sMin = "0"+min;
		}else{
			sMin = String.valueOf(min);
		}
		if(s < 10){
			sSecond = "0"+s;
		}else{
			sSecond = String.valueOf(s);
		}
		if(hour > 0) {
			return sHour+":"+sMin+":"+sSecond;
		}
		if(min > 0) {
			return sMin+":"+sSecond;
		}
		return "00:00:"+sSecond;
	}
}
