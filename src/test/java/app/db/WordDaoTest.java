/*
 * Checks WordDao's folder tree and WordListManager.sort inside a Robolectric application. A
 * folder's contents are addressed by a path of folder timestamps between backslashes, so folder
 * Animales, dated 5 at root \, holds items at \5\, and its subfolder dated 9 holds items at \5\9\.
 * Moving or deleting a folder must therefore rewrite or remove every path that begins with its
 * own.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.search.model.EntryType;
import app.search.model.WordEntry;
import com.bravero.diccionario.WordListManager;

@RunWith(RobolectricTestRunner.class)
public class WordDaoTest {
    static final String FOLDER = EntryType.CARPETA.toString(), FAVOURITE = EntryType.FAVORITO.toString();
    WordDao dao;

    @Before
    public void setUp() {
        // The new WordListManager is not kept; the tests need only its constructor to have run
        // before dao.init.
        new WordListManager(RuntimeEnvironment.getApplication());
        dao = new WordDao();
        dao.init(RuntimeEnvironment.getApplication());
    }

    static WordEntry entry(String word, String folder, String type, long date) {
        WordEntry entry = new WordEntry();
        entry.word = word;
        entry.folder = folder;
        entry.type = type;
        entry.timestamp = date;
        return entry;
    }

    /**
     * Lists the folders before the favourites in the given folder, with % matching any word, so
     * each expected list names the folders first.
     */
    List<String> contents(String folder) {
        List<String> words = new ArrayList<>();
        for (WordEntry e : dao.listWords("%", folder, FOLDER)) words.add(e.word);
        for (WordEntry e : dao.listWords("%", folder, FAVOURITE)) words.add(e.word);
        return words;
    }

    /** Folder "Animales" (date 5) holding folder "Perros" (date 9) holding the favourite "perro". */
    WordEntry nestedFolders() {
        WordEntry animals = entry("Animales", "\\", FOLDER, 5);
        dao.insert(animals, FOLDER);
        dao.insert(entry("Perros", "\\5\\", FOLDER, 9), FOLDER);
        dao.insert(entry("perro", "\\5\\9\\", FAVOURITE, 11), FAVOURITE);
        return animals;
    }

    @Test
    public void movingAFolderMovesEverythingNestedInIt() {
        WordEntry animals = nestedFolders();
        dao.insert(entry("Zoo", "\\", FOLDER, 7), FOLDER);
        // Moving Animales into Zoo, dated 7, must prefix every nested path with \7, so \5\9\
        // becomes \7\5\9\ and perro moves with it.
        dao.moveToFolder(animals, "\\7\\");
        assertEquals(List.of("Zoo"), contents("\\"));
        assertEquals(List.of("Animales"), contents("\\7\\"));
        assertEquals(List.of("Perros"), contents("\\7\\5\\"));
        assertEquals(List.of("perro"), contents("\\7\\5\\9\\"));
    }

    @Test
    public void deletingAFolderDeletesWhatIsNestedButNotItsNeighbours() {
        WordEntry animals = nestedFolders();
        dao.insert(entry("gato", "\\5\\", FAVOURITE, 12), FAVOURITE);
        dao.insert(entry("casa", "\\", FAVOURITE, 13), FAVOURITE);
        // Casa5 is dated 50, so its contents sit at \50\, which shares the text \5 with the
        // deleted folder's path; mesa surviving shows that the match stops at the closing
        // backslash.
        dao.insert(entry("Casa5", "\\", FOLDER, 50), FOLDER);
        dao.insert(entry("mesa", "\\50\\", FAVOURITE, 51), FAVOURITE);
        dao.deleteFolder(animals);
        assertEquals(List.of("Animales", "Casa5", "casa"), contents("\\"));
        assertEquals(List.of(), contents("\\5\\"));
        assertEquals(List.of(), contents("\\5\\9\\"));
        assertEquals(List.of("mesa"), contents("\\50\\"));
    }

    @Test
    public void sameWordInTheSameFolderIsStoredOnce() {
        dao.insert(entry("perro", "\\", FAVOURITE, 1), FAVOURITE);
        dao.insert(entry("perro", "\\", FAVOURITE, 2), FAVOURITE);
        dao.insert(entry("perro", "\\5\\", FAVOURITE, 3), FAVOURITE);
        // The second perro at root adds no row, while the same word in \5\ is a separate row; % as
        // the folder matches both.
        assertEquals(1, dao.listWords("perro", "\\", FAVOURITE).size());
        assertEquals(2, dao.listWords("perro", "%", FAVOURITE).size());
    }

    @Test
    public void sortGroupsFoldersFirstAndOrdersByNameIgnoringAccentsOrByDate() {
        List<WordEntry> list = new ArrayList<>(List.of(entry("casa", "\\", FAVOURITE, 3), entry("Zoo", "\\", FOLDER, 4),
                entry("Árbol", "\\", FAVOURITE, 1), entry("barco", "\\", FAVOURITE, 2)));
        // Zoo is a folder, so it comes first in every order even though Z sorts last by name and
        // its date 4 is the newest; Árbol precedes barco by name.
        assertEquals("[Zoo, Árbol, barco, casa]", words(WordListManager.sort(list, true, "nombre")));
        assertEquals("[Zoo, casa, barco, Árbol]", words(WordListManager.sort(list, false, "NOMBRE")));
        assertEquals("[Zoo, Árbol, barco, casa]", words(WordListManager.sort(list, true, "fecha")));
        // By date the favourites run Árbol 1, barco 2, casa 3, so descending gives casa, barco,
        // Árbol behind the folder.
        assertEquals("[Zoo, casa, barco, Árbol]", words(WordListManager.sort(list, false, "fecha")));
    }

    static String words(List<WordEntry> list) {
        List<String> words = new ArrayList<>();
        for (WordEntry e : list) words.add(e.word);
        return words.toString();
    }
}
