/*
 * Holds the string labels exchanged in transaction tables, with one constant per field.
 * AccessTrackerList finds its columns by passing L_USER_IDENTIFICATION and L_ACCESS_LEVEL to the
 * header's indexOf, so the text of a label must match what the other side sends. Interface fields
 * are implicitly public, static and final, and these are compile-time constants, so the compiler
 * copies their values into every class that uses them. Changing a value therefore requires
 * recompiling those classes as well.
 */
package pelnoTix;

/**
 * A class that implements this interface can use the constants unqualified; other classes write
 * DBAMProtocol.L_... as AccessTrackerList does.
 */
public interface DBAMProtocol
{
  /**
   * Here the constant name and its text differ: L_CHILD_EXEC_KEY carries "CHILD_EXEC_ID", so code
   * and traffic have to be searched by different words.
   */
  public static final String L_CHILD_EXEC_KEY           = "CHILD_EXEC_ID"           ;
  public static final String L_CHILD_EXEC_ROW           = "CHILD_EXEC_ROW"          ;
  public static final String L_MSGQ_IS_CC               = "MSGQ_IS_CC"              ;
  public static final String L_MSGQ_MSG_ID              = "MSGQ_MSG_ID"             ;
  public static final String L_MSGQ_STATUS              = "MSGQ_STATUS"             ;
  public static final String L_MSG_CC_LIST              = "MSG_CC_LIST"             ;
  public static final String L_MSG_CONFIRM_LIST         = "MSG_CONFIRM_LIST"        ;
  public static final String L_MSG_CONTENT              = "MSG_CONTENT"             ;
  public static final String L_MSG_FROM_USER_ID         = "MSG_FROM_USER_ID"        ;
  public static final String L_MSG_ID                   = "MSG_ID"                  ;
  public static final String L_MSG_LIST_TYPE            = "MSG_LIST_TYPE"           ;
  public static final String L_MSG_SUBJECT              = "MSG_SUBJECT"             ;
  public static final String L_MSG_TO_LIST              = "MSG_TO_LIST"             ;
  public static final String L_MSG_WANT_CONFIRM         = "MSG_WANT_CONFIRM"        ;
  public static final String L_MSG_START_TIME           = "MSG_START_TIME"          ;
  public static final String L_MSG_END_TIME             = "MSG_END_TIME"            ;

  /**
   * L_FILTER_KEY carries "FILTER_ID", not "FILTER_KEY". L_FILTER_QUERY_TABLE and L_FILTER_DELETED
   * are declared further down, away from this group.
   */
  public static final String L_FILTER_SPECS             = "FILTER_SPECS"            ;
  public static final String L_FILTER_KEY               = "FILTER_ID"               ;
  public static final String L_FILTER_USER              = "FILTER_USER"             ;
  public static final String L_FILTER_USER_ID           = "FILTER_USER_ID"          ;
  public static final String L_FILTER_IDENTIFICATION    = "FILTER_IDENTIFICATION"   ;

  /**
   * These two SCHED labels are separate from the main SCHED group further down.
   */
  public static final String L_SCHED_VERSION            = "SCHED_VERSION"           ;
  public static final String L_SCHED_PROJECT_ID         = "SCHED_PROJECT_ID"        ;

  /**
   * Besides the FILE labels, this group also holds the three TEST_FILE labels at its end.
   */
  public static final String L_FILE_CONTENT             = "FILE_CONTENT"            ;
  public static final String L_FILE_CRC                 = "FILE_CRC"                ;
  public static final String L_FILE_DELETED             = "FILE_DELETED"            ;
  public static final String L_FILE_VERSION_DELETED     = "FILE_VERSION_DELETED"    ;
  public static final String L_FILE_ID                  = "FILE_ID"                 ;
  public static final String L_FILE_IS_NEW              = "FILE_IS_NEW"             ;
  public static final String L_FILE_LOCATION            = "FILE_LOCATION"           ;
  public static final String L_FILE_NAME                = "FILE_NAME"               ;
  public static final String L_FILE_TYPE                = "FILE_TYPE"               ;
  public static final String L_FILE_USER                = "FILE_USER"               ;
  public static final String L_FILE_VERSION             = "FILE_VERSION"            ;
  public static final String L_FILE_VERSION_ID          = "FILE_VERSION_ID"         ;
  public static final String L_FILE_VERSION_LATEST      = "FILE_VERSION_LATEST"     ;
  public static final String L_FILE_BASE_VERSION        = "FILE_BASE_VERSION"       ;
  public static final String L_FILE_STATUS              = "FILE_STATUS"             ;
  public static final String L_FILE_ATTRIBUTE           = "FILE_ATTRIBUTE"          ;
  public static final String L_TEST_FILE_ID             = "TEST_FILE_ID"            ;
  public static final String L_TEST_FILE_VERSION_ID     = "TEST_FILE_VERSION_ID"    ;
  public static final String L_TEST_FILE_STATUS         = "TEST_FILE_STATUS"        ;

  public static final String L_FILTER_QUERY_TABLE       = "FILTER_QUERY_TABLE"      ;

  /**
   * The EXEC labels are split between this group and the longer one below, and L_EXEC_PLAN_ID,
   * L_EXEC_PLAN_VERSION and L_EXEC_PLAN_STATUS appear only there.
   */
  public static final String L_EXEC_PLAN                = "EXEC_PLAN"               ;
  public static final String L_EXEC_IDENTIFICATION      = "EXEC_IDENTIFICATION"     ;
  public static final String L_EXEC_PLAN_VERSION_ID     = "EXEC_PLAN_VERSION_ID"    ;
  public static final String L_EXEC_USER                = "EXEC_USER"               ;
  public static final String L_EXEC_VERSION             = "EXEC_VERSION"            ;

  /**
   * L_ACCESS_LEVEL is one of the two labels AccessTrackerList reads from an access response; the
   * text of that column's values is tested there for "admin".
   */
  public static final String L_USER_TYPE                = "USER_TYPE"               ;
  public static final String L_ACCESS_LEVEL             = "ACCESS_LEVEL"            ;
  public static final String L_ATTRIBUTE_ID             = "ATTRIBUTE_ID"            ;
  public static final String L_ATTRIBUTE_VALUE          = "ATTRIBUTE_VALUE"         ;
  public static final String L_ATTRIBUTE_NAME           = "ATTRIBUTE_NAME"          ;

  /**
   * Unlike most ...KEY constants in this interface, L_EXEC_KEY keeps "KEY" in its text.
   */
  public static final String L_EXEC_START_DATE          = "EXEC_START_DATE"         ;
  public static final String L_EXEC_START_TIME          = "EXEC_START_TIME"         ;
  public static final String L_EXEC_NODE                = "EXEC_NODE"               ;
  public static final String L_EXEC_KEY                 = "EXEC_KEY"                ;
  public static final String L_EXEC_TRACKING            = "EXEC_TRACKING"           ;
  public static final String L_EXEC_GROUP               = "EXEC_GROUP"              ;
  public static final String L_EXEC_STATUS              = "EXEC_STATUS"             ;
  public static final String L_EXEC_PLAN_TITLE          = "EXEC_PLAN_TITLE"         ;
  public static final String L_EXEC_STATUS_MSG          = "EXEC_STATUS_MSG"         ;
  public static final String L_EXEC_TYPE                = "EXEC_TYPE"               ;
  public static final String L_EXEC_STAGE               = "EXEC_STAGE"              ;
  public static final String L_EXEC_CMDLINE             = "EXEC_CMDLINE"            ;
  public static final String L_EXEC_INDEXFILE           = "EXEC_INDEXFILE"          ;
  public static final String L_EXEC_DO_CANCEL           = "EXEC_DO_CANCEL"          ;
  public static final String L_EXEC_TARGET              = "EXEC_TARGET"             ;
  public static final String L_EXEC_ATTRIBUTES          = "EXEC_ATTRIBUTES"         ;
  public static final String L_EXEC_TESTTORUN_LIST      = "EXEC_TESTTORUN_LIST"     ;
  public static final String L_EXEC_DELETED             = "EXEC_DELETED"            ;
  public static final String L_EXEC_TABLE               = "EXEC_TABLE"              ;
  public static final String L_EXEC_SCHED_TITLE         = "EXEC_SCHED_TITLE"        ;
  public static final String L_EXEC_TABLE_ID            = "EXEC_TABLE_ID"           ;
  public static final String L_EXEC_TABLE_VERSION       = "EXEC_TABLE_VERSION"      ;
  public static final String L_EXEC_TABLE_VERSION_ID    = "EXEC_TABLE_VERSION_ID"   ;
  public static final String L_EXEC_TABLE_STATUS        = "EXEC_TABLE_STATUS"       ;
  public static final String L_EXEC_PLAN_ID             = "EXEC_PLAN_ID"            ;
  public static final String L_EXEC_PLAN_VERSION        = "EXEC_PLAN_VERSION"       ;
  public static final String L_EXEC_PLAN_STATUS         = "EXEC_PLAN_STATUS"        ;
  public static final String L_EXEC_TABLE_TITLE         = "EXEC_TABLE_TITLE"        ;
  public static final String L_EXEC_DURATION            = "EXEC_DURATION"           ;
  public static final String L_EXEC_KEYWORDS            = "EXEC_KEYWORDS"           ;
  public static final String L_EXEC_RESULT              = "EXEC_RESULT"             ;

  /**
   * L_NODE_KEY carries "NODE_ID", while L_USER_IN_GROUP_KEY and L_USER_KEY keep "KEY";
   * L_NODE_TESTBED and L_NODE_HOST are declared further down.
   */
  public static final String L_NODE_KEY                 = "NODE_ID"                 ;
  public static final String L_USER_IN_GROUP_KEY        = "USER_IN_GROUP_KEY"       ;
  /**
   * AccessTrackerList compares this column's values with the logged-in user name to find the
   * user's own row.
   */
  public static final String L_USER_IDENTIFICATION      = "USER_IDENTIFICATION"     ;
  public static final String L_USER_NAME_LAST           = "USER_NAME_LAST"          ;
  public static final String L_USER_NAME_FIRST          = "USER_NAME_FIRST"         ;
  public static final String L_USER_EMAIL_ADDRESS       = "USER_EMAIL_ADDRESS"      ;
  public static final String L_USER_NUMBER_WORK         = "USER_NUMBER_WORK"        ;
  public static final String L_USER_NUMBER_HOME         = "USER_NUMBER_HOME"        ;
  public static final String L_USER_NUMBER_CELL         = "USER_NUMBER_CELL"        ;
  public static final String L_USER_NUMBER_PAGER        = "USER_NUMBER_PAGER"       ;
  public static final String L_USER_DESCRIPTION         = "USER_DESCRIPTION"        ;
  public static final String L_USER_MEMBER_GROUPS       = "USER_MEMBER_GROUPS"      ;
  public static final String L_USER_BASE_DIR            = "USER_BASE_DIR"           ;
  public static final String L_USER_FILE_SERVER         = "USER_FILE_SERVER"        ;
  public static final String L_USER_PASSWORD            = "USER_PASSWORD"           ;
  public static final String L_USER_KEY                 = "USER_KEY"                ;
  public static final String L_USER_GROUPS              = "USER_GROUPS"             ;
  public static final String L_USER_IN_GROUP            = "USER_IN_GROUP"           ;
  public static final String L_USER_ONLINE_STATUS       = "USER_ONLINE_STATUS"      ;
  public static final String L_GROUP_USERS              = "GROUP_USERS"             ;
  public static final String L_USER_DELETED             = "USER_DELETED"            ;

  /**
   * Main SCHED group; the recurrence labels at its end are kept together.
   */
  public static final String L_SCHED_TRACKING           = "SCHED_TRACKING"          ;
  public static final String L_SCHED_ID                 = "SCHED_ID"                ;
  public static final String L_SCHED_DELETED            = "SCHED_DELETED"           ;
  public static final String L_SCHED_STATUS             = "SCHED_STATUS"            ;
  public static final String L_SCHED_IDENTIFICATION     = "SCHED_IDENTIFICATION"    ;
  public static final String L_SCHED_START_TIME         = "SCHED_START_TIME"        ;
  public static final String L_SCHED_END_TIME           = "SCHED_END_TIME"          ;
  public static final String L_SCHED_PRIORITY           = "SCHED_PRIORITY"          ;
  public static final String L_SCHED_STATUS_MSG         = "SCHED_STATUS_MSG"        ;
  public static final String L_SCHED_TARGET             = "SCHED_TARGET"            ;
  public static final String L_SCHED_USER_ID            = "SCHED_USER_ID"           ;
  public static final String L_SCHED_STAGE              = "SCHED_STAGE"             ;
  public static final String L_SCHED_RELATIONS          = "SCHED_RELATIONS"         ;
  public static final String L_SCHED_DESCRIPTION        = "SCHED_DESCRIPTION"       ;
  public static final String L_SCHED_EXECUTIONS         = "SCHED_EXECUTIONS"        ;
  public static final String L_SCHED_NEXT_TIME          = "SCHED_NEXT_TIME"         ;
  public static final String L_SCHED_RECURRENCE_TYPE    = "SCHED_RECURRENCE_TYPE"   ;
  public static final String L_SCHED_RECURRENCE_WEEKDAYS = "SCHED_RECURRENCE_WEEKDAYS";
  public static final String L_SCHED_RECURRENCE_MONTHDAYS = "SCHED_RECURRENCE_MONTHDAYS"           ;
  public static final String L_SCHED_RECURRENCE_MONTHS  = "SCHED_RECURRENCE_MONTHS" ;
  public static final String L_SCHED_RECURRENCE_INTERVAL = "SCHED_RECURRENCE_INTERVAL" ;
  public static final String L_SCHED_RECURRENCE_COUNT   = "SCHED_RECURRENCE_COUNT"  ;

  /**
   * L_RELATIVE_KEY carries "RELATIVE_ID".
   */
  public static final String L_RELATIVE_TYPE            = "RELATIVE_TYPE"           ;
  public static final String L_RELATIVE_ROW             = "RELATIVE_ROW"            ;
  public static final String L_RELATIVE_KEY             = "RELATIVE_ID"             ;

  public static final String L_TESTR_ID                 = "TESTR_ID"                ;
  public static final String L_TESTR_TEST_ID            = "TESTR_TEST_ID"           ;
  public static final String L_TESTR_EXEC_ID            = "TESTR_EXEC_ID"           ;
  public static final String L_TESTR_VERDICT            = "TESTR_VERDICT"           ;

  public static final String L_TEST_ID                  = "TEST_ID"                 ;
  public static final String L_TEST_NAME                = "TEST_NAME"               ;
  public static final String L_TEST_AVERAGE_DURATION    = "TEST_AVERAGE_DURATION"   ;
  public static final String L_TEST_NUM_EXECUTIONS      = "TEST_NUM_EXECUTIONS"     ;
  public static final String L_TEST_VERSION_ID          = "TEST_VERSION_ID"         ;
  public static final String L_TEST_ATTRIBUTE           = "TEST_ATTRIBUTE"          ;

  /**
   * This filter label sits apart from the filter group near the top.
   */
  public static final String L_FILTER_DELETED           = "FILTER_DELETED"          ;

  /**
   * L_TARGET_KEY keeps "KEY" in its text, but L_URI_KEY carries "URI_ID".
   */
  public static final String L_TARGET_TYPE              = "TARGET_TYPE"             ;
  public static final String L_TARGET_IDENTIFICATION    = "TARGET_IDENTIFICATION"   ;
  public static final String L_TARGET_KEY               = "TARGET_KEY"              ;
  public static final String L_URI_IDENTIFICATION       = "URI_IDENTIFICATION"      ;
  public static final String L_URI_KEY                  = "URI_ID"                  ;
  public static final String L_URI_TYPE                 = "URI_TYPE"                ;
  public static final String L_URI_URI                  = "URI_URI"                 ;
  public static final String L_URI_DELETED              = "URI_DELETED"             ;
  public static final String L_URI_USER_ID              = "URI_USER_ID"             ;

  /**
   * L_TESTBED_KEY carries "TESTBED_ID".
   */
  public static final String L_TESTBED_KEY              = "TESTBED_ID"              ;
  public static final String L_TESTBED_NAME             = "TESTBED_NAME"            ;
  public static final String L_NODE_TESTBED             = "NODE_TESTBED"            ;
  public static final String L_NODE_HOST                = "NODE_HOST"               ;

  /**
   * L_NUSE_KEY carries "NUSE_ID"; the other NUSE labels match their names.
   */
  public static final String L_NUSE_KEY                 = "NUSE_ID"                 ;
  public static final String L_NUSE_NODE_ID             = "NUSE_NODE_ID"            ;
  public static final String L_NUSE_TENTATIVE           = "NUSE_TENTATIVE"          ;
  public static final String L_NUSE_SHARED              = "NUSE_SHARED"             ;
  public static final String L_NUSE_USER_ID             = "NUSE_USER_ID"            ;
  public static final String L_NUSE_START_TIME          = "NUSE_START_TIME"         ;
  public static final String L_NUSE_END_TIME            = "NUSE_END_TIME"           ;
  public static final String L_NUSE_DURATION            = "NUSE_DURATION"           ;
  public static final String L_NUSE_EXEC_ID             = "NUSE_EXEC_ID"            ;
  public static final String L_NUSE_USED                = "NUSE_USED"               ;
  public static final String L_NUSE_LOCKOUTS            = "NUSE_LOCKOUTS"           ;

  public static final String L_REPORT_ID                = "REPORT_ID"               ;
  public static final String L_REPORT_NAME              = "REPORT_NAME"             ;
  public static final String L_REPORT_DESCRIPTION       = "REPORT_DESCRIPTION"      ;
  

} //---------------- END of interface DBAMProtocol.------------------
