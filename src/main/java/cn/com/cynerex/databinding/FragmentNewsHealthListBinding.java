/*
 * Abstract binding for the news health list fragment, holding its progress bar and content web
 * view as final public fields. The inflate and bind factories all pass the
 * fragment_news_health_list layout id to the data binding library, which builds the concrete
 * subclass. Callers use the returned fields instead of looking views up by id.
 */
package cn.com.cynerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.R;

public abstract class FragmentNewsHealthListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvContent;

  /**
   * The concrete subclass calls this with views it has already mapped. Both references are final.
   */
  protected FragmentNewsHealthListBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.wvContent = wvContent;
  }

  @NonNull
  public static FragmentNewsHealthListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsHealthListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component-free overload above forwards here with the default component.
    return ViewDataBinding.<FragmentNewsHealthListBinding>inflateInternal(inflater, R.layout.fragment_news_health_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsHealthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsHealthListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the root view.
    return ViewDataBinding.<FragmentNewsHealthListBinding>inflateInternal(inflater, R.layout.fragment_news_health_list, null, false, component);
  }

  public static FragmentNewsHealthListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsHealthListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view and casts the library's result to this type.
    return (FragmentNewsHealthListBinding)bind(component, view, R.layout.fragment_news_health_list);
  }
}
