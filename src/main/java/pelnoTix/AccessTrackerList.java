/*
 * Shows, as a two-by-two read-only table, who besides the current user holds admin access to an
 * object and what access the current user has. The constructor sizes and labels the grid, then
 * registers the table as a change listener on the transceiver; onClose removes that registration.
 * The generic processTransaction hands each transaction to Relay together with this table, and the
 * typed overloads take the cases: a GetAccessToObjectResponse fills the value column, while a
 * CloseTicket changes nothing. stateChanged refreshes only the user label, so the label follows
 * the user name while the values stay as last set.
 */
package pelnoTix;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableModel;

class AccessTrackerList extends JTable implements TransactionTicketProcessor, ChangeListener {
  /**
   * Field initializers run after super(2, 2) returns, so this holds the two-by-two model that call
   * built; a later setModel would leave the field pointing at the old model.
   */
  TableModel model = getModel();
  public AccessTrackerList() {
    // Two rows and two columns: row 0 is admins and row 1 the current user, with labels in column
    // 0 and values in column 1.
    super(2, 2);
    setBorder(new LineBorder(MetalLookAndFeel.getCurrentTheme().getControlDarkShadow()));
    setRowHeight(19);
    setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
    setDefaultEditor(JComponent.class, new JComponentCellEditor());
    setTableHeader(null);
    // Disabling the table keeps the user from selecting or editing the cells, which only the code
    // below writes.
    setEnabled(false);
    // Fills the labels and sizes before the listener is registered, so the first stateChanged
    // finds the grid already laid out.
    clear();
    PelnoTixMain.getTransceiver().addChangeListener(this);
  }

  public void processTransaction(final Transaction t) {
    Relay.processTransaction(this, t);
  }

  public void processTransaction(final Transaction.GetAccessToObjectResponse p) {
    final TransactionBody.Table body = p.body;
    String user = PelnoTixMain.getUserName();
    String admins = "";
    String access = "";

    // Columns are found by header label rather than by position, so the response's column order
    // does not matter.
    int ui = body.header.indexOf(DBAMProtocol.L_USER_IDENTIFICATION);
    int ai = body.header.indexOf(DBAMProtocol.L_ACCESS_LEVEL);
    for (final TransactionBody.TableRow row : body) {
      final String user_iden = row.getString(ui);
      final String user_access = row.getString(ai);
      // The current user's own row only sets the access value and is never added to admins; if
      // several rows name the user, the last one wins.
      if (user.equals(user_iden)) {
        access = user_access;
      } else if (user_access.contains("admin")) {
        // The separator goes only between names, so two admins read "alice, bob" with no leading
        // comma.
        if (!admins.isEmpty())
          admins += ", ";
        admins += user_iden;
      }
    }
    // An empty result is shown as a placeholder rather than a blank cell.
    if ("".equals(admins))
      admins = "<No Ones>";
    if ("".equals(access))
      access = "none";
    model.setValueAt(admins, 0, 1);
    model.setValueAt(access, 1, 1);
  }

  /**
   * A closed ticket leaves the table as it is.
   */
  public void processTransaction(final Transaction.CloseTicket closeTicket) {
  }

  public void onClose() {
    PelnoTixMain.getTransceiver().removeChangeListener(this);
  }

  /**
   * Resets both values to empty and reapplies the fixed layout; the column widths of 80 and 150
   * add up to the fixed width of 230.
   */
  public void clear() {
    model.setValueAt("admins:", 0, 0);
    model.setValueAt("", 0, 1);
    model.setValueAt(PelnoTixMain.getUserName() + ":", 1, 0);
    model.setValueAt("", 1, 1);
    getColumnModel().getColumn(0).setMinWidth(80);
    getColumnModel().getColumn(0).setPreferredWidth(80);
    getColumnModel().getColumn(1).setPreferredWidth(150);
    final Dimension dimension = new Dimension(230, 40);
    setMinimumSize(dimension);
    setPreferredSize(dimension);
    setMaximumSize(dimension);
    setSize(dimension);
  }

  public void stateChanged(final ChangeEvent e) {
    // Only the label cell is rewritten, so after the user name changes the old access value stays
    // until the next response.
    model.setValueAt(PelnoTixMain.getUserName() + ":", 1, 0);
  }
}
