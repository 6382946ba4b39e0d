/*
 * Checks the backup file round trip. writeBackup stores JSON; readHistory and readFavorites parse
 * it into WordEntry lists and fill in missing fields; WordListManager's loadHistory and
 * loadFavorites merge those lists into its store.
 */
package com.bravero.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.search.model.EntryType;
import app.search.model.WordEntry;
import com.bravero.diccionario.WordListManager;

@RunWith(RobolectricTestRunner.class)
public class DictionaryBackupTest {
    final Context context = RuntimeEnvironment.getApplication();
    final DictionaryBackup backup = new DictionaryBackup();

    void write(String json) {
        backup.writeBackup(context, json, false);
    }

    @Test
    public void missingFieldsAreFilledIn() throws Exception {
        // The entries give only word, and one gives nota, so every other field checked below comes
        // from defaults.
        write("{\"hist\":[{\"word\":\"casa\"},{\"word\":\"perro\"}],\"fav\":[{\"word\":\"gato\",\"nota\":\"mía\"}]}");
        List<WordEntry> history = backup.readHistory(context);
        assertEquals(EntryType.HISTORIAL.toString(), history.get(0).type);
        assertEquals("\\", history.get(0).folder);
        // Missing times become positive and differ between entries, so two history rows never
        // share one.
        assertTrue(history.get(0).timestamp > 0);
        assertNotEquals(history.get(0).timestamp, history.get(1).timestamp);
        WordEntry favourite = backup.readFavorites(context).get(0);
        assertEquals(EntryType.FAVORITO.toString(), favourite.type);
        assertEquals("mía", favourite.note);
        // A missing definition reads as an empty string, not null.
        assertEquals("", favourite.getDefinition());
    }

    @Test
    public void missingOrShortFileGivesNothing() throws Exception {
        assertNull(backup.readBackup(context, false));
        assertNull(backup.readHistory(context));
        // backupDic.bak in the data folder is the file that readBackup reads; a file of only 20
        // bytes must give null, just like no file at all.
        try (FileOutputStream out = new FileOutputStream(new File(context.getApplicationInfo().dataDir, "backupDic.bak"))) {
            out.write(new byte[20]);
        }
        assertNull(backup.readBackup(context, false));
        assertNull(backup.readFavorites(context));
    }

    @Test
    public void mergingTheSameBackupTwiceAddsNoDuplicates() {
        write("{\"hist\":[{\"word\":\"casa\",\"horabusqueda\":5}],\"fav\":[{\"word\":\"gato\",\"horabusqueda\":6},"
                + "{\"word\":\"Animales\",\"tipo\":\"CAR\",\"horabusqueda\":7},{\"word\":\"perro\",\"carpeta\":\"\\\\7\\\\\",\"horabusqueda\":8}]}");
        WordListManager store = new WordListManager(context);
        // Loading twice must not add anything the second time, so the counts stay at 1 history row
        // and 3 favourite rows.
        for (int i = 0; i < 2; i++) {
            store.loadHistory(context);
            store.loadFavorites(context);
        }
        assertEquals(1, store.loadHistoryWords(context, false, null).size());
        // "%" counts gato, the folder entry itself and perro inside it.
        assertEquals(3, store.loadFavoritesAndFolders(context, "%", false, null).size());
        assertEquals("perro", store.loadFavoritesAndFolders(context, "\\7\\", false, null).get(0).word);
    }
}
