/*
 * Abstract binding for the news line fragment. It exposes a recycler view inside a swipe-refresh
 * layout, a suspension bar with a time text view, and the included top bar binding. The factories
 * pass the fragment_news_line layout id to the data binding library, which returns the concrete
 * subclass. Overloads without a component use the default one.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;

public abstract class FragmentNewsLineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final RelativeLayout suspensionBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Receives views already mapped by the subclass. viewTopBar is itself a binding, not a view, and
   * is stored like the others.
   */
  protected FragmentNewsLineBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout srLayout, RelativeLayout suspensionBar, TextView tvTime, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.srLayout = srLayout;
    this.suspensionBar = suspensionBar;
    this.tvTime = tvTime;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static FragmentNewsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is false, the caller adds the root to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsLineBinding>inflateInternal(inflater, R.layout.fragment_news_line, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return ViewDataBinding.<FragmentNewsLineBinding>inflateInternal(inflater, R.layout.fragment_news_line, null, false, component);
  }

  public static FragmentNewsLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree built from the fragment_news_line layout and casts the result.
    return (FragmentNewsLineBinding)bind(component, view, R.layout.fragment_news_line);
  }
}
