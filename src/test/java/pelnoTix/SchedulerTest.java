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

import org.junit.Test;

public class SchedulerTest {

	static List<Map<String, String>> executions(String column, String value) {
		return rows("executions", column, value);
	}

	/** The stand-in's records of the kind whose column has the value. */
	static List<Map<String, String>> rows(String kind, String column, String value) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> e : Lab.standIn.store.list(kind, null))
			if (value.equals(e.get(column)))
				rows.add(e);
		return rows;
	}

	static TransactionBody.Table executionsOf(Map<String, String> schedule) {
		return (TransactionBody.Table) StandInFiles.file(schedule.get("SCHED_EXECUTIONS"));
	}

	static List<ScheduleExecution> executionTabs(JTabbedPane parts) {
		List<ScheduleExecution> tabs = new ArrayList<ScheduleExecution>();
		for (Component c : parts.getComponents())
			if (c instanceof ScheduleExecution)
				tabs.add((ScheduleExecution) c);
		return tabs;
	}

	/** Checks the first exec table and test plan of an execution tab once its lists are in. */
	static void pick(ScheduleExecution tab) throws Exception {
		Lab.waitFor(() -> tab.execTableList.getRowCount() > 0 && tab.testPlanList.getRowCount() > 0);
		Lab.onEdt(() -> {
			tab.execTableList.setCheckedAt(0, true);
			tab.testPlanList.setCheckedAt(0, true);
			return null;
		});
		Lab.waitFor(() -> !tab.getExecList().isEmpty());
	}

	static void press(javax.swing.AbstractButton button) throws Exception {
		Lab.later(button::doClick);
		assertEquals("Success.", Lab.dialogMessage());
		Lab.waitFor(() -> !button.isSelected());
	}

	@Test
	public void aWeeklyScheduleWithTwoExecutionsIsSavedReopenedModifiedRunAndChecked() throws Exception {
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("sched.testPlan", "boot", "  power: smoke", "  login: smoke")));
		assertEquals("saved v1", FilesTest.upload(FilesTest.file("sched.execTable", "NODE", "node-a")));
		ScheduleMaintenancePanel panel = Lab.open("Scheduler", ScheduleMaintenancePanel.class);
		Lab.waitFor(() -> panel.scheduleListComboBox.isEnabled() && panel.adminSchedule != null);
		SchedulePanel schedule = panel.adminSchedule;
		JTabbedPane parts = Lab.field(schedule, "scheduleParts");
		ScheduleDetails details = (ScheduleDetails) parts.getComponentAt(0);
		ScheduleRecurrence recurrence = (ScheduleRecurrence) parts.getComponentAt(1);

		pick(executionTabs(parts).get(0));
		Lab.onEdt(() -> {
			parts.setSelectedIndex(parts.getTabCount() - 1); // "+" adds an execution
			return null;
		});
		pick(executionTabs(parts).get(1));
		Lab.onEdt(() -> {
			details.identification.setText("weekly smoke");
			details.description.setText("twice");
			recurrence.weekly.doClick();
			recurrence.weeklyDay[2].doClick();
			recurrence.weeklyDay[6].doClick();
			return null;
		});
		press(panel.saveButton);
		Map<String, String> stored = Lab.standIn.store.find("schedules", "SCHED_IDENTIFICATION", "weekly smoke");
		assertEquals("Wed,Sun", stored.get("SCHED_RECURRENCE_WEEKDAYS"));
		TransactionBody.Table execs = executionsOf(stored);
		assertEquals(2, execs.size());
		assertEquals("sched.execTable", execs.getString(1, "EXEC_TABLE"));
		assertEquals("sched.testPlan", execs.getString(1, "EXEC_PLAN"));
		// the second tab waits for the first
		TransactionBody.Table relations = (TransactionBody.Table) StandInFiles.file(stored.get("SCHED_RELATIONS"));
		assertEquals("0 1", relations.getString(0, "RELATIVE_ROW") + " " + relations.getString(0, "CHILD_EXEC_ROW"));

		// reopen it from the list
		Lab.waitFor(() -> panel.scheduleListComboBox.getItemCount() >= 2);
		Lab.onEdt(() -> {
			panel.scheduleListComboBox.setSelectedIndex(0);
			for (int i = 1; i < panel.scheduleListComboBox.getItemCount(); i++)
				if ("weekly smoke".equals(String.valueOf(panel.scheduleListComboBox.getItemAt(i))))
					panel.scheduleListComboBox.setSelectedIndex(i);
			return null;
		});
		Lab.waitFor(() -> panel.adminSchedule != schedule && executionTabs(Lab.field(panel.adminSchedule, "scheduleParts")).size() == 2);
		SchedulePanel reopened = panel.adminSchedule;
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
		assertEquals("changed", Lab.standIn.store.find("schedules", "SCHED_ID", stored.get("SCHED_ID")).get("SCHED_DESCRIPTION"));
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
		assertEquals("verif", executions("EXEC_IDENTIFICATION", "check me").get(0).get("EXEC_TYPE"));
	}

	@Test
	public void recurrenceFieldsRoundTripThroughTheirText() throws Exception {
		Lab.loggedIn();
		ScheduleRecurrence r = Lab.onEdt(() -> new ScheduleRecurrence());
		Lab.onEdt(() -> {
			r.weekly.doClick();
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
		assertEquals(null, r.getRecurrenceWeekdays("daily"));
	}

	@Test
	public void theCalendarLaysOutAMonthFromMonday() throws Exception {
		Lab.loggedIn();
		int[] cells = Lab.onEdt(() -> {
			EtaCalendar c = new EtaCalendar(new JFrame(), new GregorianCalendar(2026, 1, 10), false);
			javax.swing.JPanel grid = Lab.field(c, "calendarSelection");
			int first = -1;
			for (int i = 0; i < grid.getComponentCount(); i++)
				if (first < 0 && grid.getComponent(i) instanceof javax.swing.JToggleButton)
					first = i;
			return new int[] { c.daysInMonth(1, 2024), c.daysInMonth(1, 2026), c.daysInMonth(3, 2026), first };
		});
		// 1 February 2026 is a Sunday: seven day names, six blanks, then day 1
		assertEquals("29 28 30 13", cells[0] + " " + cells[1] + " " + cells[2] + " " + cells[3]);
	}
}
