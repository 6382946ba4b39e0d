/*
 * Shows the strReporting message as a toast, using the activity's activity field.
 */
package app.search;

import app.resids.StringIds;
import com.bravero.utilidades.AppUtils;

class ReportRunnable implements Runnable
{
    final MainActivity activity;

    ReportRunnable( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AppUtils.showToastOnUiThread(this.activity.activity, this.activity.getString(StringIds.strReporting));
    }
}
