/*
 * Holds the views of the video-picking screen layout as final fields and offers static ways to
 * create or attach the binding. Every inflate and bind overload ends in the data binding library
 * with R.layout.activity_video_pick. The library picks the concrete subclass for that layout and
 * returns it cast to this type. That subclass is what calls the protected constructor, passing
 * each view it found in the tree. No model variable is declared, so callers work with the view
 * fields alone.
 */
package com.pelvelin.compressvideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.R;

public abstract class ActivityVideoPickBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button albums;
    @NonNull
    public final android.widget.LinearLayout btns;
    @NonNull
    public final android.widget.FrameLayout defaultView;
    @NonNull
    public final android.widget.Spinner folderSpiner;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout linMain;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout rlContainer;
    @NonNull
    public final android.widget.TextView toolTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtFolderName;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView videoList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView videoListAlbums;
    @NonNull
    public final android.widget.Button videos;

    /**
     * Reached only from a subclass, which passes every id'd view already found and cast. Each view
     * is stored unchanged, so a field is non-null only if the layout really holds that view.
     */
    protected ActivityVideoPickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button albums
        , android.widget.LinearLayout btns
        , android.widget.FrameLayout defaultView
        , android.widget.Spinner folderSpiner
        , android.widget.ImageView imgBack
        , android.widget.LinearLayout linMain
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout rlContainer
        , android.widget.TextView toolTitle
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtFolderName
        , androidx.recyclerview.widget.RecyclerView videoList
        , androidx.recyclerview.widget.RecyclerView videoListAlbums
        , android.widget.Button videos
    ) {
        // _localFieldCount sizes the superclass table of observed fields that the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.albums = albums;
        this.btns = btns;
        this.defaultView = defaultView;
        this.folderSpiner = folderSpiner;
        this.imgBack = imgBack;
        this.linMain = linMain;
        this.progressBar = progressBar;
        this.rlContainer = rlContainer;
        this.toolTitle = toolTitle;
        this.toolbar = toolbar;
        this.txtFolderName = txtFolderName;
        this.videoList = videoList;
        this.videoListAlbums = videoListAlbums;
        this.videos = videos;
    }

    //methods
    @NonNull
    public static ActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot false the new view is not added to root, and root only supplies layout
        // parameters. With true it is added, and the binding still refers to the inflated layout.
        return (ActivityVideoPickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_pick, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    public static ActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, for screens that set the binding's root view as their content.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // With no parent, the root element's layout attributes get no parent LayoutParams until
        // the view is added somewhere.
        return (ActivityVideoPickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_pick, null, false, dataBindingComponent);
    }
    public static ActivityVideoPickBinding bind(@NonNull android.view.View view) {
        // Attaches to a view that is already inflated, for example one set through setContentView,
        // without inflating it again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoPickBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library resolves the concrete subclass from the layout id and the view's tag, then
        // the result is cast to this type.
        return (ActivityVideoPickBinding)bind(bindingComponent, view, R.layout.activity_video_pick);
    }
}
