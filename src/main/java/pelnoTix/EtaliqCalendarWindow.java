package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A small dialog built around EtaCalendar, giving it Set and Cancel buttons at
 * the bottom. Intended to be used in a modal fashion. After creating this
 * dialog, the program will block until the dialog is closed. At that point, if
 * the user chose Set, you can query getDate() to get the selected date.
 */
public class EtaliqCalendarWindow extends JDialog implements ActionListener {
    private static final long serialVersionUID = 20L;

    // button text
    static final String SET_ACTION = "Set";
	static final String CANCEL_ACTION = "Cancel";

	// properties		
	Frame owner;
	Container parentComponent;
	JPanel contentPane = null;
	EtaCalendar etaCalendar;
	GregorianCalendar calendarDate;
	
	// components
	JPanel buttonPane;
	JButton setButton, cancelButton;
	
	/**
	 * Creates and displays a modal calendar window
	 * @param owner frame which owns window
	 * @param title text to appear in window title bar
	 * @param parentComponent component used for relative positioning
	 * @param date initially selected date
	 */
	public EtaliqCalendarWindow(Frame owner, String title, Container parentComponent, Date date) {
		this(owner, title, parentComponent, date, true);
	}

	public EtaliqCalendarWindow(Frame owner, String title, Container parentComponent, Date date, boolean choosingTimeToo) {
	    // The dialog is modal, so the setVisible(true) at the end of init blocks this constructor
	    // until the dialog closes. getDate() is meaningful only after construction returns.
	    super(owner, title, true);
	    this.owner = owner;
	    this.parentComponent = parentComponent;
	    // Cancel leaves calendarDate untouched, so getDate() then returns the initial date.
	    this.calendarDate = GuiProtocol.newCalendar(date);
	    calendarWindowInit(choosingTimeToo);
	}
	
	/**
	 * Calendar window GUI setup
	 */
    protected void calendarWindowInit(boolean choosingTimeToo) {
    	
    	// border layout content pane
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        
        // etaCalendar component
        etaCalendar = new EtaCalendar(this, calendarDate, choosingTimeToo);
        contentPane.add(etaCalendar, BorderLayout.CENTER);
        
        // compose buttonPane
        buttonPane = new JPanel();
        buttonPane.setLayout(new GridBagLayout());
        setButton = new JButton(SET_ACTION);
        setButton.addActionListener(this);
        cancelButton = new JButton(CANCEL_ACTION);
        cancelButton.addActionListener(this);
        // Set goes in column 0 and Cancel in column 1. Equal 1.0 weights make them share the
        // width, with 5-pixel insets on every side.
        buttonPane.add(setButton, PelnoTixMain.newGBC(0, 0, 1, 1, 1.0, 0, 5));
        buttonPane.add(cancelButton, PelnoTixMain.newGBC(1, 0, 1, 1, 1.0, 0, 5));
        contentPane.add(buttonPane, BorderLayout.SOUTH);
        
        // display the dialog box
        pack();
        setLocationRelativeTo(parentComponent);
        setVisible(true);
    }
    
    /**
     * Returns the date input 
     */
    public Date getDate() {
    	return calendarDate.getTime();
    }

	/**
	 * React to buttonPane events
	 */
	public void actionPerformed(ActionEvent e) {
		
	    // update date input on "Set"
		if (SET_ACTION.equals(e.getActionCommand())) {
			// The action command defaults to the button text. Any other command, including Cancel,
			// only closes the dialog.
			calendarDate.setTime(etaCalendar.getDate());
		}
		
		// end the dialog
	    this.setVisible(false);
	    this.dispose();
	}
}
