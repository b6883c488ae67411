/*
 * Holds shared static integer constants: two swipe limits and a permission request code.
 */
package com.belvinor.Men.Suit;

public class TopConstants {
	public static final int SWIPE_MIN_DISTANCE = 20;
	public static final int SWIPE_THRESHOLD_VELOCITY = 40;

	public static final int PERMISSION_REQUEST_CODE = 1000;

}
