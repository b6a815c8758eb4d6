/*
 * Confirm action for deleting a power mode. It deletes the mode by id in PatternStore, then
 * reloads every mode from the store into the adapter and redraws.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;

/**
 * OK of the list's delete question: removes the mode and shows the list without it.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final PatternListAdapter adapter;

    private final AppType pattern;

    DeleteConfirmListener(PatternListAdapter adapter, AppType pattern) {
        this.adapter = adapter;
        this.pattern = pattern;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatternStore store = PatternStore.getInstance(adapter.context);
        store.deletePattern(pattern.id);
        // Reloading from the store rather than removing locally keeps the list matching what is
        // stored.
        adapter.setPatterns(store.getPatterns());
        adapter.notifyDataSetChanged();
    }
}
