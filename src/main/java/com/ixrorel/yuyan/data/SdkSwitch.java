/*
 * Holds one string switch value with a plain getter and setter.
 */
package com.ixrorel.yuyan.data;

public class SdkSwitch	{

	private String isswitch;

	public String getIsswitch() {
		return isswitch;
	}

	public void setIsswitch(String isswitch) {
		this.isswitch = isswitch;
	}
	
	
}
