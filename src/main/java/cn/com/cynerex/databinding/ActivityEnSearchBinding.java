/*
 * Exposes the views of the activity_en_search layout as public final fields and offers static
 * inflate and bind entry points that all end in ViewDataBinding with that one layout id. A caller
 * either inflates a new view tree or wraps one that already exists. Either way the concrete
 * subclass comes back typed as this class. Its view fields are set once, in the constructor, and
 * never reassigned.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynerex.R;

public abstract class ActivityEnSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearAllHistory;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final RelativeLayout rlTitleBack;

  @NonNull
  public final RecyclerView searchHistoryList;

  @NonNull
  public final EditText searchKeyWordEditText;

  /**
   * Subclasses must pass the views in exactly this parameter order. The two RecyclerView arguments
   * share a type, so swapping them would still compile but would put the history list in the hot
   * list field.
   */
  protected ActivityEnSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView clearAllHistory, RecyclerView hotSearchList, RelativeLayout rlTitleBack, RecyclerView searchHistoryList, EditText searchKeyWordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAllHistory = clearAllHistory;
    this.hotSearchList = hotSearchList;
    this.rlTitleBack = rlTitleBack;
    this.searchHistoryList = searchHistoryList;
    this.searchKeyWordEditText = searchKeyWordEditText;
  }

  /**
   * Passes the default binding component, so a component set through DataBindingUtil reaches this
   * binding without the caller naming it.
   */
  @NonNull
  public static ActivityEnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<ActivityEnSearchBinding>inflateInternal(inflater, R.layout.activity_en_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Both one-argument paths end in the deprecated overload below, which supplies no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no container layout parameters
    // and stays detached until it is added somewhere.
    return ViewDataBinding.<ActivityEnSearchBinding>inflateInternal(inflater, R.layout.activity_en_search, null, false, component);
  }

  public static ActivityEnSearchBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, for example one set as an activity's
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was built from R.layout.activity_en_search; the layout id is
    // passed so the lookup can match it.
    return (ActivityEnSearchBinding)bind(component, view, R.layout.activity_en_search);
  }
}
