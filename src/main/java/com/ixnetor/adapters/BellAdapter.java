/*
 * Binds a list of BellStructures to row_gallery rows. Each row's image is loaded with Picasso from
 * the server's photogallery folder, using the given school id and the item's name. Tapping a card
 * only shows a short toast with the item's name and image id; nothing is opened or sent.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixnetor.R;
import com.ixnetor.structures.BellStructures;
import com.ixnetor.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BellAdapter extends RecyclerView.Adapter<BellAdapter.MyViewHolder> {

    /**
     * Kept by reference and read on every bind and count, so changes made by its owner show after
     * a notify call.
     */
    private ArrayList<BellStructures> arrayList;
    private String schoolid, parentid;
    private Context context;

    public BellAdapter(ArrayList<BellStructures> arrayList, Context context, String schoolid, String parentid) {
        this.arrayList = arrayList;
        this.context = context;
        this.schoolid = schoolid;
        this.parentid = parentid;
    }

    @NonNull
    @Override
    public BellAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new BellAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BellAdapter.MyViewHolder holder, final int position) {
        final BellStructures bellStructures = arrayList.get(position);
        // A null entry is skipped entirely, so a recycled row keeps the image and click listener
        // of whatever it showed before.
        if (bellStructures != null) {

            final String name = bellStructures.getName();
            // The URL is SERVER_URL, then upload/photogallery/, the school id, a slash and the
            // item name. Java string concatenation turns a null school id or name into the text
            // null inside the path.
            Picasso.get().load(Constants.SERVER_URL + "upload/photogallery/" + schoolid + "/" + bellStructures.getName()).into(holder.img_gallery_thumb);
            holder.cv_fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "" + name + " - " + bellStructures.getImage_id(), Toast.LENGTH_SHORT).show();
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
