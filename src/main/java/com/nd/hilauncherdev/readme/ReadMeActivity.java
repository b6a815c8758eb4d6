/*
 * Builds a paged read-me screen. It sets a header title that includes the app version name, links
 * a ViewPager to its tab strip, and adds one inflated page per entry of a content string array. A
 * single fade animation is handed both to the pager's page listener and to the instant view on the
 * last page. When that animation ends, ReadMeAnimationEndListener hides the background layer and
 * finishes the activity. Back presses are ignored.
 */
package com.nd.hilauncherdev.readme;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.framework.view.ViewPager;
import com.nd.hilauncherdev.framework.view.ViewPagerTab;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

public class ReadMeActivity extends Activity {
    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.normal_read_me );

        final View workspaceBackgroundLayer = findViewById( R.id.normal_readme_workspace_background );

        final TextView titleText = (TextView) findViewById( R.id.normal_readme_title );
        // The version name from DeviceUtil fills the format argument of the readme_title string.
        titleText.setText( getResources().getString( R.string.readme_title, DeviceUtil.getVersionName( this ) ) );

        Animation animation = AnimationUtils.loadAnimation( this, R.anim.readme_alpha );
        animation.setAnimationListener( new ReadMeAnimationEndListener( this, workspaceBackgroundLayer ) );

        final ViewPager viewFlipper = (ViewPager) findViewById( R.id.viewpager_readme );
        final ViewPagerTab tab = (ViewPagerTab) findViewById( R.id.viewpager_readme_tab );
        // Pager and tab are linked both ways and both start at index 0, so the highlighted tab
        // matches the first page.
        viewFlipper.setTab( tab );
        viewFlipper.setCurrentPage( 0 );
        viewFlipper.setPageListener( new AnimationStarter( this, workspaceBackgroundLayer, animation ) );
        tab.setViewPager( viewFlipper );
        tab.setCurrentTab( 0 );

        String[] titles = getResources().getStringArray( R.array.readme_titles );
        tab.setTitles( titles );

        //小屏手机设置左右滚动边距
        if (!ScreenUtils.isLargeScreen()) {
            // Only screens that are not large get the extra tab margin.
            tab.setTabMargin(getResources().getDimensionPixelSize(R.dimen.dimen_60dp));
        }

        // The titles variable is reused for the page contents. The number of pages equals the
        // length of this array.
        titles = getResources().getStringArray( R.array.readme_contents );
        int num = titles.length;
        int readmePaddingDrawable = getResources().getDimensionPixelSize( R.dimen.readme_padding_drawable_top );
        for ( int i = 0; i < num; i++ ) {
            LayoutInflater layoutInflater = LayoutInflater.from( ReadMeActivity.this );
            View view = layoutInflater.inflate( R.layout.normal_read_me_view, null );
            TextView text = (TextView) view.findViewById( R.id.view_readme_desc );

            text.setText( titles[i] );
            text.setCompoundDrawablePadding( readmePaddingDrawable );

            // Only the last page shows the instant view, which starts the closing animation.
            if ( i == num - 1 ) {
                View instant = view.findViewById( R.id.view_readme_instant );
                instant.setVisibility( android.view.View.VISIBLE );

                instant.setOnClickListener( new AnimationClickListener( this, workspaceBackgroundLayer, animation ) );
            }

            viewFlipper.addView( view );
        }
    }

    /**
     * Left empty so the back key does not close the read-me.
     */
    @Override
    public void onBackPressed() {
    }
}
