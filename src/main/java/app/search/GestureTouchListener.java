/*
 * Forwards every touch on the view to the activity's gesture detector. The detector's return value
 * tells the view whether the event was consumed.
 */
package app.search;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener
{
    final MainActivity activity;

    GestureTouchListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
