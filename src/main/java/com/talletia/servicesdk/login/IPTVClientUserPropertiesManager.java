/*
 * Holds two parallel sets of parental-control and ordering settings: one filled by
 * UserPropertiesLoader and one (the STB fields) filled by UserPropertiesOptImpl. prepareData runs
 * both loads only when the server's "userproperty" timestamp differs from the one last stored.
 * Each loader's showView parses the first response row into its own field set. Getters and change*
 * methods read or overwrite these cached values. isPrevueLimit and isRTSPPrevueLimit turn a
 * content level bitmask into a LimiteBlockTitleType using those values.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.GlobalDataMgr;
import com.talletia.servicesdk.consttype.LimiteBlockTitleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取以及提供设置用户属性的方法
 * 
 */
public class IPTVClientUserPropertiesManager {
    
    private final static String LOG_TAG = "IPTVClientUserPropertiesManager";
    
    /**
     * Starting value of mUserPropTimeStamp; clearData writes it back so the next prepareData
     * comparison normally fails and a reload happens.
     */
    private final static String INITIAL_TIMESTAMP = "DDDD";
    
    /**
	 * 单实例需要的成员的静态变量
	 */
	private static IPTVClientUserPropertiesManager mManager = null;
    
	/**
	 * Set from the "limitpwd" field of the loader's response; an empty value makes isPrevueLimit
	 * report no restriction whatever the levels are.
	 */
	private String mLimitPWD = "";
	
	//订购密码
	private String mOrderPWD = "";

	/**
	 * Bitmask compared with the requested level in isPrevueLimit; it is set from "limitlevel" or
	 * through changeLevel.
	 */
	private int mLimitLevel = 0;
	
	/**
	 * Holds bit 7 of the server's "switchvalue" once its binary form has at least 8 digits; with
	 * fewer digits it keeps the whole parsed number.
	 */
	private int mOrderSwitchValue = 0;
	
	private int mBlocktitleLevel = 0;
	
    /**
     * Built once in the constructor with the 7501 field list and reused for every prepareData
     * call, which clears it before each load.
     */
    private UserPropertiesLoader mUserPropertiesLoader = null;
    
    //RTSP专用
    private UserPropertiesOptImpl mUserPropertiesOpt = null;
	
	/**
	 * Receives getDataReady after every UserPropertiesLoader response, and a failure notice from
	 * prepareData; releaseInstance sets it to null.
	 */
	private IPTVClientCallBack mCallBack = null;
	
	//时间戳
	private IPTVClientTimeStampManager mTimeStampManager = null;
	
	/**
	 * Server timestamp recorded after the last successful parse; prepareData skips loading while
	 * the server still reports this same value.
	 */
	private String mUserPropTimeStamp = INITIAL_TIMESTAMP;

	/**
	 * Only 0 or 1 is stored here: it comes from bit 15 of "switchvalue" or through
	 * changeLimitSwitchValue. A value of 0 turns off level checks in isPrevueLimit.
	 */
	private int mLimitSwitchValue = 0;
	
	/**
	 * These STB fields mirror the fields above but are written only by
	 * UserPropertiesOptImpl.showView or the changeSTB* methods, and isRTSPPrevueLimit reads them.
	 */
	private String mstrSTBLimitPWD="";
	private String mstrSTBOrderPWD="";
	private int miSTBLimitLevel=0;
	private int miSTBOrderSwitchValue=0;
	private int miSTBBlocktitleLevel=0;
	private int miSTBLimitSwitchValue=0;
	/**
	 * 构造函数
	 */
	private IPTVClientUserPropertiesManager() {
		LogEx.d(LOG_TAG, "IPTVClientUserPropertiesManager");
		// Both helpers are created with the UI-interface and network-check flags turned off.
		mUserPropertiesLoader = new UserPropertiesLoader(getResultFields(7501));
		mUserPropertiesLoader.setIsDoUIInterfaceInstanceFlag(false);
		mUserPropertiesLoader.setNeedDoNetWorkCheckFlag(false);
		
		// The STB user code read here can change later, so prepareData sets it again on the helper
		// before each load.
		String strSTBUserCode=(String) GlobalDataMgr.getInstance().getData("stbusercode");
		mUserPropertiesOpt=new UserPropertiesOptImpl(strSTBUserCode);
		mUserPropertiesOpt.setIsDoUIInterfaceInstanceFlag(false);
		mUserPropertiesOpt.setNeedDoNetWorkCheckFlag(false);
	}
	
    /**
     * 在android登录过程中需要调用PrepareData，同步返回用户属性信息
     */	
	public int prepareData() {
		// The timestamp manager is fetched lazily; getRequest uses the same field to fill the
		// request's timestamp parameter.
		if(mTimeStampManager == null ){
			mTimeStampManager = IPTVClientTimeStampManager.getInstance();
		}
		if( (null != mTimeStampManager) && (null != mTimeStampManager.getTimeStamp())){
			String timestamp = (String) mTimeStampManager.getTimeStamp().get("userproperty");
			// The data is unchanged since the last successful parse, so 1 is returned and neither
			// request is sent.
			if( (timestamp != null) && timestamp.equals(mUserPropTimeStamp) ){
				return 1;
			}
		}
		String strSTBUserCode=(String) GlobalDataMgr.getInstance().getData("stbusercode");
		mUserPropertiesOpt.setSTBUserCode(strSTBUserCode);
		
		// Clearing both helpers before load makes each one request again instead of keeping an
		// earlier result.
		mUserPropertiesLoader.clear();
		mUserPropertiesOpt.clear();
		
		int result = mUserPropertiesLoader.load();
		int iRtspresult=mUserPropertiesOpt.load();
		// The failure callback fires only when both loads return nonzero; if only one fails, no
		// failure notice is sent from here.
		if(mCallBack != null && result != 0 && iRtspresult != 0)
		{
			LogEx.w(LOG_TAG, "prepareData failed")	;
			mCallBack.getDataReady(1,"", "LimitDataManager");
		}	
		// Only the main loader's result is returned; the STB load result affects nothing but the
		// callback check above.
		return result;
    }	
	
	/**
     * 清空userproperty数据
     */
    public void clearData() {
    	// The cached values stay in place; only the stored stamp is reset, so the next prepareData
    	// loads again.
    	mUserPropTimeStamp = INITIAL_TIMESTAMP;
    }	
	
	/**
	 * 单实例获取方法
	 * 
	 * @return 单实例
	 */
	public static IPTVClientUserPropertiesManager getInstance() {
		// The single instance is created lazily on the first call and shared by all later callers.
		if (mManager == null) {
			mManager = new IPTVClientUserPropertiesManager();
		}
		return mManager;
	}

	/**
	 * 单实例释放方法
	 */
	public void releaseInstance() {
		LogEx.w(LOG_TAG, "releaseInstance");
		mCallBack = null;
		// After the static reference is cleared, the next getInstance builds a new manager with
		// new helpers, while this object's helpers are cleared below.
		mManager = null;
		mUserPropertiesLoader.clear();
		mUserPropertiesOpt.clear();
	}

	/**
	 * 设置回调函数接口方法
	 * 
	 * @param callback
	 *            回调函数的接口实例
	 */
	public void setCallBack(IPTVClientCallBack callback) {
		mCallBack = callback;
	}
	
	public String getLimitPWD()
	{
	    return mLimitPWD;
	}
	/**
	 * 获取机顶盒家长控制密码
	 * @return
	 */
	public String getSTBLimitPWD()
	{
		return mstrSTBLimitPWD;
	}
	/**
	 * 获取机顶盒订购密码
	 * @return
	 */
	public String getSTBOrderPWD()
	{
		return mstrSTBOrderPWD;
	}
	
	public String getOrderPWD()
	{
	    return mOrderPWD;
	}
	
	public int getLimitLevel()
	{
		return mLimitLevel;
	}
	/**
	 * 获取机顶盒级别
	 * @return
	 */
	public int getSTBLimitLevel()
	{
		return miSTBLimitLevel;
	}
	/**
	 * 获取强制阻断影片级别
	 * @return
	 */
	public int getBlockTitleLevel()
	{
		return mBlocktitleLevel;
	}
	/**
	 * 获取机顶盒强制阻断影片级别
	 * @return
	 */
	public int getSTBBlockTitleLevel()
	{
		return miSTBBlocktitleLevel;
	}
	/**
	 * 获取订购开关值
	 * @return
	 */
	public int getOrderSwitchValue()
	{
		return mOrderSwitchValue;
	}
	public int getSTBOrderSwitchValue()
	{
		return miSTBOrderSwitchValue;
	}
	/**
	 * 修改机顶盒家长控制密码
	 * @param pwd
	 */
	public void changeSTBLimitPWD( String pwd)
	{
		mstrSTBLimitPWD=pwd;
	}
	/**
	 * 修改家长控制密码
	 * @param pwd
	 */
	public void changeLimitPWD( String pwd)
	{
	    mLimitPWD = pwd;
	}
	
	/**
	 * 修改订购密码
	 * @param pwd
	 */
	public void changeOrderPWD(String pwd)
	{
	    mOrderPWD = pwd;
	}
	/**
	 * 修改机顶盒订购密码
	 * @param pwd
	 */
	public void changeSTBOrderPWD(String pwd)
	{
		mstrSTBOrderPWD=pwd;
	}
	
	public void changeOrderSwitchValue(int switchValue)
	{
	    mOrderSwitchValue = switchValue;
	}
	
	public void changeSTBOrderSwitchValue(int switchValue)
	{
		miSTBOrderSwitchValue = switchValue;
	}
	
	public void changeLevel(int limitLevel, int blocktitleLevel)
	{
	    mLimitLevel = limitLevel;
	    mBlocktitleLevel = blocktitleLevel;
	}
	/**
	 * 设置机顶盒级别以及机顶盒强制阻断影片级别
	 * @param limitLevel
	 * @param blocktitleLevel
	 */
	public void changeSTBLevel(int limitLevel, int blocktitleLevel)
	{
		miSTBLimitLevel = limitLevel;
		miSTBBlocktitleLevel = blocktitleLevel;
	}
	
	public int getLimitSwitchValue()
	{
		return mLimitSwitchValue;
	}
	public int getSTBLimitSwitchValue()
	{
		return miSTBLimitSwitchValue;
	}
	/**
	 * Any value other than 0 or 1 is ignored and the current switch value stays as it was.
	 */
	public void changeLimitSwitchValue(int limitSwitchValue)
	{
		if(limitSwitchValue == 0)
		{
			mLimitSwitchValue = 0;
		}
		else if(1 == limitSwitchValue)
		{
			mLimitSwitchValue = 1;
		}
	}
	/**
	 * 修改机顶盒家长控制开关值
	 * @param limitSwitchValue
	 */
	public void changeSTBLimitSwitchValue(int limitSwitchValue)
	{
		if(limitSwitchValue == 0)
		{
			miSTBLimitSwitchValue = 0;
		}
		else if(1 == limitSwitchValue)
		{
			miSTBLimitSwitchValue = 1;
		}
	}
	/**
	 * For a negative level this returns null. If the password is empty or the switch is 0, it
	 * returns UNLIMIT_UNBLOCKTITLE. Otherwise the two level masks are ANDed with level. Example:
	 * mLimitLevel=6, mBlocktitleLevel=4: level 2 gives LIMIT_UNBLOCKTITLE, level 4 gives
	 * LIMIT_BLOCKTITLE, level 1 gives UNLIMIT_UNBLOCKTITLE.
	 */
	public LimiteBlockTitleType isPrevueLimit(final int level)
	{
		LimiteBlockTitleType ilockType;
		if(level < 0)
			ilockType = null;
		else if(StringUtil.isEmptyString(mLimitPWD) || (mLimitSwitchValue == 0))
			ilockType = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		else
		{
			Boolean flagLimit = false;
			Boolean flagBlocktitle = false;
			// Any shared bit counts as a match, so a level with several bits set matches if only
			// one of them is in the mask; level 0 never matches.
			if((mLimitLevel & level) != 0)
			{
				flagLimit = true;
			}
			if((mBlocktitleLevel & level) != 0)
			{
				flagBlocktitle = true;
			}
			if(flagLimit){
				if(flagBlocktitle)
				{
					ilockType = LimiteBlockTitleType.LIMIT_BLOCKTITLE;
				}
				else
				{
					ilockType = LimiteBlockTitleType.LIMIT_UNBLOCKTITLE;
				}
			}
			else
			{
				if(flagBlocktitle)
				{
					ilockType = LimiteBlockTitleType.UNLIMIT_BLOCKTITLE;
				}
				else
				{
					ilockType = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
				}
			}
		}
		return ilockType;
	}
	/**
	 * 根据机顶盒级别和机顶盒强制阻断影片级别以及当前播放级别设置级别阻断
	 * @param level 当前播放级别
	 * @return
	 */
	public LimiteBlockTitleType isRTSPPrevueLimit(final int level)
	{
		LimiteBlockTitleType ilockType;
		// The same decision as isPrevueLimit, but it reads the STB password, switch and level
		// masks that UserPropertiesOptImpl fills.
		if(level < 0)
			ilockType = null;
		else if(StringUtil.isEmptyString(mstrSTBLimitPWD) || (miSTBLimitSwitchValue == 0))
			ilockType = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		else
		{
			Boolean flagLimit = false;
			Boolean flagBlocktitle = false;
			if((miSTBLimitLevel & level) != 0)
			{
				flagLimit = true;
			}
			if((miSTBBlocktitleLevel & level) != 0)
			{
				flagBlocktitle = true;
			}
			if(flagLimit){
				if(flagBlocktitle)
				{
					ilockType = LimiteBlockTitleType.LIMIT_BLOCKTITLE;
				}
				else
				{
					ilockType = LimiteBlockTitleType.LIMIT_UNBLOCKTITLE;
				}
			}
			else
			{
				if(flagBlocktitle)
				{
					ilockType = LimiteBlockTitleType.UNLIMIT_BLOCKTITLE;
				}
				else
				{
					ilockType = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
				}
			}
		}
		return ilockType;
	}

	/**
     * 根据不同消息号获取字段
     *@param msgCode 消息号
     */
    private List<String> getResultFields(int msgCode) {
        // For 7501 this returns the seven response field names the loader reads. For any other
        // code it returns an empty list.
        List<String> fields = new ArrayList<String>();

        switch (msgCode) {
            case 7501:
                fields.add("returncode");
                fields.add("errormsg");
                fields.add("limitpwd");
                fields.add("limitlevel");
                fields.add("orderpwd");
                fields.add("blocktitlelevel");
                fields.add("switchvalue");
                break;
            default:
                break;
        }

        return fields;
    }
    /**
     * Fills the STB field set from a response. Unlike UserPropertiesLoader, it neither updates
     * mUserPropTimeStamp nor calls the callback.
     */
    class UserPropertiesOptImpl extends UserPropertiesOpt  {
        public UserPropertiesOptImpl(final String strSTBUserCode)
        {
            super(strSTBUserCode);
        }
        @Override
        public void resetView() {
        }

        /**
         * 实现获取用户属性 时的界面刷新
         *
         * @param req 请求对象
         * @param rsp 应答对象
         */
        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            int iResultCode=rsp.getResultCode();
    		// It returns early only when the result code is nonzero and there is no data list at
    		// all. A nonzero code that comes with data is still parsed.
    		if(iResultCode!=0 && null == rsp.getResponseDataList())
    		{
    			return;
    		}
            try {
                
                // Every value is read from the first row. Any exception here, such as a missing
                // "blocktitlelevel", is caught by the outer handler, and the fields set later in
                // the block keep their old values.
                String strBlockTitleLevel = (String) rsp.getResponseDataList().get(0).get("blocktitlelevel");
                miSTBBlocktitleLevel = Integer.parseInt(strBlockTitleLevel);
                String strLimitLevel = (String) rsp.getResponseDataList().get(0).get("limitlevel");
                String strOrderSwitchValue = (String) rsp.getResponseDataList().get(0).get("switchvalue");
                
                if (strOrderSwitchValue == null || strOrderSwitchValue.length() == 0) {
                    //应答参数无此字段不需处理
                } else {
                    try {
                        miSTBOrderSwitchValue = Integer.parseInt(strOrderSwitchValue);
                        // toBinaryString gives the digits with bit 0 last, so the character at
                        // index length-8 is bit 7 and the one at index length-16 is bit 15.
                        String StrSwitch = Integer.toBinaryString(miSTBOrderSwitchValue);
                        int strLen = StrSwitch.length();
                        if(strLen >= 8)
                        {
                            // Example: switchvalue 33024 is "1000000100000000" (16 digits). Index
                            // 8 is '0', so the order switch becomes 0, and index 0 is '1', so the
                            // limit switch becomes 1.
                            miSTBOrderSwitchValue = Integer.valueOf(StrSwitch.substring(((strLen - 7) - 1), (strLen - 7)));
                        }
                        if(strLen >= 16)
                        {
                        	miSTBLimitSwitchValue = Integer.valueOf(StrSwitch.substring(((strLen - 15) - 1), (strLen - 15)));
                        }
                        
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                
                if (strOrderSwitchValue == null || strOrderSwitchValue.length() == 0) {
                    //应答参数无此字段不需处理
                } else {
                    try {
                    	miSTBLimitLevel = Integer.parseInt(strLimitLevel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                // Both passwords are copied even when they are absent from the row, in which case
                // the fields take whatever the response map gives for that key.
                mstrSTBLimitPWD = (String) rsp.getResponseDataList().get(0).get("limitpwd");
                mstrSTBOrderPWD = (String) rsp.getResponseDataList().get(0).get("orderpwd");
                
                LogEx.d("IPTVClientUserPropertiesManager", "get userporties ready,miSTBBlocktitleLevel=" + miSTBBlocktitleLevel + ";mLimitLevel=" + 
                    miSTBLimitLevel);
                
            } catch (Exception e) {
                LogEx.d(LOG_TAG,"try & catch error");
            }
            
        }
    }
    
    /**
     * 获取用户属性信息类，继承CommonDataLoader
     *
     *
     */
    private class UserPropertiesLoader extends CommonDataLoader {
    	/**
    	 * The one-argument constructor used by this class leaves this false, so getRequest adds no
    	 * "AccessMode" header.
    	 */
    	private boolean mbNeedAddHead = false;
        public UserPropertiesLoader(List<String> listResultFields) {
            super(listResultFields);
        }
        public UserPropertiesLoader(List<String> listResultFields, boolean bNeedAddHead) {
            super(listResultFields);
            mbNeedAddHead = bNeedAddHead;
        }
        /**
         * 获取用户属性请求参数
         *
         * @return 请求参数
         */
        @Override
        public BaseRequest getRequest() {
            BaseRequest req = new BaseRequest();
            String strSTBUserCode=(String) GlobalDataMgr.getInstance().getData("stbusercode");
            LogEx.d(LOG_TAG, "mstrSTBUserCode="+strSTBUserCode);
            if(mbNeedAddHead)
            {
            	req.addHeader("AccessMode", strSTBUserCode);
            }
            // The request is sent with message code 7500, and result code 50991006 is also treated
            // as a success besides the usual one.
            req.addOtherSuccessResultCode(50991006);
            req.setMsgCode(7500); 
            Map<String, String> map = req.getRequestParamsMap();
            if(mTimeStampManager == null ){
				mTimeStampManager = IPTVClientTimeStampManager.getInstance();
			}
            // The stored "userproperty" timestamp is sent to the server; when there is no
            // timestamp map, an empty string is sent instead.
            if( (mTimeStampManager != null) && (mTimeStampManager.getTimeStamp() != null)){
				map.put("timestamp", (String) mTimeStampManager.getTimeStamp().get("userproperty"));
			}else{
				map.put("timestamp", "");
			}
            LogEx.d(LOG_TAG, "begin get userportal data");
            return req;
        }

        /**
         * 实现获取用户属性 时的界面刷新
         *
         * @param req 请求对象
         * @param rsp 应答对象
         */
        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            LogEx.d(LOG_TAG, "rsp: " + rsp);
            // A failure is logged only when the code is nonzero and the data list is missing.
            // Otherwise the first row is parsed as in UserPropertiesOptImpl.showView.
            if ((rsp.getResultCode() != 0) && (null == rsp.getResponseDataList())) {
                LogEx.d(LOG_TAG, "get userinfo failed");
            } else {
                try {
                    
                    String strBlockTitleLevel = (String) rsp.getResponseDataList().get(0).get("blocktitlelevel");
                    mBlocktitleLevel = Integer.parseInt(strBlockTitleLevel);
                    String strLimitLevel = (String) rsp.getResponseDataList().get(0).get("limitlevel");
                    String strOrderSwitchValue = (String) rsp.getResponseDataList().get(0).get("switchvalue");
                    
                    if (strOrderSwitchValue == null || strOrderSwitchValue.length() == 0) {
                        //应答参数无此字段不需处理
                    } else {
                        try {
                            mOrderSwitchValue = Integer.parseInt(strOrderSwitchValue);
                            String StrSwitch = Integer.toBinaryString(mOrderSwitchValue);
                            int strLen = StrSwitch.length();
                            // Example: switchvalue 128 is "10000000" (8 digits), so index 0, which
                            // is bit 7, is '1' and the order switch becomes 1. For 100 ("1100100",
                            // 7 digits) the raw 100 is kept.
                            if(strLen >= 8)
                            {
                                mOrderSwitchValue = Integer.valueOf(StrSwitch.substring(((strLen - 7) - 1), (strLen - 7)));
                            }
                            if(strLen >= 16)
                            {
                                mLimitSwitchValue = Integer.valueOf(StrSwitch.substring(((strLen - 15) - 1), (strLen - 15)));
                            }
                            
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    // The limit level is parsed only when "switchvalue" is present. A failed parse
                    // is caught here and the previous mLimitLevel is kept.
                    if (strOrderSwitchValue == null || strOrderSwitchValue.length() == 0) {
                        //应答参数无此字段不需处理
                    } else {
                        try {
                            mLimitLevel = Integer.parseInt(strLimitLevel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    
                    mLimitPWD = (String) rsp.getResponseDataList().get(0).get("limitpwd");
                    mOrderPWD = (String) rsp.getResponseDataList().get(0).get("orderpwd");
                    // The timestamp is recorded only after all the fields above have parsed
                    // without an exception, so a broken response leads prepareData to load again
                    // next time.
                    if ((mTimeStampManager != null) && (mTimeStampManager.getTimeStamp() != null)) {
                    	mUserPropTimeStamp = (String) mTimeStampManager.getTimeStamp().get("userproperty");
                    }
                    
                    LogEx.d("IPTVClientUserPropertiesManager", "get userporties ready,mBlocktitleLevel=" + mBlocktitleLevel + ";mLimitLevel=" + 
                        mLimitLevel);
                    
                } catch (Exception e) {
                    LogEx.d(LOG_TAG,"try & catch error");
                }
            }
            // The callback runs for every response, whether it succeeded or failed, and passes the
            // server's result code and error message.
            if (mCallBack != null) {
                mCallBack.getDataReady(rsp.getResultCode(), rsp.getErrorMsg(), "IPTVClientUserPropertiesManager");
            }
        }
        
        
        /**
         * 界面回收方法
         */
        @Override
        public void resetView() { 
        }
        
    }

}
