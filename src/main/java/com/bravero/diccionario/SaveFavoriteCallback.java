package com.bravero.diccionario;

import app.search.model.Callback;

/**
 * Shows the current definition, saves it under "FAV", and closes the activity. The widget's
 * CLIPBOARDFAV action reads that entry back.
 */
class SaveFavoriteCallback implements Callback {
    final ProcessWidgetActivity activity;
    final WordListManager wordStore;

    SaveFavoriteCallback(ProcessWidgetActivity activity, WordListManager wordStore) {
        this.activity = activity;
        this.wordStore = wordStore;
    }


    @Override
    public Object onResult(Object result) {

        activity.showWord(true);
        wordStore.saveLastRandom(activity.appContext, "FAV", activity.logic.currentDefinition);

        activity.finish();

        return null;
    }
}
