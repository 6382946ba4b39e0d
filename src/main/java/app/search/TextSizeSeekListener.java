/*
 * Applies each seek bar progress value directly to the text size, whether it comes from touch or
 * is set in code. Starting and stopping tracking do nothing.
 */
package app.search;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final MainActivity activity;

    TextSizeSeekListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
    {
        this.activity.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
