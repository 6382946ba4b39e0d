/*
 * Manages favorites, folders and history entries. Each is stored as a typed row through WordDao,
 * and favorites and history are also mirrored in the in-memory lists. The add methods check the
 * database for an existing row before inserting, then append to the list if it is loaded and
 * re-sort it. Sorting uses the type and direction read from preferences in the constructor and
 * written back by saveSortSettings. loadFavorites and loadHistory import entries from a backup and
 * from comma-separated preference lists, and one random pick per session is kept in six preference
 * keys.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

import app.db.WordDao;
import app.search.model.EntryType;
import app.search.model.WordEntry;
import android.util.Base64;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.DictionaryBackup;
import com.bravero.utilidades.StringUtils;

public class WordListManager {

    /**
     * The type "nombre" (in any case) sorts by word; any other value sorts by date.
     */
    public String ordenTipoHistorial, ordenTipoFavoritos;
    public boolean ordenASCHistorial, ordenASCFavoritos;


    /**
     * Null until a caller assigns them; methods that read them check for null, except isFavorite,
     * which catches the failure.
     */
    public List<WordEntry> listHistory, listFavorites;
    WordDao db;


    /**
     * Sorts the list in place and returns the same instance; a null list or a null collation_type
     * returns the argument untouched. At PRIMARY strength the collator ignores case as well as
     * accents. Collections.sort is stable, so in the second pass FavComparator becomes the main
     * key and the word or date order survives among entries it ranks equal.
     */
    public static List<WordEntry> sort(List<WordEntry> childList, boolean ascending_order, String collation_type) {

        if (collation_type != null && childList != null) {

            Collator collator = Collator.getInstance();
            collator.setStrength(Collator.PRIMARY);//sin acentos

            Comparator miComparador;
            if (ascending_order) {
                if ("nombre".equalsIgnoreCase(collation_type))
                    miComparador = new WordComparator(collator);
                else
                    miComparador = new DateComparator();
            } else {
                if ("nombre".equalsIgnoreCase(collation_type))
                    miComparador = new WordDescortComparator(collator);
                else
                    miComparador = new DateDescortComparator();
            }

            Collections.sort(childList, miComparador);

            Collections.sort(childList, new FavComparator());


        }
        return childList;
    }

    /**
     * Only entries whose type equals type can match; the word or typedWord must match ignoring
     * case. A null list gives false. Any exception, such as one from a null word, is logged and
     * also gives false.
     */
    public static boolean containsWord(List<WordEntry> theList, String theWord, String type) {
        if (theList != null) {
            try {


                for (int i = 0; i < theList.size(); i++) {
                    // Both fields are lowercased before the type test, so a null word or typedWord
                    // in any entry, of any type, stops the scan with false.
                    String _theWord = theList.get(i).word.toLowerCase();
                    String _theTypedWord = theList.get(i).typedWord.toLowerCase();

                    if(type.equals(theList.get(i).type))
                    if (_theWord.equalsIgnoreCase(theWord.toLowerCase())
                            || theWord.equalsIgnoreCase(_theTypedWord)) {
                        return true;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Re-sorts listFavorites in place and returns it; a null context gives null, and an unloaded
     * list throws instead of returning.
     */
    public List<WordEntry> getListaDefiniciones(Context theContext, boolean ascending_order, String collation_type) throws Exception {
        Log.e("CCC5", "cargando...1");


            if(theContext==null)return null;
            if (listFavorites == null) throw new Exception("Esta vacio o nulo los favoritos");

            listFavorites = sort(listFavorites, ascending_order, collation_type);


        return listFavorites;
    }
    /**
     * Returns every folder row followed by every favorite row in the given folder; a null context
     * gives null before any query runs.
     */
    public List<WordEntry> loadFavoritesAndFolders(Context theContext,String folder, boolean ini, String tag_name) {
        Log.e("CCC5", "cargando...1");


        if(theContext==null)return null;
        List<WordEntry> res=db.listWords("%",folder,EntryType.CARPETA.toString());
        List<WordEntry> favorites=db.listWords("%",folder,EntryType.FAVORITO.toString());
        if(favorites!=null && !favorites.isEmpty())
        res.addAll(favorites);
        return res;
    }
    public List<WordEntry> loadFolders(Context theContext,String folder) {
        Log.e("CCC5", "cargando...1");


        if(theContext==null)return null;
        List<WordEntry> res=db.listWords("%",folder,EntryType.CARPETA.toString());

        return res;
    }
    public List<WordEntry> loadHistoryWords(Context theContext, boolean ini, String tag_name) {
        Log.e("CCC3", "cargando...1");


        if(theContext==null)return null;
        List<WordEntry> res=db.listWords("%","",EntryType.HISTORIAL.toString());

        return res;
    }


    public void updateIcon(WordEntry entry) {
        db.updateIcon(entry);
    }


    /**
     * The database move runs first, so if it throws the entry keeps its old folder.
     */
    public void moveWord(WordEntry entry, String mover_a) {
      db.moveToFolder(entry,mover_a);
    entry.folder = mover_a;

    }


    /**
     * The list is emptied in place rather than replaced, so any holder of the same list object
     * also sees it empty.
     */
    public void clearFavoritesAndFolders() {

        if (listFavorites != null) {
            listFavorites.clear();

        }
        db.deleteByType(EntryType.FAVORITO.toString());
        db.deleteByType(EntryType.CARPETA.toString());




    }

    public void clearHistory() {
        if (listHistory != null) {
            listHistory.clear();

        }

        db.deleteByType(EntryType.HISTORIAL.toString());
    }


    /**
     * Checks only the in-memory history, matching word or typedWord while ignoring case; a null
     * list, or a null word or argument (the exception is caught), gives false.
     */
    public boolean isInHistoryList(Context context, String string) {

        try {
            if (listHistory != null) {
                for (int i = 0; i < listHistory.size(); i++) {
                    String theWord = listHistory.get(i).word;
                    String theTypedWord = listHistory.get(i).typedWord;


                    if (theWord.equalsIgnoreCase(string.toLowerCase()) ||
                            string.equalsIgnoreCase(theTypedWord)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Queries the database instead; any exception, including one from a null result, counts as not
     * found.
     */
    public boolean isInHistory(Context context, String string, boolean ini) {

        try {
            if (!db.listWords(string, "", EntryType.HISTORIAL.toString()).isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Duplicates are judged by word and folder among favorite rows in the database. Example:
     * adding "casa" in folder X twice inserts one row, because the second call returns before the
     * insert.
     */
    public void addFavorite(WordEntry entry, boolean hacerAviso) throws Exception {
        if(entry==null)return;

      List<WordEntry> res=db.listWords(entry.word,entry.folder,EntryType.FAVORITO.toString());
      if(!res.isEmpty())return;
       db.insert(entry,EntryType.FAVORITO.toString());
        if (listFavorites != null) {

            entry.type=EntryType.FAVORITO.toString();
            listFavorites.add(entry);
            // Re-sorts with the favorites settings, using the context stored by the constructor.
            getListaDefiniciones(context, ordenASCFavoritos, ordenTipoFavoritos);

        }
    }
    public void addFolder(WordEntry entry) throws Exception {
        if(entry==null)return;


        // Same duplicate check as addFavorite, but among folder rows.
        List<WordEntry> res=db.listWords(entry.word,entry.folder,EntryType.CARPETA.toString());
        if(!res.isEmpty())return;
        db.insert(entry,EntryType.CARPETA.toString());
        if (listFavorites != null) {

            listFavorites.add(entry);
            getListaDefiniciones(context, ordenASCFavoritos, ordenTipoFavoritos);

        }

    }


    public void removeFavorite(WordEntry entry) {
        db.deleteWord(entry);
        removeFromList(entry,listFavorites);
    }
    /**
     * All steps share one try block, so if deleteFolder throws, the date-based delete and the list
     * removal are skipped and the error is only printed.
     */
    public void removeFolder(WordEntry entry) {
        try {

            db.deleteFolder(entry);
            db.deleteByDate(entry);
            removeFromList(entry,listFavorites);
        }catch(Exception ex){
            ex.printStackTrace();}
    }

    /**
     * Uses the entry's own type for both the existence check and the insert, and leaves the
     * in-memory lists alone.
     */
    public void insertIfAbsent(WordEntry val){
        if(val==null)return;

        List<WordEntry> res=db.listWords(val.word,val.folder,val.type);
        if(!res.isEmpty())return;
        db.insert(val,val.type);


    }
    /**
     * Removes at most one element: the first whose timestamp and type equal val's. Example: with
     * entries (10, FAVORITO) and (10, CARPETA), a val of (10, CARPETA) removes only the second. A
     * null list does nothing.
     */
    public void removeFromList(WordEntry val,List<WordEntry> theList){

        WordEntry torem=null;
        if(theList!=null){
            for(int i=0;i<theList.size();i++){
                if(theList.get(i).timestamp==val.timestamp && theList.get(i).type.equals(val.type)){
                    torem=theList.get(i);
                    break;
                }
            }
        }
        if(torem!=null)theList.remove(torem);
    }
    public void removeFromHistory(WordEntry val){


        db.deleteByDate(val);
        removeFromList(val,listHistory);

    }

    /**
     * Only the in-memory list is consulted, so this gives false until listFavorites is loaded.
     */
    public boolean isFavorite(Context context, String string) {

        try {
            if (listFavorites.isEmpty())
                return false;
            return containsWord(listFavorites, string, EntryType.FAVORITO.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * First inserts each backup favorite that is not already stored; a JSONException skips that
     * step. Then turns the words listed in the FAVORITOS preference into entries, each taking its
     * definition from the preference stored under the word itself. Only these preference entries
     * are returned.
     */
    public List<WordEntry> loadFavorites(Context context) {
        Log.e("CCC", "cargando...1");
        if(context==null) return null;
        DictionaryBackup backup=new DictionaryBackup();
        List<WordEntry> cartas=null;
        try {
           cartas=backup.readFavorites(context);
        }catch(JSONException ex){ex.printStackTrace();}
        if(cartas!=null)
            for (WordEntry carta : cartas) {
                insertIfAbsent(carta);

            }
        List<WordEntry> listaFav = new ArrayList<WordEntry>();
        SharedPreferences s = context.getSharedPreferences("DICCIONARIO", Context.MODE_PRIVATE);
        String palabras_favoritos = s.getString("FAVORITOS", "");
        String[] split = palabras_favoritos.split(",");
        // Example: "casa,,perro" splits into "casa", "" and "perro". The blank is skipped, and
        // each word is kept only if its own key holds a non-empty definition. An empty string
        // fails the length check here.
        if (palabras_favoritos.length() > 0) {
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null && split[i].trim().length() > 0) {
                    WordEntry dts = new WordEntry();
                    dts.word = split[i];
                    dts.setDefinition(s.getString(split[i], ""));
                    if (dts.getDefinition() != null && dts.getDefinition().length() > 0)
                        listaFav.add(dts);
                }
            }
        }
        Log.e("CCC", "cargando...2" + palabras_favoritos);
        return listaFav;
    }

    /**
     * Sends every backup entry, and every HISTORIAL preference word with a non-empty definition,
     * through addToHistory. count grows for each of them, even ones addToHistory skips as already
     * stored. restored never changes, so the result is count > 0.
     */
    public boolean loadHistory(Context context) {
        List<WordEntry> cartas = new DictionaryBackup().readHistory(context);
        boolean restored = false;
        int count;
        if (cartas != null) {
            count = 0;
            for (WordEntry carta : cartas) {
                addToHistory(carta);
                count++;
            }
        } else {
            count = 0;
        }
        List<WordEntry> listaHist = new ArrayList<WordEntry>();
        SharedPreferences s = context.getSharedPreferences("DICCIONARIO", Context.MODE_PRIVATE);
        String palabras_historial = s.getString("HISTORIAL", "");
        String[] split = palabras_historial.split(",");
        long time = System.currentTimeMillis();
        if (palabras_historial.length() > 0) {
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null && split[i].trim().length() > 0) {
                    WordEntry dts = new WordEntry();
                    dts.word = split[i];
                    dts.typedWord = split[i];
                    // Each preference entry gets its own timestamp, starting at the current time
                    // and rising by one, because removeFromList identifies entries by timestamp.
                    // Example: "a,b" at time T gives T and T+1.
                    dts.timestamp = time++;
                    dts.setDefinition(s.getString(split[i], ""));
                    if (dts.getDefinition() != null && dts.getDefinition().length() > 0) {
                        listaHist.add(dts);
                        addToHistory(dts);
                        count++;
                    }
                }
            }
        }
        Log.e("CCC4", "cargando...2" + palabras_historial);
        return count > 0 ? true : restored;
    }

    /**
     * Saves the note through the database, then copies only the timestamp to the first in-memory
     * favorite with the same word, compared in lower case.
     */
    public void updateFavorite(WordEntry card) {
     db.updateNote(card);
     if (listFavorites != null) {
         for (int i = 0; i < listFavorites.size(); i++) {
             if (listFavorites.get(i).word.toLowerCase().equals(card.word.toLowerCase())) {
                 listFavorites.get(i).timestamp=card.timestamp;
                 break;
             }
         }

     }
    }




    /**
     * If the database already holds a history row for the word, nothing else happens, not even a
     * re-sort. Otherwise the row is inserted, the entry joins the loaded list unless a matching
     * history entry is already there, and the list is re-sorted.
     */
    public void addToHistory(WordEntry card) {

        if (card == null){
            Log.i("mAgregarFavoritos", "PALABRA NULA");
            return;
}
        List<WordEntry> existing=db.listWords(card.word,"\\",EntryType.HISTORIAL.toString());
        if (!existing.isEmpty()) return;
        db.insert(card,EntryType.HISTORIAL.toString());

            // containsWord gives false for a null list, so the null check below still guards the
            // add.
            if (!containsWord(listHistory, card.word,EntryType.HISTORIAL.toString())){
                card.type=EntryType.HISTORIAL.toString();
                if(listHistory!=null)
                listHistory.add(card);
            }
        getSortedHistory();
    }

    /**
     * Returns null while history is not loaded.
     */
    public List<WordEntry> getSortedHistory() {
        if (listHistory != null) {

            listHistory = sort(listHistory, ordenASCHistorial, ordenTipoHistorial);
        }
        return listHistory;
    }

    /**
     * Same as updateFavorite, applied to history.
     */
    public void updateHistory(WordEntry card) {
        db.updateNote(card);
        if (listHistory != null) {
            for (int i = 0; i < listHistory.size(); i++) {
                if (listHistory.get(i).word.toLowerCase().equals(card.word.toLowerCase())) {
                    listHistory.get(i).timestamp=card.timestamp;
                    break;
                }
            }

        }
    }

    /**
     * Context given to the constructor; addFavorite, addFolder and pickRandomWord use it rather
     * than a caller's context.
     */
    Context context;

    /**
     * The sort type defaults to "fecha". The direction defaults to false, because Boolean.valueOf
     * gives true only for "true" in any case. initDatabase runs before this object's own WordDao
     * is created and initialized.
     */
    public WordListManager(Context c) {


        context = c;
        ordenTipoHistorial = AppUtils.getPrefString(c.getApplicationContext(), "tipoOrdenamientoHistorial", "fecha");
        ordenASCHistorial = Boolean.valueOf(AppUtils.getPrefString(c.getApplicationContext(), "tipoOrdenamientoHistorialAsc", String.valueOf(false)));
        ordenTipoFavoritos = AppUtils.getPrefString(c.getApplicationContext(), "tipoOrdenamientoFavoritos", "fecha");
        ordenASCFavoritos = Boolean.valueOf(AppUtils.getPrefString(c.getApplicationContext(), "tipoOrdenamientoFavoritosAsc", String.valueOf(false)));
        initDatabase(c);
        db=new WordDao();
        db.init(c);
        db.createTable(db.database);

    }
    /**
     * Any failure in the lookup is printed and gives null.
     */
    public WordEntry findById(long id,String type){
        WordEntry found=null;
       try{

           found=db.findWord(id,type);


       }catch(Exception ex){ex.printStackTrace();}
        return found;
    }


    /**
     * Removes the same six per-session keys that saveLastRandom writes.
     */
    public void clearLastRandom(Context context, String session_name) {
        AppUtils.removePref(context, "UltimoAleatorioCabIngresado" + session_name);
        AppUtils.removePref(context, "UltimoAleatorioCab" + session_name);
        AppUtils.removePref(context, "UltimoAleatorioHtml" + session_name);
        AppUtils.removePref(context, "UltimoAleatorioOffset" + session_name);
        AppUtils.removePref(context, "UltimoAleatorioSize" + session_name);
        AppUtils.removePref(context, "UltimoAleatorioShare" + session_name);
    }



    /**
     * Picks from non-folder favorites only, loading through the stored context. The first argument
     * is used only for the null check. A single candidate is returned even if it matches suggestion.
     */
    public WordEntry pickRandomWord(Context caller, WordEntry suggestion) {
        Log.e("CCC", "cargando...1");
        if(caller==null)
            return null;
        WordEntry encontrado = null;
        List<WordEntry> records = null;
        try {
            records = loadFavoritesAndFolders(context,"%", false,null);
        }catch(Exception ex){ ex.printStackTrace();}
        List<WordEntry> palabras = new ArrayList<>();
        if (records != null && !records.isEmpty()) {

        for(int i=0;i<records.size();i++) {

            if(!EntryType.CARPETA.toString().equals(records.get(i).type)) {
                palabras.add(records.get(i));
            }
        }
           // Empty here means only folder rows were stored.
           if(palabras.isEmpty())
               return null;
else if(palabras.size()==1){
                encontrado=palabras.get(0);
            }


            else {
                Random aleatorio = new Random();
                // Select a random entry, skipping the one matching the suggestion
                WordEntry cartaDuplicada = null;
                // If several entries match the suggestion's typedWord, only the last one found is
                // removed.
                if (suggestion != null) {
                    for (WordEntry _card : palabras) {
                        if (
                                suggestion.typedWord != null &&
                        _card.typedWord != null &&
                                        suggestion.typedWord.equalsIgnoreCase(_card.typedWord)
                        )
                            cartaDuplicada = _card;
                    }
                }
                if (cartaDuplicada != null) {
                    palabras.remove(cartaDuplicada);
                }
                // There were at least two candidates and at most one was removed, so the bound is
                // positive. Example: with A, B and C, a suggestion matching B leaves A and C, and
                // nextInt(2) picks one of them.
                int posicionAleatoria = aleatorio.nextInt(palabras.size());
                encontrado = palabras.get(posicionAleatoria);
            }
        }


        return encontrado;
    }

    /**
     * Booleans are written as "true" or "false", which the constructor reads back with
     * Boolean.valueOf; a null context saves nothing.
     */
    public void saveSortSettings(Context context){
        if (context == null) return;

        AppUtils.putPref(context.getApplicationContext(),
                "tipoOrdenamientoHistorial", String.valueOf(ordenTipoHistorial));
        AppUtils.putPref(context.getApplicationContext(),
                "tipoOrdenamientoHistorialAsc", String.valueOf(ordenASCHistorial));

        AppUtils.putPref(context.getApplicationContext(),
                "tipoOrdenamientoFavoritos", String.valueOf(ordenTipoFavoritos));

        AppUtils.putPref(context.getApplicationContext(),
                "tipoOrdenamientoFavoritosAsc", String.valueOf(ordenASCFavoritos));
    }







    public void saveLastRandom(Context context, String session_name, WordEntry entry) {
        AppUtils.putPref(context, "UltimoAleatorioCab" + session_name, entry.word);
        AppUtils.putPref(context, "UltimoAleatorioCabIngresado" + session_name, entry.typedWord);
        try {
            // The definition is stored as Base64 of its UTF-8 bytes; the checked
            // UnsupportedEncodingException must be caught even though every Java platform supports
            // UTF-8.
            AppUtils.putPref(context, "UltimoAleatorioHtml" + session_name, Base64.encodeToString(entry.getDefinition().getBytes("UTF8"), 0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppUtils.putPref(context, "UltimoAleatorioOffset" + session_name, String.valueOf(entry.offset));
        AppUtils.putPref(context, "UltimoAleatorioSize" + session_name, String.valueOf(entry.length));

        // The entry is formatted before its share text is read and stored.
        PageFormatter.formatPage(true,entry,null);
        AppUtils.putPref(context, "UltimoAleatorioShare" + session_name, entry.getShare());
    }



    /**
     * Returns null when no non-empty typedWord was saved. A definition that fails to decode is
     * printed and not set, and a missing offset becomes 0.
     */
    public WordEntry loadLastRandom(Context context, String session_name) {
        WordEntry card = new WordEntry();

        card.word = AppUtils.getPref(context, "UltimoAleatorioCab" + session_name);
        card.typedWord = AppUtils.getPref(context, "UltimoAleatorioCabIngresado" + session_name);
        if (!StringUtils.isNotEmpty(card.typedWord)) return null;
        try {
            card.setDefinition(new String(Base64.decode(
                    AppUtils.getPref(context, "UltimoAleatorioHtml" + session_name).getBytes(),
                    0)));


        } catch (Exception e) {
            e.printStackTrace();
        }
        String pref = AppUtils.getPref(context, "UltimoAleatorioOffset" + session_name);

        if (!StringUtils.isNotEmpty(pref)) pref = "0";
        card.offset = Long.valueOf(pref);
        card.length = Long.valueOf(AppUtils.getPref(context, "UltimoAleatorioSize" + session_name));
        card.setShare(AppUtils.getPref(context, "UltimoAleatorioShare" + session_name));


        return card;
    }

    /**
     * Uses a separate WordDao to create the table only when the TAB_DATOS check reports it
     * missing.
     */
    public void initDatabase(Context context) {
       WordDao datos= new WordDao();
        datos.init(context);
        String tableName="TAB_DATOS";
        boolean tableExists =datos.tableExists(tableName);
        if(!tableExists)datos.createTable(null);

    }

    /**
     * Returns the timestamp as the id for folders and other entries alike.
     */
    public static long getId(WordEntry card) {
        long id;
        if (EntryType.CARPETA.equals(card.type)) {

            id = card.timestamp;
        } else {
            id = card.timestamp;
        }
        return id;
    }

    /**
     * Returns the word for folders and other entries alike.
     */
    public static String getWord(WordEntry card) {
        String tag_name;
        if (EntryType.CARPETA.equals(card.type)) {
            tag_name = card.word;
        } else {

            tag_name = card.word;
        }
        return tag_name;
    }
}
