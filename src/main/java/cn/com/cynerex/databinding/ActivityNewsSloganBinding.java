/*
 * Gives typed, final references to the three views and the nested bar binding of the
 * activity_news_slogan layout. A subclass finds these views and passes them to the protected
 * constructor. The static inflate and bind methods supply only the layout id and a binding
 * component, which is DataBindingUtil.getDefaultComponent() when none is given. They then cast the
 * binding the data binding library returns.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityNewsSloganBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFullScreenPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  @NonNull
  public final WebView wvContent;

  /**
   * _localFieldCount is the number of observed slots the base class allocates, and the subclass
   * passes 1. Each view argument is stored once in a final field.
   */
  protected ActivityNewsSloganBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFullScreenPlay, ProgressBar progressBar, LayoutBarBinding viewTopBar,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFullScreenPlay = flFullScreenPlay;
    this.progressBar = progressBar;
    this.viewTopBar = viewTopBar;
    this.wvContent = wvContent;
  }

  @NonNull
  public static ActivityNewsSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is left
    // unattached.
    return ViewDataBinding.<ActivityNewsSloganBinding>inflateInternal(inflater, R.layout.activity_news_slogan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is not attached to anything.
    return ViewDataBinding.<ActivityNewsSloganBinding>inflateInternal(inflater, R.layout.activity_news_slogan, null, false, component);
  }

  public static ActivityNewsSloganBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsSloganBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_news_slogan layout for this cast to hold.
    return (ActivityNewsSloganBinding)bind(component, view, R.layout.activity_news_slogan);
  }
}
