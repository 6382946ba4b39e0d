/*
 * Handles a dialog about one word. Negative does nothing, neutral passes the word to speakOrStop,
 * and positive puts it in the search box, shows a toast and searches for it.
 */
package app.search;

import android.content.DialogInterface;

import com.bravero.utilidades.AppUtils;

class SearchDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;
    final String word;

    SearchDialogListener(MainActivity activity, String word)
    {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                this.activity.speakOrStop(this.word);

                break;
            case DialogInterface.BUTTON_POSITIVE:
                // caso botón Aceptar
                try
                {
                    this.activity.setSearchText(word);
                    AppUtils.showToastOnUiThread(this.activity.activity, "Buscar: " + word);
                    // A null entry is passed here, unlike ResultClickListener, which passes the
                    // row's offset and length.
                    this.activity.searchWithEntry(word, null );
                }
                catch(Exception e){e.printStackTrace();}

                break;
        }
    }
}
