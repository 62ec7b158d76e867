package pelnoTix;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of a node without children.
 */
public class EmptyIterator<T> implements Iterator<T> {
	public boolean hasNext() {
		return false;
	}

	public T next() {
		throw new NoSuchElementException();
	}
}
