/*
 * Tests the permissions screen against the server Lab runs: the access table is a TableSorter over
 * an AccessControlList.AccessModel, so the helpers go through the model to turn a column
 * identifier into an index and read or set cells by it. An entry is added, changed and removed
 * only through the table's editors: toggles in the Access column set the level, and the button in
 * the column headed by an empty name sends the row, after which the stored entry is read back.
 * Other tests feed list answers straight into an AccessControlList, check the level text the
 * toggles build, and check the access tracker window.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class PermissionsTest {

	/**
	 * The model's index for the identifier is used as the table's column index; the value comes
	 * back as text through String.valueOf, so a null cell reads as "null".
	 */
	static String column(JTable table, int row, String identifier) {
		AccessControlList.AccessModel model = (AccessControlList.AccessModel) ((TableSorter) table.getModel()).getTableModel();
		Object v = table.getValueAt(row, model.getIdentifierIndex(identifier));
		return String.valueOf(v);
	}

	@SuppressWarnings("unchecked")
	static String level(JTable table, int row) {
		AccessControlList.AccessModel model = (AccessControlList.AccessModel) ((TableSorter) table.getModel()).getTableModel();
		// The ACCESS_LEVEL cell holds a set of levels, turned into comma text such as
		// "read,execute".
		return GuiProtocol.toString((java.util.EnumSet<DispatcherProtocol.EAccessLevel>) table.getValueAt(row, model.getIdentifierIndex("ACCESS_LEVEL")));
	}

	static int rowOf(JTable table, String user, String type) {
		// The first row whose user and target type texts both match, or -1 when none does.
		for (int r = 0; r < table.getRowCount(); r++)
			if (user.equals(column(table, r, "USER_IDENTIFICATION")) && type.equals(column(table, r, "TARGET_TYPE")))
				return r;
		return -1;
	}

	/** Whether the user's entry stands in the table as the server answered it, its submit button off. */
	static boolean answered(JTable table, String user, String type) {
		int row = rowOf(table, user, type);
		// The submit column stops being editable once the server has answered the row, so false
		// covers both a row not there yet and one still waiting.
		return row >= 0 && !table.isCellEditable(row, table.getColumnModel().getColumnIndex(""));
	}

	/** Clicks the access toggle with the label in the row's access cell, as its editor. */
	static void toggle(JTable table, int row, String label) {
		// Starting the edit builds the Access editor, a container of toggle buttons; every child
		// must be a button, and each one whose text equals the label is clicked, flipping that
		// level.
		table.editCellAt(row, table.getColumnModel().getColumnIndex("Access"));
		for (Component c : ((Container) table.getEditorComponent()).getComponents())
			if (label.equals(((AbstractButton) c).getText()))
				((AbstractButton) c).doClick();
	}

	static void submit(JTable table, int row) {
		// The editor of the empty-named column is a single button, which sends the row.
		table.editCellAt(row, table.getColumnModel().getColumnIndex(""));
		((JButton) table.getEditorComponent()).doClick();
	}

	static Map<String, String> entry(String user, String type, String key) {
		// The stored permission for user key, target type and target key, or null once none is
		// stored, which the waits below rely on.
		return StandInUsers.entry(Lab.standIn.store, user, type, key);
	}

	@Test
	public void refreshListsTheEntriesThenAnEntryIsAddedChangedAndCleared() throws Exception {
		AccessControlPanel panel = Lab.open("Permissions", AccessControlPanel.class);
		JComboBox type = Lab.field(panel.chooser, "targetType");
		JComboBox target = Lab.field(panel.chooser, "targetValue");
		JTable table = panel.list.accessTable;
		Lab.onEdt(() -> {
			// Picking the testbed type makes the target combo load its five testbeds; choosing the
			// first and pressing submit fills the table.
			type.setSelectedItem(GuiProtocol.toComboItem(DispatcherProtocol.EAccessTarget.eAccessTarget_Testbed));
			return null;
		});
		Lab.waitFor(() -> target.getItemCount() == 5);
		Lab.onEdt(() -> {
			target.setSelectedIndex(0);
			((JButton) Lab.field(panel.chooser, "submit")).doClick();
			return null;
		});
		Lab.waitFor(() -> rowOf(table, "tester", "testbed") >= 0);
		assertEquals("read,execute", level(table, rowOf(table, "tester", "testbed")));

		// add: the blank last row, for admin on testbed bench-b, with read and write
		int blank = table.getRowCount() - 1;
		// Each value is a ComboItem of shown text and key, so admin is user key 1 and bench-b
		// target key 2, the keys the stored entry is found by; toggling W on the row's starting
		// read gives read,write.
		Lab.onEdt(() -> {
			AccessControlList.AccessModel model = (AccessControlList.AccessModel) ((TableSorter) table.getModel()).getTableModel();
			table.setValueAt(new ComboItem<String>("admin", "1"), blank, model.getIdentifierIndex("USER_IDENTIFICATION"));
			table.setValueAt(GuiProtocol.toComboItem(DispatcherProtocol.EAccessTarget.eAccessTarget_Testbed), blank, model.getIdentifierIndex("TARGET_TYPE"));
			table.setValueAt(new ComboItem<String>("bench-b", "2"), blank, model.getIdentifierIndex("TARGET_KEY"));
			toggle(table, blank, "W");
			submit(table, blank);
			return null;
		});
		Lab.waitFor(() -> entry("1", "testbed", "2") != null);
		assertEquals("read,write", entry("1", "testbed", "2").get("ACCESS_LEVEL"));
		// Waiting for the answer keeps the next edit on the row the server sent back.
		Lab.waitFor(() -> answered(table, "admin", "testbed"));

		// modify: add execute on the new entry
		Lab.onEdt(() -> {
			// Toggling X on read,write gives read,write,execute.
			int row = rowOf(table, "admin", "testbed");
			toggle(table, row, "X");
			submit(table, row);
			return null;
		});
		Lab.waitFor(() -> "read,write,execute".equals(entry("1", "testbed", "2").get("ACCESS_LEVEL")));
		// an answer that came after the delete would put the row back
		Lab.waitFor(() -> answered(table, "admin", "testbed"));

		// delete: clear every toggle
		Lab.onEdt(() -> {
			int row = rowOf(table, "admin", "testbed");
			// R, W and X each flip off one of the three levels set, leaving none, and submitting
			// an empty level removes both the entry and its row.
			for (String t : new String[] { "R", "W", "X" })
				toggle(table, row, t);
			submit(table, row);
			return null;
		});
		Lab.waitFor(() -> entry("1", "testbed", "2") == null);
		assertTrue(rowOf(table, "admin", "testbed") < 0);
	}

	static Transaction.GetAccessListResponse part(UnsignedInt32 ticket, String user) {
		// A one-row list answer for the given user, marked with the ticket number that decides
		// whether rows are appended.
		Transaction.GetAccessListResponse r = new Transaction.GetAccessListResponse();
		r.body.addRow(new TransactionBody.TableItem[] { new TransactionBody.TableItem("USER_IDENTIFICATION", user),
				new TransactionBody.TableItem("USER_KEY", "9"), new TransactionBody.TableItem("ACCESS_LEVEL", "read"),
				new TransactionBody.TableItem("TARGET_TYPE", "file"), new TransactionBody.TableItem("TARGET_KEY", "0") });
		r.ticketNumber = ticket;
		return r;
	}

	@Test
	public void partsOnTheListsTicketAreAppendedAndANewTicketStartsOver() throws Exception {
		Lab.loggedIn();
		// Two parts on ticket 70 make 2 rows plus the blank, 3; a part on ticket 71 drops them and
		// gives 1 plus the blank, 2; the result packs both as 3 * 10 + 2 = 32.
		int rows = Lab.onEdt(() -> {
			AccessControlList list = new AccessControlList();
			list.processTransaction(part(new UnsignedInt32(70L), "first"));
			list.processTransaction(part(new UnsignedInt32(70L), "second"));
			int appended = list.accessModel.getRowCount();
			list.processTransaction(part(new UnsignedInt32(71L), "third"));
			return appended * 10 + list.accessModel.getRowCount();
		});
		// each list is followed by the blank entry row
		assertEquals(32, rows);
	}

	@Test
	public void accessLevelTextComesFromTheFourToggles() throws Exception {
		AccessControlPanel panel = Lab.open("Permissions", AccessControlPanel.class);
		JTable table = panel.list.accessTable;
		int blank = table.getRowCount() - 1;
		// From read, R clears it and X and A set execute and admin, giving "execute,admin"; the
		// last three clicks return the row to read alone.
		String text = Lab.onEdt(() -> {
			// the blank row starts with read
			toggle(table, blank, "R");
			toggle(table, blank, "X");
			toggle(table, blank, "A");
			String level = level(table, blank);
			toggle(table, blank, "X");
			toggle(table, blank, "A");
			toggle(table, blank, "R");
			return level;
		});
		assertEquals("execute,admin", text);
	}

	@Test
	public void theAccessTrackerShowsTheUsersLevelAndTheAdminsOfTheShownObject() throws Exception {
		Lab.loggedIn();
		// The tracker starts hidden; the finally block toggles it again so later tests find it as
		// before.
		assertFalse(PelnoTixMain.getMainFrame().accessTracker.isVisible());
		MainFrameTest.click("Tools", "Toggle Access Tracker");
		try {
			Lab.open("Permissions", AccessControlPanel.class);
			Lab.open("User Management", UserManagementPanel.class);
			AccessTrackerList list = Lab.field(PelnoTixMain.getMainFrame().accessTracker, "content");
			// Opening both screens fills the tracker; the test waits for the full level text in
			// row 1, column 1 and expects "<No Ones>" in row 0.
			Lab.waitFor(() -> "read,write,execute,admin".equals(list.getValueAt(1, 1)));
			assertEquals("<No Ones>", list.getValueAt(0, 1));
		} finally {
			MainFrameTest.click("Tools", "Toggle Access Tracker");
		}
	}
}
