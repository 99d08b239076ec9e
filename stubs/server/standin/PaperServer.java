/*
 * Stand-in for the app's servers: the news server (paper.php), its statistics, version and
 * download hosts, the paper's own microblog (t.share), and the Sina Weibo API. It listens on
 * 127.0.0.1 ports 80 and 81 (HTTP, also as the proxy that HttpURLConnection is pointed at) and 443
 * (TLS, for api.weibo.com), and answers by path and query whatever the Host. Every answer is
 * computed from the paper in paper.xml beside this file and from the request; what the app posts
 * is kept and shows in later answers. Tests and the start class call start(); stop() takes the
 * servers down.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class PaperServer {

	/** Where the pictures and pages the replies name are served from: this server. */
	public static final String BASE = "http://mobile.paper.example:81";

	private static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	/** One request the server received. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params;
		public final byte[] body;

		Request(String method, String path, Map<String, String> params, byte[] body) {
			this.method = method;
			this.path = path;
			this.params = params;
			this.body = body;
		}

		public String get(String name) {
			return params.get(name);
		}
	}

	private static final List<HttpServer> servers = new ArrayList<HttpServer>();
	private static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private static Element paper;
	/** Comments posted on articles, newest last: {article, id, author, date, text}. */
	private static final List<String[]> postedComments = new ArrayList<String[]>();
	/** Statuses posted to the Weibo account, newest last: {id, text, pic, retweet of}. */
	private static final List<String[]> postedStatuses = new ArrayList<String[]>();
	/** Weibo comments posted: {status, user, text}. */
	private static final List<String[]> postedWeiboComments = new ArrayList<String[]>();
	private static boolean following;
	private static int nextId;

	/**
	 * Starts the servers if they are not running, and in any case starts the paper afresh: what
	 * earlier posts kept is dropped.
	 */
	public static synchronized void start() {
		try {
			paper = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(PaperServer.class.getResourceAsStream("paper.xml")).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("paper.xml", e);
		}
		requests.clear();
		postedComments.clear();
		postedStatuses.clear();
		postedWeiboComments.clear();
		following = false;
		nextId = 100000;
		if (!servers.isEmpty()) {
			return;
		}
		try {
			HttpHandler handler = new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) {
					PaperServer.handle(exchange);
				}
			};
			for (int port : new int[] { 80, 81 }) {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
				servers.add(server);
			}
			String keystore = System.getProperty("stub.keystore");
			if (keystore != null) {
				KeyStore ks = KeyStore.getInstance("PKCS12");
				ks.load(new FileInputStream(keystore), "changeit".toCharArray());
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(ks, "changeit".toCharArray());
				SSLContext ssl = SSLContext.getInstance("TLS");
				ssl.init(kmf.getKeyManagers(), null, null);
				HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
				https.setHttpsConfigurator(new HttpsConfigurator(ssl));
				servers.add(https);
			}
			for (HttpServer server : servers) {
				server.createContext("/", handler);
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
			}
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("stand-in server", e);
		}
	}

	/** Takes the servers down: the app's requests then fail as with an unreachable server. */
	public static synchronized void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	/** Every request received since start(). */
	public static List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	/** The requests to paper.php with this act, or to a path ending with it. */
	public static List<Request> requests(String act) {
		List<Request> found = new ArrayList<Request>();
		for (Request r : requests()) {
			if (act.equals(r.get("act")) || r.path.endsWith(act)) {
				found.add(r);
			}
		}
		return found;
	}

	/** The paper the answers are computed from; a test may change it before the app asks. */
	public static Element paper() {
		return paper;
	}

	/** The date of the issue that is offset days old, yyyy-MM-dd. */
	public static String date(int offset) {
		return LocalDate.now().minusDays(offset).toString();
	}

	// ---------------------------------------------------------------- dispatch

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String rawQuery = ex.getRequestURI().getRawQuery();
			byte[] body = readAll(ex.getRequestBody());
			Charset charset = path.endsWith(".action") ? Charset.forName("GBK") : Charset.forName("UTF-8");
			Map<String, String> params = parse(rawQuery, charset);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				params.putAll(parse(new String(body, "ISO-8859-1"), Charset.forName("UTF-8")));
			} else if (type != null && type.startsWith("multipart/form-data")) {
				params.putAll(multipart(body, type));
			}
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			if (auth != null && auth.startsWith("OAuth2 ") && !params.containsKey("access_token")) {
				params.put("access_token", auth.substring(7));
			}
			Request request = new Request(ex.getRequestMethod(), path, params, body);
			requests.add(request);
			synchronized (PaperServer.class) {
				route(ex, request);
			}
		} catch (Exception e) {
			try {
				reply(ex, 500, "text/plain", String.valueOf(e));
			} catch (Exception ignored) {
			}
		}
	}

	private static void route(HttpExchange ex, Request r) throws Exception {
		String p = r.path;
		if (p.endsWith("/paper.php")) {
			xml(ex, paperPhp(r));
		} else if (p.startsWith("/img/")) {
			reply(ex, 200, "image/png", png(p));
		} else if (p.startsWith("/video/")) {
			reply(ex, 200, "video/mp4", ("video " + p).getBytes("UTF-8"));
		} else if (p.endsWith(".html")) {
			html(ex, p);
		} else if (p.endsWith("/rmw_version.php")) {
			Element v = first(paper, "version");
			reply(ex, 200, "text/plain", v.getAttribute("code") + "," + v.getAttribute("message"));
		} else if (p.endsWith(".apk")) {
			reply(ex, 200, "application/vnd.android.package-archive", apk());
		} else if (p.endsWith("/app_active_stat.php") || p.startsWith("/index/mobile")) {
			reply(ex, 200, "text/plain", "ok");
		} else if (p.endsWith(".action")) {
			xml(ex, microblog(r));
		} else if (p.startsWith("/2/")) {
			weibo(ex, r);
		} else {
			reply(ex, 404, "text/plain", "not found");
		}
	}

	// ---------------------------------------------------------------- paper.php

	private static String paperPhp(Request r) {
		String act = String.valueOf(r.get("act"));
		StringBuilder sb = new StringBuilder("<root>");
		if ("news_rec_list".equals(act)) {
			Element issue = issue(r.get("d"));
			for (Element a : articles(issue)) {
				if ("1".equals(a.getAttribute("rec"))) {
					newsItem(sb, a);
				}
			}
		} else if ("news_list".equals(act)) {
			Element page = page(issue(r.get("d")), r.get("page"));
			for (Element a : children(page, "article")) {
				newsItem(sb, a);
			}
		} else if ("page_list".equals(act)) {
			Element issue = issue(r.get("d"));
			for (Element page : children(issue, "page")) {
				sb.append("<ITEM>");
				tag(sb, "PAGENUM", page.getAttribute("num"));
				tag(sb, "PAGENAME", page.getAttribute("name"));
				tag(sb, "PERIODNUM", dateOf(issue));
				tag(sb, "PDFLINK", BASE + "/pdf/" + dateOf(issue) + "-" + page.getAttribute("num") + ".pdf");
				tag(sb, "THUMBAIL_PIC", img("page-" + dateOf(issue) + "-" + page.getAttribute("num")));
				sb.append("</ITEM>");
			}
		} else if ("coords_list".equals(act)) {
			coords(sb, r);
		} else if ("news_content".equals(act)) {
			Element a = article(r.get("nsid"));
			if (a != null) {
				detailItem(sb, a);
			}
		} else if ("headpic".equals(act)) {
			headlines(sb, r.get("type"), r.get("d"));
		} else if ("ad".equals(act)) {
			for (Element ad : children(paper, "ad")) {
				if (ad.getAttribute("place").equals(r.get("place_id"))) {
					adItem(sb, ad);
				}
			}
		} else if ("ad_view".equals(act) || "ad_click".equals(act) || "feedback".equals(act)) {
			boolean ok = !"feedback".equals(act) || !blank(r.get("message"));
			tag(sb, "errorCode", ok ? "0" : "1");
		} else if ("list".equals(act)) {
			for (Element issue : children(paper, "issue")) {
				sb.append("<ITEM>");
				tag(sb, "DATE", dateOf(issue));
				tag(sb, "WEEK", WEEK[LocalDate.parse(dateOf(issue)).getDayOfWeek().getValue() - 1]);
				tag(sb, "COVERIMAGEURL", img("cover-" + dateOf(issue)));
				tag(sb, "READFLAG", "0");
				tag(sb, "TITLE", issue.getAttribute("title"));
				sb.append("</ITEM>");
			}
		} else if ("video_list".equals(act)) {
			videos(sb, r);
		} else if ("comment_list".equals(act)) {
			comments(sb, r);
		} else if ("post_comment".equals(act)) {
			boolean ok = article(r.get("nsid")) != null && !blank(r.get("message"));
			if (ok) {
				postedComments.add(new String[] { r.get("nsid"), String.valueOf(++nextId), "手机用户",
						LocalDate.now().toString(), r.get("message") });
			}
			tag(sb, "errorCode", ok ? "0" : "1");
		} else if ("app".equals(act)) {
			for (Element app : children(paper, "app")) {
				sb.append("<ITEM>");
				tag(sb, "APPID", app.getAttribute("id"));
				tag(sb, "APPNAME", app.getAttribute("name"));
				tag(sb, "APPICON", img(app.getAttribute("icon")));
				tag(sb, "APPDESCRIPTION", app.getAttribute("desc"));
				tag(sb, "APPLINK", BASE + app.getAttribute("link"));
				tag(sb, "APPORDER", app.getAttribute("order"));
				sb.append("</ITEM>");
			}
		} else if ("push".equals(act)) {
			Element push = first(paper, "push");
			if ("timestamp".equals(r.get("type"))) {
				tag(sb, "result", push.getAttribute("timestamp"));
			} else {
				sb.append("<ITEM>");
				tag(sb, "newsid", push.getAttribute("newsid"));
				tag(sb, "message", push.getAttribute("message"));
				tag(sb, "appid", "17");
				tag(sb, "source", "push");
				tag(sb, "status", "1");
				tag(sb, "ctime", LocalDate.now().toString());
				tag(sb, "timestamp", push.getAttribute("timestamp"));
				tag(sb, "errorinfo", "");
				sb.append("</ITEM>");
			}
		} else if ("topic_url".equals(act)) {
			sb.append("<ITEM>");
			tag(sb, "URL", BASE + first(paper, "topic").getAttribute("url"));
			sb.append("</ITEM>");
		}
		return sb.append("</root>").toString();
	}

	private static void newsItem(StringBuilder sb, Element a) {
		Element issue = (Element) a.getParentNode().getParentNode();
		Element page = (Element) a.getParentNode();
		sb.append("<ITEM>");
		tag(sb, "NSID", a.getAttribute("id"));
		tag(sb, "TITLE", text(a, "title"));
		tag(sb, "ABSTRACT", text(a, "abstract"));
		tag(sb, "PICURL", blank(a.getAttribute("pic")) ? "" : img(a.getAttribute("pic").split("#")[0]));
		tag(sb, "NSDATE", dateOf(issue));
		tag(sb, "COMMENTCOUNT", String.valueOf(commentsOf(a.getAttribute("id")).size()));
		tag(sb, "PERIODNUM", dateOf(issue));
		tag(sb, "PAGENUM", page.getAttribute("num"));
		tag(sb, "PAGENAME", page.getAttribute("name"));
		tag(sb, "CHANNELNAME", page.getAttribute("name"));
		tag(sb, "ROWNUMBER", String.valueOf(children(page, "article").indexOf(a) + 1));
		tag(sb, "READINGURL", link(a.getAttribute("reading")));
		tag(sb, "COMPOSING", "");
		tag(sb, "VIDEOURL1", video(a));
		tag(sb, "VIDEOTHUMBAIL1", blank(a.getAttribute("videopic")) ? "" : img(a.getAttribute("videopic")));
		sb.append("</ITEM>");
	}

	private static void detailItem(StringBuilder sb, Element a) {
		Element issue = (Element) a.getParentNode().getParentNode();
		Element page = (Element) a.getParentNode();
		StringBuilder pics = new StringBuilder();
		if (!blank(a.getAttribute("pic"))) {
			for (String pic : a.getAttribute("pic").split("#")) {
				pics.append(pics.length() > 0 ? "#" : "").append(img(pic));
			}
		}
		sb.append("<ITEM>");
		tag(sb, "NSID", a.getAttribute("id"));
		tag(sb, "INTROTITLE", "");
		tag(sb, "TITLE", text(a, "title"));
		tag(sb, "SUBTITLE", "");
		tag(sb, "AUTHOR", text(a, "author"));
		tag(sb, "ABSTRACT", text(a, "abstract"));
		tag(sb, "CONTENT", text(a, "content"));
		tag(sb, "NSDATE", dateOf(issue));
		tag(sb, "SOURCE", text(a, "source"));
		tag(sb, "WEBURL", BASE + "/read/news-" + a.getAttribute("id") + ".html");
		tag(sb, "SHAREURL", BASE + "/read/share-" + a.getAttribute("id") + ".html");
		tag(sb, "PICCOUNT", blank(a.getAttribute("pic")) ? "0" : String.valueOf(a.getAttribute("pic").split("#").length));
		tag(sb, "PICURL", pics.toString());
		tag(sb, "PICTXT", a.getAttribute("captions"));
		tag(sb, "PAGENUM", page.getAttribute("num"));
		tag(sb, "PAGENAME", page.getAttribute("name"));
		tag(sb, "PERIODNUM", dateOf(issue));
		tag(sb, "ALLOWREPLY", "1");
		tag(sb, "COMMENTCOUNT", String.valueOf(commentsOf(a.getAttribute("id")).size()));
		tag(sb, "READINGURL", link(a.getAttribute("reading")));
		tag(sb, "VIDEOURL1", video(a));
		tag(sb, "VIDEOTHUMBAIL1", blank(a.getAttribute("videopic")) ? "" : img(a.getAttribute("videopic")));
		sb.append("</ITEM>");
	}

	private static void coords(StringBuilder sb, Request r) {
		Element issue = issue(r.get("d"));
		Element page = page(issue, r.get("page"));
		if (page == null) {
			return;
		}
		double w = number(r.get("w"), 100);
		double h = number(r.get("h"), 100);
		sb.append("<ITEM>");
		tag(sb, "img", img("page-" + dateOf(issue) + "-" + page.getAttribute("num")));
		sb.append("<areas>");
		for (Element a : children(page, "article")) {
			if (blank(a.getAttribute("area"))) {
				continue;
			}
			StringBuilder points = new StringBuilder();
			for (String point : a.getAttribute("area").split(";")) {
				String[] xy = point.split(",");
				points.append(points.length() > 0 ? ";" : "")
						.append(Math.round(Double.parseDouble(xy[0]) * w / 100)).append(',')
						.append(Math.round(Double.parseDouble(xy[1]) * h / 100));
			}
			sb.append("<area>");
			tag(sb, "newsid", a.getAttribute("id"));
			tag(sb, "points", points.toString());
			sb.append("</area>");
		}
		sb.append("</areas></ITEM>");
	}

	private static void headlines(StringBuilder sb, String type, String d) {
		if ("1".equals(type)) {
			for (Element a : articles(issue(d))) {
				if ("1".equals(a.getAttribute("head"))) {
					headItem(sb, a.getAttribute("id"), text(a, "title"), a.getAttribute("pic").split("#")[0], "1", "");
				}
			}
		}
		for (Element head : children(paper, "headline")) {
			if (head.getAttribute("type").equals(type)) {
				headItem(sb, head.getAttribute("article"), head.getAttribute("title"), head.getAttribute("pic"),
						head.getAttribute("flag"), link(head.getAttribute("link")));
			}
		}
	}

	private static void headItem(StringBuilder sb, String id, String title, String pic, String flag, String link) {
		Element a = article(id);
		sb.append("<ITEM>");
		tag(sb, "NSID", id);
		tag(sb, "TITLE", title);
		tag(sb, "ABSTRACT", a == null ? "" : text(a, "abstract"));
		tag(sb, "PICURL", img(pic));
		tag(sb, "NSDATE", a == null ? LocalDate.now().toString() : dateOf((Element) a.getParentNode().getParentNode()));
		tag(sb, "LINK", link);
		tag(sb, "COMMENTCOUNT", String.valueOf(commentsOf(id).size()));
		tag(sb, "FLAG", flag);
		sb.append("</ITEM>");
	}

	private static void adItem(StringBuilder sb, Element ad) {
		sb.append("<ITEM>");
		tag(sb, "AD_ID", ad.getAttribute("id"));
		tag(sb, "AD_FLAG", ad.getAttribute("flag"));
		tag(sb, "AD_PLACE_ID", ad.getAttribute("place"));
		tag(sb, "AD_START_TIME", LocalDate.now().toString());
		tag(sb, "AD_END_TIME", LocalDate.now().plusDays(30).toString());
		tag(sb, "AD_NAME", ad.getAttribute("title"));
		tag(sb, "PIC_URL", img(ad.getAttribute("pic")));
		tag(sb, "AD_LINK", link(ad.getAttribute("link")));
		tag(sb, "AD_LINK_FLAG", ad.getAttribute("linkflag"));
		tag(sb, "AD_FLAG_TIME", "");
		tag(sb, "AD_TITLE", ad.getAttribute("title"));
		tag(sb, "AD_DESC", ad.getAttribute("title"));
		tag(sb, "AD_CTIME", LocalDate.now().toString());
		sb.append("</ITEM>");
	}

	/** The videos of the seven days up to d, newest day first; the latest week when d is not a date. */
	private static void videos(StringBuilder sb, Request r) {
		LocalDate last;
		try {
			last = LocalDate.parse(String.valueOf(r.get("d")));
		} catch (DateTimeParseException e) {
			last = LocalDate.now();
		}
		int days = (int) number(r.get("days"), 7);
		for (Element issue : children(paper, "issue")) {
			LocalDate date = LocalDate.parse(dateOf(issue));
			if (!date.isAfter(last) && date.isAfter(last.minusDays(days))) {
				for (Element a : articles(issue)) {
					if (!blank(a.getAttribute("video"))) {
						newsItem(sb, a);
					}
				}
			}
		}
	}

	/** An article's comments, newest first, the posted ones before those in the data. */
	private static List<String[]> commentsOf(String article) {
		List<String[]> list = new ArrayList<String[]>();
		for (int i = postedComments.size() - 1; i >= 0; i--) {
			if (postedComments.get(i)[0].equals(article)) {
				list.add(postedComments.get(i));
			}
		}
		for (Element c : children(paper, "comment")) {
			if (c.getAttribute("article").equals(article)) {
				list.add(new String[] { article, c.getAttribute("id"), c.getAttribute("author"),
						c.getAttribute("date"), c.getTextContent() });
			}
		}
		return list;
	}

	/** count comments, newest first, starting after the comment lastid when it is given. */
	private static void comments(StringBuilder sb, Request r) {
		int count = (int) number(r.get("count"), 20);
		boolean started = blank(r.get("lastid"));
		for (String[] c : commentsOf(String.valueOf(r.get("nsid")))) {
			if (!started) {
				started = c[1].equals(r.get("lastid"));
				continue;
			}
			if (count-- <= 0) {
				break;
			}
			sb.append("<ITEM>");
			tag(sb, "commentid", c[1]);
			tag(sb, "deviceType", "android");
			tag(sb, "content", c[4]);
			tag(sb, "date", c[3]);
			tag(sb, "userIp", "127.0.0.1");
			tag(sb, "author", c[2]);
			tag(sb, "flag", "0");
			tag(sb, "source", "客户端");
			tag(sb, "answer", "");
			tag(sb, "ANSWERTIMESTAMP", "");
			tag(sb, "ANSWERDATE", "");
			sb.append("</ITEM>");
		}
	}

	// ---------------------------------------------------------------- the paper's microblog

	private static String microblog(Request r) {
		boolean ok = user(r.get("userName"), r.get("password"));
		if (ok && !r.path.endsWith("/phonelogin.action")) {
			ok = !blank(r.get("message")) && (!r.path.endsWith("pro.action") || r.body.length > 0);
		}
		return "<root><result>" + (ok ? "success" : "fail") + "</result></root>";
	}

	private static boolean user(String name, String password) {
		for (Element u : children(paper, "rmuser")) {
			if (u.getAttribute("name").equals(name) && u.getAttribute("password").equals(password)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- the Weibo API

	private static void weibo(HttpExchange ex, Request r) throws Exception {
		Element account = first(paper, "weibo");
		String p = r.path;
		boolean post = "POST".equals(r.method);
		// Any non-blank access token passes here, whether it came as a parameter or from the
		// OAuth2 header copied in by handle(). The Weibo API also checks that the token was really
		// issued and has not expired.
		if (post && blank(r.get("access_token"))) {
			json(ex, 403, "{\"error\":\"auth faild\",\"error_code\":21301}");
			return;
		}
		if (p.equals("/2/statuses/user_timeline.json")) {
			// The page parameter is never read. Each call gives the first count statuses with an
			// id at or below max_id, whereas Weibo's user_timeline also pages through results by
			// page.
			int count = (int) number(r.get("count"), 20);
			long maxId = (long) number(r.get("max_id"), Long.MAX_VALUE);
			StringBuilder sb = new StringBuilder("{\"statuses\":[");
			int n = 0;
			for (String[] s : statuses(account)) {
				if (Long.parseLong(s[0]) <= maxId && n < count) {
					sb.append(n++ > 0 ? "," : "").append(s[1]);
				}
			}
			json(ex, 200, sb.append("],\"total_number\":").append(n).append('}').toString());
		} else if (p.equals("/2/users/show.json")) {
			int followers = Integer.parseInt(account.getAttribute("followers")) + (following ? 1 : 0);
			json(ex, 200, "{\"id\":" + account.getAttribute("uid") + ",\"screen_name\":" + quote(account.getAttribute("name"))
					+ ",\"profile_image_url\":" + quote(img(account.getAttribute("avatar")))
					+ ",\"followers_count\":" + followers + ",\"friends_count\":" + account.getAttribute("friends")
					+ ",\"statuses_count\":" + statuses(account).size() + ",\"following\":" + following + "}");
		} else if (p.equals("/2/comments/show.json")) {
			StringBuilder sb = new StringBuilder("{\"comments\":[");
			int n = 0;
			int count = (int) number(r.get("count"), 50);
			for (String[] c : weiboComments(account, String.valueOf(r.get("id")))) {
				if (n < count) {
					sb.append(n++ > 0 ? "," : "").append("{\"text\":").append(quote(c[2]))
							.append(",\"user\":{\"name\":").append(quote(c[1])).append("}}");
				}
			}
			json(ex, 200, sb.append("],\"total_number\":").append(n).append('}').toString());
		} else if (p.equals("/2/comments/create.json")) {
			// The comment is stored under whatever id was sent, even one that names no status. The
			// Weibo API refuses a comment on a status that does not exist.
			postedWeiboComments.add(new String[] { r.get("id"), "手机用户", r.get("comment") });
			json(ex, 200, "{\"text\":" + quote(r.get("comment")) + "}");
		} else if (p.equals("/2/friendships/create.json") || p.equals("/2/friendships/destroy.json")) {
			following = p.endsWith("create.json");
			json(ex, 200, "{\"screen_name\":" + quote(account.getAttribute("name")) + ",\"following\":" + following + "}");
		} else if (p.equals("/2/statuses/repost.json") || p.equals("/2/statuses/update.json")
				|| p.equals("/2/statuses/upload.json")) {
			String text = String.valueOf(r.get("status"));
			for (String[] s : postedStatuses) {
				if (s[1].equals(text)) {
					json(ex, 400, "{\"error\":\"repeated weibo text!\",\"error_code\":20019}");
					return;
				}
			}
			String id = String.valueOf(3600000000000000L + ++nextId);
			// The picture part of an upload is not kept. The status records only the made-up name
			// upload-<id>, and img() then serves it as the flat-colour square that png() draws.
			// Weibo, by contrast, stores and serves the picture that was sent.
			postedStatuses.add(new String[] { id, text, p.endsWith("upload.json") ? "upload-" + id : "",
					p.endsWith("repost.json") ? r.get("id") : "" });
			json(ex, 200, "{\"idstr\":\"" + id + "\",\"text\":" + quote(text) + "}");
		} else {
			json(ex, 404, "{\"error\":\"not found\",\"error_code\":10014}");
		}
	}

	/** The account's statuses as {id, json}, newest (highest id) first. */
	private static List<String[]> statuses(Element account) {
		List<String[]> list = new ArrayList<String[]>();
		for (int i = postedStatuses.size() - 1; i >= 0; i--) {
			String[] s = postedStatuses.get(i);
			Element retweet = null;
			for (Element e : children(account, "status")) {
				if (e.getAttribute("id").equals(s[3])) {
					retweet = e;
				}
			}
			String retweetJson = retweet == null ? null : "{\"text\":" + quote(retweet.getTextContent())
					+ ",\"user\":{\"screen_name\":" + quote(account.getAttribute("name")) + "}" + pics(retweet.getAttribute("pic")) + "}";
			list.add(new String[] { s[0], status(s[0], "刚刚", s[1], s[2], 0, 0, retweetJson) });
		}
		for (Element e : children(account, "status")) {
			String retweetJson = blank(e.getAttribute("retweet")) ? null : "{\"text\":" + quote(e.getAttribute("retweet"))
					+ ",\"user\":{\"screen_name\":" + quote(e.getAttribute("retweetuser")) + "}" + pics(e.getAttribute("retweetpic")) + "}";
			String id = e.getAttribute("id");
			list.add(new String[] { id, status(id, e.getAttribute("created"), e.getTextContent(), e.getAttribute("pic"),
					Integer.parseInt(e.getAttribute("reposts")), weiboComments(account, id).size(), retweetJson) });
		}
		Collections.sort(list, new java.util.Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Long.valueOf(b[0]).compareTo(Long.valueOf(a[0]));
			}
		});
		return list;
	}

	private static String status(String id, String created, String text, String pic, int reposts, int comments,
			String retweet) {
		if ("刚刚".equals(created)) {
			created = java.time.ZonedDateTime.now().format(java.time.format.DateTimeFormatter
					.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US));
		}
		return "{\"created_at\":" + quote(created) + ",\"id\":" + id + ",\"idstr\":\"" + id + "\",\"text\":" + quote(text)
				+ ",\"source\":\"<a href=\\\"" + BASE + "\\\">客户端</a>\"" + pics(pic) + ",\"reposts_count\":" + reposts
				+ ",\"comments_count\":" + comments + (retweet == null ? "" : ",\"retweeted_status\":" + retweet) + "}";
	}

	private static String pics(String pic) {
		if (blank(pic)) {
			return "";
		}
		return ",\"thumbnail_pic\":" + quote(img(pic + "-thumbnail")) + ",\"bmiddle_pic\":" + quote(img(pic + "-bmiddle"))
				+ ",\"original_pic\":" + quote(img(pic + "-original"));
	}

	/** A status's comments as {status, user, text}, the posted ones first. */
	private static List<String[]> weiboComments(Element account, String status) {
		List<String[]> list = new ArrayList<String[]>();
		for (int i = postedWeiboComments.size() - 1; i >= 0; i--) {
			if (postedWeiboComments.get(i)[0].equals(status)) {
				list.add(postedWeiboComments.get(i));
			}
		}
		for (Element c : children(account, "wcomment")) {
			if (c.getAttribute("status").equals(status)) {
				list.add(new String[] { status, c.getAttribute("user"), c.getTextContent() });
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- the paper's data

	private static String dateOf(Element issue) {
		return date(Integer.parseInt(issue.getAttribute("offset")));
	}

	/** The issue of date d; today's when d is missing or names no issue. */
	private static Element issue(String d) {
		for (Element issue : children(paper, "issue")) {
			if (dateOf(issue).equals(d)) {
				return issue;
			}
		}
		return children(paper, "issue").get(0);
	}

	private static Element page(Element issue, String num) {
		for (Element page : children(issue, "page")) {
			if (page.getAttribute("num").equals(num)) {
				return page;
			}
		}
		return null;
	}

	private static List<Element> articles(Element issue) {
		List<Element> list = new ArrayList<Element>();
		for (Element page : children(issue, "page")) {
			list.addAll(children(page, "article"));
		}
		return list;
	}

	private static Element article(String id) {
		for (Element issue : children(paper, "issue")) {
			for (Element a : articles(issue)) {
				if (a.getAttribute("id").equals(id)) {
					return a;
				}
			}
		}
		return null;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		if (parent == null) {
			return list;
		}
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getTagName().equals(name)) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	private static Element first(Element parent, String name) {
		return children(parent, name).get(0);
	}

	private static String text(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? "" : list.get(0).getTextContent().trim();
	}

	private static String img(String name) {
		return BASE + "/img/" + name + ".png";
	}

	private static String link(String path) {
		return blank(path) ? "" : BASE + path;
	}

	private static String video(Element a) {
		return blank(a.getAttribute("video")) ? "" : BASE + "/video/" + a.getAttribute("video") + ".mp4";
	}

	// ---------------------------------------------------------------- replies

	private static void tag(StringBuilder sb, String name, String value) {
		sb.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\');
			}
			sb.append(c == '\n' ? "\\n" : String.valueOf(c));
		}
		return sb.append('"').toString();
	}

	private static void xml(HttpExchange ex, String body) throws Exception {
		reply(ex, 200, "text/xml; charset=UTF-8", body);
	}

	private static void json(HttpExchange ex, int code, String body) throws Exception {
		reply(ex, code, "application/json; charset=UTF-8", body);
	}

	private static void html(HttpExchange ex, String path) throws Exception {
		String title = path;
		Element topic = first(paper, "topic");
		if (path.equals(topic.getAttribute("url"))) {
			title = topic.getAttribute("title") + "</h1><p>" + escape(topic.getTextContent());
		}
		reply(ex, 200, "text/html; charset=UTF-8", "<html><body><h1>" + title + "</h1></body></html>");
	}

	private static void reply(HttpExchange ex, int code, String type, String body) throws Exception {
		reply(ex, code, type, body.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A plain 32x24 picture in a colour of its own name. */
	private static byte[] png(String name) throws Exception {
		int rgb = name.hashCode() & 0xffffff;
		int w = 32, h = 24;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * (1 + w * 3) + 1 + x * 3;
				raw[i] = (byte) (rgb >> 16);
				raw[i + 1] = (byte) (rgb >> 8);
				raw[i + 2] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("ISO-8859-1"));
		crc.update(data);
		out.write(int32(data.length));
		out.write(type.getBytes("ISO-8859-1"));
		out.write(data);
		out.write(int32((int) crc.getValue()));
	}

	private static byte[] int32(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	/** The update package: an archive that is not signed as the app, so the app must refuse it. */
	private static byte[] apk() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("README"));
		zip.write(("version " + first(paper, "version").getAttribute("code")).getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- requests

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parse(String query, Charset charset) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (query == null) {
			return map;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			map.put(URLDecoder.decode(key, charset.name()), URLDecoder.decode(value, charset.name()));
		}
		return map;
	}

	/** The text parts of a multipart body by name; a file part is kept as its size. */
	private static Map<String, String> multipart(byte[] body, String type) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
			boolean file = part.substring(0, headerEnd).contains("filename=");
			map.put(name, file ? "file:" + value.length() : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
		}
		return map;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty() || "null".equals(s);
	}

	private static double number(String s, double otherwise) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return otherwise;
		}
	}
}
