/*
 * Handles the remove button for HistoryArrayAdapter rows. It asks historyDb to remove the entry at
 * the bound position, skipping the removal if the list has shrunk below that position, and then
 * always tells the adapter to redraw.
 */
package com.bravero.diccionario;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {

    final HistoryArrayAdapter adapter;
    final int position;
    HistoryItemClickListener(HistoryArrayAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (position < adapter.items.size()) {
            this.adapter.historyDb.removeFromHistory(adapter.items.get(position));
        }
        adapter.notifyDataSetChanged();
    }
}
