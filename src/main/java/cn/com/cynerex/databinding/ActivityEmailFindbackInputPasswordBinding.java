/*
 * Declares typed references to the email password-reset form: a title, a code field, two password
 * fields, three plain divider views, a next button, and the included top-bar binding. The static
 * inflate and bind methods pass R.layout.activity_email_findback_input_password to
 * ViewDataBinding. The binding created there supplies the views through the protected constructor.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityEmailFindbackInputPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final EditText checkCodeEditText;

  @NonNull
  public final EditText inputPasswordAgainEditText;

  @NonNull
  public final EditText inputPasswordEditText;

  /**
   * line1 to line3 are typed only as View, so only View methods can be called on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Takes every view along with the local field count and stores them as final fields. A subclass
   * must pass all nine views in this exact order, from changePasswordTitle through topBarInclude.
   */
  protected ActivityEmailFindbackInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView changePasswordTitle, EditText checkCodeEditText, EditText inputPasswordAgainEditText, EditText inputPasswordEditText, View line1, View line2, View line3, TextView nextBtn, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordTitle = changePasswordTitle;
    this.checkCodeEditText = checkCodeEditText;
    this.inputPasswordAgainEditText = inputPasswordAgainEditText;
    this.inputPasswordEditText = inputPasswordEditText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nextBtn = nextBtn;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityEmailFindbackInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindbackInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_email_findback_input_password under root. attachToRoot decides whether the
    // result is added to root or only uses it for layout parameters.
    return ViewDataBinding.<ActivityEmailFindbackInputPasswordBinding>inflateInternal(inflater, R.layout.activity_email_findback_input_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailFindbackInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindbackInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the form is inflated on its own and returned unattached.
    return ViewDataBinding.<ActivityEmailFindbackInputPasswordBinding>inflateInternal(inflater, R.layout.activity_email_findback_input_password, null, false, component);
  }

  public static ActivityEmailFindbackInputPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailFindbackInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view from activity_email_findback_input_password and
    // casts it to this type.
    return (ActivityEmailFindbackInputPasswordBinding)bind(component, view, R.layout.activity_email_findback_input_password);
  }
}
