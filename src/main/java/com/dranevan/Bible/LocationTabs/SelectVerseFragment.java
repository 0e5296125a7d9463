/*
 * Lets the user pick a verse range and a highlight flag, then load that range into the reader from
 * the action bar. onCreateView seeds the picker with the library's current location. The "Load
 * Verse" item writes the chosen range back to the library, opens the reader unless the intent's
 * "finish" extra is non-zero, and finishes the activity. If the layout lacks the picker or the
 * checkbox, it logs an error and switches to LibraryActivity.
 */
package com.dranevan.Bible.LocationTabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.LibraryActivity;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tabs.TabActivated;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tracker;
import com.dranevan.Bible.VerseLocationView;

public class SelectVerseFragment extends SherlockFragment implements TabActivated {
    static public SelectVerseFragment Create() {
        SelectVerseFragment f = new SelectVerseFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses R.id.go as the item id so onOptionsItemSelected can recognise it; the item always
        // shows in the action bar.
        menu.add(0, R.id.go, 0, "Load Verse").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId())
        {
            case R.id.go:
                // The views are looked up from the current fragment view at click time, and a
                // fresh Library is used for the write.
                LoadVerse(getView().findViewById(R.id.verse), new Library(), getActivity(), getView().findViewById(R.id.highlight));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.selector, container, false);
        Library library = new Library();
        CheckBox highlight = (CheckBox) root.findViewById(R.id.highlight);
        VerseLocationView verse = (VerseLocationView) root.findViewById(R.id.verse);
        // Both views must exist; otherwise this screen cannot work and the user is sent to the
        // library screen.
        if(highlight != null && verse != null) {
            highlight.setChecked(true);
            highlight.setVisibility(View.VISIBLE);
            // Starts the picker at the location currently stored in the library.
            verse.setLocation(library.location(getActivity()));
        } else {
            Log.e("Bible", "Load Failed");
            startActivity(new Intent(getActivity(), LibraryActivity.class));
            getActivity().finish();
        }
        return root;
    }

    /**
     * Copies book, chapter and verse range from the picker. The highlight flag comes from the
     * checkbox rather than from the picked location.
     */
    private void LoadVerse(View verse, Library library, Activity context, View highlight) {
        Location loc = ((VerseLocationView)verse).getLocation();
        library.location(context, new Location(loc.book, loc.chapter, loc.startVerse, loc.endVerse, ((CheckBox)highlight).isChecked()));
        Intent i = context.getIntent();
        // This is the same finish rule as the location lists: a non-zero "finish" extra only
        // closes this activity.
        if(i != null && i.getIntExtra("finish", 0) == 0)
            context.startActivity(new Intent(context, BibleActivity.class));
        context.finish();
    }

    /**
     * Reports a page view as "/location/SelectVerseFragment".
     */
    public void activated() {
        String name = getClass().getSimpleName();
        Log.v("Bible", "Activated " + name);
        Tracker.getInstance(getActivity())
                .view("/location/" + name);
    }
}
