/*
 * Exposes the views of the layout_bar layout as typed fields: the root RelativeLayout rlTitle, the
 * back and right containers, a back icon, two more images, the title text and an operate text. The
 * inflate overloads create the layout, attached to a parent or detached, and the bind overloads
 * wrap an existing view from it. The forms without a component supply DataBindingUtil's default
 * component and forward to the deprecated ones. The protected constructor only stores views that a
 * subclass has already looked up.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class LayoutBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgListen;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivBack;

  /**
   * rlTitle is the layout's root view itself, so hiding or resizing it affects the whole bar.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final RelativeLayout rlTitleRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOperate;

  protected LayoutBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgListen, ImageView imgRight, ImageView ivBack, RelativeLayout rlTitle, RelativeLayout rlTitleBack, RelativeLayout rlTitleRight, TextView title, TextView tvOperate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgListen = imgListen;
    this.imgRight = imgRight;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rlTitleBack = rlTitleBack;
    this.rlTitleRight = rlTitleRight;
    this.title = title;
    this.tvOperate = tvOperate;
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBarBinding>inflateInternal(inflater, R.layout.layout_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout parameters from the layout are dropped until it is
    // added to one.
    return ViewDataBinding.<LayoutBarBinding>inflateInternal(inflater, R.layout.layout_bar, null, false, component);
  }

  public static LayoutBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBarBinding)bind(component, view, R.layout.layout_bar);
  }
}
