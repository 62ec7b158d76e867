package pelnoTix;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

//--------------------------------------------------------------------------
/**
 * An extended TreeModelEvent that is designed so that the source
 * can add incrementally to it.
 * 
 *
 */
public class IncrementalTreeModelEvent extends TreeModelEvent {

	//--------------------------------------------------------------------------
	//  Fields
	//--------------------------------------------------------------------------

	/** Index of each child  */
	protected Vector<Integer>              indexVector = new Vector<Integer>();

	/** Reference to each child  */
	protected Vector<Object>                childVector = new Vector<Object>();
	private final DispatcherProtocol.ERecordOperator op;

	/**
	 * Constructor initializes the base. Will be called with zero children
	 * in the base class's format so we need another method to incrementally
	 * add children.
	 * @param source	The Model reporting the event
	 */
	public IncrementalTreeModelEvent(
			DefaultTreeModel source,	//Source
			TreeNode parent,	// parent whose children change
			DispatcherProtocol.ERecordOperator op)	// Must be valid even with no children
	{
		// The base event starts with no children. Children are held in the vectors and returned by
		// the overrides below.
		super
		(
			source,
			new TreePath(source.getPathToRoot(parent)) // parent path
	   	);
	   	this.op = op;
	}

	@Override
	public Object[] getChildren() {
		return childVector.toArray();
	}


	@Override
	public int[] getChildIndices() {
		// Make an int[] out of it since we are an Element type.
		int[] array = new int[indexVector.size()];
		for(int i=0; i<array.length; i++)
			array[i] = (Integer)indexVector.get(i);
		return array;
	}
	
	/**
	 * Return the number of children so far
	 * @return  the number of children so far
	*/

	public int size()
	{
		return childVector.size();
	}

	/**
	* Returns the path component of the decorated supertype.
	* This is tested for being a direct parent of any
	* elements addd by addChild().
	*
	* @return	the parent of the updated nodes
	*/

	public Object getParent()
	{
		return getTreePath().getLastPathComponent();
	}

	/**
	 *
	 * @return	An indication of how the children of the parent(s) to
	 * which we can be used have changed
	 */
	
	public DispatcherProtocol.ERecordOperator getRecordOperator() {
		return op;
	}
	
	/**
	 *
	 * @return	whether children of the given parent, changed by the given
	 * operator, can be added to this event
	 */
	public boolean canAddChildren(TreeNode parent, DispatcherProtocol.ERecordOperator operator) {
		if(operator != getRecordOperator())
			return false;
		// This compares object identity, not equals().
		if(parent != getParent())
			return false;
		else
			return true;
	}

	/**
	 * User-Called methods to set the children in the incremental sub-event
	 * Before making this call the caller <b>must</b> have tested whether
	 * the parent is the same with canAddChildren()
	 * @param childIndices	An array of the index of each child
	 * @param childObjects	An array of the actual children which
	 *  <b>must</b> be synchronized with the array of childIndices
	 * @throws NullPointerException
	 *
	*/

	public void addChildren(int childIndices[], Object[] childObjects)
	{
		// Both arrays must have the same length. Fewer objects than indices raises
		// ArrayIndexOutOfBoundsException.
		indexVector.ensureCapacity(indexVector.size() + childIndices.length);
		childVector.ensureCapacity(childVector.size() + childObjects.length);

		// Add each child to the arrays.
		for(int i=0; i<childIndices.length; i++) {
			addChild(childIndices[i], childObjects[i]);
		}
	}

	/**
	 * User-Called method to add one child to the incremental sub-event.
	 * Before making this call the caller <b>must</b> have tested whether
	 * the parent is the same with canAddChildren()
	 * @param childIndex	The index of the child
	 * @param child	The new child we are adding to the sub-event structure
	 * @throws NullPointerException
	*/

	public void addChild(int childIndex, Object child)
	{
		int i;
		int tmp;
		// I go down the list from the end. If a node is equal or
		// greater, then for a creation its index is shifted up by
		// the new child.
		for (i=indexVector.size()-1; i>=0; i--) {
			tmp = (Integer)indexVector.get(i);
			if(childIndex > tmp
					|| (op == DispatcherProtocol.ERecordOperator.eRecordOperator_Delete
						&& childIndex + i >= tmp))
				break;
			if(op == DispatcherProtocol.ERecordOperator.eRecordOperator_Create)
				indexVector.set(i, tmp+1);
		}
		// For example, with [1,4] stored, creating at 2 gives [1,2,5], and deleting at 2 gives
		// [1,3,4].
		tmp = childIndex;
		if (op == DispatcherProtocol.ERecordOperator.eRecordOperator_Delete) {
			// For deletions the index is shifted by the number of
			// children placed before this one.
			tmp += i+1;
		}
		indexVector.add(i+1,tmp);
		childVector.add(i+1,child);
	}

}
