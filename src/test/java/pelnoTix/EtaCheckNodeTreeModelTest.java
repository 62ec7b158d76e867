/*
 * Tests EtaCheckNodeTreeModel on small trees: children kept in step order, lookup by level,
 * insertion sorted by name, removal of a set of indices, and check states spreading down and up.
 * treeOf inserts each level under findParent, so the tree has only the nodes inserted so far. A
 * level's parent must therefore come earlier in the list than the level itself, as "5" comes
 * before "5.1".
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

public class EtaCheckNodeTreeModelTest {

	static Datum datum(String level, String label) {
		return new Datum(new EtaTreeNodeLevel(level), label, false);
	}

	static EtaCheckNodeTreeModel treeOf(String... levels) {
		EtaCheckNodeTreeModel model = new EtaCheckNodeTreeModel(new EtaCheckNode(new Datum("root")));
		for (String level : levels) {
			Datum d = datum(level, "n" + level);
			model.insertNodeInto(new EtaCheckNode(d), model.findParent(d.level));
		}
		return model;
	}

	@Test
	public void nodesGoInStepOrderAndAreFoundByLevel() {
		// The levels are given out of order, but insertNodeInto puts each child before the first
		// sibling whose step is as large, so the root's children end up as n2, n5, n9.
		EtaCheckNodeTreeModel model = treeOf("5", "2", "5.1", "5.0", "9");
		EtaCheckNode root = model.getRoot();
		assertEquals("[n2, n5, n9]", Arrays.toString(new Object[] {
				root.getChildAt(0), root.getChildAt(1), root.getChildAt(2) }));
		// findChildIndex returns the first child whose step is at least the asked step. For 5 that
		// is n5 at index 1; for 7 it is n9 at 2. Nothing reaches 12, so the result is the child
		// count, 3.
		assertEquals(1, model.findChildIndex(root, datum("5", "")));
		assertEquals(2, model.findChildIndex(root, datum("7", "")));
		assertEquals(3, model.findChildIndex(root, datum("12", "")));
		assertEquals("n5.1", model.findNode(datum("5.1", "")).toString());
		// The parent n5 exists, but neither of its children has step 7, so findNode returns null.
		assertNull(model.findNode(datum("5.7", "")));
		// The root has no child with step 3, so the walk stops and returns null.
		assertNull(model.findParent(new EtaTreeNodeLevel("3.1")));
	}

	@Test
	public void addSortedNameKeepsNameOrderAndOneNodePerName() {
		EtaCheckNodeTreeModel model = treeOf();
		EtaCheckNode root = model.getRoot();
		// Traced by name: m goes into the empty list at 0. b sorts before m, so also at 0. x goes
		// after b and m, at 2. The second m matches the one at index 1, so it is not inserted and
		// the count stays 3.
		assertEquals(0, model.addSortedName(root, new EtaCheckNode(new Datum("m"))));
		assertEquals(0, model.addSortedName(root, new EtaCheckNode(new Datum("b"))));
		assertEquals(2, model.addSortedName(root, new EtaCheckNode(new Datum("x"))));
		assertEquals(1, model.addSortedName(root, new EtaCheckNode(new Datum("m"))));
		assertEquals(3, root.getChildCount());
	}

	@Test
	public void removeNodesTakesIndicesInAnyOrderAndReportsThemAscending() {
		EtaCheckNodeTreeModel model = treeOf("0", "1", "2", "3");
		final int[][] reported = new int[1][];
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesRemoved(TreeModelEvent e) { reported[0] = e.getChildIndices(); }
			public void treeNodesChanged(TreeModelEvent e) { }
			public void treeNodesInserted(TreeModelEvent e) { }
			public void treeStructureChanged(TreeModelEvent e) { }
		});
		Vector<Integer> indices = new Vector<Integer>(Arrays.asList(3, 1));
		// The indices are sorted and removed from the highest down, so removing 3 does not shift
		// index 1. The remaining children are n0 and n2.
		model.removeNodes(model.getRoot(), indices);
		assertEquals("[1, 3]", Arrays.toString(reported[0]));
		// used up, so a caller can gather the next parent's indices in it
		assertTrue(indices.isEmpty());
		assertEquals("n0", model.getRoot().getChildAt(0).toString());
		assertEquals("n2", model.getRoot().getChildAt(1).toString());
		assertEquals(2, model.getRoot().getChildCount());
	}

	@Test
	public void setSelectedChecksTheSubtreeAndMarksParentsPartial() {
		EtaCheckNodeTreeModel model = treeOf("0", "0.0", "0.1", "1");
		EtaCheckNode zero = model.findNode(datum("0", ""));
		// Checking n0 checks its whole subtree. The root turns partial because n1 stays unchecked.
		model.setSelected(zero, true);
		assertTrue(model.findNode(datum("0.1", "")).isSelected());
		assertFalse(model.findNode(datum("1", "")).isSelected());
		assertEquals(EtaCheckNode.PARTIAL_SELECTION, model.getRoot().getState());

		// Unchecking one of n0's two children leaves n0 partly checked.
		model.setSelected(model.findNode(datum("0.0", "")), false);
		assertEquals(EtaCheckNode.PARTIAL_SELECTION, zero.getState());

		// a detached node stands for the one at its level
		model.removeNodeFromParent(new EtaCheckNode(datum("0.1", "")));
		// With n0.1 gone, the only child left under n0 is the unchecked n0.0, so the test expects
		// n0 to be unchecked.
		assertSame(null, model.findNode(datum("0.1", "")));
		assertEquals(EtaCheckNode.NO_SELECTION, zero.getState());
	}
}
