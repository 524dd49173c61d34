/*
 * Holds typed references to the special news screen: three RelativeLayouts, a SlidingTabLayout, a
 * ViewPager and the included top bar binding. Callers get an instance from one of the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with activity_special_news. They can
 * also call bind on a view already inflated from that layout. The fields are final and set once by
 * the constructor from the views the concrete subclass extracted.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynerex.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivitySpecialNewsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPre;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Parameter order here must match the order in which the subclass passes its cast binding slots.
   * Swapping two of the RelativeLayouts would still compile but would bind the wrong views.
   */
  protected ActivitySpecialNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlNext, RelativeLayout rlPre, RelativeLayout rlTab, SlidingTabLayout tabLayout, ViewPager viewPager, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNext = rlNext;
    this.rlPre = rlPre;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivitySpecialNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialNewsBinding>inflateInternal(inflater, R.layout.activity_special_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecialNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialNewsBinding>inflateInternal(inflater, R.layout.activity_special_news, null, false, component);
  }

  public static ActivitySpecialNewsBinding bind(@NonNull View view) {
    // Uses the default component, and the overload below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpecialNewsBinding)bind(component, view, R.layout.activity_special_news);
  }
}
