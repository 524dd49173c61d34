/*
 * Typed view holder for the change-password layout. Its public final fields hold the account
 * number text, the forgotten-password text, three password edit texts and the included top bar,
 * each set once by the constructor that a subclass calls. The static inflate and bind methods all
 * end in ViewDataBinding with R.layout.activity_change_password; the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), and those that take one are deprecated.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNum;

  @NonNull
  public final EditText confinePasswordEt;

  @NonNull
  public final TextView forgetOldPassword;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText oldPasswordEt;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass uses;
   * ActivityChangePasswordBindingImpl passes 1, for the include.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accountNum, EditText confinePasswordEt, TextView forgetOldPassword, EditText newPasswordEt, EditText oldPasswordEt, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNum = accountNum;
    this.confinePasswordEt = confinePasswordEt;
    this.forgetOldPassword = forgetOldPassword;
    this.newPasswordEt = newPasswordEt;
    this.oldPasswordEt = oldPasswordEt;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the views are added to root, yet the binding, not root, is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, so the layout named by this class is
    // the only one it inflates.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_change_password, since the layout id passed here is fixed;
    // the result is cast to this abstract type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
