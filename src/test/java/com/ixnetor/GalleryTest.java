/*
 * Opens the gallery from home and checks a two-column grid of three thumbnails, each showing the
 * server's image. Tapping one opens a full-screen pager on the same item, whose created pages must
 * also load the server's image.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.activities.GalleryActivity;
import com.ixnetor.activities.ImageActivityAMOLED;

import org.junit.Test;

/** The school's images in a grid, one opened full screen. */
public class GalleryTest extends AppTestBase {

    /** Waits until Picasso has put the server's 48x48 image (not the 32x32 placeholder) in the view. */
    private static void waitForServerImage(View holder, int id) {
        ImageView image = holder.findViewById(id);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 48);
    }

    @Test
    public void gridOfSchoolImagesOpensOneFullScreen() {
        signIn("parent1", "secret1");
        // Here next() is the home screen started by signing in.
        click(next(), R.id.cv_home_gallery);
        GalleryActivity gallery = (GalleryActivity) next();
        RecyclerView grid = gallery.findViewById(R.id.rv_fees);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        layOut(grid);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) waitForServerImage(grid.getChildAt(i), R.id.img_gallery_thumb);

        // Tapping the third tile opens the full-screen pager at the same position, index 2.
        grid.getChildAt(2).findViewById(R.id.cv_fees).performClick();
        ImageActivityAMOLED full = (ImageActivityAMOLED) next();
        ViewPager pager = full.findViewById(R.id.container);
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> pager.getChildCount() > 0);
        // Every page the pager has created, not only the current one, must show the server's
        // image.
        for (int i = 0; i < pager.getChildCount(); i++) waitForServerImage(pager.getChildAt(i), R.id.img_icon);
    }
}
