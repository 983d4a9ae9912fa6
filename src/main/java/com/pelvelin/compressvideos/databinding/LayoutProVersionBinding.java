/*
 * Typed handle for the layout_pro_version layout, which exposes no views or variables. Callers
 * inflate a new tree or bind an existing one, and ViewDataBinding supplies the concrete subclass
 * in both cases.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;

public abstract class LayoutProVersionBinding extends ViewDataBinding {
  /**
   * Only forwards to the parent, since there is nothing to store.
   */
  protected LayoutProVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutProVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_pro_version, and adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutProVersionBinding>inflateInternal(inflater, R.layout.layout_pro_version, root, attachToRoot, component);
  }

  public static LayoutProVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view tree was inflated from layout_pro_version.
    return (LayoutProVersionBinding) bind(component, view, R.layout.layout_pro_version);
  }
}
