/*
 * Concrete binding for the compress screen. mapBindings walks the inflated layout once and fills a
 * slot array from the include table and the id table, and the constructor casts those slots into
 * the base class fields in parameter order. Each state change only sets bits in mDirtyFlags under
 * the instance lock and then calls requestRebind. executeBindings later takes a snapshot of the
 * bits, clears them, reads the icon background, icon text, icon visibility and percent text from
 * the Resolution model, and writes them into the two model-driven TextViews. The included toolbar
 * binding is invalidated, bound and given the lifecycle owner together with this one.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.Resolution;

/**
 * Binds the compress layout. Slot 0 is the root, 1 and 2 are the TextViews driven by the model, 3
 * is the included toolbar, and 4 to 22 are views found by id.
 */
public class ActivityCompressBindingImpl extends ActivityCompressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 23 is the slot count and must equal the count passed to mapBindings. The toolbar include
        // is placed at slot 3 under root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {3}, new int[] { R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indexes. Each slot must match the index cast in
        // the private constructor; for example, quality maps to 22, which is cast to Spinner.
        sViewsWithIds.put(R.id.videoName, 4);
        sViewsWithIds.put(R.id.videoSize, 5);
        sViewsWithIds.put(R.id.videoDuration, 6);
        sViewsWithIds.put(R.id.exo_player, 7);
        sViewsWithIds.put(R.id.playPauseClick, 8);
        sViewsWithIds.put(R.id.playPause, 9);
        sViewsWithIds.put(R.id.currentPos, 10);
        sViewsWithIds.put(R.id.seekbar, 11);
        sViewsWithIds.put(R.id.totalDuration, 12);
        sViewsWithIds.put(R.id.beforeAfter, 13);
        sViewsWithIds.put(R.id.beforeSizeResolution, 14);
        sViewsWithIds.put(R.id.convertImage, 15);
        sViewsWithIds.put(R.id.afterSizeResolution, 16);
        sViewsWithIds.put(R.id.muteAudio, 17);
        sViewsWithIds.put(R.id.linQuality, 18);
        sViewsWithIds.put(R.id.txtQuality, 19);
        sViewsWithIds.put(R.id.resolutionLayout, 20);
        sViewsWithIds.put(R.id.resolution, 21);
        sViewsWithIds.put(R.id.quality, 22);
    }
    /**
     * The root and the two TextViews have no id entry. Their tags are cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // 0x1: tools changed, 0x2: model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first, so every view is already in the array when the private
        // constructor casts it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed slot, index 0, which onFieldChange treats as
        // the included toolbar.
        super(bindingComponent, root, 1
            , (TextView) bindings[16]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[10]
            , (PlayerView) bindings[7]
            , (LinearLayout) bindings[18]
            , (SwitchCompat) bindings[17]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[8]
            , (android.widget.Spinner) bindings[22]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[20]
            , (SeekBar) bindings[11]
            , (ToolbarBinding) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // This must come after the super call, since tools is only assigned there. It makes the
        // toolbar a child binding of this one.
        setContainedBinding(this.tools);
        setRootTag(root);
        // With flag 0x4 and no model yet, the first pass gives mboundView1 a transparent
        // background, no text and GONE visibility, and mboundView2 no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, since 0x4 alone triggers every model
                // binding. The toolbar is invalidated so its own views rebind as well.
                mDirtyFlags = 0x4L;
        }
        tools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while a bit is set here or while the included toolbar still has
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id than the model's returns false and changes nothing.
        if (BR.model == variableId) {
            // The cast throws ClassCastException if something other than a Resolution is passed
            // under BR.model.
            setModel((Resolution) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Resolution Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is ORed in, so a pending full rebind (0x4) is kept.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the model property and schedules a rebind. The views update later, not
        // during this call.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so both bindings follow one lifecycle.
        tools.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding. Any other id reports no change.
            case 0 :
                return onChangeTools((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTools(ToolbarBinding Tools, int fieldId) {
        // Field id 0 sets 0x1, which makes hasPendingBindings true. It leaves the model views
        // alone, because executeBindings only tests 0x6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a setModel made during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelIconFormatText = null;
        int modelIconFormatBG = 0;
        Resolution model = mModel;
        String modelFormatPercent = null;
        boolean modelShowIcon = false;
        int modelShowIconVisibility = 0;

        // 0x6 covers a model change and a full rebind. For example, after invalidateAll the flags
        // are 0x4, 0x4 & 0x6 = 0x4, so all four writes run; a toolbar-only 0x1 skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the defaults stay: colour 0, null texts and showIcon false.
            if (model != null) {
                // read model.iconFormatBG
                modelIconFormatBG = model.getIconFormatBG();
                // read model.iconFormatText
                modelIconFormatText = model.getIconFormatText();
                // read model.showIcon()
                modelShowIcon = model.showIcon();
                // read model.formatPercent
                modelFormatPercent = model.getFormatPercent();
            }

            if((dirtyFlags & 0x6L) != 0) {
                if(modelShowIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read model.showIcon() ? View.VISIBLE : View.GONE
            modelShowIconVisibility = ((modelShowIcon) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Colour 0 becomes a transparent ColorDrawable, so a null model leaves no visible
            // background.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(modelIconFormatBG));
            TextViewBindingAdapter.setText(this.mboundView1, modelIconFormatText);
            // showIcon true gives VISIBLE. false or a null model gives GONE, which also drops the
            // view from layout.
            this.mboundView1.setVisibility(modelShowIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, modelFormatPercent);
        }
        // Runs after the model writes so the included toolbar runs its own pending bindings in the
        // same pass, including when only 0x1 was set.
        executeBindingsOn(tools);
    }
}
