package pelnoTix;

import java.awt.Component;
import java.awt.Frame;
import java.awt.datatransfer.StringSelection;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

/**
 * A dialog window to display exceptions in the Eta GUI.
 * Can be shown by creating an object, or by placing this code into an
 * exception handler:<blockquote><code>
 * new EtaErrorDialog(exception);
 * </code></blockquote>
 */
public class EtaErrorDialog
{
   private   static final int     debug   = 0;

   private   static final int     Close   = 0;
   private   static final int     Copy    = 1;
   private   static final int     Details = 2;
   private   static final Object[] options = new Object[] {
      "Close",
      "Copy to Clipboard",
      "Details..."
   };

   private         JDialog           dialog;
   private   final String            title;
   private   final String            message;
   private   final int               messageType;
   private   final String            details;
   private         JScrollPane       detailPane;

   /**
    * Constructs the EtaliqErrorDialog instance.
    * @param error error object to display
    */
   public EtaErrorDialog(Object error)
   {  this(error, PelnoTixMain.getMainFrame());
   }

   /**
    * Constructs the EtaliqErrorDialog instance.
    * @param error error object to display
    * @param parent component the dialog is shown for
    */
   public EtaErrorDialog(Object     error,
                         Component  parent)
   {  this(error, parent, getDefaultTitle(error));
   }

   /**
    * Constructs the EtaliqErrorDialog instance.
    * @param error error object to display
    * @param title title of the dialog
    */
   public EtaErrorDialog(Object error, String title)
   {  this(error, PelnoTixMain.getMainFrame(), title);
   }

   /**
    * Constructs the EtaliqErrorDialog instance.
    * @param error error object to display
    * @param parent component the dialog is shown for
    * @param title title of the dialog
    */
   public EtaErrorDialog(Object     error,
                         Component  parent,
                         String     title)
   {  this(error, parent, title, getDefaultErrorNo(error));
   }

   /**
    * Constructs the EtaliqErrorDialog instance.
    * @param error error object to display
    * @param parent component the dialog is shown for
    * @param title title of the dialog
    * @param messageType Error category (0, 1, or 2)
    */
   public EtaErrorDialog(Object     error,
                         Component  parent,
                         String     title,
                         int        messageType)
   {  this.title   = title;

      // The message type is stored as given; typeFromErrNo yields 0, 1, 2 or -1.
      this.messageType  = messageType;
      String  exceptionMsg;
      if (error instanceof Transaction.Error)
      {
         exceptionMsg = ((Transaction.Error)error).body.toString();
         details      = null;
      }
      else
      if (error == null)
      {  exceptionMsg = "Fatal Error";
         details      = null;
      }
      else
      {  exceptionMsg = error.toString();
         details      = null;
      }
      this.message = exceptionMsg;
      // this.message keeps the unwrapped text for copy(); only this local copy is wrapped for
      // display.
      String message = exceptionMsg;
      // Text over 80 characters is broken into 80-character lines. HTML text is left whole so no
      // separator lands inside a tag.
      if (message.length() > 80
      && !message.startsWith("<html>"))
      {  StringBuffer buffer = new StringBuffer(
            message.length() + (message.length()
         * System.getProperty("line.separator").length()) / 80);
         // Every chunk, the last included, is followed by a separator. 170 characters give chunks
         // 0-80, 80-160 and 160-170.
         for (int i = 0;  i < message.length();  i += 80)
         {  int stop = i+80;
            if (stop > message.length())
                stop = message.length();
            buffer.append(message.substring(i, stop));
            buffer.append(System.getProperty("line.separator"));
         }
         message = buffer.toString();
      }

      // The expandable window with Close, Copy and Details buttons is built only when there is
      // details text. Otherwise a plain option-pane dialog is shown.
      if (details != null)
      {
         final   JOptionPane optionPane;
         boolean defaultToOK = true;
         Object   initial    = null;

         if (defaultToOK)
         {  initial = options[Close];
         }
         Box box = Box.createVerticalBox();

         optionPane = new JOptionPane(message,
                                      messageType,
                                      JOptionPane.DEFAULT_OPTION,
                                      null, //icon
                                      options,
                                      initial);

         box.add(optionPane);

         JTextArea textArea = new JTextArea(details);
         textArea.setEditable(false);
         detailPane = new JScrollPane(textArea);
         detailPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
         // The details stay hidden until the Details button toggles them.
         detailPane.setVisible(false);
         box.add(detailPane);

         // custom property change listener for the buttons:
         optionPane.addPropertyChangeListener(
                  new PropertyChangeListener()
         {  public void propertyChange(PropertyChangeEvent event)
            {  if (!dialog.isVisible())
               {  return;
               }
               if (event.getSource() != optionPane)
               {  return;
               }
               // only react to changes of the selected value:
               if (!JOptionPane.VALUE_PROPERTY.equals(
                     event.getPropertyName()))
               {  return;
               }
               // The reset to "" below fires this listener again with an empty value. That value
               // matches no option and sets the same value again, so no further change event
               // follows.
               Object value = event.getNewValue();
               if (options[Close].equals(value))
               {  close();
               } else
               if (options[Copy].equals(value))
               {  copy();
               } else
               if (options[Details].equals(value))
               {  details();
               }
               // set value to None, otherwise the button won't trigger
               // a PROPERTY_CHANGE the next time it is clicked.
               optionPane.setValue("");
            }
         });


         // Get owner frame
         Frame owner = PelnoTixMain.getMainFrame();
         // The owner is the nearest Frame enclosing parent. It falls back to the main frame when
         // parent is null or has no Frame ancestor.
         for (Component c = parent; c != null; c = c.getParent())
         {  if (c instanceof Frame)
            {  owner = (Frame)c;
               break;
            }
         }
         // Finally, create and display it
         dialog = new JDialog(owner, title, false); // non modal
         dialog.setContentPane(box);

         dialog.pack();
         dialog.setVisible(true);
      }
      else
      {
         // createDialog returns a modal dialog, so setVisible below blocks until the user closes
         // it.
         JOptionPane optionPane = new JOptionPane(message, messageType);

         dialog = optionPane.createDialog
                               (parent, title);

         dialog.pack();
         dialog.setVisible(true);
      }
   }



   /**
    * The window is hidden and then disposed, releasing its native resources; it is not reused
    * afterwards.
    */
   public void close()
   {  dialog.setVisible(false);
      dialog.dispose();
   }



   public void copy()
   {
      // The clipboard text is the title, a category line, the unwrapped message, a blank line,
      // then the details.
      String allText = title + '\n'
                     + "Category " + messageType + " exception: "
                     + message;

      allText += "\n\n" + details;
      StringSelection selection = new StringSelection(allText);
      // The selection also serves as its own clipboard owner.
      PelnoTixMainFrame.dtk.getSystemClipboard().
      setContents(selection, selection);
   }



   /**
    * This toggles the details and repacks so the window resizes to show or drop them.
    */
   public void details()
   {  detailPane.setVisible(!detailPane.isVisible());
      dialog.pack();
   }



   /**
    * Maps a value from the DispatcherProtocol.ETransactionError enum to
    * a message type of the dialog.
    * @param TransactionError value of
    *        {@link DispatcherProtocol.ETransactionError}
    * @return 0 = Error.<br>
    *         1 = Information.<br>
    *         2 = Warning.<br>
    *        -1 = error not found.
    */
   protected static int typeFromErrNo
                                     (DispatcherProtocol
                                      .ETransactionError TransactionError)
   {
      // The results line up with JOptionPane message types: 0 ERROR_MESSAGE, 1
      // INFORMATION_MESSAGE, 2 WARNING_MESSAGE.
      switch (TransactionError)
      {
         case eError_ShuttingDown      :
         case eError_NoticeMessage     : return 1;

         case eError_WarningMessage    : return 2;

         case eError_UnknownError         :
         case eError_InvalidTransaction   :
         case eError_InvalidLogicalColumn :
         case eError_AuthenticationRejected :

         case eError_SubSystemUnavailable  :
         case eError_DatabaseError         :
         case eError_ResourceInUse         :

         case eError_FileVersionNotLatest  :
            return 0;

         // -1 equals JOptionPane.PLAIN_MESSAGE, so unlisted codes are shown without an icon.
         default : return -1; // error not found
      }
   }

   private String extractDetails(TransactionException error)
   {  Transaction transaction = error.transaction;
      // Header, control and body sections come first, followed by the stack trace. A null control
      // prints as "(null)"; header and body must not be null.
      return ((((((("Transaction: "                        +  transaction.toString()
                                                          +  '\n')
                    + "Header:\n")                        +  transaction.header.toString()
                                                          +  "End Header\n")
                    + "Control:\n")                       + (transaction.control != null
                                                              ? transaction.control.toString()
                                                              : "(null)")
                                                          +  "End Control\n")
                    + "Body:\n")                          +  transaction.body.toString()
                                                          +  "\nEnd Body.\n\n")
                    + extractTrace(error);
   }

   private String extractDetails(TransactionBodyException error)
   {  return "Body:\n"         +  error.body.toString()
                               +  "\nEnd Body.\n\n"
                               +  extractTrace(error);
   }
   /**
    * The frames of each throwable are listed in full, and the cause chain is followed recursively
    * until a null cause.
    */
   private String extractTrace(Throwable exception)
   {  String toReturn = exception.toString();
      StackTraceElement[] elements = exception.getStackTrace();
      for (int i = 0;  i < elements.length;  ++i)
      {  toReturn += "\n\tat " + elements[i];
      }
      Throwable cause = exception.getCause();
      if (cause != null)
      {  toReturn += "Caused by: \n"
             + extractTrace(cause);
      }
      return toReturn;
   }
   /**
    * TransactionException is tested before Throwable so it gets its own title rather than the
    * generic "Exception".
    */
   private static String getDefaultTitle(Object error)
   {  if (error instanceof TransactionException)
      {  return "Error Processing Transaction";
      }
      if (error instanceof Throwable)
      {  return "Exception";
      }
      else if (error instanceof Transaction.Error)
      {  return GuiProtocol.toString(
            ((DispatcherProtocol.ETA_ComCC_Res_Error)
               ((Transaction.Error)error).control)
            .eErrorNo);
      }
      else if (error instanceof Transaction)
      {  return error.getClass().getSimpleName();
      }
      return "General Error";
   }
   private static int getDefaultErrorNo(Object error)
   {  if (error instanceof Transaction.Error)
      {  return typeFromErrNo(
            ((DispatcherProtocol.ETA_ComCC_Res_Error)
               ((Transaction.Error)error).control)
            .eErrorNo);
      }
      // Anything that is not a Transaction.Error is shown as message type 0.
      return 0;
   }
}
