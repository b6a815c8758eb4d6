/*
 * Holds a fixed, ordered catalogue of recommended apps and answers lookups by package name or list
 * position. fillIntents turns entries that are not installed into launch intents, at most eight.
 * promptDownload shows a confirm dialog whose first listener leads through
 * RecommendInstallClickListener to startDownload, which runs RecommendDownloadTask via
 * ThreadUtil.execute. getIcon and getAppName map a launch component back to its entry's drawable
 * and title. Positions carry meaning, because fillIntents and the channel branches pick entries by
 * index.
 */
package com.nd.hilauncherdev.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 推荐应用列表
 */
public class RecommendAppList {
    /**
     * Created on the first getInstance call; the constructor is public, so separately built lists
     * can also exist.
     */
    private static RecommendAppList instance = null;
    /**
     * Raw list of RecommendAppItem, read directly by RecommendDownloadTask; each access casts the
     * element back.
     */
    List mRecommendAppList = new LinkedList();

    /**
     * Adds twenty entries in a set order, so index 0 is the first added and index 19 the last.
     * fillIntents, getLaunchIntent and the channel branches rely on these positions, so inserting
     * or reordering entries changes which apps they pick.
     */
    public RecommendAppList() {
        RecommendAppItem goapkItem = new RecommendAppItem(this,
                "com.mappn.gfan.ui.SplashActivity",
                "com.mappn.gfan",
                R.string.recommend_app_gfan_title,
                R.drawable.recommend_app_gfan,
                R.string.recommend_app_gfan_desc,
                14011402,
                "drawable:recommend_app_gfan");
        mRecommendAppList.add(goapkItem);

        RecommendAppItem wandoujiaItem = new RecommendAppItem(this,
                "com.wandoujia.phoenix2.NewWelcomeActivity",
                "com.wandoujia.phoenix2",
                R.string.recommend_app_wandoujia_title,
                R.drawable.recommend_app_wandoujia,
                R.string.recommend_app_wandoujia_desc,
                14011408,
                "drawable:recommend_app_wandoujia");
        mRecommendAppList.add(wandoujiaItem);

        RecommendAppItem pandaspaceItem = new RecommendAppItem(this,
                "com.belnevio.android.pandaspace.main.MainActivity",
                "com.belnevio.android.pandaspace",
                R.string.recommend_app_pandaspace_title,
                R.drawable.recommend_app_pandaspace,
                R.string.recommend_app_pandaspace_desc,
                14011401,
                "drawable:recommend_app_pandaspace");
        mRecommendAppList.add(pandaspaceItem);

        RecommendAppItem hiapkItem = new RecommendAppItem(this,
                "com.hiapk.marketpho.SplashFrame",
                "com.hiapk.marketpho",
                R.string.recommend_app_hiapk_title,
                R.drawable.recommend_app_hiapk,
                R.string.recommend_app_hiapk_desc,
                14011403,
                "drawable:recommend_app_hiapk");
        mRecommendAppList.add(hiapkItem);

        RecommendAppItem android360Item = new RecommendAppItem(this,
                "cn.com.opda.android.mainui.MainActivity",
                "cn.opda.a.phonoalbumshoushou",
                R.string.recommend_app_azyhds_title,
                R.drawable.recommend_app_azyhds,
                R.string.recommend_app_azyhds_desc,
                14011411,
                "drawable:recommend_app_azyhds");
        mRecommendAppList.add(android360Item);

        RecommendAppItem baiduAppItem = new RecommendAppItem(this,
                "com.baidu.appsearch.LauncherActivity",
                "com.baidu.appsearch",
                R.string.recommend_app_bdsjzs_title,
                R.drawable.recommend_app_bdsjzs,
                R.string.recommend_app_bdsjzs_desc,
                14011410,
                "drawable:recommend_app_bdsjzs");
        mRecommendAppList.add(baiduAppItem);

        RecommendAppItem tudouItem = new RecommendAppItem(this,
                "com.tudou.ui.activity.WelcomeActivity",
                "com.tudou.android",
                R.string.recommend_app_tdsp_title,
                R.drawable.recommend_app_tdsp,
                R.string.recommend_app_tdsp_desc,
                14011409,
                "drawable:recommend_app_tdsp");
        mRecommendAppList.add(tudouItem);

        RecommendAppItem baiduNetSearchItem = new RecommendAppItem(this,
                "com.baidu.browser.apps.BrowserActivity",
                "com.baidu.browser.apps",
                R.string.recommend_app_bdllq_title,
                R.drawable.recommend_app_bdllq,
                R.string.recommend_app_bdllq_desc,
                14031422,
                "drawable:recommend_app_bdllq");
        mRecommendAppList.add(baiduNetSearchItem);

        RecommendAppItem baiduMapItem = new RecommendAppItem(this,
                "com.baidu.BaiduMap.BaiduMap",
                "com.baidu.BaiduMap",
                R.string.recommend_app_bddt_title,
                R.drawable.recommend_app_bddt,
                R.string.recommend_app_bddt_desc,
                14011407,
                "drawable:recommend_app_bddt");
        mRecommendAppList.add(baiduMapItem);

        RecommendAppItem autonaviItem = new RecommendAppItem(this,
                "com.autonavi.minimap.Splashy",
                "com.autonavi.minimap",
                R.string.recommend_app_gddt_title,
                R.drawable.recommend_app_gddt,
                R.string.recommend_app_gddt_desc,
                14011413,
                "drawable:recommend_app_gddt");
        mRecommendAppList.add(autonaviItem);

        RecommendAppItem mojiWeatherItem = new RecommendAppItem(this,
                "com.moji.mjweather.CSplashScreen",
                "com.moji.mjweather",
                R.string.recommend_app_mjtq_title,
                R.drawable.recommend_app_mjtq,
                R.string.recommend_app_mjtq_desc,
                14031420,
                "drawable:recommend_app_mjtq");
        mRecommendAppList.add(mojiWeatherItem);

        RecommendAppItem baiduMusicItem = new RecommendAppItem(this,
                "com.baidu.music.ui.splash.SplashActivity",
                "com.ting.mp3.android",
                R.string.recommend_app_bdyy_title,
                R.drawable.recommend_app_bdyy,
                R.string.recommend_app_bdyy_desc,
                14011412,
                "drawable:recommend_app_bdyy");
        mRecommendAppList.add(baiduMusicItem);

        RecommendAppItem toutiaoItem = new RecommendAppItem(this,
                "com.ss.android.article.news.activity.SplashActivity",
                "com.ss.android.article.news",
                R.string.recommend_app_today_title,
                R.drawable.recommend_app_today,
                R.string.recommend_app_today_desc,
                14011405,
                "drawable:recommend_app_today");
        mRecommendAppList.add(toutiaoItem);

        RecommendAppItem dianpingItem = new RecommendAppItem(this,
                "com.dianping.v1.SplashScreenActivity",
                "com.dianping.v1",
                R.string.recommend_app_dzdp_title,
                R.drawable.recommend_app_dzdp,
                R.string.recommend_app_dzdp_desc,
                14011416,
                "drawable:recommend_app_dzdp");
        mRecommendAppList.add(dianpingItem);

        RecommendAppItem shuqiItem = new RecommendAppItem(this,
                "com.shuqi.controller.Loading",
                "com.shuqi.controller",
                R.string.recommend_app_sqxs_title,
                R.drawable.recommend_app_sqxs,
                R.string.recommend_app_sqxs_desc,
                14031421,
                "drawable:recommend_app_sqxs");
        mRecommendAppList.add(shuqiItem);

        RecommendAppItem translateItem = new RecommendAppItem(this,
                "com.kingsoft.V6LoadPage",
                "com.kingsoft",
                R.string.recommend_app_jscb_title,
                R.drawable.recommend_app_jscb,
                R.string.recommend_app_jscb_desc,
                14011417,
                "drawable:recommend_app_jscb");
        mRecommendAppList.add(translateItem);

        RecommendAppItem womaiItem = new RecommendAppItem(this,
                "com.wochacha.StartupActivity",
                "com.wochacha",
                R.string.recommend_app_wcc_title,
                R.drawable.recommend_app_wcc,
                R.string.recommend_app_wcc_desc,
                14011418,
                "drawable:recommend_app_wcc");
        mRecommendAppList.add(womaiItem);

        RecommendAppItem qqMtt = new RecommendAppItem(this,
                "com.tencent.mtt.SplashActivity",
                "com.tencent.mtt",
                R.string.recommend_app_qqmtt_title,
                R.drawable.recommend_app_qqmtt,
                R.string.recommend_app_qqmtt_desc,
                14011404,
                "drawable:recommend_app_qqmtt");
        mRecommendAppList.add(qqMtt);

        RecommendAppItem ifengNewsItem = new RecommendAppItem(this,
                "com.ifeng.news2.activity.SplashActivity",
                "com.ifeng.news2",
                R.string.recommend_app_fhxw_title,
                R.drawable.recommend_app_fhxw,
                R.string.recommend_app_fhxw_desc,
                14011406,
                "drawable:recommend_app_fhxw");
        mRecommendAppList.add(ifengNewsItem);

        RecommendAppItem xmksItem = new RecommendAppItem(this,
                "com.nd.android.pandareader.home.Pandareader",
                "com.nd.android.pandareader",
                R.string.recommend_app_xmks_title,
                R.drawable.recommend_app_xmks,
                R.string.recommend_app_xmks_desc,
                14011419,
                "drawable:recommend_app_xmks");
        mRecommendAppList.add(xmksItem);
    }

    /**
     * Builds a launch intent from the entry's package and activity; null only when the list is
     * empty.
     */
    private Intent getLaunchIntent(int location) {
        /* 如果位置越界，设成默认的第一位置 */
        if (mRecommendAppList.size() == 0)
            return null;
        // Any index outside 0..size-1 falls back to entry 0: with twenty entries, -1 and 20 both
        // give the first app's intent.
        if (location < 0 || location >= mRecommendAppList.size()) {
            location = 0;
        }
        RecommendAppItem app = (RecommendAppItem) mRecommendAppList.get(location);
        Intent intent = IntentUtils.newLaunchIntent(new ComponentName(app.pkg,
                app.activity));
        return intent;
    }

    /**
     * Creates the list on the first call and returns that same object afterwards.
     */
    public static RecommendAppList getInstance() {
        if (instance == null) {
            instance = new RecommendAppList();
        }
        return instance;
    }

    /**
     * Among the given indexes, keeps one true flag in show, chosen at random, and clears the
     * others; with none or one set, show is left as is. Every index must be valid for show.
     */
    private void keepOneRandom(boolean[] show, int... indexes) {
        /* 保持其中一个显示 */
        int count = 0;
        for (int i : indexes) {
            if (show[i])
                count++;
        }
        if (count != 0 && count != 1) {
            // Seeded with the current time, so calls within the same millisecond draw the same
            // value.
            Random random = new Random(System.currentTimeMillis());
            int rand = random.nextInt(count);
            int index = 0;
            // Example with indexes 8 and 9 both true: count is 2 and rand is 0 or 1; with rand 1,
            // index 8 is the 0th set flag and is cleared, index 9 is the 1st and stays.
            for (int i : indexes) {
                if (show[i]) {
                    if (index != rand) {
                        show[i] = false;
                    }
                    index++;
                }
            }
        }
    }

    /**
     * 是否安装某个应用包。
     */
    private boolean isPackageInstalled(Context context, int location) {
        // An empty list or an index outside 0..size-1 gives false instead of throwing.
        if (mRecommendAppList.size() == 0)
            return false;
        if (location < 0 || location >= mRecommendAppList.size()) {
            return false;
        }
        RecommendAppItem app = (RecommendAppItem) mRecommendAppList.get(location);
        return IntentUtils.isAppInstalled(context, app.pkg);
    }

    /**
     * Stores the intent in slot location and reports success. A null intent or a location of 8 or
     * more is refused, which caps fillIntents at eight entries. A location past the end of a
     * shorter array throws, and fillIntents catches that.
     */
    private boolean addIntent(Intent intent, int location, Intent[] outIntents) {
        if (intent != null && location < 8) {
            outIntents[location] = intent;
            return true;
        }
        return false;
    }

    /**
     * 提示是否下载应用
     */
    private void showDownloadConfirm(final Context context, String pkg) {
        // Empty package names are ignored, and the dialog is built only for a package found in the
        // list.
        if (StringUtils.isEmpty(pkg))
            return;

        RecommendAppItem app = null;
        // There is no break, so the last match is used; the twenty packages added by the
        // constructor all differ, so at most one matches.
        for (Iterator itr = mRecommendAppList.iterator(); itr.hasNext(); ) {
            RecommendAppItem item = (RecommendAppItem) itr.next();
            if (item.pkg.equals(pkg))
                app = item;
        }

        // The title is the download prompt text followed by the app's title, and the message is
        // its description. The first listener starts the download; the second only dismisses.
        if (app != null) {
            DialogFactory.createConfirmDialog(
                    context,
                    new StringBuffer(context
                            .getString(R.string.recommend_download_prompt))
                            .append(context.getString(app.titleRes)),
                    context.getString(app.descRes),
                    new RecommendInstallClickListener(this, context, pkg),
                    new DismissClickListener(this)).show();
        }

    }

    /**
     * Entry point for RecommendInstallClickListener: passes the lookup, event logging and download
     * for pkg to RecommendDownloadTask through ThreadUtil.execute.
     */
    final void startDownload(Context context, String pkg) {
        if (StringUtils.isEmpty(pkg))
            return;
        ThreadUtil.execute(new RecommendDownloadTask(
                        this,
                        pkg,
                        context
                )
        );
    }

    /**
     * 向Intent列表中填充推荐应用。
     *
     * @return 添加了数目
     */
    public int fillIntents(Context context, Intent[] intents) {
        // 添加的数量。
        int count = 0;
        // Any exception while filling, such as an intents array with fewer slots than entries to
        // add, is logged, and the count reached so far is returned.
        try {
            /* 如果接口为空，则直接返回0 */
            if (intents == null)
                return count;
            // The channel checks come before any install filtering: two of them place only entry 0
            // or entry 1 in slot 0, and the third adds nothing.
            if (ChannelUtil.isGfanChannel()) {
                addIntent(getLaunchIntent(0), count, intents);
                return count;
            }
            else if (ChannelUtil.isWandoujiaChannel()) {
                addIntent(getLaunchIntent(1), count, intents);
                return count;
            }
            else if (ChannelUtil.isNoRecommendChannel()) {
                return count;
            }

            // One flag per list entry, all false at first; only positions 2 to 16 can be switched
            // on, so entries 0, 1 and 17 to 19 are never offered by this path.
            boolean[] show = new boolean[mRecommendAppList.size()];
            // A flag is set only for packages that are not installed, so installed apps are never
            // suggested.
            for (int i = 2; i <= 16; i++) {
                if (isPackageInstalled(context, i)) {
                    continue;
                }
                show[i] = true;
            }

            // 两个应用市场都未安装时，只保留第一个。
            if (show[2] && show[5]) {
                // Example: if neither entry 2 nor entry 5 is installed, only entry 2 stays; if
                // entry 2 is installed, its flag is already false and entry 5 is kept.
                show[5] = false;
            }

            // 百度地图/高德地图只能留一个。
            keepOneRandom(show, 8, 9);

            // By this point keepOneRandom has left at most one of entries 8 and 9 flagged. Flagged
            // entries fill slots from 0 in index order, and once addIntent refuses, the loop
            // stops. With ten flagged entries, the first eight by index take slots 0 to 7 and
            // count ends at 8.
            for (int i = 2; i <= 16; i++) {
                if (show[i]) {
                    if (addIntent(getLaunchIntent(i), count, intents)) {
                        count++;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 获取桌面的推荐程序的icon。
     */
    public Bitmap getIcon(ComponentName name, Resources resources) {
        // A null name or a package not in the list gets the default icon from BitmapUtils; a match
        // decodes the entry's drawable resource.
        if (name != null) {
            for (Iterator iterator = mRecommendAppList.iterator(); iterator.hasNext(); ) {
                RecommendAppItem item = (RecommendAppItem) iterator.next();
                if (item.pkg.equals(name.getPackageName())) {
                    return BitmapFactory.decodeResource(resources, item.iconRes);
                }
            }
        }
        return BitmapUtils.getDefaultIcon(resources);
    }

    /**
     * 获取推荐应用名称。
     */
    public String getAppName(Context context, Intent intent) {
        // Looks up by package only and ignores the activity; a null intent, a missing component or
        // an unknown package gives an empty string.
        if (intent == null || intent.getComponent() == null)
            return "";
        String pkg = intent.getComponent().getPackageName();
        for (Iterator iterator = mRecommendAppList.iterator(); iterator.hasNext(); ) {
            RecommendAppItem item = (RecommendAppItem) iterator.next();
            if (item.pkg.equals(pkg)) {
                return context.getString(item.titleRes);
            }
        }
        return "";
    }

    /**
     * 提示下载。
     */
    public void promptDownload(Context context, String pkg) {
        // Checks membership first, then showDownloadConfirm searches the list again to get the
        // item; nothing is shown for unknown packages or a null context.
        if (StringUtils.isEmpty(pkg) || context == null)
            return;
        for (Iterator iterator = mRecommendAppList.iterator(); iterator
                .hasNext(); ) {
            RecommendAppItem item = (RecommendAppItem) iterator.next();
            if (item.pkg.equals(pkg)) {
                showDownloadConfirm(context, pkg);
                break;
            }
        }
    }

    /**
     * 该包名是否是推荐应用。
     */
    public boolean isRecommended(String pkg) {
        // Membership test by package only; empty input gives false without scanning.
        if (StringUtils.isEmpty(pkg))
            return false;
        for (Iterator iterator = mRecommendAppList.iterator(); iterator
                .hasNext(); ) {
            RecommendAppItem item = (RecommendAppItem) iterator.next();
            if (item.pkg.equals(pkg))
                return true;
        }
        return false;
    }
}
