/*
 * Reuses VideoAdpter's list, count and item lookup and changes only the row layout and text, so
 * each row reads as one dated programme line instead of an episode number.
 */
package com.ixrorel.yuyan.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.Videodetail;

import java.util.List;

/**
 * 栏目(非电视剧)的节目列表：每行一期，显示播出日期和节目名
 */
public class ProgramAdpter extends VideoAdpter {

	public ProgramAdpter(List<Videodetail> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.program_item, parent, false);
		}
		Videodetail item = mList.get(position);
		((TextView) convertView).setText(item.getPublished() + "  " + item.getVideo());
		return convertView;
	}
}
