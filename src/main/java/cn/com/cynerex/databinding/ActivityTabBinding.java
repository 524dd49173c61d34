/*
 * Declares the typed handle for the activity_tab layout: a FrameLayout, an ImageView and the
 * nested binding of the included bottom bar. A concrete subclass fills these in through the
 * protected constructor. The static inflate and bind overloads supply DataBindingUtil's default
 * component when none is given, and delegate to the library for R.layout.activity_tab.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivLaunchCache;

  /**
   * A nested binding. Its own views are reached through its fields, and its root through
   * getRoot().
   */
  @NonNull
  public final TabBottomBarBinding viewBottomBar;

  /**
   * Views are positional and stored as given, so the subclass must pass them in exactly this
   * order.
   */
  protected ActivityTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView ivLaunchCache, TabBottomBarBinding viewBottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivLaunchCache = ivLaunchCache;
    this.viewBottomBar = viewBottomBar;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabBinding>inflateInternal(inflater, R.layout.activity_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityTabBinding>inflateInternal(inflater, R.layout.activity_tab, null, false, component);
  }

  public static ActivityTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view tree, which should be an inflated activity_tab layout; nothing new
    // is inflated.
    return (ActivityTabBinding)bind(component, view, R.layout.activity_tab);
  }
}
