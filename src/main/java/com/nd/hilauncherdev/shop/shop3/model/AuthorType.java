/*
 * Converts author kinds to int codes equal to their declaration position and back, and any int
 * that matches no earlier constant, such as -1 or 9, yields DEFAULT.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public enum AuthorType {
    EDITOR, USER, GUESS, DEFAULT;

    public int getValue() {
        return this.ordinal();
    }

    public static AuthorType fromValue(int value) {
        if (value == EDITOR.ordinal()) {
            return EDITOR;
        } else if (value == USER.ordinal()) {
            return USER;
        } else if (value == GUESS.ordinal()) {
            return GUESS;
        } else {
            return DEFAULT;
        }
    }
}
