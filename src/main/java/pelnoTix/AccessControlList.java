/*
 * Shows and edits a list of access entries (user, access set, target type, target key) in a
 * sortable Swing table, and turns row edits into add, modify and delete requests. Server responses
 * arrive through the typed processTransaction overloads, are wrapped as AccessRecord rows and
 * stored in AccessModel, which keeps a NewAccessRecord row after the loaded rows for typing a new
 * entry. AccessTable picks renderers and editors per column and per row: the target key combo's
 * list depends on the row's target type, and those lists are supplied through processVectorModel.
 * Each row's status (Add, Update, Delete, Unchanged) comes from its access set and labels the
 * Submit button, whose action calls submitChanges to queue the matching request.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EnumSet;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Scroll pane holding the access table; as a TransactionTicketProcessor it receives access-list
 * transactions and builds outgoing requests from edited rows.
 */
public class AccessControlList extends JScrollPane implements TransactionTicketProcessor, DBAMProtocol
{
	AccessTable accessTable;
	/**
	 * The unsorted row store; the table sees it through a TableSorter, while row operations in
	 * this class go to this model directly.
	 */
	AccessModel accessModel;
	/**
	 * Ticket of the last GetAccessListResponse; a response with a different ticket clears the
	 * table first, and clear() resets it to null.
	 */
	UnsignedInt32 ticket = null;

	public AccessControlList()
	{
		super();
		accessModel = new AccessModel();
		TableSorter sorter = new TableSorter(accessModel);
		// SubmitAction is an instance field initializer, and those run before this constructor
		// body, so it is already set here even though it is declared at the end of the class.
		accessTable = new AccessTable(sorter, SubmitAction);
		sorter.setTableHeader(accessTable.getTableHeader());
		setViewportView(accessTable);
		accessTable.setRowHeight(20);

		TableColumnModel tableColumnModel = accessTable.getColumnModel();
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("USER_IDENTIFICATION")).setPreferredWidth(75);
		// The access column is pinned to exactly the width of its four toggle buttons, so min and
		// max get the same value.
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("ACCESS_LEVEL")).setMinWidth(AccessLevelColumn.getDisplayWidth());
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("ACCESS_LEVEL")).setMaxWidth(AccessLevelColumn.getDisplayWidth());
		// Type column width is the pixel width of the text "schedule" in this component's font
		// plus 30 pixels of padding; it is used as both preferred and max width.
		final int targetTypeWidth = getFontMetrics(getFont()).stringWidth("schedule") + 30;
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("TARGET_TYPE")).setPreferredWidth(targetTypeWidth);
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("TARGET_TYPE")).setMaxWidth(targetTypeWidth);
		tableColumnModel.getColumn(accessModel.getIdentifierIndex("TARGET_KEY")).setPreferredWidth(200);
		// The Submit column has an empty header name, so it is looked up by "" and fixed at 80
		// pixels.
		accessTable.getColumn("").setMinWidth(80);
		accessTable.getColumn("").setMaxWidth(80);
	}

	public void processTransaction(Transaction transaction)
	{
		Relay.processTransaction(this, transaction);
	}

	public void processTransaction(Transaction.GetAccessListResponse transaction)
	{
		// A list can arrive in several responses under one ticket: rows from a response with the
		// same ticket as the previous one are appended, while a new ticket, or the first response,
		// clears the table first. Example: responses with tickets 7, 7, 8 leave only the rows of
		// the ticket 8 response.
		if(this.ticket == null || !this.ticket.equals(transaction.ticketNumber))
			clear();
		this.ticket = transaction.ticketNumber;
		// Each row is wrapped with the table header so AccessRecord can find columns by name;
		// addRow places it above the new-entry row.
		for(TransactionBody.TableRow row : transaction.body)
			accessModel.addRow(new AccessRecord(((TransactionBody.Table) transaction.body).header, row));
	}

	public void processTransaction(Transaction.AddAccessEntryResponse transaction)
	{
		// replaceRow matches by user, target type and target key, so the server's copy of a
		// just-added entry replaces an equal row already shown or is appended above the new-entry
		// row.
		for(TransactionBody.TableRow row : transaction.body)
			accessModel.replaceRow(new AccessRecord(((TransactionBody.Table) transaction.body).header, row));
		// If the replacement took the place of the new-entry row, a fresh blank one is appended so
		// another entry can still be typed.
		accessModel.ensureNewRowExists();
	}

	public void processTransaction(Transaction.ModifyAccessEntryResponse transaction)
	{
		// The server's record replaces the edited row; its access set becomes both original and
		// current, so the status returns to Unchanged unless that set is empty.
		for(TransactionBody.TableRow row : transaction.body)
			accessModel.replaceRow(new AccessRecord(((TransactionBody.Table) transaction.body).header, row));
	}

	/**
	 * Nothing to do here: submitChanges already removed the row from the model when it queued the
	 * delete request.
	 */
	public void processTransaction(Transaction.DeleteAccessEntryResponse transaction)
	{
	}

	public void processTransaction(Transaction.CloseTicket transaction)
	{
	}

	public void clear()
	{
		// removeAllRows also re-adds the new-entry row, so after clearing the table holds just
		// that row.
		this.accessModel.removeAllRows();
		// With no ticket, the next list response clears and refills the table whatever its ticket
		// is.
		this.ticket = null;
	}

	/** Called when the "Submit" button is pressed.
	 * 
	 * @param record
	 */
	public void submitChanges(AccessRecord record)
	{
		// A null record, as the Submit button stores for a value that is not a record, is ignored.
		if(record == null)
			return;
		String status = record.getStatus();
		// getStatus only returns the four shared constants, so comparing by identity picks the
		// branch; an Unchanged record matches none of the branches and sends nothing.
		if(AccessRecord.CREATE == status)
		{
			String user_key = record.getStringValue("USER_KEY");
			String access = GuiProtocol.toString((EnumSet<DispatcherProtocol.EAccessLevel>) record.getValue("ACCESS_LEVEL"));
			// The target type goes from its displayed text to an EAccessTarget and back to its
			// protocol string.
			String type = GuiProtocol.toString(GuiProtocol.toEAccessTarget(record.getStringValue("TARGET_TYPE")));
			String object_key = record.getStringValue("TARGET_KEY");
			Vector<TransactionBody.TableItem> items = new Vector<TransactionBody.TableItem>();
			items.add(new TransactionBody.TableItem("USER_KEY", user_key));
			items.add(new TransactionBody.TableItem("ACCESS_LEVEL", access));
			items.add(new TransactionBody.TableItem("TARGET_TYPE", type));
			items.add(new TransactionBody.TableItem("TARGET_KEY", object_key));
			(new Transaction.AddAccessEntryRequest(new TransactionBody.Table(items))).queueOut(this);
		}
		else if(AccessRecord.UPDATE == status)
		{
			String access = GuiProtocol.toString((EnumSet<DispatcherProtocol.EAccessLevel>) record.getValue("ACCESS_LEVEL"));
			Vector<TransactionBody.TableItem> items = new Vector<TransactionBody.TableItem>();
			items.add(new TransactionBody.TableItem("USER_KEY", record.getStringValue("USER_KEY")));
			items.add(new TransactionBody.TableItem("ACCESS_LEVEL", access));
			// Only the access level is editable on existing rows, so the target type is taken from
			// the server's original row text.
			items.add(new TransactionBody.TableItem("TARGET_TYPE", record.getOriginal("TARGET_TYPE").toString()));
			items.add(new TransactionBody.TableItem("TARGET_KEY", record.getStringValue("TARGET_KEY")));
			(new Transaction.ModifyAccessEntryRequest(new TransactionBody.Table(items))).queueOut(this);
		}
		else if(AccessRecord.DELETE == status)
		{
			// Delete uses the values from the server's row; the current access set is empty at
			// this point.
			String user_key = record.getOriginal("USER_KEY");
			String object_key = record.getOriginal("TARGET_KEY");
			DispatcherProtocol.EAccessTarget ttype = GuiProtocol.toEAccessTarget(record.getOriginal("TARGET_TYPE"));
			// The row is removed locally before the request is queued; the delete response leaves
			// the model untouched.
			accessModel.removeRow(record);
			(new Transaction.DeleteAccessEntryRequest(user_key, object_key, ttype)).queueOut(this);
		}
	}

	@Override
	public void onClose() throws AbortCloseException
	{
	}

	/**
	 * Forwards the name/key list for one target type to the table, which rebuilds the matching
	 * combo model.
	 */
	public void processVectorModel(DispatcherProtocol.EAccessTarget access_target, Vector<ComboItem> name_key)
	{
		accessTable.processVectorModel(access_target, name_key);
	}

	/**
	 * Table that chooses renderers and editors by the column classes from
	 * AccessModel.getColumnClass, and per row by the row's editability and target type.
	 */
	protected static class AccessTable extends EtaJTable
	{
		/**
		 * Separate user combo instances for drawing and for editing; processVectorModel gives each
		 * its own model built from the user list.
		 */
		JComboBoxCellRenderer userComboBoxRenderer, userComboBoxEditor;
		/**
		 * The target key renderer and editor get their combo model swapped for each row just
		 * before use, because the key list depends on that row's target type.
		 */
		JComboBoxCellRenderer targetKeyComboBoxRenderer = new TargetKeyColumn(), targetKeyComboBoxEditor;
		/**
		 * Read-only renderer for target keys on existing rows; it shows the matching combo item's
		 * text instead of the raw key.
		 */
		TargetIndentificationColumn targetIdentRenderer;

		public AccessTable(KeyedTableModel model, Action submit)
		{
			super(model);

			userComboBoxRenderer = new UserColumn();
			this.setDefaultRenderer(UserColumn.class, userComboBoxRenderer);

			this.setDefaultRenderer(AccessLevelColumn.class, new AccessLevelColumn());

			this.setDefaultRenderer(TargetTypeColumn.class, new TargetTypeColumn(GuiProtocol.AccessTargetComboItems));

			this.setDefaultRenderer(TargetKeyColumn.class, targetKeyComboBoxRenderer);

			this.setDefaultRenderer(SubmitButton.class, new SubmitButton(submit));

			targetIdentRenderer = new TargetIndentificationColumn();


			userComboBoxEditor = new UserColumn();
			this.setDefaultEditor(UserColumn.class, new EtaDefaultCellEditor(userComboBoxEditor));

			this.setDefaultEditor(AccessLevelColumn.class, new AccessLevelColumn());

			this.setDefaultEditor(TargetTypeColumn.class, new EtaDefaultCellEditor(new TargetTypeColumn(GuiProtocol.AccessTargetComboItems)));

			targetKeyComboBoxEditor = new TargetKeyColumn();
			this.setDefaultEditor(TargetKeyColumn.class, new EtaDefaultCellEditor(targetKeyComboBoxEditor));

			this.setDefaultEditor(SubmitButton.class, new SubmitButton(submit));

			// Fallback target key list with only the three fixed entries, used until a
			// type-specific list arrives and for types without one.
			Vector<ComboItem> items = new Vector<ComboItem>();
			items.add(AccessControlPanel.TARGET_ALL);
			items.add(AccessControlPanel.TARGET_DEFAULT);
			items.add(AccessControlPanel.TARGET_INDEX);
			defaultModel = new DefaultComboBoxModel(items);
			this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		}

		@Override
		public TableCellRenderer getCellRenderer(int row, int column)
		{
			// The Submit button is rendered disabled unless its cell is editable, which for
			// existing rows means the record has a pending change.
			if(SubmitButton.class.equals(this.getColumnClass(column)))
			{
				JComponent TCC = (JComponent) super.getCellRenderer(row, column);
				TCC.setEnabled(this.isCellEditable(row, column));
				return (TableCellRenderer) TCC;
			}
			// Non-editable cells, which on existing rows are all but access level and Submit, are
			// drawn as plain values, except the target key, which is translated through the row's
			// key list.
			if(!this.isCellEditable(row, column))
			{
				if(TargetKeyColumn.class.equals(this.getColumnClass(column)))
				{
					targetIdentRenderer.setModel(this.getTargetKeyModel(row));
					return targetIdentRenderer;
				}
				return super.getDefaultRenderer(Object.class);
			}
			// Editable target key cells occur only in the new-entry row; its combo gets the list
			// for the type chosen in that row.
			if(TargetKeyColumn.class.equals(this.getColumnClass(column)))
				targetKeyComboBoxRenderer.setModel(this.getTargetKeyModel(row));
			return super.getCellRenderer(row, column);
		}

		@Override
		public TableCellEditor getCellEditor(int row, int column)
		{
			if(!this.isCellEditable(row, column))
				return super.getDefaultEditor(Object.class);
			// Same per-row swap as in getCellRenderer, so the editor's drop-down lists keys for
			// the row's current target type.
			if(TargetKeyColumn.class.equals(this.getColumnClass(column)))
				targetKeyComboBoxEditor.setModel(this.getTargetKeyModel(row));
			return super.getCellEditor(row, column);
		}

		/**
		 * Target key lists per target type; defaultModel is set in the constructor and the others
		 * by processVectorModel.
		 */
		protected ComboBoxModel defaultModel;
		protected ComboBoxModel fileModel;
		protected ComboBoxModel filterModel;
		protected ComboBoxModel scheduleModel;
		protected ComboBoxModel userModel;
		protected ComboBoxModel testbedModel;

		/**
		 * Reads the row's target type through the model's getKey, converts it to an EAccessTarget
		 * and returns the list for that type; unlisted types and a model that is not keyed get
		 * defaultModel. Example: a row whose type converts to eAccessTarget_File gets fileModel.
		 */
		protected ComboBoxModel getTargetKeyModel(int row)
		{
			TableModel model = this.getModel();
			if(!(model instanceof KeyedTableModel))
				return defaultModel;

			String column = ((KeyedTableModel) model).getKey(row);
			DispatcherProtocol.EAccessTarget ttype = GuiProtocol.toEAccessTarget(column);
			switch(ttype)
			{
				default:
					return defaultModel;
				case eAccessTarget_File:
					return fileModel;
				case eAccessTarget_Filter:
					return filterModel;
				case eAccessTarget_Schedule:
					return scheduleModel;
				case eAccessTarget_Testbed:
					return testbedModel;
				case eAccessTarget_User:
					return userModel;
			}
		}

		/**
		 * JTable's tooltip lookup asks the cell's renderer component; giving that component the
		 * cell's bounds first lets size-based lookups such as AccessLevelColumn's button hit test
		 * work, and afterwards it is moved off-screen with zero size so the shared renderer keeps
		 * no cell geometry.
		 */
		public String getToolTipText(MouseEvent event)
		{
			Point p = event.getPoint();
			int rowIndex = this.rowAtPoint(p);
			int colIndex = this.columnAtPoint(p);
			Rectangle cellbounds = this.getCellRect(rowIndex, colIndex, false);
			TableCellRenderer TCR = this.getCellRenderer(rowIndex, colIndex);
			Component TCC = this.prepareRenderer(TCR, rowIndex, colIndex);
			TCC.setBounds(cellbounds);
			String text = super.getToolTipText(event);
			TCC.setBounds(-cellbounds.width, -cellbounds.height, 0, 0);
			return text;
		}

		/**
		 * Asks the renderer component where its tooltip belongs, using a copy of the event in cell
		 * coordinates, then shifts the answer back to table coordinates and one pixel up. If the
		 * renderer gives no location, a tooltip the table wants to show goes 4 pixels left of and
		 * 1 pixel above the cell's corner; otherwise null leaves placement to Swing.
		 */
		public Point getToolTipLocation(MouseEvent event)
		{
			Point p = event.getPoint();
			int rowIndex = this.rowAtPoint(p);
			int colIndex = this.columnAtPoint(p);
			Rectangle cellbounds = this.getCellRect(rowIndex, colIndex, true);
			TableCellRenderer TCR = this.getCellRenderer(rowIndex, colIndex);
			Component TCC = this.prepareRenderer(TCR, rowIndex, colIndex);
			TCC.setBounds(cellbounds);

			// Moves the point from table coordinates into the cell's own coordinate space.
			p.translate(-cellbounds.x, -cellbounds.y);
			MouseEvent c = new MouseEvent(TCC, event.getID(), event.getWhen(), event.getModifiers(), p.x, p.y, event.getXOnScreen(), event.getYOnScreen(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.NOBUTTON);
			Point location = ((JComponent) TCC).getToolTipLocation(c);
			if(location != null)
				location.translate(cellbounds.x, cellbounds.y - 1);
			else
			{
				if(this.shouldShowToolTipAt(rowIndex, colIndex))
				{
					location = new Point(cellbounds.x - 4, cellbounds.y - 1);
				}
			}
			TCC.setBounds(-cellbounds.width, -cellbounds.height, 0, 0);
			return location;
		}

		/**
		 * Plain tooltip whose component is the table itself.
		 */
		public JToolTip createToolTip()
		{
			JToolTip TTT = new JToolTip();
			TTT.setComponent(this);
			return TTT;
		}

		/**
		 * Each list gets the three fixed target entries first and the server's items after them.
		 * For the user target the combined list becomes userModel, while the User column combos
		 * get separate lists that start with USER_DEFAULT instead, and the table repaints so user
		 * cells redraw. None, dummy and other targets change nothing.
		 */
		public void processVectorModel(DispatcherProtocol.EAccessTarget access_target, Vector<ComboItem> model)
		{
			Vector<ComboItem> items = new Vector<ComboItem>();
			items.add(AccessControlPanel.TARGET_ALL);
			items.add(AccessControlPanel.TARGET_DEFAULT);
			items.add(AccessControlPanel.TARGET_INDEX);
			items.addAll(model);
			switch(access_target)
			{
				case eAccessTarget_File:
					fileModel = new DefaultComboBoxModel(items);
					break;
				case eAccessTarget_Filter:
					filterModel = new DefaultComboBoxModel(items);
					break;
				case eAccessTarget_Schedule:
					scheduleModel = new DefaultComboBoxModel(items);
					break;
				case eAccessTarget_Testbed:
					testbedModel = new DefaultComboBoxModel(items);
					break;
				case eAccessTarget_User:
					userModel = new DefaultComboBoxModel(items);

					// A new vector here keeps userModel's list intact while the User column gets
					// its own.
					items = new Vector<ComboItem>();
					items.add(AccessControlPanel.USER_DEFAULT);
					items.addAll(model);
					userComboBoxRenderer.setModel(new DefaultComboBoxModel(items));
					userComboBoxEditor.setModel(new DefaultComboBoxModel(items));
					this.repaint();
					break;
				case eAccessTarget_None:
				case eAccessTarget_dummy:
				default:
					return;
			}
		}
	}

	/**
	 * Table model over a vector of AccessRecord rows with four data columns plus a Submit column;
	 * new-entry rows are kept after the loaded rows.
	 */
	protected static class AccessModel extends AbstractKeyedTableModel
	{
		/**
		 * Column identifiers double as field names for AccessRecord; column 4 has no identifier,
		 * which is how the Submit column is recognised.
		 */
		private static final String[] Identifiers =
		{
			"USER_IDENTIFICATION", // User
			"ACCESS_LEVEL", // Access
			"TARGET_TYPE", // Type
			"TARGET_KEY" // Identification
		};
		/**
		 * Display headers; the fifth, empty one belongs to the Submit column.
		 */
		private String[] header =
		{"User", "Access", "Type", "Identification", ""};
		private Vector<AccessRecord> data;

		public AccessModel()
		{
			data = new Vector<AccessRecord>();
			this.ensureNewRowExists();
		}

		@Override
		public boolean isCellEditable(int row, int col)
		{
			AccessRecord value = data.get(row);
			if(value instanceof NewAccessRecord) // No constant cells for the new row.
				return true;
			// Identifiers holds string literals, which Java interns, so == matches this literal.
			if("ACCESS_LEVEL" == this.getColumnIdentifier(col)) // Only this column for an existing row is editable. 
				return true;
			if(null == this.getColumnIdentifier(col) && value.getStatus() != AccessRecord.UNCHANGED) // Submit button.
			{
				return true;
			}
			return false;
		}

		public String getColumnIdentifier(int column)
		{
			if(column >= 0 && Identifiers.length > column)
				return Identifiers[column];
			else
				return null;
		}

		public String getColumnName(String columnIdentifier)
		{
			return this.getColumnName(this.getIdentifierIndex(columnIdentifier));
		}

		public String getColumnName(int column)
		{
			if(column >= 0 && header.length > column)
				return header[column];
			else
				return super.getColumnName(column);
		}

		public int getIdentifierIndex(String columnIdentifier)
		{
			for(int i = 0; i < Identifiers.length; i++)
				if(Identifiers[i].equals(columnIdentifier))
					return i;
			return -1;
		}

		@Override
		public Class<?> getColumnClass(int column)
		{
			if(column == 0)
				return UserColumn.class;
			if(column == 1)
				return AccessLevelColumn.class;
			if(column == 2)
				return TargetTypeColumn.class;
			if(column == 3)
				return TargetKeyColumn.class;
			if(column == 4)
				return SubmitButton.class;
			return Object.class;
		}

		/**
		 * Index just above the trailing run of new-entry rows, so loaded rows are placed above
		 * them. Example: rows [A, B, New] give 2, so an insert lands between B and New; an empty
		 * vector gives 0.
		 */
		protected int getDefaultInsertRow()
		{
			int row = data.size();
			while(row > 0 && data.get(row - 1) instanceof NewAccessRecord)
				--row;
			return row;
		}

		public void addRow(AccessRecord value)
		{
			this.insertRow(this.getDefaultInsertRow(), value);
		}

		public void insertRow(int row, AccessRecord value)
		{
			data.insertElementAt(value, row);
			this.fireTableRowsInserted(row, row);
		}

		public void addRows(Vector<AccessRecord> rows)
		{
			this.insertRows(this.getDefaultInsertRow(), rows);
		}

		public void insertRows(int row, Vector<AccessRecord> rows)
		{
			// addAll inserts before the element at that index; the event then covers row through
			// row + size - 1.
			data.addAll(row, rows);
			this.fireTableRowsInserted(row, row + rows.size() - 1);
		}

		/** Adds the AccessRecord to the table.
		 *  If an equal row already exists it is replaced.
		 * 
		 * @param value
		 */
		public void replaceRow(AccessRecord value)
		{
			// indexOf goes through AccessRecord.equals, so a row counts as existing when user
			// identification, target type (ignoring case) and target key match, not only when it
			// is the same object.
			int row = data.indexOf(value);
			if(row == -1) // Row does not currently exist.
				addRow(value);
			else
			{
				// The incoming record takes the row's place, replacing both its access set and its
				// original values.
				data.setElementAt(value, row);
				this.fireTableRowsUpdated(row, row);
				// Column 4 is the Submit column, refreshed so its label and enabled state follow
				// the new status.
				this.fireTableCellUpdated(row, 4);
			}
		}

		public void removeAllRows()
		{
			int rows = data.size();
			if(rows > 0)
			{
				data.clear();
				// One DELETE event covers all former rows 0 to rows - 1.
				this.fireTableChanged(new TableModelEvent(this, 0, rows - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
			}
			// Runs even when the model was already empty, so the new-entry row comes back in every
			// case.
			this.ensureNewRowExists();
		}

		public void removeRow(AccessRecord value)
		{
			int row = data.indexOf(value);
			data.removeElementAt(row);
			this.fireTableRowsDeleted(row, row);
			this.fireTableCellUpdated(row, 4);
		}

		public void ensureNewRowExists()
		{
			// Scans from the bottom, where new-entry rows are kept, and adds one only when none is
			// present.
			for(int row = data.size() - 1; row >= 0; --row)
				if(data.get(row) instanceof NewAccessRecord)
					return;
			this.addRow(new NewAccessRecord());
		}

		@Override
		public String getKey(int row)
		{
			// A row's key is its target type text; AccessTable.getTargetKeyModel turns it into the
			// key list for that type.
			return this.getValueAt(row, this.getIdentifierIndex("TARGET_TYPE")).toString();
		}

		@Override
		public int getColumnCount()
		{
			return header.length;
		}

		@Override
		public int getRowCount()
		{
			return data.size();
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			String columnIdentifier = this.getColumnIdentifier(column);
			if(columnIdentifier == null)
				return data.get(row); // We need the data for the submit button.
			AccessRecord rowData = data.get(row);
			// The new-entry row returns its target ComboItem for the key column rather than the
			// bare key, so the combo shows the chosen item.
			if("TARGET_KEY".equals(columnIdentifier) && rowData instanceof NewAccessRecord)
				return rowData.getValue("TARGET_IDENTIFICATION");
			return rowData.getValue(columnIdentifier);
		}

		@Override
		public void setValueAt(Object value, int row, int column)
		{
			String columnIdentifier = this.getColumnIdentifier(column);
			if(columnIdentifier != null)
			{
				// Loaded rows store only the access level; NewAccessRecord also takes combo
				// choices. The Submit column is refreshed since the status may have changed.
				data.get(row).setValue(columnIdentifier, value);
				this.fireTableCellUpdated(row, column);
				this.fireTableCellUpdated(row, 4);
			}
		}
	}

	/**
	 * One access entry: the server's row with its header, plus the access set, the only part a
	 * user can change on a loaded row.
	 */
	protected static class AccessRecord
	{
		/**
		 * Status labels, also shown on the Submit button through toString; callers compare them by
		 * identity.
		 */
		protected static final String
				UNCHANGED = "Unchanged",
				DELETE = "Delete",
				UPDATE = "Update",
				CREATE = "Add";
		TransactionBody.TableHeader header;
		TransactionBody.TableRow row;
		/**
		 * Access set as received; getStatus compares the current set against it.
		 */
		EnumSet<DispatcherProtocol.EAccessLevel> originalAccess;
		EnumSet<DispatcherProtocol.EAccessLevel> access;

		public AccessRecord(TransactionBody.TableHeader header, TransactionBody.TableRow row)
		{
			super();
			this.header = header;
			this.row = row;
			// Parses the row's ACCESS_LEVEL text into a set; current and original start as the
			// same set object, and setValue replaces the current reference rather than changing
			// that set.
			this.originalAccess = GuiProtocol.toEAccessLevelEnumSet(row.getString(header.indexOf("ACCESS_LEVEL")));
			this.access = this.originalAccess;
		}

		/**
		 * Returns the server's text for a column found by header name: ColumnData gives its data
		 * field, any other column its toString, and a record without row or header yields null.
		 */
		public String getOriginal(String key)
		{
			if(row == null || header == null)
				return null;
			TransactionBody.TableColumn col = row.get(header.indexOf(key));
			if(col instanceof TransactionBody.ColumnData)
				return ((TransactionBody.ColumnData) col).data;
			return col.toString();
		}

		/**
		 * Access level comes from the editable set; every other key reads the original row.
		 */
		public Object getValue(String key)
		{
			if("ACCESS_LEVEL".equals(key))
				return access;
			return this.getOriginal(key);
		}

		public String getStringValue(String key)
		{
			Object value = this.getValue(key);
			return (value == null) ? null : value.toString();
		}

		public void setValue(String key, Object value)
		{
			// Only ACCESS_LEVEL can change; other keys are ignored here.
			if("ACCESS_LEVEL".equals(key))
				access = (EnumSet<DispatcherProtocol.EAccessLevel>) value;
		}

		/**
		 * Derived on each call: no row means Add, an empty set means Delete, a set unlike the
		 * original means Update, otherwise Unchanged. Example: original {Read} edited to {Read,
		 * Write} gives Update, and clearing all four buttons gives Delete.
		 */
		public String getStatus()
		{
			if(header == null || row == null)
				return CREATE;
			if(access.isEmpty())
				return DELETE;
			if(!access.equals(originalAccess))
				return UPDATE;
			return UNCHANGED;

		}

		@Override
		public boolean equals(Object aThat)
		{
			// Objects that are not records fall back to Object identity.
			if(!(aThat instanceof AccessRecord))
				return super.equals(aThat);
			// A record without server data never equals another.
			if(row == null || header == null)
				return false;
			AccessRecord other = (AccessRecord) aThat;
			if(!this.getStringValue("USER_IDENTIFICATION").equals(other.getStringValue("USER_IDENTIFICATION")))
				return false;
			// Target type is compared ignoring case, and the target key comparison lets null match
			// only null.
			if(!this.getStringValue("TARGET_TYPE").equalsIgnoreCase(other.getStringValue("TARGET_TYPE")))
				return false;
			String tkthis = this.getStringValue("TARGET_KEY");
			String tktthat = other.getStringValue("TARGET_KEY");
			return (tkthis == null) ? tkthis == tktthat : tkthis.equals(tktthat);
		}

		@Override
		public String toString()
		{
			return this.getStatus();
		}
	}

	/**
	 * Blank row for entering a new access entry; user, type and target are combo items held in
	 * fields rather than read from the row.
	 */
	protected static class NewAccessRecord extends AccessRecord
	{
		/**
		 * Single-row table holding only an ACCESS_LEVEL column set to Read, so a new entry starts
		 * with Read access and has a non-null row and header.
		 */
		protected static final TransactionBody.Table FakeAccessTable = new TransactionBody.Table(new TransactionBody.TableItem[]{new TransactionBody.TableItem("ACCESS_LEVEL", GuiProtocol.toString(DispatcherProtocol.EAccessLevel.eAccessLevel_Read))});
		/**
		 * Field initializers run after the super constructor, so row and header already refer to
		 * the single-row table here.
		 */
		ComboItem user = new ComboItem(row.getString(header.indexOf("USER_IDENTIFICATION")), row.getString(header.indexOf("USER_KEY")));
		ComboItem type = GuiProtocol.toComboItem(row.getString(header.indexOf("TARGET_TYPE")));
		ComboItem target = new ComboItem(row.getString(header.indexOf("TARGET_IDENTIFICATION")), row.getString(header.indexOf("TARGET_KEY")));

		public NewAccessRecord()
		{
			super(FakeAccessTable.header, FakeAccessTable.get(0));
		}

		@Override
		public Object getValue(String columnIdentifier)
		{
			// Key columns answer with the chosen combo items or their values; USER_KEY and
			// TARGET_KEY give the values sent in an Add request.
			if("USER_IDENTIFICATION".equals(columnIdentifier))
				return user;
			if("USER_KEY".equals(columnIdentifier))
				return user.getValue();
			if("TARGET_TYPE".equals(columnIdentifier))
				return type;
			if("TARGET_IDENTIFICATION".equals(columnIdentifier))
				return target;
			if("TARGET_KEY".equals(columnIdentifier))
				return target.getValue();
			return super.getValue(columnIdentifier);
		}

		@Override
		public void setValue(String columnIdentifier, Object value)
		{
			// Combo choices replace the user, type or target item: USER_KEY and
			// USER_IDENTIFICATION both set the user, TARGET_KEY and TARGET_IDENTIFICATION both set
			// the target. Anything else, such as the access set, goes to AccessRecord.setValue.
			if(value instanceof ComboItem)
			{
				ComboItem item = (ComboItem) value;
				if("USER_IDENTIFICATION".equals(columnIdentifier))
				{
					user = item;
				}
				else if("USER_KEY".equals(columnIdentifier))
				{
					user = item;
				}
				else if("TARGET_TYPE".equals(columnIdentifier))
				{
					type = item;
				}
				else if("TARGET_IDENTIFICATION".equals(columnIdentifier))
				{
					target = item;
				}
				else if("TARGET_KEY".equals(columnIdentifier))
				{
					target = item;
				}
				else
				{
					super.setValue(columnIdentifier, value);
				}
			}
			else
				super.setValue(columnIdentifier, value);
		}

		@Override
		public String getStatus()
		{
			// A new-entry row reports Add whatever its access set holds.
			return CREATE;
		}
	}

	private static class UserColumn extends JComboBoxCellRenderer
	{
	}

	/**
	 * Four toggle buttons in one row serve as both renderer and editor for the access set;
	 * toggling any button ends the edit at once.
	 */
	private static class AccessLevelColumn extends JComponent   // Component so we get the Tooltip thingee
		implements TableCellRenderer, TableCellEditor, ActionListener
	{
		/**
		 * Created on the first fire and reused for every later event.
		 */
		ChangeEvent changeEvent;
		JToggleButton R, W, X, A;

		public AccessLevelColumn()
		{
			super();
			this.setLayout(new GridLayout(1, 4));
			this.add(R = newButton("R", "Read", this));
			this.add(W = newButton("W", "Write", this));
			this.add(X = newButton("X", "Execute", this));
			this.add(A = newButton("A", "Admin", this));
		}
		private final static JToggleButton newButton(String label, String tooltip, ActionListener listener)
		{
			JToggleButton button = new JToggleButton(label);
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setToolTipText(tooltip);
			// Not focusable, so clicking a button does not take focus from the table.
			button.setFocusable(false);
			button.addActionListener(listener);
			button.setAlignmentX(.5F);
			button.setAlignmentY(.5F);
			return button;
		}
		/**
		 * Cached width, computed once on first request; -1 means not yet computed.
		 */
		private static int DisplayWidth = -1;

		public static int getDisplayWidth()
		{
			if(DisplayWidth > 0)
				return DisplayWidth;
			JToggleButton push = newButton("W", "", null);
			// Four buttons wide plus one pixel, measured on a sample "W" button. Example: a
			// preferred width of 20 gives 81.
			DisplayWidth = 4 * push.getPreferredSize().width + 1;
			return DisplayWidth;
		}

		@Override
		public Component getTableCellRendererComponent(JTable JTable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			return getTableCellComponent((EnumSet<DispatcherProtocol.EAccessLevel>) value);
		}

		@Override
		public Component getTableCellEditorComponent(JTable JTable, Object value, boolean isSelected, int row, int column)
		{
			return getTableCellComponent((EnumSet<DispatcherProtocol.EAccessLevel>) value);
		}

		/**
		 * Shared by renderer and editor: sets each button from the set and returns this component,
		 * so the set must not be null.
		 */
		public Component getTableCellComponent(EnumSet<DispatcherProtocol.EAccessLevel> access)
		{
			R.setSelected(access.contains(DispatcherProtocol.EAccessLevel.eAccessLevel_Read));
			W.setSelected(access.contains(DispatcherProtocol.EAccessLevel.eAccessLevel_Write));
			X.setSelected(access.contains(DispatcherProtocol.EAccessLevel.eAccessLevel_Execute));
			A.setSelected(access.contains(DispatcherProtocol.EAccessLevel.eAccessLevel_Admin));
			return this;
		}

		@Override
		public Object getCellEditorValue()
		{
			// Builds a new set from the buttons on each call, so the value written back is a
			// different object from the set that was shown.
			EnumSet<DispatcherProtocol.EAccessLevel> a = EnumSet.noneOf(DispatcherProtocol.EAccessLevel.class);
			if(R.isSelected())
				a.add(DispatcherProtocol.EAccessLevel.eAccessLevel_Read);
			if(W.isSelected())
				a.add(DispatcherProtocol.EAccessLevel.eAccessLevel_Write);
			if(X.isSelected())
				a.add(DispatcherProtocol.EAccessLevel.eAccessLevel_Execute);
			if(A.isSelected())
				a.add(DispatcherProtocol.EAccessLevel.eAccessLevel_Admin);
			return a;
		}

		@Override
		public String getToolTipText(MouseEvent event)
		{
			Point p = event.getPoint();
			// A point on the right or bottom edge lies just outside the component, so it is pulled
			// in by one pixel before the child lookup.
			if(p.getX() == this.getWidth())
				p.x--;
			if(p.getY() == this.getHeight())
				p.y--;
			Component c = this.getComponentAt(p);
			// The event is re-addressed to the child under the point so that child's own tooltip
			// text is returned.
			MouseEvent d = new MouseEvent(c, event.getID(), event.getWhen(), event.getModifiers(), p.x, p.y, event.getXOnScreen(), event.getYOnScreen(), event.getClickCount(), event.isPopupTrigger(), MouseEvent.NOBUTTON);
			if(c != null && c instanceof JComponent)
				return ((JComponent) c).getToolTipText(d);
			return super.getToolTipText(event);
		}

		@Override
		public Point getToolTipLocation(MouseEvent event)
		{
			Point p = event.getPoint();
			if(p.getX() == this.getWidth())
				p.x--;
			if(p.getY() == this.getHeight())
				p.y--;
			// Gives the hovered button's top-left corner in this component's coordinates;
			// AccessTable.getToolTipLocation shifts it by the cell origin.
			return this.getComponentAt(p).getLocation();
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Any toggle ends editing at once, so the table reads getCellEditorValue and stores
			// the new set through setValueAt.
			fireEditingStopped();
		}

		@Override
		public void addCellEditorListener(CellEditorListener companyCode)
		{
			listenerList.add(CellEditorListener.class, companyCode);
		}

		@Override
		public void cancelCellEditing()
		{
			fireEditingCanceled();
		}

		@Override
		public boolean isCellEditable(EventObject eo)
		{
			return true;
		}

		@Override
		public void removeCellEditorListener(CellEditorListener companyCode)
		{
			listenerList.remove(CellEditorListener.class, companyCode);
		}

		@Override
		public boolean shouldSelectCell(EventObject eo)
		{
			// Clicking inside the cell does not change the table selection.
			return false;
		}

		@Override
		public boolean stopCellEditing()
		{
			fireEditingStopped();
			return true;
		}

		// Same algorithm found in AbstractCellEditor.
		protected void fireEditingStopped()
		{
			// The listener list stores class and listener in alternating slots, so it is walked
			// backwards in steps of two, notifying the most recently added listener first.
			Object[] bobthebuilder = listenerList.getListenerList();
			for(int i = bobthebuilder.length - 2; i >= 0; i -= 2)
			{
				if(bobthebuilder[i] == CellEditorListener.class)
				{
					if(changeEvent == null)
						changeEvent = new ChangeEvent(this);
					((CellEditorListener) bobthebuilder[i + 1]).editingStopped(changeEvent);
				}
			}
		}

		// Same algorithm found in AbstractCellEditor.
		protected void fireEditingCanceled()
		{
			Object[] bobthebuilder = listenerList.getListenerList();
			for(int i = bobthebuilder.length - 2; i >= 0; i -= 2)
			{
				if(bobthebuilder[i] == CellEditorListener.class)
				{
					if(changeEvent == null)
						changeEvent = new ChangeEvent(this);
					((CellEditorListener) bobthebuilder[i + 1]).editingCanceled(changeEvent);
				}
			}
		}
	}

	private static class TargetTypeColumn extends JComboBoxCellRenderer
	{
		public TargetTypeColumn(Vector items)
		{
			super(items);
		}
	}

	private static class TargetKeyColumn extends JComboBoxCellRenderer
	{
	}

	private static class TargetIndentificationColumn extends EtaJTable.MultiLineCellRenderer
	{
		ComboBoxModel model = null;

		public void setModel(ComboBoxModel model)
		{
			this.model = model;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Object display = value;
			// Searches the list for a ComboItem whose value equals the cell value, with null
			// matching null, and shows that item's toString; with no list or no match the raw
			// value is shown.
			if(model != null)
				for(int i = 0; i < model.getSize(); ++i)
				{
					Object bob = model.getElementAt(i);
					if(bob instanceof ComboItem)
					{
						ComboItem item = (ComboItem) bob;
						if(value == null ? value == item.getValue() : value.equals(item.getValue()))
						{
							display = item.toString();
							break;
						}
					}
				}
			return super.getTableCellRendererComponent(table, display, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Button used as both renderer and editor for the Submit column; its label is the row record's
	 * status, and while editing it holds that record for SubmitAction.
	 */
	private static class SubmitButton extends JButton
		implements TableCellRenderer, TableCellEditor
	{
		ChangeEvent changeEvent;
		AccessRecord storedValue;

		public SubmitButton(Action submitAction)
		{
			super(submitAction);
			this.setMargin(new Insets(1, 1, 1, 1));
			this.setFocusable(false);
		}

		@Override
		public Component getTableCellRendererComponent(JTable JTable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			return getTCC(value);
		}

		@Override
		public Component getTableCellEditorComponent(JTable JTable, Object value, boolean isSelected, int row, int column)
		{
			return getTCC(value);
		}

		public Component getTCC(Object value)
		{
			// The Submit column's value is the row's AccessRecord itself, whose toString is its
			// status, such as "Update"; any other value shows "<Invalid>" and clears the stored
			// record.
			if(value instanceof AccessRecord)
			{
				storedValue = (AccessRecord) value;
				this.setText(value.toString());
				return this;
			}
			else
			{
				storedValue = null;
				this.setText("<Invalid>");
				return this;
			}
		}

		@Override
		public AccessRecord getCellEditorValue()
		{
			return storedValue;
		}

		public void addCellEditorListener(CellEditorListener companyCode)
		{
			listenerList.add(CellEditorListener.class, companyCode);
		}

		public void cancelCellEditing()
		{
			fireEditingCanceled();
		}

		public boolean isCellEditable(EventObject eo)
		{
			return true;
		}

		public void removeCellEditorListener(CellEditorListener companyCode)
		{
			listenerList.remove(CellEditorListener.class, companyCode);
		}

		public boolean shouldSelectCell(EventObject eo)
		{
			return false;
		}

		public boolean stopCellEditing()
		{
			fireEditingStopped();
			return true;
		}

		// Same algorithm found in AbstractCellEditor.
		protected void fireEditingStopped()
		{
			Object[] bobthebuilder = listenerList.getListenerList();
			for(int i = bobthebuilder.length - 2; i >= 0; i -= 2)
			{
				if(bobthebuilder[i] == CellEditorListener.class)
				{
					if(changeEvent == null)
						changeEvent = new ChangeEvent(this);
					((CellEditorListener) bobthebuilder[i + 1]).editingStopped(changeEvent);
				}
			}
		}

		// Same algorithm found in AbstractCellEditor.
		protected void fireEditingCanceled()
		{
			Object[] bobthebuilder = listenerList.getListenerList();
			for(int i = bobthebuilder.length - 2; i >= 0; i -= 2)
			{
				if(bobthebuilder[i] == CellEditorListener.class)
				{
					if(changeEvent == null)
						changeEvent = new ChangeEvent(this);
					((CellEditorListener) bobthebuilder[i + 1]).editingCanceled(changeEvent);
				}
			}
		}
	}
	/**
	 * Shared by the Submit renderer and editor buttons; the event source is the editing button,
	 * which holds the clicked row's record.
	 */
	protected final AbstractAction SubmitAction = new AbstractAction("Submit")
	{
		public void actionPerformed(ActionEvent e)
		{
			SubmitButton source = (SubmitButton) e.getSource();
			submitChanges(source.getCellEditorValue());
			// Ends the edit after the request is queued so the table removes the editor button.
			source.stopCellEditing();
		}
	};
}
