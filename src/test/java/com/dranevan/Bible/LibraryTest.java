/*
 * Covers the library screen. The cases are: opening it when the reader has no Bible; the installed
 * tab, which lists .bib files from the library folders plus an internal entry; and the available
 * tab, which fetches the server's list and queues a DownloadManager request into the first folder.
 * They also cover the retry lines shown offline or after a failed fetch, the in-app downloader's
 * success and its removal of a cut-off file, and opening a .bib file from outside. tab and
 * waitForList reach a tab's fragment and poll its list.
 */
package com.dranevan.Bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dranevan.Bible.LibraryTabs.AvailableFragment;
import com.dranevan.Bible.LibraryTabs.Downloading.AsyncTaskDownloader;
import com.dranevan.Bible.LibraryTabs.LibraryListFragment;
import com.dranevan.Bible.Tabs.TabActivity;
import com.dranevan.stubs.BiblesServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

public class LibraryTest extends AppTest {
    private static LibraryListFragment tab(LibraryActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // getItem returns the tab's fragment, which every library tab is as a LibraryListFragment.
        return (LibraryListFragment) ((TabActivity.TabAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The tab's list once it shows more than placeholder; the fetch runs on its own thread. */
    private static ListView waitForList(LibraryListFragment tab, String first) throws InterruptedException {
        ListView list = tab.getListView();
        // Polls up to 100 times at 50 ms, about 5 seconds, draining the main looper each time so
        // results posted from the fetch thread are applied. On timeout it still returns the list,
        // so the caller's assertion reports the failure.
        for (int wait = 0; wait < 100 && (list.getCount() == 0 || !first.equals(list.getItemAtPosition(0))); wait++) {
            Thread.sleep(50);
            idle();
        }
        return list;
    }

    @Test
    public void withNoBibleTheReaderClosesAndTheLibraryOpensOnAvailable() throws Exception {
        // With no Bible installed, the reader starts the library and finishes; that intent opens
        // the library on tab 1.
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class).setup().get();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(reader.isFinishing());

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) library.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void installedTabListsTheBibleFoldersAndActivatesOrRejects() throws Exception {
        install("KJV");
        // The second folder holds a .bib file that is not a Bible; it is still listed by name,
        // without the extension.
        File other = new File(library.paths()[1], "Notes.bib");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), "not a Bible".getBytes());
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.dranevan.Bible/main.1.obb");
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        // A version that matches no entry lets the test see whether a tap changes it.
        library.version(app, "none");
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

        ListView list = tab(activity, 0).getListView();
        assertEquals(3, list.getCount());
        assertEquals("KJV", list.getItemAtPosition(0));
        assertEquals("Notes", list.getItemAtPosition(1));
        assertEquals("WEB - World English Bible (Internal)", list.getItemAtPosition(2));

        // Tapping a file that is not a Bible shows an alert and leaves the current version
        // unchanged.
        list.performItemClick(null, 1, 1);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\"Notes\" is not a Bible this reader can open.", shadowOf(alert).getMessage().toString());
        assertEquals("none", library.version(app));

        // Tapping a real Bible makes it current, starts the reader and finishes the library.
        list.performItemClick(null, 0, 0);
        assertEquals("KJV", library.version(app));
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Opened from the reader's menu ("finish" 1), it returns to the reader without starting another.
        activity = Robolectric.buildActivity(LibraryActivity.class, new Intent().putExtra("finish", 1)).setup().get();
        tab(activity, 0).getListView().performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void availableBibleDownloadsIntoTheFirstFolderAndReturnsToTheLibrary() throws Exception {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The available tab fills only after the fetch, and the server lists one Bible.
        ListView list = waitForList(tab(activity, 1), "KJV");
        assertEquals(1, list.getCount());

        list.performItemClick(null, 0, 0);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // The request fetches NAME.bib from the server and writes it as NAME.bib in the first
        // library folder.
        assertEquals(Uri.parse("http://bibles.example/static/KJV.bib"), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(new File(library.paths()[0], "KJV.bib")), shadowOf(request).getDestination());

        install("KJV"); // what DownloadManager writes
        // Completion makes the library start itself again with a success extra, and that extra
        // picks the tab: true opens installed (0), false opens available (1).
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("success", false));
        LibraryActivity returned = Robolectric.buildActivity(LibraryActivity.class, back).setup().get();
        assertEquals(0, ((ViewPager) returned.findViewById(R.id.pager)).getCurrentItem());
        returned = Robolectric.buildActivity(LibraryActivity.class, back.putExtra("success", false)).setup().get();
        assertEquals(1, ((ViewPager) returned.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void availableTabShowsRetryLinesWithoutNetworkOrWhenTheFetchFails() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network leaves the app offline, so the available tab shows a retry line
        // without fetching.
        shadowOf(cm).setActiveNetworkInfo(null);
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        AvailableFragment available = (AvailableFragment) tab(activity, 1);
        assertEquals("No network... Tap to retry.", available.getListView().getItemAtPosition(0));

        shadowOf(cm).setActiveNetworkInfo(network);
        // A server over an empty folder makes the list fetch fail; tapping the retry line fetches
        // again and leaves one failure row plus a toast.
        server.stop();
        server = BiblesServer.start(Files.createTempDirectory("empty").toFile());
        available.getListView().performItemClick(null, 0, 0);
        ListView list = waitForList(available, "Failure... Tap to retry.");
        assertEquals(1, list.getCount());
        assertEquals("Failed to get list of bibles.", ShadowToast.getTextOfLatestToast());

        server.stop();
        // With the server back on stubs/bibles, the same retry row fetches the list again.
        server = BiblesServer.start(new File("stubs/bibles"));
        list.performItemClick(null, 0, 0);
        assertEquals("KJV", waitForList(available, "KJV").getItemAtPosition(0));

        // A name with path parts is rejected: onClick returns false and no download is queued.
        assertFalse(available.onClick("../../KJV"));
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void inAppDownloadWritesTheBibleOrDeletesAPartialFile() throws Exception {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        File target = new File(library.paths()[0], "KJV.bib");
        target.getParentFile().mkdirs();
        Intent back = new Intent(activity, LibraryActivity.class);
        // With AsyncTasks inline, the download runs here; idle() then delivers the toast and
        // starts the back intent.
        new AsyncTaskDownloader("KJV", new URL("http://bibles.example/static/KJV.bib"), target, back, activity).StartDownload(false);
        idle();
        assertTrue(Files.readAllBytes(target.toPath()).length > 0);
        assertTrue(new com.dranevan.Bible.Tools.Bible("KJV").exists());
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(back, shadowOf(activity).getNextStartedActivity());

        // A server that resets the connection halfway through the file.
        try (ServerSocket cut = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\npartial".getBytes());
                    out.flush();
                    Thread.sleep(200);
                    s.setSoLinger(true, 0);
                } catch (Exception ignored) {
                }
            }).start();
            File partial = new File(library.paths()[0], "Cut.bib");
            new AsyncTaskDownloader("Cut", new URL("http://127.0.0.1:" + cut.getLocalPort() + "/Cut.bib"), partial, back, activity)
                    .StartDownload(false);
            idle();
            assertFalse(partial.exists());
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void openingABibFileSelectsTheInstalledBible() throws Exception {
        install("KJV");
        library.version(app, "none");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/KJV.bib"));
        // The manifest sends a view of a .bib file URI to the library.
        assertEquals(LibraryActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class, view).setup().get();
        // The library matches the file's name to the installed KJV, makes it current and starts
        // the reader.
        assertEquals("KJV", library.version(app));
        assertEquals(BibleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
