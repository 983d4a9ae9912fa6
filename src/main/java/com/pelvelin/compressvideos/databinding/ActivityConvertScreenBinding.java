/*
 * Gives typed access to the convert screen views: an ad card and its placeholder, a loader image,
 * a progress bar, a plain spacer view, a toolbar and a text view. It has inflate and bind
 * factories like the other screen bindings, and every entry point resolves
 * R.layout.activity_convert_screen. Each overload without a component delegates to its component
 * form with DataBindingUtil's default component, and the abstract constructor only stores the
 * views the concrete subclass passes.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class ActivityConvertScreenBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardAdView;

  @NonNull
  public final FrameLayout flAdPlaceHolder;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tempView is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txt;

  /**
   * The views are stored by position, so the subclass must pass them in this parameter order.
   */
  protected ActivityConvertScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardAdView, FrameLayout flAdPlaceHolder, ImageView loader,
      ProgressBar progressBar, View tempView, Toolbar toolbar, TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAdView = cardAdView;
    this.flAdPlaceHolder = flAdPlaceHolder;
    this.loader = loader;
    this.progressBar = progressBar;
    this.tempView = tempView;
    this.toolbar = toolbar;
    this.txt = txt;
  }

  @NonNull
  public static ActivityConvertScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityConvertScreenBinding)ViewDataBinding.<ActivityConvertScreenBinding>inflateInternal(inflater, R.layout.activity_convert_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return (ActivityConvertScreenBinding)ViewDataBinding.<ActivityConvertScreenBinding>inflateInternal(inflater, R.layout.activity_convert_screen, null, false, component);
  }

  public static ActivityConvertScreenBinding bind(@NonNull View view) {
    // The view must already come from activity_convert_screen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that is built around the existing view.
    return (ActivityConvertScreenBinding)bind(component, view, R.layout.activity_convert_screen);
  }
}
