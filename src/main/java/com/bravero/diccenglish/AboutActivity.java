/*
 * Shows an about screen; onCreate only sets activity_about as the content view.
 */
package com.bravero.diccenglish;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

}
