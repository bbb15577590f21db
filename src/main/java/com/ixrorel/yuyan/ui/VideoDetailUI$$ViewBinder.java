/*
 * Connects VideoDetailUI's view fields to the views of its inflated layout through ButterKnife.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it
 * on the target. unbind sets the same seventeen fields back to null. bind has to run after the
 * layout is in place so that every lookup can find its view.
 */
package com.ixrorel.yuyan.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;

public class VideoDetailUI$$ViewBinder<T extends VideoDetailUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids makes binding fail right here
   * instead of leaving a null field behind. The quoted text only names the field in that failure
   * message. A view whose class doesn't match the field's type fails at the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.tab_btn_recommend_list, "field 'tab_btn_recommend_list'");
    target.tab_btn_recommend_list = finder.castView(view, R.id.tab_btn_recommend_list, "field 'tab_btn_recommend_list'");
    view = finder.findRequiredView(source, R.id.tab_btn_description, "field 'tab_btn_description'");
    target.tab_btn_description = finder.castView(view, R.id.tab_btn_description, "field 'tab_btn_description'");
    view = finder.findRequiredView(source, R.id.tab_btn_link_list, "field 'tab_btn_link_list'");
    target.tab_btn_link_list = finder.castView(view, R.id.tab_btn_link_list, "field 'tab_btn_link_list'");
    view = finder.findRequiredView(source, R.id.lv_program, "field 'lv_program'");
    target.lv_program = finder.castView(view, R.id.lv_program, "field 'lv_program'");
    view = finder.findRequiredView(source, R.id.director, "field 'director'");
    target.director = finder.castView(view, R.id.director, "field 'director'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.detail_descible, "field 'detail_descible'");
    target.detail_descible = finder.castView(view, R.id.detail_descible, "field 'detail_descible'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    // The field is called types while its layout id is type, so renaming either side means editing
    // the annotation in VideoDetailUI and both of these lines together.
    view = finder.findRequiredView(source, R.id.type, "field 'types'");
    target.types = finder.castView(view, R.id.type, "field 'types'");
    view = finder.findRequiredView(source, R.id.actor, "field 'actor'");
    target.actor = finder.castView(view, R.id.actor, "field 'actor'");
    view = finder.findRequiredView(source, R.id.ads_container, "field 'ads_container'");
    target.ads_container = finder.castView(view, R.id.ads_container, "field 'ads_container'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.detail_listView, "field 'detail_listView'");
    target.detail_listView = finder.castView(view, R.id.detail_listView, "field 'detail_listView'");
  }

  /**
   * Dropping the references lets the views be released once the target is done with them. Any code
   * that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.img2 = null;
    target.year = null;
    target.tab_btn_recommend_list = null;
    target.tab_btn_description = null;
    target.tab_btn_link_list = null;
    target.lv_program = null;
    target.director = null;
    target.img3 = null;
    target.area = null;
    target.detail_descible = null;
    target.img1 = null;
    target.pic = null;
    target.types = null;
    target.actor = null;
    target.ads_container = null;
    target.name = null;
    target.detail_listView = null;
  }
}
