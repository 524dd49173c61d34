/*
 * Exposes the views of the activity_english_news layout, plus the binding of an included bar
 * layout, as final fields. Static inflate and bind entry points funnel every call into
 * ViewDataBinding with that single layout id. The overloads without a component add
 * DataBindingUtil's default component before delegating.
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

/**
 * All fields are set once by the constructor and never reassigned.
 */
public abstract class ActivityEnglishNewsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlPre;

  @NonNull
  public final RelativeLayout rlSearchBtn;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds another binding object, not a View; the included bar's own views are reached through
   * this binding's fields.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * The parameter order must match what subclasses pass. Four RelativeLayout parameters sit in a
   * row, so a wrong order would still compile yet link rlNext, rlPre, rlSearchBtn and rlTab to the
   * wrong views.
   */
  protected ActivityEnglishNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlNext, RelativeLayout rlPre, RelativeLayout rlSearchBtn, RelativeLayout rlTab, SlidingTabLayout tabLayout, ViewPager viewPager, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNext = rlNext;
    this.rlPre = rlPre;
    this.rlSearchBtn = rlSearchBtn;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewTopBar = viewTopBar;
  }

  /**
   * Adds the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ActivityEnglishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnglishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned root view
    // still has to be added by the caller.
    return ViewDataBinding.<ActivityEnglishNewsBinding>inflateInternal(inflater, R.layout.activity_english_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnglishNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves through the no-parent overload, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnglishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with null as parent and attachToRoot false.
    return ViewDataBinding.<ActivityEnglishNewsBinding>inflateInternal(inflater, R.layout.activity_english_news, null, false, component);
  }

  public static ActivityEnglishNewsBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnglishNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_english_news, whose
    // id is passed for the lookup.
    return (ActivityEnglishNewsBinding)bind(component, view, R.layout.activity_english_news);
  }
}
