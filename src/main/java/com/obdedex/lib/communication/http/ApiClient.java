/*
 * Builds an HTTP request from a parameter object and maps the JSON reply onto a given class with
 * Gson. request wraps executeRequest and turns any exception into a null result. executeRequest
 * reads every non-null field of the parameter object by reflection and sends the fields in the
 * shape that requestMethod selects. It then requires a 200 status, buffers the body and parses it.
 * The inherited cancelled flag is checked after the call, during reading and after parsing, and
 * the inherited request is aborted in the finally block on every path.
 */
package com.obdedex.lib.communication.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

import com.obdedex.lib.util.FieldUtils;
import com.obdedex.lib.util.Logger;

public class ApiClient extends BaseHttpClient {

	private static final String TAG = ApiClient.class.getName();

	/**
	 * Created by initGson from the constructor. Because initGson is protected, a subclass override
	 * runs before that subclass's own fields are initialised.
	 */
	private Gson gson;
	/**
	 * When true, the raw response body is logged at debug level before parsing.
	 */
	private boolean debugLogging;

	public ApiClient(Context context, int requestMethod) {
		super(context, requestMethod);
		initGson();
	}

	/**
	 * Executes the request synchronously.
	 *
	 * @param url          request url
	 * @param params       object whose non-null fields are sent as parameters
	 * @param responseType class the JSON response is mapped to
	 * @param <T>          type of the mapped response
	 * @return the mapped response, or null on failure or cancellation
	 */
	public <T> T request(String url, Object params, Class<T> responseType) {
		T rsl = null;
		try {
			rsl = executeRequest(url, params, responseType);
		} catch (Exception e) {
			logError(e);
		}
		// Null here means one of these: an exception, a cancellation, an empty body or a null
		// responseType.
		return rsl;
	}

	protected <T> T executeRequest(String url, Object postParams, Class<T> responseType) throws Exception {

		T rsl = null;
		StringBuilder paramLog = new StringBuilder();

		ByteArrayOutputStream result = null;
		BufferedInputStream responseStream = null;
		try {

			// Only selects the log format below; "get" logs the url alone. JSON POST (type 5)
			// never changes it, so it is logged without parameters.
			String method = "get";

			// 1: form POST, 2: GET, 3: multipart POST, 4: POST with query string, 5: JSON POST
			if (requestMethod == 1 || requestMethod == 3) {
				request = new HttpPost();
			} else if (requestMethod == 2) {
				request = new HttpGet();
			} else if (requestMethod == 4) {
				request = new HttpPost();
			} else if (requestMethod == 5) {
				request = new HttpPost();
			} else {
				request = new HttpGet();
			}

			// With null params no body is attached, so types 1, 3, 4 and 5 still send a POST, but
			// an empty one.
			if (postParams != null) {
				List<Field> fields = FieldUtils.collectFields(postParams.getClass(), Object.class);
				switch (requestMethod) {
					case 1:
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						for (Field field : fields) {
							// Lets private fields be read; without it field.get throws
							// IllegalAccessException.
							field.setAccessible(true);
							if (field.get(postParams) != null) {
								nameValuePairs.add(new BasicNameValuePair(field.getName(), String.valueOf(field.get(postParams))));
								// paramLog only feeds the log line and plays no part in the
								// request.
								paramLog.append("&" + field.getName() + "=" + field.get(postParams));
							}
						}
						// Sends the pairs as a UTF-8 url-encoded form body. For example, fields
						// a=1 and b=null give the body "a=1", because null fields are skipped.
						UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
						((HttpPost) request).setEntity(entity);
						method = "post";
						break;
					case 2:
						StringBuilder uriParmas = new StringBuilder();
						method = "get";
						for (Field field : fields) {
							System.out.println(field + "field <hh");
							field.setAccessible(true);
							if (field.get(postParams) != null) {
								// Builds "&name=value" for each field; only the values are
								// URL-encoded, the names are not.
								uriParmas.append('&');
								uriParmas.append(field.getName());
								uriParmas.append('=');
								uriParmas.append(URLEncoder.encode(String.valueOf(field.get(postParams)), "UTF-8"));
							}
						}
						if (uriParmas.length() > 0) {
							// Turns the leading '&' into '?'. For example, a=1 and b="x y" give
							// "?a=1&b=x+y", since URLEncoder encodes a space as '+'.
							uriParmas.replace(0, 1, "?");
							url = url + uriParmas.toString();
							method = "get";
						}
						break;
					case 3:
						MultipartEntity multiPartEntity = new MultipartEntity();
						for (Field field : fields) {
							field.setAccessible(true);
							if (field.get(postParams) != null) {
								// The check uses the declared field type, so only fields declared
								// as File become file parts. Each non-null element of a File[]
								// becomes a part named after the file itself, not the field, and
								// every other value becomes a UTF-8 text part.
								if (field.getType().equals(File.class)) {
									multiPartEntity.addPart(field.getName(), new FileBody((File) field.get(postParams)));
								} else if (field.get(postParams) instanceof File[]) {
									File[] files = (File[]) field.get(postParams);
									for (File file : files) {
										if (file != null)
											multiPartEntity.addPart(file.getName(), new FileBody(file));
									}
								} else {
									multiPartEntity.addPart(field.getName(), new StringBody(String.valueOf(field.get(postParams)), Charset.forName("UTF-8")));
								}
								paramLog.append("&" + field.getName() + "=" + field.get(postParams));
							}
						}
						((HttpPost) request).setEntity(multiPartEntity);
						method = "METHOD_POST_MULTIPART";
						break;
					// POST with every parameter in the query string, built the same way as the GET
					// case, and no body.
					case 4:
						method = "METHODAPI_POST";
						StringBuilder uripara = new StringBuilder();

						for (Field field : fields) {
							field.setAccessible(true);
							if (field.get(postParams) != null) {
								uripara.append('&');
								uripara.append(field.getName());
								uripara.append('=');
								uripara.append(URLEncoder.encode(String.valueOf(field.get(postParams)), "UTF-8"));
								paramLog.append("&" + field.getName() + "=" + field.get(postParams));
							}

						}
						if (uripara.length() > 0) {
							uripara.replace(0, 1, "?");
							url = url + uripara.toString();
							method = "METHODAPI_POST";
						}

						break;
					case 5:
						// The whole object is serialised here, not the field list, so Gson
						// decides which fields are sent.
						String json = gson.toJson(postParams);
						// Marks the body as JSON. The Log.d call after it goes straight to android
						// Log, so Logger.enable does not silence it.
						request.setHeader("Content-type", "application/json");
						StringEntity jsonEntity = new StringEntity(json, "utf-8");
						Log.d("JSON", json);
						((HttpPost) request).setEntity(jsonEntity);
						break;
					default:

				}
			}
			// Set after the switch so the query strings added for types 2 and 4 end up in the URI.
			// An unparsable url throws URISyntaxException, which request turns into null.
			request.setURI(new URI(url));


			// this is for url logger
			if ("get".equals(method)) {
				Logger.info("url", url + "****************************" + method);

			} else {
				Logger.info("url", url + paramLog.toString() + "****************************" + method);
			}

			HttpResponse response = getHttpClient().execute(request);
			// A cancellation during the call skips reading entirely; the finally block still
			// aborts the request.
			if (cancelled) {
				return null;
			}
			// Any status other than 200, even 201 or 204, is thrown as a SocketException.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + response.getStatusLine().getStatusCode());
			}
			responseStream = new BufferedInputStream(response.getEntity().getContent());
			result = new ByteArrayOutputStream();

			int readBytes;
			byte[] bytes = new byte[8192];
			// Reads in 8 KB chunks until end of stream or until cancelled. The check at 283 stops
			// a partly read body from being parsed.
			while ((readBytes = responseStream.read(bytes, 0, bytes.length)) != -1 && !cancelled) {
				result.write(bytes, 0, readBytes);
			}

			if (cancelled) {
				return null;
			}

			// Decodes the bytes with the platform default charset.
			String jsonResult = result.toString();

			if (debugLogging) {

				Logger.debug(TAG, jsonResult);
			}

			if (jsonResult != null && jsonResult.length() > 0) {
				if (responseType != null) {
					rsl = gson.fromJson(jsonResult, responseType);
				}
				Logger.debug("url", jsonResult + ">>>>>>RESULTjson");
				// A cancellation during parsing discards the parsed object.
				if (cancelled) {
					rsl = null;
				}
			}
		} finally {
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			if (result != null) {
				try {
					result.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			// Runs on success too, after the body has been fully read, so the connection is
			// released on every path.
			request.abort();
		}
		return rsl;
	}

	@Override
	protected void logError(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}

	protected void initGson() {
		gson = new Gson();
	}
}
