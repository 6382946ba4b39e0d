/*
 * Checks that display settings (night theme, title, date and highlight boxes, text size) take
 * effect at once and survive a restart of the screen, and that backups of history and favourites
 * come back intact. fill builds a fixed set of lists, snapshot renders them as a sorted string,
 * and clear empties both lists through the UI. exportBackup and importBackup press the export or
 * import button and answer its dialog: the neutral button uses the internal copy and the positive
 * button uses external storage. grant and the Dexter activity control the storage-permission path.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.model.WordEntry;
import com.bravero.utilidades.Colors;

@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest extends ScreenTest {

    static boolean checked(MainActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    static void check(MainActivity activity, int id, boolean on) {
        ((CheckBox) activity.findViewById(id)).setChecked(on);
        // Settles so that whatever the checkbox change posts runs before the next step.
        settle();
    }

    @Test
    public void nightThemeIsAppliedAndKept() {
        MainActivity activity = start();
        search(activity, "casa");
        activity.findViewById(ViewIds.btnDayNigth).performClick();
        settle();
        // The first click switches to dark. The background setting becomes darkColor, and the
        // definition text takes lightColor, which is compared after parsing because
        // getCurrentTextColor returns an int.
        assertEquals(Colors.darkColor, MainActivity.appSettings.backgroundColor);
        assertEquals(Color.parseColor(Colors.lightColor), activity.definitionView.getCurrentTextColor());
        activity.finish();
        // A new activity started after finish shows whether the choice was saved. The button now
        // offers tema_claro, and clicking it returns the background to whiteColor.
        activity = start();
        assertEquals(Color.parseColor(Colors.lightColor), activity.definitionView.getCurrentTextColor());
        assertEquals(activity.getString(StringIds.tema_claro), ((TextView) activity.findViewById(ViewIds.btnDayNigth)).getText().toString());
        activity.findViewById(ViewIds.btnDayNigth).performClick();
        settle();
        assertEquals(Colors.whiteColor, MainActivity.appSettings.backgroundColor);
    }

    @Test
    public void titleSettingShowsAtOnceAndIsKept() {
        MainActivity activity = start();
        search(activity, "casa");
        assertTrue(definition(activity).startsWith("casa"));
        // Unchecking the title box redraws the current definition without a new search.
        // lastDefinition is therefore cleared so that waitFor can see the redraw, after which the
        // text starts with the sense and not with the headword.
        activity.lastDefinition = null;
        check(activity, ViewIds.checkTittle, false);
        waitFor(() -> activity.lastDefinition != null);
        assertTrue(definition(activity).startsWith("f. Edificio"));
        activity.finish();
        MainActivity again = start();
        assertFalse(checked(again, ViewIds.checkTittle));
        search(again, "perro");
        assertTrue(definition(again).startsWith("m. Mamífero"));
    }

    @Test
    public void dateAndHighlightSettingsAreKept() {
        MainActivity activity = start();
        check(activity, ViewIds.checkShowDate, true);
        check(activity, ViewIds.checkHighFavs, true);
        check(activity, ViewIds.checkHighHist, true);
        activity.finish();
        activity = start();
        assertTrue(checked(activity, ViewIds.checkShowDate) && activity.showDate);
        assertTrue(checked(activity, ViewIds.checkHighFavs) && activity.highlightFavs);
        assertTrue(checked(activity, ViewIds.checkHighHist) && activity.highlightHistory);
    }

    @Test
    public void textSizeIsAppliedAndKept() {
        MainActivity activity = start();
        ((SeekBar) activity.findViewById(ViewIds.seekBarLetra)).setProgress(10);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, activity.getResources().getDisplayMetrics());
        assertEquals(size, activity.definitionView.getTextSize(), 0.01);
        activity.finish();
        activity = start();
        assertEquals(10, ((SeekBar) activity.findViewById(ViewIds.seekBarLetra)).getProgress());
        assertEquals(size, activity.definitionView.getTextSize(), 0.01);
    }

    /** Several history words, two folders (one in the other) and a note. */
    static void fill(MainActivity activity) {
        // Two searches put perro and casa in history. The favourite call adds gato, then the
        // Animales folder is created and opened as the first row of the list.
        search(activity, "perro");
        search(activity, "casa");
        ListsTest.favourite(activity, "gato");
        ListsTest.menu(activity, ViewIds.MnuNewFolderFav);
        ListsTest.type("Animales");
        shadowOf(activity.favoritesList).performItemClick(0);
        // Perros is created inside Animales and perro is favourited there. After going back, the
        // second top-level row is long-clicked and the dialog's second item is picked; its text
        // prompt receives the note "mi gata".
        ListsTest.menu(activity, ViewIds.MnuNewFolderFav);
        ListsTest.type("Perros");
        ListsTest.favourite(activity, "perro");
        activity.findViewById(ViewIds.img_back).performClick();
        activity.favoritesList.getOnItemLongClickListener().onItemLongClick(activity.favoritesList, null, 1, 1);
        shadowOf(ListsTest.latestDialog()).clickOnItem(1);
        settle();
        ListsTest.type("mi gata");
    }

    static String snapshot(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        // Collects history words, then every favourites-and-folders row with its type, folder,
        // timestamp and note. Sorting makes the comparison ignore order but not field values, so
        // an import must bring back timestamps exactly.
        for (WordEntry e : activity.wordStore.loadHistoryWords(activity, false, null)) {
            rows.add("history " + e.word);
        }
        for (WordEntry e : activity.wordStore.loadFavoritesAndFolders(activity, "%", false, null)) {
            rows.add(e.type + " " + e.word + " " + e.folder + " " + e.timestamp + " " + e.note);
        }
        Collections.sort(rows);
        return rows.toString();
    }

    static void clear(MainActivity activity) {
        // Clears history and confirms, then uses the MnuOpc8 menu item and confirms again. Both
        // lists must then be empty.
        activity.findViewById(ViewIds.img_clearhist).performClick();
        ListsTest.answer(DialogInterface.BUTTON_POSITIVE);
        ListsTest.menu(activity, ViewIds.MnuOpc8);
        ListsTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", snapshot(activity));
    }

    static void grant() {
        // With the permission already granted, export and import skip the permission request.
        // deniedPermissionChangesNothing does not call this, so it gets the request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void exportBackup(MainActivity activity, int button) {
        activity.findViewById(ViewIds.btnExportarData).performClick();
        ListsTest.answer(button);
    }

    static void importBackup(MainActivity activity, int button) {
        activity.findViewById(ViewIds.btnImportarData).performClick();
        ListsTest.answer(button);
    }

    static File internal(Activity activity) {
        // Location that the internal export writes to and the internal import reads from.
        return new File(activity.getApplicationInfo().dataDir, "backupDic.bak");
    }

    @Test
    public void exportToInternalThenImportGivesTheSameLists() {
        grant();
        MainActivity activity = start();
        fill(activity);
        String before = snapshot(activity);
        exportBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(StringIds.msgBackupSuccess), ShadowToast.getTextOfLatestToast());
        // After a successful internal export, the screen starts a chooser whose inner intent
        // shares the file through the provider's content URI.
        Intent offered = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.bravero.diccenglish.provider/image/backupDic.bak", offered.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        clear(activity);
        // The restarted activity must still show empty lists, so the import alone accounts for
        // what comes back.
        activity = ListsTest.restart(activity);
        assertEquals("[]", snapshot(activity));
        importBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(StringIds.msgRestoreSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(before, snapshot(activity));
        // Three history rows and two top-level favourites rows are expected after the restore.
        assertEquals(3, activity.historyList.getAdapter().getCount());
        assertEquals(2, activity.favoritesList.getAdapter().getCount());
    }

    /** "Externa" opens the file picker, as the import dialog's positive button does. */
    static void importPicked(MainActivity activity, File picked) {
        importBackup(activity, DialogInterface.BUTTON_POSITIVE);
        // The positive button starts ACTION_OPEN_DOCUMENT for a result. receiveResult answers it
        // with a file URI, as a picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
    }

    @Test
    public void internalImportTakesTheInternalCopyAndAPickedFileItsOwnContent() throws Exception {
        grant();
        MainActivity activity = start();
        fill(activity);
        // The positive export writes the older state to external storage. Then amor is searched,
        // and the neutral export writes the newer state to the internal file.
        exportBackup(activity, DialogInterface.BUTTON_POSITIVE);
        String older = snapshot(activity);
        search(activity, "amor");
        exportBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        String newer = snapshot(activity);
        clear(activity);
        importBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(newer, snapshot(activity));
        clear(activity);
        // The picked file is the external copy, so the older state comes back.
        importPicked(activity, new File(activity.getExternalFilesDir(null), "backupDic.bak"));
        assertEquals(older, snapshot(activity));
        clear(activity);
        File text = File.createTempFile("notes", ".txt");
        Files.writeString(text.toPath(), "Notes, not a backup of the dictionary's lists.");
        importPicked(activity, text);
        assertEquals(activity.getString(StringIds.msgBackupNotFound), ShadowToast.getTextOfLatestToast());
        importBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        // The internal import now gives the older state, although the internal file was last
        // exported with the newer one. So importing the picked backup replaced the internal copy,
        // and the rejected text file did not.
        assertEquals(older, snapshot(activity));
    }

    @Test
    public void importWithoutABackupSaysSo() {
        grant();
        MainActivity activity = start();
        importBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(StringIds.msgBackupNotFound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionChangesNothing() {
        MainActivity activity = start();
        search(activity, "perro");
        exportBackup(activity, DialogInterface.BUTTON_NEUTRAL);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Builds the Dexter activity that the export started and answers its request with -1, a
        // denied result. The activity is then torn down, so that the denial reaches the screen.
        org.robolectric.android.controller.ActivityController<com.karumi.dexter.DexterActivity> dexter =
                Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, request).setup();
        dexter.get().onRequestPermissionsResult(42, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, new int[] { -1 });
        dexter.pause().stop().destroy();
        settle();
        TextView message = ListsTest.latestDialog().findViewById(android.R.id.message);
        // The denial shows as a dialog message. No internal file is written, and history still
        // holds only perro.
        assertEquals(activity.getString(StringIds.msgBackupDenied), message.getText().toString());
        assertFalse(internal(activity).exists());
        assertEquals("[history perro]", snapshot(activity));
    }
}
