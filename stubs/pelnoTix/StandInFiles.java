/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): stored files and
 * their versions. Not part of the client.
 */
package pelnoTix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every version of a file is a "files" record: FILE_VERSION_ID (its key), FILE_ID (shared by the
 * versions of one name and type), FILE_NAME, FILE_TYPE (the client's word, e.g. testPlan),
 * FILE_VERSION, FILE_VERSION_LATEST ("1" for the newest) and FILE_DATA, the file as it is served.
 * An imported text is kept as it arrives, except that a table type (execTable, nodeTable,
 * slotTable, cardTable, replaceTable) becomes a Table, its first line naming the columns and
 * every line a row, columns separated by tabs, and a test plan becomes a TreeTable: one test or
 * group a line, indented two spaces a level, with attributes after a colon ("boot: smoke, fast").
 */
class StandInFiles implements DispatcherProtocol {

	static final String[] INFO_COLUMNS = { "#FILE_ID", "FILE_VERSION_ID", "FILE_NAME", "FILE_TYPE", "FILE_VERSION", "FILE_VERSION_LATEST" };

	static void register() {
		StandInDispatcher.handlers.put(Transaction.AddFileInformationRequest.class, StandInFiles::add);
		StandInDispatcher.handlers.put(Transaction.GetFileContentRequest.class, (s, request) -> {
			Map<String, String> version = version(s, request.body.toString());
			if (version == null)
				s.error(request, "No file version " + request.body + ".");
			else
				s.reply(request, file(version.get("FILE_DATA")));
		});
		StandInDispatcher.handlers.put(Transaction.GetFileInformationRequest.class, (s, request) -> {
			Map<String, String> version = version(s, request.body.toString());
			if (version == null)
				s.error(request, "No file version " + request.body + ".");
			else
				s.reply(request, StandInDispatcher.table(List.of(version), INFO_COLUMNS));
		});

		// the "Files" sub tree: a node a file type, then an entry a version
		StandInTree.providers.put("Files", (s, words) -> {
			List<StandInTree.Entry> entries = new ArrayList<StandInTree.Entry>();
			List<String> types = new ArrayList<String>();
			for (Map<String, String> f : s.store().list("files", null)) {
				String type = f.get("FILE_TYPE");
				if (words.size() == 1 && !types.contains(type)) {
					types.add(type);
					entries.add(new StandInTree.Entry(DisplayEtaTableFile.extractFileType(type), false)
							.action(EActionType.eActionType_SubTree, EActionWhen.eActionWhen_ExpandTree, "Files", type));
				} else if (words.size() == 2 && type.equals(words.get(1))) {
					entries.add(new StandInTree.Entry(DisplayFile.getDefaultName(StandInDispatcher.table(List.of(f), INFO_COLUMNS)), false)
							.action(EActionType.eActionType_DisplayFile, EActionWhen.eActionWhen_SelectItem, "DBVID", f.get("FILE_VERSION_ID"))
							.action(EActionType.eActionType_FileInfo, EActionWhen.eActionWhen_RightClick, "DBVID", f.get("FILE_VERSION_ID")));
				}
			}
			return entries;
		});
		StandInTree.actions.put(EActionType.eActionType_DisplayFile, (s, request) -> {
			List<String> words = StandInTree.words(s);
			if ("ExecFile".equals(words.get(0)))
				s.reply(request, new ETA_ComCC_Res_CallAction(), StandInReports.reportFile(s, words.get(1), words.get(2)));
			else
				s.reply(request, new ETA_ComCC_Res_CallAction(), file(version(s, words.get(1)).get("FILE_DATA")));
		});
		StandInTree.actions.put(EActionType.eActionType_FileInfo, (s, request) -> {
			Map<String, String> version = version(s, StandInTree.words(s).get(1));
			s.reply(request, new ETA_ComCC_Res_CallAction(), StandInDispatcher.table(List.of(version), INFO_COLUMNS));
		});
	}

	static Map<String, String> version(StandInDispatcher.Session s, String versionId) {
		return s.store().find("files", "FILE_VERSION_ID", versionId);
	}

	static Map<String, String> latest(StandInDispatcher.Session s, String name, String type) {
		for (Map<String, String> f : s.store().list("files", null))
			if (f.get("FILE_NAME").equals(name) && f.get("FILE_TYPE").equals(type) && "1".equals(f.get("FILE_VERSION_LATEST")))
				return f;
		return null;
	}

	/**
	 * Stores the file as its next version. The same content as the latest version is not stored
	 * again (FILE_IS_NEW 0) unless the request says to; a base version that is not the latest is
	 * refused.
	 */
	static void add(StandInDispatcher.Session s, Transaction request) {
		TransactionBody.Table table = (TransactionBody.Table) request.body;
		TransactionBody.File<?> text = ((TransactionBody.FileColumnData) table.get(0, "FILE_CONTENT")).data;
		String name = table.getString(0, "FILE_NAME");
		String base = table.getString(0, "FILE_BASE_VERSION");
		String type = GuiProtocol.toString(text.eFileType);
		String data = bytes(convert(text));
		Map<String, String> latest = latest(s, name, type);
		if (!base.isEmpty() && latest != null && !base.equals(latest.get("FILE_VERSION"))) {
			s.error(request, ETransactionError.eError_FileVersionNotLatest,
					name + " has changed: version " + base + " is not the latest, " + latest.get("FILE_VERSION") + " is.");
			return;
		}
		Map<String, String> row;
		if (latest != null && latest.get("FILE_DATA").equals(data) && !((ETA_ComCC_Req_AddFileInformation) request.control).bCreateIdentical) {
			row = new LinkedHashMap<String, String>(latest);
			row.put("FILE_IS_NEW", "0");
		} else {
			Map<String, String> values = new LinkedHashMap<String, String>();
			long fileId = 1;
			for (Map<String, String> f : s.store().list("files", null))
				fileId = Math.max(fileId, Long.parseLong(f.get("FILE_ID")) + 1);
			values.put("FILE_ID", latest == null ? Long.toString(fileId) : latest.get("FILE_ID"));
			values.put("FILE_NAME", name);
			values.put("FILE_TYPE", type);
			values.put("FILE_VERSION", latest == null ? "1" : Integer.toString(Integer.parseInt(latest.get("FILE_VERSION")) + 1));
			values.put("FILE_VERSION_LATEST", "1");
			values.put("FILE_DATA", data);
			if (latest != null)
				s.store().modify("files", latest.get("FILE_VERSION_ID"), Map.of("FILE_VERSION_LATEST", "0"));
			row = s.store().add("files", values);
			row.put("FILE_IS_NEW", "1");
		}
		String[] columns = java.util.Arrays.copyOf(INFO_COLUMNS, INFO_COLUMNS.length + 1);
		columns[INFO_COLUMNS.length] = "FILE_IS_NEW";
		s.reply(request, StandInDispatcher.table(List.of(row), columns));
	}

	/** The file as it is kept: a text, or the Table or TreeTable that its type makes of it. */
	static TransactionBody.File<?> convert(TransactionBody.File<?> text) {
		List<String> lines = new ArrayList<String>();
		for (Object r : text)
			lines.add(((TransactionBody.TextRecord) r).data);
		switch (text.eFileType) {
		case eFileType_ExecTable:
		case eFileType_NodeTable:
		case eFileType_SlotTable:
		case eFileType_CardTable:
		case eFileType_ReplaceTable: {
			TransactionBody.Table t = new TransactionBody.Table(text.eFileType, EFileFormat.eFileFormat_Table);
			t.header = new TransactionBody.TableHeader();
			for (String line : lines) {
				if (line.trim().isEmpty())
					continue;
				if (t.header.isEmpty()) {
					for (String c : line.split("\t"))
						t.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_UserData, c.trim()));
					continue;
				}
				TransactionBody.TableRow row = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
				String[] cells = line.split("\t");
				for (int i = 0; i < t.header.size(); i++)
					row.add(new TransactionBody.ColumnData(i < cells.length ? cells[i].trim() : ""));
				t.add(row);
			}
			return t;
		}
		case eFileType_TestPlan: {
			TransactionBody.Table t = new TransactionBody.Table(text.eFileType, EFileFormat.eFileFormat_TreeTable);
			t.header = new TransactionBody.TableHeader();
			t.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLevel, "Level"));
			t.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLabel, "Label"));
			t.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_UserData, "TEST_NAME"));
			t.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_UserData, "TEST_ATTRIBUTE"));
			for (String[] test : tests(lines)) {
				TransactionBody.TableRow row = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
				for (int i = 0; i < 4; i++)
					row.add(new TransactionBody.ColumnData(test[i]));
				row.bTreeExpanded = true;
				t.add(row);
			}
			return t;
		}
		default:
			return text;
		}
	}

	/**
	 * The tests of a test plan's lines, parents first: level ("0.1"), label, name (the labels of
	 * the path joined by "/") and attributes.
	 */
	static List<String[]> tests(List<String> lines) {
		List<String[]> tests = new ArrayList<String[]>();
		List<Integer> steps = new ArrayList<Integer>();
		List<String> names = new ArrayList<String>();
		for (String line : lines) {
			if (line.trim().isEmpty())
				continue;
			int depth = (line.length() - line.replaceAll("^ +", "").length()) / 2;
			while (steps.size() > depth + 1) {
				steps.remove(steps.size() - 1);
				names.remove(names.size() - 1);
			}
			if (steps.size() == depth + 1)
				steps.set(depth, steps.get(depth) + 1);
			else
				steps.add(0);
			String[] labelAttributes = line.trim().split("\\s*:\\s*", 2);
			if (names.size() == depth + 1)
				names.set(depth, labelAttributes[0]);
			else
				names.add(labelAttributes[0]);
			StringBuilder level = new StringBuilder();
			for (int step : steps)
				level.append(level.length() == 0 ? "" : ".").append(step);
			tests.add(new String[] { level.toString(), labelAttributes[0], String.join("/", names), labelAttributes.length > 1 ? labelAttributes[1] : "" });
		}
		return tests;
	}

	/** A file as the text the store keeps: the bytes of a file column holding it. */
	static String bytes(TransactionBody.File<?> file) {
		EtaIPCBuffer b = new EtaIPCBuffer();
		new TransactionBody.FileColumnData(file).put(b);
		return new String(b.array(), 0, b.position(), StandardCharsets.ISO_8859_1);
	}

	static TransactionBody.File<?> file(String bytes) {
		return new TransactionBody.FileColumnData(new EtaIPCBuffer(bytes.getBytes(StandardCharsets.ISO_8859_1))).data;
	}
}
