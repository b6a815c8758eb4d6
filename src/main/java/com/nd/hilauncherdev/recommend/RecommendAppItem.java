/*
 * Describes one recommended app: its package and launch activity, resource ids for title, icon and
 * description, an event id logged when it is downloaded, and an icon key passed to the download
 * info.
 */
package com.nd.hilauncherdev.recommend;

class RecommendAppItem {
    public int statId;
    public int titleRes;
    public int iconRes;
    public int descRes;
    public String activity;
    public String pkg;
    public String iconKey;
    public String extraInfo;

    final RecommendAppList owner;


    /**
     * extraInfo is not set here and stays null unless assigned later.
     */
    public RecommendAppItem(RecommendAppList recommedAppList,
                            String activity,
                            String pkg,
                            int titleRes,
                            int iconRes,
                            int descRes,
                            int statId,
                            String iconKey
    ) {
        this.owner = recommedAppList;
        this.pkg = pkg;
        this.activity = activity;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.descRes = descRes;
        this.statId = statId;
        this.iconKey = iconKey;
    }
}
