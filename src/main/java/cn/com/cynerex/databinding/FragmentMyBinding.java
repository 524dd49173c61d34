/*
 * Exposes the views of fragment_my as public final fields: the header with its icon, name and
 * phone text, the version text, and a column of TextView rows for messages, likes, collections,
 * score, banned, account, password, clearing, feedback, hotline, about-us, agreements and system
 * settings. Callers attach text and click handlers through these fields without looking views up
 * by id. The constructor only stores the views a subclass has cast. The static inflate and bind
 * overloads fill in the default component when none is given and pass R.layout.fragment_my to
 * ViewDataBinding.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * ivIcon is the one ImageView, and viewHeader, the last field, is the one RelativeLayout. Every
   * other field is a TextView.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAboutUsContainer;

  @NonNull
  public final TextView tvAccountContainer;

  @NonNull
  public final TextView tvAgreement2Container;

  @NonNull
  public final TextView tvAgreement3Container;

  @NonNull
  public final TextView tvBannedContainer;

  @NonNull
  public final TextView tvChangePasswordContainer;

  @NonNull
  public final TextView tvClearContainer;

  @NonNull
  public final TextView tvCollectContainer;

  @NonNull
  public final TextView tvFeedbackContainer;

  @NonNull
  public final TextView tvHotLineContainer;

  @NonNull
  public final TextView tvMessageContainer;

  /**
   * tvName and tvPhone sit among the row fields, because all fields are ordered alphabetically
   * rather than by screen position.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvScoreContainer;

  @NonNull
  public final TextView tvSysContainer;

  /**
   * tvVersion lacks the Container suffix, but it is stored like every other field and has its own
   * slot.
   */
  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvZanContainer;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Nineteen views arrive in alphabetical order of field name. Each subclass super call must use
   * the same order, because adjacent TextView parameters share a type and a swap would still
   * compile while pointing fields at the wrong rows.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvAboutUsContainer, TextView tvAccountContainer, TextView tvAgreement2Container, TextView tvAgreement3Container, TextView tvBannedContainer, TextView tvChangePasswordContainer, TextView tvClearContainer, TextView tvCollectContainer, TextView tvFeedbackContainer, TextView tvHotLineContainer, TextView tvMessageContainer, TextView tvName, TextView tvPhone, TextView tvScoreContainer, TextView tvSysContainer, TextView tvVersion, TextView tvZanContainer, RelativeLayout viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAboutUsContainer = tvAboutUsContainer;
    this.tvAccountContainer = tvAccountContainer;
    this.tvAgreement2Container = tvAgreement2Container;
    this.tvAgreement3Container = tvAgreement3Container;
    this.tvBannedContainer = tvBannedContainer;
    this.tvChangePasswordContainer = tvChangePasswordContainer;
    this.tvClearContainer = tvClearContainer;
    this.tvCollectContainer = tvCollectContainer;
    this.tvFeedbackContainer = tvFeedbackContainer;
    this.tvHotLineContainer = tvHotLineContainer;
    this.tvMessageContainer = tvMessageContainer;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvScoreContainer = tvScoreContainer;
    this.tvSysContainer = tvSysContainer;
    this.tvVersion = tvVersion;
    this.tvZanContainer = tvZanContainer;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_my and returns its binding. With attachToRoot true, the tree is also added
    // to root.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root returns detached and is not sized
    // against any container.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_my tree.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
