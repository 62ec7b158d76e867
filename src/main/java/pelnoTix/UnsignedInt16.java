package pelnoTix;

/**
 * Holds 0 to 65535; anything outside throws NumberFormatException.
 */
public class UnsignedInt16 extends UnsignedInt<Integer> {
	static final long serialVersionUID = 200L;
	public static final int MAX_VALUE = 65535;
	public static final int MIN_VALUE = 0;
	public UnsignedInt16(int inp) {
		if ((inp < 0) || (inp > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public UnsignedInt16(String str) throws NumberFormatException {
		Integer inp;
		// Text that does not parse also throws NumberFormatException; "65536" parses but fails the
		// range check.
		inp = new Integer(str);
		int val = inp.intValue();
		if ((val < 0) || (val > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof UnsignedInt16))
			return false;
		UnsignedInt16 that = (UnsignedInt16) obj;
		return that.value.equals(this.value);
	}
	public int hashCode() {
		// The value itself is the hash, consistent with equals.
		return value.intValue();
	}
	/**
	 * Return the 16 bit unsigned size as an int. We do not return
	 * 	a 16 bit value since java does not support these and a negative value
	 *  would be returned for anything over 2^15 - 1
	 */
	public int safeValue(){
		return intValue();
	}
}
