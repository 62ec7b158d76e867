/*
 * Bundles an action's data record with the caller's context object and, optionally, the event that
 * triggered it. The two-argument constructor leaves the event null, so getEvent callers must allow
 * for null. getType reads the action's eActionType field, so it fails on a null action.
 */
package pelnoTix;

import java.util.EventObject;

/**
 * Simple container for the TransactionBody.ActionData prototype (from the database), and the context object passed from the caller, 
 *
 */
public class ActionContext
{
  private final TransactionBody.ActionData action;
  private final Object contextData;
  private final EventObject event;
  
  public ActionContext(TransactionBody.ActionData action, Object contextData)
  {
    this.action = action;
    this.contextData = contextData;
    event = null;
  }

  public ActionContext(TransactionBody.ActionData action, Object contextData, EventObject event)
  {
    this.action = action;
    this.contextData = contextData;
    this.event = event;
  }

  TransactionBody.ActionData getAction()
  {
    return action;
  }
  
  DispatcherProtocol.EActionType getType()
  {
    return action.eActionType;
  }
  
  Object getContext()
  {
    return contextData;
  }
  
  EventObject getEvent()
  {
    return event;
  }
}
