/*
 * Logs a cached entry's definition, then hands it to HtmlUpdateRunnable on the UI thread, where
 * the views are updated.
 */
package app.search;

import android.util.Log;

import app.search.model.WordEntry;

class CacheLoadRunnable implements Runnable
{
    final MainActivity activity;
    final WordEntry entry;

    CacheLoadRunnable( MainActivity activity, WordEntry entry )
    {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void run()
    {
        System.out.println("Cargando desde cache " + MainActivity.currentWord);
        System.out.println("Cache Html:" + this.entry.getDefinition());

        Log.i("", "HTML->" + this.entry.getDefinition());

        // The view work is posted rather than done here, because this run may not be on the UI
        // thread.
        this.activity.runOnUiThread(new HtmlUpdateRunnable( this ));
    }
}
