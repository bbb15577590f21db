package com.talletia.servicesdk.bookmark;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.BookmarkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DeleteBookmarkForDividePlatformLoader extends CommonDataLoader{
    private final static String LOG_TAG = "DeleteBookmarkForDividePlatformLoader";//删除单个个人书签
    private BookmarkType bookmarkType = BookmarkType.TYPE_BOOKMARK_PROGRAM;
    private String ContentCode = ""; // 内容 Code
    private String ColumnCode = ""; //栏目Code
    private String BindUserId = "";//绑定的用户id
	private String CopyRight = "";//绑定的版权信息
 
    
    

    /**
     * Stores the caller's values; unlike the add loaders, this constructor reads nothing from
     * ClientSwithConfig.
     */
    public DeleteBookmarkForDividePlatformLoader(BookmarkType bookmarkType, String ContentCode,String ColumnCode,String BindUserId,String CopyRight) {
        super(getDefaultResultFieldList());
        this.bookmarkType = bookmarkType;
        this.ContentCode = ContentCode;
        this.ColumnCode = ColumnCode;
        this.BindUserId = BindUserId;
        this.CopyRight=CopyRight;
        LogEx.d(LOG_TAG, "DeleteBookmarkForDividePlatformLoader create constructor");
    }

    /**
     * With defaults, ContentCode stays empty until setContentCode is called, and until then
     * getRequest returns null.
     */
    public DeleteBookmarkForDividePlatformLoader(List<String> listResultFields) {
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
        req.setMsgCode(7016);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // Only ContentCode is checked; the other four values are sent as they are, empty or not.
        if (StringUtil.isEmptyString(ContentCode)) {
            LogEx.w(LOG_TAG, "ContentCode is empty");
            req = null;
        }else if (mapParams != null) {
            mapParams.clear();
            // Single values go under plural keys; for example, column code "C1" is sent as
            // columncodes=C1.
            mapParams.put("columncodes", ColumnCode); 
            mapParams.put("contentcodes", ContentCode); 
            // The enum's getIntValue is turned into text, so a null bookmarkType throws here.
            mapParams.put("bookmarktypes", String.valueOf(bookmarkType.getIntValue()));
            mapParams.put("binduserid", BindUserId);
            mapParams.put("copyrights", CopyRight);
        }
        return req;
    }

    @Override
    public void resetView() {
    }

	/**
	 * @return the bookmarkType
	 */
	public BookmarkType getBookmarkType() {
		return bookmarkType;
	}

	/**
	 * @param bookmarkType the bookmarkType to set
	 */
	public void setBookmarkType(BookmarkType bookmarkType) {
		this.bookmarkType = bookmarkType;
	}

	/**
	 * @return the contentCode
	 */
	public String getContentCode() {
		return ContentCode;
	}

	/**
	 * @param contentCode the contentCode to set
	 */
	public void setContentCode(String contentCode) {
		this.ContentCode = contentCode;
	}

	/**
	 * @return the columnCode
	 */
	public String getColumnCode() {
		return ColumnCode;
	}

	/**
	 * @param columnCode the columnCode to set
	 */
	public void setColumnCode(String columnCode) {
		this.ColumnCode = columnCode;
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
		BindUserId = bindUserId;
	}

	/**
	 * @return the copyRight
	 */
	public String getCopyRight() {
		return CopyRight;
	}

	/**
	 * @param copyRight the copyRight to set
	 */
	public void setCopyRight(String copyRight) {
		CopyRight = copyRight;
	}

}
