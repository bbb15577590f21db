/*
 * Runs named callbacks on one lazily created daemon java.util.Timer. The tasks are keyed by uid,
 * so starting a uid again replaces its earlier task. Map changes are synchronized on the
 * singleton. Callbacks run on the timer thread, never on the main thread.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Named periodic tasks on one background timer thread. A period of 0 runs the task once.
 */
public class TimerMgr {
	public interface ITimerMgr {
		void onTimer(String strTaskUid);
	}

	private static final TimerMgr mInstance = new TimerMgr();
	private final Map<String, TimerTask> mTasks = new HashMap<String, TimerTask>();
	private Timer mTimer = null;

	public static TimerMgr getInstance() {
		return mInstance;
	}

	public synchronized void start(final String strTaskUid, long lDelay, long lPeriod, final ITimerMgr task) {
		// Any task already under this uid is cancelled first, so one uid never has two live tasks.
		stop(strTaskUid);
		if (mTimer == null) {
			mTimer = new Timer("TimerMgr", true);
		}
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// A task that throws ends a java.util.Timer thread, and every later schedule call
				// would then fail. Catching RuntimeException keeps the shared timer alive.
				try {
					task.onTimer(strTaskUid);
				} catch (RuntimeException e) {
					LogEx.exception(e);
				}
			}
		};
		mTasks.put(strTaskUid, timerTask);
		// A period above 0 repeats with fixed delay. A negative delay is clamped to 0, which Timer
		// requires. For example, delay -5 with period 1000 runs now and then every second.
		if (lPeriod > 0) {
			mTimer.schedule(timerTask, Math.max(0, lDelay), lPeriod);
		} else {
			mTimer.schedule(timerTask, Math.max(0, lDelay));
		}
	}

	/** Stops a task; an unknown or null uid is ignored. */
	public synchronized void stop(String strTaskUid) {
		TimerTask task = mTasks.remove(strTaskUid);
		if (task != null) {
			task.cancel();
		}
	}

	public synchronized void stopAll() {
		for (TimerTask task : mTasks.values()) {
			task.cancel();
		}
		// Only the tasks are cancelled; the timer thread stays, and the next start reuses it.
		mTasks.clear();
	}
}
