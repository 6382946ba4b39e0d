package app.search.model;

/**
 * One dictionary, history, favourite or folder entry. The html text is the definition as read or
 * formatted; the share text is the shorter version that formatDefinition and formatPage build.
 */
public class WordEntry {
	public String word;
	public String typedWord;
	/** Time of the search or of the save; also the FECHA_REGISTRO key of the row. */
	public long timestamp;
	public long offset;
	public long length;
	public String note;
	public String folder;
	public String type;
	public String icon;
	public String html;
	private String share;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getDefinition() {
		return html;
	}

	public void setDefinition(String definition) {
		this.html = definition;
	}

	public String toHtml() {
		return html;
	}

	public String getContent() {
		return html;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setText(String text) {
		this.share = text;
	}

	public void setFormattedDefinition(String formatted) {
		this.share = formatted;
	}
}
