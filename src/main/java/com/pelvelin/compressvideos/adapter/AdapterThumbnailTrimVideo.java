/*
 * Shows one thumbnail per list entry, all taken from the single video at path. Each row's image is
 * decoded by Glide from that file at the frame time held in the row's Long, so the list size sets
 * the row count. Rows are inflated from item_thumbnail_trim and reuse the one ImageView found in
 * each ViewHolder.
 */
package com.pelvelin.compressvideos.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvelin.compressvideos.R;

import java.util.List;

public class AdapterThumbnailTrimVideo extends RecyclerView.Adapter<AdapterThumbnailTrimVideo.ViewHolder> {
    /**
     * Frame times, one per row. The same list object is read on every bind, so changes to it only
     * show after the adapter is notified.
     */
    private List<Long> list;
    private Activity context;
    private String path;

    public AdapterThumbnailTrimVideo(List<Long> list, Activity context, String path) {
        this.list = list;
        this.context = context;
        this.path = path;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_thumbnail_trim, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Glide is tied to the Activity, so loads follow its lifecycle. list.get(i) is taken as a
        // frame time in microseconds: entries 0, 1000000 and 2000000 show the frames at 0 s, 1 s
        // and 2 s.
        Glide.with(context).load(path).apply(new RequestOptions().frame(list.get(i))).into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivThumbnailTrim);
        }
    }
}
