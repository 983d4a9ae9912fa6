/*
 * Exposes the views of the compress screen, among them a player view, playback controls, before
 * and after size texts, a mute switch and a quality spinner. It also holds one bindable Resolution
 * variable called model. The concrete subclass supplies the views through the constructor and
 * implements setModel, which stores the value in mModel and schedules the layout expressions that
 * read it; getModel only returns what was last set. Instances come from the inflate and bind
 * methods, all of which resolve R.layout.activity_compress.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.Resolution;

public abstract class ActivityCompressBinding extends ViewDataBinding {

  @NonNull
  public final TextView afterSizeResolution;

  @NonNull
  public final LinearLayout beforeAfter;

  @NonNull
  public final TextView beforeSizeResolution;

  @NonNull
  public final ImageView convertImage;

  @NonNull
  public final TextView currentPos;

  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final LinearLayout linQuality;

  @NonNull
  public final SwitchCompat muteAudio;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final FrameLayout playPauseClick;

  @NonNull
  public final android.widget.Spinner quality;

  @NonNull
  public final LinearLayout resolution;

  @NonNull
  public final LinearLayout resolutionLayout;

  @NonNull
  public final SeekBar seekbar;

  /**
   * The included toolbar is reached as its own binding, so its views are read through tools.
   */
  @NonNull
  public final ToolbarBinding tools;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoSize;

  @Bindable
  protected Resolution mModel;

  /**
   * The views are stored by position, so the subclass must pass them in this exact parameter
   * order.
   */
  protected ActivityCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afterSizeResolution, LinearLayout beforeAfter, TextView beforeSizeResolution,
      ImageView convertImage, TextView currentPos, PlayerView exoPlayer, LinearLayout linQuality,
      SwitchCompat muteAudio, ImageView playPause, FrameLayout playPauseClick,
      android.widget.Spinner quality, LinearLayout resolution, LinearLayout resolutionLayout, SeekBar seekbar, ToolbarBinding tools,
      TextView totalDuration, TextView txtQuality, TextView videoDuration, TextView videoName,
      TextView videoSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterSizeResolution = afterSizeResolution;
    this.beforeAfter = beforeAfter;
    this.beforeSizeResolution = beforeSizeResolution;
    this.convertImage = convertImage;
    this.currentPos = currentPos;
    this.exoPlayer = exoPlayer;
    this.linQuality = linQuality;
    this.muteAudio = muteAudio;
    this.playPause = playPause;
    this.playPauseClick = playPauseClick;
    this.quality = quality;
    this.resolution = resolution;
    this.resolutionLayout = resolutionLayout;
    this.seekbar = seekbar;
    this.tools = tools;
    this.totalDuration = totalDuration;
    this.txtQuality = txtQuality;
    this.videoDuration = videoDuration;
    this.videoName = videoName;
    this.videoSize = videoSize;
  }

  /**
   * An implementation must store the model and mark the model-dependent bindings dirty. The views
   * change only when the scheduled rebind runs.
   */
  public abstract void setModel(@Nullable Resolution model);

  @Nullable
  public Resolution getModel() {
    // Returns null before any model is set or after setModel(null).
    return mModel;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCompressBinding)ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a view hierarchy.
    return (ActivityCompressBinding)ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, null, false, component);
  }

  public static ActivityCompressBinding bind(@NonNull View view) {
    // The view must already be inflated from activity_compress.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding that is built around the view.
    return (ActivityCompressBinding)bind(component, view, R.layout.activity_compress);
  }
}
