/*
 * Binds the six row views of a ShiXunActivity news item by resource id into the holder's fields
 * and clears them again on unbind.
 */
package com.ixrorel.yuyan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;

public class ShiXunActivity$ViewHolder$$ViewBinder<T extends com.ixrorel.yuyan.ui.ShiXunActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required view is looked up in the source row and cast to the field's type; ButterKnife
   * throws if a view is absent or has the wrong type, and the quoted field name appears in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_news_time, "field '_TextViewTime'");
    target._TextViewTime = (TextView) finder.castView(view, R.id.tv_news_time, "field '_TextViewTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_content, "field '_TextViewContent'");
    target._TextViewContent = (TextView) finder.castView(view, R.id.tv_news_content, "field '_TextViewContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_showorhide, "field '_TextViewshoworhide'");
    target._TextViewshoworhide = (TextView) finder.castView(view, R.id.tv_news_showorhide, "field '_TextViewshoworhide'");
    view = (View) finder.findRequiredView(source, R.id.iv_news_pic, "field '_ImageViewPic'");
    target._ImageViewPic = (ImageView) finder.castView(view, R.id.iv_news_pic, "field '_ImageViewPic'");
    view = (View) finder.findRequiredView(source, R.id.iv_news_hot, "field '_ImageViewHot'");
    target._ImageViewHot = (ImageView) finder.castView(view, R.id.iv_news_hot, "field '_ImageViewHot'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_title, "field '_TextViewTitle'");
    target._TextViewTitle = (TextView) finder.castView(view, R.id.tv_news_title, "field '_TextViewTitle'");
  }

  /**
   * Clearing all six fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target._TextViewTime = null;
    target._TextViewContent = null;
    target._TextViewshoworhide = null;
    target._ImageViewPic = null;
    target._ImageViewHot = null;
    target._TextViewTitle = null;
  }
}
