/*
 * Exposes the audio-fragment row's duration and name text views and its main LinearLayout, and
 * holds a bound VideoModel. The concrete subclass implements setData. Callers create the binding
 * by inflating row_audio_fragment or by wrapping an existing row view, and both routes go through
 * ViewDataBinding.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.VideoModel;

public abstract class RowAudioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final TextView name;

  @Bindable
  protected VideoModel mData;

  /**
   * The subclass passes duration, linMain and name in that order; each is stored once.
   */
  protected RowAudioFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView duration, LinearLayout linMain, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.linMain = linMain;
    this.name = name;
  }

  /**
   * Left to the concrete subclass, which decides how the item reaches the views.
   */
  public abstract void setData(@Nullable VideoModel Data);

  @Nullable
  public VideoModel getData() {
    // Returns whatever was last stored in mData, as the same reference.
    return mData;
  }

  @NonNull
  public static RowAudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_audio_fragment. When attachToRoot is false, the row is returned unattached for
    // the caller to add.
    return ViewDataBinding.<RowAudioFragmentBinding>inflateInternal(inflater, R.layout.row_audio_fragment, root, attachToRoot, component);
  }

  public static RowAudioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAudioFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view came from row_audio_fragment.
    return (RowAudioFragmentBinding) bind(component, view, R.layout.row_audio_fragment);
  }
}
