/*
 * Confirmation handler for clearing history. Only the positive button clears the stored history.
 */
package app.search;

import android.content.DialogInterface;

class ClearHistoryDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ClearHistoryDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            this.activity.wordStore.clearHistory();

            // The adapter may not exist yet, so the list refresh is skipped when it is null.
            if(null!=this.activity.historyAdapter)
                this.activity.historyAdapter.notifyDataSetChanged();
        }

    }
}
