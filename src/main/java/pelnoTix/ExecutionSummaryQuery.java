/*
 * A Swing panel for building a summary query: fields loaded from a table row set are moved into
 * X-axis and Y-axis lists or combined with an operator and value into constraints, and each change
 * is written out as a relative path in the URI bar. setUri does the reverse and rebuilds the three
 * lists from a URI path, and an action from the URI bar opens a report for the current URI. Every
 * listener callback funnels into somethingHappened, which dispatches on the event source. The four
 * list models hold the same ListItem objects that uModel holds. updateUriBar writes nothing until
 * setUri has fixed baseURI.
 */
package pelnoTix;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens to all of its own widgets, so each callback must tell the widgets apart by
 * event source rather than by listener object.
 */
public class ExecutionSummaryQuery extends JPanel implements ActionListener, ListSelectionListener
    , DocumentListener, ItemListener
{
    static final private int debug = 0;
    private static final long serialVersionUID = 20L;

    // Main
    protected ExecutionSummaryUriBar uriBar;  // North

    // Info
    protected JTextField             summaryName;

    // Fields
    protected JList                  unusedFields;
    protected JList                  xAxis;
    protected JButton                xIn, xOut, xUp, xDown;
    protected JList                  yAxis;
    protected JButton                yIn, yOut, yUp, yDown;

    // Conditions
    public static final String CARD_TEXT=  "Card Text";
    /**
     * Names of the two cards in oOperandPanel: free text for fields without a value list, a combo
     * for fields that have one.
     */
    public static final String CARD_COMBO= "Card Combo";
    protected JComboBox              oOperator;
    protected JButton                oIn, oOut; 
    protected CardLayout             oOperandLayout;
    protected JPanel                 oOperandPanel;
    protected JComboBox              oOperandCombo;
    protected JTextField             oOperand;
    protected JList                  oList;

    // DataModels
    protected DefaultListModel       uModel;
    protected DefaultListModel       xModel;
    protected DefaultListModel       yModel;
    protected DefaultListModel       oModel;

    // Others
    protected URI                    baseURI= null;  // scheme + first path segment

    
    /**
     * jbInit must run first, because fillList fills uModel and sizes unusedFields, and both are
     * created there.
     */
    public ExecutionSummaryQuery(TransactionBody.Table table) {
	super( new BorderLayout() );
	jbInit();
	fillList(table);
    }
    
    /**
     * Centers the title and adds a 16-pixel top inset so the title has room above the content.
     */
    private EtaTitledBorder makeBorder(String title) {
	EtaTitledBorder build= new EtaTitledBorder(title);
	build.setInsets( new Insets(16,6, 2,6) );
	build.setTitleJustification( TitledBorder.CENTER );
	return build;
    }

    /**
     * Builds the layout, registers this panel as listener on every control, and starts all axis,
     * operator and constraint buttons disabled; selection events enable them later.
     */
    private void jbInit()  {

	// North
	add( uriBar= new ExecutionSummaryUriBar(), BorderLayout.NORTH );

	// Center
	JPanel main= new JPanel( new GridBagLayout() );
	{
	    JPanel left= new JPanel( new GridBagLayout() );
	    {
		// Name
		JComponent name= new JPanel( new GridLayout(1,1) );
		name.add( summaryName= new JTextField() );
		name.setBorder( makeBorder(" Name ") );
		left.add( name, PelnoTixMain.newGBC(0,0, 1,1, 1.0,0.0, 0) );

		// Fields
		JComponent fields= new JPanel( new GridLayout(1,1) );
		fields.add( new JScrollPane(unusedFields= new JList(uModel= new DefaultListModel())) );
		fields.setBorder( makeBorder(" Fields ") );
		left.add( fields, PelnoTixMain.newGBC(0,1, 1,1, 1.0,1.0, 0) );
		// The left column has an x weight of 0, so this minimum keeps it from collapsing when the
		// right side takes all extra width.
		left.setMinimumSize( new Dimension(150, 100) );
	    }
	    main.add( left, PelnoTixMain.newGBC(0,0, 1,1, 0.0,1.0, 0) );

	    // Three equal rows filled in add order: X-axis, Y-axis, Constraints.
	    JPanel right= new JPanel( new GridLayout(3,1) );
	    {
		// X-axis
		JPanel xAx= new JPanel( new GridBagLayout() );
		{
		    xAx.setBorder( makeBorder(" X-axis ") );

		    xAx.add( xIn= new JButton(">>"),
			     PelnoTixMain.newGBC(0,0, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    xAx.add( xOut= new JButton("<<"),
			     PelnoTixMain.newGBC(0,1, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    xAx.add( new JScrollPane(xAxis= new JList(xModel= new DefaultListModel())),
			     PelnoTixMain.newGBC(1,0, 1,2, 1.0,1.0, 0) );
		    xAx.add( xUp= new JButton("Up"),
			     PelnoTixMain.newGBC(2,0, 1,1, 0.0,0.0, 0, GridBagConstraints.NORTH) );
		    xAx.add( xDown= new JButton("Down"),
			     PelnoTixMain.newGBC(2,1, 1,1, 0.0,0.0, 0, GridBagConstraints.SOUTH) );
		}
		right.add( xAx );

		// Y-axis
		JPanel yAx= new JPanel( new GridBagLayout() );
		{
		    yAx.setBorder( makeBorder(" Y-axis ") );
		    yAx.add( yIn= new JButton(">>"),
			     PelnoTixMain.newGBC(0,0, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    yAx.add( yOut= new JButton("<<"),
			     PelnoTixMain.newGBC(0,1, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    yAx.add( new JScrollPane(yAxis= new JList(yModel= new DefaultListModel())),
			     PelnoTixMain.newGBC(1,0, 1,2, 1.0,1.0, 0) );
		    yAx.add( yUp= new JButton("Up"),
			     PelnoTixMain.newGBC(2,0, 1,1, 0.0,0.0, 0, GridBagConstraints.NORTH) );
		    yAx.add( yDown= new JButton("Down"),
			     PelnoTixMain.newGBC(2,1, 1,1, 0.0,0.0, 0, GridBagConstraints.SOUTH) );
		}
		right.add( yAx, PelnoTixMain.newGBC(1,2, 1,1, 1.0,1.0, 0) );

		// Constraints
		JPanel oCond= new JPanel( new GridBagLayout() );
		{
		    oCond.setBorder( makeBorder(" Constraints ") );
		    // These starting items are replaced as soon as exactly one field is selected.
		    oCond.add( oOperator= new JComboBox( new String[] {"==","!=","<>"} ),
			       PelnoTixMain.newGBC(0,0, 2,1, 0.0,0.0, 0) );
		    // The minimum size is sized for the full operator list, so the box keeps its width
		    // when its model is later swapped for a shorter list.
		    oOperator.setMinimumSize(new JComboBox<String>(GuiProtocol.MatchOperators).getPreferredSize());
		    oCond.add( oIn= new JButton(">>"),
			       PelnoTixMain.newGBC(0,1, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    oCond.add( oOut= new JButton("<<"),
			       PelnoTixMain.newGBC(0,2, 1,1, 0.0,0.0, 0, GridBagConstraints.CENTER) );
		    oCond.add( oOperandPanel= new JPanel(oOperandLayout= new CardLayout()),
			       PelnoTixMain.newGBC(2,0, 1,1, 1.0,0.0, 0) );
		    {
			oOperandPanel.add( oOperand= new JTextField(), CARD_TEXT );
			oOperandPanel.add( oOperandCombo= new JComboBox(), CARD_COMBO );
		    }
		    oCond.add( new JScrollPane(oList= new JList<>(oModel= new DefaultListModel())),
			       PelnoTixMain.newGBC(1,1, 2,2, 1.0,1.0, 0) );
		}
		right.add( oCond, PelnoTixMain.newGBC(1,3, 1,1, 1.0,1.0, 0) );
	    }
	    main.add( right, PelnoTixMain.newGBC(1,0, 1,1, 1.0,1.0, 0) );
	}
	add( main, BorderLayout.CENTER );


	// Add Listeners
	uriBar.addActionListener(this);
	//
	unusedFields.addListSelectionListener(this);
	xAxis.addListSelectionListener(this);
	yAxis.addListSelectionListener(this);
	oList.addListSelectionListener(this);
	//
	xIn.addActionListener(this);  xOut.addActionListener(this);  xUp.addActionListener(this);
	xDown.addActionListener(this);
	yIn.addActionListener(this);  yOut.addActionListener(this);  yUp.addActionListener(this);
	yDown.addActionListener(this);
	oIn.addActionListener(this);  oOut.addActionListener(this);
	//
	oOperator.addItemListener(this);
	// Each edit of the operand text re-runs validation through the DocumentListener methods below.
	oOperand.getDocument().addDocumentListener(this);

	// DisableButtons
	xIn.setEnabled(false);  xOut.setEnabled(false);  xUp.setEnabled(false);  xDown.setEnabled(false);
	yIn.setEnabled(false);  yOut.setEnabled(false);  yUp.setEnabled(false);  yDown.setEnabled(false);
			        	oOperator.setEnabled(false);
	oIn.setEnabled(false);  oOut.setEnabled(false);
    }
    

    //ListSelectionListener
    public void valueChanged(ListSelectionEvent event) {
	// Skips the intermediate events of a drag selection so the handling runs once, on the final
	// selection.
	if( event.getValueIsAdjusting() )  return;
	somethingHappened(event);
    }

    // ActionListener
    public void actionPerformed(ActionEvent event) {
	somethingHappened(event);
    }

    /**
     * Dispatches on the event's source; item events from oOperator arrive here through
     * itemStateChanged.
     */
    public void somethingHappened(EventObject event) {
	if( event.getSource() == unusedFields ) {
	    boolean goodx= false;
	    boolean goody= false;
	    // ">>" for an axis is enabled when at least one selected field is a candidate for that
	    // axis; non-candidates are filtered out again when the button is pressed.
	    int intV[]= unusedFields.getSelectedIndices();
	    for(int i=0;  i<intV.length;  i++) {
		if( ((ListItem) uModel.get(intV[i])).x )  goodx= true;
		if( ((ListItem) uModel.get(intV[i])).y )  goody= true;
	    }
	    xIn.setEnabled(goodx);
	    yIn.setEnabled(goody);

	    // Both operand widgets stay disabled unless exactly one field is selected, because a
	    // constraint applies to a single field.
	    oOperand.setEnabled(false);
	    oOperandCombo.setEnabled(false);
	    if( intV.length == 1 ) {
		ListItem xyz= (ListItem) uModel.get(intV[0]);
		// A field with a value list gets the combo and only the equal and unequal operators; other
		// fields get a text field and all operators.
		if( 0 != xyz.values.size() ) {
		    oOperandLayout.show(oOperandPanel, CARD_COMBO);
		    oOperandCombo.setEnabled(true);
		    oOperandCombo.setModel( new DefaultComboBoxModel<>(xyz.values) );
		    oOperator.setModel(new DefaultComboBoxModel<>(ListItem.equalOperators) );
		} else {
		    oOperandLayout.show(oOperandPanel, CARD_TEXT);
		    oOperand.setEnabled(true);
		    String val= null;
		    // Prefills the text with the current value that fits the field, e.g. in March
		    // Calendar.MONTH is 2 and "3" is shown; for other fields val stays null and the text
		    // is cleared.
		    Calendar date= GuiProtocol.newCalendar();
		    if(       "Date".equals(xyz.type) )  val= new SimpleDateFormat("yyyy-MM-dd").format( date.getTime() );
		    else if( "Time".equals(xyz.type) )  val= new SimpleDateFormat("HH:mm:ss").format( date.getTime() );
		    else if( "Year".equals(xyz.label) )  val= Integer.toString( date.get(Calendar.YEAR) );
		    else if( "Month".equals(xyz.label)) val= Integer.toString( date.get(Calendar.MONTH) + 1 );
		    else if( "Week".equals(xyz.label) )  val= Integer.toString( date.get(Calendar.WEEK_OF_YEAR) );
		    else if( "Day".equals(xyz.label) )  val= Integer.toString( date.get(Calendar.DAY_OF_MONTH) );
		    oOperand.setText(val);
		    oOperator.setModel( new DefaultComboBoxModel(ListItem.defaultOperators) );
		}
	    }
	    // Runs after the operator model changed, so validity reflects the new operator.
	    updateOperandValidity();

	} else if( event.getSource() == uriBar ) {
	    sendGetQuery();
	} else if( event.getSource() == xAxis ) {
	    boolean goody= !xAxis.isSelectionEmpty();
	    xOut.setEnabled(goody);
	    xUp.setEnabled(goody);
	    xDown.setEnabled(goody);
	} else if( event.getSource() == xIn ) {
	    int intV[]= unusedFields.getSelectedIndices();
	    for(int i=0;  i<intV.length;  i++) {
		Object obj= uModel.get(intV[i]);
		// Only x candidates are added, and contains skips an item already on the axis; ListItem
		// does not override equals, so this compares identity.
		if( ((ListItem) uModel.get(intV[i])).x ) {
		    if( !xModel.contains(obj) ) {
			xModel.addElement( obj );
		    }
		}
	    }
	    updateUriBar();
	} else if( event.getSource() == xOut ) {
	    int intV[]= xAxis.getSelectedIndices();
	    // Removes from the highest selected index down, so earlier removals do not shift the
	    // indices still to be removed; with 1 and 3 selected, 3 goes first, then 1.
	    for(int i= intV.length-1;  0 <= i;  i--) {
		xModel.remove( intV[i] );
	    }
	    updateUriBar();
	} else if( event.getSource() == xUp ) {
	    // When every item is selected nothing can move, and the loop below would find no pair to
	    // change.
	    if( xAxis.getSelectedIndices().length == xModel.size() ) {
		return;
	    }
	    int intV[]= new int[xAxis.getSelectedIndices().length];
	    int k= 0;
	    // An item moves up only when the item above it is unselected, so a selected block moves as
	    // a unit and a block already at the top stays. The new selection is rebuilt from i-1 for
	    // every pair that has a selected member.
	    for(int i=1;  i < xModel.size();  i++) {
		if( xAxis.isSelectedIndex(i-1) || xAxis.isSelectedIndex(i) ) {
		    if( !xAxis.isSelectedIndex(i-1) && xAxis.isSelectedIndex(i) ) {
			xModel.add( i-1, xModel.remove(i) );
		    }
		    intV[k++]= i-1;
		}
	    }
	    xAxis.setSelectedIndices(intV);
	    updateUriBar();
	} else if( event.getSource() == xDown ) {
	    if( xAxis.getSelectedIndices().length == xModel.size() ) {
		return;
	    }
	    int intV[]= new int[xAxis.getSelectedIndices().length];
	    int k= 0;
	    // Mirror of the upward move, walking from the bottom pair so a selected item moves down
	    // only past an unselected neighbour.
	    for(int i= xModel.size()-2;  0 <= i;  i--) {
		if( xAxis.isSelectedIndex(i+1) || xAxis.isSelectedIndex(i) ) {
		    if( !xAxis.isSelectedIndex(i+1) && xAxis.isSelectedIndex(i) ) {
			xModel.add( i+1, xModel.remove(i) );
		    }
		    intV[k++]= i+1;
		}
	    }
	    xAxis.setSelectedIndices(intV);
	    updateUriBar();
	} else if( event.getSource() == yAxis ) {
	    boolean goody= !yAxis.isSelectionEmpty();
	    yOut.setEnabled(goody);
	    yUp.setEnabled(goody);
	    yDown.setEnabled(goody);
	} else if( event.getSource() == yIn ) {
	    int intV[]= unusedFields.getSelectedIndices();
	    for(int i=0;  i<intV.length;  i++) {
		Object obj= uModel.get(intV[i]);
		if( ((ListItem) uModel.get(intV[i])).y ) {
		    if( !yModel.contains(obj) ) {
			yModel.addElement( obj );
		    }
		}
	    }
	    updateUriBar();
	} else if( event.getSource() == yOut ) {
	    int intV[]= yAxis.getSelectedIndices();
	    for(int i= intV.length-1;  0 <= i;  i--) {
		yModel.remove( intV[i] );
	    }
	    updateUriBar();
	} else if( event.getSource() == yUp ) {
	    if( yAxis.getSelectedIndices().length == yModel.size() ) {
		return;
	    }
	    int intV[]= new int[yAxis.getSelectedIndices().length];
	    int k= 0;
	    for(int i=1;  i < yModel.size();  i++) {
		if( yAxis.isSelectedIndex(i-1) || yAxis.isSelectedIndex(i) ) {
		    if( !yAxis.isSelectedIndex(i-1) && yAxis.isSelectedIndex(i) ) {
			yModel.add( i-1, yModel.remove(i) );
		    }
		    intV[k++]= i-1;
		}
	    }
	    yAxis.setSelectedIndices(intV);
	    updateUriBar();
	} else if( event.getSource() == yDown ) {
	    if( yAxis.getSelectedIndices().length == yModel.size() ) {
		return;
	    }
	    int intV[]= new int[yAxis.getSelectedIndices().length];
	    int k= 0;
	    for(int i= yModel.size()-2;  0 <= i;  i--) {
		if( yAxis.isSelectedIndex(i+1) || yAxis.isSelectedIndex(i) ) {
		    if( !yAxis.isSelectedIndex(i+1) && yAxis.isSelectedIndex(i) ) {
			yModel.add( i+1, yModel.remove(i) );
		    }
		    intV[k++]= i+1;
		}
	    }
	    yAxis.setSelectedIndices(intV);
	    updateUriBar();

	} else if( event.getSource() == oOperator ) {
	    // Nothing; done updateOperandValidity()
	} else if( event.getSource() == oIn ) {
	    // The enabled widget is the active operand: typed text for plain fields, the chosen value
	    // for fields with a value list.
	    String str= oOperand.isEnabled() ? oOperand.getText() : oOperandCombo.getSelectedItem().toString();
	    // oIn is enabled only with exactly one field selected, so getSelectedValue returns that
	    // field.
	    ListOperatorItem add=
		new ListOperatorItem((ListItem) unusedFields.getSelectedValue(),
				     oOperator.getSelectedItem().toString(), str);
	    // Constraints are appended without a duplicate check.
	    oModel.addElement(add);
	    updateUriBar();
	} else if( event.getSource() == oOut ) {
	    int intV[]= oList.getSelectedIndices();
	    for(int i= intV.length-1;  0 <= i;  i--) {
		oModel.remove( intV[i] );
	    }
	    updateUriBar();
	} else if( event.getSource() == oOperand ) {
	    // DocumentListener
	} else if( event.getSource() == oOperandCombo ) {
	    // Nothing
	} else if( event.getSource() == oList ) {
	    // "<<" for constraints follows whether any constraint is selected.
	    oOut.setEnabled( !oList.isSelectionEmpty() );
	}
    }
    /**
     * Every document change to the operand text revalidates it.
     */
    public void changedUpdate(DocumentEvent event){ updateOperandValidity(); }
    public void insertUpdate(DocumentEvent event)  { updateOperandValidity(); }
    public void removeUpdate(DocumentEvent event)  { updateOperandValidity(); }
    /**
     * A combo selection change fires a DESELECTED event for the old item as well; only the
     * SELECTED event is handled, so the work runs once.
     */
    public void itemStateChanged(ItemEvent event) { if( ItemEvent.SELECTED == event.getStateChange() ) { somethingHappened(event); updateOperandValidity(); } }
    
    /**
     * Enables the operator box and ">>" only with exactly one field selected. For the six simple
     * comparison operators the text must parse with the field's format, otherwise it turns red and
     * ">>" is disabled. Other operators and fields without a format accept any text.
     */
    protected void updateOperandValidity() {
	int index[]= unusedFields.getSelectedIndices();
	if( 1 == index.length ) {
	    // binarySearch needs simpleOperators sorted, which the static block in ListItem does.
	    boolean simple= 0 <= Arrays.binarySearch(ListItem.simpleOperators, oOperator.getSelectedItem());
	    ListItem xyz= (ListItem) uModel.get(index[0]);
	    oOperator.setEnabled(true);
	    try {
		// The parse result is discarded; parsing only tests the text.
		if( simple && (xyz.format != null) )  xyz.format.parseObject( oOperand.getText() );
		oOperand.setBackground(Color.white);
		oIn.setEnabled(true);
	    } catch(ParseException e) {
		oOperand.setBackground(Color.red);
		oIn.setEnabled(false);
	    }
	} else {
	    oOperator.setEnabled(false);
	    oIn.setEnabled(false);
	}
    }


    //
    @Override
    public String getName() {
	// The look and feel may ask while the JPanel constructor runs, before summaryName exists.
	if (summaryName == null) return super.getName();
	// The name shown to callers is whatever the name field holds.
	return summaryName.getText();
    }
    @Override
    public void setName(String newName) {
	summaryName.setText(newName);
    }
    
    public URI getUri() {
	return uriBar.getURI();
    }
    
    /**
     * The first call fixes baseURI as the scheme plus the path up to its second slash. Later calls
     * resolve their input against that base and rebuild the axis and constraint lists from the
     * path segments.
     */
    public void setUri(String input) {
	URI uri;
	// Null or empty input becomes an empty URI, which resolves to baseURI itself.
	if( (input == null) || (input.length() == 0) )  uri= URI.create("");
	else  uri= URI.create(input);

	if( baseURI == null ) {
	    String scheme= uri.getScheme();
	    String path= uri.getPath();

	    // set baseURI.path = /<DB>/
	    int offset= path.indexOf("/",1);
	    // For "q:/sales/XAXIS=a/" the path is "/sales/XAXIS=a/", the second slash is at 6, and the
	    // kept path is "/sales/". A path with no second slash is kept whole.
	    if( offset > 0 ) {
		// keep  <DB>/
		path= path.substring(0, offset+1);
	    }
	    try {
		baseURI= new URI(scheme, path, null);
	    } catch(URISyntaxException e) {}
	}
	
	// A relative input is resolved against baseURI; an input with its own scheme is returned as
	// is.
	uri= baseURI.resolve(uri);
	uriBar.setURI(uri);
	// Splitting on "/" yields empty segments around leading and doubled slashes, and the loop
	// skips them.
	String str, part[]= uri.getPath().split("/");

	// Update Lists
	xModel.clear();  yModel.clear();  oModel.clear();
	for(int i=0;  i<part.length;  i++) {
	    if( (part[i].length() < 1) || (!part[i].contains("=")) )  continue;
	    
	    // Matches any single character followed by "AXIS=", which covers both XAXIS= and YAXIS=.
	    if( part[i].substring(1).startsWith("AXIS=") ) {
		DefaultListModel axis;
		// str is assigned "XAXIS=" whether or not the test passes, so its length of 6 also strips
		// a YAXIS= prefix.
		if( part[i].startsWith( str= "XAXIS=" ) )  axis= xModel;
		else                                      axis= yModel;
		
		// Each comma-separated key is looked up among the loaded fields; unknown keys are dropped
		// and the URI order is kept.
		String sub[]= part[i].substring(str.length()).split(",");
		for(int v=0;  v<sub.length;  v++) {
		    for(int k=0;  k<uModel.size();  k++) {
			ListItem key;
			if( sub[v].equals( (key= (ListItem) uModel.get(k)).key ) ) {
			    axis.addElement(key);  break;
			}
		    }
		}
		
	    } else {
		Object[] ops;
	    // The field key must prefix the segment, and an operator's symbol, as updateUriBar writes
	    // it, must follow it right away. The first key and the longest symbol that match win (">="
	    // before ">"), and the rest of the segment is taken as the value.
	    KEY:for(int k=0;  k<uModel.size();  k++) {
		ListItem key= (ListItem) uModel.get(k);
		if( part[i].startsWith(key.key) ) {
		    int op= key.key.length();
		    // Fields with a value list accept only the equal and unequal operators, matching what
		    // the widgets offer for them.
		    if( 0 != key.values.size() )  ops= ListItem.equalOperators;
		    else                          ops= ListItem.defaultOperators;
		    
		    for(int w=ops.length-1;  w>=0;  w--) {
			String oper= ops[w].toString();
			String symbol= GuiProtocol.toMatchSymbol(GuiProtocol.toEMatchType(oper));
			if( part[i].startsWith(symbol, op) ) {
			    oModel.addElement(new ListOperatorItem(key, oper, part[i].substring(op+symbol.length())) );
			    break KEY;
			}
		    }
		}
	    }
	    }
	}
    }


    /**
     * Writes the axis lists and constraints as a path relative to baseURI. With X holding a and b,
     * Y holding c and one constraint, the path is "XAXIS=a,b/YAXIS=c/" followed by that constraint
     * and "/".
     */
    protected void updateUriBar() {
	// Before setUri has set a base there is nothing to resolve against, so the bar is left
	// unchanged.
	if( baseURI == null )  return;

	String str= "";
	for(int i=0;  i<xModel.size();  i++) {
	    str= str + (i==0 ? "XAXIS=" : ",") + ((ListItem) xModel.get(i)).key;
	}
	if( str.length() > 0 )  str= str + "/";

	for(int i=0;  i<yModel.size();  i++) {
	    str= str + (i==0 ? "YAXIS=" : ",") + ((ListItem) yModel.get(i)).key;
	}
	if( str.length() > 0 )  str= str + "/";
	
	for(int i=0;  i<oModel.size();  i++) {
	    str= str + ((ListOperatorItem) oModel.get(i)).getConstraint();
	    str= str + "/";
	}

	try {
	    // The multi-argument URI constructor quotes characters that are illegal in a path.
	    // The leading "./" keeps a colon in the first segment from being read as a scheme.
	    uriBar.setURI( baseURI.resolve(new URI(null, "./" + str, null)) );
	} catch(URISyntaxException e) {}
    }


    //
    public void sendGetQuery() {
	// The path length check treats a path of two characters or fewer as no query and shows an
	// error dialog instead of opening a report.
	URI uri= uriBar.getURI();
	if( uri == null )  return;
	
	if( uri.getPath().length() <= 2 ) {
	    new EtaErrorDialog("Nothing specified", this);
	    return;
	}

	// Each query opens a new report set to the current URI and navigates to it.
	ExecutionSummaryReport report= new ExecutionSummaryReport();
	report.setURI(uri);
	report.goToCurrentURI();
    }

    
    //
    protected void fillList(TransactionBody.Table table) {
	// Clears and reloads the field list, one ListItem per table row, in table order.
	uModel.removeAllElements();

	for(TransactionBody.TableRow row : table) {
	    uModel.addElement( new ListItem(row) );
	}

	// Fix minimum size
	unusedFields.getParent().setMinimumSize( unusedFields.getParent().getPreferredSize() );
	// Makes the panel visible once the list is filled and the minimum size is fixed.
	super.setVisible( true );
    }

    /**
     * Reads one field description from a table row: column 0 is the key, 1 the label, 2 and 3 the
     * axis flags, 4 the type and 5 the list of allowed values.
     */
    protected static class ListItem {
	final String key;
	final String label;
	final String type;  // e.g. Unsigned, Date, Time, DateTime
	final boolean x;  // x-axis candidate
	final boolean y;  // y-axis candidate
	/**
	 * Null for types other than the four below, which turns off operand validation for the field.
	 */
	final Format format;
	
	/**
	 * Empty when the field has no value list; the operand is then typed as free text.
	 */
	Vector<String> values;
	
	/**
	 * The full operator list, used for fields without a value list.
	 */
	public static final Object[] defaultOperators=
	    GuiProtocol.MatchOperators.toArray();

	public static final Object[] equalOperators= new Object[] {
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Equal),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Unequal)
	};

	/**
	 * The six comparison operators whose operand must parse with the field's format.
	 */
	public static final String[] simpleOperators= new String[] {
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Equal),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Unequal),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Greater),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_GreaterEqual),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_Smaller),
	    GuiProtocol.toString(DispatcherProtocol.EMatchType.eMatchType_SmallerEqual)
	};
	
	// sorted for binarySearch in updateOperandValidity()
	static {
	    // Sorted once when the class loads, which binarySearch requires.
	    Arrays.sort(simpleOperators);
	}
	
	public ListItem(TransactionBody.TableRow row) {
	    int key= 0;
	    key= 0;  this.key= row.getString(key);
	    key= 1;  this.label= row.getString(key);
	    // Only the exact string "1" marks an axis candidate; any other value means false.
	    key= 2;  this.x= "1".equals( row.getString(key) );
	    key= 3;  this.y= "1".equals( row.getString(key) );
	    key= 4;  type= row.getString(key);

	    if(       "Unsigned".equals(type) )  format= new StrictIntegerFormat();
	    else if( "Date".equals(type) )      format= new StrictDateFormat("yyyy-MM-dd");
	    else if( "Time".equals(type) )      format= new StrictDateFormat("HH:mm:ss");
	    else if( "DateTime".equals(type) )  format= new StrictDateFormat("yyyy-MM-dd HH:mm:ss");
	    else                                format= null;
	    
	    // Moves on to column 5, which holds the field's allowed values as a multi-column.
	    key++;  // 5 Values
	    values= new Vector<String>();
	    for(TransactionBody.TableColumn col : (TransactionBody.MultiColumn) row.get(key) ) {
		values.add( ((TransactionBody.DoubleData) col).value );
	    }
	}
	
	@Override
	public String toString() {
	    // JList and the combos display an item by its label.
	    return label;
	}
    }
    
    /**
     * Holds a constraint in two forms, built once: the label text shown in the list and the key
     * form written to the URI.
     */
    protected static class ListOperatorItem extends GuiProtocol {
	private String string;
	private String constraint;

	public ListOperatorItem(ListItem query, String operator, String value) {
	    string= query.label + " " + operator + " " + value;
	    // The key followed by the operator's match symbol and the value, the same form setUri
	    // splits apart.
	    constraint= query.key + toMatchSymbol(toEMatchType(operator)) + value;
	}
	
	@Override
	public String toString() {
	    return string;
	}
	
	public String getConstraint() {
	    return constraint;
	}
    }
    
    // Formats
    protected static class StrictIntegerFormat extends DecimalFormat {
	// Forbids trailing characters
	public StrictIntegerFormat() {
	    // Integer-only parsing without grouping, so "1,000" and "1.5" stop before the separator
	    // and fail the check below.
	    setMaximumFractionDigits(0);
	    setDecimalSeparatorAlwaysShown(false);
	    
	    setParseIntegerOnly(true);
	    setGroupingUsed(false);
	}
	
	@Override
	public Object parseObject(String str) throws ParseException {
	    // Parses from the start; an index of 0 means nothing was read, e.g. for empty text. An
	    // index short of the text's length means trailing characters: "12a" stops at 2 and is
	    // rejected.
	    ParsePosition pos= new ParsePosition(0);
	    Object obj= parseObject(str, pos);
	    if( pos.getIndex() == 0 ) {
		throw new ParseException("Format.parseObject(String) failed", pos.getErrorIndex());
	    } else if( pos.getIndex() != str.length() ) {
		throw new ParseException("Format.parseObject(String) failed", pos.getIndex());
	    }
	    return obj;
	}
    }

    protected static class StrictDateFormat extends SimpleDateFormat {
	// Forbids trailing characters
	public StrictDateFormat(String pattern) {
	    // Non-lenient parsing rejects out-of-range fields such as month 13, and the override below
	    // also rejects text left after the pattern.
	    super(pattern);
	    setLenient(false);
	}
	
	@Override
	public Object parseObject(String str) throws ParseException {
	    // Same check as the integer format: the whole text must be consumed, or a ParseException
	    // reports where parsing stopped.
	    ParsePosition pos= new ParsePosition(0);
	    Object obj= parseObject(str, pos);
	    if( pos.getIndex() == 0 ) {
		throw new ParseException("Format.parseObject(String) failed", pos.getErrorIndex());
	    } else if( pos.getIndex() != str.length() ) {
		throw new ParseException("Format.parseObject(String) failed", pos.getIndex());
	    }
	    return obj;
	}
    }
}
