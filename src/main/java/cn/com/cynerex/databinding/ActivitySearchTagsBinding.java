/*
 * Exposes the result list, the pull-to-refresh layout and the included top bar of the
 * activity_search_tags layout as typed fields, and offers static inflate and bind factories for
 * that layout. The overloads without a component argument pass DataBindingUtil's default component
 * to deprecated overloads, which give R.layout.activity_search_tags to ViewDataBinding. The
 * protected constructor sets each field once.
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

public abstract class ActivitySearchTagsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * The binding of the included top bar; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * The arguments arrive in field order, list, refresh layout and top bar, whatever slots they
   * come from.
   */
  protected ActivitySearchTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView searchResultList, SwipeRefreshLayout srLayout, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultList = searchResultList;
    this.srLayout = srLayout;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivitySearchTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTagsBinding>inflateInternal(inflater, R.layout.activity_search_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the caller to place the root view.
    return ViewDataBinding.<ActivitySearchTagsBinding>inflateInternal(inflater, R.layout.activity_search_tags, null, false, component);
  }

  public static ActivitySearchTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_search_tags, the layout id the base
    // bind looks up.
    return (ActivitySearchTagsBinding)bind(component, view, R.layout.activity_search_tags);
  }
}
