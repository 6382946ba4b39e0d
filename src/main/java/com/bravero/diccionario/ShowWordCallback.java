package com.bravero.diccionario;

import app.search.model.Callback;

class ShowWordCallback implements Callback {
    final DefinitionActivity activity;

    ShowWordCallback(DefinitionActivity this_2) {
        activity = this_2;
    }

    /**
     * The result value itself is ignored; any non-null result shows searchLogic's current
     * definition.
     */
    public Object onResult(Object obj) {
        if (obj == null) {
            return null;
        }
        activity.showWord(activity.searchLogic.currentDefinition);
        return null;
    }
}
