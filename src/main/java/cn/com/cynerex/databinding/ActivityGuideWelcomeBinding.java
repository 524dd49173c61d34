/*
 * Holds typed references to four views of the activity_guide_welcome layout and offers static ways
 * to obtain them. The references are public final fields that the protected constructor sets once,
 * from views a subclass has already looked up. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_guide_welcome, and bind wraps an existing
 * view through the base class's bind. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynerex.R;

public abstract class ActivityGuideWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final TextView hotNewsTittle;

  @NonNull
  public final ImageView hotNewsTittleImageIndex;

  @NonNull
  public final ViewPager newsImageSwitcher;

  /**
   * _localFieldCount goes straight to the base class; a subclass passes the number of observable
   * fields it watches, or zero when it watches none.
   */
  protected ActivityGuideWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnGuide, TextView hotNewsTittle, ImageView hotNewsTittleImageIndex, ViewPager newsImageSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuide = btnGuide;
    this.hotNewsTittle = hotNewsTittle;
    this.hotNewsTittleImageIndex = hotNewsTittleImageIndex;
    this.newsImageSwitcher = newsImageSwitcher;
  }

  @NonNull
  public static ActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the new view's parent only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityGuideWelcomeBinding>inflateInternal(inflater, R.layout.activity_guide_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view comes back detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityGuideWelcomeBinding>inflateInternal(inflater, R.layout.activity_guide_welcome, null, false, component);
  }

  public static ActivityGuideWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_guide_welcome inflation.
    return (ActivityGuideWelcomeBinding)bind(component, view, R.layout.activity_guide_welcome);
  }
}
