package pelnoTix;

/** This class allows the listing listener to know when the target
  * field has changed.
  *
  * The corresponding event is AccessIdChangedEvent.
  *
  * @see pelnoTix.AccessIdChangedEvent
  */
public interface AccessControlledComponent
{
  /** Get the access control type
	  */
  public DispatcherProtocol.EAccessTarget getAccessType();
  /** Get the access Id
	  */
  public String getAccessId();
  /** Add listener for the access control id
	  */
  public void addAccessIdListener(AccessIdListener listener);
  /** Remove listener for the access control id
	  */
  public void removeAccessIdListener(AccessIdListener listener);
}
