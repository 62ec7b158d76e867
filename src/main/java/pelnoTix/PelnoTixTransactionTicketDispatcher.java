package pelnoTix;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Dispatcher of Ticket-related transactions
 *
 */
public class PelnoTixTransactionTicketDispatcher
implements TransactionTicketProcessor, CloseListener, DispatcherProtocol {
    
    
    /**
     * switch to turn on/off debug output
     */
    private static final int debug = 0;
    
    /**
     * Next Ticket Number to assign
     */
    private static int nextTicketNumber = 0;
    
    /**
     * Where to store the Transaction Contexts indexed by ticket number
     */
    private static Hashtable<UnsignedInt32, EtaTransactionContext<Object>> transactionContextStorage =
        new Hashtable<UnsignedInt32, EtaTransactionContext<Object>>(150);
    
    /**
     * Constructor; registers this dispatcher as a close listener.
     */
    public PelnoTixTransactionTicketDispatcher() {
        // Registers with PelnoTixMain as a close listener; onClose here is empty, so this
        // dispatcher never aborts a close.
        PelnoTixMain.addCloseListener(this);
    }
    
    
    ////////////////////
    // Internal Classes
    ////////////////////
    
    /**
     * Forwards a CloseTicket to the processor of its ticket's context
     * when run on the event queue.
     *
     * @see #processTransaction(Transaction.CloseTicket)
     */
    protected static class CloseTicketForwarder implements Runnable {
        
        /**
         * a reference to the transaction being run
         */
        Transaction.CloseTicket transaction;
        
        /**
         * Constructor; just stores a reference to the argument.
         *
         * @param transaction a reference to the transaction being run
         */
        public CloseTicketForwarder(Transaction.CloseTicket transaction){
            this.transaction=transaction;
        }
        
        /**
         * whenever the event queue forwards a relayed CloseTicket
         */
        public void run() {
            // The context must be read before it is forgotten on the next line; read afterwards,
            // the lookup would return null.
            EtaTransactionContext transactionContext=
                PelnoTixTransactionTicketDispatcher.getTransactionContext(
                        ((DispatcherProtocol.ETA_ComCC_Res_CloseTicket)transaction.control)
                        .uTicket);
            PelnoTixTransactionTicketDispatcher.forgetTransactionContext(
                    ((DispatcherProtocol.ETA_ComCC_Res_CloseTicket)transaction.control).uTicket);
            // The processor is taken from the transaction only after this context has been
            // attached to it.
            transaction.context=transactionContext;
            TransactionProcessor processor=
                transaction.getTransactionProcessor();
            // A null processor fails instanceof, so a CloseTicket for an unknown ticket is dropped
            // without notice.
            if (processor instanceof TransactionTicketProcessor) {
                processor.processTransaction(transaction);
            }
        }
    }
    
    
    ///////////////////////////
    // Ticket Management Methods
    ///////////////////////////
    
    
    /**
     * Assign a new ticket number (used when offering a ticket)
     *
     * @return a Ticket number (caller _must_ use it or keep track of it)
     */
    public static synchronized UnsignedInt32 getNewTicketNumber() {
        // Synchronized so two callers never get the same number. The pre-increment makes 1 the
        // first number, so 0 is never issued; after 2147483647 the int wraps to negative.
        return new UnsignedInt32(++nextTicketNumber);
    }
    
    /**
     * Takes a context object and stores it
     * in our transactionContextStorage
     * hashmap, retrievable via its ticket number.
     *
     * @param ticketNumber a ticket number already in use.
     * @param context      the context to store for the ticket
     * @see #getTransactionContext(UnsignedInt32)
     */
    public static void storeTransactionContext(UnsignedInt32 ticketNumber
            , EtaTransactionContext<Object> context){
        // A second store under the same number replaces the earlier context. Hashtable throws
        // NullPointerException on a null key or a null value.
        transactionContextStorage.put(ticketNumber, context);
    }
    
    
    /**
     * remove a pending Ticket Request, Indexed by ticket number
     *
     * @param ticketNumber a TicketNumber to <u>forget</u>
     */
    public static void forgetTransactionContext(UnsignedInt32 ticketNumber){
        // Removing an unknown number does nothing. A null number throws NullPointerException in
        // Hashtable.remove.
        transactionContextStorage.remove(ticketNumber);
    }
    
    /**
     * get the Context waiting For a Ticket Number from
     * our transactionContextStorage.
     * @param ticketNumber the Ticket Number you're looking for
     * @return the &quot;context&quot;, or null if the ticket number
     * is null or unknown
     * @see #forgetTransactionContext(UnsignedInt32)
     * @see #storeTransactionContext(UnsignedInt32, EtaTransactionContext)
     */
    public static EtaTransactionContext<Object> getTransactionContext(
            UnsignedInt32 ticketNumber) {
        // The null test is needed because Hashtable.get(null) throws NullPointerException.
        return (ticketNumber == null)?null:
            transactionContextStorage.get(ticketNumber);
    }
    
    /**
     * is there a Live callback out there for said ticket?
     * @param ticketNumber the number you're checking
     * @return true if there is,<br> false if not
     */
    public static boolean isLive(UnsignedInt32 ticketNumber) {
        // A ticket is live from storeTransactionContext until it is forgotten, closed or cleared.
        return null != getTransactionContext(ticketNumber);
    }
    
    /**
     * close the tickets for the specified Processor
     * and send a CancelTicket for each of them
     * @param processor Processor whose tickets should be closed
     */
    public static void closeTicketProcessor(TransactionTicketProcessor processor) {
        // This variable is to prevent concurrent modification
        // exceptions by building a list of tickets to destroy
        // and then going through it.
        Vector<UnsignedInt32> doomedTickets=
            new Vector<UnsignedInt32>();
        for (Map.Entry<UnsignedInt32, EtaTransactionContext<Object>> e:
            transactionContextStorage.entrySet()) {
            // Uses identity, so only contexts held by this exact processor instance match.
            if (e.getValue().getTransactionProcessor()==processor) {
                doomedTickets.add(e.getKey());
            }
        }
        for (UnsignedInt32 ticket: doomedTickets) {
            // Each ticket leaves storage before its CancelTicket is queued.
            forgetTransactionContext(ticket);
            new Transaction.CancelTicket(ticket).queueOut(null);
        }
    }
    
    /**
     * attempts to change a registered ticket's processor
     * @param ticketNumber    the number of the ticket
     * @param newProcessor    the destination of the ticket
     */
    public static void forwardTicketTo(UnsignedInt32 ticketNumber,
            TransactionTicketProcessor newProcessor) {
        // The ticket must be live. For a null or unknown number the lookup yields null and this
        // throws NullPointerException.
        getTransactionContext(ticketNumber).setTransactionProcessor(newProcessor);
    }
    
    /**
     * On Shutdown, destroy all our lingering tickets
     */
    public static void forgetAllTickets() {
        // Every processor gets its CloseTicket synchronously in this thread, not through the event
        // queue as in processTransaction(CloseTicket).
        for (Map.Entry<UnsignedInt32, EtaTransactionContext<Object>> e:
            transactionContextStorage.entrySet()) {
            e.getValue().getTransactionProcessor()
            .processTransaction(new Transaction.CloseTicket(e.getKey()));
        }
        // Storage is cleared only after every processor has been notified.
        transactionContextStorage.clear();
        
    }
    
    
    ///////////////////////////
    // Transaction Handling Methods
    ///////////////////////////
    
    
    /**
     * relays the transaction to its type-specific handler in this thread
     *
     * @param t the received transaction
     */
    public void processTransaction(Transaction t) {
        Relay.processTransactionInThisThread(this, t);
    }
    
    
    /**
     * Forwards an UpdateTicket to the processor of the ticket's context,
     * or cancels the ticket if there is no such processor.
     *
     * @param updateTicket the ticket updater in question
     * @throws TransactionException when an associated
     * transaction exists but is misconfigured
     */
    public void processTransaction(Transaction.UpdateTicket updateTicket) throws TransactionException {
        updateTicket.context = getTransactionContext(
                ((DispatcherProtocol.ETA_ComCC_Res_UpdateTicket)updateTicket.control).uTicket);
        
        TransactionProcessor processor = updateTicket.getTransactionProcessor();
        // No processor means the ticket has no owner here. The server is told to cancel it and
        // nothing is forwarded.
        if (null == processor) {
            (new Transaction.CancelTicket(
                    ((DispatcherProtocol.ETA_ComCC_Res_UpdateTicket)updateTicket.control).uTicket))
                    .queueOut(this); // cancel
            return;
        }
        // 0x08000000 marks compression, 0x80000000 marks a ticketed transaction
        updateTicket.header.setTransactionType(
                updateTicket.header.getPriority()
                | (updateTicket.header.isCompressed() ?
                    134217728: 0)
                | updateTicket.context.getTransactionType()
                | 0x80000000);
        // The ticket number is copied from the response control so the processor knows which
        // ticket the update belongs to.
        updateTicket.ticketNumber =
            ((DispatcherProtocol.ETA_ComCC_Res_UpdateTicket)updateTicket.control).uTicket;
        // The processor is called in the caller's thread, unlike a CloseTicket, which is delivered
        // on the event queue.
        processor.processTransaction(updateTicket);

    }
    
    
    /**
     * Offers a new ticket if the requesting processor can handle tickets,
     * otherwise denies the request.
     *
     * @param result the ticket request
     */
    public void processTransaction(Transaction.RequestTicket result) {
        // Only processors that can handle tickets are given a ticket number.
        if (result.getTransactionProcessor()
                instanceof TransactionTicketProcessor) {
            
            Transaction.OfferTicket offer=new Transaction.OfferTicket(
                    getNewTicketNumber());
            // The offer's ORIG sequence number is the request's THIS sequence number, so the peer
            // can match the offer to its request.
            offer.header.uORIGSequenceNumber=
                    result.header.uTHISSequenceNumber;
            
            // The context is stored before the offer is queued, so any reply to the offer finds
            // it.
            storeTransactionContext(
                    ((DispatcherProtocol.ETA_ComCC_Res_OfferTicket)offer.control).uTicket,
                    result.context);
            offer.queueOut(null);
        }
        else {
            // The denial carries the request's context data and goes back to the requesting
            // processor.
            Transaction.DenyTicket deny=new Transaction.DenyTicket(result);
            deny.setContextData(result.getContextData());
            deny.queueOut(result.getTransactionProcessor());
        }
        
    }
    
    
    
    /**
     * Ignored.
     *
     * @param t the offered transaction
     */
    public void processTransaction(Transaction.OfferTicket t) {
    }
    
    
    /**
     * Ignored.
     *
     * @param t the denied transaction
     */
    public void processTransaction(Transaction.DenyTicket t) {
    }
    
    
    /**
     * The closed ticket is relayed via a CloseTicketForwarder to the
     * event queue, where its context is retrieved and forgotten and the
     * transaction is forwarded to the context's processor.
     *
     * @param t the closed transaction in question
     * @see CloseTicketForwarder
     */
    public void processTransaction(Transaction.CloseTicket t) {
        // Lookup and removal of the context happen later on the Swing event thread, so isLive
        // stays true until the forwarder runs.
        SwingUtilities.invokeLater(new CloseTicketForwarder(t));
    }
    
    
    /**
     * Ignored.
     *
     * @param t the received transaction
     */
    public void processTransaction(Transaction.CancelTicket t) {
    }
    
    
    /**
     * Does nothing.
     */
    public void onClose() throws AbortCloseException {
    }
}
