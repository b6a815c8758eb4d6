/*
 * Builds the statement that adds one to the used counter of the AppTable row matching a package
 * and class name, with single quotes in both values doubled.
 */
package com.nd.hilauncherdev.app.db;

/**
 * AppTable 的sql语句
 *
 */
public class AppTableSql {


    public static String buildUpdateUsedSql(String pck, String cls) {
        String sql = String
                .format("update AppTable set used = used + 1 where pck = '%s' and cls = '%s'",
                        escapeSql(pck), escapeSql(cls));
        return sql;
    }

    // 转义单引号，避免拼接的SQL被破坏
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }


}
