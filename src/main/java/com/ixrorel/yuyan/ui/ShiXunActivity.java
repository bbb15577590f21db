/*
 * Shows a paged news list in a pull-to-refresh list, loading pages from YyApi and building rows in
 * an inner adapter. Every request uses the activity itself as the Retrofit callback, so success()
 * must tell the cases apart: a pull-down reply replaces the list, the first reply creates the
 * adapter, and later replies are appended. The isPulltoDown flag and the start page counter are
 * the shared state between the refresh listeners and the callbacks. Rows can expand their content
 * text, and each toggle calls scrollToTop.
 */
package com.ixrorel.yuyan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.ShiXunResult;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShiXunActivity extends AbsActionUI implements retrofit.Callback<AbsObject<List<ShiXunResult>>> {
	@ViewInject(R.id.shixun_list)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.ll_all)
	private LinearLayout ll_all;

	private ListAdapter mListAdapter;
	/**
	 * Page index sent with each load, starting at 0 and raised by one on each pull-up.
	 */
	private int start = 0;
	/**
	 * Page size used by onCreate and pull-up loads.
	 */
	private int length =20;
	private ShiXunResult shixunResult = new ShiXunResult();
	/**
	 * Set only by the pull-down listener. success() and failure() clear it again when the reply arrives.
	 */
	private boolean isPulltoDown = false;
	private String title;
	/**
	 * Rows shown by the adapter; after the first load the adapter holds this same list object, so
	 * addAll changes what it shows.
	 */
	private List<ShiXunResult> newsList = new ArrayList<ShiXunResult>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shixun);
		ViewUtils.inject(this);
		title = getIntent().getStringExtra("name");
		setTitle(title);
		// The first reply arrives in success() with isPulltoDown false and an empty newsList,
		// which leads to initListView.
		YyApi.getYyApi().getnews(start, length, this);

	}

	@Override
	public void success(AbsObject<List<ShiXunResult>> result, Response response) {
		if (isPulltoDown == true) {
			isPulltoDown = false; // 必须先改变值
			// Resets paging so the next pull-up asks for page 1, e.g. after two pull-ups start is
			// 2, and after a pull-down it is 0 again.
			start = 0; // 下拉刷新
			newsList.clear();
			newsList = result.data;
			if (mListAdapter != null) {
				mListAdapter.refresh(newsList);
			}

		} else {
			// total is compared as a string, so only a literal "0" ends paging here.
			if ("0".equals(result.total)) {
				Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
				// refresh() is not called in this branch, so the pull-up spinner is stopped
				// directly.
				mListView.onRefreshComplete();
			} else {
				if ((newsList != null) && (newsList.size() > 0)) {
					newsList.addAll(result.data);// 将新数据加入到已有的集合中去
					if (mListAdapter != null) {
						mListAdapter.refresh(newsList);
					}
				} else {
					// An empty list means no adapter exists yet, so the list view is set up here.
					newsList = result.data;
					initListView();
				}
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// Clearing the flag keeps a failed pull-down from making the next pull-up reply replace
		// the list.
		Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
		isPulltoDown = false;
		mListView.onRefreshComplete();
	}

	/**
	 * Sets the header and footer labels, enables both pull directions, creates the adapter only
	 * when rows exist, and installs the refresh listener.
	 */
	private void initListView() {
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示

		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置适配器
		// 判断是否有数据
		if ((newsList != null) && (newsList.size() > 0)) {
			mListView.setAdapter(mListAdapter = new ListAdapter(newsList, this));
		}
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils
								.formatDateTime(ShiXunActivity.this,
										System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);

						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// Must be set before the request so that success() takes the replace
						// branch for this reply.
						isPulltoDown = true;
						ShiXunActivity.this.onPullDownToRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// start is raised before the request, so a failed load skips that page on
						// the next pull-up.
						start += 1; // 获取新的分页地址
						onPullUPToRefresh(start);
					}

				});
	}

	public void onPullDownToRefresh() {
		// Always asks for page 0 with 20 rows, whatever start holds.
		YyApi.getYyApi().getnews(0, 20, this);
	}

	public void onPullUPToRefresh(int start) {
		YyApi.getYyApi().getnews(start, length, this);
	}

	public class ListAdapter extends BaseAdapter {
		private List<ShiXunResult> mList;
		private Context mContext;

		public ListAdapter(List<ShiXunResult> list, Context context) {
			mList = list;
			mContext = context;
		}

		// 刷新方法
		public void refresh(List<ShiXunResult> dataList) {
			mList = dataList;
			notifyDataSetChanged();
			mListView.onRefreshComplete();
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public String getItem(int position) {
			return mList.get(position).getId();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are reused, so every field is set again below for the current position.
			ViewHolder mviewHolder;// 先定义一个空的对象
			if (convertView == null) { // 如果为空
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.newsitem, null); // 加载一个布局文件
				mviewHolder = new ViewHolder(convertView);// 创建ViewHolder并绑定控件
				convertView.setTag(mviewHolder); // 向view对象绑定数据
			} else {
				mviewHolder = (ViewHolder) convertView.getTag(); // 得到view中的数据
			}
			mviewHolder._TextViewTitle.setText(mList.get(position).getTitle());
			mviewHolder._TextViewContent.setText(mList.get(position).getContent());
			// Max lines and the toggle label are reset because a reused row may still be expanded.
			mviewHolder._TextViewContent.setMaxLines(3);
			mviewHolder._TextViewshoworhide.setText("全文");
			final ViewHolder holder = mviewHolder;
			holder._TextViewContent
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									// The listener removes itself so the line count is read only
									// once, after the first layout gives the text its real wrapped
									// height.
									holder._TextViewContent
											.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
									// 判断内容显示的行数
									int lineCount = holder._TextViewContent
											.getLineCount();
									// With a limit of 3 lines, a count of 3 or more means the text
									// may be cut, so the toggle is shown.
									if (lineCount >= 3) {
										holder._TextViewshoworhide
												.setVisibility(View.VISIBLE); // 行数不少于3时，显示全文按钮
										holder._TextViewshoworhide
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(
													View v) {
												// The toggle decides its state from its own label:
												// "全文" expands to 1024 lines and any other label
												// collapses back to 3.
												if (holder._TextViewshoworhide
														.getText()
														.equals("全文")) {
													// 显示全文
													holder._TextViewContent
															.setMaxLines(1024);
													holder._TextViewshoworhide
															.setText("收起");
													scrollToTop(mListView, ll_all);
												} else {
													// 收起全文
													holder._TextViewContent
															.setMaxLines(3);
													holder._TextViewshoworhide
															.setText("全文");
													scrollToTop(mListView, ll_all);
												}
											}
										});
									} else {
										holder._TextViewshoworhide
												.setVisibility(View.GONE); // 否则不显示
									}
								}
							});

			mviewHolder._TextViewTime.setText(mList.get(position).getPublish());
			// Thumb paths are relative and get the media host prefix; rows without a thumb skip
			// the load.
			if (mList.get(position).getThumb() != null) {
				Picasso.with(mContext)
						.load("http://media.example:8090"
								+ mList.get(position).getThumb())
						.placeholder(R.drawable.userhead)// 默认显示的图片
						.into(mviewHolder._ImageViewPic);
			}
			/**
			 * 图标显示条件，可自由更改。
			 */
			if (position <= 2) {
				mviewHolder._ImageViewHot.setVisibility(View.VISIBLE);// 前三条显示热门图标
			} else {
				mviewHolder._ImageViewHot.setVisibility(View.GONE);// 其余不显示
			}
			return convertView;
		}
		
	}
	/**
	 * Work is posted to a Handler and then done in a one-shot pre-draw listener, so sizes are read
	 * after the toggled text has been laid out.
	 */
	public void scrollToTop(final View scroll, final View inner) {
	    new Handler().post(new Runnable() {
	        public void run() {
	            if (scroll == null || inner == null)
	            {
	                return;
	            }
	            mListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {   
	                @SuppressLint("NewApi")
					public boolean onPreDraw() {  
	                    int offset = scroll.getHeight() - inner.getMeasuredHeight();  
	                    // Any nonzero offset is set to 0, so scroll always ends at (0, 0).
	                    if (offset < 0 || offset > 0) {  
	                        offset = 0;
	                    }  
	                    scroll.scrollTo(0, offset);  
	                      
	                    mListView.getViewTreeObserver().removeOnPreDrawListener(this);  
	                    // Returning true lets the current frame draw.
	                    return true;  
	                }  
	            });  
	        }  
	    });  
	}  

	// 内部类
	class ViewHolder {
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@Bind(R.id.tv_news_time)
		TextView _TextViewTime;
		@Bind(R.id.tv_news_content)
		TextView _TextViewContent;
		@Bind(R.id.tv_news_showorhide)
		TextView _TextViewshoworhide;
		@Bind(R.id.iv_news_pic)
		ImageView _ImageViewPic;
		@Bind(R.id.iv_news_hot)
		ImageView _ImageViewHot;
		@Bind(R.id.tv_news_title)
		TextView _TextViewTitle;

	}

}
