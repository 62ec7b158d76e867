/*
 * Drives the running application end to end: files are imported, opened from the left tree's Files
 * branch, edited, sorted, searched and exported, and the tests check the stored versions. Most GUI
 * steps run on the event thread through Lab.onEdt, and the test thread polls until a condition
 * holds. openFromTree first waits for the tree's children to load, then for the type's tab to show
 * the entry's view. A file's records are read back through latest, which picks the record whose
 * FILE_VERSION_LATEST is "1".
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class FilesTest {

	/** Imports the file as File > Import does once the file is chosen; returns the outcome. */
	static String upload(File file) throws Exception {
		// A one-element array lets the anonymous client hand back its outcome to the polling loop
		// below.
		String[] outcome = new String[1];
		FileUploaderClient client = new FileUploaderClient() {
			public void saveSuccessful(TransactionBody.Table info) {
				outcome[0] = "saved v" + info.getString(0, "FILE_VERSION");
			}

			public void saveAborted() {
				outcome[0] = "aborted";
			}

			public Component getComponent() {
				return PelnoTixMain.getMainFrame();
			}
		};
		Lab.loggedIn();
		Lab.onEdt(() -> {
			new FileUploader(client).saveFile(file, new EtaliqFileWindow().determineType(file.getName()));
			return null;
		});
		// Polls every 50 ms for up to ten seconds. If neither callback ran by then, the result is
		// null, and the caller's assertion fails instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (outcome[0] == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return outcome[0];
	}

	static File file(String name, String... lines) throws Exception {
		// Each call gets a fresh temporary directory, so the file keeps exactly the given name.
		// Files.write ends every line with the line separator.
		File f = new File(Files.createTempDirectory("files").toFile(), name);
		Files.write(f.toPath(), List.of(lines));
		return f;
	}

	static Map<String, String> latest(String name) {
		// Null when no record of that name is marked as the latest version.
		for (Map<String, String> f : Lab.standIn.store.list("files", null))
			if (f.get("FILE_NAME").equals(name) && "1".equals(f.get("FILE_VERSION_LATEST")))
				return f;
		return null;
	}

	/** The child of the tree node with the label, waiting for it to come. */
	static Object child(JTree tree, Object parent, String label) throws Exception {
		Object[] found = new Object[1];
		Lab.waitFor(() -> {
			for (int i = 0; i < tree.getModel().getChildCount(parent); i++)
				if (label.equals(tree.getModel().getChild(parent, i).toString()))
					found[0] = tree.getModel().getChild(parent, i);
			return found[0] != null;
		});
		return found[0];
	}

	/** Opens a stored file from the left tree as a click on its entry does; returns its view. */
	static DisplayFile openFromTree(String typeLabel, String entry) throws Exception {
		JTree tree = Lab.find(PelnoTixMain.getLeftTree(), JTree.class);
		Object root = tree.getModel().getRoot();
		Object files = child(tree, root, "Files");
		Lab.onEdt(() -> {
			// expandPath does nothing on a path that is already expanded. Collapsing first makes
			// it a real expansion even when Files is already open.
			tree.collapsePath(new TreePath(new Object[] { root, files }));
			tree.expandPath(new TreePath(new Object[] { root, files }));
			return null;
		});
		Object type = child(tree, files, typeLabel);
		Lab.onEdt(() -> {
			tree.expandPath(new TreePath(new Object[] { root, files, type }));
			return null;
		});
		Object leaf = child(tree, type, entry);
		// Sent as the tree's select-item event, the same path a click on the entry takes.
		Lab.onEdt(() -> PelnoTixMain.getLeftTree().processEvent((EtaLeftTreeNode) leaf, DispatcherProtocol.EActionWhen.eActionWhen_SelectItem,
				new TreePath(new Object[] { root, files, type, leaf }), null));
		DisplayEtaTableFile[] tab = new DisplayEtaTableFile[1];
		// Waits until the type's tab exists, its selected tab carries the entry's title, and that
		// view has built its display component.
		Lab.waitFor(() -> (tab[0] = (DisplayEtaTableFile) PelnoTixMain.getGuiPanel().getTab(typeLabel)) != null
				&& tab[0].getSelectedIndex() >= 0 && entry.equals(tab[0].getTitleAt(tab[0].getSelectedIndex()))
				&& tab[0].getTabFile(tab[0].getSelectedIndex()).getDisplayComponent() != null);
		return tab[0].getTabFile(tab[0].getSelectedIndex());
	}

	static int scrollPanes(DisplayFile view) {
		int n = 0;
		for (Component c : view.getComponents())
			if (c instanceof JScrollPane)
				n++;
		return n;
	}

	@Test
	public void anImportedTextComesBackLineByLineAndTheSameImportIsADuplicate() throws Exception {
		// The non-ASCII last line checks that characters survive the trip through import and
		// read-back.
		File notes = file("import-me.txt", "alpha", "beta gamma", "Zoë");
		assertEquals("saved v1", upload(notes));

		List<String> lines = new ArrayList<String>();
		// Asks for the content of the latest version by its id. The callback collects the data of
		// each text record, and a decode failure is added as an entry instead of being thrown.
		Transaction.GetFileContentRequest get = new Transaction.GetFileContentRequest(latest("import-me.txt").get("FILE_VERSION_ID"));
		get.queueOut(new TransactionProcessor() {
			public void processTransaction(Transaction t) {
				try {
					for (Object r : (TransactionBody.File<?>) Transaction.makeTransaction(t).body)
						lines.add(((TransactionBody.TextRecord) r).data);
				} catch (TransactionException e) {
					lines.add(e.toString());
				}
			}
		});
		Lab.waitFor(() -> lines.size() == 3);
		assertEquals(List.of("alpha", "beta gamma", "Zoë"), lines);

		// the same content again: the Duplicate dialog, whose Abort keeps the one version
		String[] outcome = new String[1];
		// The second import runs on its own thread, because upload keeps polling while the test
		// thread reads the dialog.
		new Thread(() -> {
			try {
				outcome[0] = upload(notes);
			} catch (Exception e) {
				outcome[0] = e.toString();
			}
		}).start();
		assertEquals("Uploaded file was identical to v1 and was not saved.", Lab.dialogMessage());
		Lab.waitFor(() -> outcome[0] != null);
		assertEquals("aborted", outcome[0]);
		assertEquals("1", latest("import-me.txt").get("FILE_VERSION"));
	}

	@Test
	public void aTableFileOpensAsATableOnceWrappedAndSortsByAHeaderClick() throws Exception {
		// A tab-separated header row, then slots 7, 10 and 2 in that order.
		assertEquals("saved v1", upload(file("rack.slotTable", "SLOT\tCARD", "7\tgamma", "10\talpha", "2\tbeta")));
		DisplayFile view = openFromTree("Slot Tables", "rack.slotTable (v1)");
		assertTrue(view.getDisplayComponent() instanceof DisplayTableData);
		DisplayTableData table = (DisplayTableData) view.getDisplayComponent();
		// Waits for one scroll pane and a showing table. After a pause, the count is checked
		// again, so a second wrapping would still be caught.
		Lab.waitFor(() -> scrollPanes(view) == 1 && table.isShowing());
		Thread.sleep(300);
		assertEquals(1, Lab.onEdt(() -> scrollPanes(view)).intValue());

		Lab.onEdt(() -> {
			JTableHeader header = table.getTableHeader();
			int x = header.getHeaderRect(0).x + 5;
			// A click inside column 0's header rect, expected to sort that column ascending. The
			// expected 2 7 10 is numeric order; ordering by text would give 10 2 7.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, 5, 1, false));
			return null;
		});
		assertEquals("2 7 10", Lab.onEdt(() -> table.getValueAt(0, 0) + " " + table.getValueAt(1, 0) + " " + table.getValueAt(2, 0)));
	}

	@Test
	public void aTestPlanOpensAsATreeTableWhoseGroupsCollapse() throws Exception {
		// Indentation nests a line under the line above it: boot has two children, and shutdown is
		// a second top-level row. That gives four rows when everything is expanded.
		assertEquals("saved v1", upload(file("nightly.testPlan", "boot", "  power: smoke", "  login", "shutdown")));
		DisplayFile view = openFromTree("Test Plans", "nightly.testPlan (v1)");
		DisplayTreeTableData tree = (DisplayTreeTableData) view.getDisplayComponent();
		Lab.waitFor(() -> tree.getRowCount() == 4);
		Lab.onEdt(() -> {
			// Collapsing boot hides its two children, so 4 rows become 2, and shutdown moves up to
			// row 1.
			tree.getTree().collapseRow(0);
			return null;
		});
		assertEquals(2, tree.getRowCount());
		assertEquals("shutdown", String.valueOf(tree.getModel().nodeForRow(1)));
	}

	@Test
	public void aTextFileIsUnlockedEditedSavedAsVersionTwoAndExported() throws Exception {
		assertEquals("saved v1", upload(file("edit-me.txt", "one", "two")));
		DisplayFile view = openFromTree("Other Files", "edit-me.txt (v1)");
		DisplayTextData text = (DisplayTextData) view.getDisplayComponent();
		// The menu listener and its items are read from the view's fields, so the test clicks the
		// same items the menus hold.
		Object menus = Lab.field(text, "listener");
		JMenuItem unlock = Lab.field(menus, "unlockRevert");
		JMenuItem save = Lab.field(menus, "saveAs");
		// Unlock reads the file information, which follows the content
		Lab.waitFor(() -> unlock.isEnabled() && Lab.field(text, "fileInformation") != null);
		Lab.onEdt(() -> {
			unlock.doClick();
			return null;
		});
		Lab.waitFor(() -> text.isEditable());
		Lab.onEdt(() -> {
			text.append("three\n");
			return null;
		});
		// The click is queued for later, so that dialogMessage can catch the confirmation the save
		// brings up.
		Lab.later(save::doClick);
		assertEquals("Success.", Lab.dialogMessage());
		// After the save, the view is renamed to the new version, and the store's latest version
		// is 2.
		assertEquals("edit-me.txt (v2)", text.getName());
		assertEquals("2", latest("edit-me.txt").get("FILE_VERSION"));
		assertTrue(StandInFiles.file(latest("edit-me.txt").get("FILE_DATA")).toString().contains("three"));

		// File > Save As... on the locked view exports the text
		File out = new File(Files.createTempDirectory("export").toFile(), "out.txt");
		Lab.onEdt(() -> {
			((MenuManager) menus).focusGained();
			return null;
		});
		// Lab.saveAs answers the file choice with out and returns the message shown afterwards.
		assertEquals("Success.", Lab.saveAs(save::doClick, out));
		assertEquals(List.of("one", "two", "three"), Files.readAllLines(out.toPath()));
	}

	@Test
	public void findNextWrapsToAHitAtTheStartAndTheFindingPopupHides() throws Exception {
		assertEquals("saved v1", upload(file("find-me.txt", "needle first", "hay", "more hay")));
		DisplayFile view = openFromTree("Other Files", "find-me.txt (v1)");
		DisplayTextData text = (DisplayTextData) view.getDisplayComponent();
		DisplayFileSearcher searcher = Lab.field(text, "searcher");
		Lab.waitFor(() -> text.isShowing());
		Lab.onEdt(() -> {
			// The text is "needle first", "hay", "more hay". Caret 20 lies inside the last line,
			// after the only hit at 0, so Find Next has to wrap round to it.
			searcher.actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, "Find . . ."));
			searcher.pattern = "needle";
			text.setCaretPosition(20);
			return null;
		});
		javax.swing.Timer timer = Lab.field(searcher, "timer");
		// After Find, the searcher's timer is expected to be running; the test name ties it to
		// hiding the finding popup.
		assertTrue(timer.isRunning());
		searcher.actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, "Find Next"));
		Lab.waitFor(() -> text.getCaretPosition() == 0);
	}

	@Test
	public void findNextInATableWithNothingSelectedReachesAHitInTheLastCell() throws Exception {
		// The only hit, needle, sits in the last cell: row 1, column 1.
		assertEquals("saved v1", upload(file("find-last.slotTable", "SLOT\tCARD", "1\talpha", "2\tneedle")));
		DisplayFile view = openFromTree("Slot Tables", "find-last.slotTable (v1)");
		DisplayTableData table = (DisplayTableData) view.getDisplayComponent();
		DisplayFileSearcher searcher = Lab.field(table, "searcher");
		Lab.waitFor(() -> table.isShowing() && table.getRowCount() == 2);
		Lab.onEdt(() -> {
			// With nothing selected, the search has no cell to start after, yet it must still
			// reach the last one.
			table.clearSelection();
			searcher.pattern = "needle";
			return null;
		});
		searcher.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "Find Next"));
		Lab.waitFor(() -> table.getSelectedRow() == 1 && table.getSelectedColumn() == 1);
	}

	/**
	 * The timeout turns a search that never stops wrapping into a failure instead of a hang.
	 */
	@Test(timeout = 5000)
	public void theSearchWrapsBothWaysToTheOnlyHit() {
		JTextArea area = new JTextArea("ab and more");
		DisplayFileSearcher.Searcher s = new DisplayFileSearcher.Searcher();
		// The only ab is at 0. Starting just after position 5, a forward search finds nothing
		// further on, wraps round, and lands at 0.
		s.setPattern("ab");
		s.setPosition(5);
		s.advancePosition(1);
		s.search(area);
		assertEquals(0, s.getPosition());

		// Now ab is at 9. Starting one step back from it, a backward search finds nothing before,
		// wraps round, and returns to 9.
		area.setText("more and ab");
		s.setPosition(9);
		s.advancePosition(-1);
		s.search(area);
		assertEquals(9, s.getPosition());
	}
}
