package pelnoTix;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * This is a light-weight node as an add-on for a tree model.
 * 
 * (1) The node only has some basic integration for {@link TreeNode}.
 * (2) The node can be used to represent a tree table row or 
 *     if displayed in a tree view a tree leaf.
 */
public abstract class EtaSimpleNode 
    implements TreeNode, Iterable<EtaSimpleNode>, EtaNodeObject {
    
    /**
     * Constructor.
     * @param step the tree step of this node.
     */
    protected EtaSimpleNode(final int step) {
        treeLevelStep = step;
    }

    /**
     * Find the parent of some TreeNodeLevel.
     * @param deltaNodeLevel the level.
     * @return the parent node.
     */
    public EtaSimpleNode findParentOf(final EtaTreeNodeLevel deltaNodeLevel) 
        throws TreeLevelException {
        // Descends through the first levelDepth() - 1 steps of the level. The last step names the
        // wanted node itself, so the node reached is its parent. For a depth of 3, levels 0 and 1
        // are matched, and the grandchild found by level 1 is returned.
        final int steps = deltaNodeLevel.levelDepth();
        // An empty level has no parent. A single step means the wanted node is a direct child of
        // this one.
        if (steps < 1) {
            throw new IllegalArgumentException("deltaNodeLevel empty"); 
        } else if (steps == 1) {
            return this;
        }
        // find the parent node
        int chi;
        EtaSimpleNode node = this;
        for (int l = 0; l < steps - 1; ++l) {
            final int level = deltaNodeLevel.level(l);
            // scan children
            boolean foundAChild = false;
            // Children are scanned from last to first, and the first child whose tree step equals
            // the level is taken.
            for (chi = node.getChildCount() - 1; chi >= 0; --chi) {
                if (node.getChildAt(chi).getTreeStep() == level) {
                    // found
                    node = node.getChildAt(chi);
                    foundAChild = true;
                    break; // for
                }
            }
            // The exception gets this node and deltaNodeLevel.clone(l + 1), where l + 1 counts the
            // steps up to and including the one that failed.
            if (!foundAChild) {
                // not found -> construct a new TreeNodeLevel
                throw new TreeLevelException(this, deltaNodeLevel.clone(l + 1));
            }
            if (l == steps - 2) {
                // reached the parent
                return node;
            }
        }
        // Since steps is at least 2 here, the loop always returns at l == steps - 2 or throws.
        throw new RuntimeException("Unreachable code reached.");
    }
    
    /**
     * Get the child node index for a tree step. This is only possible
     * if the collection of children is ordered by their tree steps.
     * @param treeStep the tree step.
     * @return the index as the child or the negative index of where to insert.
     */
    public int getChildForTreeStep(final int treeStep) {
        // Uses the Collections.binarySearch encoding, where a miss returns -(insertion point) - 1.
        // With child steps 2, 5, 9: step 5 gives 1, step 6 gives -3 (insert at 2), and step 1 or
        // no children gives -1 (insert at 0).
        int diff;
        for (int chi = getChildCount(); chi > 0; --chi) {
            diff = treeStep - getChildAt(chi - 1).getTreeStep();
            // Walking down from the largest step, the first smaller step means treeStep belongs
            // right after that child.
            if (diff > 0) { // no more entries
                return -chi - 1; // child at index 0 -> -1, 
                                 // child at index chi -> -chi - 1
            } else if (diff == 0) {
                return chi - 1; // found
            }
        }
        // no match at all -> return an invalid index
        return -1;
    }
    
    /**
     * Inserts at key without checking tree-step order, so callers must choose key to keep the
     * children sorted for getIndex. key must lie between 0 and the child count. The tree model is
     * not notified.
     */
    public int insertNode(final EtaSimpleNode node, final int key) {
        if (getChildren() == null) {
            setChildren(new Vector<EtaSimpleNode>());
        }
        node.setParent(this);
        getChildren().insertElementAt(node, key);
        return key;
    }

    /**
     * The child at key keeps its place and parent; only its set(node) is called, and node itself
     * is not linked into the tree.
     */
    public int replaceNode(final EtaSimpleNode node, final int key) {
        getChildAt(key).set(node);
        return key;
    }

    public int deleteNode(final int key) {
        getChildren().remove(key);
        return key;
    }
    
    /**
     * Keeps the now empty vector, then reloads the model from this node so views drop the removed
     * rows.
     */
    public void deleteAllNodes(final DefaultTreeModel dbgTaTreeModel) {
        if (getChildren() != null) {
            getChildren().clear();
        }
        dbgTaTreeModel.reload(this);
    }

    public abstract void set(EtaSimpleNode node);

    // implements EtaNodeObject
    
    public abstract EtaNodeObject getObject();

    public abstract TransactionBody.TableColumn get(int icol);
    
    public abstract TransactionBody.TableColumn get(DispatcherProtocol.EColumnType columnType);
    
    public abstract TransactionBody.TableColumn get(String name);
    
    public abstract boolean isDefaultExpanded();
    
    /** The tree level step of this node. */
    private final int treeLevelStep;
    
    protected EtaTreeNodeLevel getTreeLevel() {
        // An explicit TreeLevel column value wins. An empty one falls back to the position in the
        // tree.
        EtaTreeNodeLevel level = new EtaTreeNodeLevel(
                get(DispatcherProtocol.EColumnType.eColumnType_TreeLevel).toString());
        if (level.levelDepth() == 0) {
            // level not set explicity. deduce this TreeNodeLevel from its
            // position
            int depth = 0;
            EtaSimpleNode node = this;
            while (node != null) {
                ++depth;
                node = node.getParent();
            }
            // The path is filled root first and includes the root's own step: root step 0, child
            // step 3, this step 7 gives 0, 3, 7.
            int[] l = new int[depth];
            node = this;
            for (int r = l.length - 1; r >= 0; --r) {
                l[r] = node.getTreeStep();
                node = node.getParent();
            }
            level = new EtaTreeNodeLevel(l);
        }
        return level;
    }

    public int getNumberOfLines() {
        return 1;
    }

    public int getTreeStep() {
        return treeLevelStep;
    }
    
    /** The parent of this node or <i>null</i> if this is the root. */
    private EtaSimpleNode parent = null;
    
    public EtaSimpleNode getParent() {
        return parent;
    }

    public void setParent(final EtaSimpleNode newParent) {
        parent = newParent;
    }
    
    /** 
     * All children or <i>null<i> in case no children exist.
     * The children are ordered by the values of the tree step.
     */
    private Vector<EtaSimpleNode> children = null;
    
    private Vector<EtaSimpleNode> getChildren() {
        return children;
    }

    private void setChildren(final Vector<EtaSimpleNode> newChildren) {
        children = newChildren;
    }

    // the TreeNode interface
    
    public Enumeration<EtaSimpleNode> children() {
        if (getChildren() == null) {
            return new EmptyEnumeration<EtaSimpleNode>();
        } else {
            return getChildren().elements();
        }
    }

    // the Iterable interface
    
    public Iterator<EtaSimpleNode> iterator() {
        if (getChildren() == null) {
            return new EmptyIterator<EtaSimpleNode>();
        } else {
            return getChildren().iterator();
        }
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public EtaSimpleNode getChildAt(final int childIndex) {
        // Returns null only when no child vector exists. An index outside an existing vector
        // throws.
        if (getChildren() == null) {
            return null;
        } else {
            return getChildren().elementAt(childIndex);
        }
    }

    public EtaSimpleNode getLastChild() {
        if (getChildren() == null) {
            return null;
        } else {
            return getChildren().lastElement();
        }
    }

    public int getChildCount() {
        if (getChildren() == null) {
            return 0;
        } else {
            return getChildren().size();
        }
    }

    public int getIndex(final TreeNode node) {
        if (node instanceof EtaSimpleNode) {
            return getIndex((EtaSimpleNode)node);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public int getIndex(final EtaSimpleNode node) {
        // binary search over the children ordered by tree step
        if (getChildren() == null) {
            return -1;
        } else if (node.getParent() != this) {
            return -1;
        } else {
            // Relies on the children being sorted by ascending tree step. On a miss, TreeNode
            // expects -1 rather than the insertion point.
            final int index = Collections.binarySearch(getChildren(), node,
                new TreeStepComparator());
            if (index < 0) {
                return -1;
            } else {
                return index;
            }
        }
    }

    public boolean isLeaf() {
        // A childless node that is expanded by default is reported as non-leaf, so the view shows
        // it as expandable.
        return (getChildCount() == 0 && !isDefaultExpanded());
    }

    @Override
    public abstract String toString();
    
    /**
     * Compare two tree nodes by tree steps.
     */
    private static class TreeStepComparator implements Comparator<EtaSimpleNode> {
        public int compare(final EtaSimpleNode arg0, final EtaSimpleNode arg1) {
            return arg0.getTreeStep() - arg1.getTreeStep();
        }
    }

}
