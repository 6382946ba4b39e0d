/*
 * Search callback that, for any non-null result, shows searchLogic.currentDefinition rather than
 * the object passed in.
 */
package com.bravero.diccionario;

import app.search.model.Callback;

class ShowWordCallback implements Callback {
    final DefinitionActivity activity;

    ShowWordCallback(DefinitionActivity activity) {
        this.activity = activity;
    }

    public Object onResult(Object obj) {
        if (obj == null) {
            return null;
        }
        activity.showWord(activity.searchLogic.currentDefinition);
        return null;
    }
}
