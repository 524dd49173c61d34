/*
 * Exposes the views of the activity_search_result layout, the search bar container, its back
 * button area, the keyword field, the pull-to-refresh layout and the result list, as typed fields.
 * Static factories inflate the layout or bind to an existing view. The overloads without a
 * component argument pass DataBindingUtil's default component to deprecated overloads, which give
 * R.layout.activity_search_result to ViewDataBinding. The protected constructor sets every field
 * once.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final EditText searchKeyWordEditText;

  @NonNull
  public final RecyclerView searchResultList;

  /**
   * A RelativeLayout of its own, separate from rlTitleBack, even though both have the same type.
   */
  @NonNull
  public final RelativeLayout searchTopBar;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * rlTitleBack and searchTopBar share the RelativeLayout type, so swapping them in a caller would
   * compile but wire the wrong views.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlTitleBack, EditText searchKeyWordEditText, RecyclerView searchResultList, RelativeLayout searchTopBar, SwipeRefreshLayout srLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitleBack = rlTitleBack;
    this.searchKeyWordEditText = searchKeyWordEditText;
    this.searchResultList = searchResultList;
    this.searchTopBar = searchTopBar;
    this.srLayout = srLayout;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the hierarchy without a parent and without attaching it; the caller adds the root
    // view.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  public static ActivitySearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_search_result, since the base bind
    // resolves the class by layout id.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
