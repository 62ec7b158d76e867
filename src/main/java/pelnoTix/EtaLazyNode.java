/*
 * Stands in for a node whose content loads lazily: it holds a file offset and a soft reference to
 * its object. Until an object is set, or after the garbage collector clears the reference, every
 * query answers from one shared dummy object, and isReal tells the two cases apart.
 */
package pelnoTix;

import java.lang.ref.SoftReference;

/**
 * 読み込み済みかどうかでロジックの分岐が発生するノード
 */
public class EtaLazyNode extends EtaSimpleNode{
	public EtaLazyNode( int offset , int typeCode ){
		super(typeCode);
		fileOffset = offset;
		target = null;
	}
	public void set( EtaSimpleNode target ){
		// Copying from another lazy node shares its offset and reference; any other node's object
		// is wrapped in a new soft reference, leaving the offset unchanged.
		if( target instanceof EtaLazyNode ){
			fileOffset = ((EtaLazyNode)target).fileOffset ;
			this.target = ((EtaLazyNode)target).target ;
		}else{
			this.setObject( target.getObject() );
		}
	}
	public void setObject(EtaNodeObject object) {
		if( object == null ) this.target = null;
		else this.target = new SoftReference<EtaNodeObject>(object);
	}
	/* 
	 * @see pelnoTix.EtaSimpleNode#getObject()
	 */
	public EtaNodeObject getObject() {
		// Returning the dummy when nothing is loaded means the delegating methods below never see
		// null.
		if( target == null ) return dummy;
		EtaNodeObject result = target.get();
		if( result == null )
			return dummy;
		return result;
	}
	public boolean isReal() {
		return getObject() != dummy;
	}
	public int getFileOffset() {
		return this.fileOffset;
	}
	/* 
	 * @see pelnoTix.EtaNodeObject#get(int)
	 */
	public TransactionBody.TableColumn get(int col) {
		return getObject().get(col);
	}
	public TransactionBody.TableColumn get(DispatcherProtocol.EColumnType col) {
		return getObject().get(col);
	}
	public TransactionBody.TableColumn get(String col) {
		return getObject().get(col);
	}
	/* 
	 * @see pelnoTix.EtaNodeObject#getNumberOfLines()
	 */
	public int getNumberOfLines() {
		return getObject().getNumberOfLines();
	}
	/* 
	 * @see pelnoTix.EtaNodeObject#isDefaultExpanded()
	 */
	public boolean isDefaultExpanded() {
		return getObject().isDefaultExpanded();
	}
	/* 
	 * @see pelnoTix.EtaSimpleNode#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if( obj instanceof EtaSimpleNode ){
			// Lazy nodes with different offsets are never equal; otherwise the comparison falls to
			// the objects.
			if( obj instanceof EtaLazyNode )
				if( fileOffset != ((EtaLazyNode)obj).fileOffset )
					return false;
			return getObject().equals(((EtaSimpleNode)obj).getObject());
		}
		return false;
	}

	/* 
	 * @see pelnoTix.EtaSimpleNode#toString()
	 */
	public String toString() {
		return getObject().toString();
	}


	private int fileOffset;
	private SoftReference<EtaNodeObject> target;
	/**
	 * A single dummy is shared so that isReal can compare it by identity.
	 */
	private static final EtaDummyObject dummy = new EtaDummyObject();

}
