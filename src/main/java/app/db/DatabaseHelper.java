/*
 * Opens the app's SQLite database file under the name in DATABASE_NAME at schema version 4 and
 * migrates older files. onCreate runs no SQL and only logs, while onUpgrade adds the NOTA, TIPO,
 * CARPETA and ICONO columns to TAB_DATOS step by step. WordDao.createTable holds the full CREATE
 * TABLE statement.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper  extends SQLiteOpenHelper {
	/**
	 * Passed to the superclass constructor; an existing file with a lower stored version gets
	 * onUpgrade with that number as oldVersion.
	 */
	private static  int VERSION = 4;
	public static String DATABASE_NAME = "BASEC";
	private static SQLiteDatabase.CursorFactory cursorFactory;

	public static String path;
	Context context;


	public DatabaseHelper(Context context) {
		super(context, DatabaseHelper.DATABASE_NAME, cursorFactory,VERSION);
		this.context = context;
		// Static, so every new helper overwrites it with the absolute file path of the database.
		path = this.context.getDatabasePath(DATABASE_NAME).getPath();

	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(DatabaseHelper.class.toString(), "Creando base de datos");

		Log.i(DatabaseHelper.class.toString(), "Tabla BASE creada");

	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The blocks are cumulative: a version 1 file runs all three, a version 3 file only the
		// last. Each statement has its own try, so a failing one, for example a column that
		// already exists, is printed and the rest still run.
		if(oldVersion<2){
			try {
				db.execSQL("ALTER TABLE TAB_DATOS ADD COLUMN NOTA TEXT ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if(oldVersion<3){
			try {
				db.execSQL("ALTER TABLE TAB_DATOS ADD COLUMN TIPO TEXT ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				db.execSQL("ALTER TABLE TAB_DATOS ADD COLUMN CARPETA TEXT ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				// TIPO is derived from the older HISTORIAL flag: 'S' rows become 'HIS' and 'N'
				// rows become 'FAV'; any other value leaves TIPO null.
				db.execSQL("UPDATE TAB_DATOS SET  TIPO= 'HIS' WHERE HISTORIAL='S'");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				db.execSQL("UPDATE TAB_DATOS SET  TIPO= 'FAV' WHERE HISTORIAL='N'");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				// The Java literal is one backslash, so every row lands in the root folder value
				// that WordDao uses.
				db.execSQL("UPDATE TAB_DATOS SET  CARPETA= '\\'  ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if(oldVersion<4){
			try {
				db.execSQL("ALTER TABLE TAB_DATOS ADD COLUMN ICONO TEXT ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
