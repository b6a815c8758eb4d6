/*
 * Receives the position of whichever index was selected; the implementer decides the result.
 */
package com.nd.hilauncherdev.readme;

public interface IndexCallback {

	void onIndexSelected(int position);
}
