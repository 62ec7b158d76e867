package pelnoTix;

/** TransactionTicketProcessor is the interface to process a Transaction.CloseTicket.
 */
public interface TransactionTicketProcessor extends TransactionProcessor, CloseListener {

    /**
     * Overload for close tickets; the inherited TransactionProcessor method must still be
     * implemented.
     */
    public void processTransaction(Transaction.CloseTicket aTransaction);
    public void onClose() throws AbortCloseException;
}
