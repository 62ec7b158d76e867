package pelnoTix;

/** This class is the exception that an onClose event has been prematurely aborted.
  * 
  * @see pelnoTix.CloseableActionUI e-talIQ Closeable Action User Interface implementation
  * @see pelnoTix.EtaDropDownProgressMonitor e-talIQ Drop Down Progress Monitor implementation
	* @see pelnoTix.EtaTabComponent e-talIQ Tabbed Component implementation
  */
class AbortCloseException extends Exception
{
  /** Create the exception using the string message.
    *
    * @param str The text message
    */
  public AbortCloseException(String str)
  {
    // Checked exception, so each onClose caller must handle it; only the message text is kept.
    super(str);
  }
}
