package pelnoTix;

import java.util.EventListener;

/** This class allows the listing listener to know when things change.
  *
  * The corresponding event is AccessIdChangedEvent.
  *
  * @see pelnoTix.AccessIdChangedEvent
  */
public interface AccessIdListener extends EventListener
{
	/** Access ID has changed
	  */
  public void accessIdChanged(AccessIdChangedEvent e);
}
