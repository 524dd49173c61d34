/*
 * Gives typed, non-null access to the views of the activity_my_favorite layout: a bottom container
 * holding select-all and delete text views, a RecyclerView inside a SwipeRefreshLayout, and the
 * included top bar as its own binding. Every static factory passes that one layout id to the data
 * binding library. The library returns the concrete subclass, which fills these final fields once
 * through the protected constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;

public abstract class ActivityMyFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomOperateContainer;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final TextView selectAllTextView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Only a subclass calls this, after the view tree has been mapped. The fields are final, so the
   * references never change for the life of the binding.
   */
  protected ActivityMyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomOperateContainer, TextView deleteTextView, RecyclerView favoriteList, TextView selectAllTextView, SwipeRefreshLayout srLayout, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomOperateContainer = bottomOperateContainer;
    this.deleteTextView = deleteTextView;
    this.favoriteList = favoriteList;
    this.selectAllTextView = selectAllTextView;
    this.srLayout = srLayout;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; otherwise it behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityMyFavoriteBinding>inflateInternal(inflater, R.layout.activity_my_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no layout parameters until the caller attaches
    // it.
    return ViewDataBinding.<ActivityMyFavoriteBinding>inflateInternal(inflater, R.layout.activity_my_favorite, null, false, component);
  }

  public static ActivityMyFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_my_favorite tree.
    return (ActivityMyFavoriteBinding)bind(component, view, R.layout.activity_my_favorite);
  }
}
