package pelnoTix;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A combo box editor for a column whose renderer is the same kind of combo box: a combo that is
 * also a cell renderer prepares itself as it does when it paints the cell, so the cell looks the
 * same while it is edited.
 */
public class EtaDefaultCellEditor extends DefaultCellEditor
{
	private static final long serialVersionUID = 20L;

	public EtaDefaultCellEditor(JComboBox comboBox)
	{
		super(comboBox);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		if (getComponent() instanceof TableCellRenderer)
			return ((TableCellRenderer) getComponent()).getTableCellRendererComponent(table, value, isSelected, true, row, column);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
