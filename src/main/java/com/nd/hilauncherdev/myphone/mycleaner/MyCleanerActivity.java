/*
 * Runs the main one-key cleaner screen. At rest it shows a memory-usage score with a coloured
 * status line. Pressing the button calls startCleanAll, which resets the shared flags and the
 * progress counter and then starts a MemoryCleaner that reports through MyCleanerHandler.
 * showCleanResult then logs the memory result, launches cache cleaning on a worker thread and
 * animates toward the storage step. restoreHomeState cancels the current cleaner, drops pending
 * messages and swaps in a fresh cleaner for the next run. The atomic flags cancelled and cleaning
 * are shared with the handler and the helper runnables. A receiver for the cleaner broadcast is
 * registered at start and unregistered in onDestroy.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanerUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.MemoryCleaner;
import com.nd.hilauncherdev.myphone.mycleaner.core.ScanHelper;
import com.nd.hilauncherdev.myphone.mycleaner.view.AnimView;
import com.nd.hilauncherdev.myphone.mycleaner.view.MyCleanerCleanListView;
import com.nd.hilauncherdev.myphone.mycleaner.view.MyCleanerLogView;
import com.nd.hilauncherdev.myphone.util.MemoryUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyCleanerActivity extends HiActivity implements View.OnClickListener {

    Context context;
    //容器布局
    private MyphoneContainer container;
    private View rootView;
    private TextView titleView;
    MyCleanerCleanListView cleanListView;
    //清理视图
    View cleanFooter;
    MyCleanerLogView autoLogView;
    private MyCleanerLogView manualLogView;
    View autoLogContainer;
    //中心视图
    AnimView animView;
    Button cancelButton;
    View explainView;
    //日志Tag
    String scanFontFormat;
    String cleanFontFormat;
    //Icon
    int iconRes;
    int checkedRes;
    //扫描类
    ScanHelper scanner;

    /**
     * A positive value set from outside is shown once by updateScore, which then resets it to 0,
     * so later calls compute the score from live memory.
     */
    int score;
    /**
     * Holds the score that was last drawn on animView.
     */
    int progress;

    MemoryCleaner memoryCleaner;

    /**
     * Counts updateProgress calls since startCleanAll; with totalSteps at 4, each call moves the
     * progress by 25 percent.
     */
    private int progressStep = 0;
    private int totalSteps = 4;

    long[] sizes = new long[2];
    /**
     * Set when the user backs out of a clean; showCleanResult checks it before each step, and
     * restoreHomeState passes it to MemoryCleaner.cancel.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Marks a clean in progress; onKeyDown reads it to decide whether Back cancels the clean or
     * falls through to other handling.
     */
    AtomicBoolean cleaning = new AtomicBoolean(false);

    Handler handler = new MyCleanerHandler(this);
    private BroadcastReceiver receiver = new CleanFinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates the container, so it must run before setContentView.
        initData();
        setContentView(container);
        initViews();
        container.setBottomVisibility(View.GONE);
        container.setGoBackListener(new FinishClickListener(this));
        //加载清理缓存数据
        loadCleanData();
        EventLogger.logEvent(MyCleanerActivity.this, 14011101, "");
    }

    private void initData() {
        context = this;
        container = new MyphoneContainer(context);
        //初始化数据
        memoryCleaner = new MemoryCleaner(context, handler);
        // Enables the new cleaner; restoreHomeState repeats this for each replacement instance.
        memoryCleaner.setEnabled(true);
        iconRes = R.drawable.mycleaner_find_clean_icon;
        checkedRes = R.drawable.common_checkbox_checked;
        // Both formats wrap a single %s in a coloured font tag; they are filled with
        // String.format, for example giving "<font color=...>12</font>" for a count of 12.
        scanFontFormat = "<font color=\"" + CleanerUtil.COLOR_WARNING + "\">%s</font>";
        cleanFontFormat = "<font color=\"" + CleanerUtil.COLOR_HIGHLIGHT + "\">%s</font>";
        scanner = new ScanHelper(context);
        //注册清理广播
        IntentFilter filter = new IntentFilter();
        // The receiver listens for this custom action and is unregistered in onDestroy, so every
        // registration has a matching removal.
        filter.addAction("com.nd.pandahome.cleaner");
        registerReceiver(receiver, filter);
        ContextUtil.init(context);
    }

    /**
     * 设置标题
     *
     * @param appName  进度
     * @param scanning 扫描 or 垃圾
     */
    final void setScanText(String appName, boolean scanning) {
        // When scanning, the scanning label is prefixed and the name is wrapped in the highlight
        // colour; otherwise the name is shown as is. In both cases it is parsed by Html.fromHtml.
        String text = appName;
        if (scanning) {
            text = getString(R.string.mycleaner_clean_scaning_text)
                + "<font color=\"" + CleanerUtil.COLOR_HIGHLIGHT + "\">" + text + "</font>";
        }
        titleView.setText(Html.fromHtml(text));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.mycleaner_main_activity, null);
        titleView = (TextView) rootView.findViewById(R.id.clean_desc_title);
        cleanListView = (MyCleanerCleanListView) rootView.findViewById(R.id.myclean_default_list);
        cleanFooter = rootView.findViewById(R.id.myclean_down_sc_view);
        animView = (AnimView) rootView.findViewById(R.id.mycleaner_animView);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setBackgroundResource(R.drawable.common_btn_green_selector);

        autoLogView = (MyCleanerLogView) rootView.findViewById(R.id.myclean_log_list);
        autoLogContainer = rootView.findViewById(R.id.myclean_log_sc_view);
        autoLogView.setTitle(getString(R.string.mycleaner_auto_clean_tab_text));
        autoLogView.setHeaderVisibility(View.GONE);

        manualLogView = (MyCleanerLogView) rootView.findViewById(R.id.myclean_manual_log_list);
        manualLogView.setVisibility(View.GONE);
        manualLogView.setHeaderVisibility(View.GONE);
        manualLogView.setManual(true);
        manualLogView.setTitle(getString(R.string.mycleaner_manual_clean_tab_text));

        explainView = rootView.findViewById(R.id.expain_view);
        container.initView(getString(R.string.mycleaner_title_name), rootView, 0);
        // updateScore draws on animView and titleView, so it must run after both are looked up
        // above.
        updateScore();
        // Hides the list item at index 6.
        cleanListView.setItemVisibility(6, View.GONE);

        // The app count check runs on a worker thread so the first frame is not delayed.
        ThreadUtil.execute(new CheckAppCountRunnable(this));
        bindCancelButton();
    }

    /**
     * 设置标题
     *
     * @param appName  进度
     * @param isClean  扫描 or 垃圾
     */
    private void setCleaningText(String appName, boolean isClean) {
        String text = appName;
        if (isClean) {
            // Same pattern as setScanText, but with the cleaning label as the prefix.
            text = getString(R.string.mycleaner_clean_cleaning_text) + "<font color=\"" + CleanerUtil.COLOR_HIGHLIGHT + "\">" + text + "</font>";
        }
        titleView.setText(Html.fromHtml(text));
    }

    private void loadCleanData() {
        //读取系统缓存
        ThreadUtil.execute(new ScanMemoryRunnable(this));
    }

    /**
     * 更新评分
     */
    final void updateScore() {
        int score = this.score;
        // With total 2000 and available 500, the score is (2000 - 500) * 100 / 2000 = 75. A total
        // of 0 is replaced by 1 to avoid dividing by zero, and the float factor keeps the division
        // from truncating toward 0.
        if (score <= 0) {
            MemoryUtil memoryInfo = MemoryUtil.getInstance(context);
            int total = memoryInfo.getTotalMemory();
            if (total == 0) {
                total = 1;
            }
            score = (int) ((total - memoryInfo.getAvailableMemory()) * 100f / total);
        }

        // The external score is consumed here, so it is shown at most once.
        this.score = 0;
        String power = getString(R.string.mycleaner_main_your_phone);
        String status = getString(R.string.mycleaner_main_have_power);
        String statusSummary = getString(R.string.mycleaner_main_have_power_hit);

        int statusColor = CleanerUtil.COLOR_NORMAL;
        // A score of 80 or more selects the slow status in the danger colour, 60 to 79 selects the
        // relax status in the warning colour, and anything lower keeps the default status in the
        // normal colour.
        if (score >= 80) {
            status = getString(R.string.mycleaner_main_run_slowly);
            statusSummary = getString(R.string.mycleaner_main_run_slowly_hit);
            statusColor = CleanerUtil.COLOR_DANGER;
        } else if (score >= 60 && score < 80) {
            status = getString(R.string.mycleaner_main_need_relax);
            statusSummary = getString(R.string.mycleaner_main_need_relax_hit);
            statusColor = CleanerUtil.COLOR_WARNING;
        }
        animView.setScore(score, statusColor);
        progress = score;

        // Three segments are appended, and each is styled over its range [size, nextSize): the
        // label at 16dp in dark grey, the status at 20dp in the status colour, and the summary at
        // 14dp in the small-text colour. For example, a 5-char label and a 3-char status give
        // ranges [0,5) and [5,8).
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int size = 0;
        builder.append(power);
        int nextSize = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.dipToPx(context, 16.0F)), 0, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        size = nextSize;
        builder.append(status);
        nextSize = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.dipToPx(context, 20.0F)), size, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        builder.setSpan(new ForegroundColorSpan(statusColor), size, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        size = nextSize;
        builder.append(statusSummary);
        nextSize = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.dipToPx(context, 14.0F)), size, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                R.color.myphone_common_little_text_color)), size, nextSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(builder);
    }

    final void onScanStart() {
    }

    /**
     * 显示清理结果
     */
    final void showCleanResult() {
        // If the user has cancelled, the whole result step is skipped, leaving the log and the
        // animation untouched.
        if (!cancelled.get()) {
            setCleaningText(getString(R.string.mycleaner_clean_scaning_memory), true);

            //是否清理内存
            if (memoryCleaner.result[0] > 0) {
                //清理缓存
                ThreadUtil.execute(new CleanCacheRunnable(this));

                //一键清理card描述
                String title = getString(R.string.mycleaner_memory_clean_finish_desc);
                // The card text fills the three placeholders of the finish format with the count,
                // the memory label and the size, each in the warning colour.
                String numog = String.format(scanFontFormat, memoryCleaner.result[0]);
                String memifo = getString(R.string.mycleaner_clean_scaning_memory);
                String sizof = String.format(scanFontFormat, Formatter.formatFileSize(context, memoryCleaner.result[1]));
                String summary = String.format(title, numog, memifo, sizof);
                cleanListView.setItemText(0, summary);

                //滚动log显示的数据
                String desc = String.format(cleanFontFormat, memoryCleaner.result[0]);
                String sizef = String.format(cleanFontFormat, Formatter.formatFileSize(context, memoryCleaner.result[1]));
                summary = String.format(getString(R.string.mycleaner_memory_clean_finish_desc), desc, memifo, sizef);
                autoLogView.addLog("1", checkedRes, summary);
            } else {
                //滚动log
                String summary = getString(R.string.mycleaner_memory_no_clean);
                autoLogView.addLog("1", checkedRes, summary);
            }

            //更新进度信息
            updateProgress();
            setCleaningText(getString(R.string.mycleaner_clean_scaning_cache), true);
            // cancelled is checked again right before the animation, so a cancel seen at this
            // point skips the storage step.
            if (!cancelled.get()) {
                //开始动画
                animView.animateTo(100, new StorageCleanCallback(this));
            }
        }
    }

    /**
     * 更新进度
     */
    final void updateProgress() {
        progressStep++;
        // For example, with progressStep 3 and totalSteps 4 this sets 3 * 100 / 4 = 75; the
        // integer division rounds down.
        animView.setProgress(progressStep * 100 / totalSteps);
    }

    /**
     * 清理所有日志
     */
    final void resetLogs() {
        // Empties both logs, restores their titles and hides the manual log and both headers,
        // bringing the log area back to its initial look.
        autoLogView.clear();
        manualLogView.clear();
        autoLogView.setTitle(getString(R.string.mycleaner_auto_clean_tab_text));
        manualLogView.setTitle(getString(R.string.mycleaner_manual_clean_tab_text));
        manualLogView.setVisibility(View.GONE);
        autoLogView.setHeaderVisibility(View.GONE);
        manualLogView.setHeaderVisibility(View.GONE);
    }

    /**
     * 绑定"一键清理"
     */
    private void bindCancelButton() {
        cancelButton.setOnClickListener(new OneKeyCleanClickListener(this));
    }

    /**
     * 清理入口
     */
    final void startCleanAll() {
        // The flags and the step counter are reset before the cleaner starts, because a run left
        // cancelled or part-way would otherwise skip results or overshoot the progress.
        cancelled.set(false);
        progressStep = 0;
        cleaning.set(true);
        animView.setState(2);
        autoLogView.resetTitle(getString(R.string.mycleaner_auto_clean_tab_text));
        autoLogView.setHeaderVisibility(View.GONE);
        manualLogView.resetTitle(getString(R.string.mycleaner_manual_clean_tab_text));
        manualLogView.setHeaderVisibility(View.GONE);
        cleanFooter.setVisibility(View.GONE);
        autoLogContainer.setVisibility(View.VISIBLE);

        // The first progress step, 25 percent, happens before the cleaner is started.
        updateProgress();
        setScanText(getString(R.string.mycleaner_clean_scaning_memory), true);
        //开始清理
        memoryCleaner.start();
    }

    /**
     * 重置首页状态
     */
    final void restoreHomeState() {
        // The cancel call is told whether the user cancelled. A new cleaner replaces the old one
        // further down, so each run uses a fresh instance wired to the same handler.
        memoryCleaner.cancel(cancelled.get());
        removeHandlerMessages();
        cleanFooter.setVisibility(View.VISIBLE);
        autoLogContainer.setVisibility(View.GONE);
        titleView.setText(R.string.mycleaner_clean_title_desc_text);
        cancelButton.setText(R.string.mycleaner_one_key_clean);
        cleaning.set(false);
        memoryCleaner = new MemoryCleaner(context, handler);
        memoryCleaner.setEnabled(true);
    }

    /**
     * 清理消息
     */
    final void removeHandlerMessages() {
        handler.removeMessages(2);
        handler.removeMessages(15);
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are removed and the receiver unregistered before the cleaner is cancelled, so
        // no callback is delivered to this destroyed screen.
        removeHandlerMessages();
        unregisterReceiver(receiver);
        memoryCleaner.cancel(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK) {
            //是否处在清理中
            if (cleaning.get()) {
                //清理中直接返回
                cancelled.set(true);
                // A Back press during a clean does not finish the activity: it marks the run
                // cancelled and posts message 14 to the handler.
                handler.sendEmptyMessage(14);
                used = true;
            } else if (animView.getState() == 3) {
                cleanFooter.setVisibility(View.VISIBLE);
                autoLogContainer.setVisibility(View.GONE);
                resetLogs();
                animView.setState(1);
                explainView.setVisibility(View.GONE);
                cancelButton.setText(R.string.mycleaner_one_key_clean);
                updateScore();
                cancelButton.setBackgroundResource(R.drawable.common_btn_green_selector);
                used = true;
            }
        }
        // Keys this method did not handle go to the default handling, so Back finishes the
        // activity only when neither branch applies.
        if (!used) {
            used = super.onKeyDown(keyCode, event);
        }

        return used;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否初始化
        if (cancelButton.getText().toString().equals(getString(R.string.mycleaner_one_key_clean))) {
            updateScore();
        }
    }
}
