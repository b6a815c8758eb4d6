/*
 * Builds raw SQL strings for the NavWebBrowseHistory table, where a site is identified by its name
 * and URL together. selectHistoryEntry, updateHistoryVisit and insertHistoryEntry look up, bump
 * and create one entry. selectRecentHistory lists entries newest first while leaving out given
 * site names. Every text value has its single quotes doubled before it is quoted.
 */
package com.nd.hilauncherdev.app.db;

import java.util.List;

/**
 * web导航-》最近浏览 Sql语句
 *
 */
public class NavWebBrowseSql {

    /**
     * 按名称,url查找历史记录
     */
    public static String selectHistoryEntry(String siteName, String siteURL) {
        String sql = String.format(
                "SELECT * FROM NavWebBrowseHistory where siteName = '%s' AND siteURL = '%s'",
                escapeSql(siteName), escapeSql(siteURL));
        return sql;
    }

    /**
     * 浏览记录浏览次数和时间更新
     */
    public static String updateHistoryVisit(String siteName, String siteURL,
                                            long visitTime) {
        // visitCount is increased inside SQL, so the current count never has to be read first.
        String sql = String
                .format("update NavWebBrowseHistory set visitCount = visitCount+1 , visitTime= %d  where siteName = '%s' AND siteURL = '%s'",
                        visitTime, escapeSql(siteName), escapeSql(siteURL));
        return sql;
    }

    public static String insertHistoryEntry(String siteName, String siteURL,
                                            long visitTime) {
        // New rows start at visitCount 1, the same as the column default.
        String sql = String
                .format("insert into NavWebBrowseHistory (siteName, siteURL, visitTime, visitCount) values('%s', '%s', %d, 1)",
                        escapeSql(siteName), escapeSql(siteURL), visitTime);
        return sql;
    }

    public static String buildExcludingQuery(String templetStr, List exclude) {
        // A null or empty list fills the %s slot with an empty string, giving a query with no
        // where clause.
        if (exclude == null) {
            return String.format(templetStr, "");
        }
        int size = exclude.size();
        if (size <= 0)
            return String.format(templetStr, "");
        String subSql = "where ";
        // All names but the last are followed by AND, and the last is appended alone; for example
        // [a, b] gives where siteName != 'a' AND siteName != 'b'.
        for (int i = 0; i < size - 1; i++) {
            subSql += "siteName != " + "'" + escapeSql((String) exclude.get(i)) + "'" + " AND ";
        }
        subSql += "siteName != " + "'" + escapeSql((String) exclude.get(size - 1)) + "'";
        return String.format(templetStr, subSql);
    }

    public static String selectRecentHistory( List exclude) {
        return buildExcludingQuery(
                "SELECT siteName,siteURL FROM NavWebBrowseHistory %s order by visitTime DESC",
                exclude);
    }

    // 转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
