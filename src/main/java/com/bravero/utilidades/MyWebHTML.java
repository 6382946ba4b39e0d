/*
 * Turns a touch point into a character offset in the laid-out text. It first limits x and y to the
 * area inside the padding, then adds the scroll offset, finds the line from y, and finally finds
 * the offset along that line from x. It returns -1 while the view has no layout yet.
 */
package com.bravero.utilidades;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Vista HTML que calcula el offset del texto a partir de una posición en pantalla, ajustando
 * las coordenadas X/Y al área de contenido y al desplazamiento.
 */
public class MyWebHTML extends HtmlTextView {
        public MyWebHTML(Context context) {
                super(context);
        }

        public MyWebHTML(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        public MyWebHTML(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
        }

        /**
         * For example, with left and right padding of 10, width 200 and no scroll: x=5 gives -5,
         * which clamps to 0. x=250 gives 240, which clamps to 189, the last pixel inside the right
         * padding.
         */
        float contentX(float x) {
                float contentX = x - getTotalPaddingLeft();
                contentX = Math.max(0f, contentX);
                contentX = Math.min(getWidth() - getTotalPaddingRight() - 1, contentX);
                contentX += getScrollX();
                return contentX;
        }

        int offsetAtLineX(int line, float x) {
                x = contentX(x);
                return getLayout().getOffsetForHorizontal(line, x);
        }

        /**
         * Works the same way vertically, using top and bottom padding and scrollY. The result is
         * truncated to an int before the line lookup.
         */
        int lineAtY(float y) {
                float contentY = y - getTotalPaddingTop();
                contentY = Math.max(0f, contentY);
                contentY = Math.min(getHeight() - getTotalPaddingBottom() - 1, contentY);
                contentY += getScrollY();
                return getLayout().getLineForVertical((int) contentY);
        }

        @Override
        public int getOffsetForPosition(float x, float y) {
                // getLayout() is null until the text has been laid out. The -1 tells callers that
                // no offset is available.
                if (getLayout() == null) return -1;
                // The float y now holds the line number, which is cast back to int for the
                // horizontal lookup.
                y = lineAtY(y);
                return offsetAtLineX((int) y, x);
        }
}
