/*
 * Sends a form POST on a pool thread and routes the reply to a handler. post wraps the parameters
 * in an AsyncHttpPost whose callback parses the reply as JSON, submits it to DefaultThreadPool and
 * records it in BaseRequest's shared list. run then encodes the form, writes it, reads the whole
 * reply and calls exactly one of the callback's two methods.
 */
package com.example.jiangyk.lx.network;

import android.os.Handler;

import com.example.jiangyk.lx.utils.RequestParameter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts its parameters form-encoded (UTF-8) to its URL when run, and hands the body of the reply
 * to onSuccess, or what went wrong to onFail, on the running thread.
 */
public class AsyncHttpPost extends BaseRequest implements Runnable {
	private final String url;
	private final List<RequestParameter> parameters;
	private final RequestResultCallback callback;

	public AsyncHttpPost(String url, List<RequestParameter> parameters, RequestResultCallback callback) {
		this.url = url;
		this.parameters = parameters;
		this.callback = callback;
	}

	@Override
	public void run() {
		String body;
		try {
			StringBuilder form = new StringBuilder();
			for (RequestParameter parameter : parameters) {
				// Joins the fields as name=value pairs with & only between them, each side
				// URL-encoded; for example (a, "x y") and (b, "1") give a=x+y&b=1.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(parameter.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Output must be enabled before the body is written, and HttpURLConnection then sends
			// the request as a POST rather than a GET.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4 KB chunks until read returns -1 at the end of the stream, collecting all
			// bytes before decoding, so a UTF-8 character split across two chunks is still decoded
			// whole.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			body = out.toString("UTF-8");
		} catch (Exception e) {
			// Every failure ends here, whether from encoding, connecting, writing, an error status
			// raised by getInputStream or reading, and onSuccess is then not called.
			callback.onFail(e);
			return;
		}
		callback.onSuccess(body);
	}

	/**
	 * Posts list to url; the JSON reply comes to handler as message what when its success is true,
	 * else as message 0.
	 */
	public static void post(String url, List<RequestParameter> list, final Handler handler, final int what) {
		AsyncHttpPost asyncHttpPost = new AsyncHttpPost(url, list, new RequestResultCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A reply whose success is false still reaches the handler, as message 0,
					// carrying the parsed JSON; a reply that is not JSON or has no success field
					// is only printed.
					handler.obtainMessage(jsonObject.getBoolean("success") ? what : 0, jsonObject).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
			}
		});
		// The request may start running before it is recorded, so the list can gain it after it
		// has already finished.
		DefaultThreadPool.getInstance().execute(asyncHttpPost);
		BaseRequest.getBaseRequests().add(asyncHttpPost);
	}
}
