/*
 * Holds the views of the media-player screen, found in one pass over the inflated tree and handed
 * to the parent class as typed fields. sViewsWithIds gives each view id a slot in the bindings
 * array, and the private constructor casts each slot to its widget type. There are no variables
 * and no observed fields, so the dirty flags only move between the value invalidateAll sets and
 * zero after executeBindings. No view is ever updated from data.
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

public class ActivityMediaPlayerBindingImpl extends ActivityMediaPlayerBinding {

    /**
     * Null because this screen has no included layouts that need nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1. For example, R.id.cardSave lands in slot 13 and becomes the first CardView
        // argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgCancel, 2);
        sViewsWithIds.put(R.id.exo_player, 3);
        sViewsWithIds.put(R.id.playPause, 4);
        sViewsWithIds.put(R.id.currentPos, 5);
        sViewsWithIds.put(R.id.seekbar, 6);
        sViewsWithIds.put(R.id.totalDuration, 7);
        sViewsWithIds.put(R.id.cardSize, 8);
        sViewsWithIds.put(R.id.txtSize, 9);
        sViewsWithIds.put(R.id.txtResolution, 10);
        sViewsWithIds.put(R.id.txtCompressedSize, 11);
        sViewsWithIds.put(R.id.txtCompressedResolution, 12);
        sViewsWithIds.put(R.id.cardSave, 13);
        sViewsWithIds.put(R.id.linShare, 14);
        sViewsWithIds.put(R.id.linWhatsapp, 15);
        sViewsWithIds.put(R.id.linInsta, 16);
        sViewsWithIds.put(R.id.linFb, 17);
        sViewsWithIds.put(R.id.linMsg, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityMediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are twenty slots: the root at 0 plus the 19 mapped ids at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each
        // slot's cast must match its parameter position. The 0 is the number of observed local
        // fields.
        super(bindingComponent, root, 0
            , (CardView) bindings[13]
            , (CardView) bindings[8]
            , (TextView) bindings[5]
            , (PlayerView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[19]
            , (RelativeLayout) bindings[0]
            , (SeekBar) bindings[6]
            , (Toolbar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clears the plain tag on the root. setRootTag then stores this binding on that view so it
        // can be found from the view later.
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind. It runs last, after every field
        // has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x1 is the only flag this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, because nothing here reads variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0), so a change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. With no expressions, hasPendingBindings turns false without
            // any view being touched.
            mDirtyFlags = 0;
        }
    }
}
