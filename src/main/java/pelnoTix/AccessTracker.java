package pelnoTix;

import java.awt.Dimension;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This class defines a toolbar that displays the access controls of the
  * currently selected access controlled component
  */
public class AccessTracker extends EtaToolBar implements ChangeListener, AccessIdListener, TransactionTicketProcessor
{
  private AccessTrackerList content;
  private AccessControlledComponent target;
  /**
   * Configure the panel based upon GUI guidelines
   */
  public AccessTracker()
  {
    super();
    setFloatable(true);
    setName("Access Controls");
    target = null;
    add(content = new AccessTrackerList());
  }

	/**
	 * Relay the processTransaction call to the matching processTransaction method of this object
	 * @param trans The Transaction to process
	 * @see pelnoTix.TransactionProcessor
	 */
  public void processTransaction(Transaction trans) { Relay.processTransaction(this, trans); }

	/**
	 * Remove listener if there is an error heard from
	 */
	public void processTransaction(Transaction.Error trans)
	{
		// After any error the tracker stops following tab changes.
		PelnoTixMain.getGuiPanel().removeChangeListener(this);
	}

	/**
	 * Pass the access controls of the object to the AccessTrackerList table
	 * @param t The Transaction to process
	 */
	public void processTransaction(Transaction.GetAccessToObjectResponse t)
	{
		content.processTransaction(t);
	}

	/**
	 * Closing the ticket needs no action
	 */
	public void processTransaction(Transaction.CloseTicket t) {}

	/**
	 * Called when an attempt is made to close the window.
	 *
	 * @exception AbortCloseException thrown by canceled close operation
	 */
	public void onClose() throws AbortCloseException
	{
		// The list may throw AbortCloseException to stop the close.
		content.onClose();
	}

	/**
	 * Left aligned horizontally.
	 */
	public float getAlignmentX()
	{
		return (float)0.0;
	}

	/**
	 * Centred vertically.
	 */
	public float getAlignmentY()
	{
		return (float)0.5;
	}

	/** The ToolBar always keeps its default preferred size; the fixed size is not used.
	  */
	public Dimension getPreferredSize()
	{
		if( getUI().isFloating() || true )
			return super.getPreferredSize();
		return new Dimension(44, 44);
	}

	/**
	* This is event fires when the GUI Tab View changes.
	* It indicates that the AccessControlledComponent may have changed.
	*/
	public void stateChanged(ChangeEvent e)
	{
		AccessControlledComponent newTarget = AccessControlPanel.GetCurrentAccessControlledComponent();
		if( newTarget != null )
		{
			// Same component again: keep the current listener and skip the refresh.
			if( newTarget.equals(target) )
				return;
			// Detach from the old component first, so only the current target notifies this
			// tracker.
			if (target != null)
				target.removeAccessIdListener(this);
			target = newTarget;
			target.addAccessIdListener(this);
		}
		else{
			if (target != null)
				target.removeAccessIdListener(this);
			target = null;
		}
		// Runs for both a new target and no target, so the list always matches the current tab.
		updateAttributeTrackerList();
	}

	/**
	* This is event fires when the Selected Access Id Changes.
	*/
	public void accessIdChanged(AccessIdChangedEvent e)
	{
		updateAttributeTrackerList();
	}

	/**
	 * This uses the current target to update the list of access controls.
	 * Without a target access id the list is cleared, otherwise a GetAccessToObjectRequest
	 * is sent that is to be processed by this object.
	 */
	private void updateAttributeTrackerList()
	{
		// No target, or a target without an id, clears the list; otherwise the reply arrives via
		// processTransaction(GetAccessToObjectResponse).
		String key = (target == null) ? null : target.getAccessId();
		if (key == null)
			content.clear();
		else
			new Transaction.GetAccessToObjectRequest(target.getAccessType(), key).queueOut(this);
	}
}
