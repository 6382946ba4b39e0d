/*
 * Click handler for the OK button that closes the definition screen through the activity's
 * overridden finish.
 */
package com.bravero.diccionario;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DefinitionActivity activity;

    CloseClickListener(DefinitionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        activity.finish();
    }


}
