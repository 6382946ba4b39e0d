/*
 * Stand-in for HtmlTextView of the html-textview library, which no registry here serves: a
 * TextView that shows HTML through android.text.Html, with only the members the app calls.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

	public HtmlTextView(Context context) {
		super(context);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setHtml(String html) {
		setHtml(html, null);
	}

	/** Shows the HTML; images are asked of imageGetter, or left out without one. */
	public void setHtml(String html, Html.ImageGetter imageGetter) {
		// The text is passed to Html.fromHtml with no tag handler, so list and code tags get only
		// the platform's handling, unlike the library's view.
		setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
	}
}
