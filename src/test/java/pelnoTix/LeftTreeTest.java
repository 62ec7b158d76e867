/*
 * Checks the main window's left tree after login: the root lists the tool entries in a fixed
 * order, and the Lab entry's sub tree is filled from the server, its second level only after
 * expansion. children() joins a node's child texts with ", " through the tree model.
 */
package pelnoTix;

import static org.junit.Assert.assertTrue;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class LeftTreeTest {

	static String children(JTree tree, Object node) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < tree.getModel().getChildCount(node); i++)
			s.append(i == 0 ? "" : ", ").append(tree.getModel().getChild(node, i));
		return s.toString();
	}

	@Test
	public void treeFillsAndASubTreeExpandsOnDemand() throws Exception {
		Lab.loggedIn();
		JTree tree = Lab.find(PelnoTixMain.getLeftTree(), JTree.class);
		Object root = tree.getModel().getRoot();
		String entries = Lab.onEdt(() -> children(tree, root));
		assertTrue(entries, entries.startsWith("User Management, Group Management, Scheduler, Filter Management, Permissions, Messenger, Lab"));

		// Index 6 is "Lab", the seventh root entry checked above.
		Object lab = tree.getModel().getChild(root, 6);
		Lab.waitFor(() -> "Testbeds".equals(children(tree, lab)));
		Object testbeds = tree.getModel().getChild(lab, 0);
		Lab.onEdt(() -> {
			// Expanding this path makes the tree load the testbeds under it.
			tree.expandPath(new TreePath(new Object[] { root, lab, testbeds }));
			return null;
		});
		Lab.waitFor(() -> "bench-a, bench-b".equals(children(tree, testbeds)));
	}
}
