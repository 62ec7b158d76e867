/*
 * Stand-in for the Dispatcher (the test lab's server, which we do not have). Not part of the
 * client: it lets the client's code run. It speaks the client's wire protocol with the client's
 * own classes and answers every request from the records it holds (StandInStore).
 */
package pelnoTix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on localhost (port 3333 unless another is given) and serves each connection in a
 * {@link Session}. Start: {@code main([port [data file]])}.
 */
public class StandInDispatcher implements DispatcherProtocol {

	/** What answers one kind of request. */
	interface Handler {
		void handle(Session session, Transaction request) throws Exception;
	}

	static final Map<Class<?>, Handler> handlers = new HashMap<Class<?>, Handler>();
	/**
	 * The kinds whose list tickets stay open and carry later changes; a ticket on any other list
	 * carries the list and is closed.
	 */
	static final java.util.Set<String> liveKinds = new java.util.HashSet<String>();

	final StandInStore store;
	final ServerSocket server;
	final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private final Thread accept;

	public StandInDispatcher(int port, String dataFile) throws IOException {
		store = new StandInStore(dataFile);
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		store.listeners.add(new StandInStore.Listener() {
			public void changed(String kind, ERecordOperator op, Map<String, String> row) {
				for (Session s : sessions)
					s.push(kind, op, row);
			}
		});
		accept = new Thread("stand-in accept") {
			public void run() {
				try {
					while (true)
						new Session(server.accept()).start();
				} catch (IOException closed) {
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
		for (Session s : sessions)
			s.socket.close();
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 3333;
		String data = args.length > 1 ? args[1] : "stubs/standin-data.txt";
		StandInDispatcher d = new StandInDispatcher(port, data);
		System.out.println("Stand-in Dispatcher listening on localhost:" + d.getPort());
		d.accept.join();
	}

	/** A live ticket: the list a client asked to be kept up to date. */
	static class Ticket {
		final UnsignedInt32 number;
		final String kind;
		final TransactionBody.Table query;
		final String[] columns;

		Ticket(UnsignedInt32 number, String kind, TransactionBody.Table query, String[] columns) {
			this.number = number;
			this.kind = kind;
			this.query = query;
			this.columns = columns;
		}
	}

	/** A list answer waiting for the client to offer or deny a ticket. */
	static class Pending {
		final Transaction request;
		final ETA_ComCC control;
		final String kind;
		final TransactionBody.Table query;
		final List<Map<String, String>> rows;
		final String[] columns;

		Pending(Transaction request, ETA_ComCC control, String kind, TransactionBody.Table query, List<Map<String, String>> rows, String[] columns) {
			this.request = request;
			this.control = control;
			this.kind = kind;
			this.query = query;
			this.rows = rows;
			this.columns = columns;
		}
	}

	/** One client connection. */
	class Session extends Thread {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		private int sequence = 0;
		Map<String, String> user;
		/** The data (control and body) of the transaction being answered. */
		byte[] raw;
		/** Changes this session's own request made: they follow its answer. */
		private final List<Runnable> afterAnswer = new ArrayList<Runnable>();
		final Map<Integer, Pending> pending = new ConcurrentHashMap<Integer, Pending>();
		final Map<UnsignedInt32, Ticket> tickets = new ConcurrentHashMap<UnsignedInt32, Ticket>();

		Session(Socket socket) throws IOException {
			this.socket = socket;
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			setDaemon(true);
		}

		StandInStore store() {
			return store;
		}

		StandInDispatcher dispatcher() {
			return StandInDispatcher.this;
		}

		public void run() {
			sessions.add(this);
			try {
				while (true) {
					Transaction.Unknown raw = readTransaction(in);
					Transaction request;
					try {
						request = decode(raw);
					} catch (Exception e) {
						error(raw, "The stand-in Dispatcher cannot read transaction 0x" + Integer.toHexString(raw.header.eTransactionType) + ": " + e);
						continue;
					}
					Handler h = handlers.get(request.getClass());
					try {
						if (h == null)
							error(request, "The stand-in Dispatcher does not handle " + request.getClass().getSimpleName() + ".");
						else
							h.handle(this, request);
					} catch (Exception e) {
						e.printStackTrace();
						error(request, request.getClass().getSimpleName() + " failed: " + e);
					}
					for (Runnable r : afterAnswer)
						r.run();
					afterAnswer.clear();
				}
			} catch (IOException gone) {
			} finally {
				sessions.remove(this);
				try {
					socket.close();
				} catch (IOException ignore) {
				}
			}
		}

		// ~ framing --------------------------------------------------------

		/** Reads one packet into the buffer and checks its CRC; returns its header. */
		static ETA_ComCC_Header readPacket(DataInputStream in, EtaIPCBuffer packet) throws IOException {
			byte[] head = new byte[ETA_ComCC_Header.length()];
			in.readFully(head);
			ETA_ComCC_Header h = new ETA_ComCC_Header(new EtaIPCBuffer(head));
			int length = h.uPacketLength.intValue();
			packet.unlimit(packet.capacity());
			packet.position(0);
			packet.put(head);
			packet.putStream(in, length - head.length);
			if (CRC32.crc32Count(packet.array(), 0, length - CRC32.length()) != packet.getInt(length - CRC32.length()))
				throw new IOException("bad CRC");
			packet.position(h.uHeaderLength.intValue() * 4);
			packet.limit(length - CRC32.length());
			return h;
		}

		static Transaction.Unknown readTransaction(DataInputStream in) throws IOException {
			EtaIPCBuffer packet = new EtaIPCBuffer(new byte[65536]);
			readPacket(in, packet);
			TransactionHeader header = new TransactionHeader(packet);
			EtaIPCBuffer data = new EtaIPCBuffer(header.uDataLength.intValue());
			while (data.hasRemaining()) {
				if (!packet.hasRemaining())
					readPacket(in, packet);
				int n = Math.min(packet.remaining(), data.remaining());
				data.put(packet.array(), packet.position(), n);
				packet.skip(n);
			}
			data.flip();
			return new Transaction.Unknown(header, data);
		}

		/** Frames the bytes of one transaction into packets of at most 32767 bytes. */
		static void write(DataOutputStream out, EtaIPCBuffer transaction) throws IOException {
			transaction.flip();
			int dataMax = Short.MAX_VALUE - ETA_ComCC_Header.length() - CRC32.length();
			boolean first = true;
			while (first || transaction.hasRemaining()) {
				int n = Math.min(dataMax, transaction.remaining());
				ETA_ComCC_Header h = new ETA_ComCC_Header();
				h.uProtocolVersionMajor = new UnsignedInt8((short) 2);
				h.uHeaderLength = new UnsignedInt8((short) 2);
				h.bFirst = first;
				h.bLast = n == transaction.remaining();
				h.uPacketLength = new UnsignedInt16(ETA_ComCC_Header.length() + n + CRC32.length());
				EtaIPCBuffer packet = new EtaIPCBuffer(h.uPacketLength.intValue());
				h.put(packet);
				packet.put(transaction.array(), transaction.position(), n);
				transaction.skip(n);
				packet.putInt(CRC32.crc32Count(packet.array(), 0, packet.position()));
				out.write(packet.array(), 0, packet.position());
				first = false;
			}
			out.flush();
		}

		/**
		 * Sends a transaction of the type with the control and body; orig is the sequence number of
		 * the client's transaction it answers, or 0.
		 */
		synchronized void send(int type, UnsignedInt16 orig, ETA_ComCC control, TransactionBody body) {
			TransactionHeader header = new TransactionHeader(type);
			header.uTHISSequenceNumber = new UnsignedInt16(++sequence);
			header.uORIGSequenceNumber = orig == null ? new UnsignedInt16(0) : orig;
			header.uDataLength = new UnsignedInt32(0L);
			EtaIPCBuffer buffer = new EtaIPCBuffer();
			header.put(buffer);
			control.put(buffer);
			if (body != null)
				body.put(buffer);
			header.uDataLength = new UnsignedInt32(buffer.position() - ETA_ComCC_TransactionHeader.length());
			header.putLength(buffer, 0);
			try {
				write(out, buffer);
			} catch (IOException e) {
				try {
					socket.close();
				} catch (IOException ignore) {
				}
			}
		}

		/** Answers the request with its response type. */
		void reply(Transaction request, ETA_ComCC control, TransactionBody body) {
			send(request.header.eTransactionType | 0x80000000, request.header.uTHISSequenceNumber, control, body);
		}

		/** Answers the request with its response type and the response's empty control. */
		void reply(Transaction request, TransactionBody body) {
			reply(request, responseControl(request), body);
		}

		/** The control of the response to the request: ETA_ComCC_Req_X answers with ETA_ComCC_Res_X. */
		ETA_ComCC responseControl(Transaction request) {
			try {
				java.lang.reflect.Constructor<?> c = Class.forName(request.control.getClass().getName().replace("_Req_", "_Res_")).getDeclaredConstructor();
				c.setAccessible(true);
				return (ETA_ComCC) c.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("no response control for " + request.control.getClass().getSimpleName(), e);
			}
		}

		void error(Transaction request, String message) {
			error(request, ETransactionError.eError_UnknownError, message);
		}

		void error(Transaction request, ETransactionError code, String message) {
			ETA_ComCC_Res_Error control = new ETA_ComCC_Res_Error();
			control.eErrorNo = code;
			control.bMessageFollows = true;
			send(Integer.MIN_VALUE, request.header.uTHISSequenceNumber, control, new TransactionBody.PascalString(message));
		}

		// ~ decoding -------------------------------------------------------

		/**
		 * Rebuilds the typed request as the client's dispatcher does. Where that fails (an optional
		 * body left out, a body class without a decoder) the request is rebuilt from its control,
		 * with its body read as a table when the control says one follows, else null: the handler
		 * then reads the raw data.
		 */
		private Transaction decode(Transaction.Unknown raw) throws Exception {
			raw.context = new EtaTransactionContext<Object>(raw.header.getTransactionType());
			int start = raw.body.position();
			this.raw = java.util.Arrays.copyOfRange(raw.body.array(), start, raw.body.limit());
			try {
				return Transaction.makeTransaction(raw);
			} catch (TransactionException e) {
				raw.body.position(start);
				Method m = Transaction.class.getDeclaredMethod("getTransactionClass", int.class, boolean.class);
				m.setAccessible(true);
				Class<?> cls = (Class<?>) m.invoke(null, raw.header.getTransactionType(), raw.header.isRequest());
				java.lang.reflect.ParameterizedType p = (java.lang.reflect.ParameterizedType) cls.getGenericSuperclass();
				Class<?> controlClass = (Class<?>) p.getActualTypeArguments()[0];
				Object control = controlClass.getConstructor(EtaIPCBuffer.class).newInstance(raw.body);
				TransactionBody body = null;
				if (raw.body.hasRemaining() && flag(control, "bQueryTable"))
					body = TransactionBody.Table.create(raw.body, null, null);
				java.lang.reflect.Type bodyType = p.getActualTypeArguments()[1];
				Class<?> bodyClass = (Class<?>) (bodyType instanceof Class ? bodyType : ((java.lang.reflect.ParameterizedType) bodyType).getRawType());
				if (!bodyClass.isInstance(body))
					body = null;
				return (Transaction) cls.getConstructor(Transaction.class, controlClass, bodyClass).newInstance(raw, control, body);
			}
		}

		// ~ lists and tickets ----------------------------------------------

		/**
		 * Answers a list request with the rows of the kind that match the query, in the columns
		 * given ("#NAME" makes NAME a key column). When the request asks for a ticket the answer
		 * goes out on it, and later changes of a live kind follow.
		 */
		void answerList(Transaction request, String kind, String... columns) {
			answerList(request, kind, request.body instanceof TransactionBody.Table ? (TransactionBody.Table) request.body : null, store.list(kind, null), columns);
		}

		/** As above, with the query and the rows to choose from given. */
		void answerList(Transaction request, String kind, TransactionBody.Table query, List<Map<String, String>> rows, String... columns) {
			ETA_ComCC control = responseControl(request);
			if (flag(request.control, "bRequestTicket")) {
				Transaction.RequestTicket ask = new Transaction.RequestTicket();
				synchronized (this) {
					pending.put(sequence + 1, new Pending(request, control, kind, query, matching(rows, query), columns));
					send(ask.header.eTransactionType, request.header.uTHISSequenceNumber, ask.control, ask.body);
				}
			} else {
				reply(request, control, table(matching(rows, query), columns));
			}
		}

		void offered(Transaction.OfferTicket offer) {
			Pending p = pending.remove(offer.header.uORIGSequenceNumber.intValue());
			UnsignedInt32 number = ((ETA_ComCC_Res_OfferTicket) offer.control).uTicket;
			if (p == null) {
				closeTicket(number);
				return;
			}
			update(number, table(p.rows, p.columns));
			if (liveKinds.contains(p.kind))
				tickets.put(number, new Ticket(number, p.kind, p.query, p.columns));
			else
				closeTicket(number);
		}

		void denied(Transaction.DenyTicket deny) {
			Pending p = pending.remove(deny.header.uORIGSequenceNumber.intValue());
			if (p != null)
				send(p.request.header.eTransactionType | 0x80000000, deny.header.uTHISSequenceNumber, p.control, table(p.rows, p.columns));
		}

		void closeTicket(UnsignedInt32 number) {
			tickets.remove(number);
			Transaction.CloseTicket close = new Transaction.CloseTicket(number);
			send(close.header.eTransactionType, null, close.control, close.body);
		}

		/** Sends a body on a ticket. */
		void update(UnsignedInt32 number, TransactionBody body) {
			Transaction.UpdateTicket u = new Transaction.UpdateTicket(number, new TransactionBody.Null());
			send(u.header.eTransactionType, null, u.control, body);
		}

		/** Passes a change of the store on to each ticket of this session that lists its kind. */
		void push(String kind, ERecordOperator op, Map<String, String> row) {
			if (Thread.currentThread() == this) {
				afterAnswer.add(() -> pushNow(kind, op, row));
				return;
			}
			pushNow(kind, op, row);
		}

		private void pushNow(String kind, ERecordOperator op, Map<String, String> row) {
			for (Ticket t : tickets.values()) {
				if (!t.kind.equals(kind) || !(op == ERecordOperator.eRecordOperator_Delete || StandInStore.matches(row, t.query)))
					continue;
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				rows.add(row);
				TransactionBody.Table table = table(rows, t.columns);
				table.get(0).eRecordOperator = op;
				// the client keeps the header of the first update
				table.header = null;
				update(t.number, table);
			}
		}
	}

	/** The boolean field of a control, false where it has none. */
	static boolean flag(Object control, String name) {
		try {
			Field f = control.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.getBoolean(control);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return false;
		}
	}

	static List<Map<String, String>> matching(List<Map<String, String>> rows, TransactionBody.Table query) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows)
			if (StandInStore.matches(row, query))
				out.add(row);
		return out;
	}

	/**
	 * A table of the rows in the columns given. Marks before a name: "#" makes it a key column,
	 * "@" a file column (its value kept as the bytes of the file, see values), "-" hides it and
	 * "+" makes it editable. Rows lacking a column get an empty value.
	 */
	static TransactionBody.Table table(List<Map<String, String>> rows, String... columns) {
		TransactionBody.Table table = new TransactionBody.Table(new TransactionBody.TableHeader());
		for (String c : columns) {
			TransactionBody.ColumnHeader h = new TransactionBody.ColumnHeader(c.startsWith("#") ? EColumnType.eColumnType_Key
					: c.startsWith("@") ? EColumnType.eColumnType_File : EColumnType.eColumnType_UserData, c.replaceAll("^[#@+-]+", ""));
			h.bHidden = c.startsWith("-");
			h.bEditable = c.startsWith("+");
			table.header.add(h);
		}
		for (Map<String, String> row : rows) {
			TransactionBody.TableRow r = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
			for (String c : columns) {
				String v = row.get(c.replaceAll("^[#@+-]+", ""));
				if (c.startsWith("@") && v != null && !v.isEmpty())
					r.add(new TransactionBody.FileColumnData(new EtaIPCBuffer(v.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1))));
				else
					r.add(new TransactionBody.ColumnData(c.startsWith("@") ? null : v == null ? "" : v));
			}
			table.add(r);
		}
		return table;
	}

	/** The columns of a table row by name; a file column's value is the bytes of its file. */
	static Map<String, String> values(TransactionBody.Table table, int row) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = 0; i < table.header.size(); i++) {
			TransactionBody.TableColumn c = table.get(row).get(i);
			if (c instanceof TransactionBody.FileColumnData && ((TransactionBody.FileColumnData) c).data != null) {
				EtaIPCBuffer b = new EtaIPCBuffer();
				c.put(b);
				values.put(table.header.get(i).data, new String(b.array(), 0, b.position(), java.nio.charset.StandardCharsets.ISO_8859_1));
			} else {
				values.put(table.header.get(i).data, table.get(row).getString(i));
			}
		}
		return values;
	}

	// ~ the handlers of this part -------------------------------------------

	static {
		StandInUsers.register();
		StandInFilters.register();
		StandInFiles.register();
		StandInSchedules.register();
		StandInReports.register();
		StandInNodes.register();
		StandInMessenger.register();
		handlers.put(Transaction.CapabilitiesRequest.class, new Handler() {
			public void handle(Session s, Transaction request) {
				List<String> known = new ArrayList<String>();
				for (TransactionBody.PascalString p : (TransactionBody.PascalStringArray) request.body)
					if ("zlib".equals(p.toString()))
						known.add("zlib");
				s.reply(request, new ETA_ComCC_Res_Capabilities(), new TransactionBody.PascalStringArray(known));
			}
		});
		handlers.put(Transaction.AuthenticationRequest.class, new Handler() {
			public void handle(Session s, Transaction request) {
				TransactionBody.Login login = (TransactionBody.Login) request.body;
				Map<String, String> user = s.store().find("users", "USER_IDENTIFICATION", login.getUserId());
				if (user == null || !login.getPassword().equals(user.get("USER_PASSWORD"))) {
					s.error(request, "Login refused: unknown user or wrong password.");
					return;
				}
				s.user = user;
				ETA_ComCC_Res_Authentication control = new ETA_ComCC_Res_Authentication();
				control.eSubSystem = ESubSystem.eSubSystem_Dispatcher;
				control.uSubSystemVersionMajor = new UnsignedInt8((short) 2);
				control.uSubSystemVersionMinor = new UnsignedInt8((short) 4);
				control.uSessionID = new UnsignedInt32(s.getId());
				s.reply(request, control, null);
			}
		});
		handlers.put(Transaction.OfferTicket.class, new Handler() {
			public void handle(Session s, Transaction request) {
				s.offered((Transaction.OfferTicket) request);
			}
		});
		handlers.put(Transaction.DenyTicket.class, new Handler() {
			public void handle(Session s, Transaction request) {
				s.denied((Transaction.DenyTicket) request);
			}
		});
		handlers.put(Transaction.CancelTicket.class, new Handler() {
			public void handle(Session s, Transaction request) {
				s.closeTicket(((ETA_ComCC_Res_CancelTicket) request.control).uTicket);
			}
		});
		handlers.put(Transaction.GetLeftTreeRequest.class, new Handler() {
			public void handle(Session s, Transaction request) {
				s.reply(request, new ETA_ComCC_Res_GetLeftTree(), StandInTree.subTree(s, List.of()));
			}
		});
		handlers.put(Transaction.CallActionRequest.class, new Handler() {
			public void handle(Session s, Transaction request) throws Exception {
				StandInTree.callAction(s, (Transaction.CallActionRequest) request);
			}
		});
	}
}
