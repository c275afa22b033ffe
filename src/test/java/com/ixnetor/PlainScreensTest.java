/*
 * Checks that two home cards each open their own screen with the expected toolbar title, and that
 * both the back key and the toolbar's home item lead back to HomeActivity. One signed-in home
 * activity is reused for both cards.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.ixnetor.activities.ContactUsActivity;
import com.ixnetor.activities.ELearningActivity;
import com.ixnetor.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** E-learning and contact us open from home with their toolbar; back and up go home. */
public class PlainScreensTest extends AppTestBase {

    /**
     * Clicks card on home and expects screen, with title in the toolbar_same toolbar. It then
     * presses back and selects the up item, and each of these two exits is expected to start
     * HomeActivity as read through next().
     */
    private void opensAndGoesHome(Activity home, int card, Class<?> screen, String title) {
        click(home, card);
        AppCompatActivity activity = (AppCompatActivity) next();
        assertEquals(screen, activity.getClass());
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar_same)).getTitle());
        activity.onBackPressed();
        assertEquals(HomeActivity.class, next().getClass());
        // A RoboMenuItem carrying android.R.id.home, sent as an options-panel selection, acts as
        // the tap on the toolbar's up arrow.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class, next().getClass());
    }

    @Test
    public void eLearningAndContactUsOpenAndGoHome() {
        signIn("parent1", "secret1");
        Activity home = next();
        opensAndGoesHome(home, R.id.cv_e_learning, ELearningActivity.class, "E-Learning");
        opensAndGoesHome(home, R.id.cv_home_contact_us, ContactUsActivity.class, "Contact US");
    }
}
