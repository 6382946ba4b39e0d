/*
 * Runnable with an empty body, posted when sending a report fails.
 */
package app.search;

class EmptyRunnable implements Runnable
{
    final SendReportRunnable sendReport;

    EmptyRunnable( SendReportRunnable sendReport )
    {
        this.sendReport = sendReport;
    }

    @Override
    public void run(){}
}
