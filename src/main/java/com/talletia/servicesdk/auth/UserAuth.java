/*
 * Checks whether the user may play a program by sending one message-4000 authorization request
 * built from the stored AuthReq. doAuth clears and starts the loader, and getRequest copies the
 * program, column, content type, definition, play flags and terminal flag into the request
 * parameters. showView sends result code 0 to the success callback as an AuthSuccRspInfo. Codes 5
 * and 98 go out as a list of Product entries, and any other code goes to the failure callback with
 * its error message.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.auth.bean.AuthReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAuth
{	
	private static final String LOG_TAG = "UserAuth";
	private DoAuthLoader mDoAuthLoader;
	private AuthSuccRspInfo mAuthSuccRspInfo;
	private AuthReq mAuthReq;
	private OnDoAuthReturnListener mOnDoAuthReturnListener = null;
	/**
	 * Created once per instance; each code 5 or 98 response appends to it, and nothing in this
	 * class clears it.
	 */
	private List<Product> mProductList;
	
	public UserAuth(AuthReq authReq)
	{
		mAuthReq = authReq;
		mDoAuthLoader = new DoAuthLoader(getRspFields());
		mProductList = new ArrayList<Product>();
		if (mDoAuthLoader != null)
		{
			mDoAuthLoader.clear();
		}
	}
	
	public void doAuth(OnDoAuthReturnListener listener)
	{
		// Clearing first drops the state an earlier doAuth call left in the loader.
		mDoAuthLoader.clear();
		mDoAuthLoader.load();
		// showView calls this listener without a null check on every non-null response, so it must
		// be set by the time the reply arrives.
		mOnDoAuthReturnListener = listener;
	}
	
	
	/**
	 * Field names read from each response row: the first row on success, every row when building
	 * the product list.
	 */
	public static List<String> getRspFields()
    {

        List<String> rspFields = new ArrayList<String>();
        rspFields.add("returncode");
        rspFields.add("authorizationid");
        rspFields.add("autocontinueoption");
        rspFields.add("balance");
        rspFields.add("billdate");
        rspFields.add("chargetype");
        rspFields.add("columncode");
        rspFields.add("contentcode");
        rspFields.add("effectivedate");
        rspFields.add("effecttime");
        rspFields.add("endtime");
        rspFields.add("errormsg");
        rspFields.add("expiredtime");
        rspFields.add("fee");
        rspFields.add("isfree");
        rspFields.add("limittimes");
        rspFields.add("listprice");
        rspFields.add("previewendtime");
        rspFields.add("previewstarttime");
        rspFields.add("productcode");
        rspFields.add("productdesc");
        rspFields.add("productname");
        rspFields.add("producttype");
        rspFields.add("prevuename");
        rspFields.add("purchasephone ");
        rspFields.add("purchasetype");
        rspFields.add("servicecode");
        rspFields.add("starttime");
        rspFields.add("terminalflags");
        rspFields.add("totalcount");
        rspFields.add("userscenetype");
        rspFields.add("rentalterm");
        rspFields.add("rentalunit");
        rspFields.add("reserve1");
        return rspFields;
    }
	
	public  class DoAuthLoader extends CommonDataLoader
	{
		public DoAuthLoader(List<String> listResultFields)
		{
			super(listResultFields);
		}
		
		@Override
		public BaseRequest getRequest()
		{
			LogEx.d(LOG_TAG, "DoAuthLoader start");
			BaseRequest req =  new BaseRequest();
			
			// Only the program code is checked; a null or empty one makes the request null, while
			// the other fields are sent as given.
			if(StringUtil.isEmptyString(mAuthReq.getProgramCode()))
			{
				LogEx.w(LOG_TAG, "ProgramCode is null");
				req = null;
			}
			else
			{
				req.setPageNum(1);	
				req.setMsgCode(4000);			
				Map<String,String> mapParams =req.getRequestParamsMap();
				if(mapParams != null){
					mapParams.clear();
					mapParams.put("programcode", mAuthReq.getProgramCode());
					mapParams.put("columncode", mAuthReq.getColumnCode());
					// The content type goes out as its integer value written in decimal.
					mapParams.put("contenttype", String.valueOf(mAuthReq.getContentType().getIntValue()));
					mapParams.put("definition", mAuthReq.getDefinition());
					mapParams.put("isplay", mAuthReq.getIsPlay());
					mapParams.put("playtime", mAuthReq.getPlayTime());
					mapParams.put("terminalflag", mAuthReq.getTerminalFlag());
				}				
			}			
			return req;			
		}
		
		@Override
		public void resetView()
		{
		}
		
		@Override
		public void showView(BaseRequest req, BaseResponse rsp)
		{
			// A null response triggers no callback at all.
			if( rsp != null){
				int iReturnCode = rsp.getResultCode();
				
				if(iReturnCode == 0)
				{
					// On success only the first row is used to build the authorization details.
					Map<String,Object> mapResult = rsp.getResponseDataList().get(0);
					mAuthSuccRspInfo = new AuthSuccRspInfo(mapResult);
					
					mOnDoAuthReturnListener.onDoAuthSuccReturn(mAuthSuccRspInfo);
				}
				else 
				{
					// Codes 5 and 98 carry the products that would grant access
					if ((iReturnCode == 5) || (iReturnCode == 98))
					{
						if(rsp.getResponseDataList().size() > 0){
							// Each response row becomes one product, in response order.
							for(int i=0; i<rsp.getResponseDataList().size(); i++){
								Map<String, Object> mapResult = rsp.getResponseDataList().get(i);
								Product product = new Product(mapResult);
								mProductList.add(product);
							}
							
						}
						mOnDoAuthReturnListener.onDoAuthNotPassProductListReturn(mProductList);
					}
					else
					{
						mOnDoAuthReturnListener.onDoAuthOtherFailReturn(iReturnCode, rsp.getErrorMsg());
					}
				}
			}
        }
    }
	
	public interface OnDoAuthReturnListener
	{	
		public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo);
		public void onDoAuthNotPassProductListReturn(List<Product> productList);
		public void onDoAuthOtherFailReturn(int returnCode,String errorMsg);
	}
}
