/*
 * Span whose click shows an alert titled with parts[0] and holding parts[1]. parts needs at least
 * two elements, or the click throws ArrayIndexOutOfBoundsException.
 */
package app.search;

import android.view.View;

import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.NoUnderlineSpan;

class ShareClickListener extends NoUnderlineSpan
{
    final MainActivity.WordHighlightTask task;
    final String[] parts;

    ShareClickListener(MainActivity.WordHighlightTask task, String[] parts)
    {
        this.task = task;
        this.parts = parts;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showAlert(this.parts[0], this.parts[1], this.task.outer.activity);
    }
}
