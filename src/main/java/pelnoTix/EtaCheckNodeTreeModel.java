package pelnoTix;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model of check nodes. Children are kept in the order of their tree step, or, for nodes
 * added with addSortedName, of their names; a node is found by the tree level of its datum.
 */
public class EtaCheckNodeTreeModel extends DefaultTreeModel
{
	private static final long serialVersionUID = 20L;

	public EtaCheckNodeTreeModel(EtaCheckNode root)
	{
		super(root);
	}

	@Override
	public EtaCheckNode getRoot()
	{
		return (EtaCheckNode) super.getRoot();
	}

	/**
	 * Checks or unchecks the node with all below it; the tree calls this on a click.
	 */
	public void setSelected(EtaCheckNode node, boolean value)
	{
		node.setSelected(value);
		invalidateTree(getRoot());
	}

	protected EtaCheckNode findParent(Datum path)
	{
		return findParent(path.level);
	}

	public EtaCheckNode findParent(EtaTreeNodeLevel level)
	{
		return findParentUnder(getRoot(), level);
	}

	/**
	 * Walks down from the node by every step of the level but the last; null when a step has no
	 * child.
	 */
	public EtaCheckNode findParentUnder(EtaCheckNode node, EtaTreeNodeLevel level)
	{
		for (int d = 0; node != null && d < level.levelDepth() - 1; d++)
		{
			EtaCheckNode next = null;
			for (EtaCheckNode child : node.childIterable())
			{
				if (child.getTreeStep() == level.level(d))
				{
					next = child;
					break;
				}
			}
			node = next;
		}
		return node;
	}

	/**
	 * The index of the child whose step is the datum's last step, or else where such a child
	 * belongs.
	 */
	public int findChildIndex(EtaCheckNode parent, Datum datum)
	{
		int step = datum.level.getLast();
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			if (parent.getChildAt(i).getTreeStep() >= step)
				return i;
		}
		return parent.getChildCount();
	}

	public EtaCheckNode findNode(Datum datum)
	{
		EtaCheckNode parent = findParent(datum);
		if (parent == null)
			return null;
		int i = findChildIndex(parent, datum);
		if (i < parent.getChildCount() && parent.getChildAt(i).getTreeStep() == datum.level.getLast())
			return parent.getChildAt(i);
		return null;
	}

	/**
	 * Inserts the child among children sorted by name, telling no listener. A child of the same
	 * name is kept instead and its index returned.
	 */
	public int addSortedName(EtaCheckNode parent, EtaCheckNode child)
	{
		String name = child.toString();
		int i = 0;
		for (; i < parent.getChildCount(); i++)
		{
			int c = name.compareTo(parent.getChildAt(i).toString());
			if (c == 0)
				return i;
			if (c < 0)
				break;
		}
		parent.insert(child, i);
		return i;
	}

	/**
	 * Removes the children at the indices, given in any order, and tells the listeners. The
	 * indices are used up: the vector is empty afterwards, ready for the next parent's.
	 */
	public void removeNodes(EtaCheckNode parent, Vector<Integer> indices)
	{
		if (indices.isEmpty())
			return;
		Vector<Integer> sorted = new Vector<Integer>(indices);
		indices.clear();
		Collections.sort(sorted);
		int[] childIndices = new int[sorted.size()];
		Object[] removed = new Object[sorted.size()];
		for (int i = childIndices.length - 1; i >= 0; i--)
		{
			childIndices[i] = sorted.get(i);
			removed[i] = parent.getChildAt(childIndices[i]);
			parent.remove(childIndices[i]);
		}
		parent.invalidateState();
		nodesWereRemoved(parent, childIndices, removed);
	}

	/**
	 * Makes every node below and at the node work out its check state again, and has it redrawn.
	 */
	public void invalidateTree(EtaCheckNode node)
	{
		node.invalidateState();
		int[] all = new int[node.getChildCount()];
		for (int i = 0; i < all.length; i++)
		{
			all[i] = i;
			invalidateTree(node.getChildAt(i));
		}
		if (node == getRoot())
			nodeChanged(node);
		nodesChanged(node, all);
	}

	/**
	 * Inserts the child at the place of its step.
	 */
	public void insertNodeInto(EtaCheckNode child, EtaCheckNode parent)
	{
		insertNodeInto(child, parent, findChildIndex(parent, child.getDatumAt(0)));
		parent.invalidateState();
	}

	/**
	 * Puts the child in the place of the one with the same step, which hands over its children.
	 */
	public void replaceNodeInto(EtaCheckNode child, EtaCheckNode parent)
	{
		EtaCheckNode old = findNode(child.getDatumAt(0));
		if (old != null && old.getParent() == parent)
		{
			while (old.getChildCount() > 0)
				child.add(old.getChildAt(0));
			removeNodeFromParent(old);
		}
		insertNodeInto(child, parent);
	}

	/**
	 * A node that is not in the tree stands for the one in the tree at its level.
	 */
	public void removeNodeFromParent(EtaCheckNode node)
	{
		if (node.getParent() == null)
			node = findNode(node.getDatumAt(0));
		if (node == null)
			return;
		EtaCheckNode parent = (EtaCheckNode) node.getParent();
		super.removeNodeFromParent(node);
		parent.invalidateState();
	}
}
