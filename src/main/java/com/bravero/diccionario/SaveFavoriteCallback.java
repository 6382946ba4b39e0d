package com.bravero.diccionario;

import app.search.model.Callback;

/**
 * Saves the current definition under "FAV", shows it, and closes the activity. The widget's
 * CLIPBOARDFAV action reads that entry back.
 */
class SaveFavoriteCallback implements Callback {
    final ProcessWidgetActivity activity;
    final com.bravero.diccionario.WordListManager dictionary;

    SaveFavoriteCallback(com.bravero.diccionario.ProcessWidgetActivity activity, com.bravero.diccionario.WordListManager dictionary) {
        this.activity = activity;
        this.dictionary = dictionary;
    }


    @Override
    public Object onResult(Object result) {

        dictionary.saveLastRandom(activity.appContext, "FAV", activity.logic.currentDefinition);

        activity.showWord(true);
        activity.finish();

        return null;
    }
}
