/*
 * Base for application frames: builds a border-layout content pane and a menu bar, then lets
 * subclasses add toolbar buttons, menus and menu items. Every button and item routes its action
 * command to the frame itself as the ActionListener. Menu titles are padded, and addMenuItem
 * matches them after trimming, which is why the padding does not stop lookups. The toolbar field
 * starts out null, so it must be assigned before addButton or setToolBar is called.
 */
package pelnoTix;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * JFrame with preconfigured MenuBar and form helper methods.
 */
public abstract class EtaJFrame
                extends JFrame
                implements ActionListener
{  JPanel    contentPane    =
             null;

   JMenuBar  frameMenuBar   =
             new JMenuBar  ();

   JToolBar  frameToolBar   =
             null;
   /**
    * Insert position per menu, by menu-bar index; negative values count back from the end of the
    * menu, and menus past the fifth use -1.
    */
   int[]     insertPos      =
             { -3, -1, -1, -1, -1 };

   public EtaJFrame(int defaultCloseOperation)
   {
      setDefaultCloseOperation(defaultCloseOperation);
      // Relies on the default content pane being a JPanel.
      contentPane = (JPanel) this.getContentPane();
      contentPane.setLayout(new BorderLayout());
      // Turns on window events for this frame even when no window listener is registered.
      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      this.setIconImage(PelnoTixMainFrame.etaImage);

      this.setJMenuBar(frameMenuBar);
      frameMenuBar.setBorder(BorderFactory.createRaisedBevelBorder());
   }

   /**
    * Each button is followed by a 20x20 separator, and its command reaches this frame's
    * actionPerformed.
    */
   public JButton addButton(  String   label,
                              Icon     image,
                              String   commandLabel,
                              String   tipText)
   {
      JButton returnButton;

      returnButton = new JButton(label, image);
      returnButton.setRolloverEnabled(true);
      returnButton.setToolTipText(tipText);
      returnButton.setActionCommand(commandLabel);
      returnButton.addActionListener(this);
      frameToolBar.add(returnButton);
      JToolBar.Separator separator =
                           new JToolBar.Separator(new Dimension(20, 20));
      separator.setAlignmentX(0);
      separator.setAlignmentY(0);
      frameToolBar.add(separator);
      return returnButton;
   }

   /**
    * items holds pairs of command and label; the command's first character becomes the mnemonic, a
    * null command inserts a separator instead, and an unpaired last element is ignored.
    */
   public JMenu addMenu(String menuName, String[] items)
   {
      int    keyLen   =
             10;
      JMenu  newMenu  =
             new JMenu();

      newMenu.setText(adjust(menuName, keyLen));
      newMenu.setMnemonic(menuName.charAt(0));

      for (int i = 0; i + 1 < items.length; i += 2)
      {
         if (items[i] == null)
         {
            newMenu.insertSeparator(newMenu.getMenuComponentCount());
         }
         else
         {
            JMenuItem menuItem =
                      new JMenuItem();

            menuItem.setMnemonic(items[i].charAt(0));
            menuItem.setText(items[i + 1]);
            menuItem.setActionCommand(items[i]);
            menuItem.addActionListener(this);
            newMenu.add(menuItem);
         }
      }

      frameMenuBar.add(newMenu);
      return newMenu;
   }

   // ***** Add Menu Item functions *******
   public void addMenuItem(String menuName, JMenuItem menuItem)
   {
      JMenu returnMenu;
      int   itemPos;
      for (int m = 0; m < frameMenuBar.getMenuCount(); m++)
      {
         returnMenu = frameMenuBar.getMenu(m);
         if (menuName.equals(returnMenu.getText().trim()))
         {
            // For example, with insertPos[0] = -3 and five items, -3 + 5 + 1 = 3 inserts before
            // the last two items, while -1 gives 5 and appends; Math.max stops the index from
            // going below zero.
            itemPos = m < insertPos.length ? insertPos[m] : -1;
            if (itemPos < 0)
            {
               itemPos = Math.max(0, itemPos + returnMenu.getItemCount() + 1);
            }
            // A null item appends a separator at the end, whatever the position; the loop keeps
            // going, so every menu with a matching title is changed.
            if (menuItem != null)
            {
               returnMenu.insert(menuItem, itemPos);
            }
            else
            {
               returnMenu.insertSeparator(returnMenu
                  .getMenuComponentCount());
            }
         }
      }
   }

   /**
    * Configures the tool bar.
    *
    * @param floatable true makes the tool bar floatable
    */
   public void setToolBar(boolean floatable)
   {
      frameToolBar.setBorderPainted(true);
      frameToolBar.setFloatable(floatable);
      frameToolBar.setDoubleBuffered(true);
      frameToolBar.setBorder(BorderFactory.createRaisedBevelBorder());
   }

   /**
    * Pads with spaces up to length; longer text is returned unchanged, never cut.
    */
   private String adjust(String text, int length)
   {
      if (text.length() >= length)
      {
         return text;
      }
      else
      {
         StringBuffer returnString;
         returnString = new StringBuffer(text);
         for (int i = text.length(); i < length; i++)
         {
            returnString.append(' ');
         }
         return returnString.toString();
      }
   }
}
