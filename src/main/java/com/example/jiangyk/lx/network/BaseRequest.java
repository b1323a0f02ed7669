/*
 * Keeps one app-wide list of sent requests; getBaseRequests returns that list itself, not a copy,
 * so callers add to it directly.
 */
package com.example.jiangyk.lx.network;

import java.util.ArrayList;
import java.util.List;

/**
 * A request of the app; every request handed to DefaultThreadPool is added to getBaseRequests().
 */
public class BaseRequest {
	private static final List<BaseRequest> baseRequests = new ArrayList<BaseRequest>();

	public static List<BaseRequest> getBaseRequests() {
		return baseRequests;
	}
}
