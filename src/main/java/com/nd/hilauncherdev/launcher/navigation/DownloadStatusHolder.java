/*
 * Holds the views of one download row and keeps its button in step with a download controller by
 * observing it. A caller binds a row by calling observe with the row's controller, which detaches
 * this holder from any earlier controller before registering with the new one. Calling unobserve
 * detaches the holder when the row is reused or dropped. Each update reads the controller's status
 * and progress and redraws only the button, using the tab's context for strings.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.android.pandahome2.R;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.drawer.view.searchbox.model.DownloadController;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;

import java.util.Observable;
import java.util.Observer;

class DownloadStatusHolder implements Observer {
    
    final SearchAppTab tab;

    DownloadStatusHolder(SearchAppTab tab) {
        this.tab = tab;
    }


    /**
     * textview: title
     */
    TextView title;
    
    /**
     * textview: subtitle
     */
    TextView subtitle;

    /**
     * imageview: thumbnail icon image
     */
    ImageView icon;

    /**
     * download button
     */
    Button button;

    /**
     * whole row
     */
    View row;

    /**
     * data object
     */
    SearchItem item;

    /**
     * The one observable this holder is registered with, or null; it is kept so the holder can be
     * detached later.
     */
    private Observable observable;

    /**
     * <pre>
     * Description:取消观察对象
     * 
     * Returns: void
     * </pre>
     */
    public void unobserve() {
        if (observable != null) {
            observable.deleteObserver(this);
        }

        observable = null;
    }

    /**
     * <pre>
     * Description:开始观察对象
     * 
     * Params:
     * @param observable download controller
     * 
     * Returns: void
     * </pre>
     */
    public void observe(Observable observable) {
        // Detaching first keeps a recycled row from listening to two controllers, which would let
        // an old download overwrite the button.
        if (this.observable != null) {
            this.observable.deleteObserver(this);
        }

        this.observable = observable;

        if (this.observable != null) {
            this.observable.addObserver(this);
            this.observable.notifyObservers(); // 立即更新下载状态
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Updates from any other observable are ignored, so the cast below cannot fail.
        if (!(observable instanceof DownloadController)) {
            return;
        }

        DownloadController controller = (DownloadController) observable;
        int status = controller.getStatus();
        Resources resources = tab.mContext.getResources();

        // Status values map to button looks. -1 and 6 show the disabled download background with
        // no text. 0 shows the bare percentage, so progress 42 gives "42%". 1 to 4 clear the
        // background and show a localized string, with 1 formatting the progress into it. Any
        // other status leaves the button unchanged.
        switch (status) {
        case -1:
        case 6:
            button.setBackgroundResource(R.drawable.hl_picker_download_disable);
            button.setText("");
            break;
        case 0:
            button.setBackgroundDrawable(null);
            button.setText(controller.getProgress() + "%");
            break;
        case 1:
            button.setBackgroundDrawable(null);
            button.setText(resources.getString(R.string.nd_download_progress, controller.getProgress()));
            break;
        case 2:
            button.setBackgroundDrawable(null);
            button.setText(resources.getString(R.string.nd_download_waiting));
            break;
        case 3:
            button.setBackgroundDrawable(null);
            button.setText(resources.getString(R.string.nd_download_paused));
            break;
        case 4:
            button.setBackgroundDrawable(null);
            button.setText(resources.getString(R.string.nd_download_successful));
            break;
        }
    }

}
