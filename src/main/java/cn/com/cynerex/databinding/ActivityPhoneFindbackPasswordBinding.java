/*
 * Holds typed, final references to the ten views and the one included bar binding of the
 * activity_phone_findback_password layout. A subclass finds the views and passes them to the
 * protected constructor in field-name order. The static inflate and bind factories supply this
 * layout id and a binding component, which is DataBindingUtil.getDefaultComponent() by default.
 * They then cast the binding the data binding library returns.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityPhoneFindbackPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaCode;

  /**
   * One of two EditText fields, with inputPhoneEditText. Typed text is read from these two, not
   * from the TextView fields.
   */
  @NonNull
  public final EditText checkCodeEditText;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final EditText inputPhoneEditText;

  /**
   * A plain View, like line2 and line3, so any subclass method needs a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView sendCheckCode;

  /**
   * The nested binding of the included bar, not a View. The bar's views are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Positions follow field-name order, so adding a view shifts the later arguments and the
   * subclass call must change with them. _localFieldCount sets the number of observed slots.
   */
  protected ActivityPhoneFindbackPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView areaCode, EditText checkCodeEditText, TextView inputPhone,
      EditText inputPhoneEditText, View line1, View line2, View line3, ImageView more,
      TextView nextBtn, TextView sendCheckCode, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCode = areaCode;
    this.checkCodeEditText = checkCodeEditText;
    this.inputPhone = inputPhone;
    this.inputPhoneEditText = inputPhoneEditText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.more = more;
    this.nextBtn = nextBtn;
    this.sendCheckCode = sendCheckCode;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityPhoneFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // attached.
    return ViewDataBinding.<ActivityPhoneFindbackPasswordBinding>inflateInternal(inflater, R.layout.activity_phone_findback_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated overload with the default component, so every inflate path ends in
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root stays unattached.
    return ViewDataBinding.<ActivityPhoneFindbackPasswordBinding>inflateInternal(inflater, R.layout.activity_phone_findback_password, null, false, component);
  }

  public static ActivityPhoneFindbackPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneFindbackPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_phone_findback_password layout for the
    // cast to hold.
    return (ActivityPhoneFindbackPasswordBinding)bind(component, view, R.layout.activity_phone_findback_password);
  }
}
