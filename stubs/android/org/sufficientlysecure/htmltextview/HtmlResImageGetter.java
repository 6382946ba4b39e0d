/*
 * Stand-in for the resource image getter of the html-textview library: <img src="name"> shows the
 * app's drawable of that name at its own size.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlResImageGetter implements Html.ImageGetter {
	private final Context context;

	public HtmlResImageGetter(TextView textView) {
		this.context = textView.getContext();
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
		if (id == 0) {
			return null;
		}
		Drawable drawable = context.getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
