/*
 * Builds a request that names several bookmarks at once through four strings: bookmark types,
 * content codes, column codes and a bound user id. The strings are passed through as given. The
 * caller decides how several values are packed into each one, and this class neither splits nor
 * checks them. The getters and setters read and replace these fields, and getRequest copies their
 * current values into the parameter map.
 */
package com.talletia.servicesdk.bookmark;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DeleteBookmarkBatchForDividePlatformLoader extends CommonDataLoader{
    private final static String LOG_TAG = "DeleteBookmarkBatchForDividePlatformLoader";//批量删除个人书签
    private String BookmarkTypes = ""; // 书签类型
    private String ContentCodes = ""; // 内容 Code
    private String ColumnCodes = ""; //栏目Code
    private String BindUserId = "";//绑定的用户id

    /**
     * The four strings are stored as given, and neither this constructor nor getRequest validates
     * them.
     */
    public DeleteBookmarkBatchForDividePlatformLoader(String bookmarkTypes,String contentCodes,String columnCodes,String binduserid) {
        super(getDefaultResultFieldList());
        this.BookmarkTypes = bookmarkTypes;
        this.ContentCodes = contentCodes;
        this.ColumnCodes = columnCodes;
        this.BindUserId = binduserid;
        LogEx.d(LOG_TAG, "DeleteBookmarkForDividePlatformLoader create constructor");
    }

    public DeleteBookmarkBatchForDividePlatformLoader(List<String> listResultFields) {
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
        LogEx.d(LOG_TAG, "DeleteBookmarkBatchForDividePlatformLoader get request");
        req.setMsgCode(7020);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // There is no empty check, so a non-null request is returned even when all four strings
        // are empty. It lacks parameters only if the map is null.
        if (mapParams != null) {
            // Clearing first leaves exactly these four entries in the map.
            mapParams.clear();
            // The keys are plural because each value may hold several packed codes.
            mapParams.put("columncodes", ColumnCodes); 
            mapParams.put("contentcodes", ContentCodes); 
            mapParams.put("bookmarktypes", BookmarkTypes);
            mapParams.put("binduserid", BindUserId);
        }
        return req;
    }

    @Override
    public void resetView() {
    }

	
	public String getBookmarkTypes() {
		return BookmarkTypes;
	}

	/**
	 * @param bookmarkTypes the bookmarkTypes to set
	 */
	public void setBookmarkType(String bookmarkTypes) {
		// This replaces the whole BookmarkTypes string that is sent under bookmarktypes.
		this.BookmarkTypes = bookmarkTypes;
	}

	/**
	 * @return the contentCodes
	 */
	public String getContentCodes() {
		return ContentCodes;
	}

	/**
	 * @param contentCode the contentCodes to set
	 */
	public void setContentCode(String contentCode) {
		// This replaces the whole ContentCodes string that is sent under contentcodes.
		this.ContentCodes = contentCode;
	}

	/**
	 * @return the columnCodes
	 */
	public String getColumnCodes() {
		return ColumnCodes;
	}

	/**
	 * @param columnCodes the columnCodes to set
	 */
	public void setColumnCodes(String columnCodes) {
		this.ColumnCodes = columnCodes;
	}

	/**
	 * @return the bindUserId
	 */
	public String getBindUserId() {
		return BindUserId;
	}

	/**
	 * @param bindUserId the bindUserId to set
	 */
	public void setBindUserId(String bindUserId) {
		// The new id is used from the next getRequest call onward.
		BindUserId = bindUserId;
	}

	
}
