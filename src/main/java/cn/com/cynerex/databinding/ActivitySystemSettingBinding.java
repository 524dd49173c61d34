/*
 * Declares the typed handle for the activity_system_setting layout. It holds one public final
 * field per view that a concrete subclass finds in the inflated tree, plus the nested binding of
 * the included top bar. The protected constructor only stores what it is given, so the subclass
 * must supply the views in exactly the parameter order. The static inflate and bind methods are
 * the entry points. The short overloads fill in DataBindingUtil's default component and funnel
 * into ViewDataBinding.inflateInternal, or the library's bind lookup, for this layout id.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivitySystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutName;

  @NonNull
  public final ConstraintLayout commonSettingContainer;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCancelAccount;

  @NonNull
  public final ImageView ivChangePassword;

  /**
   * The push-notice, movie-playing and auto-clear-cache settings each pair a label TextView with a
   * RadioGroup of open and close RadioButtons. The language group holds oldChinese and
   * simplyChinese instead.
   */
  @NonNull
  public final RadioGroup languageChangeRadioGroup;

  @NonNull
  public final TextView languageName;

  /**
   * line1 to line9 are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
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
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final ConstraintLayout listeningAndNewsSettingContainer;

  @NonNull
  public final TextView listeningAndNewsSettingName;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final RadioButton moviePlayingClose;

  @NonNull
  public final TextView moviePlayingName;

  @NonNull
  public final RadioButton moviePlayingOpen;

  @NonNull
  public final RadioGroup moviePlayingRadioGroup;

  @NonNull
  public final RadioButton oldChinese;

  /**
   * Typed SeekBar despite its name, so it accepts user drags and reports them through
   * setOnSeekBarChangeListener rather than only showing progress.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RadioButton pushNoticeClose;

  @NonNull
  public final TextView pushNoticeName;

  @NonNull
  public final RadioButton pushNoticeOpen;

  @NonNull
  public final RadioGroup pushNoticeRadioGroup;

  @NonNull
  public final RadioButton rbAutoClearCacheClose;

  @NonNull
  public final RadioButton rbAutoClearCacheOpen;

  @NonNull
  public final RadioGroup rgAutoClearCache;

  @NonNull
  public final RadioButton simplyChinese;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final ConstraintLayout textSizeContainer;

  @NonNull
  public final TextView textSizeName;

  /**
   * A nested binding, not a view. Reach its views through its own fields, and its root through
   * getRoot().
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAutoClearCache;

  @NonNull
  public final TextView tvCancelAccount;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvHotLine;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed TextView despite the container name, so it holds text rather than child views.
   */
  @NonNull
  public final TextView tvVersionContainer;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks. Arguments are
   * positional, so two same-typed views passed in swapped order would land in the wrong fields
   * with no compile error.
   */
  protected ActivitySystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutName, ConstraintLayout commonSettingContainer, ImageView ivAccount,
      ImageView ivCancelAccount, ImageView ivChangePassword, RadioGroup languageChangeRadioGroup,
      TextView languageName, View line1, View line2, View line3, View line4, View line5,
      View line6, View line7, View line8, View line9,
      ConstraintLayout listeningAndNewsSettingContainer,
      TextView listeningAndNewsSettingName, TextView logoutBtn, RadioButton moviePlayingClose,
      TextView moviePlayingName, RadioButton moviePlayingOpen,
      RadioGroup moviePlayingRadioGroup, RadioButton oldChinese, SeekBar progressBar,
      RadioButton pushNoticeClose, TextView pushNoticeName, RadioButton pushNoticeOpen,
      RadioGroup pushNoticeRadioGroup, RadioButton rbAutoClearCacheClose,
      RadioButton rbAutoClearCacheOpen, RadioGroup rgAutoClearCache, RadioButton simplyChinese,
      TextView textSize, ConstraintLayout textSizeContainer, TextView textSizeName,
      LayoutBarBinding topBarInclude, TextView tvAboutUs, TextView tvAccount,
      TextView tvAutoClearCache, TextView tvCancelAccount, TextView tvChangePassword,
      TextView tvClear, TextView tvClearData, TextView tvHotLine, TextView tvVersion,
      TextView tvVersionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutName = aboutName;
    this.commonSettingContainer = commonSettingContainer;
    this.ivAccount = ivAccount;
    this.ivCancelAccount = ivCancelAccount;
    this.ivChangePassword = ivChangePassword;
    this.languageChangeRadioGroup = languageChangeRadioGroup;
    this.languageName = languageName;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.listeningAndNewsSettingContainer = listeningAndNewsSettingContainer;
    this.listeningAndNewsSettingName = listeningAndNewsSettingName;
    this.logoutBtn = logoutBtn;
    this.moviePlayingClose = moviePlayingClose;
    this.moviePlayingName = moviePlayingName;
    this.moviePlayingOpen = moviePlayingOpen;
    this.moviePlayingRadioGroup = moviePlayingRadioGroup;
    this.oldChinese = oldChinese;
    this.progressBar = progressBar;
    this.pushNoticeClose = pushNoticeClose;
    this.pushNoticeName = pushNoticeName;
    this.pushNoticeOpen = pushNoticeOpen;
    this.pushNoticeRadioGroup = pushNoticeRadioGroup;
    this.rbAutoClearCacheClose = rbAutoClearCacheClose;
    this.rbAutoClearCacheOpen = rbAutoClearCacheOpen;
    this.rgAutoClearCache = rgAutoClearCache;
    this.simplyChinese = simplyChinese;
    this.textSize = textSize;
    this.textSizeContainer = textSizeContainer;
    this.textSizeName = textSizeName;
    this.topBarInclude = topBarInclude;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvAutoClearCache = tvAutoClearCache;
    this.tvCancelAccount = tvCancelAccount;
    this.tvChangePassword = tvChangePassword;
    this.tvClear = tvClear;
    this.tvClearData = tvClearData;
    this.tvHotLine = tvHotLine;
    this.tvVersion = tvVersion;
    this.tvVersionContainer = tvVersionContainer;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped. inflateInternal hands it to DataBindingUtil, which builds
    // the concrete binding for R.layout.activity_system_setting.
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_system_setting layout; no new views
   * are created.
   */
  public static ActivitySystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library lookup returns a ViewDataBinding for the layout id, and the cast narrows it to
    // this type.
    return (ActivitySystemSettingBinding)bind(component, view, R.layout.activity_system_setting);
  }
}
