/*
 * Builds raw SQL for WebSearchEntryHistory: find an entry by its text, insert a new one with its
 * search time, or refresh that time. Entry text has single quotes doubled. The time is written
 * through %s inside quotes, so it arrives as its decimal text, which the INTEGER column's affinity
 * stores as a number.
 */
package com.nd.hilauncherdev.app.db;

/**
 * 网页快搜输入历史记录 Sql语句
 *
 */
public class WebSearchEntrySql {

    public static String selectByEntryName(String entryName) {
        String sql = String.format(
                "select * from WebSearchEntryHistory where entryName = '%s'",
                escapeSql(entryName));
        return sql;
    }

    //插入新的搜索记录
    public static String insertEntry(String entryName,  long searchTime) {
        String sql = String
                .format("insert into WebSearchEntryHistory(entryName,searchTime) values('%s','%s')",
                        escapeSql(entryName),  searchTime);
        return sql;
    }

    //更新搜索记录的时间
    public static String updateSearchTime(String entryName,
                                          long searchTime) {
        // Rows are matched by entryName, so every row with that text gets the new time.
        String sql = String
                .format("update WebSearchEntryHistory set searchTime='%s' where entryName='%s'",
                        searchTime, escapeSql(entryName));
        return sql;
    }

    // 转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }


}
