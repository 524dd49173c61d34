/*
 * Typed view holder for the channel-selection layout: an ExpandableListView and the included top
 * bar, both stored once by the constructor that a subclass calls. The static inflate and bind
 * methods all go through ViewDataBinding with R.layout.activity_channel_selected; the overloads
 * without a component use DataBindingUtil.getDefaultComponent(), while those taking one are
 * deprecated.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class ActivityChannelSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final LayoutBarBinding topBarInclude;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; expandListView is a plain
   * view and is not one of them.
   */
  protected ActivityChannelSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandableListView expandListView, LayoutBarBinding topBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandListView = expandListView;
    this.topBarInclude = topBarInclude;
  }

  @NonNull
  public static ActivityChannelSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the views join root, but the binding
    // is still what is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.activity_channel_selected, the only layout this
    // class inflates.
    return ViewDataBinding.<ActivityChannelSelectedBinding>inflateInternal(inflater, R.layout.activity_channel_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached and its layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false keep the inflated tree free for the caller to add where
    // it chooses.
    return ViewDataBinding.<ActivityChannelSelectedBinding>inflateInternal(inflater, R.layout.activity_channel_selected, null, false, component);
  }

  public static ActivityChannelSelectedBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the layout id is fixed, the view must come from activity_channel_selected; the
    // result is cast to this abstract type.
    return (ActivityChannelSelectedBinding)bind(component, view, R.layout.activity_channel_selected);
  }
}
