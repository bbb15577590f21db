/*
 * Stand-in for the Huawei EPG SDK's call result (not served by any registry): success, and msg
 * (the play URL on success, the reason otherwise).
 */
package com.huawei.epg.main.domain;

public class ServiceResult {
    public boolean success;
    public String msg;

    public ServiceResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}
