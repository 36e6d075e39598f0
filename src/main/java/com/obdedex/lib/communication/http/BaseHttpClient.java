/*
 * Builds lazily, and only once per instance, the Apache client that subclasses use to send
 * requests. It also gives them a main-thread handler, the request method code, a cancel flag and
 * the current request. The connection manager, scheme registry and proxy planner are all wired
 * inside getHttpClient.
 */
package com.obdedex.lib.communication.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Properties;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.net.ProxySelector;

/**
 * Base of the library's HTTP clients: one Apache client per instance on a thread-safe connection
 * manager whose per-route limit is RoutePoolConfig, routed through the JVM's proxy settings.
 * requestMethod: 1 form POST, 2 GET, 3 multipart POST, 4 POST with query string, 5 JSON POST.
 */
public abstract class BaseHttpClient {

	public final Context context;
	protected final Handler handler;
	protected final int requestMethod;
	protected HttpRequestBase request;
	/**
	 * volatile, so a write from one thread is seen by reads on another without locking.
	 */
	protected volatile boolean cancelled;
	private final Properties properties = new Properties();
	private HttpClient httpClient;

	public BaseHttpClient(Context context, int requestMethod) {
		this.context = context;
		this.requestMethod = requestMethod;
		// Bound to the main looper whatever thread builds this object, so anything posted to it
		// runs on the UI thread.
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Synchronized, so two threads calling at once cannot each build a client: the first call
	 * builds it and every later call returns that same client.
	 */
	protected synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			// 20 seconds to open a connection, then 30 seconds of waiting for data before a read
			// times out.
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			ConnManagerParams.setMaxConnectionsPerRoute(params, new RoutePoolConfig(this, properties));
			SchemeRegistry schemes = new SchemeRegistry();
			// Default ports are 80 for plain and 443 for TLS connections.
			schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
			// The proxy selector is read once, when the client is built, and the planner asks it
			// for a route on each request.
			client.setRoutePlanner(new ProxySelectorRoutePlanner(schemes, ProxySelector.getDefault()));
			httpClient = client;
		}
		return httpClient;
	}

	protected abstract void logError(Exception e);
}
