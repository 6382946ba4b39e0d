/*
 * Clickable span drawn without underline or link color, since updateDrawState skips super; clicks
 * do nothing.
 */
package com.bravero.utilidades;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {
    @Override
    public void updateDrawState (TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick (View v) {
    }
}
