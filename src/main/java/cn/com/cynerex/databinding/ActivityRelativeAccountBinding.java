/*
 * Exposes the views of the activity_relative_account layout as typed fields, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads, and those hand R.layout.activity_relative_account to
 * ViewDataBinding. A concrete subclass passes every view to the protected constructor, so the
 * final fields are set once and are never reassigned.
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
import com.facebook.login.widget.LoginButton;

public abstract class ActivityRelativeAccountBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton loginBtnFacebook;

  @NonNull
  public final RecyclerView relativeAccountList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * A nested binding for an included layout rather than a plain view; the top bar's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding, and
   * the four views must arrive in this parameter order.
   */
  protected ActivityRelativeAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginButton loginBtnFacebook, RecyclerView relativeAccountList, SwipeRefreshLayout srLayout, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtnFacebook = loginBtnFacebook;
    this.relativeAccountList = relativeAccountList;
    this.srLayout = srLayout;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityRelativeAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelativeAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument deprecated overload, so the layout id is
    // named only in these overloads and in bind.
    return ViewDataBinding.<ActivityRelativeAccountBinding>inflateInternal(inflater, R.layout.activity_relative_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelativeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRelativeAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root view is
    // not attached and the caller must add it to a view hierarchy.
    return ViewDataBinding.<ActivityRelativeAccountBinding>inflateInternal(inflater, R.layout.activity_relative_account, null, false, component);
  }

  public static ActivityRelativeAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRelativeAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class from the layout id; the cast succeeds only for a
    // view inflated from activity_relative_account.
    return (ActivityRelativeAccountBinding)bind(component, view, R.layout.activity_relative_account);
  }
}
