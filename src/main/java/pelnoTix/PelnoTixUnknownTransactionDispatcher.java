package pelnoTix;

/**
 * Unknown Transaction Dispatcher
 * Static Class; forwards ticket transactions to the ticket processor
 * and dumps all others to stderr.
 * @see MessengerFrame
 * 
 *
 */
public abstract class PelnoTixUnknownTransactionDispatcher
implements DispatcherProtocol {

	/**
	 * generic transaction dispatcher method; transactions of the ticket
	 * category go to the ticket processor, others are dumped to stderr
	 * @param t the transaction to process
	 */
	public static void dispatch(Transaction t) {
		TransactionProcessor tp;
		// The transaction is rebuilt with makeTransaction, and the result is what gets routed.
		final Transaction mt = Transaction.makeTransaction(t);
		// 3145728 is the ticket category
		if (mt.header.getCategory() == 3145728) {
			// The category must equal 3145728 (0x00300000) exactly. All such transactions go to
			// the one shared ticket processor.
			tp = TransactionProcessor.ticketProcessor;
			tp.processTransaction(mt);
		} else {
			System.err.println("Autonomous Transaction received...");
			// A null control is printed as "(null)" so the dump still completes.
			if (mt.control==null) {
			System.err.println("(null)");
			} else {
				System.err.println(mt.control.toString());
			}
			mt.body.print(System.err);
			System.err.println("... Dump complete.");
		}

	}		
	
	/**
	 * hands an incoming chatroom creation request to MessengerFrame
	 * @param t the transaction to process
	 * @see MessengerFrame#createChatroomFromIncoming(Transaction.CreateChatroomRequest)
	 */
    public static void dispatch(Transaction.CreateChatroomRequest t) {
        MessengerFrame.createChatroomFromIncoming(t);
    }

    
	
}
