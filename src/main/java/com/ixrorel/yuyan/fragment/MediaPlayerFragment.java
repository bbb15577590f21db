/*
 * Plays one video from the hosting detail activity through a DmpPlayer bound to a SurfaceView that
 * the fragment creates. It adds on-screen controls, a once-per-second progress poll, touch
 * gestures for seeking, volume and brightness, and a full-screen toggle. onCreateView reads the
 * URL, type and catalog entry from the activity, builds the views and adds the surface. The
 * surface's created callback builds and prepares the player. For non-live content a five-step
 * countdown runnable starts playback; onPrepared starts it for live content, or when the countdown
 * has already hidden the thumbnail. The isback flag is set in onPause and read by onResume and
 * surfaceCreated, so a return from the background resumes the existing player instead of
 * rebuilding it. Each poll tick also writes playback reporting fields into the shared Host object,
 * and plugin show, hide and destroy calls reach MainUI.plugin by reflection and run on
 * MainUI.instance.
 */
package com.ixrorel.yuyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrorel.yuyan.Host;
import com.ixrorel.yuyan.MyApplication;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.api.AbsObject;
import com.ixrorel.yuyan.api.TouPingApi;
import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.data.SdkSwitch;
import com.ixrorel.yuyan.data.VideoCatalog;
import com.ixrorel.yuyan.ui.AbsUI;
import com.ixrorel.yuyan.ui.MainUI;
import com.ixrorel.yuyan.ui.MediaDetailUI;
import com.pelvarex.launcher.util.DensityUtil;
import com.pelvarex.launcher.util.TimeFormate;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.MediaFactory;
import com.huawei.playerinterface.parameter.HASetParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MediaPlayerFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener {
	/**
	 * The only message code mHandler handles; each PROGRESS_CHANGED message re-posts itself, which
	 * forms the polling loop.
	 */
	private static final int PROGRESS_CHANGED = 0;
	private static final int SCREEN_DEFAULT = 1;
	private static final int SCREEN_FULL = 0;
	private Context mContext;
	private View mContainer;
	private RelativeLayout mControllerRe;
	private LinearLayout ll_videoplayer_container;
	private Button mVideoPlayBtn;
	private SeekBar mVideoSeekBar;
	private TextView mVideoPlayTimeTv;
	private TextView mVideoEndTimeTv;
	private SurfaceView mSurfaceView;
	public DmpPlayer mHwPlayer;
	public Button mFullbtn;
	public RelativeLayout mRootRe;
	private ImageView mVideoThumb;
	private ImageView mPlaystarBtn;
	private RelativeLayout mLoadingRe;
	private Button mVideoBack;
	public RelativeLayout mChaJianRe;
	private RelativeLayout mVideoTitleRe;
	private TextView mVideoTitleTv;
	private VideoCatalog mVideo;
	/**
	 * Set from getDuration in onPrepared, in milliseconds; it bounds the forward gesture seek.
	 */
	private long playerDuration = 0;// 当前播放源的总时间
	/**
	 * Working seek target, in milliseconds, for the horizontal gesture and seek-bar drags; it is
	 * reloaded from the player when each progress gesture begins.
	 */
	private long palyerCurrentPosition = 0;// 当前播放的进度
	/**
	 * Static, so every instance shares the dimensions that the latest onCreate read from the
	 * host's preferences.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * Set in onDown and cleared at the end of onScroll, so a touch is classified only on its first
	 * scroll event.
	 */
	private boolean firstScroll = false;// 第一次触屏
	private static final int GESTURE_MODIFY_PROGRESS = 1;// 进度
	private static final float STEP_VOLUME = 4f;// 递进值
	private static final int GESTURE_MODIFY_VOLUME = 2;// 声音
	private static final float STEP_BRIGHTNESS = 4f;// 递进值
	private static final int GESTURE_MODIFY_LIGHTNESS = 3;// 亮度
	private static final float STEP_PROGRESS = 2f;// 递进值
	/**
	 * Zero means no gesture is chosen; otherwise it holds one of the GESTURE_MODIFY_* values until
	 * ACTION_UP resets it.
	 */
	private int GESTURE_FLAG = 0;// 手势标记
	/**
	 * Negative means the window brightness has not been read yet; once set, it carries over to
	 * later brightness gestures.
	 */
	private float mBrightness = -1f;// 亮度进度
	private float maxBrightness = 1f;
	private ImageView operation_bg;
	private ImageView gesture_iv_progress;
	private TextView geture_tv_progress_time;
	private RelativeLayout gesture_progress_layout;
	private ImageView mOperationPercent;// 音量亮度进度
	private FrameLayout operation_volume_brightness;// 音量亮度布局
	private AudioManager audiomanager;
	private int maxVolume, currentVolume;
	private RelativeLayout root_layout;
	private SurfaceHolder.Callback surfaceCallback = null;
	private String videourl;// 视频地址
	boolean surfaceCreated = false;
	private int mVideoType = -1;
	protected int decodeMode = 0;
	private String videoType;// 视频类型：live、vod 或 tv
	public boolean showChajianFlag;
	public boolean isShowGoodList;
	public ImageView mGoodsShowImgV;
	private ImageView imgv_ad_overtime;
	/**
	 * Set in onPause; onResume and surfaceCreated use it to resume the existing player rather than
	 * create a new one.
	 */
	private boolean isback = false;// 判断是否从后台回来
	private boolean adFlag = true;
	
	/**
	 * Builds the fragment with the title in its arguments bundle; the shown code reads the title
	 * from mVideo, not from these arguments.
	 */
	public static MediaPlayerFragment get(String title) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		MediaPlayerFragment f = new MediaPlayerFragment();
		f.setArguments(bundle);
		return f;
	}
	@Override
	public void onAttach(Activity activity) {
		// Later code casts this context to MediaDetailUI and AbsUI, so the fragment must be
		// attached to such an activity.
		super.onAttach(activity);
		this.mContext = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((Activity) mContext).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both dimensions feed the player box size and the gesture zones in onScroll.
		screenWidth = ((MediaDetailUI)mContext).getPreference().getScreenWidth();
		screenHeight = ((MediaDetailUI)mContext).getPreference().getScreenHeight();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContainer = inflater.inflate(R.layout.fragment_videoplayer, container,
				false);
		// These fields are read straight from the activity, which must fill them before the
		// fragment's view is created; videoType must be non-null and, for "vod", mVideo must have
		// at least one data entry.
		mVideo = ((MediaDetailUI) mContext).mVideo;
		videourl = ((MediaDetailUI) mContext).videourl;
		videoType = ((MediaDetailUI) mContext).videoType;
		// 直播用频道id作为节目id
		if (videoType.equals("live")) {
			((Host) MainUI.host).programid = mVideo.getChannelid(); // 节目id
		} else if (videoType.equals("vod")) {
			((Host) MainUI.host).programid = mVideo.getData().get(0).getCode();
		}
		// Views come first because the countdown, the surface setup and the switch callback all
		// touch them.
		initView();
		getAndroidSwitch();
		if (null != videourl) {
			// 非直播先走倒计时再播放，直播直接隐藏缩略图和倒计时
			if (!videoType.equals("live")) {
				// Cuts off everything from the first "?" onward, so a non-live URL must contain
				// "?". Without it, indexOf returns -1 and substring throws.
				videourl = videourl.substring(0, videourl.indexOf("?"));
				// Non-live playback waits for the 5-second countdown runnable, which calls
				// start(). onPrepared also starts it if preparation ends after the countdown.
				mHandler.postDelayed(runnable, 0);
			} else {
				// Live content skips the countdown; hiding the thumbnail here lets onPrepared's
				// start condition pass.
				countDownNumber = 5;
				mVideoThumb.setVisibility(View.GONE);
				imgv_ad_overtime.setVisibility(View.GONE);
			}
			// The surface is added only when there is a URL, so with no URL no player is ever
			// created.
			initialSurfaceView();
			Log.e("videourl", videourl);
		}
		return mContainer;
	}
	
	@Override
	public void onResume() {
		Log.e("1", "2");
		// Restarts only after a real return from the background, and only if a player exists and
		// is paused.
		if (null != mHwPlayer && isback && !mHwPlayer.isPlaying()) {
			mHwPlayer.start();
		}
		super.onResume();
	}
	private void initView() {
		imgv_ad_overtime = (ImageView) mContainer
				.findViewById(R.id.imgv_ad_overtime);
		mVideoThumb = (ImageView) mContainer.findViewById(R.id.video_thumbnail);
		mPlaystarBtn = (ImageView) mContainer.findViewById(R.id.video_play_btn);
		mLoadingRe = (RelativeLayout) mContainer
				.findViewById(R.id.course_surfaceview_layout_loadinglogo);
		mControllerRe = (RelativeLayout) mContainer
				.findViewById(R.id.video_controller_relayout);
		ll_videoplayer_container = (LinearLayout) mContainer
				.findViewById(R.id.ll_videoplayer_container);
		mVideoTitleRe = (RelativeLayout) mContainer
				.findViewById(R.id.course_surfaceview_layout_title);
		mVideoPlayBtn = (Button) mContainer
				.findViewById(R.id.course_surfaceview_button_start);
		mVideoPlayTimeTv = (TextView) mContainer
				.findViewById(R.id.course_textView_time_start);
		mVideoSeekBar = (SeekBar) mContainer.findViewById(R.id.course_skbProgress);
		mRootRe = (RelativeLayout) mContainer
				.findViewById(R.id.course_surfaceview_layout__md);
		mVideoEndTimeTv = (TextView) mContainer
				.findViewById(R.id.course_textView_time_end);
		mFullbtn = (Button) mContainer.findViewById(R.id.home_button_full);
		mVideoTitleTv = (TextView) mContainer
				.findViewById(R.id.course_textView_time_coursename);
		mChaJianRe = (RelativeLayout) mContainer.findViewById(R.id.play_title_right2);

		operation_volume_brightness = (FrameLayout)mContainer.findViewById(R.id.operation_volume_brightness);
		gesture_progress_layout = (RelativeLayout)mContainer.findViewById(R.id.gesture_progress_layout);
		operation_bg = (ImageView) mContainer.findViewById(R.id.operation_bg);
		gesture_iv_progress = (ImageView) mContainer.findViewById(R.id.gesture_iv_progress);
		geture_tv_progress_time = (TextView) mContainer.findViewById(R.id.geture_tv_progress_time);
		mOperationPercent = (ImageView) mContainer.findViewById(R.id.operation_percent);
		
		mGoodsShowImgV = (ImageView) mContainer.findViewById(R.id.imgv_show_relate_goods);
		mGoodsShowImgV.setOnClickListener(this);

		mFullbtn.setOnClickListener(this);
		mRootRe.setOnClickListener(this);
		mRootRe.setOnTouchListener(this);
		mVideoPlayBtn.setOnClickListener(this);
		mPlaystarBtn.setOnClickListener(this);

		gestureDetector = new GestureDetector(mContext, this);
		audiomanager = (AudioManager) ((Activity) mContext)
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audiomanager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 音量最大值
		currentVolume = audiomanager
				.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前音量
		mChaJianRe.setVisibility(View.GONE);
		// The player box is full width and 48/128 of the screen height, using integer maths with
		// the multiply done first; for example, 1920 * 48 / 128 = 720.
		mRootRe.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight*48/128));
		mVideoTitleTv.setText(mVideo.getTitle());
		if (mVideo.getThumb() != null) {
			// The thumbnail path from the catalog is appended to a fixed server base before it is
			// loaded.
			MyApplication.mbitmapUtils.display(mVideoThumb,
					"http://media.example:8090"+mVideo.getThumb());
			Log.e("url", "http://media.example:8090"+mVideo.getThumb());
		}
	}
	private void initialSurfaceView() {
		mSurfaceView = new SurfaceView(mContext);
		// The rules added below go onto this same params object after setLayoutParams, so they
		// still apply at layout.
		RelativeLayout.LayoutParams Rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mSurfaceView.setLayoutParams(Rl);
		mSurfaceView.setOnTouchListener(this);
		Rl.addRule(RelativeLayout.CENTER_IN_PARENT);
		Rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Rl.addRule(RelativeLayout.CENTER_VERTICAL);
		// Index 0 puts the surface first in the container, beneath the views declared in the
		// layout.
		ll_videoplayer_container.addView(mSurfaceView, 0);
		surfaceCallback = new SurfaceHolder.Callback() {
			// Marks the surface gone and suspends the player, which can no longer draw.
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceCreated = false;
				if(null != mHwPlayer) {
					mHwPlayer.suspend();
				}
			}
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceCreated = true;
				// A return from the background reattaches the existing player to the new surface
				// and resumes it, so mHwPlayer must still exist at this point.
				if (isback) {
					isback = false;
					mHwPlayer.setDisplay(mSurfaceView);
					mVideoPlayBtn.setBackgroundResource(R.drawable.video_pauseer);
					mHwPlayer.start();
				} else {
					// On a first creation a new player is built and prepared, and playback begins
					// in onPrepared or in the countdown.
					startToPlay();
				}
			}
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		};
		mSurfaceView.getHolder().addCallback(surfaceCallback);
		mSurfaceView.setOnClickListener(clickListener);
		// The holder format is set from decodeMode before the surface is created.
		MediaFactory.setSurfaceHolderFormat(mContext, mSurfaceView.getHolder(), decodeMode);
	}
	/**
	 * The local zero values are passed as the player's video type and TSTV length; prepareAsync
	 * returns at once, and the rest continues in the prepared listener.
	 */
	protected void startToPlay() {
		int videoType = 0;
		int secondTime = 0;
		initialMediaPlayer(videoType, secondTime);
		mHwPlayer.prepareAsync();
	}
	/**
	 * Releases any earlier player before creating a new one, so the fragment holds at most one.
	 */
	public DmpPlayer getPlay(Context context, int decodeMode, String play) {
		if (null != mHwPlayer) {
			mHwPlayer.release();
			mHwPlayer = null;
		}
		mHwPlayer = MediaFactory.create(context, decodeMode, play);
		return mHwPlayer;
	}
	/**
	 * The order matters: create, stop, set properties, set the source and display, then register
	 * listeners. startToPlay calls prepareAsync only after all of this.
	 */
	protected void initialMediaPlayer(int videoType, int secondTime) {
		mHwPlayer = getPlay(mContext, decodeMode, videourl);
		mHwPlayer.stop();
		mHwPlayer.setProperties(HASetParam.VIDEO_TYPE, videoType);
		mHwPlayer.setProperties(HASetParam.TSTV_LENGTH, secondTime);
		int offset = 0;
		TimeZone tz = TimeZone.getDefault();
		offset = tz.getRawOffset();
		offset /= 1000;
		mHwPlayer.setProperties(HASetParam.DEFAULT_BUFFER_SIZE, 800);
		mHwPlayer.setProperties(HASetParam.SCALE_MODE, 0);
		int bookTime = 0;
		if (bookTime > 0) {
			mHwPlayer.setProperties(HASetParam.HISTORY_PLAY_POINT, bookTime);
		}
		mHwPlayer.setDataSource(mContext, videourl);
		mHwPlayer.setDisplay(mSurfaceView);
		initLisener();
	}
	private void initLisener() {
		mVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags seek here. setProgress from the polling handler arrives with
				// fromUser false, so it never triggers a seek.
				if (fromUser) {
					mHwPlayer.seekTo(progress);
					palyerCurrentPosition = progress;
				}
			}
		});

		// On any player error, playback pauses and a dialog that cannot be cancelled appears;
		// confirming it releases the player and closes the activity. Returning true marks the
		// error as handled.
		mHwPlayer.setOnErrorListener(new DmpPlayer.OnErrorListener() {
			@Override
			public boolean onError(DmpPlayer mp, int what, int extra, Object obj) {
				mHwPlayer.pause();
				new AlertDialog.Builder(mContext).setTitle("网络错误")
						.setMessage("网络错误,请查看网络是否连接")
						.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										mHwPlayer.suspend();
										mHwPlayer.release();
										((Activity) mContext).finish();
									}
								}).setCancelable(false).show();
				return true;
			}
		});

		mHwPlayer.setOnPreparedListener(new DmpPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(DmpPlayer mp) {
				mLoadingRe.setVisibility(View.GONE);
				// The seek bar's max is the duration in milliseconds, so its progress maps
				// one-to-one to seekTo positions.
				playerDuration = mHwPlayer.getDuration();
				mVideoSeekBar.setMax(mHwPlayer.getDuration());
				mVideoEndTimeTv.setText(new TimeFormate(mHwPlayer.getDuration())
						.formatetime());
				// Starts the polling loop on PROGRESS_CHANGED.
				mHandler.sendEmptyMessage(PROGRESS_CHANGED);
				// Live content starts at once. Other content starts here only if the countdown has
				// already hidden the thumbnail and the player is not resuming from the background;
				// otherwise the countdown's final step starts it.
				if ("live".equals(videoType)
						|| (mVideoThumb.getVisibility() == View.GONE && !isback)) {
					mHwPlayer.start();
				}
			}
			@Override
			public void onAdPrepared(DmpPlayer mediaplayer) {

			}
		});
		mHwPlayer.setOnCompletionListener(new DmpPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(DmpPlayer mp) {
				System.out.println("播放结束");
				// Stops the player but leaves the polling loop running.
				mHwPlayer.stop();
			}
			@Override
			public void onAdCompletion(DmpPlayer mediaplayer) {
			}
		});
	}
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				// setProgress here arrives with fromUser false, so it does not trigger the seek
				// listener.
				mVideoSeekBar.setProgress(mHwPlayer.getCurrentPosition());
				// 设置缓冲进度
				if (mHwPlayer.getDuration() != 0) {
					float progress = (float) mHwPlayer.getCurrentPosition()
							/ mHwPlayer.getDuration();
					// The secondary progress comes from the play position, not from buffering:
					// with max 600000 and position 300000, progress is 0.5, giving 300100, which
					// is the position plus 100.
					int secondAcc = (int) (mVideoSeekBar.getMax() * progress + 100);
					mVideoSeekBar.setSecondaryProgress(secondAcc);
					// Reporting data is refreshed each tick while the duration is non-zero; a live
					// stream with a known duration refreshes twice per tick.
					initHostData();
				}
				// 设置直播时隐藏进度条
				if (videoType.equals("live")) {
					mVideoSeekBar.setVisibility(View.GONE);
					mVideoEndTimeTv.setVisibility(View.GONE);
					initHostData();
				}
				mVideoPlayTimeTv.setText(new TimeFormate(mHwPlayer
						.getCurrentPosition()).formatetime());
				// Runs once a second until onDestroy removes pending messages.
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Attached to the surface; it toggles the controls in the same way as the root's onClick
	 * branch, showing the title bar only in landscape.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mControllerRe.getVisibility() == View.VISIBLE) {
				mControllerRe.setVisibility(View.GONE);
			} else {
				mControllerRe.setVisibility(View.VISIBLE);
				if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					mVideoTitleRe.setVisibility(View.GONE);
				} else {
					mVideoTitleRe.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	// 上报信息
	private void initHostData() {
		// With a logged-in user, itvId is the phone number or "0" when that is empty; without a
		// user it keeps its earlier value.
		if (((AbsUI) mContext).getUser_2() != null) {
			String tel = ((AbsUI) mContext).getUser_2().getTel();
			if (TextUtils.isEmpty(tel)) {
				((Host) MainUI.host).itvId = "0";
			} else {
				((Host) MainUI.host).itvId = tel; // itvid
			}
		}
		((Host) MainUI.host).status = "0"; // 用户状态
		// Live maps to "1", while vod and tv both map to "0"; any other type leaves programtype
		// unchanged.
		if (videoType.equals("live")) {
			((Host) MainUI.host).programtype = "1"; // 直播
		} else if (videoType.equals("vod")) {
			((Host) MainUI.host).programtype = "0"; // 点播
		} else if (videoType.equals("tv")) {
			((Host) MainUI.host).programtype = "0"; // 点播
		}
		// 直播用频道id作为节目id
		if (videoType.equals("live")) {
			((Host) MainUI.host).programid = mVideo.getChannelid(); // 节目id
		} else if (videoType.equals("vod")) {
			((Host) MainUI.host).programid = mVideo.getData().get(0).getCode();
		}
		// Falls back to a fixed placeholder name when there is no catalog entry.
		if (mVideo != null) {
			((Host) MainUI.host).programname = mVideo.getTitle(); // 节目名称
		} else {
			((Host) MainUI.host).programname = "测试标题";
		}
		// 判断是电视剧的话Item就是集数， 其他的暂定为0
		if (videoType.equals("tv")) {
			((Host) MainUI.host).programitem = mVideo.getJishu(); // 集数
		} else {
			((Host) MainUI.host).programitem = "0"; // 集数
		}
		// Timeshift is the position in whole seconds; for example, 125400 ms gives "125". Live
		// always reports "0".
		if (videoType.equals("live")) {
			((Host) MainUI.host).timeshift = "0"; // 时移（单位：秒）
		} else {
			((Host) MainUI.host).timeshift = String.valueOf(mHwPlayer
					.getCurrentPosition() / 1000); // 时移（单位：秒）
		}
		((Host) MainUI.host).play_screen = "1"; // 播放窗类型
		// The start time is stamped only while it still holds "0", so it is set once for the
		// shared Host and kept across ticks.
		if (((Host) MainUI.host).video_start_time.equals("0")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			((Host) MainUI.host).video_start_time = formatter.format(curDate);
		}
	}
	@Override
	public void onDestroy() {
		// Polling stops before the player is released, so later ticks cannot touch a released
		// player.
		mHandler.removeMessages(PROGRESS_CHANGED);
		if (mHwPlayer != null) {
			if (mHwPlayer.isPlaying()) {
				mHwPlayer.pause();
			}
			mHwPlayer.release();			
		}
		// Cleared so that neither getPlay nor onResume sees a released player.
		this.mHwPlayer = null;
		isback = false;
		((Host) MainUI.host).status = "2";
		if (MainUI.host != null) {
			try {
				Method method;
				try {
					// The plugin's destroyPlugin is looked up and run on MainUI.instance;
					// reflection failures are printed and ignored.
					method = MainUI.plugin.getMethod("destroyPlugin");
					if (method != null) {
						method.invoke(MainUI.instance);
						Log.d("call", "调用destroyPlugin()成功");
					} else {
						Log.d("call", "调用destroyPlugin()失败");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}
	@Override
	public void onPause() {
		// Set before pausing, so the next surfaceCreated and onResume resume this player instead
		// of building a new one.
		isback = true;
		if(mHwPlayer != null && mHwPlayer.isPlaying()){
			// The button shows the play icon while paused.
			mVideoPlayBtn.setBackgroundResource(R.drawable.video_player);
			mHwPlayer.pause();
		}
		((Host) MainUI.host).status = "2";
		if (MainUI.host != null) {
			try {
				Method method;
				try {
					// Hides the plugin area whenever the fragment pauses.
					method = MainUI.plugin.getMethod("hidePlugin");
					if (method != null) {
						method.invoke(MainUI.instance);
					} else {
						Log.d("call", "调用hidePlugin()失败");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		super.onPause();
	}
	/**
	 * 全屏切换
	 */
	@SuppressLint("NewApi")
	public void full() {
		// Switching from portrait to landscape turns on full screen and hides the host's action
		// view and controls. The plugin area appears only if getAndroidSwitch has already set
		// showChajianFlag.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((Activity) mContext)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			((Activity) mContext).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((MediaDetailUI)mContext).setActionViewVisibility(View.GONE);
			((MediaDetailUI)mContext).mControlOne.setVisibility(View.GONE);
			((MediaDetailUI)mContext).mControlTwo.setVisibility(View.GONE);
			if(showChajianFlag)mChaJianRe.setVisibility(View.VISIBLE);
			// Width and height are swapped because the stored sizes are portrait values.
			mRootRe.setLayoutParams(new LinearLayout.LayoutParams(screenHeight, screenWidth));
			mFullbtn.setBackgroundResource(R.drawable.out);
			Method method;
			try {
				// Hides the plugin view on entering full screen.
				method = MainUI.plugin.getMethod("hidePlugin");
				if (method != null) {
					method.invoke(MainUI.instance);
				} else {
					Log.d("call", "调用hidePlugin()失败");
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			((Activity) mContext)
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow()
					.getAttributes();
			// Clears the full-screen bit and the no-limits flag to restore normal window layout in
			// portrait.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			((Activity) mContext).getWindow().setAttributes(attrs);
			((Activity) mContext).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			mFullbtn.setBackgroundResource(R.drawable.in);
			((MediaDetailUI)mContext).setActionViewVisibility(View.VISIBLE);
			((MediaDetailUI)mContext).mControlOne.setVisibility(View.VISIBLE);
			((MediaDetailUI)mContext).mControlTwo.setVisibility(View.VISIBLE);
			mChaJianRe.setVisibility(View.GONE);
			// Restores the same portrait box size that initView sets.
			mRootRe.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,screenHeight*48/128));
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * 点击右侧相关商品图标
	 */
	private void toggleRelativeGoods() {
		try {
			if (null != MainUI.host) {
				try {
					if (isShowGoodList) {
						isShowGoodList = false;
						mGoodsShowImgV.setBackgroundResource(R.drawable.channel_live_slidingdrawer_handle);
						((RelativeLayout)mGoodsShowImgV.getParent()).setPadding(0, 0, 0, 0);
						Method method;
						method = MainUI.plugin.getMethod("hidePlugin");
						if (method != null) {
							method.invoke(MainUI.instance);
						} else {
							Log.d("call", "调用hidePlugin()失败");
						}
					} else {
						isShowGoodList = true;
						mGoodsShowImgV.setBackgroundResource(R.drawable.channel_live_slidingdrawer_handle2);
						((RelativeLayout)mGoodsShowImgV.getParent()).setPadding(0, 0, MainUI.windowHeight/ 2 , 0);
						Method method;
							method = MainUI.plugin.getMethod("showPlugin",
							Activity.class, LocalActivityManager.class,
							String.class, Integer.class, Integer.class,
							Integer.class, Integer.class);
						if (method != null) {
							Log.d("call", "显示右侧屏");
							method.invoke(MainUI.instance, mContext,
									((MediaDetailUI)mContext).lam,
									"RightScreenView", MainUI.windowHeight / 2,
									0, MainUI.windowHeight / 2,
									MainUI.windowWidth);
						} else {
							Log.d("call", "调用showPlugin()失败");
						}
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_surfaceview_layout__md:
			if(mControllerRe.getVisibility()==View.VISIBLE){
				mControllerRe.setVisibility(View.GONE);
			}else{
				mControllerRe.setVisibility(View.VISIBLE);
				if(mContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					mVideoTitleRe.setVisibility(View.GONE);
				}else{
					mVideoTitleRe.setVisibility(View.VISIBLE);
				}
			}
	
			break;
		case R.id.imgv_show_relate_goods:
			// 切换右侧显示
			toggleRelativeGoods();
			break;
		case R.id.course_surfaceview_button_start:
			// The icon shows the action that is now available: pause while playing and play while
			// paused.
			if(mHwPlayer.isPlaying()){
				mVideoPlayBtn.setBackgroundResource(R.drawable.video_player);
				mHwPlayer.pause();
			}else{
				mVideoPlayBtn.setBackgroundResource(R.drawable.video_pauseer);
				mHwPlayer.start();
			}
			break;
		case R.id.home_button_full:
			full();
			break;
		case R.id.video_play_btn:
			// Hides the thumbnail and button and sets the data source again; this branch does not
			// start playback.
			if(videourl!=null){
				mVideoThumb.setVisibility(View.GONE);
				mPlaystarBtn.setVisibility(View.GONE);
				mHwPlayer.setDataSource(mContext, videourl);
			}else{
				Toast.makeText(mContext, "该片暂不支持点播", Toast.LENGTH_LONG).show();
			}
			
			break;
		}
	}
	/**
	 * Casting needs both codes on the first catalog entry; the request sends them with a fixed
	 * terminal name and 0, and either result is only printed.
	 */
	private void execTouPing(){
        // 调用投屏接口
		if(TextUtils.isEmpty(mVideo.getData().get(0).getHwcode()) || TextUtils.isEmpty(mVideo.getData().get(0).getZtecode())){
			Toast.makeText(mContext, "该片不支持甩屏功能", Toast.LENGTH_SHORT).show();
		}else{
			TouPingApi.getTouPingApi().touPing(mVideo.getData().get(0).getZtecode(),
					mVideo.getData().get(0).getHwcode(),
					"demo_stb" + "@itv",
					0, new Callback<AbsObject<String>>() {
						@Override
						public void success(AbsObject<String> result, Response response) {
							System.out.println("投屏成功");
						}

						@Override
						public void failure(RetrofitError error) {
							System.out.println("投屏失败");
						}
					});
		}
	}
	
	private GestureDetector gestureDetector;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Lifting the finger ends the gesture, so the next touch is classified again.
			GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
			operation_volume_brightness.setVisibility(View.INVISIBLE);
			gesture_progress_layout.setVisibility(View.INVISIBLE);
			break;
		}
		// Every event goes through the detector, and its result becomes this listener's result.
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		firstScroll = true;
		// Returning false reports the down as unconsumed, so the view's own click handling still
		// sees the event.
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The x of the down event, not the current position, picks the volume or brightness zone.
		float mOldX = e1.getX();
		if (firstScroll) {
			// 横向的距离大于竖向的距离，视为调节进度
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				// 如果是直播，禁止滑动调节进度
				if(videoType.equals("live"))
					return true;
				operation_volume_brightness.setVisibility(View.INVISIBLE);
				gesture_progress_layout.setVisibility(View.VISIBLE);
				GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
				palyerCurrentPosition = mHwPlayer.getCurrentPosition();// 从当前播放进度开始调节
			} else {
				if (mOldX >= screenWidth * 2 / 3)// 音量
				{
					operation_volume_brightness.setVisibility(View.VISIBLE);
					gesture_progress_layout.setVisibility(View.INVISIBLE);
					GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
				} else if (mOldX <= screenWidth / 3)// 亮度
				{
					operation_volume_brightness.setVisibility(View.VISIBLE);
					gesture_progress_layout.setVisibility(View.INVISIBLE);
					GESTURE_FLAG = GESTURE_MODIFY_LIGHTNESS;
				}
			}

		}
		// 如果每次触摸屏幕后第一次scroll是调节进度，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
		if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				// distanceX is the previous x minus the current x, so a positive value means the
				// finger moved left and the video goes back.
				if (distanceX >= DensityUtil.dip2px(mContext, STEP_PROGRESS)) {
					// 后退
					gesture_iv_progress
							.setImageResource(R.drawable.souhu_player_backward);
					// Each backward step subtracts 3 s, with a floor of 3000 ms.
					if (palyerCurrentPosition > 3*1000) {// 避免为负
						palyerCurrentPosition -= 3*1000;
					} else {
						palyerCurrentPosition = 3*1000;
					}
				} else if (distanceX <= -DensityUtil.dip2px(mContext,
						STEP_PROGRESS)) {
					// 快进
					gesture_iv_progress
							.setImageResource(R.drawable.souhu_player_forward);
					// Each forward step adds 2 s while more than 16 s remain; otherwise the target
					// jumps to 10 s before the end. For example, with a duration of 600000, a
					// position of 583000 becomes 585000, but 590000 is set to 590000.
					if (palyerCurrentPosition < playerDuration - 16*1000) {// 避免超过总时长
						palyerCurrentPosition += 2*1000;
					} else {
						palyerCurrentPosition = playerDuration - 5*1000*2;
					}
				}
			}
			// 显示
			geture_tv_progress_time
					.setText(new StringBuilder()
							.append(TimeFormate.converLongTimeToStr(palyerCurrentPosition))
							.append("/")
							.append(TimeFormate
									.converLongTimeToStr(playerDuration)));
			// Seeks on every scroll event in progress mode, even when the move is below the step
			// threshold.
			mHwPlayer.seekTo((int) palyerCurrentPosition);
			gesture_progress_layout.setVisibility(View.VISIBLE);
		} else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {// 音量调节
			// The volume is read again each time, so changes made outside this gesture are picked
			// up.
			currentVolume = audiomanager
					.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
			if (Math.abs(distanceY) > Math.abs(distanceX)) {// 纵向移动大于横向移动
				if (distanceY >= DensityUtil.dip2px(mContext, STEP_VOLUME)) {// 音量调大,注意横屏时的坐标体系,尽管左上角是原点，但横向向上滑动时distanceY为正
					// One step changes the volume by one unit per scroll event whose vertical move
					// reaches 4 dp, kept within 0..maxVolume.
					if (currentVolume < maxVolume) {// 为避免调节过大,判断设备音量是否大于最大音量
						currentVolume++;
					}
					operation_bg.setImageResource(R.drawable.video_volumn_bg);
				} else if (distanceY <= -DensityUtil.dip2px(mContext,
						STEP_VOLUME)) {// 音量调小
					if (currentVolume > 0) {
						currentVolume--;
						operation_bg.setImageResource(R.drawable.video_volumn_bg);
					}
				}
				// The bar width scales with the volume; for example, 6 of 15 on a 300 px bar gives
				// 120 px.
				float percentage = (float)currentVolume/maxVolume;
				ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
				lp.width = (int) (mContainer.findViewById(R.id.operation_full).getLayoutParams().width *percentage);
				mOperationPercent.setLayoutParams(lp);
				// Flag 0 changes the volume without showing the system volume UI.
				audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
						currentVolume, 0);
			}

		} else if (GESTURE_FLAG == GESTURE_MODIFY_LIGHTNESS) {// 亮度调节
			operation_bg.setImageResource(R.drawable.video_brightness_bg);
			// 判断是否是第一次滑动
			if (mBrightness < 0) {
				// screenBrightness is negative when the window follows the system setting; any
				// value at or below zero is treated here as a starting point of 0.5.
				mBrightness = ((Activity) mContext).getWindow()
						.getAttributes().screenBrightness;
				if (mBrightness <= 0.00f)
					mBrightness = 0.50f;
				if (mBrightness < 0.00f)
					mBrightness = 0.00f;
			}
			//手指向上滑动时distanceY为正
			if (distanceY >= DensityUtil.dip2px(mContext, STEP_BRIGHTNESS)
					|| distanceY <= -DensityUtil
							.dip2px(mContext, STEP_BRIGHTNESS)) {
				// Each qualifying scroll moves brightness by 0.05, clamped to 0..1; for example,
				// 0.5 after three upward steps becomes 0.65.
				float percent = 0.0f;
				//distanceY为正表示亮度调亮
				if(distanceY>0){
					percent = 0.05f;
				}else {
					percent = 0-0.05f;
				}
				WindowManager.LayoutParams lpa = ((Activity) mContext)
						.getWindow().getAttributes();
				mBrightness += percent;
				if (mBrightness > 1.0f)
					mBrightness = 1.0f;
				else if (mBrightness <= 0)
					mBrightness = 0.00f;
				lpa.screenBrightness = mBrightness;
				//修改显示百分比图片
				ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
				lp.width = (int) (mContainer.findViewById(R.id.operation_full).getLayoutParams().width * (lpa.screenBrightness));
				mOperationPercent.setLayoutParams(lp);
				((Activity) mContext).getWindow().setAttributes(lpa);
			}

		}
		// Later scroll events in the same touch keep the mode chosen above.
		firstScroll = false;// 第一次scroll执行完成，修改标志
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	/**
	 * 判断相关商品图标的开关状态
	 */
	
	public void getSwitch() {
		YyApi.getYyApi().qiSwitch(new Callback<AbsObject<SdkSwitch>>() {
			@Override
			public void success(AbsObject<SdkSwitch> result, Response response) {
				if (result.isSuccess()) {
					if (result.data.getIsswitch().equals("0")) {
						mGoodsShowImgV.setVisibility(View.GONE);
					} else {
						mGoodsShowImgV.setVisibility(View.VISIBLE);
					}
				}
			}
			@Override
			public void failure(RetrofitError error) {
			}
		});
	}
	/**
	 * 判断插件的开关状态
	 */
	
	public void getAndroidSwitch() {
		// This sets showChajianFlag for full(). The request is asynchronous, so full() sees false
		// until a successful reply arrives.
		YyApi.getYyApi().qiAndroidSwitch("3", new Callback<AbsObject<SdkSwitch>>() {
			@Override
			public void success(AbsObject<SdkSwitch> result, Response response) {
				if (result.isSuccess()) {
					if (result.data.getIsswitch().equals("0")) {
						showChajianFlag = false;
					} else {
						showChajianFlag = true;
					}
				}
			}
			@Override
			public void failure(RetrofitError error) {
			}
		});
	}
	/**
	 * Holds the next countdown digit; the runnable counts it from 5 down to 0 and then resets it
	 * to 5.
	 */
	private int countDownNumber = 5;
	final Runnable runnable = new Runnable() {
		public void run() {
			// Each run shows the current digit and re-posts after one second. Runs at 5, 4, 3, 2
			// and 1 are followed by a sixth run that hides the overlay and starts playback, about
			// five seconds after the first post.
			if (countDownNumber > 0 && countDownNumber <= 5) {
				if (countDownNumber == 5) {
					imgv_ad_overtime.setBackgroundResource(R.drawable.countdown_five);
				} else if (countDownNumber == 4) {
					imgv_ad_overtime.setBackgroundResource(R.drawable.countdown_four);
				} else if (countDownNumber == 3) {
					imgv_ad_overtime.setBackgroundResource(R.drawable.countdown_three);
				} else if (countDownNumber == 2) {
					imgv_ad_overtime.setBackgroundResource(R.drawable.countdown_two);
				} else if (countDownNumber == 1) {
					imgv_ad_overtime.setBackgroundResource(R.drawable.countdown_one);
				}
				countDownNumber--;
				mHandler.postDelayed(this, 1000);
			} else {
				countDownNumber = 5;
				mVideoThumb.setVisibility(View.GONE);
				imgv_ad_overtime.setVisibility(View.GONE);
				// Starts the player at the end of the countdown; onPrepared covers the case where
				// preparation finishes later.
				mHwPlayer.start();
			}
		}
	};
}
