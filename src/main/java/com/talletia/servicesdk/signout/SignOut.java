/*
 * Keeps this device registered with a message push service over UDP, so that the account signing
 * in elsewhere can force a local sign-out. signIn reads the push server "host:port" and the user
 * ID, then sends an access request to the message server; a successful reply names a register
 * server, and a register-online request goes there. All replies from the register server pass
 * through one shared listener. That listener starts a repeating heartbeat timer, counts heartbeat
 * failures and re-runs signIn when they pass the threshold, and caches pushed message slices.
 * Complete messages are joined into JSON on a pool thread, and a msgcode of "9000" calls signOut
 * and then every registered listener.
 */
package com.talletia.servicesdk.signout;

import android.util.SparseArray;

import com.talletia.androidsdk.ThreadPoolMgr;
import com.talletia.androidsdk.download.DataDownload;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.json.Message;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.GatewayHeartbeatReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.GatewayHeartbeatRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.MsgPushSliceReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.MsgPushSliceRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterAccessReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterAccessRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterOnlineReq;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.RegisterOnlineRsp;
import com.talletia.androidsdk.iptvclient.msgcenter.bean.struct.UnregisterAccessReq;
import com.talletia.androidsdk.json.JsonObjectParser;
import com.talletia.androidsdk.udp.IUdpReceivedListener;
import com.talletia.androidsdk.udp.bean.UdpRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.TimeUtil;
import com.talletia.iptvclient.android.androidsdk.common.TimerMgr;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.GlobalDataMgr;
import com.talletia.servicesdk.consttype.TerminalType;
import com.talletia.servicesdk.util.GetConfigUtil;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

/**
 * <p>
 * Description:帐号在异地登录成功后，本地的登录会受到影响，对于异地登录成功的动作，ES会通过消息中心的方式进行通知，客户端利用UDP来监听该通知并进行后续处理
 * <p>
 */
public class SignOut
{
    
    /**
     * Log中的TAG
     */
    private static final String LOG_TAG = "SendUdp";
    
    /**
     * Timeout in milliseconds (10 000) given to every UdpRequest built with a timeout; the
     * push-slice acknowledgement uses the two-argument constructor without one.
     */
    private static final int SOCKET_TIMEOUT = 10 * 1000;
    
    /**
     * Passed as the fourth UdpRequest argument, and only for heartbeat requests.
     */
    private static final int HEARTBEAT_PORT = 9998;
    
    /**
     * 消息处理的线程池名称
     */
    private static final String MSG_THREADPOOL_NAME = "MsgReceived";
    
    /**
     * Created on the first getInstance call and reused afterwards; all the state below belongs to
     * this one instance.
     */
    private static SignOut mInstance;
    
    /**
     * Terminal type code; signIn(int, String) stores it only once it matches the STB, mobile, PC
     * or PAD value.
     */
    private int mTerminalFlag;
    
    /**
     * Sent in access, online, heartbeat and unregister requests; signOut does nothing while it is
     * null or empty.
     */
    private String mDeviceID;
    
    /**
     * Message server host, taken from the part before ':' in the "MsgPush_System_Domain" portal
     * property.
     */
    private String mMsgSvrIP;
    
    /**
     * Set to -1 when the port text is not a number, which then fails signIn's 1..65535 check.
     */
    private int mMsgSvrPort;
    
    /**
     * Register server host from the access reply; heartbeats, slice acknowledgements and the
     * unregister request all go here.
     */
    private String mRegSvrIP;
    
    /**
     * Register server port from the access reply, used with mRegSvrIP for every request to that
     * server.
     */
    private short mRegSvrPort;
    
    /**
     * Re-read from user info each time resetMsgSvrDomain finds a valid domain; signIn stops while
     * it is empty.
     */
    private String mUserID;
    
    /**
     * Seconds between heartbeats, taken from the online reply and multiplied by 1000 when the
     * timer starts.
     */
    private short mHeartbeatInterval;
    
    /**
     * Failures tolerated: the timer re-signs in only when the count is strictly greater, so with 3
     * the fourth consecutive failure triggers it.
     */
    private short mHeartbeatThreshold;
    
    /**
     * Grows by one per missed, unparseable or non-"0" heartbeat reply; any success, and a
     * successful online reply, reset it to 0.
     */
    private short mHeartbeatFailledNum;
    
    /**
     * True while the heartbeat timer runs; the shared listener uses it to count an empty reply as
     * a heartbeat failure rather than as a failed online registration.
     */
    private boolean mHeartbeatFlag;
    
    /**
     * Timer callback built on the first startHeartbeat call and reused for every later start.
     */
    private TimerMgr.ITimerMgr mHeartbeatTask;
    
    /**
     * A fresh UUID for each timer start; the previous ID is stopped first, so only one schedule
     * runs at a time.
     */
    private String mHeartbeatTaskUId;

    /**
     * Set just before the register-online request is sent, not when its reply succeeds, and
     * cleared by signOut, which needs it to be true.
     */
    private boolean mRegistedFlag;
    
    /**
     * Pushed message slices keyed by message ID, one array slot per slice index; an entry is
     * removed once all its slots are joined. Accessed only while holding this instance's lock.
     */
    private SparseArray<String[]> mMessageCache = new SparseArray<String[]>();
    
    /**
     * Listeners told about a forced sign-out; they are called from the message pool thread.
     */
    Vector<IMsgCenterNotifyListener> mNotifyVc = new Vector<IMsgCenterNotifyListener>();
    
    /**
     * UDP数据接收处理
     */
    private IUdpReceivedListener mHeartbeatListener = new IUdpReceivedListener()
        {
            // Returns true only when the register-online reply cannot be parsed or carries a
            // non-"0" result; heartbeat, push and unknown messages return false.
            @Override
            public boolean onReceived(ByteBuffer content)
            {
                boolean finished = false;
                
                // An empty or null buffer counts as a heartbeat failure only while the timer runs;
                // before that it is logged as a failed online registration.
                if (null == content || (0 == content.array().length))
                {
                    if (mHeartbeatFlag)
                    {
                        mHeartbeatFailledNum += 1;
                        LogEx.w(LOG_TAG, mRegSvrIP + " not response. Heartbeat failed " + mHeartbeatFailledNum + '.');
                    }
                    else
                    {
                        LogEx.w(LOG_TAG, mRegSvrIP + " not response. Register online failed.");
                    }
                }
                else
                {
                    // Reads the leading two-byte message ID, moving the buffer position past it
                    // before the buffer is handed to one of the parsers below.
                    int msgID = content.getShort();
                    switch (msgID)
                    {
                        // A pushed slice is acknowledged to the register server even when it
                        // cannot be parsed, and is then cached.
                        case 103:
                        {
                            MsgPushSliceReq msgData = MsgPushSliceReq.parsePackage(content);
                            MsgPushSliceRsp ackPush = new MsgPushSliceRsp();
                            
                            if (null == msgData)
                            {
                                LogEx.w(LOG_TAG, mRegSvrIP + " request can not be parsed.");
                                ackPush.setResult("1");
                                ackPush.setDescription("Not expected push message.");
                                // With nothing parsed there is no transaction ID to echo, so a
                                // random one goes with result "1".
                                ackPush.setTransactionID(UUID.randomUUID().toString());
                            }
                            else
                            {
                                ackPush.setResult("0");
                                ackPush.setDescription("Success.");
                                ackPush.setTransactionID(msgData.getTransactionID());
                            }
                            
                            // Sent without a listener, so no reply to the acknowledgement is
                            // handled.
                            DataDownload.getInstance().sendUdpRequest(ackPush.toStruct(),
                                new UdpRequest(mRegSvrIP, mRegSvrPort),
                                null);
                            
                            // add2MsgCache ignores null, so an unparseable slice is only
                            // acknowledged.
                            add2MsgCache(msgData);
                            break;
                        }
                        
                        // A heartbeat reply that is unparseable or has a non-"0" result adds one
                        // failure; the timer acts on the count at its next tick.
                        case 86:
                        {
                            GatewayHeartbeatRsp msgData = GatewayHeartbeatRsp.parsePackage(content);
                            if (null == msgData)
                            {
                                LogEx.w(LOG_TAG, mRegSvrIP + " response can not be parsed.");
                                mHeartbeatFailledNum += 1;
                            }
                            else
                            {
                                // 心跳成功
                                if ("0".equals(msgData.getResult()))
                                {
                                    // 清空心跳异常次数
                                    mHeartbeatFailledNum = 0;
                                }
                                else
                                {
                                    LogEx.w(LOG_TAG, "Register heartbeat failed. Response result is " + msgData.getResult()
                                        + ' ' + msgData.getDescription());
                                    mHeartbeatFailledNum += 1;
                                }
                            }
                            break;
                        }
                        
                        // The register-online reply supplies the heartbeat interval and threshold.
                        case 84:
                        {
                            RegisterOnlineRsp msgData = RegisterOnlineRsp.parsePackage(content);
                            if (null == msgData)
                            {
                                finished = true;
                                LogEx.w(LOG_TAG, mRegSvrIP + " response can not be parsed.");
                            }
                            else
                            {
                                // 注册成功
                                if ("0".equals(msgData.getResult()))
                                {
                                    // 清空心跳异常次数
                                    mHeartbeatFailledNum = 0;
                                    // 获取心跳间隔和心跳失败阈值
                                    mHeartbeatInterval = msgData.getHeatTimer();
                                    mHeartbeatThreshold = msgData.getTimeOutTimer();
                                    // With either value zero or negative, the registration stands
                                    // but no timer runs, so the failure count is never checked.
                                    if (mHeartbeatInterval > 0 && mHeartbeatThreshold > 0)
                                    {
                                        // 启动定时心跳
                                        startHeartbeat();
                                    }
                                }
                                else
                                {
                                    finished = true;
                                    LogEx.w(LOG_TAG, "Register online failed. Response result is " + msgData.getResult()
                                    + ' ' + msgData.getDescription());
                                }
                            }
                            break;
                        }
                        
                        default:
                            LogEx.i(LOG_TAG, "Unknow message " + msgID);
                            break;
                    }
                }
                
                return finished;
            }
            
            @Override
            public boolean onFailed(Exception reason)
            {
                // Send errors on this shared listener are not counted as heartbeat failures.
                return false;
            }
        };

    /**
     * Callback run after a pushed "9000" message, once signOut has already sent the unregister
     * request.
     */
    public interface IMsgCenterNotifyListener
    {
        /**
         * 通知登出的校验
         */
        void onSignOut();
    }
    
    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static SignOut getInstance()
    {
        if (null == mInstance)
        {
            mInstance = new SignOut();
        }
        return mInstance;
    }

    /**
     * Builds the timer callback once, then restarts a repeating timer with no initial delay and a
     * period of mHeartbeatInterval * 1000 ms; an interval of 30 gives a tick every 30 000 ms. The
     * short interval times 1000 stays well inside int range.
     */
    private void startHeartbeat()
    {
        if (null == mHeartbeatTask)
        {
            mHeartbeatTask = new TimerMgr.ITimerMgr()
                {
                    @Override
                    public void onTimer(String str)
                    {
                        // The do/while(false) lets each check break straight to the end of the
                        // tick.
                        do
                        {
                            if (null == mRegSvrIP || "".equals(mRegSvrIP))
                            {
                                break;
                            }
                            if (mHeartbeatThreshold < 0)
                            {
                                LogEx.d(LOG_TAG, "Heartbeat params invalid. Threshold:"
                                    + mHeartbeatThreshold);
                                break;
                            }
                            // With a threshold of 3, counts 0 through 3 still send a heartbeat; a
                            // count of 4 stops the timer and signs in again.
                            if (mHeartbeatFailledNum > mHeartbeatThreshold)
                            {
                                LogEx.d(LOG_TAG, "Heartbeat failed exceed " + mHeartbeatThreshold + ". Re-SignIn");
                                // Stopping the schedule and clearing the flag first means no more
                                // heartbeats go to this server; empty replies during
                                // re-registration count as online failures instead. The count
                                // resets only on a successful online reply.
                                TimerMgr.getInstance().stop(mHeartbeatTaskUId);
                                mHeartbeatFlag = false;
                                // 重新登录
                                signIn();
                                break;
                            }
                            
                            // 发送消息
                            GatewayHeartbeatReq msgData = new GatewayHeartbeatReq();
                            msgData.setTransactionID(UUID.randomUUID().toString());
                            msgData.setDeviceID(mDeviceID);
                            msgData.setTimestamp(TimeUtil.format(TimeUtil.getNow(), "yyyyMMddHHmmss"));
                            msgData.setOpflag((short) 0);
                            
                            // The reply comes back through mHeartbeatListener, which updates the
                            // failure count.
                            UdpRequest udp = new UdpRequest(SOCKET_TIMEOUT,
                                mRegSvrIP,
                                mRegSvrPort,
                                HEARTBEAT_PORT);
                            DataDownload.getInstance().sendUdpRequest(msgData.toStruct(), udp, mHeartbeatListener);
                            
                        }
                        while (false);
                        
                    }
                };
        }
        
        // Checked after the callback is built, so the callback exists even when no timer starts.
        if (mHeartbeatInterval <= 0)
        {
            LogEx.d(LOG_TAG, "Heartbeat params invalid. Interval:" + mHeartbeatInterval);
            return;
        }
        
        // Set before the first tick, which runs at delay 0, so that tick's empty reply already
        // counts as a heartbeat failure.
        mHeartbeatFlag = true;
        
        if (null != mHeartbeatTaskUId)
        {
            TimerMgr.getInstance().stop(mHeartbeatTaskUId);
        }
        mHeartbeatTaskUId = UUID.randomUUID().toString();
        TimerMgr.getInstance().start(mHeartbeatTaskUId,
            0,
            mHeartbeatInterval * 1000,
            mHeartbeatTask);
    }

    /**
     * Takes the terminal type from configuration and the device ID from the global "AndroidId"
     * entry, then runs the full sign-in; the heartbeat timer calls this to re-register.
     */
    public void signIn()
    {
        mTerminalFlag = GetConfigUtil.getTerminalType().getIntValue();
        mDeviceID = (String)GlobalDataMgr.getInstance().getData("AndroidId");
        
        signIn(mTerminalFlag, mDeviceID);
    }
    
    /**
     * 接收消息处理
     * @param content
     */
    private synchronized void add2MsgCache(MsgPushSliceReq content)
    {
        // Stores one slice under the instance lock, then queues a pool task that tries to join the
        // message. The task run after the last missing slot is filled completes it. With three
        // slices arriving in the order 0, 2, 1, the first two tasks stop at an empty slot, and the
        // third joins all three and removes the entry.
        do
        {
            if (null == content)
            {
                break;
            }
            
            final int msgId = content.getMsgID();
            int sliceNum = content.getSliceNum();
            final int idx = content.getCurrentIdx();
            String msgContent = content.getMsgContent();
            // These checks keep idx a valid index for a new array of sliceNum slots.
            if (sliceNum <= 0)
            {
                LogEx.i(LOG_TAG, "Got msg slice num is " + sliceNum + ". Ignore.");
                break;
            }
            if (idx < 0 || idx >= sliceNum)
            {
                LogEx.i(LOG_TAG, "Got msg slice index " + idx + " out of range " + sliceNum + ". Ignore.");
                break;
            }
            if (msgContent == null)
            {
                LogEx.i(LOG_TAG, "Got msg content is null. Ignore.");
                break;
            }
            
            LogEx.d(LOG_TAG, "Got msg task - MsgID:" + msgId + " SliceNum:" + sliceNum + " CurrentIdx:" + idx + " MsgContent:" + msgContent);
            
            // indexOfKey tells an absent message ID apart from one whose stored array is null.
            int i = mMessageCache.indexOfKey(msgId);
            if (i < 0)
            {
                // The first slice seen fixes the array length. A later slice claiming more slices
                // is kept only if its index fits: first sliceNum 2, then idx 3 of 4, is ignored.
                String[] slices = new String[sliceNum];
                slices[idx] = msgContent;
                mMessageCache.put(msgId, slices);
            }
            else
            {
                String[] data = mMessageCache.get(msgId);
                if (null == data)
                {
                    data = new String[sliceNum];
                    mMessageCache.put(msgId, data);
                }
                if (idx >= data.length)
                {
                    LogEx.i(LOG_TAG, "Got msg slice index " + idx + " out of range " + data.length + ". Ignore.");
                    break;
                }
                data[idx] = msgContent;
            }

            // One task is queued for each stored slice, and each tries the join.
            ExecutorService es = ThreadPoolMgr.getInstance().getThreadPool(MSG_THREADPOOL_NAME, 1);
            if (null == es)
            {
                LogEx.w(LOG_TAG, "Msg deal pool is null!");
                break;
            }

            es.submit(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        StringBuilder json = new StringBuilder();
                        // The join and the removal run under the same lock as add2MsgCache, so no
                        // slice can be stored between the completeness check and the removal. A
                        // duplicate slice arriving later starts a new entry.
                        synchronized (SignOut.this)
                        {
                            String[] content = mMessageCache.get(msgId);
                            if (null == content)
                            {
                                return;
                            }
                            // The first empty slot ends this task; the task queued for a later
                            // slice tries again.
                            for (int i = 0; i < content.length; i += 1)
                            {
                                if (content[i] == null)
                                {
                                    LogEx.w(LOG_TAG, "Msg not complete!Expected " + (i) + ". Wait next package.");
                                    return;
                                }
                                json.append(content[i]);
                            }
                            mMessageCache.remove(msgId);
                        }
                        
                        // JSON parsing runs outside the lock, on the joined text only.
                        Message data = JsonObjectParser.reflectBean(json.toString(), Message.class);
                        // 9000 为登出通知
                        if ("9000".equals(data.getMsgbody().getMsgcode()))
                        {
                            LogEx.d(LOG_TAG, "recieved logout. Excute user sign out.");
                            signOut();
                            // Listeners run in insertion order after the unregister request is
                            // sent; null entries are skipped.
                            for (IMsgCenterNotifyListener listener : mNotifyVc)
                            {
                                if (null != listener)
                                {
                                    listener.onSignOut();
                                }
                            }
                        }
                    }
                });
        }
        while (false);
    }
    
    
    /**
     * Checks, in order, the terminal type, device ID, user ID, message server host and port; the
     * first failure logs and returns. Otherwise it sends an access request to the message server,
     * and the reply handler chains into the register-online request.
     */
    public void signIn(int terminalFlag, String deviceId)
    {
        // Refreshes host, port and user ID before the checks; if the property is invalid the
        // previous values stay and are checked instead.
        resetMsgSvrDomain();

        do
        {
            if (TerminalType.TYPE_TERMINAL_STB.getIntValue() != terminalFlag
                && TerminalType.TYPE_TERMINAL_MOBILE.getIntValue() != terminalFlag
                && TerminalType.TYPE_TERMINAL_PC.getIntValue() != terminalFlag
                && TerminalType.TYPE_TERMINAL_PAD.getIntValue() != terminalFlag)
            {
                LogEx.w(LOG_TAG, "Cannot signin because of no terminalFlag." + terminalFlag);
                break;
            }
            // Stored only after validation, so a rejected terminal type leaves the previous value.
            mTerminalFlag = terminalFlag;
            
            if (null == deviceId || "".equals(deviceId))
            {
                LogEx.w(LOG_TAG, "Cannot signin because of no deviceID." + deviceId);
                break;
            }
            mDeviceID = deviceId;
            
            if (null == mUserID || "".equals(mUserID))
            {
                LogEx.w(LOG_TAG, "Cannot signin because of no userid. Login frist.");
                break;
            }
            
            if (null == mMsgSvrIP || "".equals(mMsgSvrIP))
            {
                LogEx.w(LOG_TAG, "MsgSvr domain unknow.Ignore!");
                break;
            }
            // A port that failed to parse (-1) is rejected here.
            if (mMsgSvrPort < 1 || mMsgSvrPort > 65535)
            {
                LogEx.w(LOG_TAG, "MsgSvr port invalid.Ignore!" + mMsgSvrPort);
                break;
            }
            
            // 发送消息
            RegisterAccessReq msgData = new RegisterAccessReq();
            msgData.setTransactionID(UUID.randomUUID().toString());
            msgData.setUserID(mUserID);
            msgData.setTerminalFlag(terminalFlag);
            msgData.setDeviceID(deviceId);
            msgData.setTimestamp(TimeUtil.format(TimeUtil.getNow(), "yyyyMMddHHmmss"));
            
            LogEx.d(LOG_TAG, "Sign in on " + mMsgSvrIP + ':' + mMsgSvrPort);
            
            // The access reply is handled by a one-off listener that returns true whatever the
            // outcome and never retries.
            UdpRequest udp = new UdpRequest(SOCKET_TIMEOUT,
                mMsgSvrIP,
                mMsgSvrPort);
            // 通过socket自动获取空闲端口发送数据
            DataDownload.getInstance().sendUdpRequest(msgData.toStruct(), udp, new IUdpReceivedListener()
                {
                    @Override
                    public boolean onReceived(ByteBuffer content)
                    {
                        // Each failed check breaks out and leaves no registration; the online
                        // request is sent only when every step succeeds.
                        do
                        {
                            if (null == content || (0 == content.array().length))
                            {
                                LogEx.d(LOG_TAG, mMsgSvrIP + ':' + mMsgSvrPort + " not response. Access failed.");
                                break;
                            }
                            
                            RegisterAccessRsp msg = RegisterAccessRsp.parsePackage(content);
                            if (null == msg)
                            {
                                LogEx.w(LOG_TAG, mMsgSvrIP + ':' + mMsgSvrPort + " response can not be parsed.");
                                break;
                            }
                            
                            // 接入失败
                            if (!"0".equals(msg.getResult()))
                            {
                                LogEx.w(LOG_TAG, "Access failed. Response result is " + msg.getResult()
                                    + ' ' + msg.getDescription());
                                break;
                            }
                            
                            // Read only after the access reply succeeds; sent in the online
                            // request.
                            String token = AccessLocalInfo.getUserInfoValueDirectly("UserToken");
                            if (null == token)
                            {
                                LogEx.w(LOG_TAG, "Cannot signin because of no usertoken. Login frist.");
                                break;
                            }
                            
                            // 接入成功
                            mRegSvrIP = msg.getRegSvrIP();
                            // The dkey from the access reply is passed unchanged into the online
                            // request.
                            mRegSvrPort = msg.getRegSvrPort();
                            long dkey = msg.getDKey();
                            
                            if (null == mRegSvrIP)
                            {
                                LogEx.w(LOG_TAG, "Cannot assign register server.");
                                break;
                            }
                            
                            // 返回回环地址时使用消息服务器地址
                            if ("127.0.0.1".equals(mRegSvrIP))
                            {
                                mRegSvrIP = mMsgSvrIP;
                            }
                            
                            LogEx.d(LOG_TAG, "Register server is " + mRegSvrIP + ':' + mRegSvrPort);
                            
                            RegisterOnlineReq req = new RegisterOnlineReq();
                            req.setTransactionID(UUID.randomUUID().toString());
                            req.setDeviceID(mDeviceID);
                            req.setUserID(mUserID);
                            req.setTerminalFlag(mTerminalFlag);
                            req.setUserToken(token);
                            req.setDKey(dkey);
                            req.setTimestamp(TimeUtil.format(TimeUtil.getNow(), "yyyyMMddHHmmss"));
                            
                            // Set before the online reply is known, so signOut still sends an
                            // unregister if online registration later fails.
                            mRegistedFlag = true;
                            UdpRequest msgRqt = new UdpRequest(SOCKET_TIMEOUT,
                                mRegSvrIP,
                                mRegSvrPort);
                            // 通过socket自动获取空闲端口发送数据
                            DataDownload.getInstance().sendUdpRequest(req.toStruct(), msgRqt, mHeartbeatListener);
                        }
                        while (false);
                        
                        // This handler returns true on every path, including failures.
                        return true;
                    }
                    
                    @Override
                    public boolean onFailed(Exception reason)
                    {
                        return false;
                    }
                });
        }
        while (false);
    }
    
    public void resetMsgSvrDomain()
    {
        String value = AccessLocalInfo.getPortalPropertyValueDirectly("MsgPush_System_Domain");
        
        do
        {
            if (null == value || "".equals(value.trim()))
            {
                LogEx.w(LOG_TAG, "Msg push system domain invalid:" + value
                    + ". Sign out workflow ignore!");
                break;
            }
            
            // 解析消息推送系统地址 host:port
            String[] arr = value.split(":");
            if (2 != arr.length)
            {
                LogEx.w(LOG_TAG, "Msg push system domain invalid:" + value + ". Sign out workflow ignore!");
                break;
            }
            String host = arr[0];
            this.mMsgSvrIP = host;
            String port = arr[1];
            // Preset to -1 so that a failed parse leaves a port that signIn rejects.
            this.mMsgSvrPort = -1;
            try
            {
                this.mMsgSvrPort = Integer.parseInt(port);
            }
            catch (NumberFormatException e)
            {
                LogEx.w(LOG_TAG, "Port invalid." + port);
            }
            
            LogEx.d(LOG_TAG, "Host:" + host + " Port:" + mMsgSvrPort);
            // The user ID is refreshed only on the valid-domain path.
            this.mUserID = AccessLocalInfo.getUserInfoValueDirectly("UserID");
        }
        while (false);
    }
    
    /**
     * 用户请求登出
     */
    public void signOut()
    {
        // Acts only after a register-online request has been sent. It stops the heartbeat and
        // clears mRegistedFlag before sending, so a second call does nothing; the reply is only
        // logged.
        do
        {
            if (!mRegistedFlag)
            {
                break;
            }
            
            if (null == mDeviceID || "".equals(mDeviceID))
            {
                LogEx.w(LOG_TAG, "Cannot signout because of no deviceID." + mDeviceID);
                break;
            }

            if (null == mRegSvrIP || "".equals(mRegSvrIP))
            {
                LogEx.w(LOG_TAG, "RegSvr domain unknow.Ignore!");
                break;
            }
            
            // 发送消息
            UnregisterAccessReq msgData = new UnregisterAccessReq();
            msgData.setTransactionID(UUID.randomUUID().toString());
            msgData.setDeviceID(mDeviceID);
            msgData.setTimestamp(TimeUtil.format(TimeUtil.getNow(), "yyyyMMddHHmmss"));
            
            LogEx.i(LOG_TAG, "Sign out on " + mRegSvrIP + ':' + mRegSvrPort);
            
            // Stopped before sending, so no heartbeat follows the unregister request.
            stopHeartbeat();

            mRegistedFlag = false;
            
            // 单播
            UdpRequest msgRqt = new UdpRequest(SOCKET_TIMEOUT,
                mRegSvrIP,
                mRegSvrPort);
            // 通过socket自动获取空闲端口发送数据
            DataDownload.getInstance().sendUdpRequest(msgData.toStruct(), msgRqt, new IUdpReceivedListener()
                {
                    @Override
                    public boolean onReceived(ByteBuffer content)
                    {
                        LogEx.i(LOG_TAG, "Sign out onReceived ");
                        return true;
                    }

                    @Override
                    public boolean onFailed(Exception reason)
                    {
                        return false;
                    }
                });
        }
        while (false);
    }
    
    /**
     * Leaves mHeartbeatTaskUId set; startHeartbeat stops that ID again before replacing it.
     */
    public void stopHeartbeat()
    {
        TimerMgr.getInstance().stop(mHeartbeatTaskUId);
        mHeartbeatFlag = false;
    }

    // 添加监听
    public void registerListener(IMsgCenterNotifyListener msgCenterNotifyListener)
    {
        // The contains check keeps each listener at most once, so duplicate registration does not
        // double notifications.
        if (!mNotifyVc.contains(msgCenterNotifyListener))
        {
            mNotifyVc.add(msgCenterNotifyListener);
        }
    }
    
    // 取消监听
    public void unregisterListener(IMsgCenterNotifyListener msgCenterNotifyListener)
    {
        // Removes one occurrence, which is the only one given the duplicate check above.
        mNotifyVc.remove(msgCenterNotifyListener);
    }
    
    /**
     * Drops all listeners; a later "9000" message still triggers signOut.
     */
    public void clearListener()
    {
        mNotifyVc.clear();
    }
}
