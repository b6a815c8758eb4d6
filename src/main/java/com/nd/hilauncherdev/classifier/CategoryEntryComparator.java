/*
 * Sorts AppEntry objects by their labels, each converted to pinyin and compared with a
 * Chinese-locale Collator; sort keys play no part here.
 */
package com.nd.hilauncherdev.classifier;

import android.content.Context;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.kitset.PinyinUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the apps of one category group by the pinyin of their labels.
 */
class CategoryEntryComparator implements Comparator {
    final AppClassifier classifier;
    private final Context context;

    CategoryEntryComparator(AppClassifier classifier, Context context) {
        this.classifier = classifier;
        this.context = context;
    }

    @Override
    public int compare(Object object, Object object2) {
        // Each comparison loads both labels through the package manager and converts them again;
        // arguments that are not AppEntry make the casts throw ClassCastException.
        return Collator.getInstance(Locale.CHINESE).compare(PinyinUtil.toPinyin(((AppEntry) object).getLabel(context)),
                PinyinUtil.toPinyin(((AppEntry) object2).getLabel(context)));
    }
}
