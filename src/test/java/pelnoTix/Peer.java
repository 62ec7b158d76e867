package pelnoTix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

/**
 * A second user logged in to the in-process stand-in over its own connection, as another copy of
 * the program would be: it sends the client's own transactions and reads what comes back.
 */
class Peer implements DispatcherProtocol {
	final Socket socket;
	final DataInputStream in;
	final DataOutputStream out;
	private int sequence = 0;

	Peer(String user, String password) throws Exception {
		Lab.start();
		socket = new Socket("localhost", Lab.standIn.getPort());
		socket.setSoTimeout(10000);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
		send(new Transaction.AuthenticationRequest(user, password));
		next(0x80000000 | new Transaction.AuthenticationRequest(user, password).header.eTransactionType);
	}

	void send(Transaction<?, ?, ?> t) throws Exception {
		t.header.uTHISSequenceNumber = new UnsignedInt16(++sequence);
		EtaIPCBuffer buffer = new EtaIPCBuffer();
		t.put(buffer);
		StandInDispatcher.Session.write(out, buffer);
	}

	/** The next transaction of the type (others are passed over); its body is left unread. */
	Transaction.Unknown next(int type) throws Exception {
		while (true) {
			Transaction.Unknown t = StandInDispatcher.Session.readTransaction(in);
			if (t.header.eTransactionType == type)
				return t;
		}
	}

	/** The chat records of the next update on a ticket. */
	TransactionBody.Chat chat(UnsignedInt32 ticket) throws Exception {
		while (true) {
			Transaction.Unknown t = next(new Transaction.UpdateTicket(ticket, new TransactionBody.Null()).header.eTransactionType);
			if (new ETA_ComCC_Res_UpdateTicket(t.body).uTicket.equals(ticket))
				return new TransactionBody.Chat(t.body);
		}
	}
}
