/*
 * Stores an unsigned 64-bit value in a BigInteger. Each constructor rejects values outside 0 to
 * 2^64 - 1 with NumberFormatException. Equality, hashing and ordering follow the numeric value.
 */
package pelnoTix;

import java.math.BigInteger;

public class UnsignedInt64 extends UnsignedInt<BigInteger> implements Comparable<UnsignedInt64> {
	static final long serialVersionUID = 200L;
	public static final BigInteger MAX_VALUE = new BigInteger("18446744073709551615");
	public static final BigInteger MIN_VALUE = new BigInteger("0");
	public UnsignedInt64(String str) throws NumberFormatException {
		BigInteger inp;
		inp = new BigInteger(str);
		if ((inp.compareTo(MIN_VALUE) < 0) || (inp.compareTo(MAX_VALUE) > 0))
			throw new NumberFormatException();
		value = inp;
	}
	/**
	 * The bytes are read as big-endian two's complement. An 8-byte array with its top bit set is
	 * negative and rejected, so values of 2^63 and above need a leading zero byte.
	 */
	public UnsignedInt64(byte[] val) throws NumberFormatException {
		BigInteger inp;
		inp = new BigInteger(val);
		if ((inp.compareTo(MIN_VALUE) < 0) || (inp.compareTo(MAX_VALUE) > 0))
			throw new NumberFormatException();
		value = inp;
	}
	public UnsignedInt64(BigInteger inp) {
		// The value is rebuilt from its decimal string, so the stored value is a new BigInteger.
		BigInteger val = new BigInteger(inp.toString());
		if ((val.compareTo(MIN_VALUE) < 0) || (val.compareTo(MAX_VALUE) > 0))
			throw new NumberFormatException();
		value = val;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof UnsignedInt64))
			return false;
		UnsignedInt64 that = (UnsignedInt64) obj;
		return that.value.equals(this.value);
	}
	public int hashCode() {
		return value.hashCode();
	}
	public BigInteger bigIntValue() {
		return value;
	}
	@Override
	public int compareTo(UnsignedInt64 other) {
		return value.compareTo(other.value);

	}
	
	public BigInteger safeValue(){
		return bigIntValue();
	}
}
