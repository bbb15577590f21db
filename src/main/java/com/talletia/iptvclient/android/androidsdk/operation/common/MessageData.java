/*
 * Immutable bundle of a request, its response and its session code. The constructor stores its
 * arguments unchecked, so any of them may be null.
 */
package com.talletia.iptvclient.android.androidsdk.operation.common;

/** A request, its response and the session code it belongs to, as handed to a Handler. */
public class MessageData {
	private final BaseRequest mRequest;
	private final BaseResponse mResponse;
	private final String mSessionCode;

	public MessageData(BaseRequest request, BaseResponse response, String strSessionCode) {
		mRequest = request;
		mResponse = response;
		mSessionCode = strSessionCode;
	}

	public BaseRequest getRequest() {
		return mRequest;
	}

	public BaseResponse getResponse() {
		return mResponse;
	}

	public String getSessionCode() {
		return mSessionCode;
	}
}
