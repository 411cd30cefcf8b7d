package com.drateno.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the game's server, which is not rebuilt here: the JDK's HTTP server on 127.0.0.1
// (a free port) that answers each path with what it is given. GET and POST are answered alike.
// The version check (/checkVersion/index) answers up to date, or a newer version whose zip it
// serves at /update.zip.
public class GameServer {

	public static final String CHECK_VERSION = "/checkVersion/index";
	public static final String UPDATE_ZIP = "/update.zip";
	public static final String PRESENT = "/present";

	HttpServer m_Server;
	// The requests seen, as path?query, oldest first.
	public final List<String> m_Requests = new ArrayList<String>();

	public GameServer() throws IOException {
		m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_Server.start();
	}

	// The base URL, e.g. http://127.0.0.1:40123
	public String url() {
		return "http://127.0.0.1:" + m_Server.getAddress().getPort();
	}

	// Answers path with the handler (replacing an earlier one).
	public void add(String path, HttpHandler handler) {
		try {
			m_Server.removeContext(path);
		} catch (IllegalArgumentException e) {
		}
		m_Server.createContext(path, handler);
	}

	// Answers path with fixed bytes.
	public void add(String path, final String type, final byte[] body) {
		add(path, new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				synchronized (m_Requests) {
					m_Requests.add(ex.getRequestURI().toString());
				}
				ex.getRequestBody().readAllBytes();
				ex.getResponseHeaders().set("Content-Type", type);
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	// The version check answers: up to date.
	public void upToDate() {
		add(CHECK_VERSION, "application/json", "{\"code\":\"0\",\"msg\":\"\"}".getBytes());
	}

	// The version check answers: version is out, its zip (served here) holds the update.
	public void newVersion(String version, byte[] zip) {
		add(UPDATE_ZIP, "application/zip", zip);
		add(CHECK_VERSION, "application/json", ("{\"code\":\"1\",\"msg\":\"\",\"data\":{\"URL\":\"" + url() + UPDATE_ZIP
				+ "\",\"version\":\"" + version + "\"}}").getBytes());
	}

	// A present request (/present?type=<code>) answers: the code gives present id.
	public void present(int id) {
		add(PRESENT, "text/plain", ("result=ok&present=" + id).getBytes());
	}

	public void stop() {
		m_Server.stop(0);
	}

}
