package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Summary description for MenuHelpAbout <br>
 * 
 * <br> DESCRIPTION: <br>
 * 		GUI Help->About <br>
 * 
 */
public class MenuHelpAbout extends JDialog
								   implements ActionListener{

	private static final long serialVersionUID = 20L;
	
	JPanel 		menuHelpAboutPanel = new JPanel();
	JLabel 		menuHelpAboutTitle = new JLabel();
	JLabel 		menuHelpAboutCompany = new JLabel();
  JLabel 		menuHelpAboutJavaVM = new JLabel();
	JLabel 		menuHelpAboutYear = new JLabel();
  JLabel    menuHelpAboutJava = new JLabel();
	JButton		closeButton = new JButton();


	// --------------------------------------------------------------------- 
	// CONSTRUCTOR: 
	//   MenuHelpAbout
	// --------------------------------------------------------------------- 
	/**
	 * Summary description:<br>
	 * 		construct Dialog object
	 * 
	 * Description :<br>
	 * 		construct Dialog object
	 * 
	 * @param <code>frame</code> 		- Frame object which dialog object belongs to
	 * @param <code>title</code> 		- dialog window title <br>
	 * @see javax.swing.JDialog#JDialog(Frame, String, boolean) 
	 */ 
	public MenuHelpAbout(Frame frame, String title) {
		// Modeless (false), so the main window stays usable while this dialog is open.
		super(frame, title, false);
		menuHelpAboutInit(frame);
	}


	// --------------------------------------------------------------------- 
	// FUNCTION: 
	//   actionPerformed
	// --------------------------------------------------------------------- 
	/**
	 * Summary description:<br>
	 * 		hides the dialog
	 * 
	 * Description :<br>
	 * 		called by the close button; hides the dialog
	 * 
	 * @param <code>e</code> 			- action event <br>
	 * @see java.awt.event.ActionListener#actionPerformed 
	 */
	public void actionPerformed (ActionEvent e) {
		// Hidden rather than disposed, so the same instance can be shown again with
		// setVisible(true).
		this.setVisible(false);
		return;
	}
	
	// --------------------------------------------------------------------- 
	// FUNCTION: 
	//   menuHelpAboutInit
	// --------------------------------------------------------------------- 
	/**
	 * Summary description:<br>
	 * 		initializes GUI components
	 * 
	 * Description :<br>
	 * 		initializes GUI components
	 * 
	 * @param <code>frame</code> 		- Frame object to which object belongs to
	 */
	private void menuHelpAboutInit(Frame frame) {
		// Panel params
		menuHelpAboutPanel.setBorder(new EmptyBorder(15, 25, 15, 25));
		// Six equal-height rows in one column; the labels fill them top to bottom in the order
		// they are added below.
		menuHelpAboutPanel.setLayout(new GridLayout(6, 1));
		// Version
		String buildNumber = " Acmeware 2.1.0 build 1090 (2009-12-09" +
			("dev, TAG:TEST_2009_12_07".length() > 0 ? ", " : "") +
			"dev, TAG:TEST_2009_12_07" +
			")";
		// The length test is on a constant, non-empty literal, so the ", " separator is always
		// inserted.
		menuHelpAboutTitle.setText(buildNumber);
		Font f = menuHelpAboutTitle.getFont();
		// Bold and 4 points larger than the label's default font, e.g. 12 becomes 16.
		menuHelpAboutTitle.setFont(f.deriveFont(Font.BOLD, f.getSize() + 4));
		menuHelpAboutTitle.setHorizontalAlignment(SwingConstants.CENTER);
		menuHelpAboutTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    // Java VM
    menuHelpAboutJavaVM.setText("( GUI running on Java VM " + System.getProperties().get("java.runtime.version") + " )");
    menuHelpAboutJavaVM.setHorizontalAlignment(SwingConstants.CENTER);
    menuHelpAboutJavaVM.setHorizontalTextPosition(SwingConstants.CENTER);
		// Company
		menuHelpAboutCompany.setText("<html> Acmeware 2.1.0 \u00a9 <a HREF='http://www.acmeware.example/'>Acmeware Inc.</a></html>");
		menuHelpAboutCompany.setHorizontalAlignment(SwingConstants.CENTER);
		menuHelpAboutCompany.setHorizontalTextPosition(SwingConstants.CENTER);
		// year
		menuHelpAboutYear.setText("2002-2007");
		menuHelpAboutYear.setHorizontalAlignment(SwingConstants.CENTER);
		menuHelpAboutYear.setHorizontalTextPosition(SwingConstants.CENTER);
    // Java
    menuHelpAboutJava.setText("<html>Java \u00a9 <a HREF='http://java.sun.com/index.jsp/'>Sun Microsystems</a></html>");
    menuHelpAboutJava.setHorizontalAlignment(SwingConstants.CENTER);
    menuHelpAboutJava.setHorizontalTextPosition(SwingConstants.CENTER);
		// close Button 
		closeButton.setText("Close");
		closeButton.setMaximumSize(new Dimension(100, 25));

		// add components to Frame and Panel
		this.setEnabled(true);
		this.setResizable(false);
		this.getContentPane().add(menuHelpAboutPanel, BorderLayout.CENTER);
		// The order of these add calls is the row order in the grid.
		menuHelpAboutPanel.add(menuHelpAboutTitle);
		menuHelpAboutPanel.add(menuHelpAboutJavaVM);
		menuHelpAboutPanel.add(menuHelpAboutCompany);
		menuHelpAboutPanel.add(menuHelpAboutYear);
    menuHelpAboutPanel.add(menuHelpAboutJava);
		this.getContentPane().add(closeButton, BorderLayout.SOUTH);
		// The dialog is its own listener, so any action from this button hides it.
		closeButton.addActionListener(this);
		
		// set coordinates
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// pack() must run before getSize(); before it the size is 0x0 and the dialog would not be
		// centred. E.g. a 1280x1024 screen and a 400x200 dialog give (440, 412).
		this.pack();
		Dimension aboutFrameSize = this.getSize();
		Point location = new Point((screenSize.width - aboutFrameSize.width)/2,
						   (screenSize.height - aboutFrameSize.height)/2);
		this.setLocation(location);
		return;
	}

} // end of class MenuHelpAbout
