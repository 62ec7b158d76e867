package pelnoTix;

public class EtaTreeNodeObject implements EtaNodeObject {
	private final TransactionBody.TableHeader header;
	private final TransactionBody.TableRow node;
	private final int numberOfLines;

	public EtaTreeNodeObject(TransactionBody.TableRow node, TransactionBody.TableHeader header, int numberOfLines) {
		this.header = header;
		this.node = node;
		this.numberOfLines = numberOfLines;
	}

	public int getTreeStep() {
		if (node != null) {
			// Without a row there is no step, and Integer.MIN_VALUE is returned, as for an empty
			// token.
			return getTreeStep(node.getString(header.indexOf(DispatcherProtocol.EColumnType.eColumnType_TreeLevel)));
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Get the tree walk from a fully qualified tree level token. Multi level paths like 0.0.5
	 * are only fixed size with many entries. The tree model only walks the tree relative
	 * to its parent, therefore only the last entry represents the walk on the model.
	 *
	 * @return Integer.MIN_VALUE is equivalent "", otherwise the tree item index relative to the parent.
	 */
	public static int getTreeStep(String token) {
		int result = Integer.MIN_VALUE;
		if (!"".equals(token)) {
			String s;
			// "0.0.5" yields 5. Without a dot lastIndexOf is -1, so "7" parses whole to 7.
			int li = token.lastIndexOf(".");
			s = token.substring(li + 1);
			try {
				result = Integer.parseInt(s);
			} catch (NumberFormatException ex) {
				// A parse failure shows a dialog and leaves the result at Integer.MIN_VALUE.
				System.out.println("Error parsing node level '" + token + "'/'" + s + "': " + ex.toString());
				new EtaErrorDialog(ex, "Invalid tree data");
			}
		}
		return result;
	}

	/**
	 * @return the numberOfLines
	 */
	public int getNumberOfLines() {
		return numberOfLines;
	}

	public TransactionBody.TableColumn get(int i) {
		if (node == null) {
			return null;
		}
		return node.get(i);
	}

	public TransactionBody.TableColumn get(DispatcherProtocol.EColumnType what) {
		int i = header.indexOf(what);
		// An unknown column gives null instead of an exception.
		return i >= 0 ? get(i) : null;
	}

	public TransactionBody.TableColumn get(String string) {
		int i = header.indexOf(string);
		return i >= 0 ? get(i) : null;
	}

	@Override
	public boolean isDefaultExpanded() {
		return node != null && node.bTreeExpanded;
	}

	@Override
	public String toString() {
		TransactionBody.TableColumn column;
		column = get(DispatcherProtocol.EColumnType.eColumnType_TreeLabel);
		return column == null ? "" : column.toString();
	}
}
