/*
 * Watches search box edits. Each change is logged, emptied text shows the list again, and every
 * change is passed to filterSuggestions.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher
{
    final MainActivity activity;

    SearchTextWatcher( MainActivity activity )
    {
        this.activity = activity;
    }

    /**
     * No work is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }


    @Override
    public void afterTextChanged(Editable s)
    {
        // Only logged; all handling is done in onTextChanged.
        Log.e("","afterTextChanged->" + s.toString());
    }


    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count)
    {
        Log.e("","onTextChanged->" + s.toString());

        // Emptied text shows the list again; every change, empty or not, still goes on to
        // filterSuggestions with 300.
        if(s == null || s.length() == 0)
        {
            this.activity.setListVisible(true);
        }

        this.activity.filterSuggestions(s, 300);
    }
}
