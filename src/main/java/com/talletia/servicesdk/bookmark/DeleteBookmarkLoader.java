/*
 * Builds a request for one bookmark, identified by column code, content code and bookmark type.
 * The three-argument constructor stores these values; there are no setters, so they stay fixed for
 * the loader's life. getRequest returns null when the content code is empty. Otherwise it returns
 * a request with three singular-key entries.
 */
package com.talletia.servicesdk.bookmark;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.BookmarkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DeleteBookmarkLoader extends CommonDataLoader{
    private final static String LOG_TAG = "DeleteBookmarkLoader";
    private BookmarkType bookmarkType = BookmarkType.TYPE_BOOKMARK_PROGRAM;
    private String ContentCode = ""; // 内容 Code
    private String ColumnCode = ""; //栏目Code

    public DeleteBookmarkLoader(BookmarkType bookmarkType, String ContentCode,String ColumnCode) {
        super(getDefaultResultFieldList());
        this.bookmarkType = bookmarkType;
        this.ContentCode = ContentCode;
        this.ColumnCode = ColumnCode;
        LogEx.d(LOG_TAG, "DeleteBookmarkLoader create constructor");
    }

    /**
     * Defaults stay in place, and with no setters ContentCode keeps the empty initial value that
     * getRequest turns into a null request.
     */
    public DeleteBookmarkLoader(List<String> listResultFields) {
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
        LogEx.d(LOG_TAG, "DeleteBookmarkLoader get request");
        req.setMsgCode(7008);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // Only the content code is checked before the request is built.
        if (StringUtil.isEmptyString(ContentCode)) {
            LogEx.w(LOG_TAG, "ContentCode is empty");
            req = null;
        }else if (mapParams != null) {
            // Clearing first leaves only these three entries in the map; ColumnCode is sent even
            // when empty.
            mapParams.clear();
            mapParams.put("columncode", ColumnCode); 
            mapParams.put("contentcode", ContentCode); 
            // A null bookmarkType would throw here, because getIntValue is called on it directly.
            mapParams.put("bookmarktype", String.valueOf(bookmarkType.getIntValue()));
        }
        return req;
    }

    @Override
    public void resetView() {
    }

}
