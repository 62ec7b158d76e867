/*
 * Shows report data rows as an Executions tab, with an extra first column of Details buttons.
 * processTransaction builds the table from the response body and wraps its model in
 * ExecTableModel, which renames headers and answers for the extra column. It then replaces any
 * earlier view. A Details click reaches buttonPress through ExecCellEditor, which finds the row's
 * execution in the stored body and asks the left tree to run a right-tab action for it.
 */
package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ExecutionTable extends JPanel	implements TransactionProcessor, DBAMProtocol,
											CloseListener
{
	protected EtaScrollableTablePane view;
	/**
	 * Response body from the last load; buttonPress reads each execution's fields from it.
	 */
	protected TransactionBody.Table body;
	protected TransactionBody.JTableTable table;
	
	public ExecutionTable()
	{
		super(new BorderLayout());
		
		this.setName("Executions");
	}

	@Override
	public void processTransaction(Transaction xact)
	{
		Relay.processTransaction(this, xact);
	}
	public void processTransaction(Transaction.GetReportDataResponse xact)
	{
		this.body = xact.body;
		TransactionBody.JTableTable tbl = this.table = new TransactionBody.JTableTable(this.body);
		tbl.setModel(new ExecTableModel(tbl.getModel()));
		
		// The Details column gets model index -1, which no model column uses. The wrapped model
		// answers that index with the label "Details", marks it editable and ignores writes to it.
		TableColumn col = new TableColumn(0, 75, new ButtonCellRenderer(), new ExecCellEditor(new JCheckBox()));
		col.setHeaderValue("Details");
		col.setModelIndex(-1);
		tbl.addColumn(col);
		// The new column is added last and then moved to the front.
		tbl.moveColumn(tbl.getColumnCount()-1, 0);
		
		// A reload replaces the previous table view rather than adding a second one.
		if(this.view != null)
		{
			this.remove(this.view);
		}
		this.view = new EtaScrollableTablePane(tbl);
		this.add(this.view, BorderLayout.CENTER);
		
		tbl.addUndoableEditListener(UndoDispatcher.getUndoManager(this));
		
		this.revalidate();
	}
	
	@Override
	public void onClose() throws AbortCloseException
	{
		if(this.view != null)
		{
			this.view.onClose();
		}
	}
	
	private static final String Details = "Details";
	
	protected void buttonPress(String label, int row, int column)
	{
		if(Details.equals(label) == false)
		{
			return; 
		}
		
		// The view may be sorted: its row's key finds the execution in the body.
		String execKey = this.table.getModel().getKey(row);
		row = 0;
		// Linear search for the matching EXEC_KEY; row ends as that execution's index in the body.
		while (!execKey.equals(this.body.getString(row, "EXEC_KEY")))
			row++;
		
		// The action payload is the string "ExecRecord" followed by the execution key. The array
		// is sized from the position the writes reached, then flip and get copy those bytes into
		// it.
		EtaIPCBuffer buff = new EtaIPCBuffer();
		buff.putString("ExecRecord");
		buff.putString(this.body.getString(row, "EXEC_KEY"));
		byte[] bytes = new byte[buff.position()];
		buff.flip();
		buff.get(bytes);
		
		TransactionBody.ActionData action = new TransactionBody.ActionData(
					DispatcherProtocol.EActionType.eActionType_RightTabs,
					DispatcherProtocol.EActionWhen.eActionWhen_None,
					bytes
				);
		
		// A one-row table holds the execution's title as tree label and its key; its row is
		// wrapped in a left-tree node and passed with the action.
		TransactionBody.TableItem labelKey = new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_TreeLabel, "Label",
											this.body.getString(row, "EXEC_IDENTIFICATION"));
		TransactionBody.TableItem key = new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_Key, "EXEC_KEY",
										this.body.getString(row, "EXEC_KEY"));
		TransactionBody.Table selected = new TransactionBody.Table(
						new TransactionBody.TableItem[]{labelKey,
										key});
		
		PelnoTixMain.getLeftTree().processAction(
				action,
				new EtaLeftTreeNode(new EtaTreeNodeObject(selected.get(0), selected.header, 1)),
				null);
	}
	
	private static class ExecTableModel	extends AbstractKeyedTableModel
	{
		/**
		 * Maps stored column names to header titles.
		 */
		private final Hashtable<String,String> columnRename;
		private final KeyedTableModel model;
		
		public ExecTableModel(KeyedTableModel model)
		{
			this.model = model;
			
			this.columnRename = new Hashtable<String,String>();
			this.columnRename.put("EXEC_IDENTIFICATION", "Title");
			this.columnRename.put("SCHED_IDENTIFICATION", "Schedule");
			this.columnRename.put("EXEC_PLAN_TITLE", "Test Plan");
			this.columnRename.put("EXEC_TABLE_TITLE", "Exec Table");
			this.columnRename.put("USER_IDENTIFICATION", "User ID");
			this.columnRename.put("EXEC_START_TIME", "Start");
			this.columnRename.put("EXEC_DURATION", "Length");
			this.columnRename.put("EXEC_STATUS", "Status");
			this.columnRename.put("TESTR_VERDICT", "Verdict");
			this.columnRename.put("EXEC_STAGE", "Stage");
			this.columnRename.put("EXEC_VERSION", "Version");
			this.columnRename.put("EXEC_TRACKING", "Tracking");
			this.columnRename.put("EXEC_TARGET", "Target");
			this.columnRename.put("SCHED_PRIORITY", "Priority");
		}
		
		@Override
		public String getKey(int row)
		{
			return this.model.getKey(row);
		}
		
		@Override
		public int getRowCount()
		{
			return this.model.getRowCount();
		}
		@Override
		public int getColumnCount()
		{
			return this.model.getColumnCount();
		}
		@Override
		public Object getValueAt(int row, int column)
		{
			// Column -1 is the Details column, and every row shows the same label there.
			return column < 0
					? Details
					: this.model.getValueAt(row, column);
		}
		@Override
		public String getColumnName(int column)
		{
			String name = this.model.getColumnName(column);
			name = this.columnRename.get(name);
			// A name with no mapping, or one mapped to empty text, falls back to the stored column
			// name.
			return (name == null) || ("".equals(name) == true)
					? this.model.getColumnName(column)
					: name;
		}
		@Override
		public boolean isCellEditable(int row, int column)
		{
			return column < 0
					? true
					: this.model.isCellEditable(row, column);
		}
		@Override
		public void setValueAt(Object value, int row, int column)
		{
			// Writes to the Details column are dropped; all other writes pass through to the
			// wrapped model.
			if(column >= 0)
			{
				this.model.setValueAt(value, row, column);
			}
		}
	}
	
	private static class ButtonCellRenderer	implements TableCellRenderer
	{
		/**
		 * One button is reused for every cell, since Swing renderers paint each cell with the same
		 * component; only its text changes.
		 */
		private final JButton editor;
		
		public ButtonCellRenderer()
		{
			this.editor = new JButton();
			this.editor.setOpaque(true);
			this.editor.setMargin(new Insets(0,0,0,0));
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			this.editor.setText(value.toString());
			return this.editor;
		}
	}
	
	@SuppressWarnings("serial")
	private class ExecCellEditor extends DefaultCellEditor
	{
		protected JButton button;
		private boolean isPushed;
		protected int rowIndex, columnIndex;
		        
		public ExecCellEditor(JCheckBox checkBox)
		{
			super(checkBox);
			this.button = new JButton();
			this.button.setOpaque(true);
			this.button.setMargin(new Insets(0,0,0,0));
			this.button.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent event)
				{
					ExecCellEditor.this.fireEditingStopped();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column)
		{
			if(isSelected)
			{
				this.button.setForeground(table.getSelectionForeground());
				this.button.setBackground(table.getSelectionBackground());
			}
			else
			{
				this.button.setForeground(table.getForeground());
				this.button.setBackground(table.getBackground());
			}
			this.button.setText(value.toString());
			
			// The view row and column are kept for getCellEditorValue.
			this.rowIndex = row;
			this.columnIndex = column;
			this.isPushed = true;
			return this.button;
		}
		
		@Override
		public String getCellEditorValue()
		{
			// Only an armed editor reports a press, and it disarms before returning, so reading
			// the value again does nothing.
			if(isPushed == true)
			{
				ExecutionTable.this.buttonPress(this.button.getText(), this.rowIndex, this.columnIndex);
			}
			this.isPushed = false;
			return this.button.getText();
		}

		@Override
		public boolean stopCellEditing()
		{
			// When the table ends editing rather than the button, the editor is disarmed first, so
			// this never counts as a press.
			this.isPushed = false;
			return super.stopCellEditing();
		}		
	}
}
