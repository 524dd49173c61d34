/*
 * Typed access to the views of the activity_player_details layout: a player view, a sliding tab
 * strip, a content FrameLayout, a ViewPager and the included top bar, held here as viewTopBar. All
 * factories pass that layout id to the data binding library. The concrete subclass fills the final
 * fields once through the protected constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynerex.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.renravia.jsplayersdk.JSPlayer;

public abstract class ActivityPlayerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final JSPlayer player;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  @NonNull
  public final ViewPager vp;

  /**
   * The arguments arrive already cast from the mapped tree. Subclasses pass them in field order,
   * not in slot order.
   */
  protected ActivityPlayerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, JSPlayer player, SlidingTabLayout tab, LayoutBarBinding viewTopBar, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.player = player;
    this.tab = tab;
    this.viewTopBar = viewTopBar;
    this.vp = vp;
  }

  @NonNull
  public static ActivityPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityPlayerDetailsBinding>inflateInternal(inflater, R.layout.activity_player_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityPlayerDetailsBinding>inflateInternal(inflater, R.layout.activity_player_details, null, false, component);
  }

  public static ActivityPlayerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_player_details tree.
    return (ActivityPlayerDetailsBinding)bind(component, view, R.layout.activity_player_details);
  }
}
