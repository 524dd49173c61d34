/*
 * Gives typed access to the activity_more_news layout: a RecyclerView and the binding of the
 * included top bar, both set once by the protected constructor. Static inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps an already inflated root.
 * The forms without a component supply DataBindingUtil.getDefaultComponent().
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynerex.R;

public abstract class ActivityMoreNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is a LayoutBarBinding for the included bar, so the bar's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * The subclass looks up both references before calling and passes them in this order.
   */
  protected ActivityMoreNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ActivityMoreNewsBinding>inflateInternal(inflater, R.layout.activity_more_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false returns a detached tree.
    return ViewDataBinding.<ActivityMoreNewsBinding>inflateInternal(inflater, R.layout.activity_more_news, null, false, component);
  }

  public static ActivityMoreNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is an activity_more_news root.
    return (ActivityMoreNewsBinding)bind(component, view, R.layout.activity_more_news);
  }
}
