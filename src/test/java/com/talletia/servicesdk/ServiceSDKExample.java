package com.talletia.servicesdk;

import android.content.Context;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.login.LoginMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import standin.portal.PortalServer;

/**
 * Example of an SDK caller (not part of the test run): starts the SDK against the portal
 * stand-in, logs in and lists the user's reminders, printing what comes back. Run with
 * mvn -q test -Dtest=ServiceSDKExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSDKExample {
	/**
	 * Holds both the launch and the login result, since both come through the launch listener;
	 * cleared before login so the second wait needs a new result.
	 */
	private volatile String mLogin = null;
	/**
	 * Set by onFirstPageDataReady; the run waits on it before shutting down.
	 */
	private volatile boolean mbListDone = false;

	@Test
	public void run() throws Exception {
		// Port 0 takes a free port; the SDK reads the address from the system property set next.
		PortalServer portal = PortalServer.start(0);
		System.setProperty("iptvclient.PortalAddress", portal.address());
		Context ctx = RuntimeEnvironment.getApplication();

		// initServiceSDK must come before launchServiceSDK.
		ServiceSDKMgr.getInstance().initServiceSDK(ctx);
		ServiceSDKMgr.getInstance().launchServiceSDK(ctx, new ServiceSDKMgr.OnLaunchServiceSDKReturnListener() {
			@Override
			public void onLaunchReturn(String strErrorCode, String strErrorMsg) {
				mLogin = strErrorCode + " " + strErrorMsg;
			}
		});
		PortalRule.await(() -> mLogin != null);
		System.out.println("launch: " + mLogin + ", user " + LoginMgr.getInstance().getUserInfo().getUserID());

		mLogin = null;
		LoginMgr.getInstance().startLogin("zhangsan", "zs123456", false);
		PortalRule.await(() -> mLogin != null);
		System.out.println("login: " + mLogin + ", user " + LoginMgr.getInstance().getUserInfo().getUserID());

		// The field names are the keys read from each reply item.
		CommonListDataLoader reminders = new CommonListDataLoader(
				Arrays.asList("returncode", "errormsg", "totalcount", "prevuecode", "remindname", "channelcode")) {
			@Override
			public BaseRequest getRequest() {
				BaseRequest req = new BaseRequest();
				req.setMsgCode(3026);
				return req;
			}

			@Override
			public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
				System.out.println("reminder " + iItemPos + ": " + mapResult.get("prevuecode") + " "
						+ mapResult.get("remindname") + " on " + mapResult.get("channelcode"));
				// Prints the item, then leaves the rest of the handling to the base class.
				super.onUpdateResult(iItemPos, mapResult);
			}

			@Override
			public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
				System.out.println("reminder list: code " + iErrorCode + ", " + getCount() + " in all");
				mbListDone = true;
			}

			// No views exist in this run, so showing and resetting do nothing.
			@Override
			public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
			}

			@Override
			public void resetView(CommonViewHolder viewHolder) {
			}
		};
		// Starts loading; the first page reports through onFirstPageDataReady.
		reminders.prepareAllData();
		PortalRule.await(() -> mbListDone);

		ServiceSDKMgr.getInstance().destroyServiceSDK();
		portal.stop();
	}
}
