/*
 * Lets AsyncHttpPost report either the reply body or the exception that stopped it.
 */
package com.example.jiangyk.lx.network;

/**
 * Receives the result of an AsyncHttpPost on the pool's thread.
 */
public interface RequestResultCallback {
	void onSuccess(String result);

	void onFail(Exception e);
}
