/*
 * Checks that a table response survives encoding and decoding. roundTrip writes the transaction
 * into one buffer and flips it for reading. It parses a header from the front, copies exactly the
 * data length that header announces into a second buffer, and hands header and data to
 * Transaction.makeTransaction for a typed transaction. The test then checks the class, the row
 * count, a non-ASCII value and a column type.
 */
package pelnoTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProtocolTest {

	/** Writes the transaction as IPCSender does and reads it back as IPCReceiver and the dispatcher do. */
	static Transaction roundTrip(Transaction out) throws TransactionException {
		EtaIPCBuffer wire = new EtaIPCBuffer();
		out.put(wire);
		wire.flip();
		TransactionHeader header = new TransactionHeader(wire);
		EtaIPCBuffer data = new EtaIPCBuffer(header.uDataLength.intValue());
		// The copy starts at the backing array's offset plus the position the header parsing left,
		// so only body bytes move across, and no more than uDataLength of them.
		data.put(wire.array(), wire.arrayOffset() + wire.position(), header.uDataLength.intValue());
		data.flip();
		Transaction.Unknown unknown = new Transaction.Unknown(header, data);
		// The context is built from the header's own transaction type before the Unknown wrapper
		// is turned into a specific class.
		unknown.context = new EtaTransactionContext<Object>(header.getTransactionType());
		return Transaction.makeTransaction(unknown);
	}

	@Test
	public void tableResponseRoundTrips() throws Exception {
		Transaction.GetUserListResponse sent = new Transaction.GetUserListResponse();
		sent.body.addRow(new TransactionBody.TableItem[] {
				new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_Key, "USER_KEY", "7"),
				new TransactionBody.TableItem("USER_IDENTIFICATION", "Zoë admin") });
		sent.body.addRow(new TransactionBody.TableItem[] {
				new TransactionBody.TableItem("USER_KEY", "8"),
				new TransactionBody.TableItem("USER_IDENTIFICATION", "plain") });

		Transaction got = roundTrip(sent);

		assertTrue(got instanceof Transaction.GetUserListResponse);
		TransactionBody.Table table = (TransactionBody.Table) got.body;
		assertEquals(2, table.size());
		assertEquals("Zoë admin", table.getString(0, "USER_IDENTIFICATION"));
		assertEquals("8", table.getString(1, "USER_KEY"));
		// Only the first row's first item was given the key column type; the decoded table must
		// hold it in header entry 0.
		assertEquals(DispatcherProtocol.EColumnType.eColumnType_Key,
				((TransactionBody.ColumnHeader) table.header.get(0)).eColumnType);
	}
}
