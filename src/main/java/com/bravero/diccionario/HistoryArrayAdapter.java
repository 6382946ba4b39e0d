/*
 * ArrayAdapter variant of the history list that draws rows from its own items field rather than
 * from the ArrayAdapter's storage. Each row shows the word, its note, an optional date, and
 * ic_action_add for folders or check for other entries. The remove button gets a
 * HistoryItemClickListener bound to that row's position.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.ViewIds;
import app.search.MainActivity;
import app.search.model.EntryType;
import app.search.model.WordEntry;

import com.bravero.utilidades.StringUtils;

import java.util.List;

public class HistoryArrayAdapter extends ArrayAdapter<WordEntry> {


    List<WordEntry> items;
    private LayoutInflater inflater;
    boolean showDate = false;

    WordListManager historyDb;

    public HistoryArrayAdapter(Context c, List<WordEntry> list, boolean showDate, WordListManager historyDb) {

        // No objects are passed, so the superclass list stays empty; getCount and getView work
        // from items instead.
        super(c, LayoutIds.custom_hitorial);
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        this.showDate = showDate;
        this.historyDb = historyDb;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return ((items == null) ? 0 : items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Recycled rows are fully rebound below, and the date text is always reset.
        if (vi == null)
            vi = inflater.inflate(LayoutIds.custom_hitorial, null);

        TextView txtTitle = (TextView) vi.findViewById(ViewIds.txt_nombre);

        TextView fecha = (TextView) vi.findViewById(ViewIds.txt_fecha_consultado);
        TextView definicion = (TextView) vi.findViewById(ViewIds.txt_nota);

        ImageView icon = (ImageView) vi.findViewById(ViewIds.imageView2);

        txtTitle.setText(items.get(position).word);
        definicion.setText(items.get(position).note);

        fecha.setVisibility((showDate) ? (View.VISIBLE) : (View.GONE));
        String date = "";
        // Only timestamps above this fixed threshold are formatted; otherwise the date stays an
        // empty string.
        if (items.get(position).timestamp >= 0 && items.get(position).timestamp > 1516463587) {
            try {
                fecha.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            date = StringUtils.formatDate(getContext(), items.get(position).timestamp);
        }
        fecha.setText(date);

        int iconRes = DrawableIds.ic_action_add;
        if (!(EntryType.CARPETA.toString().equals(items.get(position).type))) {
        	iconRes = DrawableIds.check;
        }
        icon.setBackgroundResource(iconRes);

        try {
            txtTitle.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
            definicion.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new listener on each bind ties the button to this row's current position.
        vi.findViewById(ViewIds.remove).setOnClickListener(new HistoryItemClickListener(this, position));


        return vi;
    }

}
