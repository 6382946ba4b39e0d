/*
 * Tests BLogicaBuscar directly, with no screen, covering exact and variant lookups, the first-byte
 * index, an entry that spans blocks, misses, prefix suggestions, random draws and abbreviations.
 * setUp makes AsyncTask work run inline and records what the two listeners receive. search and
 * suggestions start the work and idle the main looper before reading the result. dictionaryWords
 * reads the sample source tools/diccionario.txt as the reference list of words.
 */
package com.bravero.diccionario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.search.model.Callback;
import app.search.model.WordEntry;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BLogicaBuscarTest {
    BLogicaBuscar logic;
    /**
     * The word listener fills found, and the definition listener fills missing. A hit adds one
     * entry to found, while a miss adds the searched word to missing.
     */
    final List<String> found = new ArrayList<>(), missing = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        logic = new BLogicaBuscar(RuntimeEnvironment.getApplication(), false);
        logic.setWordListener(record(found));
        logic.setDefinitionListener(record(missing));
    }

    static Callback record(final List<String> into) {
        // Each callback casts its argument to String and appends it to its list.
        return result -> {
            into.add((String) result);
            return null;
        };
    }

    /** The words of the sample dictionary's source. */
    public static List<String> dictionaryWords() throws Exception {
        List<String> words = new ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("tools/diccionario.txt"))) {
            // The word is the text before the first '|' on each line. split takes a regex, so the
            // pipe is escaped.
            words.add(line.split("\\|")[0]);
        }
        return words;
    }

    WordEntry search(String word) {
        // The null second argument means no entry is supplied beforehand. Idling runs the posted
        // listener calls before currentDefinition is read.
        logic.searchWord(word, null);
        shadowOf(Looper.getMainLooper()).idle();
        return logic.currentDefinition;
    }

    List<String> suggestions(String prefix) throws Exception {
        logic.suggestionAdapter.getFilter().filter(prefix);
        shadowOf(Looper.getMainLooper()).idle();
        Cursor cursor = logic.suggestionAdapter.getCursor();
        List<String> words = new ArrayList<>();
        // Column 1 of the suggestion cursor holds the word. moveToNext from the start position
        // visits every row.
        while (cursor.moveToNext()) {
            words.add(cursor.getString(1));
        }
        return words;
    }

    @Test
    public void exactWordGivesItsFormattedDefinitionWithSynonyms() {
        // formatDefinition turns the raw lookup into HTML. With the header on, the text starts
        // with <h1>amigo</h1> and no longer contains the <title> tag that raw lookups carry.
        WordEntry entry = logic.formatDefinition(search("amigo"));
        assertEquals("amigo", entry.word);
        String html = entry.getDefinition();
        assertTrue(html, html.startsWith("<h1>amigo</h1>"));
        assertFalse(html.contains("<title>"));
        assertTrue(html.contains("<li>\n•\t\tEs mi amigo"));
        assertTrue(html.contains("<b>Sin&oacute;nimos:</b> amigo, compañero"));
        assertTrue(html.contains("<b> Ant&oacute;nimos: </b> enemigo"));
        // getShare keeps only the first sense, so text from a later sense must not appear in it.
        assertFalse("the short version keeps only the first sense", entry.getShare().contains("Un amigo de verdad"));
        assertEquals(1, found.size());
    }

    @Test
    public void headerFollowsShowHeader() {
        logic.showHeader = false;
        assertFalse(logic.formatDefinition(search("casa")).getDefinition().contains("<h1>"));
    }

    @Test
    public void variantsFindPluralFeminineAndUnaccentedForms() {
        // Each form resolves to its base entry: gatos to gato, amigas to amigo, meses to mes,
        // cancion to canción and nino to niño.
        assertTrue(search("gatos").getDefinition().contains("<title>gato</title>"));
        assertTrue(search("amigas").getDefinition().contains("<title>amigo</title>"));
        assertTrue(search("meses").getDefinition().contains("<title>mes</title>"));
        assertTrue(search("cancion").getDefinition().contains("<title>canción</title>"));
        assertTrue(search("nino").getDefinition().contains("<title>niño</title>"));
    }

    @Test
    public void shippedFirstByteIndexNarrowsLookupsToTheRightRange() {
        // Runs the lookups with the shipped index loaded. Accented and unaccented forms of árbol
        // must both resolve, and zebra, which is not in the sample dictionary, gives null.
        logic.loadIndex();
        assertTrue(search("árbol").getDefinition().contains("<title>árbol</title>"));
        assertTrue(search("arbol").getDefinition().contains("<title>árbol</title>"));
        assertTrue(search("apple").getDefinition().contains("<title>apple</title>"));
        assertTrue(search("water").getDefinition().contains("<title>water</title>"));
        assertNull(search("zebra"));
    }

    @Test
    public void entryAcrossBlocksComesBackWhole() {
        String html = search("water").getDefinition();
        assertTrue(html.startsWith("<title>water</title>"));
        // Text from both sides of the block boundary must be present, so the entry comes back
        // whole.
        assertTrue(html.contains("libraré yo.<li>Like a fish"));
        assertTrue(html.contains("por el viento o el humo."));
    }

    @Test
    public void missingWordEndsInTheDefinitionListener() {
        assertNull(search("xyzzy"));
        assertEquals(List.of("xyzzy"), missing);
        assertTrue(found.isEmpty());
    }

    @Test
    public void prefixListsTheWordsThatStartWithIt() throws Exception {
        assertEquals(List.of("amigo", "amor"), suggestions("am"));
        // An empty prefix lists all five sample words in order, and a prefix that matches nothing
        // gives an empty list.
        assertEquals(List.of("agua", "amigo", "amor", "animal", "apple"), suggestions(""));
        assertTrue(suggestions("qq").isEmpty());
    }

    @Test
    public void everyRandomDrawIsAWholeEntryWithItsOwnDefinition() throws Exception {
        List<String> words = dictionaryWords();
        // Every one of 300 draws must name a word from the source list. A drawn entry passed back
        // to searchWord must then give its own definition.
        for (int i = 0; i < 300; i++) {
            WordEntry random = logic.randomWordDefinition();
            assertTrue(random.word, words.contains(random.word));
        }
        WordEntry random = logic.randomWordDefinition();
        logic.searchWord(random.word, random);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logic.currentDefinition.getDefinition().contains("<title>" + random.word + "</title>"));
    }

    @Test
    public void shortcutGivesTheAbbreviationsMeaning() {
        // The abbreviation comes back with its dot, alongside its meaning. A word that is not an
        // abbreviation gives null.
        assertArrayEquals(new String[] { "adj.", "adjetivo" }, logic.findShortcut(RuntimeEnvironment.getApplication(), "adj"));
        assertNull(logic.findShortcut(RuntimeEnvironment.getApplication(), "casa"));
    }
}
