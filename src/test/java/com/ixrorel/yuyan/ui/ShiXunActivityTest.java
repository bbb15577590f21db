/*
 * Exercises the paged news list, which is opened with a name extra that becomes its title. The
 * first load shows 20 rows, a pull up appends 5 more, a further pull up reports that everything is
 * loaded, and a pull down reloads back to one page. The static helpers rows and pull are reused by
 * the other list tests; pull fakes a drag gesture and idles the main looper so the pull-to-refresh
 * widget reacts. Each test starts its own backend, and some stop and restart it to cover failed
 * loads.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShiXunActivityTest {
	private BackendServer server;

	@After
	public void stop() {
		server.stop();
	}

	private ShiXunActivity open() {
		return Robolectric.buildActivity(ShiXunActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShiXunActivity.class).putExtra("name", "资讯")).setup().get();
	}

	/**
	 * Counts data rows only. The refreshable ListView's adapter is a HeaderViewListAdapter
	 * wrapping the real one, so headers and footers are left out, and the count is 0 before any
	 * adapter is set.
	 */
	static int rows(PullToRefreshListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
		return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
	}

	/** A finger drag on the list: down from the top, or up from the bottom. */
	static void pull(PullToRefreshListView list, boolean up) {
		ListView lv = list.getRefreshableView();
		// Scrolls to the last data row (footers skipped) for a pull up, or to row 0 for a pull
		// down, because a pull starts at the matching edge. The 100 ms idle lets the scroll
		// settle.
		lv.setSelection(up ? lv.getCount() - 1 - lv.getFooterViewsCount() : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Twenty moves of 20 px from the centre make a 400 px drag; dy is negative for a pull up.
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f, dy = up ? -20 : 20;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy * 20, 0));
		// The one-second idle lets the release and refresh callbacks run before the caller starts
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void listsPagesAppendsReloadsAndEnds() throws Exception {
		server = Backend.start();
		ShiXunActivity news = open();
		assertEquals("资讯", ((TextView) news.findViewById(R.id.action_view)).getText().toString());
		PullToRefreshListView list = (PullToRefreshListView) news.findViewById(R.id.shixun_list);
		Backend.waitFor(() -> rows(list) == 20);
		pull(list, true);
		Backend.waitFor(() -> rows(list) == 25);
		pull(list, true);
		Backend.waitFor(() -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		// The pull that hits the end of the data must neither add nor drop rows.
		assertEquals(25, rows(list));
		pull(list, false);
		Backend.waitFor(() -> rows(list) == 20);
	}

	@Test
	public void pullUpAfterAFailedPullDownAppends() throws Exception {
		server = Backend.start();
		PullToRefreshListView list = (PullToRefreshListView) open().findViewById(R.id.shixun_list);
		Backend.waitFor(() -> rows(list) == 20);
		// Stopping the server makes the pull-down reload fail. The next pull up, with the server
		// back, must still append 5 rows to the 20 already shown.
		server.stop();
		pull(list, false);
		Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		server = Backend.start();
		pull(list, true);
		Backend.waitFor(() -> rows(list) == 25);
	}

	@Test
	public void serverDownShowsNoData() throws Exception {
		server = Backend.start();
		// The server is stopped before the activity exists, so the very first load fails.
		server.stop();
		open();
		Backend.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
