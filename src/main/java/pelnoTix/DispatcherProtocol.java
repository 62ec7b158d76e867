package pelnoTix;

/**
 * Protocol definitions shared with the dispatcher. Declares the transaction code constants, the
 * enums for access, action, color, chatroom, file, match, status, subsystem and error values, each
 * with a create lookup, and the chat command record class that reads and writes its buffer.
 */
public interface DispatcherProtocol
{
    /**
     * this is a way make methods to read or receive objects from the eta IPC buffer more generic. it
     * basically allows for an object to dynamically build itself out of a buffer.
     */
    public interface ETA_ComCC
    {
        /**
         * put and get must write and read the same fields in the same order and byte count, or
         * every field after a mismatch is misread.
         */
        public void put(final EtaIPCBuffer oBuffer);

        public void get(final EtaIPCBuffer oBuffer);

        public String toString();
    }

    /**
     * Codes pack several fields into one int. Bits 0-19 are the type within its category, bits
     * 20-26 the category (Offset_Category, Mask_Category), bit 27 the compressed flag, bits 28-30
     * the priority (Offset_Priority, Mask_Priority) and bit 31 the response or error flag. For
     * example GetUserList 0x40100010 is priority 4, category DataExchange 0x00100000 and type
     * 0x010. Category_Control is 0, so control codes carry no category bits.
     */
    static final int eTransaction_Category_Control = 0x00000000;
    static final int eTransaction_Offset_Type = 0;
    static final int eTransaction_Priority0 = 0x00000000;
    /**
     * The named levels map onto the 3-bit priority field as Urgent 0, High 1, Normal 4 and Low 7.
     */
    static final int eTransaction_Priority_Urgent = 0x00000000;
    static final int eTransaction_Signal = 0x00000001;
    static final int eTransaction_Offset_Category = 20;
    static final int eTransaction_Offset_Priority = 28;
    static final int eTransaction_Category_DataExchange = 0x00100000;
    static final int eTransaction_Category_Execution = 0x00200000;
    static final int eTransaction_Category_Ticket = 0x00300000;
    static final int eTransaction_Category_Chatroom = 0x00400000;
    static final int eTransaction_Category_ExecutionSlave = 0x00500000;
    static final int eTransaction_Category_Unused06 = 0x00600000;
    static final int eTransaction_Category_Unused7E = 0x07E00000;
    static final int eTransaction_Category_Internal = 0x07F00000;
    static final int eTransaction_Mask_Category = 0x07F00000;
    /**
     * ChatCommand is priority 0 in the Internal category 0x07F with type 1.
     */
    static final int eTransaction_ChatCommand = 0x07F00001;
    /**
     * Mask_Type covers bits 0-26, so it keeps category and type but drops the compressed flag, the
     * priority and the response bit.
     */
    static final int eTransaction_Mask_Type = 0x07FFFFFF;
    static final int eTransaction_Compressed = 0x08000000;
    static final int eTransaction_Priority1 = 0x10000000;
    static final int eTransaction_Priority_High = 0x10000000;
    static final int eTransaction_VerifyLogin = 0x10000007;
    static final int eTransaction_Capabilities = 0x10000008;
    static final int eTransaction_Priority2 = 0x20000000;
    static final int eTransaction_Priority3 = 0x30000000;
    static final int eTransaction_Priority4 = 0x40000000;
    static final int eTransaction_Priority_Normal = 0x40000000;
    static final int eTransaction_Authentication = 0x40000003;
    static final int eTransaction_SecurityWrapper = 0x40000005;
    static final int eTransaction_ExecutionWrapper = 0x40000006;
    static final int eTransaction_GetUserList = 0x40100010;
    static final int eTransaction_GetUserInformation = 0x40100011;
    static final int eTransaction_AddUserInformation = 0x40100012;
    static final int eTransaction_ModifyUserInformation = 0x40100013;
    static final int eTransaction_DeleteUserInformation = 0x40100014;
    static final int eTransaction_GetMessageList = 0x40100020;
    static final int eTransaction_GetMessageInformation = 0x40100021;
    static final int eTransaction_AddMessageInformation = 0x40100022;
    static final int eTransaction_ModifyMessageInformation = 0x40100023;
    static final int eTransaction_DeleteMessageInformation = 0x40100024;
    static final int eTransaction_GetScheduleList = 0x40100030;
    static final int eTransaction_GetScheduleInformation = 0x40100031;
    static final int eTransaction_AddScheduleInformation = 0x40100032;
    static final int eTransaction_ModifyScheduleInformation = 0x40100033;
    static final int eTransaction_DeleteScheduleInformation = 0x40100034;
    static final int eTransaction_GetExecutionList = 0x40100040;
    static final int eTransaction_GetExecutionInformation = 0x40100041;
    static final int eTransaction_AddExecutionInformation = 0x40100042;
    static final int eTransaction_ModifyExecutionInformation = 0x40100043;
    static final int eTransaction_DeleteExecutionInformation = 0x40100044;
    static final int eTransaction_GetExecutionFileList = 0x40100045;
    static final int eTransaction_GetFileList = 0x40100050;
    static final int eTransaction_GetFileInformation = 0x40100051;
    static final int eTransaction_AddFileInformation = 0x40100052;
    static final int eTransaction_ModifyFileInformation = 0x40100053;
    static final int eTransaction_DeleteFileInformation = 0x40100054;
    static final int eTransaction_GetFileContent = 0x40100055;
    static final int eTransaction_GetTestList = 0x40100060;
    static final int eTransaction_GetTestInformation = 0x40100061;
    static final int eTransaction_GetContactList = 0x40100070;
    static final int eTransaction_GetContactInformation = 0x40100071;
    static final int eTransaction_AddContactInformation = 0x40100072;
    static final int eTransaction_ModifyContactInformation = 0x40100073;
    static final int eTransaction_DeleteContactInformation = 0x40100074;
    static final int eTransaction_GetReportData = 0x40100080;
    static final int eTransaction_GetReportSpecs = 0x40100081;
    static final int eTransaction_GetNodeUsageData = 0x40100090;
    static final int eTransaction_GetNodeUsageSpecs = 0x40100091;
    static final int eTransaction_GetNodeTree = 0x40100092;
    static final int eTransaction_GetNodeUsageInformation = 0x40100093;
    static final int eTransaction_AddNodeUsageInformation = 0x40100094;
    static final int eTransaction_ModifyNodeUsageInformation = 0x40100095;
    static final int eTransaction_DeleteNodeUsageInformation = 0x40100096;
    static final int eTransaction_GetFilterList = 0x401000A0;
    static final int eTransaction_GetFilterSpecs = 0x401000A1;
    static final int eTransaction_GetFilterInformation = 0x401000A2;
    static final int eTransaction_AddFilterInformation = 0x401000A3;
    static final int eTransaction_ModifyFilterInformation = 0x401000A4;
    static final int eTransaction_DeleteFilterInformation = 0x401000A5;
    static final int eTransaction_GetNodeLockout = 0x401000B0;
    static final int eTransaction_AddNodeLockout = 0x401000B1;
    static final int eTransaction_ModifyNodeLockout = 0x401000B2;
    static final int eTransaction_DeleteNodeLockout = 0x401000B3;
    static final int eTransaction_GetTestAttributeList = 0x401000C0;
    static final int eTransaction_GetFileAttributeList = 0x401000C1;
    static final int eTransaction_GetSummaryList = 0x401000D0;
    static final int eTransaction_GetSummaryInformation = 0x401000D1;
    static final int eTransaction_AddSummaryInformation = 0x401000D2;
    static final int eTransaction_ModifySummaryInformation = 0x401000D3;
    static final int eTransaction_DeleteSummaryInformation = 0x401000D4;
    static final int eTransaction_GetAccessList = 0x401000E0;
    static final int eTransaction_GetAccessEntry = 0x401000E1;
    static final int eTransaction_AddAccessEntry = 0x401000E2;
    static final int eTransaction_ModifyAccessEntry = 0x401000E3;
    static final int eTransaction_DeleteAccessEntry = 0x401000E4;
    static final int eTransaction_GetAccessToObject = 0x401000E5;
    static final int eTransaction_GetTestbedList = 0x401000F0;
    static final int eTransaction_GetLeftTree = 0x40100100;
    static final int eTransaction_CallAction = 0x40100101;
    static final int eTransaction_StartExecution = 0x40200001;
    static final int eTransaction_AddFileToExecution = 0x40200002;
    static final int eTransaction_AddNodeUsageToExecution = 0x40200003;
    static final int eTransaction_AddExecutionArchive = 0x40200004;
    static final int eTransaction_GetExecutionArchive = 0x40200005;
    static final int eTransaction_RequestTicket = 0x40300000;
    static final int eTransaction_DenyTicket = 0x40300002;
    static final int eTransaction_UpdateTicket = 0x40300003;
    static final int eTransaction_CloseTicket = 0x40300004;
    static final int eTransaction_CancelTicket = 0x40300005;
    static final int eTransaction_CreateChatroom = 0x40400000;
    static final int eTransaction_Priority5 = 0x50000000;
    static final int eTransaction_Priority6 = 0x60000000;
    static final int eTransaction_Mask_Priority = 0x70000000;
    static final int eTransaction_Priority7 = 0x70000000;
    static final int eTransaction_Priority_Low = 0x70000000;
    static final int eTransaction_PingPong = 0x70000002;
    static final int eTransaction_Status = 0x70000004;
    /**
     * Error and Flag_Response are the same bit 31, so any code with it set is a negative Java int.
     * To read the priority, mask before shifting, as in (code & Mask_Priority) >> Offset_Priority.
     * Shifting first with >> would sign-extend.
     */
    static final int eTransaction_Error = 0x80000000;
    static final int eTransaction_Flag_Response = 0x80000000;
    /**
     * OfferTicket is Flag_Response | Priority_Normal | Category_Ticket | 1. It decodes as priority
     * 4, category 0x003 and type 1 with the response bit set.
     */
    static final int eTransaction_OfferTicket = 0xC0300001;

    /**
     * access privilege specific data types: generic access modes and access specific definitions
     */
    public enum EAccessLevel
    {
        /**
         * Read, Write, Execute and Admin are single bits and All is their union 0x000f. create
         * matches exact values only, so any other combination such as 0x0003 returns null.
         */
        eAccessLevel_None((short) 0x0000), //
        eAccessLevel_Read((short) 0x0001), //
        eAccessLevel_Write((short) 0x0002), //
        eAccessLevel_Execute((short) 0x0004), //
        eAccessLevel_Admin((short) 0x0008), //
        eAccessLevel_All((short) 0x000f), //
        /**
         * (short) 0xffff is -1, so create((short) -1) returns this constant.
         */
        eAccessLevel_dummy((short) 0xffff), //
        ;

        private final short value;

        private EAccessLevel(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * values() returns a new array on each call, so it is cached once here to keep create from
         * allocating.
         */
        static private final EAccessLevel[] values = EAccessLevel.values();

        /**
         * A linear search that returns null for any code not listed, so callers must handle null.
         */
        static public EAccessLevel create(final short zValue)
        {
            for (EAccessLevel e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EAccessTarget
    {
        eAccessTarget_None((short) 0x0000), //
        eAccessTarget_File((short) 0x0001), //
        eAccessTarget_Filter((short) 0x0002), //
        eAccessTarget_Schedule((short) 0x0003), //
        eAccessTarget_Testbed((short) 0x0004), //
        eAccessTarget_User((short) 0x0005), //
        eAccessTarget_dummy((short) 0xffff), //
        ;

        private final short value;

        private EAccessTarget(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        static private final EAccessTarget[] values = EAccessTarget.values();

        static public EAccessTarget create(final short zValue)
        {
            for (EAccessTarget e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * other data types: generic tree actions
     */
    public enum EActionType
    {
        eActionType_None((short) 0x0000), //
        eActionType_SubTree((short) 0x0001), //
        eActionType_RightTabs((short) 0x0002), //
        eActionType_DisplayFile((short) 0x0003), //
        eActionType_GetList((short) 0x0004), //
        eActionType_Messaging((short) 0x0005), //
        eActionType_UserManagement((short) 0x0006), //
        eActionType_Scheduler((short) 0x0007), //
        eActionType_FilterManager((short) 0x0008), //
        eActionType_EditFilter((short) 0x0009), //
        eActionType_Reporting((short) 0x000a), //
        eActionType_Url((short) 0x000b), //
        eActionType_ContextMenu((short) 0x000c), //
        eActionType_Download((short) 0x000d), //
        eActionType_EditSchedule((short) 0x000e), //
        eActionType_FileInfo((short) 0x000f), //
        eActionType_GroupManagement((short) 0x0010), //
        eActionType_AccessControl((short) 0x0011), //
        eActionType_dummy((short) 0xffff), //
        ;

        private final short value;

        private EActionType(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        static private final EActionType[] values = EActionType.values();

        static public EActionType create(final short zValue)
        {
            for (EActionType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EActionWhen
    {
        /**
         * Each value is a distinct bit so several can be combined in EActionWhenSet.
         */
        eActionWhen_None((short) 0x0000), //
        eActionWhen_ExpandTree((short) 0x0001), //
        eActionWhen_CollapseTree((short) 0x0002), //
        eActionWhen_SelectItem((short) 0x0004), //
        eActionWhen_RightClick((short) 0x0008), //
        eActionWhen_External((short) 0x0010), //
        /**
         * (short) 0x8000 is -32768 but is still the single bit 15, so contains and toString treat
         * it like the other flags.
         */
        eActionWhen_dummy((short) 0x8000), //
        ;

        private final short value;

        private EActionWhen(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        static private final EActionWhen[] values = EActionWhen.values();

        static public EActionWhen create(final short zValue)
        {
            for (EActionWhen e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * Holds a bitwise OR of EActionWhen flags in one short, because EActionWhen.create only
     * matches single values.
     */
    static public class EActionWhenSet
    {
        private short value;

        public EActionWhenSet()
        {
            value = 0;
        }

        /**
         * Accepts any bits, including ones no EActionWhen constant names.
         */
        public EActionWhenSet(final short zValue)
        {
            value = zValue;
        }

        /**
         * A null flag throws NullPointerException here.
         */
        public EActionWhenSet(final EActionWhen fAllowedValue)
        {
            value = fAllowedValue.value();
        }

        public short value()
        {
            return value;
        }

        /**
         * True when every bit of fEnum is set in this value. With value 0x0005 it is true for
         * ExpandTree and SelectItem and false for RightClick.
         */
        public boolean contains(final EActionWhen fEnum)
        {
            short zValue = value;
            // x & 0 is always 0, so the second clause lets None match only an empty set.
            return ((zValue & fEnum.value()) == fEnum.value() && (zValue == 0 || fEnum.value() != 0));
        }

        /**
         * Lists each contained flag, then any leftover bits as a signed decimal number. 0x0021
         * gives "eActionWhen_ExpandTree | 32", and an empty set gives "eActionWhen_None".
         */
        public String toString()
        {
            short zValue = value;
            StringBuffer oS = new StringBuffer();
            // Uses the enum's private cached array, which is reachable because both types are
            // nested in this interface.
            for (EActionWhen s : EActionWhen.values)
                if (contains(s))
                {
                    if (oS.length() > 0) oS.append(" | ");
                    oS.append(s.toString());
                    // Clears the matched bits so only bits no constant names remain for the
                    // trailing number.
                    zValue &= ~s.value();
                }
            if (zValue != 0)
            {
                if (oS.length() > 0) oS.append(" | ");
                oS.append(zValue);
            }
            return new String(oS);
        }
    }

    public enum EAnsiColor
    {
        eAnsiColor_Black((byte) 0), //
        eAnsiColor_Red((byte) 1), //
        eAnsiColor_Green((byte) 2), //
        eAnsiColor_Yellow((byte) 3), //
        eAnsiColor_Blue((byte) 4), //
        eAnsiColor_Magenta((byte) 5), //
        eAnsiColor_Cyan((byte) 6), //
        eAnsiColor_White((byte) 7), //
        eAnsiColor_BrightBlack((byte) 8), //
        eAnsiColor_BrightRed((byte) 9), //
        eAnsiColor_BrightGreen((byte) 10), //
        eAnsiColor_BrightYellow((byte) 11), //
        eAnsiColor_BrightBlue((byte) 12), //
        eAnsiColor_BrightMagenta((byte) 13), //
        eAnsiColor_BrightCyan((byte) 14), //
        eAnsiColor_BrightWhite((byte) 15), //
        ;

        private final byte value;

        private EAnsiColor(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EAnsiColor[] values = EAnsiColor.values();

        static public EAnsiColor create(final byte zValue)
        {
            for (EAnsiColor e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EChatroomCommand
    {
        eChatroomCommand_SendMessage((byte) 0x00), //
        eChatroomCommand_Invitation((byte) 0x01), //
        eChatroomCommand_ReceiveMessage((byte) 0x40), //
        eChatroomCommand_ContactList((byte) 0x41), //
        /**
         * (byte) 0x80 is -128. create compares signed bytes, so pass the byte as read, not a
         * widened unsigned int.
         */
        eChatroomCommand_Terminate((byte) 0x80), //
        ;

        private final byte value;

        private EChatroomCommand(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EChatroomCommand[] values = EChatroomCommand.values();

        static public EChatroomCommand create(final byte zValue)
        {
            for (EChatroomCommand e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EColumnType
    {
        eColumnType_UserData((byte) 0x00), //
        eColumnType_Key((byte) 0x01), //
        eColumnType_TreeLevel((byte) 0x02), //
        eColumnType_TreeLabel((byte) 0x03), //
        eColumnType_Action((byte) 0x04), //
        eColumnType_AttributeValue((byte) 0x05), //
        eColumnType_Link((byte) 0x06), //
        eColumnType_File((byte) 0x07), //
        ;

        private final byte value;

        private EColumnType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EColumnType[] values = EColumnType.values();

        static public EColumnType create(final byte zValue)
        {
            for (EColumnType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EDispatcherSignal
    {
        eSignal_Stop((short) 0x0000), //
        eSignal_Cleanup((short) 0x0001), //
        eSignal_Pause((short) 0x0002), //
        eSignal_Step((short) 0x0003), //
        eSignal_Continue((short) 0x0004), //
        /**
         * (short) 0xffff is -1, which create maps to this constant.
         */
        eSignal_dummy((short) 0xffff), //
        ;

        private final short value;

        private EDispatcherSignal(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        static private final EDispatcherSignal[] values = EDispatcherSignal.values();

        static public EDispatcherSignal create(final short zValue)
        {
            for (EDispatcherSignal e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * file specific data types
     */
    public enum EFileFormat
    {
        eFileFormat_Text((byte) 0x00), //
        eFileFormat_Table((byte) 0x01), //
        eFileFormat_TreeTable((byte) 0x02), //
        eFileFormat_QueryTable((byte) 0x03), //
        eFileFormat_Index((byte) 0x04), //
        eFileFormat_Mime((byte) 0x05), //
        eFileFormat_Binary((byte) 0x06), //
        ;

        private final byte value;

        private EFileFormat(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EFileFormat[] values = EFileFormat.values();

        static public EFileFormat create(final byte zValue)
        {
            for (EFileFormat e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EFileType
    {
        eFileType_None((byte) 0x00), //
        eFileType_SyntaxReport((byte) 0x01), //
        eFileType_SummaryReport((byte) 0x02), //
        eFileType_DetailedReport((byte) 0x03), //
        eFileType_ConsoleLog((byte) 0x04), //
        eFileType_AlarmLog((byte) 0x05), //
        eFileType_TestPlan((byte) 0x06), //
        eFileType_ExecTable((byte) 0x07), //
        eFileType_NodeTable((byte) 0x08), //
        eFileType_SlotTable((byte) 0x09), //
        eFileType_CardTable((byte) 0x0a), //
        eFileType_ReplaceTable((byte) 0x0b), //
        eFileType_ExecutionIndex((byte) 0x0c), //
        eFileType_UserDefined((byte) 0x0d), //
        eFileType_VerbTable((byte) 0x0e), //
        ;

        private final byte value;

        private EFileType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EFileType[] values = EFileType.values();

        static public EFileType create(final byte zValue)
        {
            for (EFileType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    // data types used in dispatcher interface
    public enum EMatchType
    {
        eMatchType_Equal((byte) 0x00), //
        eMatchType_Unequal((byte) 0x01), //
        eMatchType_Greater((byte) 0x02), //
        eMatchType_GreaterEqual((byte) 0x03), //
        eMatchType_Smaller((byte) 0x04), //
        eMatchType_SmallerEqual((byte) 0x05), //
        eMatchType_InValueSet((byte) 0x06), //
        eMatchType_NotInValueSet((byte) 0x07), //
        eMatchType_LikePattern((byte) 0x08), //
        eMatchType_NotLikePattern((byte) 0x09), //
        eMatchType_LikeRegexp((byte) 0x0a), //
        eMatchType_NotLikeRegexp((byte) 0x0b), //
        /**
         * Codes 0x0c to 0x0e are not assigned, and create returns null for them.
         */
        eMatchType_Ignore((byte) 0x0f), //
        ;

        private final byte value;

        private EMatchType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EMatchType[] values = EMatchType.values();

        static public EMatchType create(final byte zValue)
        {
            for (EMatchType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EOnlineStatus
    {
        eOnlineStatus_Offline((byte) 0x00), //
        eOnlineStatus_Online((byte) 0x01), //
        eOnlineStatus_Away((byte) 0x02), //
        eOnlineStatus_Busy((byte) 0x03), //
        ;

        private final byte value;

        private EOnlineStatus(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EOnlineStatus[] values = EOnlineStatus.values();

        static public EOnlineStatus create(final byte zValue)
        {
            for (EOnlineStatus e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * record operators
     */
    public enum ERecordOperator
    {
        eRecordOperator_Create((byte) 0x00), //
        eRecordOperator_Update((byte) 0x01), //
        /**
         * Code 0x02 is not assigned, so create((byte) 2) returns null.
         */
        eRecordOperator_Delete((byte) 0x03), //
        ;

        private final byte value;

        private ERecordOperator(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final ERecordOperator[] values = ERecordOperator.values();

        static public ERecordOperator create(final byte zValue)
        {
            for (ERecordOperator e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * result status
     */
    public enum EResultStatus
    {
        eResultStatus_None((byte) 0x00), //
        eResultStatus_Na((byte) 0x01), //
        eResultStatus_Fail((byte) 0x02), //
        eResultStatus_Pass((byte) 0x03), //
        eResultStatus_Incomplete((byte) 0x04), //
        eResultStatus_Aborted((byte) 0x05), //
        eResultStatus_VerifFail((byte) 0x06), //
        eResultStatus_Scheduled((byte) 0x07), //
        eResultStatus_Started((byte) 0x08), //
        eResultStatus_Running((byte) 0x09), //
        eResultStatus_Suspended((byte) 0x0a), //
        ;

        private final byte value;

        private EResultStatus(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final EResultStatus[] values = EResultStatus.values();

        static public EResultStatus create(final byte zValue)
        {
            for (EResultStatus e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * sub system types
     */
    public enum ESubSystem
    {
        eSubSystem_NotAuthenticated((byte) 0x00), //
        eSubSystem_Dispatcher((byte) 0x01), //
        eSubSystem_ExecutionEngine((byte) 0x02), //
        eSubSystem_GraphicalUserInterface((byte) 0x03), //
        eSubSystem_DatabaseManager((byte) 0x04), //
        eSubSystem_ReportManager((byte) 0x05), //
        eSubSystem_Scheduler((byte) 0x06), //
        eSubSystem_ExecutionEngineSlave((byte) 0x07), //
        eSubSystem_CommandLineInterface((byte) 0x08), //
        ;

        private final byte value;

        private ESubSystem(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        static private final ESubSystem[] values = ESubSystem.values();

        static public ESubSystem create(final byte zValue)
        {
            for (ESubSystem e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    // possible error codes in enum format, depends on the transaction being used
    public enum ETransactionError
    {
        eError_UnknownError((short) 0x0000), //
        eError_InvalidTransaction((short) 0x0001), //
        eError_InvalidLogicalColumn((short) 0x0002), //
        eError_AuthenticationRejected((short) 0x0003), //
        eError_SubSystemUnavailable((short) 0x0004), //
        eError_DatabaseError((short) 0x0005), //
        eError_ShuttingDown((short) 0x0006), //
        eError_NoticeMessage((short) 0x0007), //
        eError_WarningMessage((short) 0x0008), //
        eError_ResourceInUse((short) 0x0009), //
        eError_FileVersionNotLatest((short) 0x000a), //
        eError_InsufficientAccess((short) 0x000b), //
        eError_dummy((short) 0xffff), //
        ;

        private final short value;

        private ETransactionError(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        static private final ETransactionError[] values = ETransactionError.values();

        static public ETransactionError create(final short zValue)
        {
            for (ETransactionError e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    @SuppressWarnings("hiding")
    static public class ETA_Chat_CommandRecord implements ETA_ComCC
    {
        EChatroomCommand eChatroomCommand;
        UnsignedInt32 uRecordSize;

        /**
         * 8 = 1 + 1 + 2 + 4 bytes, which must stay equal to what put writes and get reads.
         */
        static public int length()
        {
            return 8;
        }

        public ETA_Chat_CommandRecord()
        {
            eChatroomCommand = EChatroomCommand.eChatroomCommand_SendMessage;
            // A new record defaults to SendMessage with a zero size.
            uRecordSize = new UnsignedInt32(0L);
        }

        /**
         * Reads 8 bytes starting at the buffer's current position.
         */
        public ETA_Chat_CommandRecord(EtaIPCBuffer oBuffer)
        {
            get(oBuffer);
        }

        // what is put to the IPC Buffer here should come out in the same layout at the peer
        public void put(EtaIPCBuffer oBuffer)
        {
            // The field order here is the wire layout. If eChatroomCommand is null, for example
            // after get read an unknown code, this line throws NullPointerException.
            oBuffer.put((byte) (eChatroomCommand.value() & 0xff));
            // The padding is written as zeros so the record stays 8 bytes long.
            oBuffer.put((byte) (0 & 0xff)); // unused_char
            oBuffer.putShort((short) (0 & 0xffff)); // unused_short
            oBuffer.putInt((int) (uRecordSize.intValue() & 0xffffffff));
        }

        // what is gotten from the IPC Buffer here should have been put by the peer in the same
        // layout
        public void get(EtaIPCBuffer oBuffer)
        {
            // An unknown command byte leaves eChatroomCommand null rather than failing.
            eChatroomCommand = EChatroomCommand.create((byte) (oBuffer.get() & 0xff));
            /*unused*/ new UnsignedInt8((short) (oBuffer.get() & 0xff));
            /*unused*/ new UnsignedInt16(oBuffer.getShort() & 0xffff);
            // The two padding reads above must still happen, since they advance the buffer by 3
            // bytes so the size is read from offset 4. The long mask keeps sizes with the high bit
            // set positive, so 0xFFFFFFFF read as -1 becomes 4294967295.
            uRecordSize = new UnsignedInt32(oBuffer.getInt() & 0xffffffffL);
        }

        public String toString()
        {
            StringBuilder oS = new StringBuilder();
            // This prints Object's default class name and hash code before the fields.
            oS.append(super.toString());
            oS.append("\n");
            oS.append("  eChatroomCommand = ");
            oS.append(eChatroomCommand);
            oS.append("\n");
            oS.append("  uRecordSize = ");
            oS.append(uRecordSize);
            oS.append("\n");
            return new String(oS);
        }
    }
}
