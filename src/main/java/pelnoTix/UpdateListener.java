/*
 * Listener told when an update starts and when it finishes.
 */
package pelnoTix;

import java.util.EventListener;

public interface UpdateListener extends EventListener{
	void updateStarted();
	void updateFinished();
}
