/*
 * Requests a paged list of VoD entries for one series, keyed by column code plus a sort type, and
 * caches each parsed entry by position for display. queryFirstPageList or queryAllList clears the
 * VoD cache and the inner loader, then starts loading. The loader builds message 1520 requests in
 * getRequest(int) and parses the raw JSON reply in onParseResult, which records the total count.
 * onUpdateResult stores each item as a VoD at its position. showVod hands a position to the
 * loader, whose showView override passes the cached VoD to the show listener.
 */
package com.talletia.servicesdk.vod;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.vod.bean.SeriesHeadListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分集列表服务类
 * 
 */
public class SeriesHeadList {

    /** Log标签 */
    private static final String LOG_TAG = "SeriesHeadList";
    
    /** 分集列表对象 */
    private SeriesHeadListReq seriesHeadListReq = null;
    
    /** 服务器地址 */
    private String mstrUrl = "";
    
    /** 扩展字段 */
    private String ExtendFields = "";

    /** 分集列表结果回调接口 */
    private OnSeriesHeadListReturnListener mOnSeriesHeadListReturnListener = null;
    
    /** 分集绑定信息回调接口 */
    private OnSeriesHeadShowListener mOnSeriesHeadShowListener = null;
    
    /** 分集列表DataLoader */
    private SeriesHeadListLoader mSeriesHeadListLoader;

    /**
     * VoD entries by list position. They are padded with mcount nulls on the first item update and
     * emptied by each query call.
     */
    private List<VoD> mVodList;

    /**
     * Total from the last reply's totalcount. It stays 0 until onParseResult reads one, and it
     * sizes the padding of mVodList.
     */
    private int mcount;

    /**
     * 
     * 查询分集列表结果回调
     */
    public interface OnSeriesHeadListReturnListener {
        /**
         * 回调原子能力查询结果
         *
         * @param iErrorCode 错误号
         * @param strErrorMsg 错误信息
         */
        public void onSeriesHeadListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * 
     * 分集列表绑定信息回调
     */
    public interface OnSeriesHeadShowListener {
        /**
         * 回调分集列表绑定内容
         * @param vod VoD对象
         * @param viewHolder ViewHolder对象 
         */
       public void onShowSeriesHead(VoD vod ,CommonViewHolder viewHolder);
    }
    
    
    /**
     * 构造函数
     * 
     */
    public SeriesHeadList(SeriesHeadListReq seriesHeadListReq) {
        this.seriesHeadListReq = seriesHeadListReq;
        // Built once here and reused as the extendfields parameter on every request.
        this.ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();
        mSeriesHeadListLoader = new SeriesHeadListLoader(VoD.getRspFields());
        // onParseResult takes the reply text from the RawData entry and parses it with
        // VoD.analysisJson; raw mode is set before any query starts.
        mSeriesHeadListLoader.clear();
        mSeriesHeadListLoader.setRawMode(true);
       
    }
    /**
     * 首页展示
     * @param l 返回回调函数
     */
    public void queryFirstPageList(OnSeriesHeadListReturnListener l){
        // The latest caller's listener replaces any earlier one.
        this.mOnSeriesHeadListReturnListener = l;
        // Emptying the cache removes entries from an earlier query; padding is redone from the new
        // reply's total on the next item update.
        if (mVodList != null) {
            mVodList.clear(); 
        }
        
        mSeriesHeadListLoader.clear();
        mSeriesHeadListLoader.prepareFirstPageData();
    }
    
    /**
     * 查询全部数据
     * @param l 返回回调
     */
    public void queryAllList(OnSeriesHeadListReturnListener l){
        this.mOnSeriesHeadListReturnListener = l;
        if (mVodList != null) {
            mVodList.clear(); 
        }
        // The page size is written into the shared request bean, and getRequest reads it each time
        // it builds a request. Because no default applies here, a bean left at 0 sends 0 unless
        // this method has run.
        seriesHeadListReq.setNumperPage(500);
        mSeriesHeadListLoader.clear();
        mSeriesHeadListLoader.prepareAllData();
    }
    
    /**
     * 根据当前位置，取出VOD
     * @param iPosition 当前位置
     * @return 返回VoD对象
     */
    public VoD getVoD(int iPosition) {
        
        VoD vod = null;
        // Null is returned for positions at or past the cached size, so before any item arrives
        // every lookup gives null.
        if(iPosition < mVodList.size()){
            vod = mVodList.get(iPosition);
        }else{
            LogEx.w(LOG_TAG, "mVodList is null");
        }
        return vod;
    }
    
    /**
     * 绑定列表内容
     * @param iPos 当前位置
     * @param viewHolder ViewHolder对象
     * @param l 绑定结果回调接口
     */
    public void showVod(final int iPos , CommonViewHolder viewHolder,OnSeriesHeadShowListener l) {
        // showView reads this listener, so it must be set before getData; each call replaces it
        // for all positions.
        this.mOnSeriesHeadShowListener=l;
       mSeriesHeadListLoader.getData(iPos, viewHolder);
    }
    
    /**
     * 列表的总个数 
     */
    public int getTotalCount() {
        // The loader's count is returned rather than mVodList's size, and the two can differ.
        if(mSeriesHeadListLoader == null){
            return 0;
        }
        return mSeriesHeadListLoader.getCount();
    }
    
    /**
     * 取消回调函数
     */
    public void cancelCallBack() {
        // onFirstPageDataReady and showView null-check these fields, so after this call they no
        // longer reach the caller.
        mOnSeriesHeadListReturnListener = null;
        mOnSeriesHeadShowListener = null;
    }
   
    /**
     * 组装第一页及以后页的请求参数及解析返回结果
     */
    public class SeriesHeadListLoader extends CommonListDataLoader {

        /**
         * 构造函数
         * @param listResultFields 结果域
         */
        public SeriesHeadListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            // This overload always returns null; requests are built only by the page-numbered one.
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNum) {
            
            // Builds the 1520 request from the bean. It returns null when the bean or its column
            // code is missing. Page size and page number are copied as they stand, so iPageNum
            // does not change the page asked for.
            Map<String, String> mapParams;
            BaseRequest request = null;
            LogEx.d("CommonListDataLoader", "SeriesHeadListLoader start");
            request = new BaseRequest();

            if(seriesHeadListReq == null){
                LogEx.w("CommonListDataLoader", "seriesHeadListReq is empty" );
                return null;
            }
            
            if(StringUtil.isEmptyString(seriesHeadListReq.getColumnCode())){
                LogEx.w("CommonListDataLoader", "Columncode is empty" );
                return null;
            }
            
            // The page size is used as-is: for example, 0 gives recordNumPerPage 0 and numperpage
            // "0", and after queryAllList both become 500.
            request.setRecordNumPerPage(seriesHeadListReq.getNumperPage());
            request.setMsgCode(1520);
            // The config is found by the message code as a string, and SDKUtil.getNewUrl derives
            // the server address from it. An empty address is only logged, and the request still
            // goes out with an empty ServerUrl.
            ClientRequest requestCofig = RequestConfigParser.getInstance().
                    getRequestCofig(String.valueOf(1520));
            mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(requestCofig);  
            if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
            }
            if(mapParams != null){
                // After clearing, the map of this new request holds only the parameters put below.
                mapParams.clear();
                mapParams.put("ServerUrl",mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                
                mapParams.put("columncode", seriesHeadListReq.getColumnCode());
                mapParams.put("extendfields", ExtendFields);
                
                mapParams.put("ischeck3Sbookmark", seriesHeadListReq.getIsCheck3SBookMark());
                
                mapParams.put("ischeck3Sfavorite", seriesHeadListReq.getIsCheck3SFavorite());
                
                mapParams.put("ischeckbookmark", seriesHeadListReq.getIsCheckBookMark());
                
                mapParams.put("ischeckfavorite", seriesHeadListReq.getIsCheckFavorite());
                
                mapParams.put("ischecklock", seriesHeadListReq.getIsCheckLock());
                
                mapParams.put("isfilterratingid", seriesHeadListReq.getIsFilterRatingId());
                
                mapParams.put("ispurchase", seriesHeadListReq.getIsPurchase());
                
                mapParams.put("isquerystarrating", seriesHeadListReq.getIsQueryStarRating());
                
                mapParams.put("mediaservices", seriesHeadListReq.getMediaServices());
                
                mapParams.put("numperpage", String.valueOf(seriesHeadListReq.getNumperPage()));
                
                // The page number always comes from the bean, so every call sends the same pageno
                // whatever iPageNum is; an empty bean value is sent as it is.
                mapParams.put("pageno", seriesHeadListReq.getPageNo());
               
                // Unlike the series child request, this one also carries the bean's sort type.
                mapParams.put("sorttype", seriesHeadListReq.getSortType());
            }
            return request;
        }
        
        

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // Only the code and message reach the listener; items are read later through getVoD or
            // showVod.
            if (mOnSeriesHeadListReturnListener != null) {
                mOnSeriesHeadListReturnListener.onSeriesHeadListReturn(iErrorCode ,
                        strErrorMsg);
            }
        }


        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            // A null map is logged but still turned into a VoD and stored.
            if(mapResult == null){
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            
           
            // Padding happens only while the list is empty. For example, mcount 8 creates 8 null
            // slots, and item 2 then fills slot 2. With mcount 0 nothing is added and the item is
            // not cached.
            if(mVodList.size() <= 0){
                    for(int i = 0;i < mcount;i++)
                    {
                        mVodList.add(null);
                    }
            }
            VoD vod = new VoD(mapResult);
            if(mVodList.size() > 0){
                mVodList.set(iItemPos, vod);
            }else{
                LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
            }
           
            
            // The base class receives every item, cached here or not.
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            // This overload only delegates to the base class.
            super.onUpdateResult(mapResult);
        }

        @Override
        public void resetView(CommonViewHolder cvh) {
        }

        @Override
        public void showView(CommonViewHolder cvh, Map<String, Object> rsp) {
           
            // A slot that is still null, or a missing listener, means no callback for that view
            // holder's position.
            if(mVodList.size() > cvh.m_iPosition)
            {
                VoD vod = mVodList.get(cvh.m_iPosition);
                if(vod != null && mOnSeriesHeadShowListener != null){
                    mOnSeriesHeadShowListener.onShowSeriesHead(vod, cvh);
                }
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0");
            }
            
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            // A null map yields the error code from UIErrCode.getErrCode(1520, 4). An empty
            // RawData makes the method return null. Any other reply is parsed from JSON.
            LogEx.d("CommonListDataLoader", "mapResult=" + mapResult);
            ResponseParseResult rpr = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                rpr.setResultCode(UIErrCode.getErrCode(1520, 4));
                rpr.setErrorMsg("null == mapResult or null == result");
            } else {
                String strResponseJson = (String)mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    rpr = null;
                } else {
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    // The item maps are written into returnMap, and the returned map holds
                    // returncode, errormsg and totalcount; null means the JSON could not be read.
                    Map<String, Object> mapResultCode = VoD.analysisJson(
                            strResponseJson, returnMap);
                    if (mapResultCode != null) {
                        try {
                            // "returncode" must be an Integer and "totalcount" a numeric String.
                            // On failure the exception is logged and rpr reports a parse error,
                            // with no results.
                            int returnCode = (Integer) mapResultCode.get("returncode");
                            String errMsgString = (String) mapResultCode.get("errormsg");
                            // mcount changes even when the reply reports failure, which affects
                            // the next padding of mVodList.
                            mcount=Integer.parseInt((String)mapResultCode.get("totalcount"));
                            rpr.setResultCode(returnCode);
                            rpr.setErrorMsg(errMsgString);
                            rpr.setCount(mcount);
                            
                            // For example, returnCode 0 with totalcount "5" attaches the items and
                            // count 5. A non-zero code keeps the count and message but attaches no
                            // items.
                            if (returnCode == 0) {
                                // 0 表示成功
                                rpr.setResults(returnMap);
                            }
                            
                        } catch (Exception e) {
                            LogEx.w("CommonListDataLoader", "parse result exception");
                            e.printStackTrace();
                            rpr.setResultCode(UIErrCode.getErrCode(1520, 4));
                            rpr.setErrorMsg("parse data exception");
                        }
                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.toString());
                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.size());
                    } else {
                        LogEx.d("CommonListDataLoader", "mapResultCode is null. parse error.");
                        rpr.setResultCode(UIErrCode.getErrCode(1520, 4));
                        rpr.setErrorMsg("parse data exception");
                    }
                }
            }
            return rpr;
        }
    }
}
