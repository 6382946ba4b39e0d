/*
 * Handles the remove button for HistoryAdapter rows. It deletes the bound entry as a folder or as
 * a favorite, depending on its type, and then redraws the list. If the adapter's items are empty
 * afterwards, it deletes the cached favorites bitmap and refreshes the favorites widget on Ice
 * Cream Sandwich or later.
 */
package com.bravero.diccionario;

import android.os.Build;
import android.view.View;

import app.search.model.EntryType;

import com.bravero.utilidades.ActionHolder;
import com.bravero.utilidades.AppUtils;

import java.io.File;

class HistoryRemoveListener implements View.OnClickListener {

    final HistoryAdapter adapter;
    final int position;

    HistoryRemoveListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WordListManager manager = new WordListManager(adapter.context);
        if (EntryType.CARPETA.toString().equals(
                adapter.items.get(position).type)) {
            adapter.historyDb.removeFolder(adapter.items.get(position));
        }else{
            adapter.historyDb.removeFavorite(adapter.items.get(position));
        }


        adapter.notifyDataSetChanged();
        // The stored last random FAV entry is cleared only when the bitmap file exists.
        if (adapter.items.isEmpty()) {
            String bitmapFavPath = AppUtils.getFavBitmapPath(adapter.context);
            File favBitmap = new File(bitmapFavPath);
            if (favBitmap.exists()) {
                manager.clearLastRandom(adapter.context, "FAV");
                favBitmap.delete();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ActionHolder holder = new ActionHolder();
                holder.updateFavWidget(adapter.context);
            }
        }
    }
}
