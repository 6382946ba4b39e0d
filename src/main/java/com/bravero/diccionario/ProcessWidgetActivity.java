/*
 * Activity that renders one dictionary definition into an HtmlTextView that is never set as
 * content, saves it as a PNG, and refreshes a home-screen widget. onCreate reads the widget id and
 * the FAVWIDGET flag and builds the view; onResume calls updateWidget. updateWidget either has
 * BLogicaBuscar load a random word, or picks a random favorite and searches for it, with the
 * result going to the listener set on logic. showWord, given the loaded definition, draws it,
 * saves the bitmap, sets the widget result and finishes.
 */
package com.bravero.diccionario;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import app.search.model.WordEntry;

import com.bravero.utilidades.ActionHolder;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.StringUtils;

public class ProcessWidgetActivity extends Activity {

	/**
	 * Fresh values from 0 to 999 on each update; public static, so they are shared across
	 * instances.
	 */
	public static int webNonce = 0;
	public static int favNonce = 0;

	int widgetId;
	FrameLayout rootLayout;
	/**
	 * Holds the activity itself, not the application context.
	 */
	Context appContext = this;
	boolean isFavWidget = false;
	
	private HtmlTextView htmlView;

	private android.view.WindowManager windowManager;

	public BLogicaBuscar logic;

	private void updateWidget() {
		// The view is sized here because neither it nor rootLayout is attached to a window.
		AppUtils.measureAndLayoutView(windowManager, getApplicationContext(),
				htmlView);

		// logic is created once and reused across later onResume calls.
		if (logic == null) {

			logic = new BLogicaBuscar(this, true, true);
		}
		if (!isFavWidget) {
			webNonce = (int) (Math.random() * 1000);
			logic.setWordListener(new LoadingCallback(this));
			logic.loadRandomWord();
		}  else {
			favNonce = (int) (Math.random() * 1000);
			WordListManager manager = new WordListManager(this);
			logic.setWordListener(new SaveFavoriteCallback(this, manager));



			// The previously shown favorite is loaded and passed to pickRandomWord.
			WordEntry random = manager.loadLastRandom(appContext, "FAV");
			logic.currentDefinition = manager.pickRandomWord(appContext, random);

			// With no favorite to show, the cached bitmap and its record are removed, the widget
			// is refreshed, and the activity finishes without searching.
			if (logic.currentDefinition == null || !StringUtils.isNotEmpty(logic.currentDefinition.word)) {
				String bitmapFavPath = AppUtils.getFavBitmapPath(appContext);
				File favBitmap = new File(bitmapFavPath);

				if (favBitmap.exists()) {
					WordListManager manager2 = new WordListManager(appContext);
					Log.i("WebShotService", "Limpiando widget");
					manager2.clearLastRandom(appContext, "FAV");

					// Borrar bitmap
					favBitmap.delete();
				}
				ActionHolder holder = new ActionHolder();
				holder.updateFavWidget(appContext);
                finish();
			} else {
				logic.searchWord(logic.currentDefinition.word, null);
			}
		}
	}

	public void setWidgetResult() {
		// widgetId stays 0 without extras, and INVALID_APPWIDGET_ID is 0, so a result is set only
		// for a real widget id.
		if (widgetId > 0) {
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(RESULT_OK, resultValue);
		}
	}
	
	public void showWord(boolean isFav) {
		logic.currentDefinition = logic.formatDefinition(logic.currentDefinition);
		try {
			if (htmlView != null && logic !=null && logic.currentDefinition != null && logic.currentDefinition.getDefinition() !=null) {
				Log.i("mCargarPalabra", "isFav->" + "1");
				htmlView.setHtml(logic.currentDefinition.getDefinition(),
						new HtmlResImageGetter(htmlView));

				saveBitmap(isFav);
				setWidgetResult();
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		// finish runs even when nothing was drawn or drawing threw, so the activity never stays
		// open.
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void saveBitmap(boolean isFav) {
		// Favorites get the FAV suffix, so the two widgets keep separate times; for example, isFav
		// true stores the time under RANDONTIMEFAV.
		String prefKey = "RANDONTIME";
		if (isFav) {
			prefKey += "FAV";
		}
		try {
			AppUtils bmpUtils = new AppUtils();
			Bitmap toSave = bmpUtils.loadBitmapFromView(htmlView);

			String path = (isFav) ? AppUtils.getFavBitmapPath(appContext)
					: AppUtils.getBitmapPath(appContext);
			FileOutputStream fos = new FileOutputStream(path);
			// PNG is lossless, so the quality argument 0 is ignored.
			toSave.compress(Bitmap.CompressFormat.PNG, 0, fos);
			fos.close();
			
			toSave.recycle();

			if (isFav) {
				ActionHolder holder = new ActionHolder();
				holder.updateFavWidget(appContext);
			} else {
				ActionHolder holder = new ActionHolder();
				holder.updateWebWidget(appContext);
			}

			// Only the random-word path records its entry as the last random one here.
			if (!isFav) {
				WordListManager manager = new WordListManager(appContext);
				manager.saveLastRandom(appContext,"", logic.currentDefinition);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Runs even if saving failed above, because that failure was caught.
		try {
			AppUtils.putPref(getApplicationContext(), prefKey,
					String.valueOf(System.currentTimeMillis()));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// Touches pass through to whatever lies beneath, and the soft keyboard stays hidden.
		win.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		Log.i("getExtras", "SI SE ACTUALIZA");
		String widgetExtra = getIntent().getStringExtra("FAVWIDGET");
		if (widgetExtra != null && widgetExtra.equals("FAVWIDGET")) {
			Log.i("FAVWIDGET", "SI SE ACTUALIZA FAVWIDGET");
			this.isFavWidget = true;
		}

		windowManager = ((android.view.WindowManager) getSystemService(Context.WINDOW_SERVICE));
		if (htmlView == null) {
			htmlView = new HtmlTextView(getApplicationContext());
		}
		rootLayout = new FrameLayout(this);
		rootLayout.addView(htmlView);

	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		updateWidget();		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
