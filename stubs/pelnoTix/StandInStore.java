/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): the records it
 * holds. Not part of the client; it lets the client's code run against something real.
 */
package pelnoTix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rows of named columns per kind (users, files, schedules...). Each kind has a key column whose
 * value add() assigns. Listeners hear of every add, modify and delete, so live tickets can pass
 * the change on.
 */
class StandInStore implements DispatcherProtocol {

	interface Listener {
		void changed(String kind, ERecordOperator op, Map<String, String> row);
	}

	private final Map<String, String> keyColumns = new LinkedHashMap<String, String>();
	private final Map<String, List<Map<String, String>>> kinds = new LinkedHashMap<String, List<Map<String, String>>>();
	final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	/**
	 * Reads the seed file: "kinds | users=USER_KEY | ..." names each kind's key column, every other
	 * line is "kind | COLUMN=value | ...". Blank lines and lines starting with # are skipped.
	 */
	StandInStore(String dataFile) throws IOException {
		try (BufferedReader in = new BufferedReader(new FileReader(dataFile, java.nio.charset.StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] fields = line.split("\\s*\\|\\s*");
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (String f : Arrays.asList(fields).subList(1, fields.length)) {
					int eq = f.indexOf('=');
					row.put(f.substring(0, eq), f.substring(eq + 1));
				}
				if ("kinds".equals(fields[0])) {
					keyColumns.putAll(row);
					for (String kind : row.keySet())
						kinds.put(kind, new ArrayList<Map<String, String>>());
				} else {
					rows(fields[0]).add(row);
				}
			}
		}
	}

	synchronized List<Map<String, String>> rows(String kind) {
		List<Map<String, String>> rows = kinds.get(kind);
		if (rows == null)
			throw new IllegalArgumentException("no kind " + kind);
		return rows;
	}

	String keyColumn(String kind) {
		return keyColumns.get(kind);
	}

	/**
	 * Copies of the rows of the kind that match every column of the query.
	 */
	synchronized List<Map<String, String>> list(String kind, TransactionBody.Table query) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(kind))
			if (matches(row, query))
				out.add(new LinkedHashMap<String, String>(row));
		return out;
	}

	synchronized Map<String, String> find(String kind, String column, String value) {
		for (Map<String, String> row : rows(kind))
			if (value != null && value.equals(row.get(column)))
				return row;
		return null;
	}

	/**
	 * Stores the row under the next free key and returns a copy of it.
	 */
	Map<String, String> add(String kind, Map<String, String> values) {
		Map<String, String> row;
		synchronized (this) {
			String key = keyColumn(kind);
			long next = 1;
			for (Map<String, String> r : rows(kind))
				next = Math.max(next, Long.parseLong(r.get(key)) + 1);
			row = new LinkedHashMap<String, String>(values);
			row.put(key, Long.toString(next));
			rows(kind).add(row);
			row = new LinkedHashMap<String, String>(row);
		}
		tell(kind, ERecordOperator.eRecordOperator_Create, row);
		return row;
	}

	/**
	 * Changes the columns given of the row with the key; null when there is none.
	 */
	Map<String, String> modify(String kind, String key, Map<String, String> changes) {
		Map<String, String> row;
		synchronized (this) {
			row = find(kind, keyColumn(kind), key);
			if (row == null)
				return null;
			row.putAll(changes);
			row.put(keyColumn(kind), key);
			row = new LinkedHashMap<String, String>(row);
		}
		tell(kind, ERecordOperator.eRecordOperator_Update, row);
		return row;
	}

	boolean delete(String kind, String key) {
		Map<String, String> row;
		synchronized (this) {
			row = find(kind, keyColumn(kind), key);
			if (row == null)
				return false;
			rows(kind).remove(row);
		}
		tell(kind, ERecordOperator.eRecordOperator_Delete, row);
		return true;
	}

	private void tell(String kind, ERecordOperator op, Map<String, String> row) {
		for (Listener l : listeners)
			l.changed(kind, op, row);
	}

	/**
	 * A row matches a query table when it matches every column of one of the query's rows (or
	 * when there is no query). A plain column value matches like Equal.
	 */
	static boolean matches(Map<String, String> row, TransactionBody.Table query) {
		if (query == null || query.isEmpty())
			return true;
		for (TransactionBody.TableRow q : query) {
			boolean all = true;
			for (int i = 0; all && i < q.size(); i++) {
				TransactionBody.TableColumn c = q.get(i);
				EMatchType type = c instanceof TransactionBody.QueryData ? ((TransactionBody.QueryData) c).eMatchType : EMatchType.eMatchType_Equal;
				String name = query.header.get(i).data;
				all = name.startsWith("_") || matches(row.get(name), type, c == null ? "" : c.toString());
			}
			if (all)
				return true;
		}
		return false;
	}

	static boolean matches(String value, EMatchType type, String wanted) {
		String v = value == null ? "" : value;
		int c = compare(v, wanted);
		switch (type) {
		case eMatchType_Equal: return c == 0;
		case eMatchType_Unequal: return c != 0;
		case eMatchType_Greater: return c > 0;
		case eMatchType_GreaterEqual: return c >= 0;
		case eMatchType_Smaller: return c < 0;
		case eMatchType_SmallerEqual: return c <= 0;
		case eMatchType_InValueSet: return Arrays.asList(wanted.split("\\s*,\\s*")).contains(v);
		case eMatchType_NotInValueSet: return !Arrays.asList(wanted.split("\\s*,\\s*")).contains(v);
		case eMatchType_LikePattern: return like(v, wanted);
		case eMatchType_NotLikePattern: return !like(v, wanted);
		case eMatchType_LikeRegexp: return v.matches(".*(" + wanted + ").*");
		case eMatchType_NotLikeRegexp: return !v.matches(".*(" + wanted + ").*");
		default: return true;
		}
	}

	/** Numbers compare by value, other text as text. */
	static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	/** SQL LIKE: % any run, _ any one character. */
	static boolean like(String value, String pattern) {
		StringBuilder re = new StringBuilder();
		for (char ch : pattern.toCharArray())
			re.append(ch == '%' ? ".*" : ch == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(ch)));
		return value.matches(re.toString());
	}
}
