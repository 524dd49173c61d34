/*
 * Holds final, public references to the views of the activity_email_register layout, twenty in all
 * counting the included top bar binding, together with static factories. The inflate overloads
 * reach inflateInternal with that layout id, either with a caller-given parent or with none and no
 * attaching. The bind overloads wrap an existing view of the same layout. The concrete subclass is
 * picked by the binding library, and it supplies every reference through the constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.view.agespinner.AgeSpinner;

public abstract class ActivityEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement1;

  /**
   * The only LinearLayout reference; the agreement and policy texts are separate TextView fields.
   */
  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final TextView agreementServiceRule;

  @NonNull
  public final TextView and;

  @NonNull
  public final TextView getcheckcodeBtn;

  @NonNull
  public final View halfLine;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final EditText inputEmailEditText;

  @NonNull
  public final EditText inputPasswordAgainEditText;

  @NonNull
  public final EditText inputPasswordEditText;

  @NonNull
  public final EditText inputPictureCode;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView pictureCheckCode;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Binding of the included top bar layout, not a view; its pending work is checked and run
   * through the owning binding.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Typed as the app's own AgeSpinner class, so the layout must place that class under this id for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final AgeSpinner voteCategorySpinner;

  @NonNull
  public final TextView voteCategoryTextView;

  /**
   * Parameters run in alphabetical order of field name, which the subclass must match when passing
   * its cast slots; the int is the count of observed local fields, passed on to the base.
   */
  protected ActivityEmailRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreement1, LinearLayout agreementContainer,
      TextView agreementServiceRule, TextView and, TextView getcheckcodeBtn, View halfLine,
      TextView inputEmail, EditText inputEmailEditText, EditText inputPasswordAgainEditText,
      EditText inputPasswordEditText, EditText inputPictureCode, View line1, View line2, View line3,
      TextView loginBtn, ImageView pictureCheckCode, TextView privacyPolicy,
      LayoutBarBinding topBarInclude, AgeSpinner voteCategorySpinner,
      TextView voteCategoryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.getcheckcodeBtn = getcheckcodeBtn;
    this.halfLine = halfLine;
    this.inputEmail = inputEmail;
    this.inputEmailEditText = inputEmailEditText;
    this.inputPasswordAgainEditText = inputPasswordAgainEditText;
    this.inputPasswordEditText = inputPasswordEditText;
    this.inputPictureCode = inputPictureCode;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.loginBtn = loginBtn;
    this.pictureCheckCode = pictureCheckCode;
    this.privacyPolicy = privacyPolicy;
    this.topBarInclude = topBarInclude;
    this.voteCategorySpinner = voteCategorySpinner;
    this.voteCategoryTextView = voteCategoryTextView;
  }

  /**
   * Uses the default binding component; root and attachToRoot pass through unchanged to inflation.
   */
  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes no parent and does not attach.
   */
  @NonNull
  @Deprecated
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_register, null, false, component);
  }

  public static ActivityEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other component overloads; the cast expects the base bind to return a
   * binding for activity_email_register.
   */
  @Deprecated
  public static ActivityEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEmailRegisterBinding)bind(component, view, cn.com.cynerex.R.layout.activity_email_register);
  }
}
