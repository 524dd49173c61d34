/*
 * Gives typed access to the views of the activity_my_message layout: a RecyclerView, a
 * SwipeRefreshLayout and the binding of an included top bar layout. The static inflate methods
 * build a new view tree from that layout, and bind wraps a tree that already exists. Both routes
 * go through ViewDataBinding, which creates the concrete subclass and hands the views it found to
 * the protected constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;

public abstract class ActivityMyMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myMessageList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * This is the binding of the included bar layout, not a plain view, so the bar's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  protected ActivityMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myMessageList, SwipeRefreshLayout srLayout, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myMessageList = myMessageList;
    this.srLayout = srLayout;
    this.topBarInclude = topBarInclude;
  }

  /**
   * Uses whatever default binding component was set through DataBindingUtil, which may be null
   * when none was set.
   */
  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root has no parent and the caller
   * must add it to the screen.
   */
  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, null, false, component);
  }

  public static ActivityMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of a tree inflated from activity_my_message; the result is cast to
   * this type.
   */
  @Deprecated
  public static ActivityMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyMessageBinding)bind(component, view, R.layout.activity_my_message);
  }
}
