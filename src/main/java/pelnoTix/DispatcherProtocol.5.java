package pelnoTix;

/**
 * Each nested class is one request message that writes itself into an EtaIPCBuffer with put and
 * reads itself back with get. Both methods of a class must use the same byte layout.
 */
public interface DispatcherProtocol {

    public interface ETA_ComCC {
        /**
         * Must write exactly length() bytes so that whatever follows in the buffer starts where
         * the reader expects it.
         */
        void put(EtaIPCBuffer buf);

        /**
         * Must consume the same number of bytes that put writes, even when the content is not
         * kept.
         */
        void get(EtaIPCBuffer buf);

        String toString();
    }

    /**
     * Packs three flags into one byte: bit 0 is bQueryTable, bit 1 is bRequestTicket and bit 2 is
     * bFilterIdFollows. Bits 3 to 7 are written as zero and ignored on read.
     */
    public static class ETA_ComCC_Req_GetScheduleList implements ETA_ComCC {
        /**
         * Byte count of put's output. Change it together with put and get.
         */
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetScheduleList() {
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        /**
         * Fields are set only from the decoded byte, and one byte of buf is consumed.
         */
        public ETA_ComCC_Req_GetScheduleList(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            // The compound |= narrows the int result back to byte without a cast. For example,
            // bQueryTable and bFilterIdFollows set gives 0x01 | 0x04 = 0x05.
            val |= (bQueryTable ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            // Writes the single byte that length() declares.
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            // The signed byte is sign-extended when shifted, but masking with 0x01 after the shift
            // keeps only the wanted bit, so a set bit 7 does not disturb bits 0 to 2. For example,
            // 0x85 yields bQueryTable and bFilterIdFollows true and bRequestTicket false.
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
            bFilterIdFollows = (((val >> 2) & 0x01) != 0);
        }

        public String toString() {
            // Starts with Object's class name and hash, then adds one line per flag.
            String res = super.toString() + "\n";
            res += "  bQueryTable = " + bQueryTable + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            res += "  bFilterIdFollows = " + bFilterIdFollows + "\n";
            return res;
        }
    }

    /**
     * Two flags in one byte: bit 0 is bDetailed and bit 1 is bRequestTicket. Bits 2 to 7 are zero
     * on write and ignored on read. For example, only bRequestTicket set gives 0x02.
     */
    public static class ETA_ComCC_Req_GetSummaryInformation implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetSummaryInformation() {
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetSummaryInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    /**
     * Same three-flag layout as ETA_ComCC_Req_GetScheduleList. The bit positions in put and get
     * must stay identical.
     */
    public static class ETA_ComCC_Req_GetSummaryList implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetSummaryList() {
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
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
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

    /**
     * Same three-flag layout as ETA_ComCC_Req_GetScheduleList. The bit positions in put and get
     * must stay identical.
     */
    public static class ETA_ComCC_Req_GetTestAttributeList implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestAttributeList() {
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
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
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

    /**
     * Same two-flag layout as ETA_ComCC_Req_GetSummaryInformation, with bDetailed in bit 0 and
     * bRequestTicket in bit 1.
     */
    public static class ETA_ComCC_Req_GetTestInformation implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetTestInformation() {
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetTestInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    /**
     * Same three-flag layout as ETA_ComCC_Req_GetScheduleList. The bit positions in put and get
     * must stay identical.
     */
    public static class ETA_ComCC_Req_GetTestList implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestList() {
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
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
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

    /**
     * Same three-flag layout as ETA_ComCC_Req_GetScheduleList. The bit positions in put and get
     * must stay identical.
     */
    public static class ETA_ComCC_Req_GetTestbedList implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetTestbedList() {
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
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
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

    /**
     * Same two-flag layout as ETA_ComCC_Req_GetSummaryInformation, with bDetailed in bit 0 and
     * bRequestTicket in bit 1.
     */
    public static class ETA_ComCC_Req_GetUserInformation implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bDetailed;
        boolean             bRequestTicket;

        public ETA_ComCC_Req_GetUserInformation() {
            bDetailed = false;
            bRequestTicket = false;
        }

        public ETA_ComCC_Req_GetUserInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bDetailed ? 0x01 : 0x00) << 0;
            val |= (bRequestTicket ? 0x01 : 0x00) << 1;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bDetailed = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bDetailed = " + bDetailed + "\n";
            res += "  bRequestTicket = " + bRequestTicket + "\n";
            return res;
        }
    }

    /**
     * Same three-flag layout as ETA_ComCC_Req_GetScheduleList. The bit positions in put and get
     * must stay identical.
     */
    public static class ETA_ComCC_Req_GetUserList implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bQueryTable;
        boolean             bRequestTicket;
        boolean             bFilterIdFollows;

        public ETA_ComCC_Req_GetUserList() {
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
            val |= (bFilterIdFollows ? 0x01 : 0x00) << 2;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            val = buf.get();
            bQueryTable = (((val >> 0) & 0x01) != 0);
            bRequestTicket = (((val >> 1) & 0x01) != 0);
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


    /**
     * Carries no fields but still occupies one byte on the wire. That byte is always 0x00 on
     * write, and its value is not kept on read.
     */
    public static class ETA_ComCC_Req_ModifyAccessEntry implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyAccessEntry() {
        }

        public ETA_ComCC_Req_ModifyAccessEntry(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            // The condition 0 <= 0xff is constant true, so this always writes 0x00.
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            // The byte is masked to 0..255 and wrapped, but the result is not stored. The read
            // still matters because it advances buf by the one byte that length() declares.
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        /**
         * Only the Object identity line is printed, since there are no fields to list.
         */
        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyContactInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyContactInformation() {
        }

        public ETA_ComCC_Req_ModifyContactInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyExecutionInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyExecutionInformation() {
        }

        public ETA_ComCC_Req_ModifyExecutionInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyFileInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyFileInformation() {
        }

        public ETA_ComCC_Req_ModifyFileInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyFilterInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyFilterInformation() {
        }

        public ETA_ComCC_Req_ModifyFilterInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyGenericInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyGenericInformation() {
        }

        public ETA_ComCC_Req_ModifyGenericInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyMessageInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyMessageInformation() {
        }

        public ETA_ComCC_Req_ModifyMessageInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyNodeLockout implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyNodeLockout() {
        }

        public ETA_ComCC_Req_ModifyNodeLockout(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyNodeUsageInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyNodeUsageInformation() {
        }

        public ETA_ComCC_Req_ModifyNodeUsageInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyScheduleInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyScheduleInformation() {
        }

        public ETA_ComCC_Req_ModifyScheduleInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifySummaryInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifySummaryInformation() {
        }

        public ETA_ComCC_Req_ModifySummaryInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_ModifyUserInformation implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_ModifyUserInformation() {
        }

        public ETA_ComCC_Req_ModifyUserInformation(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * Same fieldless one-byte layout as ETA_ComCC_Req_ModifyAccessEntry: writes 0x00 and skips one
     * byte on read.
     */
    public static class ETA_ComCC_Req_RequestTicket implements ETA_ComCC {
        public static int length() { return 1; }

        public ETA_ComCC_Req_RequestTicket() {
        }

        public ETA_ComCC_Req_RequestTicket(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            buf.put((byte)(0 <= 0xff ? 0 : 0xFF));
        }

        public void get(EtaIPCBuffer buf) {
            new UnsignedInt8((short) (buf.get() & 0xff));
        }

        public String toString() {
            String res = super.toString() + "\n";
            return res;
        }
    }

    /**
     * One flag in bit 0, with bits 1 to 7 zero on write and ignored on read. So true encodes as
     * 0x01 and false as 0x00, and any odd byte read back gives true.
     */
    public static class ETA_ComCC_Req_ScheduleExecution implements ETA_ComCC {
        public static int length() { return 1; }

        boolean             bCreateIdentical;

        public ETA_ComCC_Req_ScheduleExecution() {
            bCreateIdentical = false;
        }

        public ETA_ComCC_Req_ScheduleExecution(EtaIPCBuffer buf) {
            get(buf);
        }

        public void put(EtaIPCBuffer buf) {
            byte val = 0;
            val |= (bCreateIdentical ? 0x01 : 0x00) << 0;
            buf.put(val);
        }

        public void get(EtaIPCBuffer buf) {
            byte val;
            // Consumes exactly one byte, matching length(), so the fields after this message stay
            // aligned.
            val = buf.get();
            bCreateIdentical = (((val >> 0) & 0x01) != 0);
        }

        public String toString() {
            String res = super.toString() + "\n";
            res += "  bCreateIdentical = " + bCreateIdentical + "\n";
            return res;
        }
    }

}
