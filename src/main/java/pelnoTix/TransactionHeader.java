package pelnoTix;

import java.io.PrintStream;

/** 
 * Transaction header built on the generated ETA_ComCC_TransactionHeader.
 */
public class TransactionHeader extends DispatcherProtocol.ETA_ComCC_TransactionHeader implements DispatcherProtocol {
    /** construct the header with a particular transaction type.
     * @param eTransactionType: transaction type defined in DispatcherProtocol.
     */
    protected TransactionHeader(int eTransactionType) {
	this.eTransactionType = eTransactionType;
    }
    public TransactionHeader(EtaIPCBuffer anEtaIPCBuffer) {
	super(anEtaIPCBuffer);
    }
    /** set the transaction type.
     * @param aTransactionType: transaction type code; flag bit 0x40000000 is added
     */
    void setTransactionType(int aTransactionType) {
	// The stored value always has bit 0x40000000 set; getTransactionType masks with 0x7ffffff, so
	// that bit is not returned.
	this.eTransactionType = aTransactionType | 0x40000000;
    }
    /** Get the transaction type code
     * @return transaction type code
     */

    int getTransactionType() {
	return this.eTransactionType & 0x7ffffff;
    }
    boolean isRequest() {
	return !isResponse();
    }
    boolean isResponse() {
	// The top bit 0x80000000 marks a response; any header without it counts as a request.
	return (this.eTransactionType & 0x80000000) != 0;
    }
    boolean isCompressed() {
	// Bit 0x8000000 flags a compressed body.
	return (this.eTransactionType & 0x8000000) != 0;
    }
    int getCategory() {
	// Category bits are returned in place, not shifted down.
	return this.eTransactionType & 0x7f00000;
    }
    int getPriority() {
	// Priority is returned unshifted, within mask 0x70000000.
	return this.eTransactionType & 0x70000000;
    }
    boolean isTransactionResponse() {
	return (this.eTransactionType & 0x80000000) == 0x80000000; 
    }
    public void putLength(EtaIPCBuffer anEtaIPCBuffer_, int aPosition) {
	// the length field lies 8 bytes after the header start
	anEtaIPCBuffer_.putInt(aPosition + 8, this.uDataLength.intValue());
    }
    public String super_toString() {
	return super.toString();
    }
    void print(PrintStream printStream) {
	printStream.println("IPCTransactionHeader: " + toString());
	// Serializes into a buffer sized by length() so the wire bytes can be shown as hex.
	EtaIPCBuffer etaIPCBuffer = new EtaIPCBuffer(length());
	put(etaIPCBuffer);
	printStream.println("buffer contents: [" + etaIPCBuffer.toHexString() + "]");
    }
}
