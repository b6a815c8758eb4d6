/*
 * Performs the theme store's network work with static methods: fetching index campaign items,
 * reading and posting comments, reporting statistics and building a signed channel download URL.
 * Reads go through ShopBootstrap.httpGet and parse org.json replies into ThemeListResult, while
 * comment posting uses postForm with Apache HttpClient. Host prefixes come from string resources
 * chosen by ShopBootstrap.isChineseEdition, separately for the main server and the comment server.
 * The fetch, submit and statistics methods wait for the reply, so they must not run on Android's
 * main thread.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import android.content.Context;
import android.util.Log;

import com.nd.android.pandahome2.R;

import com.nd.hilauncherdev.kitset.Md5Util;
import com.nd.hilauncherdev.menu.personal.compaign.CampaignItem;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.ShopDeviceInfo;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopUrlUtils;
import com.nd.hilauncherdev.shop.ndcomplatform.SignKeyTable;
import com.nd.hilauncherdev.shop.shop3.bean.ThemeListInfo;
import com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题商店网络请求
 */
public class ThemeRemoteClient {

    public static final String LOG_TAG = ThemeRemoteClient.class.getSimpleName();

    /**
     * Fetches index campaign entries with action 3 into a CampaignItem list. On a null reply the
     * result keeps its initial code 0 and an empty list; on a parse error the code becomes -1.
     */
    public static ThemeListResult fetchIndexItems(Context context) {
        ThemeListResult result = new ThemeListResult();
        ArrayList<Object> items = new ArrayList<Object>();
        result.setItems(items);

        StringBuffer url = new StringBuffer(buildBaseUrl("android/getdata.aspx"));
        ShopUrlUtils.appendParams(context, url);
        UrlParamUtil.appendParam(url, "action", "3");

        String jsonString = ShopBootstrap.httpGet(url.toString());
        if (jsonString != null) {
            try {
                JSONObject json = new JSONObject(jsonString);

                // getInt and getString throw JSONException if Code or Msg is missing, and the
                // catch turns that into code -1.
                int code = json.getInt("Code");
                String msg = json.getString("Msg");
                result.setCode(code);
                result.setMessage(msg);

                // Only code 0 parses items; a non-zero code is kept with its message and an empty
                // list.
                if (code == 0) {
                    JSONArray array = json.getJSONObject("Result").getJSONArray("items");

                    // One bad element throws and ends the loop, but the entries already added
                    // remain, because the list was attached to result before parsing.
                    for (int i = 0; i < array.length(); i++) {
                        items.add(parseCampaign(array.getJSONObject(i)));
                    }

                    result.setItems(items);

                } else {
                    Log.e(LOG_TAG, "result = " + code + " " + msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setCode(-1);
            }
        }

        return result;
    }

    /**
     * Requires name, detailUrl, iconUrl and an int flag, and any missing key throws to the caller.
     * The flag is turned into text, so 1 becomes "1".
     */
    private static CampaignItem parseCampaign(JSONObject json) throws JSONException {
        CampaignItem campaign = new CampaignItem();
        campaign.setName(json.getString("name"));
        campaign.setDetailUrl(json.getString("detailUrl"));
        campaign.setIconUrl(json.getString("iconUrl"));
        campaign.setFlag(json.getInt("flag") + "");
        return campaign;
    }

    /**
     * The path is concatenated with no separator added, so the slash between prefix and path must
     * come from one of the two.
     */
    private static String buildBaseUrl(String path) {
        if (ShopBootstrap.isChineseEdition()) {
            return ShopBootstrap.getString(R.string.theme_shop_home_url) + path;
        } else {
            return ShopBootstrap.getString(R.string.theme_shop_home_intl_url) + path;
        }
    }

    private static String buildCommentUrl(String path) {
        if (ShopBootstrap.isChineseEdition()) {
            return ShopBootstrap.getString(R.string.theme_shop_comment_url) + path;
        } else {
            return ShopBootstrap.getString(R.string.theme_shop_comment_intl_url) + path;
        }
    }


    /**
     * Requests one page of comments for resource identify, with ResourceType 2 and Order 2 fixed.
     * The reply must hold the paging counts and a list array. Any parse failure is only logged and
     * leaves code 0, with whatever info and items were set before the throw.
     */
    public static ThemeListResult fetchComments(String identify, int pageSize, int index) {
        ThemeListResult result = new ThemeListResult();
        ArrayList<Object> items = new ArrayList<Object>();
        result.setItems(items);

        StringBuffer url = new StringBuffer(buildCommentUrl("/Service/GetComment.aspx"));
        UrlParamUtil.appendParam(url, "ResourceType", "2");
        UrlParamUtil.appendParam(url, "ResourceID", identify);
        UrlParamUtil.appendParam(url, "PageSize", pageSize + "");
        UrlParamUtil.appendParam(url, "PageIndex", index + "");
        UrlParamUtil.appendParam(url, "Order", "2");
        UrlParamUtil.appendParam(url, "Format", "json");

        String jsonString = ShopBootstrap.httpGet(url.toString());

        if (jsonString != null) {
            try {
                JSONObject json = new JSONObject(jsonString);

                ThemeListInfo info = parseThemeStats(json);
                result.setInfo(info);

                JSONArray array = json.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    items.add(parseAccount(array.getJSONObject(i)));
                }

                result.setItems(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 评论主题接口
     */
    public static ThemeListResult submitComment(String resId, ShopAccount shopAccount, int pageSz) {
        // 设置评论参数值
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // The getters fill in defaults, so sid, account type and user name are never empty here
        // and content is never null.
        String sid = shopAccount.getSid();
        String userId = shopAccount.getUserName();
        String sAccount = shopAccount.getAppName();
        String content = shopAccount.getContent();
        // uinSign is the MD5 of sid, then account type, then a fixed suffix, concatenated in that
        // order, so changing either default in ShopAccount changes the signature.
        String uinSign = Md5Util.md5Encoded(sid + sAccount + "SIGN_SALT_PLACEHOLDER");
        params.add(new BasicNameValuePair("act", "201"));
        params.add(new BasicNameValuePair("ResourceType", "2"));
        params.add(new BasicNameValuePair("ResourceID", resId));
        params.add(new BasicNameValuePair("SID", sid));
        params.add(new BasicNameValuePair("UserName", userId));
        params.add(new BasicNameValuePair("SACCOUNT", sAccount));
        params.add(new BasicNameValuePair("Content", content + ""));
        params.add(new BasicNameValuePair("PlatformID", "4"));
        params.add(new BasicNameValuePair("uinSign", uinSign));
        params.add(new BasicNameValuePair("Format", "json"));

        ThemeListResult resp = new ThemeListResult();

        String commentServerUrl = buildCommentUrl("/Service/GetData.aspx");
        // A url-encoded POST carries the comment text in the body, encoded as UTF-8, instead of in
        // the query string.
        String jsonString = postForm(commentServerUrl, params, "utf-8");

        // A null reply comes from a transport error or a non-200 status, and code -1 with an empty
        // list marks it.
        if (jsonString == null) {
            resp.setSuccess(false);
            resp.setCode(-1);
            resp.setItems(new ArrayList<Object>());
        } else {
            try {
                JSONObject json = new JSONObject(jsonString);
                // Status sits under a nested result object with lowercase code and dtls keys,
                // unlike the top-level Code and Msg read by fetchIndexItems.
                JSONObject result = json.getJSONObject("result");

                int code = result.getInt("code");
                String dtls = result.getString("dtls");

                resp.setCode(code);
                resp.setMessage(dtls);

                // On success, a second request reloads page 1 with pageSz entries. Only its items
                // are copied, so its code and paging info are dropped, and a failure there just
                // leaves empty or partial items.
                if (code == 0) {
                    ThemeListResult latestComments = fetchComments(resId, pageSz, 1);
                    resp.setItems(latestComments.getItems());
                }
            } catch (Exception e) {
                e.printStackTrace();
                resp.setCode(-1);
            }
        }

        return resp;
    }
    /**
     * 发送统计数据
     */
    public static String sendStatistics(Context appContext, String resId, String identifier, String activityId) {
        StringBuffer sb = new StringBuffer(buildBaseUrl("soft/chlsoft.aspx"));
        ShopUrlUtils.appendParams(appContext, sb);
        UrlParamUtil.appendParam(sb, "act", "5");
        UrlParamUtil.appendParam(sb, "Ss", "3");
        UrlParamUtil.appendParam(sb, "resId", resId + "");
        UrlParamUtil.appendParam(sb, "identifier", identifier + "");
        UrlParamUtil.appendParam(sb, "activityId", activityId + "");

        Log.d("ThemeAppPackageBroadcast", sb.toString() + "");
        String resultStr = ShopBootstrap.httpGet(sb.toString());
        Log.d("ThemeAppPackageBroadcast", resultStr + "");
        return resultStr;
    }

    /**
     * Builds the signed act 4 URL for the same channel endpoint without sending any request.
     */
    public static String buildChannelSoftUrl(
            Context context, String resId,
            String identifier, String activityId) {
        StringBuffer sb = new StringBuffer(buildBaseUrl("soft/chlsoft.aspx"));
        ShopUrlUtils.appendParams(context, sb);
        UrlParamUtil.appendParam(sb, "act", "4");
        UrlParamUtil.appendParam(sb, "resId", resId + "");
        UrlParamUtil.appendParam(sb, "identifier", identifier + "");
        UrlParamUtil.appendParam(sb, "activityId", activityId + "");

        // Missing device values become empty strings so they add nothing to the signature input;
        // identifier and resId are not guarded and would appear as "null".
        String nduid = ShopDeviceInfo.getNduid(context);
        if (nduid == null) {
            nduid = "";
        }
        String softId = ShopDeviceInfo.getSoftId(context);
        if (softId == null) {
            softId = "";
        }
        // The index picks a key from SignKeyTable and is also sent as ts. The sign is the MD5 of
        // identifier, resId, softId, nduid, index and key in that order; for example identifier
        // "a", resId "7" and index 2 give "a7" + softId + nduid + "2" + key.
        int postfix = SignKeyTable.nextIndex();
        String signKey = SignKeyTable.KEYS[postfix];

        String sign = Md5Util.md5Encoded(identifier + "" + resId + softId + nduid + postfix + signKey);
        UrlParamUtil.appendParam(sb, "ts", postfix + "");
        UrlParamUtil.appendParam(sb, "sign", sign);

        return sb.toString();
    }

    /**
     * Maps the short comment keys: i to id, un to user name, p to password, data to content and s
     * to token, with the int values turned into text. A missing key throws and ends the loop in
     * fetchComments.
     */
    private static ShopAccount parseAccount(JSONObject json) throws JSONException {
        ShopAccount account = new ShopAccount();
        account.setId(json.getInt("i") + "");
        account.setUserName(json.getString("un"));
        account.setPassword(json.getString("p"));
        account.setContent(json.getString("data"));
        account.setToken(json.getInt("s") + "");
        return account;
    }

    /**
     * Copies the reply's t, ps, cp and tp into total, pageSize, currentPage and totalPage; all
     * four are required ints.
     */
    private static ThemeListInfo parseThemeStats(JSONObject json) throws JSONException {
        ThemeListInfo info = new ThemeListInfo();
        info.total = json.getInt("t");
        info.pageSize = json.getInt("ps");
        info.currentPage = json.getInt("cp");
        info.totalPage = json.getInt("tp");
        return info;
    }

    /**
     * Posts params as a form encoded in charset and returns the body only for status 200; any
     * other status, or an encoding or I/O error, yields null. The body is read inside try, before
     * finally shuts down this call's own client connection manager, so the returned text is
     * complete and no connection outlives the call.
     */
    public static String postForm(String url, ArrayList<NameValuePair> params, String charset) {
        HttpPost httpPost = new HttpPost(url);
        HttpResponse httpResponse;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, charset));
            httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(httpResponse.getEntity());
            } else {
                System.out.println("Error Response" + httpResponse.getStatusLine().toString());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

}
