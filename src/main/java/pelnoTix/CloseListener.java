package pelnoTix;

import java.util.EventListener;

/**
 *
 * A CloseListener is always activated on the AWT thread.
 * The implementation can TERMINATE any threads that are running on behalf of the Component being closed, as
 *     it doesn't need to wait for them to have terminated :-) However, this must be quick. No Socket calls, for example.
 * The onClose implementation can also ABORT a close attempt by throwing an AbortCloseException, allowing the annoyed user
 *     to continue working, or be able to SAVE their data. DO NOT abort the close unless you absolutely must!
 * The CloseListener is usually activated by another mechanism. For example, an InternalFrame's NEW CloseButtonListener
 *     or a real BUTTON labeled "Close".
 */

public interface CloseListener extends EventListener
{
  /**
   * An implementation that never aborts may drop the throws clause, because an overriding method
   * may declare fewer checked exceptions.
   */
  public void onClose() throws AbortCloseException;
}
