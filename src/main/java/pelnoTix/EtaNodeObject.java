/*
 * Content behind a tree node: its line count, column lookup by index, type or name, and default
 * expansion.
 */
package pelnoTix;

public interface EtaNodeObject {

	public int getNumberOfLines();

	public TransactionBody.TableColumn get(int col);

	public TransactionBody.TableColumn get(DispatcherProtocol.EColumnType col);

	public TransactionBody.TableColumn get(String col);

	public boolean isDefaultExpanded();

}
