/*
 * Card that lets the user pick another user and add them as a contact. The constructor shows a
 * disabled combo box holding a placeholder and queues a user list request. The response replaces
 * the placeholder with one entry for each row whose type is "user". Add sends the chosen key in an
 * add-contact request. That request's response removes this card and hands the response on to the
 * caller's contact tree. Cancel only removes the card.
 */
package pelnoTix;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <code>MessengerAddContact</code> UI Panel.  Component of UI panel stack in
 * <code>MessengerContactList</code>.
 */
public class MessengerAddContact
	extends JPanel
	implements TransactionProcessor, ItemListener,
		DBAMProtocol, DispatcherProtocol {
	
	protected MessengerContactList caller;
	
	protected JComboBox contacts;
	protected TransactionBody.TableHeader header = null;
	
	protected JButton addButton;
	protected JButton declineButton;
	
	
	public MessengerAddContact(MessengerContactList caller) {
		super(new GridBagLayout());
		setBorder(new TitledBorder(""));
		
		this.caller = caller;
		
		contacts = new JComboBox(new Object[]{"Loading..."});
		contacts.setEnabled(false);
		contacts.addItemListener(this);
		add(contacts, PelnoTixMain.newGBC(0, 0, 2, 1,
			1.0, 0.0, 0));
			
		addButton = new JButton(new AddAction());
		addButton.setEnabled(false);
		addButton.setMargin(MessengerContactList.buttonInsets);
		add(addButton, PelnoTixMain.newGBC(0, 1, 1, 1,
			0.5, 0.0, 0));
		
		declineButton = new JButton(new DeclineAction());
		declineButton.setMargin(MessengerContactList.buttonInsets);
		add(declineButton, PelnoTixMain.newGBC(1, 1, 1, 1,
			0.5, 0.0, 0));
		
		new Transaction.GetUserListRequest().
			queueOut(this);
	}
	
	public void itemStateChanged(ItemEvent e) {
		// The index is -1 when the combo box has no selection, for example after removeAllItems on
		// an empty result, which keeps Add disabled.
		if (contacts.getSelectedIndex() >= 0) {
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}
	}
	
	public void processTransaction(Transaction t) {
		Relay.processTransaction(this, t);
	}
	
	public void processTransaction(Transaction.GetUserListResponse t) {
		contacts.removeAllItems();
	
		header = ((TransactionBody.Table)
			t.body).header;
		int uidColumn = -1,
			uTypeColumn = -1,
			dispNameColumn = -1;
		// Columns are found by header name, so their order in the table does not matter. If a name
		// repeats, the last index found is kept.
		for (int i = 0; i < header.size(); i++) {
			if ("USER_KEY".equals(
				header.getString(i))) {
					
				uidColumn = i;
			} else if ("USER_TYPE".equals(
					header.getString(i))) {
						
				uTypeColumn = i;
					
			} else if ("USER_IDENTIFICATION".equals(
				header.getString(i))) {
				
				dispNameColumn = i;
			}
		}
		// A missing column throws before any row is read, leaving the combo box cleared and still
		// disabled.
		if (uidColumn < 0) {
			throw new RuntimeException("Keys not included in List.");
		} else if (uTypeColumn < 0) {
			throw new RuntimeException("Types not included in List.");
		} else if (dispNameColumn < 0) {
			throw new RuntimeException("UIDs not included in List.");
		}
		for (TransactionBody.TableRow i: t.body) {
			// Rows of any other type, or with a null type, are skipped.
			if (!"user".equals(
				i.getString(uTypeColumn)))
					continue;
			contacts.addItem(new ComboItem(
				i.getString(dispNameColumn),
				i.getString(uidColumn)));
		}
		contacts.setEnabled(true);
	}
	
	public void processTransaction(Transaction.AddContactInformationResponse t) {
		// Removes this card, then passes the same response on to the contact tree's own handler.
		caller.removeCard(this);
		caller.contacts.processTransaction(t);
	}
	
	
	class AddAction extends AbstractAction {
		public AddAction() {
			super("Add");
		}
		
		public void actionPerformed(ActionEvent e) {
			ComboItem selected =
				(ComboItem) contacts.getSelectedItem();
			new Transaction.AddContactInformationRequest(
				selected.getValueString()).queueOut(MessengerAddContact.this);
		}
	}
	
	class DeclineAction extends AbstractAction {
		public DeclineAction() {
			super("Cancel");
		}
		
		public void actionPerformed(ActionEvent e) {
			caller.removeCard(MessengerAddContact.this);
		}
	}
}
