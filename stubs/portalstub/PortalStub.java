/*
 * Stand-in for the campus portal API server, for tests and the start; not part of the app.
 */
package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers the portal API from portal-data.json.
 * File names in the data become URLs on the
 * address the request came to (Host header).
 */
public final class PortalStub {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final ExecutorService executor;
	private final JsonObject data;
	private volatile JsonObject version;

	private PortalStub(int port) throws IOException {
		try (InputStream in = PortalStub.class.getResourceAsStream("portal-data.json")) {
			if (in == null) {
				throw new IOException("portal-data.json not on the class path");
			}
			data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
		}
		version = data.getAsJsonObject("version");
		// Without TCP_NODELAY each small answer waits ~40 ms for a delayed ACK.
		if (System.getProperty("sun.net.httpserver.nodelay") == null) {
			System.setProperty("sun.net.httpserver.nodelay", "true");
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newFixedThreadPool(4);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	/**
	 * Starts a stub on 127.0.0.1.
	 * @param port 0 for a free port
	 */
	public static PortalStub start(int port) throws IOException {
		return new PortalStub(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public String apiUrl() {
		return baseUrl() + "/portal/api.php?";
	}

	public String aboutUrl() {
		return baseUrl() + "/portal/vd/about.php?deviceType=1";
	}

	/**
	 * Replaces the version record; url stays the stub's apk.
	 * @param type 0: no cancel in the app's dialog
	 */
	public void setVersion(int type, int code, String note) {
		JsonObject v = new JsonObject();
		v.addProperty("type", type);
		v.add("url", data.getAsJsonObject("version").get("url"));
		v.addProperty("code", code);
		v.addProperty("note", note);
		version = v;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		boolean file = path.matches("/files/\\w[\\w.-]*");
		try (InputStream in = file ? PortalStub.class.getResourceAsStream(path.substring(1)) : null) {
			if (path.equals("/portal/api.php")) {
				JsonObject answer;
				try {
					answer = answer(parse(ex.getRequestURI().getRawQuery()), base(ex));
				} catch (RuntimeException e) {
					answer = fail("服务器错误: " + e);
				}
				send(ex, "application/json; charset=UTF-8", GSON.toJson(answer));
			} else if (path.equals("/portal/vd/about.php")) {
				JsonObject a = data.getAsJsonObject("about");
				send(ex, "text/html; charset=UTF-8", String.format("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">"
						+ "<title>%1$s</title></head>\n<body><h1>%1$s</h1>\n%2$s\n</body></html>\n",
						a.get("title").getAsString(), a.get("body").getAsString()));
			} else if (in != null) {
				send(ex, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", read(in));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	private JsonObject answer(Map<String, String> p, String base) {
		String call = p.get("ac") + "." + p.get("op");
		JsonArray schools = data.getAsJsonArray("schools");
		switch (call) {
		case "City.getAllCity":
			return ok(data.get("cities"));
		case "AppModule.getAllAppModule":
			return ok(outAll(data.getAsJsonArray("modules"), base));
		case "AppModule.getAppModuleByMId": {
			JsonObject m = find(data.getAsJsonArray("modules"), "m_id", p.get("mid"));
			return m == null ? fail("模块不存在") : ok(out(m, base));
		}
		case "DSchool.getHotSchools":
			return ok(outAll(filter(schools, o -> flag(o, "hot")), base));
		case "DSchool.getSchoolById": {
			JsonObject s = find(schools, "tagid", p.get("sid"));
			if (s == null) {
				return fail("学校不存在");
			}
			String other = p.get("otherSchool");
			// Missing cid or schoolType: the school's own.
			String cid = p.containsKey("cid") ? p.get("cid") : str(s, "cid");
			String type = p.containsKey("schoolType") ? p.get("schoolType") : str(s, "mtagtype");
			JsonArray list = other == null || "0".equals(other) ? new JsonArray()
					: filter(schools, o -> o != s && cid.equals(str(o, "cid")) && type.equals(str(o, "mtagtype")));
			JsonObject detail = new JsonObject();
			detail.add("info", out(s, base));
			detail.add("list", outAll(list, base));
			return ok(detail);
		}
		case "DSchool.getSchoolsByName":
			return ok(byName(schools, p.get("cid"), p.get("name"), base));
		case "DSchool.getSchools":
			return ok(byName(schools, null, p.get("name"), base));
		case "DVersion.getLastVersion":
			return ok(out(version, base));
		default:
			return fail("未知的接口: " + call);
		}
	}

	/**
	 * Schools of a city (null: all) whose name holds
	 * name, and the school offered for download.
	 */
	private static JsonObject byName(JsonArray schools, String cid, String name, String base) {
		JsonArray pool = filter(schools, o -> cid == null || cid.equals(str(o, "cid")));
		String key = name == null ? "" : name.trim();
		JsonArray list = filter(pool, o -> str(o, "tagname").contains(key));
		JsonObject offered = offered(pool);
		offered = offered != null ? offered : offered(schools);
		JsonObject result = new JsonObject();
		result.add("tagname", offered.get("tagname"));
		result.add("sid", offered.get("tagid"));
		result.add("list", outAll(list, base));
		return result;
	}

	/** The school marked "offered", else the first with a downUrl. */
	private static JsonObject offered(JsonArray schools) {
		JsonObject first = null;
		for (JsonElement e : schools) {
			if (flag(e, "offered")) {
				return e.getAsJsonObject();
			} else if (first == null && !str(e, "downUrl").isEmpty()) {
				first = e.getAsJsonObject();
			}
		}
		return first;
	}

	/** Copies an object; drops data-only flags, makes file names URLs. */
	private static JsonObject out(JsonObject o, String base) {
		JsonObject c = o.deepCopy();
		c.remove("hot");
		c.remove("offered");
		for (String k : new String[] {"pic", "downUrl", "m_icon", "url"}) {
			if (c.has(k)) {
				String v = c.get(k).getAsString();
				c.addProperty(k, v.isEmpty() || v.contains("://") ? v : base + "/files/" + v);
			}
		}
		return c;
	}

	private static JsonArray outAll(JsonArray a, String base) {
		JsonArray c = new JsonArray();
		for (JsonElement e : a) {
			c.add(out(e.getAsJsonObject(), base));
		}
		return c;
	}

	private static JsonObject find(JsonArray a, String key, String id) {
		JsonArray found = filter(a, o -> str(o, key).equals(id));
		return found.size() == 0 ? null : found.get(0).getAsJsonObject();
	}

	private static JsonArray filter(JsonArray a, Predicate<JsonObject> test) {
		JsonArray c = new JsonArray();
		for (JsonElement e : a) {
			if (test.test(e.getAsJsonObject())) {
				c.add(e);
			}
		}
		return c;
	}

	private static String str(JsonElement e, String key) {
		return e.getAsJsonObject().get(key).getAsString();
	}

	private static boolean flag(JsonElement e, String key) {
		JsonElement f = e.getAsJsonObject().get(key);
		return f != null && f.getAsBoolean();
	}

	private static JsonObject ok(JsonElement message) {
		JsonObject o = new JsonObject();
		o.addProperty("result", true);
		o.add("message", message);
		return o;
	}

	private static JsonObject fail(String reason) {
		JsonObject o = new JsonObject();
		o.addProperty("result", false);
		o.addProperty("message", reason);
		return o;
	}

	/** The address the request came to. */
	private String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return host == null || host.isEmpty() ? baseUrl() : "http://" + host;
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return p;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	private static void send(HttpExchange ex, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** Runs the stub alone: java portalstub.PortalStub [port] */
	public static void main(String[] args) throws IOException {
		PortalStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Portal stub at " + stub.baseUrl() + "\n" + stub.apiUrl() + "\n" + stub.aboutUrl());
	}
}
