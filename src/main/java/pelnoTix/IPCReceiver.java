package pelnoTix;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Thread that asynchronously reads packets from the ETALIQ Dispatcher
 * Server. It does not return ACKs itself; it only passes received ACK
 * numbers on to its owner.
 * <p>
 * It is responsible for reading full packets (including CRC check), handling
 * each relevant header, extracting packet data, reassembling transactions
 * that span several packets, notifying the owner of exceptions, and for
 * putting received Transactions on the input queue.
 * 
 */
public class IPCReceiver extends Thread implements DispatcherProtocol {

	//--------------------------------------------------------------------------
	//  Fields:
	//--------------------------------------------------------------------------

	private final IPCTransceiver                          owner;

	private final DataInputStream                         inputStream;

	private volatile boolean                              loop = true;

	private final PriorityBlockingQueue<Transaction.Unknown> inputQueue;

	private static final int debug=0;

	//--------------------------------------------------------------------------
	//  Constructor:
	//--------------------------------------------------------------------------

	/**
	*   Creation method for ETALIQ IPC Receive thread.
	*   
	*/
	public IPCReceiver(IPCTransceiver owner, DataInputStream inputStream, PriorityBlockingQueue<Transaction.Unknown> inputQueue)
	{
		this.owner               = owner;
		this.inputStream         = inputStream;
		this.inputQueue          = inputQueue;
	}

	//--------------------------------------------------------------------------
	//  Concurrency entry point method:
	//--------------------------------------------------------------------------

	private EtaIPCBuffer				 bufPacket           = null;
	private ETA_ComCC_Header     structPacketHeader  = null;
	private EtaIPCBuffer				 bufTransData;
	private TransactionHeader    structTransHeader;

	//--------------------------------------------------------------------------
	/**
	 * We are a high level class, so we can access the components of the
	 * packet directly once we've got the buffer of the whole thing.
	 * @throws IOException
	 * @throws ProtocolException
	 * @throws DropPacketException
	 */
	private void getPacket() throws IOException, ProtocolException,
			DropPacketException {
		// Reuse the buffer from the start and read exactly the fixed header, so the header can be
		// parsed before the packet length is known.
		bufPacket.position(0);
		bufPacket.putStream(inputStream, ETA_ComCC_Header.length());
		bufPacket.flip();
		structPacketHeader = new ETA_ComCC_Header(bufPacket);

		// Check the HeaderLength
		if ((structPacketHeader.uHeaderLength.safeValue() * 4) < ETA_ComCC_Header.length())
			throw new java.net.ProtocolException("Packet error: "
					+ "Invalid packet header length");

		// Check the PacketLength
		if (structPacketHeader.uPacketLength.safeValue() < (structPacketHeader.uHeaderLength.safeValue() * 4 + 4))
			throw new java.net.ProtocolException(
							"Packet error: "
							+ "Packet is too small to contain at least the header and CRC");

		// Read in the rest of the packet if we have not yet got it
		int extra = structPacketHeader.uPacketLength.safeValue() - ETA_ComCC_Header.length();
		// Extend the limit past the header already read so the rest of the packet is appended
		// behind it. The packet length is 16 bits, so it always fits the 65536-byte buffer.
		if (extra > 0) {
			bufPacket.unlimit(bufPacket.limit() + extra);
			bufPacket.putStream(inputStream, extra);
		}

		// Check the CRC
		if (CRC32.crc32Count(bufPacket.array(), bufPacket.arrayOffset(), structPacketHeader.uPacketLength.safeValue() - 4) != bufPacket.getInt(structPacketHeader.uPacketLength.safeValue() - 4)) {
			throw new DropPacketException("Invalid CRC");
		}

		// Set the ByteBuffer to give us access only to the Transactions
		bufPacket.position(structPacketHeader.uHeaderLength.safeValue() * 4);
		bufPacket.limit(structPacketHeader.uPacketLength.safeValue() - 4);

		// Process the header
		if (structPacketHeader.bACK) {
			// This is reached only after the CRC has passed, so a dropped packet never updates the
			// ACK.
			owner.setACK(structPacketHeader.uACKSequenceNumber);
		}
	}

	//--------------------------------------------------------------------------
	private void getTransaction() throws IOException, ProtocolException {
		// The transaction header is read from the current packet only. Only its data may continue
		// into the following packets.
		structTransHeader = new TransactionHeader(bufPacket);
		// The data length is unsigned 32-bit, so intValue() would go negative above
		// Integer.MAX_VALUE.
		if (structTransHeader.uDataLength.safeValue() > Integer.MAX_VALUE)
			throw new ProtocolException(
					"Fatal transaction error: Java platform does not " +
					"support such large transactions");
		// The buffer has exactly the data length. A zero length skips the loop and yields an empty
		// buffer.
		bufTransData = new EtaIPCBuffer(structTransHeader.uDataLength.intValue());

		// Now read the data
		while (bufTransData.hasRemaining()) {

			// If we don't have enough left from this packet, we need its next
			// one.
			while (!bufPacket.hasRemaining()) {
				// If we need more bytes, but we are not to expect the next
				// packet...
				if (structPacketHeader.bLast)
					throw new java.net.ProtocolException("Packet error: "
							+ "Packet is last of the series but " + "transactions are incomplete");

				// Get the next packet.
				try {
					// Overwriting the buffer is allowed here because the previous packet is fully
					// consumed. A dropped packet just leads to reading the next one.
					getPacket();
				} catch (DropPacketException ex) {
					// Ignore dropped packets and go on with the next one.
				}
				// This packet should now be the next in the series...
				if (structPacketHeader.bFirst)
					throw new java.net.ProtocolException("Packet error: "
							+ "Packet is first of the series but " + "transactions are incomplete");
			}

			// We have bytes left from this packet - transfer what we can.
			int min = Math.min(bufPacket.remaining(), bufTransData.remaining());
			// Copy straight from the backing array at the packet's position. For example, with 100
			// bytes left in the packet and 300 still needed, 100 are copied and the next packet is
			// fetched.
			bufTransData.put(bufPacket.array(), bufPacket.arrayOffset()
					+ bufPacket.position(), min);
			bufPacket.skip(min);
		}

		// Prepare for transfer
		bufTransData.flip();
	}
	
	//--------------------------------------------------------------------------
	/**
	 * This is the processing loop of the Asynchronous Inbound Processor thread.
	 * It inputs packets off its input stream. Packets with a bad CRC are
	 * ignored. The transactions of each packet series are extracted and put
	 * on the input queue.
	 * <p>
	 * An I/O error ends the loop. Any other error discards the pending input,
	 * is shown in an error dialog and the loop goes on.
	 */
	public void run() {

		// 65536 bytes holds the largest packet a 16-bit length can declare.
		bufPacket = new EtaIPCBuffer(new byte[65536]);
		for(;loop;)

			try {
				getPacket();

				// Check that we have some data
				if (!bufPacket.hasRemaining()) {
					// Packet had no data.
					continue;
				}

				// A series must open with a first packet. Any continuation packets are read inside
				// getTransaction().
				if (!structPacketHeader.bFirst) {
					throw new java.net.ProtocolException(
							"Packet error: " +
							"Packet is not the first of the series");
				}

				// One packet or series may carry several transactions back to back.
				while (bufPacket.remaining() > 0) {
					getTransaction();
					// The queue orders by sequence number, so readers get transactions in that
					// order rather than in arrival order.
					inputQueue.put(new Transaction.Unknown(structTransHeader, bufTransData));
					structTransHeader = null;
					bufTransData      = null;
				}
			}
			catch (DropPacketException   ex) {
				// Ignore packet and loop.
			}
			catch (java.io.IOException iox) {
				// Most of the time we will get IO exceptions
				// when shutting-down.
				if (loop)
					owner.problem(iox);
				// The thread ends here. A failure is reported only if close() was not the cause.
				return;
			}
			catch (Exception fatal) {
				// Throw away the bytes readable without blocking, to try to resynchronise on a
				// packet boundary, then keep looping.
				try {
					// Discard whatever is pending on the stream
					byte[] array = new byte[inputStream.available()];
					inputStream.readFully(array);
					new EtaErrorDialog(fatal);
				} catch (Exception nasty) {
					// We try to quit gracefully by letting go of responsible
					// parties.
					owner.problem(nasty);
					return;
				}
			}
	}

	//--------------------------------------------------------------------------
	/**
	*       Attempts to properly cleanup when the thread is garbage collected.
	*       If the garbage collector fails to call this method then the thread,
	*       and all its resources, will remain allocated until the java process
	*       terminates. <b> This object should be close()ed when it is no
	*       longer needed so that its resources can be freed immediately for
	*       reuse, rather than only when/if the garbage collector runs.</b>.
	*
	*       @see close
	*/
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

	//==========================================================================
	/**
	*       Stops the receiver thread,
	*       closes its input stream and destroys its  thread.
	*       This method can safely be called multiple times.
	*/
	public void close() {

		// Clear the flag before closing the stream, so the IOException this raises in the blocked
		// read is not reported.
		loop = false;
		try {
			inputStream.close();
		} catch (java.io.IOException ignore) {
			// Ignore: probably just a double-close.
		}
		interrupt();
	}

	//===========================================================================
	// Inner classes:
	//===========================================================================

	//--------------------------------------------------------------------------
	/**
	* This class is thrown when a received packet fails its CRC check and
	* is therefore to be dropped.
	*/
	static class DropPacketException extends Exception {
		private static final long serialVersionUID = 20L;
		private final String message;
		public DropPacketException()
		{ this.message = ""; }
		public DropPacketException(String message) { this.message = message; }
		/**
		 * The message is kept here rather than passed to Exception, so getMessage() is null and
		 * only toString() carries it.
		 */
		public String toString() { return message; }
	}
}
