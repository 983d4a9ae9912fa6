/*
 * Fills one spinner row from a VideoDir. setModel stores the folder, sets the model dirty bit and
 * schedules a rebind. executeBindings then reads the folder's path, name and count and pushes them
 * to one image view and two text views. Slots 0 to 2 are views without ids that only this class
 * keeps, while the id'd views go to the base class. A synchronized dirty-flag word is the only
 * state shared by the setters, the pending check and the binding pass.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.BR;
import com.pelvelin.compressvideos.R;

public class CustomSpinnerItemsBindingImpl extends CustomSpinnerItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The row includes no other layout, so mapping receives null for includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 are found by id. Slots 0 to 3 carry binding tags and are found through
        // those tags.
        sViewsWithIds.put(R.id.linMain, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CustomSpinnerItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, 0 through 5, and it must cover every index used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomSpinnerItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, because the model is held as a plain object, so
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared from each expression view once it is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // txtAlbumCount also carries an expression, so its tag is cleared like those of the
        // unnamed views.
        this.txtAlbumCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests 0x3, so this bit alone reruns
                // every expression.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the model variable is accepted. Other ids return false.
        if (BR.model == variableId) {
            setModel((com.pelvelin.compressvideos.model.VideoDir) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelvelin.compressvideos.model.VideoDir Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model changed. It is set under the lock, so a binding pass that is
            // copying the flags sees it either before or after, never halfway.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear the change under the model's property id.
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setter running during the pass set
        // a new bit, which triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the model is null, so the texts are set to null and loadImage
        // receives a null path.
        java.lang.String modelDirPath = null;
        java.lang.String modelDirName = null;
        java.lang.String modelCountS = null;
        com.pelvelin.compressvideos.model.VideoDir model = mModel;

        // 0x3 covers the model bit and the full-refresh bit. For example, after setModel the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the three values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.dirPath
                    modelDirPath = model.getDirPath();
                    // read model.dirName
                    modelDirName = model.getDirName();
                    // read model.countS
                    modelCountS = model.getCountS();
                }
        }
        // Under the same mask, the views are written only when something they depend on changed,
        // and an unrelated pass leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The folder path goes to CustomBinding.loadImage for the image view, and the name and
            // count go through the stock TextView adapter.
            com.pelvelin.compressvideos.utility.CustomBinding.loadImage(this.mboundView1, modelDirPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDirName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlbumCount, modelCountS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
