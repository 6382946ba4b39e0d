/*
 * On the positive button, deletes all favorites and folders, sets the current folder to a single
 * backslash, and refreshes the header and the folder list.
 */
package app.search;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ResetDialogListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            this.activity.wordStore.clearFavoritesAndFolders();
            // The folder is reset before updateHeader and loadFolderList, so both read the new
            // value.
            this.activity.currentFolder = "\\";
            this.activity.updateHeader();
            this.activity.loadFolderList(this.activity.currentFolder);
        }
    }
}
