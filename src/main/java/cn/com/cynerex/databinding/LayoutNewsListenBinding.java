/*
 * Holds typed references to the four views of the layout_news_listen layout (two image views, a
 * relative layout and a text view) and offers static factories that either inflate that layout or
 * attach to an already inflated view. Every factory ends in ViewDataBinding, which builds the
 * concrete subclass. The three-argument and one-argument forms only supply DataBindingUtil's
 * default component before delegating.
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

import cn.com.cynerex.R;

public abstract class LayoutNewsListenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the subclass once the view tree has been scanned. Each reference is stored once and,
   * being final, never changes for the life of the binding.
   */
  protected LayoutNewsListenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCancel, ImageView ivStart, RelativeLayout rlPlayer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivStart = ivStart;
    this.rlPlayer = rlPlayer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutNewsListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsListenBinding>inflateInternal(inflater, R.layout.layout_news_listen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static LayoutNewsListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsListenBinding>inflateInternal(inflater, R.layout.layout_news_listen, null, false, component);
  }

  public static LayoutNewsListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding associates with this view and layout id to this type.
   */
  @Deprecated
  public static LayoutNewsListenBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNewsListenBinding)bind(component, view, R.layout.layout_news_listen);
  }
}
