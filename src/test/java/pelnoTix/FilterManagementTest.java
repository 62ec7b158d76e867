/*
 * Drives the Filter Management panel as a user would and checks each result both in the panel's
 * widgets and in the "filters" table of the Dispatcher that Lab starts. Every widget change runs
 * on the event thread through Lab.onEdt. Every server answer is awaited with Lab.waitFor, because
 * replies arrive asynchronously. The helpers look up stored rows by name, wait for the panel's
 * lists to fill, move spec rows into the filter as ">>" does, and read table cells that hold
 * editor components. The tests cover four things: save, reopen, rename and delete; the error reply
 * to a duplicate save; and the query rows built from the filter table.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class FilterManagementTest {

	/**
	 * Returns the stored filter row whose FILTER_IDENTIFICATION equals the name; the tests read a
	 * null result as "no such filter".
	 */
	static Map<String, String> stored(String name) {
		return Lab.standIn.store.find("filters", "FILTER_IDENTIFICATION", name);
	}

	static FilterManagerPanel panel() throws Exception {
		FilterManagerPanel panel = Lab.open("Filter Management", FilterManagerPanel.class);
		// Four specs in possibleFields and at least three owners in userChooser mean the panel's
		// asynchronous lists have arrived; without this wait, add() could find no rows to select.
		Lab.waitFor(() -> panel.possibleFields.getModel().getSize() == 4 && panel.userChooser.getItemCount() >= 3);
		return panel;
	}

	/** Adds the spec rows with the labels to the filter, as ">>" does. */
	static void add(FilterManagerPanel panel, String... labels) {
		Vector<Integer> rows = new Vector<Integer>();
		// Rows are collected in list order, not argument order, so the filter's rows follow the
		// list; a label with no entry is skipped, and a repeated label adds its index twice.
		for (int i = 0; i < panel.possibleFields.getModel().getSize(); i++)
			for (String l : labels)
				if (l.equals(panel.possibleFields.getModel().getElementAt(i).toString()))
					rows.add(i);
		panel.possibleFields.setSelectedIndices(rows.stream().mapToInt(Integer::intValue).toArray());
		panel.addButton.doClick();
	}

	/**
	 * The filter table's cells hold the editor components themselves, which is why the tests cast
	 * the results to JComboBox or JTextField.
	 */
	static Object cell(FilterManagerPanel panel, int row, int column) {
		return panel.filters.table.getValueAt(row, column);
	}

	@Test
	public void aFilterIsSavedReopenedWithItsFieldsModifiedAndDeleted() throws Exception {
		FilterManagerPanel panel = panel();
		// The form opens with admin as owner, so the saved row is expected to carry admin's
		// FILTER_USER_ID of "1".
		assertEquals("admin", String.valueOf(panel.userChooser.getSelectedItem()));

		Lab.onEdt(() -> {
			panel.clearFilterButton.doClick();
			// "Status" becomes row 0, whose column 3 is a value combo; "Started" becomes row 1,
			// with operator (column 1), relative choice (column 2) and a text value (column 3).
			add(panel, "Status", "Started");
			((JComboBox) cell(panel, 0, 3)).setSelectedIndex(2);
			((JComboBox) cell(panel, 1, 1)).setSelectedItem(">=");
			((JComboBox) cell(panel, 1, 2)).setSelectedIndex(1);
			((JTextField) cell(panel, 1, 3)).setText("2026-12-01");
			panel.filterName.setText("weekly done");
			panel.saveFilterButton.doClick();
			return null;
		});
		// The save button stays selected while the request is pending, so its release together
		// with the stored row marks the reply as handled.
		Lab.waitFor(() -> stored("weekly done") != null && !panel.saveFilterButton.isSelected());
		assertEquals("1", stored("weekly done").get("FILTER_USER_ID"));
		// The chooser names each filter as "name (owner)".
		Lab.waitFor(() -> "weekly done (admin)".equals(String.valueOf(panel.filterChooser.getSelectedItem())));

		// reopen: clear the form, choose the filter again
		Lab.onEdt(() -> {
			panel.clearFilterButton.doClick();
			// The test expects the newly saved filter to be the chooser's last item.
			panel.filterChooser.setSelectedIndex(panel.filterChooser.getItemCount() - 1);
			return null;
		});
		// Two table rows show that both saved fields were loaded back into the form.
		Lab.waitFor(() -> panel.filters.table.getRowCount() == 2);
		Lab.onEdt(() -> {
			assertEquals("weekly done", panel.filterName.getText());
			// Index 2 of the status combo was chosen before saving, and reopening must map the
			// stored value back to the same entry, "Done".
			assertEquals("Done", String.valueOf(((JComboBox) cell(panel, 0, 3)).getSelectedItem()));
			assertEquals(">=", String.valueOf(((JComboBox) cell(panel, 1, 1)).getSelectedItem()));
			assertEquals(1, ((JComboBox) cell(panel, 1, 2)).getSelectedIndex());
			assertEquals("2026-12-01", ((JTextComponent) cell(panel, 1, 3)).getText());
			return null;
		});

		// modify: rename it
		String id = stored("weekly done").get("FILTER_ID");
		// Saving while the filter is still chosen modifies it; the unchanged FILTER_ID checked
		// below shows that renaming updates the row rather than adding one.
		Lab.onEdt(() -> {
			panel.filterName.setText("weekly finished");
			panel.saveFilterButton.doClick();
			return null;
		});
		Lab.waitFor(() -> stored("weekly finished") != null);
		assertEquals(id, stored("weekly finished").get("FILTER_ID"));
		Lab.waitFor(() -> "weekly finished (admin)".equals(String.valueOf(panel.filterChooser.getSelectedItem())));

		Lab.onEdt(() -> {
			panel.deleteFilterButton.doClick();
			return null;
		});
		// After a delete the chooser falls back to its "New Filter..." entry.
		Lab.waitFor(() -> stored("weekly finished") == null && "New Filter...".equals(panel.filterChooser.getSelectedItem()));
		// the pushed delete row follows the answer
		Lab.waitFor(() -> {
			// Any chooser entry still starting with "weekly" keeps the wait going.
			for (int i = 0; i < panel.filterChooser.getItemCount(); i++)
				if (String.valueOf(panel.filterChooser.getItemAt(i)).startsWith("weekly"))
					return false;
			return true;
		});
	}

	@Test
	public void anErrorReplyShowsItsMessageAndReleasesSave() throws Exception {
		FilterManagerPanel panel = panel();
		Lab.onEdt(() -> {
			panel.clearFilterButton.doClick();
			add(panel, "Execution");
			panel.filterName.setText("twice");
			panel.saveFilterButton.doClick();
			return null;
		});
		// The first save must be stored before the second one starts, so that the second meets an
		// existing name.
		Lab.waitFor(() -> stored("twice") != null && !panel.saveFilterButton.isSelected());
		Lab.onEdt(() -> {
			panel.clearFilterButton.doClick();
			add(panel, "Execution");
			panel.filterName.setText("twice");
			return null;
		});
		// The error reply opens a modal dialog, and a job that shows one does not return until it
		// closes; onEdt would block here, so the click runs through later.
		Lab.later(panel.saveFilterButton::doClick);
		assertEquals("A filter twice exists already.", Lab.dialogMessage());
		// The save button must be released after an error reply as well, or no further save could
		// be made.
		Lab.waitFor(() -> !panel.saveFilterButton.isSelected());
	}

	@Test
	public void queryRowsCarryTheOperatorTheRelativeBitAndTheListValue() throws Exception {
		FilterManagerPanel panel = panel();
		Vector<TransactionBody.TableItem> row = Lab.onEdt(() -> {
			panel.clearFilterButton.doClick();
			add(panel, "Status", "Started", "Duration (s)");
			((JComboBox) cell(panel, 0, 1)).setSelectedItem("!=");
			((JComboBox) cell(panel, 0, 3)).setSelectedIndex(1);
			((JComboBox) cell(panel, 1, 1)).setSelectedItem("<");
			((JComboBox) cell(panel, 1, 2)).setSelectedIndex(1);
			((JComboBox) cell(panel, 2, 1)).setSelectedItem(">");
			// The query rows are built on the event thread from the filter table as it stands,
			// without sending anything.
			return panel.filters.toQueryTableRow();
		});
		TransactionBody.QueryData status = (TransactionBody.QueryData) row.get(0).value;
		TransactionBody.QueryData started = (TransactionBody.QueryData) row.get(1).value;
		TransactionBody.QueryData duration = (TransactionBody.QueryData) row.get(2).value;
		// The row carries the database column name, not the list label "Status".
		assertEquals("EXEC_STATUS", row.get(0).name);
		assertEquals(DispatcherProtocol.EMatchType.eMatchType_Unequal, status.eMatchType);
		// Index 1 of the status combo yields the stored value "running", not the shown text.
		assertEquals("running", status.data);
		// Only column 2 sets the relative bit, and row 0 never touched it.
		assertFalse(status.bMatchRelative);
		assertEquals(DispatcherProtocol.EMatchType.eMatchType_Smaller, started.eMatchType);
		assertTrue(started.bMatchRelative);
		assertEquals(DispatcherProtocol.EMatchType.eMatchType_Greater, duration.eMatchType);
		assertFalse(duration.bMatchRelative);
		// Duration's value cell was left as it was, and it comes out as "0".
		assertEquals("0", duration.data);
	}
}
