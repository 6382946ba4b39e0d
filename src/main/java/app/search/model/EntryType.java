/*
 * Each constant's toString gives its stored code, so code compares database type strings against
 * EntryType.X.toString().
 */
package app.search.model;

/** The TIPO column of TAB_DATOS. */
public enum EntryType {
	HISTORIAL("HIS"), FAVORITO("FAV"), CARPETA("CAR");

	private final String code;

	EntryType(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
