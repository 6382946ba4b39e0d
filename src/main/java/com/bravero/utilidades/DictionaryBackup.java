/*
 * Saves and restores the search history and favorites as one JSON object of the form
 * {"hist":[...],"fav":[...]}. That object is written as one UTF-8 line inside a GZIP file named
 * backupDic.bak, kept either in the app data directory or in the external files directory. Writing
 * goes toJsonArray → saveBackup or buildBackupJson → writeBackup. Reading goes readBackup →
 * parseArray → fromJsonArray, and then readHistory or readFavorites fill in missing fields.
 * backupToExternal and restoreFromExternal copy the compressed file between the two locations byte
 * for byte, without decoding it.
 */
package com.bravero.utilidades;

import android.content.Context;
import android.util.Log;

import app.search.model.EntryType;
import app.search.model.WordEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Respaldo del historial y los favoritos en un archivo JSON comprimido con GZIP.
 */
public class DictionaryBackup {

        /**
         * Construye el arreglo JSON a partir de las entradas.
         */
        public static JSONArray toJsonArray(List<WordEntry> entries) throws JSONException {
                // A null list yields null. On Android, JSONObject.put with a null value removes
                // the key, so a null list drops "hist" or "fav" from the saved object.
                if (entries == null) return null;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < entries.size(); i++) {
                        // Entries whose word is empty are left out of the array. The log line
                        // below still runs for every entry, skipped or not.
                        if (entries.get(i).word.length() > 0) {
                                JSONObject jo = new JSONObject();
                                // These keys must match the ones fromJsonArray reads back.
                                // Renaming a key on one side loses that field on restore.
                                jo.put("word", entries.get(i).word);
                                jo.put("html", entries.get(i).getDefinition());
                                jo.put("nombreIngresado", entries.get(i).typedWord);
                                jo.put("horabusqueda", entries.get(i).timestamp);
                                jo.put("nota", entries.get(i).note);
                                jo.put("carpeta", entries.get(i).folder);
                                jo.put("tipo", entries.get(i).type);
                                jo.put("icono", entries.get(i).icon);
                                jsonArray.put(jo);
                        }
                        Log.e("CCC", "AGREGANDO:" + entries.get(i));
                }
                return jsonArray;
        }

        /**
         * Respalda el archivo backupDic.bak interno en el archivo externo.
         */
        public static boolean backupToExternal(Context mContext) {
                // This call sits outside the try, so an exception thrown while resolving the
                // external directory reaches the caller instead of producing false.
                String externalDir = mContext.getExternalFilesDir(null).getAbsolutePath();
                String internalDir = mContext.getApplicationInfo().dataDir;
                boolean correcto = false;
                InputStream in;
                OutputStream out;
                try {
                        // Both paths use the same file name. The compressed bytes are copied
                        // unchanged. The method returns true only when the copy and both closes
                        // finish without an exception. Any exception is printed, and the method
                        // returns false.
                        File integro = new File(internalDir, "backupDic.bak");
                        File backup = new File(externalDir, "backupDic.bak");
                        in = new FileInputStream(integro);
                        out = new FileOutputStream(backup);
                        AppUtils.copyStream(in, out);
                        in.close();
                        out.close();
                        correcto = true;
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return correcto;
        }

        /**
         * Restaura el archivo backupDic.bak externo en el archivo interno.
         */
        public static void restoreFromExternal(Context mContext) {
                String externalDir = mContext.getExternalFilesDir(null).getAbsolutePath();
                String internalDir = mContext.getApplicationInfo().dataDir;
                try {
                        InputStream in;
                        OutputStream out;
                        File integro = new File(internalDir, "backupDic.bak");
                        File backup = new File(externalDir, "backupDic.bak");

                        // A missing external copy becomes an exception, not a silent no-op. It
                        // leaves through sneakyThrow below, so it reaches the caller even though
                        // the method declares no checked exceptions.
                        if (!backup.exists()) {
                                throw new Exception("No existe");
                        } else {
                                in = new FileInputStream(backup);
                                out = new FileOutputStream(integro);
                                AppUtils.copyStream(in, out);
                        }
                } catch (Exception e) {
                        // Rethrows the original exception unchanged and unwrapped, whether it is
                        // the "No existe" exception or an IOException.
                        throw sneakyThrow(e);
                }
        }

        /**
         * Lee la primera línea del archivo backupDic.bak.
         * Si externo es false se lee del directorio de datos de la aplicación, si no del almacenamiento externo.
         */
        public String readBackup(Context mContext, boolean externo) {
                // The external directory is looked up only when it is needed. For the internal
                // case it is replaced by the app data directory just below.
                String externalDir = externo ? mContext.getExternalFilesDir(null).getAbsolutePath() : null;
                String internalDir = mContext.getApplicationInfo().dataDir;
                String quelinea = null;
                if (!externo) {
                        externalDir = internalDir;
                }
                BufferedReader bufferedReader = null;
                try {
                        File integro = new File(externalDir, "backupDic.bak");
                        // A file under 50 bytes counts as having no backup, and the method returns
                        // null without reading it. Only the first line is read. That holds the
                        // whole JSON text because writeBackup stores the serialized string without
                        // adding line breaks.
                        if (integro.exists() && integro.length() >= 50) {
                                GZIPInputStream gzipIn = new GZIPInputStream(new FileInputStream(integro));
                                bufferedReader = new BufferedReader(new InputStreamReader(gzipIn, "UTF-8"));
                                quelinea = bufferedReader.readLine();
                                // Closing the GZIP stream closes the file stream beneath it. The
                                // finally block also closes the reader. On any IOException the
                                // method returns whatever was read so far, usually null.
                                gzipIn.close();
                        } else return null;
                } catch (FileNotFoundException e) {
                        e.printStackTrace();
                } catch (IOException e) {
                        e.printStackTrace();
                } finally {
                        try {
                                if (bufferedReader != null)
                                        bufferedReader.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
                return quelinea;
        }

        /**
         * Rebuilds entries from the array in the same order. "word" is required: getString throws
         * JSONException if it is missing. The other fields are optional. typedWord defaults to
         * null, timestamp to 0, and the strings to "".
         */
        public ArrayList<WordEntry> fromJsonArray(JSONArray jsonArray) throws JSONException {
                ArrayList<WordEntry> arrayList = new ArrayList<WordEntry>();

                if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                                WordEntry dSearchItem = new WordEntry();
                                JSONObject jo = jsonArray.getJSONObject(i);
                                dSearchItem.word = jo.getString("word");
                                dSearchItem.setDefinition(jo.optString("html", ""));
                                dSearchItem.typedWord = jo.optString("nombreIngresado", null);
                                dSearchItem.timestamp = jo.optLong("horabusqueda", 0L);
                                dSearchItem.note = jo.optString("nota", "");
                                dSearchItem.folder = jo.optString("carpeta", "");
                                dSearchItem.type = jo.optString("tipo", "");
                                dSearchItem.icon = jo.optString("icono", "");
                                arrayList.add(dSearchItem);
                        }
                }
                return arrayList;
        }

        /**
         * Extrae del backup el arreglo guardado bajo la clave indicada.
         */
        public JSONArray parseArray(String backup, String key) {
                // A null, empty or malformed backup leaves an empty object. The result is then
                // null, just as it is when the key is missing or its value is not an array.
                JSONObject jsonObject = new JSONObject();
                try {
                        if (backup != null && backup.length() > 0)
                                jsonObject = new JSONObject(backup);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                return jsonObject.optJSONArray(key);
        }

        /**
         * Crea los objetos JSON del historial y los favoritos en un solo objeto.
         */
        public JSONObject buildBackupJson(List<WordEntry> mHistoryList, List<WordEntry> mFavoriteList_) {
                // Builds the same object as saveBackup but starts from nothing and does not write
                // it. It returns null on JSONException. A null list omits its key.
                try {
                        JSONObject bdJsn = new JSONObject();
                        JSONArray arHistory = DictionaryBackup.toJsonArray(mHistoryList);
                        JSONArray arFavorite = DictionaryBackup.toJsonArray(mFavoriteList_);
                        bdJsn.put("hist", arHistory);
                        bdJsn.put("fav", arFavorite);
                        return bdJsn;
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                return null;
        }

        /**
         * Deletes only the copy in the app data directory. The external copy is left untouched.
         */
        public void deleteBackup(Context mContext) {
                String externalDir = mContext.getApplicationInfo().dataDir;
                File integro = new File(externalDir, "backupDic.bak");
                if (integro.exists()) integro.delete();

        }


        /**
         * Escribe el archivo de backup. Si externo es false se escribe en el directorio de datos
         * de la aplicación, si no en el almacenamiento externo.
         */
        public void writeBackup(Context mContext, String serialized, boolean externo) {
                String extraido;
		// getExternalFilesDir is called only for an external write.
		String externalDir = externo ? mContext.getExternalFilesDir(null).getAbsolutePath() : null;
Log.i("mExportarData", externalDir+"");
                if (!externo) extraido = mContext.getApplicationInfo().dataDir;
                else {
			extraido = externalDir;
		}
                BufferedWriter bufferedWriter = null;
                try {
                        File integro = new File(extraido, "backupDic.bak");
                        // Any previous backup at this location is replaced, not merged. Merging
                        // with existing keys happens in saveBackup, before this call.
                        if (integro.exists()) integro.delete();
                        integro.createNewFile();

                        GZIPOutputStream fOut = new GZIPOutputStream(new FileOutputStream(integro));
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(fOut, "UTF-8"));
                        // The string is written as it is. readBackup can get it back with one
                        // readLine only if the text contains no line breaks. JSONObject.toString
                        // produces none.
                        bufferedWriter.append(serialized);
Log.i("mExportarData", serialized);
                } catch (FileNotFoundException e) {
                        e.printStackTrace();
                } catch (IOException e) {
                        e.printStackTrace();
                } finally {
                        try {
                                // Closing the writer flushes it and finishes the GZIP trailer.
                                // Without this the file would not decompress. Errors are only
                                // printed, so the caller cannot tell whether the write worked.
                                if (bufferedWriter != null) bufferedWriter.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
        }

        /**
         * Reads the internal backup first, so any top-level keys other than "hist" and "fav" are
         * kept. For example, {"hist":[a],"x":1} becomes {"hist":[new...],"fav":[new...],"x":1}. If
         * the existing text is not valid JSON, the JSONException is caught and nothing is written.
         * The result always goes to internal storage.
         */
        public void saveBackup(Context mContext,List<WordEntry> mHistoryList,List<WordEntry> mFavoriteList) {
                try {
                        DictionaryBackup bd = new DictionaryBackup();
                        String backup = bd.readBackup(mContext,false);
                        JSONObject bdJsn = null;
                        if (backup != null)
                                bdJsn = new JSONObject(backup);
                        if (bdJsn == null) bdJsn = new JSONObject();
                        JSONArray arHistory = DictionaryBackup.toJsonArray(mHistoryList);
                        JSONArray arFavorite = DictionaryBackup.toJsonArray(mFavoriteList);
                        bdJsn.put("hist", arHistory);
                        bdJsn.put("fav", arFavorite);
                        bd.writeBackup(mContext, bdJsn.toString(),false);
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }

        /**
         * Returns null when there is no usable backup file or no "fav" array. A "fav" entry
         * without "word" throws JSONException to the caller.
         */
        public List<WordEntry> readFavorites(Context mContext) throws JSONException {
                String backup = readBackup(mContext,false);
                if (backup == null) return null;
                JSONArray backupFav = parseArray(backup, "fav");
                if (backupFav == null) return null;
                List<WordEntry> lista = fromJsonArray(backupFav);
                for(WordEntry entry:lista) {
                	// An entry with no type is marked FAVORITO, so older backups without "tipo"
                	// still load as favorites.
                	if (!StringUtils.isNotEmpty(entry.type)) entry.type = EntryType.FAVORITO.toString();
			// Entries without a stored time get the current time. The 1 ms sleep makes the next
			// such entry read a later clock, so for example three entries get roughly t, t+1 and
			// t+2, not one shared value. An interruption is rethrown unchecked.
			if (entry.timestamp == 0) {
				entry.timestamp = System.currentTimeMillis();
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					throw sneakyThrow(e);
				}
			}
			// A missing folder becomes a single backslash, which these entries use as the root
			// folder value.
			if (!StringUtils.isNotEmpty(entry.folder)) entry.folder = "\\";
                }
	return lista;
        }

        /**
         * Lee el historial del backup y completa el tipo, la hora de búsqueda y la carpeta
         * de las entradas que no los tengan.
         */
        public List<WordEntry> readHistory(Context mContext) {
                // Works like readFavorites but reads the "hist" array and marks untyped entries
                // HISTORIAL. It rethrows a JSONException unchecked instead of declaring it.
                String backup = readBackup(mContext,false);
                if (backup == null) return null;
                JSONArray backupHis = parseArray(backup, "hist");
                if (backupHis == null) return null;
                List<WordEntry> lista;
                try {
                        lista = fromJsonArray(backupHis);
                } catch (JSONException e) {
                        throw sneakyThrow(e);
                }
                for(WordEntry entry:lista) {
                	if (!StringUtils.isNotEmpty(entry.type)) entry.type = EntryType.HISTORIAL.toString();
			if (entry.timestamp == 0) {
				entry.timestamp = System.currentTimeMillis();
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					throw sneakyThrow(e);
				}
			}
			if (!StringUtils.isNotEmpty(entry.folder)) entry.folder = "\\";
                }
	return lista;
        }

        /**
         * Relanza la excepción sin necesidad de declararla en el método.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because of type erasure the cast is not checked at run time, so the checked
                // exception is thrown as it is, without wrapping. The RuntimeException return type
                // is never produced. It only lets callers write `throw sneakyThrow(e)`, which the
                // compiler accepts as ending the method.
                throw (T) thrown;
        }

}
