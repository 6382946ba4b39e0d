package app.search;

import app.search.model.Callback;

class FavoriteSyncCallback implements Callback
{
    final MainActivity activity;

    FavoriteSyncCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Object onResult( Object data )
    {
        // data is the note typed in the input dialog; it replaces the selected entry's note before
        // saving and reloading the folder list.
        this.activity.selectedEntry.note = (String)data;
        this.activity.wordStore.updateFavorite(this.activity.selectedEntry);
        this.activity.loadFolderList(this.activity.currentFolder);
        return null;
    }
}
