/*
 * Copies the views that VXiuUI's @Bind fields name into those fields, and clears them again.
 * ButterKnife finds this class by the name TargetClass$$ViewBinder. bind runs from
 * ButterKnife.bind(this) in onCreate, so the fields are set before anything in VXiuUI reads them.
 * unbind undoes that work for the same eight fields.
 */
package com.ixrorel.yuyan.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;

public class VXiuUI$$ViewBinder<T extends com.ixrorel.yuyan.ui.VXiuUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vxiu_btn_back, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.vxiu_btn_back, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.vxiu_take_imgv, "field 'mTackImgv'");
    target.mTackImgv = finder.castView(view, R.id.vxiu_take_imgv, "field 'mTackImgv'");
    view = finder.findRequiredView(source, R.id.upload_carmer, "field 'upload_carmer'");
    target.upload_carmer = finder.castView(view, R.id.upload_carmer, "field 'upload_carmer'");
    view = finder.findRequiredView(source, R.id.upload_cancel, "field 'upload_cancel'");
    target.upload_cancel = finder.castView(view, R.id.upload_cancel, "field 'upload_cancel'");
    view = finder.findRequiredView(source, R.id.upload_menu_layout, "field 'mMenuLin'");
    target.mMenuLin = finder.castView(view, R.id.upload_menu_layout, "field 'mMenuLin'");
    view = finder.findRequiredView(source, R.id.upload_select, "field 'upload_select'");
    target.upload_select = finder.castView(view, R.id.upload_select, "field 'upload_select'");
    view = finder.findRequiredView(source, R.id.upload_ftp_listView_two, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.upload_ftp_listView_two, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.vxiu_mine_imgv, "field 'mMineImgv'");
    target.mMineImgv = finder.castView(view, R.id.vxiu_mine_imgv, "field 'mMineImgv'");
  }

  /**
   * Sets every field that bind filled back to null, so a finished screen no longer holds its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mBackBtn = null;
    target.mTackImgv = null;
    target.upload_carmer = null;
    target.upload_cancel = null;
    target.mMenuLin = null;
    target.upload_select = null;
    target.mListView = null;
    target.mMineImgv = null;
  }
}
