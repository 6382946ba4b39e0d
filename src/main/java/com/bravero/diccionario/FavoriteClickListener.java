/*
 * Click handler that saves the shown definition as a favorite and switches the button to the
 * favorite icon.
 */
package com.bravero.diccionario;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final DefinitionActivity activity;

    FavoriteClickListener(DefinitionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // The in-memory check relies on DelayedLoadRunnable having filled listFavorites; before
        // that isFavorite gives false, and addFavorite's own database check still blocks
        // duplicates.
        if (activity.searchLogic.currentDefinition != null
                && !activity.manager.isFavorite(activity, activity.searchLogic.currentDefinition.word)) {
            try {
                activity.manager.addFavorite(activity.searchLogic.currentDefinition, true);
                activity.favoriteButton.setImageResource(AppSettings.favoriteIconRes);
            } catch (Exception e) {
                // If saving throws, the icon stays as it was.
                e.printStackTrace();
            }
        }
    }
}
