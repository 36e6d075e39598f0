/*
 * Starts a local HttpServer on a free port before each test and records the method, URI,
 * Content-Type and UTF-8 body of each request it receives, replying with the current status and
 * answer bytes. Each test then calls ApiClient through send, or FileDownloader directly, and
 * asserts on what the handler recorded and on the parsed Reply. A test can change status or answer
 * before its next request. stopServer frees the port after every test.
 */
package com.obdedex.lib.communication.http;

import static org.junit.Assert.*;

import com.obdedex.lib.communication.model.DownloadTask;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five request forms of ApiClient as a server receives them, its status and cancel paths, and FileDownloader. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	/**
	 * Name mixes non-ASCII text, a space and an ampersand to exercise encoding, and Skipped stays
	 * null so the tests can check that null fields are left out.
	 */
	static class Params {
		String Name = "张三 a&b";
		Integer Page = 2;
		String Skipped = null;
	}

	static class Base<T> {
		T Id;
	}

	/**
	 * Id is inherited from a generic superclass, so the field walk has to reach Base to send it.
	 */
	static class Query extends Base<Integer> {
		String Name = "x";
	}

	/**
	 * The tests check that the File and File[] fields go as file parts and Title as a text part.
	 */
	static class FileParams {
		String Title = "标题";
		File Photo;
		File[] ZipFile;
	}

	static class Reply {
		boolean Result;
		String Message;
	}

	private HttpServer server;
	private String base;
	/**
	 * These are written on the server's handler thread and read by the test thread after the
	 * request returns, so volatile makes the values visible.
	 */
	private volatile String method, uri, contentType, body;
	private volatile int status = 200;
	private volatile byte[] answer = "{\"Result\":true,\"Message\":\"好\"}".getBytes(StandardCharsets.UTF_8);
	private volatile BaseHttpClient cancelOnRequest;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			uri = exchange.getRequestURI().toString();
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(in);
			body = in.toString("UTF-8");
			// Sets the client's cancelled flag after the request has arrived but before the reply
			// is sent, so the client finds itself cancelled while waiting for the answer.
			if (cancelOnRequest != null) {
				cancelOnRequest.cancelled = true;
			}
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Reply send(int requestMethod, Object params) {
		// Each call builds a fresh ApiClient with the given method code, sends to /api/Do and
		// parses the reply into Reply.
		return new ApiClient(RuntimeEnvironment.getApplication(), requestMethod).request(base + "/api/Do", params, Reply.class);
	}

	@Test
	public void formPostSendsNonNullFieldsAsUrlEncodedBody() {
		Reply reply = send(1, new Params());
		assertEquals("POST", method);
		assertEquals("/api/Do", uri);
		assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
		// The space becomes +, the ampersand becomes %26, non-ASCII characters become
		// percent-encoded UTF-8 bytes, and the null Skipped does not appear.
		assertEquals("Name=%E5%BC%A0%E4%B8%89+a%26b&Page=2", body);
		assertTrue(reply.Result);
		assertEquals("好", reply.Message);
	}

	@Test
	public void getAndQueryPostPutFieldsInTheQueryString() {
		send(2, new Params());
		assertEquals("GET", method);
		assertEquals("/api/Do?Name=%E5%BC%A0%E4%B8%89+a%26b&Page=2", uri);
		send(4, new Params());
		assertEquals("POST", method);
		assertEquals("/api/Do?Name=%E5%BC%A0%E4%B8%89+a%26b&Page=2", uri);
		// Code 4 sends a POST but puts the fields in the query string and leaves the body empty.
		assertEquals("", body);
	}

	@Test
	public void multipartSendsFileFieldsFileArraysAndText() throws Exception {
		File dir = Files.createTempDirectory("parts").toFile();
		FileParams params = new FileParams();
		params.Photo = new File(dir, "a.jpg");
		Files.write(params.Photo.toPath(), "AAA".getBytes());
		File second = new File(dir, "b.png");
		Files.write(second.toPath(), "BBB".getBytes());
		// The array also holds a null entry, and b.png's part is named after the file, while
		// Photo's part is named after its field.
		params.ZipFile = new File[] {second, null};
		send(3, params);
		assertEquals("POST", method);
		assertTrue(contentType.startsWith("multipart/form-data"));
		assertTrue(body.contains("name=\"Photo\"; filename=\"a.jpg\""));
		assertTrue(body.contains("AAA"));
		assertTrue(body.contains("name=\"b.png\"; filename=\"b.png\""));
		assertTrue(body.contains("BBB"));
		assertTrue(body.contains("name=\"Title\""));
		assertTrue(body.contains("标题"));
	}

	@Test
	public void fieldsOfAGenericSuperclassAreSentToo() {
		Query query = new Query();
		query.Id = 7;
		send(2, query);
		// The subclass's own Name comes before the inherited Id.
		assertEquals("/api/Do?Name=x&Id=7", uri);
	}

	@Test
	public void jsonPostSendsTheObjectAsJson() {
		send(5, new Params());
		assertEquals("POST", method);
		assertEquals("application/json", contentType);
		assertEquals("{\"Name\":\"张三 a\\u0026b\",\"Page\":2}", body);
	}

	@Test
	public void statusOtherThan200AndCancelGiveNull() {
		status = 500;
		assertNull(send(2, new Params()));
		status = 200;
		ApiClient client = new ApiClient(RuntimeEnvironment.getApplication(), 2);
		// The handler cancels this client during its own request, so the result is null even
		// though the server answers 200.
		cancelOnRequest = client;
		assertNull(client.request(base + "/api/Do", new Params(), Reply.class));
	}

	@Test
	public void fileDownloaderWritesThroughTheTempFile() throws Exception {
		answer = new byte[5000];
		// A nonzero final byte makes the array comparison prove that the last byte was written.
		answer[4999] = 7;
		File dir = Files.createTempDirectory("dl").toFile();
		DownloadTask task = new DownloadTask();
		// The tmp and files subdirectories do not exist yet, so the download has to create both.
		task.setTempFilePath(dir + "/tmp/f.tmp");
		task.setFilePath(dir + "/files/f.pdf");
		FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication());
		long[] first = new long[2];
		downloader.setProgressListener((progress, total) -> {
			// The guard keeps only the first callback: progress 0 and a total of 5000, the
			// answer's length.
			if (first[1] == 0) {
				first[0] = progress;
				first[1] = total;
			}
		}, 1);
		assertEquals(Boolean.TRUE, downloader.download(base + "/files/f.pdf", task));
		assertEquals("GET", method);
		assertArrayEquals(answer, Files.readAllBytes(new File(task.getFilePath()).toPath()));
		assertFalse(new File(task.getTempFilePath()).exists());
		assertEquals(0, first[0]);
		assertEquals(5000, first[1]);

		status = 404;
		DownloadTask missing = new DownloadTask();
		missing.setTempFilePath(dir + "/tmp/g.tmp");
		missing.setFilePath(dir + "/files/g.pdf");
		// A 404 gives null and leaves no file at the final path.
		assertNull(downloader.download(base + "/files/g.pdf", missing));
		assertFalse(new File(missing.getFilePath()).exists());
	}
}
