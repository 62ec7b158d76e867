package pelnoTix;

public interface DispatcherProtocol
{
    /**
     * A message body that writes itself to the buffer with put and reads itself back with get.
     * Both must move the buffer by the same number of bytes, which each class here also states in
     * its static length().
     */
    interface ETA_ComCC {
        void put(EtaIPCBuffer etaIPCBuffer);
        void get(EtaIPCBuffer etaIPCBuffer);
        /**
         * The classes here extend only Object, so super.toString() inside them gives the class
         * name and hash code.
         */
        String toString();
    }


    // getXXX
    class ETA_ComCC_Res_GetGenericList implements ETA_ComCC
    {
        /**
         * Reply with a one-byte body and no fields. length() must equal the bytes that put writes
         * and get reads, so change all three together.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetGenericList() {
        }

        /**
         * Decodes at once, so the buffer must already be at the start of this body.
         */
        public ETA_ComCC_Res_GetGenericList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            // Always zero because the class carries no data. The get side still reads one byte, so
            // leaving it out would shift every later read.
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            // The mask maps the signed byte to 0..255 before the cast, so (byte)0xFF gives 255
            // rather than -1. This call is what consumes the body byte, which keeps later reads
            // aligned.
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            // Prints the class name with a hash code, then a newline. There are no fields to add.
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetLeftTree implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetLeftTree() {
        }

        public ETA_ComCC_Res_GetLeftTree(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetMessageInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetMessageInformation() {
        }

        public ETA_ComCC_Res_GetMessageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetMessageList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetMessageList() {
        }

        public ETA_ComCC_Res_GetMessageList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetNodeLockout implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeLockout() {
        }

        public ETA_ComCC_Res_GetNodeLockout(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetNodeTree implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeTree() {
        }

        public ETA_ComCC_Res_GetNodeTree(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetNodeUsageData implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageData() {
        }

        public ETA_ComCC_Res_GetNodeUsageData(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetNodeUsageInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageInformation() {
        }

        public ETA_ComCC_Res_GetNodeUsageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetNodeUsageSpecs implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetNodeUsageSpecs() {
        }

        public ETA_ComCC_Res_GetNodeUsageSpecs(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetReportData implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetReportData() {
        }

        public ETA_ComCC_Res_GetReportData(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetReportSpecs implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetReportSpecs() {
        }

        public ETA_ComCC_Res_GetReportSpecs(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetScheduleInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetScheduleInformation() {
        }

        public ETA_ComCC_Res_GetScheduleInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetScheduleList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetScheduleList() {
        }

        public ETA_ComCC_Res_GetScheduleList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetSummaryInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetSummaryInformation() {
        }

        public ETA_ComCC_Res_GetSummaryInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetSummaryList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetSummaryList() {
        }

        public ETA_ComCC_Res_GetSummaryList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetTestAttributeList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestAttributeList() {
        }

        public ETA_ComCC_Res_GetTestAttributeList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetTestInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestInformation() {
        }

        public ETA_ComCC_Res_GetTestInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetTestList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestList() {
        }

        public ETA_ComCC_Res_GetTestList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetTestbedList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetTestbedList() {
        }

        public ETA_ComCC_Res_GetTestbedList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetUserInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetUserInformation() {
        }

        public ETA_ComCC_Res_GetUserInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_GetUserList implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_GetUserList() {
        }

        public ETA_ComCC_Res_GetUserList(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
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
         * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must
         * keep agreeing on 1.
         */
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyAccessEntry() {
        }

        public ETA_ComCC_Res_ModifyAccessEntry(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyContactInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyContactInformation() {
        }

        public ETA_ComCC_Res_ModifyContactInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyExecutionInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyExecutionInformation() {
        }

        public ETA_ComCC_Res_ModifyExecutionInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyFileInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyFileInformation() {
        }

        public ETA_ComCC_Res_ModifyFileInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyFilterInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyFilterInformation() {
        }

        public ETA_ComCC_Res_ModifyFilterInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyGenericInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyGenericInformation() {
        }

        public ETA_ComCC_Res_ModifyGenericInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyMessageInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyMessageInformation() {
        }

        public ETA_ComCC_Res_ModifyMessageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyNodeLockout implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyNodeLockout() {
        }

        public ETA_ComCC_Res_ModifyNodeLockout(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyNodeUsageInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyNodeUsageInformation() {
        }

        public ETA_ComCC_Res_ModifyNodeUsageInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyScheduleInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyScheduleInformation() {
        }

        public ETA_ComCC_Res_ModifyScheduleInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifySummaryInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifySummaryInformation() {
        }

        public ETA_ComCC_Res_ModifySummaryInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ModifyUserInformation implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ModifyUserInformation() {
        }

        public ETA_ComCC_Res_ModifyUserInformation(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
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
           * Four bytes, holding the ticket as one int. Keep this equal to what put writes and get
           * reads.
           */
          public static int length() {return 4;}

          UnsignedInt32 uTicket; // Returned ticket.

          public ETA_ComCC_Res_OfferTicket()
          {
            // Starts at 0 so put has a ticket to write before any decode.
            this.uTicket = new UnsignedInt32( 0L );
          }

          /**
           * Here uTicket is set only by get, so the buffer must sit at the four ticket bytes when
           * this runs.
           */
          public ETA_ComCC_Res_OfferTicket(EtaIPCBuffer etaIPCBuffer)
          {
            get( etaIPCBuffer );
          }

          public void put(EtaIPCBuffer eaBuffer)
          {
            // Sent as a 32-bit int, matching the getInt in get and the length of 4.
            eaBuffer.putInt( this.uTicket.intValue() );
            return;
          }

          public void get(EtaIPCBuffer eaBuffer)
          {
            // Masking with 0xFFFFFFFFL widens the int without sign extension, so an int of -1
            // becomes 4294967295 and the full unsigned range survives.
            this.uTicket = new UnsignedInt32((long)(eaBuffer.getInt()&0xFFFFFFFFL));

            return;
          }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            sb.append("  uTicket = ").append(uTicket).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_ScheduleExecution implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_ScheduleExecution() {
        }

        public ETA_ComCC_Res_ScheduleExecution(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_Signal implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_Signal() {
        }

        public ETA_ComCC_Res_Signal(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }

    /**
     * One-byte body, laid out like ETA_ComCC_Res_GetGenericList. put, get and length() must keep
     * agreeing on 1.
     */
    class ETA_ComCC_Res_StartExecution implements ETA_ComCC
    {
        public static int length() {return 1;}

        public ETA_ComCC_Res_StartExecution() {
        }

        public ETA_ComCC_Res_StartExecution(EtaIPCBuffer etaIPCBuffer) {
            get(etaIPCBuffer);
        }

        public void put(EtaIPCBuffer etaIPCBuffer) {
            etaIPCBuffer.put((byte)0);
        }

        public void get(EtaIPCBuffer etaIPCBuffer) {
            new UnsignedInt8((short)(etaIPCBuffer.get()&0xFF));
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder("");
            sb.append(super.toString()).append("\n");
            return sb.toString();
        }
    }
}
