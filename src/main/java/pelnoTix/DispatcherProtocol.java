/*
 * Defines the wire vocabulary shared with the dispatcher. Transaction codes are ints packed from
 * priority, category and number bit fields. Enums give the numeric codes that travel in buffers,
 * each with a create lookup that returns null for a code it does not list. Record classes
 * serialize themselves through ETA_ComCC. A record is either filled field by field and written
 * with put, or built from an EtaIPCBuffer by a constructor that calls get, so put and get must
 * step through the same bytes in the same order. Flags are packed bit by bit into bytes, and
 * reserved bytes are written as zero and read back only to keep later fields at their offsets.
 */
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
         * Writes this object's fields at the buffer's current position. The peer's get must read
         * the same layout, so the field order and widths used here are the wire format.
         */
        public void put(final EtaIPCBuffer oBuffer);

        /**
         * Reads the fields back in the order put wrote them. Reserved bytes are consumed as well,
         * so the next record in the buffer starts at the right offset.
         */
        public void get(final EtaIPCBuffer oBuffer);

        /**
         * Implementations print super.toString(), which for these classes is Object's class name
         * and hash code, then one indented line per field.
         */
        public String toString();
    }

    /**
     * Transaction codes are 32-bit ints made of fields. Bit 31 marks a response, bits 28 to 30
     * hold a priority 0 to 7, bit 27 marks compression, bits 20 to 26 hold a category, and the low
     * 20 bits hold a number within the category. Category Control is zero, so control codes carry
     * only a priority and a number.
     */
    static final int eTransaction_Category_Control = 0x00000000;
    /**
     * The type offset is zero because the type field, as eTransaction_Mask_Type selects it, starts
     * at bit 0 and includes the category bits.
     */
    static final int eTransaction_Offset_Type = 0;
    /**
     * Priority 0 and Urgent share one value, so a code with no priority bits set, such as
     * eTransaction_ChatCommand, counts as urgent.
     */
    static final int eTransaction_Priority0 = 0x00000000;
    static final int eTransaction_Priority_Urgent = 0x00000000;
    /**
     * Signal has priority and category both zero and number 1, which puts it in the urgent control
     * range.
     */
    static final int eTransaction_Signal = 0x00000001;
    /**
     * Masking with eTransaction_Mask_Category and shifting right by this offset gives the category
     * index. For example, (0x40300003 & 0x07F00000) >> 20 = 3, the ticket category.
     */
    static final int eTransaction_Offset_Category = 20;
    /**
     * Masking with eTransaction_Mask_Priority and shifting right by 28 gives the priority. Mask
     * before shifting: the response bit makes the int negative, and a plain >> would carry the
     * sign into the result. For eTransaction_PingPong, (0x70000002 & 0x70000000) >> 28 = 7.
     */
    static final int eTransaction_Offset_Priority = 28;
    /**
     * DataExchange is category 1. All the get, add, modify and delete codes below sit in it.
     */
    static final int eTransaction_Category_DataExchange = 0x00100000;
    /**
     * Execution is category 2, with the execution codes from 0x40200001 up.
     */
    static final int eTransaction_Category_Execution = 0x00200000;
    /**
     * Ticket is category 3, with the request, deny, update, close and cancel codes.
     */
    static final int eTransaction_Category_Ticket = 0x00300000;
    /**
     * Chatroom is category 4, holding eTransaction_CreateChatroom.
     */
    static final int eTransaction_Category_Chatroom = 0x00400000;
    /**
     * ExecutionSlave is category 5. No transaction code in this list uses it.
     */
    static final int eTransaction_Category_ExecutionSlave = 0x00500000;
    static final int eTransaction_Category_Unused06 = 0x00600000;
    static final int eTransaction_Category_Unused7E = 0x07E00000;
    /**
     * Internal is category 0x7F, the largest value the seven-bit field holds, so it equals the
     * category mask itself.
     */
    static final int eTransaction_Category_Internal = 0x07F00000;
    /**
     * Keeps only bits 20 to 26. For example, 0x40200001 & 0x07F00000 = 0x00200000, the execution
     * category.
     */
    static final int eTransaction_Mask_Category = 0x07F00000;
    /**
     * Chat command is priority 0, internal category, number 1.
     */
    static final int eTransaction_ChatCommand = 0x07F00001;
    /**
     * Keeps bits 0 to 26, so the category and the number stay together while priority, compression
     * and response bits are dropped. For example, 0x40100050 masks to 0x00100050.
     */
    static final int eTransaction_Mask_Type = 0x07FFFFFF;
    /**
     * Compression is one flag bit that can be ORed onto any code without moving the other fields.
     */
    static final int eTransaction_Compressed = 0x08000000;
    /**
     * Priority1 and High share 0x10000000. Each priority step adds 0x10000000, up to Priority7 at
     * 0x70000000.
     */
    static final int eTransaction_Priority1 = 0x10000000;
    static final int eTransaction_Priority_High = 0x10000000;
    /**
     * VerifyLogin and Capabilities are high-priority control codes, numbers 7 and 8.
     */
    static final int eTransaction_VerifyLogin = 0x10000007;
    static final int eTransaction_Capabilities = 0x10000008;
    /**
     * Priority2 and Priority3 have no alias name and no transaction code in this list.
     */
    static final int eTransaction_Priority2 = 0x20000000;
    static final int eTransaction_Priority3 = 0x30000000;
    static final int eTransaction_Priority4 = 0x40000000;
    /**
     * Priority4 is the Normal level. Most data, execution, ticket and chat codes below carry it.
     */
    static final int eTransaction_Priority_Normal = 0x40000000;
    /**
     * Authentication is a normal-priority control code, number 3.
     */
    static final int eTransaction_Authentication = 0x40000003;
    /**
     * SecurityWrapper and ExecutionWrapper are control codes 5 and 6 at normal priority. Their
     * records carry a second, actual transaction code as an int.
     */
    static final int eTransaction_SecurityWrapper = 0x40000005;
    static final int eTransaction_ExecutionWrapper = 0x40000006;
    /**
     * Data-exchange codes are grouped by entity in steps of 0x10 in the low bits: list,
     * information, add, modify, delete. Users occupy 0x10 to 0x14, messages 0x20 to 0x24, and so
     * on.
     */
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
    /**
     * The execution group adds a sixth code, 0x45, after its list, information, add, modify and
     * delete codes.
     */
    static final int eTransaction_GetExecutionList = 0x40100040;
    static final int eTransaction_GetExecutionInformation = 0x40100041;
    static final int eTransaction_AddExecutionInformation = 0x40100042;
    static final int eTransaction_ModifyExecutionInformation = 0x40100043;
    static final int eTransaction_DeleteExecutionInformation = 0x40100044;
    static final int eTransaction_GetExecutionFileList = 0x40100045;
    /**
     * The file group adds GetFileContent at 0x55, after its five list and record codes.
     */
    static final int eTransaction_GetFileList = 0x40100050;
    static final int eTransaction_GetFileInformation = 0x40100051;
    static final int eTransaction_AddFileInformation = 0x40100052;
    static final int eTransaction_ModifyFileInformation = 0x40100053;
    static final int eTransaction_DeleteFileInformation = 0x40100054;
    static final int eTransaction_GetFileContent = 0x40100055;
    /**
     * The test group has only list and information codes, 0x60 and 0x61.
     */
    static final int eTransaction_GetTestList = 0x40100060;
    static final int eTransaction_GetTestInformation = 0x40100061;
    static final int eTransaction_GetContactList = 0x40100070;
    static final int eTransaction_GetContactInformation = 0x40100071;
    static final int eTransaction_AddContactInformation = 0x40100072;
    static final int eTransaction_ModifyContactInformation = 0x40100073;
    static final int eTransaction_DeleteContactInformation = 0x40100074;
    /**
     * Report and node usage groups mix data and specs codes with record codes. The node group runs
     * 0x90 to 0x96.
     */
    static final int eTransaction_GetReportData = 0x40100080;
    static final int eTransaction_GetReportSpecs = 0x40100081;
    static final int eTransaction_GetNodeUsageData = 0x40100090;
    static final int eTransaction_GetNodeUsageSpecs = 0x40100091;
    static final int eTransaction_GetNodeTree = 0x40100092;
    static final int eTransaction_GetNodeUsageInformation = 0x40100093;
    static final int eTransaction_AddNodeUsageInformation = 0x40100094;
    static final int eTransaction_ModifyNodeUsageInformation = 0x40100095;
    static final int eTransaction_DeleteNodeUsageInformation = 0x40100096;
    /**
     * Filter codes start with list and specs, so add, modify and delete shift up to 0xA3 to 0xA5.
     */
    static final int eTransaction_GetFilterList = 0x401000A0;
    static final int eTransaction_GetFilterSpecs = 0x401000A1;
    static final int eTransaction_GetFilterInformation = 0x401000A2;
    static final int eTransaction_AddFilterInformation = 0x401000A3;
    static final int eTransaction_ModifyFilterInformation = 0x401000A4;
    static final int eTransaction_DeleteFilterInformation = 0x401000A5;
    /**
     * Node lockout has no list code; its get, add, modify and delete are 0xB0 to 0xB3.
     */
    static final int eTransaction_GetNodeLockout = 0x401000B0;
    static final int eTransaction_AddNodeLockout = 0x401000B1;
    static final int eTransaction_ModifyNodeLockout = 0x401000B2;
    static final int eTransaction_DeleteNodeLockout = 0x401000B3;
    /**
     * Attribute list codes for tests and files share the 0xC0 block.
     */
    static final int eTransaction_GetTestAttributeList = 0x401000C0;
    static final int eTransaction_GetFileAttributeList = 0x401000C1;
    static final int eTransaction_GetSummaryList = 0x401000D0;
    static final int eTransaction_GetSummaryInformation = 0x401000D1;
    static final int eTransaction_AddSummaryInformation = 0x401000D2;
    static final int eTransaction_ModifySummaryInformation = 0x401000D3;
    static final int eTransaction_DeleteSummaryInformation = 0x401000D4;
    /**
     * The access group adds GetAccessToObject at 0xE5 after its five list and entry codes.
     */
    static final int eTransaction_GetAccessList = 0x401000E0;
    static final int eTransaction_GetAccessEntry = 0x401000E1;
    static final int eTransaction_AddAccessEntry = 0x401000E2;
    static final int eTransaction_ModifyAccessEntry = 0x401000E3;
    static final int eTransaction_DeleteAccessEntry = 0x401000E4;
    static final int eTransaction_GetAccessToObject = 0x401000E5;
    static final int eTransaction_GetTestbedList = 0x401000F0;
    /**
     * Left tree and CallAction take numbers 0x100 and 0x101, past the 0xF0 block of the testbed
     * list.
     */
    static final int eTransaction_GetLeftTree = 0x40100100;
    static final int eTransaction_CallAction = 0x40100101;
    /**
     * Execution category codes are numbered from 1: start, add file, add node usage, add archive
     * and get archive.
     */
    static final int eTransaction_StartExecution = 0x40200001;
    static final int eTransaction_AddFileToExecution = 0x40200002;
    static final int eTransaction_AddNodeUsageToExecution = 0x40200003;
    static final int eTransaction_AddExecutionArchive = 0x40200004;
    static final int eTransaction_GetExecutionArchive = 0x40200005;
    /**
     * Ticket category: request is number 0, and deny, update, close and cancel are 2 to 5. Number
     * 1 appears only in eTransaction_OfferTicket, which has the response bit set.
     */
    static final int eTransaction_RequestTicket = 0x40300000;
    static final int eTransaction_DenyTicket = 0x40300002;
    static final int eTransaction_UpdateTicket = 0x40300003;
    static final int eTransaction_CloseTicket = 0x40300004;
    static final int eTransaction_CancelTicket = 0x40300005;
    /**
     * CreateChatroom is number 0 in category 4 at normal priority.
     */
    static final int eTransaction_CreateChatroom = 0x40400000;
    /**
     * Priority5 and Priority6 have no alias name and no transaction code in this list.
     */
    static final int eTransaction_Priority5 = 0x50000000;
    static final int eTransaction_Priority6 = 0x60000000;
    /**
     * The priority mask equals Priority7 and Low, because the top priority value fills all three
     * priority bits.
     */
    static final int eTransaction_Mask_Priority = 0x70000000;
    static final int eTransaction_Priority7 = 0x70000000;
    static final int eTransaction_Priority_Low = 0x70000000;
    /**
     * PingPong and Status are low-priority control codes, numbers 2 and 4.
     */
    static final int eTransaction_PingPong = 0x70000002;
    static final int eTransaction_Status = 0x70000004;
    /**
     * Error and Flag_Response are both bit 31. In a Java int this value is negative, so test for
     * it with (code & eTransaction_Flag_Response) != 0, not a sign or range comparison.
     */
    static final int eTransaction_Error = 0x80000000;
    static final int eTransaction_Flag_Response = 0x80000000;
    /**
     * OfferTicket combines 0x80000000 (response) | 0x40000000 (normal priority) | 0x00300000
     * (ticket category) | 0x00000001 (number 1).
     */
    static final int eTransaction_OfferTicket = 0xC0300001;

    /**
     * access privilege specific data types: generic access modes and access specific definitions
     */
    public enum EAccessLevel
    {
        /**
         * Read, Write, Execute and Admin are single bits 1, 2, 4 and 8, so they can be ORed. All
         * is 0x000f, the OR of all four.
         */
        eAccessLevel_None((short) 0x0000), //
        eAccessLevel_Read((short) 0x0001), //
        eAccessLevel_Write((short) 0x0002), //
        eAccessLevel_Execute((short) 0x0004), //
        eAccessLevel_Admin((short) 0x0008), //
        eAccessLevel_All((short) 0x000f), //
        /**
         * 0xffff does not fit in a signed short, so the cast stores -1. create matches it only
         * when it is given -1, which is what getShort returns for the bytes FF FF.
         */
        eAccessLevel_dummy((short) 0xffff), //
        ;

        /**
         * Wire code of this constant, sent in a 16-bit field.
         */
        private final short value;

        private EAccessLevel(final short value)
        {
            this.value = value;
        }

        /**
         * Gives the short that put methods pass to putShort.
         */
        public short value()
        {
            return value;
        }

        /**
         * Cached copy of values(). values() builds a new array on every call, so create scans this
         * one instead.
         */
        static private final EAccessLevel[] values = EAccessLevel.values();

        /**
         * Linear scan for the constant with this code, returning the first match. An unlisted code
         * returns null: create((short) 0x0003) gives null because 3 is not one of the levels, even
         * though it is Read | Write. Callers must handle null before calling value().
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
        /**
         * Targets are plain sequential numbers 0 to 5, not bits, unlike EAccessLevel.
         */
        eAccessTarget_None((short) 0x0000), //
        eAccessTarget_File((short) 0x0001), //
        eAccessTarget_Filter((short) 0x0002), //
        eAccessTarget_Schedule((short) 0x0003), //
        eAccessTarget_Testbed((short) 0x0004), //
        eAccessTarget_User((short) 0x0005), //
        /**
         * As in EAccessLevel, the 0xffff dummy is stored as short -1.
         */
        eAccessTarget_dummy((short) 0xffff), //
        ;

        /**
         * Code sent as a short in the access entry and access-to-object requests, at bytes 2 and
         * 3.
         */
        private final short value;

        private EAccessTarget(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * Cached so each lookup avoids the array copy that values() makes.
         */
        static private final EAccessTarget[] values = EAccessTarget.values();

        /**
         * First matching code wins. Codes 6 to 0xfffe give null.
         */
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
        /**
         * Action codes are sequential 0 to 0x11 and travel as a 16-bit field, for instance in
         * ETA_FileDef_ActionData and the CallAction request.
         */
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
        /**
         * Stored as -1 after the short cast.
         */
        eActionType_dummy((short) 0xffff), //
        ;

        /**
         * Short code written with putShort by the records that carry an action type.
         */
        private final short value;

        private EActionType(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EActionType[] values = EActionType.values();

        /**
         * Unknown codes such as 0x0012 give null, and that null is stored in the record field as
         * is.
         */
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
         * Triggers are single bits 1, 2, 4, 8 and 0x10, so several can be combined in an
         * EActionWhenSet. None is 0.
         */
        eActionWhen_None((short) 0x0000), //
        eActionWhen_ExpandTree((short) 0x0001), //
        eActionWhen_CollapseTree((short) 0x0002), //
        eActionWhen_SelectItem((short) 0x0004), //
        eActionWhen_RightClick((short) 0x0008), //
        eActionWhen_External((short) 0x0010), //
        /**
         * 0x8000 is the sign bit of a short, so this constant's stored value is -32768.
         */
        eActionWhen_dummy((short) 0x8000), //
        ;

        /**
         * One bit, or zero for None, used both for exact lookup and as a mask in
         * EActionWhenSet.contains.
         */
        private final short value;

        private EActionWhen(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * Also read directly by EActionWhenSet.toString to list the triggers in declaration order.
         */
        static private final EActionWhen[] values = EActionWhen.values();

        /**
         * Matches only one exact code. A combined mask such as 0x0003 returns null here, which is
         * why the records hold an EActionWhenSet rather than this enum.
         */
        static public EActionWhen create(final short zValue)
        {
            for (EActionWhen e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * Holds a combination of EActionWhen bits as one short. Masks that create cannot map to a
     * single constant, such as ExpandTree with SelectItem (0x0005), still round-trip through the
     * buffer unchanged.
     */
    static public class EActionWhenSet
    {
        /**
         * Raw 16-bit mask as read from or written to the buffer. Bits that match no EActionWhen
         * are kept as well.
         */
        private short value;

        public EActionWhenSet()
        {
            // Empty set. contains then reports only eActionWhen_None.
            value = 0;
        }

        public EActionWhenSet(final short zValue)
        {
            // Takes the mask as given, without checking that its bits belong to EActionWhen.
            value = zValue;
        }

        public EActionWhenSet(final EActionWhen fAllowedValue)
        {
            // Set holding one trigger. Passing eActionWhen_None gives the empty set.
            value = fAllowedValue.value();
        }

        public short value()
        {
            // Mask for writing back with putShort.
            return value;
        }

        public boolean contains(final EActionWhen fEnum)
        {
            short zValue = value;
            // A trigger is contained when all its bits are set in the mask. The second clause
            // handles None, whose code 0 passes the bit test for any mask, so None counts only
            // when the mask itself is 0. For mask 0x0005, SelectItem gives 0x0005 & 0x0004 =
            // 0x0004, so true; None gives true && (false || false), so false.
            return ((zValue & fEnum.value()) == fEnum.value() && (zValue == 0 || fEnum.value() != 0));
        }

        public String toString()
        {
            // Working copy from which each printed trigger's bits are cleared, so any bits left
            // over can be shown as a number.
            short zValue = value;
            // Collects the trigger names joined with " | ".
            StringBuffer oS = new StringBuffer();
            // Walks the constants in declaration order, so names print as None, ExpandTree,
            // CollapseTree and so on, with the dummy last.
            for (EActionWhen s : EActionWhen.values)
                if (contains(s))
                {
                    // Puts a separator between entries, never before the first.
                    if (oS.length() > 0) oS.append(" | ");
                    oS.append(s.toString());
                    // Clears the printed bits. For mask 0x0021 this leaves 0x0020 after ExpandTree
                    // is printed.
                    zValue &= ~s.value();
                }
            // Leftover bits that match no constant are appended in decimal, so 0x0021 prints
            // "eActionWhen_ExpandTree | 32". An empty set prints only "eActionWhen_None" and
            // leaves nothing over.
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
        /**
         * Codes 0 to 7 are the basic palette and 8 to 15 the bright variants; each bright code is
         * the basic code plus 8.
         */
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

        /**
         * One-byte code for this color.
         */
        private final byte value;

        private EAnsiColor(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EAnsiColor[] values = EAnsiColor.values();

        /**
         * Byte codes outside 0 to 15 give null.
         */
        static public EAnsiColor create(final byte zValue)
        {
            for (EAnsiColor e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EChatroomCommand
    {
        /**
         * Codes are 0x00 and 0x01, then 0x40 and 0x41, then 0x80, so the listed values are not
         * contiguous.
         */
        eChatroomCommand_SendMessage((byte) 0x00), //
        eChatroomCommand_Invitation((byte) 0x01), //
        eChatroomCommand_ReceiveMessage((byte) 0x40), //
        eChatroomCommand_ContactList((byte) 0x41), //
        /**
         * 0x80 does not fit in a signed byte, so the cast stores -128. create matches it against
         * the signed byte read from the buffer.
         */
        eChatroomCommand_Terminate((byte) 0x80), //
        ;

        /**
         * One-byte code written first in ETA_Chat_CommandRecord.
         */
        private final byte value;

        private EChatroomCommand(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EChatroomCommand[] values = EChatroomCommand.values();

        /**
         * ETA_Chat_CommandRecord.get maps the command byte through here. An unlisted code yields
         * null.
         */
        static public EChatroomCommand create(final byte zValue)
        {
            for (EChatroomCommand e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EColumnType
    {
        /**
         * Column kinds 0 to 7, sent as the first byte of ETA_FileDef_ColumnHeader.
         */
        eColumnType_UserData((byte) 0x00), //
        eColumnType_Key((byte) 0x01), //
        eColumnType_TreeLevel((byte) 0x02), //
        eColumnType_TreeLabel((byte) 0x03), //
        eColumnType_Action((byte) 0x04), //
        eColumnType_AttributeValue((byte) 0x05), //
        eColumnType_Link((byte) 0x06), //
        eColumnType_File((byte) 0x07), //
        ;

        /**
         * One-byte code for this column type.
         */
        private final byte value;

        private EColumnType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EColumnType[] values = EColumnType.values();

        /**
         * Codes from 8 up give null.
         */
        static public EColumnType create(final byte zValue)
        {
            for (EColumnType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EDispatcherSignal
    {
        /**
         * Signals are numbered 0 to 4 and sent as a short in ETA_ComCC_Req_Signal. Stop is 0 and
         * is the default there.
         */
        eSignal_Stop((short) 0x0000), //
        eSignal_Cleanup((short) 0x0001), //
        eSignal_Pause((short) 0x0002), //
        eSignal_Step((short) 0x0003), //
        eSignal_Continue((short) 0x0004), //
        /**
         * As in the other short enums, 0xffff is stored as -1.
         */
        eSignal_dummy((short) 0xffff), //
        ;

        /**
         * Short code written with putShort.
         */
        private final short value;

        private EDispatcherSignal(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EDispatcherSignal[] values = EDispatcherSignal.values();

        /**
         * Codes 5 to 0xfffe give null.
         */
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
        /**
         * Formats 0 to 6, sent as the second byte of ETA_FileDef_MainHeader.
         */
        eFileFormat_Text((byte) 0x00), //
        eFileFormat_Table((byte) 0x01), //
        eFileFormat_TreeTable((byte) 0x02), //
        eFileFormat_QueryTable((byte) 0x03), //
        eFileFormat_Index((byte) 0x04), //
        eFileFormat_Mime((byte) 0x05), //
        eFileFormat_Binary((byte) 0x06), //
        ;

        /**
         * One-byte code for this format.
         */
        private final byte value;

        private EFileFormat(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EFileFormat[] values = EFileFormat.values();

        /**
         * Codes from 7 up give null.
         */
        static public EFileFormat create(final byte zValue)
        {
            for (EFileFormat e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EFileType
    {
        /**
         * Types 0 to 0x0e, sent as one byte in ETA_FileDef_MainHeader and ETA_FileDef_IndexRecord.
         * None is 0 and is the default in both.
         */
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

        /**
         * One-byte code for this file type.
         */
        private final byte value;

        private EFileType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EFileType[] values = EFileType.values();

        /**
         * Codes from 0x0f up give null.
         */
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
        /**
         * Codes travel in four bits of ETA_FileDef_QueryData, so none may exceed 0x0f. Ignore
         * takes the top value 0x0f, and 0x0c to 0x0e have no constant.
         */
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
        eMatchType_Ignore((byte) 0x0f), //
        ;

        /**
         * Match code that ETA_FileDef_QueryData shifts into bits 1 to 4.
         */
        private final byte value;

        private EMatchType(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EMatchType[] values = EMatchType.values();

        /**
         * A four-bit value such as 0x0c that no constant uses makes this return null.
         */
        static public EMatchType create(final byte zValue)
        {
            for (EMatchType e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    public enum EOnlineStatus
    {
        /**
         * Online states 0 to 3, one byte each.
         */
        eOnlineStatus_Offline((byte) 0x00), //
        eOnlineStatus_Online((byte) 0x01), //
        eOnlineStatus_Away((byte) 0x02), //
        eOnlineStatus_Busy((byte) 0x03), //
        ;

        /**
         * One-byte code for this state.
         */
        private final byte value;

        private EOnlineStatus(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EOnlineStatus[] values = EOnlineStatus.values();

        /**
         * Codes from 4 up give null.
         */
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
        /**
         * Operators travel in the two low bits of the table and text record flag bytes. Delete is
         * 3, so code 2 has no constant and create of 2 returns null.
         */
        eRecordOperator_Create((byte) 0x00), //
        eRecordOperator_Update((byte) 0x01), //
        eRecordOperator_Delete((byte) 0x03), //
        ;

        /**
         * Code that the record classes OR into bits 0 and 1.
         */
        private final byte value;

        private ERecordOperator(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final ERecordOperator[] values = ERecordOperator.values();

        /**
         * The record classes call this with a value already masked to 0 to 3.
         */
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
        /**
         * Statuses 0 to 0x0a travel in four bits of ETA_FileDef_ColumnData, leaving 0x0b to 0x0f
         * without a constant.
         */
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

        /**
         * Code that ETA_FileDef_ColumnData shifts into bits 1 to 4.
         */
        private final byte value;

        private EResultStatus(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final EResultStatus[] values = EResultStatus.values();

        /**
         * Values 0x0b to 0x0f from the four-bit field give null.
         */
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
        /**
         * Subsystem codes 0 to 8, sent as one byte in the authentication, security wrapper, signal
         * and verify-login records. NotAuthenticated is 0 and is the default in all of them.
         */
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

        /**
         * One-byte code written at offset 0 of the login-related records, and at offset 2 of the
         * signal request.
         */
        private final byte value;

        private ESubSystem(final byte value)
        {
            this.value = value;
        }

        public byte value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final ESubSystem[] values = ESubSystem.values();

        /**
         * Unknown codes give null, and the records store that null as is.
         */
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
        /**
         * Error numbers 0 to 0x0b travel as a short in ETA_ComCC_Res_Error. UnknownError, code 0,
         * is its default.
         */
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
        /**
         * Stored as -1 after the short cast.
         */
        eError_dummy((short) 0xffff), //
        ;

        /**
         * Short code written with putShort in the error response.
         */
        private final short value;

        private ETransactionError(final short value)
        {
            this.value = value;
        }

        public short value()
        {
            return value;
        }

        /**
         * Cached copy used by create.
         */
        static private final ETransactionError[] values = ETransactionError.values();

        /**
         * ETA_ComCC_Res_Error.get calls this. An error number outside the list leaves eErrorNo
         * null.
         */
        static public ETransactionError create(final short zValue)
        {
            for (ETransactionError e : values)
                if (e.value() == zValue) return e;
            return null;
        }
    }

    /**
     * Asks the compiler to suppress warnings in its "hiding" category for this record class.
     */
    @SuppressWarnings("hiding")
    static public class ETA_Chat_CommandRecord implements ETA_ComCC
    {
        /**
         * Command byte. It is null after get when the peer sent a code that EChatroomCommand does
         * not list.
         */
        EChatroomCommand eChatroomCommand;
        /**
         * Record size as an unsigned 32-bit value, sent with putInt.
         */
        UnsignedInt32 uRecordSize;

        static public int length()
        {
            // Eight bytes: the command, one unused byte, one unused short and the 32-bit size.
            return 8;
        }

        public ETA_Chat_CommandRecord()
        {
            // Defaults describe a send-message command with size zero.
            eChatroomCommand = EChatroomCommand.eChatroomCommand_SendMessage;
            // Starts at zero so put can run on a fresh record.
            uRecordSize = new UnsignedInt32(0L);
        }

        public ETA_Chat_CommandRecord(EtaIPCBuffer oBuffer)
        {
            get(oBuffer);
        }

        // what is put to the IPC Buffer here should come out in the same layout at the peer
        public void put(EtaIPCBuffer oBuffer)
        {
            // value() & 0xff widens the byte to an int 0 to 255, and the cast narrows it back, so
            // Terminate's -128 goes out as the byte 0x80.
            oBuffer.put((byte) (eChatroomCommand.value() & 0xff));
            // Unused byte, written as zero, so the size field stays at offset 4.
            oBuffer.put((byte) (0 & 0xff)); // unused_char
            // Unused short, zero, completing the first four bytes.
            oBuffer.putShort((short) (0 & 0xffff)); // unused_short
            // & 0xffffffff is an int of all ones, so the mask leaves the value unchanged. The
            // 32-bit size goes out through putInt.
            oBuffer.putInt((int) (uRecordSize.intValue() & 0xffffffff));
        }

        // what is gotten from the IPC Buffer here should have been put by the peer in the same
        // layout
        public void get(EtaIPCBuffer oBuffer)
        {
            // Narrows back to a signed byte before the lookup, so codes above 0x7f, such as 0x80,
            // match the constants' stored -128.
            eChatroomCommand = EChatroomCommand.create((byte) (oBuffer.get() & 0xff));
            /*unused*/ new UnsignedInt8((short) (oBuffer.get() & 0xff));
            /*unused*/ new UnsignedInt16(oBuffer.getShort() & 0xffff);
            // Masking with the long 0xffffffffL keeps the size unsigned: bytes FF FF FF FF read as
            // 4294967295, not -1.
            uRecordSize = new UnsignedInt32(oBuffer.getInt() & 0xffffffffL);
        }

        public String toString()
        {
            StringBuilder oS = new StringBuilder();
            // First line is Object.toString (class name and hash code), followed by one indented
            // line per field.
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

	/**
	 * Eight-byte packet header: version major and minor, header length, a flag byte and two 16-bit
	 * counters.
	 */
	public static class ETA_ComCC_Header implements ETA_ComCC
	{
		/**
		 * Protocol version as two unsigned bytes, at offsets 0 and 1.
		 */
		UnsignedInt8 uProtocolVersionMajor;
		UnsignedInt8 uProtocolVersionMinor;
		/**
		 * Header length byte at offset 2. It is stored and sent without any check against
		 * length().
		 */
		UnsignedInt8 uHeaderLength;
		/**
		 * The four flags share the byte at offset 3: ACK is bit 0, First bit 1, Last bit 2 and
		 * Encrypted bit 3.
		 */
		boolean bACK;
		boolean bFirst;
		boolean bLast;
		boolean bEncrypted;
		/**
		 * ACK sequence number, unsigned 16 bits at offset 4.
		 */
		UnsignedInt16 uACKSequenceNumber;
		/**
		 * Packet length, unsigned 16 bits at offset 6.
		 */
		UnsignedInt16 uPacketLength;

		/**
		 * 1 + 1 + 1 + 1 + 2 + 2 = 8 bytes, matching what put writes.
		 */
		public static int length () {return 8;}

		public ETA_ComCC_Header ()
		{
			// Zeroed defaults, so put can run on a fresh header without null fields.
			uProtocolVersionMajor = new UnsignedInt8 ((short)0);
			uProtocolVersionMinor = new UnsignedInt8 ((short)0);
			uHeaderLength = new UnsignedInt8 ((short)0);
			bACK = false;
			bFirst = false;
			bLast = false;
			bEncrypted = false;
			uACKSequenceNumber = new UnsignedInt16 (0);
			uPacketLength = new UnsignedInt16 (0);
		}

		public ETA_ComCC_Header (EtaIPCBuffer buffer)
		{
			// Fills every field from the buffer, consuming exactly eight bytes.
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			// Flag byte built by ORing each flag into its bit. With First and Last set it becomes
			// 0x02 | 0x04 = 0x06.
			byte byteMask = 0;
			buffer.put (uProtocolVersionMajor.byteValue ());
			buffer.put (uProtocolVersionMinor.byteValue ());
			buffer.put (uHeaderLength.byteValue ());
			byteMask |= (bACK ? 0x01 : 0x00);
			byteMask |= (bFirst ? 0x02 : 0x00);
			byteMask |= (bLast ? 0x04 : 0x00);
			byteMask |= (bEncrypted ? 0x08 : 0x00);
			// Written after the three single-byte fields, so it lands at offset 3.
			buffer.put (byteMask);
			// The ACK counter goes out first, then the packet length, each with putShort.
			buffer.putShort (uACKSequenceNumber.shortValue ());
			buffer.putShort (uPacketLength.shortValue ());
		}

		public void get (EtaIPCBuffer buffer)
		{
			// & 0xff turns the signed byte into 0 to 255 before wrapping, so 0xC8 reads as 200,
			// not -56.
			uProtocolVersionMajor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uProtocolVersionMinor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uHeaderLength = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			// Raw flag byte. Each flag below shifts its bit down to position 0 and masks it.
			byte byteMask = buffer.get ();
			bACK = ((byte)((byteMask >> 0) & 0x01)) != 0;
			bFirst = ((byte)((byteMask >> 1) & 0x01)) != 0;
			bLast = ((byte)((byteMask >> 2) & 0x01)) != 0;
			// Bits 4 to 7 of the flag byte are ignored on read.
			bEncrypted = ((byte)((byteMask >> 3) & 0x01)) != 0;
			// & 0xffff gives the counter as 0 to 65535.
			uACKSequenceNumber = new UnsignedInt16 (buffer.getShort () & 0xffff);
			uPacketLength = new UnsignedInt16 (buffer.getShort () & 0xffff);
		}

		public String toString ()
		{
			// One field per line after the Object.toString prefix, flags printed as true or false.
			return (super.toString() + "\n" +
				"  uProtocolVersionMajor = " + uProtocolVersionMajor + "\n" +
				"  uProtocolVersionMinor = " + uProtocolVersionMinor + "\n" +
				"  uHeaderLength = " + uHeaderLength + "\n" +
				"  bACK = " + bACK + "\n" +
				"  bFirst = " + bFirst + "\n" +
				"  bLast = " + bLast + "\n" +
				"  bEncrypted = " + bEncrypted + "\n" +
				"  uACKSequenceNumber = " + uACKSequenceNumber + "\n" +
				"  uPacketLength = " + uPacketLength + "\n"
			);
		}
	};

	/**
	 * One-byte request body holding bCreateIdentical in bit 0. Bits 1 to 7 are written as zero.
	 */
	static public class ETA_ComCC_Req_AddAccessEntry implements ETA_ComCC
	{
		/**
		 * Bit 0 of the single byte. The other seven bits are zero on write and ignored on read.
		 */
		boolean bCreateIdentical;

		/**
		 * The whole body is the flag byte.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddAccessEntry ()
		{
			// Default clears the flag, so put writes 0x00.
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddAccessEntry (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// true sets bit 0, giving 0x01; false leaves 0x00.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Only bit 0 counts, so a peer byte of 0xFF reads as true and 0xFE as false.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * Same one-byte layout as the access-entry add request: bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddContactInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		/**
		 * One flag byte.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddContactInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddContactInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0 only; the remaining bits stay zero.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Shift by zero and mask keep just bit 0, so stray high bits from the peer are
			// ignored.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bRequestTicket in bit 0.
	 */
	static public class ETA_ComCC_Req_AddExecutionArchive implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte. Unlike the neighbouring add requests, the flag here is named
		 * bRequestTicket.
		 */
		boolean bRequestTicket;

		/**
		 * One flag byte.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddExecutionArchive ()
		{
			// Default writes 0x00.
			bRequestTicket = false;
		}

		public ETA_ComCC_Req_AddExecutionArchive (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// true gives 0x01.
			byteMask |= (bRequestTicket ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Bits 1 to 7 from the peer are ignored.
			bRequestTicket = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bRequestTicket = " + bRequestTicket + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddExecutionInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddExecutionInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddExecutionInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Sets bit 0 when the flag is true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Takes bit 0 only.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddFileInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddFileInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddFileInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0, giving 0x01 or 0x00.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Reads bit 0 and drops the other seven.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * Four-byte request: a zero spare byte, a byte of six flags, then the 16-bit unique id.
	 */
	static public class ETA_ComCC_Req_AddFileToExecution implements ETA_ComCC
	{
		/**
		 * The six flags share the second byte: DbVersionIdFollows bit 0, ContentFollows bit 1,
		 * RequestTicket bit 2, NameFollows bit 3, AttributesFollow bit 4, TestcasesFollow bit 5.
		 */
		boolean bDbVersionIdFollows;
		boolean bContentFollows;
		boolean bRequestTicket;
		boolean bNameFollows;
		boolean bAttributesFollow;
		boolean bTestcasesFollow;
		/**
		 * Unique id, unsigned 16 bits at offset 2.
		 */
		UnsignedInt16 uUniqueId;

		/**
		 * 1 spare + 1 flag byte + 2-byte id = 4.
		 */
		public static int length () {return 4;}

		public ETA_ComCC_Req_AddFileToExecution ()
		{
			bDbVersionIdFollows = false;
			bContentFollows = false;
			bRequestTicket = false;
			bNameFollows = false;
			bAttributesFollow = false;
			bTestcasesFollow = false;
			// Id starts at zero so put can run on a fresh request.
			uUniqueId = new UnsignedInt16 (0);
		}

		public ETA_ComCC_Req_AddFileToExecution (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			// The first byte is spare and goes out as zero before the flags are built.
			byte byteMask = 0;
			buffer.put (byteMask);
			// Reuses the same variable for the flag byte at offset 1.
			byteMask = 0;
			byteMask |= (bDbVersionIdFollows ? 0x01 : 0x00);
			byteMask |= (bContentFollows ? 0x02 : 0x00);
			byteMask |= (bRequestTicket ? 0x04 : 0x00);
			byteMask |= (bNameFollows ? 0x08 : 0x00);
			byteMask |= (bAttributesFollow ? 0x10 : 0x00);
			// Example: content and name set give 0x02 | 0x08 = 0x0A.
			byteMask |= (bTestcasesFollow ? 0x20 : 0x00);
			buffer.put (byteMask);
			// Id after the flag byte, at offsets 2 and 3.
			buffer.putShort (uUniqueId.shortValue ());
		}

		public void get (EtaIPCBuffer buffer)
		{
			// Spare byte read so that the byte decoded next is the flag byte.
			UnsignedInt8 uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			byte byteMask = buffer.get ();
			bDbVersionIdFollows = ((byte)((byteMask >> 0) & 0x01)) != 0;
			bContentFollows = ((byte)((byteMask >> 1) & 0x01)) != 0;
			bRequestTicket = ((byte)((byteMask >> 2) & 0x01)) != 0;
			bNameFollows = ((byte)((byteMask >> 3) & 0x01)) != 0;
			bAttributesFollow = ((byte)((byteMask >> 4) & 0x01)) != 0;
			// Bits 6 and 7 of the flag byte are ignored.
			bTestcasesFollow = ((byte)((byteMask >> 5) & 0x01)) != 0;
			// & 0xffff keeps the id unsigned, 0 to 65535.
			uUniqueId = new UnsignedInt16 (buffer.getShort () & 0xffff);
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bDbVersionIdFollows = " + bDbVersionIdFollows + "\n" +
				"  bContentFollows = " + bContentFollows + "\n" +
				"  bRequestTicket = " + bRequestTicket + "\n" +
				"  bNameFollows = " + bNameFollows + "\n" +
				"  bAttributesFollow = " + bAttributesFollow + "\n" +
				"  bTestcasesFollow = " + bTestcasesFollow + "\n" +
				"  uUniqueId = " + uUniqueId + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddFilterInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddFilterInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddFilterInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Sets bit 0 when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Reads bit 0 only.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddGenericInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddGenericInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddGenericInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0, 0x01 when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Masks to bit 0.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddMessageInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddMessageInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddMessageInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0 set when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Only bit 0 is decoded.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddNodeLockout implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddNodeLockout ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddNodeLockout (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0, 0x01 or 0x00.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Other bits from the peer are ignored.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddNodeUsageInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddNodeUsageInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddNodeUsageInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0 set when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Reads bit 0.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bWait in bit 0.
	 */
	static public class ETA_ComCC_Req_AddNodeUsageToExecution implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte, the only flag this request carries.
		 */
		boolean bWait;

		/**
		 * One flag byte.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddNodeUsageToExecution ()
		{
			// Default writes 0x00.
			bWait = false;
		}

		public ETA_ComCC_Req_AddNodeUsageToExecution (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// true gives 0x01.
			byteMask |= (bWait ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Only bit 0 is kept.
			bWait = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bWait = " + bWait + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddScheduleInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddScheduleInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddScheduleInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0 set when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Masks to bit 0.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddSummaryInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddSummaryInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddSummaryInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0, 0x01 or 0x00.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Reads bit 0 only.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * One-byte request body with bCreateIdentical in bit 0.
	 */
	static public class ETA_ComCC_Req_AddUserInformation implements ETA_ComCC
	{
		/**
		 * Bit 0 of the body byte.
		 */
		boolean bCreateIdentical;

		public static int length () {return 1;}

		public ETA_ComCC_Req_AddUserInformation ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddUserInformation (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Bit 0 set when true.
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			// Bits 1 to 7 are ignored.
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	/**
	 * Twelve-byte authentication request: subsystem and its version, a spare byte, a 32-bit
	 * session id to restore, a flag byte, and three spare bytes.
	 */
	static public class ETA_ComCC_Req_Authentication implements ETA_ComCC
	{
		/**
		 * Caller's subsystem, written as one byte at offset 0.
		 */
		ESubSystem eSubSystem;
		/**
		 * Subsystem version, major at offset 1 and minor at offset 2.
		 */
		UnsignedInt8 uSubSystemVersionMajor;
		UnsignedInt8 uSubSystemVersionMinor;
		/**
		 * Session id to restore, unsigned 32 bits at offset 4.
		 */
		UnsignedInt32 uRestoreSessionID;
		/**
		 * Bit 0 of the byte at offset 8.
		 */
		boolean bLoginFollows;

		/**
		 * 4 + 4 + 4 = 12 bytes.
		 */
		public static int length () {return 12;}

		public ETA_ComCC_Req_Authentication ()
		{
			// Defaults describe an unauthenticated subsystem at version 0.0 with session 0 and no
			// login following.
			eSubSystem = ESubSystem.eSubSystem_NotAuthenticated;
			uSubSystemVersionMajor = new UnsignedInt8 ((short)0);
			uSubSystemVersionMinor = new UnsignedInt8 ((short)0);
			uRestoreSessionID = new UnsignedInt32 (0L);
			bLoginFollows = false;
		}

		public ETA_ComCC_Req_Authentication (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			// Starts at zero and first serves as the spare byte at offset 3.
			byte byteMask = 0;
			// eSubSystem must hold a constant here. value() gives its one-byte code.
			buffer.put (eSubSystem.value ());
			buffer.put (uSubSystemVersionMajor.byteValue ());
			buffer.put (uSubSystemVersionMinor.byteValue ());
			// Spare byte at offset 3, still zero.
			buffer.put (byteMask);
			// Session id at offsets 4 to 7.
			buffer.putInt (uRestoreSessionID.intValue ());
			// Reset and rebuilt as the flag byte for offset 8.
			byteMask = 0;
			byteMask |= (bLoginFollows ? 0x01 : 0x00);
			buffer.put (byteMask);
			// One spare byte and one spare short fill out the 12 bytes.
			buffer.put ((byte)0);
			buffer.putShort ((short)0);
		}

		public void get (EtaIPCBuffer buffer)
		{
			// The raw signed byte goes straight to create. This matches because all ESubSystem
			// codes are below 0x80.
			eSubSystem = ESubSystem.create (buffer.get ());
			// & 0xff reads the version bytes as 0 to 255.
			uSubSystemVersionMajor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uSubSystemVersionMinor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			// Spare byte at offset 3, read to move past it.
			UnsignedInt8 uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			// Long mask keeps the session id unsigned.
			uRestoreSessionID = new UnsignedInt32 (buffer.getInt () & 0xffffffffL);
			byte byteMask = buffer.get ();
			// Bit 0 of offset 8; the other bits are ignored.
			bLoginFollows = ((byte)((byteMask >> 0) & 0x01)) != 0;
			// Spare byte at offset 9, then the spare short at 10, leave the read position at 12.
			uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			UnsignedInt16 uDummy2 = new UnsignedInt16 (buffer.getShort () & 0xffff);
		}

		public String toString ()
		{
			// One line per field. The spare bytes are not shown.
			return (super.toString() + "\n" +
				"  eSubSystem = " + eSubSystem + "\n" +
				"  uSubSystemVersionMajor = " + uSubSystemVersionMajor + "\n" +
				"  uSubSystemVersionMinor = " + uSubSystemVersionMinor + "\n" +
				"  uRestoreSessionID = " + uRestoreSessionID + "\n" +
				"  bLoginFollows = " + bLoginFollows + "\n"
			);
		}
	};

	

	/**
	 * GetAccessEntry Request
	 * 
	 */
	class ETA_ComCC_Req_GetAccessEntry implements ETA_ComCC {
		/**
		 * Access target code at bytes 2 and 3. Bytes 0 and 1 are reserved and sent as zero.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * Reserved short plus target short, four bytes.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_GetAccessEntry() {
			// Default target is None.
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		public ETA_ComCC_Req_GetAccessEntry(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Reserved 16 bits, zero.
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Target code as a short at offset 2.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				// Only the read matters here. It moves the buffer past offsets 0 and 1, so the
				// target is read from offset 2.
				new UnsignedInt16(s_result);
			}
			{
				// The signed short is compared with the short codes directly, so the bytes FF FF
				// match the dummy's -1. Unknown codes give null.
				eAccessTarget = EAccessTarget.create(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			// Prints the enum constant's name, or null after reading an unknown code.
			buffer.append("  eAccessTarget = " + eAccessTarget);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetAccessList Request
	 * 
	 */
	class ETA_ComCC_Req_GetAccessList implements ETA_ComCC {
		/**
		 * Flags packed into the single body byte. Only bits 0 to 2 are used.
		 */
		boolean bQueryTable; // bit 0
		boolean bRequestTicket; // bit 1
		boolean bFilterIdFollows; // bit 2

		/**
		 * One flag byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetAccessList() {
			// All three flags default to false, so put writes 0x00.
			bQueryTable = false;

			bRequestTicket = false;

			bFilterIdFollows = false;
		}

		public ETA_ComCC_Req_GetAccessList(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				// Each flag is shifted to its bit and ORed in, with a cast to byte because int
				// arithmetic widens the expression. Query table plus filter id gives 0x01 | 0x04 =
				// 0x05.
				c_result = (byte) (c_result | ((bQueryTable ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));
				c_result = (byte) (c_result | ((bFilterIdFollows ? 1 : 0) << 2));

				// Single byte carrying all three flags.
				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// & 0xFF gives 0 to 255 held in a short, so the shifts below see no sign bits.
				short s_result = (short) (buffer.get() & 0xFF);
				bQueryTable = ((byte) (s_result >> 0) & 1) != 0;
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
				// Bits 3 to 7 are ignored.
				bFilterIdFollows = ((byte) (s_result >> 2) & 1) != 0;
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  bQueryTable = " + bQueryTable);
			buffer.append("\n");
			buffer.append("  bRequestTicket = " + bRequestTicket);
			buffer.append("\n");
			buffer.append("  bFilterIdFollows = " + bFilterIdFollows);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetAccessToObject Request
	 * 
	 */
	class ETA_ComCC_Req_GetAccessToObject implements ETA_ComCC {
		/**
		 * Same layout as the access entry request: reserved short, then the access target short at
		 * offset 2.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * Two shorts, four bytes.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_GetAccessToObject() {
			// Default target is None.
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		public ETA_ComCC_Req_GetAccessToObject(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Reserved field written as zero.
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Target code at offsets 2 and 3.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				// The read skips the reserved short so the target follows at offset 2.
				new UnsignedInt16(s_result);
			}
			{
				// Unknown target codes give null.
				eAccessTarget = EAccessTarget.create(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  eAccessTarget = " + eAccessTarget);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetContactInformation Request
	 * 
	 */
	class ETA_ComCC_Req_GetContactInformation implements ETA_ComCC {
		/**
		 * Two flags in the body byte; bits 2 to 7 are zero.
		 */
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		/**
		 * One flag byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetContactInformation() {
			// Both flags default to false.
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetContactInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				// bDetailed alone gives 0x01, both flags 0x03.
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				// The body is this one byte.
				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Unsigned value in a short before shifting.
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
				// Bits 2 to 7 are ignored.
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  bDetailed = " + bDetailed);
			buffer.append("\n");
			buffer.append("  bRequestTicket = " + bRequestTicket);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetContactList Request
	 * 
	 */
	class ETA_ComCC_Req_GetContactList implements ETA_ComCC {
		/**
		 * Three flags in the body byte; bits 3 to 7 are zero.
		 */
		boolean bQueryTable; // bit 0
		boolean bRequestTicket; // bit 1
		boolean bFilterIdFollows; // bit 2: UInt32 Filter ID follows

		/**
		 * One flag byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetContactList() {
			// All flags default to false.
			bQueryTable = false;

			bRequestTicket = false;

			bFilterIdFollows = false;
		}

		public ETA_ComCC_Req_GetContactList(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				// Request ticket plus filter id gives 0x02 | 0x04 = 0x06.
				c_result = (byte) (c_result | ((bQueryTable ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));
				c_result = (byte) (c_result | ((bFilterIdFollows ? 1 : 0) << 2));

				// The body is this one byte.
				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Read as 0 to 255 so the shifts see no sign bits.
				short s_result = (short) (buffer.get() & 0xFF);
				bQueryTable = ((byte) (s_result >> 0) & 1) != 0;
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
				// Bits 3 to 7 are ignored.
				bFilterIdFollows = ((byte) (s_result >> 2) & 1) != 0;
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  bQueryTable = " + bQueryTable);
			buffer.append("\n");
			buffer.append("  bRequestTicket = " + bRequestTicket);
			buffer.append("\n");
			buffer.append("  bFilterIdFollows = " + bFilterIdFollows);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetExecutionArchive Request
	 * 
	 */
	class ETA_ComCC_Req_GetExecutionArchive implements ETA_ComCC {

		/**
		 * The body is one reserved byte with no fields.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetExecutionArchive() {
		}

		public ETA_ComCC_Req_GetExecutionArchive(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero held in a short and narrowed to one byte for the write.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// The read moves the position past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetExecutionFileList Request
	 * 
	 */
	class ETA_ComCC_Req_GetExecutionFileList implements ETA_ComCC {
		/**
		 * Two flags in the body byte.
		 */
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		public static int length() {
			// One flag byte.
			return (int) 1;
		}

		public ETA_ComCC_Req_GetExecutionFileList() {
			// Both flags default to false.
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetExecutionFileList(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				// bDetailed at bit 0, bRequestTicket at bit 1; with both set the byte is 0x03.
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				// Single byte written.
				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Unsigned value in a short before the shifts.
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
				// Other bits from the peer are ignored.
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  bDetailed = " + bDetailed);
			buffer.append("\n");
			buffer.append("  bRequestTicket = " + bRequestTicket);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * GetExecutionInformation Request
	 * 
	 */
	class ETA_ComCC_Req_GetExecutionInformation implements ETA_ComCC {
		/**
		 * Two flags in the body byte.
		 */
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		public static int length() {
			// One flag byte.
			return (int) 1;
		}

		public ETA_ComCC_Req_GetExecutionInformation() {
			// Both flags default to false.
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetExecutionInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				// Same bit positions as the other information requests: detailed at bit 0, ticket
				// at bit 1.
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				// Single byte written.
				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Unsigned value in a short before the shifts.
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
				// Bits 2 to 7 are ignored.
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  bDetailed = " + bDetailed);
			buffer.append("\n");
			buffer.append("  bRequestTicket = " + bRequestTicket);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * CallAction Request
	 * 
	 */
	class ETA_ComCC_Req_CallAction implements ETA_ComCC {
		/**
		 * Action type short at bytes 0 and 1.
		 */
		EActionType eActionType; // enum EActionType (Size: 2) pos: 0-1
		/**
		 * Trigger mask at bytes 2 and 3, kept as a set so combined triggers survive the round
		 * trip.
		 */
		EActionWhenSet eActionWhen; // enum EActionWhen (Size: 2) pos: 2-3

		/**
		 * Two shorts, four bytes.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_CallAction() {
			// Default action is None.
			eActionType = EActionType.eActionType_None;
		}

		public ETA_ComCC_Req_CallAction(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Action type is written first, then the trigger mask.
				buffer.putShort(eActionType.value());
			}
			{
				// Mask as held in the set, unknown bits included.
				buffer.putShort(eActionWhen.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Unknown action codes give null.
				eActionType = EActionType.create(buffer.getShort());
			}
			{
				// Any 16-bit mask is accepted, including bits with no named trigger.
				eActionWhen = new EActionWhenSet(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  eActionType = " + eActionType);
			buffer.append("\n");
			// EActionWhenSet.toString names the triggers it contains, for example
			// "eActionWhen_ExpandTree | eActionWhen_SelectItem" for 0x0005.
			buffer.append("  eActionWhen = " + eActionWhen);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * Capabilities Request
	 * 
	 */
	class ETA_ComCC_Req_Capabilities implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_Capabilities() {
		}

		public ETA_ComCC_Req_Capabilities(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero narrowed to one byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// The read consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DenyTicket Request
	 * 
	 */
	class ETA_ComCC_Req_DenyTicket implements ETA_ComCC {

		/**
		 * The body is one reserved byte with no fields.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DenyTicket() {
		}

		public ETA_ComCC_Req_DenyTicket(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero narrowed to one byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteAccessEntry Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteAccessEntry implements ETA_ComCC {
		/**
		 * Access target at bytes 2 and 3, after a reserved short.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * Reserved short plus target short.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_DeleteAccessEntry() {
			// Default target is None.
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		public ETA_ComCC_Req_DeleteAccessEntry(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Reserved field, zero.
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Target code at offset 2.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				// The read skips the reserved short.
				new UnsignedInt16(s_result);
			}
			{
				// Unknown codes give null.
				eAccessTarget = EAccessTarget.create(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  eAccessTarget = " + eAccessTarget);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteContactInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteContactInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteContactInformation() {
		}

		public ETA_ComCC_Req_DeleteContactInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// The read advances past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteExecutionInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteExecutionInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteExecutionInformation() {
		}

		public ETA_ComCC_Req_DeleteExecutionInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteFileInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteFileInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteFileInformation() {
		}

		public ETA_ComCC_Req_DeleteFileInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteFilterInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteFilterInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteFilterInformation() {
		}

		public ETA_ComCC_Req_DeleteFilterInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteGenericInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteGenericInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteGenericInformation() {
		}

		public ETA_ComCC_Req_DeleteGenericInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteMessageInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteMessageInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteMessageInformation() {
		}

		public ETA_ComCC_Req_DeleteMessageInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteNodeLockout Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteNodeLockout implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteNodeLockout() {
		}

		public ETA_ComCC_Req_DeleteNodeLockout(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteNodeUsageInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteNodeUsageInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteNodeUsageInformation() {
		}

		public ETA_ComCC_Req_DeleteNodeUsageInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteScheduleInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteScheduleInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteScheduleInformation() {
		}

		public ETA_ComCC_Req_DeleteScheduleInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteSummaryInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteSummaryInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteSummaryInformation() {
		}

		public ETA_ComCC_Req_DeleteSummaryInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Consumes the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * DeleteUserInformation Request
	 * 
	 */
	class ETA_ComCC_Req_DeleteUserInformation implements ETA_ComCC {

		/**
		 * The body is one reserved byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_DeleteUserInformation() {
		}

		public ETA_ComCC_Req_DeleteUserInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Zero written as the only byte.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
				// Moves past the reserved byte.
				new UnsignedInt8(c_result);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			return new String(buffer);
		}
	}

	/**
	 * CreateChatroom Request
	 * 
	 */
	class ETA_ComCC_Req_CreateChatroom implements ETA_ComCC {
		/**
		 * Ticket, unsigned 32 bits at offset 0.
		 */
		UnsignedInt32 uTicket; // 4 bytes
		/**
		 * Flag at offset 4. The other seven bits of that byte are zero.
		 */
		boolean bParticipantsFollows; // bit 0 of the following byte

		/**
		 * 4 ticket + 1 flag + 3 padding = 8.
		 */
		public static int length() {
			return (int) 8;
		}

		public ETA_ComCC_Req_CreateChatroom() {
			// Defaults give ticket 0 with no participants following.
			uTicket = new UnsignedInt32(0L);

			bParticipantsFollows = false;
		}

		public ETA_ComCC_Req_CreateChatroom(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Ticket first, at offsets 0 to 3.
				buffer.putInt(uTicket.intValue());
			}
			{
				byte c_result = 0;
				// Bit 0 only: 0x01 when participants follow.
				c_result = (byte) (c_result | ((bParticipantsFollows ? 1 : 0) << 0));

				buffer.put(c_result);
			}
			{
				// padding up to the full message length
				buffer.put((byte) 0);
				// A zero byte and a zero short pad offsets 5 to 7.
				buffer.putShort((short) 0);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// The long mask keeps the ticket unsigned.
				uTicket = new UnsignedInt32(buffer.getInt() & 0xFFFFFFFFL);
			}
			{
				short s_result = (short) (buffer.get() & 0xFF);
				// Bit 0 of the flag byte; the rest is ignored.
				bParticipantsFollows = ((byte) (s_result >> 0) & 1) != 0;
			}
			{
				// padding, values are discarded
				new UnsignedInt8((short) (buffer.get() & 0xFF));
				// The padding reads leave the position at offset 8.
				new UnsignedInt16(buffer.getShort() & 0xFFFF);
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  uTicket = " + uTicket);
			buffer.append("\n");
			buffer.append("  bParticipantsFollows = " + bParticipantsFollows);
			buffer.append("\n");
			return new String(buffer);
		}
	}

	class ETA_ComCC_Req_ExecutionWrapper implements ETA_ComCC {
		/**
		 * Full transaction code as a raw int, in the eTransaction bit layout. A code with the
		 * response bit set reads back negative.
		 */
		int eActualTransactionType;

		/**
		 * One int, four bytes.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_ExecutionWrapper() {
			// Zero is the urgent control priority with category and number zero.
			eActualTransactionType = 0;
		}

		public ETA_ComCC_Req_ExecutionWrapper(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Whole code written in one putInt.
				buffer.putInt(eActualTransactionType);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Read back as a signed int. Use the eTransaction masks to take it apart.
				eActualTransactionType = buffer.getInt();
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  eActualTransactionType = " + eActualTransactionType);
			buffer.append("\n");
			return new String(buffer);
		}
	}

// Nested ETA_ComCC request types for the "get" family of commands, each of which packs its flags
// into a single byte on the wire.

    // end of hierarchically level interface

    // --- request messages --- //

    /** This packet type is used to query the execution list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetExecutionList implements ETA_ComCC
    {
        /**
         * Three flags in the body byte: bQueryTable bit 0, bRequestTicket bit 1, bFilterIdFollows
         * bit 2.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetExecutionList ()
        {
            // All flags default to false, so put writes 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetExecutionList (EtaIPCBuffer buffer)
        {
            // Fills the flags from the next byte of the buffer.
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            // Each flag is cast to byte after shifting and then ORed in. bQueryTable and
            // bRequestTicket alone give 0x03.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            // The body is this single byte.
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Shifting promotes the byte to int with sign extension, and the 0x01 mask is what
            // isolates the bit.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            // String concatenation builds the dump one field at a time.
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetExecutionList

    /** This packet type is used to query the file attribute list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFileAttributeList implements ETA_ComCC
    {
        /**
         * Same three flags as the execution list request: bits 0, 1 and 2.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileAttributeList ()
        {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetFileAttributeList (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            // Request ticket alone gives 0x02.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            // Single byte written.
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Bit 1 of the byte.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFileAttributeList

    /** This packet type is used to query the file content in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFileContent implements ETA_ComCC
    {
        /**
         * Bit 0 of the body byte, the only flag here.
         */
        boolean bFileVersionIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileContent ()
        {
            // Default writes 0x00.
            bFileVersionIdFollows = false;
        }

        public ETA_ComCC_Req_GetFileContent (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            // 0x01 when the flag is set.
            nData |= (byte)(( bFileVersionIdFollows ? 1 : 0) << 0);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Only bit 0 is decoded.
            bFileVersionIdFollows = (((byte)(nData >> 0) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bFileVersionIdFollows = " + bFileVersionIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFileContent

    /** This packet type is used to query the file information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFileInformation implements ETA_ComCC
    {
        /**
         * Two flags in the body byte: bDetailed bit 0, bRequestTicket bit 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetFileInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Both flags give 0x03.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFileInformation

    /** This packet type is used to query the file list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFileList implements ETA_ComCC
    {
        /**
         * Three flags, bits 0 to 2, as in the other list requests.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileList ()
        {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetFileList (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            // Filter id alone gives 0x04.
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFileList

    /** This packet type is used to query the filter information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFilterInformation implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetFilterInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Detailed plus ticket gives 0x03.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Higher bits are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFilterInformation

    /** This packet type is used to query the filter list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFilterList implements ETA_ComCC
    {
        /**
         * Three flags, bits 0 to 2.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterList ()
        {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetFilterList (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            // All three set give 0x07.
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFilterList

    /** This packet type is used to query the filter specs in the Dispatcher. */
    public static class ETA_ComCC_Req_GetFilterSpecs implements ETA_ComCC
    {
        /**
         * The body is one reserved byte with no fields.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterSpecs ()
        {
        }

        public ETA_ComCC_Req_GetFilterSpecs (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            // Zero in a short, narrowed to one byte for the write.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // The read moves the position past the reserved byte; the wrapped value is not kept.
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            // Only the Object.toString line, since there are no fields.
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFilterSpecs

    /** This packet type is used to query the generic information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetGenericInformation implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetGenericInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetGenericInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Ticket bit at position 1.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetGenericInformation

    /** This packet type is used to query the generic list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetGenericList implements ETA_ComCC
    {
        /**
         * Three flags, bits 0 to 2.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetGenericList ()
        {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetGenericList (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            // Query table plus filter id gives 0x05.
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetGenericList

    /** This packet type is used to query the left tree in the Dispatcher. */
    public static class ETA_ComCC_Req_GetLeftTree implements ETA_ComCC
    {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetLeftTree ()
        {
        }

        public ETA_ComCC_Req_GetLeftTree (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            // Zero narrowed to one byte.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // Consumes the reserved byte.
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetLeftTree

    /** This packet type is used to query the message information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetMessageInformation implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetMessageInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetMessageInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Detailed alone gives 0x01.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetMessageInformation

    /** This packet type is used to query the message list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetMessageList implements ETA_ComCC
    {
        /**
         * Three flags, bits 0 to 2.
         */
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetMessageList ()
        {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetMessageList (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            // Filter id at bit 2.
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bQueryTable = " + bQueryTable + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            sOutput += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetMessageList

    /** This packet type is used to query the node lockout information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetNodeLockout implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeLockout ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetNodeLockout (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Ticket alone gives 0x02.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Higher bits are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetNodeLockout

    /** This packet type is used to query the node tree in the Dispatcher. */
    public static class ETA_ComCC_Req_GetNodeTree implements ETA_ComCC
    {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeTree ()
        {
        }

        public ETA_ComCC_Req_GetNodeTree (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            // Zero narrowed to one byte.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // Moves past the reserved byte.
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetNodeTree

    /** This packet type is used to query the node usage data in the Dispatcher. */
    public static class ETA_ComCC_Req_GetNodeUsageData implements ETA_ComCC
    {
        /**
         * Three flags in the body byte: bDetailed bit 0, bHTML bit 1, bSinglePage bit 2.
         */
        boolean bDetailed;
        boolean bHTML;
        boolean bSinglePage;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageData ()
        {
            // Defaults give 0x00.
            bDetailed = false;
            bHTML = false;
            bSinglePage = false;
        }

        public ETA_ComCC_Req_GetNodeUsageData (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bHTML ? 1 : 0) << 1);
            // HTML plus single page gives 0x02 | 0x04 = 0x06.
            nData |= (byte)(( bSinglePage ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bHTML = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bSinglePage = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bHTML = " + bHTML + "\n";
            sOutput += "  bSinglePage = " + bSinglePage + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetNodeUsageData

    /** This packet type is used to query the node usage information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetNodeUsageInformation implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetNodeUsageInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Ticket bit at position 1.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetNodeUsageInformation

    /** This packet type is used to query the node usage specs in the Dispatcher. */
    public static class ETA_ComCC_Req_GetNodeUsageSpecs implements ETA_ComCC
    {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageSpecs ()
        {
        }

        public ETA_ComCC_Req_GetNodeUsageSpecs (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            // Zero narrowed to one byte.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // Consumes the reserved byte.
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetNodeUsageSpecs

    /** This packet type is used to query the report data in the Dispatcher. */
    public static class ETA_ComCC_Req_GetReportData implements ETA_ComCC
    {
        /**
         * Same three flags as the node usage data request: detailed bit 0, HTML bit 1, single page
         * bit 2.
         */
        boolean bDetailed;
        boolean bHTML;
        boolean bSinglePage;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetReportData ()
        {
            // Defaults give 0x00.
            bDetailed = false;
            bHTML = false;
            bSinglePage = false;
        }

        public ETA_ComCC_Req_GetReportData (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bHTML ? 1 : 0) << 1);
            // All three set give 0x07.
            nData |= (byte)(( bSinglePage ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bHTML = (((byte)(nData >> 1) & (byte)0x01) != 0);
            // Bits 3 to 7 are ignored.
            bSinglePage = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bHTML = " + bHTML + "\n";
            sOutput += "  bSinglePage = " + bSinglePage + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetReportData

    /** This packet type is used to query the report specs in the Dispatcher. */
    public static class ETA_ComCC_Req_GetReportSpecs implements ETA_ComCC
    {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetReportSpecs ()
        {
        }

        public ETA_ComCC_Req_GetReportSpecs (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            // Zero narrowed to one byte.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // Moves past the reserved byte.
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetReportSpecs

    /** This packet type is used to query the schedule in the Dispatcher. */
    public static class ETA_ComCC_Req_GetScheduleInformation implements ETA_ComCC
    {
        /**
         * Two flags, bits 0 and 1.
         */
        boolean bDetailed;
        boolean bRequestTicket;
        /**
         * One flag byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetScheduleInformation ()
        {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetScheduleInformation (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            // Both set give 0x03.
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            // Higher bits are ignored.
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            sOutput += "  bDetailed = " + bDetailed + "\n";
            sOutput += "  bRequestTicket = " + bRequestTicket + "\n";
            return sOutput;
        }

    }

    // end of ETA_ComCC_Req_GetScheduleInformation




    public static class ETA_ComCC_Req_GetScheduleList implements ETA_ComCC {
        /**
         * One flag byte holding bQueryTable at bit 0, bRequestTicket at bit 1 and bFilterIdFollows
         * at bit 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetScheduleList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetScheduleList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            // A compound OR on a byte narrows the int result implicitly, so no cast is needed.
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            // The body is this single byte.
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            // val is promoted to int with sign extension, and & 0x01 picks the one bit. A byte
            // 0x85 still reads bit 2 as set and bit 1 as clear.
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetSummaryInformation implements ETA_ComCC {
        /**
         * One flag byte: bDetailed bit 0, bRequestTicket bit 1.
         */
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetSummaryInformation() {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetSummaryInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            // Both set give 0x03.
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetSummaryList implements ETA_ComCC {
        /**
         * One flag byte with three flags at bits 0 to 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetSummaryList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetSummaryList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            // Filter id alone gives 0x04.
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Higher bits are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetTestAttributeList implements ETA_ComCC {
        /**
         * One flag byte with three flags at bits 0 to 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestAttributeList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetTestAttributeList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            // Ticket alone gives 0x02.
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetTestInformation implements ETA_ComCC {
        /**
         * One flag byte: detailed bit 0, ticket bit 1.
         */
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetTestInformation() {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetTestInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            // Ticket bit at position 1.
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            // Higher bits are ignored.
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetTestList implements ETA_ComCC {
        /**
         * One flag byte with three flags at bits 0 to 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetTestList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            // All three set give 0x07.
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetTestbedList implements ETA_ComCC {
        /**
         * One flag byte with three flags at bits 0 to 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestbedList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetTestbedList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            // Query table plus ticket gives 0x03.
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Higher bits are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetUserInformation implements ETA_ComCC {
        /**
         * One flag byte: detailed bit 0, ticket bit 1.
         */
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetUserInformation() {
            // Both default to false.
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetUserInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            // Detailed alone gives 0x01.
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            // Bits 2 to 7 are ignored.
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_GetUserList implements ETA_ComCC {
        /**
         * One flag byte with three flags at bits 0 to 2.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetUserList() {
            // Defaults give 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetUserList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            // Query table plus filter id gives 0x05.
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            // Bits 3 to 7 are ignored.
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }


    public static class ETA_ComCC_Req_ModifyAccessEntry implements ETA_ComCC {
        /**
         * The body is one reserved byte with no fields.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyAccessEntry() {
        }

        public ETA_ComCC_Req_ModifyAccessEntry(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // 0 <= 0xff is always true, so the expression picks 0 and a single zero byte is
            // written.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // The read advances past the reserved byte; the value is not kept.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyContactInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyContactInformation() {
        }

        public ETA_ComCC_Req_ModifyContactInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // The condition is constant, so this writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyExecutionInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyExecutionInformation() {
        }

        public ETA_ComCC_Req_ModifyExecutionInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Always writes a zero byte.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyFileInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyFileInformation() {
        }

        public ETA_ComCC_Req_ModifyFileInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // The constant condition yields zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyFilterInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyFilterInformation() {
        }

        public ETA_ComCC_Req_ModifyFilterInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyGenericInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyGenericInformation() {
        }

        public ETA_ComCC_Req_ModifyGenericInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyMessageInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyMessageInformation() {
        }

        public ETA_ComCC_Req_ModifyMessageInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyNodeLockout implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyNodeLockout() {
        }

        public ETA_ComCC_Req_ModifyNodeLockout(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyNodeUsageInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyNodeUsageInformation() {
        }

        public ETA_ComCC_Req_ModifyNodeUsageInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyScheduleInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyScheduleInformation() {
        }

        public ETA_ComCC_Req_ModifyScheduleInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifySummaryInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifySummaryInformation() {
        }

        public ETA_ComCC_Req_ModifySummaryInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ModifyUserInformation implements ETA_ComCC {
        /**
         * The body is one reserved byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyUserInformation() {
        }

        public ETA_ComCC_Req_ModifyUserInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Consumes the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_RequestTicket implements ETA_ComCC {
        /**
         * The body is one reserved byte with no fields.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_RequestTicket() {
        }

        public ETA_ComCC_Req_RequestTicket(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // Writes zero.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // Moves past the reserved byte.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    public static class ETA_ComCC_Req_ScheduleExecution implements ETA_ComCC {
        /**
         * One flag byte with bCreateIdentical at bit 0.
         */
        public static int length() { return 1; }

        boolean             bCreateIdentical;

        public ETA_ComCC_Req_ScheduleExecution() {
            // Default writes 0x00.
            bCreateIdentical = false;
        }

        public ETA_ComCC_Req_ScheduleExecution(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            // Bit 0 only; the compound OR narrows to byte implicitly.
            val |= (bCreateIdentical ? 0x01 : 0x00) << 0;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            // Bits 1 to 7 are ignored.
            bCreateIdentical = (((val >> 0) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bCreateIdentical = " + bCreateIdentical + "\n";
            return res;
        }
    }

/**
 * <pre>
 *  eta/liq^GUI - control client for eta/liq
 *
 *  DispatcherProtocol.java:
 *  general definitions for the dispatcher protocol
 * </pre>
 */


	/**
	 * security header
	 * Transmit: <ul>
	 * <li>[ Index ] Type : Description </li>
	 * <li>[ 0 ] 1 byte : eSubSystem cast to enum</li>
	 * <li>[ 1 ] 1 byte : SubSystemVersionMajor</li>
	 * <li>[ 2 ] 1 byte : SubSystemVersionMinor</li>
	 * <li>[ 3 ] 1 byte : Spare</li>
	 * <li>[ 4 ] 1 bit : LoginFollows</li>
	 * <li>[ 4 ] 1 bit : CompressFiles</li>
	 * <li>[ 4 ] 6 bit : Spare</li>
	 * <li>[ 5 ] 1 byte : Spare</li>
	 * <li>[ 6 ] 2 byte : Spare</li>
	 * <li>[ 8 ] 4 byte : actual transaction type</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Req_SecurityWrapper implements ETA_ComCC
	{
		/**
		 * Client SubSystem cast to enum
		 */
		ESubSystem eSubSystem;
		/**
		 * major version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMajor;
		/**
		 * minor version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMinor;
		/**
		 * LoginFollows - if set authdata follow
		 */
		boolean bLoginFollows;
		/**
		 * compress transferred files
		 */
		boolean bCompressFiles;
		/**
		 * actual transaction type
		 */
		int eActualTransactionType;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 12;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Req_SecurityWrapper() {
			// Defaults: unauthenticated subsystem, version 0.0, both flags cleared and actual
			// transaction type 0.
			this.eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
			this.uSubSystemVersionMajor=new UnsignedInt8((short) 0);
			this.uSubSystemVersionMinor=new UnsignedInt8((short) 0);
			this.bLoginFollows=false;
			this.bCompressFiles=false;
			this.eActualTransactionType=0;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_SecurityWrapper(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// value() already returns a byte, so the cast leaves it unchanged. The subsystem goes
			// to offset 0.
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			// Spare byte at offset 3.
			buf.put((byte)0);
			{
				// Flag byte for offset 4, built with a running bit position p: LoginFollows at bit
				// 0, CompressFiles at bit 1. Both set give 0x03.
				byte value=(byte) 0;
				int p=0;
				value |= ( bLoginFollows ? 1 : 0 ) << p;
				p+=1;
				value |= ( bCompressFiles ? 1 : 0 ) << p;
				p+=1;
				// ORs in zero for the six spare bits, and p then reaches 8, one full byte.
				value |= ( 0 ) << p;
				p+=6;
				buf.put(value);
			}
			// A spare byte and a spare short fill offsets 5 to 7.
			buf.put((byte)0);
			buf.putShort((short)0);
			// Actual transaction type as a raw int at offset 8, in the eTransaction bit layout.
			buf.putInt(eActualTransactionType);
		}

		public void get(EtaIPCBuffer buf) {
			// Unknown subsystem codes give null.
			eSubSystem=ESubSystem.create((byte)buf.get());
			// & 0xFF reads the version bytes as 0 to 255.
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// Spare byte at offset 3, read and dropped.
			new UnsignedInt8((short)(buf.get()&0xFF));
			{
				byte value=buf.get();
				int p=0;
				// (value >> p) & 1 takes bit p. The byte cast keeps the result a byte before the
				// comparison with zero.
				bLoginFollows = (byte)((value >> p) & 1) != 0;
				p+=1;
				bCompressFiles = (byte)((value >> p) & 1) != 0;
				p+=1;
				// Spare byte at offset 5, read inside the flag block so that the block consumes
				// offsets 4 and 5.
				new UnsignedInt8((short)(buf.get()&0xFF));
			}
			// Spare short at offsets 6 and 7.
			new UnsignedInt16(buf.getShort()&0xFFFF);
			// A response or high-bit code comes back as a negative int.
			eActualTransactionType=buf.getInt();
		}
		public String toString() {
			// StringBuilder seeded with Object.toString; each field then follows on its own
			// indented line.
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			buf.append(endl).append("  "+"eSubSystem = ").append(this.eSubSystem);
			buf.append(endl).append("  "+"uSubSystemVersionMajor = ").append(this.uSubSystemVersionMajor);
			buf.append(endl).append("  "+"uSubSystemVersionMinor = ").append(this.uSubSystemVersionMinor);
			buf.append(endl).append("  "+"bLoginFollows = ").append(this.bLoginFollows);
			buf.append(endl).append("  "+"bCompressFiles = ").append(this.bCompressFiles);
			buf.append(endl).append("  "+"eActualTransactionType = ").append(this.eActualTransactionType);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Signal the Dispatcher. Transmit: <ul>
	 * <li>[ Index ] Type : Description </li>
	 * <li>[ 0 ] 2 byte : Dispatcher Signal eSignal</li>
	 * <li>[ 2 ] 1 byte : Subsystem</li>
	 * <li>[ 3 ] 1 byte : Spare</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Req_Signal implements ETA_ComCC
	{
		/**
		 * Signal code as a short at offsets 0 and 1.
		 */
		EDispatcherSignal eSignal;
		/**
		 * Subsystem byte at offset 2; offset 3 is spare.
		 */
		ESubSystem eSubSystem;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 4;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Req_Signal() {
			// Defaults: Stop from an unauthenticated subsystem.
			eSignal=EDispatcherSignal.eSignal_Stop;
			eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_Signal(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Signal first, then subsystem, then the spare byte.
			buf.putShort(eSignal.value());
			buf.put((byte)eSubSystem.value());
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// The signed short goes to create, so bytes FF FF match the dummy's -1. Unlisted codes
			// give null.
			eSignal=EDispatcherSignal.create(buf.getShort());
			// Unknown subsystem codes give null.
			eSubSystem=ESubSystem.create((byte)buf.get());
			// Spare byte at offset 3, read so the position reaches 4.
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// Enum names, or null for codes create did not know.
			buf.append(endl).append("  "+"eSignal = ").append(this.eSignal);
			buf.append(endl).append("  "+"eSubSystem = ").append(this.eSubSystem);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * start execution. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Req_StartExecution implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Req_StartExecution() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_StartExecution(EtaIPCBuffer buf) { get(buf); }

		/**
		 * The body is a single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * The read moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			// Only the Object.toString line and a newline.
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * request status. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Req_Status implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Req_Status() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_Status(EtaIPCBuffer buf) { get(buf); }

		/**
		 * The body is a single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			// No fields to list.
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Verify Login
	 * Transmit:
	 * <ul>
	 *  <li>[ Index ] Type : Description</li>
	 *  <li>[ 0 ] 1 byte : eSubSystem cast to enum</li>
	 *  <li>[ 1 ] 1 byte : SubSystemVersionMajor</li>
	 *  <li>[ 2 ] 1 byte : SubSystemVersionMinor</li>
	 *  <li>[ 3 ] 1 byte : Spare</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Req_VerifyLogin implements ETA_ComCC
	{
		/**
		 * Client SubSystem cast to enum
		 */
		ESubSystem eSubSystem;
		/**
		 * major version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMajor;
		/**
		 * minor version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMinor;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 4;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Req_VerifyLogin() {
			// Defaults: unauthenticated subsystem at version 0.0.
			this.eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
			this.uSubSystemVersionMajor=new UnsignedInt8((short) 0);
			this.uSubSystemVersionMinor=new UnsignedInt8((short) 0);
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_VerifyLogin(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Subsystem code at offset 0.
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			// Spare byte at offset 3.
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Unknown subsystem codes give null.
			eSubSystem=ESubSystem.create((byte)buf.get());
			// Version bytes read as 0 to 255.
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// The spare byte read brings the position to 4.
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// One line each for subsystem and the two version numbers.
			buf.append(endl).append("  "+"eSubSystem = ").append(this.eSubSystem);
			buf.append(endl).append("  "+"uSubSystemVersionMajor = ").append(this.uSubSystemVersionMajor);
			buf.append(endl).append("  "+"uSubSystemVersionMinor = ").append(this.uSubSystemVersionMinor);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddAccessEntry implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddAccessEntry() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddAccessEntry(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Writes the single spare byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			// Only the Object.toString line.
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddContactInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddContactInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddContactInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddExecutionArchive implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddExecutionArchive() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddExecutionArchive(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddExecutionInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddExecutionInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddExecutionInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddFileInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddFileInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddFileInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response to adding a file to an execution. Transmit: <ul>
	 * <li>[ 0 ] 1 bit : DbIdFollows</li>
	 * <li>[ 0 ] 1 bit : DbVersionIdFollows</li>
	 * <li>[ 0 ] 6 bit : Spare</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Res_AddFileToExecution implements ETA_ComCC
	{
		/**
		 * Bit 0 of the only byte.
		 */
		boolean bDbIdFollows;
		/**
		 * Bit 1 of the same byte.
		 */
		boolean bDbVersionIdFollows;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddFileToExecution() {
			// Both flags default to false.
			this.bDbIdFollows=false;
			this.bDbVersionIdFollows=false;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddFileToExecution(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Flag byte built with a running position p. DbIdFollows at bit 0 and
			// DbVersionIdFollows at bit 1 give 0x03 when both are set.
			byte value=(byte) 0;
			int p=0;
			value |= ( bDbIdFollows ? 1 : 0 ) << p;
			p+=1;
			value |= ( bDbVersionIdFollows ? 1 : 0 ) << p;
			p+=1;
			// ORs in zero for the six spare bits; p ends at 8.
			value |= ( 0 ) << p;
			p+=6;
			// The body is this single byte.
			buf.put(value);
		}

		public void get(EtaIPCBuffer buf) {
			byte value=buf.get();
			int p=0;
			// Bit 0 of the byte.
			bDbIdFollows = (byte)((value >> p) & 1) != 0;
			p+=1;
			// Bit 1. Bits 2 to 7 are ignored.
			bDbVersionIdFollows = (byte)((value >> p) & 1) != 0;
			p+=1;
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// One line per flag.
			buf.append(endl).append("  "+"bDbIdFollows = ").append(this.bDbIdFollows);
			buf.append(endl).append("  "+"bDbVersionIdFollows = ").append(this.bDbVersionIdFollows);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddFilterInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddFilterInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddFilterInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddGenericInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddGenericInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddGenericInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddMessageInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddMessageInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddMessageInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddNodeLockout implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddNodeLockout() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddNodeLockout(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddNodeUsageInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddNodeUsageInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddNodeUsageInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddNodeUsageToExecution implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddNodeUsageToExecution() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddNodeUsageToExecution(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddScheduleInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddScheduleInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddScheduleInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddSummaryInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddSummaryInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddSummaryInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Moves past the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Response without payload. Transmit: Spare (1 byte)
	 */
	public static class ETA_ComCC_Res_AddUserInformation implements ETA_ComCC
	{
		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_AddUserInformation() {
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddUserInformation(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Single zero byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		/**
		 * Consumes the spare byte.
		 */
		public void get(EtaIPCBuffer buf) {
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			return super.toString() + "\n";
		}
	}

	/**
	 * Authentication response. Transmit: <ul>
	 *  <li>[ Index ] Type : Description</li>
	 *  <li>[ 0 ] 1 byte : eSubSystem cast to enum</li>
	 *  <li>[ 1 ] 1 byte : SubSystemVersionMajor</li>
	 *  <li>[ 2 ] 1 byte : SubSystemVersionMinor</li>
	 *  <li>[ 3 ] 1 byte : Spare</li>
	 *  <li>[ 4 ] 4 byte : uSessionID</li>
	 *  <li>[ 8 ] 1 bit  : Restored</li>
	 *  <li>[ 8 ] 1 bit  : LicenseFollows</li>
	 *  <li>[ 8 ] 6 bit  : Spare</li>
	 *  <li>[ 9 ] 1 byte : Spare</li>
	 *  <li>[ 10] 2 byte : Spare</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Res_Authentication implements ETA_ComCC
	{
		/**
		 * SubSystem cast to enum
		 */
		ESubSystem eSubSystem;
		/**
		 * major version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMajor;
		/**
		 * minor version of the subsystem
		 */
		UnsignedInt8 uSubSystemVersionMinor;
		/**
		 * session identification
		 */
		UnsignedInt32 uSessionID;
		/**
		 * Bit 0 of the byte at offset 8.
		 */
		boolean bRestored;
		/**
		 * Bit 1 of the same byte.
		 */
		boolean bLicenseFollows;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 12;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_Authentication() {
			// Defaults: unauthenticated subsystem, version 0.0, session 0 and both flags cleared.
			this.eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
			this.uSubSystemVersionMajor=new UnsignedInt8((short) 0);
			this.uSubSystemVersionMinor=new UnsignedInt8((short) 0);
			this.uSessionID=new UnsignedInt32(0L);
			this.bRestored=false;
			this.bLicenseFollows=false;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_Authentication(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Subsystem code at offset 0.
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			// Spare byte at offset 3.
			buf.put((byte)0);
			// Session id at offsets 4 to 7.
			buf.putInt(uSessionID.intValue());
			{
				// Flag byte for offset 8. Restored alone gives 0x01, and both flags give 0x03.
				byte value=(byte) 0;
				int p=0;
				value |= ( bRestored ? 1 : 0 ) << p;
				p+=1;
				value |= ( bLicenseFollows ? 1 : 0 ) << p;
				p+=1;
				// ORs in zero for the spare bits; p ends at 8.
				value |= ( 0 ) << p;
				p+=6;
				buf.put(value);
			}
			// A spare byte and a spare short fill offsets 9 to 11.
			buf.put((byte)0);
			buf.putShort((short)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Unknown subsystem codes give null.
			eSubSystem=ESubSystem.create((byte)buf.get());
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// Spare byte at offset 3.
			new UnsignedInt8((short)(buf.get()&0xFF));
			// The long mask keeps the session id unsigned.
			uSessionID = new UnsignedInt32(buf.getInt()&0xFFFFFFFFL);
			{
				byte value=buf.get();
				int p=0;
				// Bit 0 of offset 8.
				bRestored = (byte)((value >> p) & 1) != 0;
				p+=1;
				bLicenseFollows = (byte)((value >> p) & 1) != 0;
				p+=1;
				// Spare byte at offset 9, read inside the flag block.
				new UnsignedInt8((short)(buf.get()&0xFF));
			}
			// Spare short at offsets 10 and 11, leaving the position at 12.
			new UnsignedInt16(buf.getShort()&0xFFFF);
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// One line per field; spare bytes are not shown.
			buf.append(endl).append("  "+"eSubSystem = ").append(this.eSubSystem);
			buf.append(endl).append("  "+"uSubSystemVersionMajor = ").append(this.uSubSystemVersionMajor);
			buf.append(endl).append("  "+"uSubSystemVersionMinor = ").append(this.uSubSystemVersionMinor);
			buf.append(endl).append("  "+"uSessionID = ").append(this.uSessionID);
			buf.append(endl).append("  "+"bRestored = ").append(this.bRestored);
			buf.append(endl).append("  "+"bLicenseFollows = ").append(this.bLicenseFollows);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Response to an action call. Transmit: <ul>
	 * <li>[ 0 ] 1 bit : Cacheable</li>
	 * <li>[ 0 ] 7 bit : Spare</li>
	 * </ul>
	 */
	public static class ETA_ComCC_Res_CallAction implements ETA_ComCC
	{
		/**
		 * Bit 0 of the only byte.
		 */
		boolean bCacheable;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 1;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_CallAction() {
			// Default false writes 0x00.
			this.bCacheable=false;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_CallAction(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Flag byte built with the running position p.
			byte value=(byte) 0;
			int p=0;
			value |= ( bCacheable ? 1 : 0 ) << p;
			p+=1;
			// Seven spare bits, zero; p ends at 8.
			value |= ( 0 ) << p;
			p+=7;
			buf.put(value);
		}

		public void get(EtaIPCBuffer buf) {
			byte value=buf.get();
			int p=0;
			// Bit 0 only; the rest is ignored.
			bCacheable = (byte)((value >> p) & 1) != 0;
			p+=1;
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// Single field line.
			buf.append(endl).append("  "+"bCacheable = ").append(this.bCacheable);
			buf.append(endl);
			return buf.toString();
		}
	}

	/**
	 * Response to a ticket cancellation. Transmit: Ticket (4 byte)
	 */
	public static class ETA_ComCC_Res_CancelTicket implements ETA_ComCC
	{
		/**
		 * Ticket, unsigned 32 bits; it is the whole body.
		 */
		UnsignedInt32 uTicket;

		/**
		 * Get command specific length - depending on type
		 * @return length
		 */
		public static int length() {return 4;}

		/**
		 * create a new empty (!) object
		 */
		public ETA_ComCC_Res_CancelTicket() {
			// Default ticket 0.
			this.uTicket=new UnsignedInt32(0L);
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_CancelTicket(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// Four bytes with putInt.
			buf.putInt(uTicket.intValue());
		}

		public void get(EtaIPCBuffer buf) {
			// The long mask keeps the ticket unsigned, so FF FF FF FF reads as 4294967295.
			uTicket=new UnsignedInt32(buf.getInt()&0xFFFFFFFFL);
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			// Single field line.
			buf.append(endl).append("  "+"uTicket = ").append(this.uTicket);
			buf.append(endl);
			return buf.toString();
		}
	}
 /**
  * Declared without modifiers inside the interface, so it is implicitly public and static.
  */
 class ETA_ComCC_Res_Capabilities implements ETA_ComCC
		{
			/**
			 * Length built as a running sum of field sizes. Only the padding byte counts here, so
			 * it is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_Capabilities()
			{
			}

			public ETA_ComCC_Res_Capabilities( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Single zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// The read consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				// Only the Object.toString line.
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Five-byte ticket close response: a 32-bit ticket followed by a flag byte.
  */
 class ETA_ComCC_Res_CloseTicket implements ETA_ComCC
		{
			/**
			 * Running sum of field sizes: 4 + 1 = 5.
			 */
			static public int length() {
				int l = 0;
				l += 4; // uTicket for the long unsigned integer
				l += 1; // bCacheable and bErrorFollows, one bit each
				return l;
			}
			/**
			 * Ticket at offsets 0 to 3.
			 */
			UnsignedInt32 uTicket;
			/**
			 * Bit 0 of the byte at offset 4.
			 */
			boolean bCacheable;
			/**
			 * Bit 1 of the same byte.
			 */
			boolean bErrorFollows;
			public ETA_ComCC_Res_CloseTicket()
			{
				// Defaults: ticket 0, both flags cleared.
				this.uTicket = new UnsignedInt32( (long)0 );
				this.bCacheable = false;
				this.bErrorFollows = false;
			}

			public ETA_ComCC_Res_CloseTicket( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Ticket first.
				_ipcb.putInt( (int)uTicket.intValue() );
				// Flags gathered in a short, then cast to byte. Only bits 0 and 1 are used, so the
				// cast loses nothing; both flags set give 0x03.
				short bb8 = (short)0;
				bb8 |= (bCacheable ? 1 : 0) << 0;
				bb8 |= (bErrorFollows ? 1 : 0) << 1;
				// ORs in zero for the spare bits 2 to 7.
				bb8 |= 0 << 2;
				// The flag byte is written at offset 4.
				_ipcb.put( (byte)bb8 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// The long mask keeps the ticket unsigned.
				uTicket = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
				byte bb8 = _ipcb.get();
				// The (boolean) cast on a boolean expression changes nothing.
				bCacheable = (boolean)(((bb8 >> 0) & 1) != 0);
				// Bit 1. Bits 2 to 7 are ignored.
				bErrorFollows = (boolean)(((bb8 >> 1) & 1) != 0);
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				// One line per field.
				sb.append( "  uTicket = " ).append( uTicket ).append( "\n" );
				sb.append( "  bCacheable = " ).append( bCacheable ).append( "\n" );
				sb.append( "  bErrorFollows = " ).append( bErrorFollows ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Eight-byte response: a 32-bit ticket and four bytes of padding.
  */
 class ETA_ComCC_Res_CreateChatroom implements ETA_ComCC
		{
			/**
			 * Running sum: 4 for the ticket plus 4 padding = 8.
			 */
			static public int length() {
				int l = 0;
				l += 4; // uTicket for the long unsigned integer
				l += 4; // padding
				return l;
			}
			/**
			 * Ticket at offsets 0 to 3.
			 */
			UnsignedInt32 uTicket;
			public ETA_ComCC_Res_CreateChatroom()
			{
				// Default ticket 0.
				this.uTicket = new UnsignedInt32( (long)0 );
			}

			public ETA_ComCC_Res_CreateChatroom( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Ticket first.
				_ipcb.putInt( (int)uTicket.intValue() );
				int _pad32 = (int)0;
				// Padding int of zero fills offsets 4 to 7.
				_ipcb.putInt(_pad32);
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// The long mask keeps the ticket unsigned.
				uTicket = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
				// The padding read brings the position to 8.
				UnsignedInt32 _uPad32 = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				// Only the ticket is printed; padding is not shown.
				sb.append( "  uTicket = " ).append( uTicket ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields: one zero byte on write, one byte skipped on read.
  */
 class ETA_ComCC_Res_DeleteAccessEntry implements ETA_ComCC
		{
			/**
			 * Running sum with only the padding byte, so 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteAccessEntry()
			{
			}

			public ETA_ComCC_Res_DeleteAccessEntry( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Single zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteContactInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteContactInformation()
			{
			}

			public ETA_ComCC_Res_DeleteContactInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteExecutionInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteExecutionInformation()
			{
			}

			public ETA_ComCC_Res_DeleteExecutionInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteFileInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteFileInformation()
			{
			}

			public ETA_ComCC_Res_DeleteFileInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteFilterInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteFilterInformation()
			{
			}

			public ETA_ComCC_Res_DeleteFilterInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteGenericInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteGenericInformation()
			{
			}

			public ETA_ComCC_Res_DeleteGenericInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteMessageInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteMessageInformation()
			{
			}

			public ETA_ComCC_Res_DeleteMessageInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteNodeLockout implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteNodeLockout()
			{
			}

			public ETA_ComCC_Res_DeleteNodeLockout( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteNodeUsageInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteNodeUsageInformation()
			{
			}

			public ETA_ComCC_Res_DeleteNodeUsageInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteScheduleInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteScheduleInformation()
			{
			}

			public ETA_ComCC_Res_DeleteScheduleInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteSummaryInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteSummaryInformation()
			{
			}

			public ETA_ComCC_Res_DeleteSummaryInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_DeleteUserInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_DeleteUserInformation()
			{
			}

			public ETA_ComCC_Res_DeleteUserInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Four-byte error response: an error number short, a flag byte with bMessageFollows in bit 0, and
  * a padding byte.
  */
 class ETA_ComCC_Res_Error implements ETA_ComCC
		{
			/**
			 * Running sum: 2 + 1 + 1 = 4.
			 */
			static public int length() {
				int l = 0;
				l += 2; // eErrorNo for the enum/int16 type ETransactionError
				l += 1; // bMessageFollows for the 1 bit type
				l += 1; // padding
				return l;
			}
			/**
			 * Error number at offsets 0 and 1.
			 */
			ETransactionError eErrorNo;
			/**
			 * Bit 0 of the byte at offset 2.
			 */
			boolean bMessageFollows;
			public ETA_ComCC_Res_Error()
			{
				// Defaults: UnknownError (code 0) with no message following.
				this.eErrorNo = ETransactionError.eError_UnknownError;
				this.bMessageFollows = false;
			}

			public ETA_ComCC_Res_Error( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// value() is already a short; the cast does not change it.
				_ipcb.putShort( (short)eErrorNo.value() );
				// Flag byte built in a short; 0x01 when a message follows.
				short bb8 = (short)0;
				bb8 |= (bMessageFollows ? 1 : 0) << 0;
				// ORs in zero for the spare bits 1 to 7.
				bb8 |= 0 << 1;
				_ipcb.put( (byte)bb8 );
				int _pad8 = (int)0;
				// Padding byte at offset 3.
				_ipcb.put( (byte) _pad8);
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// The signed short goes to create, so FF FF matches the dummy's -1. Unlisted
				// numbers leave eErrorNo null.
				eErrorNo = ETransactionError.create( (short)_ipcb.getShort() );
				byte bb8 = _ipcb.get();
				// Bit 0 only.
				bMessageFollows = (boolean)(((bb8 >> 0) & 1) != 0);
				// The padding read brings the position to 4.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				// Prints the constant's name, or null for an unknown number.
				sb.append( "  eErrorNo = " ).append( eErrorNo ).append( "\n" );
				sb.append( "  bMessageFollows = " ).append( bMessageFollows ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetAccessEntry implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetAccessEntry()
			{
			}

			public ETA_ComCC_Res_GetAccessEntry( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetAccessList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetAccessList()
			{
			}

			public ETA_ComCC_Res_GetAccessList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetAccessToObject implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetAccessToObject()
			{
			}

			public ETA_ComCC_Res_GetAccessToObject( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetContactInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetContactInformation()
			{
			}

			public ETA_ComCC_Res_GetContactInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetContactList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetContactList()
			{
			}

			public ETA_ComCC_Res_GetContactList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetExecutionArchive implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetExecutionArchive()
			{
			}

			public ETA_ComCC_Res_GetExecutionArchive( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetExecutionFileList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetExecutionFileList()
			{
			}

			public ETA_ComCC_Res_GetExecutionFileList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetExecutionInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetExecutionInformation()
			{
			}

			public ETA_ComCC_Res_GetExecutionInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetExecutionList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetExecutionList()
			{
			}

			public ETA_ComCC_Res_GetExecutionList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFileAttributeList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFileAttributeList()
			{
			}

			public ETA_ComCC_Res_GetFileAttributeList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFileContent implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFileContent()
			{
			}

			public ETA_ComCC_Res_GetFileContent( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFileInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFileInformation()
			{
			}

			public ETA_ComCC_Res_GetFileInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFileList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFileList()
			{
			}

			public ETA_ComCC_Res_GetFileList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFilterInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFilterInformation()
			{
			}

			public ETA_ComCC_Res_GetFilterInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFilterList implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFilterList()
			{
			}

			public ETA_ComCC_Res_GetFilterList( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetFilterSpecs implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetFilterSpecs()
			{
			}

			public ETA_ComCC_Res_GetFilterSpecs( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Moves past the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response body with no fields, one padding byte.
  */
 class ETA_ComCC_Res_GetGenericInformation implements ETA_ComCC
		{
			/**
			 * The sum is 1.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_GetGenericInformation()
			{
			}

			public ETA_ComCC_Res_GetGenericInformation( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Zero byte.
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// Consumes the padding byte.
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}


    // getXXX
    class ETA_ComCC_Res_GetGenericList implements ETA_ComCC
    {
        /**
         * One spare byte and no fields. Being inside the interface, the class is public and static
         * without saying so.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetGenericList() {
        }

        public ETA_ComCC_Res_GetGenericList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Single zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // The read moves past the spare byte; the wrapped value is not kept.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            // Only the Object.toString line.
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetLeftTree implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetLeftTree() {
        }

        public ETA_ComCC_Res_GetLeftTree(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetMessageInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetMessageInformation() {
        }

        public ETA_ComCC_Res_GetMessageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetMessageList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetMessageList() {
        }

        public ETA_ComCC_Res_GetMessageList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetNodeLockout implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeLockout() {
        }

        public ETA_ComCC_Res_GetNodeLockout(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetNodeTree implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeTree() {
        }

        public ETA_ComCC_Res_GetNodeTree(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetNodeUsageData implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageData() {
        }

        public ETA_ComCC_Res_GetNodeUsageData(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetNodeUsageInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageInformation() {
        }

        public ETA_ComCC_Res_GetNodeUsageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetNodeUsageSpecs implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageSpecs() {
        }

        public ETA_ComCC_Res_GetNodeUsageSpecs(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetReportData implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetReportData() {
        }

        public ETA_ComCC_Res_GetReportData(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetReportSpecs implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetReportSpecs() {
        }

        public ETA_ComCC_Res_GetReportSpecs(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetScheduleInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetScheduleInformation() {
        }

        public ETA_ComCC_Res_GetScheduleInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetScheduleList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetScheduleList() {
        }

        public ETA_ComCC_Res_GetScheduleList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetSummaryInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetSummaryInformation() {
        }

        public ETA_ComCC_Res_GetSummaryInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetSummaryList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetSummaryList() {
        }

        public ETA_ComCC_Res_GetSummaryList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetTestAttributeList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestAttributeList() {
        }

        public ETA_ComCC_Res_GetTestAttributeList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetTestInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestInformation() {
        }

        public ETA_ComCC_Res_GetTestInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetTestList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestList() {
        }

        public ETA_ComCC_Res_GetTestList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetTestbedList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestbedList() {
        }

        public ETA_ComCC_Res_GetTestbedList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetUserInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetUserInformation() {
        }

        public ETA_ComCC_Res_GetUserInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_GetUserList implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetUserList() {
        }

        public ETA_ComCC_Res_GetUserList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    // modifyXXX
    class ETA_ComCC_Res_ModifyAccessEntry implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyAccessEntry() {
        }

        public ETA_ComCC_Res_ModifyAccessEntry(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyContactInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyContactInformation() {
        }

        public ETA_ComCC_Res_ModifyContactInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyExecutionInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyExecutionInformation() {
        }

        public ETA_ComCC_Res_ModifyExecutionInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyFileInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyFileInformation() {
        }

        public ETA_ComCC_Res_ModifyFileInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyFilterInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyFilterInformation() {
        }

        public ETA_ComCC_Res_ModifyFilterInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyGenericInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyGenericInformation() {
        }

        public ETA_ComCC_Res_ModifyGenericInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyMessageInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyMessageInformation() {
        }

        public ETA_ComCC_Res_ModifyMessageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyNodeLockout implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyNodeLockout() {
        }

        public ETA_ComCC_Res_ModifyNodeLockout(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyNodeUsageInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyNodeUsageInformation() {
        }

        public ETA_ComCC_Res_ModifyNodeUsageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyScheduleInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyScheduleInformation() {
        }

        public ETA_ComCC_Res_ModifyScheduleInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifySummaryInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifySummaryInformation() {
        }

        public ETA_ComCC_Res_ModifySummaryInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ModifyUserInformation implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyUserInformation() {
        }

        public ETA_ComCC_Res_ModifyUserInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    // scheduling
    class ETA_ComCC_Res_OfferTicket implements ETA_ComCC
    {
          /**
           * The body is the 32-bit ticket alone.
           */
          public static int length() {return 4;}

          UnsignedInt32 uTicket; // Returned ticket.

          public ETA_ComCC_Res_OfferTicket()
          {
            // Default ticket 0.
            this.uTicket = new UnsignedInt32( 0L );
          }

          public ETA_ComCC_Res_OfferTicket(EtaIPCBuffer etaIPCBuffer)
          {
            get( etaIPCBuffer );
          }

          public void put(EtaIPCBuffer eaBuffer)
          {
            // Ticket written with putInt.
            eaBuffer.putInt( this.uTicket.intValue() );
            // An explicit return in a void method ends it just as reaching the closing brace
            // would.
            return;
          }

          public void get(EtaIPCBuffer eaBuffer)
          {
            // The long mask keeps the ticket unsigned; the (long) cast does not change the
            // already-long result.
            this.uTicket = new UnsignedInt32((long)(eaBuffer.getInt()&0xFFFFFFFFL));

            return;
          }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            // Ticket line after the Object.toString line.
            sb.append("  uTicket = ").append(uTicket).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_ScheduleExecution implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ScheduleExecution() {
        }

        public ETA_ComCC_Res_ScheduleExecution(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_Signal implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_Signal() {
        }

        public ETA_ComCC_Res_Signal(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Moves past the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    class ETA_ComCC_Res_StartExecution implements ETA_ComCC
    {
        /**
         * One spare byte, no fields.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_StartExecution() {
        }

        public ETA_ComCC_Res_StartExecution(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Zero byte.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // Consumes the spare byte.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

	/**
	 * Eight-byte action descriptor: action type short, trigger mask short, then a 32-bit data
	 * size.
	 */
	public static class ETA_FileDef_ActionData implements ETA_ComCC {

		/**
		 * 2 + 2 + 4 = 8 bytes.
		 */
		public static int length() {
			return 8;
		}

		public ETA_FileDef_ActionData() {
			// Defaults: action None, an empty trigger set and size 0, so put can run without null
			// fields.
			eActionType = EActionType.eActionType_None;
			eActionWhen = new EActionWhenSet();
			uDataSize = new UnsignedInt32(0L);
		}

		public ETA_FileDef_ActionData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Action type at offsets 0 and 1.
			buffer.putShort(eActionType.value());
			// Trigger mask at offsets 2 and 3, unknown bits included.
			buffer.putShort(eActionWhen.value());
			// Data size at offsets 4 to 7.
			buffer.putInt(uDataSize.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// Unknown action codes give null.
			eActionType = EActionType.create(buffer.getShort());
			// Widened to 0 to 65535, then narrowed back in the next step. The bits are unchanged,
			// so FF FF becomes 65535 and then -1 again.
			int unsignedShort = buffer.getShort() & 0xffff;
			// Any mask is kept, including bits with no named trigger.
			eActionWhen = new EActionWhenSet((short) unsignedShort);
			// The long mask keeps the size unsigned.
			uDataSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  eActionType = " + eActionType + "\n";
			// Names the contained triggers, with leftover bits in decimal.
			str += "  eActionWhen = " + eActionWhen + "\n";
			str += "  uDataSize = " + uDataSize + "\n";
			return str;
		}

		/* Data members */
		EActionType eActionType;
		/**
		 * Trigger mask as a set, so combined triggers round-trip.
		 */
		EActionWhenSet eActionWhen;
		/**
		 * Data size, unsigned 32 bits.
		 */
		UnsignedInt32 uDataSize;
	}

	/**
	 * Two-byte column header: the column type byte, then a flag byte.
	 */
	public static class ETA_FileDef_ColumnHeader implements ETA_ComCC {
		public static int length() {
			// Type byte plus flag byte.
			return 2;
		}

		public ETA_FileDef_ColumnHeader() {
			// Defaults: user data column, all flags clear, uFlags 0.
			eColumnType = EColumnType.eColumnType_UserData;
			bHidden = false;
			bMultiColumn = false;
			bEditable = false;
			uFlags = 0;
		}

		public ETA_FileDef_ColumnHeader(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Column type at offset 0.
			buffer.put(eColumnType.value());
			// Flag byte: hidden at bit 0, multi-column at bit 1, editable at bit 2, and uFlags in
			// bits 3 to 7.
			byte val = 0;
			val |= bHidden ? 1 : 0;
			val |= bMultiColumn ? 2 : 0;
			val |= bEditable ? 4 : 0;
			// uFlags fills the top five bits, and any bit above 31 is lost when the compound OR
			// narrows to byte. uFlags 0x1F with no other flags gives 0xF8.
			val |= uFlags << 3;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			// Unknown type codes give null.
			eColumnType = EColumnType.create(buffer.get());

			byte val = 0;
			val = buffer.get();
			// Bit 0 of the flag byte.
			bHidden = ((val >> 0) & 0x1) != 0;
			bMultiColumn = ((val >> 1) & 0x1) != 0;
			bEditable = ((val >> 2) & 0x1) != 0;
			// The shift sign-extends, and & 0x1f keeps five bits, so byte 0xF8 (-8) gives (-8 >>
			// 3) & 0x1f = 31.
			uFlags = (byte) ((val >> 3) & 0x1f);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  eColumnType = " + eColumnType + "\n";
			str += "  bHidden = " + bHidden + "\n";
			str += "  bMultiColumn = " + bMultiColumn + "\n";
			str += "  bEditable = " + bEditable + "\n";
			str += "  uFlags = " + uFlags + "\n";
			return str;
		}

		/**
		 * Column type at offset 0.
		 */
		EColumnType eColumnType;
		boolean bHidden;
		boolean bMultiColumn;
		boolean bEditable;
		/**
		 * Five-bit value, 0 to 31 on read.
		 */
		byte uFlags;
	}

	/**
	 * One-byte column data flag: null marker in bit 0 and result status in bits 1 to 4.
	 */
	public static class ETA_FileDef_ColumnData implements ETA_ComCC {
		public static int length() {
			// Single byte.
			return 1;
		}

		public ETA_FileDef_ColumnData() {
			// Defaults: not null, status None, so put writes 0x00.
			bNull = false;
			eResultStatus = EResultStatus.eResultStatus_None;
		}

		public ETA_FileDef_ColumnData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Status Running (9) with bNull set packs as 9 << 1 | 1 = 0x13.
			byte val = 0;
			val |= bNull ? 1 : 0;
			// The status must fit four bits, which the listed statuses 0 to 0x0a do.
			val |= eResultStatus.value() << 1;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			// Bit 0 of the byte.
			bNull = ((val >> 0) & 0x1) != 0;
			// Bits 1 to 4, so 0x13 gives (0x13 >> 1) & 0xf = 9. Values 0x0b to 0x0f give null.
			eResultStatus = EResultStatus.create((byte) ((val >> 1) & 0xf));
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  bNull = " + bNull + "\n";
			str += "  eResultStatus = " + eResultStatus + "\n";
			return str;
		}

		/**
		 * Bit 0 of the byte.
		 */
		boolean bNull;
		/**
		 * Four-bit status, or null for an unlisted code.
		 */
		EResultStatus eResultStatus;
	}

	/**
	 * One-byte file column flag with the null marker in bit 0.
	 */
	public static class ETA_FileDef_FileColumnData implements ETA_ComCC {
		public static int length() {
			// Single byte.
			return 1;
		}

		public ETA_FileDef_FileColumnData() {
			// Default not null writes 0x00.
			bNull = false;
		}

		public ETA_FileDef_FileColumnData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			byte val = 0;
			// 0x01 when null; the rest stays zero.
			val |= bNull ? 1 : 0;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			// Bit 0 only.
			bNull = ((val >> 0) & 0x1) != 0;
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  bNull = " + bNull + "\n";
			return str;
		}

		/**
		 * Bit 0 of the byte.
		 */
		boolean bNull;
	}

	/**
	 * Twelve-byte index record: size, flag byte, file type byte, 16-bit unique id and a 32-bit
	 * value named uUncompressedCrc32.
	 */
	public static class ETA_FileDef_IndexRecord implements ETA_ComCC {
		public static int length() {
			// 4 + 1 + 1 + 2 + 4 = 12 bytes.
			return 12;
		}

		public ETA_FileDef_IndexRecord() {
			// Zeroed defaults with file type None.
			uRecordSize = new UnsignedInt32(0L);
			bEncrypted = false;
			bFromDb = false;
			uFlags = 0;
			eFileType = EFileType.eFileType_None;
			uUniqueId = new UnsignedInt16(0);
			uUncompressedCrc32 = new UnsignedInt32(0L);
		}

		public ETA_FileDef_IndexRecord(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Record size at offsets 0 to 3.
			buffer.putInt(uRecordSize.intValue());
			// Flag byte: encrypted at bit 0, from-db at bit 1, uFlags in bits 2 to 7.
			byte val = 0;
			val |= bEncrypted ? 1 : 0;
			val |= bFromDb ? 2 : 0;
			// uFlags takes the top six bits. Encrypted, from-db and uFlags 1 together give 0x01 |
			// 0x02 | 0x04 = 0x07.
			val |= uFlags << 2;
			buffer.put(val);
			// File type at offset 5.
			buffer.put(eFileType.value());
			// Unique id at offsets 6 and 7.
			buffer.putShort(uUniqueId.shortValue());
			// Final 32-bit field at offsets 8 to 11.
			buffer.putInt(uUncompressedCrc32.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// The long mask keeps the size unsigned.
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			bEncrypted = ((val >> 0) & 0x1) != 0;
			bFromDb = ((val >> 1) & 0x1) != 0;
			// Six bits after the shift, so 0x07 gives uFlags 1.
			uFlags = (byte) ((val >> 2) & 0x3f);
			// Unknown file types give null.
			eFileType = EFileType.create(buffer.get());
			// Widened to 0 to 65535 before wrapping.
			int unsignedShort = buffer.getShort() & 0xffff;
			uUniqueId = new UnsignedInt16(unsignedShort);
			// Read unsigned through the long mask.
			uUncompressedCrc32 = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  uRecordSize = " + uRecordSize + "\n";
			str += "  bEncrypted = " + bEncrypted + "\n";
			str += "  bFromDb = " + bFromDb + "\n";
			str += "  uFlags = " + uFlags + "\n";
			str += "  eFileType = " + eFileType + "\n";
			str += "  uUniqueId = " + uUniqueId + "\n";
			str += "  uUncompressedCrc32 = " + uUncompressedCrc32 + "\n";
			return str;
		}

		/**
		 * Record size, unsigned 32 bits.
		 */
		UnsignedInt32 uRecordSize;
		boolean bEncrypted;
		boolean bFromDb;
		/**
		 * Six-bit value in bits 2 to 7 of the flag byte.
		 */
		byte uFlags;
		EFileType eFileType;
		/**
		 * Unique id, unsigned 16 bits.
		 */
		UnsignedInt16 uUniqueId;
		UnsignedInt32 uUncompressedCrc32;
	}

	/**
	 * Eight-byte file header: file type, file format, a flag byte, a spare byte and the 32-bit
	 * file size.
	 */
	public static class ETA_FileDef_MainHeader implements ETA_ComCC {
		public static int length() {
			// 1 + 1 + 1 + 1 + 4 = 8 bytes.
			return 8;
		}

		public ETA_FileDef_MainHeader() {
			// Defaults: type None, text format, no flags, size 0.
			eFileType = EFileType.eFileType_None;
			eFileFormat = EFileFormat.eFileFormat_Text;
			bEncrypted = false;
			bCompressed = false;
			uFileSize = new UnsignedInt32(0L);
		}

		public ETA_FileDef_MainHeader(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Type at offset 0, format at offset 1.
			buffer.put(eFileType.value());
			buffer.put(eFileFormat.value());
			// Flag byte: encrypted at bit 0, compressed at bit 1; a compressed file alone gives
			// 0x02.
			byte val = 0;
			val |= bEncrypted ? 1 : 0;
			val |= bCompressed ? 2 : 0;
			buffer.put(val);
			// Spare byte at offset 3.
			buffer.put((byte) 0);
			// File size at offsets 4 to 7.
			buffer.putInt(uFileSize.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// Unknown type or format codes give null.
			eFileType = EFileType.create(buffer.get());
			eFileFormat = EFileFormat.create(buffer.get());
			byte val = 0;
			val = buffer.get();
			// Bit 0; bits 2 to 7 are ignored.
			bEncrypted = ((val >> 0) & 0x1) != 0;
			bCompressed = ((val >> 1) & 0x1) != 0;
			// The spare byte read moves the position to the size field.
			int unsignedByte = buffer.get() & 0xff;
			// The long mask keeps the size unsigned.
			uFileSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  eFileType = " + eFileType + "\n";
			str += "  eFileFormat = " + eFileFormat + "\n";
			str += "  bEncrypted = " + bEncrypted + "\n";
			str += "  bCompressed = " + bCompressed + "\n";
			str += "  uFileSize = " + uFileSize + "\n";
			return str;
		}

		/**
		 * File type code, or null for an unlisted one.
		 */
		EFileType eFileType;
		EFileFormat eFileFormat;
		boolean bEncrypted;
		boolean bCompressed;
		/**
		 * File size, unsigned 32 bits.
		 */
		UnsignedInt32 uFileSize;
	}

	/**
	 * One-byte query cell descriptor: null marker, four-bit match type, relative flag and two
	 * spare flag bits.
	 */
	public static class ETA_FileDef_QueryData implements ETA_ComCC {
		public static int length() {
			// Single byte.
			return 1;
		}

		public ETA_FileDef_QueryData() {
			// Defaults: not null, Equal match, absolute, uFlags 0, so put writes 0x00.
			bNull = false;
			eMatchType = EMatchType.eMatchType_Equal;
			bMatchRelative = false;
			uFlags = 0;
		}

		public ETA_FileDef_QueryData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Bit layout: null at bit 0, match type in bits 1 to 4, relative at bit 5 (0x20),
			// uFlags in bits 6 and 7.
			byte val = 0;
			val |= bNull ? 1 : 0;
			// NotLikePattern (9) shifts to 0x12. Ignore (0x0f) shifts to 0x1E, which still fits
			// below bit 5.
			val |= eMatchType.value() << 1;
			// Relative with NotLikePattern gives 0x12 | 0x20 = 0x32.
			val |= bMatchRelative ? 0x20 : 0;
			// uFlags above 3 would spill past bit 7 and be lost when the compound OR narrows to
			// byte.
			val |= uFlags << 6;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			bNull = ((val >> 0) & 0x1) != 0;
			// Bits 1 to 4, so 0x32 gives (0x32 >> 1) & 0xf = 9. Unlisted codes such as 0x0c give
			// null.
			eMatchType = EMatchType.create((byte) ((val >> 1) & 0xf));
			// Bit 5 of the byte.
			bMatchRelative = ((val >> 5) & 0x1) != 0;
			// The mask keeps two bits even though the shift sign-extends a byte with bit 7 set.
			uFlags = (byte) ((val >> 6) & 0x3);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  bNull = " + bNull + "\n";
			str += "  eMatchType = " + eMatchType + "\n";
			str += "  bMatchRelative = " + bMatchRelative + "\n";
			str += "  uFlags = " + uFlags + "\n";
			return str;
		}

		boolean bNull;
		/**
		 * Four-bit match code, or null for an unlisted one.
		 */
		EMatchType eMatchType;
		boolean bMatchRelative;
		/**
		 * Two-bit value, 0 to 3 on read.
		 */
		byte uFlags;
	}

	/**
	 * Eight-byte table record header: size, a flag byte, a spare byte and a spare short.
	 */
	public static class ETA_FileDef_TableRecord implements ETA_ComCC {
		public static int length() {
			// 4 + 1 + 1 + 2 = 8 bytes.
			return 8;
		}

		public ETA_FileDef_TableRecord() {
			// Defaults: size 0, Create operator, collapsed, uFlags 0.
			uRecordSize = new UnsignedInt32(0L);
			eRecordOperator = ERecordOperator.eRecordOperator_Create;
			bTreeExpanded = false;
			uFlags = 0;
		}

		public ETA_FileDef_TableRecord(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Record size at offsets 0 to 3.
			buffer.putInt(uRecordSize.intValue());
			// Flag byte: operator in bits 0 and 1, tree-expanded at bit 2, uFlags in bits 3 to 7.
			byte val = 0;
			val |= eRecordOperator.value() << 0;
			// Delete (3) with the tree expanded gives 0x03 | 0x04 = 0x07.
			val |= bTreeExpanded ? 4 : 0;
			// uFlags takes the top five bits.
			val |= uFlags << 3;
			buffer.put(val);
			// A spare byte and a spare short fill offsets 5 to 7.
			buffer.put((byte) 0);
			buffer.putShort((short) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			// The long mask keeps the size unsigned.
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			// Two-bit operator, so 0x07 gives 3, Delete. The value 2 gives null.
			eRecordOperator = ERecordOperator.create((byte) ((val >> 0) & 0x3));
			// Bit 2 of the flag byte.
			bTreeExpanded = ((val >> 2) & 0x1) != 0;
			// Five bits after the shift, 0 to 31.
			uFlags = (byte) ((val >> 3) & 0x1f);
			// The spare byte and short reads bring the position to 8.
			int unsignedByte = buffer.get() & 0xff;
			int unsinedShort = buffer.getShort() & 0xffff;
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  uRecordSize = " + uRecordSize + "\n";
			str += "  eRecordOperator = " + eRecordOperator + "\n";
			str += "  bTreeExpanded = " + bTreeExpanded + "\n";
			str += "  uFlags = " + uFlags + "\n";
			return str;
		}

		/**
		 * Record size, unsigned 32 bits.
		 */
		UnsignedInt32 uRecordSize;
		/**
		 * Operator, or null for code 2.
		 */
		ERecordOperator eRecordOperator;
		boolean bTreeExpanded;
		/**
		 * Five-bit value in bits 3 to 7.
		 */
		byte uFlags;
	}

	/**
	 * Twelve-byte text record header: size, a flag byte, three spare bytes and a 32-bit relative
	 * position.
	 */
	public static class ETA_FileDef_TextRecord implements ETA_ComCC {
		public static int length() {
			// 4 + 1 + 1 + 2 + 4 = 12 bytes.
			return 12;
		}

		public ETA_FileDef_TextRecord() {
			// Defaults: size 0, Create, uFlags 0, position 0.
			uRecordSize = new UnsignedInt32(0L);
			eRecordOperator = ERecordOperator.eRecordOperator_Create;
			uFlags = 0;
			uRelativePos = new UnsignedInt32(0L);
		}

		public ETA_FileDef_TextRecord(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Record size at offsets 0 to 3.
			buffer.putInt(uRecordSize.intValue());
			// Flag byte: operator in bits 0 and 1, uFlags in bits 2 to 7.
			byte flags = 0;
			flags |= eRecordOperator.value() << 0;
			// Update (1) with uFlags 2 gives 0x01 | 0x08 = 0x09.
			flags |= uFlags << 2;
			buffer.put(flags);
			// A spare byte and a spare short fill offsets 5 to 7.
			buffer.put((byte) 0);
			buffer.putShort((short) 0);
			// Relative position at offsets 8 to 11.
			buffer.putInt(uRelativePos.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// The long mask keeps the size unsigned.
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			// Two-bit operator, so 0x09 gives 1, Update.
			eRecordOperator = ERecordOperator.create((byte) ((val >> 0) & 0x3));
			// Six bits after the shift, so 0x09 gives 2.
			uFlags = (byte) ((val >> 2) & 0x3f);
			// The spare reads move the position to offset 8.
			int unsignedByte = buffer.get() & 0xff;
			int unsinedShort = buffer.getShort() & 0xffff;
			// Relative position read unsigned.
			uRelativePos = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  uRecordSize = " + uRecordSize + "\n";
			str += "  eRecordOperator = " + eRecordOperator + "\n";
			str += "  uFlags = " + uFlags + "\n";
			str += "  uRelativePos = " + uRelativePos + "\n";
			return str;
		}

		/**
		 * Record size, unsigned 32 bits.
		 */
		UnsignedInt32 uRecordSize;
		ERecordOperator eRecordOperator;
		/**
		 * Six-bit value in bits 2 to 7.
		 */
		byte uFlags;
		/**
		 * Relative position, unsigned 32 bits.
		 */
		UnsignedInt32 uRelativePos;
	}

	public static class ETA_ComCC_Res_Status implements ETA_ComCC {

		/**
		 * One spare byte, no fields.
		 */
		public static int length() {
			return 1;
		}

		public ETA_ComCC_Res_Status() {
		}

		public ETA_ComCC_Res_Status(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Single zero byte.
			buffer.put((byte) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			// The read moves past the spare byte.
			int unsignedByte = buffer.get() & 0xff;
		}

		public String toString() {
			// Only the Object.toString line.
			String str = super.toString() + "\n";
			return str;
		}
	}

	/**
	 * The body is a single 32-bit ticket.
	 */
	public static class ETA_ComCC_Res_UpdateTicket implements ETA_ComCC {

		public static int length() {
			// Four bytes.
			return 4;
		}

		public ETA_ComCC_Res_UpdateTicket() {
			// Default ticket 0.
			uTicket = new UnsignedInt32(0L);
		}

		public ETA_ComCC_Res_UpdateTicket(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Ticket written with putInt.
			buffer.putInt(uTicket.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// The long mask keeps the ticket unsigned.
			uTicket = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  uTicket = " + uTicket + "\n";
			return str;
		}

		/**
		 * Ticket, unsigned 32 bits.
		 */
		UnsignedInt32 uTicket;
	}

	public static class ETA_ComCC_Res_VerifyLogin implements ETA_ComCC {

		/**
		 * One spare byte, no fields.
		 */
		public static int length() {
			return 1;
		}

		public ETA_ComCC_Res_VerifyLogin() {
		}

		public ETA_ComCC_Res_VerifyLogin(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Single zero byte.
			buffer.put((byte) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			// Consumes the spare byte.
			int unsignedByte = buffer.get() & 0xff;
		}

		public String toString() {
			String str = super.toString() + "\n";
			return str;
		}
	}

	/**
	 * Twelve-byte transaction header: transaction code, two 16-bit sequence numbers and a 32-bit
	 * data length.
	 */
	public static class ETA_ComCC_TransactionHeader implements ETA_ComCC {

		public static int length() {
			// 4 + 2 + 2 + 4 = 12 bytes.
			return 12;
		}

		public ETA_ComCC_TransactionHeader() {
			// Zeroed defaults. Code 0 is the urgent control priority with category and number
			// zero.
			eTransactionType = 0;
			uTHISSequenceNumber = new UnsignedInt16(0);
			uORIGSequenceNumber = new UnsignedInt16(0);
			uDataLength = new UnsignedInt32(0L);
		}

		public ETA_ComCC_TransactionHeader(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			// Transaction code at offsets 0 to 3, in the eTransaction bit layout.
			buffer.putInt(eTransactionType);
			// uTHISSequenceNumber at offset 4, uORIGSequenceNumber at offset 6.
			buffer.putShort(uTHISSequenceNumber.shortValue());
			buffer.putShort(uORIGSequenceNumber.shortValue());
			// Data length at offsets 8 to 11.
			buffer.putInt(uDataLength.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			// Kept as a signed int. A response code such as 0xC0300001 reads as negative, so take
			// it apart with the masks.
			eTransactionType = buffer.getInt();
			// & 0xffff keeps both sequence numbers in 0 to 65535.
			uTHISSequenceNumber = new UnsignedInt16(buffer.getShort() & 0xffff);
			uORIGSequenceNumber = new UnsignedInt16(buffer.getShort() & 0xffff);
			// The long mask keeps the data length unsigned.
			uDataLength = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			// The code prints in decimal, so a response code shows as a negative number.
			str += "  eTransactionType = " + eTransactionType + "\n";
			str += "  uTHISSequenceNumber = " + uTHISSequenceNumber + "\n";
			str += "  uORIGSequenceNumber = " + uORIGSequenceNumber + "\n";
			str += "  uDataLength = " + uDataLength + "\n";
			return str;
		}

		/**
		 * Raw transaction code, combining priority, category, number and flag bits.
		 */
		int eTransactionType;
		/**
		 * Unsigned 16-bit sequence number at offset 4.
		 */
		UnsignedInt16 uTHISSequenceNumber;
		/**
		 * Unsigned 16-bit sequence number at offset 6.
		 */
		UnsignedInt16 uORIGSequenceNumber;
		/**
		 * Data length, unsigned 32 bits.
		 */
		UnsignedInt32 uDataLength;
	}
}
