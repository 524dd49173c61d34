/*
 * Holds the single RelativeLayout field of the layout_video_bar layout and static factories that
 * inflate the layout or bind to an existing view. The overloads without a component fetch
 * DataBindingUtil's default and pass it on. The deprecated forms hand off to ViewDataBinding,
 * which builds the concrete subclass.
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

public abstract class LayoutVideoBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSearchBtn;

  /**
   * rlSearchBtn is final and non-null, fixed to the view found by the subclass.
   */
  protected LayoutVideoBarBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlSearchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSearchBtn = rlSearchBtn;
  }

  @NonNull
  public static LayoutVideoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoBarBinding>inflateInternal(inflater, R.layout.layout_video_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the result is detached and the caller must add it to a container.
   */
  @NonNull
  @Deprecated
  public static LayoutVideoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoBarBinding>inflateInternal(inflater, R.layout.layout_video_bar, null, false, component);
  }

  public static LayoutVideoBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding resolved for this view and layout_video_bar.
   */
  @Deprecated
  public static LayoutVideoBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoBarBinding)bind(component, view, R.layout.layout_video_bar);
  }
}
