/*
 * Drives the main activity's history and favourites tabs through Robolectric: searches, the star
 * button, option items, long-press dialogs and row buttons, then reads back what the list rows
 * show. Many results are checked twice, once on the live activity and again after restart, so the
 * assertions cover both the screen and what was saved. Dialog answers are given by clicking the
 * latest dialog Robolectric recorded, and settle follows each action before anything is asserted.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ScreenTest {

    /**
     * Builds each row view from the adapter and reads its txt_nombre text, so the result reflects
     * what a row displays rather than the adapter's items.
     */
    static List<String> rows(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            words.add(((TextView) row.findViewById(ViewIds.txt_nombre)).getText().toString());
        }
        return words;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Finishes the activity and starts a new one, so later assertions read what the new instance
     * loads rather than the old instance's lists.
     */
    static MainActivity restart(MainActivity activity) {
        activity.finish();
        return start();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        latestDialog().getButton(button).performClick();
        settle();
    }

    /**
     * Calls handleOptionItem with a RoboMenuItem that carries only the item id, without opening
     * any menu.
     */
    static void menu(MainActivity activity, int item) {
        activity.handleOptionItem(new RoboMenuItem(item));
        settle();
    }

    /**
     * Expects the latest dialog's view to be an EditText, fills it and confirms with the positive
     * button; any other view fails the cast.
     */
    static void type(String text) {
        ((EditText) shadowOf(latestDialog()).getView()).setText(text);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Saves the word shown as a favourite with the star button. */
    static void favourite(MainActivity activity, String word) {
        search(activity, word);
        activity.favoriteButton.performClick();
        settle();
    }

    @Test
    public void tabsSwitchAndEmptyListsSayTheyAreEmpty() {
        MainActivity activity = start();
        // The second tab shows header lyCabecera1 and hides the main pane; with nothing searched
        // yet, its empty view is visible.
        activity.findViewById(ViewIds.tab2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lyCabecera1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.lyprincipal).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_view).getVisibility());
        // The third tab shows its own header and empty_view_fav, and the first tab brings the main
        // pane back.
        activity.findViewById(ViewIds.tab3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lyCabecera2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_view_fav).getVisibility());
        activity.findViewById(ViewIds.tab1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.lyprincipal).getVisibility());
    }

    @Test
    public void historyListsEachWordOnceWithItsDateAndRemovesRows() {
        MainActivity activity = start();
        search(activity, "perro");
        search(activity, "casa");
        search(activity, "perro");
        // The repeated perro adds no second row and does not move ahead of casa; with the newest
        // first, casa leads.
        assertEquals(List.of("casa", "perro"), rows(activity.historyList));
        assertEquals(View.GONE, row(activity.historyList, 0).findViewById(ViewIds.txt_fecha_consultado).getVisibility());
        ((android.widget.CheckBox) activity.findViewById(ViewIds.checkShowDate)).setChecked(true);
        // Dates stay hidden until the checkShowDate box is ticked.
        TextView date = row(activity.historyList, 0).findViewById(ViewIds.txt_fecha_consultado);
        assertEquals(View.VISIBLE, date.getVisibility());
        // The shown date must be a four-digit year, month and day separated by slashes, then hours
        // and minutes joined by a colon.
        assertTrue(date.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        // Clicking the row's remove button removes casa at once, with no settle or dialog answer
        // needed before the check.
        row(activity.historyList, 0).findViewById(ViewIds.remove).performClick();
        assertEquals(List.of("perro"), rows(activity.historyList));
        activity = restart(activity);
        assertEquals(List.of("perro"), rows(activity.historyList));
    }

    @Test
    public void clearingHistoryAsksFirst() {
        MainActivity activity = start();
        search(activity, "perro");
        activity.findViewById(ViewIds.img_clearhist).performClick();
        // Cancelling the confirmation keeps the history; only the positive answer clears it, and
        // the clearing outlasts a restart.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, activity.historyList.getAdapter().getCount());
        activity.findViewById(ViewIds.img_clearhist).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, activity.historyList.getAdapter().getCount());
        assertEquals(0, restart(activity).historyList.getAdapter().getCount());
    }

    @Test
    public void historySortIsKeptAcrossRestarts() {
        MainActivity activity = start();
        search(activity, "gato");
        search(activity, "amor");
        search(activity, "perro");
        // By default the newest search comes first: gato, amor and perro were searched in that
        // order.
        assertEquals(List.of("perro", "amor", "gato"), rows(activity.historyList));
        menu(activity, ViewIds.MnuOrderHist);
        // Option 0 of the sort dialog orders A to Z, and the choice still holds after a restart,
        // so it is stored.
        shadowOf(latestDialog()).clickOnItem(0);
        settle();
        assertEquals(List.of("amor", "gato", "perro"), rows(activity.historyList));
        activity = restart(activity);
        assertEquals(List.of("amor", "gato", "perro"), rows(activity.historyList));
        menu(activity, ViewIds.MnuOrderHist);
        // Option 2 gives gato, amor, perro, the order of the searches, that is, oldest first.
        shadowOf(latestDialog()).clickOnItem(2);
        settle();
        assertEquals(List.of("gato", "amor", "perro"), rows(activity.historyList));
    }

    @Test
    public void tappingAHistoryRowShowsItsDefinition() {
        MainActivity activity = start();
        search(activity, "perro");
        search(activity, "casa");
        // lastDefinition is cleared so that waitFor can tell when the tapped row's definition has
        // been set.
        activity.lastDefinition = null;
        // Row 1 is perro, since casa, searched later, is at row 0.
        shadowOf(activity.historyList).performItemClick(1);
        waitFor(() -> activity.lastDefinition != null);
        assertTrue(definition(activity).contains("Mamífero doméstico"));
    }

    @Test
    public void favouritesLiveInFoldersWithNotesAndSurviveRestarts() {
        MainActivity activity = start();
        favourite(activity, "perro");
        favourite(activity, "gato");
        // A saved favourite switches the star to its on drawable.
        assertEquals(app.resids.DrawableIds.btn_star_big_on, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
        menu(activity, ViewIds.MnuNewFolderFav);
        type("Animales");
        // The new folder is listed before the favourites.
        assertEquals(List.of("Animales", "gato", "perro"), rows(activity.favoritesList));

        // move "perro" into Animales
        activity.favoritesList.getOnItemLongClickListener().onItemLongClick(activity.favoritesList, null, 2, 2);
        // Row 2 is perro; the first option of its long-press dialog, then the second choice of the
        // next dialog, moves it into Animales, as the rows that follow confirm.
        shadowOf(latestDialog()).clickOnItem(0);
        settle();
        shadowOf(latestDialog()).clickOnItem(1);
        settle();
        assertEquals(List.of("Animales", "gato"), rows(activity.favoritesList));

        // a note on "gato"
        activity.favoritesList.getOnItemLongClickListener().onItemLongClick(activity.favoritesList, null, 1, 1);
        // The second option of gato's long-press dialog asks for a note, which is typed into the
        // dialog that follows.
        shadowOf(latestDialog()).clickOnItem(1);
        settle();
        type("mi gata");

        // open Animales, make a folder inside, go back
        shadowOf(activity.favoritesList).performItemClick(0);
        // Inside a folder the header shows the folder's name and the back arrow appears; only
        // perro, moved there earlier, is listed.
        assertEquals("Animales", ((TextView) activity.findViewById(ViewIds.txt_header)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.img_back).getVisibility());
        assertEquals(List.of("perro"), rows(activity.favoritesList));
        menu(activity, ViewIds.MnuNewFolderFav);
        type("Perros");
        // A folder made while inside Animales is created there, again listed ahead of the
        // favourite.
        assertEquals(List.of("Perros", "perro"), rows(activity.favoritesList));
        activity.findViewById(ViewIds.img_back).performClick();
        assertEquals(View.GONE, activity.findViewById(ViewIds.img_back).getVisibility());

        activity = restart(activity);
        assertEquals(List.of("Animales", "gato"), rows(activity.favoritesList));
        // The note typed for gato is shown in the row's txt_nota after the restart.
        assertEquals("mi gata", ((TextView) row(activity.favoritesList, 1).findViewById(ViewIds.txt_nota)).getText().toString());
        shadowOf(activity.favoritesList).performItemClick(0);
        // Reopening Animales after the restart still shows the nested folder Perros with perro, so
        // the nesting was stored.
        assertEquals(List.of("Perros", "perro"), rows(activity.favoritesList));
    }

    @Test
    public void removingAFolderRemovesItsContents() {
        MainActivity activity = start();
        menu(activity, ViewIds.MnuNewFolderFav);
        type("Animales");
        shadowOf(activity.favoritesList).performItemClick(0);
        // Starring perro while Animales is open saves it inside that folder, which is why the root
        // then lists only Animales and gato.
        favourite(activity, "perro");
        activity.findViewById(ViewIds.img_back).performClick();
        favourite(activity, "gato");
        assertEquals(List.of("Animales", "gato"), rows(activity.favoritesList));
        row(activity.favoritesList, 0).findViewById(ViewIds.remove).performClick();
        assertEquals(List.of("gato"), rows(activity.favoritesList));
        assertEquals(List.of("gato"), rows(restart(activity).favoritesList));
        // Asking the store directly for all favourites and folders with % finds only one entry, so
        // perro inside the folder was deleted too, not just left out of the list.
        assertTrue(activity.wordStore.loadFavoritesAndFolders(activity, "%", false, null).size() == 1);
    }

    @Test
    public void resetAsksThenRemovesAllFavourites() {
        MainActivity activity = start();
        favourite(activity, "perro");
        // MnuOpc8 asks first; the negative answer leaves the favourite, the positive one removes
        // every favourite, and a restart shows none.
        menu(activity, ViewIds.MnuOpc8);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, activity.favoritesList.getAdapter().getCount());
        menu(activity, ViewIds.MnuOpc8);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, activity.favoritesList.getAdapter().getCount());
        assertEquals(0, restart(activity).favoritesList.getAdapter().getCount());
    }

    @Test
    public void favouritesSortByNameOrDateWithFoldersFirst() {
        MainActivity activity = start();
        favourite(activity, "perro");
        favourite(activity, "amor");
        menu(activity, ViewIds.MnuNewFolderFav);
        type("Zoo");
        assertEquals(List.of("Zoo", "amor", "perro"), rows(activity.favoritesList));
        menu(activity, ViewIds.MnuOrderFavs);
        // Whatever sort option is chosen, the folder Zoo stays on top; options 0 and 3 both give
        // amor before perro here, and option 2 reverses them.
        shadowOf(latestDialog()).clickOnItem(0);
        settle();
        assertEquals(List.of("Zoo", "amor", "perro"), rows(activity.favoritesList));
        menu(activity, ViewIds.MnuOrderFavs);
        shadowOf(latestDialog()).clickOnItem(3);
        settle();
        assertEquals(List.of("Zoo", "amor", "perro"), rows(activity.favoritesList));
        menu(activity, ViewIds.MnuOrderFavs);
        shadowOf(latestDialog()).clickOnItem(2);
        settle();
        // The last order is checked only on the restarted activity, so the favourites' sort choice
        // must be stored too.
        assertEquals(List.of("Zoo", "perro", "amor"), rows(restart(activity).favoritesList));
    }

    @Test
    public void highlightMarksFavouriteAndHistoryWordsAtOnceButNoFolder() {
        MainActivity activity = start();
        favourite(activity, "animal");
        menu(activity, ViewIds.MnuNewFolderFav);
        type("Doméstico");
        search(activity, "gato");
        search(activity, "cat");
        // No highlighting is on yet, so the shown definition has no background spans.
        assertEquals(0, marks(activity).size());
        // lastDefinition is cleared before a checkbox change, and waiting for a new value shows
        // that the definition was redrawn with the new highlighting.
        activity.lastDefinition = null;
        ((android.widget.CheckBox) activity.findViewById(ViewIds.checkHighFavs)).setChecked(true);
        waitFor(() -> activity.lastDefinition != null);
        // Only the favourite animal is marked; the folder Doméstico, though stored among the
        // favourites, is not.
        assertEquals(List.of("animal"), marks(activity));
        ((android.widget.CheckBox) activity.findViewById(ViewIds.checkHighFavs)).setChecked(false);
        activity.lastDefinition = null;
        ((android.widget.CheckBox) activity.findViewById(ViewIds.checkHighHist)).setChecked(true);
        waitFor(() -> activity.lastDefinition != null);
        // animal stays marked with the favourites box unticked because favourite searched it,
        // which put it in the history as well.
        assertEquals(List.of("animal", "cat", "gato"), marks(activity));
    }

    /**
     * Collects the text under every BackgroundColorSpan, lowercased and sorted, so the check
     * ignores the case and order the words have in the definition.
     */
    static List<String> marks(MainActivity activity) {
        android.text.Spanned text = (android.text.Spanned) activity.definitionView.getText();
        List<String> marked = new ArrayList<>();
        for (android.text.style.BackgroundColorSpan span : text.getSpans(0, text.length(), android.text.style.BackgroundColorSpan.class)) {
            marked.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().toLowerCase());
        }
        java.util.Collections.sort(marked);
        return marked;
    }

    @Test
    public void oldPreferenceListsAreMergedOnTheFirstStartOnly() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the old lists synchronously, so they are in place before the activity
        // starts.
        app.getSharedPreferences("DICCIONARIO", Context.MODE_PRIVATE).edit()
                .putString("HISTORIAL", "casa,perro").putString("casa", "<b>casa</b>").putString("perro", "<b>perro</b>")
                .putString("FAVORITOS", "perro").commit();
        MainActivity activity = start();
        // The comma-separated HISTORIAL value casa,perro is listed as perro, casa, and FAVORITOS
        // gives the one favourite.
        assertEquals(List.of("perro", "casa"), rows(activity.historyList));
        assertEquals(List.of("perro"), rows(activity.favoritesList));
        row(activity.historyList, 0).findViewById(ViewIds.remove).performClick();
        menu(activity, ViewIds.MnuOpc8);
        answer(DialogInterface.BUTTON_POSITIVE);
        activity = restart(activity);
        // After perro is removed from the history and the favourites are reset, a restart does not
        // bring them back, so the old preference lists are merged only once.
        assertEquals(List.of("casa"), rows(activity.historyList));
        assertEquals(0, activity.favoritesList.getAdapter().getCount());
    }
}
