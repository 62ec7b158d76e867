package pelnoTix;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * The class <code>DisableListener</code> is a small utility class providing
 * an event listener that enables/disables one or two components when a button
 * is toggled.
 */
class DisableListener implements ItemListener
{
	/** the first component to affect */
	JComponent	c1;
	/** the second component to affect */
	JComponent	c2;

	/**
	 * create a new <code>DisableListener</code> for the given component
	 *
	 * @param component the component to disable
	 */
	public DisableListener(JComponent component)
	{
		// The single-component form leaves c2 null, and itemStateChanged skips null components, so
		// only one component follows the button.
		this(component, null);
	}
	/**
	 * create a new <code>DisableListener</code> for the given components
	 *
	 * @param component1 the first component to disable
	 * @param component2 the second component to disable
	 */
	public DisableListener(JComponent component1, JComponent component2)
	{
		c1 = component1;
		c2 = component2;
	}

	/**
	 * gets called by source AbstractButton when a state change occurs.
	 * This function enables/disables the component(s)
	 */
	@Override
	public void itemStateChanged(ItemEvent event)
	{
		// The event source must be an AbstractButton; selecting it enables the components and
		// deselecting it disables them.
		boolean toggled = ((AbstractButton)event.getSource()).isSelected();
		if (c1!=null)
			c1.setEnabled(toggled);
		if (c2!=null)
			c2.setEnabled(toggled);
	}
}
