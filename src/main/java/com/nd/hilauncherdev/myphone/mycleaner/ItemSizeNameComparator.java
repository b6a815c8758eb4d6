/*
 * Orders ProcessItems by memory size, largest first, then by label using the default locale's
 * Collator. Example: sizes of 5 MB and 8 MB put the 8 MB item first; equal sizes fall back to
 * label order.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

import java.text.Collator;
import java.util.Comparator;

class ItemSizeNameComparator implements Comparator {

    final DepthCleanActivity activity;

    ItemSizeNameComparator(DepthCleanActivity activity) {
        this.activity = activity;
    }

    public int compareItems(ProcessItem lhs, ProcessItem rhs) {
        if (lhs.memorySize < rhs.memorySize)
            return 1;
        else if (lhs.memorySize > rhs.memorySize)
            return -1;
        return Collator.getInstance().compare(lhs.label, rhs.label);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareItems((ProcessItem) obj1, (ProcessItem) obj2);
    }
}
