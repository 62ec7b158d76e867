/*
 * A tool bar that asks the UIManager for its own UI id, mapped by a static block to EtaToolBarUI.
 * Changing orientation also changes any directly contained tool bars.
 */
package pelnoTix;

import java.awt.Component;

import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * A tool bar.
 */
@SuppressWarnings("serial")
public class EtaToolBar extends JToolBar {
    
    // constructors
    
    public EtaToolBar() {
        super();
    }

    public EtaToolBar(final String name, final int orientation) {
        super(name, orientation);
    }
    
    static final String uiClassId = "EtaToolBarUI";

    static {
        // Registered once when the class loads, so any instance resolves this id.
        UIManager.put("EtaToolBarUI", EtaToolBarUI.class.getName());
    }
    
    @Override
    public String getUIClassID() { return uiClassId; }
    
    public EtaToolBarUI getUI() {
        return (EtaToolBarUI)ui;
    }

    @Override
    public void setOrientation(final int o) {
        super.setOrientation(o);
        // Only direct children are visited; deeper nesting follows because nested tool bars handle
        // it themselves in their own setOrientation.
        for (int n = 0; n < getComponentCount(); ++n) {
            Component comp = getComponent(n);
            if (comp instanceof JToolBar) {
                ((JToolBar)comp).setOrientation(o);
            }
        }
    }

}
