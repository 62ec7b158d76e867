package pelnoTix;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A class that makes a JComboBox appear and behave as an ordinary JTable cell.
 * @see JComboBox
 */

class JComboBoxCellRenderer 
	extends JComboBox 
	implements TableCellRenderer
{
	/** Makes a cell capable of rendering a combo box to fit in a JTable. */

			  public JComboBoxCellRenderer()
	{ super(); }

	/** Makes a cell capable of rendering a combo box to fit in a JTable. */

			  public JComboBoxCellRenderer(Vector items)
	{ super(items); }

	/**
	* Selects the cell value in this combo box and takes over the
	* table's enabled state and font.
	*/
	@Override
			  public Component getTableCellRendererComponent(JTable table, 
				Object   value,
				boolean  isSelected, 
				boolean  hasFocus,
				int      row, 
				int      column)
	{
		setEnabled(table.isEnabled());
		// One combo box is shared by every cell, so the selection, enabled state and font are
		// reset on each call. The selection state of the row is not shown.
		setSelectedItem(value);
		setFont(table.getFont());
		return this;
	}
}
