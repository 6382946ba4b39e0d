package app.search;

import app.search.model.Callback;
import app.search.model.WordEntry;

class FavoriteSyncCallback implements Callback
{
    final MainActivity activity;

    FavoriteSyncCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Object call( Object data )
    {
        WordEntry folderEntry = (WordEntry)data;
        // Only the note is copied from data onto the selected entry before saving and reloading
        // the folder list.
        this.activity.selectedEntry.note = folderEntry.note;
        this.activity.wordStore.save(this.activity.selectedEntry);
        this.activity.loadFolderList(this.activity.currentFolder);
        return null;
    }
}
