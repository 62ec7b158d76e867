/*
 * Callback contract for handling a Transaction; its implementors share one dispatcher instance.
 */
package pelnoTix;

public interface TransactionProcessor {
    // Someone who knows about transactions.    
    static public PelnoTixTransactionTicketDispatcher ticketProcessor = new PelnoTixTransactionTicketDispatcher();
    void processTransaction(Transaction aTransaction);

}
