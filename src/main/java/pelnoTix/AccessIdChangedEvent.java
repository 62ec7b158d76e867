package pelnoTix;

import java.util.EventObject;

/** This class is the event when the Access Id changes.
  *
  * @see pelnoTix.AccessControlledComponent
  */
public class AccessIdChangedEvent extends EventObject
{
  public AccessIdChangedEvent(AccessControlledComponent source)
  {
    super(source);
  }
  /** Get the source AccessControlledComponent that has updated.
    */
  public AccessControlledComponent getSource()
  {
    // The cast holds because the only constructor takes an AccessControlledComponent source.
    return (AccessControlledComponent)super.getSource();
  }
}
