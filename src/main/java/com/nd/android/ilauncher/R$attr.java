/*
 * Lists integer identifiers for custom XML attributes, which Android uses when a layout or style
 * sets such an attribute and a view reads it back through a TypedArray. Every field is a static
 * final int from a literal, so Java treats it as a compile-time constant and inlines it into the
 * classes that read it.
 */
package com.nd.android.ilauncher;

/**
 * The 75 constants cover every value from 2130771968 (direction) to 2130772042 (gifResource) once
 * each. Declaration is alphabetical but numbering is not: activeColor is listed first at
 * 2130772023, while direction holds the lowest number.
 */
public final class R$attr {
	public static final int activeColor=2130772023;
	public static final int activeType=2130772029;
	public static final int bottomBarHeight=2130772011;
	public static final int cellXCount=2130771982;
	public static final int cellYCount=2130771983;
	public static final int centered=2130772026;
	public static final int className=2130771984;
	public static final int clipPadding=2130772031;
	public static final int customTypeface=2130772040;
	public static final int custom_shadow_color=2130771970;
	public static final int custom_text_color=2130771969;
	public static final int description=2130772001;
	public static final int direction=2130771968;
	public static final int fadeOut=2130772027;
	public static final int flowTextColor=2130772035;
	public static final int flowTextSize=2130772036;
	public static final int focusDrawable=2130772021;
	public static final int footerColor=2130772038;
	public static final int footerLineHeight=2130772037;
	public static final int footerTriangleHeight=2130772039;
	public static final int gifPath=2130772041;
	public static final int gifResource=2130772042;
	public static final int icon=2130771991;
	public static final int iconPackage=2130771994;
	public static final int iconResource=2130771995;
	public static final int ignoreZone=2130771996;
	public static final int imagePaddingBottom=2130772015;
	public static final int imagePaddingLeft=2130772012;
	public static final int imagePaddingRight=2130772014;
	public static final int imagePaddingTop=2130772013;
	public static final int inactiveColor=2130772024;
	public static final int inactiveType=2130772028;
	public static final int isCellLayout=2130771981;
	public static final int isRecommend=2130771999;
	public static final int landHeight=2130771976;
	public static final int landMarginBottom=2130771978;
	public static final int landMarginLeft=2130771979;
	public static final int landMarginRight=2130771980;
	public static final int landMarginTop=2130771977;
	public static final int localPkgName=2130771997;
	public static final int marqueeSpeedInterval=2130772019;
	public static final int normalDrawable=2130772020;
	public static final int packageName=2130771985;
	/**
	 * The port and land groups each have a height plus four margins, numbered as two blocks: port
	 * from 2130771971 to 2130771975 and land from 2130771976 to 2130771980.
	 */
	public static final int portHeight=2130771971;
	public static final int portMarginBottom=2130771973;
	public static final int portMarginLeft=2130771974;
	public static final int portMarginRight=2130771975;
	public static final int portMarginTop=2130771972;
	public static final int preview=2130772000;
	public static final int radius=2130772025;
	public static final int screen=2130771986;
	public static final int selectedBold=2130772033;
	public static final int selectedColor=2130772032;
	public static final int selectedSize=2130772034;
	public static final int shadowColor=2130772004;
	public static final int sidebuffer=2130772022;
	public static final int sizePaddingRight=2130772009;
	public static final int sizePaddingTop=2130772010;
	public static final int spanX=2130771989;
	public static final int spanY=2130771990;
	/**
	 * textColor (2130772003) and text_Color (2130772016) are separate attributes with separate
	 * numbers, as are textSize (2130772002) and text_Size (2130772018). Setting one in a layout
	 * leaves the other unset, so renaming either changes which attribute a view sees.
	 */
	public static final int textColor=2130772003;
	public static final int textSize=2130772002;
	public static final int text_Color=2130772016;
	public static final int text_HighlightColor=2130772017;
	public static final int text_Size=2130772018;
	public static final int tipPaddingLeft=2130772007;
	public static final int tipPaddingTop=2130772008;
	public static final int title=2130771992;
	public static final int titlePadding=2130772030;
	public static final int titlePaddingLeft=2130772006;
	public static final int titlePaddingTop=2130772005;
	public static final int type=2130771998;
	public static final int uri=2130771993;
	public static final int x=2130771987;
	public static final int y=2130771988;
}
