/*
 * Shows a full-screen translucent progress screen once a power command is sent. The theme and
 * window flags are set before super.onCreate, and then the progress_bar layout is inflated.
 */
package com.aldefen;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class ProgressBar extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_bar);
	}

}
