package pelnoTix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A Class for low-level connectivity to a dispatcher in ETALIQII. 
 * The normal sequence of use is thus:
 * <ul>
 * <li> Create it; this shows the Login Window.
 * <li> Call sendTransaction(Transaction) for each Transaction to be sent.
 * <li> When you are ready to wait for results, call receiveTransaction() which
 *      will block until one is found.
 * <li> Make a call to close() when you are done, and all your Transactions have
 *      completed. Closing the IPCTransceiver also makes the
 *      PelnoTixTransactionTicketDispatcher forget all its tickets and resets
 *      the sequence and ACK numbers.
 * </ul>
 * IPCSender and IPCReceiver are the little worker threads that you never see.
 * LoginWindow is the window that displays text 
 * messages and specifies which host, port, login and password are required.
 * The connection is made when connect() is called.
 * @see Transaction
 * @see LoginWindow
 */
public class IPCTransceiver {

	private final static int debug= 0;
	/**
	 * This stays null until the AuthenticationResponse arrives.
	 */
	private                Transaction.AuthenticationResponse authentication = null;

	//--------------------------------------------------------------------------
	//  Private fields
	//--------------------------------------------------------------------------
	
	private final LoginWindow				      window;
	private							 Socket 				 				 socket;
	private							 IPCSender 			   			 sender;
	private							 IPCReceiver					 receiver;

	/**
	 * 11 is the queue's usual initial capacity. The queue grows without bound, so add() never
	 * blocks.
	 */
	private final PriorityBlockingQueue<Transaction>         outputQueue =
		new PriorityBlockingQueue<Transaction>(11, new TransactionComparator());

	// Use the unknown type as it can hold everything:
	private final PriorityBlockingQueue<Transaction.Unknown> inputQueue =
		new PriorityBlockingQueue<Transaction.Unknown>(11, new TransactionComparator());

	//===========================================================================
	// Inner class used to queue transactions in sequence number order:
	//===========================================================================

	private static class TransactionComparator
				implements Comparator<Transaction>, Serializable {
		private static final long serialVersionUID = 7834842666943095714L;
		/**
		 * Lowest sequence number first. After the numbers wrap back to 1, newer transactions sort
		 * ahead of older ones still queued.
		 */
		public int compare(Transaction a, Transaction b)
		{
			return(a.header.uTHISSequenceNumber.safeValue()
					- b.header.uTHISSequenceNumber.safeValue());
		}
	}

	//--------------------------------------------------------------------------
	//  Public methods
	//--------------------------------------------------------------------------

	/**
	*   Creation method for ETALIQ IPC Transceiver. 
	*/
	public IPCTransceiver() {

		// Only the login window is shown here. The connection starts with connect().
		window = new LoginWindow(this);
		window.setVisible(true);
	}

	//--------------------------------------------------------------------------
	/**
	 * Send a transaction.
	 * If the header.sequence number is zero then it will be assumed that this
	 * has not been set and therefore that the next value in the sequence is 
	 * required.
	 * @param transaction	The Transaction to be <b>sent</b>
	 */
	public void sendTransaction(Transaction<?,?,?> transaction) {
		// Order is by sequence number, and a still-unset number (0) sorts ahead of all numbered
		// ones.
		outputQueue.add(transaction);
	}

	//--------------------------------------------------------------------------
	/**
	 * Receives the next Transaction from the front of the input queue.  If
	 * no such Transaction exists, awaits the next Transaction to arrive.
 	 *
	 * @return				the next Transaction
	 */
	public Transaction.Unknown receiveTransaction() {
		// Interrupts are swallowed and the wait resumes, so this never returns null.
		while(true)
			try {
				return inputQueue.take();
			} catch (InterruptedException timeout) {
 			}
	}

	//--------------------------------------------------------------------------
	/**
	 *   Returns the user name that was entered on the login window
	 *
	 *   @return this user's user name
	 */
	public String getUserName() {
		return window.getUserName();
	}
	
	/**
	 * Tests the version of the Dispatcher we authenticated with
	 *
	 *@param major The major subsystem version
	 *@param minor The minor subsystem version
	 */
	public boolean isDispatcherAtLeast(int major,int minor) {
		// Call this only after authentication, because authentication is null before it. For
		// example, dispatcher 2.3 gives true for (2,1) and false for (3,0).
		int dispatchMajor = (int)
			((DispatcherProtocol.ETA_ComCC_Res_Authentication)authentication.control)
				.uSubSystemVersionMajor.intValue();
		if (dispatchMajor>major)
			return true;
		if (dispatchMajor<major)
			return false;
		if (((DispatcherProtocol.ETA_ComCC_Res_Authentication)authentication.control)
				.uSubSystemVersionMinor.intValue()>=minor)
			return true;
		else
			return false;
	}	
	
	/**
	 * Gets the license table sent with the authentication response
	 *
	 *@return the table or null if one was not sent
	 */
	public TransactionBody.Table getLicense() {
		// The table is returned only once authenticated, when the license flag is set and the body
		// really is a table.
		if (authentication==null)
			return null;
		if (!((DispatcherProtocol.ETA_ComCC_Res_Authentication)authentication.control
				).bLicenseFollows)
			return null;
		if (!(authentication.body instanceof TransactionBody.Table))
			return null;
		return (TransactionBody.Table) authentication.body;
	}
	//--------------------------------------------------------------------------
	//  Methods for callers to process caught exceptions
	//--------------------------------------------------------------------------
	/**
	* call this to deal with fatal error in this object's action 
	* (mostly n/w problems or serious data error). This method shows
	* the error message on the login window.
	*/
	public void problem(Exception e) {

		String message = e.getMessage();
		// Exceptions without a message, such as DropPacketException, fall back to toString().
		if (message==null || "".equals(message))
			message = e.toString();

		window.error(message);
	}
	
	//--------------------------------------------------------------------------
	/*       ACK methods                      
	 */

	UnsignedInt16 lastAckReceived = new UnsignedInt16(0);

	// Set the last received ACK number
	public void setACK(UnsignedInt16 ack)
	{ lastAckReceived = ack; }

	public UnsignedInt16 getACK()
	{ return lastAckReceived; }

	//--------------------------------------------------------------------------
	/*       Sequence number generation                     
	 *
	 * Each successive transaction sent gets an increasing number, wrapping
	 * back to 1 when it no longer fits. Closing the connection resets it
	 * to zero.
	 */

	private int sequenceNumber = 0;

	/**
	 * This relies on UnsignedInt16 throwing NumberFormatException once the value no longer fits.
	 * Zero is never returned, because it marks an unset number.
	 */
	public UnsignedInt16 getNextSequenceNumber() {

		try {
			return (new UnsignedInt16(++sequenceNumber));
		} catch (NumberFormatException e) {
			sequenceNumber = 1;
			return (new UnsignedInt16(1));
		}
	}
	//--------------------------------------------------------------------------
	/**
	 * This is the entry point to the thread that will make the socket
	 * connection, do the protocol handshake and enter the receive loop
	 */
	private class SocketThread extends Thread
	implements TransactionProcessor, DispatcherProtocol {
		
		public void processTransaction(Transaction transaction) {
			Relay.processTransaction(this, transaction);
		}

		public void processTransaction(Transaction.Error transaction) {
			// 8: the capabilities request
			if(transaction.getOrignalTransactionType() 
				== 8) {
				// A dispatcher that refuses the capabilities request is still asked to authenticate.
				sendAuthentication();
			} else {
				window.error(transaction.body.toString());
			}
		}

		public void processTransaction(Transaction.AuthenticationResponse transaction) {
			// Store this before notifying listeners, so they can already query the license and
			// version.
			authentication = transaction;
			fireStateChanged();
			// Until this point nothing is taken from the output queue. Only direct sends on this
			// thread go out.
			sender.start();	
			window.connected();
		}

		public void processTransaction(Transaction.CapabilitiesResponse transaction) {
			// Authentication follows the capabilities reply, whatever it contains.
			sendAuthentication();
		}			

		public void run() {
			try {
				socket = new java.net.Socket(window.getHostName(), window.getPortNumber());
				// Disable Nagle's delay so small packets and ACKs go out at once.
				socket.setTcpNoDelay(true);

				DataInputStream  inputStream  =
						new DataInputStream(socket.getInputStream());
				receiver         = new IPCReceiver(IPCTransceiver.this,
												inputStream,
												inputQueue);
				DataOutputStream outputStream =
						new DataOutputStream(socket.getOutputStream());
				sender           = new IPCSender(IPCTransceiver.this,
											   outputStream,
											   outputQueue);
				sendCapabilities();

				// The receive loop runs on this thread; the sender thread
				// is started once authentication has succeeded.
				receiver.run();

				// All done
			} catch (Exception fatal) {
				problem(fatal);
			}
			// This is reached on both normal end and failure, so the connection is always torn
			// down.
			close();
		}

		private void sendCapabilities() throws IOException  {
			Transaction transaction = new Transaction.CapabilitiesRequest(new String[] {"zlib"});
			transaction.context.setTransactionProcessor(this);
			// Send directly, since the sender thread is not started yet. The processor set above
			// gets the reply.
			sender.sendToDispatcher(transaction);
		}

		private void sendAuthentication() {
			try {
				Transaction transaction = new Transaction.AuthenticationRequest(window.getUserName(),window.getPassword());
				transaction.context.setTransactionProcessor(this);
				sender.sendToDispatcher(transaction);
			} catch (IOException e) {
				problem(e);
				close();
			}		
		}

	}
	
	//--------------------------------------------------------------------------
	/**
	 * Starts the thread that connects to the dispatcher.
	 */
	public void connect() {
		new SocketThread().start();
	}
	//--------------------------------------------------------------------------
	/**
	*       Stops the receiver thread and sender thread, closes their streams 
	*       and destroys them.
	*       This methods can safely be called multiple times.
	*/
	public void close() {

		// Stop the workers before closing the socket that backs their streams.
		if (sender != null)
			sender.close();
		sender = null;
		if (receiver != null)
			receiver.close();
		receiver = null;

		try {
			if (socket != null)
				socket.close();
			socket = null;
		} catch (IOException ignore) {
		}
		// Sort out any dangling tickets from a lost connection
		PelnoTixTransactionTicketDispatcher.forgetAllTickets();
		// re-initialize counters etc to start fresh.
		sequenceNumber = 0;
		lastAckReceived = new UnsignedInt16(0);
	}

	//--------------------------------------------------------------------------
	/**
	 * Support for event-linked objects who want to be informed 
	 * when the Transceiver has logged in
	 * and their GUI should become enabled

	 * Why would anyone want to listen for this?  because the 
	 * GUI can't discover the state by interrogating the Transceiver 
	 * because any action will be done asynchronously.
	 *
	 */

	protected EventListenerList listenerList =  new EventListenerList();

	/**
	 * Registers a listener.
	 * @param listener new object who wants to be informed
	 */
	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	/**
	 * Unregisters a listener.
	 * @param listener object who no longer wants to be informed
	 */
	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	public void fireStateChanged() {
		ChangeEvent e = new ChangeEvent(this);
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ChangeListener.class) {
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}
		}
	}

}
