/*
 * A Swing form for viewing, creating, editing and deleting group accounts through queued
 * request/response transactions. The constructor builds the form, records each text field in a map
 * keyed by column name, and defers to the event thread the two list queries that fill the group
 * selector and the member list. Picking a group queues an information request; its response fills
 * the fields through readTable and then queues a membership query, whose response selects those
 * users in the member list. Edits and selection changes enable Save and disable Delete, and Save
 * builds a table of changed values with makeTable and queues an add or a modify request. Incoming
 * transactions reach processTransaction(Transaction), which hands them to Relay; the overloads
 * taking specific response types hold the handling.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;

/**
 * One instance is the listener for combo selection, field edits, the ID field's validity and
 * member selection, so all of these share the button and field state below.
 */
@SuppressWarnings("serial")
public class GroupManagementPanel extends JScrollPane implements Runnable,
		TransactionProcessor, DBAMProtocol, PropertyChangeListener,
		ItemListener, UndoableEditListener, AccessControlledComponent,
		ListSelectionListener {
	private static final int debug = 0;
	/**
	 * Single-row table last loaded or returned by a modify; makeTable compares field text against
	 * it so only changed columns are sent, and null means an unsaved new group.
	 */
	private TransactionBody.Table cache;
	/**
	 * Column name to the field showing it; the same keys are used when filling from a response,
	 * when blanking and when building a request table.
	 */
	private final Hashtable<String, JTextComponent> mapping = new Hashtable<String, JTextComponent>();
	private final MembersList memberList;
	/**
	 * Holds every user account, filled by the user query queued in run; the member list selects
	 * entries from it rather than adding its own.
	 */
	private final MembersListModel memberModel;
	private JButton apply;
	private JButton delete;

	/**
	 * Shown both as a selector entry and as the hidden key text while the form describes an
	 * unsaved group.
	 */
	private static final String NEW_GROUP = "New Group...";

	private static final String PASSWORD_CONFIRM = "PASSWORD_CONFIRM";

	public GroupManagementPanel() {
		this.setName("Group Management");

		// The hidden key field is never added to a container and gets no undoable-edit listener,
		// so setting its text never touches the buttons; getAccessId reads it.
		mapping.put("USER_KEY", new JTextField(""));

		// row 1 information panel
		SpringLayout layout_r1 = new SpringLayout();
		JPanel r1_information = new JPanel(layout_r1);
		r1_information.setBorder(new TitledBorder(" Account Information "));
		Component account_type = addToPanel(r1_information,
				"USER_TYPE", 4, false);
		// Fixing the maximum at the preferred size stops SpringLayout from stretching the field.
		account_type.setMaximumSize(account_type.getPreferredSize());
		Component account_id = addToPanel(r1_information,
				"USER_IDENTIFICATION", 29, true);
		account_id.setMaximumSize(account_id.getPreferredSize());
		// ... lay out r1 information panel
		layout_r1.putConstraint(SpringLayout.NORTH, account_type, 0,
				SpringLayout.NORTH, r1_information);
		layout_r1.putConstraint(SpringLayout.WEST, account_type, 5,
				SpringLayout.WEST, r1_information);
		layout_r1.putConstraint(SpringLayout.WEST, account_id, 0,
				SpringLayout.EAST, account_type);
		// Clearing Y lets the SOUTH constraint below place the ID field, aligning its bottom with
		// the type field's.
		layout_r1.getConstraints(account_id).setY(null);
		layout_r1.putConstraint(SpringLayout.SOUTH, account_id, 0,
				SpringLayout.SOUTH, account_type);
		// Clearing width, and height below, lets the EAST and SOUTH constraints size the panel to
		// its contents plus a 5-pixel margin.
		layout_r1.getConstraints(r1_information).setWidth(null);
		layout_r1.putConstraint(SpringLayout.EAST, r1_information, 5,
				SpringLayout.EAST, account_id);
		layout_r1.getConstraints(r1_information).setHeight(null);
		layout_r1.putConstraint(SpringLayout.SOUTH, r1_information, 5,
				SpringLayout.SOUTH, account_type);

		// row 2 member panel
		memberList = new MembersList(memberModel = new MembersListModel());
		// create scroll pane for the list
		memberList.addListSelectionListener(this);
		JScrollPane r2_members = new JScrollPane(memberList);
		// put a border on it with a title
		TitledBorder tborder = new TitledBorder(" Members ");
		r2_members.setBorder(tborder);

		// row3 description panel
		JPanel r3_description = new JPanel(new GridLayout(1, 1));
		tborder = new TitledBorder(" Description ");
		r3_description.setBorder(tborder);
		addToPanel(r3_description, "USER_DESCRIPTION", 20, true);

		// row4 buttons panel
		JPanel r4_buttons = new JPanel();
		tborder = new TitledBorder("");
		r4_buttons.setBorder(tborder);
		// ... create group selector and add to button panel
		r4_buttons.add(groupSelector = new JComboBox());
		groupSelector.addItem(new ComboItem<String>(NEW_GROUP, NEW_GROUP));
		groupSelector.setMaximumSize(groupSelector.getPreferredSize());
		// Added after the first item, so the selection the combo box makes when that item is added
		// does not reach itemStateChanged.
		groupSelector.addItemListener(this);
		// ... apply button
		r4_buttons.add(apply = new JButton(ApplyAction));
		apply.setEnabled(false);
		// ... delete button
		r4_buttons.add(delete = new JButton(DeleteAction));
		delete.setEnabled(false);
		// Must run after the buttons are added, because it reads the panel's components once.
		layoutButtonPanel(r4_buttons);

		// lay out the base panel for the form
		SpringLayout layout = new SpringLayout();
		JPanel base = new JPanel(layout);
		// ... add existing panels to base panel
		base.add(r1_information);
		base.add(r2_members);
		base.add(r3_description);
		base.add(r4_buttons);
		// ... lay out base panel
		layout.putConstraint(SpringLayout.NORTH, r1_information, 0,
				SpringLayout.NORTH, base);
		layout.putConstraint(SpringLayout.WEST, r1_information, 0,
				SpringLayout.WEST, base);
		layout.putConstraint(SpringLayout.NORTH, r2_members, 0,
				SpringLayout.SOUTH, r1_information);
		// Clearing width lets the EAST and WEST pair set it, matching the member pane's width to
		// the information row.
		layout.getConstraints(r2_members).setWidth(null);
		layout.putConstraint(SpringLayout.EAST, r2_members, 0,
				SpringLayout.EAST, r1_information);
		layout.putConstraint(SpringLayout.WEST, r2_members, 0,
				SpringLayout.WEST, r1_information);
		layout.putConstraint(SpringLayout.NORTH, r3_description, 0,
				SpringLayout.SOUTH, r2_members);
		layout.getConstraints(r3_description).setWidth(null);
		layout.putConstraint(SpringLayout.EAST, r3_description, 0,
				SpringLayout.EAST, r2_members);
		layout.putConstraint(SpringLayout.WEST, r3_description, 0,
				SpringLayout.WEST, r2_members);
		layout.putConstraint(SpringLayout.NORTH, r4_buttons, 5,
				SpringLayout.SOUTH, r3_description);
		layout.getConstraints(r4_buttons).setWidth(null);
		// The -2 and +2 offsets inset the button row 2 pixels inside the description panel's
		// edges.
		layout.putConstraint(SpringLayout.EAST, r4_buttons, -2,
				SpringLayout.EAST, r3_description);
		layout.putConstraint(SpringLayout.WEST, r4_buttons, 2,
				SpringLayout.WEST, r3_description);
		// ... specify panel margins
		layout.getConstraints(base).setHeight(null);
		layout.putConstraint(SpringLayout.SOUTH, base, 3, SpringLayout.SOUTH,
				r4_buttons);
		layout.getConstraints(base).setWidth(null);
		layout.putConstraint(SpringLayout.EAST, base, 0, SpringLayout.EAST,
				r4_buttons);
		base.setMaximumSize(base.getPreferredSize());

		this.setViewportView(base);

		// blankForm sets field text, which fires undoable edits, so Save starts enabled.
		this.blankForm();
		SwingUtilities.invokeLater(this); // load the lists later on the event dispatch thread
	}

	/**
	 * Replaces the panel's layout, chains the components left to right with a flexible gap, and
	 * sizes the panel around the last one.
	 */
	private void layoutButtonPanel(JPanel panel) {
		// lay out the button panel specially
		SpringLayout layout = new SpringLayout();
		panel.setLayout(layout);

		// Minimum and preferred are 5 pixels and the maximum is large, so gaps may stretch but
		// never shrink below 5.
		Spring padding = Spring.constant(5, 5, 65536);
		Component components[] = panel.getComponents();
		// An empty panel keeps the new layout with no constraints.
		if (components.length == 0)
			return;

		// make all of the buttons line up at the top
		layout.putConstraint(SpringLayout.NORTH, components[0], 0,
				SpringLayout.NORTH, panel);
		// ... and make it the left-most of the buttons
		layout.putConstraint(SpringLayout.WEST, components[0], padding,
				SpringLayout.WEST, panel);

		for (int i = 1; i < components.length; i++) {
			// make the buttons have the same upper edge
			layout.putConstraint(SpringLayout.NORTH, components[i], 0,
					SpringLayout.NORTH, panel);
			// keep the buttons packed in close together with padding
			layout.putConstraint(SpringLayout.WEST, components[i], padding,
					SpringLayout.EAST, components[i - 1]);
		}

		// force the last button to be the right-most comp.
		SpringLayout.Constraints cons = layout.getConstraints(panel);
		// Clearing width lets the panel's right edge follow the last component plus padding.
		cons.setWidth(null);
		layout.putConstraint(SpringLayout.EAST, panel, padding,
				SpringLayout.EAST, components[components.length - 1]);

		// Height comes from the last component's bottom plus 2; all tops sit at 0, so equal-height
		// buttons share that bottom.
		cons.setHeight(null);
		layout
				.putConstraint(SpringLayout.SOUTH, panel, 2,
						SpringLayout.SOUTH, components[components.length - 1]);

		panel.revalidate();
	}

	/**
	 * Creates the field kind for a column name, registers it in mapping and adds it to the
	 * container; every field made here reports document edits to undoableEditHappened.
	 */
	private JTextComponent addToPanel(Container container, String name, int size, boolean editable) {
		JTextComponent field;
		if ("USER_TYPE".equals(name)) {
			field = new JTextField(size);
			field.setBorder(null);
			field.setFont(field.getFont().deriveFont(Font.BOLD));
			// The type field acts as a bold label: no border, and a click does not request focus.
			field.setRequestFocusEnabled(false);
		} else if ("USER_IDENTIFICATION".equals(name)) {
			JFormattedTextField formattedField;
			field = (JTextComponent) (formattedField = new JFormattedTextField(new UserManagementPanel.UserIdentFormat()));
			formattedField.setColumns(size);
			// Changes to the formatter's validity go to propertyChange for background coloring.
			formattedField.addPropertyChangeListener("editValid", this);
		} else if (name.contains("PASSWORD")) {
			field = new JPasswordField(size);
		} else if ("USER_DESCRIPTION".equals(name)) {
			JTextArea textArea = new JTextArea(4, size);
			textArea.setBorder(new LineBorder(Color.black, 1));
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			field = (JTextComponent) textArea;
		} else {
			field = new JTextField(size);
		}
		field.setEditable(editable);
		field.getDocument().addUndoableEditListener(this);
		mapping.put(name, field);

		container.add(field);
		return field;
	}

	/**
	 * Only the ID field registers, and only for editValid, so the source is that formatted field
	 * and the new value is a Boolean.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		JFormattedTextField tfield = (JFormattedTextField) evt.getSource();
		// valid is true if this _is_ a valid entry
		if (!tfield.isEditable()) { // don't set the color here
			tfield.setBackground(null);
		} else if (evt.getNewValue().equals(true)) {
			tfield.setBackground(Color.white);
		} else {
			tfield.setBackground(Color.red);
		}
	}

	/**
	 * Each selection change fires DESELECTED for the old item and SELECTED for the new one; only
	 * the latter is acted on.
	 */
	public void itemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}

		ComboItem<String> item = (ComboItem<String>) evt.getItem();

		try {
			// The new-group marker blanks the form and queues no request.
			if (NEW_GROUP.equals(item.getValueString())) {
				delete.setEnabled(false);
				this.blankForm();
				return;
			}
			delete.setEnabled(true);
			// Re-selecting the group already shown, as at the Create branch below, skips a reload.
			if (item.getValueString().equals(this.getCurrentKey())) {
				return;
			}
		} catch (NullPointerException e) {
		}
		(new Transaction.GetUserInformationRequest(item.getValueString()))
				.queueOut(this);
	}

	/**
	 * Any document change, programmatic setText included, lands here; readTable and the member
	 * handler restore button states after their own updates.
	 */
	public void undoableEditHappened(UndoableEditEvent evt) {
		apply.setEnabled(true);
		delete.setEnabled(false);
	}

	/**
	 * Member selection changes are treated as edits; blankForm's clearSelection also arrives here.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		apply.setEnabled(true);
		delete.setEnabled(false);
	}

	/**
	 * Runs once via invokeLater; both replies are GetUserListResponse, so the queueOut target
	 * decides the handler: groups go to this panel's selector, users to memberModel.
	 */
	public void run() {
		TransactionBody.Table t = new TransactionBody.Table(
				DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
				new TransactionBody.TableItem[] { new TransactionBody.TableItem("USER_TYPE", "group") });
		(new Transaction.GetUserListRequest(t)).queueOut(this);
		TransactionBody.Table tt = new TransactionBody.Table(
				DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
				new TransactionBody.TableItem[] { new TransactionBody.TableItem("USER_TYPE", "user") });
		(new Transaction.GetUserListRequest(tt)).queueOut(this.memberModel);
	}

	public void processTransaction(Transaction trans) {
		Relay.processTransaction(this, trans);
	}

	/**
	 * readTable loads USER_KEY first, so getCurrentKey now returns the loaded group's key; the
	 * member query goes to memberList so its reply selects that group's users.
	 */
	public void processTransaction(Transaction.GetUserInformationResponse trans) {
		readTable(trans.body);
		String grp_id = this.getCurrentKey();
		if (grp_id != null) {
			// find the members of this group
			TransactionBody.TableItem row = new TransactionBody.TableItem(
					"USER_IN_GROUP_KEY", grp_id);
			TransactionBody.Table t = new TransactionBody.Table(
					DispatcherProtocol.EFileFormat.eFileFormat_QueryTable,
					new TransactionBody.TableItem[] { row });
			(new Transaction.GetUserListRequest(t)).queueOut(this.memberList);
		}
	}

	/**
	 * The modify response body becomes the new baseline for makeTable's change detection.
	 */
	public void processTransaction(Transaction.ModifyUserInformationResponse trans) {
		this.cache = trans.body;
		this.apply.setEnabled(false);
		this.delete.setEnabled(true);
	}

	/**
	 * Selecting the new item fires itemStateChanged while the hidden key still reads New Group...,
	 * so a lookup for the new key is queued as well as this direct load.
	 */
	public void processTransaction(Transaction.AddUserInformationResponse trans) {
		String name = trans.body.getString(0, "USER_IDENTIFICATION");
		String key = trans.body.getString(0, "USER_KEY");

		ComboItem<String> item = new ComboItem<String>(name, key);
		this.groupSelector.addItem(item);
		this.groupSelector.setSelectedItem(item);

		this.readTable(trans.body);
	}

	public void processTransaction(Transaction.DeleteUserInformationResponse trans) {
		// Context data is the selector item DeleteAction captured, so the entry removed is the one
		// selected when Delete was pressed.
		groupSelector.removeItem(trans.getContextData());
	}

	/**
	 * Column positions come from the header; each row's record operator picks add, rename or
	 * remove in the selector.
	 */
	public void processTransaction(Transaction.GetUserListResponse trans) {
		// find the name and key columns
		int idx_name = ((TransactionBody.Table) trans.body).header
				.indexOf("USER_IDENTIFICATION");
		int idx_value = ((TransactionBody.Table) trans.body).header
				.indexOf("USER_KEY");

		for (TransactionBody.TableRow row : trans.body) {
			ComboItem<String> item = new ComboItem<String>(row.getString(idx_name), row.getString(idx_value));
			switch (row.eRecordOperator) {
			case eRecordOperator_Create:
				// does not exist
				this.groupSelector.addItem(item);
				// select it if it is the group currently shown
				if (row.getString(idx_value).equals(this.getCurrentKey())) {
					// The new entry is last, so this index selects it; itemStateChanged then finds
					// the key unchanged and skips a reload.
					this.groupSelector.setSelectedIndex(this.groupSelector.getItemCount() - 1);
				}
				break;
			case eRecordOperator_Update:
				// exists, update name in groups list
				Object tmp = this.groupSelector.getSelectedItem();
				// Removing and re-adding moves the renamed entry to the end of the list. The
				// previous selection is restored only if the selected entry was this one.
				// The listener is detached meanwhile so the form is neither blanked nor reloaded.
				this.groupSelector.removeItemListener(this);
				this.groupSelector.removeItem(item);
				this.groupSelector.addItem(item);
				if (item.equals(tmp)) {
					this.groupSelector.setSelectedItem(item);
				}
				this.groupSelector.addItemListener(this);
				break;
			// The listener stays attached here, so removing the selected entry can move the
			// selection and load or blank the form.
			case eRecordOperator_Delete:
				// delete from list too.
				this.groupSelector.removeItem(item);
				break;
			default:
			// ignore whatever else.
			}
		}
	}

	/**
	 * The access target is the user kind even though this panel edits groups.
	 */
	public DispatcherProtocol.EAccessTarget getAccessType() {
		return DispatcherProtocol.EAccessTarget.eAccessTarget_User;
	}

	/**
	 * Returns the hidden key text, which is the New Group... marker while the form holds an
	 * unsaved group.
	 */
	public String getAccessId() {
		JTextComponent result = mapping.get("USER_KEY");
		if (result == null) {
			return null;
		}
		return result.getText();
	}

	// EVENT LISTENER REGISTRATION AND REMOVAL

	public void addAccessIdListener(AccessIdListener l) {
		// listenerList is the listener list inherited from JComponent.
		listenerList.add(AccessIdListener.class, l);
	}

	public void removeAccessIdListener(AccessIdListener l) {
		listenerList.remove(AccessIdListener.class, l);
	}

	/**
	 * The list stores class and listener in pairs; walking backward by two notifies the most
	 * recently added listener first. readTable calls this once the key is loaded.
	 */
	public void fireAccessIdChanged() {
		AccessIdChangedEvent evt = new AccessIdChangedEvent(this);
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == AccessIdListener.class) {
				((AccessIdListener) listeners[i + 1]).accessIdChanged(evt);
			}
		}
	}

	// GUI

	private JComboBox groupSelector = null;

	public String getCurrentKey() {
		return this.getAccessId();
	}

	/**
	 * Reads row 0 of the column, but picks the field by the header entry's data for that column; a
	 * USER_TYPE of "group" becomes "G" + "roup" + ":" = "Group:". An empty type string would make
	 * substring throw.
	 */
	protected void readIntoMap(TransactionBody.Table t, String key) {
		String val = t.getString(0, key);
		String idx = t.header.get(t.header.indexOf(key)).data;
		if ("USER_TYPE".equals(key)) {
			val = val.substring(0, 1).toUpperCase(Locale.getDefault()) + val.substring(1) + ":";
		} else if ("USER_IDENTIFICATION".equals(idx)) {
			JTextComponent tf = mapping.get(idx);
			if (tf != null) {
				tf.setEditable(false);
			}
		}
		JTextComponent tf = mapping.get(idx);
		if (tf != null) {
			tf.setText(val);
		}
	}

	/**
	 * Blanks first because blankForm nulls the cache; any row count other than one leaves a blank
	 * form and a null cache.
	 */
	public void readTable(TransactionBody.Table t) {
		this.blankForm();

		cache = t;

		if (t.size() != 1) {
			cache = null;
			return;
		}
		readIntoMap(t, "USER_KEY");
		readIntoMap(t, "USER_TYPE");
		readIntoMap(t, "USER_IDENTIFICATION");
		readIntoMap(t, "USER_DESCRIPTION");
		// The setText calls above fired undoable edits that enabled Save, so the buttons are reset
		// after loading.
		apply.setEnabled(false);
		delete.setEnabled(true);

		fireAccessIdChanged();
	}

	/**
	 * Builds the request table: GROUP_USERS always, the key only for an existing group, the type
	 * only for a new one, and other columns only when their text differs from the cache. For a new
	 * group the cache is null, so an ID "admins" differs from "" and is sent while an empty
	 * description is not.
	 */
	public TransactionBody.Table makeTable() throws Exception {
		String passwd = null;
		// make a table to send to the server
		Hashtable<String, TransactionBody.TableItem> hash = new Hashtable<String, TransactionBody.TableItem>();
		// put the members of this group into a table
		hash.put("GROUP_USERS", new TransactionBody.TableItem(
				"GROUP_USERS", GuiProtocol.join(memberList
						.getSelectedValues(), " ")));
		for (String idx : mapping.keySet()) {
			String nval = mapping.get(idx).getText();
			// treat null values as empty
			if (nval == null) {
				nval = "";
			}
			String oval = "";
			if (cache != null) {
				oval = cache.getString(0, idx);
			}
			if ("USER_KEY".equals(idx)) {
				// The selector, not the hidden key, decides new-group mode here.
				if (groupSelector != null && "New Group...".equals(groupSelector.getSelectedItem().toString())) {
					continue;
				}
				hash.put(idx, new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_Key, idx, oval));
			} else if ("USER_TYPE".equals(idx)) {
				if (groupSelector != null && "New Group...".equals(groupSelector.getSelectedItem().toString())) {
					hash.put(idx, new TransactionBody.TableItem(idx, "group"));
				}
			} else if ("USER_PASSWORD".equals(idx) || PASSWORD_CONFIRM.equals(idx)) {
				// Unchanged password fields are skipped; the first changed one is remembered and
				// the second must equal it, so "x" and "x" send one USER_PASSWORD while "x" and
				// "y" throw. A single changed field sends nothing.
				if (nval.equals(oval)) {
					continue;
				}
				if (passwd == null) {
					passwd = nval;
				} else if (passwd.equals(nval)) {
					hash.put("USER_PASSWORD", new TransactionBody.TableItem("USER_PASSWORD", passwd));
				} else {
					throw new Exception("Passwords do not match.");
				}
			} else {
				if (nval.equals(oval)) {
					continue;
				}
				hash.put(idx, new TransactionBody.TableItem(idx, nval));
			}
		}

		// Column order follows the Hashtable's iteration, which is unspecified.
		return new TransactionBody.Table(hash.values());
	}

	/**
	 * Puts the form in new-group state; the text changes go through the undoable-edit listener,
	 * enabling Save and disabling Delete.
	 */
	public void blankForm() {
		this.cache = null;
		memberList.clearSelection();
		for (String idx : mapping.keySet()) {
			JTextComponent tf = mapping.get(idx);
			if ("USER_KEY".equals(idx)) {
				tf.setText(NEW_GROUP);
			} else if ("USER_TYPE".equals(idx)) {
				tf.setText("Group:");
			} else if ("USER_IDENTIFICATION".equals(idx)) {
				tf.setEditable(true);
				tf.setText("");
			} else {
				tf.setText("");
			}
		}
	}

	/**
	 * Shows every user; the selected entries are the group's members, and makeTable sends them as
	 * GROUP_USERS.
	 */
	protected class MembersList extends JList implements TransactionProcessor {
		public MembersList(MembersListModel model) {
			super(model);
			this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		@Override
		public MembersListModel getModel() {
			return (MembersListModel) super.getModel();
		}

		public void processTransaction(Transaction trans) {
			Relay.processTransaction(this, trans);
		}

		public void processTransaction(Transaction.GetUserListResponse trans) {
			// selecting members must not change the button states
			boolean apply = GroupManagementPanel.this.apply.isEnabled();
			boolean delete = GroupManagementPanel.this.delete.isEnabled();
			this.clearSelection();
			// find the name and key columns
			int idx_name = ((TransactionBody.Table) trans.body).header
					.indexOf("USER_IDENTIFICATION");
			int idx_value = ((TransactionBody.Table) trans.body).header
					.indexOf("USER_KEY");

			for (TransactionBody.TableRow row : trans.body) {
				ComboItem<String> item = new ComboItem<String>(row.getString(idx_name), row.getString(idx_value));
				// A user absent from the model gives -1, which the default selection model ignores
				// when adding an interval.
				int idx = this.getModel().indexOf(item);
				this.addSelectionInterval(idx, idx);
			}
			GroupManagementPanel.this.apply.setEnabled(apply);
			GroupManagementPanel.this.delete.setEnabled(delete);
		}
	}

	/**
	 * Keeps the full user list in step with create, update and delete rows from the user query.
	 */
	protected static class MembersListModel extends DefaultListModel implements
			TransactionTicketProcessor {
		public void processTransaction(Transaction trans) {
			Relay.processTransaction(this, trans);
		}

		public void processTransaction(Transaction.GetUserListResponse trans) {
			// find the name and key columns
			int idx_name = ((TransactionBody.Table) trans.body).header
					.indexOf("USER_IDENTIFICATION");
			int idx_value = ((TransactionBody.Table) trans.body).header
					.indexOf("USER_KEY");

			for (TransactionBody.TableRow row : trans.body) {
				ComboItem<String> item = new ComboItem<String>(row.getString(idx_name), row.getString(idx_value));
				switch (row.eRecordOperator) {
				case eRecordOperator_Create:
					// does not exist
					this.addElement(item);
					break;
				case eRecordOperator_Update:
					// exists, update in place
					this.setElementAt(item, this.indexOf(item));
					break;
				case eRecordOperator_Delete:
					this.removeElement(item);
					break;
				}
			}
		}

		/**
		 * Close tickets need no handling, and onClose never aborts.
		 */
		public void processTransaction(Transaction.CloseTicket trans) {
		}

		public void onClose() throws AbortCloseException {
		}
	}

	// ACTIONS

	@SuppressWarnings("serial")
	final Action ApplyAction = new AbstractAction("Save") {
		// Save sends an add when the hidden key is the new-group marker and a modify otherwise;
		// any exception, such as mismatched passwords from makeTable, shows an error dialog and
		// nothing is queued.
		public void actionPerformed(ActionEvent ev) {
			try {
				Transaction t;
				TransactionBody.Table table = makeTable();
				if (NEW_GROUP.equals(getCurrentKey())) {
					if (table.getString(0, "USER_IDENTIFICATION")
							.length() < 1) {
						throw new Exception("User ID field is empty");
					}
					t = (new Transaction.AddUserInformationRequest(table));
				} else {
					t = (new Transaction.ModifyUserInformationRequest(table));
				}
				t.queueOut(GroupManagementPanel.this);
			} catch (Exception exc) {
				new EtaErrorDialog(exc, GroupManagementPanel.this, "Changes not saved");
			}
		}
	};

	/**
	 * Delete sends the hidden key's text and attaches the selected combo item so the response can
	 * remove that entry.
	 */
	@SuppressWarnings("serial")
	final Action DeleteAction = new AbstractAction("Delete") {
		public void actionPerformed(ActionEvent ev) {
			JTextComponent tf = mapping.get("USER_KEY");
			if (tf != null) {
				Transaction.DeleteUserInformationRequest t = new Transaction.DeleteUserInformationRequest(
						tf.getText());
				t.setContextData(groupSelector.getSelectedItem());
				t.queueOut(GroupManagementPanel.this);
			} else {
				new EtaErrorDialog("user key not found, cannot delete", GroupManagementPanel.this);
			}
		}
	};
}
