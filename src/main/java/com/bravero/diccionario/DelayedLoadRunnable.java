/*
 * Background job that waits 700 ms, loads favorites and folders into the manager, then starts the
 * search for the given text.
 */
package com.bravero.diccionario;

class DelayedLoadRunnable implements Runnable {

    final DefinitionActivity activity;
    final CharSequence text;

    DelayedLoadRunnable(DefinitionActivity activity, CharSequence charSequence) {
        this.activity = activity;
        text = charSequence;
    }

    public void run() {

        try {
            Thread.sleep(700);
            activity.manager.listFavorites = activity.manager.loadFavoritesAndFolders(activity,"%", false, "");


        } catch (Exception ex) {
            // A failed sleep or load is only printed; the search below still runs, and
            // listFavorites keeps its earlier value.
            ex.printStackTrace();
        }
        activity.searchLogic.searchWord(text.toString(), null);
    }

}
