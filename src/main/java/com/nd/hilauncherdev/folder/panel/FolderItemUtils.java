/*
 * Removes a shortcut from a folder's item list and returns whether an entry was removed; when
 * several entries are equal, only one whose id and type also match is removed.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;

public class FolderItemUtils {

    /**
     * 从Folder中移除应用
     *
     * @return 是否成功移除该应用
     */
    public static boolean removeItem(FolderInfo folderInfo, ShortcutInfo shortcutInfo) {
        return removeItem(folderInfo.contents, shortcutInfo);
    }

    /**
     * 从Folder中移除应用
     *
     * @return 是否成功移除该应用
     */
    public static boolean removeItem(List folderInfo, ShortcutInfo shortcutInfo) {
        boolean deleted = false;
        int size = folderInfo.size();
        if (size != 0) {
            int index = folderInfo.indexOf(shortcutInfo);
            if (index != -1) {
                // indexOf and lastIndexOf differ only when at least two entries equal
                // shortcutInfo.
                int count = folderInfo.lastIndexOf(shortcutInfo);
                //有重复项时，只删除id和类型也相同的那一项
                if (count != index) {
                    // Among the equal entries, the first with the same itemId and itemType is
                    // removed; if none matches, nothing is removed. Example: entries A(id 5) and
                    // A(id 7) with an equal target of id 7 remove index 1.
                    index = -1;
                    for (int i = 0; i < folderInfo.size(); i++) {
                        // Every entry is assumed to be a ShortcutInfo.
                        final ShortcutInfo info = (ShortcutInfo) folderInfo.get(i);
                        if (info.equals(shortcutInfo) && info.itemId == shortcutInfo.itemId
                                && info.itemType == shortcutInfo.itemType) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        folderInfo.remove(index);
                        deleted = true;
                    }
                } else {
                    // A single equal entry is removed without comparing id or type.
                    folderInfo.remove(index);
                    deleted = true;
                }
            }
        }
        return deleted;
    }
}
