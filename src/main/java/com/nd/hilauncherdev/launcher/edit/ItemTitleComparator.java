package com.nd.hilauncherdev.launcher.edit;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutItemInfo;

import java.util.Comparator;

/**
 * Sorts ShortcutItemInfo by title using StringUtils.compare. Both titles must be non-null, because
 * toString is called on them.
 */
class ItemTitleComparator implements Comparator {

    public int compareTitles(ShortcutItemInfo itemInfo1, ShortcutItemInfo itemInfo2) {
        final String itemTitle1 = itemInfo1.title.toString();
        final String itemTitle2 = itemInfo2.title.toString();
        return StringUtils.compare(itemTitle1, itemTitle2);
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareTitles((ShortcutItemInfo)lhs, (ShortcutItemInfo)rhs);
	}
}
