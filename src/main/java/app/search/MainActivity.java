/*
 * Sets up the dictionary screen in onCreate, which must run before anything else here. onCreate
 * builds the service URLs, loads the search index, loads or merges the saved lists, attaches a
 * listener object to each view, and then applies the stored theme and text size. A search goes
 * from the search box through filterSuggestions or searchWithEntry into searchLogic. Its word
 * callback runs addToHistoryAndShow, and showDefinition renders the HTML and marks words with
 * WordHighlightTask. Several fields are static so other classes can reach them, and currentFolder
 * holds the open favourites folder as a path of folder timestamps.
 */
package app.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.MenuIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.model.Callback;
import app.search.model.EntryType;
import app.search.model.WordEntry;
import com.bravero.diccenglish.R;
import com.bravero.diccionario.AppSettings;
import com.bravero.diccionario.BLogicaBuscar;
import com.bravero.diccionario.EditAutoComplete;
import com.bravero.diccionario.HistoryAdapter;
import com.bravero.diccionario.HistoryArrayAdapter;
import com.bravero.diccionario.ShareDialog;
import com.bravero.diccionario.WordListManager;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.Colors;
import com.bravero.utilidades.DictionaryBackup;
import com.bravero.utilidades.MyWebHTML;

/**
 * The main screen: search with suggestions and the definition, the history and favourites tabs,
 * and the drawer with the settings and the backup. Every app.search listener, runnable and
 * callback is created here and wired to its view.
 */
public class MainActivity extends Activity {
	/**
	 * Request code sent with the file picker and checked in onActivityResult.
	 */
	static final int PICK_BACKUP = 1;
	/**
	 * Icon name given to folder entries and to the folder choices of the move dialog.
	 */
	static final String FOLDER_ICON = "ic_folder";

	/**
	 * Static fields are shared by every instance and set again by each onCreate; searchBox is null
	 * until onCreate has run.
	 */
	public static EditAutoComplete searchBox;
	public static AppSettings appSettings = new AppSettings();
	public static String packageName;
	/**
	 * The word last searched: showDefinition writes it back into the search box, and the speak
	 * button and menu say it.
	 */
	public static String currentWord = "";
	/** When 1, the next progress dialog is skipped once. */
	public static int skipNextProgress = 0;
	/** The online service: word lookups, word reports and not-found queries. */
	public static String lookupUrl;
	public static String reportUrl;
	public static String notFoundUrl;
	/**
	 * The placeholder is replaced with the localized text in showNotFound.
	 */
	public static String notFoundTemplate = "<h2>@txtNotFoundDef@</h2>";

	public Activity activity;
	public BLogicaBuscar searchLogic;
	public WordListManager wordStore;
	/** The history list's adapter. */
	public HistoryArrayAdapter historyAdapter;
	/** The favourites list's adapter. */
	public HistoryAdapter favoritesAdapter;
	public ImageView favoriteButton;
	/**
	 * Set by onLoadFinished to the icon the favourite button should show for currentWord.
	 */
	public int favoriteIconRes;
	public DrawerLayout drawerLayout;
	public GestureDetector gestureDetector;
	public MyWebHTML definitionView;
	/**
	 * "\\" is the root; a nested folder adds its timestamp and a backslash, so a folder 57 inside
	 * folder 42 is "\\42\\57\\".
	 */
	public String currentFolder = "\\";
	public WordEntry selectedEntry;
	public String definitionHtml;
	public boolean showDate;
	public boolean highlightFavs;
	public boolean highlightHistory;
	/**
	 * True between a first back press and the ResetFlagRunnable posted 2000 ms later.
	 */
	public boolean backPressedOnce;
	public boolean reportPending;
	public List<String> reportedWords = new ArrayList<String>();
	public String adUnitId;
	public String lastDefinition;

	/**
	 * 0 search, 1 history, 2 favourites; it also picks the popup menu inflated by the dots button.
	 */
	int selectedTab;
	View[] tabViews;
	ListView suggestionList, historyList, favoritesList;
	View definitionScroll;
	TextView folderHeader;
	View folderBack;
	/**
	 * The last FilterRunnable posted, kept so the next filter request can cancel it.
	 */
	FilterRunnable pendingFilter;
	TextToSpeech speech;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_principal);
		activity = this;
		AppUtils.currentActivity = this;
		packageName = getPackageName();
		// A stored "SERVIDOR" preference replaces the built-in service base, and the three
		// endpoints are built from it.
		String service = AppUtils.getPrefString(this, "SERVIDOR", getString(R.string.servidor));
		lookupUrl = service + "/buscar?v=1";
		reportUrl = service + "/reportar?v=1";
		notFoundUrl = service + "/consultar?v=1";

		searchLogic = new BLogicaBuscar(this, false);
		searchLogic.loadIndex();
		// When searchLogic finds a word it calls back here, and the definition it loaded is added
		// to the history and shown.
		searchLogic.setWordListener(new Callback() {
			@Override
			public Object onResult(Object result) {
				addToHistoryAndShow(searchLogic.currentDefinition);
				return null;
			}
		});
		searchLogic.setDefinitionListener(new SearchRefreshCallback(this));
		wordStore = new WordListManager(this);
		// After a version change the backup and old lists are merged into the database first;
		// either way listHistory is filled before loadHistoryList uses it below.
		if (searchLogic.versionChanged) {
			mergeSavedLists();
		} else {
			wordStore.listHistory = wordStore.loadHistoryWords(this, false, null);
		}
		// Boolean.valueOf gives true only for "true" in any case, so a missing or other value
		// turns the setting off.
		showDate = Boolean.valueOf(AppUtils.getPref(this, "ShowDate"));
		highlightFavs = Boolean.valueOf(AppUtils.getPref(this, "highFavs"));
		highlightHistory = Boolean.valueOf(AppUtils.getPref(this, "highHist"));

		searchBox = (EditAutoComplete) findViewById(ViewIds.edit_search);
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		suggestionList = (ListView) findViewById(ViewIds.lsdefiniciones);
		suggestionList.setAdapter(searchLogic.suggestionAdapter);
		suggestionList.setOnItemClickListener(new ResultClickListener(this));
		definitionScroll = findViewById(ViewIds.scrollView);
		definitionView = (MyWebHTML) findViewById(ViewIds.webDefinicion);
		definitionView.setMovementMethod(LinkMovementMethod.getInstance());
		gestureDetector = new GestureDetector(this, new WordTapListener());
		definitionView.setOnTouchListener(new GestureTouchListener(this));
		favoriteButton = (ImageView) findViewById(ViewIds.img_favorito);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		findViewById(ViewIds.img_buscar).setOnClickListener(new SearchClickListener2(this));
		findViewById(ViewIds.img_clear).setOnClickListener(new ClearSearchClickListener(this));
		findViewById(ViewIds.img_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDefinition();
			}
		});
		findViewById(ViewIds.img_dot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupMenu menu = new PopupMenu(MainActivity.this, view);
				// The menu depends on the open tab, so one button serves the search, history and
				// favourites screens.
				menu.inflate(selectedTab == 0 ? MenuIds.principal : selectedTab == 1 ? MenuIds.mnhistorial : MenuIds.mnfavoritos);
				menu.setOnMenuItemClickListener(new MenuItemListener(MainActivity.this));
				menu.show();
			}
		});
		findViewById(ViewIds.btnRandomWord).setOnClickListener(new DelayedClickListener(this));
		findViewById(ViewIds.btnSpeak).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				speakOrStop(currentWord);
			}
		});
		findViewById(ViewIds.txtReportWord).setOnClickListener(new ReportClickListener(this));

		// The order must match the tab numbers used by selectTab and selectedTab.
		tabViews = new View[] { findViewById(ViewIds.lyprincipal), findViewById(ViewIds.lyCabecera1), findViewById(ViewIds.lyCabecera2) };
		findViewById(ViewIds.tab1).setOnClickListener(new OpenTabClickListener(this));
		findViewById(ViewIds.tab2).setOnClickListener(new SecondTabClickListener(this));
		findViewById(ViewIds.tab3).setOnClickListener(new ThirdTabClickListener(this));
		historyList = (ListView) findViewById(ViewIds.lista_historial);
		historyList.setEmptyView(findViewById(ViewIds.empty_view));
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showEntry(wordStore.listHistory.get(position));
			}
		});
		findViewById(ViewIds.img_clearhist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppUtils.showOptionDialog(getString(StringIds.text_borrar_historial), getString(StringIds.question_borrar_historial), activity, new ClearHistoryDialogListener(MainActivity.this));
			}
		});
		favoritesList = (ListView) findViewById(ViewIds.lista_favoritos);
		favoritesList.setEmptyView(findViewById(ViewIds.empty_view_fav));
		favoritesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WordEntry entry = wordStore.listFavorites.get(position);
				// A folder click opens it: its path is its parent's path plus its timestamp, so
				// folder 42 in the root gives "\\42\\".
				if (EntryType.CARPETA.toString().equals(entry.type)) {
					currentFolder = entry.folder + entry.timestamp + "\\";
					loadFolderList(currentFolder);
				} else {
					showEntry(entry);
				}
			}
		});
		favoritesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				editFavorite(wordStore.listFavorites.get(position));
				return true;
			}
		});
		folderHeader = (TextView) findViewById(ViewIds.txt_header);
		folderBack = findViewById(ViewIds.img_back);
		folderBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Searching back from length - 2 skips the trailing backslash: "\\42\\57\\" gives
				// "\\42\\", and "\\42\\" gives "\\". The button shows only inside a folder, so the
				// root never reaches here.
				String parent = currentFolder.substring(0, currentFolder.lastIndexOf('\\', currentFolder.length() - 2) + 1);
				currentFolder = parent;
				loadFolderList(currentFolder);
			}
		});

		drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
		findViewById(ViewIds.imgIcNavigation).setOnClickListener(new DrawerClickListener(this));
		setupCheck(ViewIds.checkTittle, searchLogic.showHeader, new ShowHeaderCheckListener(this));
		setupCheck(ViewIds.checkHighFavs, highlightFavs, new HighFavsCheckListener(this));
		setupCheck(ViewIds.checkHighHist, highlightHistory, new HighHistoryCheckListener(this));
		setupCheck(ViewIds.checkShowDate, showDate, new ShowDateCheckListener(this));
		SeekBar textSize = (SeekBar) findViewById(ViewIds.seekBarLetra);
		// With no stored size, progress 4 gives 16sp through setTextSize.
		textSize.setProgress(Integer.valueOf(AppUtils.getPrefString(this, "TAMANIO", "4")));
		setTextSize(textSize.getProgress());
		textSize.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
		findViewById(ViewIds.btnDayNigth).setOnClickListener(new ThemeClickListener(this));
		findViewById(ViewIds.btnExportarData).setOnClickListener(new ExportClickListener2(this));
		findViewById(ViewIds.btnImportarData).setOnClickListener(new BackupClickListener(this));

		speech = new TextToSpeech(this, null);
		String theme = AppUtils.getPref(this, "TEMA");
		// An empty "TEMA" preference means the day theme; starting and quiet keep it from saving
		// and from reloading lists that are loaded just below.
		applyTheme(theme.length() == 0 ? 0 : Integer.valueOf(theme), true, true);
		loadHistoryList();
		loadFolderList(currentFolder);
		selectTab(0);
		setListVisible(true);
		// A zero delay fills the suggestion list at once, before any typing.
		filterSuggestions("", 0);
		// The intent that started the activity may carry text to look up, as later ones do in
		// onNewIntent.
		handleProcessText(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleProcessText(intent);
	}

	@Override
	protected void onDestroy() {
		// Releases the text-to-speech engine made in onCreate before the activity goes.
		speech.shutdown();
		super.onDestroy();
	}

	/** Text handed on by another app under "PROCESS_TEXT" is searched at once, lowercased as the search button does. */
	void handleProcessText(Intent intent) {
		String text = intent.getStringExtra("PROCESS_TEXT");
		if (text != null && text.trim().length() > 0) {
			setSearchText(text.trim());
			searchWithEntry(text.trim().toLowerCase(), null);
		}
	}

	void setupCheck(int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox check = (CheckBox) findViewById(id);
		check.setChecked(checked);
		check.setOnCheckedChangeListener(listener);
	}

	public void selectTab(int tab) {
		selectedTab = tab;
		// Only the chosen tab's view stays visible; the others are GONE, so they take no space.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		}
	}

	/** Searches word; an entry with a length gives the definition's place without a lookup. */
	public void searchWithEntry(final String word, final WordEntry entry) {
		// Runs on the UI thread so background callbacks can start a search; currentWord is set
		// first so the search callbacks see the new word.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currentWord = word;
				searchLogic.searchWord(word, entry);
			}
		});
	}

	void showEntry(WordEntry entry) {
		// No entry is passed, so the word is always looked up again rather than reused.
		setSearchText(entry.word);
		searchWithEntry(entry.word, null);
		selectTab(0);
	}

	public void setSearchText(String text) {
		searchBox.setText(text);
		// Puts the cursor at the end, and closes the drop-down that setting the text would
		// otherwise leave open.
		searchBox.setSelection(text.length());
		searchBox.dismissDropDown();
	}

	/** Shows the suggestion list, or the definition in its place. */
	public void setListVisible(boolean visible) {
		suggestionList.setVisibility(visible ? View.VISIBLE : View.GONE);
		definitionScroll.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	/** Filters the suggestions with text once it has not changed for delay milliseconds. */
	public void filterSuggestions(CharSequence text, int delay) {
		// Removing the earlier runnable leaves only the newest text: typing "ca" and then "cat"
		// inside the delay filters only "cat".
		searchBox.removeCallbacks(pendingFilter);
		pendingFilter = new FilterRunnable(this, text);
		searchBox.postDelayed(pendingFilter, delay);
	}

	/** Shows a definition, marking the words and abbreviations the settings ask for. */
	public void showDefinition(String html) {
		lastDefinition = html;
		// Highlighting must follow setHtml because it puts spans on the text just set; it runs at
		// once, on this thread.
		definitionView.setHtml(html, new HtmlResImageGetter(definitionView));
		new WordHighlightTask(this).run();
		setSearchText(currentWord);
		setListVisible(false);
		selectTab(0);
	}

	public void showNotFound() {
		// Cleared first, so sharing, copying and refreshIfLoaded ignore the not-found page.
		searchLogic.currentDefinition = null;
		showDefinition(notFoundTemplate.replaceAll("@txtNotFoundDef@", getString(StringIds.txtNotFoundDef)));
		favoriteButton.setImageResource(DrawableIds.btn_star_big_off);
	}

	/** The favourite icon follows the word shown. */
	public void onLoadFinished() {
		// Only stores the icon; the drop-down is dismissed later by a runnable on the search box's
		// queue.
		favoriteIconRes = wordStore.isFavorite(this, currentWord) ? AppSettings.favoriteIconRes : DrawableIds.btn_star_big_off;
		searchBox.post(new DismissDropdownRunnable(this));
	}

	/** Shows the offline definition loaded last again, with the current settings. */
	public void refreshIfLoaded() {
		// Passing the loaded entry gives its place directly, so a refresh needs no new lookup.
		if (searchLogic.currentDefinition != null && searchLogic.currentDefinition.length > 0) {
			searchWithEntry(currentWord, searchLogic.currentDefinition);
		}
	}

	public void postRefresh() {
		// RefreshRunnable runs on a new thread, not the UI thread.
		new Thread(new RefreshRunnable(this)).start();
	}

	/** Adds a found word to the history and shows its definition; any thread may call it. */
	public void addToHistoryAndShow(WordEntry entry) {
		// The definition is formatted first; the history entry records both the found word and
		// currentWord, the text that was searched.
		searchLogic.formatDefinition(entry);
		WordEntry history = new WordEntry();
		history.word = entry.word;
		history.typedWord = currentWord;
		history.timestamp = System.currentTimeMillis();
		wordStore.addToHistory(history);
		// Adapter work goes to the UI thread because this method may run on another;
		// CacheLoadRunnable then runs on the calling thread.
		runOnUiThread(new AdapterRefreshRunnable(this));
		new CacheLoadRunnable(this, entry).run();
	}

	public void loadFromWebService(boolean showProgress) {
		if (showProgress) {
			AppUtils.showProgressDialog(this, StringIds.text_searching, true);
		}
		// The lookup runs on its own thread whether or not the progress dialog was shown.
		new Thread(new WordLookupTask(this)).start();
	}

	public void sendNotFoundQuery() {
		new Thread(new SendQueryRunnable(this, false)).start();
	}

	public void reportWord(String word) {
		// The flag is set before the UI runnable and the sending thread start, so both see a
		// report in progress.
		reportPending = true;
		runOnUiThread(new ReportRunnable(this));
		new Thread(new SendReportRunnable(this, word)).start();
	}

	public void speakOrStop(String word) {
		// A second press while speaking stops the speech instead of starting it again.
		if (speech.isSpeaking()) {
			speech.stop();
		} else {
			speech.setLanguage(Locale.US);
			// QUEUE_FLUSH drops anything still queued, and the word doubles as the utterance id.
			speech.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
		}
	}

	/** 0 is the day theme, 1 the night theme; a start applies the stored one without saving. */
	public void applyTheme(int theme, boolean starting, boolean quiet) {
		boolean night = theme == 1;
		appSettings.textColor = night ? Colors.lightColor : Colors.blackColor;
		appSettings.backgroundColor = night ? Colors.darkColor : Colors.whiteColor;
		// This static theme is what the dialogs built in editFavorite and chooseOrder use.
		AppSettings.theme = night ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
		int background = Color.parseColor(appSettings.backgroundColor);
		findViewById(ViewIds.lyprincipal).getRootView().setBackgroundColor(background);
		drawerLayout.setBackgroundColor(background);
		findViewById(ViewIds.left_drawer).setBackgroundColor(Color.parseColor(night ? Colors.darkGrayColor : Colors.whiteColor));
		definitionView.setTextColor(Color.parseColor(appSettings.textColor));
		((TextView) findViewById(ViewIds.btnDayNigth)).setText(night ? StringIds.tema_claro : StringIds.tema_oscuro);
		// At start-up the stored theme is only applied, and neither saved again nor followed by a
		// list reload.
		if (!starting) {
			AppUtils.putPref(this, "TEMA", String.valueOf(theme));
		}
		if (!quiet) {
			loadHistoryList();
			loadFolderList(currentFolder);
			searchLogic.suggestionAdapter.notifyDataSetChanged();
			refreshIfLoaded();
		}
	}

	/** Text size of the definition, 12sp and one more for each step of the bar. */
	public void setTextSize(int progress) {
		// Progress 0 gives 12sp and 4 gives 16sp; the value is saved on every change, including
		// the one made in onCreate.
		definitionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + progress);
		AppUtils.putPref(this, "TAMANIO", String.valueOf(progress));
	}

	/** Lists the history again, sorted and with or without dates. */
	public void loadHistoryList() {
		// A new adapter is built on every call, so date and order changes show without any other
		// notification.
		historyAdapter = new HistoryArrayAdapter(this, wordStore.getSortedHistory(), showDate, wordStore);
		historyList.setAdapter(historyAdapter);
	}

	/** Lists the folders and favourites of a folder. */
	public void loadFolderList(String folder) {
		// The entries of the given folder replace listFavorites; a failure while sorting is only
		// printed, so the list is still shown unsorted.
		wordStore.listFavorites = wordStore.loadFavoritesAndFolders(this, folder, false, null);
		try {
			wordStore.getListaDefiniciones(this, wordStore.ordenASCFavoritos, wordStore.ordenTipoFavoritos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		favoritesAdapter = new HistoryAdapter(this, wordStore.listFavorites, showDate, wordStore);
		favoritesList.setAdapter(favoritesAdapter);
		updateHeader();
	}

	/** Redraws the favourites after one was added. */
	public void refresh() {
		loadFolderList(currentFolder);
	}

	/** The favourites header names the open folder; the back button shows inside a folder. */
	public void updateHeader() {
		String title = getString(StringIds.tab_favoritos);
		// Inside a folder the last path part is the folder's timestamp, used as its id:
		// "\\42\\57\\" looks up 57. If nothing is found, the title stays the favourites tab name.
		if (currentFolder.length() > 1) {
			String path = currentFolder.substring(0, currentFolder.length() - 1);
			WordEntry folder = wordStore.findById(Long.valueOf(path.substring(path.lastIndexOf('\\') + 1)), EntryType.CARPETA.toString());
			if (folder != null) {
				title = folder.word;
			}
		}
		folderHeader.setText(title);
		folderBack.setVisibility(currentFolder.length() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Merges the history and favourites kept in the backup file and in the old preference lists
	 * into the database, then reads the history.
	 */
	void mergeSavedLists() {
		// ReloadRunnable runs here, on this thread, before the favourites are added.
		new ReloadRunnable(this).run();
		long time = System.currentTimeMillis();
		for (WordEntry favorite : wordStore.loadFavorites(this)) {
			// Consecutive timestamps starting now keep every merged favourite distinct; one that
			// fails to add is printed and skipped, and the rest still go in.
			favorite.timestamp = time++;
			try {
				wordStore.addFavorite(favorite, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		wordStore.listHistory = wordStore.loadHistoryWords(this, false, null);
	}

	/** Writes all the history and every folder and favourite to the backup and offers the file. */
	public void backupData(boolean external) {
		// The "%" folder argument reads favourites and folders from every folder, not just the
		// open one.
		new DictionaryBackup().saveBackup(this, wordStore.loadHistoryWords(this, false, null), wordStore.loadFavoritesAndFolders(this, "%", false, null));
		if (external) {
			DictionaryBackup.backupToExternal(this);
		}
		AppUtils.showToastOnUiThread(this, getString(StringIds.msgBackupSuccess));
		AppUtils.exportBackup(this);
	}

	/**
	 * Merges the internal backup into the lists: the copy of "Interna" (internal true), or the picked
	 * file that onActivityResult made the internal copy (false).
	 */
	public void restoreData(boolean internal) {
		// Without a readable backup nothing is merged and the lists are left as they were.
		if (new DictionaryBackup().readBackup(this, false) == null) {
			AppUtils.showToastOnUiThread(this, getString(StringIds.msgBackupNotFound));
			return;
		}
		// After the merge both lists are rebuilt so the restored entries show.
		mergeSavedLists();
		loadHistoryList();
		loadFolderList(currentFolder);
		AppUtils.showToastOnUiThread(this, getString(StringIds.msgRestoreSuccess));
	}

	public void openFilePicker() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		startActivityForResult(intent, PICK_BACKUP);
	}

	/** A picked backup file becomes the internal backup and is restored; any other file leaves it as it was. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other requests, a cancelled picker and an empty result.
		if (requestCode != PICK_BACKUP || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			Uri picked = data.getData();
			// A backup is gzip: any other file throws here, before the internal backup is touched.
			new GZIPInputStream(getContentResolver().openInputStream(picked)).close();
			// The picked file overwrites backupDic.bak in the app's data directory before
			// restoreData merges it.
			AppUtils.copyStream(getContentResolver().openInputStream(picked),
					new FileOutputStream(new File(getApplicationInfo().dataDir, "backupDic.bak")));
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToastOnUiThread(this, getString(StringIds.msgBackupNotFound));
			return;
		}
		restoreData(false);
	}

	void shareDefinition() {
		// Nothing is shared when no definition is loaded, as after a not-found page.
		if (searchLogic.currentDefinition != null) {
			new ShareDialog(this, searchLogic.currentDefinition).showFullWidth();
		}
	}

	/** Long press on a favourite: move it to a folder or edit its note. */
	void editFavorite(WordEntry entry) {
		// Kept in a field because the dialog's click code below reads it after this method
		// returns.
		selectedEntry = entry;
		String[] options = { getString(StringIds.strSelectFolder), getString(StringIds.strNotas) };
		new AlertDialog.Builder(this, AppSettings.theme).setTitle(entry.word).setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 1 edits the note, starting from the favourite's current note.
				if (which == 1) {
					AppUtils.showInputDialog(MainActivity.this, getString(StringIds.strNotas), new FavoriteSyncCallback(MainActivity.this), selectedEntry.note);
					return;
				}
				List<WordEntry> targets = new ArrayList<WordEntry>();
				// The root comes first, then the folders of the open folder, except a folder whose
				// timestamp matches the selected entry, so a folder is never offered as its own
				// target.
				targets.add(folderTarget(getString(StringIds.tab_favoritos), "\\"));
				for (WordEntry folder : wordStore.loadFolders(MainActivity.this, currentFolder)) {
					if (folder.timestamp != selectedEntry.timestamp) {
						targets.add(folderTarget(folder.word, folder.folder + folder.timestamp + "\\"));
					}
				}
				AppUtils.showListDialog(getString(StringIds.strSelectFolder), "", targets, activity, new FavoriteSaveCallback(MainActivity.this));
			}
		}).show();
	}

	/**
	 * Builds an entry used only as a choice in the folder dialog, with its path kept in folder.
	 */
	static WordEntry folderTarget(String name, String path) {
		WordEntry target = new WordEntry();
		target.word = name;
		target.folder = path;
		target.icon = FOLDER_ICON;
		return target;
	}

	void newFolder() {
		AppUtils.showInputDialog(this, getString(StringIds.strCarpetaNueva), new Callback() {
			@Override
			public Object onResult(Object name) {
				// Blank names are ignored; the new folder goes in the open folder, and its
				// timestamp becomes the id used in folder paths.
				if (((String) name).trim().length() == 0) {
					return null;
				}
				WordEntry folder = new WordEntry();
				folder.word = ((String) name).trim();
				folder.folder = currentFolder;
				folder.type = EntryType.CARPETA.toString();
				folder.icon = FOLDER_ICON;
				folder.timestamp = System.currentTimeMillis();
				try {
					wordStore.addFolder(folder);
				} catch (Exception e) {
					e.printStackTrace();
				}
				loadFolderList(currentFolder);
				return null;
			}
		}, "");
	}

	/** Asks for name or date, ascending or descending, and keeps the choice. */
	void chooseOrder(final boolean history) {
		String[] options = { getString(StringIds.opcOrdenarNombre) + " " + getString(StringIds.txtOrderAsc),
				getString(StringIds.opcOrdenarNombre) + " " + getString(StringIds.txtOrderDesc),
				getString(StringIds.opcOrdenarFecha) + " " + getString(StringIds.txtOrderAsc),
				getString(StringIds.opcOrdenarFecha) + " " + getString(StringIds.txtOrderDesc) };
		new AlertDialog.Builder(this, AppSettings.theme).setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Items map as 0 name ascending, 1 name descending, 2 date ascending, 3 date
				// descending.
				String type = which < 2 ? "nombre" : "fecha";
				boolean ascending = which % 2 == 0;
				if (history) {
					wordStore.ordenTipoHistorial = type;
					wordStore.ordenASCHistorial = ascending;
				} else {
					wordStore.ordenTipoFavoritos = type;
					wordStore.ordenASCFavoritos = ascending;
				}
				// The choice is saved, and then both lists are reloaded whichever one changed.
				wordStore.saveSortSettings(MainActivity.this);
				loadHistoryList();
				loadFolderList(currentFolder);
			}
		}).show();
	}

	public void handleOptionItem(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds.MnuOpc1) {
			AppUtils.copyToClipboard(this, searchLogic.currentDefinition);
		} else if (id == ViewIds.MnuOpc2) {
			shareDefinition();
		} else if (id == ViewIds.MnuOpc3) {
			speakOrStop(currentWord);
		} else if (id == ViewIds.MnuOpc4) {
			// Clicking the buttons reuses their listeners, so the menu items and the buttons
			// behave alike.
			findViewById(ViewIds.btnRandomWord).performClick();
		} else if (id == ViewIds.MnuOpc6) {
			findViewById(ViewIds.txtReportWord).performClick();
		} else if (id == ViewIds.MnuOpc7) {
			startActivity(AppUtils.makeComponentIntent(this, "AboutActivity"));
		} else if (id == ViewIds.MnuOpc8) {
			AppUtils.showOptionDialog(getString(StringIds.cleanFav), getString(StringIds.msgAskFavoritos), this, new ResetDialogListener(this));
		} else if (id == ViewIds.MnuNewFolderFav) {
			newFolder();
		} else if (id == ViewIds.MnuOrderHist) {
			chooseOrder(true);
		} else if (id == ViewIds.MnuOrderFavs) {
			chooseOrder(false);
		}
	}

	@Override
	public void onBackPressed() {
		// A second back press while the flag is still set leaves the activity.
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		}
		backPressedOnce = true;
		AppUtils.showToast(this, getString(StringIds.key_back_msg));
		// The flag is reset by ResetFlagRunnable, posted to run 2000 ms later.
		searchBox.postDelayed(new ResetFlagRunnable(this), 2000);
	}

	/** A tap on a word of the definition offers to search it or to hear it. */
	class WordTapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// Finds the tapped character; a tap outside the text, on a non-letter or on a link
			// returns false so abbreviation links keep working.
			int offset = definitionView.getOffsetForPosition(event.getX(), event.getY());
			CharSequence text = definitionView.getText();
			if (offset < 0 || offset >= text.length() || !Character.isLetter(text.charAt(offset))
					|| ((Spannable) text).getSpans(offset, offset, ClickableSpan.class).length > 0) {
				return false;
			}
			// Widens to the whole run of letters: in "the cat." a tap on offset 5 gives start 4
			// and end 7, so the word is "cat".
			int start = offset, end = offset;
			while (start > 0 && Character.isLetter(text.charAt(start - 1))) {
				start--;
			}
			while (end < text.length() && Character.isLetter(text.charAt(end))) {
				end++;
			}
			String word = text.subSequence(start, end).toString().toLowerCase();
			// The word is lowercased before the dialog offers to search it or hear it.
			AppUtils.showSearchChoiceDialog(word, getString(StringIds.pregunta_buscar), activity, new SearchDialogListener(MainActivity.this, word), null);
			return true;
		}
	}

	/**
	 * Marks the words of the shown definition that are favourites or in the history, when those
	 * settings are on, and makes each abbreviation a link to its meaning.
	 */
	public class WordHighlightTask implements Runnable {
		final MainActivity outer;

		WordHighlightTask(MainActivity outer) {
			this.outer = outer;
		}

		@Override
		public void run() {
			// The spans are added in place to the text the view already shows.
			Spannable text = (Spannable) outer.definitionView.getText();
			List<WordEntry> marked = new ArrayList<WordEntry>();
			if (outer.highlightFavs) {
				// With highlightFavs on, favourites from every folder are marked, not only those
				// of the open folder.
				marked.addAll(outer.wordStore.loadFavoritesAndFolders(outer, "%", false, null));
			}
			if (outer.highlightHistory) {
				marked.addAll(outer.wordStore.listHistory);
			}
			for (WordEntry entry : marked) {
				// Folders are skipped because their names are not dictionary words.
				if (EntryType.CARPETA.toString().equals(entry.type)) {
					continue;
				}
				// The lookarounds stop matches inside longer words, and quote makes the entry
				// literal: "run" marks "Run" but not "running".
				Matcher words = Pattern.compile("(?<!\\p{L})" + Pattern.quote(entry.word) + "(?!\\p{L})", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
				while (words.find()) {
					text.setSpan(new BackgroundColorSpan(Color.YELLOW), words.start(), words.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// An abbreviation is a run of letters ending in a period and not preceded by a letter,
			// such as "adj." with group "adj".
			Matcher abbreviations = Pattern.compile("(?<!\\p{L})(\\p{L}+)\\.").matcher(text);
			while (abbreviations.find()) {
				String[] parts = outer.searchLogic.findShortcut(outer, abbreviations.group(1));
				if (parts != null) {
					// Only abbreviations that findShortcut knows get a link, which covers the
					// letters and the period.
					text.setSpan(new ShareClickListener(this, parts), abbreviations.start(), abbreviations.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}
}
