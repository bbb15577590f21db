/*
 * Keeps one process-wide map from a name to a fixed-size executor, so every caller that uses a
 * name shares one pool.
 */
package com.talletia.androidsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Named thread pools of daemon threads, created on first use. */
public class ThreadPoolMgr {
	private static final ThreadPoolMgr mInstance = new ThreadPoolMgr();
	private final Map<String, ExecutorService> mPools = new HashMap<String, ExecutorService>();

	public static ThreadPoolMgr getInstance() {
		return mInstance;
	}

	/**
	 * Synchronized so two first calls with one name create one pool. iSize counts only at
	 * creation; a later call with another size gets the existing pool.
	 */
	public synchronized ExecutorService getThreadPool(final String strName, int iSize) {
		ExecutorService pool = mPools.get(strName);
		if (pool == null) {
			// Sizes below 1 become 1; every thread carries the pool's name and is a daemon, so the
			// pool never keeps the JVM alive.
			pool = Executors.newFixedThreadPool(Math.max(1, iSize), new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, strName);
					t.setDaemon(true);
					return t;
				}
			});
			mPools.put(strName, pool);
		}
		return pool;
	}
}
