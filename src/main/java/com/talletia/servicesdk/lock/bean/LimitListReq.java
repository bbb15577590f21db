/*
 * Holds, with defaults, the paging and filter parameters of a limit-list query: page number, page
 * size, user and parent account, limit type, key de-duplication and state. Only the page size is
 * an int. Every other value is kept as a string, so a caller with numbers must convert them first.
 * Accessors pass values through unchanged.
 */
package com.talletia.servicesdk.lock.bean;

public class LimitListReq
{
   private String pageno = "1"; //（可选，默认取 1）- 页码
   /**
    * Nothing here bounds the size, so zero or a negative value is stored as given.
    */
   private int numperpage = 15;//每页显示记录数，默认 15
   private String userid = "";//= 用户 ID（默认为当前登录用户）
   private String parentuserid = "";//= 父账号，传空字符串或者不传
    private String limittype = "5"; //权限类型(参考数字字典表)
    //. 3=节目包
    //. 4=电视点播内容级权限
    //. 5=点播频道级权限
    //. 6=直播频道权限
    //. 8=回看权限
    //. 9=暂停权限
    //. 10=快进权限
    //. 12=录播回看内容级权限
    private String unique = "1";//（可选，默认取 1）- 去除key的重复
   private String state = "1";//状态 (参考数字字典表)
    //. 1 = 10100001=允许，
    //10100002=禁止
    public String getPageno()
    {
        return pageno;
    }

    public void setPageno(String pageno)
    {
        this.pageno = pageno;
    }

    /**
     * The only numeric accessor pair in this bean; the rest take and return strings.
     */
    public int getNumperpage()
    {
        return numperpage;
    }

    public void setNumperpage(int numperpage)
    {
        this.numperpage = numperpage;
    }

    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public String getParentuserid()
    {
        return parentuserid;
    }

    public void setParentuserid(String parentuserid)
    {
        this.parentuserid = parentuserid;
    }

    public String getLimittype()
    {
        return limittype;
    }

    public void setLimittype(String limittype)
    {
        this.limittype = limittype;
    }

    public String getUnique()
    {
        return unique;
    }

    public void setUnique(String unique)
    {
        this.unique = unique;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }
}
