/*
 * Holds an immutable name and value pair that AsyncHttpPost URL-encodes into its form body.
 */
package com.example.jiangyk.lx.utils;

/**
 * One form field of a request.
 */
public class RequestParameter {
	private final String name;
	private final String value;

	public RequestParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
