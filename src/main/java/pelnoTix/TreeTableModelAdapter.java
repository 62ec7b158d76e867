/*
 * Presents a tree-table model as a Swing TableModel whose rows are the nodes the renderer tree
 * currently shows. Row count and node lookup come from the tree, while column metadata and cell
 * values come from the tree's model for the node at each row. The constructor registers this
 * adapter with both the model and the renderer. The event overloads turn changed children or
 * expanded subtrees into one contiguous range of visible rows before firing the matching table
 * event.
 */
package pelnoTix;

import javax.swing.event.TreeModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TreeTableModelAdapter extends AbstractTableModel {

	private static final long serialVersionUID = 20L;
	private final JTreeTable.TreeTableCellRenderer tree;

	public TreeTableModelAdapter(
			JTreeTable.TreeTableCellRenderer tree) {
		this.tree = tree;
		tree.getModel().setTableAdapter(this);
		tree.setTableAdapter(this);
	}
	// Default implementations for methods in the TableModel interface.

	@Override
	public int getColumnCount() {
		return tree.getModel().getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tree.getModel().getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tree.getModel().getColumnClass(column);
	}


	@Override
	public int getRowCount() {
		return tree.getRowCount();
	}

	public JTreeTable.TreeTableCellRenderer getTree() {
		return tree;
	}
	/**
	 * Every node in the model must be an EtaSimpleNode, because the last path component is cast to
	 * it.
	 */
	protected EtaSimpleNode nodeForRow(int row) {
		TreePath path = tree.getPathForRow(row);
		return (EtaSimpleNode) path.getLastPathComponent(); 
	}

	@Override
	public Object getValueAt(int row, int column) {
		return tree.getModel().getValueAt(nodeForRow(row), column);
	}


	@Override
	public boolean isCellEditable(int row, int column) {
		return tree.getModel().isCellEditable(nodeForRow(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		tree.getModel().setValueAt(value, nodeForRow(row), column);
	}
	/**
	 * One array is shared by all calls and all instances, so each getRows call overwrites the
	 * previous result, and callers must read it straight away.
	 */
	private static final int[] staticRows = new int[2];

	/**
	 * Only visible children count; getRowForPath gives -1 for hidden ones. The range runs from the
	 * first visible child to the last in event order, so children at rows 5, hidden and 7 give
	 * {5,7}. It returns null when none are visible.
	 */
	private int[] getRows(TreeModelEvent event) {
		int[] rows = TreeTableModelAdapter.staticRows;
		rows[0] = -1; rows[1] = -1;
		for (Object node : event.getChildren()) {
			TreePath path = event.getTreePath().pathByAddingChild(node);
			int row = tree.getRowForPath(path);
			if (row >= 0) {
				if (rows[0] < 0) rows[0] = row;
				rows[1] = row;
			}
		}
		if (rows[0] < 0) return null;
		else return rows;
	}

	public void fireTableRowsInserted(TreeModelEvent event) {
		int[] rows = getRows(event);
		if (rows != null) fireTableRowsInserted(rows[0], rows[1]);
		TreePath path = event.getTreePath();
		// Children flagged as default-expanded are opened after the insert has been announced.
		for (Object node : event.getChildren())
			if (((EtaSimpleNode) node).isDefaultExpanded() )
				tree.expandPath(path.pathByAddingChild(node));
	}

	public void fireTableRowsUpdated(TreeModelEvent event) {
		int[] rows = getRows(event);
		if (rows != null) fireTableRowsUpdated(rows[0], rows[1]);
	}

	public void fireTableRowsDeleted(TreeModelEvent event) {
		int[] rows = getRows(event);
		if (rows != null) fireTableRowsDeleted(rows[0], rows[1]);
	}

	public void fireTableStructureChanged(TreeModelEvent event) { fireTableStructureChanged(); }

	/**
	 * The range starts at the first child's row and ends at the last visible descendant. For a
	 * node at row 3 with two children, where the second is expanded with four children, rows 4 to
	 * 9 are inserted.
	 */
	public void fireTreeExpanded(TreePath path) {
		EtaSimpleNode component = (EtaSimpleNode) path.getLastPathComponent();
		if (component.getChildCount() ==0){
			return ;
		}
		fireTableRowsInserted(tree.getRowForPath(path.pathByAddingChild(component.getChildAt(0))), getLastChildRow(path, component));
	}

	public void fireTreeCollapsed(TreePath path) {
		EtaSimpleNode component = (EtaSimpleNode) path.getLastPathComponent();
		if (component.getChildCount() ==0){
			return ;
		}
		fireTableRowsDeleted(tree.getRowForPath(path.pathByAddingChild(component.getChildAt(0))), getLastChildRow(path, component));
	}
	/**
	 * Follows only last children downward and stops at the first node that is not shown, which
	 * gives the last visible row under the path's final node.
	 */
	private int getLastChildRow(TreePath path, EtaSimpleNode lastChild){
		assert path.getLastPathComponent() == lastChild;
		TreePath currentPath = path;
		EtaSimpleNode currentNode = lastChild;
		int lastRow = tree.getRowForPath(currentPath);
		int nodeRow;
		while (currentNode.getChildCount() > 0) {
			currentNode = currentNode.getLastChild();
			currentPath = currentPath.pathByAddingChild(currentNode);
			nodeRow = tree.getRowForPath(currentPath);
			if (nodeRow < 0)
				break;
			lastRow = nodeRow;
		}
		return lastRow;

	}


}
