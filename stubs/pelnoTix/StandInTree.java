/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): the left tree and
 * the actions of its entries. Not part of the client.
 */
package pelnoTix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tree is the store's "tree" records: LABEL, ACTION (an EActionType name without its
 * prefix), DATA (the action's words), PARENT (the DATA of the sub tree it is under; empty for the
 * top) and EXPANDED. A SubTree entry is filled when it is expanded; a sub tree named like a kind
 * of the store (LIST=kind:COLUMN) lists that kind's records.
 */
class StandInTree implements DispatcherProtocol {

	/** The rows of the sub tree under the entry whose DATA is parent; levels count from 0. */
	static TransactionBody.Table subTree(StandInDispatcher.Session s, String parent) {
		TransactionBody.Table table = new TransactionBody.Table(new TransactionBody.TableHeader());
		table.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLevel, "Level"));
		table.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_TreeLabel, "Label"));
		TransactionBody.ColumnHeader action = new TransactionBody.ColumnHeader(EColumnType.eColumnType_Action, "Action");
		action.bMultiColumn = true;
		table.header.add(action);
		List<String[]> entries = new ArrayList<String[]>();
		for (Map<String, String> e : s.store().rows("tree")) {
			if (!parent.equals(e.getOrDefault("PARENT", "")))
				continue;
			String list = e.get("LIST");
			if (list != null) {
				String[] kindColumn = list.split(":");
				for (Map<String, String> r : s.store().list(kindColumn[0], null))
					entries.add(new String[] { r.get(kindColumn[1]), "None", "", "0" });
			} else {
				entries.add(new String[] { e.get("LABEL"), e.getOrDefault("ACTION", "None"), e.getOrDefault("DATA", ""), e.getOrDefault("EXPANDED", "0") });
			}
		}
		for (int i = 0; i < entries.size(); i++) {
			String[] e = entries.get(i);
			TransactionBody.TableRow row = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
			row.add(new TransactionBody.ColumnData(Integer.toString(i)));
			row.add(new TransactionBody.ColumnData(e[0]));
			TransactionBody.MultiColumn actions = new TransactionBody.MultiColumn();
			EActionType type = EActionType.valueOf("eActionType_" + e[1]);
			if (type != EActionType.eActionType_None)
				actions.add(new TransactionBody.ActionData(type,
						type == EActionType.eActionType_SubTree ? EActionWhen.eActionWhen_ExpandTree : EActionWhen.eActionWhen_SelectItem,
						words(e[2].isEmpty() ? new String[0] : e[2].split(" "))));
			row.add(actions);
			row.bTreeExpanded = "1".equals(e[3]);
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

	/** The words of the action data that a CallActionRequest carries. */
	static List<String> words(StandInDispatcher.Session s) {
		EtaIPCBuffer b = new EtaIPCBuffer(s.raw);
		b.skip(ETA_ComCC_Req_CallAction.length());
		List<String> words = new ArrayList<String>();
		while (b.hasRemaining())
			words.add(b.getString());
		return words;
	}

	static void callAction(StandInDispatcher.Session s, Transaction.CallActionRequest request) {
		ETA_ComCC_Req_CallAction control = (ETA_ComCC_Req_CallAction) request.control;
		List<String> words = words(s);
		switch (control.eActionType) {
		case eActionType_SubTree:
			s.reply(request, new ETA_ComCC_Res_CallAction(), subTree(s, words.isEmpty() ? "" : words.get(0)));
			return;
		default:
			s.error(request, "The stand-in Dispatcher has no " + control.eActionType + " action.");
		}
	}
}
