/*
 * Builds a bookmark request carrying content code, column code, bookmark type, shared flag, limit
 * action and break point, plus an empty terminalflag entry. The four-argument constructor stores
 * the caller's values and reads both the shared flag and the limit action from ClientSwithConfig.
 * getRequest copies them into the request's parameter map on each call. There are no setters, so
 * the values are fixed once the loader is built.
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

public abstract class AddBookmarkLoader extends CommonDataLoader{
    private final static String LOG_TAG = "AddBookmarkLoader";
    private BookmarkType bookmarkType = BookmarkType.TYPE_BOOKMARK_PROGRAM;
    private String ContentCode = ""; // 内容 Code
    private String ColumnCode = "";  // 所属栏目 Code，索引用
    private int BreakPoint = 0; // 断点时间
    private String mIsShared = "0"; // 是否共享，0-不共享，1-共享
    private String Limitaction = "1"; //终端的限制类型
    
    public AddBookmarkLoader(BookmarkType bookmarkType, String ContentCode,String ColumnCode,
            int BreakPoint) {
        super(getDefaultResultFieldList());
        this.bookmarkType = bookmarkType;
        this.ContentCode = ContentCode;
        this.ColumnCode = ColumnCode;
        this.BreakPoint = BreakPoint;
        // isShare() gives "1" when true and "0" otherwise, which matches the field's 0/1
        // convention.
        if(ClientSwithConfig.isShare())
        {
        	this.mIsShared = "1";
        }
        else
        {
        	this.mIsShared = "0";
        }
        // This replaces the initial "1" with the configured type; the list-only constructor keeps
        // "1".
        this.Limitaction = ClientSwithConfig.getLimitActionType();
        LogEx.d(LOG_TAG, "AddBookmarkLoader create constructor");
    }

    /**
     * Defaults stay in place, and with no setters ContentCode keeps the empty value that
     * getRequest rejects.
     */
    public AddBookmarkLoader(List<String> listResultFields) {
        super(listResultFields);
    }

    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }
    
    @Override
    public BaseRequest getRequest() {
        BaseRequest req = new BaseRequest();

        req.setMsgCode(7006);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // When the content code is empty, getRequest returns null instead of a partial request.
        if (StringUtil.isEmptyString(ContentCode)) {
            LogEx.w(LOG_TAG, "ContentCode is empty");
            req = null;
        }else if (mapParams != null) {
            // Clearing first leaves exactly the seven entries below in the map.
            mapParams.clear();
            
            mapParams.put("columncode", ColumnCode);
            mapParams.put("contentcode", ContentCode); 
            mapParams.put("bookmarktype", String.valueOf(bookmarkType.getIntValue()));
            mapParams.put("isshared", String.valueOf(mIsShared));
            mapParams.put("limitaction", Limitaction);
            mapParams.put("breakpoint", String.valueOf(BreakPoint)); 
            // terminalflag is always present, but its value is empty.
            mapParams.put("terminalflag", "");
        }
        return req;
    }

    @Override
    public void resetView() {
        
    }

}
