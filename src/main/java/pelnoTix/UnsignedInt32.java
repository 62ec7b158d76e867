/*
 * Stores an unsigned 32-bit value in a Long. Every constructor throws NumberFormatException
 * outside 0 to 4294967295, and the string constructor also throws it for text that is not a
 * number.
 */
package pelnoTix;

public class UnsignedInt32 extends UnsignedInt<Long> {
	static final long serialVersionUID = 200L;
	/**
	 * 2 * 2147483647 + 1 = 4294967295, which is 2^32 - 1.
	 */
	public static final long MAX_VALUE = 2*((long) Integer.MAX_VALUE) + 1;
	public static final long MIN_VALUE = 0;
	public UnsignedInt32(long inp) {
		if ((inp < 0) || (inp > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public UnsignedInt32(String str) throws NumberFormatException {
		Long inp;
		inp = new Long(str);
		long val = inp.longValue();
		if ((val < 0) || (val > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof UnsignedInt32))
			return false;
		UnsignedInt32 that = (UnsignedInt32) obj;
		return that.value.equals(this.value);
	}
	public int hashCode() {
		// Folds the high half into the low half. Values here have a zero high half, so 4294967295
		// hashes to -1.
		return (int) (value ^ (value >>> 32));
	}
	
	public long safeValue(){
		return longValue();
	}
}
