/*
 * Unchecked exception that carries the failing body and a message type with its text.
 */
package pelnoTix;

public class TransactionBodyException extends RuntimeException {
    TransactionBody body;
    int messageType;

    public TransactionBodyException(TransactionBody body, String message) {
        // The two-argument form sets the message type to 0.
        this(body, 0, message);
    }
    public TransactionBodyException(TransactionBody body, int messageType, String message){
        super(message);
        this.body = body;
        this.messageType = messageType;
    }
}
