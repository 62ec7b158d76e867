/*
 * Holds fixed string codes for schedule status, recurrence type, execution type and
 * execution-table status, with each group except execution types also gathered whole into an
 * array. The class is abstract and declares no methods, so its values are read through the static
 * fields.
 */
package pelnoTix;

/**
 * Constants for the Eta schedule entity.
 */

abstract class TransactionScheduleInformation {
  /** Scheduled status as short words. */
  final static String SCHED_STATUS_ACTIVE="active";
  final static String SCHED_STATUS_SUSPENDED="suspended";
  final static String SCHED_STATUS_OBSOLETE="obsolete";
  final static String SCHED_STATUS_DONE="done";
  /**
   * Lists all four schedule statuses in declaration order; index 0 is active and index 3 is done.
   */
  final static String[] SCHED_STATUSES={
    TransactionScheduleInformation.SCHED_STATUS_ACTIVE,
    TransactionScheduleInformation.SCHED_STATUS_SUSPENDED,
    TransactionScheduleInformation.SCHED_STATUS_OBSOLETE,
    TransactionScheduleInformation.SCHED_STATUS_DONE
  };

  /** Recurrence type as words. */      
  final static String SCHED_RECURRENCE_TYPE_ONCE="once";
  final static String SCHED_RECURRENCE_TYPE_DAILY="daily";
  final static String SCHED_RECURRENCE_TYPE_WEEKLY="weekly";
  final static String SCHED_RECURRENCE_TYPE_MONTHLY="monthly";
  /**
   * Lists all four recurrence types; index 0 is once and index 3 is monthly.
   */
  final static String[] RECURRENCE_TYPES={
    TransactionScheduleInformation.SCHED_RECURRENCE_TYPE_ONCE,
    TransactionScheduleInformation.SCHED_RECURRENCE_TYPE_DAILY,      
    TransactionScheduleInformation.SCHED_RECURRENCE_TYPE_WEEKLY,
    TransactionScheduleInformation.SCHED_RECURRENCE_TYPE_MONTHLY
  }; 

  /** Execution type as short words.*/
  final static String EXEC_TYPE_PREREQ="prereq";
  final static String EXEC_TYPE_SETUP="setup";
  final static String EXEC_TYPE_EXECUTION="execution";
  final static String EXEC_TYPE_MONITOR="monitor";
  final static String EXEC_TYPE_VERIF="verif";
  final static String EXEC_TYPE_PARSE="parse";
  /**
   * Holds just two of the six execution types, setup then execution; prereq, monitor, verif and
   * parse are not in this array.
   */
  final static String[] EXEC_TYPES ={
    TransactionScheduleInformation.EXEC_TYPE_SETUP,
    TransactionScheduleInformation.EXEC_TYPE_EXECUTION
  };

  /** Status values. */
  final static String EXEC_TABLE_STATUS_DRAFT="draft";
  final static String EXEC_TABLE_STATUS_DEVEL="devel";
  final static String EXEC_TABLE_STATUS_PRODUCTION="production";
  /**
   * Same text as the schedule obsolete status, so a bare "obsolete" string alone does not tell the
   * two groups apart.
   */
  final static String EXEC_TABLE_STATUS_OBSOLETE="obsolete";
  final static String[] STATUSES ={
    TransactionScheduleInformation.EXEC_TABLE_STATUS_DRAFT,
    TransactionScheduleInformation.EXEC_TABLE_STATUS_DEVEL,
    TransactionScheduleInformation.EXEC_TABLE_STATUS_PRODUCTION,
    TransactionScheduleInformation.EXEC_TABLE_STATUS_OBSOLETE
  };

}
