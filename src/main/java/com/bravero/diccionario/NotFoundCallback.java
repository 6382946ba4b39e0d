/*
 * Search callback that ignores its argument and shows a placeholder page built from MainActivity's
 * not-found template.
 */
package com.bravero.diccionario;

import app.search.MainActivity;
import app.search.model.Callback;
import app.search.model.WordEntry;
import app.resids.StringIds;

class NotFoundCallback implements Callback {
    final DefinitionActivity activity;

    NotFoundCallback(DefinitionActivity activity) {
        this.activity = activity;
    }

    public Object onResult(Object obj) {
        WordEntry word = new WordEntry();
        // Fills the @txtNotFoundDef@ placeholder with localized text; replaceAll treats any $ or \
        // in that text as replacement syntax.
        word.setDefinition(MainActivity.notFoundTemplate.replaceAll("@txtNotFoundDef@", activity.getString(StringIds.txtNotFoundDef)));
        word.word = "";
        activity.showWord(word);
        return null;
    }
}
