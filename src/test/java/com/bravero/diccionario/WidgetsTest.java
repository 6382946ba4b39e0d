/*
 * Drives the random-word and favourite-word widgets under Robolectric. Creating a widget runs its
 * provider, which starts ProcessWidgetActivity with a request intent; render runs that activity
 * until it finishes and returns the text it drew; send fires a widget action through
 * MyWidgetIntentReceiver. State passes from step to step through preferences (the last picks,
 * VERSION, RANDONTIME), the two bitmap files and the favourites in WordListManager. Calls to
 * started() must follow the order in which activities were started, because each call takes the
 * next one.
 */
package com.bravero.diccionario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViewsService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resids.LayoutIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.ScreenTest;
import app.search.model.WordEntry;
import app.widget.ListWidgetService;
import com.bravero.diccenglish.MyWidgetIntentReceiver;
import com.bravero.utilidades.AppUtils;

/** The random-word and favourite-word widgets, driven by their updates and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends ScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    AppWidgetManager widgets;

    @Before
    public void setUp() {
        // wordStore is static, so without this reset it would carry one test's state into the
        // next.
        WidgetActionReceiver.wordStore = null;
        widgets = AppWidgetManager.getInstance(app);
        // With VERSION set, the picture buttons render a word instead of opening the main screen;
        // beforeTheAppWasStartedPictureButtonsOpenIt removes it to test the other branch.
        AppUtils.putPref(app, "VERSION", "1");
    }

    void send(String action) {
        // The action is the package name plus ".intent.action." plus the suffix; for example
        // "SHARE" becomes "<package>.intent.action.SHARE".
        new MyWidgetIntentReceiver().onReceive(app, new Intent(app.getPackageName() + ".intent.action." + action));
        settle();
    }

    Intent started() {
        // Each call pops the next activity started through the application, so a call with nothing
        // pending sees none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the renderer the update or button started, until it has drawn a word; gives the drawn text. */
    String render(Intent request, boolean favourite) {
        // Deleting the bitmap first means any later check on its size or existence proves that
        // this render wrote it.
        new File(favourite ? AppUtils.getFavBitmapPath(app) : AppUtils.getBitmapPath(app)).delete();
        ProcessWidgetActivity renderer = Robolectric.buildActivity(ProcessWidgetActivity.class, request).setup().get();
        // The renderer finishes itself once it has drawn, so isFinishing marks that the drawing is
        // done; the text is then read from the first child of rootLayout.
        waitFor(renderer::isFinishing);
        return ((android.widget.TextView) renderer.rootLayout.getChildAt(0)).getText().toString();
    }

    int widget(Class<? extends android.appwidget.AppWidgetProvider> provider) {
        // createWidget builds the provider and runs its update, and the renderer request read by
        // started() comes from that update.
        return shadowOf(widgets).createWidget(provider, LayoutIds.widget_demo);
    }

    void favourites(String... words) throws Exception {
        WordListManager store = new WordListManager(app);
        // Timestamps that rise from 1 give each favourite its own time.
        long time = 1;
        for (String word : words) {
            WordEntry entry = new WordEntry();
            entry.word = word;
            entry.typedWord = word;
            entry.timestamp = time++;
            store.addFavorite(entry, false);
        }
    }

    @Test
    public void randomWidgetUpdateAndNewWordRenderAWholeWordAndKeepItAsLastPick() throws Exception {
        int id = widget(WebWidgetProvider.class);
        Intent request = started();
        assertEquals("RANDOMUSER", request.getStringExtra("PALABRAWIDGET"));
        // Eight rounds check several random picks; each round renders the request that the
        // previous CHANGE_PICTURE started.
        for (int press = 0; press < 8; press++) {
            render(request, false);
            assertTrue(new File(AppUtils.getBitmapPath(app)).length() > 0);
            String word = AppUtils.getPref(app, "UltimoAleatorioCab");
            // UltimoAleatorioCab keeps the last random word, which must be in the dictionary's
            // word list; UltimoAleatorioShare keeps HTML whose text contains that word.
            assertTrue(word, BLogicaBuscarTest.dictionaryWords().contains(word));
            assertTrue(android.text.Html.fromHtml(AppUtils.getPref(app, "UltimoAleatorioShare"), 0).toString().contains(word));
            send("CHANGE_PICTURE");
            request = started();
        }
        View views = shadowOf(widgets).getViewFor(id);
        assertTrue(views.findViewById(ViewIds.widget_button_random).hasOnClickListeners());
    }

    @Test
    public void randomWidgetButtons() throws Exception {
        send("SHARE");
        // Before anything has been rendered, SHARE has nothing to send and only shows the
        // widgetNoData toast.
        assertEquals(app.getString(StringIds.widgetNoData), ShadowToast.getTextOfLatestToast());
        widget(WebWidgetProvider.class);
        render(started(), false);
        String word = AppUtils.getPref(app, "UltimoAleatorioCab");

        send("CHANGE_PICTURE");
        assertEquals("RANDOMUSER", started().getStringExtra("PALABRAWIDGET"));
        send("SHARE");
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        send("CLIPBOARD");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text begins with the shown word.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(word));
        send("FAVORITE");
        // FAVORITE stores the word on show, and it is the only favourite.
        assertEquals(word, new WordListManager(app).loadFavoritesAndFolders(app, "%", false, null).get(0).word);
        send("OPEN");
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", started().getComponent().getClassName());
        send("LIST");
        // LIST leaves a non-empty RANDONTIME preference.
        assertFalse(AppUtils.getPref(app, "RANDONTIME").isEmpty());
    }

    @Test
    public void favouriteWidgetRendersAFavouriteOtherThanTheLastOne() throws Exception {
        favourites("perro", "gato");
        widget(WebWidgetProviderFav.class);
        Intent request = started();
        // The favourite widget's request carries the extra FAVWIDGET with the value "FAVWIDGET".
        assertEquals("FAVWIDGET", request.getStringExtra("FAVWIDGET"));
        render(request, true);
        assertTrue(new File(AppUtils.getFavBitmapPath(app)).length() > 0);
        String first = AppUtils.getPref(app, "UltimoAleatorioCabFAV");
        assertTrue(first.equals("perro") || first.equals("gato"));
        // With only two favourites, the rule that each change avoids the last pick makes the word
        // alternate: perro, gato, perro, or the reverse.
        for (int i = 0; i < 3; i++) {
            send("CHANGE_PICTUREFAV");
            render(started(), true);
            String next = AppUtils.getPref(app, "UltimoAleatorioCabFAV");
            assertNotEquals(first, next);
            first = next;
        }
    }

    @Test
    public void favouriteWidgetButtons() throws Exception {
        send("SHAREFAV");
        assertEquals(app.getString(StringIds.widgetNoFav), ShadowToast.getTextOfLatestToast());
        favourites("perro", "gato");
        int id = widget(WebWidgetProviderFav.class);
        String drawn = render(started(), true);
        String word = AppUtils.getPref(app, "UltimoAleatorioCabFAV");
        // The drawn text must hold the picked word's definition, and no style markup may appear as
        // visible text.
        assertTrue(drawn, drawn.contains(word.equals("gato") ? "Mamífero felino" : "Mamífero doméstico"));
        assertFalse(drawn, drawn.contains("background-image") || drawn.contains("{"));
        send("SHAREFAV");
        assertEquals("image/*", ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        send("CLIPBOARDFAV");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(word));
        send("FAVORITEFAV");
        // The word on show is already a favourite, and the test expects the toast text "Favorite"
        // rather than a second entry.
        assertEquals("Favorite", ShadowToast.getTextOfLatestToast());
        send("OPENFAV");
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", started().getComponent().getClassName());
        // RANDONTIME is cleared first, so the next check proves that LISTFAV set it.
        AppUtils.removePref(app, "RANDONTIME");
        send("LISTFAV");
        assertFalse(AppUtils.getPref(app, "RANDONTIME").isEmpty());
        assertTrue(shadowOf(widgets).getViewFor(id).findViewById(ViewIds.widget_button_share).hasOnClickListeners());
    }

    @Test
    public void withNoFavouritesLeftTheWidgetIsCleared() throws Exception {
        favourites("perro");
        widget(WebWidgetProviderFav.class);
        render(started(), true);
        assertTrue(new File(AppUtils.getFavBitmapPath(app)).exists());
        new WordListManager(app).clearFavoritesAndFolders();
        send("CHANGE_PICTUREFAV");
        // No wait here: with no favourites left, building the renderer alone must delete the
        // bitmap and the last FAV pick.
        Robolectric.buildActivity(ProcessWidgetActivity.class, started()).setup();
        assertFalse(new File(AppUtils.getFavBitmapPath(app)).exists());
        assertNull(new WordListManager(app).loadLastRandom(app, "FAV"));
    }

    @Test
    public void beforeTheAppWasStartedPictureButtonsOpenIt() {
        AppUtils.removePref(app, "VERSION");
        send("CHANGE_PICTURE");
        // Without VERSION, both picture buttons open the main screen instead of rendering.
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", started().getComponent().getClassName());
        send("CHANGE_PICTUREFAV");
        assertEquals("com.bravero.diccenglish.VentanaPrincipal", started().getComponent().getClassName());
    }

    @Test
    public void widgetListShowsTheRenderedImage() {
        widget(WebWidgetProvider.class);
        render(started(), false);
        RemoteViewsService service = Robolectric.setupService(ListWidgetService.class);
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent().setData(Uri.fromFile(new File(AppUtils.getBitmapPath(app)))));
        assertEquals(1, rows.getCount());
        ImageView image = (ImageView) rows.getViewAt(0).apply(app, null);
        // A positive width shows the row really decoded the rendered file.
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
    }
}
