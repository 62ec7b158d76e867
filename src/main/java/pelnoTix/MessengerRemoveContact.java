/*
 * Shows a small confirmation panel asking whether to remove one contact, with Confirm and Decline
 * buttons. Confirm only queues a delete request; the panel and the tree entry are removed once the
 * DeleteContactInformationResponse is processed. Decline removes the panel from the caller without
 * sending anything.
 */
package pelnoTix;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class MessengerRemoveContact extends JPanel
implements TransactionProcessor,
					DispatcherProtocol {

	/**
	 * Owner of this panel; it supplies the card removal and the contacts tree that the response
	 * handler updates.
	 */
	protected MessengerContactList caller = null;
	String userName = null;
	String userKey = null;

	protected JButton confirmButton = null;
	protected JButton declineButton = null;

	public MessengerRemoveContact(
			MessengerContactList caller,
			String userName, String userKey) {
		super(new GridBagLayout());
		setBorder(new TitledBorder(""));
		this.caller = caller;
		this.userName = userName;
		this.userKey = userKey;
		// The label spans both columns of row 0, and the two buttons share row 1 with equal
		// horizontal weight.
		add(new JLabel("Remove " + userName + "?"),
						PelnoTixMain.newGBC(0,0,2,1,1.0,0.0,
						0));
		confirmButton = new JButton(new ConfirmAction());
		confirmButton.setMargin(MessengerContactList.buttonInsets);
		add(confirmButton, PelnoTixMain.newGBC(0,1,1,1,0.5,0.0,
						0));
		declineButton = new JButton(new DeclineAction());
		declineButton.setMargin(MessengerContactList.buttonInsets);
		add(declineButton, PelnoTixMain.newGBC(1,1,1,1,0.5,0.0,
						0));
	}

	public void processTransaction(Transaction t) {
		Relay.processTransaction(this,t);
	}

	public void processTransaction(
			Transaction.DeleteContactInformationResponse t) {
		// The tree entry is deleted only after the response arrives, and deleteUser searches only
		// the "user" group.
		caller.removeCard(this);
		caller.contacts.deleteUser(userKey);
	}

	class ConfirmAction extends AbstractAction {
		public ConfirmAction() {
			super("Confirm");
		}

		/**
		 * Nothing changes locally here; the request carries the key and this panel is handed to
		 * queueOut.
		 */
		public void actionPerformed(ActionEvent e) {
			(new Transaction.DeleteContactInformationRequest(userKey)).
									queueOut(MessengerRemoveContact.this);
		}
	}

	class DeclineAction extends AbstractAction {
		public DeclineAction() {
			super("Decline");
		}

		public void actionPerformed(ActionEvent e) {
			caller.removeCard(MessengerRemoveContact.this);
		}
	}
}
