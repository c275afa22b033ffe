package com.ixnetor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start run (not one of the tests): starts the stand-in school server on loopback and the
 * manifest's launcher activity under Robolectric, and prints the screen it shows.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, intent).setup();
        Activity screen = next();
        System.out.println("School server: " + server.url());
        System.out.println("Launcher " + launcher.getSimpleName() + " shows " + screen.getClass().getSimpleName()
                + " (" + screen.getTitle() + ")");
    }
}
