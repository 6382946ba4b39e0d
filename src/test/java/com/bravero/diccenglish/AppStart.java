/*
 * Starts VentanaPrincipal under Robolectric with native graphics and drains the main looper. It
 * then prints the visible view tree to standard output and renders the decor view into
 * target/screen.png. print walks the tree depth-first, adding two spaces of indent per level.
 */
package com.bravero.diccenglish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher would: VentanaPrincipal through onCreate and onResume, then prints
 * what the screen shows and writes it to target/screen.png. Not part of the test run; the README
 * names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        VentanaPrincipal activity = Robolectric.buildActivity(VentanaPrincipal.class).setup().get();
        // Idling first means posted UI work is done before the tree is read and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes draw produce
        // real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument does not change the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text views, including subclasses such as buttons, print their text, or their hint in
            // brackets when the text is empty. Other views that are not groups print only their
            // class name.
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        } else {
            System.out.println(indent + view.getClass().getSimpleName());
        }
    }
}
