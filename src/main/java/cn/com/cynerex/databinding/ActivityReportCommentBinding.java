/*
 * Exposes the recycler view and the included top bar of the activity_report_comment layout as
 * typed fields, and offers static inflate and bind factories for that layout. The overloads
 * without a component argument pass DataBindingUtil's default component to deprecated overloads,
 * which give R.layout.activity_report_comment to ViewDataBinding. A subclass supplies both fields
 * once through the protected constructor.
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

import cn.com.cynerex.R;

public abstract class ActivityReportCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The binding of an included layout, so the top bar's views are reached through this object and
   * not directly on this class.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * The argument order, recyclerView and then viewTopBar, must match what the concrete subclass
   * passes from its slot array.
   */
  protected ActivityReportCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportCommentBinding>inflateInternal(inflater, R.layout.activity_report_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityReportCommentBinding>inflateInternal(inflater, R.layout.activity_report_comment, null, false, component);
  }

  public static ActivityReportCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_report_comment, since the base bind
    // looks up the binding class by that layout id.
    return (ActivityReportCommentBinding)bind(component, view, R.layout.activity_report_comment);
  }
}
