/*
 * Manages a remote karaoke play queue: fetching its items into a position-indexed list, and
 * adding, deleting or moving entries to the top. Fetches go through one long-lived
 * GetKaraokeLoader. Its onParseResult turns the JSON reply into row maps and pads karaokeList with
 * null slots, and onUpdateResult later fills each slot with a Karaoke. showKaraoke registers a
 * per-position listener, which showView calls once that slot holds an item. Add, delete and top
 * each build a fresh CommonDataLoader per call and pass the reply's result code and message to
 * their own callback. getKaraokePL or getALLKaraokePL must run first for getKaraokePLCount,
 * getSingleKaraokeFrPL and showKaraoke to return data.
 */
package com.talletia.servicesdk.karaoke;

import android.util.SparseArray;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.karaoke.bean.AddKaraoke2PLReq;
import com.talletia.servicesdk.karaoke.bean.DelKaraokeFrPLReq;
import com.talletia.servicesdk.karaoke.bean.GetKaraokePLReq;
import com.talletia.servicesdk.karaoke.bean.Karaoke;
import com.talletia.servicesdk.karaoke.bean.TopKaraokeInPLReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaraokePlayList {
    /**
     * All four tags resolve to the same class simple name, so log lines from every operation share
     * one tag.
     */
    private final static String LOGTAG_GET = KaraokePlayList.class.getSimpleName();
    private final static String LOGTAG_ADD = KaraokePlayList.class.getSimpleName();
    private final static String LOGTAG_DEL = KaraokePlayList.class.getSimpleName();
    private final static String LOGTAG_TOP = KaraokePlayList.class.getSimpleName();

    /**
     * The four return callbacks share one signature: a result code and an error message taken from
     * the reply, or from the parse result when listing.
     */
    public interface OnGetReturnCallback {
        void onReturn(int returnCode, String errorMsg);
    }
    public interface OnAddReturnCallback {
        void onReturn(int returnCode, String errorMsg);
    }
    public interface OnDelReturnCallback {
        void onReturn(int returnCode, String errorMsg);
    }
    public interface OnTopReturnCallback {
        void onReturn(int returnCode, String errorMsg);
    }

    /**
     * Called from GetKaraokeLoader.showView only when the slot for the holder's position is
     * non-null and a listener was registered for that position.
     */
    public interface OnShowKaraokeListener {
        void onShow(Karaoke karaoke, CommonViewHolder viewHolder);
    }

    /**
     * Indexed by server item position. onParseResult appends null placeholders and onUpdateResult
     * replaces them, so a slot may stay null until its page is loaded.
     */
    List<Karaoke> karaokeList = new ArrayList<Karaoke>();

    /**
     * A field initializer, so it runs before the constructor body; the same loader instance is
     * reused for every list fetch.
     */
    GetKaraokeLoader getLoader = new GetKaraokeLoader(getListResultFieldList());

    public KaraokePlayList() {
        // onParseResult reads the reply as a string under the RawData key and parses the JSON
        // itself, instead of relying on the field list.
        getLoader.setRawMode(true);
    }

    /**
     * Comes from the loader's count (totalcount from the reply), not karaokeList.size(), which the
     * padding in onParseResult can make larger.
     */
    public int getKaraokePLCount() {
        return getLoader.getCount();
    }

    /**
     * Returns null both for an out-of-range pos (the exception is only logged) and for a slot
     * whose page has not been loaded yet.
     */
    public Karaoke getSingleKaraokeFrPL(int pos) {
        Karaoke item = null;
        try {
            item = karaokeList.get(pos);
        }
        catch (IndexOutOfBoundsException e) {
            LogEx.exception(e);
        }
        return item;
    }

    /**
     * The listener is stored before getData so that showView can find it; calling again for the
     * same pos replaces the earlier listener.
     */
    public void showKaraoke(int pos, CommonViewHolder viewHolder, OnShowKaraokeListener onListener) {
        getLoader.setShowListener(pos, onListener);
        getLoader.getData(pos, viewHolder);
    }

    /**
     * Items, loader cache and listeners are cleared before the new request is set, so entries from
     * a previously fetched queue cannot show. The callback fires from onFirstPageDataReady.
     */
    public void getKaraokePL(GetKaraokePLReq getReq, OnGetReturnCallback onReturnCallback) {
        karaokeList.clear();
        getLoader.clear();
        getLoader.clearShowListener();
        getLoader.setParam(getReq);
        getLoader.setCallback(onReturnCallback);
        getLoader.prepareFirstPageData();
    }

    public void getALLKaraokePL(GetKaraokePLReq getReq, OnGetReturnCallback onReturnCallback) {
        karaokeList.clear();
        // Overwrites the page size on the caller's own request object, so reusing getReq later
        // keeps 500.
        getReq.setNumperpage(500);
        getLoader.clear();
        getLoader.clearShowListener();
        getLoader.setParam(getReq);
        getLoader.setCallback(onReturnCallback);
        getLoader.prepareAllData();
    }

    /**
     * Each call gets its own loader, so overlapping operations share no param or callback.
     * karaokeList is not updated; the list must be fetched again to see the change.
     */
    public void addKaraoke2PL(AddKaraoke2PLReq addReq, OnAddReturnCallback onReturnCallback) {
        AddKaraokeLoader addLoader = new AddKaraokeLoader(addReq, onReturnCallback, getOpResultFieldList());
        addLoader.load();
    }

    public void delKaraokeFrPL(DelKaraokeFrPLReq delReq, OnDelReturnCallback onReturnCallback) {
        DelKaraokeLoader delLoader = new DelKaraokeLoader(delReq, onReturnCallback, getOpResultFieldList());
        delLoader.load();
    }

    public void topKaraokeInPL(TopKaraokeInPLReq topReq, OnTopReturnCallback onReturnCallback) {
        TopKaraokeLoader topLoader = new TopKaraokeLoader(topReq, onReturnCallback, getOpResultFieldList());
        topLoader.load();
    }

    /**
     * Field names handed to the list loader: totalcount plus the eight item fields that
     * onParseResult extracts and onUpdateResult reads.
     */
    private List<String> getListResultFieldList() {
        List<String> listFields = new ArrayList<String>();
        listFields.add("totalcount");
        listFields.add("itemid");
        listFields.add("columncode");
        listFields.add("programcode");
        listFields.add("programname");
        listFields.add("actor");
        listFields.add("genre");
        listFields.add("elapsedtime");
        listFields.add("url");
        return listFields;
    }

    private List<String> getOpResultFieldList() {
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }

    /**
     * One-shot loader for adding an entry; it lives only for the call in addKaraoke2PL.
     */
    class AddKaraokeLoader extends CommonDataLoader {
        AddKaraoke2PLReq param;
        OnAddReturnCallback callback;

        public AddKaraokeLoader(AddKaraoke2PLReq param, OnAddReturnCallback callback, List<String> listResultFields) {
            super(listResultFields);
            this.param = param;
            this.callback = callback;
        }

        @Override
        public BaseRequest getRequest() {
            // Returning null when param is missing leaves the loader without a request to send.
            BaseRequest req = new BaseRequest();
            req.setMsgCode(9502);

            Map<String, String> mapParams = req.getRequestParamsMap();
            if (param == null) {
                LogEx.w(LOGTAG_ADD, "Req params is null");
                req = null;
            }
            else if (mapParams != null) {
                // Cleared first so only the four add fields are sent; a null getter value is put
                // into the map as is.
                mapParams.clear();
                mapParams.put("columncode", param.getColumncode());
                mapParams.put("programcode", param.getProgramcode());
                mapParams.put("programname", param.getProgramname());
                mapParams.put("queueid", param.getQueueid());
            }

            return req;
        }

        @Override
        public void resetView() {
        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            // No callback fires when the reply is null, so the caller gets no notice in that case.
            if (rsp != null && callback != null) {
                callback.onReturn(rsp.getResultCode(), rsp.getErrorMsg());
            }
        }
    }

    /**
     * Same shape as AddKaraokeLoader but sends three fields, without programname.
     */
    class DelKaraokeLoader extends CommonDataLoader {
        DelKaraokeFrPLReq param;
        OnDelReturnCallback callback;

        public DelKaraokeLoader(DelKaraokeFrPLReq param, OnDelReturnCallback callback, List<String> listResultFields) {
            super(listResultFields);
            this.param = param;
            this.callback = callback;
        }

        @Override
        public BaseRequest getRequest() {
            BaseRequest req = new BaseRequest();
            req.setMsgCode(9504);

            Map<String, String> mapParams = req.getRequestParamsMap();
            // A null param yields a null request, which is logged under the shared tag.
            if (param == null) {
                LogEx.w(LOGTAG_DEL, "Req params is null");
                req = null;
            }
            else if (mapParams != null) {
                mapParams.clear();
                mapParams.put("columncode", param.getColumncode());
                mapParams.put("programcode", param.getProgramcode());
                mapParams.put("queueid", param.getQueueid());
            }

            return req;
        }

        @Override
        public void resetView() {
        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            // The result code and message are forwarded unchanged, and only for a non-null reply.
            if (rsp != null && callback != null) {
                callback.onReturn(rsp.getResultCode(), rsp.getErrorMsg());
            }
        }
    }

    /**
     * Same shape again, but the request carries only programcode and queueid.
     */
    class TopKaraokeLoader extends CommonDataLoader {
        TopKaraokeInPLReq param;
        OnTopReturnCallback callback;

        public TopKaraokeLoader(TopKaraokeInPLReq param, OnTopReturnCallback callback, List<String> listResultFields) {
            super(listResultFields);
            this.param = param;
            this.callback = callback;
        }

        @Override
        public BaseRequest getRequest() {
            BaseRequest req = new BaseRequest();
            req.setMsgCode(9506);

            Map<String, String> mapParams = req.getRequestParamsMap();
            if (param == null) {
                LogEx.w(LOGTAG_TOP, "Req params is null");
                req = null;
            }
            else if (mapParams != null) {
                mapParams.clear();
                mapParams.put("programcode", param.getProgramcode());
                mapParams.put("queueid", param.getQueueid());
            }

            return req;
        }

        @Override
        public void resetView() {
        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            // The caller hears nothing when rsp is null, as with add and delete.
            if (rsp != null && callback != null) {
                callback.onReturn(rsp.getResultCode(), rsp.getErrorMsg());
            }
        }
    }

    /**
     * The paged list loader behind getLoader; it keeps the current request, the get callback and
     * per-position show listeners between calls.
     */
    class GetKaraokeLoader extends CommonListDataLoader {
        GetKaraokePLReq param;
        OnGetReturnCallback callback;

        /**
         * Keyed by item position; filled by showKaraoke and emptied at the start of each fetch.
         */
        SparseArray<OnShowKaraokeListener> showListenerArr = new SparseArray<OnShowKaraokeListener>();

        public GetKaraokeLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        public GetKaraokePLReq getParam() {
            return param;
        }

        public void setParam(GetKaraokePLReq param) {
            this.param = param;
        }

        public void setCallback(OnGetReturnCallback callback) {
            this.callback = callback;
        }

        public void setShowListener(int pos, OnShowKaraokeListener onListener) {
            showListenerArr.put(pos, onListener);
        }

        public void clearShowListener() {
            showListenerArr.clear();
        }

        @Override
        public BaseRequest getRequest() {
            // The no-argument form always requests page 1.
            return getRequest(1);
        }

        @Override
        public BaseRequest getRequest(int iPageNum) {
            LogEx.d(LOGTAG_GET, "HotVoDList start");

            BaseRequest request = new BaseRequest();

            // A missing param or a null/empty queueid yields a null request, so no page is
            // fetched.
            if (param == null) {
                LogEx.w(LOGTAG_GET, "GetKaraokePLReq is null");
                request = null;
            }
            else if (StringUtil.isEmptyString(param.getQueueid())) {
                LogEx.w(LOGTAG_GET, "Queueid is empty");
                request = null;
            }
            else {
                //根据页码设置请求包的不同参数
                request.setPageNum(iPageNum);
                // The page size comes from the request; getALLKaraokePL forces it to 500.
                request.setRecordNumPerPage(param.getNumperpage());

                request.setMsgCode(9500);

                Map<String, String> mapParams = request.getRequestParamsMap();
                if (mapParams != null) {
                    mapParams.clear();
                    // The page number is sent both through setPageNum and as the pageno string
                    // parameter.
                    mapParams.put("pageno", Integer.toString(iPageNum));
                    mapParams.put("queueid", param.getQueueid());
                    mapParams.put("isgeturl", param.getIsgeturl());
                }
            }

            return request;
        }

        @Override
        public void onFirstPageDataReady(int returncode, String errormsg) {
            if (callback != null) {
                callback.onReturn(returncode, errormsg);
            }
        }

        @Override
        public void resetView(CommonViewHolder viewHolder) {
            return;
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            // Builds a Karaoke from one row map and stores it with set, which needs karaokeList
            // already padded past iItemPos by onParseResult; otherwise ArrayList.set throws
            // IndexOutOfBoundsException.
            Karaoke item = new Karaoke();
            item.setItemid((String)(mapResult.get("itemid")));
            item.setColumncode((String)(mapResult.get("columncode")));
            item.setProgramcode((String)(mapResult.get("programcode")));
            item.setProgramname((String)(mapResult.get("programname")));
            item.setActor((String)(mapResult.get("actor")));
            item.setGenre((String)(mapResult.get("genre")));
            item.setElapsedtime((String)(mapResult.get("elapsedtime")));
            item.setUrl((String) (mapResult.get("url")));
            karaokeList.set(iItemPos, item);
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);

            ResponseParseResult parseResult = new ResponseParseResult();
            if (mapResult == null) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                // A null map and a JSON error return different codes from UIErrCode (4 and 5),
                // both with the same message text.
                parseResult.setResultCode(UIErrCode.getErrCode(9500, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }

            String rsp = (String)mapResult.get("RawData");
            // An absent or blank body returns null rather than an error result.
            if (null != rsp && !"".equals(rsp.trim())) {
                try {
                    JSONObject json = new JSONObject(rsp);
                    int size = json.getInt("totalcount");
                    int len = karaokeList.size();
                    // Pads with nulls up to index totalcount. Example: first page, len 0 and
                    // totalcount 12, so x runs 0..12, adds 13 nulls and the size becomes 13. A
                    // later page with len 13 runs x from 12 to 12 and adds one more, giving size
                    // 14.
                    for (int x = ((0 == len)? 0: (len - 1)); x <= size; ++x) {
                        karaokeList.add(null);
                    }
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    // With totalcount 0 the vodInfo array is never read, so a reply without it
                    // still succeeds with empty results.
                    if (size > 0) {
                        JSONArray vodInfoArray = json.getJSONArray("vodInfo");
                        int length = vodInfoArray.length();
                        for (int i = 0; i < length; ++i) {
                            JSONObject info = vodInfoArray.getJSONObject(i);
                            Map<String, Object> map = new HashMap<String, Object>();
                            // getString throws JSONException if any key is missing in any entry,
                            // which fails the whole page through the catch below.
                            map.put("itemid", info.getString("itemid"));
                            map.put("columncode", info.getString("columncode"));
                            map.put("programcode", info.getString("programcode"));
                            map.put("programname", info.getString("programname"));
                            map.put("actor", info.getString("actor"));
                            map.put("genre", info.getString("genre"));
                            map.put("elapsedtime", info.getString("elapsedtime"));
                            map.put("url", info.getString("url"));
                            returnMap.add(map);
                        }
                    }
                    parseResult.setResultCode(0);
                    // The count is totalcount from the reply, not the number of entries in this
                    // page.
                    parseResult.setCount(size);
                    parseResult.setResults(returnMap);
                } catch (JSONException e) {
                    LogEx.w("CommonListDataLoader", "json=" + rsp);
                    LogEx.exception(e);
                    parseResult.setResultCode(UIErrCode.getErrCode(9500, 5));
                    parseResult.setErrorMsg("null == mapResult or null == result");
                    return parseResult;
                }
            }
            else {
                LogEx.w("CommonListDataLoader", "rsp=" + rsp);
                parseResult = null;
            }
            return parseResult;
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            try {
                // m_iPosition selects both the item and its listener; a null slot (not loaded yet)
                // shows nothing, and an out-of-range position is only logged.
                Karaoke karaoke = karaokeList.get(viewHolder.m_iPosition);
                if (karaoke != null) {
                    OnShowKaraokeListener onListener = showListenerArr.get(viewHolder.m_iPosition);
                    if (onListener != null) {
                        onListener.onShow(karaoke, viewHolder);
                    }
                }
            }
            catch (IndexOutOfBoundsException e) {
                LogEx.exception(e);
            }
        }
    }
}
