/*
 * Base for the Robolectric tests. Before each test it starts a local Bibles server over
 * stubs/bibles, makes AsyncTasks run on the calling thread, and deletes saved stars and history;
 * after each test it stops the server. The helpers install a Bible from stubs/bibles where
 * downloads go and start the reader at a saved location. They also read back the star dialog and
 * the current chapter's text view, after draining the main looper.
 */
package com.dranevan.Bible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.stubs.BiblesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shared set-up: AsyncTasks run inline, no stars or history left from another test, and the Bibles
 * server stand-in serving stubs/bibles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Tests set and read the app's current version, location, stars and history through this
     * object.
     */
    protected final Library library = new Library();
    protected Application app;
    protected BiblesServer server;

    @Before
    public void setUpApp() throws IOException {
        // @After stops whatever this field holds, so a test that swaps servers must leave it
        // pointing at the one still running.
        server = BiblesServer.start(new File("stubs/bibles"));
        app = RuntimeEnvironment.getApplication();
        // Running each AsyncTask inline means its background work is done when execute returns;
        // idle() then delivers anything posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Deleting a missing file just returns false, so a clean start needs no check.
        new File("/sdcard/data/com.dranevan.Bible/starred.xml").delete();
        new File("/sdcard/data/com.dranevan.Bible/history.xml").delete();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Installs stubs/bibles/NAME.bib where a download lands and makes it current. */
    protected void install(String name) throws IOException {
        File dir = library.paths()[0];
        dir.mkdirs();
        Files.copy(new File("stubs/bibles/" + name + ".bib").toPath(), new File(dir, name + ".bib").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The copy comes first so the file exists before its name is made current.
        library.version(app, name);
    }

    /** Starts the reader on the sample Bible at the given saved location. */
    protected ActivityController<BibleActivity> startReader(Location location) throws IOException {
        install("KJV");
        // The location is saved before the activity is built, because the reader reads it on
        // start.
        library.location(app, location);
        ActivityController<BibleActivity> reader = Robolectric.buildActivity(BibleActivity.class).setup();
        // Draining the looper lets the posted chapter work finish before the caller inspects
        // views.
        idle();
        return reader;
    }

    /** The open star dialog's view, or null. */
    protected static View starDialog(FragmentActivity activity) {
        // Idling first commits any pending fragment transaction that shows the dialog; with no
        // fragment under that tag the result is null.
        idle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StarredLocationDialog");
        return f == null ? null : f.getView();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chapter text of the reader's current page. */
    protected static TextView chapterView(FragmentActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Asks the adapter for the page at the current position; getView() is non-null only once
        // that page's view has been created.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (TextView) page.getView().findViewById(R.id.chapter);
    }
}
