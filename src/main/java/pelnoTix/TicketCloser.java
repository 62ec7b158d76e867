/*
 * Hands a ticket processor to the dispatcher's static close routine, adding nothing.
 */
package pelnoTix;

class TicketCloser {
    static public void closeTicketsFor(TransactionTicketProcessor aTransactionTicketProcessor) {
        PelnoTixTransactionTicketDispatcher.closeTicketProcessor(aTransactionTicketProcessor);
    }
}
