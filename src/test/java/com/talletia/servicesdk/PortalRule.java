package com.talletia.servicesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talletia.servicesdk.login.IPTVClientLimitDataManager;
import com.talletia.servicesdk.login.IPTVClientReminderDataManager;
import com.talletia.servicesdk.login.IPTVClientTimeStampManager;
import com.talletia.servicesdk.login.IPTVClientUserPropertiesManager;
import com.talletia.servicesdk.login.LoginMgr;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.portal.PortalServer;

/**
 * For Robolectric tests of the service SDK: starts a fresh portal stand-in on a free port, points
 * the SDK at it (setting PortalAddress) and runs initServiceSDK, as a fresh process would. Then
 * launch() and login(..) log in, and await(..) runs the main looper until a callback has come.
 * At the end the SDK is destroyed and the portal stopped.
 */
public class PortalRule extends ExternalResource {
	/** SDK classes whose static singletons are reset before each test (a new process has none). */
	private final List<Class<?>> mSingletons = new ArrayList<Class<?>>(Arrays.<Class<?>>asList(ServiceSDKMgr.class,
			LoginMgr.class, IPTVClientTimeStampManager.class, IPTVClientUserPropertiesManager.class,
			IPTVClientLimitDataManager.class, IPTVClientReminderDataManager.class));
	/**
	 * Reset to null before each call so a result from an earlier call cannot end the wait.
	 */
	private volatile String[] mLaunchResult = null;
	public PortalServer server;

	/** @param moreSingletons further SDK classes with static state to reset, e.g. SignOut.class */
	public PortalRule(Class<?>... moreSingletons) {
		// Extra classes are reset after the default SDK classes.
		mSingletons.addAll(Arrays.asList(moreSingletons));
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Override
	protected void before() throws Throwable {
		server = PortalServer.start(0);
		System.setProperty("iptvclient.PortalAddress", server.address());
		// Also clears static state that an earlier test in the same process may have left.
		restartSDK();
	}

	@Override
	protected void after() {
		try {
			endSDK();
		} catch (Exception e) {
			// after() cannot throw checked exceptions, so a failure to end the SDK fails the test
			// as an AssertionError.
			throw new AssertionError(e);
		}
		server.stop();
	}

	/** Ends the SDK and starts it again as a new process would (preferences are kept). */
	public void restartSDK() throws Exception {
		endSDK();
		ServiceSDKMgr.getInstance().initServiceSDK(app());
	}

	private void endSDK() throws Exception {
		// Destroys through the live instances before their static fields are cleared.
		ServiceSDKMgr.getInstance().destroyServiceSDK();
		for (Class<?> c : mSingletons) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				// Skips instance fields, finals and primitives other than boolean, so only object
				// references and booleans are reset; an int field keeps its value.
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || (f.getType().isPrimitive() && f.getType() != boolean.class)) {
					continue;
				}
				f.setAccessible(true);
				Object value = f.get(null);
				// A field of the class's own type is taken as the singleton, and its public
				// releaseInstance is called if the class has one.
				if (value != null && f.getType() == c) {
					try {
						c.getMethod("releaseInstance").invoke(value);
					} catch (NoSuchMethodException e) {
						// nothing to release
					}
				}
				// References become null and booleans false; Boolean.FALSE is unboxed into the
				// boolean field.
				f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
			}
		}
	}

	/** launchServiceSDK, waiting for onLaunchReturn: {code, message}. */
	public String[] launch() {
		mLaunchResult = null;
		ServiceSDKMgr.getInstance().launchServiceSDK(app(), new ServiceSDKMgr.OnLaunchServiceSDKReturnListener() {
			@Override
			public void onLaunchReturn(String strErrorCode, String strErrorMsg) {
				mLaunchResult = new String[] {strErrorCode, strErrorMsg};
			}
		});
		await(() -> mLaunchResult != null);
		return mLaunchResult;
	}

	/** After launch(): LoginMgr.startLogin, waiting for the result the launch listener gets. */
	public String[] login(String strUser, String strPassword, boolean bRemember) {
		mLaunchResult = null;
		LoginMgr.getInstance().startLogin(strUser, strPassword, bRemember);
		// The result comes through the listener that launch() registered.
		await(() -> mLaunchResult != null);
		return mLaunchResult;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void await(BooleanSupplier condition) {
		// The deadline is 10000 ms; between checks the main looper runs every posted task and a 5
		// ms sleep lets background threads progress.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for a callback");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper until a callback has put its result in the holder; takes it out. */
	public static <T> T await(AtomicReference<T> result) {
		await(() -> result.get() != null);
		// Emptying the holder makes the next await on it wait for a new callback.
		return result.getAndSet(null);
	}
}
