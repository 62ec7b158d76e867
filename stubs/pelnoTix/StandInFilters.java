/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): execution filters
 * and the fields they may use. Not part of the client.
 */
package pelnoTix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filters ("filters") hold FILTER_IDENTIFICATION, FILTER_USER_ID (empty for the default owner),
 * FILTER_USER (that user's identification) and FILTER_QUERY_TABLE (the query table, as file
 * bytes). The fields a filter may use are the "filterspecs" records: ID, Label, Relative ("1"),
 * Type (Unsigned, Date, List or text) and, for a List, Values as label:value pairs separated by
 * commas.
 */
class StandInFilters implements DispatcherProtocol {

	static final String[] FILTER_COLUMNS = { "FILTER_USER_ID", "#FILTER_ID", "FILTER_IDENTIFICATION", "FILTER_USER", "@FILTER_QUERY_TABLE" };

	static void register() {
		StandInDispatcher.liveKinds.add("filters");
		StandInDispatcher.handlers.put(Transaction.GetFilterSpecsRequest.class, (s, request) -> {
			TransactionBody.Table specs = StandInDispatcher.table(s.store().list("filterspecs", null), "ID", "Label", "Relative", "Type");
			TransactionBody.ColumnHeader values = new TransactionBody.ColumnHeader(EColumnType.eColumnType_AttributeValue, "Values");
			values.bMultiColumn = true;
			specs.header.add(values);
			for (int i = 0; i < specs.size(); i++) {
				TransactionBody.MultiColumn pairs = new TransactionBody.MultiColumn();
				String list = s.store().rows("filterspecs").get(i).getOrDefault("Values", "");
				for (String pair : list.isEmpty() ? new String[0] : list.split(",")) {
					String[] labelValue = pair.split(":");
					pairs.add(new TransactionBody.DoubleData(labelValue[0], labelValue[1]));
				}
				specs.get(i).add(pairs);
			}
			s.reply(request, specs);
		});
		StandInDispatcher.handlers.put(Transaction.GetFilterInformationRequest.class, (s, request) -> {
			Map<String, String> filter = s.store().find("filters", "FILTER_ID", request.body.toString());
			if (filter == null)
				s.error(request, "No filter " + request.body + ".");
			else
				s.reply(request, StandInDispatcher.table(List.of(filter), FILTER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.AddFilterInformationRequest.class, (s, request) -> {
			Map<String, String> values = filterValues(s, (TransactionBody.Table) request.body);
			for (Map<String, String> f : s.store().list("filters", null))
				if (f.get("FILTER_IDENTIFICATION").equals(values.get("FILTER_IDENTIFICATION")) && f.get("FILTER_USER_ID").equals(values.get("FILTER_USER_ID"))) {
					s.error(request, "A filter " + values.get("FILTER_IDENTIFICATION") + " exists already.");
					return;
				}
			s.reply(request, StandInDispatcher.table(List.of(s.store().add("filters", values)), FILTER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.ModifyFilterInformationRequest.class, (s, request) -> {
			Map<String, String> values = filterValues(s, (TransactionBody.Table) request.body);
			Map<String, String> filter = s.store().modify("filters", values.remove("FILTER_ID"), values);
			if (filter == null)
				s.error(request, "No such filter.");
			else
				s.reply(request, StandInDispatcher.table(List.of(filter), FILTER_COLUMNS));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteFilterInformationRequest.class, (s, request) -> {
			if (s.store().delete("filters", request.body.toString()))
				s.reply(request, new TransactionBody.Null());
			else
				s.error(request, "No such filter.");
		});
	}

	/** The columns of a saved filter, with its owner's identification. */
	static Map<String, String> filterValues(StandInDispatcher.Session s, TransactionBody.Table table) {
		Map<String, String> values = StandInDispatcher.values(table, 0);
		Map<String, String> owner = s.store().find("users", "USER_KEY", values.get("FILTER_USER_ID"));
		values.put("FILTER_USER", owner == null ? "" : owner.get("USER_IDENTIFICATION"));
		return values;
	}
}
