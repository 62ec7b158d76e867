package pelnoTix;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A tree of check boxes. A click on a node checks or unchecks it with everything below it; a node
 * with some checked and some unchecked below it shows a dimmed check. The tree's selection is the
 * checked nodes, the highest ones only, so selection listeners hear of every click and
 * getSelectionPaths() gives what is checked.
 */
public class EtaCheckNodeTree extends JTree
{
	private static final long serialVersionUID = 20L;

	/** Selection changes other than the checks are ignored. */
	private boolean settingChecks = false;

	public EtaCheckNodeTree(EtaCheckNodeTreeModel model)
	{
		super(model);
		setSelectionModel(new DefaultTreeSelectionModel()
		{
			private static final long serialVersionUID = 20L;

			public void setSelectionPaths(TreePath[] paths)
			{
				if (settingChecks)
					super.setSelectionPaths(paths);
			}

			public void addSelectionPaths(TreePath[] paths)
			{
			}

			public void removeSelectionPaths(TreePath[] paths)
			{
			}

			public void clearSelection()
			{
			}
		});
		setCellRenderer(new CheckRenderer());
		setToggleClickCount(2);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (path == null || e.getClickCount() != 1)
					return;
				EtaCheckNode node = (EtaCheckNode) path.getLastPathComponent();
				if (Debug.EtaCheckNodeTree > 0)
					System.out.println("EtaCheckNodeTree: toggle " + node);
				getModel().setSelected(node, !node.isSelected());
				repaint();
				selectChecked();
			}
		});
		model.addTreeModelListener(new TreeModelListener()
		{
			public void treeNodesInserted(final TreeModelEvent e)
			{
				// The tree's UI hears of the insert after this listener, so expanding waits for
				// it; a parent expanded first would have the new rows added twice.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						expandDefaults(e.getTreePath());
					}
				});
			}

			public void treeStructureChanged(TreeModelEvent e)
			{
				expandDefaults(e.getTreePath());
			}

			public void treeNodesChanged(TreeModelEvent e)
			{
			}

			public void treeNodesRemoved(TreeModelEvent e)
			{
				// Selecting expands the selected paths' parents, so it too waits for the UI; a
				// parent expanded first would load children already gone from the model.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						selectChecked();
					}
				});
			}
		});
		expandDefaults(new TreePath(model.getRoot()));
	}

	@Override
	public EtaCheckNodeTreeModel getModel()
	{
		return (EtaCheckNodeTreeModel) super.getModel();
	}

	/**
	 * Expands the nodes from the path down that ask to be shown expanded.
	 */
	private void expandDefaults(TreePath path)
	{
		if (path == null)
			return;
		EtaCheckNode node = (EtaCheckNode) path.getLastPathComponent();
		if (!node.isDefaultExpanded())
			return;
		expandPath(path);
		for (EtaCheckNode child : node.childIterable())
			expandDefaults(path.pathByAddingChild(child));
	}

	/**
	 * Selects the checked nodes.
	 */
	private void selectChecked()
	{
		Vector<TreePath> checked = new Vector<TreePath>();
		TreePath root = new TreePath(getModel().getRoot());
		// a hidden root is never selected, its children stand for it
		if (isRootVisible())
			addChecked(checked, root);
		else
			for (EtaCheckNode child : getModel().getRoot().childIterable())
				addChecked(checked, root.pathByAddingChild(child));
		settingChecks = true;
		try
		{
			setSelectionPaths(checked.toArray(new TreePath[checked.size()]));
		}
		finally
		{
			settingChecks = false;
		}
	}

	private static void addChecked(Vector<TreePath> checked, TreePath path)
	{
		EtaCheckNode node = (EtaCheckNode) path.getLastPathComponent();
		if (node.getState() == EtaCheckNode.FULL_SELECTION)
			checked.add(path);
		else if (node.getState() == EtaCheckNode.PARTIAL_SELECTION)
			for (EtaCheckNode child : node.childIterable())
				addChecked(checked, path.pathByAddingChild(child));
	}

	/**
	 * Draws a node as a check box in the node's own colour; a partly checked node is checked and
	 * pressed, which dims it.
	 */
	private static class CheckRenderer extends JCheckBox implements TreeCellRenderer
	{
		private static final long serialVersionUID = 20L;

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			EtaCheckNode node = (EtaCheckNode) value;
			byte state = node.getState();
			setText(node.toString());
			setFont(tree.getFont());
			setBackground(node.getBackgroundColor());
			setOpaque(node.getBackgroundColor() != null);
			setSelected(state != EtaCheckNode.NO_SELECTION);
			getModel().setArmed(state == EtaCheckNode.PARTIAL_SELECTION);
			getModel().setPressed(state == EtaCheckNode.PARTIAL_SELECTION);
			return this;
		}
	}
}
