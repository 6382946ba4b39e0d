/*
 * Drawer item click that shows the first tab, index 0, and closes the drawer.
 */
package app.search;

import android.view.View;

class OpenTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    OpenTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tab 0 is selected before the drawer closes.
        this.activity.selectTab(0);
        this.activity.drawerLayout.closeDrawers();
    }
}
