/*
 * Lets the user view, create or edit a battery-saving pattern: a named set of items shown in a
 * list and stored through PatternStore. onCreate reads the "status" extra into one mode flag,
 * builds or loads the pattern, binds PatternAdapter to its items, and then calls initViews to show
 * the footer buttons and name editor that suit the mode. The pattern, context and editMode fields
 * are package-visible, and this activity is passed to each listener object built here. Saving runs
 * saveName: it sets the name, rebuilds the description, assigns an id only when adding, then
 * stores the pattern and applies it if asked.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.model.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;


public class BatteryPatternActivity extends HiActivity {

    private HeaderView header;

    private FooterView footer;

    private ListView listView;

    /**
     * Set to this activity in onCreate and null before that, so the helper methods must not run
     * earlier.
     */
    Context context;

    /**
     * The pattern being shown or edited. It stays null when onCreate returns early for a missing
     * bundle or an unknown status.
     */
    AppType pattern;

    private PatternAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Widget mode also sets this from the pattern's editable flag, so widget launches reuse the
     * edit or look layout.
     */
    boolean editMode;

    private boolean lookMode, addMode, interfaceMode, widgetMode;

    /**
     * Number suffix for the default name, read in loadDefaultPattern. assignNewPatternId stores
     * defId + 1, so this only holds a value after a default pattern was loaded.
     */
    private long defId;


    /**
     * The item listener is made here but is attached to the list only in add or edit mode.
     */
    public BatteryPatternActivity() {
        itemClickListener = new PatternItemClickListener(this);
    }

    /**
     * A repeat mode of 0 gives the duration text; any other value gives the once text.
     */
    private String getRepeatText(int repeat) {
        return context
                .getString(repeat == 0 ? R.string.batt_app_rp_duration
                        : R.string.batt_app_rp_once);
    }

    /**
     * A blank or whitespace-only name is rejected with a toast and false. Otherwise the steps run
     * in order: the description is rebuilt from the current items, a new id and key are given only
     * in add mode, the pattern is saved, and it is applied by id when apply is true. Edit mode
     * keeps the id, so saving writes over the same pattern.
     */
    final boolean saveName(TextView textView, boolean apply){
        boolean result = false;
        String nameText = textView.getText().toString();
        if (nameText != null && !nameText.trim().equals("")) {
            pattern.name = nameText;
            buildDescription();
            assignNewPatternId();
            PatternStore.getInstance(context).savePattern(pattern);
            if(apply){
                PatternStore.getInstance(context).applyPattern(pattern.id);
            }
            result = true;
        } else {
            Toast.makeText(
                    context,
                    getResources().getString(R.string.batt_app_add_name_empty),
                    Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * With no stored counter the suffix is 1, so the first default name and description are the
     * choice name followed by 1. Each saved new pattern raises the counter by one.
     */
    private void loadDefaultPattern() {
        String defName = context
                .getString(R.string.batt_app_my_battery_choice_name);
        defId = BatteryPrefs.getInstance(context).getLong("CustomModeDefId", 1L);
        pattern.name = defName + defId;
        pattern.description = defName + defId;
    }

    /**
     * A missing extra or an unknown value leaves every flag false, which makes onCreate return
     * before any view setup. Only edit, look and add change the title; interface and widget keep
     * the add title set earlier.
     */
    private void readIntentStatus() {
        String status = getIntent().getStringExtra("status");
        if (status == null)
            return;
        if (status.equals("edit")) {
            editMode = true;
            header.setTitle(getString(R.string.batt_app_edit_mode_title));
        } else if (status.equals("look")) {
            lookMode = true;
            header.setTitle(getString(R.string.batt_app_look_mode_title));
        } else if (status.equals("add")) {
            addMode = true;
            header.setTitle(getString(R.string.batt_app_add_mode_title));
        } else if (status.equals("interface")) {
            interfaceMode = true;
        } else if (status.equals("widget")) {
            widgetMode = true;
        }
    }

    final void showDeleteDialog() {
        String deleteInfo = context.getString(R.string.delete_title_files_info);
        deleteInfo = String.format(deleteInfo, pattern.name);
        DialogFactory.createConfirmDialog(
                context,
                context.getString(R.string.delete_title_file),
                deleteInfo, new DeleteDialogListener(this)).show();
    }

    /**
     * Only item types 3, 4, 5 and 8 add text; other types are skipped. Type 3 adds no separator,
     * while the rest start with a full-width comma. For example, a GPS item with repeat 0 followed
     * by a WIFI item with repeat 1 gives the GPS text, the duration text, "，WIFI" and the once
     * text.
     */
    private void buildDescription() {
        String desc = "";
        for (PatternItem item : pattern.items) {
            switch (item.type) {
                case 3:
                    desc += context.getString(R.string.battery_menu_gps) + getRepeatText(item.repeatMode);
                    break;
                case 4:
                    desc += "，WIFI" + getRepeatText(item.repeatMode);
                    break;
                case 5:
                    desc += "，Mobile data" + getRepeatText(item.repeatMode);
                    break;
                case 8:
                    desc += "，"
                            + context.getString(R.string.battery_menu_bluetooth)
                            + getRepeatText(item.repeatMode);
                    break;
            }
        }
        pattern.description = desc;
    }

    /**
     * Only add mode gets a fresh id from the store and a key of "custom_" plus that id; this
     * includes interface launches, which switch addMode on. The default-name counter is raised at
     * the same time.
     */
    private void assignNewPatternId() {
        if(addMode){
            pattern.id = PatternStore.getInstance(context).nextPatternId();
            pattern.key = "custom_"+pattern.id;
            BatteryPrefs.getInstance(context).putLong("CustomModeDefId", defId + 1);
        }
    }

    public void initViews() {
        final EditText editText = (EditText) findViewById(R.id.nq_pattern_name_edit);
        RelativeLayout editLayout = (RelativeLayout) findViewById(R.id.nd_pattern_name_edit_layout);
        // The footer slots are addressed by index below: 0 save, 1 cancel, 2 delete, 3 mode.
        footer.setItems(new String[]{
                getString(R.string.save),
                getString(R.string.cancel),
                getString(R.string.delete), getString(R.string.mode)},
				new int[] { R.drawable.common_foot_5, R.drawable.common_foot_2,
						R.drawable.common_foot_10, R.drawable.foot_mode },
				new View.OnClickListener[] { new SaveClickListener(this, editText),
						new NameCancelListener(this, editText),
						new DeleteClickListener(this), new ModeClickListener(this) });
        // Look mode shows the name and description read-only and hides save, delete and the name
        // editor. List clicks stay unwired.
        if (lookMode) {
            TextView nameView = (TextView) findViewById(R.id.pattern_name);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(pattern.name);
            TextView descrView = (TextView) findViewById(R.id.pattern_descr);
            descrView.setVisibility(View.VISIBLE);
            descrView.setText("(" + pattern.description + ")");
            footer.setItemVisibility(0, View.GONE);
            footer.setItemVisibility(2, View.GONE);
            editLayout.setVisibility(View.GONE);
        } else if (addMode || editMode) {
        	findViewById(R.id.pattern_name).setVisibility(View.GONE);
            findViewById(R.id.pattern_descr).setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            // Adding hides cancel and delete.
            if (addMode) {
                footer.setItemVisibility(0, View.VISIBLE);
                footer.setItemVisibility(1, View.GONE);
                footer.setItemVisibility(2, View.GONE);
            } else if (editMode) {
                footer.setItemVisibility(0, View.VISIBLE);
                footer.setItemVisibility(2, View.VISIBLE);
            }
            editText.setText(pattern.name);
            ImageView editView = (ImageView) findViewById(R.id.nd_name_edit);
            editView.setOnClickListener(new NameEditClickListener(this, editText));
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_pattern_layout);
        context = this;
        header = (HeaderView) findViewById(R.id.common_title_box);
        footer = (FooterView) findViewById(R.id.layout_bottom);
        listView = (ListView) findViewById(R.id.pattern_list);
        // Default title; readIntentStatus overrides it for edit, look and add.
        header.setTitle(getString(R.string.batt_app_add_mode_title));
        readIntentStatus();
        if (editMode || lookMode) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null)
                return;
            pattern = (AppType) bundle.getSerializable("pattern");
            // The items are reloaded from the store by id rather than taken from the passed
            // pattern.
            pattern.items = PatternStore.getInstance(this).getItems(pattern.id);
        } else if (addMode) {
            pattern = new AppType();
            loadDefaultPattern();
            pattern.editable = true;
            pattern.items = PatternStore.getInstance(this).getDefaultItems();
        } else if (interfaceMode) {
            addMode = true;
            pattern = new AppType();
            loadDefaultPattern();
            pattern.editable = true;
            pattern.items = PatternStore.getInstance(this).getCurrentItems();
        } else if (widgetMode) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null)
                return;
            pattern = (AppType) bundle.getSerializable("pattern");
            if(pattern == null) {
                return;
            }
            pattern.items = PatternStore.getInstance(this).getItems(pattern.id);
            // Editable patterns open in edit mode and the others open read-only.
            editMode = pattern.editable;
            lookMode = !pattern.editable;
        } else {
            return;
        }
        // Reached only when a pattern was built or loaded; the adapter and views are set up once
        // here.
        adapter = new PatternAdapter(context, this, pattern.items);
        listView.setAdapter(adapter);
        initViews();
        header.setContentClickListener(new HeaderBackListener(this));
    }

}
