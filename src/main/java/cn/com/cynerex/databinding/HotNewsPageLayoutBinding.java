/*
 * Gives typed access to the single ImageView, ivImage, in the hot_news_page_layout layout. The
 * inflate overloads inflate that layout, either into a given parent or detached, and the bind
 * overloads wrap a view already inflated from it. The forms without a component supply
 * DataBindingUtil's default one and delegate to the deprecated forms. Subclasses pass the
 * looked-up view through the protected constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class HotNewsPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  protected HotNewsPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static HotNewsPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotNewsPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, yet the binding is still what
    // comes back, not the parent.
    return ViewDataBinding.<HotNewsPageLayoutBinding>inflateInternal(inflater, R.layout.hot_news_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HotNewsPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotNewsPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HotNewsPageLayoutBinding>inflateInternal(inflater, R.layout.hot_news_page_layout, null, false, component);
  }

  public static HotNewsPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotNewsPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base lookup which binding to create for the view; the cast then
    // narrows the result.
    return (HotNewsPageLayoutBinding)bind(component, view, R.layout.hot_news_page_layout);
  }
}
