package pelnoTix;

/**
 * A node object that is just a holder of a name: its label is the name, it has no actions and
 * no level of its own.
 */
public class EtaDummyObject implements EtaNodeObject {
	private final String name;

	public EtaDummyObject() {
		this("");
	}

	public EtaDummyObject(String name) {
		this.name = name;
	}

	public int getNumberOfLines() {
		return 1;
	}

	public TransactionBody.TableColumn get(int col) {
		return null;
	}

	public TransactionBody.TableColumn get(DispatcherProtocol.EColumnType col) {
		switch (col) {
		case eColumnType_TreeLabel:
			return new TransactionBody.ColumnData(name);
		case eColumnType_TreeLevel:
			return new TransactionBody.ColumnData("");
		case eColumnType_Action:
			return new TransactionBody.MultiColumn();
		default:
			return null;
		}
	}

	public TransactionBody.TableColumn get(String col) {
		return null;
	}

	public boolean isDefaultExpanded() {
		return false;
	}

	public String toString() {
		return name;
	}
}
