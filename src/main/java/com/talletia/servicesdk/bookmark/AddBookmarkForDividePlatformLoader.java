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

public abstract class AddBookmarkForDividePlatformLoader extends CommonDataLoader{
    private final static String LOG_TAG = "AddBookmarkForDividePlatformLoader";
    private BookmarkType bookmarkType = BookmarkType.TYPE_BOOKMARK_PROGRAM;
    private String ContentCode = ""; // 内容 Code
    private String ColumnCode = "";  // 所属栏目 Code，索引用
    private int BreakPoint = 0; // 断点时间
    private String mIsShared = "0"; // 是否共享，0-不共享，1-共享
    
	private String BindUserId = "";//绑定的用户id
	private String CopyRight = "";//绑定的版权信息
    
    public AddBookmarkForDividePlatformLoader(BookmarkType bookmarkType, String ContentCode,String ColumnCode,
            int BreakPoint,String BindUserId,String CopyRight) {
        super(getDefaultResultFieldList());
        this.bookmarkType = bookmarkType;
        this.ContentCode = ContentCode;
        this.ColumnCode = ColumnCode;
        this.BreakPoint = BreakPoint;
        this.BindUserId = BindUserId;
        this.CopyRight=CopyRight;

        // The flag is decided once here as "1" or "0". setmIsShared can later replace it with any
        // string, and getRequest sends that string unchanged.
        if(ClientSwithConfig.isShare())
        {
        	this.mIsShared = "1";
        }
        else
        {
        	this.mIsShared = "0";
        }
        LogEx.d(LOG_TAG, "AddBookmarkForDividePlatformLoader create constructor");
    }

    /**
     * All fields keep their defaults, so ContentCode must be given through setContentCode before
     * getRequest; otherwise getRequest returns null.
     */
    public AddBookmarkForDividePlatformLoader(List<String> listResultFields) {
        super(listResultFields);
    }

    public static List<String> getDefaultResultFieldList()
    {
        // A new list is made on each call, so one loader's list is never shared with another's.
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }
    
    @Override
    public BaseRequest getRequest() {
        BaseRequest req = new BaseRequest();

        req.setMsgCode(7014);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (StringUtil.isEmptyString(ContentCode)) {
            LogEx.w(LOG_TAG, "ContentCode is empty");
            req = null;
        }else if (mapParams != null) {
            // Clearing first leaves exactly the seven entries below in the map.
            mapParams.clear();
            
            mapParams.put("columncode", ColumnCode);
            mapParams.put("contentcode", ContentCode); 
            mapParams.put("bookmarktype", String.valueOf(bookmarkType.getIntValue()));
            // String.valueOf on a String returns it unchanged, or the text "null" if a setter
            // stored null.
            mapParams.put("isshared", String.valueOf(mIsShared));
            mapParams.put("breakpoint", String.valueOf(BreakPoint)); 
            mapParams.put("binduserid", BindUserId); 
            mapParams.put("copyright", CopyRight); 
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
		// A new content code takes effect on the next getRequest call; an empty one makes that
		// call return null.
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
	 * @return the breakPoint
	 */
	public int getBreakPoint() {
		return BreakPoint;
	}

	/**
	 * @param breakPoint the breakPoint to set
	 */
	public void setBreakPoint(int breakPoint) {
		this.BreakPoint = breakPoint;
	}

	/**
	 * @return the mIsShared
	 */
	public String getmIsShared() {
		// This returns the string exactly as getRequest sends it under isshared.
		return mIsShared;
	}

	/**
	 * @param mIsShared the mIsShared to set
	 */
	public void setmIsShared(String mIsShared) {
		this.mIsShared = mIsShared;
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
