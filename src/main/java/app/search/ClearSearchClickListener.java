/*
 * Empties the shared search box, gives it focus and shows the list again, so a new query can be
 * typed.
 */
package app.search;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
    final MainActivity activity;

    ClearSearchClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.searchBox.setText("");
        MainActivity.searchBox.requestFocus();
        this.activity.setListVisible(true);
    }
}
