/*
 * Walks an int array from index 0 upward, boxing each element as an Integer; removal is never
 * supported.
 */
package pelnoTix;

import java.util.Iterator;
import java.util.NoSuchElementException;

class IntegerArrayIterator implements Iterator<Integer>
{
	private final int[] data;
	private int    index = 0;
	public IntegerArrayIterator(int[] data)
		{ this.data = data; }
	public boolean hasNext()
		{ return index < data.length; }
	public Integer next()
	{
		if(!hasNext())
			throw new NoSuchElementException("No more elements");
		// Post-increment returns the current element, then advances past it.
		return data[index++];
	}
	public void remove()
		{ throw new UnsupportedOperationException
			("Cannot remove from final array."); }
}
