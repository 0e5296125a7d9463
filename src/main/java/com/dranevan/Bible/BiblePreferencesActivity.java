/*
 * Settings screen that loads its preferences from XML and closes when the action bar's home button
 * is pressed. Changes made here are noticed by BibleActivity through its settings hash when it
 * resumes.
 */
package com.dranevan.Bible;

import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

public class BiblePreferencesActivity extends SherlockPreferenceActivity {

	/**
	 * The cantillation checkbox keeps the stored value; it can be changed on Froyo or later only.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		findPreference("ui_hebrew_cantilation").setEnabled(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO);
	}
	
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      int itemId = item.getItemId();
      // The home button only finishes this activity, returning to whatever screen opened it. Other
      // items go to the superclass.
      if (itemId == android.R.id.home) {
          finish();
          handled = true;
      } else {
          handled = super.onOptionsItemSelected(item);
      }
      return handled;
  }
}
