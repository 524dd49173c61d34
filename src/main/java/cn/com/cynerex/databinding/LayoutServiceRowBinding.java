/*
 * Gives typed access to the header text and recycler view of the layout_service_row layout, plus
 * static factories that inflate the layout or wrap an existing view. The default-component
 * overloads fetch DataBindingUtil's default and delegate to the deprecated forms, which call
 * ViewDataBinding to build the concrete subclass.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynerex.R;

public abstract class LayoutServiceRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvHeader;

  /**
   * The recycler view is stored as found. No adapter is set by this class, so filling the list is
   * left to the caller.
   */
  protected LayoutServiceRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutServiceRowBinding>inflateInternal(inflater, R.layout.layout_service_row, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutServiceRowBinding>inflateInternal(inflater, R.layout.layout_service_row, null, false, component);
  }

  public static LayoutServiceRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view inflated from layout_service_row, cast to this type.
   */
  @Deprecated
  public static LayoutServiceRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutServiceRowBinding)bind(component, view, R.layout.layout_service_row);
  }
}
