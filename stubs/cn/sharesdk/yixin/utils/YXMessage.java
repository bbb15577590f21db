package cn.sharesdk.yixin.utils;

import android.os.Bundle;

/**
 * Stand-in for ShareSDK Yixin's YXMessage: the message a Yixin callback carries.
 */
public class YXMessage {
	public final Bundle data;

	public YXMessage(Bundle data) {
		this.data = data;
	}
}
