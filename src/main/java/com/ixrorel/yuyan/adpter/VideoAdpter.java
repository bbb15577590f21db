/*
 * Base adapter over a Videodetail list, used as is for the episode grid and extended by
 * ProgramAdpter. The protected list and context let subclasses build their own rows from the same
 * data.
 */
package com.ixrorel.yuyan.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.Videodetail;

import java.util.List;

/**
 * 剧集格子：每格一集，显示集数
 */
public class VideoAdpter extends BaseAdapter {
	/**
	 * Kept by reference, never copied; must be non-null because getCount, getItem and getView use
	 * it directly.
	 */
	protected List<Videodetail> mList;
	protected Context mContext;

	public VideoAdpter(List<Videodetail> list, Context context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Videodetail getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getNumber());
		return convertView;
	}
}
