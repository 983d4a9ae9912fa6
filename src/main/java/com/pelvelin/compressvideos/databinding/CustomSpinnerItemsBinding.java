/*
 * Base binding for one row of the folder spinner layout. It holds three views that have ids and a
 * VideoDir model. The static inflate and bind overloads create the concrete subclass through the
 * data binding library for R.layout.custom_spinner_items. The subclass implements setModel,
 * storing the value and scheduling a refresh, while getModel returns whatever was last stored.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.model.VideoDir;

public abstract class CustomSpinnerItemsBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.LinearLayout linMain;
    @NonNull
    public final android.widget.TextView txtAlbumCount;
    @Bindable
    protected VideoDir mModel;

    /**
     * Receives only the views that have ids. Views without ids that carry expressions are kept by
     * the subclass itself.
     */
    protected CustomSpinnerItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , android.widget.LinearLayout linMain
        , android.widget.TextView txtAlbumCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.linMain = linMain;
        this.txtAlbumCount = txtAlbumCount;
    }

    //variables
    public abstract void setModel(@Nullable VideoDir Model);
    /**
     * Returns null before any setModel call, or after a null model was set.
     */
    @Nullable
    public VideoDir getModel() {
        return mModel;
    }

    //methods
    @NonNull
    public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot false the row view is not added to root, which only supplies layout
        // parameters.
        return (CustomSpinnerItemsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.custom_spinner_items, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates the row with no parent, so the adapter that owns the row decides where it is
        // attached.
        return (CustomSpinnerItemsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.custom_spinner_items, null, false, dataBindingComponent);
    }
    public static CustomSpinnerItemsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomSpinnerItemsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library finds the subclass for this layout id from the view's tag and returns it
        // cast to this type.
        return (CustomSpinnerItemsBinding)bind(bindingComponent, view, R.layout.custom_spinner_items);
    }
}
