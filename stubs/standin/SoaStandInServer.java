package standin;

import com.melsaro.vo.auth.AuthUserVO;
import com.melsaro.vo.auth.BrandVO;
import com.melsaro.vo.auth.CompanyVO;
import com.melsaro.vo.auth.PermissionVO;
import com.melsaro.vo.auth.RoleVO;
import com.melsaro.vo.auth.RuleVO;
import com.melsaro.vo.auth.SystemVO;
import com.melsaro.vo.base.BaseVO;
import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.content.ContentTypeVO;
import com.melsaro.vo.content.ContentVO;
import com.melsaro.vo.content.DirectoryVO;
import com.melsaro.vo.content.SearchVO;
import com.melsaro.vo.phone.AreacodeVO;
import com.melsaro.vo.phone.CarrierVO;
import com.melsaro.vo.phone.CountryVO;
import com.melsaro.vo.phone.DeviceVO;
import com.melsaro.vo.phone.LayoutGroupVO;
import com.melsaro.vo.phone.VendorVO;
import com.melsaro.vo.user.UserVO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the SOA servers (soaAuth, soaContent, soaPhone, soaUser and analytics), which cannot
 * be had here. One HTTP server on this machine answers the calls of the clients in com.melsaro.soa
 * with plain XStream XML of the project's value objects (class and field names, no aliases), or
 * with "<null/>" where there is nothing, computing each answer from the request and from the data
 * loaded at start from a plain data file (stubs/soa-data.txt: one record a line,
 * "entity|field=value|..."). The analytics hits are recorded and printed.
 */
public class SoaStandInServer {

	private static final String NULL = "<null/>";

	private final HttpServer server;
	private final Map<String, List<Map<String, String>>> data = new HashMap<String, List<Map<String, String>>>();
	private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final XStream xstream = new XStream();
	private final Random random = new Random();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		start(port, args.length > 1 ? args[1] : "stubs/soa-data.txt");
		System.out.println("SOA stand-in em http://127.0.0.1:" + port);
	}

	public static SoaStandInServer start(int port, String dataFile) throws IOException {
		return new SoaStandInServer(port, dataFile);
	}

	private SoaStandInServer(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\|");
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
			}
			records(parts[0].trim()).add(record);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The analytics hits received so far: their parameters, with "path" and the msisdn and user-agent headers. */
	public List<Map<String, String>> getHits() {
		return hits;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
			String path = exchange.getRequestURI().getPath();
			String action = q.containsKey("ACAO") ? q.get("ACAO") : "list";
			Object answer;
			switch (path) {
			case "/service/auth": answer = authUser(q); break;
			case "/service/username": answer = text(value("authuser", q.get("cod"), "login")); break;
			case "/service/companylist": answer = companies(q); break;
			case "/service/brandlist": answer = brands(q); break;
			case "/service/contenttype": answer = action.equals("load") ? contentType(record("contenttype", q.get("cod"))) : contentTypes(); break;
			case "/service/directory": answer = directory(action, q); break;
			case "/service/content": answer = content(action, q, exchange); break;
			case "/service/search": answer = search(action, q); break;
			case "/service/carrier": answer = action.equals("getNameCarrier") ? text(value("carrier", q.get("cod"), "name")) : listVO(carriers()); break;
			case "/service/device": answer = action.equals("profile") ? device(record("device", q.get("cod"))) : listVO(devices()); break;
			case "/service/vendor": answer = listVO(all("vendor", VendorVO.class)); break;
			case "/service/layoutgroup": answer = listVO(all("layoutgroup", LayoutGroupVO.class)); break;
			case "/service/areacode": answer = listVO(areaCodes()); break;
			case "/service/user": answer = user(exchange.getRequestHeaders().getFirst("msisdn")); break;
			case "/pub/pixel":
			case "/pub/click": answer = hit(path, q, exchange); break;
			default: answer = null; exchange.sendResponseHeaders(404, -1);
			}
			if (answer instanceof Text)
				send(exchange, "text/plain", ((Text) answer).value == null ? new byte[0] : ((Text) answer).value.getBytes(StandardCharsets.UTF_8));
			else if (answer instanceof byte[])
				send(exchange, "image/gif", (byte[]) answer);
			else if (exchange.getResponseCode() < 0)
				send(exchange, "text/xml; charset=UTF-8", (answer == null ? NULL : xstream.toXML(answer)).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	// ---- soaAuth

	private AuthUserVO authUser(Map<String, String> q) {
		for (Map<String, String> r : records("authuser")) {
			if (!r.get("login").equals(q.get("login")) || !DigestUtils.md5Hex(r.get("password")).equals(q.get("password")))
				continue;
			AuthUserVO user = fill(new AuthUserVO(), r);
			user.setListPermission(new ArrayList<PermissionVO>());
			long cod = 1;
			for (String permission : r.get("permissions").split(",")) {
				String[] systemAndRole = permission.split(":");
				if (q.get("system") != null && !systemAndRole[0].equalsIgnoreCase(q.get("system")))
					continue;
				SystemVO system = new SystemVO(cod);
				system.setName(systemAndRole[0]);
				RoleVO role = new RoleVO(cod);
				role.setName(systemAndRole[1]);
				RuleVO rule = new RuleVO(cod);
				rule.setSystem(system);
				rule.setRole(role);
				PermissionVO permissionVO = new PermissionVO(cod++);
				permissionVO.setRule(rule);
				user.getListPermission().add(permissionVO);
			}
			return user;
		}
		return null;
	}

	private ListVO<CompanyVO> companies(Map<String, String> q) {
		List<CompanyVO> result = new ArrayList<CompanyVO>();
		for (Map<String, String> r : records("company"))
			if (matches(r, "cod", q.get("companyCod")))
				result.add(fill(new CompanyVO(null), r));
		return listVO(result);
	}

	private ListVO<BrandVO> brands(Map<String, String> q) {
		List<BrandVO> result = new ArrayList<BrandVO>();
		for (Map<String, String> r : records("brand"))
			if (matches(r, "cod", q.get("brandCod")) && matches(r, "companyCod", q.get("companyCod")))
				result.add(fill(new BrandVO(), r));
		return listVO(result);
	}

	// ---- soaContent

	private ContentTypeVO contentType(Map<String, String> r) {
		return r == null ? null : fill(new ContentTypeVO(), r);
	}

	private ArrayList<ContentTypeVO> contentTypes() {
		return new ArrayList<ContentTypeVO>(all("contenttype", ContentTypeVO.class));
	}

	private Object directory(String action, Map<String, String> q) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		switch (action) {
		case "load":
			Map<String, String> r = record("directory", q.get("cod"));
			return r == null ? null : fill(new DirectoryVO(), r);
		case "getAllDescendantDirectoryList":
			int max = Integer.parseInt(q.get("max"));
			List<String> mothers = new ArrayList<String>(Collections.singletonList(q.get("cod")));
			for (int i = 0; i < mothers.size() && rows.size() < max; i++)
				for (Map<String, String> child : records("directory"))
					if (mothers.get(i).equals(child.get("directoryMotherCod")) && rows.size() < max) {
						rows.add(child);
						mothers.add(child.get("cod"));
					}
			break;
		case "findByBrand":
			for (Map<String, String> d : records("directory"))
				if (matches(d, "brandCod", q.get("brandCod")) && matches(d, "contentTypeCod", q.get("contentTypeCod")))
					rows.add(d);
			break;
		case "getChildDirectoryList":
			for (Map<String, String> d : records("directory"))
				if (String.valueOf(q.get("directoryCod")).equals(String.valueOf(blankToNull(d.get("directoryMotherCod"))))
						&& matches(d, "brandCod", q.get("brandCod")))
					rows.add(d);
			break;
		default:
			return null;
		}
		List<DirectoryVO> result = new ArrayList<DirectoryVO>();
		for (Map<String, String> d : rows)
			result.add(fill(new DirectoryVO(), d));
		return listVO(result);
	}

	private Object content(String action, Map<String, String> q, HttpExchange exchange) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		switch (action) {
		case "load":
			return contentVO(record("content", q.get("cod")));
		case "update":
			Map<String, String> form = multipart(exchange);
			Map<String, String> kept = record("content", form.get("cod"));
			for (String field : fieldNames(ContentVO.class))
				if (!field.equals("cod"))
					kept.put(field, form.containsKey(field) ? form.get(field) : "");
			return text("ok");
		case "otherContentOfDirectory":
			Map<String, String> content = record("content", q.get("cod"));
			for (Map<String, String> c : records("content"))
				if (content != null && c != content && c.get("directoryCod").equals(content.get("directoryCod")))
					rows.add(c);
			break;
		case "getContentListByDirectory":
		case "getContentListNoPrimeByDirectory":
		case "getContentListByDirectoryAndAreaCodeAndDate":
			for (Map<String, String> c : records("content"))
				if (matches(c, "directoryCod", q.get("directoryCod")) && matches(c, "areaCodeCod", q.get("areaCodeCod"))
						&& (q.get("date") == null || c.get("date").startsWith(q.get("date")))
						&& !(action.equals("getContentListNoPrimeByDirectory") && "true".equals(c.get("prime"))))
					rows.add(c);
			break;
		case "getContentListByDirectoryAndKeyword":
			rows = found(q.get("keyword"), q);
			break;
		case "loadrandom":
			q.put("contentTypeCod", q.get("cod"));
			rows = found("", q);
			return rows.isEmpty() ? null : contentVO(rows.get(random.nextInt(rows.size())));
		case "countcontent":
			long count = 0;
			for (Map<String, String> c : records("content"))
				if (c.get("directoryCod").equals(q.get("cod")))
					count++;
			return Long.valueOf(count);
		default:
			return null;
		}
		return listVO(page(rows, q));
	}

	private Object search(String action, Map<String, String> q) {
		List<Map<String, String>> rows = found(q.get("search"), q);
		if (rows.isEmpty())
			return null;
		if (action.equals("search"))
			return page(rows, q);
		Map<String, SearchVO> byType = new LinkedHashMap<String, SearchVO>();
		for (Map<String, String> c : rows) {
			SearchVO vo = byType.get(c.get("contentTypeCod"));
			if (vo == null) {
				vo = new SearchVO();
				vo.setContentTypeCod(Long.valueOf(c.get("contentTypeCod")));
				vo.setContentTypeName(value("contenttype", c.get("contentTypeCod"), "name"));
				vo.setCount(0);
				byType.put(c.get("contentTypeCod"), vo);
			}
			vo.setCount(vo.getCount() + 1);
		}
		return new ArrayList<SearchVO>(byType.values());
	}

	/** Contents whose keywords hold the keyword (ignoring case), of the brand, type and directory asked. */
	private List<Map<String, String>> found(String keyword, Map<String, String> q) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : records("content"))
			if (c.get("keywords").toLowerCase().contains(String.valueOf(keyword).toLowerCase()) && matches(c, "brandCod", q.get("brandCod"))
					&& matches(c, "contentTypeCod", q.get("contentTypeCod")) && matches(c, "directoryCod", q.get("directoryCod")))
				rows.add(c);
		return rows;
	}

	/** Orders (newest first for ORDER_FIELD_DATE_DESC, else by cod) and takes page initialPage of maxResults rows. */
	private ArrayList<ContentVO> page(List<Map<String, String>> rows, Map<String, String> q) {
		if (String.valueOf(ContentVO.ORDER_FIELD_DATE_DESC).equals(q.get("orderField")))
			Collections.sort(rows, Comparator.comparing((Map<String, String> c) -> c.get("date")).reversed());
		else
			Collections.sort(rows, Comparator.comparing((Map<String, String> c) -> Long.valueOf(c.get("cod"))));
		int max = q.get("maxResults") == null ? Integer.MAX_VALUE : Integer.parseInt(q.get("maxResults"));
		long from = (q.get("initialPage") == null ? 0L : Long.parseLong(q.get("initialPage")) * max)
				+ (q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset")));
		ArrayList<ContentVO> result = new ArrayList<ContentVO>();
		for (long i = from; i < rows.size() && result.size() < max; i++)
			result.add(contentVO(rows.get((int) i)));
		return result;
	}

	private ContentVO contentVO(Map<String, String> r) {
		return r == null ? null : fill(new ContentVO(), r);
	}

	// ---- soaPhone and soaUser

	private List<CarrierVO> carriers() {
		List<CarrierVO> result = new ArrayList<CarrierVO>();
		for (Map<String, String> r : records("carrier")) {
			CarrierVO carrier = fill(new CarrierVO(), r);
			ArrayList<String> ranges = new ArrayList<String>();
			Collections.addAll(ranges, r.get("ipRanges").split(";"));
			carrier.setIpRanges(ranges);
			result.add(carrier);
		}
		return result;
	}

	private List<DeviceVO> devices() {
		List<DeviceVO> result = new ArrayList<DeviceVO>();
		for (Map<String, String> r : records("device"))
			result.add(device(r));
		return result;
	}

	private DeviceVO device(Map<String, String> r) {
		if (r == null)
			return null;
		DeviceVO device = fill(new DeviceVO(), r);
		device.setVendor(fill(new VendorVO(), record("vendor", r.get("vendorCod"))));
		device.setLayoutGroup(fill(new LayoutGroupVO(), record("layoutgroup", r.get("layoutGroupCod"))));
		return device;
	}

	private List<AreacodeVO> areaCodes() {
		List<AreacodeVO> result = new ArrayList<AreacodeVO>();
		for (Map<String, String> r : records("areacode")) {
			AreacodeVO areacode = fill(new AreacodeVO(), r);
			areacode.setCountry(fill(new CountryVO(), record("country", r.get("countryCod"))));
			result.add(areacode);
		}
		return result;
	}

	private UserVO user(String msisdn) {
		for (Map<String, String> r : records("user"))
			if (r.get("msisdn").equals(msisdn))
				return fill(new UserVO(), r);
		return null;
	}

	// ---- analytics

	private Object hit(String path, Map<String, String> q, HttpExchange exchange) throws IOException {
		Map<String, String> hit = new LinkedHashMap<String, String>(q);
		hit.put("path", path);
		hit.put("msisdn", exchange.getRequestHeaders().getFirst("msisdn"));
		hit.put("user-agent", exchange.getRequestHeaders().getFirst("user-agent"));
		hits.add(hit);
		System.out.println("analytics " + hit);
		if (path.equals("/pub/click")) {
			exchange.getResponseHeaders().set("Location", hit.get("red"));
			exchange.sendResponseHeaders(302, -1);
			return null;
		}
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif", gif);
		return gif.toByteArray();
	}

	// ---- data and HTTP plumbing

	private List<Map<String, String>> records(String entity) {
		List<Map<String, String>> list = data.get(entity);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			data.put(entity, list);
		}
		return list;
	}

	private Map<String, String> record(String entity, String cod) {
		for (Map<String, String> r : records(entity))
			if (r.get("cod").equals(cod))
				return r;
		return null;
	}

	private String value(String entity, String cod, String field) {
		Map<String, String> r = record(entity, cod);
		return r == null ? null : r.get(field);
	}

	private <T extends BaseVO> List<T> all(String entity, Class<T> type) {
		List<T> result = new ArrayList<T>();
		try {
			for (Map<String, String> r : records(entity))
				result.add(fill(type.newInstance(), r));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	private static <T extends BaseVO> ListVO<T> listVO(List<T> list) {
		ListVO<T> listVO = new ListVO<T>();
		listVO.getList().addAll(list);
		return listVO;
	}

	/** True when no value is asked for, or the record's field holds it. */
	private static boolean matches(Map<String, String> r, String field, String asked) {
		return asked == null || asked.equals(r.get(field));
	}

	private static String blankToNull(String value) {
		return value == null || value.isEmpty() ? null : value;
	}

	/** Sets each field of the value object that the record names, converting the text to the field's type. */
	private static <T> T fill(T vo, Map<String, String> r) {
		try {
			for (Class<?> c = vo.getClass(); c != Object.class; c = c.getSuperclass())
				for (Field field : c.getDeclaredFields()) {
					String text = r == null ? null : blankToNull(r.get(field.getName()));
					if (text == null)
						continue;
					field.setAccessible(true);
					if (field.getType() == Long.class)
						field.set(vo, Long.valueOf(text));
					else if (field.getType() == Boolean.class)
						field.set(vo, Boolean.valueOf(text));
					else if (field.getType() == String.class)
						field.set(vo, text);
				}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return vo;
	}

	private static List<String> fieldNames(Class<?> type) {
		List<String> names = new ArrayList<String>();
		for (Field field : type.getDeclaredFields())
			if (!Modifier.isStatic(field.getModifiers()))
				names.add(field.getName());
		return names;
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (query == null)
			return q;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (!value.equals("null"))
				q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), value);
		}
		return q;
	}

	/** The fields of a multipart/form-data body, as HttpUtils.getPostResult sends them, each decoded by the charset its part names. */
	private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			body.write(buffer, 0, n);
		Map<String, String> form = new HashMap<String, String>();
		for (String part : new String(body.toByteArray(), StandardCharsets.ISO_8859_1).split(boundary)) {
			int name = part.indexOf("name=\"");
			int start = part.indexOf("\r\n\r\n");
			if (name < 0 || start < 0)
				continue;
			String value = part.substring(start + 4, part.length() - 2);
			int charset = part.lastIndexOf("charset=", start);
			if (charset >= 0)
				value = new String(value.getBytes(StandardCharsets.ISO_8859_1), part.substring(charset + 8, part.indexOf("\r\n", charset)).trim());
			form.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
		}
		return form;
	}

	private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Text text(String value) {
		return new Text(value);
	}

	/** A plain-text answer. */
	private static class Text {
		final String value;

		Text(String value) {
			this.value = value;
		}
	}

}
