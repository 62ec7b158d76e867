package pelnoTix;

import java.io.PrintStream;
import java.lang.ref.SoftReference;

/**
 * Defines a context for a transaction.
 * 
 * This is used by some derived Façade object to hold some additional
 * information but also used by the Dispatcher class for internal purposes.
 */
public class EtaTransactionContext<X> implements DispatcherProtocol {
        
    /** The transaction type. */
    private int transactionType = 0;

    /** The transaction processor. */
    private SoftReference<TransactionProcessor> transactionProcessor = null;
    
    /** A reference to some data. */
    private X contextData = null;
    
    /** The table header. */
    private TransactionBody.TableHeader tableHeader = null;
    
    /**
     * Constructor for a given transaction type.
     * @param newTransactionType to set.
     */
    public EtaTransactionContext(final int newTransactionType) {
        // Only the type is set; processor, data and header start unset.
        setTransactionType(newTransactionType);
    }

    // the transaction type

    /**
     * Set the transaction type.
     * @param newTransactionType to set.
     */
    public void setTransactionType(final int newTransactionType) {
        transactionType = newTransactionType;
    }
    
    /**
     * Get the transaction type.
     * @return the transaction type.
     */
    public int getTransactionType() {
        // Clears bits 27 to 31, dropping the response flag and priority. For example, 0x80312345
        // gives 0x312345.
        return transactionType & 0x7ffffff;
    }
    
    /**
     * Is this a request?
     * @return <i>true</i> if this is a request.
     */
    public boolean isRequest() {
        return !isResponse();
    }
    
    /**
     * Is this a response?
     * @return <i>true</i> if this is a response.
     */
    public boolean isResponse() {
        // Bit 31 is the response flag, so any negative type is a response; 0x80312345 is one.
        if ((transactionType & 0x80000000)
            == Integer.MIN_VALUE) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Get the category.
     * @return the category.
     */
    public int getCategory() {
        // Category bits stay in place and are not shifted: 0x80312345 gives 0x300000.
        return transactionType & 0x7f00000;
    }
    
    /**
     * Get the priority.
     * @return the priority.
     */
    public int getPriority() {
        // Priority occupies bits 28 to 30, also unshifted; priority 3 reads as 0x30000000.
        return transactionType & 0x70000000;
    }
    
    // ---- transaction processor -----
    
    public void setTransactionProcessor(final TransactionProcessor processor) {
        // The processor is held softly, so it can be collected under memory pressure, and get may
        // then return null.
        transactionProcessor =
            new SoftReference<TransactionProcessor>(processor);
    }
    
    public TransactionProcessor getTransactionProcessor() {
        // Returns null if no processor has been set or it has been collected.
        if (transactionProcessor == null) {
            return null;
        }
        return transactionProcessor.get();
    }
    
    // ---- the context data ----
    
    public void setContextData(final X newContextData) {
        contextData = newContextData;
    }
    
    public X getContextData() {
        return contextData;
    }
    
    // ---- the table header ----
    
    public void setTableHeader(final TransactionBody.TableHeader newTableHeader) {
        tableHeader = newTableHeader;
    }
    
    public TransactionBody.TableHeader getTableHeader() {
        return tableHeader;
    }
    
    // ---- some additional information ----
    
    @Override
    public String toString() {
        String string;
        string = "Transaction type = "
            + Integer.toHexString(getTransactionType()) + "\n";
        if (getTransactionProcessor() != null) {
            string = string + "Transaction processor = "
                + getTransactionProcessor().toString();
        }
        if (getContextData() != null) {
            string = string + "Transaction contextData = "
                + getContextData().toString();
        }
        return string;
    }
    
    public void print(final PrintStream prt) {
        prt.println(toString());
    }

}
