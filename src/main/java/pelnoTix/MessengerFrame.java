/*
 * Chat room window with a read-only history, a message editor and a contact tree. Pressing Enter
 * in the editor wraps the text in a send-message chat command. Every outgoing command goes through
 * queueChat, which holds it in pendingChats until the room's ticket is known and then sends it as
 * a ticket update. The ticket comes either from the create-chatroom response or, for rooms opened
 * by another user, straight from the incoming request in createChatroomFromIncoming. Incoming chat
 * commands are handled in order: received messages are appended to the history and contact lists
 * are fed into the tree.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

/**
 * <code>MessengerFrame</code> UI Panel.
 */
public class MessengerFrame
extends EtaJFrame
implements TransactionTicketProcessor, // Processor
	DBAMProtocol, DispatcherProtocol { // Transaction Definitions
	
	private static final int debug = 0;
	private static final long serialVersionUID = 20L;

	protected JTextPane historyPane;
	protected MessengerPresenceList contactsPane;
	protected JEditorPane messagePane;
	
	/**
	 * Null until the chat room ticket is known; while it is null, outgoing chats are buffered.
	 */
	UnsignedInt32 outputTicket;
	
	/**
	 * Also used as the lock that guards outputTicket and this buffer.
	 */
	private final List<TransactionBody.Chat> pendingChats = new ArrayList<TransactionBody.Chat>();
	
	public MessengerFrame(String uid) {
		super(2);
		setTitle(uid);
		
		setIconImage(PelnoTixMainFrame.etaImage);
		
		historyPane = new JTextPane();
		historyPane.setEditable(false);
		JScrollPane sp = new JScrollPane(historyPane);
		sp.setBorder(new TitledBorder(" Past History "));
		
		messagePane = new JEditorPane("text/plain", "");
		messagePane.setPreferredSize(new Dimension(250, 100));
		String enterActionKey = "enter-action";
		// Binding plain Enter here replaces the editor's usual newline insertion with sending the
		// message.
		messagePane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			enterActionKey);
		messagePane.getActionMap().put(enterActionKey,
			new AbstractAction() {
			
			private static final long serialVersionUID = 20L;
			
			public void actionPerformed(ActionEvent e) {
				// The action runs only when the event's command is a newline, as produced by the
				// Enter key.
				if ("\n".equals(e.getActionCommand())) {
					sendChatMessage(messagePane.getText());
					messagePane.setText("");
				}
			}
		});
		JPanel messagePanel = new JPanel(new GridBagLayout());
		messagePanel.setBorder(new LineBorder(Color.black));
		messagePanel.add(messagePane, PelnoTixMain.newGBC(0, 0, 1, 1,
			1.0, 1.0, 0));
		
		contactsPane = new MessengerPresenceList();
		contactsPane.setPreferredSize(new Dimension(100, 250));
		JPanel contacts = new JPanel(new GridBagLayout());
		contacts.setBorder(new TitledBorder(" Contact List "));
		contacts.add(contactsPane, PelnoTixMain.newGBC(0, 0, 1, 1,
			1.0, 1.0, 0));
		
		JSplitPane leftSide_innerPane = new JSplitPane(
			JSplitPane.VERTICAL_SPLIT, sp, messagePanel);
		// A weight of 1.0 gives all extra height to the history and keeps the message editor's
		// size. The outer split does the same for width.
		leftSide_innerPane.setResizeWeight(1.0);
			
		JSplitPane leftSide_outerPane = new JSplitPane(
			JSplitPane.HORIZONTAL_SPLIT);
		leftSide_outerPane.setResizeWeight(1.0);
		leftSide_outerPane.add(leftSide_innerPane, JSplitPane.LEFT);
		leftSide_outerPane.add(contacts, JSplitPane.RIGHT);
	
		setLayout(new GridBagLayout());
		add(leftSide_outerPane, PelnoTixMain.newGBC(0, 0, 1, 1,
			1.0, 1.0, 0));
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onClose();
			}
		});
		
		pack();
		requestFocus();
		toFront();
		setVisible(true);
	}
	
	public void actionPerformed (ActionEvent e) {
	}
	
	public void processTransaction(Transaction t) {
		Relay.processTransaction(this, t);
	}
	
	public void processTransaction(Transaction.CreateChatroomResponse t) {
		// Just keep track of the ticket #.
		setOutputTicket(((DispatcherProtocol.ETA_ComCC_Res_CreateChatroom)
			t.control).uTicket);
	}
	
	private void setOutputTicket(UnsignedInt32 ticket) {
		// Setting the ticket and flushing the buffer happen under the same lock as queueChat's
		// check. A chat queued meanwhile is therefore either flushed here or sent directly, never
		// left behind.
		synchronized (pendingChats) {
			outputTicket = ticket;
			for (TransactionBody.Chat c : pendingChats)
				new Transaction.UpdateTicket(outputTicket, c).queueOut(null);
			pendingChats.clear();
		}
	}
	
	private void queueChat(TransactionBody.Chat chat) {
		synchronized (pendingChats) {
			if (null == outputTicket) {
				pendingChats.add(chat);
				return;
			}
			new Transaction.UpdateTicket(outputTicket, chat).queueOut(null);
		}
	}
	
	public void processTransaction(Transaction.ChatCommand t) {
		TransactionBody.Chat chat = t.body;
		// Chat bodies form a chain through next. Each link is handled in order, so one transaction
		// can carry several commands.
		while (null != chat) {
			switch(chat.eChatroomCommand) {
				case eChatroomCommand_SendMessage: {
					new EtaErrorDialog("Send Message unimplemented.");
					break;
				}
				case eChatroomCommand_Invitation: {
					new EtaErrorDialog("Invitation unimplemented.");
					break;
				}
				case eChatroomCommand_ReceiveMessage: {
					// A Null body carries no messages and is skipped.
					if (chat.content instanceof TransactionBody.Null)
						break;
					receiveChatMessage((TransactionBody.Table) chat.content);
					break;
				}
				case eChatroomCommand_ContactList: {
					// The table is wrapped in a contact list response with no control part, so the
					// tree's existing handler can read it.
					contactsPane.processTransaction(new Transaction.GetContactListResponse(
						null, (TransactionBody.Table) chat.content));
					break;
				}
				case eChatroomCommand_Terminate: {
					new EtaErrorDialog("Terminate unimplemented.");
					break;
				}
				default: {
					new EtaErrorDialog("Unrecognized chat room command.");
				}
			}
			chat = chat.next;
		}
	}
	
	public void processTransaction(Transaction.CloseTicket t) {
	}
	
	/**
	 * The frame is disposed first, then Terminate is queued as the last update on the ticket.
	 */
	public void onClose() {
		// If the ticket is still unknown, Terminate waits in the buffer and is sent when the
		// ticket arrives, even though the window is already gone.
		dispose();
		// Dispose this frame, then make the last update
		// a termination command.
		TransactionBody.Chat c = new TransactionBody.Chat(
			DispatcherProtocol.EChatroomCommand.eChatroomCommand_Terminate, new byte[0]);
		queueChat(c);
	}
	
	protected boolean sendChatMessage(String m) {
		TransactionBody.Chat chat =
			new TransactionBody.Chat(DispatcherProtocol.EChatroomCommand.eChatroomCommand_SendMessage, m);
		queueChat(chat);
		
		return true;
	}
	
	protected boolean receiveChatMessage(TransactionBody.Table table) {
		boolean result = true;
		for (TransactionBody.TableRow line: table) {
			// Column positions are looked up by name on every row.
			String timestamp = line.getString(table.header.indexOf("MSG_START_TIME"));
			String user = line.getString(table.header.indexOf("USER_IDENTIFICATION"));
			String message = line.getString(table.header.indexOf("MSG_CONTENT"));
			
			Document doc = historyPane.getDocument();
			try {
				doc.insertString(doc.getLength(), "(" +
					timestamp + ") " + user + ": " +
					message + System.getProperty("line.separator"),
					null);
			} catch (Exception e) {
				// A failed insert marks the result false, but the remaining rows are still
				// appended.
				result = false;
			}
		}
		
		return result;
	}
	
	
	public static void createChatroomFromIncoming(Transaction.CreateChatroomRequest t) {
		MessengerFrame chatroomFrame = new MessengerFrame(t.body.toString());
		chatroomFrame.pack();
		
		// The ticket is taken from the request at once, so nothing is buffered. The same ticket
		// keys the stored context before the response is queued.
		chatroomFrame.setOutputTicket(((DispatcherProtocol.ETA_ComCC_Req_CreateChatroom)
			t.control).uTicket);
		
		EtaTransactionContext context = new EtaTransactionContext(
			eTransaction_ChatCommand);
		context.setTransactionProcessor(
			chatroomFrame);
		
		PelnoTixTransactionTicketDispatcher.storeTransactionContext(
			((DispatcherProtocol.ETA_ComCC_Req_CreateChatroom)
			t.control).uTicket, context);
		new Transaction.CreateChatroomResponse()
			.queueOut(chatroomFrame);
	}
}
