/*
 * Declares the typed binding for R.layout.row_resolution and holds the Resolution model the row
 * shows. The static inflate and bind methods go through the default DataBindingComponent and cast
 * the result to this type. setModel is left to the subclass, which is where the rebind is
 * scheduled.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.Resolution;

public abstract class RowResolutionBinding extends ViewDataBinding {
  /**
   * The row's model: subclasses write it in setModel and getModel returns it as is, null until a
   * model is set.
   */
  @Bindable
  protected Resolution mModel;

  protected RowResolutionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable Resolution Model);

  @Nullable
  public Resolution getModel() {
    return mModel;
  }

  @NonNull
  public static RowResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowResolutionBinding>inflateInternal(inflater, R.layout.row_resolution, root, attachToRoot, component);
  }

  public static RowResolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowResolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the row_resolution layout id, so the cast holds only for a view inflated from that
    // layout.
    return (RowResolutionBinding) bind(component, view, R.layout.row_resolution);
  }
}
