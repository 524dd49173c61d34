/*
 * Abstract binding for the news fragment that holds typed references to its tab strip, pager, drag
 * and cancel icons, ad and channel text views, and the included top bar as final public fields.
 * Every static inflate and bind factory ends up in the data binding library, keyed on the
 * fragment_news layout id, and gets back an instance of the concrete subclass. Overloads without a
 * component argument pass the default component, so both entry points follow the same route.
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
import androidx.viewpager.widget.ViewPager;

import cn.com.cynerex.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView viewChannel;

  @NonNull
  public final RelativeLayout viewDrag;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutMainBarBinding viewTopBar;

  /**
   * Only the concrete subclass calls this, after it has mapped the view tree. Each argument is
   * stored once into a final field, so the references stay fixed for the life of the binding.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCancel, ImageView ivDrag, SlidingTabLayout tabLayout, TextView tvAd, TextView viewChannel, RelativeLayout viewDrag, ViewPager viewPager, LayoutMainBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivDrag = ivDrag;
    this.tabLayout = tabLayout;
    this.tvAd = tvAd;
    this.viewChannel = viewChannel;
    this.viewDrag = viewDrag;
    this.viewPager = viewPager;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and is not
    // attached.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one, and casts the
    // library's result to this type.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
