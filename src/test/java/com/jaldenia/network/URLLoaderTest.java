/*
 * Starts a JDK HttpServer on a free local port and points ServerUrls.API_BASE_URL at it, so a
 * BasePresenter subclass sends real requests to it. Replies are canned per path in replies, and
 * the handler appends each request's method and body to posted. Recorder logs each callback
 * together with the thread it ran on. await idles the main looper in real time until ProgressUI or
 * ProgressError has run. The tests expect data on a worker and UI on the main looper, or a single
 * error for a non-200 or non-JSON reply.
 */
package com.jaldenia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.data.BasePresenter;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.utility.ContextUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Replies of the server reaching a presenter's callback through BasePresenter, HttpRequester, URLLoader and LoaderHandler. */
@RunWith(RobolectricTestRunner.class)
public class URLLoaderTest {

	/** What a callback saw, and on which thread. */
	static class Recorder implements ResultCallback {
		/**
		 * Calls in arrival order, each tagged with its thread; the tests compare the list's
		 * toString.
		 */
		final List<String> calls = new ArrayList<String>();
		JSONObject object;
		JSONArray array;
		/**
		 * Volatile because a callback thread writes it while the test thread reads it in await.
		 */
		volatile boolean done;

		public void ProgressData(JSONObject o, JSONArray a) {
			object = o;
			array = a;
			// On a worker thread without a looper, myLooper is null, which also counts as @worker.
			calls.add("data" + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
		}

		public void ProgressUI() {
			calls.add("ui" + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
			done = true;
		}

		public void ProgressError(ErrorCode code) {
			calls.add("error " + code);
			done = true;
		}
	}

	/** A presenter asking the way the app's presenters do (paths relative to API_BASE_URL). */
	static class Presenter extends BasePresenter {
		/**
		 * Sends a plain request with a relative path; the base is the test server once startServer
		 * has run.
		 */
		void get(String path, ResultCallback cb) {
			request(path, cb, URLLoadingState.NO_SHOW);
		}
	}

	private HttpServer server;
	private String savedBase;
	/**
	 * A Vector, because the server's handler thread appends while the test thread reads.
	 */
	private final List<String> posted = new java.util.Vector<String>();
	private final Map<String, String[]> replies = new HashMap<String, String[]>();

	@Before
	public void startServer() throws IOException {
		// Gives ContextUtil the Robolectric application before any request is made.
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		reply("/member/one", 200, "{\"uid\":7,\"nickname\":\"小王\"}");
		reply("/DataCenter/list", 200, "[{\"Id\":1},{\"Id\":2}]");
		reply("/broken", 500, "{\"uid\":1}");
		reply("/maintenance", 200, "<html>系统维护中</html>");
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// the app joins "http://host/" and "/path", so the server sees "//path"
				String[] r = replies.get(ex.getRequestURI().getPath().replaceAll("/+", "/"));
				// The \A delimiter makes next() return the whole body as one token. An empty body
				// has no token, hence the hasNext check.
				Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
				posted.add(ex.getRequestMethod() + " " + (in.hasNext() ? in.next() : ""));
				byte[] bytes = r[1].getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				// The length is the UTF-8 byte count, not the character count, because each
				// Chinese character takes several bytes.
				ex.sendResponseHeaders(Integer.parseInt(r[0]), bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		savedBase = ServerUrls.API_BASE_URL;
		// The old value is saved so stopServer can restore the static base URL for later tests.
		ServerUrls.API_BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		ServerUrls.API_BASE_URL = savedBase;
		// stop(0) closes the server without waiting for open exchanges.
		server.stop(0);
	}

	private void reply(String path, int status, String body) {
		replies.put(path, new String[] { String.valueOf(status), body });
	}

	/**
	 * Polls every 20 ms for up to 10 s, idling the main looper so that posted callbacks run. After
	 * done is set, it waits another 100 ms and idles once more, so an extra callback such as a
	 * second UI call would still appear in calls.
	 */
	private static void await(Recorder cb) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!cb.done && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no answer on the main looper", cb.done);
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void objectReplyIsHandedWholeThenUiRunsOnMainLooper() throws Exception {
		Recorder cb = new Recorder();
		new Presenter().get("/member/one", cb);
		await(cb);
		// Exactly one data call on a worker, then one UI call on the main looper.
		assertEquals("[data@worker, ui@main]", cb.calls.toString());
		assertEquals("小王", cb.object.getString("nickname"));
		// An object reply leaves the array argument null.
		assertNull(cb.array);
	}

	@Test
	public void arrayReplyToAPostIsHandedAsArray() throws Exception {
		Recorder cb = new Recorder();
		Map<String, String> params = new HashMap<String, String>();
		params.put("Page", "2");
		// With params, the request is a POST with a form-encoded body, as posted shows.
		new Presenter().requestWithParams("/DataCenter/list", params, cb, URLLoadingState.NO_SHOW);
		await(cb);
		assertEquals("[POST Page=2]", posted.toString());
		assertEquals("[data@worker, ui@main]", cb.calls.toString());
		assertNull(cb.object);
		assertEquals(2, cb.array.getJSONObject(1).getInt("Id"));
	}

	@Test
	public void aNon200OrNonJsonReplyIsReportedAsAnErrorInPlaceOfUi() throws Exception {
		Recorder cb = new Recorder();
		new Presenter().get("/broken", cb);
		await(cb);
		// A 500 status ends in IO_ERROR and an HTML body in JSON_ERROR, each with no data or UI
		// call.
		assertEquals("[error IO_ERROR]", cb.calls.toString());
		cb = new Recorder();
		new Presenter().get("/maintenance", cb);
		await(cb);
		assertEquals("[error JSON_ERROR]", cb.calls.toString());
	}
}
