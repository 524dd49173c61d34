/*
 * Exposes the views of the activity_member_message layout as final fields, plus the binding of its
 * included top bar, and offers static factories that inflate or bind that layout. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_member_message, and the
 * bind overloads end in ViewDataBinding.bind. The object returned is whichever binding the library
 * creates for that layout, so fields are read through this type. The protected constructor sets
 * each field once.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;
import cn.com.cynerex.view.agespinner.AgeSpinner;

public abstract class ActivityMemberMessageBinding extends ViewDataBinding {
  /**
   * ageSpinner and voteCategorySpinner share the AgeSpinner type, so code written for one also
   * compiles against the other.
   */
  @NonNull
  public final AgeSpinner ageSpinner;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView agreement1;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final TextView agreementServiceRule;

  @NonNull
  public final TextView and;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final EditText familyNameEditText;

  @NonNull
  public final TextView familyNameTextView;

  /**
   * femaleRadio, maleRadio and secretRadio are separate fields; which one is checked must be read
   * from each RadioButton or from sexChangeRadioGroup.
   */
  @NonNull
  public final RadioButton femaleRadio;

  /**
   * line1 to line5 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final TextView mustFillTextView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final RadioButton secretRadio;

  @NonNull
  public final EditText selfNameEditText;

  @NonNull
  public final TextView selfNameTextView;

  /**
   * Holds the group itself; its checked id tells which RadioButton is selected, and it is -1 when
   * none is.
   */
  @NonNull
  public final RadioGroup sexChangeRadioGroup;

  @NonNull
  public final TextView sexTextView;

  @NonNull
  public final EditText showNameEditText;

  @NonNull
  public final TextView showNameTextView;

  /**
   * This is the included layout's binding, not a view; the top bar's views and its pending
   * bindings are reached through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  @NonNull
  public final AgeSpinner voteCategorySpinner;

  @NonNull
  public final TextView voteCategoryTextView;

  /**
   * Parameters follow alphabetical field order, with many of the same type: eight TextView fields
   * alone run from ageTextView to showNameTextView. Passing two same-typed views in swapped order
   * compiles but mixes up the fields.
   */
  protected ActivityMemberMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AgeSpinner ageSpinner, TextView ageTextView, TextView agreement1,
      LinearLayout agreementContainer, TextView agreementServiceRule, TextView and,
      EditText emailEditText, TextView emailTextView, EditText familyNameEditText,
      TextView familyNameTextView, RadioButton femaleRadio, View line1, View line2, View line3,
      View line4, View line5, RadioButton maleRadio, TextView mustFillTextView,
      EditText phoneEditText, TextView phoneTextView, TextView privacyPolicy, TextView refreshBtn,
      RadioButton secretRadio, EditText selfNameEditText, TextView selfNameTextView,
      RadioGroup sexChangeRadioGroup, TextView sexTextView, EditText showNameEditText,
      TextView showNameTextView, LayoutBarBinding topBarInclude, AgeSpinner voteCategorySpinner,
      TextView voteCategoryTextView) {
    // _localFieldCount sizes the base class's table of observed fields; each observed field is
    // later reported through onFieldChange by its index.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageSpinner = ageSpinner;
    this.ageTextView = ageTextView;
    this.agreement1 = agreement1;
    this.agreementContainer = agreementContainer;
    this.agreementServiceRule = agreementServiceRule;
    this.and = and;
    this.emailEditText = emailEditText;
    this.emailTextView = emailTextView;
    this.familyNameEditText = familyNameEditText;
    this.familyNameTextView = familyNameTextView;
    this.femaleRadio = femaleRadio;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.maleRadio = maleRadio;
    this.mustFillTextView = mustFillTextView;
    this.phoneEditText = phoneEditText;
    this.phoneTextView = phoneTextView;
    this.privacyPolicy = privacyPolicy;
    this.refreshBtn = refreshBtn;
    this.secretRadio = secretRadio;
    this.selfNameEditText = selfNameEditText;
    this.selfNameTextView = selfNameTextView;
    this.sexChangeRadioGroup = sexChangeRadioGroup;
    this.sexTextView = sexTextView;
    this.showNameEditText = showNameEditText;
    this.showNameTextView = showNameTextView;
    this.topBarInclude = topBarInclude;
    this.voteCategorySpinner = voteCategorySpinner;
    this.voteCategoryTextView = voteCategoryTextView;
  }

  @NonNull
  public static ActivityMemberMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ActivityMemberMessageBinding>inflateInternal(inflater, R.layout.activity_member_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root keeps no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ActivityMemberMessageBinding>inflateInternal(inflater, R.layout.activity_member_message, null, false, component);
  }

  public static ActivityMemberMessageBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, without inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_member_message; a view of any other
    // layout makes it throw ClassCastException.
    return (ActivityMemberMessageBinding)bind(component, view, R.layout.activity_member_message);
  }
}
