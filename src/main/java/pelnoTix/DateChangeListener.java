/*
 * Callback with no arguments that DateButton fires whenever its date is set or chosen.
 */
package pelnoTix;

import java.util.EventListener;

interface DateChangeListener extends EventListener
{
  void dateChanged();
}
