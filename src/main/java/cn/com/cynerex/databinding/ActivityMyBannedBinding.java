/*
 * Holds the views of the activity_my_banned layout: a RecyclerView, a SwipeRefreshLayout and the
 * binding of the included top bar, all set once by the protected constructor. The static inflate
 * overloads pass R.layout.activity_my_banned to ViewDataBinding.inflateInternal. bind wraps an
 * already inflated root through the base class. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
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

public abstract class ActivityMyBannedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myBannedList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * A LayoutBarBinding rather than a view; the bar's own fields are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * The subclass supplies the three references already looked up, plus the count of observable
   * fields it watches.
   */
  protected ActivityMyBannedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView myBannedList, SwipeRefreshLayout srLayout, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myBannedList = myBannedList;
    this.srLayout = srLayout;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityMyBannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyBannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyBannedBinding>inflateInternal(inflater, R.layout.activity_my_banned, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyBannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree returned here has no parent until the caller adds it.
    return ViewDataBinding.<ActivityMyBannedBinding>inflateInternal(inflater, R.layout.activity_my_banned, null, false, component);
  }

  public static ActivityMyBannedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyBannedBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be an activity_my_banned root for the cast to succeed.
    return (ActivityMyBannedBinding)bind(component, view, R.layout.activity_my_banned);
  }
}
