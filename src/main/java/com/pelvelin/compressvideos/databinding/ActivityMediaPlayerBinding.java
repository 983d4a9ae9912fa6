/*
 * Abstract typed holder for the activity_media_player layout. It exposes twenty views as final,
 * non-null fields, including a plain Toolbar widget rather than a nested toolbar binding. Static
 * inflate and bind methods produce the concrete binding for that layout through the registered
 * mapper. The fields are set once in the protected constructor, so code holding a binding can read
 * them at any time without view lookups.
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

public abstract class ActivityMediaPlayerBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardSave;
    @NonNull
    public final CardView cardSize;
    @NonNull
    public final TextView currentPos;
    @NonNull
    public final PlayerView exoPlayer;
    @NonNull
    public final ImageView imgCancel;
    @NonNull
    public final LinearLayout linFb;
    @NonNull
    public final LinearLayout linInsta;
    @NonNull
    public final LinearLayout linMsg;
    @NonNull
    public final LinearLayout linShare;
    @NonNull
    public final LinearLayout linWhatsapp;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final SeekBar seekbar;
    /**
     * A Toolbar widget, not a ToolbarBinding, so no nested binding has to be kept in step with
     * this one.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView totalDuration;
    @NonNull
    public final TextView txtCompressedResolution;
    @NonNull
    public final TextView txtCompressedSize;
    @NonNull
    public final TextView txtResolution;
    @NonNull
    public final TextView txtSize;

    /**
     * Parameters are in field name order, and a subclass must pass its views in exactly this
     * order. Views of the same type, such as the six TextViews, would be swapped silently if
     * passed out of order.
     */
    protected ActivityMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardSave
        , CardView cardSize
        , TextView currentPos
        , PlayerView exoPlayer
        , ImageView imgCancel
        , LinearLayout linFb
        , LinearLayout linInsta
        , LinearLayout linMsg
        , LinearLayout linShare
        , LinearLayout linWhatsapp
        , ImageView playPause
        , ProgressBar progressBar
        , RelativeLayout rlContainer
        , SeekBar seekbar
        , Toolbar toolbar
        , TextView totalDuration
        , TextView txtCompressedResolution
        , TextView txtCompressedSize
        , TextView txtResolution
        , TextView txtSize
    ) {
        // The base class keeps the component and the root; _localFieldCount sets how many observed
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSave = cardSave;
        this.cardSize = cardSize;
        this.currentPos = currentPos;
        this.exoPlayer = exoPlayer;
        this.imgCancel = imgCancel;
        this.linFb = linFb;
        this.linInsta = linInsta;
        this.linMsg = linMsg;
        this.linShare = linShare;
        this.linWhatsapp = linWhatsapp;
        this.playPause = playPause;
        this.progressBar = progressBar;
        this.rlContainer = rlContainer;
        this.seekbar = seekbar;
        this.toolbar = toolbar;
        this.totalDuration = totalDuration;
        this.txtCompressedResolution = txtCompressedResolution;
        this.txtCompressedSize = txtCompressedSize;
        this.txtResolution = txtResolution;
        this.txtSize = txtSize;
    }

    @NonNull
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_media_player and asks the mapper for its binding;
        // attachToRoot behaves as in LayoutInflater.
        return ViewDataBinding.<ActivityMediaPlayerBinding>inflateInternal(inflater, R.layout.activity_media_player, root, attachToRoot, component);
    }
    public static ActivityMediaPlayerBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper looks up the binding class by this layout id, and the result is then cast to
        // this type.
        return (ActivityMediaPlayerBinding) bind(component, view, R.layout.activity_media_player);
    }
}
