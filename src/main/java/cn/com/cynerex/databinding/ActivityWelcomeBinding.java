/*
 * Holds typed references to the welcome screen: a bottom LinearLayout, a background ImageView, two
 * RelativeLayouts, two skip TextViews and a VideoView. It includes no nested binding, so no field
 * needs lifecycle or refresh forwarding. Instances come from the inflate overloads, which all
 * reach ViewDataBinding.inflateInternal with activity_welcome, or from bind on an existing view of
 * that layout. The constructor only stores the views it is given.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout launchView;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvBtnSkip;

  @NonNull
  public final TextView tvVideoBtnSkip;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameter order is the order in which the concrete subclass must pass its slots. Swapping
   * tvBtnSkip and tvVideoBtnSkip would compile but would bind each field to the other view.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottom, ImageView ivBg, RelativeLayout launchView, RelativeLayout rlVideo, TextView tvBtnSkip, TextView tvVideoBtnSkip, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.ivBg = ivBg;
    this.launchView = launchView;
    this.rlVideo = rlVideo;
    this.tvBtnSkip = tvBtnSkip;
    this.tvVideoBtnSkip = tvVideoBtnSkip;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
