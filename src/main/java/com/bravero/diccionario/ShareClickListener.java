/*
 * Click handler that opens the share dialog for the current definition, formatting it first if it
 * has no share text yet.
 */
package com.bravero.diccionario;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final DefinitionActivity activity;

    ShareClickListener(DefinitionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // Does nothing until a search has produced a definition.
        if (activity.searchLogic.currentDefinition != null) {
            if (activity.searchLogic.currentDefinition.getShare() == null)
              activity.searchLogic.currentDefinition = activity.searchLogic.formatDefinition(activity.searchLogic.currentDefinition);


            new ShareDialog(activity
                   , activity.searchLogic.currentDefinition).showFullWidth();
        }
    }
}
