package pelnoTix;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The enumeration of a node without children.
 */
public class EmptyEnumeration<T> implements Enumeration<T> {
	public boolean hasMoreElements() {
		return false;
	}

	public T nextElement() {
		throw new NoSuchElementException();
	}
}
