/*
 * Gives typed access to the activity_news_details layout: two FrameLayouts, a ProgressBar, a
 * RecyclerView and two included layouts, a top bar and a listen panel, each exposed as its own
 * binding. The static inflate methods create the tree and bind wraps an existing one. All paths go
 * through ViewDataBinding, which builds the concrete subclass and passes the views and child
 * bindings to the protected constructor.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynerex.R;

public abstract class ActivityNewsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flFullScreenPlay;

  /**
   * This is the binding of the included layout_news_listen layout, not a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutNewsListenBinding listenLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the binding of the included bar layout; it is a binding object, not a view.
   */
  @NonNull
  public final LayoutBarBinding viewTopBar;

  /**
   * Stores each member the subclass located; nothing is checked for null here, so the caller must
   * supply all six.
   */
  protected ActivityNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, FrameLayout flFullScreenPlay, LayoutNewsListenBinding listenLayout,
      ProgressBar progressBar, RecyclerView recycleView, LayoutBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flFullScreenPlay = flFullScreenPlay;
    this.listenLayout = listenLayout;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must place the returned root on
    // screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, null, false, component);
  }

  public static ActivityNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_news_details; the result is
    // cast to this type.
    return (ActivityNewsDetailsBinding)bind(component, view, R.layout.activity_news_details);
  }
}
