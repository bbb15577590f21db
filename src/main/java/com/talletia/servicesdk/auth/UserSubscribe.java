/*
 * Sends a subscription request built from a SubscribeReq, keeps the fields of the reply, and
 * offers a static call to cancel automatic renewal of a product. doSubscribe clears and starts the
 * inner DoSubscribLoader. Its getRequest reads the request bean, and its showView copies the first
 * reply row into this object's fields through subscribeMapToBean before passing the result code to
 * the listener. The getters return those copied values, which stay null until a reply with data
 * arrives. cancelContinueOrder builds a CancelContinueOrder from a generated transaction id, the
 * configured SP id and a timestamp, and reports its result to the listener it is given.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ConfigMgr;
import com.talletia.servicesdk.auth.bean.SubscribeReq;
import com.talletia.servicesdk.loader.CancelContinueOrder;
import com.talletia.servicesdk.util.GetTransactionID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 订购信息
 */
public class UserSubscribe {
    
    private static final String LOG_TAG = "UserSubscribe";

    /**
     * Read every time getRequest runs, so changes made to the bean before doSubscribe go into the
     * request.
     */
    private SubscribeReq mSubscribeReq;
    
    private String ServiceCode;                     //订购业务代码
    private String ProductCode;                     //产品代码
    private String UserToken;                     //用户订购用户Token
    /**
     * Filled from the balance field of the reply.
     */
    private String Balance;
    /**
     * Filled from the fee field of the reply.
     */
    private String Fee;
    private String PurchaseType;                    //订购渠道
    private String AuthorizationId;                 //权限标识
    private String ExpiredTime;                     //权限限制
    private String StartTime;                     //包期的开始时间
    private String EndTime;                     //包期的截止时间
    private String SpId;                     //SPID
    private String TransactionId;                     //消息流水号（交易标识）
    private DoSubscribLoader mDoSubscribLoader;   
    /**
     * Read in DoSubscribLoader.showView; cancelCallBack sets it back to null so the result is not
     * reported.
     */
    private OnDoSubscribeReturnListener mOnDoSubscribeReturnListener;
    
    public interface OnDoSubscribeReturnListener{
        void onDoSubscribeReturn(int iErrorCode, String strErrorMsg);
    }
         
    public interface OnCancelOrderReturnListener{
        void onCancelOrderReturn(int iErrorCode, String strErrorMsg);
    }

    public UserSubscribe(SubscribeReq subscribeReq){
        mSubscribeReq = subscribeReq;
        mDoSubscribLoader = new DoSubscribLoader(getRspFields());
    }
    public void doSubscribe(OnDoSubscribeReturnListener onDoSubscribeReturnListener){
        mDoSubscribLoader.clear();
        mDoSubscribLoader.load();
        // Stored in the field that showView reads when the reply comes back.
        mOnDoSubscribeReturnListener = onDoSubscribeReturnListener;
    }
    
    /**
     * Static, so it needs no UserSubscribe instance. selfAddValue is passed to GetTransactionID to
     * form the transaction id. The listener is called without a null check when a non-null reply
     * arrives, so it must be non-null.
     */
    public static void cancelContinueOrder(int selfAddValue, final String userID, final String productID, final OnCancelOrderReturnListener listener){
    	// The pattern gives a 14-digit timestamp of the current local time: four-digit year, then
    	// two digits each for month, day, hour, minute and second.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String timeStamp = formatter.format(curDate);
        // The SP id comes from the TransactionSp configuration property.
        String spid = ConfigMgr.readPropertie("TransactionSp");
        
		CancelContinueOrder mCancelContinueOrder = new CancelContinueOrder(GetTransactionID.getInstance().getTransaction(selfAddValue),spid,userID,productID,timeStamp) 
		{
        	@Override
        	public void showView(BaseRequest request, BaseResponse rsp) {
        		// A null reply is only logged, and the listener is not called in that case.
        		if(rsp==null){
        			LogEx.w(LOG_TAG,"cancelContinueOrder rsp is null");
        		}else {
        			listener.onCancelOrderReturn(rsp.getResultCode(), rsp.getErrorMsg());
				}
        	}	    	    	  	
	    };
	    mCancelContinueOrder.setRawMode(true);	    
	    mCancelContinueOrder.load();  
    }
    
    public void cancelCallBack(){
    	mOnDoSubscribeReturnListener = null;
    }

    /***
     * 将成功返回的信息填入SubBean
     * @param mapResult 返回信息Map
     */
    private void subscribeMapToBean(Map<String, Object> mapResult){
        // A null map only logs, so every field keeps the value from any earlier reply.
        if(mapResult==null){
            LogEx.w(LOG_TAG,"mapResult is null");
        }else{
            // Each value is converted with StringUtil.getStringFromObject before it is stored.
            setAuthorizationId(StringUtil.getStringFromObject(mapResult.get("authorizationid")));
            setBalance(StringUtil.getStringFromObject(mapResult.get("balance")));
            setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
            setExpiredTime(StringUtil.getStringFromObject(mapResult.get("expiredtime")));
            setFee(StringUtil.getStringFromObject(mapResult.get("fee")));
            setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
            setPurchaseType(StringUtil.getStringFromObject(mapResult.get("purchasetype")));
            setServiceCode(StringUtil.getStringFromObject(mapResult.get("servicecode")));
            setSpId(StringUtil.getStringFromObject(mapResult.get("spid")));
            setStartTime(StringUtil.getStringFromObject(mapResult.get("starttime")));
            setTransactionId(StringUtil.getStringFromObject(mapResult.get("transactionid")));
            setUserToken(StringUtil.getStringFromObject(mapResult.get("usertoken")));
        }
    }
    
    /**
     * 获取返回结果字段
     * @return 返回结果的字段列表List<String>
     */
    public static List<String> getRspFields(){
        // Besides the fields copied into this object, the list also asks for returncode and
        // errormsg.
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("returncode");
        rspFields.add("authorizationid");
        rspFields.add("balance");
        rspFields.add("endtime");
        rspFields.add("errormsg");
        rspFields.add("expiredtime");
        rspFields.add("fee");
        rspFields.add("productcode");
        rspFields.add("purchasetype");
        rspFields.add("spid");
        rspFields.add("servicecode");
        rspFields.add("starttime");
        rspFields.add("transactionid");
        rspFields.add("usertoken");
        return rspFields;
    }
    
    /**
     * DoSubscribLoader类定义
     * 订购动作的载入类，并在回调中处理UI
     */
    public class DoSubscribLoader extends CommonDataLoader{

        public DoSubscribLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public void resetView() {}

        @Override
        public BaseRequest getRequest() {
        	LogEx.d(LOG_TAG,"DoSubscribLoader start");
            BaseRequest baseRequest = new BaseRequest();
            //校验参数，当参数不合法时，返回null
            if(StringUtil.isEmptyString(mSubscribeReq.getProductCode())){
                LogEx.w(LOG_TAG,"ProductCode is null");
                baseRequest = null;
            }else{
                // The request asks for a single page.
                baseRequest.setPageNum(1);
                baseRequest.setMsgCode(4002);
                Map<String, String> mapParams =  baseRequest.getRequestParamsMap();
                if (mapParams != null) {
                    mapParams.clear();
                    // Each enum-valued field is sent as its integer value, so getPurchaseType,
                    // getAction and getContentType must return non-null.
                    mapParams.put("purchasetype", String.valueOf(mSubscribeReq.getPurchaseType().getIntValue()));
                    mapParams.put("action", String.valueOf(mSubscribeReq.getAction().getIntValue()));
                    mapParams.put("billdate", mSubscribeReq.getBillDate());
                    mapParams.put("columncode", mSubscribeReq.getColumnCode());
                    mapParams.put("contentcode", mSubscribeReq.getContentCode());
                    mapParams.put("contenttype", String.valueOf(mSubscribeReq.getContentType().getIntValue()));
                    mapParams.put("definition", mSubscribeReq.getDefinition());
                    // The auto-continue flag is sent as its String.valueOf text.
                    mapParams.put("isautocontinue", String.valueOf(mSubscribeReq.getIsAutoContinue()));
                    mapParams.put("ordertime", mSubscribeReq.getOrderTime());
                    mapParams.put("productcode", mSubscribeReq.getProductCode());
                }
            }
            return baseRequest;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseRequest request, BaseResponse rsp) {
        		if(rsp==null){
        			LogEx.w(LOG_TAG,"DoSubscribLoader rsp is null");
        			return;
        		}
        		List<?> dataList = rsp.getResponseDataList();
        		//无返回数据时不填充订购信息，但仍回调结果码
        		Map<String, Object> mapResult = (dataList == null || dataList.isEmpty()) ? null : (Map<String, Object>) dataList.get(0);
                // Only the first row of the reply is used; any further rows are ignored.
                subscribeMapToBean(mapResult);
                if(mOnDoSubscribeReturnListener!=null)
                	mOnDoSubscribeReturnListener.onDoSubscribeReturn(rsp.getResultCode(),rsp.getErrorMsg());
        }
    }

    /**
     * Each setter is called from subscribeMapToBean and overwrites its field on every reply with
     * data; each getter returns the last stored value.
     */
    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getSpId() {
        return SpId;
    }

    public void setSpId(String spId) {
        SpId = spId;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        PurchaseType = purchaseType;
    }

    public String getAuthorizationId() {
        return AuthorizationId;
    }

    public void setAuthorizationId(String authorizationId) {
        AuthorizationId = authorizationId;
    }

    public String getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        ExpiredTime = expiredTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
