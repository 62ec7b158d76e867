/*
 * Holds GUI-wide static lookup tables and conversion helpers, and builds calendars that share one
 * week rule. Static initializers fill parallel vectors so that the same index in each refers to
 * the same match type or access level, and the toString and to... methods translate in both
 * directions by scanning those vectors. The calendar factories all pass through
 * standardizeCalendar, and weekDayName and yearOfWeekOfYear assume that Monday-first, four-day
 * week rule. File types, transaction errors and SQL date strings are converted with fixed switch
 * tables or fresh SimpleDateFormat instances, so none of them depend on mutable shared state.
 */
package pelnoTix;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import pelnoTix.DispatcherProtocol.EAccessLevel;
import pelnoTix.DispatcherProtocol.EAccessTarget;
import pelnoTix.DispatcherProtocol.EFileType;
import pelnoTix.DispatcherProtocol.EMatchType;
import pelnoTix.DispatcherProtocol.ETransactionError;

// this class is a container for all the statics that the GUI tracks over
// several classes
public abstract class GuiProtocol {
	public static final UnsignedInt8 GuiVersionMajor = new UnsignedInt8((short) 2);
	public static final UnsignedInt8 GuiVersionMinor = new UnsignedInt8((short) 4);

	/**
	 * MatchTypes, MatchOperators and MatchSymbols are parallel: entry i of each describes the same
	 * comparison, so the static block must add to all three together and in step.
	 */
	public static final Vector<EMatchType> MatchTypes = new Vector<EMatchType>();
	public static final Vector<String> MatchOperators = new Vector<String>();
	public static final Vector<String> MatchSymbols = new Vector<String>();
	
	public static final String SqlDateFormat = "yyyy-MM-dd";
	public static final String SqlTimeFormat = "HH:mm:ss";
	public static final String SqlDateTimeFormat = SqlDateFormat+' '+SqlTimeFormat;

    /**
     * Built once from the default locale when the class loads, so weekday and month names follow
     * that locale.
     */
    static DateFormatSymbols dateFormatSymbols;

	static {
		MatchTypes.add(EMatchType.eMatchType_Equal);
		MatchOperators.add("==");
		MatchSymbols.add("==");
		MatchTypes.add(EMatchType.eMatchType_Unequal);
		MatchOperators.add("!=");
		MatchSymbols.add("!=");
		MatchTypes.add(EMatchType.eMatchType_Greater);
		MatchOperators.add(">");
		MatchSymbols.add(">");
		MatchTypes.add(EMatchType.eMatchType_GreaterEqual);
		MatchOperators.add(">=");
		MatchSymbols.add(">=");
		MatchTypes.add(EMatchType.eMatchType_Smaller);
		MatchOperators.add("<");
		MatchSymbols.add("<");
		MatchTypes.add(EMatchType.eMatchType_SmallerEqual);
		MatchOperators.add("<=");
		MatchSymbols.add("<=");
		MatchTypes.add(EMatchType.eMatchType_InValueSet);
		MatchOperators.add("IN");
		// The set-membership and pattern types use a compact symbol that differs from their
		// operator word, e.g. IN maps to ",=".
		MatchSymbols.add(",=");
		MatchTypes.add(EMatchType.eMatchType_NotInValueSet);
		MatchOperators.add("NOT IN");
		MatchSymbols.add(",!=");
		MatchTypes.add(EMatchType.eMatchType_LikePattern);
		MatchOperators.add("LIKE");
		MatchSymbols.add("~=");
		MatchTypes.add(EMatchType.eMatchType_NotLikePattern);
		MatchOperators.add("NOT LIKE");
		MatchSymbols.add("~!=");
		MatchTypes.add(EMatchType.eMatchType_LikeRegexp);
		MatchOperators.add("REGEXP");
		MatchSymbols.add(".=");
		MatchTypes.add(EMatchType.eMatchType_NotLikeRegexp);
		MatchOperators.add("NOT REGEXP");
		MatchSymbols.add(".!=");
		
        dateFormatSymbols = new DateFormatSymbols();
	}
	
	// these two functions translate the EMatchType and String equivalent of comparison operation types
	public static String toString(EMatchType mt) {
		// since we know that the MatchTypes indexes match up with the
		// MatchOperators indexes, we try to get to the unique result as
		// quickly as possible
		int i = mt.value();
		// The enum's value() is tried first as a direct index and accepted only if the entry there
		// really is mt; a miss falls back to a full scan.
		if (i < MatchTypes.size() && MatchTypes.get(i).equals(mt))
			// we have found our answer, return the corresponding MatchOperator
			return MatchOperators.get(i);
		// fall back to a linear search in case the indexes do not correlate
		for (i = 0; i < MatchTypes.size(); i++)
			if (MatchTypes.get(i).equals(mt))
				return MatchOperators.get(i);
		// if an invalid EMatchType was passed, this is, in fact, the correct answer
		throw new IllegalArgumentException("Invalid Match Type");
	}
	/**
	 * Looks up the operator text (e.g. "NOT LIKE"), not the symbol, and matches it
	 * case-sensitively.
	 */
	public static EMatchType toEMatchType(String mt) {
		int i;
		for (i = 0; i < MatchOperators.size(); i++)
			if (mt.equals(MatchOperators.get(i)))
				return MatchTypes.get(i);
		// Unknown text yields eMatchType_Ignore instead of an exception, unlike the reverse
		// lookups.
		return EMatchType.eMatchType_Ignore;
	}
	/**
	 * Same two-step lookup as toString(EMatchType), but it returns the short symbol, e.g.
	 * eMatchType_LikeRegexp gives ".=".
	 */
	public static String toMatchSymbol(EMatchType mt) {
		int i = mt.value();
		if (i < MatchTypes.size() && MatchTypes.get(i).equals(mt))
			return MatchSymbols.get(i);
		for (i = 0; i < MatchTypes.size(); i++)
			if (MatchTypes.get(i).equals(mt))
				return MatchSymbols.get(i);
		throw new IllegalArgumentException("Invalid Match Type");
	}
	
	// a new formatter is created on each call, since SimpleDateFormat
	// isn't synchronized; converts a date to a SQL date format string
	public static String getSQLDateTime(Date time) {
		return new SimpleDateFormat(SqlDateTimeFormat).format(time);
	}
	public static String getSQLDate(Date time) {
		return new SimpleDateFormat(SqlDateFormat).format(time);
	}
	
	/**
	 * Expects both date and time parts; a string with only the date part fails the pattern and
	 * raises ParseException.
	 */
	public static Date getDateTimeFromSQL(String time) throws ParseException {
		SimpleDateFormat fmt = new SimpleDateFormat(SqlDateTimeFormat);
		return fmt.parse(time);
	}

    /** Returns the weekday name for <b>dow</b> interpreted according to SLF
        where the order is Monday - Sunday (1-7). */
    public static String weekDayName(int dow) {
        // Maps 1 (Monday) to 7 (Sunday) onto Calendar weekday indexes 1 to 7. With a first day of
        // 2, dow 1 gives (1+2+5)%7+1 = 2 (Calendar.MONDAY), and dow 7 gives 14%7+1 = 1
        // (Calendar.SUNDAY).
        return dateFormatSymbols.getWeekdays()[(dow + standardFirstDayOfWeek() + 5) % 7 + 1];
    }

    public static String monthName(int month) {
        // month is zero-based like Calendar.MONTH, so 0 gives January.
        return dateFormatSymbols.getMonths()[month];
    }

	// this function is available _everywhere_ to render the descriptions
	// of errors reported by the interface
	public static String toString(ETransactionError code) {
		// A null code throws NullPointerException at the switch; constants without a case return
		// "Unrecognized Error".
		switch (code) {
		case eError_UnknownError:
			return "Unknown Error";
		case eError_InvalidTransaction:
			return "Invalid Transaction";
		case eError_InvalidLogicalColumn:
			return "Invalid Logical Column";
		case eError_AuthenticationRejected:
			return "Authentication Rejected";
		case eError_SubSystemUnavailable:
			return "Sub-System Unavailable";
		case eError_DatabaseError:
			return "Database Error";
		case eError_ShuttingDown:
			return "Shutting Down";
		case eError_NoticeMessage:
			return "Notice Message";
		case eError_WarningMessage:
			return "Warning Message";
		case eError_ResourceInUse:
			return "Resource In Use";
		case eError_FileVersionNotLatest:
			return "File Version not Latest";
		case eError_InsufficientAccess:
			return "Insufficient Access";
		case eError_dummy:
			return "dummy";
		default:
			return "Unrecognized Error";
		}
	}

	// this function returns the ordinal year to which the passed calendar's
	// week belongs (i.e. the calendar may advance or rewind a year if the
	// qualifications are met)
	public static int yearOfWeekOfYear(Calendar c) {
		// All three fields are read under the calendar's own week settings, so the result matches
		// only calendars built by newCalendar.
		int currentYear = c.get(Calendar.YEAR);
		int currentWeek = c.get(Calendar.WEEK_OF_YEAR);
		int currentDay = c.get(Calendar.DAY_OF_YEAR);

		// A week numbered 1 that falls late in the year, e.g. day 364, belongs to the next year. A
		// week 52 or 53 that falls early, e.g. day 2, belongs to the previous year.
		if (currentWeek <= 1 && currentDay > 180)
			return currentYear + 1;
		else if (currentWeek >= 52 && currentDay < 180)
			return currentYear - 1;
		else
			return currentYear;
	}

    public static GregorianCalendar newCalendar() {
        return standardizeCalendar(new GregorianCalendar());
    }

    public static GregorianCalendar newCalendar(Date date) {
        // The week rules are applied before setTime, so fields computed from the date already use
        // them.
        GregorianCalendar result = standardizeCalendar(new GregorianCalendar());
        result.setTime(date);
        return result;
    }

    public static GregorianCalendar newCalendar(int year, int month, int day) {
        // month is zero-based here, as in the GregorianCalendar constructor.
        return standardizeCalendar(new GregorianCalendar(year, month, day));
    }

    public static GregorianCalendar newCalendar(int year, int month, int day, int hour, int minute) {
        return standardizeCalendar(new GregorianCalendar(year, month, day, hour, minute));
    }

    private static <CAL extends Calendar> CAL standardizeCalendar(CAL calendar) {
        // Monday as first day plus at least four days in the first week puts week 1 at the week
        // that holds the year's first Thursday.
        calendar.setFirstDayOfWeek(standardFirstDayOfWeek());
        // SLF declares that if the first week of the year has at least 4 days
        // in January then we start counting weeks then.
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar;
    }

    /** Returns the first day of the week which can be:
        <ul>
        <li> 1 (Sunday),
        <li> 2 (Monday),
        <li> ...
        <li> 7 (Saturday);
        </ul>
        <p>Conforms to SLF, i.e. four January is the first week of the year. */
    static int standardFirstDayOfWeek() {
        // Equals Calendar.MONDAY. weekDayName's offset arithmetic depends on this value, so
        // changing it shifts every weekday name.
        return 2;       // Monday
    }

    public static final Vector<EAccessLevel> AccessLevels = new Vector<EAccessLevel>();
    /**
     * Parallel to AccessLevels. Index 0 must stay "None" because toEAccessLevelEnumSet skips that
     * index.
     */
    public static final Vector<String> AccessLevelStrings = new Vector<String>();
    public static final Vector<ComboItem<EAccessTarget>>
        AccessTargetComboItems = new Vector<ComboItem<EAccessTarget>>();
    
    static {
		AccessLevels.add(EAccessLevel.eAccessLevel_None);
		AccessLevelStrings.add("None");
		AccessLevels.add(EAccessLevel.eAccessLevel_Read);
		AccessLevelStrings.add("Read");
		AccessLevels.add(EAccessLevel.eAccessLevel_Write);
		AccessLevelStrings.add("Write");
		AccessLevels.add(EAccessLevel.eAccessLevel_Execute);
		AccessLevelStrings.add("Execute");
		AccessLevels.add(EAccessLevel.eAccessLevel_Admin);
		AccessLevelStrings.add("Admin");

        // This first entry is the fallback that toComboItem(String) returns for unmatched text.
        AccessTargetComboItems.add(AccessControlPanel.TARGET_TYPE_ANY);
        AccessTargetComboItems.add(new ComboItem<EAccessTarget>("File", EAccessTarget.eAccessTarget_File));
        AccessTargetComboItems.add(new ComboItem<EAccessTarget>("Filter", EAccessTarget.eAccessTarget_Filter));
        AccessTargetComboItems.add(new ComboItem<EAccessTarget>("Schedule", EAccessTarget.eAccessTarget_Schedule));
        AccessTargetComboItems.add(new ComboItem<EAccessTarget>("Testbed", EAccessTarget.eAccessTarget_Testbed));
        AccessTargetComboItems.add(new ComboItem<EAccessTarget>("User", EAccessTarget.eAccessTarget_User));
    }

    public static ComboItem<EAccessTarget> toComboItem(String string) {
        for (ComboItem<EAccessTarget> item : AccessTargetComboItems) {
            // The match ignores case, so the lower-case text from toString(EAccessTarget) maps
            // back to the same item.
            if (string.equalsIgnoreCase(item.toString()))
                return item;
        }
        // Unknown text does not throw; it returns the first entry.
        return AccessTargetComboItems.get(0);
    }

    public static EAccessTarget toEAccessTarget(String string) {
        return toComboItem(string).getValue();
    }
    
	public static ComboItem<EAccessTarget> toComboItem(EAccessTarget target) {
        for (ComboItem<EAccessTarget> item : AccessTargetComboItems) {
            // Compares by identity, which is exact for enum constants; a target without an entry
            // throws.
            if (target == item.getValue())
                return item;
        }
        throw new IllegalArgumentException("Invalid Access Target");
	}

    public static String toString(EAccessTarget target) {
        return toComboItem(target).toString().toLowerCase();
    }

    /** Returns a set with all EAccessLevel values (except None) whose names occur in <b>access</b>. */
    public static EnumSet<EAccessLevel> toEAccessLevelEnumSet(String access) {
        // Matching is by substring on lower-cased text. For example, "Read,Write" yields {Read,
        // Write}, while "none" or "" yields an empty set.
        access = access.toLowerCase();
        EnumSet<EAccessLevel> set = EnumSet.noneOf(EAccessLevel.class);
        // Starting at 1 skips "None", so that text never adds a level.
        for (int i = 1; i < AccessLevelStrings.size(); i++)
            if (access.contains(AccessLevelStrings.get(i).toLowerCase()))
                set.add(AccessLevels.get(i));
        return set;
    }

    public static String toString(EnumSet<EAccessLevel> access) {
        // An empty set renders as "none", which toEAccessLevelEnumSet turns back into an empty
        // set.
        if (access.isEmpty())
            return toString(EAccessLevel.eAccessLevel_None);
        String result = "";
        // EnumSet iterates in the enum's declaration order, so output such as "read,write" comes
        // out in a stable order whatever the insertion order.
        for (EAccessLevel level : access) {
            if (result.length() > 0)
                result += ',';
            result += toString(level);
        }
        return result;
    }

	public static String toString(EAccessLevel access) {
		// Returns the lower-cased label, e.g. eAccessLevel_Admin gives "admin".
		for (int i = 0; i < AccessLevels.size(); i++)
			if (AccessLevels.get(i).equals(access))
				return AccessLevelStrings.get(i).toLowerCase();
		throw new IllegalArgumentException("Invalid Access Level");
	}

    /** Returns the default file extension for a type of file.
        <p>If the file type has not a dedicated file extension
        the result is the empty string ''. */
    public static String toExtension(EFileType type) {
        switch (type) {
        case eFileType_CardTable:
        case eFileType_ExecTable:
        case eFileType_NodeTable:
        case eFileType_ReplaceTable:
        case eFileType_SlotTable:
        case eFileType_TestPlan:
            // Builds the extension from the type's name, e.g. eFileType_TestPlan gives
            // ".testPlan".
            return '.' + toString(type);
        case eFileType_ExecutionIndex:
            return ".idx";
        case eFileType_None:
        case eFileType_AlarmLog:
        case eFileType_ConsoleLog:
        case eFileType_DetailedReport:
        case eFileType_SummaryReport:
        case eFileType_SyntaxReport:
        case eFileType_UserDefined:
        case eFileType_VerbTable:
            // Listed types, and any constant not named in this switch, fall through to the empty
            // string.
            break;
        }
        return "";
    }

	public static String toString(EFileType file_type) {
		switch (file_type) {
		case eFileType_None:
			return "None";
		case eFileType_SyntaxReport:
			return "SyntaxReport";
		case eFileType_SummaryReport:
			return "SummaryReport";
		case eFileType_DetailedReport:
			return "DetailedReport";
		case eFileType_ConsoleLog:
			return "ConsoleLog";
		case eFileType_AlarmLog:
			return "AlarmLog";
		case eFileType_TestPlan:
			return "testPlan";
		case eFileType_ExecTable:
			return "execTable";
		case eFileType_NodeTable:
			return "nodeTable";
		case eFileType_SlotTable:
			return "slotTable";
		case eFileType_CardTable:
			return "cardTable";
		case eFileType_ReplaceTable:
			return "replaceTable";
		case eFileType_ExecutionIndex:
			return "executionIndex";
		case eFileType_UserDefined:
			return "UserDefined";
		case eFileType_VerbTable:
			return "verbTable";
		default:
			// Only reached by a constant without its own case.
			throw new IllegalArgumentException("Unrecognized "+file_type);
		}
	}

    /**
     * Reverses toString(EFileType) with exact, case-sensitive text. Null or any other text reaches
     * the final throw, e.g. "TestPlan" fails because the expected form is "testPlan".
     */
    public static EFileType toFileType(String string) {
        if ("None".equals(string))
            return EFileType.eFileType_None;
        if ("SyntaxReport".equals(string))
            return EFileType.eFileType_SyntaxReport;
        if ("SummaryReport".equals(string))
            return EFileType.eFileType_SummaryReport;
        if ("DetailedReport".equals(string))
            return EFileType.eFileType_DetailedReport;
        if ("ConsoleLog".equals(string))
            return EFileType.eFileType_ConsoleLog;
        if ("AlarmLog".equals(string))
            return EFileType.eFileType_AlarmLog;
        if ("testPlan".equals(string))
            return EFileType.eFileType_TestPlan;
        if ("execTable".equals(string))
            return EFileType.eFileType_ExecTable;
        if ("nodeTable".equals(string))
            return EFileType.eFileType_NodeTable;
        if ("slotTable".equals(string))
            return EFileType.eFileType_SlotTable;
        if ("cardTable".equals(string))
            return EFileType.eFileType_CardTable;
        if ("replaceTable".equals(string))
            return EFileType.eFileType_ReplaceTable;
        if ("executionIndex".equals(string))
            return EFileType.eFileType_ExecutionIndex;
        if ("UserDefined".equals(string))
            return EFileType.eFileType_UserDefined;
        if ("verbTable".equals(string))
            return EFileType.eFileType_VerbTable;
        throw new IllegalArgumentException("Unrecognized "+string);
    }

    public static <T> String join(Collection<T> items, String delimiter) {
        // Null and empty collections both give "".
        if ((items == null) || items.isEmpty())
            return "";
        Iterator<T> iter = items.iterator();
        // The first element is written without a delimiter, so ["a","b"] with ", " gives "a, b".
        StringBuffer result = new StringBuffer(iter.next().toString());
        while (iter.hasNext())
            result.append(delimiter).append(iter.next().toString());
        return result.toString();
    }

    public static <T> String join(T[] items, String delimiter) {
        if ((items == null) || (items.length == 0))
            return "";
        StringBuffer result = null;
        // result stays null until the first element, so the delimiter goes only between items.
        for (Object item : items) {
            if (result == null)
                result = new StringBuffer(item.toString());
            else
                result.append(delimiter).append(item.toString());
        }
        return (result == null) ? "" : result.toString();
    }
}
