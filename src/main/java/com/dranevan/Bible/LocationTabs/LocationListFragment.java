/*
 * Shows a list of locations supplied by a subclass's locations() as text rows and handles taps and
 * long presses on them. bind() rebuilds the adapter and the cached list on create and on resume,
 * and the click handlers index that cached list by row position. Subclasses can intercept through
 * the init(), onClick() and onLongClick() hooks. By default a tap stores the location in the
 * library, opens the reader unless the activity's intent carries a non-zero "finish" extra, and
 * finishes the activity.
 */
package com.dranevan.Bible.LocationTabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tabs.TabActivated;
import com.dranevan.Bible.Tools.HasLocation;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tracker;

import java.util.List;

public abstract class LocationListFragment<T extends HasLocation> extends SherlockListFragment implements TabActivated {
    /**
     * Builds the fragment through its no-argument constructor by reflection and gives it an empty
     * arguments bundle. Returns null if the class cannot be instantiated or its constructor is not
     * accessible.
     */
    static public <T extends LocationListFragment> Fragment Create(Class<T> klass) {
        try {
            Fragment f = klass.newInstance();
            f.setArguments(new Bundle());
            return f;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls the init() hook before locations(), so a subclass can prepare state first. The list is
     * stored in locs so that row positions in the adapter match indexes in locs.
     */
    public void bind() {
        init();
        locs = locations();
        String[] locNames = new String[locs.size()];
        for(int ix = 0; ix < locs.size(); ++ix)
            locNames[ix] = locs.get(ix).toString(getActivity());
        setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item, locNames) {
            @Override
            public View getView(int pos, View convert, ViewGroup parent) {
                // Each row view is passed through setFont and then fixRtlBookTextView before it is
                // shown.
                return library.fixRtlBookTextView(library.setFont((TextView)super.getView(pos, convert, parent)));
            }

        });
    }

    @Override public void onResume() {
        super.onResume();
        bind();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind();
    }

    protected final Library library = new Library();

    /**
     * The list shown by the most recent bind(); the click listeners read from it by position.
     */
    private List<T> locs;

    abstract public List<T> locations();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click handlers index the list that bind() last showed, by adapter position.
        ListView lv = getListView();
        final Activity context = getActivity();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                // A subclass onClick() that returns true replaces the default navigation entirely.
                if(LocationListFragment.this.onClick(locs.get(pos))) return;
                library.location(context, locs.get(pos).location);
                // Open the reader unless the caller asked to just finish
                Intent i = context.getIntent();
                // With no intent at all, the reader is not started, but the activity still
                // finishes.
                if(i != null && i.getIntExtra("finish", 0) == 0)
                    context.startActivity(new Intent(context, BibleActivity.class));
                context.finish();
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
                // Whatever the hook returns decides whether the long press is consumed; the
                // default false lets it pass on.
                return LocationListFragment.this.onLongClick(locs.get(pos));
            }
        });
    }

    /**
     * Hook run at the start of each bind(); empty by default.
     */
    public void init() { }

    public boolean onLongClick(HasLocation location) { return false; }

    public boolean onClick(HasLocation location) { return false; }

    /**
     * Reports a page view named after the concrete subclass, for example
     * "/location/StarredFragment".
     */
    public void activated() {
        String name = getClass().getSimpleName();
        Log.v("Bible", "Activated " + name);
        Tracker.getInstance(getActivity())
                .view("/location/" + name);
    }
}
