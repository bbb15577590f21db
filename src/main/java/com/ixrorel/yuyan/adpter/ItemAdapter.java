/*
 * Binds a list of V秀 entries to vxiu_item rows. The list is kept by reference, not copied, so new
 * data should go through refresh so the view redraws.
 */
package com.ixrorel.yuyan.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.VXiuInfo;

import java.util.List;

/**
 * V秀列表：标题、介绍、上传者和时间
 */
public class ItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<VXiuInfo> mList;

	public ItemAdapter(Context context, List<VXiuInfo> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * Swaps the list and asks the view to redraw; the list must not be null, because getCount and
	 * getView call it directly.
	 */
	public void refresh(List<VXiuInfo> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public VXiuInfo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when none is given, and every text field is
		// rewritten so nothing from an earlier row stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vxiu_item, parent, false);
		}
		VXiuInfo info = mList.get(position);
		((TextView) convertView.findViewById(R.id.vxiu_item_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.vxiu_item_content)).setText(info.getContent());
		((TextView) convertView.findViewById(R.id.vxiu_item_user)).setText(info.getName() + "  " + info.getTime());
		return convertView;
	}
}
