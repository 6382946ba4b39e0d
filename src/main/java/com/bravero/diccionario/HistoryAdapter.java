/*
 * Renders WordEntry rows into the custom_hitorial layout, showing the word, its note, an optional
 * date and an icon. Folder entries show ic_folder, or a drawable looked up by the entry's icon
 * name; every other entry shows check. Each row's remove button gets a HistoryRemoveListener bound
 * to that position, and the listener reads items, context and historyDb directly from this
 * adapter.
 */
package com.bravero.diccionario;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class HistoryAdapter extends BaseAdapter {


    boolean showDate = false;
    List<WordEntry> items;
    Context context;
    Resources locRes;
    private LayoutInflater inflater = null;
    WordListManager historyDb;

    public HistoryAdapter(Context c, List<WordEntry> list, boolean showDate, WordListManager historyDb) {
        context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        this.showDate = showDate;
        this.historyDb = historyDb;
        locRes = c.getResources();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return ((items == null) ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the WordEntry; look items up by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // convertView may be a recycled row, so every field below is set on each call, including
        // clearing the date text.
        if (vi == null)
            vi = inflater.inflate(LayoutIds.custom_hitorial, null);

        TextView txtTitulo = (TextView) vi.findViewById(ViewIds.txt_nombre);

        ImageView miImagen = (ImageView) vi.findViewById(ViewIds.imageView2);
        TextView date = (TextView) vi.findViewById(ViewIds.txt_fecha_consultado);
        TextView definicion = (TextView) vi.findViewById(ViewIds.txt_nota);

        txtTitulo.setText(items.get(position).word);
        definicion.setText(items.get(position).note);


        int drawable = DrawableIds.ic_folder;

        if (EntryType.CARPETA.toString().equals(items.get(position).type)) {
            if (StringUtils.isNotEmpty(items.get(position).icon)){
                // getIdentifier returns 0 when no drawable has that name, and a background
                // resource of 0 clears the background.
                drawable = locRes.getIdentifier(items.get(position).icon, "drawable", context.getPackageName());
            }

        } else {
        	drawable = DrawableIds.check;
        }
        miImagen.setBackgroundResource(drawable);

        // parseColor throws on a string it cannot parse; the catch then keeps the existing colors.
        try {
            txtTitulo.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
            definicion.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
        } catch (Exception e) {
            e.printStackTrace();
        }


        date.setVisibility((showDate) ? (View.VISIBLE) : (View.GONE));
        String fecha = "";
        // Only timestamps above this fixed threshold get a formatted date; smaller or negative
        // values leave the date blank.
        if (items.get(position).timestamp >= 0 && items.get(position).timestamp > 1516463587) {
            try {
                date.setTextColor(Color.parseColor(MainActivity.appSettings.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fecha = StringUtils.formatDate(context, items.get(position).timestamp);
            date.setText(fecha);
        } else
            date.setText("");

        // A fresh listener is bound on every call, so a recycled row removes the entry at its
        // current position.
        vi.findViewById(ViewIds.remove)
                .setOnClickListener(new HistoryRemoveListener(this, position));


        return vi;
    }

    
}
