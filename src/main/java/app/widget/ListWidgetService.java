/*
 * Decodes the bitmap at the data URI's path for each factory request; getPath leaves out the URI
 * fragment, so the nonce ActionHolder appends never changes which file is read.
 */
package app.widget;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.RemoteViewsService;

/** Hands the widgets' list the rendered word image named by the intent's data. */
public class ListWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new ListWidgetFactory(getApplicationContext(), intent, BitmapFactory.decodeFile(intent.getData().getPath()));
	}
}
