/*
 * Typed holder for the home layout. It exposes five buttons and the included toolbar binding as
 * final fields, plus static inflate and bind entry points that resolve to ActivityMainBindingImpl
 * through the registered mapper.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCollection;

  @NonNull
  public final Button btnCompress;

  @NonNull
  public final Button btnMp3;

  @NonNull
  public final Button btnSpeed;

  @NonNull
  public final Button btnTrim;

  @NonNull
  public final ToolbarBinding tools;

  /**
   * ActivityMainBindingImpl must pass its slot casts in this parameter order. The five Buttons
   * would still compile if swapped, wiring the wrong view to a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCollection, Button btnCompress, Button btnMp3, Button btnSpeed, Button btnTrim, ToolbarBinding tools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollection = btnCollection;
    this.btnCompress = btnCompress;
    this.btnMp3 = btnMp3;
    this.btnSpeed = btnSpeed;
    this.btnTrim = btnTrim;
    this.tools = tools;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete binding comes from the mapper lookup for activity_main, not from this class.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the mapper can match the view to activity_main before the cast.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }
}
