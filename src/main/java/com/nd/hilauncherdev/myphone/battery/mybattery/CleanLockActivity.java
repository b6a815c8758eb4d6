/*
 * The whitelist screen for app cleaning, which the settings screen opens for a result. onCreate
 * builds a MyphoneContainer with a save and a mode footer button, creates the empty hint view and
 * finds the list. It then starts CleanScanTask on a background thread through ThreadUtil. The
 * list, selection, map and scanning fields are package-visible, and this activity is passed to the
 * task, the handler and each listener built here.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CleanLockActivity extends HiActivity {

    private MyphoneContainer container;
    
    List items = new ArrayList();
    ListView listView;
    View emptyView;
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    Handler handler = new CleanHandler(this);
    Context context;
    Map cleanMap;
    List selectedItems = new ArrayList();
    boolean scanning;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new MyphoneContainer(this);
        container.initView(getString(R.string.pref_storage_title),
                this.getLayoutInflater().inflate(R.layout.clean_lock_content_layout, null), 0);
        setContentView(container);
        container.setGoBackListener(new ContainerBackListener(this));
        container.setFooterItems(new String[]{getString(R.string.save), getString(R.string.mode)} , 
                new int[]{R.drawable.common_foot_5, R.drawable.foot_mode}, 
                new View.OnClickListener[]{new CleanSelectClickListener(this), new CleanConfirmClickListener(this)});       
        // context, emptyView and listView are all assigned before the scan task is started.
        context = this;
        emptyView = DialogFactory.createHintView(this, (RelativeLayout)findViewById(R.id.content_view), 1);
        listView = (ListView) findViewById(R.id.ListView);        
        ThreadUtil.execute(new CleanScanTask(this));
    }
 

}
