/*
 * Stand-in for the Huawei EPG SDK's service manager (not served by any registry), answering from
 * its own small data, epg.json beside it: accounts (with whether they have ordered the paid
 * programmes: none has, and only a test's own call to setOrdered changes that) and VOD ids with
 * their stream address and whether guests may play them. Calls block
 * like the real SDK's and are made on worker threads. A play URL is the stream address with the
 * user it was issued to.
 */
package com.huawei.epg.main;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.epg.main.domain.ServiceResult;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class EpgServiceManager {
    static class Account {
        String user, password;
        boolean ordered;
    }

    static class Vod {
        String id, url;
        boolean guest;
    }

    static class Data {
        List<Account> accounts;
        List<Vod> vods;
    }

    private static EpgServiceManager instance;
    private final Data data = new Gson().fromJson(new InputStreamReader(
            EpgServiceManager.class.getResourceAsStream("epg.json"), StandardCharsets.UTF_8), Data.class);
    private Account account;

    public static synchronized EpgServiceManager getInstance() {
        if (instance == null) {
            instance = new EpgServiceManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public synchronized ServiceResult login(String user, String password) {
        account = null;
        for (Account a : data.accounts) {
            if (a.user.equals(user) && a.password.equals(password)) {
                account = a;
                return new ServiceResult(true, user);
            }
        }
        return new ServiceResult(false, "鉴权失败");
    }

    public synchronized ServiceResult getPlayUrlByVodId(String id) {
        Vod vod = vod(id);
        if (account == null) {
            return new ServiceResult(false, "未登录");
        } else if (vod == null) {
            return new ServiceResult(false, "节目不存在");
        } else if (!vod.guest && !account.ordered) {
            return new ServiceResult(false, "未订购");
        }
        return new ServiceResult(true, vod.url + "?user=" + account.user);
    }

    public synchronized ServiceResult getVodPlayUrlByGuest(String id) {
        Vod vod = vod(id);
        if (vod == null) {
            return new ServiceResult(false, "节目不存在");
        } else if (!vod.guest) {
            return new ServiceResult(false, "游客不能播放");
        }
        return new ServiceResult(true, vod.url + "?user=guest");
    }

    /** Only tests call this: marks the account as having ordered the paid programmes, or not. */
    public synchronized void setOrdered(String user, boolean ordered) {
        for (Account a : data.accounts) {
            if (a.user.equals(user)) {
                a.ordered = ordered;
            }
        }
    }

    private Vod vod(String id) {
        for (Vod v : data.vods) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }
}
