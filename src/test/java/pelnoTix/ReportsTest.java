package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.TreePath;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.junit.Test;

public class ReportsTest {

	/**
	 * Logs in, then stores an execution with a fixed start time, user and two tests. Tests read
	 * EXEC_KEY from the map store.add returns, since no key is set here.
	 */
	static Map<String, String> execution(String title, String status, String type) throws Exception {
		Lab.loggedIn();
		Map<String, String> e = new LinkedHashMap<String, String>();
		e.put("EXEC_IDENTIFICATION", title);
		e.put("SCHED_IDENTIFICATION", "(run now)");
		e.put("EXEC_TYPE", type);
		e.put("EXEC_STATUS", status);
		e.put("EXEC_START_TIME", "2026-12-01 10:00:00");
		e.put("USER_IDENTIFICATION", "admin");
		e.put("EXEC_TESTTORUN_LIST", "boot/power boot/login");
		return Lab.standIn.store.add("executions", e);
	}

	/** The tree path to the entry with the label under the top entry, its sub tree fetched afresh. */
	static TreePath entry(String top, String label) throws Exception {
		Lab.loggedIn();
		// Lab.find digs the JTree out of the left tree's component.
		JTree tree = Lab.find(PelnoTixMain.getLeftTree(), JTree.class);
		Object root = tree.getModel().getRoot();
		Object node = FilesTest.child(tree, root, top);
		// A null label stops at the top entry itself, which is how the summary pages are selected.
		if (label == null)
			return new TreePath(new Object[] { root, node });
		Lab.onEdt(() -> {
			// Collapsing first makes the following expand a real change, so an execution stored
			// after an earlier expansion can be found among the children.
			tree.collapsePath(new TreePath(new Object[] { root, node }));
			tree.expandPath(new TreePath(new Object[] { root, node }));
			return null;
		});
		return new TreePath(new Object[] { root, node, FilesTest.child(tree, node, label) });
	}

	static void select(TreePath path, DispatcherProtocol.EActionWhen when, MouseEvent e) throws Exception {
		// The event goes straight to the left tree's processEvent with the path's last component
		// as the node. Plain selections pass a null mouse event; the menu test passes a
		// right-button press.
		Lab.onEdt(() -> PelnoTixMain.getLeftTree().processEvent((EtaLeftTreeNode) path.getLastPathComponent(), when, path, e));
	}

	static <T> List<T> tabs(Class<T> cls) {
		// Keeps each GUI panel tab that is an instance of the class, in tab order.
		List<T> tabs = new ArrayList<T>();
		for (int i = 0; i < PelnoTixMain.getGuiPanel().getTabCount(); i++)
			if (cls.isInstance(PelnoTixMain.getGuiPanel().getTabAt(i)))
				tabs.add(cls.cast(PelnoTixMain.getGuiPanel().getTabAt(i)));
		return tabs;
	}

	static DisplayEtaReportFile report(String key) throws Exception {
		// The one-element array lets the polling lambda pass its find out.
		DisplayEtaReportFile[] found = new DisplayEtaReportFile[1];
		Lab.waitFor(() -> {
			// When several tabs share the key, the last in tab order is kept; the wait also needs
			// all three sub tabs present.
			for (DisplayEtaReportFile r : tabs(DisplayEtaReportFile.class))
				if (key.equals(Lab.field(r, "key")))
					found[0] = r;
			return found[0] != null && found[0].getTabCount() == 3;
		});
		return found[0];
	}

	@Test
	public void anExecutionsReportTabsShowItsAttributesRecordAndTestsAndSaveAnEdit() throws Exception {
		Map<String, String> e = execution("tabs run", "queued", "execution");
		// The tree label is the execution title followed by its start time in parentheses.
		select(entry("Executions", "tabs run (2026-12-01 10:00:00)"), DispatcherProtocol.EActionWhen.eActionWhen_SelectItem, null);
		DisplayEtaReportFile report = report(e.get("EXEC_KEY"));
		assertEquals("Attributes Record Tests", report.getTitleAt(0) + " " + report.getTitleAt(1) + " " + report.getTitleAt(2));

		Lab.onEdt(() -> {
			// The tests tab is selected before waiting on its rows, which must number two, one per
			// name in EXEC_TESTTORUN_LIST.
			report.setSelectedIndex(2);
			return null;
		});
		Lab.waitFor(() -> {
			DisplayFile tests = (DisplayFile) report.getComponentAt(2);
			return tests.getDisplayComponent() != null && ((DisplayListData) tests.getDisplayComponent()).getRowCount() == 2;
		});

		DisplayAttributes attributes = (DisplayAttributes) report.getComponentAt(0);
		javax.swing.JPanel pane = Lab.field(attributes, "pane");
		// The attributes pane fills asynchronously; more than ten components means its labels and
		// fields are in.
		Lab.waitFor(() -> pane.getComponentCount() > 10);
		Lab.onEdt(() -> {
			Component[] c = pane.getComponents();
			// Each label is followed by its field, so the component after the Version label is the
			// field to edit. saveChanges sends it, and the store is polled until EXEC_VERSION
			// matches.
			for (int i = 0; i < c.length; i++)
				if (c[i] instanceof javax.swing.JLabel && "Version".equals(((javax.swing.JLabel) c[i]).getText()))
					((JTextField) c[i + 1]).setText("1.2");
			attributes.saveChanges();
			return null;
		});
		Lab.waitFor(() -> "1.2".equals(Lab.standIn.store.find("executions", "EXEC_KEY", e.get("EXEC_KEY")).get("EXEC_VERSION")));
	}

	@Test
	public void aSummaryPageCountsItsLinkListsTheExecutionsAndDetailsOpensTheOneShown() throws Exception {
		Map<String, String> a = execution("page a", "done", "execution");
		Map<String, String> b = execution("page b", "done", "execution");
		TreePath page = entry("Executions by status", null);
		select(page, DispatcherProtocol.EActionWhen.eActionWhen_SelectItem, null);
		Lab.waitFor(() -> tabs(ExecutionSummaryReport.class).size() == 1);
		ExecutionSummaryReport report = tabs(ExecutionSummaryReport.class).get(0);
		assertEquals("Executions by EXEC_STATUS and EXEC_TYPE", report.getName());
		assertTrue(report.pane.getText().contains("done"));
		// the same entry again reuses the tab, whatever its page is called
		select(page, DispatcherProtocol.EActionWhen.eActionWhen_SelectItem, null);
		// Nothing happens to wait for when nothing should change, so a fixed pause gives a second
		// tab time to appear before counting.
		Thread.sleep(500);
		assertEquals(1, Lab.onEdt(() -> tabs(ExecutionSummaryReport.class).size()).intValue());

		// a record link opens the execution's report tabs, and once they are closed, again
		for (int i = 0; i < 2; i++) {
			Lab.onEdt(() -> {
				// The link names the execution key. Each pass removes the tab it opened, so the
				// second pass has to build it anew.
				report.hyperlinkUpdate(new HyperlinkEvent(report.pane, HyperlinkEvent.EventType.ACTIVATED,
						new URL("eta:/Record/" + a.get("EXEC_KEY") + "/Record")));
				return null;
			});
			DisplayEtaReportFile record = report(a.get("EXEC_KEY"));
			Lab.onEdt(() -> {
				PelnoTixMain.getGuiPanel().removeTab(record);
				return null;
			});
		}

		Lab.onEdt(() -> {
			// %25 is the escaped percent sign, so the title constraint's value is page%; the list
			// that follows must hold both records.
			report.hyperlinkUpdate(new HyperlinkEvent(report.pane, HyperlinkEvent.EventType.ACTIVATED,
					new URL("eta:/List/EXEC_STATUS==done/EXEC_IDENTIFICATION~=page%25/")));
			return null;
		});
		Lab.waitFor(() -> !tabs(ExecutionTable.class).isEmpty() && tabs(ExecutionTable.class).get(0).table != null
				&& tabs(ExecutionTable.class).get(0).table.getRowCount() == 2);
		ExecutionTable list = tabs(ExecutionTable.class).get(0);
		JTable table = list.table;
		// sort by title, descending: "page b" comes first
		Lab.onEdt(() -> {
			for (int i = 0; i < 2; i++) {
				// convertColumnIndexToView aims the click at model column 0 even if columns were
				// moved, five pixels into its header cell.
				int x = table.getTableHeader().getHeaderRect(table.convertColumnIndexToView(0)).x + 5;
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
			}
			return null;
		});
		assertEquals("page b", String.valueOf(table.getModel().getValueAt(0, 0)));
		// getKey maps view row 0 back to its record, which after the descending sort must be b's.
		assertEquals(b.get("EXEC_KEY"), ((KeyedTableModel) table.getModel()).getKey(0));
		Lab.onEdt(() -> {
			// Details on view row 0 opens b's report tabs, which report() then waits for.
			list.buttonPress("Details", 0, 0);
			return null;
		});
		report(b.get("EXEC_KEY"));
	}

	/** The page a summary tab shows once loaded, and whether Back and Next are on. */
	static String shown(ExecutionSummaryReport report) {
		// Answers loading while a loader is set, otherwise the current address, a space, and
		// whether Back and Next are enabled, the form the go() expectations take.
		return report.loader == null ? report.currentUri + " " + report.uriBar.backButton.isEnabled() + " " + report.uriBar.nextButton.isEnabled() : "loading";
	}

	/** Goes where the job leads and waits until the tab shows the page and the buttons. */
	static void go(ExecutionSummaryReport report, Runnable job, String shown) throws Exception {
		Lab.onEdt(() -> {
			job.run();
			return null;
		});
		Lab.waitFor(() -> shown.equals(shown(report)));
	}

	@Test
	public void backReturnsInOnePressFromATypedAddressAndFromUp() throws Exception {
		execution("typed a", "done", "execution");
		select(entry("Executions by status", null), DispatcherProtocol.EActionWhen.eActionWhen_SelectItem, null);
		Lab.waitFor(() -> tabs(ExecutionSummaryReport.class).size() == 1);
		ExecutionSummaryReport report = tabs(ExecutionSummaryReport.class).get(0);
		// first is the address the tree entry opens; typed swaps the axes and adds a constraint.
		String first = "eta:/Executions/XAXIS=EXEC_STATUS/YAXIS=EXEC_TYPE/";
		String typed = "eta:/Executions/XAXIS=USER_IDENTIFICATION/YAXIS=EXEC_STATUS/EXEC_TYPE==execution/";
		ExecutionSummaryUriBar bar = report.uriBar;
		try {
			// Expected trace: after typing, Back is on and Next off. Back returns to first with
			// only Next on, and Next comes back. Up drops the trailing constraint segment as a new
			// page, and one Back from there lands on typed with both buttons on.
			go(report, () -> bar.addressBar.setSelectedItem(typed), typed + " true false");
			go(report, bar.backButton::doClick, first + " false true");
			go(report, bar.nextButton::doClick, typed + " true false");
			go(report, bar.upButton::doClick, "eta:/Executions/XAXIS=USER_IDENTIFICATION/YAXIS=EXEC_STATUS/ true false");
			go(report, bar.backButton::doClick, typed + " true true");
		} finally {
			// the tree's entry opens a summary tab on its first page
			Lab.onEdt(() -> {
				PelnoTixMain.getGuiPanel().removeTab(report);
				return null;
			});
		}
	}

	@Test
	public void theRightClickMenuDownloadsTheArchive() throws Exception {
		Map<String, String> e = execution("archive run", "done", "execution");
		TreePath path = entry("Executions", "archive run (2026-12-01 10:00:00)");
		JTree tree = Lab.find(PelnoTixMain.getLeftTree(), JTree.class);
		select(path, DispatcherProtocol.EActionWhen.eActionWhen_RightClick,
				new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
		JMenuItem[] download = new JMenuItem[1];
		Lab.waitFor(() -> {
			// Each open window is searched; one without a popup menu contributes an empty menu so
			// the same loops apply.
			for (java.awt.Window w : java.awt.Window.getWindows())
				for (JPopupMenu p : List.of(Lab.find((java.awt.Container) w, JPopupMenu.class) == null ? new JPopupMenu() : Lab.find((java.awt.Container) w, JPopupMenu.class)))
					for (Component c : p.getComponents())
						if (c instanceof JMenuItem && "Download".equals(((JMenuItem) c).getText()))
							download[0] = (JMenuItem) c;
			return download[0] != null;
		});
		File out = new File(Files.createTempDirectory("download").toFile(), "TextDumpArchive.tar.gz");
		// The click runs under Lab.saveAs with the target file, and the message it returns must
		// read Success.
		assertEquals("Success.", Lab.saveAs(download[0]::doClick, out));
		List<String> names = new ArrayList<String>();
		try (TarArchiveInputStream tar = new TarArchiveInputStream(new GZIPInputStream(new FileInputStream(out)))) {
			// The file is gzip over tar; names are gathered in stored order and must be the record
			// and tests text under a directory named after the key.
			for (org.apache.commons.compress.archivers.tar.TarArchiveEntry t; (t = tar.getNextEntry()) != null;)
				names.add(t.getName());
		}
		assertEquals(List.of("exec-" + e.get("EXEC_KEY") + "/record.txt", "exec-" + e.get("EXEC_KEY") + "/tests.txt"), names);
	}

	@Test
	public void aSummaryQueryIsSavedReopenedWithItsConstraintsAndDeleted() throws Exception {
		select(entry("Summary queries", null), DispatcherProtocol.EActionWhen.eActionWhen_SelectItem, null);
		Lab.waitFor(() -> tabs(ExecutionSummaryManager.class).size() == 1);
		ExecutionSummaryManager manager = tabs(ExecutionSummaryManager.class).get(0);
		Lab.waitFor(() -> manager.summaryListComboBox.isEnabled());
		// One axis and three constraints: an equality, a comma list of two users, and a >= on
		// start time, with %3E and %20 escaping the > and a space.
		String uri = "eta:/Executions/XAXIS=EXEC_STATUS/EXEC_TYPE==execution/USER_IDENTIFICATION,=admin,tester/EXEC_START_TIME%3E=2026-01-01%2000:00:00/";
		Lab.onEdt(() -> {
			manager.currentSummary.setUri(uri);
			manager.currentSummary.setName("typed by admin");
			manager.saveButton.doClick();
			return null;
		});
		// Both the stored record and the released save button are awaited, so the next step does
		// not overlap the save.
		Lab.waitFor(() -> Lab.standIn.store.find("summaries", "URI_IDENTIFICATION", "typed by admin") != null && !manager.saveButton.isSelected());
		String saved = Lab.standIn.store.find("summaries", "URI_IDENTIFICATION", "typed by admin").get("URI_URI");

		// reopen: a new one, then the saved one again
		Lab.waitFor(() -> manager.summaryListComboBox.getItemCount() >= 2);
		Lab.onEdt(() -> {
			// Index 0 is a new, empty query. Choosing it first makes the later choice of the saved
			// entry a real change, so it is loaded again.
			manager.summaryListComboBox.setSelectedIndex(0);
			manager.summaryListComboBox.setSelectedIndex(manager.summaryListComboBox.getItemCount() - 1);
			return null;
		});
		assertEquals("typed by admin", manager.currentSummary.getName());
		// One list item per constraint segment; the axis segment is not among them.
		assertEquals(3, manager.currentSummary.oModel.size());
		// The URI rebuilt from the loaded fields must equal the stored URI_URI text.
		assertEquals(saved, manager.currentSummary.getUri().toString());

		Lab.onEdt(() -> {
			manager.delButton.doClick();
			return null;
		});
		Lab.waitFor(() -> Lab.standIn.store.find("summaries", "URI_IDENTIFICATION", "typed by admin") == null);
	}

	@Test
	public void summaryAddressesRoundTripThroughTheQueryAndTheBarQuotesThem() throws Exception {
		Lab.loggedIn();
		// The stored summary fields become a five-column table. A sixth, multi-column VALUES
		// header is appended and each row gets an empty MultiColumn, so every row has as many
		// cells as headers.
		TransactionBody.Table fields = StandInDispatcher.table(Lab.standIn.store.list("summaryfields", null), "KEY", "LABEL", "X", "Y", "TYPE");
		TransactionBody.ColumnHeader values = new TransactionBody.ColumnHeader(DispatcherProtocol.EColumnType.eColumnType_AttributeValue, "VALUES");
		values.bMultiColumn = true;
		fields.header.add(values);
		for (TransactionBody.TableRow row : fields)
			row.add(new TransactionBody.MultiColumn());
		ExecutionSummaryQuery query = Lab.onEdt(() -> new ExecutionSummaryQuery(fields));
		String uri = "eta:/Executions/XAXIS=EXEC_TYPE/YAXIS=EXEC_STATUS/EXEC_STATUS,!=queued/USER_IDENTIFICATION~=a%25/EXEC_START_TIME%3E=2026-01-01/";
		List<String> constraints = Lab.onEdt(() -> {
			query.setUri(uri);
			List<String> c = new ArrayList<String>();
			for (int i = 0; i < query.oModel.size(); i++)
				c.add(((ExecutionSummaryQuery.ListOperatorItem) query.oModel.get(i)).getConstraint());
			query.updateUriBar();
			return c;
		});
		assertEquals(List.of("EXEC_STATUS,!=queued", "USER_IDENTIFICATION~=a%", "EXEC_START_TIME>=2026-01-01"), constraints);
		// getUri encodes them again, so the text equals the input.
		assertEquals(uri, query.getUri().toString());

		ExecutionSummaryUriBar bar = Lab.onEdt(() -> new ExecutionSummaryUriBar());
		assertTrue(bar.getComponentIndex(bar.upButton) >= 0);
		Lab.onEdt(() -> {
			bar.addressBar.setSelectedItem("eta:/Executions/USER_IDENTIFICATION==a b/");
			return null;
		});
		// A space typed into the address box is percent-encoded in the URI the bar builds.
		assertEquals("eta:/Executions/USER_IDENTIFICATION==a%20b/", bar.getURI().toString());
	}
}
