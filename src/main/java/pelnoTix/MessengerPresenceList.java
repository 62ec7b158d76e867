/*
 * Keeps a contact list as a Swing tree whose hidden root holds one group node per contact type,
 * each group holding contact nodes kept in ascending key order. Contact-list and add-contact
 * responses arrive as tables; every row becomes a node, its group is found or created, any node
 * with the same key is removed, and create or update rows put the new node back at the sorted
 * position. Removal of a single contact goes through deleteUser. The renderer picks an icon from
 * each contact's status text.
 */
package pelnoTix;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MessengerPresenceList extends JTree
implements TransactionProcessor,
					DispatcherProtocol {
	private static final int debug = 0;

	private static final long serialVersionUID = 20L;

	/**
	 * Hidden root; its children are only the type group nodes made by findType, and contact nodes
	 * sit one level below them.
	 */
	protected MessengerNode root = null;
	protected DefaultTreeModel model = null;

	public MessengerPresenceList() {
		super();
		root = new MessengerNode();
		model = new DefaultTreeModel(root);
		setModel(model);
		setCellRenderer(new MessengerRenderer());
		putClientProperty("JTree.lineStyle", "None");
		setRootVisible(false);
	}

	public void processTransaction(Transaction t) {
		Relay.processTransaction(this,t);
	}

	public void processTransaction(
			Transaction.GetContactListResponse t) {
		// The rows are applied even when the response is not live; that case only prints a
		// warning.
		processTable(t.body);
		if (!t.isLive())
			System.err.println("warning, contact list is dead..");
	}

	public void processTransaction(
			Transaction.AddContactInformationResponse t) {
		processTable(t.body);
	}

	/**
	 * Rows are applied in table order, so a later row with the same key replaces the node an
	 * earlier row inserted.
	 */
	protected void processTable(TransactionBody.Table table) {
		Iterator i = table.iterator();
		while (i.hasNext()) {
			TransactionBody.TableRow current =
					(TransactionBody.TableRow)i.next();
			processRow(table.header,current);
		}
	}

	/**
	 * Only the "user" group is searched; findType creates that group when absent, so deleting from
	 * an empty list still leaves an empty "user" group behind.
	 */
	protected void deleteUser(String userKey) {
		MessengerNode userType = findType("user");
		MessengerNode current = null;
		int insertAt = findKey(userType,userKey);
		if (insertAt < userType.getChildCount()) {
			current = (MessengerNode)userType.getChildAt(insertAt);
		}
		if (current != null && current.getKey().equals(userKey)) {
			model.removeNodeFromParent(current);
		}
		model.nodeChanged(userType);
	}
	/**
	 * Builds the node first because its type picks the group and its key picks the position.
	 * findKey returns either the index of the equal key or the first larger one; removing the
	 * equal node and inserting at that same index keeps the group sorted. Example: keys
	 * "a","b","c" and a row for "b" gives index 1, "b" is removed, and the new "b" goes back in at
	 * 1.
	 */
	protected void processRow(
			TransactionBody.TableHeader header,
			TransactionBody.TableRow row) {
		MessengerNode newNode = createNode(header,row);
		MessengerNode userType = findType(newNode.getType());
		MessengerNode current = null;
		int insertAt = findKey(userType,newNode.getKey());
		if (insertAt < userType.getChildCount()) {
			current = (MessengerNode)userType.getChildAt(insertAt);
		}
		if (current != null && current.getKey().equals(newNode.getKey()))
			model.removeNodeFromParent(current);
		// Any other operator leaves the old entry removed and inserts nothing, so such a row only
		// deletes.
		if ((ERecordOperator.eRecordOperator_Create.equals(row.eRecordOperator) ||
				(ERecordOperator.eRecordOperator_Update.equals(row.eRecordOperator)))) {
			model.insertNodeInto(newNode,userType,insertAt);
			// Expands the group so the newly inserted contact is visible.
			expandPath(new TreePath(((MessengerNode)newNode.getParent()).getPath()));
		}
		model.nodeChanged(userType);
	}

	protected MessengerNode createNode(
			TransactionBody.TableHeader header,
			TransactionBody.TableRow row) {
		MessengerNode theNode = new MessengerNode();
		String headerDatum, rowDatum;
		// Columns are matched by header name and position, so column order in the table does not
		// matter; unknown columns are ignored.
		for (int i = 0; i < header.size(); ++i) {
			headerDatum = header.getString(i);
			rowDatum = row.getString(i);
			if ("USER_KEY".equals(headerDatum))
				theNode.setKey(rowDatum);
			else if ("USER_TYPE".equals(headerDatum))
				theNode.setType(rowDatum);
			else if ("USER_IDENTIFICATION".equals(headerDatum))
				theNode.setID(rowDatum);
			else if ("USER_ONLINE_STATUS".equals(headerDatum))
				theNode.setStatus(rowDatum);
		}
		theNode.cleanup();
		return theNode;
	}

	/**
	 * Groups are matched by the toString of their user object, which the one-argument
	 * MessengerNode constructor sets to the type name. A type with no group yet gets a new group
	 * node.
	 */
	protected MessengerNode findType(String nodeType) {
		Enumeration nodes = root.children();
		while (nodes.hasMoreElements()) {
			MessengerNode current = (MessengerNode)nodes.nextElement();
			if (nodeType.equals(current.toString()))
				return current;
		}
		MessengerNode result = new MessengerNode(nodeType);
		int insertAt = 0;
		do {
			if (insertAt >= root.getChildCount())
				break;
			MessengerNode sibling = (MessengerNode)root.getChildAt(insertAt);
			if (nodeType.compareTo(sibling.getUserObject().toString()) > 0)
				break;
			++insertAt;
		} while (true);
		// new type nodes are appended after the existing ones
		model.insertNodeInto(result,root,root.getChildCount());
		return result;
	}

	/**
	 * Linear scan that relies on the children already being in ascending key order. Example: keys
	 * "a","c" and key "b" returns 1; key "d" returns 2, the child count, meaning append. key must
	 * not be null, since equals is called on it.
	 */
	protected int findKey(MessengerNode parent, String key) {
		for (int i = 0; i < parent.getChildCount(); ++i) {
			MessengerNode current = (MessengerNode)parent.getChildAt(i);
			if (key.equals(current.getKey()))
				return i;
			else if (current.getKey().compareTo(key) > 0)
				return i;
		}
		return parent.getChildCount();
	}

	static class MessengerNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 20L;
		protected String key = null;
		protected String type = null;
		protected String ID = null;
		protected String status = null;

		public MessengerNode() {
			super();
		}

		/**
		 * Group node constructor: the name becomes both the displayed user object and the type.
		 */
		public MessengerNode(String n) {
			super(n);
			type = n;
		}

		/**
		 * Key and ID fall back to each other, and a missing type means "user". When only the key
		 * was given, ID is filled in here but the user object that setID would set stays unset.
		 */
		public void cleanup() {
			if (key == null)
				key = ID;
			if (ID == null)
				ID = key;
			if (type == null)
				type = "user";
		}

		public void setKey(String k) {
			key = k;
		}

		public String getKey() {
			return key;
		}

		public void setType(String t) {
			type = t;
		}

		public String getType() {
			return type;
		}

		public void setID(String i) {
			setUserObject(ID = i);
		}

		public String getID() {
			return ID;
		}

		public void setStatus(String s) {
			status = s;
		}

		public String getStatus() {
			return status;
		}
	}

	static class MessengerRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 20L;

		public MessengerRenderer() {
			super();
		}

		/**
		 * The superclass call sets up the default label and icon first; a node with no status
		 * keeps that default icon, while an unrecognized status clears the icon to null.
		 */
		public Component getTreeCellRendererComponent(JTree tree,
				Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel,
					expanded, leaf, row, hasFocus);
			if (!(value instanceof MessengerNode)) {
				return this;
			}
			String status = ((MessengerNode)value).getStatus();
			if (status == null)
				return this;
			ImageIcon iicon = null;
			if (status.equalsIgnoreCase("Online")) {
				iicon = PelnoTixMainFrame.imageIconContactOnline;
			} else if (status.equalsIgnoreCase("Offline")) {
				iicon = PelnoTixMainFrame.imageIconContactOffline;
			} else if (status.equalsIgnoreCase("Away")) {
				iicon = PelnoTixMainFrame.imageIconContactAway;
			} else if (status.equalsIgnoreCase("Busy")) {
				iicon = PelnoTixMainFrame.imageIconContactBusy;
			}
			setIcon(iicon);
			return this;
		}
	}
}
