/*
 * Exposes the views of the activity_live_player layout as final fields and offers static factories
 * that inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_live_player, and every bind overload ends in ViewDataBinding.bind, so the
 * concrete object returned is chosen by the data binding library. The fields are set once, in the
 * protected constructor, and are never reassigned.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynerex.R;

import com.flyco.tablayout.SlidingTabLayout;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityLivePlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final VideoView player;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ConstraintLayout viewPlayer;

  /**
   * This is the binding of an included layout rather than a view, so the top bar's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  @NonNull
  public final ViewPager vp;

  /**
   * Only a subclass calls this, passing views it has already found in the inflated tree.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, VideoView player, SlidingTabLayout tab, ConstraintLayout viewPlayer,
      LayoutBarBinding viewTopBar, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.player = player;
    this.tab = tab;
    this.viewPlayer = viewPlayer;
    this.viewTopBar = viewTopBar;
    this.vp = vp;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivePlayerBinding>inflateInternal(inflater, R.layout.activity_live_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root detached, without parent layout
    // params.
    return ViewDataBinding.<ActivityLivePlayerBinding>inflateInternal(inflater, R.layout.activity_live_player, null, false, component);
  }

  public static ActivityLivePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree came from activity_live_player. A view from another
    // layout yields another binding type, and the cast throws ClassCastException.
    return (ActivityLivePlayerBinding)bind(component, view, R.layout.activity_live_player);
  }
}
