package pelnoTix;

import java.util.Iterator;
import java.util.Vector;

/**
 * Lets a for-each loop walk a vector that a node keeps; a null vector walks as empty.
 */
public class GenericIterable<T> implements Iterable<T> {
	private final Vector<T> vector;

	public GenericIterable(Vector<T> vector) {
		this.vector = vector;
	}

	public Iterator<T> iterator() {
		if (vector == null)
			return new EmptyIterator<T>();
		return vector.iterator();
	}
}
