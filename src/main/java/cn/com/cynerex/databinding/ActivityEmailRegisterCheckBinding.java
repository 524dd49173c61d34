/*
 * Holds final, public references to the thirteen views of the activity_email_register_check
 * layout, including the included top bar binding, plus static factories for it. Inflate overloads
 * reach inflateInternal with that layout id, with a caller-given parent or with none. Bind
 * overloads wrap a view already inflated from it. A subclass casts its mapped views and passes
 * them through the constructor, where each is stored once.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEmailRegisterCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement1;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final TextView agreementServiceRule;

  @NonNull
  public final TextView and;

  /**
   * The one EditText in this layout; the other text fields are TextViews.
   */
  @NonNull
  public final EditText checkCodeEditText;

  @NonNull
  public final TextView emailAccount;

  @NonNull
  public final TextView inputEmailCheckCode;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView sendCheckCode;

  /**
   * Binding of the included top bar layout, not a view, so it carries its own pending state.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Parameters run in alphabetical order of field name, the order a subclass must use when passing
   * cast views; the int, the count of observed local fields, goes to the base unchanged.
   */
  protected ActivityEmailRegisterCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreement1, LinearLayout agreementContainer,
      TextView agreementServiceRule, TextView and, EditText checkCodeEditText, TextView emailAccount,
      TextView inputEmailCheckCode, View line1, View line2, TextView nextBtn,
      TextView privacyPolicy, TextView sendCheckCode, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.checkCodeEditText = checkCodeEditText;
    this.emailAccount = emailAccount;
    this.inputEmailCheckCode = inputEmailCheckCode;
    this.line1 = line1;
    this.line2 = line2;
    this.nextBtn = nextBtn;
    this.privacyPolicy = privacyPolicy;
    this.sendCheckCode = sendCheckCode;
    this.topBarInclude = topBarInclude;
  }

  /**
   * Uses the default binding component; root and attachToRoot pass through unchanged.
   */
  @NonNull
  public static ActivityEmailRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterCheckBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_register_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailRegisterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityEmailRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterCheckBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_register_check, null, false, component);
  }

  /**
   * Uses the default component and casts the base result, so the view must come from
   * activity_email_register_check.
   */
  public static ActivityEmailRegisterCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailRegisterCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmailRegisterCheckBinding)bind(component, view, cn.com.cynerex.R.layout.activity_email_register_check);
  }
}
