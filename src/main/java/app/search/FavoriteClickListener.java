/*
 * Saves the word currently shown as a favorite in the current folder, then updates the favorites
 * list and the button icon.
 */
package app.search;

import android.util.Log;
import android.view.View;

import com.bravero.diccionario.AppSettings;

class FavoriteClickListener implements View.OnClickListener
{
    final MainActivity activity;

    FavoriteClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Log.d("", "Favorito");
        // Nothing happens when no definition is loaded.
        if(null!=this.activity.searchLogic.currentDefinition)
        {
            // An exception in any step is printed, and the steps after it are skipped.
            try
            {
                // The folder is set on the entry before saving, so it is stored under the folder
                // being viewed.
                this.activity.searchLogic.currentDefinition.folder = this.activity.currentFolder;
                this.activity.wordStore.addFavorite(this.activity.searchLogic.currentDefinition, false);
                this.activity.favoritesAdapter.notifyDataSetChanged();
                this.activity.favoriteButton.setImageResource(AppSettings.favoriteIconRes);
                this.activity.refresh();
            }
            catch(Exception e){ e.printStackTrace(); }
        }
    }
}
