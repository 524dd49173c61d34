/*
 * Holds typed, final references to the eighteen views and the one included bar binding of the
 * activity_phone_check_login layout. A subclass locates the views and hands them to the protected
 * constructor in alphabetical field-name order, not in layout order. The static inflate and bind
 * factories supply only the layout id and a binding component, which is
 * DataBindingUtil.getDefaultComponent() when none is given. They then cast the binding the data
 * binding library returns for that id.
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

import cn.com.cynerex.R;

public abstract class ActivityPhoneCheckLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement1;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final TextView agreementServiceRule;

  @NonNull
  public final TextView and;

  @NonNull
  public final TextView areaCode;

  /**
   * One of three EditText fields, with inputPhoneEditText and inputPictureCode. Typed text is read
   * from these, not from the TextView fields.
   */
  @NonNull
  public final EditText checkCodeEditText;

  @NonNull
  public final TextView getcheckcodeBtn;

  /**
   * Typed as a plain View, as are line1 to line3, so methods beyond View need a cast.
   */
  @NonNull
  public final View halfLine;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final EditText inputPhoneEditText;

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
  public final ImageView more;

  @NonNull
  public final ImageView pictureCheckCode;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * The included bar's own binding, not a View. Its views are reached through it, and the subclass
   * drives its rebinds.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Parameters follow field-name order, so adding or renaming a view shifts every later position,
   * and the subclass call must change with it. _localFieldCount is the number of observed slots
   * the base class allocates.
   */
  protected ActivityPhoneCheckLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreement1, LinearLayout agreementContainer,
      TextView agreementServiceRule, TextView and, TextView areaCode, EditText checkCodeEditText,
      TextView getcheckcodeBtn, View halfLine, TextView inputPhone, EditText inputPhoneEditText,
      EditText inputPictureCode, View line1, View line2, View line3, TextView loginBtn,
      ImageView more, ImageView pictureCheckCode, TextView privacyPolicy,
      LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.areaCode = areaCode;
    this.checkCodeEditText = checkCodeEditText;
    this.getcheckcodeBtn = getcheckcodeBtn;
    this.halfLine = halfLine;
    this.inputPhone = inputPhone;
    this.inputPhoneEditText = inputPhoneEditText;
    this.inputPictureCode = inputPictureCode;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.loginBtn = loginBtn;
    this.more = more;
    this.pictureCheckCode = pictureCheckCode;
    this.privacyPolicy = privacyPolicy;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityPhoneCheckLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneCheckLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the inflated view its layout parameters and does
    // not attach it.
    return ViewDataBinding.<ActivityPhoneCheckLoginBinding>inflateInternal(inflater, R.layout.activity_phone_check_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneCheckLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, so both paths end in
    // inflateInternal with this layout id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneCheckLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is inflated unattached.
    return ViewDataBinding.<ActivityPhoneCheckLoginBinding>inflateInternal(inflater, R.layout.activity_phone_check_login, null, false, component);
  }

  public static ActivityPhoneCheckLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneCheckLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_phone_check_login layout for the cast to
    // succeed.
    return (ActivityPhoneCheckLoginBinding)bind(component, view, R.layout.activity_phone_check_login);
  }
}
