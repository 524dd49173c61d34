/*
 * Holds the views of the bottom tab bar layout and builds itself from that layout. The bar has
 * five tabs: news, video, meeting, service and my. Each tab is a LinearLayout that holds an
 * ImageView and a TextView. Every inflate and bind overload passes this layout's id to
 * ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The subclass hands the views to the constructor, so each
 * field is set once and never changes.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class TabBottomBarBinding extends ViewDataBinding {
  /**
   * Icons of the five tabs, one inside each tabLayout* container, each paired with the tv* label
   * of the same name.
   */
  @NonNull
  public final ImageView ivMeeting;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout tabLayoutMeeting;

  @NonNull
  public final LinearLayout tabLayoutMy;

  @NonNull
  public final LinearLayout tabLayoutNews;

  @NonNull
  public final LinearLayout tabLayoutService;

  @NonNull
  public final LinearLayout tabLayoutVideo;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvVideo;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The views arrive
   * already found in the inflated tree and are only stored here.
   */
  protected TabBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMeeting, ImageView ivMy, ImageView ivNews, ImageView ivService, ImageView ivVideo, LinearLayout tabLayoutMeeting, LinearLayout tabLayoutMy, LinearLayout tabLayoutNews, LinearLayout tabLayoutService, LinearLayout tabLayoutVideo, TextView tvMeeting, TextView tvMy, TextView tvNews, TextView tvService, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMeeting = ivMeeting;
    this.ivMy = ivMy;
    this.ivNews = ivNews;
    this.ivService = ivService;
    this.ivVideo = ivVideo;
    this.tabLayoutMeeting = tabLayoutMeeting;
    this.tabLayoutMy = tabLayoutMy;
    this.tabLayoutNews = tabLayoutNews;
    this.tabLayoutService = tabLayoutService;
    this.tabLayoutVideo = tabLayoutVideo;
    this.tvMeeting = tvMeeting;
    this.tvMy = tvMy;
    this.tvNews = tvNews;
    this.tvService = tvService;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static TabBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not supply one; the three-argument and
    // one-argument overloads are the ones to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated bar is added to root. With false, root only supplies
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<TabBottomBarBinding>inflateInternal(inflater, R.layout.tab_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TabBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, the layout_* attributes of the layout's root element have no parent to
    // apply to. The caller must give layout parameters when adding the view.
    return ViewDataBinding.<TabBottomBarBinding>inflateInternal(inflater, R.layout.tab_bottom_bar, null, false, component);
  }

  public static TabBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from tab_bottom_bar; the view must come from that layout for
    // the cast to hold.
    return (TabBottomBarBinding)bind(component, view, R.layout.tab_bottom_bar);
  }
}
