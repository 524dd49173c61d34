/*
 * Binds the layout_en_bar layout, which exposes no views as public fields, so the binding serves
 * to inflate the layout and reach its root. The inflate overloads inflate it into a parent or
 * detached, and the bind overloads wrap an existing view from it. The forms without a component
 * pass DataBindingUtil's default component to the deprecated ones.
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

public abstract class LayoutEnBarBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no mapped ids; only the root view reaches the
   * base class.
   */
  protected LayoutEnBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEnBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEnBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEnBarBinding>inflateInternal(inflater, R.layout.layout_en_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEnBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEnBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEnBarBinding>inflateInternal(inflater, R.layout.layout_en_bar, null, false, component);
  }

  public static LayoutEnBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEnBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEnBarBinding)bind(component, view, R.layout.layout_en_bar);
  }
}
