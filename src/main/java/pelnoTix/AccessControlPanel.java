package pelnoTix;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import pelnoTix.DispatcherProtocol.EAccessTarget;
import pelnoTix.DispatcherProtocol.EFileFormat;
import pelnoTix.DispatcherProtocol.EMatchType;
import pelnoTix.Transaction.GetFileListRequest;
import pelnoTix.Transaction.GetFileListResponse;
import pelnoTix.Transaction.GetFilterListRequest;
import pelnoTix.Transaction.GetFilterListResponse;
import pelnoTix.Transaction.GetScheduleListRequest;
import pelnoTix.Transaction.GetScheduleListResponse;
import pelnoTix.Transaction.GetTestbedListRequest;
import pelnoTix.Transaction.GetTestbedListResponse;
import pelnoTix.Transaction.GetUserListRequest;
import pelnoTix.Transaction.GetUserListResponse;
import pelnoTix.TransactionBody.QueryData;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableItem;
import pelnoTix.TransactionBody.TableRow;

/** The <code>AccessControlPanel</code> class provides the primary user interface for
  * for displaying the various access controls set on files, filters, schedules, users, and testbeds.
  */
public class AccessControlPanel extends JSplitPane implements TransactionProcessor, Runnable, DBAMProtocol
{
  /** Empty spec for the user in the access control chooser */
  static public final ComboItem USER_ANY = new ComboItem("<Any User>", "");
  /** Default indication for the user in the access control chooser */
  static public final ComboItem USER_DEFAULT = new ComboItem("<Default>", "0");
  /** Empty (any) spec for the target type in the access control list */
  static public final ComboItem<EAccessTarget> TARGET_TYPE_ANY = new ComboItem("<Any>", EAccessTarget.eAccessTarget_None);
  /** Empty (all) spec for the target value in the access control chooser */
  static public final ComboItem TARGET_ALL = new ComboItem("<All Targets>", "");
  /** Default indication for the target value in the access control chooser */
  static public final ComboItem TARGET_DEFAULT = new ComboItem("<Default>", "0");
  /** Index indication for the target value in the access control chooser */
  static public final ComboItem TARGET_INDEX = new ComboItem("<Index>", null);
  /** The access controls for the target type and user */
  AccessControlChooser chooser;
  /** The table of access controls based on a TableDisplay */
  AccessControlList list;
  /** Basic constructor.
    */
  public AccessControlPanel()
  {
    // The chooser goes on the left and the table on the right.
    super(HORIZONTAL_SPLIT);
    this.setOneTouchExpandable(true);
    // initialize components, chooser relies on list ...
    this.setRightComponent(list = new AccessControlList());
    this.setLeftComponent(chooser = new AccessControlChooser(list));
    // set the object name
    setName("Scheduler");
    // run sends the lookup requests later on the event thread, so a setTarget right after
    // construction always finds no lists yet and parks its key.
    SwingUtilities.invokeLater(this);
  }
  /** Create the panel associated to a particular target.
    */
  public AccessControlPanel(EAccessTarget type, String key)
  {
    this();
    // The chooser stores the key until that type's list arrives, then selects it and refreshes the
    // table.
    setTarget(type, key);
  }
  /** Initialization that must happen outside of the main queueial constructor.
    * This is where the various access control target type lookup tables could be
    * fetched, in order to initialize the combo boxes that hold the selectables.
    */
  public void run()
  {
    // get the list of the latest file versions
    TableItem item = new TableItem( "FILE_VERSION_LATEST", new QueryData( EMatchType.eMatchType_Equal, "1" ) );
    // Only the latest version of each file is listed.
    Table table = new Table( EFileFormat.eFileFormat_QueryTable, new TableItem[] { item } );
    new GetFileListRequest( table ).queueOut( this );
    // get the complete list of schedules
    item = new TableItem( "SCHED_IDENTIFICATION", new QueryData( EMatchType.eMatchType_Unequal, "" ) );
    table = new Table( EFileFormat.eFileFormat_QueryTable, new TableItem[] { item } );
    new GetScheduleListRequest( table ).queueOut( this );
    // get the complete list of filters
    new GetFilterListRequest( true ).queueOut( this );
    // get the basic list of users from database
    new GetUserListRequest().queueOut( this );
    // get the basic list of testbeds from database
    new GetTestbedListRequest().queueOut( this );
  }
  /** The basic transaction processor, which uses the Message relay method.
    *
    * @param trans The Transaction to process.
    */
  public void processTransaction(Transaction trans) {  Relay.processTransaction(this, trans); }
  /** Process a get file list response from the file list results in a list of files to select.
    *
    * @param trans The results from the file list request.
    */
  public void processTransaction(GetFileListResponse trans)
  {
    Table body = trans.body;
    String nameKey =  "FILE_NAME";
    String typeKey =  "FILE_TYPE";
    String idKey =    "FILE_ID";
    EAccessTarget key = EAccessTarget.eAccessTarget_File;
    // Column positions are looked up by name once per response, not once per row.
    Vector<ComboItem> vec = new Vector<ComboItem>(body.size() + 1);
    int name = body.header.indexOf(nameKey);
    int type = body.header.indexOf(typeKey);
    int id = body.header.indexOf(idKey);
    for (TableRow i : body)
      vec.add(new ComboItem(i.getString(name) + "." + i.getString(type), i.getString(id)) );
    // Chooser and list receive the same vector instance.
    chooser.processVectorModel(key, vec);
    list.processVectorModel(key, vec);
  }
  /** Process a get filter list response from the filter list results in a list of filters to select.
    *
    * @param trans The results from the filter list request.
    */
  public void processTransaction(GetFilterListResponse trans)
  {
    propogateResponse(trans.body, "FILTER_IDENTIFICATION", "FILTER_ID", EAccessTarget.eAccessTarget_Filter);
  }
  /** Process a get schedule list response from the schedule list results in a list of schedules to select.
    *
    * @param trans The results from the schedule list request.
    */
  public void processTransaction(GetScheduleListResponse trans)
  {
    propogateResponse(trans.body, "SCHED_IDENTIFICATION", "SCHED_ID", EAccessTarget.eAccessTarget_Schedule);
  }
  /** Process a get user list response from the user list results in a list of users to select.
    *
    * @param trans The results from the user list request.
    */
  public void processTransaction(GetUserListResponse trans)
  {
    propogateResponse(trans.body, "USER_IDENTIFICATION", "USER_KEY", EAccessTarget.eAccessTarget_User);
  }
  /** Process a get testbed list response from the testbed list results in a list of testbeds to select.
    *
    * @param trans The results from the testbed list request.
    */
  public void processTransaction(GetTestbedListResponse trans)
  {
    propogateResponse(trans.body, "TESTBED_NAME", "TESTBED_ID", EAccessTarget.eAccessTarget_Testbed);
  }
  /** Propogate the target update response to the chooser and list model objects.
    *
    * @param body The Table-Body result of the transaction
    * @param titleKey The key for the Title field of the result
    * @param valueKey The key for the Value field of the result
    * @param type The type of target responded to
    */
  public void propogateResponse(Table body, String titleKey, String valueKey, EAccessTarget type)
  {
    Vector<ComboItem> vec = convertTableToVector(body, titleKey, valueKey, type);
    // The chooser copies vec into its own vector after the fixed entries.
    chooser.processVectorModel(type, vec);
    list.processVectorModel(type, vec);
  }
  /** This method returns a new combobox model holding all the items of the given model.
    *
    * @param model The source model to copy.
    * @return The new model.
    */
  public static ComboBoxModel CloneComboBoxModel(ComboBoxModel model)
  {
    // Copies every item in order, fixed entries included; the size only sets the initial capacity.
    Vector<ComboItem> vec = new Vector<ComboItem>(model.getSize() - 2);
    for (int idx=0; idx < model.getSize(); idx++)
      vec.add((ComboItem)model.getElementAt(idx));
    return new DefaultComboBoxModel(vec);
  }
  /** This method returns a new combobox model that starts with the given elements, followed by
    * the items of the model without the {@link AccessControlPanel#TARGET_ALL},
    * {@link AccessControlPanel#TARGET_DEFAULT} and {@link AccessControlPanel#TARGET_INDEX} items.
    *
    * @param model The source model
    * @param vec The vector of elements to add to the model
    * @return The new model.
    */
  public static ComboBoxModel CloneComboBoxModel(Collection<ComboItem> vec, ComboBoxModel model)
  {
    Vector<ComboItem> tempVec = new Vector<ComboItem>(model.getSize() - 2);
    // start the model with the given items
    tempVec.addAll(vec);
    for (int idx=0; idx < model.getSize(); idx++)
    {
      @SuppressWarnings({"CastToConcreteClass", "unchecked"})
      ComboItem input = (ComboItem)model.getElementAt(idx);
      // Fixed entries are dropped wherever they appear, so the given items take their place at the
      // front.
      if (!TARGET_ALL.equals(input) && !TARGET_DEFAULT.equals(input) && !TARGET_INDEX.equals(input))
        tempVec.add(input);
    }
    return new DefaultComboBoxModel(tempVec);
  }
  /** Convert a table to a vector of title and value items.
    *
    * @param table The received Table
    * @param title The title field within the received Table
    * @param value The value field within the received Table
    * @param type The type of target in the table
    * @return Vector of resultant data
    */
  public static Vector<ComboItem> convertTableToVector(Table table, String title, String value, EAccessTarget type)
  {
    // One item per row in table order, titled from the title column with the value column as its
    // value.
    Vector<ComboItem> vec = new Vector<ComboItem>(table.size() + 1);
    int titleI = table.header.indexOf(title);
    int valueI = table.header.indexOf(value);
    for (TableRow i : table)
      vec.add(new ComboItem(i.getString(titleI), i.getString(valueI)));
    return vec;
  }
  /** Set the graphically selected target and subsequently refresh the access control list.
    *
    * @param key The key value of the new target.
    * @param targetType The new type of target.
    */
  public void setTarget(EAccessTarget targetType, String key)
  {
    chooser.setTarget(targetType, key);
  }
  /** Get the current AccessControlledComponent based on the currently selected component.
    *
    * If the selected component is not an AccessControlledComponent, then the return value
    * will be null.
    *
    * @return The currently display AccessControlledComponent, or null if none.
    */
  public static AccessControlledComponent GetCurrentAccessControlledComponent()
  {
    // Starts from the main GUI panel's selected tab.
    Component co = PelnoTixMain.getGuiPanel().getSelectedComponent();
    // Descends through at most 10 nested tabbed panes and stops at the first component that is
    // neither access controlled nor tabbed.
    for (int w=0; co != null && w < 10; w++)
    {
      if (co instanceof AccessControlledComponent)
        return (AccessControlledComponent)co;
      if (co instanceof JTabbedPane)
        co = ((JTabbedPane)co).getSelectedComponent();
      else
        break;
    }
    return null;
  }
}
