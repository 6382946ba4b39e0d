/*
 * Runs the quick-definition popup and the ProcessText forwarder under Robolectric with the
 * ACTION_PROCESS_TEXT intent that another app sends for selected text. The popup helper starts the
 * activity and blocks until its progress bar is GONE, which marks the end of the lookup; shown
 * then reads the definition text. Each test starts with a fresh selection and then checks what the
 * popup or the forwarder did: the text it showed, the dialog it opened, the activity it started or
 * the result it set.
 */
package com.bravero.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.resids.DrawableIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.ScreenTest;
import com.bravero.diccenglish.DefinicionRapidaActivity;
import com.bravero.diccenglish.ProcessText;

/** Text selected in another app: the quick definition popup and the forwarder. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest extends ScreenTest {

    /**
     * The selection intent is of type text/plain and carries the selected text in
     * EXTRA_PROCESS_TEXT, the extra the popup and the forwarder both read.
     */
    static Intent selected(String text) {
        return new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
    }

    /**
     * setup() drives create, start and resume; the inherited waitFor then polls until the lookup
     * has hidden the progress bar. The assignment without a cast shows DefinicionRapidaActivity is
     * a DefinitionActivity.
     */
    static DefinitionActivity popup(String text) {
        DefinitionActivity popup = Robolectric.buildActivity(DefinicionRapidaActivity.class, selected(text)).setup().get();
        waitFor(() -> popup.progressBar.getVisibility() == View.GONE);
        return popup;
    }

    static String shown(DefinitionActivity popup) {
        return popup.webView.getText().toString();
    }

    @Test
    public void popupShowsTheDefinitionOfTheSelectedWord() {
        assertTrue(shown(popup("house")).contains("Casa, vivienda."));
        // The plural "perros" must reach the same entry as "perro", whose text the later tests
        // also expect.
        assertTrue(shown(popup("perros")).contains("Mamífero doméstico de la familia de los cánidos"));
        DefinitionActivity popup = popup("water");
        assertTrue(shown(popup).startsWith("water"));
        // The "water" entry has several senses, and only the first may reach the popup.
        assertFalse("the popup shows the first sense only", shown(popup).contains("Salt water"));
    }

    @Test
    public void newTextIsSearchedAndNoTextOpensTheEmptyPopup() {
        org.robolectric.android.controller.ActivityController<DefinicionRapidaActivity> controller =
                Robolectric.buildActivity(DefinicionRapidaActivity.class, selected("house")).setup();
        DefinitionActivity popup = controller.get();
        // The first lookup must finish before the new intent arrives, so the later check cannot
        // pass on a late first result.
        waitFor(() -> shown(popup).contains("Casa, vivienda."));
        // newIntent hands the intent to the same instance, so popup itself must run the second
        // search.
        controller.newIntent(selected("perro"));
        waitFor(() -> shown(popup).contains("Mamífero doméstico"));
        assertTrue(shown(popup).contains("Mamífero doméstico"));
        DefinitionActivity empty = Robolectric.buildActivity(DefinicionRapidaActivity.class, new Intent(Intent.ACTION_PROCESS_TEXT)).setup().get();
        // Without EXTRA_PROCESS_TEXT no lookup ends, and the bar is still visible straight after
        // setup.
        assertEquals(View.VISIBLE, empty.progressBar.getVisibility());
    }

    @Test
    public void missingWordShowsTheNotFoundText() {
        DefinitionActivity popup = popup("xyzzy");
        // The expected text is read through the popup's own getString, so it matches whatever
        // string resources the activity uses.
        assertTrue(shown(popup).contains(popup.getString(StringIds.txtNotFoundDef)));
    }

    @Test
    public void shareOffersTheDefinitionAsAnImageAndCancelCloses() {
        DefinitionActivity popup = popup("casa");
        popup.findViewById(ViewIds.widget_button_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.textView.getText().toString().contains("Edificio para habitar"));
        // button2 cancels, and the dialog must be dismissed afterwards.
        dialog.findViewById(ViewIds.button2).performClick();
        assertFalse(dialog.isShowing());
        popup.findViewById(ViewIds.widget_button_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        // The started activity's intent wraps the real share intent in EXTRA_INTENT, the way a
        // chooser intent does.
        Intent share = shadowOf(popup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The image goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.bravero.diccenglish.provider/image/"));
    }

    @Test
    public void favouriteIsSavedOnce() {
        DefinitionActivity popup = popup("perro");
        popup.favoriteButton.performClick();
        // A second click must neither toggle the star off nor store the word twice.
        popup.favoriteButton.performClick();
        assertEquals(DrawableIds.btn_star_big_on, shadowOf(popup.favoriteButton.getDrawable()).getCreatedFromResId());
        // The "%" folder argument lists favourites in every folder, as in DictionaryBackupTest.
        assertEquals(1, new WordListManager(popup).loadFavoritesAndFolders(popup, "%", false, null).size());
    }

    @Test
    public void openAppSearchesTheTextInTheMainScreen() {
        DefinitionActivity popup = popup("perro");
        popup.findViewById(ViewIds.widget_button_dic).performClick();
        Intent open = shadowOf(popup).getNextStartedActivity();
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", open.getComponent().getClassName());
        // The main screen gets the text under the plain key "PROCESS_TEXT", not
        // Intent.EXTRA_PROCESS_TEXT.
        assertEquals("perro", open.getStringExtra("PROCESS_TEXT"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void closeReturnsTheIntent() {
        DefinitionActivity popup = popup("perro");
        popup.findViewById(ViewIds.btnOK).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // RESULT_OK with the text in EXTRA_PROCESS_TEXT is what a calling app reads back from a
        // process-text activity.
        assertEquals("perro", shadowOf(popup).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
    }

    @Test
    public void forwarderHandsTheTextToTheMainScreen() {
        ProcessText forwarder = Robolectric.buildActivity(ProcessText.class, selected("casa")).setup().get();
        Intent open = shadowOf(forwarder).getNextStartedActivity();
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", open.getComponent().getClassName());
        assertEquals("casa", open.getStringExtra("PROCESS_TEXT"));
        assertTrue(forwarder.isFinishing());
        ProcessText empty = Robolectric.buildActivity(ProcessText.class, new Intent(Intent.ACTION_PROCESS_TEXT)).setup().get();
        // With no text the forwarder still opens the main screen, but with no PROCESS_TEXT extra.
        assertFalse(shadowOf(empty).getNextStartedActivity().hasExtra("PROCESS_TEXT"));
    }

    @Test
    public void bothAppearToOtherAppsUnderTheirLabels() throws Exception {
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        java.util.List<String> labels = new java.util.ArrayList<>();
        // queryIntentActivities lists each activity whose manifest filter accepts a text
        // selection. The labels are then sorted so the order of resolution does not matter.
        for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(selected("x"), 0)) {
            labels.add(info.loadLabel(pm).toString());
        }
        java.util.Collections.sort(labels);
        assertEquals(java.util.List.of("Definición rápida", "Diccionario Inglés"), labels);
    }
}
