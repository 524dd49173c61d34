/*
 * Exposes the included top bar of the activity_register_input_password layout as a typed final
 * field. Every static factory resolves to that layout id through the data binding library, which
 * hands back the concrete subclass.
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

public abstract class ActivityRegisterInputPasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Only a subclass calls this, passing the include binding already mapped from the tree.
   */
  protected ActivityRegisterInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and the tree is attached to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityRegisterInputPasswordBinding>inflateInternal(inflater, R.layout.activity_register_input_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the root has no parent layout parameters.
    return ViewDataBinding.<ActivityRegisterInputPasswordBinding>inflateInternal(inflater, R.layout.activity_register_input_password, null, false, component);
  }

  public static ActivityRegisterInputPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_register_input_password tree.
    return (ActivityRegisterInputPasswordBinding)bind(component, view, R.layout.activity_register_input_password);
  }
}
