package com.ixnetor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.activities.HomeActivity;
import com.ixnetor.activities.LoginActivity;
import com.ixnetor.db.AppTable;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.school.SchoolServer;

/**
 * Runs each test against a fresh stand-in school server on loopback, with the app's server
 * setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start();
        Constants.SERVER_URL = server.url();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the app started last, created from its intent; fails if none was started. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Row i of a list, as its adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** One row view bound to item 0, then rebound to item 1, as a scrolling list reuses it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View rebound(RecyclerView.Adapter a) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, 1);
        return h.itemView;
    }

    /** Measures and lays a list out on a phone-sized screen, so its rows exist as child views. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Signs the seeded parent in through the login screen. */
    protected void signIn(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user_name, username);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        waitFor(() -> Pref.isLoggedIn(app));
    }

    /** Signs in and opens home, which stores the parent's students; returns the home screen. */
    protected HomeActivity signInWithStudents() {
        return signInWithStudents("parent1", "secret1");
    }

    protected HomeActivity signInWithStudents(String username, String password) {
        signIn(username, password);
        HomeActivity home = (HomeActivity) next();
        waitFor(() -> new AppTable(app).getStudentList().size() > 0);
        return home;
    }
}
