package app.search;

import android.view.Gravity;
import android.view.View;

class DrawerClickListener implements View.OnClickListener
{
    final MainActivity activity;

    DrawerClickListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Every click opens the drawer from the left edge.
        this.activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
