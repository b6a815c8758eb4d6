/*
 * Builds theme-store request urls, fetches them over HTTP through ShopBootstrap and turns the XML
 * replies into list, detail and count results. Each query method fills one of the static url
 * templates with its paging, id or keyword arguments. It passes the template through buildUrl,
 * buildFullUrl or buildUrlWithParams, which append device, channel and session parameters and
 * prefix the domestic or international base address, and hands the finished url to a parser. The
 * list parsers share one walk, from result to pageinfo and data, filling a pagination record and
 * one bean per data child. They flag failure only when no response text arrives. The templates
 * read the IMEI once, when the class is initialised.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.nd.android.pandahome2.R;

import com.nd.hilauncherdev.kitset.Md5Util;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 提供访问主题商店的API接口
 */
public class ThemeStoreApi {

	private Context appContext;
	private String deviceId;
	/**
	 * Lower-case salted MD5 of deviceId, computed once in the constructor through encryptParam.
	 */
	private String encodedDeviceId;
	/**
	 * Static, so one Pagination instance is shared by every caller in the process rather than
	 * owned by a ThemeStoreApi object.
	 */
	public static com.nd.hilauncherdev.shop.shop3.bean.Pagination defaultHolder = new com.nd.hilauncherdev.shop.shop3.bean.Pagination();
	/**
	 * Process-wide flag shared by all callers; getHotKeys and getThemeCategories set it to false
	 * whenever they receive response text.
	 */
	public static boolean requestFailed = false;

	/**
	 * Stores the context, reads the device id from the telephony service and keeps both the raw id
	 * and its hashed form.
	 */
	public ThemeStoreApi(Context context) {

		this.appContext = context;
		TelephonyManager telephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyMgr.getDeviceId();
		this.encodedDeviceId = encryptParam(deviceId);
	}

	/**
	 * Returns the server-side total for the newest or editor-recommended list, or 0 for any other
	 * order, a missing response, a missing node or an unparsable count.
	 */
	public static int getCountByType(ListSortOrder listSortOrder) {
		String url = "";
		// The sort order picks the counttype slot of countUrl: NEWEST gives 1 and EDITOR gives 2;
		// every other value returns 0 without a request.
		switch (listSortOrder) {
		case NEWEST:
			url = String.format(countUrl, "1"); // 最新主题总数
			break;
		case EDITOR:
			url = String.format(countUrl, "2"); // 编辑推荐总数
			break;
		default:
			return 0;
		}

		// buildUrl appends the common device parameters and the base address before the GET; a
		// null reply means the request failed.
		String responseText = ShopBootstrap.httpGet((buildUrl(url)), "utf-8");
		if (responseText == null)
			return 0;
		// Each step of the result, data, item walk is null-guarded, so a reply of the wrong shape
		// falls through to the final return of 0.
		com.nd.hilauncherdev.shop.util.XmlNode rootNode = com.nd.hilauncherdev.shop.util.XmlNode
				.parse(responseText, null);
		com.nd.hilauncherdev.shop.util.XmlNode resultNode = rootNode == null ? null
				: rootNode.getChild("result");
		com.nd.hilauncherdev.shop.util.XmlNode dataNode = resultNode == null ? null
				: resultNode.getChild("data");

		com.nd.hilauncherdev.shop.util.XmlNode countNode = dataNode == null ? null
				: dataNode.getChild("item");
		if (countNode != null) {

			try {
				// "0" is passed as the default for a missing count; a non-numeric value throws, is
				// printed and ends in the return 0 below.
				return Integer.valueOf(Integer.parseInt(countNode.getValue("count", "0")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	// 解析分页信息
	public static com.nd.hilauncherdev.shop.shop3.bean.Pagination parsePagination(
			com.nd.hilauncherdev.shop.util.XmlNode node) {
		// Copies the four paging fields of a pageinfo node into a fresh Pagination, each converted
		// with ShopBootstrap.toInt.
		com.nd.hilauncherdev.shop.shop3.bean.Pagination pagination = new com.nd.hilauncherdev.shop.shop3.bean.Pagination();
		pagination.recordNum = ShopBootstrap.toInt(node.getValue("recordnum", null));
		pagination.pageSize = ShopBootstrap.toInt(node.getValue("pagesize", null));
		pagination.pageIndex = ShopBootstrap.toInt(node.getValue("pageindex", null));
		pagination.pageNum = ShopBootstrap.toInt(node.getValue("pagenum", null));
		return pagination;
	}

	// URL常量
	private static final String commentListUrl = "http://comment.example/port/common_getinfo.php?comment=%s&datatype=xml&charset=utf-8&ps=%s&pi=1&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * Every template here ends with the IMEI, read through DeviceUtil when the class is
	 * initialised, followed by a fixed pid, so the IMEI in the urls stays as it was at that
	 * moment.
	 */
	private static final String commentActionUrl = "http://comment.example/port/common_comment_action.php?identy=sj&comment=%s&datatype=xml&charset=utf-8&charset_from=utf-8&username=%s&content=%s&digg=%s&ps=%s&pi=1&op=comment&vcode=1&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * Relative templates like this one get their host from buildFullUrl or buildUrlWithParams.
	 * Their %s slots are filled by String.format in the order the arguments are given.
	 */
	private static final String resourceDataUrl = "Service/GetResourceData.aspx?mt=4&qt=110&id=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String recommendUrl = "theme.ashx/recommend?mt=4&st=16&co=1&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18"; // 编辑推荐
	private static final String newRecommendUrl = "theme.ashx/NewRecommned?mt=4&day=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18"; // 新编辑推荐
	private static final String sameThemesUrl = "theme.ashx/same?mt=4&cid=%s&id=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String latestThemesUrl = "theme.ashx?mt=4&qt=103&st=4&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String topThemesUrl = "theme.ashx?mt=4&st=16&co=1&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String newThemesUrl = "theme.ashx?mt=4&st=11&co=1&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String likeUrl = "theme.ashx/Like?mt=4&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String guessLikeUrl = "theme.ashx/GuessLike?mt=4&tfv=40000&tagid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * Slot order is st, mo, ps, pi. For example, a weekly free list with page size 20 and page 3
	 * gives st=9&mo=0&ps=20&pi=3.
	 */
	private static final String themeListBySortUrl = "theme.ashx?mt=4&st=%s&mo=%s&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * counttype receives 1 or 2 from getCountByType.
	 */
	private static final String countUrl = "theme.ashx/Count?mt=4&st=16&co=1&counttype=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * getHotKeys prefixes this with the base address itself, so it carries no common parameters
	 * and no NewTheme flag.
	 */
	private static final String hotSearchKeysUrl = "theme.ashx/hotsearchkey?mt=4&qt=101&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String authorThemesUrl = "theme.ashx/AuthorThemes?mt=4&qt=101&tfv=40000&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * Already absolute for the domestic store; getThemeCategories requests it directly without the
	 * common parameters.
	 */
	private static final String themeCatUrl = ShopBootstrap.getString(R.string.theme_store_url) + "Theme.ashx/ThemeCat?mt=4&tfv=40000&qt=101&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String coverUrlPath = "theme.ashx/CoverUrl?mt=4&tfv=40000&qt=101&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * International counterpart of themeCatUrl, chosen when ShopBootstrap.isDomestic() is false.
	 */
	private static final String themeCatBbxUrl = ShopBootstrap.getString(R.string.theme_store_intl_url) + "Theme.ashx/ThemeCat?mt=4&tfv=40000&qt=101&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String themesByCidUrl = "theme.ashx?mt=4&cid=%s&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String themesByAuthorUrl = "theme.ashx/Author?mt=4&st=4&ps=%s&pi=%s&author=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String themeDetailUrl = "theme.ashx/ThemeDetail?mt=4&themeid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String registerUrl = "theme.ashx/reguser?username=%s&password=%s&nickname=%s&email=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String addFavoriteUrl = "theme.ashx/addfav?uid=%s&nickname=%s&themeid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String deleteFavoriteUrl = "theme.ashx/delfav?uid=%s&themeid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String favoriteThemesUrl = "theme.ashx/favtheme?uid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String isFavoriteUrl = "theme.ashx/isfav?mt=4&tfv=40000&uid=%s&themeid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * The keyword slot expects text already passed through urlEncode, as searchThemes does.
	 */
	private static final String searchThemesUrl = "theme.ashx?mt=4&kw=%s&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	private static final String luckUrl = "theme.ashx/luck?mt=4&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";

	private static final String loginCheckUrl = "theme.ashx/logincheck?username=%s&password=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";
	/**
	 * Requested through buildFullUrl with the caller's context; getOrderList then appends
	 * format=xml when a session is logged in.
	 */
	private static final String orderListUrl = "mobilepay/orderlist.aspx?mt=4&qt=101&tfv=40000&ps=%s&pi=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";

	private static final String tpbThemeDataUrl = "tpbtheme/getdata.aspx?mt=4&qt=101&tfv=40000&themeid=%s&imei="
			+ DeviceUtil.getImei(ShopBootstrap.getContext()) + "&pid=18";

	/**
	 * Percent-encodes a query value as UTF-8 and turns the '+' URLEncoder uses for spaces into
	 * %20. For example, "a b+c" becomes "a%20b%2Bc", since a literal plus is already %2B before
	 * the replacement. If encoding throws, "" is returned.
	 */
	public static String urlEncode(String url) {
		String retVal = "";
		try {
			// Concatenating with "" turns a null argument into the text "null" instead of
			// throwing.
			retVal = URLEncoder.encode(url + "", "UTF-8");
			retVal = retVal.replaceAll("\\+", "%20");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retVal;
	}

	/**
	 * Maps both null and "" to "", so callers always get a non-null string.
	 */
	private static String nullToEmpty(String str) {
		return (str == null || str.equals("")) ? "" : str;
	}

	// 解析单个主题
	private static com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail parseThemeDetail(String responseText) {
		com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail theme = null;
		// A null response yields null directly; otherwise a bean is built and discarded again on
		// any parse failure.
		if (responseText != null) {
			theme = new com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail();
			try {
				com.nd.hilauncherdev.shop.util.XmlNode responseNode = com.nd.hilauncherdev.shop.util.XmlNode.parse(responseText, null);
				// The result, data, item chain is not null-guarded here; a missing node throws, is
				// caught below and makes the method return null.
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = responseNode.getChild("result").getChild("data").getChild("item");
				theme.setId(itemNode.getValue("id", null));
				theme.setDescription(itemNode.getValue("descript", null));
				// The default "" keeps replace from running on null; the character reference
				// &#183; in names is shown as a hyphen.
				theme.setName(itemNode.getValue("name", "").replace("&#183;", "-"));
				theme.setSize(itemNode.getValue("size", null));
				theme.setDownNum(itemNode.getValue("downnum", null));
				theme.setAuthor(itemNode.getValue("author", null));
				theme.setDownloadUrl(itemNode.getValue("downloadurl", null));
				theme.setPostersUrl(itemNode.getValue("postersurl", null));
				theme.setLargePostersUrl(itemNode.getValue("largepostersurl", ""));
				theme.setCoinPrice(itemNode.getValue("coinprice", null));
				theme.setCid(itemNode.getValue("cid", null));
				theme.setPreviewUrl(itemNode.getValue("previewurl", null));
				theme.setDiggCount(itemNode.getValue("diggnum", null));
				theme.setStarNum(itemNode.getValue("starnum", null));
				theme.setCommentUrl(itemNode.getValue("commenturl", null));
				theme.setAuthorLogo(itemNode.getValue("authorlogo", null));
				theme.setCid(itemNode.getValue("cid", null));
				theme.setVersion(itemNode.getValue("version", null));
				// resstatus falls back to "0" when absent, unlike most fields, which default to
				// null.
				theme.setResStatus(itemNode.getValue("resstatus", "0"));

				// 解析预览图列表
				ArrayList<String> creations = new ArrayList<String>();
				// The text of each child of the preview node becomes one preview url, in document
				// order; without a preview node the list stays empty.
				com.nd.hilauncherdev.shop.util.XmlNode previewContainerNode = itemNode.getChild("preview");
				if (previewContainerNode != null) {
					Vector<com.nd.hilauncherdev.shop.util.XmlNode> previewNodes = previewContainerNode.getChildren();
					for (int i = 0; i < previewNodes.size(); i++) {
						creations.add(previewNodes.get(i).getText());
					}
				}
				theme.setPreviews(creations);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any exception while reading the item discards the partly filled bean.
				theme = null;
			}
		}
		return theme;
	}

	/**
	 * Appends a fixed suffix to the parameter, hashes it with Md5Util and lower-cases the hex
	 * result.
	 */
	public static String encryptParam(String param) {
		String retVal;
		retVal = Md5Util.md5Encoded(param + "SALT_PLACEHOLDER");
		// Lower-casing gives the same text whatever letter case Md5Util returns.
		return retVal.toLowerCase();
	}

	// 解析列表项
	private static com.nd.hilauncherdev.shop.shop3.bean.RecommendedTheme parseThemeNode(Node item) {
		// Reads a DOM element from getNewRecommendThemes rather than an XmlNode. Every text field
		// ends up non-null, because missing children become "".
		com.nd.hilauncherdev.shop.shop3.bean.RecommendedTheme theme = new com.nd.hilauncherdev.shop.shop3.bean.RecommendedTheme();
		theme.setId(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "id"));
		String name = com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "name");
		// A null or empty name becomes "", and otherwise &#183; is replaced by a hyphen, as in the
		// XmlNode parsers.
		if (!ShopBootstrap.isEmpty(name)) {
			name = name.replace("&#183;", "-");
		} else {
			name = "";
		}
		theme.setName(name);
		String downloadurl = nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "downloadurl"));
		if (downloadurl != null) {
			try {
				// The download url arrives percent-encoded and is decoded as UTF-8; if decoding
				// throws, the url becomes "".
				downloadurl = URLDecoder.decode(downloadurl, "utf-8");
			} catch (Exception e) {
				downloadurl = "";
			}
		}

		theme.setDownloadUrl(downloadurl);
		theme.setLargePostersUrl(nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "largepostersurl")));
		theme.setPostersUrl(nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "postersurl")));
		theme.setResStatus(nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "resstatus")));
		theme.setCoinPrice(nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "coinprice")));
		theme.setUpdateTime(nullToEmpty(com.nd.hilauncherdev.shop.util.DomUtil.getChildText(item, "updatetime")));
		return theme;
	}

	/**
	 * Maps the price type to the mo value (CHARGE 1, FREE 0, DOWNLOAD 2) and the rank period to
	 * the st value (WEEKLY 9, MONTHLY 10, TOTAL 8). It then requests the list. For example, page 3
	 * of size 20, FREE, WEEKLY formats st=9&mo=0&ps=20&pi=3.
	 */
	public static TopThemeList getThemeListBySort(int pageIndex, int pageSize,
			PriceType priceType, RankPeriod rankPeriod) {
		// Any price type not matched below keeps "2".
		String priceTypeParam = "2";
		switch (priceType) {
		case CHARGE:
			priceTypeParam = "1";
			break;
		case FREE:
			priceTypeParam = "0";
			break;
		case DOWNLOAD:
			priceTypeParam = "2";
			break;
		default:
			break;
		}
		// An unmatched rank period leaves st empty in the url.
		String rankPeriodParam = "";
		switch (rankPeriod) {
		case WEEKLY:
			rankPeriodParam = "9";
			break;
		case MONTHLY:
			rankPeriodParam = "10";
			break;
		case TOTAL:
			rankPeriodParam = "8";
			break;
		default:
			break;
		}
		// buildUrlWithParams is used here; it adds no mo=2, so the url carries only the mo taken
		// from the price type.
		return parseThemeListResponse(buildUrlWithParams(String.format(themeListBySortUrl,
				rankPeriodParam, priceTypeParam, pageSize + "", pageIndex + "")));
	}

	/**
	 * Pages through authors, each with a short list of themes; the template takes page size before
	 * page index.
	 */
	public static RankThemeList getAuthorThemeList(int pageIndex, int pageSize) {
		return parseAuthorResponse(buildUrl(String.format(authorThemesUrl, pageSize + "", pageIndex + "")));
	}

	/**
	 * The author name is url-encoded before it goes into the last slot of the template.
	 */
	public static TopThemeList getThemesByAuthor(int pageIndex, int pageSize, String authorName) {
		String encodedAuthorName = urlEncode(authorName);
		return parseThemeListResponse(buildUrl(String.format(themesByAuthorUrl, pageSize + "",
				pageIndex + "", encodedAuthorName)));
	}

	/**
	 * Requests themes related to the given category and theme ids, passed through unencoded.
	 */
	public static TopThemeList getSameThemes(String categoryId, String themeId) {
		return parseThemeListResponse(buildUrl(String.format(sameThemesUrl, categoryId, themeId)));
	}

	/**
	 * Fetches the paginated purchase list for the current user through parseOrderResponse, with
	 * the caller's context used for the common parameters.
	 */
	public static SearchThemeList getOrderList(Context context, int pageIndex, int pageSize) {
		String url = buildFullUrl(context, String.format(orderListUrl, pageSize + "", pageIndex
				+ ""));
		if (ShopSession.isLoggedIn()) {
			// Appended after the NewTheme flag that buildFullUrl adds at the end.
			url = url + "&format=xml";
		}
		return parseOrderResponse(url);
	}

	/**
	 * Adds the common parameters, then mo=2 when a session is logged in, then prefixes the store
	 * base address and adds NewTheme=0 for domestic or NewTheme=1 for international. For example,
	 * "theme.ashx/luck?…&pid=18" ends as the base address, that path, the device parameters,
	 * optionally &mo=2, then &NewTheme=0.
	 */
	public static String buildFullUrl(Context context, String url) {
		StringBuffer urlBuffer = new StringBuffer(url);
		// A null context falls back to the ShopBootstrap context, so buildUrl can pass null.
		appendCommonParams(context == null ? ShopBootstrap.getContext() : context, urlBuffer);
		url = urlBuffer.toString();
		// This login check always uses the ShopBootstrap context, whatever context was passed in.
		if (ShopSession.isLoggedIn(ShopBootstrap.getContext())) {
			url += "&mo=2";
		}
		return ShopBootstrap.isDomestic() ? ShopBootstrap.getString(R.string.theme_store_url) + url + "&NewTheme=" + 0
				: ShopBootstrap.getString(R.string.theme_store_intl_url) + url + "&NewTheme=" + 1;
	}

	/**
	 * Same as buildFullUrl but always uses the ShopBootstrap context and never adds mo=2.
	 */
	public static String buildUrlWithParams(String url) {
		StringBuffer urlBuffer = new StringBuffer(url);
		appendCommonParams(ShopBootstrap.getContext(), urlBuffer);
		url = urlBuffer.toString();
		return ShopBootstrap.isDomestic() ? ShopBootstrap.getString(R.string.theme_store_url) + url + "&NewTheme=" + 0
				: ShopBootstrap.getString(R.string.theme_store_intl_url) + url + "&NewTheme=" + 1;
	}

	/**
	 * Shorthand for buildFullUrl with the default context.
	 */
	public static String buildUrl(String url) {
		return buildFullUrl(null, url);
	}

	/**
	 * Appends session, version, firmware, network, channel, model and manufacturer parameters to
	 * the buffer in that order. With a null buffer or context it returns without changing
	 * anything.
	 */
	public static void appendCommonParams(Context context, StringBuffer urlBuffer) {
		if (urlBuffer == null || context == null) {
			return;
		}

		String SID = com.nd.hilauncherdev.account.session.SessionManager.getSessionId();
		// The session id is sent only while ShopSession reports a login.
		if (ShopSession.isLoggedIn()) {
			com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(
					urlBuffer, "sessionid", SID); // 用户SessionID
		}
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "DivideVersion",
				DeviceUtil.getVersionName(context, context.getPackageName()));
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "supfirm",
				DeviceUtil.getFirmwareVersion()); // 固件版本
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "nt", DeviceUtil.getNetworkType(context)); // 网络类型
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "chl", com.nd.hilauncherdev.kitset.util.ChannelUtil
				.getChannel(context)); // 渠道
		// Model and manufacturer are url-encoded first because they can hold spaces; the other
		// values are appended as returned.
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "SupPhone", urlEncode(DeviceUtil
				.getModel())); // 手机型号
		com.nd.hilauncherdev.shop.util.payment.space.UrlParamUtil.appendParam(urlBuffer, "company", urlEncode(DeviceUtil
				.getManufacturer())); // 手机厂商
	}

	/**
	 * Fetches the hot search keywords. The result is marked failed only when no response text
	 * arrives, and its item list is never null.
	 */
	public static NewThemeList getHotKeys() {
		NewThemeList themes = new NewThemeList();
		String responseText = ShopBootstrap.httpGet(ShopBootstrap.isDomestic() ? ShopBootstrap.getString(R.string.theme_store_url)
				+ hotSearchKeysUrl : ShopBootstrap.getString(R.string.theme_store_intl_url) + hotSearchKeysUrl, "utf-8");

		ArrayList<String> hotKeys = new ArrayList<String>();
		// A reply that parses to nothing still counts as success here, with an empty key list.
		if (responseText != null) {
			requestFailed = false;
			com.nd.hilauncherdev.shop.util.XmlNode responseNode = com.nd.hilauncherdev.shop.util.XmlNode
					.parse(responseText, null);
			com.nd.hilauncherdev.shop.util.XmlNode resultNode = responseNode == null ? null : responseNode
					.getChild("result");
			com.nd.hilauncherdev.shop.util.XmlNode dataNode = resultNode == null ? null : resultNode
					.getChild("data");
			// Each child of data is read as one keyword through parseKey, in document order.
			Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
					: dataNode.getChildren();
			for (int i = 0; i < itemNodes.size(); i++) {
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
				String hotKey = parseKey(itemNode);
				hotKeys.add(hotKey);
			}
			themes.setFailed(false);
			themes.setItems(hotKeys);
		} else {
			// On failure the empty list is still set, so callers can iterate without a null check.
			themes.setFailed(true);
			themes.setItems(hotKeys);
		}
		return themes;
	}

	/**
	 * Copies the id, parent id, type, name, object count and cover url of one category node, with
	 * null for any missing value.
	 */
	private static ResourceInfo parseCategory(com.nd.hilauncherdev.shop.util.XmlNode cateNode) {
		ResourceInfo info = new ResourceInfo();
		info.id = cateNode.getValue("id", null);
		info.pid = cateNode.getValue("pid", null);
		info.type = cateNode.getValue("type", null);
		info.name = cateNode.getValue("name", null);
		info.objNum = cateNode.getValue("objnum", null);
		info.coverUrl = cateNode.getValue("coverurl", null);
		return info;
	}

	/**
	 * Newest-first list; the template takes page size before page index.
	 */
	public static TopThemeList getLatestThemes(int pageIndex, int pageSize) {
		return parseThemeListResponse(buildUrl(String.format(latestThemesUrl, pageSize + "",
				pageIndex + "")));
	}

	/**
	 * Category listing; the category id fills the first slot, then page size and page index.
	 */
	public static TopThemeList getThemesByCid(int pageIndex, int pageSize, String categoryId) {
		return parseThemeListResponse(buildUrl(String.format(themesByCidUrl, categoryId, pageSize + "",
				pageIndex + "")));
	}

	/**
	 * Fetches the category list from the absolute domestic or international url, without common
	 * parameters, and returns it with a failed flag.
	 */
	public static HotThemeList getThemeCategories() {
		HotThemeList themes = new HotThemeList();
		String responseText = ShopBootstrap.httpGet(ShopBootstrap.isDomestic() ? themeCatUrl
				: themeCatBbxUrl, "utf-8");
		ArrayList<ResourceInfo> resources = new ArrayList<ResourceInfo>();
		// Unlike getHotKeys, an empty reply body is treated as a failure as well as a null one.
		if (responseText != null && !"".equals(responseText)) {
			requestFailed = false;
			com.nd.hilauncherdev.shop.util.XmlNode responseNode = com.nd.hilauncherdev.shop.util.XmlNode
					.parse(responseText, null);
			com.nd.hilauncherdev.shop.util.XmlNode resultNode = responseNode == null ? null : responseNode
					.getChild("result");
			com.nd.hilauncherdev.shop.util.XmlNode dataNode = resultNode == null ? null : resultNode
					.getChild("data");
			Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
					: dataNode.getChildren();
			for (int i = 0; i < itemNodes.size(); i++) {
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
				ResourceInfo resourceInfo = parseCategory(itemNode);
				resources.add(resourceInfo);
			}
			themes.setFailed(false);
			themes.setItems(resources);
		} else {
			themes.setFailed(true);
			themes.setItems(resources);
		}
		return themes;
	}

	/**
	 * Top list; like the other paged queries it formats page size before page index.
	 */
	public static TopThemeList getTopThemes(int pageIndex, int pageSize) {
		return parseThemeListResponse(buildUrl(String.format(topThemesUrl, pageSize + "",
				pageIndex + "")));
	}

	/**
	 * The keyword is url-encoded before formatting, so spaces travel as %20.
	 */
	public static TopThemeList searchThemes(int pageIndex, int pageSize, String keyword) {
		String encodedKeyword = urlEncode(keyword);
		return parseThemeListResponse(buildUrl(String.format(searchThemesUrl, encodedKeyword,
				pageSize + "", pageIndex + "")));
	}

	/**
	 * A keyword node without a key value yields "" rather than null.
	 */
	private static String parseKey(com.nd.hilauncherdev.shop.util.XmlNode keyNode) {
		return keyNode.getValue("key", "");
	}

	/**
	 * A null themeId becomes the text "null" in the url; a failed request or unreadable reply
	 * returns null.
	 */
	public static com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail getThemeDetail(String themeId) {
		return parseThemeDetail(ShopBootstrap.httpGet(buildUrl(String.format(themeDetailUrl, themeId + "")),
				"utf-8"));
	}

	/**
	 * When isNewTheme is set, mo=1 is appended after everything buildUrl added, including any mo=2
	 * for a logged-in session.
	 */
	public static com.nd.hilauncherdev.shop.shop3.bean.ThemeDetail getLuckResult(boolean isNewTheme) {
		String url = buildUrl(luckUrl);
		if (isNewTheme) {
			url += "&mo=1";
		}
		return parseThemeDetail(ShopBootstrap.httpGet(url, "utf-8"));
	}

	/**
	 * Maps one list item into a ThemeSummary, with only the name defaulting to "" so that the
	 * hyphen replacement can run.
	 */
	private static com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary parseThemeSummary(com.nd.hilauncherdev.shop.util.XmlNode itemNode) {
		com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary theme = new com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary();
		theme.setId(itemNode.getValue("id", null));
		theme.setName(itemNode.getValue("name", "").replace("&#183;", "-"));
		theme.setLargePostersUrl(itemNode.getValue("largepostersurl", null));
		theme.setPostersUrl(itemNode.getValue("postersurl", null));
		theme.setCoinPrice(itemNode.getValue("coinprice", null));
		theme.setDiggNum(itemNode.getValue("diggnum", null));
		theme.setStarNum(itemNode.getValue("starnum", null));
		theme.setDownNum(itemNode.getValue("downnum", null));
		return theme;
	}

	/**
	 * Same paging convention as getLatestThemes, against the st=11 list.
	 */
	public static TopThemeList getNewThemes(int pageIndex, int pageSize) {
		return parseThemeListResponse(buildUrl(String.format(newThemesUrl, pageSize + "",
				pageIndex + "")));
	}

	// 解析作者信息
	private static com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo parseAuthor(com.nd.hilauncherdev.shop.util.XmlNode ownerNode) {
		// Author id, name and logo come from attributes of the owner node, while each child node
		// becomes one ThemeSummary with id, poster and name.
		com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo owner = new com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo();
		owner.setAuthorId(ownerNode.getAttr("authorId"));
		owner.setAuthor(ownerNode.getAttr("author"));
		owner.setLogo(ownerNode.getAttr("logo"));
		ArrayList<com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary> themes = new ArrayList<com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary>();
		Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemsNodes = ownerNode.getChildren();
		for (int i = 0; i < itemsNodes.size(); i++) {
			com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary themeSummary = new com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary();
			com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemsNodes.get(i);
			themeSummary.setId(itemNode.getValue("id", null));
			themeSummary.setLargePostersUrl(itemNode.getValue("largepostersurl", null));
			// Names here default to null and keep &#183; unreplaced, unlike parseThemeSummary.
			themeSummary.setName(itemNode.getValue("name", null));
			themes.add(themeSummary);
		}
		owner.setThemes(themes);
		return owner;
	}

	/**
	 * Returns a map with coverUrl, newIconUrl and authorUrl entries taken from the data items. It
	 * is empty when the request or parse fails.
	 */
	public static HashMap getThemeImages() {
		HashMap map = new HashMap();
		String responseText = ShopBootstrap.httpGet((buildUrl(coverUrlPath)), "utf-8");
		if (responseText != null) {
			com.nd.hilauncherdev.shop.util.XmlNode responseNode = com.nd.hilauncherdev.shop.util.XmlNode
					.parse(responseText, null);

			com.nd.hilauncherdev.shop.util.XmlNode resultNode = responseNode == null ? null : responseNode
					.getChild("result");
			if (resultNode != null) {
				com.nd.hilauncherdev.shop.util.XmlNode dataNode = resultNode == null ? null : resultNode
						.getChild("data");
				Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
						: dataNode.getChildren();
				for (int i = 0; i < itemNodes.size(); i++) {
					com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
					// The keys are fixed, so each item overwrites the previous one; with several
					// items the last one's values remain.
					map.put("coverUrl", itemNode.getValue("coverurl", null));
					map.put("newIconUrl", itemNode.getValue("newiconurl", null));
					map.put("authorUrl", itemNode.getValue("authorurl", null));
				}
			}
		}

		return map;
	}

	/**
	 * Fetches editor recommendations for the given day and parses them with the platform DOM
	 * parser into RecommendedTheme beans. Any failure returns what was collected so far, possibly
	 * an empty list.
	 */
	public static ArrayList getNewRecommendThemes(String day) {
		ArrayList list = new ArrayList();
		String responseText = ShopBootstrap.httpGet(buildUrl(String.format(newRecommendUrl, day)), "utf-8");
		if (responseText != null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// 禁止DOCTYPE声明，防止解析外部实体
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// If the parser rejects the feature, the error is printed and parsing goes
					// ahead without it.
					e.printStackTrace();
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(responseText.getBytes("utf-8"));
				Document document = builder.parse(is);
				Element root = document.getDocumentElement();
				// getElementsByTagName searches the whole tree, so item elements at any depth
				// below the root are included.
				NodeList themeNodes = root.getElementsByTagName("item");
				for (int i = 0; i < themeNodes.getLength(); i++) {
					Node theme = themeNodes.item(i);
					list.add(parseThemeNode(theme));
				}
			} catch (Exception e) {
				// Items added before an exception stay in the returned list.
				e.printStackTrace();
			}
		}
		return list;
	}

	// 解析购买列表
	private static com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem parsePurchasedItem(com.nd.hilauncherdev.shop.util.XmlNode itemNode) {
		// Copies one order node into a PurchasedItem; every field defaults to null when missing.
		com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem order = new com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem();
		order.setDownloadUrl(itemNode.getValue("downloadurl", null));
		order.setPayTime(itemNode.getValue("paytime", null)); // 支付时间
		order.setPrice(itemNode.getValue("price", null)); // 价格
		order.setPreviewUrl(itemNode.getValue("previewurl", null));
		order.setResId(itemNode.getValue("resid", null)); // 主题ID
		order.setResName(itemNode.getValue("resname", null)); // 主题名称
		order.setResType(itemNode.getValue("restype", null));
		return order;
	}

	/**
	 * The tag id fills the only slot of guessLikeUrl, unencoded.
	 */
	public static TopThemeList getGuessLikeThemes(String tagId) {
		return parseThemeListResponse(buildUrl(String.format(guessLikeUrl, tagId)));
	}

	/**
	 * Downloads the url into the ShopBootstrap cache only when the cache file derived from that
	 * url is absent, so repeated calls cost one file check.
	 */
	public static void ensureDownloaded(String url) {
		String dst = ShopBootstrap.getCachePath(url, ShopBootstrap.cacheDir);
		File f = new File(dst);
		if (!f.exists()) {
			ShopBootstrap.download(url, dst);
		}
	}

	/**
	 * 解析主题列表
	 */
	private static TopThemeList parseThemeListResponse(String url) {
		// Fetches the url and builds a TopThemeList from result/pageinfo and result/data. The
		// failed flag is set only when the request returns null.
		com.nd.hilauncherdev.shop.util.XmlNode rootNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode resultNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode pageNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode dataNode = null;
		String responseText = ShopBootstrap.httpGet((url), "utf-8");
		TopThemeList themes = new TopThemeList();
		ArrayList<com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary> themeList = new ArrayList<com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary>();
		if (responseText != null) {
			// If parsing yields null, every later node is null and the result is an empty list
			// that is not marked failed.
			rootNode = com.nd.hilauncherdev.shop.util.XmlNode.parse(responseText, null);
			resultNode = rootNode == null ? null : rootNode.getChild("result");
			pageNode = resultNode == null ? null : resultNode.getChild("pageinfo");
			dataNode = resultNode == null ? null : resultNode.getChild("data");

			Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
					: dataNode.getChildren();
			// Pagination is set only when a pageinfo node exists; otherwise the list keeps
			// whatever pagination it was created with.
			if (pageNode != null) {
				themes.setPagination(parsePagination(pageNode));
			}
			for (int i = 0; i < itemNodes.size(); i++) {
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
				com.nd.hilauncherdev.shop.shop3.bean.ThemeSummary theme = parseThemeSummary(itemNode);
				themeList.add(theme);
			}
			themes.setItems(themeList);

		} else {
			// Failure still sets an empty item list, so callers never receive null items.
			themes.setFailed(true);
			themes.setItems(themeList);
		}
		return themes;
	}

	/**
	 * 解析对应作者的专辑列表
	 */
	private static RankThemeList parseAuthorResponse(String url) {
		// Same walk as parseThemeListResponse, but each data child becomes an AuthorInfo through
		// parseAuthor.
		com.nd.hilauncherdev.shop.util.XmlNode rootNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode resultNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode pageNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode dataNode = null;
		String responseText = ShopBootstrap.httpGet((url), "utf-8");
		RankThemeList themes = new RankThemeList();
		ArrayList<com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo> themeList = new ArrayList<com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo>();
		if (responseText != null) {
			rootNode = com.nd.hilauncherdev.shop.util.XmlNode.parse(responseText, null);
			resultNode = rootNode == null ? null : rootNode.getChild("result");
			pageNode = resultNode == null ? null : resultNode.getChild("pageinfo");
			dataNode = resultNode == null ? null : resultNode.getChild("data");

			Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
					: dataNode.getChildren();
			if (pageNode != null) {
				themes.setPagination(parsePagination(pageNode));
			}
			for (int i = 0; i < itemNodes.size(); i++) {
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
				com.nd.hilauncherdev.shop.shop3.bean.AuthorInfo theme = parseAuthor(itemNode);
				themeList.add(theme);
			}
			themes.setItems(themeList);

		} else {
			themes.setFailed(true);
			themes.setItems(themeList);
		}
		return themes;
	}

	/**
	 * 解析订单列表
	 */
	private static SearchThemeList parseOrderResponse(String url) {
		// Same walk again for purchase orders, each data child parsed by parsePurchasedItem into a
		// SearchThemeList.
		com.nd.hilauncherdev.shop.util.XmlNode rootNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode resultNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode pageNode = null;
		com.nd.hilauncherdev.shop.util.XmlNode dataNode = null;
		String responseText = ShopBootstrap.httpGet((url), "utf-8");
		SearchThemeList themes = new SearchThemeList();
		ArrayList<com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem> themeList = new ArrayList<com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem>();
		if (responseText != null) {
			rootNode = com.nd.hilauncherdev.shop.util.XmlNode.parse(responseText, null);
			resultNode = rootNode == null ? null : rootNode.getChild("result");
			pageNode = resultNode == null ? null : resultNode.getChild("pageinfo");
			dataNode = resultNode == null ? null : resultNode.getChild("data");

			Vector<com.nd.hilauncherdev.shop.util.XmlNode> itemNodes = dataNode == null ? new Vector<com.nd.hilauncherdev.shop.util.XmlNode>()
					: dataNode.getChildren();
			if (pageNode != null) {
				themes.setPagination(parsePagination(pageNode));
			}
			for (int i = 0; i < itemNodes.size(); i++) {
				com.nd.hilauncherdev.shop.util.XmlNode itemNode = itemNodes.get(i);
				com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem theme = parsePurchasedItem(itemNode);
				themeList.add(theme);
			}
			themes.setItems(themeList);

		} else {
			themes.setFailed(true);
			themes.setItems(themeList);
		}
		return themes;
	}

}
