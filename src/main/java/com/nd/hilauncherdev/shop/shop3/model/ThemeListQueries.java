/*
 * Static facade that turns theme list requests into ThemeStoreApi calls, each returning a
 * TopThemeList. Every public method takes pageSize before pageIndex but passes pageIndex first to
 * ThemeStoreApi, so that swap must be kept when methods are added or changed. The nine ranking
 * methods differ only in the PriceType and RankPeriod pair they pass, covering charge, free and
 * download kinds over weekly, monthly and total periods.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public final class ThemeListQueries {

    public static TopThemeList getThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getLatestThemes(pageIndex, pageSize);
    }

    public static TopThemeList getThemesByKey(String key) {
        return ThemeStoreApi.getGuessLikeThemes(key);
    }

    public static TopThemeList getThemesByCategory(String cid, int pageSize, int pageIndex) {
        TopThemeList ret = null;

        // A null category returns null without any request, so callers must handle null as well as
        // an empty list.
        if (cid == null) {
            return null;
        }
        // Two pseudo ids select the latest and top lists. Any other string, including an empty
        // one, is sent as a real category id; for example "12" goes to getThemesByCid.
        if (cid.equals("catagory_newest_theme")) {
            ret = ThemeStoreApi.getLatestThemes(pageIndex, pageSize);
        } else if (cid.equals("catagory_editor_theme")) {
            ret = ThemeStoreApi.getTopThemes(pageIndex, pageSize);
        } else {
            ret = ThemeStoreApi.getThemesByCid(pageIndex, pageSize, cid);
        }

        return ret;
    }

    public static TopThemeList getEditorThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getTopThemes(pageIndex, pageSize);
    }

    public static TopThemeList getThemesByAuthor(String authorId, int pageSize, int pageIndex) {
        // A null or empty author id returns null without a request; unlike getThemesByCategory, an
        // empty id is rejected here.
        if (authorId == null || authorId.equals("")) {
            return null;
        }
        return ThemeStoreApi.getThemesByAuthor(pageIndex, pageSize, authorId);
    }

    public static TopThemeList getCollectionThemes(int pageSize, int pageIndex) {
        // Collection lists come from getNewThemes rather than from a collection-specific call.
        return ThemeStoreApi.getNewThemes(pageIndex, pageSize);
    }

    public static TopThemeList getThemesByCollection(String collectionId, int pageSize, int pageIndex) {
        if (collectionId == null || collectionId.equals("")) {
            return null;
        }
        // The collection id is passed as the search argument, so a collection's list is whatever
        // searchThemes returns for that id.
        return ThemeStoreApi.searchThemes(pageIndex, pageSize, collectionId);
    }

    public static TopThemeList getChargeWeeklyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.CHARGE, RankPeriod.WEEKLY);
    }

    public static TopThemeList getFreeWeeklyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.FREE, RankPeriod.WEEKLY);
    }

    public static TopThemeList getChargeMonthlyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.CHARGE, RankPeriod.MONTHLY);
    }

    public static TopThemeList getFreeMonthlyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.FREE, RankPeriod.MONTHLY);
    }

    public static TopThemeList getDownloadWeeklyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.DOWNLOAD, RankPeriod.WEEKLY);
    }

    public static TopThemeList getDownloadMonthlyThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.DOWNLOAD, RankPeriod.MONTHLY);
    }

    public static TopThemeList getDownloadTotalThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.DOWNLOAD, RankPeriod.TOTAL);
    }

    public static TopThemeList getChargeTotalThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.CHARGE, RankPeriod.TOTAL);
    }

    public static TopThemeList getFreeTotalThemes(int pageSize, int pageIndex) {
        return ThemeStoreApi.getThemeListBySort(pageIndex, pageSize, PriceType.FREE, RankPeriod.TOTAL);
    }

}
