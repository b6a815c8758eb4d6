/*
 * Shows a deep-clean screen: it builds a container holding a list backed by DepthCleanAdapter,
 * plus a loading state view, a finish view and an empty-data view that all sit in the same data
 * area, then starts a scan on a worker thread. The first onResume follows onCreate, which has
 * already started a scan with action 1, so it only clears a flag. Every later resume shows the
 * progress dialog and scans again with action 2. Results reach the activity through
 * DepthCleanHandler, and onDestroy removes that handler's pending messages.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DialogUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanManager;
import com.nd.hilauncherdev.myphone.mycleaner.core.ScanHelper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 深度清理
 */
public class DepthCleanActivity extends HiActivity {

    //上下文
    Context context;

    private TextView descView;
    private TextView noDataTextView;

    //数据适配器
    DepthCleanAdapter adapter;
    List dataList;
    private View noDataView;
    View dataView;
    View finishView;
    private ListView listView;
    private MyphoneContainer container;

    //扫描进度
    ProgressDialog progressDialog;
    LayoutInflater inflater;

    //数据清理器
    CleanManager manager;

    //扫描工具
    ScanHelper scanner;

    ConcurrentHashMap pendingTasks = new ConcurrentHashMap();

    //第一次加载标记
    private boolean firstResume = true;

    boolean active = true;

    /**
     * The handler is built with this activity as its argument, and its pending messages are
     * dropped in onDestroy.
     */
    Handler handler = new DepthCleanHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before setContentView for two reasons: it creates the container that
        // becomes the content view, and it calls requestWindowFeature, which Android only accepts
        // before content is set.
        init();
        setContentView(container);
        // The views and adapter are wired up before the scan starts, because the scan is launched
        // immediately after this call.
        initViews();
        //启动扫描
        startScan(1);
    }

    /**
     * 初始化变量
     */
    private void init() {
        context = this;
        adapter = new DepthCleanAdapter(this);
        inflater = LayoutInflater.from(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new MyphoneContainer(context);
        progressDialog = DialogUtils.createProgressDialog(context, false);
        manager = new CleanManager();
        scanner = new ScanHelper(context);
    }

    /**
     * 开始扫描
     *
     * @param action 扫描方式
     */
    private void startScan(final int action) {
        // The scan runs on a ThreadUtil worker, so onCreate and onResume return without waiting
        // for it; action is passed unchanged to ScanTaskRunnable.
        ThreadUtil.execute(new ScanTaskRunnable(this, action));
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        //初始化布局
        View depthCleanView = LayoutInflater.from(context).inflate(R.layout.mycleaner_memory_data_view, null);
        listView = (ListView) depthCleanView.findViewById(R.id.list_view);
        descView = (TextView) depthCleanView.findViewById(R.id.memory_desc);
        descView.setVisibility(View.GONE);
        dataView = depthCleanView.findViewById(R.id.data_view);
        // createStateView wraps the data area, and its return value replaces the field, so
        // dataView refers to the wrapped view from here on.
        dataView = DialogFactory.createStateView(context, dataView, 1);
        finishView = depthCleanView.findViewById(R.id.data_view);
        // The finish view is attached inside the same data_view container and stays hidden until
        // the clean completes; its description is empty, so only the title shows.
        finishView = createNoDataView(context, finishView, R.string.mycleaner_clean_finish_text, "");
        finishView.setVisibility(View.GONE);
        noDataView = depthCleanView.findViewById(R.id.data_view);
        // The empty-data view is built on the same container and hidden, so at first only the
        // state view shows.
        noDataView = DialogFactory.createInfoView(context, noDataView, 0, R.string.mycleaner_no_data_clean);
        noDataView.setVisibility(View.GONE);
        //设置listview
        listView.setAdapter(adapter);
        //设置主视图
        container.initView(getString(R.string.mycleaner_memory_depth_clean), depthCleanView, 0);
        // Runs after container.initView so the menu icon and the listeners are applied to a
        // container whose content is already set.
        this.setupContainer();
    }

    /**
     * 配置整个UI
     */
    private void setupContainer() {
        container.setMenuVisibility(View.VISIBLE);
        container.setMenuIcon(R.drawable.common_lock);
        container.setMenuClickListener(new BackClickListener(this));
        container.setGoBackListener(new ContainerClickListener(this));
    }

    /**
     * 刷新扫描数据和界面
     */
    final void refreshData() {
        // The refresh work runs on a worker thread, which keeps it off the UI thread.
        ThreadUtil.execute(new RefreshDataRunnable(this));
    }

    /**
     * 创建内容为空提示视图
     */
    public View createNoDataView(Context context, View rootView, int resTitle, String desp) {
        // Each call reassigns noDataTextView, so the field always points to the description view
        // created by the most recent call.
        View view = LayoutInflater.from(context).inflate(R.layout.framework_viewfactory_info_view, null);
        TextView titleView = (TextView) view.findViewById(R.id.framework_viewfactory_no_data_title);
        noDataTextView = (TextView) view.findViewById(R.id.framework_viewfactory_no_data_textview);
        titleView.setText(resTitle);
        noDataTextView.setText(desp);

        // If rootView is not a RelativeLayout, or is null, the inflated view is returned
        // unattached and without layout params.
        if (rootView != null && rootView instanceof RelativeLayout) {
            ((RelativeLayout) rootView).addView(view);
            // addView runs first so the view gets default layout params from its parent; the view
            // was inflated with a null root, so before addView getLayoutParams would return null
            // and this copy constructor would fail.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
            params.topMargin = context.getResources().getDimensionPixelSize(
                    R.dimen.myphone_info_view_margin_top);
            params.rightMargin = ScreenUtils.dipToPx(context, 15.0F);
            params.leftMargin = ScreenUtils.dipToPx(context, 15.0F);
            // -1 is RelativeLayout.TRUE; this pins the view to the top of the parent and centres
            // it horizontally, below a top margin and 15dp side margins.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages are removed so that none of them is delivered to this activity
        // after it is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The first resume comes straight after onCreate, which has already started a scan, so
            // only later returns to this screen trigger a rescan.
            if (firstResume) {
                firstResume = false;
            } else {
                // The dialog is recreated if the field was cleared elsewhere, so show() is not
                // called on null.
                if (progressDialog == null) {
                    progressDialog = DialogUtils.createProgressDialog(context, false);
                }
                progressDialog.show();
                startScan(2);//刷新深度扫描
            }
        } catch (Exception e) {
        }
    }

}
