/*
 * Resolves a picked Uri to a file path by trying, in order, a file Uri, the three known document
 * providers and then a generic content query. Lookups read MediaStore's DATA column from the first
 * matching row. Anything it cannot map returns null.
 */
package com.pelvarex.launcher.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class VideoSelect {

	/**
	 * 把选择器返回的Uri(file://、content://或文档Uri)转成文件路径，取不到时返回null
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Document ids have the form type:rest; they are split on the colon and the authority
		// decides which part is used.
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// E.g. id "primary:Movies/a.mp4" gives the external storage root plus
				// "/Movies/a.mp4"; the volume part before the colon is ignored.
				return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				String id = DocumentsContract.getDocumentId(uri);
				// Some download ids already carry a path after "raw:", which is returned without
				// any query.
				if (id.startsWith("raw:")) {
					return id.substring(4);
				}
				try {
					// Otherwise the last part of the id must be numeric; a non-numeric id returns
					// null instead of throwing.
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.parseLong(split[split.length - 1]));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				// Video is the default table; an image or audio prefix switches it, and split[1]
				// is the row id matched by _id.
				Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	/**
	 * Returns the first row's DATA value or null; any query error is logged and swallowed, and the
	 * cursor is closed on every path.
	 */
	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			android.util.Log.e("VideoSelect", "getPath failed: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
