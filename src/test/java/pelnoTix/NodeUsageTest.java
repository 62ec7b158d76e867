/*
 * Drives the node-usage screens end to end: each test opens a panel with Lab.open, reaches its
 * private Swing parts with Lab.field, changes them on the event thread through Lab.onEdt and waits
 * for the outcome with Lab.waitFor. A button press is checked twice, by the text of the dialog it
 * raises and by the rows it leaves in the nodeusage and execution tables read through
 * SchedulerTest. Grid checks read the colours of one host's cells inside one grid cell, after
 * waiting for the grid to hold a new model, since the tests expect each change to put a fresh
 * model on the grid.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class NodeUsageTest {

	/**
	 * The cell colour the grid is expected to give a lockout span; the tests here and in
	 * PixelGridTest compare cell colours against it.
	 */
	static final Color LOCKOUT = new Color(0xa0, 0x20, 0xa0);

	static Date at(String sql) throws Exception {
		return GuiProtocol.getDateTimeFromSQL(sql);
	}

	static List<Map<String, String>> usages(String column, String value) {
		return SchedulerTest.rows("nodeusage", column, value);
	}

	/** Presses the mouse on a node of the check tree, as a user checks it. */
	static void check(EtaCheckNodeTree tree, String label) throws Exception {
		// Only rows the tree shows are searched, matching the node's text exactly; the press lands
		// 5 pixels in from the left of the node's bounds at half its height, and a label with no
		// shown row fails the test. The null return only satisfies onEdt's value-returning lambda.
		Lab.onEdt(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				TreePath path = tree.getPathForRow(row);
				if (path.getLastPathComponent().toString().equals(label)) {
					Rectangle r = tree.getPathBounds(path);
					tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 5, r.y + r.height / 2, 1, false));
					return null;
				}
			}
			throw new AssertionError("no node " + label);
		});
	}

	static void press(AbstractButton button, String message) throws Exception {
		// The click is queued through Lab.later rather than run here, and the message of the
		// dialog it raises is then compared, e.g. "Success" after a create.
		Lab.later(button::doClick);
		assertEquals(message, Lab.dialogMessage());
	}

	/** The colours of the cells in a table cell's PixelTable column, top to bottom. */
	static List<Color> colours(MetaPixelTableModel model, int row, int column, int host) throws Exception {
		// A grid cell without a PixelTable gives an empty list; otherwise each cell of the host's
		// column adds its colour, so a list of a single colour means one span fills the whole
		// period.
		return Lab.onEdt(() -> {
			List<Color> colours = new ArrayList<Color>();
			PixelTable<NodeLockoutObject> cell = model.getValueAt(row, column);
			if (cell != null)
				for (PixelTableCell<NodeLockoutObject> c : cell.getColumnAt(host))
					colours.add(c.color);
			return colours;
		});
	}

	/** Waits for the grid's next model of the class, once the one before has been replaced. */
	static MetaPixelTableModel model(JTable grid, Class<?> cls, Object before) throws Exception {
		// The identity check matters when the class stays the same: after the modify and the
		// delete the grid holds a WeekDayModel both before and after, and only a different object
		// shows that fresh data has arrived.
		Lab.waitFor(() -> cls.isInstance(grid.getModel()) && grid.getModel() != before);
		return (MetaPixelTableModel) grid.getModel();
	}

	/**
	 * Sets the chooser's period combo and then its date button, both reached by field name.
	 */
	@SuppressWarnings("unchecked")
	static void choose(String period, JComponent chooser, Date date) throws Exception {
		Lab.onEdt(() -> {
			((JComboBox<Object>) Lab.field(chooser, "datePeriod")).setSelectedItem(period);
			((DateButton) Lab.field(chooser, "dateField")).setDate(date);
			return null;
		});
	}

	@Test
	public void aLockoutOverTwoCheckedNodesShowsInEveryViewOpensOnClickAndIsModifiedAndDeleted() throws Exception {
		ManualLockoutPanel panel = Lab.open("Node Usage", ManualLockoutPanel.class);
		EtaCheckNodeTree tree = Lab.field(panel, "allNodes");
		JTable grid = Lab.field(panel, "contentTable");
		JComponent chooser = Lab.field(panel, "periodChooser");
		ManualDetailPanel detail = Lab.field(panel, "nodeLockoutPanel");
		JList<?> nodes = Lab.field(detail, "nodeList");
		// Two rows means the tree shows its two groups, Rack A and Rack B, before either is
		// checked.
		Lab.waitFor(() -> tree.getRowCount() == 2);
		choose("Day", chooser, at("2026-12-20 00:00:00")); // a Sunday
		check(tree, "Rack A");
		// Checking Rack A gives the day grid one column per node of the group and lists both nodes
		// in the detail panel; column 0 is node-a1.
		Lab.waitFor(() -> grid.getModel() instanceof HourNodeModel && grid.getColumnCount() == 2 && nodes.getModel().getSize() == 2);
		assertEquals("node-a1", grid.getColumnName(0));

		Lab.onEdt(() -> {
			((JTextField) Lab.field(detail, "execIdent")).setText("rewiring");
			((DateButton) Lab.field(detail, "endDate")).setDate(at("2026-12-20 17:00:00"));
			((DateButton) Lab.field(detail, "startDate")).setDate(at("2026-12-20 14:00:00"));
			// Selecting both list entries puts the lockout on both nodes, which the two nodeusage
			// rows checked after the create bear out.
			nodes.setSelectionInterval(0, 1);
			return null;
		});
		// The model shown before the create, so model() can wait for the one built after it.
		Object empty = grid.getModel();
		press(Lab.field(detail, "createButton"), "Success");
		Map<String, String> lockout = SchedulerTest.executions("EXEC_IDENTIFICATION", "rewiring").get(0);
		String key = lockout.get("EXEC_KEY");
		assertEquals("lockout", lockout.get("EXEC_TYPE"));
		// One nodeusage row per selected node, each tied to the new execution's key.
		assertEquals(2, usages("NUSE_EXEC_ID", key).size());
		MetaPixelTableModel day = model(grid, HourNodeModel.class, empty);
		// Day grid rows are hours and columns nodes; hour 15 of node 0 is a single lockout cell,
		// so the whole hour is locked, while hour 14 of node 1 is only checked to contain the
		// colour.
		assertTrue(colours(day, 14, 1, 0).contains(LOCKOUT));
		assertEquals(List.of(LOCKOUT), colours(day, 15, 0, 0));

		// a click on the cell opens the lockout in the detail panel
		Lab.onEdt(() -> {
			((JTextField) Lab.field(detail, "execIdent")).setText("");
			return null;
		});
		Lab.onEdt(() -> {
			// mouseClicked is called on the panel directly, with a point 2 pixels into the hour-15
			// cell of node 1, inside the lockout.
			Rectangle cell = grid.getCellRect(15, 1, false);
			panel.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + cell.height / 2, 1, false));
			return null;
		});
		Lab.waitFor(() -> "rewiring".equals(((JTextField) Lab.field(detail, "execIdent")).getText()));
		// The day model now holds the clicked lockout's execution key as its selection.
		assertEquals(key, day.getSelected());
		assertTrue(Lab.onEdt(() -> ((AbstractButton) Lab.field(detail, "deleteButton")).isEnabled()));

		// the week of a Sunday starts on the Monday before it, the Sunday being its last column
		choose("Week", chooser, at("2026-12-20 00:00:00"));
		// Column 6 is the Sunday, and host index 1 is the second node's column inside that cell.
		MetaPixelTableModel week = model(grid, HourDayModel.class, day);
		assertEquals(at("2026-12-14 00:00:00"), week.getStartDate());
		assertTrue(colours(week, 14, 6, 1).contains(LOCKOUT));
		choose("Month", chooser, at("2026-12-20 00:00:00"));
		// In the month grid rows are weeks; row 2, column 6 is the chosen Sunday.
		MetaPixelTableModel month = model(grid, WeekDayModel.class, week);
		assertTrue(colours(month, 2, 6, 0).contains(LOCKOUT));

		Lab.onEdt(() -> {
			((DateButton) Lab.field(detail, "endDate")).setDate(at("2026-12-20 18:00:00"));
			// Only list entry 1 stays selected, which the stored row shows as node id 2.
			nodes.setSelectionInterval(1, 1);
			return null;
		});
		press(Lab.field(detail, "modifyButton"), "Success");
		List<Map<String, String>> held = usages("NUSE_EXEC_ID", key);
		// The modify leaves a single nodeusage row, for that node with the new end; the first
		// node's row is gone.
		assertEquals(1, held.size());
		assertEquals("2", held.get(0).get("NUSE_NODE_ID"));
		assertEquals("2026-12-20 18:00:00", held.get(0).get("NUSE_END_TIME"));

		MetaPixelTableModel modified = model(grid, WeekDayModel.class, month);
		// In the refreshed month grid the lockout moves to host 1 and leaves host 0.
		assertTrue(colours(modified, 2, 6, 1).contains(LOCKOUT));
		assertFalse(colours(modified, 2, 6, 0).contains(LOCKOUT));

		press(Lab.field(detail, "deleteButton"), "Success");
		// The delete removes the usage rows and the execution itself.
		assertTrue(usages("NUSE_EXEC_ID", key).isEmpty());
		assertTrue(SchedulerTest.executions("EXEC_KEY", key).isEmpty());
		MetaPixelTableModel deleted = model(grid, WeekDayModel.class, modified);
		assertFalse(colours(deleted, 2, 6, 1).contains(LOCKOUT));

		// with every group checked, every node shows
		check(tree, "Rack B");
		// Three list entries and three view columns after checking Rack B means that group adds
		// one node; the wait reads the model from before the check, so that model takes the new
		// host itself.
		Lab.waitFor(() -> nodes.getModel().getSize() == 3 && deleted.getViewColumnCount() == 3);
	}

	@Test
	public void theWeekViewsFormLoadsAnEntryAndAddsOneForTheChosenNodeAndUser() throws Exception {
		NodeUsagePanel panel = Lab.open("Node Usage by Week", NodeUsagePanel.class);
		NodeUsageLockoutPanel form = Lab.field(panel, "lockoutPanel");
		JComboBox<?> node = Lab.field(form, "nodeIdent");
		JComboBox<?> user = Lab.field(form, "userIdent");
		// Four node items and more than two users once the form has loaded its choices; index 0 is
		// what the reset below lands on, index 1 is node-a1.
		Lab.waitFor(() -> node.getItemCount() == 4 && user.getItemCount() > 2);
		assertEquals("node-a1", node.getItemAt(1).toString());

		// what a click on the seeded entry asks for
		Lab.onEdt(() -> {
			// A request for nodeusage row 1 sent out through the panel, as a click on that entry
			// would; its answer fills the form with node-b1, value 3, and user tester.
			new Transaction.GetNodeUsageInformationRequest("1").queueOut(panel);
			return null;
		});
		Lab.waitFor(() -> "node-b1".equals(String.valueOf(node.getSelectedItem())));
		assertEquals("3", ((ComboItem<?>) node.getSelectedItem()).getValueString());
		assertEquals("tester", user.getSelectedItem().toString());

		Lab.onEdt(() -> {
			// An answer with no body rows resets the node choice to index 0.
			form.processTransaction(new Transaction.GetNodeUsageInformationResponse()); // a click on no entry
			return null;
		});
		Lab.waitFor(() -> node.getSelectedIndex() == 0);
		Lab.onEdt(() -> {
			// Index 2 is the node with value 2, and admin is user 1, as the stored row checked
			// below shows.
			node.setSelectedIndex(2);
			for (int i = 0; i < user.getItemCount(); i++)
				if ("admin".equals(user.getItemAt(i).toString()))
					user.setSelectedIndex(i);
			((DateButton) Lab.field(form, "startDate")).setDate(at("2026-12-15 08:00:00"));
			((DateButton) Lab.field(form, "endDate")).setDate(at("2026-12-15 09:00:00"));
			return null;
		});
		press(Lab.field(form, "createButton"), "Success");
		Map<String, String> added = usages("NUSE_START_TIME", "2026-12-15 08:00:00").get(0);
		assertEquals("2", added.get("NUSE_NODE_ID"));
		assertEquals("1", added.get("NUSE_USER_ID"));
		// Row 1 is still stored and the new row has another id, so create adds an entry rather
		// than overwriting the one loaded earlier.
		assertNotNull(Lab.standIn.store.find("nodeusage", "NUSE_ID", "1"));
		assertFalse(added.get("NUSE_ID").equals("1"));
	}
}
