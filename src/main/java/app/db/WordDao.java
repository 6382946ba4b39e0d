/*
 * Reads and writes TAB_DATOS rows, where each row has a word, a type (TIPO), a folder path
 * (CARPETA), a timestamp (FECHA_REGISTRO), a note and an icon. init must run first because open()
 * dereferences the helper that only init creates. Most methods call open(), run raw SQL, then
 * close() both the connection and the helper. In that SQL, strings are quoted with
 * DatabaseUtils.sqlEscapeString and the numeric timestamp is concatenated as is. Folders are
 * themselves rows of type CARPETA, and an item inside a folder stores the parent path + folder
 * timestamp + backslash in CARPETA. That is why moveToFolder and deleteFolder work with LIKE
 * prefix patterns.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.search.model.EntryType;
import app.search.model.WordEntry;

import com.bravero.utilidades.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WordDao {
	/**
	 * Reused by open() for as long as it stays open; close() leaves the reference in place.
	 */
	public SQLiteDatabase database = null;
	private DatabaseHelper dbHelper = null;
	private Context context;

	/**
	 * Reopens only when there is no connection or it was closed, so repeated calls within one
	 * method share a connection. getWritableDatabase may trigger DatabaseHelper's onCreate or
	 * onUpgrade.
	 */
	private void open() {
		if (database == null || !database.isOpen()) {
			database = dbHelper.getWritableDatabase();
		}
	}

	private void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * Returns the first row whose TIPO matches the type pattern and whose FECHA_REGISTRO matches
	 * the date, or null when none matches. An exception is printed and rethrown before close()
	 * runs.
	 */
	public WordEntry findWord(long date, String type) {
		WordEntry wordEntry = null;
		try {
			open();
            Cursor cursor = database.rawQuery("SELECT PALABRA,FECHA_REGISTRO,PALABRAINGRESADA, NOTA, TIPO, CARPETA, ICONO FROM TAB_DATOS  where " +
                    "TIPO like " +
                    DatabaseUtils.
                            sqlEscapeString(type) +
                    " AND FECHA_REGISTRO like  " + date + "   "
                    , null);
			cursor.moveToFirst();

			// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped
			// and null is returned; otherwise the break stops it after one row.
			while (!cursor.isAfterLast()) {
				wordEntry = new WordEntry();
				wordEntry.word = cursor.getString(0);
				wordEntry.typedWord = cursor.getString(2);
				// Cursor indexes follow the SELECT order: index 1 is FECHA_REGISTRO and index 2 is
				// PALABRAINGRESADA.
				wordEntry.timestamp = cursor.getLong(1);
				wordEntry.note = cursor.getString(3);
				wordEntry.type = cursor.getString(4);
				wordEntry.folder = cursor.getString(5);
				wordEntry.icon = cursor.getString(6);

				// Blank notes become an empty string and blank folders the root backslash, the
				// same defaults that insert writes.
				if(!StringUtils.isNotEmpty(wordEntry.note)){
					wordEntry.note="";
				}
				if(!StringUtils.isNotEmpty(wordEntry.folder)){
					wordEntry.folder= "\\";
				}
				break;
			}

			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		close();
		return wordEntry;

	}
    /**
     * Returns every row matching all three LIKE patterns, so a caller may pass % wildcards. filtro
     * must be non-null; its apostrophes are stripped before quoting. A blank carpeta falls back to
     * the root folder.
     */
    public List<WordEntry> listWords(String filtro, String carpeta, String tipo) {
        List<WordEntry> list = new ArrayList<>();

        try {
            open();
            filtro = filtro.replaceAll("'", "");
            String carpetaFinal = StringUtils.isNotEmpty(carpeta) ? carpeta : "\\";
            Cursor cursor = database.rawQuery("SELECT PALABRA,FECHA_REGISTRO,PALABRAINGRESADA, NOTA, TIPO, CARPETA, ICONO FROM TAB_DATOS  where " +
                    "TIPO like " +
                    DatabaseUtils.
                            sqlEscapeString(tipo) +
                    " AND CARPETA like  " +
                    DatabaseUtils.
                            sqlEscapeString(carpetaFinal) +
                    "    " +
                    "AND PALABRA like  " +
                    DatabaseUtils.sqlEscapeString(filtro) +
                    "   "
                    , null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                WordEntry wordEntry = new WordEntry();
                wordEntry.word = cursor.getString(0);
                wordEntry.typedWord = cursor.getString(2);
                wordEntry.timestamp = cursor.getLong(1);
                wordEntry.note = cursor.getString(3);
				wordEntry.type = cursor.getString(4);
				wordEntry.folder = cursor.getString(5);
				wordEntry.icon = cursor.getString(6);

				if(!StringUtils.isNotEmpty(wordEntry.note)){
					wordEntry.note="";
				}
				if(!StringUtils.isNotEmpty(wordEntry.folder)){
					wordEntry.folder= "\\";
				}
				list.add(wordEntry);
				cursor.moveToNext();
			}

			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		close();

        return list;
    }

    /**
     * Must be called before any other method; the stored context is only used to build the helper.
     */
    public void init(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    // Uses the given database, or opens (and afterwards closes) the own connection when none is given.
    public void createTable(SQLiteDatabase dbtemp) {
        SQLiteDatabase target = dbtemp;
        try {
            if (dbtemp == null) {
                open();
                target = database;
            }

            // IF NOT EXISTS makes repeated calls harmless. Only SQLException is caught, and the
            // helper is closed only when this method opened its own connection.
            target.execSQL( "CREATE TABLE IF NOT EXISTS TAB_DATOS (PALABRA  TEXT , PALABRAINGRESADA  TEXT , FAVORITO  TEXT" +
					",HISTORIAL TEXT,FECHA_REGISTRO TEXT, NOTA TEXT, TIPO TEXT, CARPETA TEXT, ICONO TEXT );");
        } catch (SQLException exception) {
            exception.printStackTrace();
        } finally {
            if (dbtemp == null) {
                close();
            }
        }
    }

	/**
	 * Targets rows by timestamp, type and folder together, so a word with the same timestamp in
	 * another folder or type keeps its icon.
	 */
	public void updateIcon(WordEntry wordEntry) {
		open();
		database.execSQL("update TAB_DATOS set ICONO="
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.icon)+
				"    " +
				"WHERE FECHA_REGISTRO = "
				+wordEntry.timestamp+
				" and TIPO   like "
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.type) +
				" and CARPETA   like "
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.folder)
		);
		// database.close() runs first, so close() skips the connection because it is no longer
		// open and then closes the helper.
		database.close();
		close();
	}

	/**
	 * First moves the entry's own row. If the entry is a folder, a second update rewrites the path
	 * prefix of every folder and favorite below it. Example: folder 17 in root has prefix \17\;
	 * moved to \5\, that prefix becomes \5\17\, so \17\30\ turns into \5\17\30\.
	 */
	public void moveToFolder(WordEntry wordEntry, String carpetaDestino) {
		open();

		database.execSQL("update TAB_DATOS set CARPETA="
				+
				DatabaseUtils.
						sqlEscapeString(carpetaDestino)+
					"    " +
				"WHERE  TIPO   in  ("
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.type) +
				")  and CARPETA   like "
			+
					DatabaseUtils.
							sqlEscapeString(wordEntry.folder) +
				"  and PALABRA   like "
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.word)+
				" and FECHA_REGISTRO   like "
				+wordEntry.timestamp
		);

		// The LIKE pattern ends in %, so nested levels at any depth are matched, not only direct
		// children.
		if(EntryType.CARPETA.toString().equals(wordEntry.type)) {
			database.execSQL("update TAB_DATOS set CARPETA= " +
					"replace(CARPETA," +
					DatabaseUtils.sqlEscapeString(wordEntry.folder + wordEntry.timestamp + "\\") +","+


					DatabaseUtils.sqlEscapeString(carpetaDestino + wordEntry.timestamp + "\\") +")" +
					"    " +
					"WHERE  TIPO   in  ("
					+
					DatabaseUtils.
							sqlEscapeString(EntryType.CARPETA.toString()) + "," +
					DatabaseUtils.
							sqlEscapeString(EntryType.FAVORITO.toString())
					+
					") " +
					"" +
					"" +
					"and CARPETA   like "
					+
					DatabaseUtils.
							sqlEscapeString(wordEntry.folder + wordEntry.timestamp + "\\%")
			);
		}


		database.close();
		close();
	}

	/**
	 * Uses a bound parameter on sqlite_master and answers false on a null cursor or any exception;
	 * the finally block closes in every case.
	 */
	public boolean tableExists(String tableName) {
		open();
		String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{tableName});
			if (cursor == null) return false;
			boolean isValid = cursor.getCount() > 0;
			cursor.close();
			return isValid;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			close();
		}
	}
	/**
	 * Uses the same timestamp, type and folder key as updateIcon.
	 */
	public void updateNote(WordEntry wordEntry) {
		open();
		database.execSQL("update TAB_DATOS set NOTA="
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.note)+
				"    " +
				"WHERE FECHA_REGISTRO = "
				+wordEntry.timestamp+
				" and TIPO   like "
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.type) +
				" and CARPETA   like "
				+
				DatabaseUtils.
						sqlEscapeString(wordEntry.folder)
					);
		database.close();
		close();
	}
	/**
	 * Skips the insert when listWords already finds this word in this folder with this type, which
	 * makes a repeated insert a no-op. listWords closes the helper, so the open() below gets a
	 * fresh connection.
	 */
	public void insert(WordEntry item, String tipo) {
		List<WordEntry> newItem = listWords(item.word, item.folder,tipo);
		if(newItem!=null && !newItem.isEmpty()){
			return;
		}
		open();

		if(!StringUtils.isNotEmpty(item.typedWord)){item.typedWord = "";}
		if(!StringUtils.isNotEmpty(item.note)){item.note = "";}
		if(!StringUtils.isNotEmpty(item.icon)){item.icon = "";}
		if(!StringUtils.isNotEmpty(item.folder)){item.folder = "\\";}


		// HISTORIAL and FAVORITO are still filled as 'S'/'N' from tipo, matching the mapping
		// onUpgrade used to derive TIPO from HISTORIAL.
		database.execSQL("INSERT INTO TAB_DATOS (PALABRA,PALABRAINGRESADA,HISTORIAL,FAVORITO,FECHA_REGISTRO,NOTA,TIPO,CARPETA,ICONO) " +
				" VALUES (" +
				DatabaseUtils.
						sqlEscapeString(item.word) +
				"," +
				DatabaseUtils.
						sqlEscapeString(item.typedWord) +
				",'"+(EntryType.HISTORIAL.toString().equals(tipo)?"S":"N")+"','"+(EntryType.FAVORITO.toString().equals(tipo)?"S":"N")+"',"+item.timestamp+","
				+DatabaseUtils.
				sqlEscapeString(item.note) +
				"," +
				DatabaseUtils.sqlEscapeString(tipo)+"," +
				DatabaseUtils.sqlEscapeString(item.folder)+"," +
				DatabaseUtils.sqlEscapeString(item.icon)+"  ) " );
		close();
	}

	/**
	 * Removes all rows whose TIPO matches the pattern, across every folder and timestamp.
	 */
	public void deleteByType(String type) {
		open();
		database.execSQL("DELETE FROM TAB_DATOS " +
				"WHERE   TIPO like "
				+DatabaseUtils.sqlEscapeString(type));
		close();
	}
    /**
     * Matches on timestamp and type only, so the folder is not part of the key here.
     */
    public void deleteByDate(WordEntry item) {
        open();
        database.execSQL("DELETE FROM TAB_DATOS  " +
                "WHERE FECHA_REGISTRO = "
                        +item.timestamp+
                " and TIPO   like "
				+
				DatabaseUtils.
						sqlEscapeString(item.type));
        database.close();
        close();
    }
    /**
     * Matches word, type and folder, so copies of the word with other timestamps in that folder
     * are deleted too.
     */
    public void deleteWord(WordEntry item) {
        open();
        database.execSQL("DELETE FROM TAB_DATOS  " +
                "WHERE PALABRA like "
                        +
                        DatabaseUtils.
                                sqlEscapeString(item.word)+
                " and TIPO   like "
                        +
                        DatabaseUtils.
                                sqlEscapeString(item.type) +
				" and CARPETA   like "
				+
				DatabaseUtils.
						sqlEscapeString(item.folder));
        database.close();
        close();
    }

	/**
	 * Deletes only the contents of the folder, not its own row, whose CARPETA is its parent path.
	 * Example: folder 17 in root gives the pattern \17\%. Only CARPETA and FAVORITO rows are
	 * removed, so other types stored under that path stay.
	 */
	public void deleteFolder(WordEntry item) {
		open();

		String carpetaFinal= item.folder+item.timestamp+"\\%";

		database.execSQL("DELETE FROM TAB_DATOS  " +
				"WHERE CARPETA like "
				+
				DatabaseUtils.
						sqlEscapeString(carpetaFinal)
						+
						" and TIPO   like "
						+
						DatabaseUtils.
								sqlEscapeString(EntryType.CARPETA.toString()));


		database.execSQL("DELETE FROM TAB_DATOS  " +
				"WHERE CARPETA like "
				+
				DatabaseUtils.
						sqlEscapeString(carpetaFinal)
				+
				" and TIPO   like "
				+
				DatabaseUtils.
						sqlEscapeString(EntryType.FAVORITO.toString()));
		database.close();
		close();
	}

}
