package pelnoTix;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Adds minimal copy and paste capabilities to text components:
 * Shift+Delete for cut.
 * Ctrl+Insert for copy.
 * Shift+Insert for paste.
 * This is an abstract class, so it can't be instantiated.
 *
 */
public abstract class CopyAndPaste
{
  private static final Keymap defaultKeymap;

  /**
   * The bindings are added once, when this class is initialized. They go into the shared default
   * keymap, so every text component using that keymap gains them from then on.
   */
  static
  {
    defaultKeymap = JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP);
    map(KeyEvent.VK_INSERT, KeyEvent.CTRL_MASK, new DefaultEditorKit.CopyAction());
    map(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK, new DefaultEditorKit.PasteAction());
    map(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK, new DefaultEditorKit.CutAction());
  }

  /**
   * Loading the class is all it takes: its static block adds the bindings.
   */
  static void install()
  {
  }

  private static void map(final int keyCode, final int modifiers, final Action action)
  {
    defaultKeymap.addActionForKeyStroke(KeyStroke.getKeyStroke(keyCode, modifiers), action);
  }
}
