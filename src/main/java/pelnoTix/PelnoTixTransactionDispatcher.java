/*
 * Runs an endless receive loop, meant for its own thread: each transaction read from the
 * transceiver gets back the context stored under its originating sequence number. It is then
 * routed to the ticket processor by category, to its own processor, or, when it has none, to a
 * reflective dispatch by concrete type. Senders call storeTransactionContext first so that the
 * reply can pick up its context.
 */
package pelnoTix;

import java.util.Hashtable;

public class PelnoTixTransactionDispatcher implements Runnable
{
    private static final int debug = 0;
    private final IPCTransceiver transceiver;
    /**
     * Hashtable's synchronized methods let other threads store contexts while this loop removes
     * them.
     */
    private final Hashtable<UnsignedInt16, EtaTransactionContext> transactionContextStorage;

    public PelnoTixTransactionDispatcher(IPCTransceiver transceiver)
    {
        this.transceiver = transceiver;
        this.transactionContextStorage = new Hashtable<UnsignedInt16, EtaTransactionContext>();
    }

    public void run()
    {
        while (true)
        {
            try
            {
                Transaction.Unknown unknown = transceiver.receiveTransaction();

                // Removal makes each context single-use; a reply whose number has no stored entry,
                // or a second reply with the same number, gets null.
                unknown.context = removeTransactionContext(unknown.header.uORIGSequenceNumber);

                TransactionProcessor tp = unknown.getTransactionProcessor();

                // ticket category
                if (unknown.header.getCategory() == 3145728)
                {
                    TransactionProcessor.ticketProcessor.processTransaction(unknown);
                }
                else if (null == tp)
                {
                    // the overload for the transaction's own type, where there is one
                    Transaction typed = Transaction.makeTransaction(unknown);
                    try
                    {
                        // getMethod matches only a public dispatch overload whose parameter is
                        // exactly the transaction's runtime class; if none exists, the general
                        // overload below is used.
                        PelnoTixUnknownTransactionDispatcher.class.getMethod("dispatch", typed.getClass()).invoke(null, typed);
                    }
                    catch (NoSuchMethodException e)
                    {
                        PelnoTixUnknownTransactionDispatcher.dispatch(typed);
                    }
                }
                else
                    tp.processTransaction(unknown);
            }
            catch (Exception e)
            {
                // Any failure, including a reflective one, is printed and shown in a dialog, and
                // the loop goes on receiving.
                System.out.println("Error when processing received data: " + e.toString());

                new EtaErrorDialog(e, "Communication Error");
            }
        }
    }

    public void storeTransactionContext(
        UnsignedInt16 sequenceNumber, EtaTransactionContext context)
    {
        transactionContextStorage.put(sequenceNumber, context);
    }

    private EtaTransactionContext<Object> removeTransactionContext(
        UnsignedInt16 sequenceNumber)
    {
        return transactionContextStorage.remove(sequenceNumber);
    }
}
