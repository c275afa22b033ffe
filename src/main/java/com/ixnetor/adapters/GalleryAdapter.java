/*
 * Shows gallery thumbnails in row_gallery rows, loading each with Picasso from the server's
 * photogallery folder for the school id and the image's name. Tapping a thumbnail opens
 * ImageActivityAMOLED with the tapped position, the school id and the whole list, so the viewer
 * receives the full set and the index to start from.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.R;
import com.ixnetor.activities.ImageActivityAMOLED;
import com.ixnetor.structures.GalleryStructures;
import com.ixnetor.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private ArrayList<GalleryStructures> arrayList;
    /**
     * schoolid is part of every image URL and is passed on to the viewer.
     */
    private String schoolid, parentid;
    private Context context;

    public GalleryAdapter(ArrayList<GalleryStructures> arrayList, Context context, String schoolid, String parentid) {
        this.arrayList = arrayList;
        this.context = context;
        this.schoolid = schoolid;
        this.parentid = parentid;
    }

    @NonNull
    @Override
    public GalleryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new GalleryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final GalleryStructures galleryStructures = arrayList.get(position);
        if (galleryStructures != null) {

            final String name = galleryStructures.getName();
            // For example, school id 7 and name a.jpg give SERVER_URL followed by
            // upload/photogallery/7/a.jpg.
            Picasso.get().load(Constants.SERVER_URL + "upload/photogallery/" + schoolid + "/" + galleryStructures.getName()).into(holder.img_gallery_thumb);
            holder.cv_fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageActivityAMOLED.class);
                    // position is the value captured at bind time, and it indexes into the list
                    // sent alongside it.
                    intent.putExtra("position", position);
                    intent.putExtra("schoolid", schoolid);
                    // The ArrayList is put as a Serializable extra, so GalleryStructures must
                    // itself be Serializable for the list to be written into the intent.
                    intent.putExtra("imageList", arrayList);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_gallery_thumb;
        private CardView cv_fees;

        public MyViewHolder(View view) {
            super(view);
            img_gallery_thumb = view.findViewById(R.id.img_gallery_thumb);
            cv_fees = view.findViewById(R.id.cv_fees);
        }
    }
}
