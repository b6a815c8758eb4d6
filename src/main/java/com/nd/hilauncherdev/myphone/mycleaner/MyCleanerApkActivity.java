/*
 * Finds APK files with ApkScanner on a worker thread and lists them sorted by ApkSortComparator,
 * with bottom buttons to install or delete the selected ones. updateSummary shows the count and
 * total size, or an empty view when there are none. The scanner and the adapter both report
 * through MyCleanerApkHandler. A package receiver is notified of package installs and removals.
 * When the screen is not busy, Back opens a dialog that offers to stop the scan or let it continue
 * in the background. The flags paused, installing and busy are shared with the helper classes that
 * live beside this activity.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.adapter.ApkAdapter;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkList;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkScanner;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanerUtil;
import com.nd.hilauncherdev.myphone.mycleaner.view.ProcessView;

import java.util.Collections;
import java.util.Comparator;

public class MyCleanerApkActivity extends HiActivity {

    //上下文
    Context context;

    //容器布局
    MyphoneContainer container;

    //数据视图
    private ListView listView;
    View dataView;
    View emptyView;

    //列表适配器
    ApkAdapter apkAdapter;

    //扫描进度描述
    ProcessView descView;

    //等待对话框
    ProgressDialog progressDialog;

    //扫描类
    ApkScanner apkScanner;
    //apk列表
    ApkList apkList = new ApkList();

    //总大小
    private long totalSize;

    //是否结束加载
    boolean loaded;
    //是否暂停
    boolean paused;
    boolean installing;
    /**
     * While busy, onDestroy skips cancelling the scanner, and Back falls through to the default
     * key handling instead of showing the exit dialog.
     */
    boolean busy;

    //排序
    Comparator sorter;
    //弹出窗
    PopupWindow popupWindow;

    Handler handler = new MyCleanerApkHandler(this);
    private BroadcastReceiver packageReceiver = new ApkPackageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(container);
        initViews();
        loadApkList();
    }

    /**
     * 初始化变量
     */
    private void initData() {
        context = this;
        // The title feature must be requested before setContentView, which is why initData runs
        // before it in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new MyphoneContainer(context);
        // The scanner and the adapter share this activity's handler, so their messages are
        // processed on the UI thread in one place.
        apkScanner = new ApkScanner(context, handler);
        apkAdapter = new ApkAdapter(context, handler);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.mycleaner_data_clean_loadding));
        progressDialog.setCancelable(false);
        sorter = new ApkSortComparator(this);
        paused = false;
        installing = false;

        //监听安装\卸载包
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // The package add and remove broadcasts carry package: URI data, so without this scheme
        // the filter would not match them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        View anpkView = LayoutInflater.from(context).inflate(R.layout.mycleaner_apk_data_view, null);
        listView = (ListView) anpkView.findViewById(R.id.list_view);
        descView = (ProcessView) anpkView.findViewById(R.id.apk_desc);
        dataView = anpkView.findViewById(R.id.data_view);

        // The state view wraps the data area and replaces the field; the empty view below is
        // attached to the same area and hidden until updateSummary finds no APKs.
        dataView = DialogFactory.createStateView(context, dataView, 1);
        emptyView = anpkView.findViewById(R.id.data_view);
        emptyView = DialogFactory.createInfoView(context, emptyView, 0, R.string.mycleaner_apk_nofound_text);
        emptyView.setVisibility(View.GONE);
        //设置adpter
        listView.setAdapter(apkAdapter);
        container.initView(getString(R.string.mycleaner_apk_title), anpkView, 0);
        this.initContainer();
        this.initButtons();
    }

    /**
     * 配置整个UI
     */
    private void initContainer() {
        container.setMenuVisibility(View.VISIBLE);
        container.setMenuClickListener(new ApkMoreClickListener(this));
        container.setGoBackListener(new ApkCloseClickListener(this));
    }

    //退出提示
    final void showExitDialog() {
        LinearLayout linearLayout = new LinearLayout(context);
        // The same LinearLayout is passed to the dialog and to the exit listener, so the listener
        // can reach the dialog's content.
        CleanerUtil.createDialog(context, linearLayout, getString(R.string.mycleaner_exit_current_scan_hit),
            getString(R.string.mycleaner_allow_background_scan_hit), new ExitScanClickListener(this, linearLayout),
            new BackgroundScanClickListener(this)).show();
    }

    /**
     * 初始化底部按键
     */
    private void initButtons() {
        String btnAletr = getString(R.string.mycleaner_install_apk_btn);
        String btnContinue = getString(R.string.myphone_delete);
        // The arrays line up by index: index 0 is install, with its icon and
        // ApkInstallClickListener, and index 1 is delete, with ApkDeleteClickListener.
        container.setBottomButtons(
            new String[]{btnAletr, btnContinue},
            new int[]{R.drawable.mycleaner_apk_install_icon, R.drawable.myphone_common_delete},
            new View.OnClickListener[]{new ApkInstallClickListener(this), new ApkDeleteClickListener(this)},
            new ApkSelectionListener(this));
        container.showBottomButtons(true);
    }

    /**
     * 选中APK列表
     */
    final boolean hasSelectedApk() {
        // Returns true only when the adapter holds at least one APK and at least one is selected;
        // otherwise a short message says whether the list is empty or nothing is selected.
        boolean hasSelected = false;
        if (apkAdapter.getApkList() == null || apkAdapter.getApkList().size() == 0) {
            //无任何APK
            NotificationHelper.showShort(context, getString(R.string.mycleaner_apk_nofound_text));
        } else if (apkAdapter.selectedList.size() == 0) {
            //未选中APK
            NotificationHelper.showShort(context, getString(R.string.mycleaner_apk_not_selected_text));
        } else {
            hasSelected = true;
        }
        return hasSelected;
    }

    /**
     * 加载APK列表
     */
    private void loadApkList() {
        // The list is cleared before rescanning, so a reload does not keep entries from an earlier
        // pass.
        apkList.clear();
        ThreadUtil.execute(
            new ApkRefreshRunnable(this));
    }

    /**
     * 对APK列表进行排序
     */
    final void sortApkList() {
        // Sorts the shared list in place, hands it to the adapter and redraws the list.
        Collections.sort(apkList, sorter);
        apkAdapter.setApkList(apkList);
        apkAdapter.notifyDataSetChanged();
    }

    /**
     * 更新总大小
     */
    final void updateSummary() {
        // The total is rebuilt from zero on each call; for example, APKs of 1,048,576 and 524,288
        // bytes give 1,572,864, which formatFileSize renders as about 1.5 MB next to a count of 2.
        totalSize = 0;
        if (apkList == null || apkList.size() == 0) {
            //无内容
            descView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            for (ApkInfo info : apkList) {
                totalSize += info.size;
            }
            descView.setVisibility(View.VISIBLE);
            descView.setText(String.format(getString(R.string.mycleaner_apk_found_info),
                apkList.size(), Formatter.formatFileSize(context, totalSize)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scanner is cancelled only when not busy; the handler's pending messages are removed
        // and the receiver is unregistered in every case.
        if (!busy) {
            apkScanner.cancel(true);
        }
        handler.removeMessages(100);
        handler.removeMessages(18);
        handler.removeMessages(17);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        unregisterReceiver(packageReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        if (!busy
            && event.getAction() == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as paused so the code that reads this flag can tell whether the
        // activity is in the foreground; onResume clears it.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // On returning to the foreground, the notification with this id is cancelled.
        CleanerUtil.cancelNotification(context, 688808);
    }

}
