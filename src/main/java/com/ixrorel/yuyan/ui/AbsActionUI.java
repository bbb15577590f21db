/*
 * Wraps each screen's layout inside a shared title-bar layout and keeps the bar's text in step
 * with the activity title.
 */
package com.ixrorel.yuyan.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrorel.yuyan.R;

/**
 * 带标题栏的界面：setTitle的文字显示在标题栏上，setActionViewVisibility显示或隐藏标题栏
 */
public class AbsActionUI extends AbsUI {
	private TextView mActionView;

	@Override
	public void setContentView(int layoutResID) {
		// Loads the frame first, then inflates the caller's layout into action_content; a title
		// set before this call still shows because getTitle is copied here.
		super.setContentView(R.layout.abs_action);
		mActionView = (TextView) findViewById(R.id.action_view);
		mActionView.setText(getTitle());
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.action_content));
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// Titles can change before setContentView has created the bar, hence the null check;
		// setActionViewVisibility has no such check and needs setContentView first.
		if (mActionView != null) {
			mActionView.setText(title);
		}
	}

	public void setActionViewVisibility(int visibility) {
		mActionView.setVisibility(visibility);
	}
}
