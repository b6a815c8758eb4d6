/*
 * Click listener shared by the edit view's four tabs that finds the clicked tab by reference and
 * opens that tab's page only if the tab is not already checked.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

class EditViewClickListener implements View.OnClickListener {

    final LauncherEditView editView;

    EditViewClickListener(LauncherEditView editView) {
        this.editView = editView;
    }

    public void onClick(View v) {
        if (v == editView.addTab) {
            if (!editView.addTab.isChecked())
                editView.showAddPage();
        } else if (v == editView.individualTab) {
            if (!editView.individualTab.isChecked())
                editView.showIndividualPage();
        } else if (v == editView.effectTab) {
            // 4 == View.INVISIBLE
            editView.effectTab.setHintVisibility(4);
            // The effect tab's hint is hidden on every click, even when that tab is already
            // checked and no page switch follows.
            if (!editView.effectTab.isChecked())
                editView.showEffectPage();
        } else if (v == editView.widgetTab && !editView.widgetTab.isChecked())
            editView.showWidgetPage();
    }
}
