/*
 * Holds the cancel button, the file-name text field and the save button of the extract-name dialog
 * layout. It creates or attaches the binding through the data binding library with
 * R.layout.dialog_extract_name. No model variable is declared, so callers read the typed name
 * straight from nameOfFile and set listeners on the two buttons.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class DialogExtractNameBinding extends ViewDataBinding {

    @NonNull
    public final Button cancel;
    @NonNull
    public final EditText nameOfFile;
    @NonNull
    public final Button save;

    /**
     * The concrete subclass passes the three views it found by id. Each is stored unchanged in a
     * final field.
     */
    protected DialogExtractNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancel
        , EditText nameOfFile
        , Button save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.nameOfFile = nameOfFile;
        this.save = save;
    }

    //methods
    @NonNull
    public static DialogExtractNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogExtractNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot false the dialog view is not added to root, which only supplies layout
        // parameters.
        return (DialogExtractNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_extract_name, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static DialogExtractNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogExtractNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent, which fits a view handed to a dialog as its content.
        return (DialogExtractNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_extract_name, null, false, dataBindingComponent);
    }
    public static DialogExtractNameBinding bind(@NonNull View view) {
        // Attaches to a dialog view that is already inflated, without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogExtractNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library picks the concrete subclass for dialog_extract_name from the view's tag and
        // returns it cast to this type.
        return (DialogExtractNameBinding)bind(bindingComponent, view, R.layout.dialog_extract_name);
    }
}
