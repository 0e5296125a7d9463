/*
 * Dialog for starring a verse range, editing an existing star's color and note, deleting it, or
 * sharing its text. It looks for an existing star containing the given location and, if one is
 * found, edits that star's whole location. Save and delete both record a "lastEdit" time in the
 * settings. Save also stores the verse as the current location, which BibleActivity picks up when
 * the dialog leaves the back stack.
 */
package com.dranevan.Bible;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dranevan.Bible.Tools.Library;
import com.dranevan.Bible.Tools.Location;
import com.dranevan.Bible.Tools.StarredLocation;

import java.util.Calendar;

public class StarredLocationDialog extends DialogFragment {
	Library library = new Library();

	/**
	 * The location travels in the fragment arguments, so it is still there if the fragment is
	 * recreated.
	 */
	public static StarredLocationDialog Create(Location location) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("location", location);
		StarredLocationDialog f = new StarredLocationDialog();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		dlg.setTitle("Star Verse");
		return dlg;

	}

    /**
     * The color being chosen: it starts as yellow, is replaced by an existing star's color, and is
     * updated by the color picker.
     */
    public int color = Color.YELLOW;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.starred_location, container,
				false);
		final Activity context = getActivity();

		Location locationFromArguments = (Location) getArguments()
				.getSerializable("location");
		
		// Uses the first starred entry whose location contains the passed one. Editing then
		// applies to that star's full location, not just the passed verse.
		StarredLocation originalstar = null;
		for (StarredLocation star : library.starred()) {
			if (star.location.contains(locationFromArguments)) {
				originalstar = star;
				break;
			}
		}
		final Location original = originalstar != null ? originalstar.location : locationFromArguments;
		
		if(originalstar!=null) {
			color = originalstar.color;
			((EditText) root.findViewById(R.id.notes)).setText(originalstar.note);
		}

		final VerseLocationView verse = (VerseLocationView) root.findViewById(R.id.verse);
		verse.setLocation(original);
		
		final View color1 = root.findViewById(R.id.color1);
		color1.setBackgroundColor(color);
		root.findViewById(R.id.color2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.getInstance(context).event("Starred", "SetColor");
		    	ColorPickerDialog dlg = new ColorPickerDialog(context, new ColorPickerDialog.OnColorChangedListener() {
					@Override
					public void colorChanged(int newColor) {
					    color = newColor;
					    color1.setBackgroundColor(color);
					}
				}, color);
		    	dlg.show();
			}
		});

		final Button delete = (Button) root.findViewById(R.id.delete);
		delete.setVisibility(originalstar != null ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal passes a StarredLocation carrying only the original location; the other
				// fields are placeholder values.
				library.removeStarred(new StarredLocation(
						null,0,"",original));
				library.settings(context).edit().putLong("lastEdit", Calendar.getInstance().getTimeInMillis()).commit();				
				StarredLocationDialog.this.dismiss();
			}
		});

		// Editing keeps the star's original date; a new star gets the current time.
		final Calendar date = originalstar != null ? originalstar.date : Calendar.getInstance();
		final Button save = (Button) root.findViewById(R.id.ok);
		save.setText(originalstar != null ? "Save" : "Star");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.getInstance(context).event("Starred", save.getText().toString());
				// The entry for the original location is removed before adding the new one,
				// because the range in the verse view may have been changed.
				library.removeStarred(new StarredLocation(
						null,0,"",original));
				library.starred(new StarredLocation(
						date,
						color,
						((EditText) root.findViewById(R.id.notes)).getText()
								.toString(), verse.getLocation()));
		        library.location(context, verse.getLocation());
				library.settings(context).edit().putLong("lastEdit", Calendar.getInstance().getTimeInMillis()).commit();				
				StarredLocationDialog.this.dismiss();
			}
		});
		root.findViewById(R.id.share)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Tracker.getInstance(context).event("Starred", "Share");
						// The subject is the reference alone, and the body is the verse text
						// followed by the reference.
						String ref = verse.getLocation().toString(context, false);
						String txt = verse.getText();
						startActivity(Intent.createChooser(
								new Intent(Intent.ACTION_SEND)
										.setType("text/plain")
										.putExtra(Intent.EXTRA_SUBJECT,ref)
										.putExtra(Intent.EXTRA_TEXT, txt + ref), "Share " + ref));
						StarredLocationDialog.this.dismiss();
					}
				});
		return root;
	}
}
