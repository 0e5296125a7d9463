/*
 * Shows one horizontal row of fixed colour swatches; tapping a swatch passes that exact colour to
 * the listener given at construction and then dismisses the dialog.
 */
package com.dranevan.Bible;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Offers a row of colour swatches; picking one reports its colour and closes the dialog. The
 * swatch of the initial colour, if offered, is drawn larger than the others.
 */
public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * These values set the swatches and their left-to-right order; an initialColor not in this
	 * array leaves every swatch the same small size.
	 */
	static final int[] colors = { 0xFFFFFF00, 0xFF90EE90, 0xFFADD8E6, 0xFFFFC0CB, 0xFFFFD080 };

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a colour");
		LinearLayout row = new LinearLayout(getContext());
		int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		for (final int color : colors) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			// Every swatch fills the same 48dp cell: at density 1, size is 48 and a normal swatch
			// gets margin 6, so it is 36 px with 6 on each side, while the initial colour's swatch
			// has margin 0 and fills all 48 px.
			int margin = color == initialColor ? 0 : size / 8;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size - 2 * margin, size - 2 * margin);
			params.setMargins(margin, margin, margin, margin);
			row.addView(swatch, params);
		}
		setContentView(row);
	}
}
