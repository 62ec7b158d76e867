package pelnoTix;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell whose value is itself a component, such as a combo box or a text field that a
 * table model keeps per cell. A cell without a component stays blank.
 */
public class JComponentCellRenderer implements TableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return (Component) value;
	}
}
