/*
 * Starts the main screen and the about screen with default intents and checks what each shows
 * first: the search box hint, the definition view, the visible drawer button and main layout, and
 * the about text. Unlike the ScreenTest subclasses, it neither settles the looper nor changes how
 * AsyncTask runs, so only what setup() produces is checked.
 */
package com.bravero.diccenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resids.ViewIds;
import app.search.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainScreenStartsWithSearchBoxDefinitionAndDrawerButton() {
        VentanaPrincipal activity = Robolectric.buildActivity(VentanaPrincipal.class).setup().get();
        // searchBox is read through the class, as a static field, right after setup.
        assertEquals(activity.getString(app.resids.StringIds.hint_buscar), MainActivity.searchBox.getHint().toString());
        assertTrue(activity.findViewById(ViewIds.webDefinicion) != null);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.imgIcNavigation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lyprincipal).getVisibility());
    }

    @Test
    public void aboutScreenShowsItsText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about title view must hold exactly the text_about string.
        assertEquals(about.getString(app.resids.StringIds.text_about), ((TextView) about.findViewById(ViewIds.txtTitleAbout)).getText().toString());
    }
}
