/*
 * Drawer item click that shows the second tab, index 1, and closes the drawer.
 */
package app.search;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    SecondTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tab 1 is selected before the drawer closes.
        this.activity.selectTab(1);
        this.activity.drawerLayout.closeDrawers();
    }
}
