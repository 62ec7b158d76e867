/*
 * Tests the messenger with admin's client in this JVM and, where a second party is needed, a Peer
 * logged in as "tester" that reads and sends transactions by hand. The helpers find contacts in
 * the presence tree by type group and id, pick out newly opened chat windows, type lines through
 * the message pane's enter action, and flatten a chain of chat records into "user: text" lines.
 * The tests cover adding, chatting and removing; chats that end at an offline contact, by the
 * other side's terminate, or at log out; the chat record encoding; and presence rows kept in key
 * order. A chat counts as ended once StandInMessenger.chats no longer holds it.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class MessengerTest implements DispatcherProtocol {

	static MessengerPresenceList.MessengerNode contact(MessengerPresenceList list, String type, String id) {
		// The root's children are groups named by contact type, and their children are contacts
		// named by id; the first match is returned, or null.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) list.getModel().getRoot();
		for (int g = 0; g < root.getChildCount(); g++)
			if (root.getChildAt(g).toString().equals(type))
				for (int c = 0; c < root.getChildAt(g).getChildCount(); c++)
					if (root.getChildAt(g).getChildAt(c).toString().equals(id))
						return (MessengerPresenceList.MessengerNode) root.getChildAt(g).getChildAt(c);
		return null;
	}

	/** The chat window of the title that is none of those known, once it is open. */
	static MessengerFrame chatWindow(String title, Window... known) throws Exception {
		// Windows listed as known are skipped, so a second window with the same title can be told
		// apart; closed windows are skipped through isDisplayable, and when several windows match,
		// the last one listed wins.
		MessengerFrame[] found = new MessengerFrame[1];
		Lab.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof MessengerFrame && !java.util.List.of(known).contains(w) && w.isDisplayable() && title.equals(((MessengerFrame) w).getTitle()))
					found[0] = (MessengerFrame) w;
			return found[0] != null;
		});
		return found[0];
	}

	static void type(MessengerFrame frame, String line) throws Exception {
		Lab.onEdt(() -> {
			frame.messagePane.setText(line);
			// Runs the pane's "enter-action" as the Enter key would, which sends the typed line.
			frame.messagePane.getActionMap().get("enter-action").actionPerformed(new ActionEvent(frame.messagePane, 0, "\n"));
			return null;
		});
	}

	static String history(MessengerFrame frame) {
		return frame.historyPane.getText();
	}

	static String lines(TransactionBody.Chat chat) {
		StringBuilder text = new StringBuilder();
		// Follows the chain through next and uses only ReceiveMessage records with table content;
		// by the "tester: hi" result below, column 1 holds the user and column 2 the text.
		for (; chat != null; chat = chat.next)
			if (chat.eChatroomCommand == EChatroomCommand.eChatroomCommand_ReceiveMessage && chat.content instanceof TransactionBody.Table)
				for (TransactionBody.TableRow row : (TransactionBody.Table) chat.content)
					text.append(row.getString(1)).append(": ").append(row.getString(2)).append('\n');
		return text.toString();
	}

	@Test
	public void twoUsersSeeEachOtherOnlineChatBothWaysAndOneRemovesTheOther() throws Exception {
		// Tester logs in first, so that tester shows as online when added.
		Peer tester = new Peer("tester", "tester");
		MessengerContactList list = Lab.open("Messenger", MessengerContactList.class);
		MessengerPresenceList contacts = list.contacts;
		// the seeded group contact, grouped under its type
		Lab.waitFor(() -> contact(contacts, "group", "qa") != null);
		// The seeded group contact has no online session and shows "Offline".
		assertEquals("Offline", contact(contacts, "group", "qa").getStatus());

		Lab.onEdt(() -> {
			list.addButton.doClick();
			return null;
		});
		MessengerAddContact add = Lab.find(list.cardPanel, MessengerAddContact.class);
		JComboBox<?> users = add.contacts;
		// The user combo is enabled only after the list of users has arrived.
		Lab.waitFor(() -> users.isEnabled());
		Lab.onEdt(() -> {
			for (int i = 0; i < users.getItemCount(); i++)
				if ("tester".equals(users.getItemAt(i).toString()))
					users.setSelectedIndex(i);
			add.addButton.doClick();
			return null;
		});
		Lab.waitFor(() -> contact(contacts, "user", "tester") != null);
		assertEquals("Online", contact(contacts, "user", "tester").getStatus());

		// a double click on the contact
		Lab.onEdt(() -> {
			list.createChatroom("tester");
			return null;
		});
		MessengerFrame chat = chatWindow("tester");
		// The Peer waits for the next transaction of the chat request's type; its body gives
		// tester's own ticket for the chat and starts with the inviting user's name.
		Transaction.Unknown invite = tester.next(new Transaction.CreateChatroomRequest("").header.eTransactionType);
		UnsignedInt32 testerTicket = new ETA_ComCC_Req_CreateChatroom(invite.body).uTicket;
		assertEquals("admin", new TransactionBody.PascalString(invite.body).toString());
		// Tester's response accepts the invitation, after which admin's chat gets its output
		// ticket.
		tester.send(new Transaction.CreateChatroomResponse());
		// Two members in the chat's contact tree show that both sides joined.
		Lab.waitFor(() -> chat.outputTicket != null && contacts(chat) == 2);

		// The first record on tester's ticket is the chat's contact list, whose row 0 names admin.
		assertEquals("admin", ((TransactionBody.Table) tester.chat(testerTicket).content).getString(0, "USER_IDENTIFICATION"));
		type(chat, "hello");
		assertEquals("admin: hello\n", lines(tester.chat(testerTicket)));
		// Tester's line travels as a SendMessage record in an UpdateTicket on tester's own ticket.
		tester.send(new Transaction.UpdateTicket(testerTicket, new TransactionBody.Chat(EChatroomCommand.eChatroomCommand_SendMessage, "hi back")));
		// Each history line reads "(hh:mm:ss) user: text"; \R accepts any line break, and the two
		// lines must appear in this order.
		Lab.waitFor(() -> history(chat).matches("(?s)\\(\\d\\d:\\d\\d:\\d\\d\\) admin: hello\\R\\(\\d\\d:\\d\\d:\\d\\d\\) tester: hi back\\R"));

		// a second chat with the same user keeps to its own window
		Lab.onEdt(() -> {
			list.createChatroom("tester");
			return null;
		});
		MessengerFrame second = chatWindow("tester", chat);
		Lab.waitFor(() -> second.outputTicket != null);
		// Typing in the first window must leave the second window's history empty, as each window
		// sends on its own ticket.
		type(chat, "again");
		Lab.waitFor(() -> history(chat).endsWith("admin: again" + System.lineSeparator()));
		assertEquals("", history(second));

		// the other side starts a chat: a window opens for it, and closing it ends the chat
		Transaction.CreateChatroomRequest back = new Transaction.CreateChatroomRequest("admin");
		((ETA_ComCC_Req_CreateChatroom) back.control).uTicket = new UnsignedInt32(7);
		// Tester starts a chat towards admin under its own ticket 7.
		tester.send(back);
		MessengerFrame incoming = chatWindow("tester", chat, second);
		// The response's type is the request's type with the top bit set; its ticket is admin's
		// side of the chat and the key that StandInMessenger.chats uses for it.
		UnsignedInt32 sends = new ETA_ComCC_Res_CreateChatroom(tester.next(back.header.eTransactionType | 0x80000000).body).uTicket;
		type(incoming, "yo");
		Lab.waitFor(() -> history(incoming).endsWith("admin: yo" + System.lineSeparator()));
		// The contact list record comes first on ticket 7 and is read here, so the next read
		// returns the message.
		tester.chat(new UnsignedInt32(7)); // the chat's contact list
		assertEquals("admin: yo\n", lines(tester.chat(new UnsignedInt32(7))));
		// Closing the incoming window must end that chat alone; the other two are closed after
		// this check.
		close(incoming);
		Lab.waitFor(() -> !StandInMessenger.chats.containsKey(sends));
		close(chat);
		close(second);
		Lab.waitFor(() -> StandInMessenger.chats.isEmpty());

		// Remove, then Confirm
		TreePath path = new TreePath(contact(contacts, "user", "tester").getPath());
		// Selecting the contact before Remove tells the remove card which contact to drop.
		Lab.onEdt(() -> {
			contacts.setSelectionPath(path);
			list.removeButton.doClick();
			return null;
		});
		MessengerRemoveContact remove = Lab.find(list.cardPanel, MessengerRemoveContact.class);
		Lab.onEdt(() -> {
			remove.confirmButton.doClick();
			return null;
		});
		Lab.waitFor(() -> contact(contacts, "user", "tester") == null);
		// Key "2" is tester's key; no stored contact row may keep it.
		assertTrue(Lab.standIn.store.list("contacts", null).stream().noneMatch(c -> c.get("USER_KEY").equals("2")));
		// Closing the socket ends tester's session, which the next test waits for before it chats
		// with tester offline.
		tester.socket.close();
	}

	static void close(MessengerFrame chat) throws Exception {
		Lab.onEdt(() -> {
			// Sends WINDOW_CLOSING as the title bar's close button would, so the frame's own close
			// handling runs.
			chat.dispatchEvent(new WindowEvent(chat, WindowEvent.WINDOW_CLOSING));
			return null;
		});
	}

	static boolean dialogShown() {
		for (Window w : Window.getWindows())
			if (w instanceof javax.swing.JDialog && w.isVisible())
				return true;
		return false;
	}

	@Test
	public void aChatWithAnOfflineContactOneClosedByTheOtherSideAndOneOpenAtLogOutEndWithoutError() throws Exception {
		MessengerContactList list = Lab.open("Messenger", MessengerContactList.class);
		// nobody is logged in as tester: the chat has this side alone
		Lab.waitFor(() -> Lab.standIn.sessions.stream().noneMatch(s -> s.user != null && s.user.get("USER_IDENTIFICATION").equals("tester")));
		Lab.onEdt(() -> {
			list.createChatroom("tester");
			return null;
		});
		MessengerFrame alone = chatWindow("tester");
		Lab.waitFor(() -> alone.outputTicket != null);
		type(alone, "anyone?");
		Lab.waitFor(() -> history(alone).endsWith("admin: anyone?" + System.lineSeparator()));
		close(alone);
		// Closing a chat that only admin joined must still remove it.
		Lab.waitFor(() -> StandInMessenger.chats.isEmpty());

		// the other side closes its window, then this side types a line and closes
		Peer tester = new Peer("tester", "tester");
		Lab.onEdt(() -> {
			list.createChatroom("tester");
			return null;
		});
		MessengerFrame chat = chatWindow("tester", alone);
		UnsignedInt32 testerTicket = new ETA_ComCC_Req_CreateChatroom(tester.next(new Transaction.CreateChatroomRequest("").header.eTransactionType).body).uTicket;
		tester.send(new Transaction.CreateChatroomResponse());
		Lab.waitFor(() -> chat.outputTicket != null);
		// Tester ends its side with a Terminate record with empty content, and the server drops
		// the chat.
		tester.send(new Transaction.UpdateTicket(testerTicket, new TransactionBody.Chat(EChatroomCommand.eChatroomCommand_Terminate, new byte[0])));
		Lab.waitFor(() -> StandInMessenger.chats.isEmpty());
		// Typing and closing after the other side has ended the chat must go through without an
		// error.
		type(chat, "still there?");
		close(chat);

		// a log out with a chat window open
		Lab.onEdt(() -> {
			list.createChatroom("tester");
			return null;
		});
		MessengerFrame open = chatWindow("tester", alone, chat);
		Lab.waitFor(() -> open.outputTicket != null);
		LoginWindow login = Lab.loginWindow();
		// The log out goes through later because the logout path could open a dialog; the button
		// reading "Login" marks it as done.
		Lab.later(() -> login.error("Logged out."));
		Lab.waitFor(() -> "Login".equals(((javax.swing.JButton) Lab.field(login, "loginButton")).getText()));
		// No dialog may appear for the chat window left open at log out.
		assertFalse(Lab.onEdt(MessengerTest::dialogShown));
		close(open);
		// Logs admin back in so later tests find the main frame ready.
		Lab.login("admin", "admin");
		tester.socket.close();
	}

	static int contacts(MessengerFrame chat) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) chat.contactsPane.getModel().getRoot();
		// Counts the members of the chat tree's first group, or 0 when the tree has no group yet.
		return root.getChildCount() == 0 ? 0 : root.getChildAt(0).getChildCount();
	}

	@Test
	public void aChatRecordComesBackAsItWasWrittenAndRecordsOfOneUpdateAreChained() throws Exception {
		EtaIPCBuffer sent = new Transaction.UpdateTicket(new UnsignedInt32(3),
				new TransactionBody.Chat(EChatroomCommand.eChatroomCommand_SendMessage, "line one")).body;
		TransactionBody.Chat line = new TransactionBody.Chat(sent);
		assertEquals(EChatroomCommand.eChatroomCommand_SendMessage, line.eChatroomCommand);
		assertEquals("line one", line.content.toString());
		// The record size counts 8 more than the text, so "line one" gives 16.
		assertEquals(8 + "line one".length(), line.uRecordSize.intValue());
		assertNull(line.next);

		TransactionBody.Table message = StandInDispatcher.table(java.util.List.of(java.util.Map.of("MSG_START_TIME", "10:00:00",
				"USER_IDENTIFICATION", "tester", "MSG_CONTENT", "hi")), StandInMessenger.MESSAGE_COLUMNS);
		EtaIPCBuffer header = new EtaIPCBuffer(), records = new EtaIPCBuffer();
		// Writes the table's header into its own buffer and clears it on the table, so the first
		// record carries only the header and the second only the rows.
		message.header.put(header);
		header.flip();
		message.header = null;
		StandInMessenger.record(records, EChatroomCommand.eChatroomCommand_ReceiveMessage, header);
		StandInMessenger.record(records, EChatroomCommand.eChatroomCommand_ReceiveMessage, message);
		StandInMessenger.record(records, EChatroomCommand.eChatroomCommand_ContactList, StandInDispatcher.table(
				java.util.List.of(java.util.Map.of("USER_KEY", "2", "USER_IDENTIFICATION", "tester")), StandInMessenger.CONTACT_COLUMNS));
		StandInMessenger.record(records, EChatroomCommand.eChatroomCommand_Terminate, new TransactionBody.Null());
		records.flip();
		TransactionBody.Chat received = new TransactionBody.Chat(records);
		// The header-only record reads back with Null content, while the rows-only record after it
		// still reads as a table giving "tester: hi".
		assertTrue(received.content instanceof TransactionBody.Null);
		assertEquals("tester: hi\n", lines(received.next));
		assertEquals("tester", ((TransactionBody.Table) received.next.next.content).getString(0, "USER_IDENTIFICATION"));
		// A chain of four records reads back as four linked Chat objects, in order.
		assertEquals(EChatroomCommand.eChatroomCommand_Terminate, received.next.next.next.eChatroomCommand);
	}

	@Test
	public void presenceRowsAreKeptInKeyOrderUnderTheirTypeAndReplacedOrDroppedByKey() throws Exception {
		MessengerPresenceList list = Lab.onEdt(MessengerPresenceList::new);
		TransactionBody.Table rows = StandInDispatcher.table(java.util.List.of(
				java.util.Map.of("USER_KEY", "5", "USER_TYPE", "user", "USER_IDENTIFICATION", "eve", "USER_ONLINE_STATUS", "Away"),
				java.util.Map.of("USER_KEY", "3", "USER_TYPE", "user", "USER_IDENTIFICATION", "carl", "USER_ONLINE_STATUS", "Online"),
				java.util.Map.of("USER_KEY", "4", "USER_TYPE", "group", "USER_IDENTIFICATION", "lab"),
				java.util.Map.of("USER_KEY", "3", "USER_TYPE", "user", "USER_IDENTIFICATION", "carl", "USER_ONLINE_STATUS", "Busy")), StandInMessenger.CONTACT_COLUMNS);
		// The second carl row is marked as an update, so it replaces the row of key 3 rather than
		// adding a second carl.
		rows.get(3).eRecordOperator = ERecordOperator.eRecordOperator_Update;
		Lab.onEdt(() -> {
			list.processTable(rows);
			return null;
		});
		// the update replaced carl, who stays before eve by key
		assertEquals("Busy", contact(list, "user", "carl").getStatus());
		// Contacts are ordered by key, so carl (3) stays at index 0 and eve (5) at index 1,
		// although eve arrived first.
		assertEquals(1, contact(list, "user", "carl").getParent().getIndex(contact(list, "user", "eve")));
		assertEquals(2, contact(list, "user", "eve").getParent().getChildCount());
		// The group row has no status column and is still shown by its id.
		assertEquals("lab", contact(list, "group", "lab").toString());

		// without a type a row is a user's; a delete row drops the contact of its key
		TransactionBody.Table drop = StandInDispatcher.table(java.util.List.of(java.util.Map.of("USER_KEY", "5")), "USER_KEY");
		// A delete row needs only the key to drop its contact; carl is left untouched.
		drop.get(0).eRecordOperator = ERecordOperator.eRecordOperator_Delete;
		Lab.onEdt(() -> {
			list.processTable(drop);
			return null;
		});
		assertNull(contact(list, "user", "eve"));
		assertEquals("Busy", contact(list, "user", "carl").getStatus());
	}
}
