/*
 * Switches between two themes. A stored "TEMA" of "0", null or empty leads to theme 1, and any
 * other value leads to theme 0. The drawer closes and the theme is applied 200 ms later.
 */
package app.search;

import android.view.View;

import com.bravero.utilidades.AppUtils;

class ThemeClickListener implements View.OnClickListener
{
    final MainActivity activity;

    ThemeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String theme = AppUtils.getPref(AppUtils.currentActivity.getApplicationContext(), "TEMA");

        // A missing preference is treated as theme "0", so the first click goes to theme 1.
        if(theme == null || theme.length()==0)
            theme = "0";

        int nextPage = 0;

        if ("0".equals(theme))
        {
            nextPage = 1;
        }

        this.activity.drawerLayout.closeDrawers();
        this.activity.drawerLayout.postDelayed(new DelayedPageRunnable(this, String.valueOf(nextPage)), 200);
    }
}
