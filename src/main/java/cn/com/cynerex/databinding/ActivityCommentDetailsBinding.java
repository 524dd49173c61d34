/*
 * Declares typed references to the comment-details layout's views: an input row and its text, a
 * RecyclerView inside a SwipeRefreshLayout, and the included top-bar binding. The static inflate
 * and bind methods all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_comment_details. That call builds the concrete binding, which hands its views
 * to the protected constructor. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() and forward.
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

public abstract class ActivityCommentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView llInputTxt;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The Impl class in this package passes 1,
   * for its one observed field, the included bar.
   */
  protected ActivityCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llInput, TextView llInputTxt, RecyclerView recycleView, SwipeRefreshLayout srLayout, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInput = llInput;
    this.llInputTxt = llInputTxt;
    this.recycleView = recycleView;
    this.srLayout = srLayout;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached to
    // any view group.
    return ViewDataBinding.<ActivityCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_details, null, false, component);
  }

  public static ActivityCommentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_comment_details, since the
    // library looks up the binding class by that layout id.
    return (ActivityCommentDetailsBinding)bind(component, view, R.layout.activity_comment_details);
  }
}
