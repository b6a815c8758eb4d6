/*
 * Holds a named ad theme read from a stream as a UTF name followed by a block id byte and a theme
 * id byte; style is not read here and must be assigned separately before AdBannerView uses it.
 */
package com.nd.statis;

import java.io.DataInput;
import java.io.IOException;

final class AdTheme extends AdRecord {

	String name;
	byte blockId;
	byte themeId;
	AdStyle style;

	AdTheme() {
	}

	AdTheme(DataInput dataInput) throws IOException {
		this.name = dataInput.readUTF();
		this.blockId = dataInput.readByte();
		this.themeId = dataInput.readByte();
	}

	public String toString() {
		return "{name: " + this.name + ", blockId: " + this.blockId + ", themeId: " + this.themeId;
	}
}
