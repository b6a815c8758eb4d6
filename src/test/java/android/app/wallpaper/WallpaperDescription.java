package android.app.wallpaper;

/**
 * Stand-in for the Android 16 class that Robolectric 4.18.1's wallpaper shadow names; the SDK 35
 * jar lacks it, so WallpaperManager could not load under test without it.
 */
public class WallpaperDescription {
}
