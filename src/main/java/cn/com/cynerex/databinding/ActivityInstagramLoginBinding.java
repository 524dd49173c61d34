/*
 * Exposes the activity_instagram_login layout through one field, the binding of its included top
 * bar, and offers static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityInstagramLoginBinding extends ViewDataBinding {
  /**
   * This holds a LayoutBarBinding, not a view, so the bar's own fields are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * The subclass passes the include it has already created, together with how many observable
   * fields it watches.
   */
  protected ActivityInstagramLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the result has no
    // parent.
    return ViewDataBinding.<ActivityInstagramLoginBinding>inflateInternal(inflater, R.layout.activity_instagram_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the returned root unattached.
    return ViewDataBinding.<ActivityInstagramLoginBinding>inflateInternal(inflater, R.layout.activity_instagram_login, null, false, component);
  }

  public static ActivityInstagramLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstagramLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, view should be the root of an activity_instagram_login inflation.
    return (ActivityInstagramLoginBinding)bind(component, view, R.layout.activity_instagram_login);
  }
}
