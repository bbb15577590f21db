/*
 * Shows a paged list of VXiuInfo items fetched through YyApi.getVXiuList and lets the user record
 * or pick a video to upload. The activity is its own Retrofit callback, so the first load,
 * pull-down reloads, pull-up pages and the reload after result 1001 all end in success or failure.
 * The first of those callbacks calls initView, which wires the listeners and the adapter. After
 * that, mList, mAdapt, isPulltoDown and downStart decide whether a response replaces the list or
 * is appended to it. A chosen video's file path is passed to UploadAddActivity under the key
 * "PATH".
 */
package com.ixrorel.yuyan.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.adpter.ItemAdapter;
import com.ixrorel.yuyan.api.Abs;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.VXiuInfo;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvarex.launcher.util.VideoSelect;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VXiuUI extends AbsUI implements Callback<Abs<VXiuInfo>>,
		OnClickListener {
	@Bind(R.id.vxiu_btn_back)
	Button mBackBtn;
	@Bind(R.id.vxiu_take_imgv)
	ImageView mTackImgv;
	@Bind(R.id.upload_carmer)
	Button upload_carmer;
	@Bind(R.id.upload_cancel)
	Button upload_cancel;
	@Bind(R.id.upload_menu_layout)
	LinearLayout mMenuLin;
	@Bind(R.id.upload_select)
	Button upload_select;
	@Bind(R.id.upload_ftp_listView_two)
	PullToRefreshListView mListView;
	@Bind(R.id.vxiu_mine_imgv)
	ImageView mMineImgv;
	private ItemAdapter mAdapt;
	private List<VXiuInfo> mList = new ArrayList<VXiuInfo>();
	/**
	 * These request codes are used by both the menu buttons and the popup, so both paths reach the
	 * same branches of onActivityResult.
	 */
	private final static int VIDEO_PICK_CODE = 101;
	private int CASE_CAMERA = 3;
	/**
	 * Page size for pull-up requests, and the item count at which both pull directions are
	 * enabled.
	 */
	private int initSize = 10;
	/**
	 * Incremented before each pull-up request and reset to 0 when a pull-down reload succeeds. The
	 * first pull-up therefore sends start 1 with size 10.
	 */
	private int downStart = 0;
	/**
	 * Set by the pull-down listener; tells success to replace mList instead of appending to it. It
	 * is cleared only when a non-empty page arrives.
	 */
	private boolean isPulltoDown = false;
	private View mLoadingView;
	private boolean isback = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vxiu);
		ButterKnife.bind(this);
		setTitle("V秀");
		// Requests the first page with start 0 and size 10. The list stays unwired until the
		// response reaches success or failure.
		if (getUserId() == 0) {
			YyApi.getYyApi().getVXiuList(1, 0, 0, 10, this);
		} else {
			YyApi.getYyApi().getVXiuList(1, getUserId(), 0, 10, this);
		}

	}

	/**
	 * Called from success when the first non-empty page arrives on an empty list, and once when
	 * the first page is empty or fails. Until then no click or refresh listeners are set.
	 */
	private void initView() {
		mBackBtn.setOnClickListener(this);
		upload_carmer.setOnClickListener(this);
		upload_select.setOnClickListener(this);
		upload_cancel.setOnClickListener(this);
		ILoadingLayout startLabels = mListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");
		ILoadingLayout endLabels = mListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开加载...");

		// A first page of 10 items gives 10 >= 10, so both pulls are enabled. A page of 7 leaves
		// the pull mode unchanged.
		if (mList.size() >= initSize) {
			mListView.setMode(Mode.BOTH);
			mListView.setEmptyView(mLoadingView);
		}
		if (mAdapt == null) {
			mListView.setAdapter(mAdapt = new ItemAdapter(this, mList));
		} else {
			mAdapt.refresh(mList);
		}
		// Pull-down stamps the current date and time as the last-updated label and reloads the
		// first page. Pull-up asks for the next page.
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(VXiuUI.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				isPulltoDown = true;
				VXiuUI.this.onPullDownToRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				downStart += 1;
				onPullUPToRefresh(downStart, initSize);
			}
		});

		mTackImgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup opens only when getUser_2 returns a user; otherwise a not-logged-in
				// toast is shown.
				if (getUser_2() == null) {
					makeToast("亲，你还没登录噢");
				} else {
					new PopupWindows(VXiuUI.this, mTackImgv);
				}
			}
		});
		mMineImgv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getUserId() == 0) {
					makeToast("亲，你还没登录噢");
				} else {
					Intent intent = new Intent(VXiuUI.this,
							MyUploadActivity.class);
					startActivity(intent);
				}
			}
		});
		// Binds a new adapter to whatever object mList refers to now, since success may have
		// replaced that reference.
		mAdapt = new ItemAdapter(this, mList);
		mListView.setAdapter(mAdapt);

	}

	protected void onPullUPToRefresh(int start, int size) {
		if (getUserId() == 0) {
			YyApi.getYyApi().getVXiuList(1, 0, start, size, this);
		} else {
			YyApi.getYyApi().getVXiuList(1, getUserId(), start, size, this);
		}
	};

	protected void onPullDownToRefresh() {
		if (getUserId() == 0) {
			YyApi.getYyApi().getVXiuList(1, 0, 0, 10, this);
		} else {
			YyApi.getYyApi().getVXiuList(1, getUserId(), 0, 10, this);
		}
	}

	@Override
	public void success(Abs<VXiuInfo> result, Response response) {
		// A response counts as a page only when the status equals "000001" and data is non-empty;
		// any other response falls to the final branch.
		if (result.status.equals("000001") && result.data.size() > 0) {
			if (isPulltoDown) {
				isPulltoDown = false;
				downStart = 0;
				mList.clear();
				// The old list object is emptied and then dropped, and result.data itself becomes
				// mList. Later pages are appended to that object.
				mList = result.data;
				if (mAdapt != null) {
					mAdapt.refresh(mList);
					mListView.onRefreshComplete();
				}
			} else {
				// total is compared as a string with the current size before appending. With total
				// "25" and 20 items held, a page of 5 is added; the next pull-up then gets the
				// toast and adds nothing.
				if (result.total.equals("" + mList.size())) {
					makeToast("全部加载完毕");
				} else {
					if (mList != null && mList.size() > 0) {
						mList.addAll(result.data);
						if (mAdapt != null) {
							mAdapt.refresh(mList);
							mListView.onRefreshComplete();
						}
					} else {
						mList = result.data;
						initView();
					}
				}
			}

		} else {
			// The refresh indicator is stopped. If nothing has been built yet, initView still runs
			// so the buttons and pulls work.
			makeToast("全部加载完毕");
			mListView.onRefreshComplete();
			if (mAdapt == null) {
				initView();
			}
		}

	}

	@Override
	public void failure(RetrofitError error) {
		makeToast(error.toString());
		mListView.onRefreshComplete();
		if (mAdapt == null) {
			initView();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the upload menu when it is showing and consumes
		// the event. Otherwise default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && mMenuLin.isShown()) {
			mMenuLin.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vxiu_btn_back:
			finish();
			break;
		case R.id.upload_carmer:
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			startActivityForResult(intent, CASE_CAMERA);
			break;
		case R.id.upload_select:
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_GET_CONTENT);
			intent2.addCategory(Intent.CATEGORY_OPENABLE);
			intent2.setType("video/*");
			startActivityForResult(intent2, VIDEO_PICK_CODE);
			break;
		case R.id.upload_cancel:
			mMenuLin.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * CASE_CAMERA and VIDEO_PICK_CODE both lead to the upload form with the key "PATH". 1001 with
	 * RESULT_OK clears the list and reloads the first page, which success then rebuilds through
	 * initView.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CASE_CAMERA) {
			if (resultCode == RESULT_OK) {
				// The capture result may carry a content Uri. Its MediaStore DATA column gives the
				// file path, read from the first row only.
				Uri uriVideo = data == null ? null : data.getData();

				Cursor cursor = uriVideo == null ? null : this.getContentResolver().query(uriVideo, null,
						null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					String filePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Video.Media.DATA));

					Intent intent = new Intent();
					intent.setClass(this, UploadAddActivity.class);
					intent.putExtra("PATH", filePath);
					startActivity(intent);

				}
				// The cursor is closed whether or not a row was found.
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if (requestCode == VIDEO_PICK_CODE) {
			if (resultCode == RESULT_OK) {

				Uri contentUri = data.getData();
				// The picked content Uri is turned into a path by VideoSelect.getPath before it is
				// forwarded.
				String path = VideoSelect.getPath(this, contentUri);
				Intent intent = new Intent(this, UploadAddActivity.class);
				intent.putExtra("PATH", path);
				startActivity(intent);

			}
		} else if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				// Clearing mList first makes success treat the reply as a first page.
				mList.clear();
				if (getUserId() == 0) {
					YyApi.getYyApi().getVXiuList(1, 0, 0, 10, this);
				} else {
					YyApi.getYyApi().getVXiuList(1, getUserId(), 0, 10, this);
				}
			}
		}
	};

	/**
	 * Full-screen, focusable popup whose buttons repeat the camera and pick actions of onClick and
	 * then dismiss it. It calls the outer activity's startActivityForResult, so results arrive in
	 * onActivityResult.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.activity_vshowpop, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// Anchored below the tapped image with a 10-pixel vertical offset. update applies the
			// size and focus settings made above.
			showAsDropDown(parent, 0, 10);
			update();

			Button btCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button btPick = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button btCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			btCamera.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					startActivityForResult(intent, CASE_CAMERA);
					dismiss();
				}
			});
			btPick.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					Intent intent2 = new Intent();
					intent2.setAction(Intent.ACTION_GET_CONTENT);
					intent2.addCategory(Intent.CATEGORY_OPENABLE);
					intent2.setType("video/*");
					startActivityForResult(intent2, VIDEO_PICK_CODE);
					dismiss();
				}
			});
			btCancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
			// Touches that none of the buttons handle land on the root view and close the popup;
			// returning true consumes them.
			view.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dismiss();
					return true;
				}
			});

		}
	}
}
