/*
 * Gives a typed handle for the dialog_quality layout, which exposes no view fields and no
 * variables. Callers use inflate to build a new view tree or bind to wrap an existing one. Both
 * delegate to ViewDataBinding, which returns the concrete subclass for this layout.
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

public abstract class DialogQualityBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view fields to store.
   */
  protected DialogQualityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQualityBinding>inflateInternal(inflater, R.layout.dialog_quality, root, attachToRoot, component);
  }

  public static DialogQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view tree was inflated from dialog_quality.
    return (DialogQualityBinding) bind(component, view, R.layout.dialog_quality);
  }
}
