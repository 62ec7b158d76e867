package pelnoTix;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A class that makes a JCheckBox appear and behave as an ordinary JTable cell.
 * @see JCheckBox
 */

class JCheckBoxCellRenderer 
	extends		 JCheckBox
	implements	 TableCellRenderer
{
	/** Makes a cell capable of rendering a check box to fit in a JTable. */
	public JCheckBoxCellRenderer() {
		// This component is reused for every cell, so each call must set all state that varies.
		setBackground(UIManager.getColor("Table.textBackground"));
		setForeground(UIManager.getColor("Table.textForeground"));
		setHorizontalAlignment(JCheckBox.CENTER);
		setBorderPaintedFlat(true);
	}

	/**
	* Sets this check box to the Boolean cell value and the table's
	* enabled state and font.
	*/
	@Override
	public Component getTableCellRendererComponent(JTable table, 
				Object   value,
				boolean  isSelected, 
				boolean  hasFocus,
				int      row, 
				int      column) {

		setEnabled(table.isEnabled());
		// The value must be a Boolean. Null throws NullPointerException, and any other type throws
		// ClassCastException.
		setSelected(((Boolean)value).booleanValue());
		setFont(table.getFont());

		return this;
	}
}
