/*
 * Holds one favorite directory record read from a response row keyed by lowercase field names. The
 * map constructor fills every field through FavoriteDirToBean. The no-argument constructor leaves
 * the fields at null and false for callers that use the setters. FavoriteDirList creates one of
 * these for each result row.
 */
package com.talletia.servicesdk.favorite;

import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.consttype.TerminalType;

import java.util.Map;

public class FavoriteDir
{
	private String UserId;
	private String DirType;
	private String DirId;
	private String DirName;
	private String SaveTime;
	private TerminalType TerminalFlag;
	private String SyncTimeStamp;
	private boolean IsShared;
	
	public FavoriteDir(Map<String,Object> mapData)
	{
		this.FavoriteDirToBean(mapData);
	}
	
	public FavoriteDir()
	{
		
	}
	
	public void FavoriteDirToBean(Map<String,Object> mapData)
	{
		// Every string field is taken by a cast, so a non-String value under one of these keys
		// throws ClassCastException.
		setUserId((String)mapData.get("userid"));
    	setDirType((String)mapData.get("dirtype"));
    	setDirId((String)mapData.get("dirid"));
    	setDirName((String)mapData.get("dirname"));
    	setSaveTime((String)mapData.get("savetime"));
    	// terminalflag must be present and numeric. Integer.parseInt throws NumberFormatException
    	// on null or on text such as "abc", which stops the conversion here and leaves only the
    	// earlier fields set.
    	setTerminalFlag(TerminalType.valueOf(Integer.parseInt((String)mapData.get("terminalflag"))));
    	setSyncTimeStamp((String)mapData.get("synctimestamp"));
    	setIsShared(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("isshared")));
	}
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		this.UserId = userId;
	}
	public String getDirType() {
		return DirType;
	}
	public void setDirType(String dirType) {
		this.DirType = dirType;
	}
	public String getDirId() {
		return DirId;
	}
	public void setDirId(String dirId) {
		this.DirId = dirId;
	}
	public String getDirName() {
		return DirName;
	}
	public void setDirName(String dirName) {
		this.DirName = dirName;
	}
	public String getSaveTime() {
		return SaveTime;
	}
	public void setSaveTime(String saveTime) {
		this.SaveTime = saveTime;
	}
	public TerminalType getTerminalFlag()
	{
		return TerminalFlag;
	}
	public void setTerminalFlag(TerminalType terminalFlag)
	{
		this.TerminalFlag = terminalFlag;
	}
	public String getSyncTimesTamp() {
		return SyncTimeStamp;
	}
	public void setSyncTimeStamp(String synctimestamp) {
		this.SyncTimeStamp = synctimestamp;
	}
	public boolean getIsShared() {
		return IsShared;
	}
	public void setIsShared(boolean isShared) {
		this.IsShared = isShared;
	}
}
