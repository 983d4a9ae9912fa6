/*
 * RecyclerView adapter that shows one RowResolutionBinding per Resolution in the list, binding
 * each row through the layout's model variable. Each holder installs a single click listener when
 * it is created. Clicks therefore report the holder's current adapter position, not a position
 * captured at bind time.
 */
package com.pelvelin.compressvideos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelin.compressvideos.R;
import com.pelvelin.compressvideos.databinding.RowResolutionBinding;
import com.pelvelin.compressvideos.model.Resolution;

import java.util.ArrayList;

/**
 * Rows of the resolution dialog. A tap reports the row's position to OnQualityClick.
 */
public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ResolutionHolder> {
    /**
     * Held by reference: changes the caller makes to this list show only after a notify call.
     */
    private ArrayList<Resolution> list;
    private Context context;
    private OnQualityClick onQualityClick;

    public interface OnQualityClick {
        void onQualityClick(int position);
    }

    public ResolutionAdapter(ArrayList<Resolution> list, Context context, OnQualityClick onQualityClick) {
        this.list = list;
        this.context = context;
        this.onQualityClick = onQualityClick;
    }

    @NonNull
    @Override
    public ResolutionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowResolutionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_resolution, parent, false);
        return new ResolutionHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ResolutionHolder holder, int position) {
        holder.binding.setModel(list.get(position));
        // Applies the new model now instead of on the next frame, so a recycled row never briefly
        // shows the previous Resolution.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ResolutionHolder extends RecyclerView.ViewHolder {
        RowResolutionBinding binding;

        ResolutionHolder(RowResolutionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while a row is being removed or before pending data
                    // changes are laid out, so such taps are dropped. A null callback also drops
                    // them.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && onQualityClick != null) {
                        onQualityClick.onQualityClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
