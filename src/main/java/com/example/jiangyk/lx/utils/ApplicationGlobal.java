/*
 * Holds a single compile-time boolean constant, isDebug, fixed to false.
 */
package com.example.jiangyk.lx.utils;

public class ApplicationGlobal {
	public static final boolean isDebug = false;
}
