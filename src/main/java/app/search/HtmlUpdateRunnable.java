/*
 * On the UI thread, puts a cached definition into the views. The search box gets its plain text,
 * while the definition view and definitionHtml get the markup. Loading is then marked finished,
 * and the definition is shown if it passes a loose validity check.
 */
package app.search;

import android.text.Html;
import android.util.Log;

import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.StringUtils;

class HtmlUpdateRunnable implements Runnable
{
    final CacheLoadRunnable cacheLoad;

    HtmlUpdateRunnable( CacheLoadRunnable cacheLoad )
    {
        this.cacheLoad = cacheLoad;
    }

    @Override
    public void run()
    {
        Log.i("", "HTML->" + this.cacheLoad.entry.getDefinition());

        // Runs on the main thread; the search box gets the definition with its markup stripped.
        if(StringUtils.isNotEmpty(this.cacheLoad.entry.getDefinition().trim()))
            this.cacheLoad.activity.setSearchText(Html.fromHtml(this.cacheLoad.entry.getDefinition().trim()).toString());

        // Only the exact text "dios" is replaced with "Dios". The search box has already been
        // filled with the lowercase form.
        if("dios".equals(this.cacheLoad.entry.getDefinition()))
            this.cacheLoad.entry.setDefinition("Dios");

        this.cacheLoad.activity.definitionView.setHtml(this.cacheLoad.entry.getDefinition());
        this.cacheLoad.activity.definitionHtml = this.cacheLoad.entry.getDefinition();
        // onLoadFinished runs whether or not the definition passes the check below, so loading
        // ends even for an invalid result.
        this.cacheLoad.activity.onLoadFinished();

        if(AppUtils.isValidResponseLoose(this.cacheLoad.entry.getDefinition()))
        {
            this.cacheLoad.activity.showDefinition(this.cacheLoad.activity.definitionHtml);
        }
    }
}
