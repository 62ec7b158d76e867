package pelnoTix;

import javax.swing.event.TreeModelEvent;

/** * An tree table model that has only a basic implementation
  *
  * @see EtaTreeModel
 */
public abstract class AbstractTreeTableModel extends EtaTreeModel implements TreeTableModel
 {
	/**
	 * Stays null until setTableAdapter is called; until then tree events reach only tree listeners
	 * and no table is notified.
	 */
	TreeTableModelAdapter tableAdapter = null;

  /**
	 * Construct a AbstractTreeTableModel with the given root.
	 * @param root The root of the Tree.
	 */
  public AbstractTreeTableModel(EtaSimpleNode root) {
    super(root);
  }

	/**
	 * Sets the TreeTableModelAdapter within this AbstractTreeTableModel for access to the JTable aspects.
	 * @param obj the TreeTableModelAdapter which providers access to the JTable
	 */
	public void setTableAdapter(TreeTableModelAdapter obj) {
		tableAdapter = obj;
	}

	/**
	 * Passes the TreeModelEvent to listeners using a TreeTableModelAdapter if one has been
	 * set for this AbstractTreeTableModel.
	 * @param e TreeModelEvent to be passed to listeners and used to signal changes to a table.
	 */
	public void fireTreeNodesChanged(TreeModelEvent e) {
		// Tree listeners are told first, then the table adapter, so the table is refreshed only
		// after the tree has handled the change.
		super.fireTreeNodesChanged(e);
		if(tableAdapter != null)
			tableAdapter.fireTableRowsUpdated(e);
	}

	/**
	 * Passes the TreeModelEvent to listeners using a TreeTableModelAdapter if one has been
	 * set for this AbstractTreeTableModel.
	 * @param e TreeModelEvent to be passed to listeners and used to signal changes to a table.
	 */
	public void fireTreeNodesInserted(TreeModelEvent e) {
		super.fireTreeNodesInserted(e);
		if(tableAdapter != null)
			tableAdapter.fireTableRowsInserted(e);
	}

	/**
	 * Passes the TreeModelEvent to listeners using a TreeTableModelAdapter if one has been
	 * set for this AbstractTreeTableModel.
	 * @param e TreeModelEvent to be passed to listeners and used to signal changes to a table.
	 */
	public void fireTreeNodesRemoved(TreeModelEvent e) {
		super.fireTreeNodesRemoved(e);
		if(tableAdapter != null)
			tableAdapter.fireTableRowsDeleted(e);
	}

	/**
	 * Passes the TreeModelEvent to listeners using a TreeTableModelAdapter if one has been
	 * set for this AbstractTreeTableModel.
	 * @param e TreeModelEvent to be passed to listeners and used to signal changes to a table.
	 */
	 public void fireTreeStructureChanged(TreeModelEvent e) {
	 	// Same order as the other fire methods: tree listeners first, then the table adapter if
	 	// one is set.
	 	super.fireTreeStructureChanged(e);
	 	if(tableAdapter != null)
	 		tableAdapter.fireTableStructureChanged(e);
	 }

	 /**
	  * Return object otherwise the field editors are not called correctly.
	  * @see TreeTableModel#getColumnClass(int)
	  */
	public Class<? extends Object> getColumnClass( int column ) { return Object.class; }

	/**
	 * Only the tree column is editable.
	 * @param node the tree node
	 * @param column the column index
	 * @return editable state for a tree node
	 */
	public boolean isCellEditable( Object node, int column ) {
		// Because getColumnClass here always returns Object.class, this is false for every column
		// unless a subclass returns TreeTableModel.class for its tree column.
		return getColumnClass( column ) == TreeTableModel.class;
	}

	/**
	 * Setting a value in a cell is ignored by default.
	 * @param aValue the new value
	 * @param node the tree node
	 * @param column the column index
	 */
	public void setValueAt( Object aValue, Object node, int column ) {}
}
