/*
 * Robolectric tests of the launcher's static helpers: two click guards, DateUtil parsing and
 * relative-age wording, FileManager size units, the URL-keyed image files of Files,
 * OrientationManager's degree mapping, phone-number Regex, TimeFormate, ToolBox's CMS URL and
 * toasts, and Util's search records and login flag. Each test calls the helpers directly and
 * checks their return values or the shared preferences they write through the application context.
 */
package com.pelvarex.launcher.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void doubleClickGuardsKeepTheirOwnTimers() throws Exception {
		// The first call has no earlier click to compare with, so it is false; an immediate second
		// call falls within 500 ms.
		assertFalse(AvoidDoubleClickUtils.isFastClick(500));
		assertTrue(AvoidDoubleClickUtils.isFastClick(500));
		// Utils keeps its own timer, so its first call is false even right after the other guard
		// fired.
		assertFalse(Utils.isFastClick());
		assertTrue(Utils.isFastClick());
		// Sleeping 30 ms takes the next call past a 10 ms window.
		Thread.sleep(30);
		assertFalse(AvoidDoubleClickUtils.isFastClick(10));
	}

	@Test
	public void dateUtilParsesFormatsAndWordsTheAge() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		assertEquals(f.parse("2020-01-02 03:04:05"), DateUtil.convertDateStr("2020-01-02 03:04:05"));
		// Text that does not match the pattern gives null rather than an exception.
		assertNull(DateUtil.convertDateStr("not a date"));
		// parseTimestamp and getDatetoString take Unix seconds, not milliseconds.
		long sec = f.parse("2020-01-02 03:04:05").getTime() / 1000;
		assertEquals("2020-01-02 03:04:05", DateUtil.parseTimestamp(String.valueOf(sec)));
		// Non-numeric input gives an empty string.
		assertEquals("", DateUtil.parseTimestamp("x"));
		assertEquals("2020-01-02 03:04", DateUtil.getDatetoString(sec));
		// The minute string is read as 03:04:00, which is 5 s before 03:04:05, hence sec × 1000 −
		// 5000.
		assertEquals(sec * 1000 - 5000, DateUtil.getStringToDate("2020-01-02 03:04"));
		assertFalse(DateUtil.timestampGTNow("abc"));
		// One hour ahead of now, written in seconds.
		assertTrue(DateUtil.timestampGTNow(String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
		assertTrue(DateUtil.dateGTNow("2999-01-01 00:00:00"));

		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateUtil.fromToday(new Date(now - 10 * 1000)));
		assertEquals("5分钟前", DateUtil.fromToday(new Date(now - 5 * 60 * 1000)));
		// 150 min is worded as 2 hours 30 minutes; the extra 5 s keeps the age off the exact
		// minute while the test runs.
		assertEquals("2小时30分钟前", DateUtil.fromToday(new Date(now - (150 * 60 + 5) * 1000)));
		assertTrue(DateUtil.fromToday(new Date(now - 30L * 3600 * 1000)).startsWith("昨天"));
		assertTrue(DateUtil.fromToday(new Date(now - 60L * 3600 * 1000)).startsWith("前天"));
		assertTrue(DateUtil.fromToday(new Date(now - 10L * 24 * 3600 * 1000)).startsWith("10天前"));
		// 65 days is worded as 2 months and 5 days, which is 2 × 30 + 5.
		assertTrue(DateUtil.fromToday(new Date(now - 65L * 24 * 3600 * 1000)).startsWith("2个月5天前"));
		assertTrue(DateUtil.fromToday(new Date(now - 800L * 24 * 3600 * 1000)).startsWith("2年前"));
		// Month and day come back without leading zeros.
		assertEquals("1", DateUtil.fromToMonth(f.parse("2020-01-02 03:04:05")));
		assertEquals("2", DateUtil.fromToDay(f.parse("2020-01-02 03:04:05")));
	}

	@Test
	public void convertFileSizePicksTheUnit() {
		// Units step by 1024. Whole KB values drop the decimal (200 KB), while 1536 bytes gives
		// 1.5 KB and MB keeps one place (2.0 MB).
		assertEquals("500 B", FileManager.convertFileSize(500));
		assertEquals("1.5 KB", FileManager.convertFileSize(1536));
		assertEquals("200 KB", FileManager.convertFileSize(200 * 1024));
		assertEquals("2.0 MB", FileManager.convertFileSize(2 * 1024 * 1024));
		assertEquals("1.5 GB", FileManager.convertFileSize(1536L * 1024 * 1024));
	}

	@Test
	public void filesSaveReadAndCompareImageBytesByUrl() throws Exception {
		// basePath is private and static, so reflection points it at the temporary folder; the
		// trailing slash is kept because file names are appended to it.
		Field base = com.pelvarex.launcher.util.Files.class.getDeclaredField("basePath");
		base.setAccessible(true);
		base.set(null, tmp.getRoot().getPath() + "/");
		com.pelvarex.launcher.util.Files.mkdir(context);
		String url = "http://media.example:8090/a/b.png?x=1";
		assertFalse(com.pelvarex.launcher.util.Files.compare(url));
		assertNull(com.pelvarex.launcher.util.Files.readImage(url));
		// 3000 bytes whose values cycle through the byte range, so a truncated or reordered file
		// would not compare equal.
		byte[] image = new byte[3000];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) i;
		}
		com.pelvarex.launcher.util.Files.saveImage(url, image);
		assertTrue(com.pelvarex.launcher.util.Files.compare(url));
		assertArrayEquals(image, com.pelvarex.launcher.util.Files.readImage(url));
		assertFalse(com.pelvarex.launcher.util.Files.compare(url + "2"));
		// The file is stored under cbgs/ and named by MyHash.mixHashStr of the full URL, so url +
		// "2" maps to a different, missing file.
		File saved = new File(tmp.getRoot(), "cbgs/" + MyHash.mixHashStr(url));
		assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
		assertEquals(".png", com.pelvarex.launcher.util.Files.houzhuiName("/a/b.png"));
	}

	@Test
	public void orientationManagerMapsSensorDegrees() {
		final List<Integer> told = new ArrayList<Integer>();
		OrientationManager om = new OrientationManager(context);
		om.setOrientationChangeListener(new OrientationManager.OrientationChangeListener() {
			@Override
			public void onOrientationChanged(int rot) {
				told.add(rot);
			}
		});
		// 90° is reported right away as ROTATE_90.
		om.onOrientationChanged(90);
		assertEquals(Arrays.asList(OrientationManager.ORIENTATION_ROTATE_90), told);
		// Two readings near 0° bring curOrientation back to ROTATE_0, so the next turn counts as a
		// change.
		om.onOrientationChanged(10);
		om.onOrientationChanged(10);
		assertEquals(OrientationManager.ORIENTATION_ROTATE_0, om.curOrientation);
		told.clear();
		om.onOrientationChanged(270);
		assertEquals(Arrays.asList(OrientationManager.ORIENTATION_ROTATE_90), told);
		om.onOrientationChanged(10);
		om.onOrientationChanged(10);
		told.clear();
		// 180° also takes two readings before it is reported, here as ROTATE_270.
		om.onOrientationChanged(180);
		om.onOrientationChanged(180);
		assertEquals(Arrays.asList(OrientationManager.ORIENTATION_ROTATE_270), told);
		told.clear();

		// Once the configuration already says landscape, a 90° reading is not reported.
		context.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
		om.onOrientationChanged(90);
		assertTrue(told.isEmpty());
	}

	@Test
	public void regexChecksPhoneNumbers() {
		// Eleven digits starting with 1 pass; ten digits starting with 2 and an empty string fail.
		assertTrue(Regex.isValidTelPhone("13812345678"));
		assertFalse(Regex.isValidTelPhone("2381234567"));
		assertFalse(Regex.isValidTelPhone(""));
	}

	@Test
	public void timeFormateWritesHoursMinutesSeconds() {
		// 3723000 ms = 1 h + 2 min + 3 s.
		assertEquals("01:02:03", new TimeFormate(3723000).formatetime());
		assertEquals("00:00:07", new TimeFormate(7000).formatetime());
		assertEquals("01:02:03", TimeFormate.converLongTimeToStr(3723000));
		// 65 s gives only minutes and seconds, while 5 s is written with the hour field.
		assertEquals("01:05", TimeFormate.converLongTimeToStr(65000));
		assertEquals("00:00:05", TimeFormate.converLongTimeToStr(5000));
	}

	@Test
	public void toolBoxBuildsTheCmsUrlAndToasts() {
		// The sec parameter is read from CDV_SECMD under the saved user name, so the user has to
		// be saved first.
		Util.saveUserNameAndPassword(context, "alice", "pw");
		Util.writePreferences(context, "CDV_SECMD", "alice", "s3c");
		assertEquals("https://media.example/cms/index.php?r=WltMobile/ret&id=7&type=vod&uid=9"
				+ "&terminusType=1&version=2.8.7&sec=s3c", ToolBox.getTheUrl(context, "7", "vod", "9"));
		Util.writePreferences(context, "CDV_SECMD", "alice", "s3c+k="); // a token with characters that mean something in a query
		// + and = are percent-encoded so that the token survives as a single query value.
		assertTrue(ToolBox.getTheUrl(context, "7", "vod", "9").endsWith("&sec=s3c%2Bk%3D"));
		ToolBox.showToast(context, "你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// 25 episodes are grouped by ten with a short last group; 3 episodes stay as single
		// numbers.
		assertEquals(Arrays.asList("1-10", "11-20", "21-25"), ToolBox.ParseTeleplayNum("25"));
		assertEquals(Arrays.asList("1", "2", "3"), ToolBox.ParseTeleplayNum("3"));
	}

	@Test
	public void utilKeepsTwentySearchRecordsAndSetsTheLoginFlag() {
		// 25 records are written but only 20 are kept, and the newest key kw24 is among them.
		for (int i = 0; i < 25; i++) {
			Util.saveSearchRecord(context, "kw" + i, "t" + i);
		}
		assertEquals(20, Util.getSearchRecord(context).size());
		assertEquals("t24", Util.getSearchRecord(context).get("kw24"));

		// With no login preference the result is empty and Constant.ORLogin is false; any stored
		// value sets it to true.
		assertEquals("", Util.ChangeTheLogingStatu(context));
		assertFalse(Constant.ORLogin);
		Util.writePreferences(context, "CDV_loginxml", "CDV_ORLOGIN", "42");
		assertEquals("42", Util.ChangeTheLogingStatu(context));
		assertTrue(Constant.ORLogin);
	}
}
