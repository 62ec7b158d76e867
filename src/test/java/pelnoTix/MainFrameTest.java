/*
 * The click helper walks the menu bar by a path of labels through child(), which searches nested
 * elements and a JMenu's popup. Each test logs in through Lab, then acts through the menus or the
 * GUI panel. The tests cover skin switching and the tab bar's UI and layout under it, closing
 * tabs, toggling the toolbar, close listeners that store the layout and veto the exit, a clipboard
 * key binding and the About dialog. The skin tests switch back to Metal in finally, so later tests
 * in the same JVM run under it.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.UIManager;

import org.junit.Test;

/** The main window's own jobs, run from its menus as a user would. */
public class MainFrameTest {

	/** Clicks the menu item with the label found under the menu path. */
	static void click(String... path) throws Exception {
		Lab.onEdt(() -> {
			// The search starts at the menu bar, and each label narrows it to the element found
			// under the one before; a label that is not found leaves null, and the doClick then
			// throws.
			MenuElement e = PelnoTixMain.getMainFrame().getJMenuBar();
			for (String label : path)
				e = child(e, label);
			((JMenuItem) e).doClick();
			return null;
		});
	}

	/**
	 * Searches depth first and compares trimmed texts, so padded labels still match; elements that
	 * are not menu items, such as popups, are searched inside, and a JMenu's own popup is tried
	 * last.
	 */
	static MenuElement child(MenuElement parent, String label) {
		for (MenuElement e : parent.getSubElements()) {
			if (e instanceof JMenuItem && label.equals(((JMenuItem) e).getText().trim()))
				return e;
			if (!(e instanceof JMenuItem)) {
				MenuElement found = child(e, label);
				if (found != null)
					return found;
			}
		}
		if (parent instanceof JMenu)
			return child(((JMenu) parent).getPopupMenu(), label);
		return null;
	}

	/**
	 * Adds empty panels as tabs directly through the GUI panel, so tab tests need no real tool
	 * panel.
	 */
	static void openTabs(String... titles) throws Exception {
		Lab.onEdt(() -> {
			for (String t : titles)
				PelnoTixMain.getGuiPanel().addTab(t, new JPanel());
			return null;
		});
	}

	@Test
	public void skinsSwitchTheLookAndFeelAndTheTabBarKeepsItsUiAndTabs() throws Exception {
		Lab.loggedIn();
		openTabs("Skin tab");
		EtaTabbedPane bar = PelnoTixMain.getGuiPanel().etaTabBar;
		try {
			click("Options", "Skins", "CDE/Motif");
			assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
			Lab.onEdt(() -> {
				// Forces a layout so that tab bounds are computed under the new look and feel
				// before they are read.
				bar.doLayout();
				return null;
			});
			// The tab bar must keep its own EtaTabbedPaneUI after the look and feel switch rather
			// than take the skin's default.
			assertTrue(bar.getUI() instanceof EtaTabbedPaneUI);
			int tab = bar.indexOfTab("Skin tab");
			// A positive width shows that the existing tab was laid out under the new UI.
			assertTrue(Lab.onEdt(() -> bar.getUI().getTabBounds(bar, tab).width) > 0);
		} finally {
			click("Options", "Skins", "Metal");
		}
	}

	@Test
	public void underNimbusToolsPanelsOpenTheTabBarTakesTheToolbarAndTreeLabelsShowInFull() throws Exception {
		Lab.loggedIn();
		EtaTabbedPane bar = PelnoTixMain.getGuiPanel().etaTabBar;
		JToolBar toolbar = PelnoTixMain.getGuiPanel().toolbar;
		JTree tree = Lab.find(PelnoTixMain.getLeftTree(), JTree.class);
		try {
			// Opening three tool panels under Nimbus fills the tab bar with real tabs.
			click("Options", "Skins", "Nimbus");
			click("Tools", "User Management");
			click("Tools", "Group Management");
			click("Tools", "Scheduler");
			// the tab bar and the buttons after it reach the toolbar's end, and its tabs can be hit
			Lab.waitFor(() -> {
				// Finds the right edge of the rightmost visible toolbar component, which must meet
				// the toolbar's inner right edge, so that the toolbar is filled to its end.
				int right = 0;
				for (Component c : toolbar.getComponents())
					if (c.isVisible()) right = Math.max(right, c.getX() + c.getWidth());
				Rectangle tab = bar.getUI().getTabBounds(bar, bar.getSelectedIndex());
				// Hits 4 pixels inside the selected tab's left edge at half its height; the UI
				// must map that point back to the selected index.
				return right == toolbar.getWidth() - toolbar.getInsets().right && tab.width > 0
						&& bar.getUI().tabForCoordinate(bar, tab.x + 4, tab.y + tab.height / 2) == bar.getSelectedIndex();
			});
			Lab.onEdt(() -> {
				// Each visible row's bounds must be at least as wide as its renderer's preferred
				// width, so no tree label is cut off.
				for (int row = 0; row < tree.getRowCount(); row++) {
					Object node = tree.getPathForRow(row).getLastPathComponent();
					Component label = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, tree.isExpanded(row),
							tree.getModel().isLeaf(node), row, false);
					assertTrue(node.toString(), tree.getRowBounds(row).width >= label.getPreferredSize().width);
				}
				return null;
			});
			// the Scheduler drops the file lists it keeps when it closes
			click("Window", "Close Active");
		} finally {
			// Restores Metal even when an assertion failed, so that the other tests keep the
			// default look.
			click("Options", "Skins", "Metal");
		}
	}

	@Test
	public void closeOthersLeavesTheSelectedTab() throws Exception {
		Lab.loggedIn();
		openTabs("One", "Two", "Three");
		Lab.onEdt(() -> {
			// Selects the middle of three tabs, so that Close Others has tabs on both sides to
			// remove.
			PelnoTixMain.getGuiPanel().setSelected("Two");
			return null;
		});
		click("Window", "Close Others");
		Lab.waitFor(() -> PelnoTixMain.getGuiPanel().getTabCount() == 1);
		assertEquals("Two", PelnoTixMain.getGuiPanel().getTitleAt(0));
	}

	@Test
	public void toggleToolbarHidesAndShowsIt() throws Exception {
		Lab.loggedIn();
		// Toggling twice must restore the starting state, whatever that state was.
		boolean shown = PelnoTixMain.getMainFrame().frameToolBar.isVisible();
		click("Tools", "Toggle Toolbar");
		assertEquals(!shown, PelnoTixMain.getMainFrame().frameToolBar.isVisible());
		click("Tools", "Toggle Toolbar");
		assertEquals(shown, PelnoTixMain.getMainFrame().frameToolBar.isVisible());
	}

	@Test
	public void exitRunsTheCloseListenersWhichStoreTheLayoutAndMayVeto() throws Exception {
		Lab.loggedIn();
		// Throwing AbortCloseException from a close listener vetoes the exit, so the frame stays
		// open for the other tests.
		CloseListener veto = () -> {
			throw new AbortCloseException("kept open by the test");
		};
		PelnoTixMain.addCloseListener(veto);
		try {
			// Toggling the tracker first gives it a state that can be compared with what the exit
			// stores.
			click("Tools", "Toggle Access Tracker");
			boolean tracker = PelnoTixMain.getMainFrame().accessTracker.isVisible();
			click("File", "Exit");
			// The default passed is the opposite of the tracker's state, so the check passes only
			// if the exit wrote the key, even though the exit was vetoed.
			assertEquals(tracker, PelnoTixMain.prefs.getBoolean("desktop.trackerVisible", !tracker));
			assertTrue(PelnoTixMain.getMainFrame().isDisplayable());
			// Toggles the tracker back to its state before the test.
			click("Tools", "Toggle Access Tracker");
		} finally {
			PelnoTixMain.removeCloseListener(veto);
		}
	}

	@Test
	public void ctrlInsertCopiesFromATextField() throws Exception {
		Lab.loggedIn();
		Lab.onEdt(() -> {
			JTextField field = new JTextField("copy me");
			field.selectAll();
			// Runs the action bound to Ctrl+Insert in the field's input map directly, not through
			// a key event, so the field needs no focus or window.
			Object binding = field.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_DOWN_MASK));
			field.getActionMap().get(binding).actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null));
			return null;
		});
		assertEquals("copy me", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void aboutOpensItsDialog() throws Exception {
		Lab.loggedIn();
		click("Help", "About");
		// Disposes the About dialog once it is seen, so it does not stay open for later tests.
		Lab.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof MenuHelpAbout && w.isVisible()) {
					w.dispose();
					return true;
				}
			return false;
		});
	}
}
