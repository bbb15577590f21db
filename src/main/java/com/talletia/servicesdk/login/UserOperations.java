/*
 * Wraps user-account server calls (password change and reset, auth code, registration, set-top-box
 * naming and listing, language, parental level, switch values, device unbind) in CommonDataLoader
 * subclasses. Each loader builds a BaseRequest with a message code and a parameter map, then hands
 * the response's result code and error message to a caller-supplied listener. Instance methods
 * store the listener in a field and start a fresh inner loader whose showView reads that field, so
 * each field only remembers the latest caller. Static methods instead subclass a loader from the
 * loader package anonymously and capture the listener directly.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.PasswordType;
import com.talletia.servicesdk.consttype.SwitchType;
import com.talletia.servicesdk.loader.GetAuthCode;
import com.talletia.servicesdk.loader.GetUnbindDeviceLoader;
import com.talletia.servicesdk.loader.ModifyPsdByDividePlat;
import com.talletia.servicesdk.loader.RegisterUserByIMP;
import com.talletia.servicesdk.loader.ResetPasswordByBMS;
import com.talletia.servicesdk.util.GetTransactionID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserOperations {

	private final static String LOG_TAG = "UserOperations";
	// 修改用户等级

	public interface OnChangeUserLevelReturnListener {
		public void onChangeUserLevelReturn(String resultCode, String errorMsg);
	}

	/**
	 * Set by chargeUserLevel before its loader starts and read by ModigyUserLevelLoader.showView.
	 * A second call made before the first response arrives replaces the listener that will receive
	 * the first result.
	 */
	private OnChangeUserLevelReturnListener mChangeUserLevelReturnListener;

	// //////END修改用户等级

	// 修改用户设置信息
	public interface OnChangeUserSwitchReturnListener {
		public void onChangeUserSwitchReturn(String resultCode, String errorMsg);
	}

	/**
	 * Set by chargeUserSwitch and read by ModigySwitchValueLoader.showView; it is shared by all
	 * switch requests made through this instance.
	 */
	private OnChangeUserSwitchReturnListener mChangeUserSwitchReturnListener;

	// //////END修改用户设置信息

	// 修改密码
	public interface OnChangePasswordReturnListener {
		public void onChangePasswordReturn(String resultCode, String errorMsg);
	}

	/**
	 * Read by ModifyPasswordLoader.showView when the response arrives; chargePassword assigns it
	 * after calling load().
	 */
	private OnChangePasswordReturnListener mChangePasswordReturnListener;
	
	/**
	 * The password type enum is turned into its int code here, so a null PwdType throws before any
	 * request is built. Only returncode and errormsg are asked for in the response.
	 */
	public void chargePassword(String UserID, String OldPwd, String NewPwd, PasswordType PwdType,
			OnChangePasswordReturnListener listener) {
		mModifyPasswordLoader = new ModifyPasswordLoader(UserID, OldPwd,
				NewPwd, PwdType.getIntValue(), getResultFieldList());
		mModifyPasswordLoader.clear();
		mModifyPasswordLoader.load();

		mChangePasswordReturnListener = listener;
	}

	private ModifyPasswordLoader mModifyPasswordLoader;
	
	/**
	 * Builds a message-code 8000 request carrying the user id, the old and new passwords and the
	 * password type. It reports back through the outer mChangePasswordReturnListener field.
	 */
	public class ModifyPasswordLoader extends CommonDataLoader {

		private String mstrUserID = "";
		private String mstrOldPwd = "";
		private String mstrNewPwd = "";
		private int miPwdType = -1;

		public ModifyPasswordLoader(String strUserID, String strOldPwd,
				String strNewPwd, int iPwdType, List<String> listResultFields) {
			super(listResultFields);
			mstrUserID = strUserID;
			mstrOldPwd = strOldPwd;
			mstrNewPwd = strNewPwd;
			miPwdType = iPwdType;
		}

		@Override
		public BaseRequest getRequest() {
			LogEx.d(LOG_TAG, "getRequest start!!!");
			BaseRequest req = new BaseRequest();

			req.setMsgCode(8000);

			// 取map
			Map<String, String> map = req.getRequestParamsMap();
			if (map != null) {
				map.clear();

				// 用于包含密码的信息；

				if (null != mstrUserID && !StringUtil.isEmptyString(mstrUserID)) {
					map.put("userid", mstrUserID);
				}

				map.put("oldpassword", mstrOldPwd);

				map.put("newpassword", mstrNewPwd);

				// The type travels as a decimal string, e.g. an int code of 1 becomes "1".
				map.put("passwordtype", String.valueOf(miPwdType));
			}
			LogEx.d(LOG_TAG, "getRequest end,req=" + req);
			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			LogEx.d(LOG_TAG, req + " , " + rsp);
			// The int result code is sent to the listener as text, e.g. 0 becomes "0". Neither rsp
			// nor the listener field is null-checked here, unlike the anonymous loaders below.
			mChangePasswordReturnListener.onChangePasswordReturn(
					String.valueOf(rsp.getResultCode()), rsp.getErrorMsg());
		}

		@Override
		public void resetView() {

		}

	}

	// //////END修改密码

	//经过BMS修改密码
	public interface OnChangePsdByBMSReturnListener {
		public void onChangePsdByBMSReturn(int resultCode, String errorMsg);
	}

	/**
	 * The caller supplies the transaction id. The anonymous subclass reports the int result code
	 * directly, and when the response is null it only logs, so the listener is never called.
	 */
	public void changePasswordByBMS(String transactionid, String userid, String oldpassword, String newpassword, final OnChangePsdByBMSReturnListener listener) {
		ModifyPsdByDividePlat modifyPsdByDividePlat = new ModifyPsdByDividePlat(transactionid, userid, oldpassword, newpassword) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				if (rsp == null) {
					LogEx.w(LOG_TAG, "changePasswordByBMS rsp is null");
				} else {
					listener.onChangePsdByBMSReturn(rsp.getResultCode(), rsp.getErrorMsg());
				}
			}
		};
		// Raw mode is set on every loader-package request in this class except the unbind loader.
		modifyPsdByDividePlat.setRawMode(true);
		modifyPsdByDividePlat.load();
	}

	//////////end 经过BMS修改密码

	//重置密码
	public interface OnResetPasswordReturnListener{
		public void onResetPasswordReturn(int resultCode, String errorMsg);
	}
	/**
	 * Static, so it touches no instance fields. The transaction id comes from the GetTransactionID
	 * singleton, seeded with selfAddValue. A null response is logged and produces no callback.
	 */
	public static void resetPassword(int selfAddValue, String userid, String code, String newpassword, final OnResetPasswordReturnListener listener){
		ResetPasswordByBMS resetPasswordByBMS = new ResetPasswordByBMS(GetTransactionID.getInstance().getTransaction(selfAddValue),userid,code,newpassword) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				if(rsp==null){
					LogEx.w(LOG_TAG, "ResetPasswordByBMS rsp is null");
				}else{
					listener.onResetPasswordReturn(rsp.getResultCode(),rsp.getErrorMsg());
				}

			}
		};
		resetPasswordByBMS.setRawMode(true);
		resetPasswordByBMS.load();
	}
	//////////////////////重置密码end

	//获取验证码
	public interface OnGetAuthCodeReturnListener{
		public void onGetAuthCodeReturn(int resultCode,String errorMsg);
	}
	/**
	 * Requests an auth code for the user and terminal. A null response is logged, and the listener
	 * is not called.
	 */
	public static void getAuthCode(String userid, String terminal, final OnGetAuthCodeReturnListener listener){
		GetAuthCode getAuthCode = new GetAuthCode(userid,terminal) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				if(rsp==null){
					LogEx.w(LOG_TAG, "GetAuthCode rsp is null");
				}else {
					listener.onGetAuthCodeReturn(rsp.getResultCode(),rsp.getErrorMsg());
				}
			}
		};
		getAuthCode.setRawMode(true);
		getAuthCode.load();
	}
	////////////////////获取验证码end

	//用户注册
	public interface OnRegisterUserReturnListener{
		public void onRegisterUserReturn(int resultCode, String errorMsg);
	}
	/**
	 * The eight strings are passed positionally to RegisterUserByIMP, so their order must match
	 * that constructor. This is the only static call here that invokes both clear() and
	 * setRawMode() before load().
	 */
	public static void registerUser(String ottuserid, String customername, String email, String mobileNo, String CNIC, String cityCode, String password, String authcode, final OnRegisterUserReturnListener listener){
		RegisterUserByIMP registerUserByIMP = new RegisterUserByIMP(ottuserid, customername, email, mobileNo, CNIC, cityCode, password, authcode) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				if(rsp==null){
					LogEx.w(LOG_TAG, "registerUser rsp is null");
				}else{
					listener.onRegisterUserReturn(rsp.getResultCode(),rsp.getErrorMsg());
				}

			}
		};
		registerUserByIMP.clear();
		registerUserByIMP.setRawMode(true);
		registerUserByIMP.load();
	}
	//////////////end用户注册

	// 修改机顶盒名称

	public class UpdateSTBNameLoader extends CommonDataLoader {

		private String mSTBName;
		private String mSTBMac;

		public UpdateSTBNameLoader(String STBName, String STBMac,
				List<String> listResultFields) {
			super(listResultFields);
			mSTBName = STBName;
			mSTBMac = STBMac;
		}

		@Override
		public BaseRequest getRequest() {
			LogEx.d(LOG_TAG, "getRequest start!!!");
			BaseRequest req = new BaseRequest();

			req.setMsgCode(8006);

			// 取map
			Map<String, String> map = req.getRequestParamsMap();
			if (map != null) {
				map.clear();

				map.put("stbname", mSTBName);

				map.put("stbmac", mSTBMac);
			}

			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			LogEx.d(LOG_TAG, req + " , " + rsp);
			mUpdateSTBNameReturnListener.onUpdateSTBNameReturn(
					String.valueOf(rsp.getResultCode()), rsp.getErrorMsg());
		}

		@Override
		public void resetView() {

		}

	}

	public interface OnUpdateSTBNameReturnListener {
		public void onUpdateSTBNameReturn(String resultCode, String errorMsg);
	}

	private OnUpdateSTBNameReturnListener mUpdateSTBNameReturnListener;
	private UpdateSTBNameLoader mUpdateSTBNameLoader;
	
	/**
	 * The listener is stored before the loader is created and loaded, so showView finds it set
	 * even if the response comes back during load().
	 */
	public void updateSTBName(String STBName, String STBMac,OnUpdateSTBNameReturnListener listener) {
		mUpdateSTBNameReturnListener = listener;
		mUpdateSTBNameLoader = new UpdateSTBNameLoader(STBName,STBMac,getResultFieldList());
		mUpdateSTBNameLoader.clear();
		mUpdateSTBNameLoader.load();
	}

	// 修改用户语言类型

    public class SetUserLanguageLoader extends CommonDataLoader {

		/**
		 * Shadows the outer LOG_TAG, so this loader's logs are tagged "LanguageTypeSetOpt".
		 */
		private static final String LOG_TAG = "LanguageTypeSetOpt";
		
		private String mStrLanguageType = "";
		
		public SetUserLanguageLoader(String strLanguageType,
				List<String> listResultFields) {
			super(listResultFields);
			mStrLanguageType = strLanguageType;
		}

		@Override
		public BaseRequest getRequest() {
			BaseRequest req = new BaseRequest();
        	
			req.setMsgCode(1410);

			// 取map
			Map<String, String> map = req.getRequestParamsMap();

			map.put("requestID", Integer.toString(1411));
			map.put("languagetype", mStrLanguageType);

			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {

			LogEx.d(LOG_TAG, req + " , " + rsp);
			
			int iResultCode = rsp.getResultCode();
			String strErrorMsg = rsp.getErrorMsg();

			mSetUserLanguageReturnListener.onUserLanguageReturn(String.valueOf(iResultCode), strErrorMsg);
		}

		@Override
		public void resetView() {

		}

	}
	
	// 修改用户语言类型侦听
	public interface OnSetUserLanguageReturnListener {
		public void onUserLanguageReturn(String resultCode, String errorMsg);
	}

	private OnSetUserLanguageReturnListener mSetUserLanguageReturnListener;
	
	private SetUserLanguageLoader mSetUserLanguageLoader;

	/**
	 * Stores the listener, then creates, clears and loads a new loader. Each call replaces the
	 * loader and listener held by the previous call.
	 */
	public void setUserLanguage(String LanguageType, OnSetUserLanguageReturnListener listener) {
		mSetUserLanguageReturnListener = listener;

		mSetUserLanguageLoader = new SetUserLanguageLoader(LanguageType, getResultFieldList());
		mSetUserLanguageLoader.clear();
		mSetUserLanguageLoader.load();
	}

    // ///////END 修改用户语言类型

    public class ModigyUserLevelLoader extends CommonDataLoader {

    	private int miLimitLevel = 0;
    	private int miBlockTitleLevel = 0;
    	private String mstrPwd = "";
    	
    	/**
    	 * The second parameter has the same name as a field, which is why the constructor assigns
    	 * it through this.
    	 */
    	public ModigyUserLevelLoader(int iLimitLevel, int miBlockTitleLevel,
				String strPwd, List<String> listResultFields) {
    		super(listResultFields);
			miLimitLevel = iLimitLevel;
			this.miBlockTitleLevel = miBlockTitleLevel;
			mstrPwd = strPwd;
		}

		@Override
		public BaseRequest getRequest() {
			LogEx.d(LOG_TAG, "getRequest start!!!");
			BaseRequest req = new BaseRequest();

			req.setMsgCode(8002);

			// 取map
			Map<String, String> map = req.getRequestParamsMap();
			if (map != null) {
				map.clear();

				// 用于包含密码的信息；
				map.put("limitlevel", String.valueOf(miLimitLevel));

				map.put("blocktitlelevel", String.valueOf(miBlockTitleLevel));

				map.put("password", mstrPwd);
			}

			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			LogEx.d(LOG_TAG, req + " , " + rsp);
			mChangeUserLevelReturnListener.onChangeUserLevelReturn(
					String.valueOf(rsp.getResultCode()), rsp.getErrorMsg());
		}

		@Override
		public void resetView() {

		}

	}

	private ModigyUserLevelLoader mModigyUserLevelLoader;
	
	/**
	 * Stores the listener before loading, then replaces any earlier loader kept in
	 * mModigyUserLevelLoader.
	 */
	public void chargeUserLevel(int LimitLevel, int BlockTitleLevel, String Pwd,
			OnChangeUserLevelReturnListener listener) {
		mChangeUserLevelReturnListener = listener;
		mModigyUserLevelLoader = new ModigyUserLevelLoader(LimitLevel, BlockTitleLevel, Pwd, getResultFieldList());
		mModigyUserLevelLoader.clear();
		mModigyUserLevelLoader.load();
	}

	// //////END修改用户等级
    
    public class ModigySwitchValueLoader extends CommonDataLoader {

    	private String mstrNewSwitchValue = "";
    	private int miSwitchType = -1;
    	private String mstrPwd = "";
    	
    	public ModigySwitchValueLoader(String strPwd,String strNewSwitchValue, int iSwitchType,
    			List<String> listResultFields) {
    		super(listResultFields);
    		mstrNewSwitchValue = strNewSwitchValue;
    		miSwitchType = iSwitchType;
    		mstrPwd = strPwd;
    	}
    	
		@Override
		public BaseRequest getRequest() {
			LogEx.d(LOG_TAG, "getRequest start!!!");
			BaseRequest req = new BaseRequest();

			req.setMsgCode(8008);

			// 取map
			Map<String, String> map = req.getRequestParamsMap();
			if (map != null) {
				map.clear();

				// 用于包含密码的信息；
				map.put("password", mstrPwd);

				map.put("switchvalue", mstrNewSwitchValue);

				map.put("switchtype", String.valueOf(miSwitchType));
			}

			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			LogEx.d(LOG_TAG, req + " , " + rsp);
			mChangeUserSwitchReturnListener.onChangeUserSwitchReturn(
					String.valueOf(rsp.getResultCode()), rsp.getErrorMsg());
		}

		@Override
		public void resetView() {

		}

	}

	private ModigySwitchValueLoader mModigySwitchValueLoader;
	
	/**
	 * The enum is converted with getIntValue, so a null switchType throws. Unlike the other
	 * instance methods, this one calls load() without clear() first.
	 */
	public void chargeUserSwitch(String Pwd, String SwitchValue, SwitchType switchType,
			OnChangeUserSwitchReturnListener listener) {
		mChangeUserSwitchReturnListener = listener;
		mModigySwitchValueLoader = new ModigySwitchValueLoader(Pwd,SwitchValue,switchType.getIntValue(), getResultFieldList());
		mModigySwitchValueLoader.load();
	}
	
	
	// 获取STB列表
	public interface OnGetSTBListReturnListener {
		public void onSTBListReturn(final String resultCode, final String errorMsg, final List<STBInfo> stbList);
	}

	private OnGetSTBListReturnListener mOnGetSTBListReturnListener;

	
	/**
	 * 获取所有机顶盒
	 */

    private GetSTBListLoader mGetSTBListLoader;
	/**
	 * Created lazily and then reused. Every listener receives this same list object, and each
	 * getSTBList call empties it, including any list an earlier listener still holds.
	 */
	private ArrayList<STBInfo> mSTBList;
    
	/**
	 * The list is emptied before load(), so results from a previous call never mix with the new
	 * ones. The rows are added in GetSTBListLoader.onUpdateRsp.
	 */
	public void getSTBList(OnGetSTBListReturnListener listener) {
		mOnGetSTBListReturnListener = listener;
		mGetSTBListLoader = new GetSTBListLoader(getSTBListFields());
		if(mSTBList == null){
			mSTBList = new ArrayList<STBInfo>();
		}
		mSTBList.clear();
		mGetSTBListLoader.clear();
		mGetSTBListLoader.load();
	}

	/**
	 * Returns a new list on each call, holding only the two status fields that most requests in
	 * this class need.
	 */
	private List<String> getResultFieldList() {
		LogEx.d(LOG_TAG, "getResultFieldList start!!!");
		List<String> resultFields = new ArrayList<String>();
		resultFields.add("returncode");
		resultFields.add("errormsg");
		return resultFields;
	}
	
	/**
	 * Sends message code 8004 with no parameters. It turns each response row into an STBInfo
	 * appended to the outer mSTBList, and showView passes that list to the listener.
	 */
	public class GetSTBListLoader extends CommonDataLoader {

		public GetSTBListLoader(List<String> listResultFields) {
			super(listResultFields);

		}

		@Override
		public BaseRequest getRequest() {
			BaseRequest req = new BaseRequest();

			req.setMsgCode(8004);

			return req;
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			LogEx.d(LOG_TAG, req + " , " + rsp);
			mOnGetSTBListReturnListener.onSTBListReturn(String.valueOf(rsp.getResultCode()), rsp.getErrorMsg(), mSTBList);
		}

		@Override
		public void resetView() {

		}

		/**
		 * The superclass handler runs first, then the rows are converted. Missing keys become "",
		 * e.g. the row {stbname: "Living", stbid: 7} yields name "Living", id "7", mac "" and user
		 * code "".
		 */
		@Override
		public void onUpdateRsp(BaseResponse rsp) {
			super.onUpdateRsp(rsp);
			// An empty row list only logs a warning; mSTBList stays empty because getSTBList
			// already cleared it.
			if (rsp.getResponseDataList().size() <= 0) {
				// 业务错误
				LogEx.w(LOG_TAG, "STB List data is null");
			} else {
				// 业务正确
				LogEx.i(LOG_TAG, "get STB List success");
				List<Map<String, Object>> rspDatalist = rsp.getResponseDataList();
				int lengthList = rspDatalist.size();
				for (int i = 0; i < lengthList; i++) {
					Map<String, Object> mapData = rspDatalist.get(i);
					STBInfo stbInfo = new STBInfo();
					if (mapData != null) {
						String stbname = "";
						String stbmac = "";
						String stbid = "";
						String stbcode = "";
						Object objStbName = mapData.get("stbname");
						if (objStbName != null) {
							stbname = objStbName.toString();
						}
						Object objStbMac = mapData.get("stbmac");
						if (objStbMac != null) {
							stbmac = objStbMac.toString();
						}
						Object objStbId = mapData.get("stbid");
						if (objStbId != null) {
							stbid = objStbId.toString();
						}
						Object objStbcode = mapData.get("stbusercode");
						if(objStbcode != null){
							stbcode = objStbcode.toString();
						}
						stbInfo.setSTBMAC(stbmac);
						stbInfo.setSTBName(stbname);
						stbInfo.setSTBID(stbid);
						stbInfo.setSTBUserCode(stbcode);
						mSTBList.add(stbInfo);
					}else {
						LogEx.w(LOG_TAG, "mapData is null");
					}

				}
			}
		}

	}
	
	// //////END获取STB列表
    
    private List<String> getSTBListFields() {
		// Asks for the four box fields read in onUpdateRsp on top of the two status fields. The
		// log text repeats the one used in getResultFieldList.
		LogEx.d(LOG_TAG, "getResultFieldList start!!!");
		List<String> resultFields = new ArrayList<String>();
		resultFields.add("returncode");
		resultFields.add("errormsg");
		resultFields.add("stbid");
		resultFields.add("stbmac");
		resultFields.add("stbname");
		resultFields.add("stbusercode");
		return resultFields;
	}
	
	private static OnUnbindDeviceReturnListener mOnUnbindDeviceReturnListener;
	public interface OnUnbindDeviceReturnListener {
		public void OnUnbindDeviceReturn(int resultCode, String errorMsg);
	}
	/**
	 * Stores the listener in the static field but calls the captured parameter in showView. It
	 * calls clear() and then load() without raw mode. A null response is only logged.
	 */
	public static void doUnbindDevices(String deviceid, final OnUnbindDeviceReturnListener listener) {
		mOnUnbindDeviceReturnListener = listener;
		GetUnbindDeviceLoader getUnbindDeviceLoader = new GetUnbindDeviceLoader(deviceid) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				if (rsp != null) {
					listener.OnUnbindDeviceReturn(rsp.getResultCode(),rsp.getErrorMsg());
				} else {
					LogEx.w(LOG_TAG, "rsp is null");
				}
			}

		};
		getUnbindDeviceLoader.clear();
		getUnbindDeviceLoader.load();
	}

}
