/*
 * Holds two fixed arrays of string keys: eight for the first layer of settings items and five for
 * the second layer.
 */
package com.nd.hilauncherdev.menu;

/**
 * Both arrays are public static final, but final fixes only the array references, so callers read
 * the entries in the order written here.
 */
public class MenuKeys {

    //第一层的设置项
    public final static String[] firstKeys = { "menu_fir_fir",
                                               "menu_fir_sec",
                                               "menu_fir_thi",
                                               "menu_fir_for",
                                               "menu_fir_five",
                                               "menu_fir_six",
                                               "menu_fir_seven",
                                               "menu_fir_eight"};
    
    //第二层的设置项
    public final static String[] secondKeys = {  "menu_sec_fir",
                                                 "menu_sec_sec",
                                                 "menu_sec_thi",
                                                 "menu_sec_for",
                                                 "menu_sec_six"                             
                                               };
    
}
