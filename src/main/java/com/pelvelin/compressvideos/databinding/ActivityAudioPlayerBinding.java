/*
 * Holds typed references to the views of the audio player screen and offers factories that either
 * inflate that layout or wrap a view already inflated from it. Every inflate overload without a
 * component passes DataBindingUtil's default component on to its sibling that takes one, and each
 * route names R.layout.activity_audio_player. The returned object is therefore the concrete
 * binding that data binding has registered for that layout. The class itself is abstract: its
 * constructor only stores the views that the concrete subclass hands it.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;

public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {

  /**
   * The view fields are final and set only in the constructor, so a binding always refers to the
   * views of the one layout instance it was built for.
   */
  @NonNull
  public final CardView cardSave;

  @NonNull
  public final TextView currentPos;

  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LinearLayout linFb;

  @NonNull
  public final LinearLayout linInsta;

  @NonNull
  public final LinearLayout linMains;

  @NonNull
  public final LinearLayout linMsg;

  @NonNull
  public final LinearLayout linShare;

  @NonNull
  public final LinearLayout linWhatsapp;

  @NonNull
  public final LinearLayout lls;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalDuration;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding. The rest are stored
   * by position, so a subclass must pass the views in exactly this parameter order.
   */
  protected ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSave, TextView currentPos, PlayerView exoPlayer, ImageView img,
      ImageView imgCancel, LinearLayout linFb, LinearLayout linInsta, LinearLayout linMains,
      LinearLayout linMsg, LinearLayout linShare, LinearLayout linWhatsapp, LinearLayout lls,
      ImageView playPause, ProgressBar progressBar, RelativeLayout rlContainer, SeekBar seekbar,
      Toolbar toolbar, TextView totalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSave = cardSave;
    this.currentPos = currentPos;
    this.exoPlayer = exoPlayer;
    this.img = img;
    this.imgCancel = imgCancel;
    this.linFb = linFb;
    this.linInsta = linInsta;
    this.linMains = linMains;
    this.linMsg = linMsg;
    this.linShare = linShare;
    this.linWhatsapp = linWhatsapp;
    this.lls = lls;
    this.playPause = playPause;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.seekbar = seekbar;
    this.toolbar = toolbar;
    this.totalDuration = totalDuration;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component get the same result as calling the four-argument form
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return (ActivityAudioPlayerBinding)ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ActivityAudioPlayerBinding)ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, null, false, component);
  }

  public static ActivityAudioPlayerBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one. The view must come from
    // activity_audio_player, because that layout id is what the lookup uses.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build around the given view.
    return (ActivityAudioPlayerBinding)bind(component, view, R.layout.activity_audio_player);
  }
}
