/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): schedules, the test
 * lists of test plans, and the executions that running a schedule records. Not part of the client.
 */
package pelnoTix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A schedule ("schedules") keeps the columns the client sends, its executions and relations as
 * tables (file bytes). The executions get the names of their exec table and test plan
 * (EXEC_TABLE, EXEC_PLAN) from the file ids sent. A schedule without identification is a
 * one-off, as Run Now and Syntax Check send: each of its executions is recorded in
 * "executions", queued; nothing runs.
 */
class StandInSchedules implements DispatcherProtocol {

	static final String[] SCHEDULE_COLUMNS = { "#SCHED_ID", "SCHED_IDENTIFICATION", "SCHED_DESCRIPTION", "SCHED_STATUS", "SCHED_STATUS_MSG",
			"SCHED_NEXT_TIME", "SCHED_PRIORITY", "SCHED_STAGE", "SCHED_VERSION", "SCHED_TRACKING", "SCHED_TARGET", "SCHED_START_TIME",
			"SCHED_END_TIME", "SCHED_RECURRENCE_TYPE", "SCHED_RECURRENCE_COUNT", "SCHED_RECURRENCE_INTERVAL", "SCHED_RECURRENCE_WEEKDAYS",
			"SCHED_RECURRENCE_MONTHDAYS", "@SCHED_EXECUTIONS", "@SCHED_RELATIONS" };
	static final String[] EXEC_COLUMNS = { "EXEC_IDENTIFICATION", "EXEC_TYPE", "EXEC_TABLE_ID", "EXEC_TABLE_VERSION_ID", "EXEC_TABLE",
			"EXEC_PLAN_ID", "EXEC_PLAN_VERSION_ID", "EXEC_PLAN", "EXEC_TESTTORUN_LIST", "EXEC_CMDLINE", "EXEC_KEY" };

	static void register() {
		StandInDispatcher.liveKinds.add("schedules");
		StandInDispatcher.handlers.put(Transaction.GetScheduleInformationRequest.class, (s, request) -> {
			Map<String, String> schedule = s.store().find("schedules", "SCHED_ID", request.body.toString());
			if (schedule == null)
				s.error(request, "No schedule " + request.body + ".");
			else
				s.reply(request, StandInDispatcher.table(List.of(schedule), SCHEDULE_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.AddScheduleInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			boolean oneOff = values.getOrDefault("SCHED_IDENTIFICATION", "").isEmpty();
			Map<String, String> schedule = s.store().add("schedules", withExecutions(s, values, oneOff));
			s.reply(request, StandInDispatcher.table(List.of(schedule), SCHEDULE_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.ModifyScheduleInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> schedule = s.store().modify("schedules", values.remove("SCHED_ID"), withExecutions(s, values, false));
			if (schedule == null)
				s.error(request, "No such schedule.");
			else
				s.reply(request, StandInDispatcher.table(List.of(schedule), SCHEDULE_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.GetTestListRequest.class, (s, request) -> {
			TransactionBody.Table query = (TransactionBody.Table) request.body;
			Map<String, String> plan = query.header.indexOf("TEST_FILE_VERSION_ID") >= 0
					? s.store().find("files", "FILE_VERSION_ID", query.getString(0, "TEST_FILE_VERSION_ID"))
					: latest(s, query.getString(0, "TEST_FILE_ID"));
			if (plan == null || !"testPlan".equals(plan.get("FILE_TYPE"))) {
				s.error(request, "No test plan to list the tests of.");
				return;
			}
			TransactionBody.Table tests = (TransactionBody.Table) StandInFiles.file(plan.get("FILE_DATA"));
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (int i = 0; i < tests.size(); i++)
				rows.add(StandInDispatcher.values(tests, i));
			TransactionBody.Table reply = StandInDispatcher.table(rows, "Level", "Label", "TEST_NAME", "TEST_ATTRIBUTE");
			for (int i = 0; i < tests.size(); i++)
				reply.get(i).bTreeExpanded = tests.get(i).bTreeExpanded;
			s.reply(request, reply);
		});
	}

	static Map<String, String> latest(StandInDispatcher.Session s, String fileId) {
		for (Map<String, String> f : s.store().list("files", null))
			if (f.get("FILE_ID").equals(fileId) && "1".equals(f.get("FILE_VERSION_LATEST")))
				return f;
		return null;
	}

	/** The file name of a file id and version id (the latest version when none is given). */
	static String fileName(StandInDispatcher.Session s, String fileId, String versionId) {
		Map<String, String> f = versionId.isEmpty() ? latest(s, fileId) : s.store().find("files", "FILE_VERSION_ID", versionId);
		return f == null ? "" : f.get("FILE_NAME");
	}

	/**
	 * The schedule's columns with its executions named; the executions of a one-off are recorded.
	 */
	static Map<String, String> withExecutions(StandInDispatcher.Session s, Map<String, String> values, boolean oneOff) {
		String table = values.get("SCHED_EXECUTIONS");
		if (table == null)
			return values;
		TransactionBody.Table executions = (TransactionBody.Table) StandInFiles.file(table);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < executions.size(); i++) {
			Map<String, String> e = StandInDispatcher.values(executions, i);
			e.put("EXEC_TABLE", fileName(s, e.getOrDefault("EXEC_TABLE_ID", ""), e.getOrDefault("EXEC_TABLE_VERSION_ID", "")));
			e.put("EXEC_PLAN", fileName(s, e.getOrDefault("EXEC_PLAN_ID", ""), e.getOrDefault("EXEC_PLAN_VERSION_ID", "")));
			e.put("EXEC_KEY", oneOff ? record(s, values, e) : Integer.toString(i + 1));
			rows.add(e);
		}
		Map<String, String> named = new LinkedHashMap<String, String>(values);
		named.put("SCHED_EXECUTIONS", StandInFiles.bytes(StandInDispatcher.table(rows, EXEC_COLUMNS)));
		return named;
	}

	/** Records a queued execution of a one-off schedule; returns its key. */
	static String record(StandInDispatcher.Session s, Map<String, String> schedule, Map<String, String> execution) {
		Map<String, String> e = new LinkedHashMap<String, String>();
		String title = execution.getOrDefault("EXEC_IDENTIFICATION", "");
		e.put("EXEC_IDENTIFICATION", title.isEmpty() ? execution.get("EXEC_PLAN") + " on " + execution.get("EXEC_TABLE") : title);
		e.put("SCHED_IDENTIFICATION", "(run now)");
		e.put("EXEC_TYPE", execution.getOrDefault("EXEC_TYPE", ""));
		e.put("EXEC_TABLE_TITLE", execution.get("EXEC_TABLE"));
		e.put("EXEC_PLAN_TITLE", execution.get("EXEC_PLAN"));
		e.put("EXEC_TESTTORUN_LIST", execution.getOrDefault("EXEC_TESTTORUN_LIST", ""));
		e.put("USER_IDENTIFICATION", s.user.get("USER_IDENTIFICATION"));
		e.put("EXEC_START_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		e.put("EXEC_DURATION", "0");
		e.put("EXEC_STATUS", "queued");
		e.put("TESTR_VERDICT", "");
		for (String c : new String[] { "STAGE", "VERSION", "TRACKING", "TARGET" })
			e.put("EXEC_" + c, schedule.getOrDefault("SCHED_" + c, ""));
		e.put("SCHED_PRIORITY", schedule.getOrDefault("SCHED_PRIORITY", ""));
		return s.store().add("executions", e).get("EXEC_KEY");
	}
}
