/*
 * Stores an unsigned 8-bit value in a Short. Values outside 0 to 255 throw NumberFormatException:
 * "256" parses and is then rejected, while "40000" fails in Short parsing itself.
 */
package pelnoTix;

public class UnsignedInt8 extends UnsignedInt<Short> {
	static final long serialVersionUID = 200L;
	public static final short MAX_VALUE = 255;
	public static final short MIN_VALUE = 0;
	public UnsignedInt8(short inp) {
		if ((inp < 0) || (inp > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public UnsignedInt8(String str) throws NumberFormatException {
		Short inp;
		inp = new Short(str);
		short val = inp.shortValue();
		if ((val < 0) || (val > MAX_VALUE))
			throw new NumberFormatException();
		value = inp;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof UnsignedInt8))
			return false;
		UnsignedInt8 that = (UnsignedInt8) obj;
		return that.value.equals(this.value);
	}
	public int hashCode() {
		// The hash is the value itself, from 0 to 255.
		return value.shortValue();
	}
	public short safeValue(){
		return shortValue();
	}
}
