/*
 * Builds a bookmark request under its own message code, carrying a content code, bookmark type,
 * limit action and playback break point. The main constructor captures the caller's values and
 * reads the limit action from ClientSwithConfig when the loader is built. getRequest then copies
 * these fields into the request's parameter map each time it is called. The class is abstract, so
 * it is used through a subclass.
 */
package com.talletia.servicesdk.bookmark;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;
import com.talletia.servicesdk.consttype.BookmarkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Add3SBookmarkLoader extends CommonDataLoader{
    private final static String LOG_TAG = "Add3SBookmarkLoader";
    private BookmarkType bookmarkType = BookmarkType.TYPE_BOOKMARK_PROGRAM;
    private String ContentCode = ""; // 内容 Code
    private int BreakPoint = 0; // 断点时间
    private String Limitaction = "1"; //终端的限制类型
    
    public Add3SBookmarkLoader(BookmarkType bookmarkType, String ContentCode,String ColumnCode,
            int BreakPoint) {
        super(getDefaultResultFieldList());
        this.bookmarkType = bookmarkType;
        this.ContentCode = ContentCode;
        this.BreakPoint = BreakPoint;
        // The value is read once, so a later change in ClientSwithConfig does not reach a loader
        // that is already built. The list-only constructor skips this line and keeps the initial
        // "1".
        this.Limitaction = ClientSwithConfig.getLimitActionType();
        LogEx.d(LOG_TAG, "Add3SBookmarkLoader create constructor");
    }

    /**
     * Every field keeps its initial value, including an empty ContentCode. This class has no
     * setters, so that is the value getRequest checks.
     */
    public Add3SBookmarkLoader(List<String> listResultFields) {
        super(listResultFields);
    }

    public static List<String> getDefaultResultFieldList()
    {
        // A new list is made on each call, so a caller that edits it does not change what other
        // loaders receive.
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }
    
    @Override
    public BaseRequest getRequest() {
        BaseRequest req = new BaseRequest();
        LogEx.d(LOG_TAG, "Add3SBookmarkLoader get request start");

        req.setMsgCode(7010);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // An empty content code makes getRequest return null rather than a request with no
        // contentcode entry, so callers must handle null.
        if (StringUtil.isEmptyString(ContentCode)) {
            LogEx.w(LOG_TAG, "ContentCode is empty");
            req = null;
        }else if (mapParams != null) {
            // Clearing first leaves exactly the five entries below in the map.
            mapParams.clear();
            
            mapParams.put("contentcode", ContentCode); 
            mapParams.put("bookmarktype", String.valueOf(bookmarkType.getIntValue()));
            mapParams.put("limitaction", Limitaction);
            // The int is sent as decimal text; for example, a break point of 125 becomes "125".
            mapParams.put("breakpoint", String.valueOf(BreakPoint)); 
            mapParams.put("terminalflag", "");
        }
        return req;
    }

    @Override
    public void resetView() {
        
    }

}
