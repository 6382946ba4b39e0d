/*
 * A click posts a HideKeyboardRunnable2 to the clicked view, 100 ms later; the runnable is given
 * this listener, and through it the MainActivity it holds.
 */
package app.search;

import android.view.View;

class DelayedClickListener implements View.OnClickListener
{
    final MainActivity activity;

    DelayedClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The random word is taken after the button has shown its press.
        view.postDelayed(new HideKeyboardRunnable2(this), 100);
    }
}
