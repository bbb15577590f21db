/*
 * Stand-in for the Huawei offline-play engine (EOP), which is not served by any registry. The real
 * engine serves downloaded content through a local proxy; this one maps an offline content id to
 * that proxy's address, whose base is the system property "ott.eop.proxy" (default the local proxy
 * on 127.0.0.1:8088).
 */
package com.huawei.ott.eop;

public class OTTEop {
    public static String eopGetPlayUrl(String contentId) {
        String base = System.getProperty("ott.eop.proxy", "http://127.0.0.1:8088");
        return base + "/offline/" + contentId;
    }
}
