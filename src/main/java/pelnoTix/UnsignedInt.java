package pelnoTix;

/**
 * Base of the unsigned wire integers: each subclass keeps its number in a wider Java type T
 * (UnsignedInt8 in a Short, UnsignedInt16 in an Integer, UnsignedInt32 in a Long, UnsignedInt64
 * in a BigInteger) and checks the range itself.
 */
public abstract class UnsignedInt<T extends Number> extends Number {
	static final long serialVersionUID = 200L;
	protected T value;
	public int intValue() {
		return value.intValue();
	}
	public long longValue() {
		return value.longValue();
	}
	public float floatValue() {
		return value.floatValue();
	}
	public double doubleValue() {
		return value.doubleValue();
	}
	public String toString() {
		return value.toString();
	}
}
