/*
 * Supplies rows to a collection app widget. The constructor stores the context and bitmap and
 * builds the item list once: one item when a bitmap is given, none otherwise. onDataSetChanged
 * does nothing, so the list never changes after construction. Each row shows only the image.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.ViewIds;

import java.util.ArrayList;

@SuppressLint("NewApi") public class ListWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
	
	private ArrayList<WidgetItem> items = new ArrayList<WidgetItem>();
	private Context appContext = null;
	private Bitmap icon=null;
	
	public ListWidgetFactory(Context ctxt, Intent intent, Bitmap widgetIcon){
		this.appContext = ctxt;
		intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		this.icon=widgetIcon;
		loadItems();
	}

	private void loadItems(){
		if(this.icon!=null) {
			// The loop runs once, with i = 0, so getCount returns 1 with a bitmap and 0 without.
			for(int i=0; i < 1; i++){
                WidgetItem item = new WidgetItem();
                item.heading = "Heading" + i;
                item.content = i + " This is the content of the app widget listview.Nice content though";
                item.icon = this.icon;
                items.add(item);
            }
        }else {items.clear();};
	}
	@Override
	public int getCount() 
	{
		return (items.size());
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, which matches hasStableIds only while the list stays
		// fixed.
		return (position);
	}

	@Override
	public RemoteViews getLoadingView() 
	{
		// Returning null lets the widget host show its default loading view.
		return(null);
	}

	@Override
	public RemoteViews getViewAt(int position)
	{
		// A new row is built on every call; heading and content are never bound to it, only the
		// image.
		RemoteViews row=new RemoteViews(appContext.getPackageName(), LayoutIds.list_row);

		if(this.icon!=null) {
            row.setImageViewBitmap(ViewIds.imageView, this.icon);
        }else {
            row.setImageViewResource(ViewIds.imageView, DrawableIds.widget_default);
        }

		return(row);
	}

	@Override
	public int getViewTypeCount() {
		// Every row uses the single list_row layout.
		return(1);
	}
	
	
	@Override
	public boolean hasStableIds() {
		return(true);
	}
	
	@Override
	public void onCreate() {
		
		
	}

	@Override
	public void onDataSetChanged() {
	}

	@Override
	public void onDestroy() {
	}	


}
