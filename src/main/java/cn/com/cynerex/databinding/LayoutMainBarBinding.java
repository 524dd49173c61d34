/*
 * Exposes three RelativeLayout children of the layout_main_bar layout, rlLogo, rlRight and
 * rlSearchBtn, as typed fields. The inflate overloads create the layout, attached to a parent or
 * detached, and the bind overloads wrap a view already inflated from it. The forms without a
 * component pass DataBindingUtil's default component to the deprecated ones. Subclasses supply the
 * looked-up views through the protected constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class LayoutMainBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  /**
   * The root view is not a field here; it stays reachable through getRoot on the base class.
   */
  protected LayoutMainBarBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlLogo, RelativeLayout rlRight, RelativeLayout rlSearchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLogo = rlLogo;
    this.rlRight = rlRight;
    this.rlSearchBtn = rlSearchBtn;
  }

  @NonNull
  public static LayoutMainBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainBarBinding>inflateInternal(inflater, R.layout.layout_main_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainBarBinding>inflateInternal(inflater, R.layout.layout_main_bar, null, false, component);
  }

  public static LayoutMainBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for the view; the cast then
    // narrows it.
    return (LayoutMainBarBinding)bind(component, view, R.layout.layout_main_bar);
  }
}
