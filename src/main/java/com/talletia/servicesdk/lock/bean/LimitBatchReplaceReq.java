/*
 * Holds, as strings with defaults, the parameters of a request that sets limits on a batch of
 * content codes for one user: limit type, comma-separated codes, whether titles are blocked,
 * sharing scope and terminal flag. Each getter and setter passes its value through unchanged.
 */
package com.talletia.servicesdk.lock.bean;

public class LimitBatchReplaceReq
{
    private String userid ="";// = 用户ID（默认为当前登录用户）
   private String limittype = "5";//权限类型，
    //. 5=点播频道
    //. 6=直播频道
    //. 4=电视点播内容级
    //. 12=录播内容级
    private String contentcodes ="" ;//内容编码串0 或者 （，分割） ,每一个contentcode使用逗号分割。
    private String blocktitleenable="0";//是否限制。0表示不限制，1表示限制
  private String isshared ="0";//0-代表所有STB账号，STBUserCode-对应的子STB账号,如果不传，不生效
    private String terminalflag = "1";//终端标识0=PC,1=MBB(默认)

    public String getUserid()
    {
        return userid;
    }

    /**
     * No setter checks its value against the code lists in the field comments. Any setter can also
     * replace a default with null or an empty string.
     */
    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public String getLimittype()
    {
        return limittype;
    }

    public void setLimittype(String limittype)
    {
        this.limittype = limittype;
    }

    public String getContentcodes()
    {
        return contentcodes;
    }

    public void setContentcodes(String contentcodes)
    {
        this.contentcodes = contentcodes;
    }

    public String getBlocktitleenable()
    {
        return blocktitleenable;
    }

    public void setBlocktitleenable(String blocktitleenable)
    {
        this.blocktitleenable = blocktitleenable;
    }

    public String getIsshared()
    {
        return isshared;
    }

    public void setIsshared(String isshared)
    {
        this.isshared = isshared;
    }

    public String getTerminalflag()
    {
        return terminalflag;
    }

    public void setTerminalflag(String terminalflag)
    {
        this.terminalflag = terminalflag;
    }
}
