/*
 * Shows a yes/no dialog with no title bar over an activity and ends that activity only on yes.
 * onCreate inflates custom_dialog and sends both buttons to onClick, which always dismisses the
 * dialog and then finishes c only for btn_yes.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obbetro.jalalain.arabic.R;

/**
 * Asks whether to exit: yes finishes the activity, no closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

	public Activity c;
	public Button yes, no;

	public CustomDialogClass(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window features requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		yes = findViewById(R.id.btn_yes);
		no = findViewById(R.id.btn_no);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.btn_yes) {
			c.finish();
		}
	}
}
