/*
 * Holds a numeric product code as a shared, non-final static Long.
 */
package com.fenteren.util;

public class ProductConstants {

	public static Long PRODUCT_MOBILE_REPORTS      = 1L;

}
