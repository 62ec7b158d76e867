package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class SchedulerTest {

	static List<Map<String, String>> executions(String column, String value) {
		return rows("executions", column, value);
	}

	/** The stand-in's records of the kind whose column has the value. */
	static List<Map<String, String>> rows(String kind, String column, String value) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// value.equals is called on the argument, so a record lacking the column is skipped rather
		// than failing.
		for (Map<String, String> e : Lab.standIn.store.list(kind, null))
			if (value.equals(e.get(column)))
				rows.add(e);
		return rows;
	}

	static TransactionBody.Table executionsOf(Map<String, String> schedule) {
		// The schedule's SCHED_EXECUTIONS value is looked up through StandInFiles and cast to a
		// table, one row per execution.
		return (TransactionBody.Table) StandInFiles.file(schedule.get("SCHED_EXECUTIONS"));
	}

	static List<ScheduleExecution> executionTabs(JTabbedPane parts) {
		List<ScheduleExecution> tabs = new ArrayList<ScheduleExecution>();
		// Only ScheduleExecution components count, so the details and recurrence tabs are left
		// out.
		for (Component c : parts.getComponents())
			if (c instanceof ScheduleExecution)
				tabs.add((ScheduleExecution) c);
		return tabs;
	}

	/** Checks the exec table and test plan of an execution tab once its lists hold them. */
	static void pick(ScheduleExecution tab, String execTable, String testPlan) throws Exception {
		// Both lists fill asynchronously, so both names must be present before checking.
		// Afterwards a non-empty getExecList shows that the tab took the choice.
		Lab.waitFor(() -> row(tab.execTableList, execTable) >= 0 && row(tab.testPlanList, testPlan) >= 0);
		Lab.onEdt(() -> {
			tab.execTableList.setCheckedAt(row(tab.execTableList, execTable), true);
			tab.testPlanList.setCheckedAt(row(tab.testPlanList, testPlan), true);
			return null;
		});
		Lab.waitFor(() -> !tab.getExecList().isEmpty());
	}

	static int row(ScheduleExecution.JComboBoxSelectableTable list, String file) {
		// Linear search by file name; -1 when absent keeps the wait in pick polling.
		for (int i = 0; i < list.getRowCount(); i++)
			if (file.equals(list.getFileNameAt(i)))
				return i;
		return -1;
	}

	/** The rows the tree shows, its check marks before the unchecked. */
	static String shown(EtaCheckNodeTree tree) {
		String rows = "";
		for (int i = 0; i < tree.getRowCount(); i++) {
			EtaCheckNode node = (EtaCheckNode) tree.getPathForRow(i).getLastPathComponent();
			// Rows are read top to bottom as shown; a checked A and an unchecked B give A, -B.
			rows += (i == 0 ? "" : ", ") + (node.isSelected() ? "" : "-") + node;
		}
		return rows;
	}

	/** The nodes below the node that the listener was not told of. */
	static String untold(EtaCheckNode node, List<Object> told) {
		String nodes = "";
		// Depth first: each child missing from told is named, followed by its own untold
		// descendants. An empty result means every node below was announced by an insert event.
		for (EtaCheckNode child : node.childIterable())
			nodes += (told.contains(child) ? "" : child + " ") + untold(child, told);
		return nodes;
	}

	/** The index of the named schedule in the panel's list, past "New Schedule...", or -1. */
	static int listed(ScheduleMaintenancePanel panel, String name) {
		// Starts at 1, past the New Schedule entry at index 0.
		for (int i = 1; i < panel.scheduleListComboBox.getItemCount(); i++)
			if (name.equals(String.valueOf(panel.scheduleListComboBox.getItemAt(i))))
				return i;
		return -1;
	}

	/** Reopens the schedule from the panel's list and returns its panel once its executions are in. */
	static SchedulePanel reopen(ScheduleMaintenancePanel panel, String name, int executions) throws Exception {
		// The panel shown before reopening is kept so the wait can tell when a new one replaced
		// it.
		SchedulePanel before = panel.adminSchedule;
		Lab.waitFor(() -> listed(panel, name) > 0);
		Lab.onEdt(() -> {
			// Selecting index 0 first makes the named entry a fresh selection even if it is the
			// one already shown.
			panel.scheduleListComboBox.setSelectedIndex(0);
			panel.scheduleListComboBox.setSelectedIndex(listed(panel, name));
			return null;
		});
		// Ready once a new panel is in and it holds as many execution tabs as the caller expects.
		Lab.waitFor(() -> panel.adminSchedule != before && executionTabs(Lab.field(panel.adminSchedule, "scheduleParts")).size() == executions);
		return panel.adminSchedule;
	}

	/**
	 * The Scheduler keeps its file lists while a panel it has shown is still a client, so every
	 * test's files are in before a Scheduler opens. Each test closes the Scheduler it opened, so
	 * the next one starts anew.
	 */
	@BeforeClass
	public static void importTheFiles() throws Exception {
		Lab.loggedIn();
		// Each file is uploaded once and must come back as its first version.
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("sched.testPlan", "boot", "  power: smoke", "  login: smoke")));
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("sched.execTable", "NODE", "node-a")));
		// Two groups of two tests each, the tree the picker test checks.
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("picker.testPlan", "boot", "  power on: smoke", "  login: smoke", "network", "  ping: net", "  dns: net")));
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("picker.execTable", "NODE", "node-b")));
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("titled.testPlan", "prep", "  wipe: smoke")));
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("titled.execTable", "NODE", "node-c")));
	}

	@After
	public void closeTheScheduler() throws Exception {
		MainFrameTest.click("Window", "Close All");
	}

	static void press(javax.swing.AbstractButton button) throws Exception {
		// The click goes through Lab.later so the test thread is free to collect the resulting
		// dialog's message; then the button must be released before the next step.
		Lab.later(button::doClick);
		assertEquals("Success.", Lab.dialogMessage());
		Lab.waitFor(() -> !button.isSelected());
	}

	@Test
	public void aWeeklyScheduleWithTwoExecutionsIsSavedReopenedModifiedRunAndChecked() throws Exception {
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.scheduleListComboBox.isEnabled() && panel.adminSchedule != null);
		SchedulePanel schedule = panel.adminSchedule;
		JTabbedPane parts = Lab.field(schedule, "scheduleParts");
		// Tab 0 is the details and tab 1 the recurrence; execution tabs follow.
		ScheduleDetails details = (ScheduleDetails) parts.getComponentAt(0);
		ScheduleRecurrence recurrence = (ScheduleRecurrence) parts.getComponentAt(1);

		pick(executionTabs(parts).get(0), "sched.execTable", "sched.testPlan");
		Lab.onEdt(() -> {
			parts.setSelectedIndex(parts.getTabCount() - 1); // "+" adds an execution
			return null;
		});
		pick(executionTabs(parts).get(1), "sched.execTable", "sched.testPlan");
		Lab.onEdt(() -> {
			details.identification.setText("weekly smoke");
			details.description.setText("twice");
			recurrence.weekly.doClick();
			// weeklyDay is indexed from Monday, so indexes 2 and 6 are Wednesday and Sunday,
			// stored as Wed,Sun.
			recurrence.weeklyDay[2].doClick();
			recurrence.weeklyDay[6].doClick();
			return null;
		});
		press(panel.saveButton);
		Map<String, String> stored = Lab.standIn.store.find("schedules", "SCHED_IDENTIFICATION", "weekly smoke");
		assertEquals("Wed,Sun", stored.get("SCHED_RECURRENCE_WEEKDAYS"));
		TransactionBody.Table execs = executionsOf(stored);
		assertEquals(2, execs.size());
		// Row 1 is the second execution, built from the same two files.
		assertEquals("sched.execTable", execs.getString(1, "EXEC_TABLE"));
		assertEquals("sched.testPlan", execs.getString(1, "EXEC_PLAN"));
		// the second tab waits for the first
		TransactionBody.Table relations = (TransactionBody.Table) StandInFiles.file(stored.get("SCHED_RELATIONS"));
		// Row 0 of the relations table names execution row 0 as the relative and row 1 as the
		// child.
		assertEquals("0 1", relations.getString(0, "RELATIVE_ROW") + " " + relations.getString(0, "CHILD_EXEC_ROW"));

		// reopen it from the list
		SchedulePanel reopened = reopen(panel, "weekly smoke", 2);
		JTabbedPane reparts = Lab.field(reopened, "scheduleParts");
		ScheduleRecurrence rerecurrence = (ScheduleRecurrence) reparts.getComponentAt(1);
		assertTrue(rerecurrence.weekly.isSelected());
		assertEquals("Wednesday Sunday", Lab.onEdt(() -> {
			String days = "";
			for (javax.swing.JToggleButton day : rerecurrence.weeklyDay)
				if (day.isSelected())
					days += (days.isEmpty() ? "" : " ") + day.getText();
			return days;
		}));
		assertTrue(panel.saveButton.isEnabled() && panel.runButton.isEnabled());
		// choosing the entry already shown changes nothing and leaves the buttons on
		Lab.onEdt(() -> {
			panel.scheduleListComboBox.setSelectedItem(panel.scheduleListComboBox.getSelectedItem());
			return null;
		});
		assertTrue(panel.saveButton.isEnabled() && panel.runButton.isEnabled());

		// modify it, then run it now: the one-off is recorded, and the panel still edits the schedule
		Lab.onEdt(() -> {
			((ScheduleDetails) reparts.getComponentAt(0)).description.setText("changed");
			return null;
		});
		press(panel.saveButton);
		// Looked up by SCHED_ID, so the save must update the same record rather than add one.
		assertEquals("changed", Lab.standIn.store.find("schedules", "SCHED_ID", stored.get("SCHED_ID")).get("SCHED_DESCRIPTION"));
		// Running now creates one queued execution per execution tab, two here, and the panel
		// keeps the schedule's ID.
		press(panel.runButton);
		Lab.waitFor(() -> executions("EXEC_PLAN_TITLE", "sched.testPlan").size() == 2);
		assertEquals("queued", executions("EXEC_PLAN_TITLE", "sched.testPlan").get(0).get("EXEC_STATUS"));
		assertEquals(stored.get("SCHED_ID"), reopened.getScheduleID());

		// a syntax check with a title still asks for a check, not a run
		Lab.onEdt(() -> {
			executionTabs(reparts).get(0).identification.setText("check me");
			return null;
		});
		press(panel.synButton);
		Lab.waitFor(() -> executions("EXEC_IDENTIFICATION", "check me").size() == 1);
		// The syntax check is stored with EXEC_TYPE verif, even with a title set.
		assertEquals("verif", executions("EXEC_IDENTIFICATION", "check me").get(0).get("EXEC_TYPE"));
	}

	@Test
	public void thePickerShowsEachGroupsTestsOnceAndAnUntickedTestStaysOffThroughSaveAndReopen() throws Exception {
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.adminSchedule != null);
		JTabbedPane parts = Lab.field(panel.adminSchedule, "scheduleParts");
		ScheduleExecution tab = executionTabs(parts).get(0);
		EtaCheckNodeTree tree = Lab.find(tab, EtaCheckNodeTree.class);
		// each node added is told to the tree's listeners, the last group's tests too
		List<Object> told = new ArrayList<Object>();
		// Each inserted child is recorded, so untold later names any node added without an insert
		// event.
		tree.getModel().addTreeModelListener(new javax.swing.event.TreeModelListener() {
			public void treeNodesInserted(javax.swing.event.TreeModelEvent e) {
				told.addAll(java.util.Arrays.asList(e.getChildren()));
			}
			public void treeNodesChanged(javax.swing.event.TreeModelEvent e) {}
			public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) {}
			public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {}
		});
		pick(tab, "picker.execTable", "picker.testPlan");
		Lab.onEdt(() -> {
			((ScheduleDetails) parts.getComponentAt(0)).identification.setText("no dns");
			((ScheduleDetails) parts.getComponentAt(0)).description.setText("picked");
			return null;
		});
		// the answer to the save follows the test lists'
		press(panel.saveButton);
		// Expected rows: the Unified root, the plan, then each group followed by its tests, each
		// once and all checked.
		assertEquals("Unified, picker.testPlan, boot, power on, login, network, ping, dns", Lab.onEdt(() -> shown(tree)));
		assertEquals("", Lab.onEdt(() -> untold(tree.getModel().getRoot(), told)));

		// a click on dns unticks it alone
		Lab.onEdt(() -> {
			// The last row is dns; the press lands four pixels in from its left edge, at half its
			// height.
			java.awt.Rectangle dns = tree.getRowBounds(tree.getRowCount() - 1);
			tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, dns.x + 4, dns.y + dns.height / 2, 1, false));
			return null;
		});
		press(panel.saveButton);
		SchedulePanel reopened = reopen(panel, "no dns", 1);
		EtaCheckNodeTree retree = Lab.find(executionTabs(Lab.field(reopened, "scheduleParts")).get(0), EtaCheckNodeTree.class);
		// After the reopen only dns is unchecked, the others as before.
		Lab.waitFor(() -> "Unified, picker.testPlan, boot, power on, login, network, ping, -dns".equals(shown(retree)));
	}

	@Test
	public void aReopenedExecutionKeepsItsTitleOnItsTabInItsFieldAndInItsRun() throws Exception {
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.adminSchedule != null);
		JTabbedPane parts = Lab.field(panel.adminSchedule, "scheduleParts");
		pick(executionTabs(parts).get(0), "titled.execTable", "titled.testPlan");
		Lab.onEdt(() -> {
			executionTabs(parts).get(0).identification.setText("prep");
			((ScheduleDetails) parts.getComponentAt(0)).identification.setText("titled");
			((ScheduleDetails) parts.getComponentAt(0)).description.setText("one step");
			return null;
		});
		press(panel.saveButton);
		JTabbedPane reparts = Lab.field(reopen(panel, "titled", 1), "scheduleParts");
		ScheduleExecution tab = executionTabs(reparts).get(0);
		// Both the tab title and the identification field must carry the execution's title after
		// reopening.
		assertEquals("prep prep", Lab.onEdt(() -> reparts.getTitleAt(reparts.indexOfComponent(tab)) + " " + tab.identification.getText()));
		press(panel.runButton);
		Lab.waitFor(() -> executions("EXEC_IDENTIFICATION", "prep").size() == 1);
		// The run is found by its title and must come from the titled plan.
		assertEquals("titled.testPlan", executions("EXEC_IDENTIFICATION", "prep").get(0).get("EXEC_PLAN_TITLE"));
	}

	@Test
	public void aTestPlanImportedAfterASwitchedSchedulerIsClosedIsListedInTheNextOne() throws Exception {
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.adminSchedule != null);
		JTabbedPane parts = Lab.field(panel.adminSchedule, "scheduleParts");
		pick(executionTabs(parts).get(0), "sched.execTable", "sched.testPlan");
		Lab.onEdt(() -> {
			((ScheduleDetails) parts.getComponentAt(0)).identification.setText("switched");
			((ScheduleDetails) parts.getComponentAt(0)).description.setText("then closed");
			return null;
		});
		press(panel.saveButton);
		reopen(panel, "switched", 1);
		// The upload follows Close All, so the late plan shows up only if the next Scheduler
		// fetches its lists again.
		MainFrameTest.click("Window", "Close All");
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("late.testPlan", "late", "  step: smoke")));
		ScheduleMaintenancePanel again = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> again.adminSchedule != null);
		// listed, and picked
		pick(executionTabs(Lab.field(again.adminSchedule, "scheduleParts")).get(0), "sched.execTable", "late.testPlan");
	}

	@Test
	public void aScheduleWithNoTestPickedIsNotSentAndSaysSo() throws Exception {
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.adminSchedule != null);
		Lab.later(panel.saveButton::doClick);
		// With no test checked, the save is refused with a message naming the missing field.
		assertEquals("<html><b>Test to run</b> has not been specified.</html>", Lab.dialogMessage());
	}

	@Test
	public void recurrenceFieldsRoundTripThroughTheirText() throws Exception {
		Lab.loggedIn();
		ScheduleRecurrence r = Lab.onEdt(() -> new ScheduleRecurrence());
		Lab.onEdt(() -> {
			r.weekly.doClick();
			// Weekdays and month days travel as comma lists, intervals as minute counts.
			r.setRecurrenceWeekdays("Mon,Fri");
			r.setRecurrenceMonthdays("1,15,31");
			r.setRecurrenceIntervalWeekly("20160");
			r.setRecurrenceIntervalDaily("1530");
			return null;
		});
		assertEquals("Monday", r.weeklyDay[0].getText());
		assertEquals("Mon,Fri", r.getRecurrenceWeekdays("weekly"));
		assertEquals("1,15,31", r.getRecurrenceMonthdays("monthly"));
		// intervals travel in minutes: two weeks, and a day, an hour and a half
		assertEquals(Integer.valueOf(20160), r.getRecurrenceInterval("weekly"));
		assertEquals(Integer.valueOf(1530), r.getRecurrenceInterval("daily"));
		// Asking a daily recurrence for weekdays yields null.
		assertEquals(null, r.getRecurrenceWeekdays("daily"));
	}

	@Test
	public void theCalendarLaysOutAMonthFromMonday() throws Exception {
		Lab.loggedIn();
		int[] cells = Lab.onEdt(() -> {
			// Month 1 is February in GregorianCalendar's zero-based months.
			EtaCalendar c = new EtaCalendar(new JFrame(), new GregorianCalendar(2026, 1, 10), false);
			javax.swing.JPanel grid = Lab.field(c, "calendarSelection");
			int first = -1;
			for (int i = 0; i < grid.getComponentCount(); i++)
				if (first < 0 && grid.getComponent(i) instanceof javax.swing.JToggleButton)
					first = i;
			// daysInMonth takes the same zero-based month: index 1 gives 29 in a leap year and 28
			// otherwise, and index 3 gives 30.
			return new int[] { c.daysInMonth(1, 2024), c.daysInMonth(1, 2026), c.daysInMonth(3, 2026), first };
		});
		// 1 February 2026 is a Sunday: seven day names, six blanks, then day 1
		assertEquals("29 28 30 13", cells[0] + " " + cells[1] + " " + cells[2] + " " + cells[3]);
	}
}
