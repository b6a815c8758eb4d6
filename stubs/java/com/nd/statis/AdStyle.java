package com.nd.statis;

import android.graphics.Color;

/**
 * Stand-in for the statistics SDK's banner style: sizes, margins, fonts and colours.
 */
final class AdStyle extends AdRecord {
    int width = 300;
    int iconWidth = 48;
    int iconHeight = 48;
    int iconMarginLeft = 10;
    int iconMarginTop = 4;
    int backgroundImageId;
    String headerText = "";
    String headerFont = "sans-serif";
    int headerTextColor = Color.WHITE;
    int headerTextSize = 12;
    String titleFont = "sans-serif";
    int titleTextColor = Color.WHITE;
    int titleTextSize = 14;
    String descriptionFont = "sans-serif";
    int descriptionTextColor = Color.LTGRAY;
    int descriptionTextSize = 12;
}
