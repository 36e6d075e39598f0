/*
 * Caps pooled connections per route at the integer in the "maxConnectionsPerRoute" property, or 64
 * when it is absent. Every route gets the same cap.
 */
package com.obdedex.lib.communication.http;

import java.util.Properties;

import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;

class RoutePoolConfig implements ConnPerRoute {
	final BaseHttpClient client;
	final Properties properties;

	RoutePoolConfig(BaseHttpClient client, Properties properties) {
		this.client = client;
		this.properties = properties;
	}

	@Override
	public int getMaxForRoute(HttpRoute route) {
		// Parsed on every call, so a non-numeric value throws NumberFormatException each time a
		// route is checked.
		return Integer.parseInt(properties.getProperty("maxConnectionsPerRoute", "64"));
	}
}
