/*
 * Gives typed access to the views of R.layout.toolbar: a CardView, back and refresh ImageViews,
 * the Toolbar itself and two TextViews. The fields are final and set once through the constructor,
 * so the references never change after binding. The layout has no variables. The static inflate
 * and bind methods pass the default DataBindingComponent to their two-argument forms, which supply
 * the layout id and cast the result to this type.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final CardView cards;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgRefresh;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView toolTitle;
    @NonNull
    public final TextView txt;

    /**
     * Each view argument is stored in the field of the same name. The caller must keep this order,
     * and because the two ImageViews and the two TextViews share types, a swap would not be caught
     * when compiling.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cards
        , ImageView imgBack
        , ImageView imgRefresh
        , Toolbar toolBar
        , TextView toolTitle
        , TextView txt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cards = cards;
        this.imgBack = imgBack;
        this.imgRefresh = imgRefresh;
        this.toolBar = toolBar;
        this.toolTitle = toolTitle;
        this.txt = txt;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the toolbar takes its layout params from root but is not added
        // to it.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
    }
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolbarBinding) bind(component, view, R.layout.toolbar);
    }
}
