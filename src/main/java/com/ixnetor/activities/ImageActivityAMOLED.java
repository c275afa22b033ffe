/*
 * Full-screen pager over gallery images handed over in the launching intent. The extras are the
 * list under imageList, the start index under position, and schoolid. Each page inflates
 * fragment_image_amoled and lets Picasso load its image from a URL built from
 * Constants.SERVER_URL, schoolid and the item's name.
 */
package com.ixnetor.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.R;
import com.ixnetor.structures.GalleryStructures;
import com.ixnetor.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageActivityAMOLED extends AppCompatActivity {
    private static final String TAG = "ImageActivityAMOLED";
    Activity activity;
    MyCustomPagerAdapter mCustomPagerAdapter;
    int position;
    String schoolid;
    List<GalleryStructures> images=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_amoled);
        activity = ImageActivityAMOLED.this;
        // Defaults to the first page when the launcher sends no position.
        position= getIntent().getIntExtra("position",0);
        schoolid= getIntent().getStringExtra("schoolid");
        // The extra is cast to a raw List without checking element types. Each element is treated
        // as a GalleryStructures when its page loads.
        images=(List)getIntent().getSerializableExtra("imageList");
        mCustomPagerAdapter=new MyCustomPagerAdapter(activity,images);
        final ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(mCustomPagerAdapter);
        // Set after setAdapter, so the index is checked against the adapter's count.
        viewPager.setCurrentItem(position);

    }

    /**
     * Non-static inner class, so instantiateItem reads the outer activity's schoolid when it
     * builds each URL.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;

        /**
         * Shadows the outer images field and holds the same list passed from onCreate.
         */
        List<GalleryStructures> images;
        LayoutInflater layoutInflater;


        MyCustomPagerAdapter(Context context, List<GalleryStructures> arrImages) {
            this.context = context;
            this.images = arrImages;
            layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per list element.
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View itemView = layoutInflater.inflate(R.layout.fragment_image_amoled, container, false);

            ImageView imgSlider = itemView.findViewById(R.id.img_icon);

            // The URL is the server setting plus upload/photogallery/, schoolid plus "/" plus the item name. For example, schoolid
            // "12" and name "a.jpg" give .../photogallery/12/a.jpg. A null schoolid becomes the
            // text "null" in the path.
            Picasso.get().load(Constants.SERVER_URL+"upload/photogallery/"+schoolid+"/"+images.get(position).getName())
                    .placeholder(R.drawable.loading)
                    .into(imgSlider);



            // The page is added to the container and returned as the key object, which
            // isViewFromObject then matches by identity.
            container.addView(itemView);
            return itemView;
        }



        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
            // The cast requires the root view of fragment_image_amoled to be a LinearLayout. The
            // removed view is the one instantiateItem added.
            collection.removeView((LinearLayout) view);
        }
    }
}
