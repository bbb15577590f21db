/*
 * Serializable holder for one string identifier, read and written through its getter and setter.
 */
package com.ixrorel.yuyan.data;

import java.io.Serializable;

public class IpTvId implements Serializable {

    private String iptvid;// 标识

    public String getIptvid() {
        return iptvid;
    }

    public void setIptvid(String iptvid) {
        this.iptvid = iptvid;
    }
}
