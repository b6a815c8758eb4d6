/*
 * Sorts SlidingItem objects by ascending getOrder value.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import java.util.Comparator;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

class ItemOrderComparator
        implements Comparator {

    final SystemSwitchSlidingView slidingView;

    ItemOrderComparator(SystemSwitchSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    public int compareItems(SlidingItem first, SlidingItem second) {
        // Negative when first has the smaller order: orders 3 and 5 give -2, so 3 sorts first, and
        // equal orders give 0.
        return first.getOrder() - second.getOrder();
    }

    public int compare(Object obj, Object obj1) {
        return compareItems((SlidingItem) obj, (SlidingItem) obj1);
    }

}
