/*
 * Sorts AppEntry objects in ascending order of their Integer sortKey, and breaks ties by the
 * pinyin of the labels under a Chinese-locale Collator. Entries built without a key carry
 * Integer.MAX_VALUE, so they sort after all keyed ones.
 */
package com.nd.hilauncherdev.classifier;

import android.content.Context;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.kitset.PinyinUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders an extra group by sort key, then by the pinyin of the labels.
 */
class ExtraEntryComparator implements Comparator {
    final AppClassifier classifier;
    private final Context context;

    ExtraEntryComparator(AppClassifier classifier, Context context) {
        this.classifier = classifier;
        this.context = context;
    }

    @Override
    public int compare(Object object, Object object2) {
        AppEntry entry = (AppEntry) object;
        AppEntry entry2 = (AppEntry) object2;
        // For example, keys 3 and 7 give a negative result, so the entry with key 3 comes first;
        // labels are loaded only when the keys are equal.
        int result = entry.sortKey.compareTo(entry2.sortKey);
        if (result == 0) {
            result = Collator.getInstance(Locale.CHINESE).compare(PinyinUtil.toPinyin(entry.getLabel(context)),
                    PinyinUtil.toPinyin(entry2.getLabel(context)));
        }
        return result;
    }
}
