/*
 * Connects MediaDetailUI to its inflated layout. bind finds each view by id in the source and
 * casts it into the matching target field. It also gives three views click listeners that all
 * forward to the target's single onClick(View), which then chooses an action by view id. unbind
 * clears the fields again, so the fields hold views only between bind and unbind.
 */
package com.ixrorel.yuyan.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrorel.yuyan.R;

public class MediaDetailUI$$ViewBinder<T extends MediaDetailUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, using the quoted
    // description in its message, so a layout missing any of these ids fails during bind rather
    // than later.
    view = finder.findRequiredView(source, R.id.ll_control_two, "field 'mControlTwo'");
    target.mControlTwo = finder.castView(view, R.id.ll_control_two, "field 'mControlTwo'");
    view = finder.findRequiredView(source, R.id.ll_control_three, "field 'mControlThree'");
    target.mControlThree = finder.castView(view, R.id.ll_control_three, "field 'mControlThree'");
    view = finder.findRequiredView(source, R.id.show_banping, "field 'mShowBanpingTv' and method 'onClick'");
    target.mShowBanpingTv = finder.castView(view, R.id.show_banping, "field 'mShowBanpingTv'");
    // show_banping is both a bound field and a click source. The debouncing listener drops clicks
    // that arrive in quick succession before forwarding to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_media_detail, "field 'mMeidaDetail'");
    target.mMeidaDetail = finder.castView(view, R.id.ll_media_detail, "field 'mMeidaDetail'");
    view = finder.findRequiredView(source, R.id.ll_control, "field 'mControlOne'");
    target.mControlOne = finder.castView(view, R.id.ll_control, "field 'mControlOne'");
    view = finder.findRequiredView(source, R.id.frame_video, "field 'mVideoFrame'");
    target.mVideoFrame = finder.castView(view, R.id.frame_video, "field 'mVideoFrame'");
    view = finder.findRequiredView(source, R.id.videotail_tv_decs, "field 'mIntroduceTv'");
    target.mIntroduceTv = finder.castView(view, R.id.videotail_tv_decs, "field 'mIntroduceTv'");
    // cast_srceen and favorite_movie get no field, only a listener, but they are still required
    // views.
    view = finder.findRequiredView(source, R.id.cast_srceen, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.favorite_movie, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.mControlTwo = null;
    target.mControlThree = null;
    target.mShowBanpingTv = null;
    target.mMeidaDetail = null;
    target.mControlOne = null;
    target.mVideoFrame = null;
    target.mIntroduceTv = null;
  }
}
