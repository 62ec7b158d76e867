/*
 * Holds one int debug level per name, with 0 meaning no messages. The class is abstract and holds
 * only constants. Every level shown here is 0, including the two names Transaction_KeepBuffers and
 * ShowStackTraces.
 */
package pelnoTix;

/**
 * Abstract class with a global or file-static 'field' for each file,
 * holding that file's debug level; 0 means no messages.
 */
abstract class Debug
{
  /**
   * These are compile-time constants, so the compiler copies their values into the classes that
   * read them; raising a level takes effect only after those classes are recompiled.
   */
  public static final int UserManagementPanel = 0; 
  public static final int ScheduleExecution = 0;
  public static final int MessengerPresenceList = 0;
  public static final int EtaTabbedDesktop = 0;
  public static final int PelnoTixMain = 0;
  public static final int PelnoTixTransactionDispatcher = 0;
  public static final int PelnoTixTransactionTicketDispatcher = 0;
  public static final int SchedulePanel = 0;
  public static final int EtaURLStreamHandler = 0; 
  public static final int EtaURLStreamHandlerFactory = 0;
  public static final int FilterPanel = 0; 
  public static final int Transaction_KeepBuffers = 0;
  public static final int Transaction = 0;
  public static final int TransactionBody = 0;
  public static final int JComponentCellEditor = 0;
  public static final int IPCTransceiver = 0;
  public static final int IPCReceiver = 0;
  public static final int IPCSender = 0;
  public static final int EtaIPCBuffer = 0;
  public static final int IPCTransceiverSavePassword = 0;
  public static final int EventThreadHandler = 0;
  public static final int JarResources = 0;
  public static final int ShowStackTraces = 0;
  public static final int TransactionProcessor = 0;
  public static final int EtaErrorDialog = 0;
  public static final int DisplaySummaryQuery = 0;
  public static final int MessengerFrame = 0;
  public static final int EtaCheckNodeTree = 0;
  public static final int DisplayFile = 0;
}
