/*
 * Data-binding adapter: a loadImage attribute bound to a path string makes Glide load that path
 * into the ImageView.
 */
package com.pelvelin.compressvideos.utility;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class CustomBinding {

    @BindingAdapter("loadImage")
    public static void loadImage(ImageView view, String path) {
        Glide.with(view.getContext()).load(path).into(view);
    }
}
