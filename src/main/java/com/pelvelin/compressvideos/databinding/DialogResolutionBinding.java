/*
 * Exposes the resolution dialog's RecyclerView as a typed field. The binding is built either by
 * inflating dialog_resolution or by wrapping an existing view tree. Both routes go through
 * ViewDataBinding, which creates the concrete subclass and passes the found list to the protected
 * constructor.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvelin.compressvideos.R;

public abstract class DialogResolutionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resolutionList;

  /**
   * The list is stored once, and the subclass must supply it.
   */
  protected DialogResolutionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView resolutionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionList = resolutionList;
  }

  @NonNull
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_resolution under root, and attaches it only when attachToRoot is true.
    return ViewDataBinding.<DialogResolutionBinding>inflateInternal(inflater, R.layout.dialog_resolution, root, attachToRoot, component);
  }

  public static DialogResolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogResolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from dialog_resolution.
    return (DialogResolutionBinding) bind(component, view, R.layout.dialog_resolution);
  }
}
