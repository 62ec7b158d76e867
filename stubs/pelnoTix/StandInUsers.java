/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): users, groups,
 * permissions and the lookup lists the permissions panel reads. Not part of the client.
 */
package pelnoTix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users and groups are one kind, "users" (USER_TYPE user or group); a group keeps its members'
 * keys in GROUP_MEMBERS. Access entries ("access") hold USER_KEY, ACCESS_LEVEL, TARGET_TYPE and
 * TARGET_KEY; USER_KEY and TARGET_KEY "0" stand for the default.
 */
class StandInUsers implements DispatcherProtocol {

	/** What a user's record shows; the password and the members stay inside. */
	static final String[] USER_COLUMNS = { "#USER_KEY", "USER_TYPE", "USER_IDENTIFICATION", "USER_NAME_FIRST", "USER_NAME_LAST",
			"USER_EMAIL_ADDRESS", "USER_NUMBER_WORK", "USER_NUMBER_HOME", "USER_NUMBER_CELL", "USER_NUMBER_PAGER", "USER_DESCRIPTION" };
	static final String[] ACCESS_COLUMNS = { "USER_IDENTIFICATION", "USER_KEY", "ACCESS_LEVEL", "TARGET_TYPE", "TARGET_KEY" };

	static void register() {
		StandInDispatcher.handlers.put(Transaction.GetUserListRequest.class, (s, request) -> {
			TransactionBody.Table query = (TransactionBody.Table) request.body;
			String group = query == null ? "" : query.getString(0, "USER_IN_GROUP_KEY");
			List<Map<String, String>> rows = s.store().list("users", null);
			if (!group.isEmpty()) {
				rows = members(s.store(), group);
				query = null;
			}
			s.answerList(request, "users", query, rows, "USER_IDENTIFICATION", "#USER_KEY", "USER_TYPE");
		});
		StandInDispatcher.handlers.put(Transaction.GetUserInformationRequest.class, (s, request) -> {
			String key = request.body == null ? s.user.get("USER_KEY") : request.body.toString();
			Map<String, String> user = s.store().find("users", "USER_KEY", key);
			if (user == null)
				s.error(request, "No user or group " + key + ".");
			else
				s.reply(request, StandInDispatcher.table(List.of(user), USER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.AddUserInformationRequest.class, (s, request) -> {
			Map<String, String> values = userValues(s.store(), (TransactionBody.Table) request.body);
			if (s.store().find("users", "USER_IDENTIFICATION", values.get("USER_IDENTIFICATION")) != null) {
				s.error(request, "A user or group " + values.get("USER_IDENTIFICATION") + " exists already.");
				return;
			}
			s.reply(request, StandInDispatcher.table(List.of(s.store().add("users", values)), USER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.ModifyUserInformationRequest.class, (s, request) -> {
			Map<String, String> values = userValues(s.store(), (TransactionBody.Table) request.body);
			Map<String, String> user = s.store().modify("users", values.remove("USER_KEY"), values);
			if (user == null)
				s.error(request, "No such user or group.");
			else
				s.reply(request, StandInDispatcher.table(List.of(user), USER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteUserInformationRequest.class, (s, request) -> {
			if (s.store().delete("users", request.body.toString()))
				s.reply(request, new TransactionBody.Null());
			else
				s.error(request, "No such user or group.");
		});

		StandInDispatcher.handlers.put(Transaction.GetAccessListRequest.class, (s, request) -> s.answerList(request, "access", ACCESS_COLUMNS));
		StandInDispatcher.handlers.put(Transaction.AddAccessEntryRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> user = s.store().find("users", "USER_KEY", values.get("USER_KEY"));
			values.put("USER_IDENTIFICATION", user == null ? "<Default>" : user.get("USER_IDENTIFICATION"));
			s.reply(request, StandInDispatcher.table(List.of(s.store().add("access", values)), ACCESS_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.ModifyAccessEntryRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> entry = entry(s.store(), values.get("USER_KEY"), values.get("TARGET_TYPE"), values.get("TARGET_KEY"));
			if (entry == null) {
				s.error(request, "No such access entry.");
				return;
			}
			Map<String, String> level = new LinkedHashMap<String, String>();
			level.put("ACCESS_LEVEL", values.get("ACCESS_LEVEL"));
			s.reply(request, StandInDispatcher.table(List.of(s.store().modify("access", entry.get("ACCESS_ID"), level)), ACCESS_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteAccessEntryRequest.class, (s, request) -> {
			EtaIPCBuffer raw = new EtaIPCBuffer(s.raw);
			ETA_ComCC_Req_DeleteAccessEntry control = new ETA_ComCC_Req_DeleteAccessEntry(raw);
			Map<String, String> entry = entry(s.store(), raw.getString(), GuiProtocol.toString(control.eAccessTarget), raw.getString());
			if (entry == null) {
				s.error(request, "No such access entry.");
				return;
			}
			s.store().delete("access", entry.get("ACCESS_ID"));
			s.reply(request, new TransactionBody.Null());
		});
		StandInDispatcher.handlers.put(Transaction.GetAccessToObjectRequest.class, (s, request) -> {
			String type = GuiProtocol.toString(((ETA_ComCC_Req_GetAccessToObject) request.control).eAccessTarget);
			String key = request.body.toString();
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> user : s.store().list("users", null)) {
				String level = level(s.store(), user.get("USER_KEY"), type, key);
				if (user == s.user || user.get("USER_KEY").equals(s.user.get("USER_KEY")) || level.contains("admin")) {
					Map<String, String> row = new LinkedHashMap<String, String>(user);
					row.put("ACCESS_LEVEL", level);
					rows.add(row);
				}
			}
			s.reply(request, StandInDispatcher.table(rows, "USER_IDENTIFICATION", "ACCESS_LEVEL"));
		});

		// the lookup lists of the permissions panel
		StandInDispatcher.handlers.put(Transaction.GetTestbedListRequest.class, (s, request) -> s.answerList(request, "testbeds", "TESTBED_NAME", "#TESTBED_ID"));
		StandInDispatcher.handlers.put(Transaction.GetFileListRequest.class,
				(s, request) -> s.answerList(request, "files", "#FILE_ID", "FILE_VERSION_ID", "FILE_NAME", "FILE_TYPE", "FILE_VERSION"));
		StandInDispatcher.handlers.put(Transaction.GetScheduleListRequest.class, (s, request) -> s.answerList(request, "schedules", "SCHED_IDENTIFICATION", "#SCHED_ID"));
		StandInDispatcher.handlers.put(Transaction.GetFilterListRequest.class,
				(s, request) -> s.answerList(request, "filters", "#FILTER_ID", "FILTER_IDENTIFICATION", "FILTER_USER"));
	}

	/** The users of the group with the key. */
	static List<Map<String, String>> members(StandInStore store, String group) {
		Map<String, String> g = store.find("users", "USER_KEY", group);
		List<String> keys = Arrays.asList((g == null ? "" : g.getOrDefault("GROUP_MEMBERS", "")).split(","));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> user : store.list("users", null))
			if (keys.contains(user.get("USER_KEY")))
				rows.add(user);
		return rows;
	}

	/** The columns of an add or modify; a group's GROUP_USERS (identifications) become GROUP_MEMBERS (keys). */
	static Map<String, String> userValues(StandInStore store, TransactionBody.Table table) {
		Map<String, String> values = StandInDispatcher.values(table, 0);
		String members = values.remove("GROUP_USERS");
		if (members != null) {
			List<String> keys = new ArrayList<String>();
			for (String ident : members.trim().split("\\s+")) {
				Map<String, String> user = store.find("users", "USER_IDENTIFICATION", ident);
				if (user != null)
					keys.add(user.get("USER_KEY"));
			}
			values.put("GROUP_MEMBERS", String.join(",", keys));
		}
		return values;
	}

	static Map<String, String> entry(StandInStore store, String user, String type, String target) {
		for (Map<String, String> e : store.list("access", null))
			if (e.get("USER_KEY").equals(user) && e.get("TARGET_TYPE").equals(type) && e.get("TARGET_KEY").equals(target))
				return e;
		return null;
	}

	/** A user's level on a target: its own entry, else its entry for all of the type, else the defaults. */
	static String level(StandInStore store, String user, String type, String target) {
		for (String[] e : new String[][] { { user, target }, { user, "0" }, { "0", target }, { "0", "0" } }) {
			Map<String, String> entry = entry(store, e[0], type, e[1]);
			if (entry != null)
				return entry.get("ACCESS_LEVEL");
		}
		return "none";
	}
}
