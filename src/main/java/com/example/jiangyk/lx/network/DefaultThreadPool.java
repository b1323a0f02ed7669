/*
 * Holds a single, eagerly created cached thread pool, so requests run concurrently on threads that
 * are reused when idle and created when none is free.
 */
package com.example.jiangyk.lx.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one pool whose threads run the app's requests.
 */
public class DefaultThreadPool {
	private static final DefaultThreadPool instance = new DefaultThreadPool();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static DefaultThreadPool getInstance() {
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
