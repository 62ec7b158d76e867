package pelnoTix;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * A table whose tree column shows a tree: the tree's visible rows are the table's rows, the other
 * columns show the values of each row's node. The tree is the renderer of the tree column; a
 * click in that column goes to the tree, so its handles expand and collapse rows, and the tree's
 * selection follows the table's.
 */
public class JTreeTable extends EtaJTable
{
	private static final long serialVersionUID = 20L;

	protected TreeTableCellRenderer tree;

	public JTreeTable(EtaTreeTableModel treeTableModel)
	{
		super();
		tree = new TreeTableCellRenderer(treeTableModel);
		tree.setRowHeight(getRowHeight());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		setModel(new TreeTableModelAdapter(tree));
		setDefaultRenderer(TreeTableModel.class, tree);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
					tree.setSelectionRows(getSelectedRows());
			}
		});
	}

	public TreeTableCellRenderer getTree()
	{
		return tree;
	}

	public EtaTreeTableModel getTreeModel()
	{
		return tree.getModel();
	}

	/**
	 * Null while the table is being built and has no tree model yet.
	 */
	@Override
	public TreeTableModelAdapter getModel()
	{
		TableModel model = super.getModel();
		return model instanceof TreeTableModelAdapter ? (TreeTableModelAdapter) model : null;
	}

	@Override
	public void setTreeTableSearcher(DisplayFileSearcher.Searcher searcher)
	{
		super.setTreeTableSearcher(searcher);
		tree.setTreeTableSearcher(searcher);
	}

	/**
	 * The tree's lines are as high as the table's rows.
	 */
	@Override
	public void setRowHeight(int rowHeight)
	{
		super.setRowHeight(rowHeight);
		if (tree != null)
			tree.setRowHeight(rowHeight);
	}

	/**
	 * A row is as high as its node is in the tree.
	 */
	@Override
	protected int getPreferredRowHeight(int row)
	{
		return tree.getPreferredRowHeight(getModel().nodeForRow(row));
	}

	/**
	 * A press in the tree column is handed to the tree at the same place, and never starts an edit.
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e)
	{
		if (e instanceof MouseEvent && getColumnClass(column) == TreeTableModel.class)
		{
			MouseEvent me = (MouseEvent) e;
			int x = me.getX() - getCellRect(row, column, true).x;
			tree.dispatchEvent(new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiersEx(), x, me.getY(), me.getClickCount(), me.isPopupTrigger(), me.getButton()));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, me.getWhen(), me.getModifiersEx(), x, me.getY(), me.getClickCount(), me.isPopupTrigger(), me.getButton()));
			return false;
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * The tree that paints the tree column. It is as high as the whole table and paints itself
	 * shifted so that the row asked for lands in the cell.
	 */
	public class TreeTableCellRenderer extends EtaJTree implements TableCellRenderer, TreeExpansionListener, TreeWillExpandListener
	{
		private static final long serialVersionUID = 20L;
		private TreeTableModelAdapter tableAdapter;

		public TreeTableCellRenderer(EtaTreeTableModel model)
		{
			super(model);
			addTreeExpansionListener(this);
			addTreeWillExpandListener(this);
		}

		public void setTableAdapter(TreeTableModelAdapter tableAdapter)
		{
			this.tableAdapter = tableAdapter;
		}

		public int convertColumnIndexToModel(int viewColumnIndex)
		{
			return JTreeTable.this.convertColumnIndexToModel(viewColumnIndex);
		}

		@Override
		public void setBounds(int x, int y, int w, int h)
		{
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		@Override
		public void paint(Graphics g)
		{
			Rectangle r = getRowBounds(visibleRow);
			g.translate(0, r == null ? 0 : -r.y);
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			visibleRow = row;
			setFont(table.getFont());
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			return this;
		}

		public void treeExpanded(TreeExpansionEvent event)
		{
			if (tableAdapter != null)
				tableAdapter.fireTreeExpanded(event.getPath());
		}

		public void treeCollapsed(TreeExpansionEvent event)
		{
		}

		public void treeWillExpand(TreeExpansionEvent event)
		{
		}

		/**
		 * The rows go from the table while the tree still shows them.
		 */
		public void treeWillCollapse(TreeExpansionEvent event)
		{
			if (tableAdapter != null && isExpanded(event.getPath()))
				tableAdapter.fireTreeCollapsed(event.getPath());
		}
	}
}
