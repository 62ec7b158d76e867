package pelnoTix;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Edits a cell whose value is itself a component: the component is edited in place and the
 * edited value is that same component. A combo box ends the edit when its selection changes, a
 * text field when Enter is pressed.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	private static final long serialVersionUID = 20L;
	private Component component;

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		if (component instanceof JComboBox)
			((JComboBox) component).removeActionListener(this);
		else if (component instanceof JTextField)
			((JTextField) component).removeActionListener(this);
		component = (Component) value;
		if (component instanceof JComboBox)
			((JComboBox) component).addActionListener(this);
		else if (component instanceof JTextField)
			((JTextField) component).addActionListener(this);
		return component;
	}

	public Object getCellEditorValue()
	{
		return component;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (Debug.JComponentCellEditor > 0)
			System.out.println("JComponentCellEditor: " + e.getActionCommand());
		stopCellEditing();
	}
}
