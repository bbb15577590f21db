/*
 * Requests a paged list of VoD entries for one series, keyed by column code and series program
 * code, and caches each parsed entry by position for display. A caller starts with
 * queryFirstPageList or queryAllList; each empties the VoD cache and the inner loader, then starts
 * loading. The loader builds message 1522 requests in getRequest(int) and turns the raw JSON reply
 * into a ResponseParseResult in onParseResult, which also records the total count. onUpdateResult
 * then stores each item as a VoD at its position. showVod passes a position and view holder to the
 * loader, whose showView override hands the cached VoD to the show listener.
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
import com.talletia.servicesdk.vod.bean.SeriesChildListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分集列表服务类
 * 
 */
public class SeriesChildList {

    /** Log标签 */
    private static final String LOG_TAG = "SeriesChildList";
    
    /** 分集列表对象 */
    private SeriesChildListReq seriesChildListReq = null;
    
    /** 服务器地址 */
    private String mstrUrl = "";
    
    /** 扩展字段 */
    private String ExtendFields = "";

    /** 分集列表结果回调接口 */
    private OnSeriesChildListReturnListener mOnSeriesChildListReturnListener = null;
    
    /** 分集绑定信息回调接口 */
    private OnSeriesChildShowListener mOnSeriesChildShowListener = null;
    
    /** 分集列表DataLoader */
    private SeriesChildListLoader mSeriesChildListLoader;

    /**
     * Parsed entries indexed by list position. On the first item update it is padded with mcount
     * null slots so an item can be set at any position, and each query call empties it again.
     */
    private List<VoD> mVodList;

    /**
     * Total item count from the last reply's totalcount field. It stays 0 until onParseResult
     * reads one, and it sets how many slots onUpdateResult pads mVodList with.
     */
    private int mcount;

    /**
     * 
     * 查询分集列表结果回调
     */
    public interface OnSeriesChildListReturnListener {
        /**
         * 回调原子能力查询结果
         *
         * @param iErrorCode 错误号
         * @param strErrorMsg 错误信息
         */
        public void onSeriesChildListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * 
     * 分集列表绑定信息回调
     */
    public interface OnSeriesChildShowListener {
        /**
         * 回调分集列表绑定内容
         * @param vod VoD对象
         * @param viewHolder ViewHolder对象 
         */
        public void onShowSeriesChild(VoD vod ,CommonViewHolder viewHolder);
    }
    
    
    /**
     * 构造函数
     * 
     */
    public SeriesChildList(SeriesChildListReq seriesChildListReq) {
        this.seriesChildListReq = seriesChildListReq;
        // Computed once per instance and sent unchanged as the extendfields parameter of every
        // request this loader builds.
        this.ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();
        mSeriesChildListLoader = new SeriesChildListLoader(VoD.getRspFields());
        // Raw mode is set before any query can run; onParseResult reads the reply text from the
        // RawData entry and parses it itself with VoD.analysisJson.
        mSeriesChildListLoader.clear();
        mSeriesChildListLoader.setRawMode(true);
       
    }
    /**
     * 首页展示
     * @param l 结构返回回调接口
     */
    public void queryFirstPageList(OnSeriesChildListReturnListener l){
        // Each query call replaces the result listener, so only the most recent caller is
        // notified.
        this.mOnSeriesChildListReturnListener = l;
        // Emptying the cache drops entries from an earlier query; the next item update pads the
        // list again using the count from the new reply.
        if (mVodList != null) {
            mVodList.clear(); 
        }
        
        mSeriesChildListLoader.clear();
        mSeriesChildListLoader.prepareFirstPageData();
    }
    
    /**
     * 查询全部数据
     * @param l 返回回调
     */
    public void queryAllList(OnSeriesChildListReturnListener l){
        this.mOnSeriesChildListReturnListener = l;
        if (mVodList != null) {
            mVodList.clear(); 
        }
        // Writes the page size into the shared request bean, which getRequest reads for both
        // recordNumPerPage and numperpage, so up to 500 items are asked for per page instead of
        // the default 15.
        seriesChildListReq.setNumperPage(500);
        mSeriesChildListLoader.clear();
        mSeriesChildListLoader.prepareAllData();
    }
    
    /**
     * 根据当前位置，取出VOD
     * @param iPosition 当前位置
     * @return 返回VoD对象
     */
    public VoD getVoD(int iPosition) {
        
        VoD vod = null;
        // Returns null for any position at or past the cached size, which includes every position
        // before the first item update.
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
    public void showVod(final int iPos , CommonViewHolder viewHolder,OnSeriesChildShowListener l) {
        // The show listener is stored before getData so that showView can reach it; a later
        // showVod call replaces it for all positions.
        this.mOnSeriesChildShowListener=l;
        mSeriesChildListLoader.getData(iPos, viewHolder);
    }
    
    /**
     * 列表的总个数 
     */
    public int getTotalCount() {
        // The count comes from the loader, not from mVodList, so it can differ from the number of
        // cached VoD objects.
        if(mSeriesChildListLoader == null){
            return 0;
        }
        return mSeriesChildListLoader.getCount();
    }
    
    /**
     * 取消回调函数
     */
    public void cancelCallBack() {
        // Both callbacks are null-checked where they are used, so after this call
        // onFirstPageDataReady and showView skip the caller's code.
        mOnSeriesChildListReturnListener = null;
        mOnSeriesChildShowListener = null;
    }
   
    /**
     * 组装第一页及以后页的请求参数及解析返回结果
     */
    public class SeriesChildListLoader extends CommonListDataLoader {

        /**
         * 构造函数
         * @param listResultFields 结果域
         */
        public SeriesChildListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            // Only the overload that takes a page number builds a request here; this one always
            // returns null.
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNum) {
            
            // Builds the 1522 request. Pages after the first are sent as iPageNum; the first page
            // comes from the bean's page number. Returns null when the bean or its column code is
            // missing.
            Map<String, String> mapParams;
            BaseRequest request = null;
            LogEx.d("CommonListDataLoader", "SeriesChildListLoader start");
            request = new BaseRequest();

            if(seriesChildListReq == null){
                LogEx.w("CommonListDataLoader", "seriesChildListReq is empty" );
                return null;
            }
            
            if(StringUtil.isEmptyString(seriesChildListReq.getColumnCode())){
                LogEx.w("CommonListDataLoader", "Columncode is empty" );
                return null;
            }
            
            // The bean's page size of 0 is treated as unset: for example, 0 gives recordNumPerPage
            // 15, and 40 gives 40. The same rule is repeated for numperpage below so the two
            // values stay equal.
            if(seriesChildListReq.getNumperPage() == 0){
                request.setRecordNumPerPage(15);//如果不设置，或者没数据，默认15个
            }else{
                request.setRecordNumPerPage(seriesChildListReq.getNumperPage());
            }
            
            request.setMsgCode(1522);
            // The request config is looked up by the message code as a string, and
            // SDKUtil.getNewUrl derives the server address from it. An empty address is only
            // logged, and the request is still returned with an empty ServerUrl.
            ClientRequest requestCofig = RequestConfigParser.getInstance().
                    getRequestCofig(String.valueOf(1522));
            mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(requestCofig);  
            if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
            }
            if(mapParams != null){
                // Clearing leaves only the parameters set below in the map of this fresh request.
                mapParams.clear();
                mapParams.put("ServerUrl",mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                
                mapParams.put("columncode", seriesChildListReq.getColumnCode());
                mapParams.put("extendfields", ExtendFields);
                
                mapParams.put("ischeck3Sbookmark", seriesChildListReq.getIsCheck3SBookMark());
                
                mapParams.put("ischeck3Sfavorite", seriesChildListReq.getIsCheck3SFavorite());
                
                mapParams.put("ischeckbookmark", seriesChildListReq.getIsCheckBookMark());
                
                mapParams.put("ischeckfavorite", seriesChildListReq.getIsCheckFavorite());
                
                mapParams.put("ischecklock", seriesChildListReq.getIsCheckLock());
                
                mapParams.put("isfilterratingid", seriesChildListReq.getIsFilterRatingId());
                
                mapParams.put("ispurchase", seriesChildListReq.getIsPurchase());
                
                mapParams.put("isquerystarrating", seriesChildListReq.getIsQueryStarRating());
                
                mapParams.put("mediaservices", seriesChildListReq.getMediaServices());
                
                if(seriesChildListReq.getNumperPage() == 0){
                    mapParams.put("numperpage", String.valueOf(15));//如果不设置，或者没数据，默认15个
                }else{
                    mapParams.put("numperpage", String.valueOf(seriesChildListReq.getNumperPage()));
                }
                
                // For example, iPageNum 3 sends "3"; iPageNum 1 with an empty bean pageNo sends
                // "1", and with bean pageNo "2" sends "2".
                if(iPageNum > 1){
                    mapParams.put("pageno", String.valueOf(iPageNum));
                }else if(StringUtil.isEmptyString(seriesChildListReq.getPageNo())){
                    mapParams.put("pageno", "1");
                }else{
                    mapParams.put("pageno", seriesChildListReq.getPageNo());
                }
                
                
                mapParams.put("seriesprogramcode", seriesChildListReq.getSeriesProgramCode());
            }
            return request;
        }
        
        

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // Only the error code and message are passed on; the items themselves are read through
            // getVoD or showVod.
            if (mOnSeriesChildListReturnListener != null) {
                mOnSeriesChildListReturnListener.onSeriesChildListReturn(iErrorCode ,
                        strErrorMsg);
            }
        }


        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            // A null result is only logged; a VoD is still built from it and stored below.
            if(mapResult == null){
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            
           
            // The list is padded only while it is empty. For example, with mcount 20 it gets 20
            // null slots, then the item for iItemPos 4 replaces slot 4. If mcount is still 0, the
            // list stays empty and the item is not cached.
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
           
            
            // The base class is always called, whether or not the item was cached here.
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            // The overload without a position adds nothing to the base behaviour.
            super.onUpdateResult(mapResult);
        }

        @Override
        public void resetView(CommonViewHolder cvh) {
        }

        @Override
        public void showView(CommonViewHolder cvh, Map<String, Object> rsp) {
           
            // The position comes from the view holder. A slot that is still null, because its item
            // has not arrived yet, or a missing listener skips the callback.
            if(mVodList.size() > cvh.m_iPosition)
            {
                VoD vod = mVodList.get(cvh.m_iPosition);
                if(vod != null && mOnSeriesChildShowListener != null){
                    mOnSeriesChildShowListener.onShowSeriesChild(vod, cvh);
                }
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }
            
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            // There are three outcomes. A null map gives an error result from
            // UIErrCode.getErrCode(1522, 4). An empty RawData makes the method return null instead
            // of a result. Otherwise the JSON is parsed.
            LogEx.d("CommonListDataLoader", "mapResult=" + mapResult);
            ResponseParseResult rpr = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                rpr.setResultCode(UIErrCode.getErrCode(1522, 4));
                rpr.setErrorMsg("null == mapResult or null == result");
            } else {
                String strResponseJson = (String)mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    rpr = null;
                } else {
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    // analysisJson fills returnMap with one map per item and returns the header
                    // map holding returncode, errormsg and totalcount; a null header is treated as
                    // a parse error below.
                    Map<String, Object> mapResultCode = VoD.analysisJson(
                            strResponseJson, returnMap);
                    if (mapResultCode != null) {
                        try {
                            int returnCode = (Integer) mapResultCode.get("returncode");
                            String errMsgString = (String) mapResultCode.get("errormsg");
                            // mcount is updated before the return code is checked, so even a reply
                            // that reports failure sets how many slots the next padding creates.
                            mcount=Integer.parseInt((String)mapResultCode.get("totalcount"));
                            rpr.setResultCode(returnCode);
                            rpr.setErrorMsg(errMsgString);
                            rpr.setCount(mcount);
                            
                            // For example, returnCode 0 with totalcount "12" attaches the item
                            // maps and count 12. A non-zero code carries the count and message but
                            // no items.
                            if (returnCode == 0) {
                                // 0 表示成功
                                rpr.setResults(returnMap);
                            }
                            
                        } catch (Exception e) {
                            LogEx.w("CommonListDataLoader", "parse result exception");
                            e.printStackTrace();
                        }
                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.toString());
                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.size());
                    } else {
                        LogEx.d("CommonListDataLoader", "mapResultCode is null. parse error.");
                        rpr.setResultCode(UIErrCode.getErrCode(1522, 4));
                        rpr.setErrorMsg("parse data exception");
                    }
                }
            }
            return rpr;
        }
    }
}
