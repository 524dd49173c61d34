/*
 * Gives typed access to the activity_my_score layout, whose only exposed member is the binding of
 * an included top bar. The static inflate methods create the view tree and bind wraps an existing
 * one. Each path goes through ViewDataBinding, which builds the concrete subclass and passes the
 * found child binding to the protected constructor.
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

public abstract class ActivityMyScoreBinding extends ViewDataBinding {
  /**
   * This is the binding of the included bar layout; the bar's views are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  protected ActivityMyScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityMyScoreBinding>inflateInternal(inflater, R.layout.activity_my_score, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree gets no parent and no layout parameters from a parent, so the caller must attach
    // it.
    return ViewDataBinding.<ActivityMyScoreBinding>inflateInternal(inflater, R.layout.activity_my_score, null, false, component);
  }

  public static ActivityMyScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_my_score; the result is cast to
    // this type.
    return (ActivityMyScoreBinding)bind(component, view, R.layout.activity_my_score);
  }
}
