/*
 * Exercises the search screen through Robolectric: suggestions, the search button, random words,
 * tapping words and abbreviations, speech, the options and share menus, the back key and text sent
 * from another app. Where a result arrives later, a test clears lastDefinition and waits for it to
 * be set again before reading the definition.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.resids.DrawableIds;
import app.resids.StringIds;
import app.resids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTest {

    /**
     * Suggestion rows are cursors here, and column 1 holds the word each row shows.
     */
    static java.util.List<String> rows(ListView list) {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((android.database.Cursor) list.getAdapter().getItem(i)).getString(1));
        }
        return words;
    }

    @Test
    public void typingListsSuggestionsAndClearingShowsTheListAgain() {
        MainActivity activity = start();
        MainActivity.searchBox.setText("am");
        settle();
        assertEquals(java.util.List.of("amigo", "amor"), rows(activity.suggestionList));
        // The list is hidden first, so the check below proves that the clear button makes it
        // visible again, now listing more than the two matches.
        activity.setListVisible(false);
        activity.findViewById(ViewIds.img_clear).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.suggestionList.getVisibility());
        assertEquals(java.util.List.of("agua", "amigo", "amor", "animal", "apple"), rows(activity.suggestionList));
    }

    @Test
    public void searchButtonShowsTheDefinitionAndAddsTheWordToHistory() {
        MainActivity activity = start();
        search(activity, "gatos");
        assertTrue(definition(activity), definition(activity).contains("Mamífero felino doméstico"));
        // The history keeps the headword found, gato, and, separately, the text typed, gatos.
        assertEquals("gato", activity.wordStore.listHistory.get(0).word);
        assertEquals("gatos", activity.wordStore.listHistory.get(0).typedWord);
        assertEquals(View.VISIBLE, activity.definitionScroll.getVisibility());
        // A word not saved as a favourite shows the off star.
        assertEquals(DrawableIds.btn_star_big_off, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingASuggestionShowsItsDefinition() {
        MainActivity activity = start();
        MainActivity.searchBox.setText("ap");
        settle();
        // Cleared so the wait ends only once the tapped suggestion's definition arrives.
        activity.lastDefinition = null;
        shadowOf(activity.suggestionList).performItemClick(0);
        waitFor(() -> activity.lastDefinition != null);
        assertTrue(definition(activity).contains("Manzana, fruto del manzano"));
    }

    @Test
    public void emptyBoxDoesNothing() {
        MainActivity activity = start();
        activity.findViewById(ViewIds.img_buscar).performClick();
        settle();
        // An empty box leaves lastDefinition as the empty string and adds nothing to the history.
        assertEquals("", activity.lastDefinition);
        assertTrue(activity.wordStore.listHistory.isEmpty());
    }

    @Test
    public void missingWordShowsTheNotFoundPage() {
        MainActivity activity = start();
        search(activity, "xyzzy");
        // A word with no entry shows the not-found string alone, once the surrounding whitespace
        // is trimmed, and is not recorded in the history.
        assertEquals(activity.getString(StringIds.txtNotFoundDef), definition(activity).trim());
        assertTrue(activity.wordStore.listHistory.isEmpty());
    }

    @Test
    public void randomWordButtonShowsAWholeEntryAndAddsItToHistory() throws Exception {
        MainActivity activity = start();
        // Eight presses give eight random picks; each must be a dictionary word, be recorded in
        // the history and have a definition that starts with that word, so every pick shows a
        // whole entry from its beginning.
        for (int press = 1; press <= 8; press++) {
            activity.lastDefinition = null;
            activity.findViewById(ViewIds.btnRandomWord).performClick();
            waitFor(() -> activity.lastDefinition != null);
            String word = MainActivity.searchBox.getText().toString();
            assertTrue(word, com.bravero.diccionario.BLogicaBuscarTest.dictionaryWords().contains(word));
            assertTrue(activity.wordStore.listHistory.stream().anyMatch(entry -> entry.word.equals(word)));
            assertTrue(definition(activity).toLowerCase().startsWith(word));
        }
    }

    @Test
    public void tappingAWordOffersSearchAndSpeech() {
        MainActivity activity = start();
        search(activity, "tree");
        TextView view = activity.definitionView;
        // The offset of rbol lies inside the word; the dialog title checked below must still be
        // the whole word árbol.
        int offset = definition(activity).indexOf("rbol");
        // Layout positions exclude padding, so the total left and top padding are added to reach
        // view coordinates; the extra 2 pixels put the touch just below the line's top edge.
        float x = view.getLayout().getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = view.getLayout().getLineTop(view.getLayout().getLineForOffset(offset)) + view.getTotalPaddingTop() + 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on that spot.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("árbol", shadowOf(dialog).getTitle().toString());
        // The neutral button speaks the tapped word, and the positive button searches it and
        // brings up its definition.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals("árbol", ((ShadowTextToSpeech) org.robolectric.shadow.api.Shadow.extract(activity.speech)).getLastSpokenText());
        activity.lastDefinition = null;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.lastDefinition != null);
        assertTrue(definition(activity).contains("Planta perenne"));
    }

    @Test
    public void abbreviationsOpenTheirMeaning() {
        MainActivity activity = start();
        search(activity, "feliz");
        Spannable text = (Spannable) activity.definitionView.getText();
        // The abbreviation adj. in the definition carries exactly one ShareClickListener span, and
        // clicking it opens a dialog whose message gives its meaning.
        int at = text.toString().indexOf("adj.");
        ShareClickListener[] links = text.getSpans(at, at + 1, ShareClickListener.class);
        assertEquals(1, links.length);
        links[0].onClick(activity.definitionView);
        settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("adjetivo", message.getText().toString());
    }

    @Test
    public void speakButtonSaysTheCurrentWord() {
        MainActivity activity = start();
        search(activity, "dog");
        // The speak button says the word last searched.
        activity.findViewById(ViewIds.btnSpeak).performClick();
        assertEquals("dog", ((ShadowTextToSpeech) org.robolectric.shadow.api.Shadow.extract(activity.speech)).getLastSpokenText());
    }

    @Test
    public void optionsMenuCopiesSharesAndOpensAbout() {
        MainActivity activity = start();
        search(activity, "casa");
        activity.findViewById(ViewIds.img_dot).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The options popup has six items; each is then triggered through handleOptionItem rather
        // than clicked.
        assertEquals(6, menu.getMenu().size());
        activity.handleOptionItem(menu.getMenu().findItem(ViewIds.MnuOpc1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // MnuOpc1 puts the definition text on the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Edificio para habitar"));
        activity.handleOptionItem(menu.getMenu().findItem(ViewIds.MnuOpc2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.bravero.diccionario.ShareDialog);
        activity.handleOptionItem(menu.getMenu().findItem(ViewIds.MnuOpc7));
        Intent about = shadowOf(activity).getNextStartedActivity();
        // MnuOpc7 starts the about screen, whose class lives under a different package name.
        assertEquals("com.bravero.diccenglish.AboutActivity", about.getComponent().getClassName());
    }

    @Test
    public void shareOffersTheDefinitionAsAnImage() {
        MainActivity activity = start();
        search(activity, "casa");
        activity.findViewById(ViewIds.img_share).performClick();
        com.bravero.diccionario.ShareDialog dialog = (com.bravero.diccionario.ShareDialog) ShadowDialog.getLatestDialog();
        // button1 of the share dialog starts a chooser; the wrapped send intent carries the image
        // in EXTRA_STREAM as a content URI, not a file path.
        dialog.findViewById(ViewIds.button1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = start();
        // The first back press only shows the key_back_msg toast; the second finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(StringIds.key_back_msg), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textFromAnotherAppIsSearched() {
        // The text arrives as the PROCESS_TEXT extra of the starting intent, and it is both put in
        // the search box and searched.
        MainActivity activity = start(new Intent().putExtra("PROCESS_TEXT", "perro"));
        // A value that is not null but empty does not count, so the wait needs some definition
        // text.
        waitFor(() -> activity.lastDefinition != null && activity.lastDefinition.length() > 0);
        assertTrue(definition(activity).contains("Mamífero doméstico"));
        assertEquals("perro", MainActivity.searchBox.getText().toString());
    }
}
