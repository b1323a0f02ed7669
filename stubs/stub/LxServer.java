/*
 * Serves two kinds of request over the JDK HTTP server. Paths under /audio/ return the bytes of
 * the same-named file in stubs/audio. Every other path is read as a URL-encoded form and passed to
 * answer, with the path minus its leading slash as the operation. answer reads and changes the
 * in-memory users and the tab-split records of stubs/lx.txt, where the first field names the kind
 * and the second the id that record looks up. Tests may also call answer directly and edit data or
 * users between calls. host is taken from the latest form request, so kjList audio URLs point at
 * the address the app used.
 */
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server, not the vendor's: answers the app's form posts with the JSON that
 * it reads, from users kept in memory (none at start) and the professions, VIP options and
 * listening items of stubs/lx.txt; serves the audio of stubs/audio. JDK only.
 * Start from the project's root: java stubs/stub/LxServer.java PORT
 */
public class LxServer {
	/** A user; memberships are {zy_id, openTime, overTime}, jts are institution ids. */
	public static class User {
		public String id, account, password = "", phone = "", email = "", name, img = "0", platform = "", platformId = "";
		public int jf;
		public final List<String[]> auths = new ArrayList<>();
		public final List<String> jts = new ArrayList<>();
	}

	public final List<User> users = new ArrayList<>();
	/** The records of lx.txt, each split at its tabs. */
	public final List<String[]> data = new ArrayList<>();
	public HttpServer http;
	private String host;

	public static LxServer start(int port) throws IOException {
		LxServer server = new LxServer();
		for (String line : Files.readAllLines(Path.of("stubs/lx.txt"))) {
			if (!line.startsWith("#")) {
				server.data.add(line.split("\t"));
			}
		}
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("stand-in server on port " + start(Integer.parseInt(args[0])).http.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.startsWith("/audio/")) {
			body = Files.readAllBytes(Path.of("stubs/audio", Path.of(path).getFileName().toString()));
		} else {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] kv = field.split("=", 2);
				if (kv.length == 2) {
					form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
				}
			}
			host = exchange.getRequestHeaders().getFirst("Host");
			body = answer(path.substring(1), form).getBytes(UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The JSON answer to the app's post to /op with the form's fields. */
	public String answer(String op, Map<String, String> form) {
		User user = find(u -> u.id.equals(form.get("yh_id")));
		if (form.containsKey("yh_id") && user == null) {
			return fail("用户不存在");
		}
		String today = LocalDate.now().toString();
		List<String> list = new ArrayList<>();
		switch (op) {
			case "profession":
				for (String[] zy : records("zy")) {
					if (zy[4].equals(form.get("type"))) {
						list.add(obj("zy_id", zy[1], "zy_mc", zy[2], "zy_jc", zy[3], "zy_lx", zy[4], "zy_nf", zy[5], "zy_xf", zy[6], "is_use", zy[7]));
					}
				}
				return "[" + String.join(",", list) + "]";
			case "version":
				String[] version = records("version").get(0);
				return obj("success", true, "versionCode", Integer.valueOf(version[1]), "versionName", version[2]);
			case "login":
				if (form.containsKey("user.YH_ID")) {
					user = find(u -> u.id.equals(form.get("user.YH_ID")));
					return user == null ? fail("用户不存在") : obj("success", true, "message", "", "jf_num", user.jf);
				}
				user = find(u -> u.account.equals(form.get("user.ACCOUNT")));
				if (user == null) {
					return fail("账号不存在");
				}
				return user.password.equals(form.get("user.PASSWORD")) ? login(user) : fail("密码错误");
			case "platformLogin":
				user = find(u -> u.platform.equals(form.get("user.PLATFORM")) && u.platformId.equals(form.get("user.PLATFORM_ID")));
				if (user == null) {
					user = add(form.get("user.PLATFORM") + "_" + form.get("user.PLATFORM_ID"), form.get("user.USERNAME"));
					user.platform = form.get("user.PLATFORM");
					user.platformId = form.get("user.PLATFORM_ID");
				}
				return login(user);
			case "register":
				if (find(u -> u.account.equals(form.get("user.ACCOUNT"))) != null) {
					return fail("账号已存在");
				}
				user = add(form.get("user.ACCOUNT"), form.get("user.ACCOUNT"));
				user.password = form.get("user.PASSWORD");
				user.phone = form.get("user.PHONE_NUM");
				return ok("注册成功");
			case "passwordBack":
				user = find(u -> u.account.equals(form.get("user.ACCOUNT")));
				if (user == null || !user.phone.equals(form.get("user.PHONE_NUM"))) {
					return fail("账号与手机号不符");
				}
				user.password = form.get("user.PASSWORD");
				return ok("密码已重置");
			case "updateUser":
				user.name = form.get("username");
				user.img = form.get("yh_img");
				return ok("修改成功");
			case "memberList":
				for (String[] auth : user.auths) {
					list.add(obj("memberAuthID", user.id + "-" + list.size(), "ZY_ID", auth[0], "ZY_MC", record("zy", auth[0])[2], "openTime", auth[1], "overTime", auth[2]));
				}
				return obj("success", true, "yh_id", user.id, "authlist", list);
			case "jtMemberList":
				for (String jt : user.jts) {
					list.add(obj("jtID", jt));
				}
				return obj("success", true, "authjtlist", list);
			case "kjList":
				for (String[] kj : records("kj")) {
					if (kj[1].equals(form.get("zy_id"))) {
						list.add(obj("title", kj[2], "url", "http://" + host + "/audio/" + kj[3]));
					}
				}
				return obj("success", true, "list", list);
			case "vipList":
				for (String[] vip : records("vip")) {
					list.add(obj("id", vip[1], "name", vip[2], "days", vip[3], "jf", vip[4]));
				}
				return obj("success", true, "list", list);
			case "buyVip":
				String[] vip = record("vip", form.get("vip_id"));
				String[] zy = record("zy", form.get("zy_id"));
				if (vip == null || zy == null) {
					return fail("请选择专业和VIP");
				}
				if (user.jf < Integer.parseInt(vip[4])) {
					return fail("积分不足");
				}
				user.jf -= Integer.parseInt(vip[4]);
				String[] current = null;
				for (String[] auth : user.auths) {
					if (auth[0].equals(zy[1]) && auth[1].compareTo(today) <= 0 && today.compareTo(auth[2]) <= 0) {
						current = auth;
					}
				}
				if (current == null) {
					user.auths.add(new String[] {zy[1], today, LocalDate.now().plusDays(Long.parseLong(vip[3])).toString()});
				} else {
					current[2] = LocalDate.parse(current[2]).plusDays(Long.parseLong(vip[3])).toString();
				}
				return obj("success", true, "message", "开通成功", "jf_num", user.jf);
			case "addJf":
				user.jf += Integer.parseInt(form.get("amount"));
				return obj("success", true, "message", "积分已到账", "jf_num", user.jf);
		}
		return fail("未知请求");
	}

	private String login(User user) {
		return obj("success", true, "message", "登录成功", "yh_id", user.id, "yh_img", user.img, "account", user.account, "email", user.email, "jf_num", user.jf,
				"phone_num", user.phone, "login_id", UUID.randomUUID().toString(), "username", user.name, "platform", user.platform);
	}

	private User add(String account, String name) {
		User user = new User();
		user.id = String.valueOf(users.size() + 1);
		user.account = account;
		user.name = name;
		users.add(user);
		return user;
	}

	private User find(Predicate<User> test) {
		return users.stream().filter(test).findFirst().orElse(null);
	}

	private List<String[]> records(String kind) {
		List<String[]> records = new ArrayList<>();
		for (String[] record : data) {
			if (record[0].equals(kind)) {
				records.add(record);
			}
		}
		return records;
	}

	private String[] record(String kind, String id) {
		return records(kind).stream().filter(r -> r[1].equals(id)).findFirst().orElse(null);
	}

	private static String ok(String message) {
		return obj("success", true, "message", message);
	}

	private static String fail(String message) {
		return obj("success", false, "message", message);
	}

	/** A JSON object of keys and values: strings quoted, lists as arrays of the JSON they hold. */
	@SuppressWarnings("unchecked")
	private static String obj(Object... kv) {
		StringJoiner json = new StringJoiner(",", "{", "}");
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			json.add(quote((String) kv[i]) + ":" + (v instanceof String ? quote((String) v) : v instanceof List ? "[" + String.join(",", (List<String>) v) + "]" : v));
		}
		return json.toString();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
