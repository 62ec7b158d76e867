/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): the lab's nodes,
 * their usage and manual lockouts. Not part of the client.
 */
package pelnoTix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Nodes ("nodes") have NODE_ID, NODE_HOST and NODE_GROUP, the group they are listed under in the
 * node tree. A node usage ("nodeusage") holds NUSE_NODE_ID, NUSE_USER_ID, NUSE_EXEC_ID (empty for
 * a predicted use), FILE_NAME (the program of a job) and NUSE_START_TIME, NUSE_END_TIME as SQL
 * times. A manual lockout is an execution of EXEC_TYPE "lockout" with one usage a node it holds.
 */
class StandInNodes implements DispatcherProtocol {

	static final String[] USAGE_COLUMNS = { "NUSE_ID", "NUSE_EXEC_ID", "NODE_HOST", "FILE_NAME", "NUSE_START_TIME", "NUSE_END_TIME" };
	static final String[] INFO_COLUMNS = { "NUSE_ID", "EXEC_IDENTIFICATION", "NUSE_NODE_ID", "NODE_HOST", "NUSE_USER_ID", "USER_IDENTIFICATION",
			"NUSE_START_TIME", "NUSE_END_TIME" };
	static final String[] LOCKOUT_COLUMNS = { "EXEC_KEY", "EXEC_IDENTIFICATION", "USER_IDENTIFICATION", "NUSE_START_TIME", "NUSE_END_TIME", "EXEC_TYPE",
			"@NUSE_LOCKOUTS" };

	static void register() {
		StandInDispatcher.handlers.put(Transaction.GetNodeTreeRequest.class, (s, request) -> {
			Map<String, List<Map<String, String>>> groups = new TreeMap<String, List<Map<String, String>>>();
			for (Map<String, String> n : s.store().list("nodes", null))
				groups.computeIfAbsent(n.get("NODE_GROUP"), g -> new ArrayList<Map<String, String>>()).add(n);
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			int g = 0;
			for (Map.Entry<String, List<Map<String, String>>> group : groups.entrySet()) {
				rows.add(Map.of("Level", Integer.toString(g), "Label", group.getKey()));
				int n = 0;
				for (Map<String, String> node : group.getValue())
					rows.add(Map.of("Level", g + "." + n++, "Label", node.get("NODE_HOST"), "NODE_ID", node.get("NODE_ID")));
				g++;
			}
			TransactionBody.Table tree = StandInDispatcher.table(rows, "#NODE_ID", "Level", "Label");
			tree.header.get(1).eColumnType = EColumnType.eColumnType_TreeLevel;
			tree.header.get(2).eColumnType = EColumnType.eColumnType_TreeLabel;
			s.reply(request, tree);
		});
		// The period asked for is [_PredictiveStartTime, _PredictiveEndTime); other columns, such as
		// NODE_HOST, choose the rows.
		StandInDispatcher.handlers.put(Transaction.GetNodeUsageDataRequest.class, (s, request) -> {
			TransactionBody.Table query = (TransactionBody.Table) request.body;
			String start = query.getString(0, "_PredictiveStartTime"), end = query.getString(0, "_PredictiveEndTime");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> u : usages(s, null))
				if (u.get("NUSE_START_TIME").compareTo(end) < 0 && u.get("NUSE_END_TIME").compareTo(start) > 0)
					rows.add(u);
			s.reply(request, StandInDispatcher.table(StandInDispatcher.matching(rows, query), USAGE_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.GetNodeUsageInformationRequest.class, (s, request) -> {
			List<Map<String, String>> usage = usages(s, request.body.toString());
			if (usage.isEmpty())
				s.error(request, "No node usage " + request.body + ".");
			else
				s.reply(request, StandInDispatcher.table(usage, INFO_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.AddNodeUsageInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			values.put("NUSE_EXEC_ID", "");
			s.reply(request, StandInDispatcher.table(usages(s, s.store().add("nodeusage", values).get("NUSE_ID")), INFO_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.ModifyNodeUsageInformationRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			Map<String, String> usage = s.store().modify("nodeusage", values.remove("NUSE_ID"), values);
			if (usage == null)
				s.error(request, "No such node usage.");
			else
				s.reply(request, StandInDispatcher.table(usages(s, usage.get("NUSE_ID")), INFO_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteNodeUsageInformationRequest.class, (s, request) -> {
			if (s.store().delete("nodeusage", request.body.toString()))
				s.reply(request, new TransactionBody.Null());
			else
				s.error(request, "No such node usage.");
		});
		StandInDispatcher.handlers.put(Transaction.GetNodeLockoutRequest.class, (s, request) -> lockout(s, request, request.body.toString()));
		StandInDispatcher.handlers.put(Transaction.AddNodeLockoutRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			values.put("EXEC_TYPE", "lockout");
			values.put("EXEC_STATUS", "queued");
			values.put("USER_IDENTIFICATION", s.user.get("USER_IDENTIFICATION"));
			values.put("EXEC_START_TIME", values.get("NUSE_START_TIME"));
			String key = s.store().add("executions", withoutNodes(values)).get("EXEC_KEY");
			lockNodes(s, key, values);
			lockout(s, request, key);
		});
		StandInDispatcher.handlers.put(Transaction.ModifyNodeLockoutRequest.class, (s, request) -> {
			Map<String, String> values = StandInDispatcher.values((TransactionBody.Table) request.body, 0);
			String key = values.remove("EXEC_KEY");
			if (s.store().modify("executions", key, withoutNodes(values)) == null) {
				s.error(request, "No such lockout.");
				return;
			}
			unlockNodes(s, key);
			lockNodes(s, key, values);
			lockout(s, request, key);
		});
		StandInDispatcher.handlers.put(Transaction.DeleteNodeLockoutRequest.class, (s, request) -> {
			String key = request.body.toString();
			unlockNodes(s, key);
			if (s.store().delete("executions", key))
				s.reply(request, new TransactionBody.Null());
			else
				s.error(request, "No such lockout.");
		});
	}

	/** The usages (one, when a key is given) with their node's host, user and execution named. */
	static List<Map<String, String>> usages(StandInDispatcher.Session s, String key) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : s.store().list("nodeusage", null)) {
			if (key != null && !key.equals(u.get("NUSE_ID")))
				continue;
			Map<String, String> node = s.store().find("nodes", "NODE_ID", u.get("NUSE_NODE_ID"));
			Map<String, String> user = s.store().find("users", "USER_KEY", u.get("NUSE_USER_ID"));
			Map<String, String> exec = s.store().find("executions", "EXEC_KEY", u.get("NUSE_EXEC_ID"));
			u.put("NODE_HOST", node == null ? "" : node.get("NODE_HOST"));
			u.put("USER_IDENTIFICATION", user == null ? "" : user.get("USER_IDENTIFICATION"));
			u.put("EXEC_IDENTIFICATION", exec == null ? "" : exec.get("EXEC_IDENTIFICATION"));
			out.add(u);
		}
		return out;
	}

	static Map<String, String> withoutNodes(Map<String, String> values) {
		Map<String, String> exec = new LinkedHashMap<String, String>(values);
		exec.remove("NUSE_LOCKOUTS");
		return exec;
	}

	/** One usage of the lockout's span for each node of its NUSE_LOCKOUTS table. */
	static void lockNodes(StandInDispatcher.Session s, String key, Map<String, String> values) {
		TransactionBody.Table nodes = (TransactionBody.Table) StandInFiles.file(values.get("NUSE_LOCKOUTS"));
		for (int i = 0; i < nodes.size(); i++) {
			Map<String, String> usage = new LinkedHashMap<String, String>();
			usage.put("NUSE_NODE_ID", nodes.getString(i, "NUSE_NODE_ID"));
			usage.put("NUSE_USER_ID", s.user.get("USER_KEY"));
			usage.put("NUSE_EXEC_ID", key);
			usage.put("NUSE_START_TIME", values.get("NUSE_START_TIME"));
			usage.put("NUSE_END_TIME", values.get("NUSE_END_TIME"));
			s.store().add("nodeusage", usage);
		}
	}

	static void unlockNodes(StandInDispatcher.Session s, String key) {
		for (Map<String, String> u : s.store().list("nodeusage", null))
			if (key.equals(u.get("NUSE_EXEC_ID")))
				s.store().delete("nodeusage", u.get("NUSE_ID"));
	}

	/** Answers with the execution and the nodes it holds (NODE_ID rows). */
	static void lockout(StandInDispatcher.Session s, Transaction request, String key) {
		Map<String, String> exec = s.store().find("executions", "EXEC_KEY", key);
		if (exec == null) {
			s.error(request, "No execution " + key + ".");
			return;
		}
		List<Map<String, String>> nodes = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : s.store().list("nodeusage", null))
			if (key.equals(u.get("NUSE_EXEC_ID")))
				nodes.add(Map.of("NODE_ID", u.get("NUSE_NODE_ID")));
		Map<String, String> row = new LinkedHashMap<String, String>(exec);
		row.put("NUSE_LOCKOUTS", StandInFiles.bytes(StandInDispatcher.table(nodes, "NODE_ID")));
		s.reply(request, StandInDispatcher.table(List.of(row), LOCKOUT_COLUMNS));
	}
}
