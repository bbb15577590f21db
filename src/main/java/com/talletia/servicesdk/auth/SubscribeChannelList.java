/*
 * Fetches the channels the user is subscribed to with a single message-5516 request and turns the
 * reply into SubscribeChannelInfo entries. The loader starts inside the constructor, so the
 * listener passed there receives the result. showView reads the first response row, where each
 * field holds a comma-separated list. It pairs the lists by index into entries appended to
 * mSubscribeChannelList, then reports the result code, error message and list to the listener
 * whatever the code was. cancelCallBack clears the listener so a late response reports to nobody.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.auth.bean.SubscribeChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class SubscribeChannelList
{
    private static final String LOG_TAG = "SubscribeChannelList";
    /**
     * The listener receives this same list object, which holds the entries parsed from the
     * response.
     */
    private List<SubscribeChannelInfo> mSubscribeChannelList = null;
    private SubscribeChannelLoader mSubscribeChannelLoader;
    private OnSubscribeChannelListReturnListener onSubscribeChannelListReturnListener = null;

    public SubscribeChannelList(OnSubscribeChannelListReturnListener listener)
    {
        super();
        mSubscribeChannelList = new ArrayList<SubscribeChannelInfo>();
        onSubscribeChannelListReturnListener = listener;
        mSubscribeChannelLoader = new SubscribeChannelLoader(getDefaultResultFieldList());
        // Loading starts during construction, so the listener must be passed in here rather than
        // set afterwards.
        mSubscribeChannelLoader.clear();
        mSubscribeChannelLoader.load();
    }

    public void cancelCallBack()
    {
        onSubscribeChannelListReturnListener = null;
    }

    public class SubscribeChannelLoader extends CommonDataLoader
    {
        public SubscribeChannelLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            LogEx.d("SubscribeChannelList", "SubscribeChannelList start");
            // The request carries only the message code; no parameters are added.
            BaseRequest req = new BaseRequest();
            req.setMsgCode(5516);
            return req;
        }

        @Override
        public void resetView()
        {
        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp)
        {
            int iResultCode = rsp.getResultCode();
            // Only result code 0 is parsed; any other code leaves the list unchanged, but the
            // listener below is still called.
            if(iResultCode == 0)
            {
                // With code 0 the data list must hold at least one row, since get(0) throws on an
                // empty list; only that first row is read.
                String tvchannelmixno = (String) rsp.getResponseDataList().get(0).get("tvchannelmixno");
                String tschannelmixno = (String) rsp.getResponseDataList().get(0).get("tschannelmixno");
                String tschrg = (String) rsp.getResponseDataList().get(0).get("tschrg");
                String tvodchannelmixno = (String) rsp.getResponseDataList().get(0).get("tvodchannelmixno");
                String synctimestamp = (String) rsp.getResponseDataList().get(0).get("synctimestamp");

                // Empty defaults make a missing or empty field produce "" in every entry instead
                // of failing.
                String[] tvchannelmixnoArray = new String[0] ;
                String[] tschannelmixnoArray = new String[0] ;
                String[] tschrgArray = new String[0] ;
                String[] tvodchannelmixnoArray = new String[0] ;
                String[] synctimestampArray = new String[0] ;

                if (!StringUtil.isEmptyString(tvchannelmixno))
                {
                    // String.split drops trailing empty items, so "a,b," gives two values, not
                    // three.
                    tvchannelmixnoArray = tvchannelmixno.split(",");
                }
                if (!StringUtil.isEmptyString(tschannelmixno))
                {
                    tschannelmixnoArray = tschannelmixno.split(",");
                }
                if (!StringUtil.isEmptyString(tschrg))
                {
                    tschrgArray = tschrg.split(",");
                }
                if (!StringUtil.isEmptyString(tvodchannelmixno))
                {
                    tvodchannelmixnoArray = tvodchannelmixno.split(",");
                }
                if (!StringUtil.isEmptyString(synctimestamp))
                {
                    synctimestampArray = synctimestamp.split(",");
                }
                // One entry per sync timestamp; missing values in other lists become ""
                int lenght = synctimestampArray.length;

                // For example, synctimestamp "a,b,c" with tvchannelmixno "x,y" gives three
                // entries, the third with an empty tv channel number.
                for (int i = 0; i < lenght; i++)
                {
                	SubscribeChannelInfo subscribeChannel = new SubscribeChannelInfo();
                	
                	if (tvchannelmixnoArray.length > i)
					{
						subscribeChannel.setTvChannelMixNo(tvchannelmixnoArray[i]);
					}
                	else
					{
                		subscribeChannel.setTvChannelMixNo("");
					}
                	
                	if (tschannelmixnoArray.length > i)
					{
                		subscribeChannel.setTsChannelMixNo(tschannelmixnoArray[i]);
					}
                	else
					{
                		subscribeChannel.setTsChannelMixNo("");
					}

					if (tschrgArray.length > i)
					{
						subscribeChannel.setTsChrg(tschrgArray[i]);
					}
					else
					{
						subscribeChannel.setTsChrg("");
					}

					if (synctimestampArray.length > i)
					{
						subscribeChannel.setSyncTimeStamp(synctimestampArray[i]);
					}
					else
					{
						subscribeChannel.setSyncTimeStamp("");
					}
					
					if (tvodchannelmixnoArray.length > i)
					{
						subscribeChannel.setTvodChannelMixNo(tvodchannelmixnoArray[i]);
					}
					else
					{
						subscribeChannel.setTvodChannelMixNo("");
					}
					
					mSubscribeChannelList.add(subscribeChannel);
                }
            }
            else
            {
                LogEx.d(LOG_TAG, "mSubscribeChannelList.size() is 0 ");
            }

			// Runs for every result code, so a failed response delivers the list as it stood
			// before this call.
			if(onSubscribeChannelListReturnListener != null)
			{
				onSubscribeChannelListReturnListener.onSubscribeChannelListReturn(rsp.getResultCode(), rsp.getErrorMsg(), mSubscribeChannelList);
			}
        }
    }

    /**
     * Field names read from the response row; each holds a comma-separated list split in showView.
     */
    public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("errormsg");
		listFields.add("returncode");
		listFields.add("tschannelmixno");
		listFields.add("tschrg");
		listFields.add("tvchannelmixno");
		listFields.add("tvodchannelmixno");
		listFields.add("synctimestamp");

		return listFields;
	}

	public interface OnSubscribeChannelListReturnListener
	{
        public void onSubscribeChannelListReturn(int iErrorCode, String strErrorMsg, List<SubscribeChannelInfo> subscribeChannelList);
	}

}
