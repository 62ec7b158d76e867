package pelnoTix;

/**
 * Use this exception to indicate that some problem was encountered
 * whilst manipulating a Transaction.
 */
public class TransactionException extends RuntimeException {
    Transaction transaction;
    int messageType;

    /**
     * Message type defaults to 0; the exception is unchecked and carries the failing transaction.
     */
    public TransactionException(Transaction transaction, String message) {
        this(transaction, 0, message);
    }
    public TransactionException(Transaction transaction, int messageType, String message){
        super(message);
        this.transaction = transaction;
        this.messageType = messageType;
    }
}
