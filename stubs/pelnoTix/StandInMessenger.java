/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have): each user's
 * contacts, who is online, and chats relayed between two logged-in clients. Not part of the
 * client.
 */
package pelnoTix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A contact ("contacts") is OWNER_KEY, the user whose list it is on, and USER_KEY. A user is
 * Online while a session is logged in as them. A chat joins two sessions: each side receives on
 * a ticket of its own and sends on a ticket the stand-in names (the side that was asked sends on
 * its receiving ticket); a line sent is passed to both sides.
 */
class StandInMessenger implements DispatcherProtocol {

	static final String[] CONTACT_COLUMNS = { "USER_KEY", "USER_TYPE", "USER_IDENTIFICATION", "USER_ONLINE_STATUS" };
	static final String[] MESSAGE_COLUMNS = { "MSG_START_TIME", "USER_IDENTIFICATION", "MSG_CONTENT" };

	/** One side of a chat: its session and the ticket it receives on. */
	static class Side {
		final StandInDispatcher.Session session;
		final UnsignedInt32 ticket;

		Side(StandInDispatcher.Session session, UnsignedInt32 ticket) {
			this.session = session;
			this.ticket = ticket;
		}
	}

	/** The two sides of each chat, by the ticket a side sends on. */
	static final Map<UnsignedInt32, Side[]> chats = new ConcurrentHashMap<UnsignedInt32, Side[]>();
	/** Ticket numbers the stand-in names, far above those the clients take. */
	static int nextTicket = 0x10000;

	static void register() {
		StandInDispatcher.handlers.put(Transaction.GetContactListRequest.class, (s, request) -> s.reply(request, contacts(s, null)));
		StandInDispatcher.handlers.put(Transaction.AddContactInformationRequest.class, (s, request) -> {
			String key = ((TransactionBody.Table) request.body).getString(0, "USER_KEY");
			if (s.store().find("users", "USER_KEY", key) == null) {
				s.error(request, "No user " + key + ".");
				return;
			}
			if (contacts(s, key).isEmpty())
				s.store().add("contacts", new LinkedHashMap<String, String>(Map.of("OWNER_KEY", s.user.get("USER_KEY"), "USER_KEY", key)));
			s.reply(request, contacts(s, key));
		});
		StandInDispatcher.handlers.put(Transaction.DeleteContactInformationRequest.class, (s, request) -> {
			for (Map<String, String> c : s.store().list("contacts", null))
				if (c.get("OWNER_KEY").equals(s.user.get("USER_KEY")) && c.get("USER_KEY").equals(request.body.toString()))
					s.store().delete("contacts", c.get("CONTACT_ID"));
			s.reply(request, new TransactionBody.Null());
		});
		StandInDispatcher.handlers.put(Transaction.CreateChatroomRequest.class, (s, request) -> {
			Map<String, String> user = s.store().find("users", "USER_IDENTIFICATION", request.body.toString());
			if (user == null) {
				s.error(request, "No user " + request.body + ".");
				return;
			}
			// an offline contact gets nothing: the chat has the asking side alone
			StandInDispatcher.Session other = online(s, request.body.toString());
			Side asking = new Side(s, ((ETA_ComCC_Req_CreateChatroom) request.control).uTicket);
			Side[] sides = other == null ? new Side[] { asking } : new Side[] { asking, new Side(other, ticket()) };
			UnsignedInt32 sends = ticket();
			chats.put(sends, sides);
			ETA_ComCC_Res_CreateChatroom created = new ETA_ComCC_Res_CreateChatroom();
			created.uTicket = sends;
			s.reply(request, created, new TransactionBody.Null());
			if (other != null) {
				chats.put(sides[1].ticket, new Side[] { sides[1], asking });
				Transaction.CreateChatroomRequest invite = new Transaction.CreateChatroomRequest(s.user.get("USER_IDENTIFICATION"));
				((ETA_ComCC_Req_CreateChatroom) invite.control).uTicket = sides[1].ticket;
				other.send(invite.header.eTransactionType, null, invite.control, invite.body);
			}
			TransactionBody.Table both = StandInDispatcher.table(List.of(contact(s, s.user), contact(s, user)), CONTACT_COLUMNS);
			for (Side side : sides) {
				EtaIPCBuffer records = new EtaIPCBuffer();
				record(records, EChatroomCommand.eChatroomCommand_ContactList, both);
				records.flip();
				side.session.update(side.ticket, records);
			}
		});
		// the asked side's acknowledgement
		StandInDispatcher.handlers.put(Transaction.CreateChatroomResponse.class, (s, request) -> {
		});
		StandInDispatcher.handlers.put(Transaction.UpdateTicket.class, (s, request) -> {
			Side[] chat = chats.get(((ETA_ComCC_Res_UpdateTicket) request.control).uTicket);
			EtaIPCBuffer body = new EtaIPCBuffer(s.raw);
			body.position(ETA_ComCC_Res_UpdateTicket.length());
			TransactionBody.Chat line = new TransactionBody.Chat(body);
			if (chat == null) {
				// an update on a chat that has ended is dropped
			} else if (line.eChatroomCommand == EChatroomCommand.eChatroomCommand_Terminate) {
				for (Side side : chat) {
					chats.values().removeIf(c -> c[0] == side);
					side.session.closeTicket(side.ticket);
				}
			} else {
				Map<String, String> message = Map.of("MSG_START_TIME", new SimpleDateFormat("HH:mm:ss").format(new Date()), "USER_IDENTIFICATION",
						s.user.get("USER_IDENTIFICATION"), "MSG_CONTENT", line.content.toString());
				for (Side side : chat) {
					// a message table follows its header, which is a record of its own
					TransactionBody.Table table = StandInDispatcher.table(List.of(message), MESSAGE_COLUMNS);
					EtaIPCBuffer header = new EtaIPCBuffer(), records = new EtaIPCBuffer();
					table.header.put(header);
					header.flip();
					table.header = null;
					record(records, EChatroomCommand.eChatroomCommand_ReceiveMessage, header);
					record(records, EChatroomCommand.eChatroomCommand_ReceiveMessage, table);
					records.flip();
					side.session.update(side.ticket, records);
				}
			}
		});
	}

	static synchronized UnsignedInt32 ticket() {
		return new UnsignedInt32(nextTicket++);
	}

	/** The session logged in as the user, or null. */
	static StandInDispatcher.Session online(StandInDispatcher.Session s, String identification) {
		for (StandInDispatcher.Session other : s.dispatcher().sessions)
			if (other.user != null && other.user.get("USER_IDENTIFICATION").equals(identification))
				return other;
		return null;
	}

	static Map<String, String> contact(StandInDispatcher.Session s, Map<String, String> user) {
		Map<String, String> row = new LinkedHashMap<String, String>(user);
		row.put("USER_ONLINE_STATUS", online(s, user.get("USER_IDENTIFICATION")) != null ? "Online" : "Offline");
		return row;
	}

	/** The session user's contacts (only the one with the key, when a key is given). */
	static TransactionBody.Table contacts(StandInDispatcher.Session s, String key) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : s.store().list("contacts", null))
			if (c.get("OWNER_KEY").equals(s.user.get("USER_KEY")) && (key == null || key.equals(c.get("USER_KEY"))))
				rows.add(contact(s, s.store().find("users", "USER_KEY", c.get("USER_KEY"))));
		return StandInDispatcher.table(rows, CONTACT_COLUMNS);
	}

	/** Writes a chat record of the command with the content after it. */
	static void record(EtaIPCBuffer buffer, EChatroomCommand command, TransactionBody content) {
		ETA_Chat_CommandRecord record = new ETA_Chat_CommandRecord();
		record.eChatroomCommand = command;
		int start = buffer.position();
		record.put(buffer);
		content.put(buffer);
		int end = buffer.position();
		record.uRecordSize = new UnsignedInt32(end - start);
		buffer.position(start);
		record.put(buffer);
		buffer.position(end);
	}
}
