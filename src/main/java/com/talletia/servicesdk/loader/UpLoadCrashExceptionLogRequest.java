/*
 * Uploads one crash or exception record as a JSON POST for message code 1430 to the address in the
 * portal property Log_Server_Address. The callers fill the eleven descriptive fields through the
 * setters before the request is built, because getRequest reads them at that moment. onParseResult
 * reads the RawData reply and keeps only its returncode. showView passes the raw response to the
 * CallBack, if one was set. Use getRspFields as the result field list so that RawData is available
 * to onParseResult.
 */
package com.talletia.servicesdk.loader;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.servicesdk.comm.ClientErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传请求
 */
public class UpLoadCrashExceptionLogRequest extends CommonDataLoader {
   /**
    * Instance field whose value is the class's simple name, "UpLoadCrashExceptionLogRequest".
    */
   private final String LOG_TAG = UpLoadCrashExceptionLogRequest.class.getSimpleName();

   /**
    * These fields go into the JSON body under keys of the same lowercase names. org.json drops a
    * key whose value is null, so unset fields are left out of the body rather than sent as null.
    */
   private String terminaltype;
   private String appname;
   private String manufacturer;
   private String model;
   private String osversion;
   private String appversion;
   private String username;
   private String errorcode;
   private String errordesc;
   private String createtime;
   private String fileurl;
   /**
    * Optional listener: showView does nothing while it is null.
    */
   private CallBack callBack;

   public UpLoadCrashExceptionLogRequest(List<String> listResultFields) {
      super(listResultFields);
   }

   /**
    * Builds a fresh request with a UTF-8 charset header, message code 1430, the target address,
    * POST as the method, and the JSON body in requestData.
    */
   @Override
   public BaseRequest getRequest() {
      BaseRequest request = new BaseRequest();
      Map<String, String> mHeaderMap = request.getHeaderMap();
      // 设置协议栈http post发送的头字段
      if (null != mHeaderMap) {
         // The header map is cleared so charset is the only header set here.
         mHeaderMap.clear();
         // 设置传送数据的字符集
         mHeaderMap.put("charset", "UTF-8");
      }
      request.setMsgCode(1430);
      Map<String, String> mapParams = request.getRequestParamsMap();
      if (mapParams != null) {
         mapParams.clear();
         // The address comes straight from the portal property each time a request is built.
         mapParams.put("requestIP", AccessLocalInfo
               .getPortalPropertyValueDirectly("Log_Server_Address"));
         mapParams.put("requestMethod", "POST");
         JSONObject jsonObject = new JSONObject();
         try {
            jsonObject.put("terminaltype", terminaltype);
            jsonObject.put("appname", appname);
            jsonObject.put("manufacturer", manufacturer);
            jsonObject.put("model", model);
            jsonObject.put("osversion", osversion);
            jsonObject.put("appversion", appversion);
            jsonObject.put("username", username);
            jsonObject.put("errorcode", errorcode);
            jsonObject.put("errordesc", errordesc);
            jsonObject.put("createtime", createtime);
            jsonObject.put("fileurl", fileurl);
         } catch (JSONException e) {
            // On a JSONException the keys put so far stay in the object, and that partial body is
            // still sent.
            e.printStackTrace();
         }
         // The body is passed as JSON text, not as separate parameters.
         mapParams.put("requestData", jsonObject.toString());
      }
      return request;
   }

   /**
    * Returns a new list holding only RawData, the one field onParseResult reads.
    */
   public static List<String> getRspFields() {
      List<String> rspFields = new ArrayList<String>();
      rspFields.add("RawData");
      return rspFields;
   }

   @Override
   public void resetView() {

   }

   /**
    * A null map gives ClientErrorCode.getErrCode(1430, 2) plus a message, and empty RawData
    * returns null. Parsable JSON with a returncode gives result code 0 and one map. JSON that
    * fails to parse, or has no returncode, gives getErrCode(1430, 4) with no message.
    */
   @Override
   public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
      ResponseParseResult result = new ResponseParseResult();
      if (null == mapResult) {
         LogEx.w(LOG_TAG, "null == mapResult");
         result.setResultCode(ClientErrorCode.getErrCode(1430, 2));
         result.setErrorMsg("null == mapResult or null == result");
      }
      else {
         String strResponseJson = (String) mapResult.get("RawData");
         if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "null == strResponseJson");
            result = null;
         }
         else {
            try {
               JSONObject jsb = new JSONObject(strResponseJson);
               // 解析返回值
               List<Map<String, Object>> listRsp = new ArrayList<Map<String, Object>>();
               Map<String, Object> mapRsp = new HashMap<String, Object>();
               // returncode is copied as whatever type the JSON holds, without conversion; jsb.get
               // throws JSONException when the key is absent.
               mapRsp.put("returncode", jsb.get("returncode"));
               listRsp.add(mapRsp);
               // 解析正确后，设置正确的CODE
               result.setResultCode(0);
               result.setResults(listRsp);
            } catch (JSONException e) {
               e.printStackTrace();
               result.setResultCode(ClientErrorCode.getErrCode(1430, 4));
            }
         }
      }
      return result;
   }

   /**
    * @Description: 更新界面
    */
   @Override
   public void showView(BaseRequest req, BaseResponse rsp) {
      // Forwards the response unchanged; the request argument is not used.
      if (null != callBack) {
         callBack.uploadCrashExceptionLogCallback(rsp);
      }
   }

   /**
    * @return the terminaltype
    */
   public String getTerminaltype() {
      return terminaltype;
   }

   /**
    * @param terminaltype the terminaltype to set
    */
   public void setTerminaltype(String terminaltype) {
      this.terminaltype = terminaltype;
   }

   /**
    * @return the appname
    */
   public String getAppname() {
      return appname;
   }

   /**
    * @param appname the appname to set
    */
   public void setAppname(String appname) {
      this.appname = appname;
   }

   /**
    * @return the manufacturer
    */
   public String getManufacturer() {
      return manufacturer;
   }

   /**
    * @param manufacturer the manufacturer to set
    */
   public void setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
   }

   /**
    * @return the model
    */
   public String getModel() {
      return model;
   }

   /**
    * @param model the model to set
    */
   public void setModel(String model) {
      this.model = model;
   }

   /**
    * @return the osversion
    */
   public String getOsversion() {
      return osversion;
   }

   /**
    * @param osversion the osversion to set
    */
   public void setOsversion(String osversion) {
      this.osversion = osversion;
   }

   /**
    * @return the appVersion
    */
   public String getAppVersion() {
      // The appVersion accessors read and write the field appversion, which is sent under the key
      // "appversion".
      return appversion;
   }

   /**
    * @param appversion the appVersion to set
    */
   public void setAppVersion(String appversion) {
      this.appversion = appversion;
   }

   /**
    * @return the username
    */
   public String getUsername() {
      return username;
   }

   /**
    * @param username the username to set
    */
   public void setUsername(String username) {
      this.username = username;
   }

   /**
    * @return the errorcode
    */
   public String getErrorcode() {
      return errorcode;
   }

   /**
    * @param errorcode the errorcode to set
    */
   public void setErrorcode(String errorcode) {
      this.errorcode = errorcode;
   }

   /**
    * @return the errordesc
    */
   public String getErrordesc() {
      return errordesc;
   }

   /**
    * @param errordesc the errordesc to set
    */
   public void setErrordesc(String errordesc) {
      this.errordesc = errordesc;
   }

   /**
    * @return the createtime
    */
   public String getCreatetime() {
      return createtime;
   }

   /**
    * @param createtime the createtime to set
    */
   public void setCreatetime(String createtime) {
      this.createtime = createtime;
   }

   /**
    * @return the FileURL
    */
   public String getFileURL() {
      // The FileURL accessors read and write the field fileurl, which is sent under the key
      // "fileurl".
      return fileurl;
   }

   /**
    * @param fileurl the fileURL to set
    */
   public void setFileURL(String fileurl) {
      this.fileurl = fileurl;
   }

   /**
    * @param callBack the callBack to set
    */
   public void setCallBack(CallBack callBack) {
      this.callBack = callBack;
   }

   /** 回调 */
   public interface CallBack {
      /**
       * Receives the BaseResponse exactly as showView got it.
       */
      public void uploadCrashExceptionLogCallback(BaseResponse rsp);
   }
}
