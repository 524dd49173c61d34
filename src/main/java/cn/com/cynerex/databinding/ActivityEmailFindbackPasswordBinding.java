/*
 * Holds the typed, public view references of one screen layout and the static entry points that
 * build a binding for it. Every inflate overload ends in inflateInternal with the
 * activity_email_findback_password layout id. Every bind overload casts what the base bind returns
 * for that id, so the concrete subclass is chosen inside the binding library. The references are
 * final and set once by the constructor.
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

public abstract class ActivityEmailFindbackPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View halfLine;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final EditText inputEmailEditText;

  @NonNull
  public final EditText inputPictureCode;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView pictureCheckCode;

  /**
   * A binding of the included top bar layout rather than a plain view; it keeps its own pending
   * state.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * Subclasses call this with views already cast from their slot array, in alphabetical order of
   * field name; the int is the count of observed local fields and goes straight to the base.
   */
  protected ActivityEmailFindbackPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View halfLine, TextView inputEmail, EditText inputEmailEditText,
      EditText inputPictureCode, View line1, TextView nextBtn, ImageView pictureCheckCode,
      LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.halfLine = halfLine;
    this.inputEmail = inputEmail;
    this.inputEmailEditText = inputEmailEditText;
    this.inputPictureCode = inputPictureCode;
    this.line1 = line1;
    this.nextBtn = nextBtn;
    this.pictureCheckCode = pictureCheckCode;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityEmailFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindbackPasswordBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_findback_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the default binding component.
   */
  @NonNull
  public static ActivityEmailFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailFindbackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailFindbackPasswordBinding>inflateInternal(inflater, cn.com.cynerex.R.layout.activity_email_findback_password, null, false, component);
  }

  /**
   * For a view inflated from this same layout; the cast in the two-argument form relies on that.
   */
  public static ActivityEmailFindbackPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailFindbackPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmailFindbackPasswordBinding)bind(component, view, cn.com.cynerex.R.layout.activity_email_findback_password);
  }
}
