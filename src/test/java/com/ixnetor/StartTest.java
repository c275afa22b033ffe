/*
 * Starts the activity that the manifest names as launcher and checks which screen it hands over
 * to. That screen is login when signed out, and home once the logged-in flag is set.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixnetor.activities.HomeActivity;
import com.ixnetor.activities.LoginActivity;
import com.ixnetor.utils.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The manifest's launcher opens login when signed out, home when signed in. */
public class StartTest extends AppTestBase {

    /**
     * The launcher is expected to finish itself during setup; the screen it forwards to is the one
     * next() returns.
     */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // If the launcher stayed open instead of finishing, this assertion fails before next() is
        // asked for the forwarded screen.
        assertTrue(activity.isFinishing());
        return next();
    }

    @Test
    public void launcherOpensLoginOrHome() throws Exception {
        assertEquals(LoginActivity.class, launch().getClass());
        Pref.setLoggedIn(app, true);
        assertEquals(HomeActivity.class, launch().getClass());
    }
}
