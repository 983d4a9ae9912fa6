/*
 * Concrete binding for the convert screen. mapBindings fills an eight-slot array using the id
 * table, and the constructor casts those slots into the base class fields. The layout has no
 * variables and no observed fields, so the binding cycle only sets and clears one dirty flag, and
 * a rebind writes nothing to the views.
 */
package com.pelvelin.compressvideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public class ActivityConvertScreenBindingImpl extends ActivityConvertScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 (the root LinearLayout) and slot 1 (the ad card) have no id entry. Slots 2 to 7
        // come from these ids, so the 8 passed to mapBindings covers every index up to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tempView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.flAdPlaceHolder, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.txt, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityConvertScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConvertScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[6]
            , (View) bindings[2]
            , (Toolbar) bindings[3]
            , (TextView) bindings[7]
            );
        // The two views found without an id, cardAdView and the root, are the ones whose tags are
        // cleared.
        this.cardAdView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables to track separately.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id returns true, and the passed value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions, only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
