/*
 * Contract: classify fills groups from a list, then the getters return the visible and extra
 * groups.
 */
package com.nd.hilauncherdev.classifier;

import android.content.Context;

import java.util.List;

/**
 * 应用程序分组／分类
 */
public interface GroupClassifier {
    boolean classify(Context context, List items);
    List getVisibleGroups();
    List getExtraGroups();
}
