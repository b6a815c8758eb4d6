/*
 * Builds raw SQL strings for the NavFavoriteSite table: lookup by URL, delete by name and URL, and
 * insert with a creation time. Each text value goes through escapeSql before being placed inside
 * single quotes.
 */
package com.nd.hilauncherdev.app.db;

/**
 * web导航-》收藏夹 Sql语句
 *
 */
public class NavFavoriteSiteSql {

    /**
     * 按url查找收藏记录
     */
    public static String selectFavoriteByUrl(String siteURL) {
        String sql = String.format(
                "SELECT * FROM NavFavoriteSite where siteURL = '%s'",
                escapeSql(siteURL));
        return sql;
    }

    /**
     * Both name and URL must match, so a favorite saved under another name is left in place.
     */
    public static String deleteFavorite(String siteName, String siteURL)  {
        String sql = String
                .format("delete from NavFavoriteSite where siteName = '%s' AND siteURL = '%s'",
                        escapeSql(siteName), escapeSql(siteURL));
        return sql;
    }

    public static String insertFavorite(String siteName, String siteURL,
                                        long date) {
        String sql = String
                .format("insert into NavFavoriteSite (siteName, siteURL, createTime) values('%s', '%s', %d)",
                        escapeSql(siteName), escapeSql(siteURL), date);
        return sql;
    }

    // 转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }


}
