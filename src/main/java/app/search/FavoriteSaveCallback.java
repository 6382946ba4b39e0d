/*
 * Callback for moving the selected entry. data must be a WordEntry whose folder is the
 * destination. After the move the current folder's list is reloaded, and null is returned.
 */
package app.search;

import app.search.model.Callback;
import app.search.model.WordEntry;

class FavoriteSaveCallback implements Callback
{
    final MainActivity activity;

    FavoriteSaveCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Object onResult( Object data )
    {
        WordEntry folderEntry = (WordEntry)data;
        activity.wordStore.moveWord(this.activity.selectedEntry, folderEntry.folder);
        this.activity.loadFolderList(this.activity.currentFolder);
        return null;
    }
}
