/*
 * Walks from the home menu to the upload form and submits it again and again. Each missing field
 * is reported in an alert dialog, in the order title, file, description. A complete form finishes
 * the screen and, once the upload is done, shows a success toast. The new entry must then come
 * first in a freshly opened V秀 list, with its title, description and the signed-in uploader's
 * name.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.VXiuInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UploadAddActivityTest {
	/**
	 * Clicks upload and returns the message of the latest alert dialog, or null when none has been
	 * shown since the last reset.
	 */
	private static String submit(UploadAddActivity form) {
		form.findViewById(R.id.btn_upload).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void namesEachEmptyFieldThenUploadsIntoTheVXiuList() throws Exception {
		BackendServer server = Backend.start();
		Backend.signIn("13800000002", "abc123");
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		// Menu item 2 opens the upload form. Its intent is taken from the started-activity queue
		// so the form is built as the app launches it.
		shadowOf((ListView) main.findViewById(R.id.main_menu)).performItemClick(2);
		UploadAddActivity form = Robolectric.buildActivity(UploadAddActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		assertEquals("请填写视频文件名称", submit(form));
		((EditText) form.findViewById(R.id.edt_upload_title)).setText("洪崖洞夜景");
		assertEquals("请选择视频文件", submit(form));
		File video = File.createTempFile("clip", ".mp4");
		// Writes a few header bytes so that a non-empty file exists at the typed path.
		Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		((EditText) form.findViewById(R.id.edt_upload_file)).setText(video.getPath());
		assertEquals("请填写视频介绍", submit(form));
		((EditText) form.findViewById(R.id.edt_upload_content)).setText("灯亮起来的时候");
		// Clearing the earlier validation dialogs makes a null result mean that the valid submit
		// raised no dialog.
		ShadowAlertDialog.reset();
		assertEquals(null, submit(form));
		assertTrue(form.isFinishing());
		Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		VXiuUI vxiu = Robolectric.buildActivity(VXiuUI.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) vxiu.findViewById(R.id.upload_ftp_listView_two);
		Backend.waitFor(() -> ShiXunActivityTest.rows(list) == 10);
		// Position 1 skips the list header, so this is the newest data row.
		VXiuInfo first = (VXiuInfo) list.getRefreshableView().getItemAtPosition(1); // after the header
		assertEquals("洪崖洞夜景", first.getTitle());
		assertEquals("灯亮起来的时候", first.getContent());
		assertEquals("李娜", first.getName());
		server.stop();
	}
}
