/*
 * Navigation screen that shows the not_in_this_translation message; Create stores the Location
 * under the "location" key that NavigationFragment reads, and bookOnly returning false makes it
 * show the full reference.
 */
package com.dranevan.Bible.Reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dranevan.Bible.R;
import com.dranevan.Bible.Tools.Location;

public class NotInTranslationFragment extends NavigationFragment {

    public static Fragment Create(Location location) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("location", location);
        NotInTranslationFragment fragment = new NotInTranslationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getMessage() {
        return R.string.not_in_this_translation;
    }

    @Override
    protected boolean bookOnly() {
        return false;
    }

}
