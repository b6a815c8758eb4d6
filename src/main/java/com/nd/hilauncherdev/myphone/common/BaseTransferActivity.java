/*
 * Base screen that shows a plugin's install or update progress and then opens the plugin. onCreate
 * builds the layout, binds the view fields and then calls the subclass's loadContent, which is
 * expected to call startPlugin or bindPlugin. bindPlugin asks a PluginController for the plugin's
 * PluginState: NORMAL launches at once and closes the screen, ERROR only shows a toast, and the
 * other states label the button and let AutoClickRunnable click it one second later. Progress
 * comes back through TransferProgressListener, and RetryClickListener reads pluginController and
 * pluginState back from this activity.
 */
package com.nd.hilauncherdev.myphone.common;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.view.PercentBarView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * 带进度条传输的基础类
 */
public abstract class BaseTransferActivity extends Activity{

    private MyphoneContainer container;
    protected ImageView statusIcon;
    protected TextView statusText, detailText;
    protected Button actionButton;
    protected PercentBarView progressBar;

    protected String pluginPackage;
    protected String pluginFile;
    protected PluginState pluginState;

    /**
     * Package-private so RetryClickListener, in the same package, can call launch on it.
     */
    PluginController pluginController;


    /**
     * 界面构建完成后调用，由子类加载内容
     */
    public abstract void loadContent();


    /**
     * 异步启动插件(pluginController为空时使用默认的PluginLoader)
     * @param pluginController 插件控制类
     * @param pluginPackage 插件包名
     * @param pluginFile 插件文件名
     */
    protected final void bindPlugin(PluginController pluginController, String pluginPackage, String pluginFile) {
        this.pluginPackage = pluginPackage;
        this.pluginFile = pluginFile;
        //默认原插件引擎
        if(null == pluginController){
            this.pluginController = new PluginLoader(this);
        }else{
            this.pluginController = pluginController;
        }
        // The listener is set before any launch so that progress and error callbacks reach this
        // screen's progress bar and toasts.
        pluginState = this.pluginController.resolveState(pluginPackage, pluginFile);
        this.pluginController.setListener(createListener());
        switch (pluginState) {
            case NORMAL:
                // An up-to-date plugin needs no install: it is started with this activity's intent
                // as data, and the screen closes before the button setup below.
                this.pluginController.launch(pluginState, pluginPackage, pluginFile, getIntent());
                finish();
                return;
            case UNINSTALLED:
                actionButton.setText(getString(R.string.myphone_puller_install));
                break;
            case OUT_OF_SYNC:
                actionButton.setText(getString(R.string.myphone_puller_update));
                break;
            case BROKEN:
                actionButton.setText(getString(R.string.myphone_puller_fix));
                break;
            // On ERROR the method returns early, so no retry listener or auto click is set and the
            // screen stays open with the button untouched.
            case ERROR:
                Toast.makeText(this, getString(R.string.myphone_puller_other_error), Toast.LENGTH_LONG).show();
                return;
        }

        // Disabling stops user taps; the click comes from AutoClickRunnable through performClick,
        // which runs the listener set below.
        actionButton.setEnabled(false);
        actionButton.setClickable(false);
        actionButton.setOnClickListener(new RetryClickListener(this, pluginPackage, pluginFile));
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new AutoClickRunnable(this), 1000);
    }


    /**
     * 异步启动插件
     * @param pluginPackage 插件包名
     * @param pluginFile 插件文件名
     */
    protected final void startPlugin(String pluginPackage, String pluginFile) {
        bindPlugin(null, pluginPackage, pluginFile);
    }


    /**
     * 任务监听器
     * @return TransferListener
     *          可获取当前上下文Context，可更新进度条
     */
    protected final TransferListener createListener(){
        return new TransferProgressListener(this);
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an SD card the activity closes before any view is built, so loadContent is never
        // called and every view field stays null.
        if(!DeviceUtil.hasSdCard()){
            Toast.makeText(this, R.string.download_no_sdcard, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new MyphoneContainer(this);
        setContentView(container);
        View content = View.inflate(this, R.layout.myphone_puller, null);
        container.initView("", content, 0);
        container.setBottomVisibility(View.GONE);
        container.setGoBackListener(new FinishClickListener(this));
        statusIcon = (ImageView) findViewById(R.id.status_img);
        statusText = (TextView) findViewById(R.id.status_text);
        detailText = (TextView) findViewById(R.id.detail_text);
        actionButton = (Button) findViewById(R.id.action_btn);
        progressBar = (PercentBarView) findViewById(R.id.progress_bar);
        progressBar.setBarHeight(20);
        progressBar.setBackgroundDrawableId(R.drawable.app_plugin_progress_bg);
        progressBar.setProgressDrawableId(R.drawable.app_plugin_progress_bar);
        // Called last so subclasses see all view fields assigned; since onCreate is final, this is
        // the only setup hook.
        loadContent();
    }

    @Override
    public void setTitle(int titleId) {
        container.setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        container.setTitle((String) title);
    }
}
