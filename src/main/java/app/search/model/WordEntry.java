/*
 * Plain mutable record passed between the database, the lists and the search screen; only the
 * definition and the share text sit behind accessors.
 */
package app.search.model;

/**
 * One dictionary, history, favourite or folder entry. The definition is the html text as read or
 * formatted; the share text is the shorter version that formatDefinition and formatPage build.
 */
public class WordEntry {
	public String word;
	/**
	 * The text as typed, kept beside the headword found: a search for gatos stores word gato with
	 * typedWord gatos.
	 */
	public String typedWord;
	/** Time of the search or of the save; also the FECHA_REGISTRO key of the row. */
	public long timestamp;
	public long offset;
	public long length;
	public String note;
	public String folder;
	public String type;
	public String icon;
	private String definition;
	private String share;

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}
}
