package pelnoTix;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Thread that asynchronously sends <code>Transactions</code> to the
 * ETALIQ Dispatcher. It is responsible 
 * for splitting  Transactions into packets if required.
 * <p>
 * It is <b>not</b> responsible for creating Transactions, filling their
 * fields, or waiting for replies.
 *
 */
public class IPCSender extends Thread implements DispatcherProtocol {

	//--------------------------------------------------------------------------
	//  Fields
	//--------------------------------------------------------------------------

	private final IPCTransceiver                           owner;

	private final DataOutputStream                         outputStream;

	private volatile boolean                               loop = true;

	private final PriorityBlockingQueue<Transaction>       outputQueue;

	//--------------------------------------------------------------------------
	//  Constructor
	//--------------------------------------------------------------------------

	/**
	 *   Creates a new IPCSender.
	 */
	public IPCSender(IPCTransceiver owner, DataOutputStream outputStream, PriorityBlockingQueue<Transaction> outputQueue)
	{
		this.owner               = owner;
		this.outputStream        = outputStream;
		this.outputQueue         = outputQueue;
	}

	private static final int debug=0;

	// ==========================================================================
	/**
	 * This is the entry point to the thread.
	 */
	public void run() {
	
		// take() blocks until a transaction is queued. close() interrupts it, and with loop false
		// the exit is silent.
		while (loop)
			try {
				sendToDispatcher(outputQueue.take());
			} catch (InterruptedException timeout) {
				if (loop)
					owner.problem(timeout);
			} catch (IOException iox) {
				// An I/O error skips only this transaction, and the loop goes on with the next.
				if (loop)
					owner.problem(iox);
			} catch (Exception fatal) {
				// Any other failure ends the sender thread.
				owner.problem(fatal);
				return;
			}
	}
	
	//--------------------------------------------------------------------------
	/**
	*  Does high-level send
	*/
	void sendToDispatcher(Transaction transaction) throws IOException {

		// Set sequence number if not present
		if(transaction.header.uTHISSequenceNumber.safeValue() == 0)
			transaction.header.uTHISSequenceNumber = owner.getNextSequenceNumber();

		// Save the context on the transaction before sending it
		PelnoTixMain.transactionDispatcher.storeTransactionContext
			(transaction.header.uTHISSequenceNumber, transaction.context);

		// Prepare header and data
		EtaIPCBuffer transactionBuffer = new EtaIPCBuffer();
		// Serialize the whole transaction first, then flip it for reading into packets.
		transaction.put(transactionBuffer);
		transactionBuffer.flip();
		ETA_ComCC_Header packetHeader = new ETA_ComCC_Header();
		packetHeader.uProtocolVersionMajor =
			new UnsignedInt8((short)2);
		packetHeader.uProtocolVersionMinor =
			new UnsignedInt8((short)0);
		// Counted in 4-byte words, so 2 means 8 bytes. The receiver requires this to cover the
		// fixed header.
		packetHeader.uHeaderLength =
			new UnsignedInt8((short)2);
		packetHeader.bFirst = true;

		// This is the true end of the data. Each split packet shortens the limit for a while.
		int trim = transactionBuffer.limit();

		while (transactionBuffer.hasRemaining()) {

			// Compute how much fits on the wire:
			if (transactionBuffer.remaining()
					+ ETA_ComCC_Header.length()
					+ CRC32.length() > Short.MAX_VALUE) {
				packetHeader.bLast = false;
				transactionBuffer.limit(transactionBuffer.position()
						+ Short.MAX_VALUE
						- ETA_ComCC_Header.length()
						- CRC32.length());
			} else {
				packetHeader.bLast = true;
			}

			// Set the ACK number
			packetHeader.uACKSequenceNumber = owner.getACK();
			// The ACK flag is set only when there is a nonzero number to acknowledge.
			packetHeader.bACK = (packetHeader.uACKSequenceNumber.shortValue() != 0);

			packetHeader.uPacketLength =
				new UnsignedInt16(ETA_ComCC_Header.length()
						+ transactionBuffer.remaining()
						+ CRC32.length());

			EtaIPCBuffer packetBuffer = new EtaIPCBuffer(Short.MAX_VALUE);
			
			// Write the header, skip past it and add data
			packetHeader.put(packetBuffer);
			// This copies up to the temporary limit and advances the transaction position past it.
			transactionBuffer.put(packetBuffer);

			// Compute the CRC on the combined header and data
			packetBuffer.putInt(CRC32.crc32Count(packetBuffer.array(),
					packetBuffer.arrayOffset(), packetHeader.uPacketLength
							.safeValue() - 4));

			// Frame and write the packet
			outputStream.write(packetBuffer.array(), 0, packetBuffer.position());
			// Later packets are continuations. The receiver rejects a first flag in mid-series.
			packetHeader.bFirst = false;

			// Get ready for another packet if required
			transactionBuffer.unlimit(trim);
		}

		// Buffer is only flushed here
		outputStream.flush();
	}	

	//--------------------------------------------------------------------------
	/**
	*       Stops the sender thread, closes its output stream and destroys its
	*       thread. This method can safely be called multiple times.
	*/
	public void close() {

		// Clear the flag before interrupting, so the InterruptedException from take() is not
		// reported.
		loop = false;
		try {
			outputStream.close();
		} catch (Exception ignore) {
			// Probably just a double-close.
			System.err.println(ignore.getLocalizedMessage());
		}
		interrupt();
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
	* @throws Throwable
	*
	* @see close
	*/
	protected void finalize() throws Throwable {

		super.finalize();
		close();
	}
}
