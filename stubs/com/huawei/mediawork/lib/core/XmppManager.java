/*
 * Stand-in for the Huawei mediawork SDK's XMPP push to the set-top box (not served by any
 * registry), a device here: it keeps the account, server address and set-top box jid it is given,
 * connects once all are set, and records each push (pushes) so a run can read what the box was
 * told to play.
 */
package com.huawei.mediawork.lib.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class XmppManager {
    public String user, password, host, stbJid;
    public int port;
    public final List<String> pushes = new ArrayList<>();
    private boolean connected;

    public boolean isConnecting() {
        return connected;
    }

    public void setXmppUserInfo(String user, String password) {
        this.user = user;
        this.password = password;
        connected = false;
    }

    public void setXmppAdress(String host, int port) {
        this.host = host;
        this.port = port;
        connected = false;
    }

    public void setStbJid(String stbJid) {
        this.stbJid = stbJid;
    }

    public void connect() {
        if (user == null || password == null || host == null || stbJid == null) {
            throw new IllegalStateException("account, server or set-top box not set");
        }
        connected = true;
    }

    public void pushProgram(String code, String seconds, boolean flag) {
        push("program " + code + " " + seconds);
    }

    public void pushChannel(String code) {
        push("channel " + code);
    }

    private void push(String what) {
        if (!connected) {
            throw new IllegalStateException("not connected");
        }
        pushes.add(what);
        Log.i("XmppManager", stbJid + " <- " + what);
    }
}
