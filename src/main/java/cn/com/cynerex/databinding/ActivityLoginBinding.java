/*
 * Exposes the views of the activity_login layout as final fields, plus the binding of its included
 * top bar, and offers static factories that inflate or bind that layout. The inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.activity_login, and the bind overloads end in
 * ViewDataBinding.bind, which returns whatever binding object the library creates for that layout.
 * The protected constructor sets each field once, and nothing here changes a field afterwards.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

import com.facebook.login.widget.LoginButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement1;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final TextView agreementServiceRule;

  @NonNull
  public final TextView and;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView findBackPassword;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View gradientTransWhiteView;

  @NonNull
  public final EditText inputAccountEditText;

  /**
   * This holds the container, not the field; the password text itself is inputPasswordEditText.
   */
  @NonNull
  public final ConstraintLayout inputPasswordContainer;

  @NonNull
  public final EditText inputPasswordEditText;

  @NonNull
  public final EditText inputPictureCode;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView loginBtn;

  /**
   * Unlike the other login entries, which are ImageView or TextView fields, this one has the
   * LoginButton type.
   */
  @NonNull
  public final LoginButton loginBtnFacebook;

  @NonNull
  public final TextView loginByPhoneCheck;

  @NonNull
  public final ImageView moreReletivAccount;

  @NonNull
  public final LinearLayout otherLoginImageContainer;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final ImageView pictureCheckCode;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * This is the included layout's binding, not a view; its own views and its pending bindings are
   * reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  @NonNull
  public final TextView tvLogin;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. Many share the same
   * type (TextView, ImageView, EditText), so swapping two of them still compiles but wires the
   * wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement1, LinearLayout agreementContainer, TextView agreementServiceRule,
      TextView and, CheckBox checkbox, TextView findBackPassword, View gradientTransWhiteView,
      EditText inputAccountEditText, ConstraintLayout inputPasswordContainer,
      EditText inputPasswordEditText, EditText inputPictureCode, ImageView ivFacebook,
      ImageView ivGoogle, ImageView ivLoginLogo, ImageView ivWx, LinearLayout line,
      TextView loginBtn, LoginButton loginBtnFacebook, TextView loginByPhoneCheck,
      ImageView moreReletivAccount, LinearLayout otherLoginImageContainer,
      TextView otherLoginText, ImageView pictureCheckCode, TextView privacyPolicy,
      LayoutBarBinding topBarInclude, TextView tvLogin) {
    // _localFieldCount sets how many observed fields the base class tracks; the subclass in use
    // passes 1, for the top bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.checkbox = checkbox;
    this.findBackPassword = findBackPassword;
    this.gradientTransWhiteView = gradientTransWhiteView;
    this.inputAccountEditText = inputAccountEditText;
    this.inputPasswordContainer = inputPasswordContainer;
    this.inputPasswordEditText = inputPasswordEditText;
    this.inputPictureCode = inputPictureCode;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivLoginLogo = ivLoginLogo;
    this.ivWx = ivWx;
    this.line = line;
    this.loginBtn = loginBtn;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginByPhoneCheck = loginByPhoneCheck;
    this.moreReletivAccount = moreReletivAccount;
    this.otherLoginImageContainer = otherLoginImageContainer;
    this.otherLoginText = otherLoginText;
    this.pictureCheckCode = pictureCheckCode;
    this.privacyPolicy = privacyPolicy;
    this.topBarInclude = topBarInclude;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless one has been set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params until it is attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_login; a view from any other
    // layout makes it throw ClassCastException.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
