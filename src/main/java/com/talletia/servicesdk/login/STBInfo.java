/*
 * Plain holder for a set-top box's name, id, MAC address and user code, with one getter and setter
 * per field. Nothing is checked, so each value may be null.
 */
package com.talletia.servicesdk.login;

/**
 * 类功能描述：
 * 
 * 机顶盒信息 
 *
 */
public class STBInfo
{
    /**
     * 机顶盒的名字
     */
    private String stbname;
    /**
     * 终端的id
     */
    private String stbid;
    /**
     * 终端的物理地址
     */
    private String stbmac;
    /**
     * 智能机顶盒用户号码
     */
    private String stbusercode;
    
    /**
     * Returns the name as stored; it stays null until setSTBName is called.
     */
    public String getSTBName()
    {
        return stbname;
    }
    
    public void setSTBName(String stbname){
        this.stbname = stbname;
    }
    
    public String getSTBID(){
        return stbid;
    }
    
    public void setSTBID(String stbid){
        this.stbid = stbid;
    }
    
    public String getSTBMAC(){
        return stbmac;
    }
    
    public void setSTBMAC(String stbmac){
        this.stbmac = stbmac;
    }
    
    public String getSTBUserCode(){
        return stbusercode;
    }
    
    public void setSTBUserCode(String stbusercode){
        this.stbusercode = stbusercode;
    }
}
