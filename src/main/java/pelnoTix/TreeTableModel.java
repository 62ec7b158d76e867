package pelnoTix;

import javax.swing.tree.TreeModel;

/**
 * This is the interface to allow the creation of TreeTableComponents.
 */
public interface TreeTableModel extends TreeModel
{
	int getColumnCount();

	public String getColumnName(int i);

	public Class<?> getColumnClass(int i);

	/**
	 * Values are looked up by tree node and column index, not by row number.
	 */
	public Object getValueAt(Object obj, int i);

	public boolean isCellEditable(Object obj, int i);

	public void setValueAt(Object obj1, Object obj2, int i);

}
