package pelnoTix;

/**
 * A node that stands for what is not loaded yet: the tree's root before the data comes and the
 * "..." child that makes a node expandable.
 */
public class EtaDummyNode extends EtaLeftTreeNode {
	private final boolean leaf;

	public EtaDummyNode(String label, boolean leaf, int treeStep) {
		super(label, treeStep);
		this.leaf = leaf;
	}

	public boolean isLeaf() {
		return leaf;
	}
}
