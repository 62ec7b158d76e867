/*
 * Swing panel for building, saving, loading and deleting named execution filters. Field
 * specifications fill a list, and the >> and << buttons move entries into or out of a FilterPanel
 * of conditions. Combo boxes choose a saved filter and its owning user. After construction, run
 * queues requests for user, user-list, filter-list and spec data, and each response arrives at a
 * matching processTransaction overload that updates the combos and state. Choosing a saved filter
 * requests its definition. processFilterResponse then fills the conditions, holding the definition
 * in filterInformationCache when it arrives before the specs. Save and Delete are toggle buttons
 * that stay pressed while their request is pending; the button is passed as context data, and the
 * response or error unpresses it.
 */
package pelnoTix;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Panel for creating, editing and deleting execution filters.
 */
public class FilterManagerPanel
            extends    Box
            implements TransactionTicketProcessor, Runnable, DBAMProtocol, DispatcherProtocol, ActionListener,
                       AccessControlledComponent
{

  /**
   * DefaultFilter is the plain-string entry at index 0 of filterChooser, meaning no saved filter
   * is chosen, so Save adds a new filter. DefaultUser is only ever displayed by setChosenCombo and
   * is never a list entry.
   */
  public final String   DefaultUser     = "(default)";
  public final String   DefaultFilter   = "New Filter...";

  /**
   * Null until specs arrive, through processSpecs or GetFilterSpecsResponse. Filter definitions
   * cannot be shown until then.
   */
  protected TransactionBody.Table   filterSpecs         = null;
  protected FilterPanel             filters;
  protected JList                   possibleFields;
  protected JComboBox               filterChooser;
  protected JTextField              filterName;
  protected JComboBox               userChooser;
  /**
   * userID is the logged-in user's key from GetUserInformationResponse. currentUserID and
   * currentFilterID describe the loaded filter and are null when none is loaded.
   */
  protected String                  userID;
  protected String                  currentUserID;
  protected String                  currentFilterID;
  protected AbstractButton          saveFilterButton;
  protected AbstractButton          deleteFilterButton;
  protected AbstractButton          clearFilterButton;
  protected AbstractButton          removeButton;
  protected AbstractButton          addButton;

  public FilterManagerPanel() {
    this(null);
  }

  /**
   * A non-null filterRow is processed before the specs exist, so it only sets the name and combos
   * and is cached until processSpecs applies its conditions.
   */
  public FilterManagerPanel(TransactionBody.Table filterRow) {
    super(BoxLayout.PAGE_AXIS);
    setName("Filter Management");

    filterChooser      = new JComboBox();
    filterChooser.addItem(DefaultFilter);
    filterChooser.setSelectedIndex(0);
    filterName         = new javax.swing.JTextField();
    userChooser        = new JComboBox();
    saveFilterButton   = new JToggleButton(new SaveFilterAction());
    deleteFilterButton = new JToggleButton(new DeleteFilterAction());
    clearFilterButton  = new JButton(new ClearFilterAction());
    removeButton       = new JButton(new RemoveItemAction());
    addButton          = new JButton(new AddItemAction());
    filters            = new FilterPanel();
    possibleFields     = new JList(new DefaultListModel());
    if (filterRow != null) {
      processFilterResponse(null, filterRow);
    }
    jbInit();
    // Defers run until after construction, so the requests are queued later on the event thread.
    SwingUtilities.invokeLater(this);
  }

  protected void jbInit() {
    // Layout: a left column with the name and user fields above the field list and its >>/<<
    // buttons, the condition panel to its right, and a bottom row with the filter chooser and
    // action buttons.
    Box mainPanel = new Box(BoxLayout.LINE_AXIS);

    JPanel filterDetailPanel  = new JPanel(new GridBagLayout());
    EtaTitledBorder filterDetailBorder = new EtaTitledBorder(" Execution Filter ");
    filterDetailBorder.setInsets(new Insets(16,6,2,6));
    filterDetailBorder.setTitleJustification(TitledBorder.CENTER);
    filterDetailPanel.setBorder(filterDetailBorder);
    filterDetailPanel.add(new JLabel("Name:"), PelnoTixMain.newGBC(0,0,1,1,0.0,0.0,0));
    filterDetailPanel.add(filterName,          PelnoTixMain.newGBC(1,0,1,1,1.0,0.0,0));
    filterDetailPanel.add(new JLabel("User ID:"), PelnoTixMain.newGBC(0,1,1,1,0.0,0.0,0));
    filterDetailPanel.add(userChooser, PelnoTixMain.newGBC(1,1,1,1,1.0,0.0,0));
    // Capping the height at the preferred height keeps the BoxLayout from stretching the name/user
    // panel vertically.
    filterDetailPanel.setMaximumSize(
      new Dimension(
        filterDetailPanel.getMaximumSize().width,
        filterDetailPanel.getPreferredSize().height
      )
    );

    // This local Box hides the JList field of the same name, which is why the list is reached
    // through this.possibleFields.
    Box possibleFields = new Box(BoxLayout.PAGE_AXIS);
    possibleFields.add(
      filterDetailPanel
    );
    Box possibleFieldsLV = new Box(BoxLayout.LINE_AXIS);
    JScrollPane possibleFieldsScroller = new JScrollPane(this.possibleFields);
    EtaTitledBorder possibleFieldsBorder = new EtaTitledBorder(" Fields ");
    possibleFieldsBorder.setInsets(new java.awt.Insets(16,6,2,6));
    possibleFieldsBorder.setTitleJustification(TitledBorder.CENTER);
    possibleFieldsScroller.setBorder(possibleFieldsBorder);
    possibleFieldsLV.add(
      possibleFieldsScroller
    );
    Box addRemoveBox = new Box(BoxLayout.PAGE_AXIS);
    addRemoveBox.add(Box.createVerticalGlue());
    addRemoveBox.add(this.addButton);
    addRemoveBox.add(Box.createVerticalGlue());
    addRemoveBox.add(this.removeButton);
    addRemoveBox.add(Box.createVerticalGlue());
    possibleFieldsLV.add(addRemoveBox);
    possibleFields.add(
      possibleFieldsLV
    );
    mainPanel.add(
      possibleFields
    );
    mainPanel.add(
      this.filters
    );
    add(mainPanel);

    Box filterOpPanel = new Box(BoxLayout.LINE_AXIS);
    // The combo's maximum height is set to the button height so the bottom row stays one button
    // high.
    java.awt.Dimension fccd = filterChooser.getMaximumSize();
    fccd.height = saveFilterButton.getMaximumSize().height;
    filterChooser.setMaximumSize(fccd);
    filterOpPanel.add(this.filterChooser);

    filterOpPanel.add(saveFilterButton);
    filterOpPanel.add(deleteFilterButton);
    filterOpPanel.add(clearFilterButton);
    add(filterOpPanel);
  }

  public void run() {
    new Transaction.GetUserInformationRequest().queueOut(this);
    new Transaction.GetUserListRequest().queueOut(this);
    new Transaction.GetFilterListRequest(true).queueOut(this);
    // Specs are requested only when the constructor or an earlier processSpecs call did not
    // already supply them.
    if (filterSpecs == null) {
      new Transaction.GetFilterSpecsRequest().queueOut(this);
    }
  }

  /**
   * Returns the panel to new-filter state. Passing clearItems=false keeps the current conditions,
   * so choosing DefaultFilter lets them be saved as a new filter.
   */
  void emptyFilters(boolean clearItems) {
    currentFilterID = null;
    currentUserID   = null;
    filterChooser.setSelectedItem(DefaultFilter);
    setChosenCombo(userChooser, userID);
    filterName.setText("");
    if (clearItems) {
      filters.removeAllItems();
    }
  }

  public void processTransaction(Transaction t) {
    Relay.processTransaction(this, t);
  }

  public void onClose() throws AbortCloseException {
    TicketCloser.closeTicketsFor(this);
  }

  public void processTransaction(Transaction.GetUserInformationResponse uiResp) {
  	userID = uiResp.body.getString(0, "USER_KEY");
    // The user combo is moved to the logged-in user only when no loaded filter has set its own
    // owner.
    if (currentUserID == null) {
      setChosenCombo(userChooser, userID);
    }
  }

  public void processTransaction(Transaction.GetUserListResponse response) {
    TransactionBody.Table t = response.body;
    int key  = t.header.indexOf("USER_KEY");
    int name = t.header.indexOf("USER_IDENTIFICATION");
    Iterator it = t.iterator();
    while (it.hasNext()) {
      TransactionBody.TableRow row = (TransactionBody.TableRow)it.next();
      // Rows are applied as create, delete or update operations against the current combo entries,
      // so repeated list responses update the combo in place. Deletes and updates stop at the
      // first entry whose key matches.
      switch (row.eRecordOperator) {
        case eRecordOperator_Create:
          userChooser.addItem(new ComboItem(row.getString(name), row.getString(key)));
          break;
        case eRecordOperator_Delete:
          for (int z = userChooser.getItemCount()-1; z >= 0; z--) {
            if (row.getString(key).equals(((ComboItem)userChooser.getItemAt(z)).getValueString())) {
              userChooser.removeItemAt(z);
              break;
            }
          }
          break;
        case eRecordOperator_Update:
          for (int z = userChooser.getItemCount()-1; z >= 0; z--) {
            ComboItem ci = (ComboItem)userChooser.getItemAt(z);
            if (row.getString(key).equals(ci.getValueString())) {
              ci.setLabel(row.getString(name));
              break;
            }
          }
          break;
      }
    }
    // The items may have changed, so the selection is restored: the loaded filter's owner if there
    // is one, otherwise the logged-in user.
    if (currentUserID == null) {
      setChosenCombo(userChooser, userID);
    }
    else {
      setChosenCombo(userChooser, currentUserID);
    }
  }

  public void processTransaction(Transaction.GetFilterSpecsResponse response) {
    processSpecs(response.body);
  }

  public void processSpecs(TransactionBody.Table filterSpecs) {
    this.filterSpecs = filterSpecs;
    // One ListItem is created per spec row, in table order.
    ListItem[] listItems = new ListItem[filterSpecs.size()];
    for (int i = 0; i < filterSpecs.size(); i++) {
      listItems[i] = new ListItem(filterSpecs.header, filterSpecs.get(i));
    }
    possibleFields.setListData(listItems);
    // Null arguments mean "apply any cached filter definition", and nothing happens when there is
    // none.
    processFilterResponse(null, null);
  }

  /**
   * One field specification row, looked up by header name. canBeRelative is true only when the
   * Relative cell is exactly "1", and toString returns the label the JList displays.
   */
  protected static class ListItem {
    String key;
    String label;
    String type;
    boolean canBeRelative;
    TransactionBody.TableColumn values;

    public ListItem(TransactionBody.TableHeader th, TransactionBody.TableRow tr) {
      key           = tr.getString(th.indexOf("ID"));
      label         = tr.getString(th.indexOf("Label"));
      canBeRelative = "1".equals(tr.getString(th.indexOf("Relative")));
      type          = tr.getString(th.indexOf("Type"));
      values        = tr.get(th.indexOf("Values"));
    }

    public String toString() {
      return label;
    }
  }

  public void processTransaction(Transaction.GetFilterListResponse response) {
    int fid = ((TransactionBody.Table)response.body).header.indexOf("FILTER_ID");
    int name = ((TransactionBody.Table)response.body).header.indexOf("FILTER_IDENTIFICATION");
    int user = ((TransactionBody.Table)response.body).header.indexOf("FILTER_USER");
    Iterator it = ((TransactionBody.Table)response.body).iterator();
    while (it.hasNext()) {
      TransactionBody.TableRow row = (TransactionBody.TableRow)it.next();
      switch (row.eRecordOperator) {
        case eRecordOperator_Create:
          // The owner is appended when present. For example, name "Daily" with user "ops" becomes
          // "Daily (ops)", and an empty user leaves just "Daily".
          String item = row.getString(name);
          String username = row.getString(user);
          if (username.length() > 0) {
            item = item + " (" + username + ")";
          }
          filterChooser.addItem(new ComboItem(item, row.getString(fid)));
          break;
        case eRecordOperator_Delete:
          // These loops stop above index 0 because that entry is the DefaultFilter string, which
          // would fail the ComboItem cast.
          for (int z = filterChooser.getItemCount()-1; z > 0; z--) {
            if (row.getString(fid).equals(((ComboItem)filterChooser.getItemAt(z)).getValueString())) {
              filterChooser.removeItemAt(z);
              break;
            }
          }
          break;
        case eRecordOperator_Update:
          for (int z = filterChooser.getItemCount()-1; z > 0; z--) {
            ComboItem ci = (ComboItem)filterChooser.getItemAt(z);
            if (row.getString(fid).equals(ci.getValueString())) {
              item = row.getString(name);
              username = row.getString(user);
              if (username.length() > 0) {
                item = item + " (" + username + ")";
              }
              ci.setLabel(item);
              break;
            }
          }
          break;
      }
    }

    // On the first list response this reselection runs before the listener is attached, so it does
    // not trigger a filter load.
    setChosenCombo(this.filterChooser, currentFilterID);
    ActionListener[] als = filterChooser.getActionListeners();
    boolean connected = false;
    // The check keeps this panel from being registered twice on later list responses, which would
    // queue one load per registration for each selection.
    for (ActionListener al : als) {
      if (al == this) {
        connected = true;
        break;
      }
    }
    if (!connected) {
      filterChooser.addActionListener(this);
    }
  }

  public void processTransaction(Transaction.GetFilterInformationResponse response) {
    processFilterResponse(null, response.body);
  }

  public void processTransaction(Transaction.AddFilterInformationResponse response) {
    // The context data is the Save toggle button. Unpressing it marks the request as finished.
    if (response.getContextData() != null)((AbstractButton)response.getContextData()).setSelected(false);
    currentFilterID = response.body.getString(0, "FILTER_ID");
    // The panel now has an id where it had none, so access-control listeners are told.
    fireAccessIdChanged();
  }

  public void processTransaction(Transaction.ModifyFilterInformationResponse response) {
    if (response.getContextData() != null)((AbstractButton)response.getContextData()).setSelected(false);
    currentFilterID = response.body.getString(0, "FILTER_ID");
    setChosenCombo(this.filterChooser, currentFilterID);
  }

  public void processTransaction(Transaction.DeleteFilterInformationResponse response) {
    if (response.getContextData() != null)((AbstractButton)response.getContextData()).setSelected(false);
    // The deleted filter's settings and conditions are cleared, returning the panel to new-filter
    // state.
    emptyFilters(true);
  }

  public void processTransaction(Transaction.CloseTicket tr) {
    return;
  }

  public void processTransaction(Transaction.Error error) {
    new EtaErrorDialog(error);
    Object source = error.getContextData();
    // Unpresses a Save or Delete button so it can be used again after a failed request.
    if (source instanceof JToggleButton) {
      ((JToggleButton)source).setSelected(false);
    }
  }

  /**
   * Holds a filter definition that arrived before filterSpecs. processSpecs consumes it through
   * processFilterResponse(null, null), which clears it.
   */
  TransactionBody.Table filterInformationCache = null;

  /**
   * Shows a filter definition. The name, user and chooser are set at once, but the conditions need
   * filterSpecs to turn field ids into ListItems. Every caller in this class passes a null
   * editButton.
   */
  public void processFilterResponse(AbstractButton editButton,
                                    TransactionBody.Table filterRow) {
    if (editButton != null) editButton.setSelected(false);

    TransactionBody.Table filterDef = filterRow;

    if (filterDef == null) {
      if (filterInformationCache == null) {
        return;
      }
    }
    else {
      currentUserID = filterDef.getString(0, "FILTER_USER_ID");
      setChosenCombo(this.userChooser, currentUserID);
      currentFilterID = filterDef.getString(0, "FILTER_ID");
      setChosenCombo(this.filterChooser, currentFilterID);
      filterName.setText(filterDef.getString(0, "FILTER_IDENTIFICATION"));
    }
    // Also runs on the cached path, where the ids were already set when the definition first
    // arrived.
    fireAccessIdChanged();


    if (filterSpecs == null) {
      if (filterDef != null) filterInformationCache = filterDef;
      return;
    }
    if (filterDef == null) {
      filterDef = filterInformationCache;
      filterInformationCache = null;
    }
    filters.removeAllItems();

    TransactionBody.Table filterInformation = null;
    // The conditions travel as a Table wrapped in a file-type column. If the column is missing or
    // of another type, the method returns after clearing the conditions.
    TransactionBody.TableColumn qDataFE = filterDef.get(0, "FILTER_QUERY_TABLE");
    if (qDataFE != null && qDataFE instanceof TransactionBody.FileColumnData) {
      filterInformation = (TransactionBody.Table)((TransactionBody.FileColumnData)qDataFE).data;
    }
    if (filterInformation == null) return;
// filterInformation is Table containing columns of FilterField,QueryData

    int idIndex = filterSpecs.header.indexOf("ID");

    Iterator rit = filterInformation.iterator();
    // Only the first row is read. Each header entry is a field id, and the row cell at that column
    // is its QueryData.
    if (rit.hasNext()) {
      TransactionBody.TableRow row = (TransactionBody.TableRow)rit.next();
      for (int hc = 0; hc < filterInformation.header.size(); hc++) {
        String thisField = filterInformation.header.getString(hc);
        ListItem filterItem = null;
        Iterator fsit = filterSpecs.iterator();
        // This is a linear search of the specs by their ID column for each field in the
        // definition.
        while (fsit.hasNext()) {
          TransactionBody.TableRow fsRow = (TransactionBody.TableRow)fsit.next();
          if (thisField.equals(fsRow.getString(idIndex))) {
            filterItem = new ListItem(filterSpecs.header, fsRow);
            break;
          }
        }
        if (filterItem != null) {
	  TransactionBody.QueryData qData = (TransactionBody.QueryData)row.get(hc);
	  // Fields with the Ignore match type are not shown as conditions.
	  if (! DispatcherProtocol.EMatchType.eMatchType_Ignore.equals(qData.eMatchType)) {
	    filters.addItem(
	      filterItem,
	      qData.eMatchType,
	      qData.bMatchRelative,
	      qData.toString()
	    );
	  }
        }
        else {
          // An unknown field gets its own dialog, and the remaining fields are still processed.
          new EtaErrorDialog("Item ["+thisField+"] is not a valid attribute to filter on.",
                             this,"Filter Error");
        }
      }
    }
  }

  public DispatcherProtocol.EAccessTarget getAccessType() {
    return DispatcherProtocol.EAccessTarget.eAccessTarget_Filter;
  }

  public String getAccessId() {
    return currentFilterID;
  }

  public void addAccessIdListener(AccessIdListener listener) {
    listenerList.add(AccessIdListener.class, listener);
  }

  public void removeAccessIdListener(AccessIdListener listener) {
    listenerList.remove(AccessIdListener.class, listener);
  }

  public void fireAccessIdChanged() {
    AccessIdChangedEvent event = new AccessIdChangedEvent(this);
    Object[] listeners = listenerList.getListenerList();
    // listenerList is the EventListenerList inherited from JComponent. It stores (class, listener)
    // pairs, so the loop steps by two from the end and the listener follows its class.
    for (int z = listeners.length-2; z >= 0; z -= 2) {
      if (listeners[z] == AccessIdListener.class) {
        ((AccessIdListener)listeners[z+1]).accessIdChanged(event);
      }
    }
  }

  class SaveFilterAction extends AbstractAction {
    public SaveFilterAction() {
      super("Save");
    }

    /**
     * Clicking a pressed toggle button unpresses it, so it is pressed again and the click is
     * ignored. This allows only one save per press until the response or error unpresses it.
     */
    public void actionPerformed(ActionEvent ae) {
      JToggleButton source = (JToggleButton)ae.getSource();
      if (! source.isSelected()) {
        source.setSelected(true);
        return;
      }
      Vector queryItems = filters.toQueryTableRow();
      TransactionBody.Table qTable = new TransactionBody.Table(DispatcherProtocol.EFileFormat.eFileFormat_QueryTable, queryItems);
      Vector columns = new Vector();
      String filterName = FilterManagerPanel.this.filterName.getText();
      // A name made only of spaces, such as "   ", trims to length 0 and is rejected.
      if (filterName == null || filterName.trim().length() == 0) {
        new EtaErrorDialog("Filter Name is blank.", FilterManagerPanel.this);
        source.setSelected(false);
        return;
      }
      columns.add(new TransactionBody.TableItem("FILTER_IDENTIFICATION", filterName));
      Object selectedItem = FilterManagerPanel.this.userChooser.getSelectedItem();
      String userId = null;
      // When the user combo shows DefaultUser rather than a ComboItem, FILTER_USER_ID is sent as
      // null.
      if (selectedItem instanceof ComboItem) {
        userId = ((ComboItem)selectedItem).getValueString();
      }
      columns.add(new TransactionBody.TableItem("FILTER_USER_ID", userId));
      columns.add(
        new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_File, "FILTER_QUERY_TABLE",
                      new TransactionBody.FileColumnData(qTable))
      );
      Transaction tr;
      selectedItem = FilterManagerPanel.this.filterChooser.getSelectedItem();
      // A ComboItem selection means a saved filter is chosen, so FILTER_ID is added as a key and
      // the filter is modified. The DefaultFilter string leads to a new filter.
      if (selectedItem instanceof ComboItem) {
        columns.add(
          new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_Key, "FILTER_ID",
          ((ComboItem)selectedItem).getValueString())
        );
        tr = new Transaction.ModifyFilterInformationRequest(new TransactionBody.Table(columns));
      }
      else {
        tr = new Transaction.AddFilterInformationRequest(new TransactionBody.Table(columns));
      }
      // The button becomes the context data that the add, modify and error handlers unpress.
      tr.setContextData(FilterManagerPanel.this.saveFilterButton);
      tr.queueOut(FilterManagerPanel.this);
    }

  }

  class DeleteFilterAction extends AbstractAction {
    public DeleteFilterAction() {
      super("Delete");
    }

    public void actionPerformed(ActionEvent ae) {
      JToggleButton source = (JToggleButton)ae.getSource();
      // Uses the same toggle guard as Save, so a second click while a delete is pending does
      // nothing.
      if (! source.isSelected()) {
        source.setSelected(true);
        return;
      }

      Object selectedItem = FilterManagerPanel.this.filterChooser.getSelectedItem();
      if (! (selectedItem instanceof ComboItem)) {
        new EtaErrorDialog("No Filter selected.", FilterManagerPanel.this);
        source.setSelected(false);
        return;
      }
      ComboItem ci = (ComboItem)selectedItem;

      Transaction.DeleteFilterInformationRequest tr = new Transaction.DeleteFilterInformationRequest(
        ci.getValueString()
      );
      tr.setContextData(FilterManagerPanel.this.deleteFilterButton);
      tr.queueOut(FilterManagerPanel.this);
    }
  }

  class ClearFilterAction extends AbstractAction {
    public ClearFilterAction() {
      super("Clear Filter");
    }

    public void actionPerformed(ActionEvent ae) {
      emptyFilters(true);
    }
  }

  class AddItemAction extends AbstractAction {
    public AddItemAction() {
      super(">>");
    }

    public void actionPerformed(ActionEvent ae) {
      Object[] newItems = FilterManagerPanel.this.possibleFields.getSelectedValues();
      // Each selected spec is added as a new condition. The list itself is left unchanged.
      for (Object newItem : newItems) {
        FilterManagerPanel.this.filters.addItem((ListItem) newItem);
      }
    }
  }

  class RemoveItemAction extends AbstractAction {
    public RemoveItemAction() {
      super("<<");
    }

    public void actionPerformed(ActionEvent ae) {
      FilterManagerPanel.this.filters.removeSelectedItems();
    }
  }

  /**
   * A null key leaves the selection as it is. Entries that are not ComboItems, such as
   * filterChooser's DefaultFilter string, are never matched. With no match, the combo is made
   * editable briefly so it can show DefaultUser, which is not a list entry.
   */
  private void setChosenCombo(JComboBox cb, String key) {
    if (key == null) return;
    for (int z = cb.getItemCount()-1; z >= 0; z--) {
      if (cb.getItemAt(z) instanceof ComboItem && key.equals(((ComboItem)cb.getItemAt(z)).getValueString())) {
        cb.setSelectedIndex(z);
        return;
      }
    }
    cb.setEditable(true);
    cb.setSelectedItem(DefaultUser);
    cb.setEditable(false);
  }

  /**
   * Handles filter chooser selection. The listener is registered only on filterChooser, so the
   * event source is that same combo.
   */
  public void actionPerformed(ActionEvent ae) {
    if (filterChooser.getSelectedIndex() < 0) {
      currentFilterID = null;
      return;
    }
    // Choosing DefaultFilter drops the filter's id, name and owner but keeps the conditions.
    if (DefaultFilter.equals(((JComboBox)ae.getSource()).getSelectedItem())) {
      emptyFilters(false);
      return;
    }
    Object selectedItem = ((JComboBox)ae.getSource()).getSelectedItem();
    ComboItem ci = (ComboItem)selectedItem;
    // When the selected id is already loaded, for example after a modify response reselects it,
    // the filter is not requested again.
    if ((currentFilterID != null)&&(currentFilterID.equals(ci.getValueString()))) {
      return;
    }
    Transaction.GetFilterInformationRequest tr = new Transaction.GetFilterInformationRequest(
      ci.getValueString(),
      true
    );
    // The filter definition comes back through GetFilterInformationResponse and is then shown by
    // processFilterResponse.
    tr.queueOut(this);
  }

}
