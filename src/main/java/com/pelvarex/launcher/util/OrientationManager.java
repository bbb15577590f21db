/*
 * Turns raw sensor angles from OrientationEventListener into four rotation states, and tells a
 * listener when the state becomes 90 or 270. Events are ignored while the UI configuration is
 * landscape. curOrientation and preOrientation together track whether a change has been reported
 * yet. The listener must be set before events arrive, because it is called without a null check.
 */
package com.pelvarex.launcher.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

public class OrientationManager extends OrientationEventListener{
	private Context context;
	//主要用来标记横竖屏(Rotate 旋转)的状态
    public static final int ORIENTATION_ROTATE_0=1;
    public static final int ORIENTATION_ROTATE_90=2;
    public static final int ORIENTATION_ROTATE_180=3;
    public static final int ORIENTATION_ROTATE_270=4;
    
    /**
     * curOrientation is the latest state. preOrientation holds the state as of the previous event
     * and is compared against it to decide whether a report is still due.
     */
    public int curOrientation;
    public int preOrientation;
	public OrientationManager(Context context) {
		super(context);
		curOrientation = ORIENTATION_ROTATE_0;
		preOrientation = ORIENTATION_ROTATE_0;
		this.context = context;
	}

	public OrientationChangeListener mListener;
	@Override
	public void onOrientationChanged(int orientation) {
		// 界面处于横屏时不处理
		if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			return ;
		}
		
		// 补发尚未通知的90或270方向变化
		if(curOrientation !=preOrientation&&(curOrientation==ORIENTATION_ROTATE_90||curOrientation==ORIENTATION_ROTATE_270)){
			
			mListener.onOrientationChanged(curOrientation);
			preOrientation=curOrientation;
			return;
		}
		preOrientation=curOrientation;
		// Angles 60–119 and 240–299 both map to 90, and 120–239 maps to 270. An angle of exactly
		// 300 matches no range.
		if (curOrientation != ORIENTATION_ROTATE_90 && 60 <= orientation
				&& orientation < 120) {
			curOrientation = ORIENTATION_ROTATE_90; //横屏
			mListener.onOrientationChanged(curOrientation);
		} else if (curOrientation != ORIENTATION_ROTATE_270
				&& 120 <= orientation && orientation < 240) {
			curOrientation = ORIENTATION_ROTATE_270;
		} else if (curOrientation != ORIENTATION_ROTATE_90
				&& 240 <= orientation && orientation < 300) {
			curOrientation = ORIENTATION_ROTATE_90;
			mListener.onOrientationChanged(curOrientation);
		} else if (curOrientation != ORIENTATION_ROTATE_0
				&& (orientation > 300 || orientation < 60)) {
			curOrientation = ORIENTATION_ROTATE_0;
		}
	}
	/**
	 * 读取当前屏幕方向，结果不做保存
	 */
	public  void setUserBack(){
		
		int orientation = context.getResources().getConfiguration().orientation;

	}
	
	
	 public void setOrientationChangeListener( OrientationChangeListener listener){
		 mListener=listener;
	 }
	// 界面接口
	public interface OrientationChangeListener {
		void onOrientationChanged(int rot);
	}
}
