/*
 * Callback that first posts a refresh. With online search on, it sends the not-found query and
 * loads from the web service; otherwise it shows not found. In both cases
 * SecondDropdownDismissTask runs on the search box 100 ms later.
 */
package app.search;

import app.search.model.Callback;
import com.bravero.diccionario.AppSettings;

class SearchRefreshCallback implements Callback
{
    final MainActivity activity;

    SearchRefreshCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Object onResult( Object data )
    {
        this.activity.postRefresh();

        if (AppSettings.onlineSearch)
        {
            this.activity.sendNotFoundQuery();
            this.activity.loadFromWebService(false);
        }
        else {
            this.activity.showNotFound();
        }

        MainActivity.searchBox.postDelayed(new SecondDropdownDismissTask(this), 100);
        return null;
    }
}
