/*
 * Converts list kinds to int codes equal to their declaration position and back. DEFAULT is
 * declared before DAILYRECOMMENT, so DEFAULT is 8 and DAILYRECOMMENT is 9. fromValue(8) reaches
 * the final else and still returns DEFAULT, as does any other unmatched int such as 12.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public enum ThemeListType {
	NEW, BEST, RANKING, THEMECATAGORY, AUTHORTHEME, COLLECTIONTHEME, SEARCH, MYTHEME, DEFAULT,DAILYRECOMMENT;

	public int getValue() {
		return this.ordinal();
	}

	public static ThemeListType fromValue(int value) {
		if (value == NEW.ordinal()) {
			return NEW;
		} else if (value == BEST.ordinal()) {
			return BEST;
		} else if (value == RANKING.ordinal()) {
			return RANKING;
		} else if (value == THEMECATAGORY.ordinal()) {
			return THEMECATAGORY;
		} else if (value == AUTHORTHEME.ordinal()) {
			return AUTHORTHEME;
		} else if (value == COLLECTIONTHEME.ordinal()) {
			return COLLECTIONTHEME;
		} else if (value == SEARCH.ordinal()) {
			return SEARCH;
		} else if (value == MYTHEME.ordinal()) {
			return MYTHEME;
		}else if (value == DAILYRECOMMENT.ordinal()) {
			return DAILYRECOMMENT;
		}else {
			return DEFAULT;
		}
	}
}
