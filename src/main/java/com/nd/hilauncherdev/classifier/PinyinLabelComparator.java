/*
 * Compares AppEntry labels, each converted to pinyin, with a Chinese-locale Collator; unlike the
 * other label comparators it takes its context from DataModelUtils and not from its constructor.
 */
package com.nd.hilauncherdev.classifier;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.PinyinUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the "other" group of the simple classifier by the pinyin of the app labels.
 */
class PinyinLabelComparator implements Comparator {
    final SimpleClassifier classifier;

    PinyinLabelComparator(SimpleClassifier classifier) {
        this.classifier = classifier;
    }

    @Override
    public int compare(Object object, Object object2) {
        // DataModelUtils.getContext must already return a context when sorting, since getLabel
        // reaches the package manager through it on every comparison.
        String label = ((AppEntry) object).getLabel(DataModelUtils.getContext());
        String label2 = ((AppEntry) object2).getLabel(DataModelUtils.getContext());
        return Collator.getInstance(Locale.CHINESE).compare(PinyinUtil.toPinyin(label), PinyinUtil.toPinyin(label2));
    }
}
