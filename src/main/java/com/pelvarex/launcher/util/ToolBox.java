/*
 * Static helpers for an Android screen: building a request address whose secret comes from stored
 * preferences, showing toasts and alert dialogs, splitting an episode count into ranges of ten,
 * and preparing a local file path from an image address. The loading dialog and the timed toast
 * are kept in static fields, so each is built on first use and then reused until cleared.
 */
package com.pelvarex.launcher.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixrorel.yuyan.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ToolBox {
	/**
	 * Built by the first call to the three-argument showToast and kept afterwards, so that call's
	 * context stays in use.
	 */
	private static Toast toast;
	/**
	 * Shared loading dialog. StartDialog creates it and CancelDialog clears it, so the next
	 * StartDialog builds a new one with the current context.
	 */
	private static Dialog dialog;
	//获得网络接口地址
	public static String getTheUrl(Context mcontext,String id,String type,String uid)
	{	
		// The secret is read from preferences keyed by the stored user name, so it depends on
		// which user is saved.
		String sec =  Util.readPreferences(mcontext, "CDV_SECMD", Util.getUserNameAndPassword(mcontext).get("userName"));	
		Log.v("sec", "sec=="+((sec == null || sec.isEmpty()) ? "" : "***"));
		String urls2 = "https://media.example/cms/index.php?r=WltMobile/ret&id="+Uri.encode(id)+"&type="+Uri.encode(type)+"&uid="+Uri.encode(uid)+"&terminusType=1&version=2.8.7&sec="+Uri.encode(sec);
		// The log keeps only the part before "&sec=" and adds a mask, so the secret never reaches
		// the log.
		Log.v("urls", "urls"+urls2.substring(0, urls2.indexOf("&sec="))+"&sec=***");
		return urls2;
	}
	
	/**
	 * 显示消息提示框
	 */
	public static void showToast(Context context ,String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	// 显示对话框
	public static void StartDialog(Context con) {
		if (dialog == null) {
			// A dialog is created only when none exists, so repeated calls show the same instance.
			dialog = new Dialog(con, R.style.MyDialog);
			dialog.setContentView(R.layout.user_img_item);
		}
		if (con != null) {
			dialog.show();
		}
	}

	// 取消对话框
	public static void CancelDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null ;
		}
	}

	/**
	 * 显示提示框，告诉用户message
	 */
	public static void ShowDialog(final Context context, String message) {
		ShowDialogInfo(context, message);
	}
	
	/**
	 * 显示search记录提示框
	 */
	public static void ShowSearchDialog(final Context context, String message) {
		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("提示")
		.setMessage(message)
		.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int whichButton) {
						dialog.dismiss();

					}

				}).create().show();
	}
	
	/**
	 * 显示提示框，通知用户相应信息
	 */
	public static void ShowDialogInfo(final Context context, String msg) {
		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("提示")
		.setMessage(msg)
		.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int whichButton) {
						dialog.dismiss();
					}

				}).create().show();
	}	
	/**
	 * 解析剧集数目
	 * @param episode 总集数
	 * @return 分段后的集数列表
	 */
	public static List<String>  ParseTeleplayNum(String episode)
	{   
		int startnum =1;
		int endnum =10;
		List<String> ls = new ArrayList<String>();
		//解析成数字
		int intEpisode = Integer.parseInt(episode);
		// A count of zero or less, or one with four digits, returns an empty list. Text that is
		// not a number makes parseInt throw.
		if(intEpisode>0)
		{
			int length = episode.length();	
			// A single digit or exactly 10 lists each episode, so "7" gives "1" to "7".
			if(length==1||intEpisode==10) 
			{   
				//1位数
				
				for(int i =0; i<intEpisode;i++)
				{   
					ls.add(""+(i+1));
				}

			}
			else if(length ==2)
			{   
				//2位数
				String one =episode.substring(0, 1);
				int firstNum =Integer.parseInt(one);
				
				String two =one+"0";
				int EpisodeInteger =Integer.parseInt(two);
				
				for(int i =0; i<firstNum;i++)
				{
					// For "25", firstNum is 2 and EpisodeInteger is 20. The first pass adds
					// "1-10". The second reaches 20, adds "11-20" and then "21-25".
					if(endnum==EpisodeInteger) 
					{
						ls.add(startnum+"-"+endnum);
						if(intEpisode==EpisodeInteger)//如果是以10结尾的集数就是等于
						{
							
						}
						else
						{
							if(intEpisode>EpisodeInteger)//除了以10结尾的集数其他的就是在10以上
							{
								ls.add((EpisodeInteger+1)+"-"+episode);
							}
						}
						break;
					}
					else
					{
						ls.add(startnum+"-"+endnum);
					}
					startnum = endnum+1;
					endnum = endnum+10;
				}

			}
			else if(length ==3)
			{  
				//三位数
				String one =episode.substring(0, 2);
				int firstNum = Integer.parseInt(one);
								
				// With three digits the first two digits give the tens, so "105" runs ten passes
				// up to "91-100" and then adds "101-105".
				String two =episode.substring(0, 2)+"0";
				int EpisodeInteger =Integer.parseInt(two);
				
				for(int i =0; i<firstNum;i++)
				{
					if(endnum==EpisodeInteger)//到了最后的集数
					{
						ls.add(startnum+"-"+endnum);
						// A count that ends in zero, such as 120, ends on "111-120" with no
						// leftover range.
						if(intEpisode==EpisodeInteger)
						{
							
						}
						else
						{
							if(intEpisode>EpisodeInteger)
							{
								ls.add((EpisodeInteger+1)+"-"+episode);
							}
						}
						break;
					}
					else
					{
						ls.add(startnum+"-"+endnum);
					}
					startnum = endnum+1;
					endnum = endnum+10;
				}
				
			}
			else if(length ==4)
			{  
				
			}	

		}
		return ls;	
	}
	public static Dialog ExitDialog(Context context)
	{

        AlertDialog.Builder builder=new AlertDialog.Builder(context);

        builder.setTitle("退出程序");

        builder.setMessage("确定要退出程序吗？");

        // This listener does nothing itself. The caller gets the shown dialog back from
        // builder.show().
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                
            }

        });

        //设置否定按钮

        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

                }

            });
    
		 return builder.show();
	}
	public static String getFilePath(String imageURL)  
	  {  
	     String filePath = null;  
	       
	     //如果外部储存可用  
	     if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))   
	     {  
	          
	        String sdPath = Environment.getExternalStorageDirectory() + "/cdvres/";  
	         File dir = new File(sdPath);  
	         //判断文件目录是否存在  
	         if(!dir.exists())   
	         {  
	          // mkdir creates only the last directory level.
	          dir.mkdir();  
	        }  
	         // The file name is everything after the last "/". If there is no "/", lastIndexOf
	         // gives -1, so the whole string is used.
	         File file = new File(sdPath + imageURL.substring(imageURL.lastIndexOf("/")+1));  
	         //判断文件是否存在  
	        if(!file.exists())   
	         {  
	          try {  
	           file.createNewFile();  
	          } catch (IOException e) {  
	           // If the empty file cannot be created, the path is still returned. It is null only
	           // when external storage is not mounted.
	           e.printStackTrace();  
	          }  
	        }  
	         filePath = file.toString();   
	     }  
	      return filePath;  
	  }
	
	/**
	 * 显示自定义的消息提示框（控制Toast的显示时间）
	 */
	public static void showToast(Context context, String msg, int timeLen) {
		// Reusing one toast makes new calls replace the text shown instead of queueing another
		// toast.
		if (null == toast)
			toast = Toast.makeText(context, msg, timeLen);
		else
			toast.setText(msg);

		toast.show();
	}
}
