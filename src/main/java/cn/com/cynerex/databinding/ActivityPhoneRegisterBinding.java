/*
 * Holds typed, final references to the nineteen views and the one included bar binding of the
 * activity_phone_register layout. A subclass locates the views and passes them to the protected
 * constructor in alphabetical field-name order. The static inflate and bind factories supply only
 * this layout id and a binding component, which is DataBindingUtil.getDefaultComponent() when none
 * is given. They then cast the binding the data binding library returns for that id.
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

public abstract class ActivityPhoneRegisterBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView getcheckcodeBtn;

  /**
   * Typed as a plain View, as are line1 to line4, so methods beyond View need a cast.
   */
  @NonNull
  public final View halfLine;

  /**
   * One of four EditText fields, with inputPasswordEditText, inputPhoneEditText and
   * inputPictureCode. Typed text is read from these, not from the TextView fields.
   */
  @NonNull
  public final EditText inputPasswordAgainEditText;

  @NonNull
  public final EditText inputPasswordEditText;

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
  public final View line4;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * The included bar's own binding, not a View. Its views are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Parameters follow field-name order, so adding or renaming a view shifts every later position,
   * and the subclass call must be changed to match. _localFieldCount is the number of observed
   * slots the base class allocates.
   */
  protected ActivityPhoneRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreement1, LinearLayout agreementContainer,
      TextView agreementServiceRule, TextView and, TextView areaCode, TextView getcheckcodeBtn,
      View halfLine, EditText inputPasswordAgainEditText, EditText inputPasswordEditText,
      TextView inputPhone, EditText inputPhoneEditText, EditText inputPictureCode, View line1,
      View line2, View line3, View line4, ImageView more, TextView nextBtn, TextView privacyPolicy,
      LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.areaCode = areaCode;
    this.getcheckcodeBtn = getcheckcodeBtn;
    this.halfLine = halfLine;
    this.inputPasswordAgainEditText = inputPasswordAgainEditText;
    this.inputPasswordEditText = inputPasswordEditText;
    this.inputPhone = inputPhone;
    this.inputPhoneEditText = inputPhoneEditText;
    this.inputPictureCode = inputPictureCode;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.more = more;
    this.nextBtn = nextBtn;
    this.privacyPolicy = privacyPolicy;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the inflated view its layout parameters and does
    // not attach it.
    return ViewDataBinding.<ActivityPhoneRegisterBinding>inflateInternal(inflater, R.layout.activity_phone_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, so both paths reach
    // inflateInternal with this layout id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is left unattached.
    return ViewDataBinding.<ActivityPhoneRegisterBinding>inflateInternal(inflater, R.layout.activity_phone_register, null, false, component);
  }

  public static ActivityPhoneRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_phone_register layout for the cast to
    // hold.
    return (ActivityPhoneRegisterBinding)bind(component, view, R.layout.activity_phone_register);
  }
}
