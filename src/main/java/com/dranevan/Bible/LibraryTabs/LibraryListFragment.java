/*
 * Base for the library tabs that show a list of names. Subclasses supply books() and onClick. The
 * fragment binds an ArrayAdapter over books() in onCreate when init() allows it, binds again on
 * every resume, and sends item taps to onClick. A subclass whose data arrives later returns false
 * from init() and calls booksChanged itself. activated() reports a page view through Tracker.
 */
package com.dranevan.Bible.LibraryTabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.SherlockListFragment;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tabs.TabActivated;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tracker;

/**
 * A library tab listing the names from books(); a tap hands the tapped name to onClick.
 */
public abstract class LibraryListFragment extends SherlockListFragment implements TabActivated {
    /**
     * Returns null if the class cannot be instantiated, so a subclass needs a public no-argument
     * constructor.
     */
    static public <T extends LibraryListFragment> Fragment Create(Class<T> klass) {
        try {
            Fragment f = klass.newInstance();
            // An empty argument bundle means getArguments() is non-null in every fragment made
            // here.
            f.setArguments(new Bundle());
            return f;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final Library library = new Library();

    public abstract String[] books();

    public abstract boolean onClick(String book);

    /**
     * Returns true when the list can be shown at once; false when booksChanged will be called
     * later.
     */
    public boolean init() {
        return true;
    }

    /**
     * Binds the list to the current books().
     */
    public void booksChanged() {
        // books() is called again on each bind, so a subclass can change what it returns and call
        // this to refresh the list. getActivity() must be non-null, which holds from onCreate
        // through onResume.
        setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item, books()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the adapter before the view exists is allowed, because a ListFragment keeps the
        // adapter and applies it once its list view is made.
        if (init())
            booksChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding here picks up any change to books() made while the fragment was paused.
        booksChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreate because getListView() needs the created view. The rows
        // are strings from the ArrayAdapter, and onClick's boolean result is ignored.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                onClick((String) parent.getItemAtPosition(pos));
            }
        });
    }

    /**
     * Reports a page view named after the concrete subclass, e.g. "/library/InstalledFragment".
     */
    public void activated() {
        // The runtime class is used, so each concrete tab reports under its own name.
        String name = getClass().getSimpleName();
        Log.v("Bible", "Activated " + name);
        Tracker.getInstance(getActivity())
                .view("/library/" + name);
    }
}
