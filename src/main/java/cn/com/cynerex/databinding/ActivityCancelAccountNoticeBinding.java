/*
 * Gives typed access to the views of activity_cancel_account_notice: the next text view and the
 * included top bar's binding. Every inflate overload ends in inflateInternal with that layout id,
 * and bind wraps an existing view tree built from it. Overloads without a component pass
 * DataBindingUtil's default component. Both fields are final and set once through the constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityCancelAccountNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView next;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * The subclass supplies the observed-field count and the two views taken from its bound view
   * array.
   */
  protected ActivityCancelAccountNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView next, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated views are not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelAccountNoticeBinding>inflateInternal(inflater, R.layout.activity_cancel_account_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stands alone until the caller adds it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelAccountNoticeBinding>inflateInternal(inflater, R.layout.activity_cancel_account_notice, null, false, component);
  }

  public static ActivityCancelAccountNoticeBinding bind(@NonNull View view) {
    // The view is expected to come from activity_cancel_account_notice, because the result is cast
    // to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCancelAccountNoticeBinding)bind(component, view, R.layout.activity_cancel_account_notice);
  }
}
