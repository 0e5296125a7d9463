/*
 * Renders one chapter as a single spannable text inside a ScrollView, with small blue superscript
 * verse numbers, coloured backgrounds for starred ranges and an optional bold highlight, then
 * scrolls to the requested verses. A per-view State, kept as the TextView's tag, holds the bible,
 * the clamped location and a map from verse number to character offset. loaded() fills that map,
 * and addStar, the highlight, the scroll and the long-press lookup all depend on it. Verses arrive
 * through the Bible.verses callback, and the whole text is rebuilt on each resume. A long press
 * maps the touch point back to a verse and opens the starred-location dialog for it.
 */
package com.dranevan.Bible.Reader;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.IBibleSource;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.RtlFilter;
import com.dranevan.Bible.Tools.StarredLocation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class ChapterFragment extends Fragment {
    public static ChapterFragment Create(Location l) {
    	Bundle b = new Bundle();
    	b.putSerializable("location", l);
    	ChapterFragment cf = new ChapterFragment();
    	cf.setArguments(b);
    	return cf;
    }

    @Override
    public void onResume() {
        super.onResume();
        View root = getView();
        if(root != null)
        {
            TextView chapter = (TextView) root.findViewById(R.id.chapter);
            if(chapter != null)
            {
                // Rebuilds the whole text from the stored State, so stars changed while the
                // fragment was paused are shown.
                load((State) chapter.getTag(), root);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	final View root = inflater.inflate(R.layout.bible, container, false);
    	final TextView chapter = (TextView) root.findViewById(R.id.chapter);
        State state = new State();
        chapter.setTag(state);
        state.bible = ((IBibleSource) getActivity()).getBible();
        // Uses the range clamped to this chapter, not the raw argument.
        state.location = getLocation(state.bible);
        state.library = new Library();
        // Filled by loaded(); the keys are verse numbers plus one end marker.
        state.positions = new TreeMap<Integer, Integer>();
        state.library.setFont(chapter);
        // Text size comes from the library's settings.
        chapter.setTextSize(state.library.textSize(getActivity()));
        load(state, root);
        setupLongClick(state, chapter);
    	return root;
    }

    /**
     * Clamps the requested range to the chapter. Verses 40-45 in a 31-verse chapter give 31-31; a
     * chapter with no verses gives null.
     */
    public Location getLocation(Bible bible) {
        Location l = (Location) getArguments().getSerializable("location");
        int end = Math.min(bible.countVerses(l.book, l.chapter), l.endVerse);
        int start = Math.max(1, Math.min(end, l.startVerse));
        return end < start ? null : new Location(l.book, l.chapter, start, end, l.highlight);
    }

    /**
     * Per-view rendering state stored as the chapter TextView's tag. body is the last text built,
     * and rtl is set from the first verse.
     */
    class State {
        public Library library;
        public SpannableStringBuilder body;
        public SortedMap<Integer, Integer> positions;
        public boolean rtl;
        public Bible bible;
        public Location location;
    }

    /**
     * The text is built in the callback, so it is built whenever the bible delivers the verses.
     */
    private void load(final State state, final View root) {
        Log.v("Bible", "load()");
        Log.v("Bible", "Loading verses " + state.location.toString(getActivity(), false));
        state.bible.verses(state.location.book, state.location.chapter, new Bible.OnVersesLoaded() {
            @Override
            public void onLoad(List<String> verses) {
                Log.v("Bible", "Loaded verses");
                loaded(state, root, verses);
            }
        });
    }

    private void loaded(final State state, final View root, List<String> vs) {
        Log.v("Bible", "loaded()");
        SpannableStringBuilder data = new SpannableStringBuilder();
        List<Layout.Alignment> alignments = new ArrayList<Layout.Alignment>();
        // A pilcrow marks a paragraph break, either at the start of a verse or inside it.
        final char paragraph = '\u00B6';
        boolean rtl = false;
        String nl = "\n";
        String space = " ";
        String prenumber = "";
        int i = 1;
        RtlFilter rtlFilter = state.library.rtlFilter(getActivity());
        // The map is cleared because the same State is reused when onResume reloads.
        state.positions.clear();
        Log.v("Bible", "Building");
        TextView chapter = (TextView) root.findViewById(R.id.chapter);
        chapter.setGravity(Gravity.LEFT);
        for(String v : vs) {
            String vtext = v;
            Log.v("Bible", "Render verse "+Integer.toString(i)+" at "+Integer.toString(data.length()));
            // The offset is recorded before any separator or number is added, so a verse's span
            // includes its leading space and number.
            state.positions.put(i, data.length());
            // An empty entry keeps its number and position but shows nothing.
            if(vtext == null || vtext.length() == 0) {
                Log.v("Bible", "Skipping Empty verse");
                ++i;
                continue;
            }
            Log.v("Bible", "'" + vtext + "'");
            // Text direction is decided from verse 1 only. If verse 1 is empty, this branch never
            // runs and the chapter stays left-to-right.
            if(i == 1) {
            	rtl = state.library.isRTL(vtext);
            	state.rtl = rtl;
            	if(rtl) {
            		state.library.fixRtlTextView(chapter);
            		// Right-to-left marks before breaks, spaces and numbers keep them inside the
            		// right-to-left run.
            		nl = "\u200F\n";
            		space = "\u200F ";
            		prenumber = "\u200F";
            	}
            }
            // A leading pilcrow starts a new line (except before the first verse) and adds an
            // indent space.
            if(vtext.charAt(0) == paragraph) {
            	vtext = vtext.substring(1);
            	if(i != 1)
            		data.append(nl);
            	data.append(space);
            }
            if(rtl)
            	vtext = rtlFilter.apply(vtext);
            data.append(space);
            data.append(prenumber);
            int nstart = data.length();
            if(! rtl) {
            	data.append(String.valueOf(i));
            } else {
                // In right-to-left text the digits are appended reversed; for example, verse 12 is
                // appended as "21".
                StringBuilder sb = new StringBuilder(String.valueOf(i));
                sb.reverse();
                data.append(sb);
            }
            int nend = data.length();
            // The space between number and text is added only on Honeycomb and later.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                data.append(space);
            int vstart = data.length();
            // Pilcrows inside a verse become a line break followed by a two-space indent.
            data.append(reshapeHebrew(rtl, vtext).replace(String.valueOf(paragraph), nl + space + space));
            int vend = data.length();
            Log.v("Bible", "numbers "+Integer.toString(nstart)+", "+Integer.toString(nend)+", "+Integer.toString(vstart)+", "+Integer.toString(vend));
            // The number gets three spans: superscript, half size and blue; the verse text is set
            // to black.
            data.setSpan(new SuperscriptSpan(), nstart, nend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setSpan(new RelativeSizeSpan(0.5f), nstart, nend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setSpan(new ForegroundColorSpan(Color.BLUE), nstart, nend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            data.setSpan(new ForegroundColorSpan(Color.BLACK), vstart, vend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ++i;
        }
        // End marker so that verse n spans positions n to n+1
        state.positions.put(i, data.length());
        state.body = data;
        // Stars are ordered by location. Two stars with equal locations compare as 0, so only the
        // first one is kept.
        SortedSet<StarredLocation> relevantStars = new TreeSet<StarredLocation>(new Comparator<StarredLocation>() {
            @Override
            public int compare(StarredLocation s1, StarredLocation s2) {
                return s1.location.compareTo(s2.location);
            }
        });
        for(StarredLocation star : state.library.starred()) {
            if (star.location.book == state.location.book && star.location.chapter == state.location.chapter)
                relevantStars.add(star);
        }
        for(StarredLocation star : relevantStars) {
            addStar(state, star);
        }
        // getLocation clamps endVerse to the chapter's verse count, so endVerse + 1 is a key up to
        // the end marker.
        if(state.location.highlight)
                data.setSpan(new StyleSpan(Typeface.BOLD),
                        state.positions.get(state.location.startVerse),
                        state.positions.get(state.location.endVerse + 1),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.v("Bible", "Formatting");
        state.body = data;
        chapter.setText(data, TextView.BufferType.SPANNABLE);
        chapter.requestLayout();
        chapter.getParent().requestLayout();
        final ScrollView parent = (ScrollView) chapter.getParent();
        // Posting runs this after the pending layout, so getLayout() is normally ready; if it is
        // still null, no scroll happens.
        parent.post(new Runnable() {
            public void run() {
                int start = state.positions.get(state.location.startVerse);
                int end = state.positions.get(state.location.endVerse + 1);
                Layout layout = chapter.getLayout();
                if(layout == null) {
                    return;
                }
                // Measures from the top of the first line of the range to the bottom of the line
                // that holds the offset just past the range.
                int top = layout.getLineTop(layout.getLineForOffset(start));
                int bottom = layout.getLineBottom(layout.getLineForOffset(end));
                int span = bottom - top;
                // A range taller than the viewport is aligned to its top instead of centred.
                if(span > parent.getHeight()) {
                    parent.scrollTo(0, top);
                    return;
                }
                // Center the selected verses
                parent.scrollTo(0, (top + bottom) / 2 - parent.getHeight() / 2);
            }
        });
        Log.v("Bible", "Done");
    }

    public void addStar(State state, StarredLocation star) {
        // Same verse-to-offset map: endVerse + 1 is either the next verse's start or the end
        // marker. A star saved past this chapter's end (another translation) stops at the marker.
        int last = state.positions.lastKey();
        // For example, with last key 32 a star on verses 30-35 spans from positions[30] to
        // positions[32].
        int start = state.positions.get(Math.min(last, star.location.startVerse));
        int end = state.positions.get(Math.min(last, star.location.endVerse + 1));
        state.body.setSpan(new BackgroundColorSpan(star.color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Replaces vav followed by dagesh with the precomposed character
    public String reshapeHebrew(boolean rtl, String text) {
		return rtl ? text.replace("\u05D5\u05BC", "\uFB35") : text;
	}

    void setupLongClick(final State state, final TextView tv) {
        // Holds a copy of the last ACTION_DOWN event, because the long-click callback gets no
        // coordinates. The touch listener returns false so normal click and long-click handling
        // still run.
        final MotionEvent[] firstTouch = new MotionEvent[1];
        View.OnTouchListener tl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent me) {
                if(me.getAction() == MotionEvent.ACTION_DOWN)
                    firstTouch[0] = MotionEvent.obtain(me);
                return false;
            }
        };
        View.OnLongClickListener lcl = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Layout layout = tv.getLayout();
                if(layout == null)
                    return false;
                // The touch point, relative to the TextView, is turned into a line and then a
                // character offset.
                int line = layout.getLineForVertical((int)firstTouch[0].getY());
                int offset = layout.getOffsetForHorizontal(line, firstTouch[0].getX());
                int verse = 1;
                // Picks the last verse that starts at or before the offset; the end marker is no
                // verse. With positions {1:0, 2:30, 3:70, 4:120}, offset 45 gives verse 2.
                for(int vid = 1; vid < state.positions.size(); ++vid) {
                    if(state.positions.get(vid) <= offset)
                        verse = vid;
                }
                Location loc = new Location(state.location.book, state.location.chapter, verse, verse, false);
                BibleActivity.showStarredLocationDialog(getFragmentManager(), loc);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
        tv.setOnLongClickListener(lcl);
        tv.setOnTouchListener(tl);
    }
}
