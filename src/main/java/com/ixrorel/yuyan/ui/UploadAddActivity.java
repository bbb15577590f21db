/*
 * Form for adding a video upload: title, file path and description. The file path comes from the
 * "PATH" intent extra or from a video picked through ACTION_GET_CONTENT, whose result fills the
 * path field. When all three fields are filled, the values go out as an "UPLOAD_FILTER_BOARD"
 * broadcast and the screen closes, so the upload itself is handled by whatever receives that
 * broadcast.
 */
package com.ixrorel.yuyan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrorel.yuyan.R;
import com.pelvarex.launcher.util.ToolBox;
import com.pelvarex.launcher.util.VideoSelect;

public class UploadAddActivity extends Activity {

	private EditText edt_upload_title;
	private EditText edt_upload_file;
	private EditText edt_upload_content;
	private Button btn_upload_file;
	private Button btn_upload;
	private Button upadd_btn_back;
	private String mpath;
	/**
	 * Request code passed to the video picker.
	 */
	private static final int VIDEO_PICK_CODE = 101;
	/**
	 * One listener serves three buttons and tells them apart by comparing the clicked view with
	 * the fields.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == btn_upload_file) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("video/*");
				startActivityForResult(intent, VIDEO_PICK_CODE);
			} else if (v == btn_upload) {

				// The fields are checked in order (title, file, description), and only the first
				// empty one is reported.
				if (edt_upload_title.length() <= 0) {
					ToolBox.ShowDialog(UploadAddActivity.this, "请填写视频文件名称");
				} else if (edt_upload_file.length() <= 0) {

					ToolBox.ShowDialog(UploadAddActivity.this, "请选择视频文件");
				} else if (edt_upload_content.length() <= 0) {

					ToolBox.ShowDialog(UploadAddActivity.this, "请填写视频介绍");
				} else {

					SendData(edt_upload_title.getText().toString(), edt_upload_file
							.getText().toString(), edt_upload_content.getText().toString());
					// The screen closes right after the broadcast is sent, without waiting for any
					// reply.
					finish();
				}

			} else if (v == upadd_btn_back) {

				finish();
			}
		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_add);

		Intent intent = getIntent();
		if (intent != null) {
			// A non-empty PATH extra prefills the file field, so the picker is optional.
			mpath = intent.getStringExtra("PATH");
		}

		edt_upload_title = (EditText) findViewById(R.id.edt_upload_title);
		edt_upload_file = (EditText) findViewById(R.id.edt_upload_file);
		edt_upload_content = (EditText) findViewById(R.id.edt_upload_content);
		btn_upload_file = (Button) findViewById(R.id.btn_upload_file);
		upadd_btn_back = (Button) findViewById(R.id.upadd_btn_back);

		btn_upload_file.setOnClickListener(listener);

		btn_upload = (Button) findViewById(R.id.btn_upload);
		btn_upload.setOnClickListener(listener);
		upadd_btn_back.setOnClickListener(listener);

		if ((mpath != null) && (!mpath.equals(""))) {
			edt_upload_file.setText(mpath);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消选择时没有返回数据
		if (data == null) {
			return;
		}
		// The picked content Uri is turned into a file path by VideoSelect and shown in the file
		// field.
		Uri uri = data.getData();
		String filePath = VideoSelect.getPath(this, uri);
		edt_upload_file.setText(filePath); // 显示选中的文件路径

	}

	/**
	 * Packs the three values under TITLE, PATH and CONTENT and sends them as a broadcast with a
	 * custom action, so only registered receivers for that action get them.
	 */
	private void SendData(String title, String path, String content) {
		Log.i("upload", "title=" + title + "path=" + path + "content="
				+ content);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("TITLE", title); // 用 putExtra 也ok
		bundle.putString("PATH", path); // 用 putExtra 也ok
		bundle.putString("CONTENT", content); // 用 putExtra 也ok
		intent.putExtras(bundle);
		intent.setAction("UPLOAD_FILTER_BOARD");
		UploadAddActivity.this.sendBroadcast(intent);
	}
	@Override
	public void onConfigurationChanged(Configuration mConfiguration) {
		super.onConfigurationChanged(mConfiguration);

	}

	/**
	 * Looks up the DATA column for the Uri through managedQuery and returns its value from the
	 * first row. It returns null when the cursor is null, and for any exception it shows a toast
	 * and returns null.
	 */
	public String getPath(Uri uri) {
		try {
			@SuppressWarnings("deprecation")
			String[] projection = { MediaStore.Images.Media.DATA };
			Log.e("OK 1", "" + projection);
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			Log.e("OK 2", "" + cursor);
			if (cursor == null)
				return null;
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			Log.e("OK 3", "" + column_index);
			cursor.moveToFirst();
			Log.e("OK 4", "" + cursor.getString(column_index));
			return cursor.getString(column_index);
		} catch (Exception e) {
			Toast.makeText(this,
					"Image is too big in resolution please try again", 5).show();
			return null;

		}
	}
}
