package pelnoTix;

public interface DispatcherProtocol {
	enum EAccessTarget {
		/**
		 * Wire codes are 16-bit; create() maps a received code back to its constant, so each code
		 * must stay unique.
		 */
		eAccessTarget_None((short) 0), eAccessTarget_File((short) 1), eAccessTarget_Filter(
				(short) 2), eAccessTarget_Schedule((short) 3), eAccessTarget_Testbed(
				(short) 4), eAccessTarget_User((short) 5),

		/**
		 * The only negative code; create((short) -1) returns this constant.
		 */
		eAccessTarget_dummy((short) -1);

		private final short value;

		EAccessTarget(short x) {
			value = x;
		}

		public short value() {
			return value;
		}

		/**
		 * Cached once because values() returns a fresh array on every call and create() runs for
		 * every decoded message.
		 */
		static private final EAccessTarget[] values = EAccessTarget.values();

		/**
		 * Linear search over the cached constants. Returns null when no constant has code x, so a
		 * decoded field can hold null.
		 */
		public static EAccessTarget create(short x) {
			for (EAccessTarget e : values) {
				if (e.value() == x)
					return e;
			}
			return null;
		}
	}

	/**
	 * Bit set of EActionWhen flags carried as one 16-bit word, so codes other than the listed
	 * flags survive a decode and re-encode unchanged.
	 */
	class EActionWhenSet {
		private short value;

		/**
		 * An empty set has code 0.
		 */
		public EActionWhenSet() {
			value = 0;
		}

		public EActionWhenSet(short x) {
			value = x;
		}

		public EActionWhenSet(EActionWhen x) {
			value = x.value();
		}

		public short value() {
			return value;
		};

		/**
		 * True when every bit of x is set in value. A flag with code 0 counts only when the whole
		 * set is 0; otherwise it would match every set. Example: value 0x0005 contains a flag
		 * 0x0004 but not 0x0002, and not a 0 flag.
		 */
		public boolean contains(EActionWhen x) {
			return (((value & x.value()) == x.value()) && !((value != 0) && (x
					.value() == 0)));
		}

		/**
		 * Lists matching flags joined by " | ", then any bits no flag accounts for as a decimal
		 * number. Example: value 0x13, with flags only for 0x01 and 0x02, prints both names then "
		 * | 16".
		 */
		public String toString() {
			short elem = value;
			StringBuffer buffer = new StringBuffer();
			for (EActionWhen e : EActionWhen.values) {
				if (contains(e)) {
					if (buffer.length() > 0)
						buffer.append(" | ");
					buffer.append(e.toString());
					// Clears bits already named so only unknown bits remain for the numeric tail.
					elem &= ~(e.value());
				}
			}
			// Skipped when every set bit matched a flag, so a fully known set prints names only.
			if (elem != 0) {
				if (buffer.length() > 0)
					buffer.append(" | ");
				buffer.append("" + elem);
			}
			return new String(buffer);
		}
	}

	/**
	 * put and get must read and write fields in the same order and with the same widths, because
	 * the peer parses the raw bytes by position.
	 */
	interface ETA_ComCC {
		void put(EtaIPCBuffer buffer);

		void get(EtaIPCBuffer buffer);

		public String toString();
	}

	

	/**
	 * GetAccessEntry Request
	 * 
	 */
	class ETA_ComCC_Req_GetAccessEntry implements ETA_ComCC {
		/**
		 * Offset 2 because put writes a 16-bit reserved word at offsets 0-1 first.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * 2 reserved bytes plus the 2-byte target code; must equal what put writes.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_GetAccessEntry() {
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		/**
		 * Decodes at the buffer's current position, consuming length() bytes.
		 */
		public ETA_ComCC_Req_GetAccessEntry(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Reserved word, always sent as zero.
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Throws if eAccessTarget is null, which happens after decoding an unknown code.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				new UnsignedInt16(s_result);
			}
			{
				// Null when the received code matches no EAccessTarget constant.
				eAccessTarget = EAccessTarget.create(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			// Object.toString(), so the first line is the class name and hash code.
			buffer.append(super.toString());
			buffer.append("\n");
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
		boolean bQueryTable; // bit 0
		boolean bRequestTicket; // bit 1
		boolean bFilterIdFollows; // bit 2

		/**
		 * All flags fit in a single byte.
		 */
		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetAccessList() {
			bQueryTable = false;

			bRequestTicket = false;

			bFilterIdFollows = false;
		}

		public ETA_ComCC_Req_GetAccessList(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Bits 3-7 are always sent as zero. Example: bQueryTable and bFilterIdFollows set
				// gives 0x05.
				byte c_result = 0;
				c_result = (byte) (c_result | ((bQueryTable ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));
				c_result = (byte) (c_result | ((bFilterIdFollows ? 1 : 0) << 2));

				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Masking keeps the byte unsigned; bits 3-7 of the received byte are ignored.
				short s_result = (short) (buffer.get() & 0xFF);
				bQueryTable = ((byte) (s_result >> 0) & 1) != 0;
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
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
		 * Offset 2 because a 16-bit reserved word at offsets 0-1 precedes it.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * Same layout as GetAccessEntry: 2 reserved bytes, then the 2-byte target code.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_GetAccessToObject() {
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		public ETA_ComCC_Req_GetAccessToObject(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Throws if eAccessTarget is null, which happens after decoding an unknown code.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				new UnsignedInt16(s_result);
			}
			{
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
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetContactInformation() {
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetContactInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Bits 2-7 are always zero. Example: both flags set gives 0x03.
				byte c_result = 0;
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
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
		 * Same bit layout as GetAccessList.
		 */
		boolean bQueryTable; // bit 0
		boolean bRequestTicket; // bit 1
		/**
		 * Only the flag is stored here; this message writes one byte.
		 */
		boolean bFilterIdFollows; // bit 2: UInt32 Filter ID follows

		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetContactList() {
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
				c_result = (byte) (c_result | ((bQueryTable ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));
				c_result = (byte) (c_result | ((bFilterIdFollows ? 1 : 0) << 2));

				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				short s_result = (short) (buffer.get() & 0xFF);
				bQueryTable = ((byte) (s_result >> 0) & 1) != 0;
				bRequestTicket = ((byte) (s_result >> 1) & 1) != 0;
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
		 * Carries no fields, but still sends one reserved byte so the message body is never empty.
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
				// Reserved byte, always zero.
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetExecutionFileList() {
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetExecutionFileList(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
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
		boolean bDetailed; // bit 0
		boolean bRequestTicket; // bit 1

		public static int length() {
			return (int) 1;
		}

		public ETA_ComCC_Req_GetExecutionInformation() {
			bDetailed = false;

			bRequestTicket = false;
		}

		public ETA_ComCC_Req_GetExecutionInformation(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				byte c_result = 0;
				c_result = (byte) (c_result | ((bDetailed ? 1 : 0) << 0));
				c_result = (byte) (c_result | ((bRequestTicket ? 1 : 0) << 1));

				buffer.put(c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				short s_result = (short) (buffer.get() & 0xFF);
				bDetailed = ((byte) (s_result >> 0) & 1) != 0;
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
		 * No reserved prefix here; the type code starts at offset 0.
		 */
		EActionType eActionType; // enum EActionType (Size: 2) pos: 0-1
		/**
		 * A bit set rather than a single EActionWhen, so several flags can be sent at once.
		 */
		EActionWhenSet eActionWhen; // enum EActionWhen (Size: 2) pos: 2-3

		/**
		 * 2-byte action type plus the 2-byte EActionWhen bit set.
		 */
		public static int length() {
			return (int) 4;
		}

		/**
		 * eActionWhen is left null here and must be assigned before put is called.
		 */
		public ETA_ComCC_Req_CallAction() {
			eActionType = EActionType.eActionType_None;
		}

		public ETA_ComCC_Req_CallAction(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Type first, then the bit set; get reads them in the same order.
				buffer.putShort(eActionType.value());
			}
			{
				buffer.putShort(eActionWhen.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				eActionType = EActionType.create(buffer.getShort());
			}
			{
				// Any 16-bit value is accepted, including bits that match no EActionWhen flag.
				eActionWhen = new EActionWhenSet(buffer.getShort());
			}
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString());
			buffer.append("\n");
			buffer.append("  eActionType = " + eActionType);
			buffer.append("\n");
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
		 * Fieldless request that still occupies one reserved zero byte.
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
		 * Offset 2 because a 16-bit reserved word at offsets 0-1 precedes it.
		 */
		EAccessTarget eAccessTarget; // enum EAccessTarget (Size: 2) pos: 2-3

		/**
		 * 2 reserved bytes plus the 2-byte target code.
		 */
		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_DeleteAccessEntry() {
			eAccessTarget = EAccessTarget.eAccessTarget_None;
		}

		public ETA_ComCC_Req_DeleteAccessEntry(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				short s_result = 0;

				buffer.putShort(s_result);
			}
			{
				// Throws if eAccessTarget is null, which happens after decoding an unknown code.
				buffer.putShort(eAccessTarget.value());
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved 16 bits, value is discarded
				int s_result = buffer.getShort() & 0xFFFF;
				new UnsignedInt16(s_result);
			}
			{
				// Null when the received code matches no EAccessTarget constant.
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
				short c_result = 0;

				buffer.put((byte) c_result);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// reserved byte, value is discarded
				short c_result = (short) (buffer.get() & 0xFF);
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
		 * Kept unsigned so tickets of 2^31 and above do not show as negative.
		 */
		UnsignedInt32 uTicket; // 4 bytes
		/**
		 * Bits 1-7 of that byte are always zero.
		 */
		boolean bParticipantsFollows; // bit 0 of the following byte

		/**
		 * 4-byte ticket, 1 flag byte, then 3 padding bytes (one byte and one 16-bit word).
		 */
		public static int length() {
			return (int) 8;
		}

		public ETA_ComCC_Req_CreateChatroom() {
			uTicket = new UnsignedInt32(0L);

			bParticipantsFollows = false;
		}

		public ETA_ComCC_Req_CreateChatroom(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				// Sent as the raw 32 bits; values above Integer.MAX_VALUE go out as the same bit
				// pattern.
				buffer.putInt(uTicket.intValue());
			}
			{
				byte c_result = 0;
				c_result = (byte) (c_result | ((bParticipantsFollows ? 1 : 0) << 0));

				buffer.put(c_result);
			}
			{
				// padding up to the full message length
				buffer.put((byte) 0);
				// The one-byte pad before this word must come first; get reads padding in the same
				// byte-then-word order.
				buffer.putShort((short) 0);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
				// Masking to long undoes sign extension. Example: bytes FF FF FF FF read as int -1
				// and become 4294967295.
				uTicket = new UnsignedInt32(buffer.getInt() & 0xFFFFFFFFL);
			}
			{
				short s_result = (short) (buffer.get() & 0xFF);
				// Only bit 0 is read; bits 1-7 are ignored.
				bParticipantsFollows = ((byte) (s_result >> 0) & 1) != 0;
			}
			{
				// padding, values are discarded
				new UnsignedInt8((short) (buffer.get() & 0xFF));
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

	/**
	 * Holds a single 32-bit transaction type with no reserved prefix or padding.
	 */
	class ETA_ComCC_Req_ExecutionWrapper implements ETA_ComCC {
		/**
		 * A plain signed int; any 32-bit value passes through put and get unchanged.
		 */
		int eActualTransactionType;

		public static int length() {
			return (int) 4;
		}

		public ETA_ComCC_Req_ExecutionWrapper() {
			eActualTransactionType = 0;
		}

		public ETA_ComCC_Req_ExecutionWrapper(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			{
				buffer.putInt(eActualTransactionType);
			}
		}

		public void get(EtaIPCBuffer buffer) {
			{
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
}
