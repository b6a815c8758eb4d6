/*
 * Lets the user choose a SIM's province, city, shop and brand, each tied to an id in the traffic
 * database, and stores the choice in preferences as names plus ids. On create it restores the
 * saved choice; if any name is missing it queries defaults from the database, picking the shop
 * from the SIM operator code. Clicking a field opens a selection dialog whose callback writes the
 * new id and text back into this activity's fields, the finish button opens a loading dialog with
 * its own callback, and the pass button simply closes the screen.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.myphone.nettraffic.util.DialogUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.TrafficDatabase;
import com.nd.hilauncherdev.myphone.nettraffic.view.LoadingDialog;

/**
 * 手机号码归属地
 */
public class SimBelongActivity extends Activity implements View.OnClickListener {


    /**
     * Package-visible so the selection callbacks can set chosen names directly; saveBelong later
     * reads their text back.
     */
    EditText provinceText;
    EditText cityText;
    EditText shopText;
    EditText brandText;

    private View finishButton;
    private View passButton;
    private HeaderView headerView;

    /**
     * Serves both the startup default lookup and the option lists shown by each selection dialog.
     */
    TrafficDatabase dbHelper;

    /**
     * Ids start at 1 and are overwritten by saved values, database defaults or selection
     * callbacks; the city and brand lists are filtered by the province and shop ids.
     */
    int provinceId = 1;
    int cityId = 1;
    int shopId = 1;
    int brandId = 1;


    /**
     * Set from the "autoAjust" intent extra; in this class it only changes the finish button's
     * label.
     */
    boolean autoAdjust = false;

    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * At most one loading dialog is tracked; a new one is created only after the previous one is
     * dismissed.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dbHelper = new TrafficDatabase(this);
        setContentView(R.layout.net_traffic_sim_belong);

        // Read before initViews, which uses it to relabel the finish button.
        autoAdjust = getIntent().getBooleanExtra("autoAjust", false);

        initViews();

        // Runs after initViews because it writes into the four text fields.
        loadSavedBelong();
    }

    private void initViews() {
        provinceText = (EditText) findViewById(R.id.province_selected_text);
        cityText = (EditText) findViewById(R.id.city_selected_text);
        shopText = (EditText) findViewById(R.id.shop_selected_text);
        brandText = (EditText) findViewById(R.id.brand_selected_text);

        finishButton = findViewById(R.id.finish_btn);
        passButton = findViewById(R.id.pass_btn);

        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        shopText.setOnClickListener(this);
        brandText.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        passButton.setOnClickListener(this);

        // The type check keeps the relabel from failing if the layout's finish button is not a
        // text view.
        if (autoAdjust && finishButton instanceof TextView) {
            ((TextView) finishButton).setText(R.string.netflow_ajust_dialog_btn);
        }

        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setTitle(getString(R.string.netflow_sim_belong_text));
        headerView.setContentClickListener(new SimBelongCloseListener(this));
        headerView.setSearchVisibility(View.INVISIBLE);
    }

    // Maps the SIM operator code prefix to the shop id used in the database
    private String getCarrierType(Context context) {
        // Starts as "1", which is kept when the operator is null or matches none of the prefixes;
        // for example, an operator beginning "46001" yields "2".
        String carrierType = "1";
        String simNum = DeviceUtil.getSimOperator(context);
        if (simNum != null) {
            if (simNum.startsWith("46000") || simNum.startsWith("46002")) {
                carrierType = "1";
            } else if (simNum.startsWith("46001")) {
                carrierType = "2";
            } else if (simNum.startsWith("46003")) {
                carrierType = "3";
            }
        }
        return carrierType;
    }

    private void loadSavedBelong() {
        String provinceName = "";
        String cityName = "";
        String shopName = "";
        String brandName = "";

        // Stored as "names#ids", each part holding four '*'-separated values
        String savedBelong = NetTrafficPrefs.getInstance(this).getString("sim_belong", "");
        // For example, "A*B*C*D#3*12*1*5" restores ids 3, 12, 1 and 5 and the names A to D; a part
        // without exactly four values leaves its defaults in place.
        if (savedBelong != null && !savedBelong.equals("")) {
            String[] infos = savedBelong.split("[#]");
            if (infos.length == 2) {
                String[] idArr = infos[1].split("[*]");
                if (idArr.length == 4) {
                    provinceId = Integer.parseInt(idArr[0]);
                    cityId = Integer.parseInt(idArr[1]);
                    shopId = Integer.parseInt(idArr[2]);
                    brandId = Integer.parseInt(idArr[3]);
                }

                String[] nameArr = infos[0].split("[*]");
                if (nameArr.length == 4) {
                    provinceName = nameArr[0];
                    cityName = nameArr[1];
                    shopName = nameArr[2];
                    brandName = nameArr[3];
                }
            }
        }

        // Any empty name triggers a full default lookup that overwrites all four ids and names
        // whenever its queries return rows, including values just restored from preferences.
        if (provinceName.equals("") || cityName.equals("") || shopName.equals("") || brandName.equals("")) {
            Cursor cursor = null;
            Cursor cursor2 = null;
            SQLiteDatabase database = null;
            try {
                database = dbHelper.openDatabase();

                // The default province is the one with id 1 joined to its cities; only the first
                // row returned supplies the city.
                cursor = database.rawQuery("select a.pro_id pro_id,a.pro_name pro_name,b.city_id city_id,b.city_name city_name " +
                        "from province a ,city b where b.pro_id = a.pro_id and a.pro_id = 1", null);
                if (cursor.moveToFirst()) {
                    provinceId = cursor.getInt(cursor.getColumnIndexOrThrow("pro_id"));
                    provinceName = cursor.getString(cursor.getColumnIndexOrThrow("pro_name"));
                    cityId = cursor.getInt(cursor.getColumnIndexOrThrow("city_id"));
                    cityName = cursor.getString(cursor.getColumnIndexOrThrow("city_name"));
                }

                // The carrier type chooses whose brands are queried and is concatenated into the
                // SQL as a digit string.
                String carrierType = getCarrierType(getBaseContext());

                if (carrierType == null || "".equals(carrierType)) {
                    cursor2 = database.rawQuery("select a.shop_id shop_id,a.shop_name shop_name,b.brand_name brand_name,b.brand_id brand_id " +
                            "from shop a,brand b where a.shop_id = b.shop_id and a.shop_id = 1", null);
                } else {
                    cursor2 = database.rawQuery("select a.shop_id shop_id,a.shop_name shop_name,b.brand_name brand_name,b.brand_id brand_id " +
                            "from shop a,brand b where a.shop_id = b.shop_id and a.shop_id = " + carrierType, null);
                }

                // Only the first shop and brand row is used; if none is returned, the shop and
                // brand keep their earlier ids and empty names.
                if (cursor2.moveToFirst()) {
                    shopId = cursor2.getInt(cursor2.getColumnIndexOrThrow("shop_id"));
                    shopName = cursor2.getString(cursor2.getColumnIndexOrThrow("shop_name"));
                    brandId = cursor2.getInt(cursor2.getColumnIndexOrThrow("brand_id"));
                    brandName = cursor2.getString(cursor2.getColumnIndexOrThrow("brand_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                if (cursor2 != null)
                    cursor2.close();
                if (database != null)
                    database.close();
            }
        }

        // Names are shown even when empty, leaving blank fields if both the saved data and the
        // database lookup produced nothing.
        provinceText.setText(provinceName);
        cityText.setText(cityName);
        shopText.setText(shopName);
        brandText.setText(brandName);
    }

    /**
     * Builds the same "names#ids" string that loadSavedBelong parses, e.g. "A*B*C*D#3*12*1*5";
     * names must not contain '*' or '#', or the four-part checks reject them on reload.
     */
    final void saveBelong() {
        final String savedBelong = new StringBuilder()
                .append(provinceText.getText().toString()).append("*")
                .append(cityText.getText().toString()).append("*")
                .append(shopText.getText().toString()).append("*")
                .append(brandText.getText().toString()).append("#")
                .append(provinceId).append("*")
                .append(cityId).append("*")
                .append(shopId).append("*")
                .append(brandId)
                .toString();

        NetTrafficPrefs.getInstance(SimBelongActivity.this).putString("sim_belong", savedBelong);
    }

    /**
     * Views are matched by identity against the stored fields; each selection dialog is passed the
     * current id, and the city and brand lists also take the parent province or shop id.
     */
    @Override
    public void onClick(View v) {
        if (v == provinceText) {
            DialogUtils.showSelectDialog(this, R.string.netflow_sim_belong_province_hit, dbHelper.getProvinces(provinceId), new SimBelongSelectCallback(this));
        } else if (v == cityText) {
            DialogUtils.showSelectDialog(this, R.string.netflow_sim_belong_city_hit, dbHelper.getCities(provinceId, cityId), new SimBelongCitySelectCallback(this));
        } else if (v == shopText) {
            DialogUtils.showSelectDialog(this, R.string.netflow_sim_belong_shop_hit, dbHelper.getShops(shopId), new SimBelongShopSelectCallback(this));
        } else if (v == brandText) {
            DialogUtils.showSelectDialog(this, R.string.netflow_sim_belong_brand_hit, dbHelper.getBrands(shopId, brandId), new SimBelongBrandSelectCallback(this));
        } else if (v == finishButton) {
            // Any earlier loading dialog is dismissed first so only one is tracked; the new
            // dialog's callback receives this activity.
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog(this, getString(R.string.net_traffic_simbelong_from_net_loading), new SimBelongLoadingCallback(this));
        } else if (v == passButton) {
            finish();
        }
    }

    /**
     * A failing dismiss is logged, and the reference is still cleared so a new dialog can replace
     * it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open when the activity is destroyed.
        dismissLoadingDialog();
    }
}
