/*
 * Stand-in for the Huawei mediawork SDK's manager (not served by any registry): hands out the one
 * XmppManager, the channel that pushes programmes to the set-top box.
 */
package com.huawei.mediawork.lib.core;

import android.content.Context;

public class MediaworkManager {
    private static MediaworkManager instance;
    private XmppManager xmppManager;

    public static synchronized MediaworkManager getInstance() {
        if (instance == null) {
            instance = new MediaworkManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (xmppManager == null) {
            xmppManager = new XmppManager();
        }
    }

    public XmppManager getXmppManager() {
        return xmppManager;
    }
}
