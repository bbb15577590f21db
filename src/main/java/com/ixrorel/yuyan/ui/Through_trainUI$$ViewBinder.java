/*
 * Binds the phone field and the confirm button of Through_trainUI by id and clears both on unbind.
 */
package com.ixrorel.yuyan.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;

public class Through_trainUI$$ViewBinder<T extends com.ixrorel.yuyan.ui.Through_trainUI> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when the layout lacks an id, so a layout without et_tel or bt_ok fails
   * at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = (EditText) finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok'");
    target.bt_ok = (Button) finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
  }

  @Override public void unbind(T target) {
    target.et_tel = null;
    target.bt_ok = null;
  }
}
