/*
 * Declares typed references to the daily-news layout's views: a RecyclerView, the
 * SwipeRefreshLayout around it, and the included top-bar binding. Every static inflate or bind
 * call resolves to ViewDataBinding with R.layout.activity_day_news, and the concrete subclass
 * built there fills these final fields through the protected constructor. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityDayNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Only stores the views it receives. Finding them in the inflated tree is the subclass's job.
   */
  protected ActivityDayNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout srLayout, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.srLayout = srLayout;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityDayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root together with attachToRoot true gives the same result as a plain inflate,
    // because there is nothing to attach to.
    return ViewDataBinding.<ActivityDayNewsBinding>inflateInternal(inflater, R.layout.activity_day_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDayNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDayNewsBinding>inflateInternal(inflater, R.layout.activity_day_news, null, false, component);
  }

  public static ActivityDayNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDayNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_day_news. The cast assumes
    // that layout id.
    return (ActivityDayNewsBinding)bind(component, view, R.layout.activity_day_news);
  }
}
