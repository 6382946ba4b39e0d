/*
 * Starts a search for the suggestion row that was tapped, reading its term and location from the
 * cursor.
 */
package app.search;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import app.search.model.WordEntry;

class ResultClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;

    ResultClickListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        // A failed cast or column read is printed, and no search starts.
        try
        {
            // The adapter's items are cursor rows. Column 1 holds the term, and columns 2 and 3
            // are copied into the new entry's offset and length.
            Cursor cursor = (Cursor)parent.getItemAtPosition(position);
            String term = cursor.getString(1);

            WordEntry wEntry = new WordEntry();
            wEntry.offset = cursor.getLong(2);
            wEntry.length = cursor.getLong(3);

            this.activity.searchWithEntry(term,  wEntry);
        }
        catch(Exception e){ e.printStackTrace(); }
    }
}
