package com.nd.hilauncherdev.framework.view.prompt;

/**
 * The prompt table of the launcher's config database: one row per prompt key with its state
 * (0 not yet seen, 1 seen).
 */
public class PromptDbSchema {

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS 'prompt' "
            + "('_id' INTEGER PRIMARY KEY, 'prompt_key' VARCHAR(64) NOT NULL, 'state' INTEGER NOT NULL DEFAULT 0)";
}
