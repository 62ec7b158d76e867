/*
 * Contact list panel with a contact tree above a card stack whose default card holds the Add New
 * and Remove buttons. The tree itself receives the response to the contact list request. The two
 * actions push an add or remove card onto the stack and show it, and those cards call removeCard
 * to go back. Double-clicking a node that has an ID opens a chat window through createChatroom.
 * That method registers the window under a fresh ticket before it sends the create request.
 */
package pelnoTix;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * <code>MessengerContactList</code> UI Panel.
 * Contact tree with a panel stack for the default buttons,
 * <code>MessengerAddContact</code> and <code>MessengerRemoveContact</code>.
 */
public class MessengerContactList extends JPanel
implements TreeSelectionListener{
	
	private static final long serialVersionUID = 20L;
	
	protected MessengerPresenceList contacts;
	
	protected JPanel cardPanel;
	protected CardLayout cardLayout;
	
	protected JButton addButton;
	protected JButton removeButton;
	
	/**
	 * Shared with the add-contact card, which sets its button margins from this field.
	 */
	protected static final Insets buttonInsets = new Insets(3, 3, 3, 3);
	
	
	/**
	 * Creates a new <code>MessengerContactList</code>.
	 */
	public MessengerContactList() {
		super(new GridBagLayout());
		
		contacts = new MessengerPresenceList();
		contacts.setPreferredSize(new Dimension(100, 200));
		contacts.setBorder(new TitledBorder(""));
		contacts.addTreeSelectionListener(this);
		new Transaction.GetContactListRequest().
			queueOut(contacts);
		
		JPanel buttons = new JPanel(new GridBagLayout());
		
		addButton = new JButton(new AddContactAction());
		addButton.setMargin(buttonInsets);
		buttons.add(addButton, PelnoTixMain.newGBC(0, 0));
		
		removeButton = new JButton(new RemoveContactAction());
		removeButton.setMargin(buttonInsets);
		// Remove starts disabled and is enabled only by valueChanged once a leaf is selected.
		removeButton.setEnabled(false);
		buttons.add(removeButton, PelnoTixMain.newGBC(1, 0));
		
		cardPanel = new JPanel(cardLayout = new CardLayout());
		cardPanel.add(buttons, "Default");
		
		add(contacts, PelnoTixMain.newGBC(0, 0, 1, 1,
			1.0, 1.0, 3));
		add(cardPanel, PelnoTixMain.newGBC(0, 1, 1, 1,
			1.0, 0.0, 3));
		
		contacts.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Double-click on a contact opens a chat room.
				TreePath selPath = contacts.getPathForLocation(
					e.getX(), e.getY());
				if(selPath != null) {
					if(e.getClickCount() == 2) {
						MessengerPresenceList.MessengerNode node =
							(MessengerPresenceList.MessengerNode) selPath.
								getLastPathComponent();
						// Nodes whose ID is null do not open a chat room.
						if (null != node.getID()) {
							createChatroom(
								node.getID());
						}
					}
				}
			}
		});
	}

	/**
	 * Callback for every instance when a node is selected.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		TreePath tpList[] = contacts.getSelectionPaths();
		// JTree returns null rather than an empty array when nothing is selected.
		if (null == tpList || tpList.length <= 0) {
			removeButton.setEnabled(false);
			return;
		}
		// One leaf anywhere in the selection is enough, so selecting a non-leaf node together with
		// a leaf enables Remove.
		for (TreePath tp: tpList) {
			if (((TreeNode) tp.getLastPathComponent()).isLeaf()) {
				removeButton.setEnabled(true);
				return;
			}
		}
		removeButton.setEnabled(false);
	}
	
	
	public void createChatroom(String uid) {
		// Build request
		Transaction.CreateChatroomRequest creator =
			new Transaction.CreateChatroomRequest(uid);
		
		// Construct UI
		MessengerFrame chatroomFrame = new MessengerFrame(uid);
		chatroomFrame.pack();
		
		// Context
		EtaTransactionContext context =
			new EtaTransactionContext(
				DispatcherProtocol.eTransaction_ChatCommand);
		// The context names the new window as the processor for transactions tied to it.
		context.setTransactionProcessor(chatroomFrame);
		
		// Associate ambiguous ticket #
		((DispatcherProtocol.ETA_ComCC_Req_CreateChatroom) creator.control).uTicket =
			PelnoTixTransactionTicketDispatcher.getNewTicketNumber();
		PelnoTixTransactionTicketDispatcher.storeTransactionContext(
			((DispatcherProtocol.ETA_ComCC_Req_CreateChatroom)
			creator.control).uTicket, context);
		
		// ...and send it out...
		creator.queueOut(chatroomFrame);
	}
	
	
	protected void removeCard(JPanel card) {
		// Removing the visible card makes CardLayout show the next one. With only Default left,
		// the buttons reappear.
		cardPanel.remove(card);
	}
	
	
	class AddContactAction extends AbstractAction {
		public AddContactAction() {
			super("Add New");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Each click adds a fresh card under the name "Add" and shows it.
			cardPanel.add(new MessengerAddContact(
				MessengerContactList.this), "Add");
			cardLayout.show(cardPanel, "Add");
		}
	}
	class RemoveContactAction extends AbstractAction {
		public RemoveContactAction() {
			super("Remove");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Uses only the first selected leaf, even when several are selected.
			MessengerPresenceList.MessengerNode selected = null;
			for (TreePath tp: contacts.getSelectionPaths()) {
				if (((TreeNode) tp.getLastPathComponent()).isLeaf()) {
					selected = (MessengerPresenceList.MessengerNode)
						tp.getLastPathComponent();
					break;
				}
			}
			// Passes the selected node's ID and key to the remove card.
			cardPanel.add(new MessengerRemoveContact(
				MessengerContactList.this,
				selected.getID(), selected.getKey()), "Remove");
			cardLayout.show(cardPanel, "Remove");
		}
	}
}
