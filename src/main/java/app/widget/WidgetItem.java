/*
 * Holds one widget row's heading, content text and bitmap icon.
 */
package app.widget;

import android.graphics.Bitmap;

public class WidgetItem 
{
	
	public String heading;
	public String content;
	public Bitmap icon;
	
	public WidgetItem(){
		
	}
	


}
