/*
 * RecyclerView holder that looks up the R.id.iv ImageView once per item view so binding can reuse
 * it.
 */
package com.ir.iseema.zgallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ir.iseema.R;

public class HorizontalImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public HorizontalImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv);
    }
}
