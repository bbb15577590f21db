/*
 * Plain public-field record of a name, a url and a version string.
 */
package com.ixrorel.yuyan.data;

public class Version { 

	public String name;
	public String url;
	public String version;

}
