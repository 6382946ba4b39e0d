/*
 * Receives text selected in another app through the process-text action and forwards it under
 * PROCESS_TEXT to this app's launch activity in a new task, then closes. Below API level M no text
 * is read, and the launch activity gets an empty bundle.
 */
package com.bravero.diccionario;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class ProcessTextActivity extends Activity {

	@Override
	public void finish() {

		Intent data = getIntent();

		// Returning the caller's own intent hands back any text it sent, unchanged.
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		CharSequence text = null;
		Intent intent = getIntent();

		if (intent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			text = intent
					.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
		}



		Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());

		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Bundle bundle = new Bundle();
		if(text!=null) {
			bundle.putString("PROCESS_TEXT", text.toString());
		}
		launchIntent.putExtras(bundle);
		startActivity(launchIntent);

		finish();

	}


}
