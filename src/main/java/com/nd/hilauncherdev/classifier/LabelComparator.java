/*
 * Orders AppEntry objects by label alone, converting each label to pinyin and comparing the
 * results with a Chinese-locale Collator.
 */
package com.nd.hilauncherdev.classifier;

import android.content.Context;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.kitset.PinyinUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class LabelComparator 
implements Comparator {
    private final Context context;
    
    LabelComparator(SimpleClassifier classifier, Context context) {
        super();
        this.classifier = classifier;
        this.context = context;
    }
    
    /**
     * A Collator is fetched on every comparison; its compare casts both arguments to String.
     */
    private int collate(Object object, Object object2) {
        final Collator col = Collator.getInstance(Locale.CHINESE);
        return col.compare(object, object2);
    }

    /**
     * Labels are resolved with the context given at construction, and sortKey plays no part,
     * unlike in GroupLabelComparator.
     */
    public int compareLabels(AppEntry entry, AppEntry entry2) {
        final String label = entry.getLabel(context);
        final String label2 = entry2.getLabel(context);
        return collate(PinyinUtil.toPinyin(label), PinyinUtil.toPinyin(label2));
    }
    
    @Override
    public int compare(Object object, Object object2) {
        return compareLabels((AppEntry)object, (AppEntry)object2);
    }

    final SimpleClassifier classifier;
}
