/*
 * Stand-in for the time-clock server (not the real one): a small SOAP 1.1 service over plain HTTP
 * on 127.0.0.1 that answers the 19 calls of com.belvinia.soap.SoapService in the shapes their
 * result classes parse. Its data comes from one plain data file (stubs/server/timeclock.data,
 * described at its top); what the app uploads is kept in memory and every answer is built from
 * what it holds. Sign-in is a plain stand-in: it holds no validation keys and refuses any.
 *
 * Run: java stubs/server/timeclock/TimeClockServer.java <port> [data file]
 * Tests: TimeClockServer s = TimeClockServer.start(0, path); ... s.port() ... s.stop();
 */
package timeclock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TimeClockServer {
	private static final String NS = "http://tempuri.org/NEWS/RemoteLogin";
	private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
	private static final DateTimeFormatter TPDATE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);
	private static final String NO_TIME = "1/1/1900";
	/** Per-day hours paid as regular; the rest is overtime at 1.5 times the rate. */
	private static final double DAY_HOURS = 8;

	/** Code prefix of each method (success is prefix + "-000"). */
	private static final Map<String, String> CODES = new HashMap<String, String>();
	/** Header leaves of each reply, in order; list items follow them. */
	private static final Map<String, String> HEADERS = new HashMap<String, String>();
	static {
		String dl = "COUNT,ERRORNO,ERRORMESSAGE,BATCHNUMBER,BATCHSIZE", ul = "COUNT,AUTHERRORNO,AUTHERRORMESSAGE";
		String[][] table = {
				{ "DeviceAuthentication", "002", "ERRORNO,ERRORMESSAGE,AUTHGUID,AUTHEXPIRYDATE" },
				{ "DownloadFunctionKeys", "211", dl }, { "DownloadGroups", "202", dl },
				{ "DownloadEmployees", "201", dl }, { "DownloadScheduleTemplates", "202", dl },
				{ "DownloadPayCodes", "203", dl }, { "DownloadAccruals", "207", dl },
				{ "DownloadSchedules", "223", dl }, { "DownloadTimesheetSummary", "230", dl },
				{ "DownloadScheduleRequests", "224", dl },
				{ "DownloadTimesheet", "207", dl + ",TotalRegHours,TotalOTHours" },
				{ "DownloadClockSetup", "212", "COUNT,ERRORNO,ERRORMESSAGE" },
				{ "DownloadSystemGroups", "210", "COUNT,ERRORNO,ERRORMESSAGE,GROUPCAPTIONS,GROUPLENGTHS,GROUPDATATYPES" },
				{ "DownloadFKData", "217", "MESSAGECOUNT,GRIDCOUNT,ERRORNO,ERRORMESSAGE,TITLE" },
				{ "UploadPunches", "102", "AUTHERRORNO,AUTHERRORMESSAGE,CUPDATELST,COUNT" },
				{ "UploadScheduleRequests", "105", ul }, { "UploadTimesheetSubmission", "109", ul },
				{ "UploadTimesheetApproval", "105", ul }, { "ImportEmployees", "301", "ERRORNO,ERRORMESSAGE" } };
		for (String[] row : table) {
			CODES.put(row[0], row[1]);
			HEADERS.put(row[0], row[2]);
		}
	}

	private final HttpServer http;
	private final Map<String, List<Map<String, String>>> data;
	private final LocalDate today = LocalDate.now();
	/** GUID -> {client, user}; every GUID issued stays valid, also for a server restarted in the same process. */
	private static final Map<String, String[]> sessions = new HashMap<String, String[]>();
	/** Employees of every client: the data file's, then those ImportEmployees added. */
	private final List<Map<String, String>> employees = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> seedPunches = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> punches = new ArrayList<Map<String, String>>();
	/**
	 * Runs before the reply to the named call, on the server's thread: a test holds a call in flight
	 * with it, or refuses the call by throwing, which answers it with a SOAP fault.
	 */
	public final Map<String, Runnable> before = new ConcurrentHashMap<String, Runnable>();
	/** A key a test marks as expired: calls with it are answered with the renew code (-102). */
	public volatile String expired;
	private final List<Map<String, String>> imports = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> seedRequests = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	/** Pay periods seen by a summary, by client|CID|week start. */
	private final Map<String, Period> periods = new LinkedHashMap<String, Period>();

	/** One pay period's state: 0 pending, 1 submitted, 2 approved. */
	private static class Period {
		String client, cid, supervisor, approvedAt;
		int seq, status;
	}

	/** One reply: its code and message, other header leaves by name, and the list items. */
	private static class Reply {
		final String no, msg;
		final Map<String, String> head = new LinkedHashMap<String, String>();
		final List<String> items = new ArrayList<String>();

		Reply(String no, String msg) {
			this.no = no;
			this.msg = msg;
		}
	}

	/** Starts the server on 127.0.0.1 (port 0 picks a free port) with the given data file. */
	public static TimeClockServer start(int port, Path data) throws IOException {
		return new TimeClockServer(port, data);
	}

	public static void main(String[] args) throws IOException {
		Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/timeclock.data");
		TimeClockServer server = start(Integer.parseInt(args[0]), data);
		System.out.println("Time-clock server stand-in on http://127.0.0.1:" + server.port()
				+ "/<any path>/Remotelogin.asmx with " + data);
	}

	private TimeClockServer(int port, Path file) throws IOException {
		data = read(file);
		for (Map<String, String> e : rows("employees"))
			employees.add(new LinkedHashMap<String, String>(e));
		for (Map<String, String> p : rows("punches")) {
			Map<String, String> punch = new LinkedHashMap<String, String>();
			punch.put("CLIENTID", p.get("CLIENTID"));
			punch.put("CID", p.get("CID"));
			punch.put("CDATATYPE", p.get("CDATATYPE"));
			punch.put("TPDATE", day(p.get("DATE")).atStartOfDay().plusMinutes(minutes(p.get("TIME"))).format(TPDATE));
			punch.put("NPAYCODE", p.get("NPAYCODE"));
			punch.put("CGROUPDATA", p.get("CGROUPDATA"));
			punch.put("CGPS", p.get("CGPS"));
			seedPunches.add(punch);
		}
		for (Map<String, String> r : rows("schedulerequests")) {
			Map<String, String> request = new LinkedHashMap<String, String>();
			request.put("CLIENTID", r.get("CLIENTID"));
			request.put("CID", r.get("CID"));
			request.put("WORKDATE", day(r.get("DATE")).format(MDY) + " 12:00:00 AM");
			request.put("PAYCODE", r.get("PAYCODE"));
			request.put("SCHSTART", String.valueOf(minutes(r.get("START"))));
			request.put("SCHEND", String.valueOf(minutes(r.get("END"))));
			request.put("HOURS", r.get("HOURS"));
			request.put("NSTATUS", r.get("NSTATUS"));
			request.put("MNOTE", r.get("MNOTE"));
			request.put("MCOMMENT", r.get("MCOMMENT"));
			request.put("SCHDATE", day(r.get("DATE")).minusDays(7).atStartOfDay().format(STAMP));
			seedRequests.add(request);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The punches the app uploaded, in arrival order: each PunchRecords' fields plus CLIENTID. */
	public synchronized List<Map<String, String>> punches() {
		return copy(punches);
	}

	/** The ArrEmployee records ImportEmployees received, in arrival order: their fields plus CLIENTID. */
	public synchronized List<Map<String, String>> imports() {
		return copy(imports);
	}

	/** The schedule requests the app uploaded: each ScheduleRequest's fields plus CLIENTID, NSTATUS, SCHDATE, MCOMMENT. */
	public synchronized List<Map<String, String>> scheduleRequests() {
		return copy(requests);
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : list)
			out.add(new LinkedHashMap<String, String>(m));
		return out;
	}

	// ---- HTTP and SOAP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
			if (!"POST".equals(ex.getRequestMethod()) || !path.endsWith("/remotelogin.asmx")) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			int status = 200;
			String body;
			try (InputStream in = ex.getRequestBody()) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
				Element method = child(child(envelope, "Body"), null);
				Element param = child(method, null);
				Runnable hook = before.get(method.getLocalName());
				if (hook != null)
					hook.run();
				body = reply(method.getLocalName(), param == null ? method : param);
			} catch (Exception e) {
				status = 500;
				body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
						+ "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(String.valueOf(e))
						+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(status, bytes.length);
			ex.getResponseBody().write(bytes);
		} finally {
			ex.close();
		}
	}

	/** The first child element of that local name (any case), or the first child element when name is null. */
	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equalsIgnoreCase(n.getLocalName())))
				return (Element) n;
		}
		return null;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equalsIgnoreCase(n.getLocalName()))
				list.add((Element) n);
		}
		return list;
	}

	/** A child's text; null when it is absent or marked i:null / i:nil. */
	private static String val(Element parent, String name) {
		Element e = child(parent, name);
		if (e == null)
			return null;
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			if (("nil".equals(a.getLocalName()) || "null".equals(a.getLocalName())) && "true".equals(a.getNodeValue()))
				return null;
		}
		return e.getTextContent();
	}

	/** Every leaf child of an element, by local name (null for nil leaves). */
	private static Map<String, String> leaves(Element e) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				map.put(n.getLocalName(), val(e, n.getLocalName()));
		}
		return map;
	}

	private synchronized String reply(String method, Element p) {
		String code = CODES.get(method);
		if (code == null)
			throw new IllegalArgumentException("Unknown method " + method);
		Reply r;
		if (method.equals("DeviceAuthentication")) {
			r = authenticate(p);
		} else {
			String[] session = sessions.get(val(p, "AUTHGUID"));
			String client = val(p, "CLIENTID");
			if (session == null || !session[0].equals(client))
				r = new Reply(code + "-101", "The authentication key is not valid for this client.");
			else if (val(p, "AUTHGUID").equals(expired))
				r = new Reply(code + "-102", "The authentication key has expired.");
			else
				r = call(method, code + "-000", client, session[1], p);
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<soap:Body><").append(method).append("Response xmlns=\"").append(NS).append("\"><").append(method).append("Result>");
		List<String> names = List.of(HEADERS.get(method).split(","));
		for (String h : names) {
			String v = r.head.get(h);
			if (v == null)
				v = h.endsWith("ERRORNO") ? r.no : h.endsWith("ERRORMESSAGE") ? r.msg
						: h.endsWith("COUNT") ? String.valueOf(h.equals("MESSAGECOUNT") ? 0 : r.items.size())
						: h.startsWith("BATCH") || h.startsWith("Total") ? "0" : "";
			leaf(sb, h, v);
		}
		for (Map.Entry<String, String> e : r.head.entrySet()) {
			if (!names.contains(e.getKey()))
				leaf(sb, e.getKey(), e.getValue());
		}
		for (String item : r.items)
			sb.append(item);
		sb.append("</").append(method).append("Result></").append(method).append("Response></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private Reply call(String method, String ok, String client, String user, Element p) {
		switch (method) {
		case "DownloadFunctionKeys":
			return functionKeys(ok);
		case "DownloadEmployees":
			return downloadEmployees(ok, client);
		case "DownloadGroups": {
			Reply r = new Reply(ok, "Groups downloaded.");
			for (Map<String, String> g : rows("groups"))
				r.items.add(item("Group", "NGROUP", g.get("NGROUP"), "CDESCRIPT", g.get("CDESCRIPT"), "CGROUP", g.get("CGROUP"), "NMAXGRPHR", 0));
			return r;
		}
		case "DownloadClockSetup": {
			Reply r = new Reply(ok, "SUCCESS");
			r.head.put("COUNT", "1");
			for (Map<String, String> v : rows("clocksetup"))
				r.head.put(v.get("NAME"), v.get("VALUE"));
			r.head.put("CCLIENT", client);
			r.head.put("CUSERNAME", user);
			return r;
		}
		case "DownloadSystemGroups": {
			Reply r = new Reply(ok, "SUCCESS");
			r.head.put("GROUPCAPTIONS", setting("GROUPCAPTIONS"));
			r.head.put("COUNT", String.valueOf(setting("GROUPCAPTIONS").replaceFirst("^[^:]*:", "").split(",").length));
			r.head.put("GROUPLENGTHS", setting("GROUPLENGTHS"));
			r.head.put("GROUPDATATYPES", setting("GROUPDATATYPES"));
			return r;
		}
		case "DownloadPayCodes": {
			Reply r = new Reply(ok, "Pay codes downloaded.");
			for (Map<String, String> c : rows("paycodes"))
				r.items.add(item("PayCode", "NPAYCODE", c.get("NPAYCODE"), "CEXPCODE", c.get("CEXPCODE"), "CDESCRIPT", c.get("CDESCRIPT"), "IVALIDATE", 0));
			return r;
		}
		case "DownloadScheduleTemplates": {
			Reply r = new Reply(ok, "Schedule templates downloaded.");
			int seq = 0;
			for (Map<String, String> t : rows("scheduletemplates")) {
				seq++;
				r.items.add(item("ScheduleTemplate", "IACCESS", t.get("IACCESS"), "EXPRESSION", t.get("EXPRESSION"), "USERSEQ", seq,
						"PAYCODE", t.get("PAYCODE"), "JOBSEQ", t.get("JOBSEQ"), "STARTS", minutes(t.get("STARTS")),
						"ENDS", minutes(t.get("ENDS")), "HOURS", t.get("HOURS"), "ISDISPLAY", 1, "INDEXDISPLAY", seq,
						"NMEALDED", t.get("NMEALDED"), "NMEALSTART", minutes(t.get("NMEALSTART")), "NMEALEND", minutes(t.get("NMEALEND"))));
			}
			return r;
		}
		case "UploadPunches":
			return uploadPunches(ok, client, p);
		case "DownloadTimesheet":
			return downloadTimesheet(ok, client, val(p, "CID"));
		case "DownloadTimesheetSummary":
			return summary(ok, client, val(p, "CID"));
		case "UploadTimesheetSubmission":
		case "UploadTimesheetApproval":
			return setStatus(method.equals("UploadTimesheetApproval"), ok, client, p);
		case "DownloadFKData":
			return fkData(ok, client, val(p, "CID"), val(p, "NCODE"));
		case "UploadScheduleRequests":
			return uploadRequests(ok, client, p);
		case "DownloadScheduleRequests":
			return downloadRequests(ok, client, val(p, "CID"));
		case "ImportEmployees":
			return importEmployees(ok, client, p);
		case "DownloadAccruals": {
			Reply r = new Reply(ok, "Accruals downloaded.");
			for (Map<String, String> a : of("accruals", client, val(p, "CID")))
				r.items.add(item("Accrual", "CID", a.get("CID"), "CCODE", a.get("CCODE"), "NPAYCODE", a.get("NPAYCODE"),
						"CRECTYPE", a.get("CRECTYPE"), "DDATE", day(a.get("DDATE")).format(MDY), "NACC_HRS", a.get("ACCRUED"),
						"NUSED", a.get("USED"), "NADJ_HR", 0, "NEARNED", a.get("ACCRUED"), "NAVAILABLE", a.get("AVAILABLE"),
						"CCOMMENT", a.get("COMMENT")));
			return r;
		}
		default: { // DownloadSchedules
			Reply r = new Reply(ok, "Schedules downloaded.");
			String cid = val(p, "CID");
			for (Map<String, String> s : of("schedules", client, cid == null || cid.isEmpty() ? null : cid)) {
				List<Object> kv = new ArrayList<Object>(List.of("CID", s.get("CID"), "DWORKDATE", day(s.get("DATE")).format(MDY),
						"PAYCODE", s.get("PAYCODE"), "SCHDATE", "", "SCHBY", 0, "SCHSTART", minutes(s.get("START")),
						"SCHEND", minutes(s.get("END")), "HOURS", s.get("HOURS"), "NMEALDED", s.get("MEAL"), "NSHIFTNUM", 0, "DSHIFTVER", ""));
				for (int n = 1; n <= 8; n++)
					kv.addAll(List.of("GROUP" + n, 0));
				kv.addAll(List.of("LSCHEDULE", 1, "NSTATUS", 1, "MNOTE", "", "MCOMMENT", "", "NMEALSTART", 0, "NMEALEND", 0));
				r.items.add(item("Schedule", kv.toArray()));
			}
			return r;
		}
		}
	}

	// ---- methods ----

	private Reply authenticate(Element p) {
		String client = val(p, "ClientID"), user = val(p, "UserName"), password = val(p, "Password"), key = val(p, "ValidationKey");
		Reply r;
		if (key != null && !key.trim().isEmpty()) {
			r = new Reply("002-003", "Validation keys are not accepted: this server holds none.");
		} else if (of("users", client, null).stream().noneMatch(u -> u.get("USERNAME").equals(user) && u.get("PASSWORD").equals(password))) {
			r = new Reply("002-001", "Invalid client ID, user name or password.");
		} else {
			String guid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
			sessions.put(guid, new String[] { client, user });
			r = new Reply("002-000", "SUCCESS");
			r.head.put("AUTHGUID", guid);
			r.head.put("AUTHEXPIRYDATE", LocalDateTime.now().plusYears(1).format(STAMP));
		}
		return r;
	}

	private Reply functionKeys(String ok) {
		Reply r = new Reply(ok, "SUCCESS");
		for (Map<String, String> k : rows("functionkeys")) {
			Map<String, String> prompts = new HashMap<String, String>();
			for (String prompt : k.get("GROUPPROMPTS").split(";")) {
				if (prompt.contains("="))
					prompts.put(prompt.substring(0, prompt.indexOf('=')).trim(), prompt.substring(prompt.indexOf('=') + 1).trim());
			}
			List<Object> kv = new ArrayList<Object>(List.of("LAPPLY", 1, "CCLOCKTYPE", "", "CKEYNAME", k.get("CKEYNAME"),
					"NCODE", k.get("NCODE"), "CDESCRIPT", k.get("CDESCRIPT"), "CINDICATOR", ""));
			for (int n = 1; n <= 8; n++)
				kv.addAll(List.of("LGROUP" + n, prompts.containsKey("" + n) ? 1 : 0));
			for (int n = 1; n <= 8; n++)
				kv.addAll(List.of("CGRPMSG" + n, prompts.getOrDefault("" + n, "")));
			kv.addAll(List.of("NPAYCODE", k.get("NPAYCODE"), "TLSTCHGDAY", "", "CLSTCHGUSR", ""));
			for (int n = 1; n <= 8; n++)
				kv.addAll(List.of("CGRPCODE" + n, ""));
			kv.addAll(List.of("NPOSTDEST", 0, "CFKEYCHAR", "", "LQTYGOOD", 0, "LQTYSCRAPE", 0, "CQTYGDMSG", "", "CQTYSCMSG", "",
					"LVALIDATE", 0, "NQTYORDER", 0, "ITEMPLID", 0, "LREASONCODE", 0, "CREASONCODEMSG", "", "MFKINFO", ""));
			r.items.add(item("FuncKey", kv.toArray()));
		}
		return r;
	}

	private Reply downloadEmployees(String ok, String client) {
		List<Map<String, String>> list = of(employees, client, null);
		Reply r = new Reply(ok, list.size() + " employees downloaded.");
		for (Map<String, String> e : list) {
			r.items.add(item("Employee", "CID", e.get("CID"), "CLASTNAME", e.get("LASTNAME"), "CFIRSTNAME", e.get("FIRSTNAME"),
					"CMONITOR", "", "CTEMPLATE", "", "CRESOLUTN", "", "CTHRESHOLD", "", "THOSTDATE", "", "NCARDNUM", 0,
					"CGROUPDATA", homeGroups(e), "NENROLLFG", 0, "MTEMPLATE", "", "NTEMPLEN", 0, "NAUTHLVL", e.get("IACCESS"),
					"CSECULVL", "", "NENROLLFG2", 0, "MTEMPLATE2", "", "NTEMPLEN2", 0, "CSECULVL2", "", "CACCESSZONE", "",
					"IACCESS", e.get("IACCESS"), "CEMPID", e.get("CEMPID"), "ICURENTATTESTTSSEQ", 0,
					"CPASSWORD", encrypt(e.get("PASSWORD"))));
		}
		return r;
	}

	private Reply importEmployees(String ok, String client, Element p) {
		int count = 0;
		for (Element a : children(p, "ArrEmployee")) {
			Map<String, String> received = leaves(a);
			received.put("CLIENTID", client);
			imports.add(received);
			String id = nz(val(a, "EmployeeID")).trim();
			if (id.isEmpty())
				continue;
			StringBuilder groups = new StringBuilder();
			for (int n = 1; n <= 8; n++) {
				String g = val(a, "Group" + n);
				groups.append(n > 1 ? "," : "").append(g == null ? "" : g.trim());
			}
			Map<String, String> e = new LinkedHashMap<String, String>();
			e.put("CLIENTID", client);
			e.put("CID", id);
			e.put("CEMPID", id);
			e.put("FIRSTNAME", nz(val(a, "FirstName")));
			e.put("LASTNAME", nz(val(a, "LastName")));
			e.put("PASSWORD", "");
			e.put("IACCESS", "1");
			e.put("CGROUPDATA", groups.toString());
			e.put("RATE", "0");
			employees.removeIf(old -> client.equals(old.get("CLIENTID")) && id.equals(old.get("CID")));
			employees.add(e);
			count++;
		}
		return new Reply(ok, count + " employee(s) imported.");
	}

	private Reply uploadPunches(String ok, String client, Element p) {
		Reply r = new Reply(ok, "Punch accepted.");
		r.head.put("CUPDATELST", LocalDateTime.now().format(STAMP));
		for (Element e : children(p, "PunchRecords")) {
			Map<String, String> punch = leaves(e);
			punch.put("CDATATYPE", nz(punch.get("CDATATYPE")).trim());
			punch.put("CLIENTID", client);
			punches.add(punch);
			int groups = 0;
			for (String g : nz(punch.get("CGROUPDATA")).split(","))
				groups += g.trim().isEmpty() ? 0 : 1;
			r.items.add(item("PunchRecordsRet", "ERRORNO", ok, "ERRORMESSAGE", "Punch accepted.", "CID", punch.get("CID"), "GROUPCOUNT", groups));
		}
		return r;
	}

	/** One timesheet entry: an In/Out pair of one day, with its hours and pay. */
	private static class Entry {
		LocalDate day;
		Map<String, String> in, out;
		double reg, ot, pay;
	}

	/**
	 * Pairs the employee's punches (data file and uploaded) per day in time order: I and " I" open
	 * a pair, O and " O" close it, SG closes an open pair or else opens one, GT closes any open pair
	 * and opens a new one. An In with a pair still open leaves that pair without an Out.
	 */
	private List<Entry> entries(String client, String cid) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (List<Map<String, String>> source : List.of(seedPunches, punches)) {
			for (Map<String, String> p : of(source, client, cid)) {
				if (time(p) != null)
					list.add(p);
			}
		}
		list.sort(Comparator.comparing(TimeClockServer::time));
		Map<String, String> employee = of(employees, client, cid).stream().findFirst().orElse(null);
		double rate = employee == null ? 0 : num(employee.get("RATE"));
		List<Entry> entries = new ArrayList<Entry>();
		Entry open = null;
		LocalDate current = null;
		double dayHours = 0;
		for (Map<String, String> p : list) {
			LocalDate day = time(p).toLocalDate();
			if (!day.equals(current)) {
				current = day;
				dayHours = 0;
				open = null;
			}
			String type = nz(p.get("CDATATYPE")).trim();
			boolean closes = open != null && !type.equals("I");
			boolean opens = type.equals("I") || type.equals("GT") || (!type.equals("O") && open == null);
			if (closes) {
				double hours = Duration.between(time(open.in), time(p)).toMinutes() / 60.0;
				open.out = p;
				open.reg = Math.min(hours, Math.max(0, DAY_HOURS - dayHours));
				open.ot = hours - open.reg;
				open.pay = open.reg * rate + open.ot * rate * 1.5;
				dayHours += hours;
			}
			open = null;
			if (opens || !closes) {
				Entry e = new Entry();
				e.day = day;
				if (opens) {
					e.in = p;
					open = e;
				} else {
					e.out = p;
				}
				entries.add(e);
			}
		}
		return entries;
	}

	private Reply downloadTimesheet(String ok, String client, String cid) {
		Reply r = new Reply(ok, "SUCCESS");
		Map<String, String> employee = of(employees, client, cid).stream().findFirst().orElse(null);
		String[] home = homeGroups(employee).split(",", -1);
		double reg = 0, ot = 0;
		for (Entry e : entries(client, cid)) {
			Map<String, String> src = e.in != null ? e.in : e.out;
			int payCode = (int) num(src.get("NPAYCODE"));
			String exp = String.valueOf(payCode);
			for (Map<String, String> c : rows("paycodes")) {
				if ((int) num(c.get("NPAYCODE")) == payCode)
					exp = c.get("CEXPCODE");
			}
			String[] groups = nz(src.get("CGROUPDATA")).split(",", -1);
			List<Object> kv = new ArrayList<Object>(List.of("DWORKDATE", e.day.format(MDY), "NPAYCODE", payCode, "CPCODE_EXP", exp,
					"TIN", e.in == null ? NO_TIME : time(e.in).format(STAMP), "TOUT", e.out == null ? NO_TIME : time(e.out).format(STAMP),
					"NREGHR", dec(e.reg), "OT", dec(e.ot), "LUOT", 0));
			for (int n = 0; n < 8; n++) {
				String g = n < groups.length ? groups[n].trim() : "";
				kv.addAll(List.of("CGROUP" + (n + 1), g.isEmpty() && n < home.length ? home[n].trim() : g));
			}
			kv.addAll(List.of("YPAYAMT", dec(e.pay), "CINGPS", e.in == null ? "" : nz(e.in.get("CGPS")),
					"COUTGPS", e.out == null ? "" : nz(e.out.get("CGPS"))));
			r.items.add(item("TimeSheet", kv.toArray()));
			reg += e.reg;
			ot += e.ot;
		}
		r.head.put("TotalRegHours", dec(reg));
		r.head.put("TotalOTHours", dec(ot));
		return r;
	}

	/** Pay periods are weeks, Monday to Sunday, that hold at least one timesheet entry of the employee. */
	private Reply summary(String ok, String client, String cid) {
		Map<LocalDate, double[]> weeks = new TreeMap<LocalDate, double[]>();
		for (Entry e : entries(client, cid)) {
			double[] w = weeks.computeIfAbsent(e.day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), d -> new double[3]);
			w[0] += e.reg;
			w[1] += e.ot;
			w[2] += e.pay;
		}
		Reply r = new Reply(ok, "SUCCESS");
		for (Map.Entry<LocalDate, double[]> w : weeks.entrySet()) {
			LocalDate start = w.getKey();
			Period period = periods.computeIfAbsent(client + "|" + cid + "|" + start, k -> new Period());
			if (period.seq == 0) {
				period.seq = periods.size();
				period.client = client;
				period.cid = cid;
			}
			double scheduled = 0;
			for (Map<String, String> s : of("schedules", client, cid)) {
				LocalDate d = day(s.get("DATE"));
				if (!d.isBefore(start) && !d.isAfter(start.plusDays(6)))
					scheduled += num(s.get("HOURS"));
			}
			String message = period.status == 2 ? "Approved by " + period.supervisor + " on " + period.approvedAt
					: period.status == 1 ? "Submitted" : "Pending";
			r.items.add(item("TSSummary", "CID", cid, "ITIMESHEETSEQ", period.seq, "DSTARTDATE", start + "T00:00:00",
					"DENDDATE", start.plusDays(6) + "T00:00:00", "NSCHHR", dec(scheduled), "NREGHR", dec(w.getValue()[0]),
					"NOT1", dec(w.getValue()[1]), "NOT2", 0, "NOT3", 0, "NOT4", 0, "NOT5", 0, "NPAYAMT", dec(w.getValue()[2]),
					"NQTYGD", 0, "NQTYSCRP", 0, "NSTATUS", period.status, "CDISPLAYMESSAGE", message));
		}
		return r;
	}

	/** Marks the listed periods submitted (status 1) or approved (status 2, with the supervisor). */
	private Reply setStatus(boolean approve, String ok, String client, Element p) {
		int missing = 0;
		List<String> items = new ArrayList<String>();
		for (Element e : children(p, approve ? "TSApprovals" : "TSSubmission")) {
			int seq = (int) num(val(e, "ITIMESHEETSEQ"));
			Period period = periods.values().stream().filter(x -> x.seq == seq && x.client.equals(client)
					&& (approve || x.cid.equals(val(e, "CID")))).findFirst().orElse(null);
			if (period != null && approve) {
				period.status = 2;
				period.supervisor = val(p, "CSUPERVISORID");
				period.approvedAt = val(e, "TAPPROVALTIME");
			} else if (period != null && period.status < 2) {
				period.status = 1;
			}
			missing += period == null ? 1 : 0;
			String no = period == null ? ok.replace("-000", "-001") : ok;
			items.add(item(approve ? "TSApprovalRets" : "TSSubmissionRets", "ERRORNO", no,
					"ERRORMESSAGE", period == null ? "No such timesheet." : approve ? "Approved." : "Submitted.", "ITIMESHEETSEQ", seq));
		}
		Reply r = missing > 0 ? new Reply(ok.replace("-000", "-001"), missing + " timesheet(s) not found.")
				: new Reply(ok, approve ? "Timesheets approved." : "Timesheet submitted.");
		r.items.addAll(items);
		return r;
	}

	private Reply fkData(String ok, String client, String cid, String code) {
		String[] captions;
		List<String[]> cells = new ArrayList<String[]>();
		String title;
		if ("63".equals(code)) {
			title = "Accruals";
			captions = new String[] { "Code", "Accrued", "Type", "Used", "Available", "Date", "Comment" };
			for (Map<String, String> a : of("accruals", client, cid))
				cells.add(new String[] { a.get("CCODE"), dec(num(a.get("ACCRUED"))), a.get("CRECTYPE"), dec(num(a.get("USED"))),
						dec(num(a.get("AVAILABLE"))), day(a.get("DDATE")).format(MDY), a.get("COMMENT") });
		} else if ("65".equals(code)) {
			title = "Schedule";
			captions = new String[] { "Date", "Day", "Start", "End", "Hours", "Meal", "Pay Code", "Type" };
			List<Map<String, String>> schedules = of("schedules", client, cid);
			schedules.sort(Comparator.comparing(s -> day(s.get("DATE"))));
			for (Map<String, String> s : schedules) {
				LocalDate d = day(s.get("DATE"));
				String payCode = s.get("PAYCODE");
				for (Map<String, String> c : rows("paycodes")) {
					if (c.get("NPAYCODE").equals(payCode))
						payCode = c.get("CDESCRIPT");
				}
				cells.add(new String[] { d.format(MDY), d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US),
						clock(minutes(s.get("START"))), clock(minutes(s.get("END"))), dec(num(s.get("HOURS"))),
						s.get("MEAL") + " mins", payCode, s.get("TYPE") });
			}
		} else {
			title = "";
			captions = null;
		}
		Reply r = new Reply(ok, "SUCCESS");
		r.head.put("TITLE", title);
		if (captions != null && !cells.isEmpty()) {
			StringBuilder grid = new StringBuilder("<GRID>");
			leaf(grid, "GRIDCAPTION", title);
			leaf(grid, "COLUMNCOUNT", String.valueOf(captions.length));
			leaf(grid, "ROWCOUNT", String.valueOf(cells.size()));
			grid.append("<COLUMNCAPTIONS>");
			for (String c : captions)
				leaf(grid, "CAPTION", c);
			grid.append("<DUMMY>0</DUMMY></COLUMNCAPTIONS>");
			for (String[] row : cells) {
				grid.append("<ROW>");
				for (String c : row)
					leaf(grid, "CELL", c);
				grid.append("<DUMMY>0</DUMMY></ROW>");
			}
			r.items.add(grid.append("</GRID>").toString());
		}
		return r;
	}

	private Reply uploadRequests(String ok, String client, Element p) {
		Reply r = new Reply(ok, "Request saved.");
		for (Element e : children(p, "ScheduleRequest")) {
			Map<String, String> request = leaves(e);
			request.put("CLIENTID", client);
			request.put("NSTATUS", "0");
			request.put("SCHDATE", LocalDateTime.now().format(STAMP));
			request.put("MCOMMENT", "");
			requests.add(request);
			r.items.add(item("ScheduleRequestResult", "ERRORNO", ok, "ERRORMESSAGE", "Request saved for " + request.get("WORKDATE") + "."));
		}
		return r;
	}

	private Reply downloadRequests(String ok, String client, String cid) {
		Reply r = new Reply(ok, "SUCCESS");
		for (List<Map<String, String>> source : List.of(seedRequests, requests)) {
			for (Map<String, String> q : of(source, client, cid)) {
				List<Object> kv = new ArrayList<Object>(List.of("CID", q.get("CID"), "WORKDATE", nz(q.get("WORKDATE")),
						"PAYCODE", (int) num(q.get("PAYCODE")), "SCHDATE", q.get("SCHDATE"), "SCHBY", 0,
						"SCHSTART", (int) num(q.get("SCHSTART")), "SCHEND", (int) num(q.get("SCHEND")), "HOURS", dec(num(q.get("HOURS"))),
						"NMEALDED", (int) num(q.get("NMEALDED")), "NSHIFTNUM", 0, "DSHIFTVER", ""));
				for (int n = 1; n <= 8; n++)
					kv.addAll(List.of("GROUP" + n, nz(q.get("GROUP" + n))));
				kv.addAll(List.of("LSCHEDULE", 0, "NSTATUS", (int) num(q.get("NSTATUS")), "MNOTE", nz(q.get("MNOTE")),
						"MCOMMENT", nz(q.get("MCOMMENT")), "NMEALSTART", (int) num(q.get("NMEALSTART")), "NMEALEND", (int) num(q.get("NMEALEND"))));
				r.items.add(item("ScheduleRequest", kv.toArray()));
			}
		}
		return r;
	}

	// ---- data ----

	/** Sections of the data file: name -> rows, each row column name -> value. */
	private static Map<String, List<Map<String, String>>> read(Path file) throws IOException {
		Map<String, List<Map<String, String>>> out = new HashMap<String, List<Map<String, String>>>();
		List<Map<String, String>> rows = null;
		String[] columns = null;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			String t = line.strip();
			if (t.isEmpty() || t.startsWith("#"))
				continue;
			if (t.startsWith("[")) {
				rows = new ArrayList<Map<String, String>>();
				out.put(t.substring(1, t.indexOf(']')), rows);
				columns = null;
				continue;
			}
			String[] values = t.split("\\|", -1);
			if (columns == null) {
				columns = values;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < columns.length; i++)
				row.put(columns[i].strip(), i < values.length ? values[i].strip() : "");
			rows.add(row);
		}
		return out;
	}

	private List<Map<String, String>> rows(String section) {
		return data.getOrDefault(section, List.of());
	}

	private List<Map<String, String>> of(String section, String client, String cid) {
		return of(rows(section), client, cid);
	}

	/** The rows of that client, and of that employee unless cid is null. */
	private static List<Map<String, String>> of(List<Map<String, String>> rows, String client, String cid) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			if (row.get("CLIENTID").equals(client) && (cid == null || cid.equals(row.get("CID"))))
				out.add(row);
		}
		return out;
	}

	private String setting(String name) {
		for (Map<String, String> row : rows("systemgroups")) {
			if (row.get("NAME").equals(name))
				return row.get("VALUE");
		}
		return "";
	}

	/** The employee's own group data, or DEFAULTGROUPDATA when it has none. */
	private String homeGroups(Map<String, String> employee) {
		String groups = employee == null ? "" : nz(employee.get("CGROUPDATA"));
		return groups.replace(",", "").trim().isEmpty() ? setting("DEFAULTGROUPDATA") : groups;
	}

	/** A data-file date: yyyy-MM-dd, or today, today-N, today+N. */
	private LocalDate day(String text) {
		return text.startsWith("today") ? today.plusDays(text.length() > 5 ? Integer.parseInt(text.substring(5)) : 0) : LocalDate.parse(text);
	}

	/** HH:mm as minutes after midnight. */
	private static int minutes(String text) {
		String[] hm = text.split(":");
		return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
	}

	/** Minutes after midnight as the grid shows them, e.g. "08:00AM"; 0 is "00:00AM". */
	private static String clock(int minutes) {
		int h = minutes / 60 % 12;
		return minutes == 0 ? "00:00AM" : String.format(Locale.US, "%02d:%02d%s", h == 0 ? 12 : h, minutes % 60, minutes < 720 ? "AM" : "PM");
	}

	private static LocalDateTime time(Map<String, String> punch) {
		try {
			return LocalDateTime.parse(nz(punch.get("TPDATE")).trim(), TPDATE);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Lenient number: "5", "5.0"; empty or missing is 0. */
	private static double num(String text) {
		try {
			return Double.parseDouble(nz(text).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String dec(double value) {
		return BigDecimal.valueOf(Math.round(value * 100) / 100.0).stripTrailingZeros().toPlainString();
	}

	private static String nz(String text) {
		return text == null ? "" : text;
	}

	/** The password as security/Decrypt reads it: DES/CBC, GPAlgorithm's key and IV, Base64; "" stays empty. */
	private static String encrypt(String password) {
		if (password == null || password.isEmpty())
			return "";
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			byte[] iv = { (byte) 0xE1, 0x7B, 0x2E, (byte) 0xB3, (byte) 0xEC, (byte) 0xC0, 0x43, 0x03 };
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[8], "DES"), new IvParameterSpec(iv));
			return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- XML ----

	private static String item(String name, Object... kv) {
		StringBuilder sb = new StringBuilder("<").append(name).append('>');
		for (int i = 0; i < kv.length; i += 2)
			leaf(sb, (String) kv[i], kv[i + 1] == null ? "" : kv[i + 1].toString());
		return sb.append("</").append(name).append('>').toString();
	}

	/** An empty value is an empty element, which the app reads as "anyType{}". */
	private static void leaf(StringBuilder sb, String name, String value) {
		if (value == null || value.isEmpty())
			sb.append('<').append(name).append("/>");
		else
			sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
