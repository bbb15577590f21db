/*
 * Binds the nine view fields of a UserActivity to views looked up by resource id, and clears them
 * again. bind finds each required view through the Finder and casts it to the field's declared
 * type. unbind sets the same nine fields back to null so the target stops holding views. bind must
 * run before the fields are read, and after unbind every one of them is null.
 */
package com.ixrorel.yuyan.blog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrorel.yuyan.R;
import com.makeramen.RoundedImageView;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which the Finder uses in its error
   * when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused, and each lookup is followed at once by its cast into the
    // matching field.
    view = finder.findRequiredView(source, R.id.sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.friend_fans, "field 'tv_friendfans'");
    target.tv_friendfans = finder.castView(view, R.id.friend_fans, "field 'tv_friendfans'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'headpicture'");
    target.headpicture = finder.castView(view, R.id.user_img, "field 'headpicture'");
    view = finder.findRequiredView(source, R.id.concern, "field 'bt_concern'");
    target.bt_concern = finder.castView(view, R.id.concern, "field 'bt_concern'");
    view = finder.findRequiredView(source, R.id.user_frame, "field 'mUserFrame'");
    target.mUserFrame = finder.castView(view, R.id.user_frame, "field 'mUserFrame'");
    view = finder.findRequiredView(source, R.id.birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'username'");
    target.username = finder.castView(view, R.id.user_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.qianming, "field 'tv_qianming'");
    target.tv_qianming = finder.castView(view, R.id.qianming, "field 'tv_qianming'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tv_sex = null;
    target.tv_friendfans = null;
    target.headpicture = null;
    target.bt_concern = null;
    target.mUserFrame = null;
    target.tv_birth = null;
    target.tv_address = null;
    target.username = null;
    target.tv_qianming = null;
  }
}
