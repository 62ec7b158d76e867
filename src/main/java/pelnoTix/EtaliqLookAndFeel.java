package pelnoTix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

/**
 * JMenu selecting the L&amp;F of the UI.
 *
 */
public class EtaliqLookAndFeel extends JMenu implements ItemListener{
    
	/**
	 * Needed because JMenu is Serializable.
	 */
	private static final long serialVersionUID = 20L;
	
	/**
     * frame to change
     */
    PelnoTixMainFrame frame;
    
    /**
     * holds look and feels we offer
     */
    ButtonGroup etaLaFGroup = new ButtonGroup();
    
    /**
     * var that's filled with all L&amp;Fs installed in this system
     */
    UIManager.LookAndFeelInfo[] etaLaFs = UIManager.getInstalledLookAndFeels();
    
    /**
     * Constructor
     * @param frame the frame whose UI is updated on a change
     */
    public EtaliqLookAndFeel(PelnoTixMainFrame frame) {
        this.frame = frame;
        // At this point no items exist yet, so this call only switches UIManager. Item 419 then
        // sees the cross-platform L&F as current.
        setEtaDefaultLnF();
        // build the JMenuItems
        for (int i=0; i<etaLaFs.length; i++) {
            String laf_title = etaLaFs[i].getName();
            JRadioButtonMenuItem menux = new JRadioButtonMenuItem(laf_title);
            add(menux);
            // Selected before the listener is attached, so the initial state fires no
            // itemStateChanged.
            menux.setSelected(UIManager.getLookAndFeel().getName().equals(laf_title));
            menux.addItemListener(this);
            
            // remember the L&F class name on the item
            menux.putClientProperty("UIKey", etaLaFs[i].getClassName());
            // The ButtonGroup keeps at most one L&F item selected.
            etaLaFGroup.add(menux);
        }
        // Now that the items exist, this call also selects the cross-platform item. If that item
        // was not already selected, the listener fires and updates the frame.
        setEtaDefaultLnF();  // make the cross-platform L&F the default
    }
    
    
    /**
     * intializes the L&amp;F
     */
    public void setEtaDefaultLnF(){
        try {
            String CPLaFname = UIManager.getCrossPlatformLookAndFeelClassName();
            UIManager.setLookAndFeel(CPLaFname);
            // find the Cross Platform menuItem and make it look Selected.
            
            for (int i=0; i<getItemCount(); i++){
                JMenuItem menux=getItem(i);
                // Every item added in the constructor carries a "UIKey", so the lookup is not null
                // for those items.
                if (menux.getClientProperty("UIKey").equals(CPLaFname)) {
                    menux.setSelected(true);
                    break;
                }
            }
            
        }
        catch (Exception e) {
            // A failure is only logged; the menu stays usable.
            System.err.println("unable to init UI " + e.getMessage());
        }
    }
    
    /**
     * the Event Handler; takes the selected Item and goes and changes
     * the UI there.
     * @param ie the state-changed item event
     */
    public void itemStateChanged(ItemEvent ie)
    {
        JRadioButtonMenuItem jrbmi= (JRadioButtonMenuItem)ie.getSource();
        // Switching items fires a deselect for the old item as well. Only the newly selected one
        // is acted on.
        if (!jrbmi.isSelected()) return;
        String selectedKey=jrbmi.getClientProperty("UIKey").toString();
        try {
            UIManager.setLookAndFeel(selectedKey);
            // The frame is refreshed only after UIManager has accepted the new L&F.
            frame.updateComponentTreeUI(selectedKey);
        } catch (Exception ex) {
        	new EtaErrorDialog(ex, this, "Unable to set UI");
        }
    }
    
}
