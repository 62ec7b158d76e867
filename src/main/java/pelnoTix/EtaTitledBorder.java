/*
 * A TitledBorder whose reported insets are the four values stored here rather than the ones the
 * titled border would compute. Constructors that take no insets leave all four at zero until
 * setInsets is called.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A titled border with insets.
 */
public class EtaTitledBorder extends TitledBorder {
    
    private static final long serialVersionUID = 20;

    public EtaTitledBorder(final String title) {
        super(title);
    }
    
    public EtaTitledBorder(final String title, final Insets insets) {
        super(title);
        setInsets(insets);
    }
    
    public EtaTitledBorder(final String title, final Insets insets, final int justification) {
        super(title);
        setInsets(insets);
        setTitleJustification(justification);
    }
    
    public EtaTitledBorder(final String title, final Insets insets, final int justification, final Color color) {
        this(title, insets, justification);
        setTitleColor(color);
    }
    
    public EtaTitledBorder(final Border border, final String title) {
        super(border, title);
    }
    
    /**
     * Package-visible, plain fields that getBorderInsets reads on every call.
     */
    int top, left, bottom, right;
    
    /**
     * @param insets to set
     */
    public void setInsets(final Insets insets) {
        setInsets(insets.top, insets.left, insets.bottom, insets.right);
    }
    
    /**
     * Set the insets.
     */
    public void setInsets(final int top, final int left,
        final int bottom, final int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
    
    /**
     * A fresh Insets each call, so callers can change the result without touching the stored
     * values.
     */
    public Insets getBorderInsets(@SuppressWarnings("unused") final Component c) {
        return new Insets(top, left, bottom, right);
    }

}
