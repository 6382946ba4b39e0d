package app.search;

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
        // Forwards every click to drawerLayout.e with the fixed argument 3.
        this.activity.drawerLayout.openDrawer(3);
    }
}
