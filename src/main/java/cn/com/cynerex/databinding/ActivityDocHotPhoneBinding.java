/*
 * Declares typed references to the hot-phone form: two LinearLayout containers holding a
 * phone-number EditText and an email EditText, plus the included top-bar binding. The inflate and
 * bind factories each call ViewDataBinding with R.layout.activity_doc_hot_phone. The concrete
 * binding created there calls the protected constructor to set these final fields. The
 * default-component overloads delegate to the deprecated ones.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityDocHotPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout editContainer1;

  @NonNull
  public final LinearLayout editContainer2;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * The parameter order here fixes the order the subclass uses when it passes views in:
   * editContainer1, editContainer2, emailEt, phoneNumberEt, then topBarInclude.
   */
  protected ActivityDocHotPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout editContainer1, LinearLayout editContainer2, EditText emailEt, EditText phoneNumberEt, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContainer1 = editContainer1;
    this.editContainer2 = editContainer2;
    this.emailEt = emailEt;
    this.phoneNumberEt = phoneNumberEt;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityDocHotPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocHotPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocHotPhoneBinding>inflateInternal(inflater, R.layout.activity_doc_hot_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocHotPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocHotPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds a detached view tree, with a null parent and attachToRoot false, and returns its
    // binding.
    return ViewDataBinding.<ActivityDocHotPhoneBinding>inflateInternal(inflater, R.layout.activity_doc_hot_phone, null, false, component);
  }

  public static ActivityDocHotPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocHotPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a view inflated from activity_doc_hot_phone. Passing a view from another layout
    // would make the cast fail.
    return (ActivityDocHotPhoneBinding)bind(component, view, R.layout.activity_doc_hot_phone);
  }
}
