/*
 * Singleton holding process-wide app state: a volatile login status that other code sets and
 * reads, the resumed activity, and the services to stop at SDK destroy. Lifecycle callbacks keep
 * the resumed activity current. They start with watchActivities, which AndroidSDKMgr.initSDK
 * calls; until then getCurrentActivity returns null.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Application state: the login status (0 none, 1 logging in, 2 user logged in, 3 to log in again,
 * 4 failed or logged out, 5 guest logged in), the activity in front and the SDK's services.
 */
public class ActivityMgr {
	private static final ActivityMgr mInstance = new ActivityMgr();
	/**
	 * The weak reference lets a tracked activity be garbage-collected; get() then returns null.
	 */
	private static WeakReference<Activity> mCurrentActivity = new WeakReference<Activity>(null);
	private volatile int mLoginStatus = 0;
	private final List<Service> mServices = new ArrayList<Service>();

	public static ActivityMgr getActivityMgr() {
		return mInstance;
	}

	public int getApplicationStatus() {
		return mLoginStatus;
	}

	public void setLoginStatus(int iStatus) {
		mLoginStatus = iStatus;
	}

	/** The resumed activity, or null when none is in front. */
	public static Activity getCurrentActivity() {
		return mCurrentActivity.get();
	}

	public synchronized void addService(Service service) {
		// Services are held strongly until stopServices runs.
		mServices.add(service);
	}

	/** Stops the services added so far (at SDK destroy). */
	synchronized void stopServices() {
		for (Service service : mServices) {
			service.stopSelf();
		}
		// The list is cleared, so a later destroy does not stop the same services again.
		mServices.clear();
	}

	void watchActivities(Application app) {
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				// Lifecycle callbacks run on the main thread.
				mCurrentActivity = new WeakReference<Activity>(activity);
			}

			public void onActivityPaused(Activity activity) {
				// The identity check keeps a pause of some other activity from clearing the
				// tracked one. Between one activity's pause and the next one's resume,
				// getCurrentActivity returns null.
				if (mCurrentActivity.get() == activity) {
					mCurrentActivity = new WeakReference<Activity>(null);
				}
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
