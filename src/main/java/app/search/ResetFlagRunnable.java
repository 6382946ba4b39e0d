/*
 * Sets the activity's backPressedOnce flag back to false when run.
 */
package app.search;

class ResetFlagRunnable implements Runnable
{
    final MainActivity activity;

    ResetFlagRunnable( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.backPressedOnce = false;
    }
}
