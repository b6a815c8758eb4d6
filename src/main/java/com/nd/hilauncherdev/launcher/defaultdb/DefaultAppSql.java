package com.nd.hilauncherdev.launcher.defaultdb;

public class DefaultAppSql {

    public static String insertSql(String pkgName, String className, String extend) {
        // A null argument is formatted as the text 'null', not as SQL NULL.
        return String.format("insert into app_default_launcher values('%s', '%s', '%s')", escape(pkgName), escape(className), escape(extend));
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
