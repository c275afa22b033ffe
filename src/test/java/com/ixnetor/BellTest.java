/*
 * Signs in, taps home's bell and checks that the bell screen's rv_fees list is a two-column grid
 * of three entries.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.activities.BellActivity;

import org.junit.Test;

/** Home's bell opens the bell screen, which shows the school's entries in a grid. */
public class BellTest extends AppTestBase {

    @Test
    public void bellOpensGridOfEntries() {
        click(signInWithStudents(), R.id.img_bell);
        BellActivity bell = (BellActivity) next();
        RecyclerView grid = bell.findViewById(R.id.rv_fees);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Without layout the grid has no child views; the phone-sized frame holds all three.
        layOut(grid);
        assertEquals(3, grid.getChildCount());
    }
}
