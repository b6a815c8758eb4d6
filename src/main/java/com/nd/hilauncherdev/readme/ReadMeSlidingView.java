/*
 * Sliding guide view with two item positions. Construction loads the recommended app record and
 * registers a receiver for theme download and install actions. Page 0 shows the recommendation
 * selector only when a record exists. On both pages, the button's click listener is chosen by
 * whether a record exists, and each listener is given this view. onMeasure pulls the current
 * screen back to 0 after every measure.
 */
package com.nd.hilauncherdev.readme;

import com.nd.android.pandahome2.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.recommend.RecommendAppHelper;
import com.nd.hilauncherdev.recommend.RecommendAppRecord;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;

import java.text.DecimalFormat;

/**
 * 引导页Page
 *
 */
public class ReadMeSlidingView extends NestedSlidingView {

    CheckBox checkBox;
    TextView statusText;
    ProgressBar progressBar;
    Button actionButton;
    SlidingCallback listener;

    LinearLayout layoutA;
    RelativeLayout layoutB;
    LinearLayout layoutC;

    boolean loaded = false;
    /**
     * Null when no recommended app is available. This decides the layout and button listeners on
     * both pages.
     */
    RecommendAppRecord userInfo = null;

    private LayoutInflater inflater;
    /**
     * Created as a field initializer, so it exists before any constructor calls initUserInfo to
     * register it.
     */
    private BroadcastReceiver receiver = new ThemeInstallReceiver( this );
    private Context context;

    public ReadMeSlidingView(Context context) {
        super(context);
        this.context = context;
        initUserInfo();
    }

    public ReadMeSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUserInfo();
    }

    public ReadMeSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initUserInfo();
    }

    /**
     * The input is in KB. For example, 0.05 gives "51B", 500 gives "500.0KB", 2048 gives "2.0M"
     * and 1000000 gives "1.0G" (976.56 is still above 900, so it is divided again).
     */
    static String formatSize(double size) {
        String unit = "KB";
        if (size < 0.1) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            return String.valueOf(decimalFormat.format(size * 1024)) + "B";
        } else {
            if (size > 900.0) {
                unit = "M";
                size /= 1024.0;
                if (size > 900.0) {
                    unit = "G";
                    size /= 1024.0;
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return String.valueOf(decimalFormat.format(size)) + unit;
        }
    }

    private void initUserInfo() {
        userInfo = RecommendAppHelper.getRecommendApp(mContext);
        // the guide's theme download shows on its pages until unregister()
        IntentFilter filter = new IntentFilter(ThemeDownloadBroadcaster.ACTION_THEME_DOWNLOAD);
        // Besides the theme download action, the receiver also listens for the theme install
        // response action.
        filter.addAction("nd.ilauncher.response.theme.apt.install");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Builds page 0 or page 1, and any other position returns null. inflater is set in onInit, so
     * it must run before items are built.
     */
    @Override
    public View onGetItemView(SlidingData config, int position) {
        View view = null;
        if (position == 0) {
            view = inflater.inflate(R.layout.sliding_view_page_a, this, false);

            actionButton = (Button) view.findViewById(R.id.button_action);
            if (userInfo != null) {
                view.findViewById(R.id.layout_a_select).setVisibility(View.VISIBLE);
                checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                ((TextView)view.findViewById(R.id.textView4))
                        .setText( (getResources().getString(R.string.readme_new_package_size_txt)) + userInfo.apkSize);
                actionButton.setOnClickListener( new ConfirmClickListener(this) );
            } else {
                actionButton.setOnClickListener( new PositionClickListener(this, position) );
            }
        } else if (position == 1) {
            view = inflater.inflate(R.layout.sliding_view_page_b, this, false);
            TextView availableSizeText = (TextView) view.findViewById(R.id.available_size_text);
            Button jumpButton = (Button) view.findViewById(R.id.button_jump);

            // Page 1 shows the free storage text that DataUtils returns.
            availableSizeText.setText( DataUtils.getAvailableStorageSize(context) );
            if ( userInfo != null ) {
                jumpButton.setOnClickListener( new CheckedConfirmClickListener(this) );
            } else {
                jumpButton.setOnClickListener( new IndexClickListener(this, position) );
            }
        }
        return view;
    }

    public void setListener(SlidingCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onInit( Context context ) {
        inflater = LayoutInflater.from( context );
    }

    /**
     * Must be called once for each registration, using the same context that registered the
     * receiver.
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resetting currentScreen after every measure puts the view back on the first page
        // whenever it is re-measured.
        currentScreen = 0;
    }

}
