package pelnoTix;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import pelnoTix.DispatcherProtocol.EAccessTarget;
import pelnoTix.DispatcherProtocol.EFileFormat;
import pelnoTix.DispatcherProtocol.EMatchType;
import pelnoTix.Transaction.GetAccessListRequest;
import pelnoTix.TransactionBody.QueryData;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableItem;

/** The AccessControlChooser class provides a user interface for selecting which user and target
  * to display for access control, along with submitting the transaction.
  */
public class AccessControlChooser extends JPanel
    implements ActionListener, DBAMProtocol, ItemListener, PopupMenuListener
{
  /** List of users to choose from */
  private JList userList;
  /** Type of access control target to choose from */
  private JComboBox targetType;
  /** Value of the access control target to choose from */
  private JComboBox targetValue;
  /** Button to update the access control attributes list */
  private JButton submit;
  /** Protected version of the access control list */
  protected final AccessControlList ACList;
  /** Model used for an empty list */
  protected ComboBoxModel defaultModel;
  /** Model used for a list of access control file targets */
  protected ComboBoxModel fileModel;
  /** Model used for a list of access control filer targets */
  protected ComboBoxModel filterModel;
  /** Model used for a list of access control schedule targets */
  protected ComboBoxModel scheduleModel;
  /** Model used for a list of access control user targets */
  protected ComboBoxModel userModel;
  /** Model used for a list of access control testbed targets */
  protected ComboBoxModel testbedModel;
  /** Target value to select once the list of its target type has arrived */
  private String valueToSelect = null;

  /** Create a AccessControlChooser item linked to a Access Control List
    *
    * @param ACL The access control list linked to this chooser
    */
  public AccessControlChooser(AccessControlList ACL)
  {
    // Every child is placed with a GridBagConstraints from PelnoTixMain.newGBC.
    super(new GridBagLayout());
    // link the Access Control List
    ACList = ACL;
    // create the components in this access control list panel
    Vector<ComboItem> vec = new Vector<ComboItem>();
    // The three fixed entries lead every target list; this model is shown until a type's own list
    // arrives.
    vec.add(AccessControlPanel.TARGET_ALL);
    vec.add(AccessControlPanel.TARGET_DEFAULT);
    vec.add(AccessControlPanel.TARGET_INDEX);
    defaultModel = new DefaultComboBoxModel(vec);
    // These stay null until processVectorModel receives that type's list; itemStateChanged shows
    // defaultModel meanwhile.
    fileModel = null;
    filterModel = null;
    scheduleModel = null;
    userModel = null;
    testbedModel = null;
    jbInit();
  }
  /** Initialize the user interface
    */
  private void jbInit()
  {
    // initialize the components
    JPanel panelTarget = new JPanel(new GridBagLayout());
    {
      EtaTitledBorder etb = new EtaTitledBorder(" Object ");
      etb.setInsets(new Insets(16, 6, 2, 6));
      etb.setTitleJustification(TitledBorder.CENTER);
      panelTarget.setBorder(etb);
      panelTarget.add(targetType = new JComboBox(GuiProtocol.AccessTargetComboItems), PelnoTixMain.newGBC(0, 0, 1, 1, 1, 0, 0));
      panelTarget.add(targetValue = new JComboBox(defaultModel), PelnoTixMain.newGBC(0, 1, 1, 1, 1, 0, 0));
    }
    targetType.addItemListener(this);
    // Keeps the value box at least as wide as the type box whatever list it currently holds.
    targetValue.setMinimumSize(targetType.getMinimumSize());
    // The popup listener widens the open drop-down so long target names are not clipped.
    targetValue.addPopupMenuListener(this);
    JPanel panelUser = new JPanel(new GridLayout(1, 1));
    {
      EtaTitledBorder etb = new EtaTitledBorder(" Users ");
      etb.setInsets(new Insets(16, 6, 2, 6));
      etb.setTitleJustification(TitledBorder.CENTER);
      panelUser.setBorder(etb);
      panelUser.add(new JScrollPane(userList = new JList()));
    }
    submit = new JButton("Refresh Table");
    submit.addActionListener(this);
    // add the components to this pane
    add(panelTarget, PelnoTixMain.newGBC(0, 0, 1, 1, 1, 0, 0));
    add(panelUser,   PelnoTixMain.newGBC(0, 1, 1, 1, 1, 1, 0));
    add(submit,      PelnoTixMain.newGBC(0, 2, 1, 1, 1, 0, 2));
  }
  /** Called when the "Refresh Table" button is pressed, creating the appropriate transaction
    * based on input to get access control attributes and sending that to the access control list.
    *
    * @param e Unused
    */
  public void actionPerformed(ActionEvent e)
  {
    Vector<TableItem> items = new Vector<TableItem>();
    // pick up the selected users
    Object[] userValues = userList.getSelectedValues();
    // No selection, or <Any User> as the first selected entry, adds no user term. The if/else
    // below belongs to this if.
    if( userValues.length != 0 && !AccessControlPanel.USER_ANY.equals(userValues[0]) )
      if (userValues.length == 1)
      {
        // A single user is matched by equality on its key.
        String userKey = ((ComboItem)userValues[0]).getValueString();
        items.add( new TableItem("USER_KEY", new QueryData(EMatchType.eMatchType_Equal, userKey)) );
      }
      else
      {
        // Several users become one comma list matched as a value set, e.g. keys 3, 7 and 9 give
        // "3,7,9".
        StringBuffer userOrList = new StringBuffer(((ComboItem)userValues[0]).getValueString());
        for (int i = 1; i < userValues.length; i++)
          userOrList.append(",").append(((ComboItem)userValues[i]).getValueString());
        items.add( new TableItem("USER_KEY", new QueryData(EMatchType.eMatchType_InValueSet, userOrList.toString())) );
      }
    // pick up the selected target type
    Object target_type = targetType.getSelectedItem();
    // <Any> adds no target type term.
    if( !AccessControlPanel.TARGET_TYPE_ANY.equals(target_type) )
    {
      // The shown type text is mapped to the enum and then to its protocol string.
      items.add( new TableItem("TARGET_TYPE", new QueryData(EMatchType.eMatchType_Equal, GuiProtocol.toString( GuiProtocol.toEAccessTarget( target_type.toString() ) ))) );
    }
    // pick up the selected target value key, but blanks are not transmitted to the dispatcher
    String target_key = ((ComboItem)targetValue.getSelectedItem()).getValueString();
    // An empty key, as for <All Targets>, adds no term; a null key, as for <Index>, is still sent
    // as an equality match.
    if( target_key == null || target_key.length() != 0 )
      items.add( new TableItem("TARGET_KEY", new QueryData(EMatchType.eMatchType_Equal, target_key)) );
    // send the query to the dispatcher
    Table query = new Table( EFileFormat.eFileFormat_QueryTable, items );
    GetAccessListRequest request = new GetAccessListRequest( query );
    request.control.bRequestTicket = true;
    // The response is delivered to the access control list, not to this chooser.
    request.queueOut(ACList);
  }
  /** Called when the targetType selection changes, setting the models for the appropriate
    * targetValue list selected.
    *
    * @param e Event called when the selection of the targetType changes.
    */
  public void itemStateChanged(ItemEvent e)
  {
    // eAccessTarget_dummy leaves model null and so also ends on defaultModel.
    ComboBoxModel model = null;
    // choose the targetValue model appropriate to the targetType
    //   based on the selected item in targetType.
    switch (GuiProtocol.toEAccessTarget(targetType.getSelectedItem().toString()))
    {
      case eAccessTarget_None:
        model = defaultModel;
        break;
      case eAccessTarget_dummy:
        break;
      case eAccessTarget_Schedule:
        model = scheduleModel;
        break;
      case eAccessTarget_Filter:
        model = filterModel;
        break;
      case eAccessTarget_Testbed:
        model = testbedModel;
        break;
      case eAccessTarget_File:
        model = fileModel;
        break;
      case eAccessTarget_User:
        model = userModel;
        break;
      default:
        model = defaultModel;
        break;
    }
    // A type whose list has not arrived yet still has a null model and shows the fixed entries
    // only.
    if (model == null)
      model = defaultModel;
    targetValue.setModel(model);
  }
  /** Used by the AccessControlPanel to add the list of file, filter, schedule, user,
    * or testbed in use by the dispatcher to the sorted combo box to show valid selections.
    *
    * @param TargetType The type of targets provided in vec.
    * @param vec List of valid targets for the given TargetType.
    */
  public void processVectorModel(EAccessTarget TargetType, Vector<ComboItem> vec)
  {
    // determine the model to update based on the target type passed in <code>TargetType</code>
    DefaultComboBoxModel model = null;
    // Each response rebuilds the model from scratch: the three fixed entries first, then vec in
    // the order received.
    Vector<ComboItem> tempVec = new Vector<ComboItem>();
    // start the model with the required items needed for the Transaction Body
    tempVec.add(AccessControlPanel.TARGET_ALL);
    tempVec.add(AccessControlPanel.TARGET_DEFAULT);
    tempVec.add(AccessControlPanel.TARGET_INDEX);
    // append the rest of the Transaction Vector data
    tempVec.addAll(vec);
    switch (TargetType)
    {
      // no action for these cases
      case eAccessTarget_None:
      // These types build no model, so the method returns below without touching the UI.
      case eAccessTarget_dummy:
        break;
      case eAccessTarget_Schedule:
        model = (DefaultComboBoxModel)(scheduleModel = new DefaultComboBoxModel(tempVec));
        break;
      case eAccessTarget_Filter:
        model = (DefaultComboBoxModel)(filterModel = new DefaultComboBoxModel(tempVec));
        break;
      case eAccessTarget_Testbed:
        model = (DefaultComboBoxModel)(testbedModel = new DefaultComboBoxModel(tempVec));
        break;
      case eAccessTarget_File:
        model = (DefaultComboBoxModel)(fileModel = new DefaultComboBoxModel(tempVec));
        break;
      case eAccessTarget_User:
        model = (DefaultComboBoxModel)(userModel = new DefaultComboBoxModel(tempVec));
        // also need to update the list here for users
        tempVec = new Vector<ComboItem>();
        tempVec.add(AccessControlPanel.USER_ANY);
        tempVec.add(AccessControlPanel.USER_DEFAULT);
        tempVec.addAll(vec);
        userList.setModel(new DefaultComboBoxModel(tempVec));
        // a wildcard is available in the selector for the user list
        break;
    }
    // make sure a list has been created
    if (model == null)
      return;
    // if the updated target type is the selected one, show the new list
    //   and refresh the table
    Object selectedTarget = targetType.getSelectedItem();
    // The value box is swapped only when the updated type is the selected one; otherwise the new
    // model waits for itemStateChanged.
    if (TargetType != null && selectedTarget != null && selectedTarget instanceof ComboItem)
    {
      Object value = ((ComboItem)selectedTarget).getValue();
      if (value instanceof EAccessTarget )
        if (TargetType == ((EAccessTarget)value))
        {
          // reset the targetValue model, and set the targetValue
          //   fields to <code>valueToSelect</code>
          targetValue.setModel(model);
          // check to see if <code>valueToSelect</code> is in in the list
          ComboItem select = new ComboItem(valueToSelect, valueToSelect);
          targetValue.setSelectedItem(select);
          // If selecting left a different item selected, the key is not in the list, so it is
          // appended and selected.
          if (!targetValue.getSelectedItem().equals(select))
          {
            // add the <code>valueToSelect</code> item to the list
            targetValue.addItem(select);
            // select the item
            targetValue.setSelectedItem(select);
          }
          // Cleared so a later response for this type does not select the key again.
          valueToSelect = null;
          // then update the table
          submit.doClick();
        }
    }
  }
  /** This is called when the combo box pop up list becomes visible.
    * That list is then expanded to have the width of the list.
    *
    * @param e Event info
    */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    JComboBox combo = (JComboBox) e.getSource();
    // Only handled when the UI's first accessible child is a JPopupMenu; other look-and-feels keep
    // their own popup size.
    Accessible a = combo.getUI().getAccessibleChild(combo, 0);
    if (!(a instanceof JPopupMenu)) return;
    JComponent popup = (JComponent) ((JPopupMenu)a).getComponent(0);
    Dimension d = new Dimension();
    // Uses the larger of preferred and actual width, e.g. preferred 120 and actual 200 gives 200;
    // the list keeps its own height.
    d.width = Math.max(combo.getPreferredSize().width, combo.getSize().width);
    d.height = popup.getPreferredSize().height;
    popup.setPreferredSize(d);
    popup.setMaximumSize(d);
  }
  public void popupMenuCanceled(PopupMenuEvent e) {}
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
  /** Set the graphically selected target and subsequently refresh the access control list.
    *
    * @param key The key value of the new target.
    * @param targetType The new type of target.
    */
  public void setTarget(EAccessTarget targetType, String key)
  {
    // A change of type fires itemStateChanged, which swaps in that type's model before the size
    // check below.
    this.targetType.setSelectedItem(new ComboItem("", targetType));
    // More items than the three fixed entries means the type's list has arrived; otherwise the key
    // waits in valueToSelect for processVectorModel.
    if (defaultModel.getSize() < targetValue.getItemCount())
    {
      ComboItem select = new ComboItem(key, key);
      targetValue.setSelectedItem(select);
      if (!targetValue.getSelectedItem().equals(select))
      {
        targetValue.addItem(select);
        targetValue.setSelectedItem(select);
      }
      submit.doClick();
    }
    else
      valueToSelect = key;
  }
}
