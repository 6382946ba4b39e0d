/*
 * Drawer item click that shows the third tab, index 2, and closes the drawer.
 */
package app.search;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    ThirdTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tab 2 is selected before the drawer closes.
        this.activity.selectTab(2);
        this.activity.drawerLayout.closeDrawers();
    }
}
