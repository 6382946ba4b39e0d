/*
 * Base class for screen tests. Before each test it makes AsyncTask work run inline on the calling
 * thread, turns online search off, and empties FileProvider's static cache. start launches
 * VentanaPrincipal with an intent and then settles the main looper. search types a word, presses
 * the button and waits until a definition has been set; waitFor and settle advance the paused main
 * looper. A subclass that needs online search turns it back on in its own @Before, which runs
 * after this one.
 */
package app.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.bravero.diccenglish.VentanaPrincipal;
import com.bravero.diccionario.AppSettings;

/** Starts the main screen as the launcher does and waits for its background work. */
public abstract class ScreenTest {

    @Before
    public void runSearchesInPlace() throws Exception {
        // With the executor replaced by Runnable::run, background work finishes during execute().
        // Only the posts to the main looper remain, and settle and waitFor advance those.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppSettings.onlineSearch = false;
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the first test's folders for good; each test has its own. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so it is reached through reflection. Clearing it makes
        // FileProvider rebuild its roots from the current test's folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static MainActivity start() {
        return start(new Intent());
    }

    static MainActivity start(Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), VentanaPrincipal.class);
        // setup() takes the activity through create, start, resume and visible before settle runs
        // its queued work.
        MainActivity activity = Robolectric.buildActivity(VentanaPrincipal.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs what is due now and what the screen posts within a second. */
    public static void settle() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    public static void waitFor(BooleanSupplier done) {
        // Each round checks the condition, advances the main looper's clock by 10 ms and sleeps 10
        // ms of real time, for at most 300 rounds (about 3 seconds). It never fails on a timeout;
        // callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs even when the condition already held, so that work posted during the last step is
        // delivered.
        settle();
    }

    static String definition(MainActivity activity) {
        return activity.definitionView.getText().toString();
    }

    /** Types word and presses the search button, as a user would. */
    static void search(MainActivity activity, String word) {
        // searchBox is a static field, so it is set through the class and not through the activity
        // that was passed in.
        MainActivity.searchBox.setText(word);
        settle();
        // Cleared before the click, so that waitFor sees the value set by this search and not one
        // left over from an earlier search.
        activity.lastDefinition = null;
        activity.findViewById(app.resids.ViewIds.img_buscar).performClick();
        waitFor(() -> activity.lastDefinition != null);
    }
}
