/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): the reports on the
 * recorded executions and the saved summary queries. Not part of the client.
 */
package pelnoTix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

/**
 * The "Executions" sub tree lists the executions; each opens its report tabs (its attributes,
 * its record, its tests) and, on a right click, a menu with Download. "eta:" addresses:
 * eta:/Executions/[XAXIS=k,.../][YAXIS=k,.../][constraint/...] is a page counting the executions
 * that meet the constraints (KEY, a match symbol, a value) by the values of the axis keys, each
 * count a link to eta:/List/... with the same constraints, which answers with the executions
 * themselves; eta:/Record/<EXEC_KEY>/<name> is an action that opens that execution's report tabs.
 * Summary queries are kept in "summaries"; their fields are the "summaryfields"
 * records.
 */
class StandInReports implements DispatcherProtocol {

	static final String[] EXEC_LIST = { "#EXEC_KEY", "EXEC_IDENTIFICATION", "SCHED_IDENTIFICATION", "EXEC_PLAN_TITLE", "EXEC_TABLE_TITLE",
			"USER_IDENTIFICATION", "EXEC_START_TIME", "EXEC_DURATION", "EXEC_STATUS", "TESTR_VERDICT", "EXEC_STAGE", "EXEC_VERSION",
			"EXEC_TRACKING", "EXEC_TARGET", "SCHED_PRIORITY" };
	static final String[] EXEC_INFO = { "EXEC_KEY", "+EXEC_IDENTIFICATION", "EXEC_TYPE", "EXEC_TABLE_TITLE", "EXEC_PLAN_TITLE",
			"SCHED_IDENTIFICATION", "USER_IDENTIFICATION", "EXEC_START_TIME", "EXEC_DURATION", "EXEC_STATUS", "TESTR_VERDICT", "+EXEC_STAGE",
			"+EXEC_VERSION", "+EXEC_TRACKING", "+EXEC_TARGET", "-TARGET_TYPE", "-TARGET_KEY" };
	static final String[] SUMMARY_COLUMNS = { "#URI_ID", "URI_IDENTIFICATION", "URI_TYPE", "URI_URI" };

	static void register() {
		StandInDispatcher.liveKinds.add("summaries");
		StandInTree.providers.put("Executions", (s, words) -> {
			List<StandInTree.Entry> entries = new ArrayList<StandInTree.Entry>();
			for (Map<String, String> e : s.store().list("executions", null))
				entries.add(new StandInTree.Entry(e.get("EXEC_IDENTIFICATION") + " (" + e.get("EXEC_START_TIME") + ")", false)
						.action(EActionType.eActionType_RightTabs, EActionWhen.eActionWhen_SelectItem, "ExecRecord", e.get("EXEC_KEY"))
						.action(EActionType.eActionType_ContextMenu, EActionWhen.eActionWhen_RightClick, "ExecRecord", e.get("EXEC_KEY")));
			return entries;
		});
		StandInTree.actions.put(EActionType.eActionType_RightTabs, (s, request) -> {
			String key = StandInTree.words(s).get(1);
			TransactionBody.Table tabs = StandInDispatcher.table(List.of(Map.of("TabID", "1", "Label", "Record"), Map.of("TabID", "2", "Label", "Tests")),
					"TabID", "Label", "FILE_VERSION_ID");
			TransactionBody.ColumnHeader action = new TransactionBody.ColumnHeader(EColumnType.eColumnType_Action, "Action");
			action.bMultiColumn = true;
			tabs.header.add(action);
			for (TransactionBody.TableRow row : tabs) {
				TransactionBody.MultiColumn actions = new TransactionBody.MultiColumn();
				actions.add(new TransactionBody.ActionData(EActionType.eActionType_DisplayFile, EActionWhen.eActionWhen_SelectItem,
						StandInTree.words("ExecFile", key, row.getString(1))));
				row.add(actions);
			}
			s.reply(request, new ETA_ComCC_Res_CallAction(), tabs);
		});
		StandInTree.actions.put(EActionType.eActionType_ContextMenu, (s, request) -> {
			String key = StandInTree.words(s).get(1);
			TransactionBody.Table menu = StandInDispatcher.table(List.of(Map.of("Label", "Report"), Map.of("Label", "Download")), "Label");
			menu.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_Action, "Action"));
			menu.get(0).add(new TransactionBody.ActionData(EActionType.eActionType_RightTabs, EActionWhen.eActionWhen_SelectItem, StandInTree.words("ExecRecord", key)));
			menu.get(1).add(new TransactionBody.ActionData(EActionType.eActionType_Download, EActionWhen.eActionWhen_SelectItem, StandInTree.words("ExecRecord", key)));
			s.reply(request, new ETA_ComCC_Res_CallAction(), menu);
		});
		StandInTree.actions.put(EActionType.eActionType_Download, (s, request) -> {
			Map<String, String> e = execution(s, StandInTree.words(s).get(1));
			TransactionBody.File<TransactionBody.BinaryRecord> archive = new TransactionBody.File<TransactionBody.BinaryRecord>(EFileType.eFileType_None,
					EFileFormat.eFileFormat_Binary);
			archive.add(new TransactionBody.BinaryRecord(new EtaIPCBuffer(archive(e))));
			s.reply(request, new ETA_ComCC_Res_CallAction(), archive);
		});
		StandInTree.actions.put(EActionType.eActionType_Url, StandInReports::address);
		StandInTree.actions.put(EActionType.eActionType_Reporting, (s, request) -> {
			List<Map<String, String>> fields = s.store().list("summaryfields", null);
			TransactionBody.Table table = StandInDispatcher.table(fields, "KEY", "LABEL", "X", "Y", "TYPE");
			TransactionBody.ColumnHeader values = new TransactionBody.ColumnHeader(EColumnType.eColumnType_AttributeValue, "VALUES");
			values.bMultiColumn = true;
			table.header.add(values);
			for (int i = 0; i < fields.size(); i++) {
				TransactionBody.MultiColumn pairs = new TransactionBody.MultiColumn();
				String list = fields.get(i).getOrDefault("VALUES", "");
				for (String pair : list.isEmpty() ? new String[0] : list.split(","))
					pairs.add(new TransactionBody.DoubleData(pair.split(":")[0], pair.split(":")[1]));
				table.get(i).add(pairs);
			}
			String type = StandInTree.words(s).get(0);
			s.reply(request, new ETA_ComCC_Res_CallAction(), new TransactionBody.CallActionReporting(type + " summaries", "eta:/" + type + "/", table));
		});

		StandInDispatcher.handlers.put(Transaction.GetExecutionInformationRequest.class, (s, request) -> {
			Map<String, String> e = execution(s, request.body.toString());
			if (e == null)
				s.error(request, "No execution " + request.body + ".");
			else
				s.answerList(request, "executions", null, List.of(info(e)), EXEC_INFO);
		});
		StandInDispatcher.handlers.put(Transaction.ModifyExecutionInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> e = s.store().modify("executions", values.remove("EXEC_KEY"), values);
			if (e == null)
				s.error(request, "No such execution.");
			else
				s.reply(request, StandInDispatcher.table(List.of(info(e)), EXEC_INFO));
		});

		StandInDispatcher.handlers.put(Transaction.GetSummaryListRequest.class, (s, request) -> s.answerList(request, "summaries", "URI_IDENTIFICATION", "#URI_ID", "URI_URI"));
		StandInDispatcher.handlers.put(Transaction.GetSummaryInformationRequest.class, (s, request) -> {
			Map<String, String> summary = s.store().find("summaries", "URI_ID", request.body.toString());
			if (summary == null)
				s.error(request, "No summary " + request.body + ".");
			else
				s.reply(request, StandInDispatcher.table(List.of(summary), SUMMARY_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.AddSummaryInformationRequest.class, (s, request) -> s.reply(request,
				StandInDispatcher.table(List.of(s.store().add("summaries", StandInDispatcher.values((TransactionBody.Table) request.body, 0))), SUMMARY_COLUMNS)));
		StandInDispatcher.handlers.put(Transaction.ModifySummaryInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> summary = s.store().modify("summaries", values.remove("URI_ID"), values);
			if (summary == null)
				s.error(request, "No such summary.");
			else
				s.reply(request, StandInDispatcher.table(List.of(summary), SUMMARY_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteSummaryInformationRequest.class, (s, request) -> {
			if (s.store().delete("summaries", request.body.toString()))
				s.reply(request, new TransactionBody.Null());
			else
				s.error(request, "No such summary.");
		});
	}

	static Map<String, String> execution(StandInDispatcher.Session s, String key) {
		return s.store().find("executions", "EXEC_KEY", key);
	}

	/** An execution's attributes; its access is its schedule's. */
	static Map<String, String> info(Map<String, String> e) {
		Map<String, String> info = new LinkedHashMap<String, String>(e);
		info.put("TARGET_TYPE", "schedule");
		info.put("TARGET_KEY", e.getOrDefault("SCHED_ID", "0"));
		return info;
	}

	/** The text of an execution's report tab: its record, or the tests it runs. */
	static TransactionBody.File<?> reportFile(StandInDispatcher.Session s, String key, String tab) {
		Map<String, String> e = execution(s, key);
		List<String> lines = new ArrayList<String>();
		if ("Tests".equals(tab))
			lines.addAll(Arrays.asList(e.getOrDefault("EXEC_TESTTORUN_LIST", "").split("\\s+")));
		else
			for (Map.Entry<String, String> c : e.entrySet())
				lines.add(c.getKey() + ": " + c.getValue());
		TransactionBody.File<TransactionBody.TextRecord> file = new TransactionBody.File<TransactionBody.TextRecord>(EFileType.eFileType_UserDefined,
				EFileFormat.eFileFormat_Text);
		for (int i = 0; i < lines.size(); i++) {
			TransactionBody.TextRecord r = new TransactionBody.TextRecord(ERecordOperator.eRecordOperator_Create, lines.get(i));
			r.uRelativePos = new UnsignedInt32(i + 1);
			file.add(r);
		}
		return file;
	}

	/** TextDumpArchive.tar.gz: the execution's record and its tests. */
	static byte[] archive(Map<String, String> e) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(bytes))) {
			StringBuilder record = new StringBuilder();
			for (Map.Entry<String, String> c : e.entrySet())
				record.append(c.getKey()).append(": ").append(c.getValue()).append('\n');
			for (String[] file : new String[][] { { "record.txt", record.toString() }, { "tests.txt", e.getOrDefault("EXEC_TESTTORUN_LIST", "") + "\n" } }) {
				byte[] data = file[1].getBytes(StandardCharsets.UTF_8);
				TarArchiveEntry entry = new TarArchiveEntry("exec-" + e.get("EXEC_KEY") + "/" + file[0]);
				entry.setSize(data.length);
				tar.putArchiveEntry(entry);
				tar.write(data);
				tar.closeArchiveEntry();
			}
		}
		return bytes.toByteArray();
	}

	/** Answers an "eta:" address: a page, or for eta:/List/... the executions themselves. */
	static void address(StandInDispatcher.Session s, Transaction request) {
		String uri = StandInTree.words(s).get(0);
		String[] parts = java.net.URI.create(uri).getPath().split("/");
		List<String> x = new ArrayList<String>(), y = new ArrayList<String>(), constraints = new ArrayList<String>();
		for (int i = 2; i < parts.length; i++) {
			if (parts[i].startsWith("XAXIS="))
				x.addAll(Arrays.asList(parts[i].substring(6).split(",")));
			else if (parts[i].startsWith("YAXIS="))
				y.addAll(Arrays.asList(parts[i].substring(6).split(",")));
			else if (!parts[i].isEmpty())
				constraints.add(parts[i]);
		}
		List<Map<String, String>> executions = new ArrayList<Map<String, String>>();
		for (Map<String, String> e : s.store().list("executions", null))
			if (meets(e, constraints))
				executions.add(e);
		if (parts.length > 1 && "List".equals(parts[1])) {
			Transaction.GetReportDataResponse data = new Transaction.GetReportDataResponse();
			s.send(data.header.eTransactionType, request.header.uTHISSequenceNumber, data.control, StandInDispatcher.table(executions, EXEC_LIST));
			return;
		}
		if (parts.length > 3 && "Record".equals(parts[1])) {
			// eta:/Record/<EXEC_KEY>/<name> is an action that opens the execution's report tabs
			EtaIPCBuffer action = new EtaIPCBuffer();
			new TransactionBody.ActionData(EActionType.eActionType_RightTabs, EActionWhen.eActionWhen_SelectItem, StandInTree.words("ExecRecord", parts[2]))
					.put(action);
			action.flip();
			byte[] bytes = new byte[action.remaining()];
			action.get(bytes);
			content(s, request, "application/x-eta-action", bytes);
			return;
		}
		String base = "eta:/List/" + (constraints.isEmpty() ? "" : String.join("/", constraints) + "/");
		StringBuilder page = new StringBuilder("<html><head><title>Executions" + (x.isEmpty() && y.isEmpty() ? "" : " by " + String.join(", ", x)
				+ (y.isEmpty() ? "" : " and " + String.join(", ", y))) + "</title></head><body><h2>" + executions.size() + " executions");
		page.append(constraints.isEmpty() ? "" : " where " + String.join(" and ", constraints)).append("</h2><table border=\"1\"><tr><th></th>");
		TreeSet<String> columns = values(executions, x), rows = values(executions, y);
		for (String c : columns)
			page.append("<th>").append(c).append("</th>");
		page.append("</tr>");
		for (String r : rows) {
			page.append("<tr><th>").append(r).append("</th>");
			for (String c : columns) {
				int count = 0;
				for (Map<String, String> e : executions)
					if (group(e, x).equals(c) && group(e, y).equals(r))
						count++;
				page.append("<td><a href=\"").append(base).append(link(x, c)).append(link(y, r)).append("\">").append(count).append("</a></td>");
			}
			page.append("</tr>");
		}
		page.append("</table></body></html>");
		content(s, request, "text/html", page.toString().getBytes());
	}

	/** Answers with a file of the content type and the content. */
	static void content(StandInDispatcher.Session s, Transaction request, String type, byte[] bytes) {
		@SuppressWarnings("unchecked")
		TransactionBody.File<TransactionBody.FileRecord> mime = (TransactionBody.File<TransactionBody.FileRecord>) TransactionBody.File
				.create(EFileType.eFileType_None, EFileFormat.eFileFormat_Mime);
		mime.add(new TransactionBody.StringRecord(type));
		mime.add(new TransactionBody.FileRecord() {
			public void put(EtaIPCBuffer bb) {
				bb.put(bytes);
			}

			public void print(java.io.PrintStream o) {
				o.println(new String(bytes));
			}
		});
		s.reply(request, new ETA_ComCC_Res_CallAction(), mime);
	}

	/** The values of the keys in the executions, joined by ", " ("all" with no keys). */
	static TreeSet<String> values(List<Map<String, String>> executions, List<String> keys) {
		TreeSet<String> values = new TreeSet<String>();
		for (Map<String, String> e : executions)
			values.add(group(e, keys));
		if (values.isEmpty())
			values.add(group(Map.of(), keys));
		return values;
	}

	static String group(Map<String, String> e, List<String> keys) {
		List<String> values = new ArrayList<String>();
		for (String k : keys)
			values.add(e.getOrDefault(k, ""));
		return keys.isEmpty() ? "all" : String.join(", ", values);
	}

	/** The constraints that pick one group of the keys; quoted for a URI path. */
	static String link(List<String> keys, String group) {
		StringBuilder link = new StringBuilder();
		String[] values = group.split(", ", -1);
		for (int i = 0; i < keys.size(); i++)
			link.append(keys.get(i)).append("==").append(java.net.URLEncoder.encode(values[i], StandardCharsets.UTF_8).replace("+", "%20")).append('/');
		return link.toString();
	}

	/** Whether the execution meets each constraint: a column, a match symbol, a value. */
	static boolean meets(Map<String, String> e, List<String> constraints) {
		for (String c : constraints) {
			int at = -1, symbol = -1;
			for (int i = 0; i < GuiProtocol.MatchSymbols.size(); i++) {
				int where = c.indexOf(GuiProtocol.MatchSymbols.get(i));
				if (where > 0 && (at < 0 || where < at || (where == at && GuiProtocol.MatchSymbols.get(i).length() > GuiProtocol.MatchSymbols.get(symbol).length()))) {
					at = where;
					symbol = i;
				}
			}
			if (symbol < 0)
				continue;
			String value = c.substring(at + GuiProtocol.MatchSymbols.get(symbol).length());
			if (!StandInStore.matches(e.get(c.substring(0, at)), GuiProtocol.MatchTypes.get(symbol), value))
				return false;
		}
		return true;
	}
}
