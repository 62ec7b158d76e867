package pelnoTix;

// Nested ETA_ComCC request types for the "get" family of commands, each of which packs its flags
// into a single byte on the wire.
public interface DispatcherProtocol
{
    /** is the root interface to every %ETA communication via IPC. */
    public interface ETA_ComCC
    {
        /** puts all members of this class in the write field buffer. */
        public void put (EtaIPCBuffer buffer);
        /** gets all members of this class from the read field buffer. */
        public void get (EtaIPCBuffer buffer);
        /** prints the members as a string of readable character. */
        public String toString ();

    }
    // end of hierarchically level interface

    // --- request messages --- //

    /** This packet type is used to query the execution list in the Dispatcher. */
    public static class ETA_ComCC_Req_GetExecutionList implements ETA_ComCC
    {
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        /**
         * Wire size in bytes. It must match the single byte that put writes and get reads.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetExecutionList ()
        {
            // With all flags false, a fresh request encodes as 0x00.
            bQueryTable = false;
            bRequestTicket = false;
            bFilterIdFollows = false;
        }

        public ETA_ComCC_Req_GetExecutionList (EtaIPCBuffer buffer)
        {
            // get assigns every flag from the buffer, so no defaults are needed here.
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            // Bit 0 carries bQueryTable, bit 1 bRequestTicket and bit 2 bFilterIdFollows. get
            // decodes the same positions, so both methods must change together. For example, query
            // table plus filter id gives 0x05.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Bits are read back in the order put wrote them: bit 0, then bit 1, then bit 2. Bits
            // 3 to 7 are ignored, so 0xFD decodes to true, false, true. The byte is sign-extended
            // before the shift, but for shifts of up to 2 the tested bit does not change.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
            bFilterIdFollows = (((byte)(nData >> 2) & (byte)0x01) != 0);
        }

        public String toString ()
        {
            // super.toString() is Object's class-name-and-hash form. One indented line per flag
            // follows it.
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
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileAttributeList ()
        {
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
            // Same layout as the execution list request: bit 0 query table, bit 1 request ticket,
            // bit 2 filter id. All three set gives 0x07.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the positions put uses. Bits 3 to 7 are ignored.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
        boolean bFileVersionIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileContent ()
        {
            bFileVersionIdFollows = false;
        }

        public ETA_ComCC_Req_GetFileContent (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        public void put (EtaIPCBuffer buffer)
        {
            byte nData = 0;
            // The only flag sits in bit 0, so the byte is 0x00 or 0x01.
            nData |= (byte)(( bFileVersionIdFollows ? 1 : 0) << 0);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Only bit 0 is tested. Any higher bits set by the sender are ignored.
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket. Both set gives 0x03.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFileList ()
        {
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
            // Same layout as the other list requests: bit 0 query table, bit 1 request ticket, bit
            // 2 filter id. Only the ticket set gives 0x02.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the positions put uses. Bits 3 to 7 are ignored.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterList ()
        {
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
            // Bit 0 query table, bit 1 request ticket, bit 2 filter id, matching the other list
            // requests.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the positions put uses. Bits 3 to 7 are ignored.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
         * Stays 1 even though the class has no fields, because put always writes one zero byte.
         */
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetFilterSpecs ()
        {
        }

        public ETA_ComCC_Req_GetFilterSpecs (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        /**
         * No flags are defined, but a zero byte is still written so the encoded size matches
         * length() and the single-byte read in get.
         */
        public void put (EtaIPCBuffer buffer)
        {
            short nData = 0;
            buffer.put ((byte) nData);
        }

        /**
         * Reads and discards the one byte, so this request always takes exactly length() bytes and
         * matches the single byte put writes. The & 0xFF maps the signed byte to 0..255, so -1
         * becomes 255.
         */
        public void get (EtaIPCBuffer buffer)
        {
            UnsignedInt8 nData = new UnsignedInt8((short) ((short)buffer.get() & 0xFF));
        }

        public String toString ()
        {
            String sOutput = super.toString() + "\n";
            return sOutput;
        }

    }
    // end of ETA_ComCC_Req_GetFilterSpecs

    /** This packet type is used to query the generic information in the Dispatcher. */
    public static class ETA_ComCC_Req_GetGenericInformation implements ETA_ComCC
    {
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetGenericInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetGenericList ()
        {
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
            // Bit 0 query table, bit 1 request ticket, bit 2 filter id, matching the other list
            // requests.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the positions put uses. Bits 3 to 7 are ignored.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetLeftTree ()
        {
        }

        public ETA_ComCC_Req_GetLeftTree (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        /**
         * A zero byte is written so that this request has the same one-byte size as length()
         * states.
         */
        public void put (EtaIPCBuffer buffer)
        {
            short nData = 0;
            buffer.put ((byte) nData);
        }

        /**
         * Consumes the one byte that put writes, keeping the read size equal to length(); the
         * value itself is not kept.
         */
        public void get (EtaIPCBuffer buffer)
        {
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetMessageInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        boolean bQueryTable;
        boolean bRequestTicket;
        boolean bFilterIdFollows;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetMessageList ()
        {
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
            // Bit 0 query table, bit 1 request ticket, bit 2 filter id, matching the other list
            // requests.
            nData |= (byte)(( bQueryTable ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            nData |= (byte)(( bFilterIdFollows ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the positions put uses. Bits 3 to 7 are ignored.
            bQueryTable = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bRequestTicket = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeLockout ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeTree ()
        {
        }

        public ETA_ComCC_Req_GetNodeTree (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        /**
         * A zero byte is written so that this request has the same one-byte size as length()
         * states.
         */
        public void put (EtaIPCBuffer buffer)
        {
            short nData = 0;
            buffer.put ((byte) nData);
        }

        /**
         * Consumes the one byte that put writes, keeping the read size equal to length(); the
         * value itself is not kept.
         */
        public void get (EtaIPCBuffer buffer)
        {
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
        boolean bDetailed;
        boolean bHTML;
        boolean bSinglePage;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageData ()
        {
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
            // Bit 1 holds bHTML here, not a request ticket. The order is detailed, HTML, single
            // page, so HTML plus single page gives 0x06.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bHTML ? 1 : 0) << 1);
            nData |= (byte)(( bSinglePage ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the same three positions put writes. Bits 3 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bHTML = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetNodeUsageSpecs ()
        {
        }

        public ETA_ComCC_Req_GetNodeUsageSpecs (EtaIPCBuffer buffer)
        {
            this.get (buffer);
        }

        /**
         * A zero byte is written so that this request has the same one-byte size as length()
         * states.
         */
        public void put (EtaIPCBuffer buffer)
        {
            short nData = 0;
            buffer.put ((byte) nData);
        }

        /**
         * Consumes the one byte that put writes, keeping the read size equal to length(); the
         * value itself is not kept.
         */
        public void get (EtaIPCBuffer buffer)
        {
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
        boolean bDetailed;
        boolean bHTML;
        boolean bSinglePage;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetReportData ()
        {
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
            // Same layout as the node usage data request: bit 0 detailed, bit 1 HTML, bit 2 single
            // page. Detailed alone gives 0x01.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bHTML ? 1 : 0) << 1);
            nData |= (byte)(( bSinglePage ? 1 : 0) << 2);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes the same three positions put writes. Bits 3 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
            bHTML = (((byte)(nData >> 1) & (byte)0x01) != 0);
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
            // A zero byte is written so that this request has the same one-byte size as length()
            // states.
            short nData = 0;
            buffer.put ((byte) nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            // Consumes the one byte that put writes, keeping the read size equal to length(); the
            // value itself is not kept.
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
        boolean bDetailed;
        boolean bRequestTicket;
        public static int length() { return 1; }

        public ETA_ComCC_Req_GetScheduleInformation ()
        {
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
            // Bit 0 carries bDetailed and bit 1 bRequestTicket, as in the other information
            // requests.
            nData |= (byte)(( bDetailed ? 1 : 0) << 0);
            nData |= (byte)(( bRequestTicket ? 1 : 0) << 1);
            buffer.put (nData);
        }

        public void get (EtaIPCBuffer buffer)
        {
            byte nData = buffer.get();
            // Decodes bits 0 and 1 as put writes them. Bits 2 to 7 are ignored.
            bDetailed = (((byte)(nData >> 0) & (byte)0x01) != 0);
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

}
