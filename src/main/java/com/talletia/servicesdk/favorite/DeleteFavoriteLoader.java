/*
 * Produces a message-code 5008 request naming a favorite by content code, column code and favorite
 * type, with the directory id fixed at 0. getRequest checks the content code first. Only when it
 * is non-empty does it set the message code and fill four parameters; otherwise it returns null.
 * The fields are set once in the constructor and have no setters, so every call builds the same
 * request.
 */
package com.talletia.servicesdk.favorite;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.FavoriteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DeleteFavoriteLoader extends CommonDataLoader {

	private static final String LOG_TAG = "DeleteFavoriteLoader";
	private FavoriteType favoritetype = FavoriteType.TYPE_FAVORITE_PROGRAM;
	private String mColumnCode;
	private String mContentCode;
	private int Dirid = 0;

	public static List<String> getDefaultResultFieldsList() {
		List<String> listFieldsList = new ArrayList<String>();
		listFieldsList.add("returncode");
		listFieldsList.add("errormsg");

		return listFieldsList;
	}

	public DeleteFavoriteLoader(List<String> listResultFields) {
		super(listResultFields);
	}

	public DeleteFavoriteLoader(FavoriteType favoritetype, String contentCode,
			String columncode) {
		super(getDefaultResultFieldsList());
		this.favoritetype = favoritetype;
		this.mContentCode = contentCode;
		// The column code is stored unchecked; only the content code decides whether a request is
		// built.
		this.mColumnCode = columncode;
		this.Dirid = 0;
		LogEx.d(LOG_TAG, "DeleteFavoriteLoader start");
	}

	@Override
	public BaseRequest getRequest() {
		BaseRequest req = new BaseRequest();
		LogEx.d(LOG_TAG, "DeleteFavoriteLoader start request");
		if (StringUtil.isEmptyString(mContentCode)) {
			LogEx.w(LOG_TAG, "ContentCode is empty");
			req = null;
		} else {
			req.setMsgCode(5008);
			Map<String, String> mapParams = req.getRequestParamsMap();
			if (mapParams != null) {
				// Clearing first means the map holds exactly columncode, favoritetype, contentcode
				// and dirid, whatever it contained before.
				mapParams.clear();
				mapParams.put("columncode", mColumnCode);
				mapParams.put("favoritetype",
						String.valueOf(favoritetype.getIntValue()));
				mapParams.put("contentcode", mContentCode);
				mapParams.put("dirid",
						String.valueOf(Dirid));
			}
		}

		return req;
	}

	@Override
	public void resetView() {

	}

}
