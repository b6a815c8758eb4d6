/*
 * Orders AppEntry objects by their sortKey field and, on a tie, by their labels converted to
 * pinyin and compared with a Chinese-locale Collator.
 */
package com.nd.hilauncherdev.classifier;

import android.content.Context;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.kitset.PinyinUtil;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class GroupLabelComparator 
implements Comparator {
    private final Context context;
    
    GroupLabelComparator(SimpleClassifier classifier, Context context) {
        super();
        this.classifier = classifier;
        this.context = context;
    }
    
    /**
     * Fetches a Collator on every call; Collator.compare casts both arguments to String.
     */
    private int collate(Object object, Object object2) {
        final Collator col = Collator.getInstance(Locale.CHINESE);
        return col.compare(object, object2);
    }

    public int compareByKeyThenLabel(AppEntry entry, AppEntry entry2) {
        // The keys decide first, with no label lookup: 3 against 5 gives a negative result. Only
        // equal keys go on to compare pinyin labels resolved with the stored context.
        int result = entry.sortKey.compareTo(entry2.sortKey);
        if (result == 0) {
            final String label = entry.getLabel(context);
            final String label2 = entry2.getLabel(context);
            result = collate(PinyinUtil.toPinyin(label), PinyinUtil.toPinyin(label2));
        }
        return result;
    }
    
    @Override
    public int compare(Object object, Object object2) {
        return compareByKeyThenLabel((AppEntry)object, (AppEntry)object2);
    }

    final SimpleClassifier classifier;
}
