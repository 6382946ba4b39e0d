/*
 * Handles the report-word confirmation. On the positive button, with no definition loaded the word
 * is fetched from the web service; otherwise the current word is reported.
 */
package app.search;

import android.content.DialogInterface;

class FavoriteDialogListener implements DialogInterface.OnClickListener
{
    final ReportClickListener listener;

    FavoriteDialogListener( ReportClickListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            if( null == this.listener.activity.searchLogic.currentDefinition )
            {
                this.listener.activity.loadFromWebService(true);
            }
            else
            {
                this.listener.activity.reportWord(MainActivity.currentWord);
            }
        }
    }
}
