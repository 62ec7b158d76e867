/*
 * Checked exception keeping the searched root and the tree level lacking a node.
 */
package pelnoTix;

class TreeLevelException extends Exception {
    EtaSimpleNode root_;
    EtaTreeNodeLevel levelNotFound;
    public TreeLevelException(EtaSimpleNode aRoot, EtaTreeNodeLevel aLevelNotFound) {
	// A null root throws NullPointerException while the message is built.
	super("Failed under " + aRoot.toString() + " with level "+aRoot.getTreeLevel().toString() + "\n"
	      +"\tnode missing at "+ aLevelNotFound.toString());
	root_ = aRoot;
	levelNotFound = aLevelNotFound;
    }
    
}
