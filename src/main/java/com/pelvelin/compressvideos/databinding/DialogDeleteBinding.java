/*
 * Holds the two buttons of the delete dialog layout and creates or attaches its binding through
 * the data binding library with R.layout.dialog_delete. With no model variable declared, callers
 * use linCancel and linOk directly.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class DialogDeleteBinding extends ViewDataBinding {

    @NonNull
    public final Button linCancel;
    @NonNull
    public final Button linOk;

    /**
     * The concrete subclass calls this after mapping, passing the two buttons found by their ids.
     */
    protected DialogDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button linCancel
        , Button linOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linCancel = linCancel;
        this.linOk = linOk;
    }

    //methods
    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is false the view is not added to root, and root only supplies layout
        // parameters.
        return (DialogDeleteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent view, so the caller places the root itself, for example in a
        // dialog.
        return (DialogDeleteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete, null, false, dataBindingComponent);
    }
    public static DialogDeleteBinding bind(@NonNull View view) {
        // Attaches to an existing dialog view without inflating a second copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogDeleteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library resolves the concrete subclass for dialog_delete from the view's tag.
        return (DialogDeleteBinding)bind(bindingComponent, view, R.layout.dialog_delete);
    }
}
