/*
 * Binding for the audio player layout, which has no variables, no included layouts and no observed
 * fields. The static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated tree. The private constructor casts those slots into the base class's typed fields.
 * The dirty flags only record whether the first rebind has run, and executeBindings clears them
 * without touching any view.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.R;

public class ActivityAudioPlayerBindingImpl extends ActivityAudioPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because nothing is included; the toolbar in slot 1 is a plain Toolbar widget.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgCancel, 2);
        sViewsWithIds.put(R.id.linMains, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.exo_player, 5);
        sViewsWithIds.put(R.id.lls, 6);
        sViewsWithIds.put(R.id.playPause, 7);
        sViewsWithIds.put(R.id.currentPos, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
        sViewsWithIds.put(R.id.totalDuration, 10);
        sViewsWithIds.put(R.id.cardSave, 11);
        sViewsWithIds.put(R.id.linShare, 12);
        sViewsWithIds.put(R.id.linWhatsapp, 13);
        sViewsWithIds.put(R.id.linInsta, 14);
        sViewsWithIds.put(R.id.linFb, 15);
        sViewsWithIds.put(R.id.linMsg, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
    }

    private long mDirtyFlags = -1L;

    public ActivityAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root, plus ids at slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched. The casts must follow the
        // parameter order of ActivityAudioPlayerBinding's constructor, not the slot order; for
        // example, slot 11 (cardSave) comes first.
        super(bindingComponent, root, 0
            , (CardView) bindings[11]
            , (TextView) bindings[8]
            , (PlayerView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[17]
            , (RelativeLayout) bindings[0]
            , (SeekBar) bindings[9]
            , (Toolbar) bindings[1]
            , (TextView) bindings[10]
            );
        // Clears the tag that mapBindings used to find the root, so the view's tag is free again.
        this.rlContainer.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. The field starts at -1, so every bit is pending until the
            // constructor calls this.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout depends on data, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
