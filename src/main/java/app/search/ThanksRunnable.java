/*
 * Shows the strThanksReport toast after the request in SendReportRunnable succeeds.
 */
package app.search;

import app.resids.StringIds;
import com.bravero.utilidades.AppUtils;

class ThanksRunnable implements Runnable
{
    final SendReportRunnable sendReport;

    ThanksRunnable( SendReportRunnable sendReport )
    {
        this.sendReport = sendReport;
    }

    @Override
    public void run()
    {
        AppUtils.showToastOnUiThread(this.sendReport.activity.activity, this.sendReport.activity.getString(StringIds.strThanksReport));
    }
}
