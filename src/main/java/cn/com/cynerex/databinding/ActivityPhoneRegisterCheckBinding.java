/*
 * Exposes the included top bar of the activity_phone_register_check layout as its only typed
 * field. The static inflate and bind factories all pass that layout id to the data binding
 * library, which returns the concrete subclass.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityPhoneRegisterCheckBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Only a subclass calls this. topBarInclude is final, so the include binding is fixed once
   * built.
   */
  protected ActivityPhoneRegisterCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityPhoneRegisterCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityPhoneRegisterCheckBinding>inflateInternal(inflater, R.layout.activity_phone_register_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneRegisterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves attaching to the caller.
    return ViewDataBinding.<ActivityPhoneRegisterCheckBinding>inflateInternal(inflater, R.layout.activity_phone_register_check, null, false, component);
  }

  public static ActivityPhoneRegisterCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneRegisterCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_phone_register_check tree for the cast to hold.
    return (ActivityPhoneRegisterCheckBinding)bind(component, view, R.layout.activity_phone_register_check);
  }
}
