/*
 * Tool bar UI whose floating frame is resizable and shows the application icon.
 */
package pelnoTix;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicToolBarUI;

public class EtaToolBarUI extends BasicToolBarUI {
    
    /**
     * The UIManager calls this static factory for the id registered by EtaToolBar.
     */
    public static EtaToolBarUI createUI(@SuppressWarnings("unused") final JComponent c) {
        return new EtaToolBarUI();
    }

    // floating tool bars get a resizable frame with the application icon
    protected JFrame createFloatingFrame(JToolBar toolbar) {
        return createFloatingWindow(toolbar);
    }

    protected JFrame createFloatingWindow(final JToolBar toolbar) {
        JFrame frame = new JFrame(toolbar.getName()); 
        frame.setResizable(true); 
        frame.setIconImage(PelnoTixMainFrame.etaImage);
        // The base class's frame listener handles closing the floating frame.
        frame.addWindowListener(createFrameListener()); 
        return frame; 
    }

}
