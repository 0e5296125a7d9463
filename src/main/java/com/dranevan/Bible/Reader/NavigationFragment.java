/*
 * Builds a navigation screen for one location: a message chosen by the subclass, the location's
 * reference, buttons for the previous and next book, and a jump button. onCreateView reads the
 * Location from the "location" argument and asks Library for the neighbouring book ids in the
 * hosting activity's Bible. It hands each id to setupButton. The host must implement IBibleSource,
 * and must be a BibleActivity for the book buttons to work.
 */
package com.dranevan.Bible.Reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dranevan.Bible.BibleActivity;
import com.dranevan.Bible.IBibleSource;
import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Bible;
import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.VerseChooserActivity;

public abstract class NavigationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.navigation_fragment, container, false);
        final Library library = new Library();
        Location location = (Location) getArguments().getSerializable("location");
        final FragmentActivity context = getActivity();

        TextView title = (TextView) root.findViewById(R.id.message);
        title.setText(getMessage());

        TextView reference = (TextView) root.findViewById(R.id.reference);
        // bookOnly decides the label: either just the book name, or the full reference from
        // Location.toString with false as its second argument.
        if (bookOnly()) {
            String bookName = library.bookNameFromIndex(context, location.book);
            reference.setText(bookName);
        } else {
            String text = location.toString(context, false);
            reference.setText(text);
        }

        final Bible bible = ((IBibleSource) context).getBible();
        // nextBook is asked once with -1 and once with 1 to get the ids of the neighbouring books
        // in this Bible.
        int prevbookid = library.nextBook(context, bible, location.book, -1);
        int nextbookid = library.nextBook(context, bible, location.book, 1);

        setupButton(root, R.id.prev, library, prevbookid, location);
        setupButton(root, R.id.next, library, nextbookid, location);
        root.findViewById(R.id.jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NavigationFragment.this.getActivity(), VerseChooserActivity.class)
                        .putExtra("finish", 1));
            }
        });

        return root;
    }

    private void setupButton(View root, int id, final Library library, final int bookid, Location current) {
        Button button = (Button) root.findViewById(id);
        // A neighbour id equal to the current book gives no button, because moving there would not
        // change the book.
        if (bookid == current.book) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(library.bookNameFromIndex(getActivity(), bookid));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves a Location for the chosen book, built with 1, 1, 1 and false, through
                    // Library.location, then has the host BibleActivity load its book fragment.
                    library.location(getActivity(), new Location(bookid, 1, 1, 1, false));
                    ((BibleActivity) getActivity()).loadBookFragment();
                }
            });
        }
    }

    /**
     * Subclasses supply the string resource shown as the message, and whether the reference shows
     * only the book name.
     */
    protected abstract int getMessage();
    protected abstract boolean bookOnly();
}
