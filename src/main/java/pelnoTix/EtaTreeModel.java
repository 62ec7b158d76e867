package pelnoTix;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Provides a wrapper around DefaultTreeModel that provides additional features
 * like support for incremental updates that work with swing.
 * {@link EtaSimpleNode}, EtaTreeModel is explicitly not prepared for a
 * generic type {@link javax.swing.tree.MutableTreeNode}.
 */
public class EtaTreeModel extends DefaultTreeModel {

	public EtaTreeModel(EtaSimpleNode root) {
		super(root);
	}

	@Override
	public EtaSimpleNode getRoot() {
		return (EtaSimpleNode)super.getRoot();
	}

	@Override
	public boolean isLeaf(Object node) {
		// Default-expanded nodes report non-leaf even with no children, so the tree offers an
		// expand handle.
		if (node instanceof EtaSimpleNode) {
			EtaSimpleNode treeNode = (EtaSimpleNode)node;

			if (treeNode.isDefaultExpanded()) {
				return false;
			}

			return treeNode.isLeaf();
		}
		{
			// Other node types are leaves exactly when they have no children.
			return getChildCount(node) == 0;
		}
	}

	/**
	 * Hard typed/casted variant of {@link DefaultTreeModel#getPathToRoot(TreeNode)}
	 */
	@Override
	public TreeNode[] getPathToRoot(TreeNode aNode) {
		if (!(aNode instanceof EtaSimpleNode)) {
			return super.getPathToRoot(aNode);
		}
		EtaSimpleNode treeNode = (EtaSimpleNode)aNode;

		Vector<EtaSimpleNode> path = new Vector<EtaSimpleNode>();

		// Collects node to root and then reverses it: C under B under root A gives [C,B,A],
		// returned as [A,B,C] in an EtaSimpleNode[] array.
		for (EtaSimpleNode i=treeNode; i != null; i=i.getParent()) {
			path.addElement(i);
		}

		int pathLen = path.size();
		EtaSimpleNode[] result = new EtaSimpleNode[pathLen];

		for (int c=0; c<pathLen; c++) {
			result[c] = path.get(pathLen-c-1);
		}

		return result;
	}

	/**
	 * Add, replace or delete node 'rowNode' in the model.
	 * <p>
	 * @param	rowNode	    Node to be (re-)inserted.
	 * @param	op          Record operation to apply.
	 * @param	parentNode  Parent node to add/replace to/in/from.
	 * @return	The child index of the node that was added/replaced.
	 */
	protected int updateModel(EtaSimpleNode rowNode, DispatcherProtocol.ERecordOperator op, EtaSimpleNode parentNode) {
		// A negative result encodes the insertion point as -(point)-1, so -3 means "absent, insert
		// at 2"; the create branch decodes it.
		int childIndex = parentNode.getChildForTreeStep(rowNode.getTreeStep());
		if (childIndex < 0 && op != DispatcherProtocol.ERecordOperator.eRecordOperator_Delete) {
			// create
			incrementalPreEvent(parentNode, DispatcherProtocol.ERecordOperator.eRecordOperator_Create);
			childIndex = parentNode.insertNode(rowNode, -childIndex - 1);
			incrementalPostEvent(childIndex, rowNode);
		} else if (childIndex >= 0 && op != DispatcherProtocol.ERecordOperator.eRecordOperator_Delete) {
			// update
			incrementalPreEvent(parentNode, DispatcherProtocol.ERecordOperator.eRecordOperator_Update);
			EtaSimpleNode oldNode = parentNode.getChildAt(childIndex);
			// A live old node keeps its ticket number when replaced by a non-live row, so the
			// replacement does not lose it.
			if (oldNode instanceof EtaLeftTreeNode && ((EtaLeftTreeNode)oldNode).isLive()) {
				// TICKETED node
				if (rowNode instanceof EtaLeftTreeNode && !((EtaLeftTreeNode)rowNode).isLive()) {
					// Fill in the ticket number of the old node.
					((EtaLeftTreeNode)rowNode).ticketNumber = ((EtaLeftTreeNode)oldNode).ticketNumber;
				}
			}
			// A lazy row replacing a non-lazy node is realized at once instead of on first
			// getValueAt.
			if (!(oldNode instanceof EtaLazyNode) && rowNode instanceof EtaLazyNode && this instanceof EtaTreeTableModel) {
				((EtaTreeTableModel)this).realizeIfNecessary(rowNode);
			}
			childIndex = parentNode.replaceNode(rowNode, childIndex);
			incrementalPostEvent(childIndex, oldNode);
		} else if (childIndex >= 0 && op == DispatcherProtocol.ERecordOperator.eRecordOperator_Delete) {
			// delete
			incrementalPreEvent(parentNode, DispatcherProtocol.ERecordOperator.eRecordOperator_Delete);
			childIndex = parentNode.deleteNode(childIndex);
			incrementalPostEvent(childIndex, rowNode);
		} else if (childIndex < 0 && op == DispatcherProtocol.ERecordOperator.eRecordOperator_Delete) {
			// delete of a node that doesn't exist.
			childIndex = -1;
		}
		return childIndex;
	}

	private IncrementalTreeModelEvent incrementalEvent;

	/**
	 * Consecutive operations are merged into one pending event while canAddChildren accepts them;
	 * otherwise the pending event is fired first and a new one opened. Call this before
	 * incrementalPostEvent, which needs an open event.
	 */
	protected void incrementalPreEvent(EtaSimpleNode node, DispatcherProtocol.ERecordOperator recordOperator) {
		if (incrementalEvent != null && !incrementalEvent.canAddChildren(node, recordOperator)) {
			incrementalFinish();
		}
		if (incrementalEvent == null) {
			incrementalEvent = new IncrementalTreeModelEvent(this, node, recordOperator);
		}
	}

	protected void incrementalPostEvent(int index, EtaSimpleNode child) {
		incrementalEvent.addChild(index, child);
	}

	/**
	 * Callers must call this after each batch, or listeners never hear of the pending changes. An
	 * empty event is dropped without firing, and the pending event is always cleared.
	 */
	protected void incrementalFinish() {
		if (incrementalEvent == null) return;

		if (incrementalEvent.size() != 0) {
			switch (incrementalEvent.getRecordOperator()) {
				case eRecordOperator_Create: fireTreeNodesInserted(incrementalEvent); break;
				case eRecordOperator_Update: fireTreeNodesChanged(incrementalEvent); break;
				case eRecordOperator_Delete: fireTreeNodesRemoved(incrementalEvent); break;
				default: fireTreeStructureChanged(incrementalEvent); break;
			}
		}
		incrementalEvent = null;
	}

	/*
      * Notifies all listeners that have registered interest for
      * notification on this event type with the given event.
      *
      * @see EventListenerList
      */

     /**
      * notify
     * @param e TreeModelEvent
     */
    public void fireTreeNodesChanged(TreeModelEvent e) {
         // Guaranteed to return a non-null array
    	 @SuppressWarnings("PMD.UseShortArrayInitializer")
         Object[] listeners = listenerList.getListenerList();
         // Process the listeners last to first, notifying
         // those that are interested in this event
         for (int i = listeners.length-2; i>=0; i-=2) {
             // The listener list holds class/listener pairs, so the class is at even index i and
             // the listener at i+1.
             if (listeners[i]==TreeModelListener.class) {
                 ((TreeModelListener)listeners[i+1]).treeNodesChanged(e);
             }
         }
     }

     /**
      * notify
     * @param e TreeModelEvent
     */
    public void fireTreeNodesInserted(TreeModelEvent e) {
         // Guaranteed to return a non-null array
    	 @SuppressWarnings("PMD.UseShortArrayInitializer")
         Object[] listeners = listenerList.getListenerList();
         // Process the listeners last to first, notifying
         // those that are interested in this event
         for (int i = listeners.length-2; i>=0; i-=2) {
             if (listeners[i]==TreeModelListener.class) {
                 ((TreeModelListener)listeners[i+1]).treeNodesInserted(e);
             }
         }
     }

     /**
      * notify
     * @param e TreeModelEvent
     */
    public void fireTreeNodesRemoved(TreeModelEvent e) {
         // Guaranteed to return a non-null array
    	 @SuppressWarnings("PMD.UseShortArrayInitializer")
         Object[] listeners = listenerList.getListenerList();
         // Process the listeners last to first, notifying
         // those that are interested in this event
         for (int i = listeners.length-2; i>=0; i-=2) {
             if (listeners[i]==TreeModelListener.class) {
                 ((TreeModelListener)listeners[i+1]).treeNodesRemoved(e);
             }
         }
     }

     /**
      * notify
     * @param e TreeModelEvent
     */
    public void fireTreeStructureChanged(TreeModelEvent e) {
         // Guaranteed to return a non-null array
    	 @SuppressWarnings("PMD.UseShortArrayInitializer")
         Object[] listeners = listenerList.getListenerList();
         // Process the listeners last to first, notifying
         // those that are interested in this event
         for (int i = listeners.length-2; i>=0; i-=2) {
             if (listeners[i]==TreeModelListener.class) {
                 ((TreeModelListener)listeners[i+1]).treeStructureChanged(e);
             }
         }
     }
}
