/*
 * Static helpers shared across the app's screens: dialog launchers that move work to the main
 * thread, clipboard and share actions, cached image and backup files served through a
 * FileProvider, a private preference store, HTTP fetches, and checks on fetched dictionary pages.
 * Most dialog helpers go through runOnUiThread, which runs the work at once on the main thread and
 * posts it from any other thread. copyFileToCache and saveBitmapToCache write the same cache file,
 * so each share replaces the image of the one before. measureAndLayoutView pins a view's width so
 * that loadBitmapFromView, which re-measures without bounds, renders it at that width when
 * shareHtmlView captures it.
 */
package com.bravero.utilidades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.search.model.Callback;
import app.search.model.WordEntry;
import app.resids.StringIds;
import app.resids.DrawableIds;
import app.resids.ColorIds;
import org.jsoup.Jsoup;

@SuppressLint ({ "InlinedApi", "SdCardPath", "NewApi" })
public class AppUtils {
    // A single static slot visible to the whole package, so only one progress dialog can be
    // referenced from here at a time.
    static ProgressDialog progressDialog;
    public static String scheme = "spcxdic://";
    public static Activity currentActivity;

    // message is an int passed unchanged to ProgressShowRunnable; when called off the main thread
    // this returns before the runnable runs, because runOnUiThread then only posts it.
    public static void showProgressDialog (Activity activity, int message, boolean cancelable) {
        runOnUiThread (new ProgressShowRunnable(activity, message, cancelable), activity);
    }

    // Goes through the same runOnUiThread path as showProgressDialog, so a show and a dismiss
    // issued from one thread reach the main thread in that order: inline when that thread is the
    // main thread, queued in order otherwise.
    public static void dismissProgressDialog (Activity activity) {
        runOnUiThread (new DismissProgressRunnable(), activity);
    }

    @SuppressLint("NewApi")
    public static void showBackupChoiceDialog (Activity currentAct, DialogInterface.OnClickListener listener) {
        runOnUiThread (
                new BackupChoiceDialog(currentAct, listener), currentAct);

    }

    // Must be called on the main thread, because unlike the other dialog helpers it calls show()
    // directly instead of going through runOnUiThread.
    public static void showInputDialog(Context context, final String title, final Callback callback, String defaultValue) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(title);

        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setView(input);
        // A null or empty default leaves the field blank; whitespace-only text counts as non-empty
        // and is filled in.
        if (StringUtils.isNotEmpty(defaultValue)) {
            input.setText(defaultValue);
        }
        alert.setPositiveButton(context.getString(StringIds.txtAceptar), new EditTextConfirmListener(callback, input));
        alert.setNegativeButton(context.getString(StringIds.text_pop_cancelar), new CancelClickListener());
        alert.show();
    }

    public static void showToastOnUiThread(Activity activity, String message) {
        runOnUiThread(new ToastRunnable(activity, message), activity);
    }

    // Copies the plain text of an entry's HTML definition. Two length gates apply: the raw
    // definition must be at least 5 chars, and so must the text extracted from it. For example
    // "<b>sol</b>" passes the first gate with 10 chars, but it yields "sol" with 3 chars, so
    // nothing is copied.
    public static void copyToClipboard(Context ctx, WordEntry wordE) {
        if (wordE == null) {
            return;
        }
        if (wordE.getDefinition() == null) {
            return;
        }
        if (wordE.getDefinition().length() < 5) {
            return;
        }
        // Jsoup.parse(...).text() drops the tags and decodes entities, so the clipboard gets
        // readable text rather than markup.
        String copyWord = Jsoup.parse(wordE.getDefinition()).text();
        if (copyWord == null) {
            return;
        }
        if (copyWord.length() < 5) {
            return;
        }
        try {
            // Before Honeycomb only the older text-based ClipboardManager exists; later versions
            // use a ClipData labelled with the app name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(copyWord);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(ctx.getResources().getString(StringIds.app_name), copyWord);
                clipboard.setPrimaryClip(clip);
            }
            // Reached only after the clipboard write has returned; an exception in the block goes
            // to the catch below and skips the toast.
            AppUtils.showToast(ctx, "Copy");
        } catch (Exception e) {

        }

    }

    // Activity.runOnUiThread likewise runs the task at once when already on the main thread and
    // posts it otherwise.
    public static void showListDialog(String title, String text, List<WordEntry> arr, Activity act, final Callback callback) {
        act.runOnUiThread(new WordListDialog(act, arr, callback, title));
    }

    public static void showAlert(String tittle, final String text, Activity act) {
        // MessageDialog takes the body text before the title, the reverse of this method's
        // parameter order.
        runOnUiThread(new MessageDialog(act,text, tittle), act);

    }
    // The intent's action is the application package name, and its component is that package plus
    // "." plus className. For package "com.example.app" and "Search" the target is
    // "com.example.app.Search", so className must be given relative to the package.
    public static Intent makeComponentIntent(Context ctx, String className) {
        Intent i = new Intent(ctx.getApplicationContext().getPackageName());
        String packageName = ctx.getPackageName();
        i.setClassName(packageName, packageName + "." + className);
        return i;
    }

    @SuppressLint("NewApi")
    public static void showOptionDialog(String tittle, final String text, Activity act, final DialogInterface.OnClickListener listener) {
        runOnUiThread(new ConfirmDialog(act, tittle, text, listener), act);
    }

    @SuppressLint("NewApi")
    public static void showSearchChoiceDialog(String title, final String text, Activity act, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        runOnUiThread(new SearchChoiceDialog(act, title, text, listener), act);
    }

    // getActiveNetworkInfo returns null when no network is active, which yields false; a network
    // that is still connecting already counts as available.
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Always writes to the fixed cache/image/Imagen_Share.jpg, the same file saveBitmapToCache
    // uses, so each call replaces the last shared image. With a null aFile, or when the copy
    // throws, the path is still returned, although the file may be missing or hold an older image.
    public static String copyFileToCache(Context ctx, File aFile) {
        File cachePath = new File(ctx.getCacheDir(), "image/");
        // mkdirs creates the image folder on first use and does nothing once it exists; every file
        // the share helpers hand to the FileProvider lives in that folder.
        cachePath.mkdirs();
        File toFile = new File(ctx.getCacheDir(), "image/" + ("Imagen_Share") + ".jpg");
        toFile.deleteOnExit();
        if (aFile != null) {
            try {
                FileOutputStream fos = new FileOutputStream(toFile);
                FileInputStream fis = new FileInputStream(aFile);
                copyStream(fis, fos);
                fis.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toFile.getAbsolutePath();
    }

    // Copies in 1 KB chunks until read returns -1; it neither flushes nor closes either stream, so
    // the caller owns both.
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // Writes the bitmap as JPEG at quality 20 of 100 over the same Imagen_Share.jpg that
    // copyFileToCache uses; a null bitmap returns the path without writing anything.
    public static String saveBitmapToCache(Context ctx, Bitmap aBitmap) {
        Log.i("saveBitmapTmp", "capture1");
        File cachePath = new File(ctx.getCacheDir(), "image/");
        cachePath.mkdirs();
        File toFile = new File(ctx.getCacheDir(), "image/" + ("Imagen_Share") + ".jpg");
        toFile.deleteOnExit();
        if (aBitmap != null) {

            try {
                FileOutputStream fos = new FileOutputStream(toFile);
                aBitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("saveBitmapTmp", "capture fin");
        return toFile.getAbsolutePath();
    }

    // All preference helpers share the private "DICCIONARIO2" file; commit writes synchronously,
    // so the value is stored by the time this returns.
    public static void putPref(Context ctx, String _key, String _value) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(_key, _value);
        editor.commit();
    }

    public static void removePref(Context ctx, String _key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(_key);
        editor.commit();
    }

    // A missing key yields the empty string; getPrefString lets the caller choose another default.
    public static String getPref(Context ctx, String _key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
        return sharedPref.getString(_key, "");
    }

    public static String getPrefString(Context ctx, String _key, String _defecto) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
        return sharedPref.getString(_key, _defecto);
    }

    // a valid page carries the dictionary meta tag and no error markers
    public static boolean isValidResponse(String html) {
        // html must not be null. The error markers are the not-found message, a server path
        // fragment, a 404 banner, and the words "Warning" and "[endif]", each matched
        // case-sensitively anywhere in the page. A page free of all of them still fails if it is
        // shorter than 10 chars.
        if ((html.contains("<h2>No se ha encontrado una definicion</h2>") || html.contains("<h2>No se ha encontrado una definicion</h2>") || html.contains("No se ha encontrado una definicion") || html.contains("<meta name=\"smartpcx\" content=\"smartpcx\">") == false) || html.contains("sampleuser/public_html/") || html.contains("404 - PAGE NOT FOUND")
                || html.contains("Warning") || html.contains("[endif]")) {
            return false;
        } else if (html.length() < 10) {
            return false;
        } else {
            return true;
        }
    }

    // Applies the same error markers and 10-char minimum as isValidResponse but does not require
    // the dictionary meta tag, so any page without those markers passes.
    public static boolean isValidResponseLoose(String html) {
        if ((html.contains("<h2>No se ha encontrado una definicion</h2>") || html.contains("<h2>No se ha encontrado una definicion</h2>") || html.contains("No se ha encontrado una definicion"))
                || html.contains("sampleuser/public_html/") || html.contains("404 - PAGE NOT FOUND")
                || html.contains("Warning") || html.contains("[endif]")) {
            return false;
        } else if (html.length() < 10) {
            return false;
        } else {
            return true;
        }
    }

    // Toast.makeText needs a thread with a Looper, so call this from the main thread.
    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    // Returns the integer versionCode as a string, or "0" if the package manager cannot find this
    // app's own package.
    public static String getVersionCode(Context ctx) {
        try {
            return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    // The returned stream is the caller's to close.
    public static InputStream openAsset(Context ctx, String fileName) throws IOException {
        return ctx.getResources().getAssets().open(fileName);
    }

    // copies the backup file into the shared cache folder and offers it to other apps
    public static boolean exportBackup(Context ctx) {
        // Returns false when the copy fails, for instance when dataDir has no backupDic.bak yet,
        // or when building or starting the share throws. true only means the chooser was launched,
        // not that anything was sent.
        try {
            String dataDir = ctx.getApplicationInfo().dataDir;
            File backupFile = new File(dataDir, "backupDic.bak");
            File toFile = new File(ctx.getCacheDir(), "image/backupDic.bak");
            try {
                new File(ctx.getCacheDir(), "image/").mkdirs();
                FileInputStream in = new FileInputStream(backupFile);
                FileOutputStream out = new FileOutputStream(toFile);
                copyStream(in, out);
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The authority is the package name plus ".provider", as in the other share helpers;
            // getUriForFile throws for a file outside the provider's configured paths, and the
            // outer catch turns that into false.
            Uri uriToBackup = FileProvider.getUriForFile(ctx,
                    ctx.getPackageName() + ".provider", toFile);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK lets ctx be a non-Activity context, and the read grant lets
            // the receiving app open the content URI.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToBackup);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "backupDic.bak");
            shareIntent.setType("text/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(Intent.createChooser(shareIntent, ctx.getString(StringIds.txtExport)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    public static void showRestoreChoiceDialog(Activity act, DialogInterface.OnClickListener listener) {
        runOnUiThread(new RestoreChoiceDialog(act, listener), act);
    }

    // Fixed paths inside the cache dir: every call returns the same path, so each write there
    // replaces the previous file.
    public static String getBitmapPath(Context ctx) {
        return ctx.getCacheDir() + "/bitmap.jpg";
    }

    public static String getFavBitmapPath(Context ctx) {
        return ctx.getCacheDir() + "/bitmapfav.jpg";
    }

    // Copies filePath into the shared cache image first, so the FileProvider serves that copy
    // instead of the original; the text extra carries a store listing link built from the package
    // name. NEW_TASK is set on the chooser so ctx may be a non-Activity context.
    public static void shareImage(Context ctx, String filePath) {
        String imageFilePath = copyFileToCache(ctx, new File(filePath));
        File imageFile = new File(imageFilePath);

        Uri uriToImage = FileProvider.getUriForFile(ctx,
                ctx.getPackageName() + ".provider", imageFile);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        shareIntent.setType("image/*");
        Intent createChooser = Intent.createChooser(shareIntent, "Share with");
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(createChooser);
    }

    // true when more than two com.bravero apps are installed
    public static boolean hasSeveralOwnAppsInstalled(Context ctx) {
        int count = 0;
        // Matches the prefix as a substring anywhere in the package name, and this app counts too
        // if its own package contains it; the result turns true at the third match.
        for (ApplicationInfo info : ctx.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (info.packageName.contains("com.bravero")) {
                count++;
            }
        }
        return count > 2;
    }

    // Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
    // origin and snapshots its drawing cache. The snapshot is taken while caching is still
    // enabled; disabling and destroying the cache afterwards frees its memory.
    public Bitmap loadBitmapFromView(View v) {
        Log.i("loadBitmapFromView", "capture1");
        v.setDrawingCacheEnabled(true);
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(measureSpec, measureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());

        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        Log.i("loadBitmapFromView", "capture8.3");
        return b;
    }

    // Runs the whole share path: snapshot the view, write it as a low-quality JPEG to the shared
    // cache file, wrap that in a FileProvider URI, and start a chooser with read permission
    // granted. As an instance method it needs an AppUtils object, unlike the static helpers.
    public void shareHtmlView(Context ctx, HtmlTextView htmlTXview) {
        Bitmap bitmap = loadBitmapFromView(htmlTXview);

        String imageFilePath = saveBitmapToCache(ctx, bitmap);
        File imageFile = new File(imageFilePath);
        Uri uriToImage = FileProvider.getUriForFile(ctx,
                ctx.getPackageName() + ".provider", imageFile);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    // Styles the view for capture and forces a fixed size of 300 by 120 dp with 30 dp padding. For
    // density 2.0 that is 600 by 240 px with 60 px padding, measured with EXACTLY specs. The
    // measured width then becomes both min and max width, so later measure passes keep that width,
    // including loadBitmapFromView's unbounded one.
    public static void measureAndLayoutView(WindowManager wm, Context ctx, final HtmlTextView htmlTXview) {
        htmlTXview.setBackgroundResource(DrawableIds.background);
        htmlTXview.setTextColor(ctx.getResources().getColor(ColorIds.negro));
        htmlTXview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final int padding = (int) (30 * ctx.getResources().getDisplayMetrics().density);
        htmlTXview.setPadding(padding, padding, padding, padding);

        Point display = new Point();

        display.x = 300;
        display.y = 120;

        final float scaleRate = ctx.getResources().getDisplayMetrics().density;
        display.set((int) (display.x * scaleRate), (int) (display.y * scaleRate));

        // the longer side sets the width, the shorter side the height
        int widthSpec = View.MeasureSpec.UNSPECIFIED;
        // With the constants above x is always the larger value, so only the first branches run:
        // width gets x and height gets y.
        if (display.x > display.y) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(display.x, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(display.y, View.MeasureSpec.EXACTLY);
        }
        int heightSpec = View.MeasureSpec.UNSPECIFIED;
        if (display.x < display.y) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(display.x, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(display.y, View.MeasureSpec.EXACTLY);
        }
        htmlTXview.measure(widthSpec, heightSpec);

        // Min height pins the height from below only; with no max height set, a later unbounded
        // measure can grow taller than y when the text needs it.
        htmlTXview.setMaxWidth(htmlTXview.getMeasuredWidth());
        htmlTXview.setMinWidth(htmlTXview.getMeasuredWidth());
        htmlTXview.setMinHeight(htmlTXview.getMeasuredHeight());

        htmlTXview.layout(0, 0, htmlTXview.getMeasuredWidth(), htmlTXview.getMeasuredHeight());
    }

    // Charset used to decode the response bodies of both HTTP helpers.
    static String charset = "UTF-8";

    // Only the connect timeout is bounded, at 3 s. A non-200 status throws a RuntimeException
    // carrying the code rather than an IOException. The body is read as UTF-8 in 1024-char chunks
    // into one string.
    public static String httpGet(String urlstr, String postData) throws IOException {
        HttpURLConnection connection;
        BufferedReader reader;
        String result;
        URL url = new URL(urlstr);
        connection = (HttpURLConnection) (url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setRequestMethod("GET");
        connection.setDoOutput(true);
        if (postData != null) {
            OutputStream wr = connection.getOutputStream();
            //write parameters
            wr.write(postData.getBytes());
            wr.flush();
        }
        // handle issues
        int HttpResult = connection.getResponseCode();
        if (HttpResult != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("Fallo : HTTP codigo error : " + connection.getResponseCode());
        }
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
        char[] buff = new char[1024];
        int read = 0;
        StringBuffer sb = new StringBuffer();
        // reader.read returns -1 at end of stream and never 0 for a non-empty buffer, so the > 0
        // test stops the loop only at the end.
        while ((read = reader.read(buff)) > 0) {
            sb.append(buff, 0, read);
        }
        result = sb.toString();
        connection.disconnect();
        return result;
    }

    // Uses the same connect timeout, status check and UTF-8 body read as httpGet. A non-null
    // postData is sent as the request body, encoded with the platform's default charset; a null
    // postData sends no body.
    public static String httpPost(String urlstr, String postData) throws IOException {
        HttpURLConnection connection;
        BufferedReader reader;
        String result;
        URL url = new URL(urlstr);
        connection = (HttpURLConnection) (url).openConnection();
        connection.setConnectTimeout(3000);

        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (postData != null) {
            OutputStream wr = connection.getOutputStream();
            //write parameters
            wr.write(postData.getBytes());
            wr.flush();
        }
        // handle issues
        int HttpResult = connection.getResponseCode();
        if (HttpResult != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("Fallo : HTTP codigo error : " + connection.getResponseCode());
        }
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
        char[] buff = new char[1024];
        int read = 0;
        StringBuffer sb = new StringBuffer();
        while ((read = reader.read(buff)) > 0) {
            sb.append(buff, 0, read);
        }
        result = sb.toString();
        connection.disconnect();
        return result;
    }

    // Compares Loopers by identity. On the main thread the runnable runs synchronously before this
    // returns; from any other thread it is queued through the activity and this returns at once,
    // so act is only used in that second case.
    public static void runOnUiThread(Runnable runnable, Activity act) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            act.runOnUiThread(runnable);
        }
    }


}
