/*
 * Tree node carrying a ticket number; isLive asks the dispatcher about that number, and set copies
 * it from another EtaLeftTreeNode.
 */
package pelnoTix;

public class EtaLeftTreeNode extends EtaHardLinkNode implements DispatcherProtocol{

	public EtaLeftTreeNode(EtaTreeNodeObject object) {
		super(object);
		ticketNumber = null;
		bCacheable = false;
	}
	protected EtaLeftTreeNode( String label , int type ) {
		super( label , type );
		ticketNumber = null;
		bCacheable = false;
	}
	public boolean isLive(){
		return PelnoTixTransactionTicketDispatcher.isLive(ticketNumber);
	}
	public void set(EtaSimpleNode node) {
		super.set(node);
		if( node instanceof EtaLeftTreeNode ){
			this.ticketNumber = ((EtaLeftTreeNode)node).ticketNumber;
		}
	}
	UnsignedInt32 ticketNumber;
	boolean bCacheable;
}
