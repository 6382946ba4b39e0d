/*
 * Applies the theme whose number is held as text. ThemeClickListener posts it with a delay after
 * closing the drawer.
 */
package app.search;

class DelayedPageRunnable implements Runnable
{
    final ThemeClickListener listener;
    final String value;

    DelayedPageRunnable( ThemeClickListener listener, String value )
    {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run()
    {
        // Integer.valueOf throws NumberFormatException if the text is not a number.
        this.listener.activity.applyTheme(Integer.valueOf(value), false, false);
    }
}
