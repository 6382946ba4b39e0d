/*
 * Search button handler. A non-empty search box starts a search on a new thread, which keeps the
 * lookup off the UI thread. Empty text is ignored.
 */
package app.search;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener
{
    final MainActivity activity;

    SearchClickListener2(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (!MainActivity.searchBox.getText().toString().equals(""))
        {
            new Thread(new SearchTextRunnable(this)).start();
        }
    }
}
