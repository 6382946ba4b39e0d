/*
 * Runs the app's online lookups, word reports and not-found queries against a separate Java
 * process started from stubs/service/OnlineService.java on a free local port. Before each test,
 * startService points the SERVIDOR preference at that port and blocks until the port accepts
 * connections; stopService kills the process afterwards. Two tests call stopService themselves
 * before starting the screen, to see what it shows when no server answers. The record helper reads
 * the service's /registro page, so the assertions check which requests actually reached the
 * service, and in what order, as newline-separated lines.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resids.StringIds;
import app.resids.ViewIds;
import com.bravero.diccionario.AppSettings;
import com.bravero.utilidades.AppUtils;

/** Online lookups, reports and not-found queries against the stand-in service of stubs/service, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends ScreenTest {
    Process service;
    int port;

    @Before
    public void startService() throws Exception {
        // This must win over ScreenTest's @Before, which turns online search off. JUnit 4 runs
        // superclass @Before methods first, so this assignment comes later and holds.
        AppSettings.onlineSearch = true;
        // Binding port 0 makes the OS pick a free port. The socket is closed at once, so that the
        // service can bind the same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AppUtils.putPref(RuntimeEnvironment.getApplication(), "SERVIDOR", "http://127.0.0.1:" + port);
        // Uses the test's own JVM and single-file source launch, so the service needs no separate
        // build step. inheritIO sends the service's output to the test console.
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/service/OnlineService.java", String.valueOf(port))
                .inheritIO().start();
        // Tries to connect up to 300 times, 50 ms apart, which is about 15 seconds. The first
        // connection that succeeds returns from the method, so the AssertionError is reached only
        // if the port never opens.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("the online service did not start");
    }

    @After
    public void stopService() throws Exception {
        service.destroy();
        // Waiting for the process to end makes sure it is gone before the next test starts its own
        // service.
        service.waitFor();
    }

    String record() throws Exception {
        // Returns the service's whole log body, decoded as UTF-8, for comparison as a single
        // string.
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/registro").openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void wordsTheServiceKnowsAreShownAndKeptInHistory() throws Exception {
        MainActivity activity = start();
        search(activity, "selfie");
        assertTrue(definition(activity), definition(activity).contains("Autorretrato hecho con la cámara"));
        search(activity, "tuit");
        assertTrue(definition(activity).contains("red social de mensajes breves"));
        // History lists the newest search first, so searching selfie and then tuit gives [tuit,
        // selfie]. The log shows the two queries in the order they were sent.
        assertEquals("[tuit, selfie]", words(activity));
        assertEquals("consulta selfie\nconsulta tuit", record());
    }

    static String words(MainActivity activity) {
        java.util.List<String> words = new java.util.ArrayList<>();
        // Copies the words in listHistory's own order; List.toString then renders them as "[a,
        // b]".
        for (app.search.model.WordEntry e : activity.wordStore.listHistory) words.add(e.word);
        return words.toString();
    }

    @Test
    public void capitalisedTextFromAnotherAppIsSearchedAsTheButtonSearchesIt() {
        // "Tuit" arrives capitalised as the PROCESS_TEXT extra. The test expects the same
        // definition that a search for "tuit" gives.
        MainActivity activity = start(new android.content.Intent().putExtra("PROCESS_TEXT", "Tuit"));
        waitFor(() -> definition(activity).contains("red social de mensajes breves"));
        assertTrue(definition(activity), definition(activity).contains("red social de mensajes breves"));
    }

    @Test
    public void wordTheServiceDoesNotKnowShowsNotFound() {
        MainActivity activity = start();
        search(activity, "xyzzy");
        // waitFor returns without failing once its tries run out, so it is the assertEquals that
        // fails the test if the message never appears.
        waitFor(() -> definition(activity).contains(activity.getString(StringIds.txtNotFoundDef)));
        assertEquals(activity.getString(StringIds.txtNotFoundDef), definition(activity).trim());
        // A word the service does not know is not added to history.
        assertTrue(activity.wordStore.listHistory.isEmpty());
    }

    @Test
    public void serviceDownShowsNotFound() throws Exception {
        // Kills the service before the screen starts, so the lookup's connection is refused and
        // the screen must fall back to the not-found text.
        stopService();
        MainActivity activity = start();
        search(activity, "selfie");
        waitFor(() -> definition(activity).contains(activity.getString(StringIds.txtNotFoundDef)));
        assertEquals(activity.getString(StringIds.txtNotFoundDef), definition(activity).trim());
    }

    @Test
    public void reportIsRecordedAndThanked() throws Exception {
        MainActivity activity = start();
        search(activity, "casa");
        activity.findViewById(ViewIds.txtReportWord).performClick();
        ListsTest.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.getString(StringIds.strThanksReport).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(StringIds.strThanksReport), ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.List.of("casa"), activity.reportedWords);
        assertFalse(activity.reportPending);
        // The log holds only the report line, so the earlier search for casa sent no request to
        // the service.
        assertEquals("reporte casa", record());
    }

    @Test
    public void failedReportClearsThePendingFlag() throws Exception {
        stopService();
        MainActivity activity = start();
        search(activity, "casa");
        // Calls reportWord directly, skipping the confirmation dialog that the report button
        // opens.
        activity.reportWord("casa");
        // The flag may already be cleared here, as the refused request can end at once; the
        // report's start shows in its message.
        assertEquals(activity.getString(StringIds.strReporting), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !activity.reportPending);
        assertFalse(activity.reportPending);
        assertTrue(activity.reportedWords.isEmpty());
    }

    @Test
    public void notFoundQueryThanksWhenAsked() throws Exception {
        MainActivity activity = start();
        activity.searchLogic.searchWord = "zzz";
        // Runs the runnable on the test thread; settle then delivers what it posted to the main
        // looper. With the true argument, the test expects the thanks toast and a logged query for
        // zzz.
        new SendQueryRunnable(activity, true).run();
        settle();
        assertEquals(activity.getString(StringIds.strThanksReport), ShadowToast.getTextOfLatestToast());
        assertEquals("consulta zzz", record());
    }
}
