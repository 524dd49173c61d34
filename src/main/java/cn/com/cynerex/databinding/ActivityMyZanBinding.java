/*
 * Gives typed access to the activity_my_zan layout: a swipe-refresh container with a RecyclerView,
 * a bottom container holding two TextViews and two plain View members, the included top bar
 * binding, and the root ConstraintLayout exposed as view. The static inflate methods build a new
 * tree from the layout, and bind wraps an existing one. All paths go through ViewDataBinding,
 * which constructs the concrete subclass and hands every located view to the protected constructor
 * in a fixed parameter order.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynerex.R;

public abstract class ActivityMyZanBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayoutTopLine;

  @NonNull
  public final View bottomMiddleLine;

  @NonNull
  public final ConstraintLayout bottomOperateContainer;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView selectAllTextView;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  /**
   * This is the binding of the included bar layout, not a view; the bar's views are reached
   * through it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * The root of the inflated tree: the subclass passes bindings slot 0 here, so no separate root
   * field exists.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final RecyclerView zanList;

  /**
   * Stores each view the subclass located; nothing is checked for null here, so the caller must
   * supply every one.
   */
  protected ActivityMyZanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLayoutTopLine, View bottomMiddleLine, ConstraintLayout bottomOperateContainer,
      TextView deleteTextView, TextView selectAllTextView, SwipeRefreshLayout srLayout,
      LayoutBarBinding topBarInclude, ConstraintLayout view, RecyclerView zanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutTopLine = bottomLayoutTopLine;
    this.bottomMiddleLine = bottomMiddleLine;
    this.bottomOperateContainer = bottomOperateContainer;
    this.deleteTextView = deleteTextView;
    this.selectAllTextView = selectAllTextView;
    this.srLayout = srLayout;
    this.topBarInclude = topBarInclude;
    this.view = view;
    this.zanList = zanList;
  }

  @NonNull
  public static ActivityMyZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree.
    return ViewDataBinding.<ActivityMyZanBinding>inflateInternal(inflater, R.layout.activity_my_zan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyZanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to the
    // screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyZanBinding>inflateInternal(inflater, R.layout.activity_my_zan, null, false, component);
  }

  public static ActivityMyZanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyZanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tree inflated from activity_my_zan; the result is cast to
    // this type.
    return (ActivityMyZanBinding)bind(component, view, R.layout.activity_my_zan);
  }
}
