package com.nd.hilauncherdev.myphone.mycleaner.core;

import java.util.ArrayList;

/** The .apk files of one scan. */
public class ApkList extends ArrayList<ApkInfo> {
}
