/*
 * Exposes eleven views of the layout_share_item layout as typed fields (a RelativeLayout, seven
 * LinearLayouts and three TextViews) and offers static factories that inflate the layout or bind
 * to an existing view. The non-deprecated overloads take DataBindingUtil's default component and
 * delegate. Every path ends in ViewDataBinding building the concrete subclass.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class LayoutShareItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final TextView llEmailTxt;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final TextView llMomentsTxt;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final TextView llSystemTxt;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final LinearLayout llWhatsApp;

  /**
   * Parameters arrive in field-name order, which differs from the slot order in the subclass's id
   * table. The subclass does the reordering, so changing this signature means changing its call
   * too.
   */
  protected LayoutShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout btnBack, LinearLayout llEmail, TextView llEmailTxt, LinearLayout llFacebook, LinearLayout llMoments, TextView llMomentsTxt, LinearLayout llPoster, LinearLayout llSystem, TextView llSystemTxt, LinearLayout llWeChat, LinearLayout llWhatsApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llEmail = llEmail;
    this.llEmailTxt = llEmailTxt;
    this.llFacebook = llFacebook;
    this.llMoments = llMoments;
    this.llMomentsTxt = llMomentsTxt;
    this.llPoster = llPoster;
    this.llSystem = llSystem;
    this.llSystemTxt = llSystemTxt;
    this.llWeChat = llWeChat;
    this.llWhatsApp = llWhatsApp;
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is true, the inflated view is added to it.
   */
  @NonNull
  @Deprecated
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareItemBinding>inflateInternal(inflater, R.layout.layout_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareItemBinding>inflateInternal(inflater, R.layout.layout_share_item, null, false, component);
  }

  public static LayoutShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding produces for this view and the share layout id.
   */
  @Deprecated
  public static LayoutShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutShareItemBinding)bind(component, view, R.layout.layout_share_item);
  }
}
