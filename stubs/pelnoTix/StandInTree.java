/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): the left tree and
 * the actions of its entries. Not part of the client.
 */
package pelnoTix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tree is the store's "tree" records: LABEL, ACTION (an EActionType name without its
 * prefix), DATA (the action's words), PARENT (the DATA of the sub tree it is under; empty for the
 * top) and EXPANDED. A SubTree entry is filled when it is expanded; a sub tree named like a kind
 * of the store (LIST=kind:COLUMN) lists that kind's records, and one whose first word has a
 * provider (other parts register them) is computed by it.
 */
class StandInTree implements DispatcherProtocol {

	/** One entry of a tree answer. */
	static class Entry {
		final String label;
		final boolean expanded;
		final List<TransactionBody.ActionData> actions = new ArrayList<TransactionBody.ActionData>();

		Entry(String label, boolean expanded) {
			this.label = label;
			this.expanded = expanded;
		}

		Entry action(EActionType type, EActionWhen when, String... words) {
			actions.add(new TransactionBody.ActionData(type, when, words(words)));
			return this;
		}
	}

	interface Provider {
		List<Entry> entries(StandInDispatcher.Session s, List<String> words);
	}

	/** The computed sub trees, by the first word of their action data. */
	static final Map<String, Provider> providers = new HashMap<String, Provider>();

	/** What the actions other than SubTree answer, by action type. */
	static final Map<EActionType, StandInDispatcher.Handler> actions = new HashMap<EActionType, StandInDispatcher.Handler>();

	/** The rows of the sub tree under the entry whose action data are the words; levels count from 0. */
	static TransactionBody.Table subTree(StandInDispatcher.Session s, List<String> words) {
		String parent = words.isEmpty() ? "" : words.get(0);
		List<Entry> entries = new ArrayList<Entry>();
		if (providers.containsKey(parent))
			entries.addAll(providers.get(parent).entries(s, words));
		for (Map<String, String> e : s.store().rows("tree")) {
			if (!parent.equals(e.getOrDefault("PARENT", "")))
				continue;
			String list = e.get("LIST");
			if (list != null) {
				String[] kindColumn = list.split(":");
				for (Map<String, String> r : s.store().list(kindColumn[0], null))
					entries.add(new Entry(r.get(kindColumn[1]), false));
				continue;
			}
			Entry entry = new Entry(e.get("LABEL"), "1".equals(e.get("EXPANDED")));
			EActionType type = EActionType.valueOf("eActionType_" + e.getOrDefault("ACTION", "None"));
			if (type != EActionType.eActionType_None)
				entry.action(type, type == EActionType.eActionType_SubTree ? EActionWhen.eActionWhen_ExpandTree : EActionWhen.eActionWhen_SelectItem,
						e.getOrDefault("DATA", "").isEmpty() ? new String[0] : e.get("DATA").split(" "));
			entries.add(entry);
		}
		return table(entries);
	}

	static TransactionBody.Table table(List<Entry> entries) {
		TransactionBody.Table table = new TransactionBody.Table(new TransactionBody.TableHeader());
		table.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLevel, "Level"));
		table.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLabel, "Label"));
		TransactionBody.ColumnHeader action = new TransactionBody.ColumnHeader(EColumnType.eColumnType_Action, "Action");
		action.bMultiColumn = true;
		table.header.add(action);
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			TransactionBody.TableRow row = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
			row.add(new TransactionBody.ColumnData(Integer.toString(i)));
			row.add(new TransactionBody.ColumnData(e.label));
			TransactionBody.MultiColumn actions = new TransactionBody.MultiColumn();
			actions.addAll(e.actions);
			row.add(actions);
			row.bTreeExpanded = e.expanded;
			table.add(row);
		}
		return table;
	}

	/** Pascal strings, as action data carries its words. */
	static byte[] words(String... words) {
		EtaIPCBuffer b = new EtaIPCBuffer();
		for (String w : words)
			b.putString(w);
		b.flip();
		byte[] bytes = new byte[b.remaining()];
		b.get(bytes);
		return bytes;
	}

	/** The words of the action data that the CallActionRequest being answered carries. */
	static List<String> words(StandInDispatcher.Session s) {
		EtaIPCBuffer b = new EtaIPCBuffer(s.raw);
		b.skip(ETA_ComCC_Req_CallAction.length());
		List<String> words = new ArrayList<String>();
		while (b.hasRemaining())
			words.add(b.getString());
		return words;
	}

	static void callAction(StandInDispatcher.Session s, Transaction.CallActionRequest request) throws Exception {
		ETA_ComCC_Req_CallAction control = (ETA_ComCC_Req_CallAction) request.control;
		if (control.eActionType == EActionType.eActionType_SubTree)
			s.reply(request, new ETA_ComCC_Res_CallAction(), subTree(s, words(s)));
		else if (actions.containsKey(control.eActionType))
			actions.get(control.eActionType).handle(s, request);
		else
			s.error(request, "The stand-in Dispatcher has no " + control.eActionType + " action.");
	}
}
