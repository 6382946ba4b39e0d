/*
 * Fills a dialog list from a string array, using the platform's dialog item layout. It places the
 * drawable resource at the same index in the icons array before each text.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class IconArrayAdapter extends ArrayAdapter<String> {

    private List<Integer> icons;

    public IconArrayAdapter(Context context, String[] options,
                            Integer[] icons) {

        super(context, android.R.layout.select_dialog_item,  options);
        // icons is read by position, so it needs at least as many entries as options.
        this.icons = Arrays.asList(icons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // From API 17 the relative variant puts the icon at the start edge, which is the right
        // side in right-to-left layouts; older versions always use the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.icons.get(position), 0, 0, 0);
        else
            textView.setCompoundDrawablesWithIntrinsicBounds(this.icons.get(position), 0, 0, 0);

        // Converts 12dp to pixels for the screen's density, for example 24 px at density 2.0.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
        return view;
    }
}
