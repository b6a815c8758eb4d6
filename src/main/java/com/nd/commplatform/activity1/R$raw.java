/*
 * Holds the single raw-resource id, 0x7f060002, with type byte 0x06.
 */
package com.nd.commplatform.activity1;

public final class R$raw {
	public static final int nd_res = 0x7f060002;
}
