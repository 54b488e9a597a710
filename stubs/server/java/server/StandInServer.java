// Stand-in for the app's own server, which cannot be had here: a small working replacement (see below).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talredex.dao.BaseDao;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's own back-end server (the "apps/..." calls of the daos, the
 * getTheBestServer address lookup), for the map service's reverse geocoder that LocationUtil
 * asks, and for the hosts of the update APK and of the app's pictures (stubs/server/resources).
 * It runs in-process on 127.0.0.1 (JDK HttpServer) and keeps its state in memory, seeded from
 * seed.json: merchant accounts, tickets, hotels, tours, insurances, orders, recharges and the
 * latest app version. Every answer is computed from that state and from what the app sends;
 * nothing is canned.
 * Order status codes (as OrderDetailHandler reads them): 0 new (is_pay 0 = unpaid, 1 = being
 * confirmed), 1 confirmed (paid; is_finish 1 = used up), 2 done, 3 cancelled, 4 refunded,
 * 5 refund requested. Recharge status: 0 to pay, 1 closed (is_pay 1 paid, else cancelled).
 */
public final class StandInServer {

	private static final Object LOCK = new Object();
	private static final String[] MESSAGES = { "-1", "登陆已过期", "-101", "请求缺少必要参数或存在错误参数",
			"-201", "用户名或密码错误", "-202", "用户不存在", "-206", "账号已被禁用", "-207", "余额不足" };
	private static final String[] ROOM_KINDS = { "其他", "单人房", "大床房", "标准间", "套房" };
	private static final String WX_APPID = "wx47a2ee00973f7ac9", WX_PARTNER = "1230056789", WX_KEY = com.talredex.base.MyActivity.WX_API_KEY;
	private static final SecureRandom RANDOM = new SecureRandom();

	// the coordinates given at start (null: those of the first seeded city)
	private static final String LAT = System.getProperty("talredex.lat"), LNG = System.getProperty("talredex.lng");
	private static HttpServer http;
	private static String base;
	private static byte[] apk;

	// state (guarded by LOCK)
	private static JSONObject seed, version;
	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static Map<String, JSONObject> accounts, tickets, hotels, tours, orders, recharges;
	private static Map<String, Integer> sold;
	private static int nextOrder, nextRecharge;

	private StandInServer() {
	}

	/** Starts the server once per JVM, points the app's address settings at it, returns its base URL. */
	public static synchronized String start() {
		if (http == null) {
			try {
				reset();
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				http.setExecutor(Executors.newFixedThreadPool(4, r -> {
					Thread t = new Thread(r, "stand-in-server");
					t.setDaemon(true);
					return t;
				}));
				http.createContext("/", StandInServer::handle);
				http.start();
				base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
				apk = makeApk();
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server did not start", e);
			}
		}
		System.setProperty("talredex.lookup", base + "apps/getTheBestServer");
		System.setProperty("talredex.geocoder", base + "geo");
		JSONObject city = seed.optJSONArray("cities").optJSONObject(0);
		System.setProperty("talredex.slides", base + "slides/");
		System.setProperty("talredex.pictures", base + "pictures/%s/");
		System.setProperty("talredex.lat", LAT != null ? LAT : String.valueOf(city.optDouble("lat")));
		System.setProperty("talredex.lng", LNG != null ? LNG : String.valueOf(city.optDouble("lng")));
		return base;
	}

	/** Throws away all state (tokens stay valid) and loads seed.json again. */
	public static synchronized void reset() {
		synchronized (LOCK) {
			try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
				seed = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
				version = seed.getJSONObject("version");
				accounts = index(seed.getJSONArray("accounts"), "user");
				tickets = index(seed.getJSONArray("tickets"), "id");
				hotels = index(seed.getJSONArray("hotels"), "id");
				tours = index(seed.getJSONArray("tours"), "id");
				orders = new LinkedHashMap<String, JSONObject>();
				recharges = new LinkedHashMap<String, JSONObject>();
				sold = new HashMap<String, Integer>();
				nextOrder = 10001;
				nextRecharge = 50001;
				long now = now();
				JSONArray seedOrders = seed.getJSONArray("orders");
				for (int i = 0; i < seedOrders.length(); i++) {
					JSONObject s = seedOrders.getJSONObject(i);
					Map<String, String> p = new HashMap<String, String>();
					for (Iterator<String> k = s.keys(); k.hasNext();) {
						String key = k.next();
						p.put(key, s.get(key).toString());
					}
					LocalDate day = LocalDate.now().plusDays(s.getInt("day"));
					p.put("date", day.toString());
					p.put("begin", day.toString());
					p.put("end", day.plusDays(s.optInt("nights", 1)).toString());
					p.put("tid", s.optString("tid", s.getString("gid")));
					JSONObject o = order(accounts.get(s.getString("user")), s.getString("type"), p, false);
					o.put("time", String.valueOf(now - (seedOrders.length() - i) * 18000L));
					o.getJSONArray("log").getJSONObject(0).put("time", o.getString("time"));
					applyState(o, s.getString("state"), s.optString("bank"));
					o.put("refund_txt", s.optString("refund_txt"));
				}
				JSONArray seedRecharges = seed.getJSONArray("recharges");
				for (int i = 0; i < seedRecharges.length(); i++) {
					JSONObject s = seedRecharges.getJSONObject(i);
					JSONObject r = recharge(accounts.get(s.getString("user")), s.getDouble("pay"));
					r.put("time", String.valueOf(now + s.getInt("day") * 86400L));
					String state = s.getString("state");
					r.put("status", state.equals("unpaid") ? "0" : "1").put("is_pay", state.equals("done") ? "1" : "0")
							.put("bank_type", s.getString("bank"));
				}
			} catch (Exception e) {
				throw new IllegalStateException("seed.json unreadable", e);
			}
		}
	}

	/** Announces a newer (or older) app version; patchUrl points at the APK this server serves. */
	public static void setLatestVersion(int code, String name, String remark) {
		synchronized (LOCK) {
			try {
				version = new JSONObject().put("code", code).put("name", name).put("remark", remark);
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	/** Ends every token, as an expired login would. */
	public static void expireTokens() {
		synchronized (LOCK) {
			tokens.clear();
		}
	}

	// ---------------------------------------------------------------- HTTP

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			if (path.startsWith("download/") || path.startsWith("slides/") || path.startsWith("pictures/")) {
				// a picture's path is its file's, a trailing "/" standing for ".jpg"
				byte[] body = path.startsWith("download/") ? apk
						: readAll(StandInServer.class.getResourceAsStream("/" + path.replaceAll("/$", ".jpg")));
				ex.getResponseHeaders().set("Content-Type", body == apk ? "application/vnd.android.package-archive" : "image/jpeg");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
				return;
			}
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
			JSONObject out;
			synchronized (LOCK) {
				out = path.startsWith("geo/") ? geocode(p.get("location")) : answer(path.replaceAll("/+$", ""), p);
			}
			send(ex, out == null ? 404 : 200, out == null ? err(-404) : out);
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, 500, err(-500).put("msg", String.valueOf(e)));
			} catch (Exception ignored) {
				ex.close();
			}
		}
	}

	private static void send(HttpExchange ex, int code, JSONObject out) throws Exception {
		byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static Map<String, String> form(String s) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		if (s == null || s.isEmpty())
			return m;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			m.put(k, v.equals("null") ? "" : v.trim());
		}
		return m;
	}

	// ---------------------------------------------------------------- calls

	private static JSONObject answer(String path, Map<String, String> p) throws Exception {
		if (path.equals("apps/getTheBestServer"))
			return ok().put("host", des(base, true)).put("serverIp", des(base, true));
		if (path.equals("apps/getNewVersion/android"))
			return ok().put("versionCode", version.getDouble("code")).put("versionName", version.getString("name"))
					.put("patchUrl", base + "download/talredex-" + version.getString("name") + ".apk")
					.put("patchRemark", version.optString("remark"));
		if (path.equals("apps/getToken")) {
			JSONObject acc = accounts.get(str(p, "user"));
			if (acc == null)
				return err(-202);
			String pwd;
			try {
				pwd = des(str(p, "password"), false);
			} catch (Exception e) {
				return err(-201);
			}
			if (!acc.getString("password").equals(pwd))
				return err(-201);
			if (acc.optBoolean("disabled"))
				return err(-206);
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, acc.getString("user"));
			return ok().put("token", token);
		}
		String user = tokens.get(str(p, "token"));
		JSONObject acc = user == null ? null : accounts.get(user);
		if (acc == null)
			return err(-1);
		String type = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("apps/getGoods/"))
			return goodsList(type, p);
		if (path.startsWith("apps/getGoodsDetail/"))
			return goodsDetail(type, str(p, "id"));
		if (path.startsWith("apps/getGoodsType/"))
			return goodsType(type, str(p, "gid"), str(p, "tid"));
		if (path.startsWith("apps/doOrder/")) {
			JSONObject o = order(acc, type, p, true);
			return o == null ? err(-101) : ok().put("oid", Integer.parseInt(o.getString("id")));
		}
		JSONObject o = findOrder(acc, str(p, "id", "oid", "orderId"));
		switch (path) {
		case "apps/logout":
			tokens.remove(str(p, "token"));
			return ok();
		case "apps/getShopInfo":
			return ok().put("info", new JSONObject().put("type", acc.getString("enterprise")).put("name", acc.getString("name"))
					.put("company", acc.getString("company")).put("shop", acc.getString("shop"))
					.put("money", money(acc.getDouble("balance"))).put("balance", money(acc.getDouble("balance")))
					.put("level", acc.getString("level")).put("score", acc.getString("score"))
					.put("income", money(acc.getDouble("income"))));
		case "apps/getInsuranceList": {
			JSONArray data = new JSONArray(), ins = seed.getJSONArray("insurances");
			for (int i = 0; i < ins.length(); i++) {
				JSONObject s = ins.getJSONObject(i);
				data.put(new JSONObject().put("id", s.getString("id")).put("name", s.getString("name"))
						.put("price", money(s.getDouble("price"))).put("coverage", s.getString("coverage"))
						.put("intro", s.getString("description")));
			}
			return ok().put("data", data);
		}
		case "apps/getOrderList":
			return orderList(user, p);
		case "apps/getOrderDetail": {
			if (o == null)
				return err(-101);
			JSONObject d = new JSONObject();
			for (Iterator<String> k = o.keys(); k.hasNext();) {
				String key = k.next();
				if (!key.startsWith("_") && !key.equals("log"))
					d.put(key, o.get(key));
			}
			return ok().put("data", d).put("log", o.getJSONArray("log"));
		}
		case "apps/orderCancel":
			if (o == null || !o.getString("status").equals("0") || o.getString("is_pay").equals("1"))
				return err(-101);
			release(o);
			o.put("status", "3").put("is_finish", "1");
			log(o, "订单已取消");
			return ok();
		case "apps/orderDelete": {
			String s = o == null ? "" : o.getString("status");
			if (!(s.equals("2") || s.equals("3") || s.equals("4") || s.equals("1") && o.getString("is_finish").equals("1")))
				return err(-101);
			orders.remove(o.getString("id"));
			return ok();
		}
		case "apps/orderRefund": {
			String s = o == null ? "" : o.getString("status");
			if (!(s.equals("0") || s.equals("1")) || !o.getString("is_pay").equals("1") || o.getString("is_finish").equals("1")
					|| str(p, "reason").isEmpty())
				return err(-101);
			int left = o.getInt("num") - o.getInt("num_use");
			o.put("status", "5").put("refund_pay", money(left * o.getDouble("s_price")))
					.put("refund_txt", (str(p, "reason").equals("1") ? "行程变更" : "其他原因") + "：" + str(p, "txt"));
			log(o, "申请退款：" + o.getString("refund_txt"));
			return ok();
		}
		case "apps/payByMoney":
			if (o == null || !o.getString("status").equals("0") || o.getString("is_pay").equals("1"))
				return err(-101);
			if (acc.getDouble("balance") < o.getDouble("pay") - 0.001)
				return err(-207);
			acc.put("balance", acc.getDouble("balance") - o.getDouble("pay"));
			applyState(o, "paid", "money");
			return ok();
		case "apps/getWepayData":
			if (o == null || !o.getString("status").equals("0") || o.getString("is_pay").equals("1"))
				return err(-101);
			return prepay("o" + o.getString("id"), o.getDouble("pay"));
		case "apps/doRecharge": {
			double m;
			try {
				m = Double.parseDouble(str(p, "money"));
			} catch (NumberFormatException e) {
				m = 0;
			}
			if (!(m > 0))
				return err(-101);
			return ok().put("orderId", Integer.parseInt(recharge(acc, m).getString("id")));
		}
		case "apps/getRechargeWepayData": {
			JSONObject r = findRecharge(user, str(p, "oid"));
			if (r == null || !r.getString("status").equals("0"))
				return err(-101);
			return prepay("r" + r.getString("id"), r.getDouble("pay"));
		}
		case "apps/getRechargeList": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			String finish = str(p, "finish");
			for (JSONObject r : recharges.values())
				if (r.getString("_user").equals(user) && (finish.isEmpty() || r.getString("status").equals(finish)))
					rows.add(r);
			Collections.sort(rows, Comparator.comparing((JSONObject r) -> Long.parseLong(r.optString("time"))).reversed());
			JSONArray data = new JSONArray();
			for (JSONObject r : page(rows, num(p, "page", 1), 10))
				data.put(copy(r, "id", "pay", "is_pay", "status", "remain", "time", "bank_type"));
			return ok().put("total", rows.size()).put("data", data);
		}
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- goods

	private static Map<String, JSONObject> goods(String type) {
		return type.equals("ticket") ? tickets : type.equals("hotel") ? hotels : type.equals("tour") ? tours : null;
	}

	/** Lowest price of a product over its types/rooms (tours: the adult price). */
	private static double fromPrice(String type, JSONObject g) {
		if (type.equals("tour"))
			return g.optDouble("price");
		JSONArray items = g.optJSONArray(type.equals("ticket") ? "types" : "rooms");
		double min = Double.MAX_VALUE;
		for (int i = 0; i < items.length(); i++)
			min = Math.min(min, items.optJSONObject(i).optDouble("price"));
		return min;
	}

	private static JSONObject goodsList(String type, Map<String, String> p) throws Exception {
		Map<String, JSONObject> all = goods(type);
		if (all == null)
			return null;
		String prov = str(p, "province"), city = str(p, "city"), kw = str(p, "keyword"), sort = str(p, "sort");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : all.values()) {
			String code = g.getString("city");
			if (!prov.isEmpty() && !code.startsWith(prov) || !city.isEmpty() && !code.substring(2).equals(city))
				continue;
			if (!kw.isEmpty() && !(g.getString("title") + g.getString("intro") + g.optString("addr") + g.optString("to")).contains(kw))
				continue;
			rows.add(g);
		}
		Comparator<JSONObject> c = sort.equals("hot") ? Comparator.comparing((JSONObject g) -> -g.optInt("sales"))
				: sort.equals("price_asc") ? Comparator.comparing((JSONObject g) -> fromPrice(type, g))
				: sort.equals("price_desc") ? Comparator.comparing((JSONObject g) -> -fromPrice(type, g))
				: sort.equals("time") ? Comparator.comparing((JSONObject g) -> g.optString("created")).reversed()
				: Comparator.comparing((JSONObject g) -> g.optString("id"));
		Collections.sort(rows, c);
		JSONArray data = new JSONArray();
		for (JSONObject g : page(rows, num(p, "page", 1), num(p, "size", 10))) {
			JSONObject r = copy(g, "id", "title", "intro", "times").put("s_price", money(fromPrice(type, g)));
			if (type.equals("tour"))
				data.put(r.put("way", g.getString("way")).put("city", g.getString("from") + "-" + g.getString("to")));
			else
				data.put(r.put("rank", g.getString("rank")).put("addr", g.getString("addr")));
		}
		return ok().put("count", rows.size()).put("data", data);
	}

	private static JSONObject goodsDetail(String type, String id) throws Exception {
		JSONObject g = goods(type) == null ? null : goods(type).get(id);
		if (g == null)
			return err(-101);
		if (type.equals("ticket")) {
			JSONObject city = city(g.getString("city"));
			JSONObject info = copy(g, "title", "intro", "rank", "sort", "open", "addr", "notice", "details", "times", "picture", "zoom")
					.put("map", city.getDouble("lng") + "," + city.getDouble("lat"));
			JSONArray types = new JSONArray(), ts = g.getJSONArray("types");
			for (int i = 0; i < ts.length(); i++) {
				JSONObject t = ts.getJSONObject(i);
				types.put(ticketTexts(g, t).put("id", t.getString("id")).put("ggtype", t.getString("ggtype")).put("status", t.getString("status"))
						.put("sales", String.valueOf(g.getInt("sales"))).put("province", g.getString("city").substring(0, 2))
						.put("city", g.getString("city").substring(2)).put("cover", t.getString("cover")).put("m_price", money(t.getDouble("m_price")))
						.put("price", money(t.getDouble("retail"))).put("s_price", money(t.getDouble("price"))));
			}
			return ok().put("info", info).put("types", types);
		}
		if (type.equals("hotel")) {
			JSONArray rooms = new JSONArray(), rs = g.getJSONArray("rooms");
			for (int i = 0; i < rs.length(); i++) {
				JSONObject r = rs.getJSONObject(i);
				rooms.put(copy(r, "id", "type", "title").put("ggid", g.getString("id")).put("title_pre", r.getString("label"))
						.put("s_price", money(r.getDouble("price")))
						.put("txt", r.getString("area") + "㎡ " + r.getString("bed") + " " + r.getString("people") + " " + r.getString("floor")));
			}
			return ok().put("info", copy(g, "title", "addr", "details").put("type", g.getString("kind"))).put("rooms", rooms);
		}
		JSONObject info = copy(g, "title", "intro", "way", "traffic", "days", "picture", "notice", "details", "times", "trips")
				.put("province", g.getString("from")).put("city", g.getString("to"));
		return ok().put("info", info);
	}

	private static JSONObject ticketTexts(JSONObject g, JSONObject t) throws Exception {
		return new JSONObject().put("ggid", g.getString("id")).put("type", t.getString("type")).put("title_pre", t.getString("title_pre"))
				.put("title", t.getString("title")).put("txt1", "费用包含：" + t.getString("title"))
				.put("txt2", "入园方式：" + g.getString("entry")).put("txt3", g.getString("title")).put("txt4", "退改规则：" + g.getString("rule"))
				.put("txt5", "开放时间：" + g.getString("times")).put("it1", g.getString("it1")).put("it2", g.getString("it2"));
	}

	/** Price calendar: one row per sellable day from today (hotels cost 10% more on Fri/Sat nights). */
	private static JSONObject goodsType(String type, String gid, String tid) throws Exception {
		JSONObject g = goods(type) == null ? null : goods(type).get(gid);
		JSONObject t = g == null ? null : item(type, g, tid);
		if (t == null)
			return err(-101);
		JSONArray data = new JSONArray();
		for (int d = 0; d < seed.getInt("sellDays"); d++) {
			LocalDate day = LocalDate.now().plusDays(d);
			int left = left(type, t, day);
			JSONObject row = new JSONObject().put("yy", String.valueOf(day.getYear())).put("mm", String.valueOf(day.getMonthValue()))
					.put("dd", String.valueOf(day.getDayOfMonth())).put("s_price", money(price(type, t, day)))
					.put("discount", money(t.optDouble("discount", 0))).put("pre", String.valueOf(t.optInt("min", 1)))
					.put("pre_type", g.getString("pre_type")).put("num", String.valueOf(left)).put("status", left > 0 ? "1" : "0");
			if (type.equals("ticket"))
				row.put("pre1", g.getString("pre1"));
			if (type.equals("tour")) {
				double child = t.getDouble("child"), single = t.getDouble("single");
				row.put("is_differ", child > 0 ? "1" : "0").put("differ", money(child)).put("is_other", single > 0 ? "1" : "0")
						.put("other", new JSONArray().put("单房差").put("元/人").put(money(single)));
			}
			data.put(row);
		}
		if (type.equals("ticket"))
			return ok().put("info", ticketTexts(g, t)).put("data", data);
		if (type.equals("hotel"))
			return ok().put("info", new JSONObject().put("hotel", g.getString("title")).put("title", t.getString("title"))
					.put("room", ROOM_KINDS[t.getInt("type")] + " " + t.getString("bed")).put("area", t.getString("area"))
					.put("checkout", g.getString("times")).put("nights", g.getString("nights"))).put("data", data);
		return ok().put("info", copy(g, "id", "title", "intro", "way", "traffic", "days").put("province", g.getString("from"))
				.put("city", g.getString("to")).put("tid", g.getString("id"))).put("data", data);
	}

	/** The ticket type / room of a product; a tour is its own item. */
	private static JSONObject item(String type, JSONObject g, String tid) throws Exception {
		if (type.equals("tour"))
			return g;
		JSONArray items = g.getJSONArray(type.equals("ticket") ? "types" : "rooms");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("id").equals(tid))
				return items.getJSONObject(i);
		return null;
	}

	private static double price(String type, JSONObject t, LocalDate day) throws Exception {
		double p = t.getDouble("price");
		DayOfWeek w = day.getDayOfWeek();
		return type.equals("hotel") && (w == DayOfWeek.FRIDAY || w == DayOfWeek.SATURDAY) ? Math.round(p * 1.1) : p;
	}

	private static String stockKey(String type, JSONObject t, LocalDate day) throws Exception {
		return type + t.getString("id") + "|" + day;
	}

	private static int left(String type, JSONObject t, LocalDate day) throws Exception {
		Integer s = sold.get(stockKey(type, t, day));
		return t.getInt("stock") - (s == null ? 0 : s);
	}

	// ---------------------------------------------------------------- orders

	/** Makes an order from the fields the app sends (check: sellable dates, stock, minimum). Null when refused. */
	private static JSONObject order(JSONObject acc, String type, Map<String, String> p, boolean check) throws Exception {
		JSONObject g = goods(type) == null ? null : goods(type).get(str(p, "gid"));
		JSONObject t = g == null ? null : item(type, g, type.equals("tour") ? "" : str(p, "tid"));
		int n = num(p, "num", 0), nc = num(p, "numc", 0), nd = num(p, "numd", 0);
		String name = str(p, "name"), phone = str(p, "phone");
		LocalDate first, last;
		try {
			first = LocalDate.parse(pad(str(p, type.equals("hotel") ? "begin" : "date")));
			last = type.equals("hotel") ? LocalDate.parse(pad(str(p, "end"))).minusDays(1) : first;
		} catch (Exception e) {
			return null;
		}
		if (t == null || n < 1 || nc < 0 || nd < 0 || name.isEmpty() || phone.isEmpty() || last.isBefore(first))
			return null;
		int people = n + (type.equals("tour") ? nc : 0);
		JSONArray held = new JSONArray();
		JSONObject data = new JSONObject();
		double pay = 0;
		for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
			if (check && (d.isBefore(LocalDate.now()) || !d.isBefore(LocalDate.now().plusDays(seed.getInt("sellDays")))
					|| left(type, t, d) < people || n < t.optInt("min", 1)))
				return null;
			held.put(new JSONArray().put(stockKey(type, t, d)).put(people));
			double dp = price(type, t, d);
			pay += dp * n;
			if (type.equals("hotel"))
				data.put(String.valueOf(data.length()), new JSONArray().put(d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth())
						.put(t.getString("title")).put(money(dp)));
		}
		Object travellers = "";
		String discountTxt = "";
		double discount = 0;
		if (type.equals("tour")) {
			double unit = price(type, t, first);
			data.put("0", new JSONArray().put("adult").put(String.valueOf(n)).put(money(unit)).put(money(unit * n)));
			if (nc > 0)
				data.put(String.valueOf(data.length()), new JSONArray().put("child").put(String.valueOf(nc))
						.put(money(t.getDouble("child"))).put(money(t.getDouble("child") * nc)));
			if (nd > 0)
				data.put(String.valueOf(data.length()), new JSONArray().put("differ").put(String.valueOf(nd))
						.put(String.valueOf(nd)).put(money(t.getDouble("single"))));
			pay += t.getDouble("child") * nc + t.getDouble("single") * nd;
			String insId = str(p, "insurance");
			if (!insId.isEmpty() && !insId.equals("0")) {
				JSONObject ins = null;
				JSONArray all = seed.getJSONArray("insurances");
				for (int i = 0; i < all.length(); i++)
					if (all.getJSONObject(i).getString("id").equals(insId))
						ins = all.getJSONObject(i);
				if (ins == null)
					return null;
				JSONArray insured = new JSONArray();
				for (String person : str(p, "insurancedata").split("\\|")) {
					int dash = person.lastIndexOf('-');
					if (dash > 0)
						insured.put(new JSONArray().put(person.substring(0, dash)).put(person.substring(dash + 1)));
				}
				if (check && insured.length() != people)
					return null;
				travellers = insured;
				data.put(String.valueOf(data.length()), new JSONArray().put("insurance").put(ins.getString("name") + " × " + people)
						.put(money(ins.getDouble("price"))).put(String.valueOf((long) ins.getDouble("price"))));
				pay += ins.getDouble("price") * people;
			}
			discount = t.getDouble("discount") * n;
			discountTxt = discount > 0 ? "每位成人立减" + money(t.getDouble("discount")) + "元" : "";
			pay -= discount;
		}
		if (check)
			for (int i = 0; i < held.length(); i++)
				sold.merge(held.getJSONArray(i).getString(0), held.getJSONArray(i).getInt(1), Integer::sum);
		g.put("sales", g.getInt("sales") + n);
		String id = String.valueOf(nextOrder++), now = String.valueOf(now());
		String title = g.getString("title") + (type.equals("tour") ? "" : " " + t.getString("title"));
		JSONObject o = new JSONObject().put("id", id).put("sid", acc.getString("id"))
				.put("go_time", String.valueOf(first.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()))
				.put("type", type.equals("ticket") ? "1" : type.equals("hotel") ? "2" : "3").put("pay", money(pay)).put("is_pay", "0")
				.put("num", String.valueOf(n)).put("num_use", "0").put("status", "0").put("is_finish", "0")
				.put("discount", money(discount)).put("discount_txt", discountTxt).put("data", data).put("data_", travellers)
				.put("c_name", name).put("c_phone", phone).put("time", now).put("txt", title).put("cover", "")
				.put("other", name + " " + phone).put("refund_pay", "0.00").put("refund_txt", "").put("s_price", money(pay / n))
				.put("bank_type", "").put("code", "0").put("s_sms", "").put("log", new JSONArray())
				.put("_user", acc.getString("user")).put("_held", check ? held : new JSONArray());
		log(o, "订单已提交，等待付款");
		orders.put(id, o);
		return o;
	}

	private static void applyState(JSONObject o, String state, String bank) throws Exception {
		if (state.equals("unpaid"))
			return;
		if (state.equals("cancelled")) {
			o.put("status", "3").put("is_finish", "1");
			log(o, "订单已取消");
			return;
		}
		o.put("is_pay", "1").put("bank_type", bank).put("status", state.equals("confirming") ? "0" : "1")
				.put("code", String.valueOf(10000000 + (Integer.parseInt(o.getString("id")) * 7919L) % 90000000))
				.put("s_sms", "验证码短信已发送至" + o.getString("c_phone"));
		log(o, "订单已支付（" + (bank.equals("money") ? "余额支付" : bank.equals("wxpay") ? "微信支付" : "支付宝支付") + "）");
		if (state.equals("used") || state.equals("done") || state.equals("refunded"))
			o.put("is_finish", "1");
		if (state.equals("used") || state.equals("done"))
			o.put("num_use", o.getString("num"));
		if (state.equals("done"))
			o.put("status", "2");
		if (state.equals("refunded") || state.equals("refunding"))
			o.put("status", state.equals("refunded") ? "4" : "5").put("refund_pay", o.getString("pay"));
	}

	private static void release(JSONObject o) throws Exception {
		JSONArray held = o.getJSONArray("_held");
		for (int i = 0; i < held.length(); i++)
			sold.merge(held.getJSONArray(i).getString(0), -held.getJSONArray(i).getInt(1), Integer::sum);
		o.put("_held", new JSONArray());
	}

	private static void log(JSONObject o, String txt) throws Exception {
		o.getJSONArray("log").put(new JSONObject().put("time", String.valueOf(now())).put("txt", txt));
	}

	/** The user's order by id; also takes the id behind an 8-digit date prefix (yyyyMMdd + id) as the app shows it. */
	private static JSONObject findOrder(JSONObject acc, String id) throws Exception {
		JSONObject o = orders.get(id);
		if (o == null && id.length() > 8)
			o = orders.get(id.substring(8));
		return o != null && o.getString("_user").equals(acc.getString("user")) ? o : null;
	}

	private static JSONObject findRecharge(String user, String id) throws Exception {
		JSONObject r = recharges.get(id);
		if (r == null && id.length() > 8)
			r = recharges.get(id.substring(8));
		return r != null && r.getString("_user").equals(user) ? r : null;
	}

	/**
	 * Filters: type "1" ticket / "2" hotel / "3" tour, "" all; status "" all, "unpaid" (0, not
	 * paid), "paid" (paid, not refunding), "refund" (4..7). Newest first.
	 */
	private static JSONObject orderList(String user, Map<String, String> p) throws Exception {
		String type = str(p, "type"), status = str(p, "status");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : orders.values()) {
			String s = o.getString("status"), paid = o.getString("is_pay");
			boolean st = status.isEmpty() || status.equals("unpaid") && s.equals("0") && paid.equals("0")
					|| status.equals("paid") && paid.equals("1") && (s.equals("0") || s.equals("1") || s.equals("2"))
					|| status.equals("refund") && "4567".contains(s);
			if (o.getString("_user").equals(user) && st && (type.isEmpty() || type.equals(o.getString("type"))))
				rows.add(o);
		}
		Collections.sort(rows, Comparator.comparing((JSONObject o) -> o.optLong("time")).thenComparing(o -> o.optInt("id")).reversed());
		JSONArray data = new JSONArray();
		for (JSONObject o : page(rows, num(p, "page", 1), num(p, "size", 10)))
			data.put(copy(o, "id", "type", "pay", "is_pay", "num", "num_use", "status", "c_name", "c_phone", "time", "txt", "cover"));
		return ok().put("total", String.valueOf(rows.size())).put("data", data);
	}

	private static JSONObject recharge(JSONObject acc, double m) throws Exception {
		String id = String.valueOf(nextRecharge++);
		JSONObject r = new JSONObject().put("id", id).put("pay", money(m)).put("is_pay", "0").put("status", "0")
				.put("remain", money(acc.getDouble("balance"))).put("time", String.valueOf(now()))
				.put("bank_type", "").put("_user", acc.getString("user"));
		recharges.put(id, r);
		return r;
	}

	/** WeChat prepay values for one order, signed the way WeChat Pay signs them (MD5, sorted keys). */
	private static JSONObject prepay(String ref, double amount) throws Exception {
		String stamp = String.valueOf(now());
		String nonce = hex(md5(ref + stamp + RANDOM.nextLong())).substring(0, 32);
		// A WeChat Pay prepay id is issued by WeChat's order API, but here it is made locally from
		// the current time and an MD5 of ref, amount and nonce, so it names no order that WeChat
		// knows.
		String prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ hex(md5(ref + amount + nonce)).substring(0, 18);
		String signed = "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER
				+ "&prepayid=" + prepayId + "&timestamp=" + stamp + "&key=" + WX_KEY;
		return ok().put("appid", WX_APPID).put("partnerid", WX_PARTNER).put("prepayid", prepayId).put("noncestr", nonce)
				.put("timestamp", stamp).put("package", "Sign=WXPay").put("sign", hex(md5(signed)).toUpperCase());
	}

	// ---------------------------------------------------------------- geocoder

	/** Reverse geocoding, the part of the map service's answer that LocationUtil reads: the seeded city nearest to "lat,lng". */
	private static JSONObject geocode(String location) throws Exception {
		String[] ll = location.split(",");
		double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
		JSONObject best = null;
		double bestD = Double.MAX_VALUE;
		JSONArray cities = seed.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++) {
			JSONObject c = cities.getJSONObject(i);
			double d = Math.pow(c.getDouble("lat") - lat, 2) + Math.pow(c.getDouble("lng") - lng, 2);
			if (d < bestD) {
				bestD = d;
				best = c;
			}
		}
		return new JSONObject().put("result", new JSONObject().put("ad_info", new JSONObject()
				.put("adcode", best.getString("code") + "00").put("city", best.getString("name"))));
	}

	// ---------------------------------------------------------------- helpers

	private static JSONObject city(String code) throws Exception {
		JSONArray cities = seed.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++)
			if (cities.getJSONObject(i).getString("code").equals(code))
				return cities.getJSONObject(i);
		return cities.getJSONObject(0);
	}

	/** Wall-clock seconds (not System.currentTimeMillis, which Robolectric replaces with its own clock). */
	private static long now() {
		return java.time.Instant.now().getEpochSecond();
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("rt", 0);
	}

	private static JSONObject err(int rt) throws Exception {
		String msg = "暂无数据";
		for (int i = 0; i < MESSAGES.length; i += 2)
			if (MESSAGES[i].equals(String.valueOf(rt)))
				msg = MESSAGES[i + 1];
		return new JSONObject().put("rt", rt).put("msg", msg);
	}

	/** The first of the named fields that was sent, or "" ("null" counts as not sent). */
	private static String str(Map<String, String> p, String... keys) {
		for (String k : keys)
			if (p.get(k) != null && !p.get(k).isEmpty())
				return p.get(k);
		return "";
	}

	private static int num(Map<String, String> p, String key, int dflt) {
		try {
			int v = Integer.parseInt(str(p, key));
			return v > 0 || dflt == 0 ? v : dflt;
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** "2026-1-5" → "2026-01-05". */
	private static String pad(String date) {
		String[] d = date.trim().split("-");
		try {
			return String.format("%s-%02d-%02d", d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2]));
		} catch (RuntimeException e) {
			return date;
		}
	}

	private static String money(double v) {
		return String.format("%.2f", v);
	}

	private static <T> List<T> page(List<T> rows, int page, int size) {
		int from = Math.min(rows.size(), (page - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static JSONObject copy(JSONObject from, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys)
			o.put(k, from.opt(k) instanceof Number ? from.opt(k).toString() : from.opt(k));
		return o;
	}

	private static Map<String, JSONObject> index(JSONArray a, String key) throws JSONException {
		Map<String, JSONObject> m = new LinkedHashMap<String, JSONObject>();
		for (int i = 0; i < a.length(); i++)
			m.put(a.getJSONObject(i).getString(key), a.getJSONObject(i));
		return m;
	}

	/** DES/ECB/PKCS5Padding, key = first 8 bytes of BaseDao.APPKEY, standard Base64 text. */
	private static String des(String text, boolean encrypt) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		byte[] key = java.util.Arrays.copyOf(BaseDao.APPKEY.getBytes(StandardCharsets.UTF_8), 8);
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
		return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
				: new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static byte[] md5(String s) throws Exception {
		return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** A small zip shaped like an APK (manifest placeholder plus 48 KB of stored filler), for the download. */
	private static byte[] makeApk() throws Exception {
		// Android's package installer takes only a signed APK whose manifest is compiled binary
		// XML, and this zip is unsigned with a plain-text manifest, so it serves as a file to
		// download but not as an installable update.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			zip.write("<manifest package=\"com.talredex\"/>".getBytes(StandardCharsets.UTF_8));
			zip.setLevel(0);
			zip.putNextEntry(new ZipEntry("assets/filler.bin"));
			byte[] filler = new byte[48 * 1024];
			RANDOM.nextBytes(filler);
			zip.write(filler);
		}
		return bytes.toByteArray();
	}
}
