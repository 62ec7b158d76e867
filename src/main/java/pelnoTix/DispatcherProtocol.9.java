package pelnoTix;

public interface DispatcherProtocol {

	public static class ETA_FileDef_ActionData implements ETA_ComCC {

		public static int length() {
			// Two bytes of action type, two bytes of when-set and four bytes of data size make 8.
			// This must equal what put writes and get reads.
			return 8;
		}

		public ETA_FileDef_ActionData() {
			eActionType = EActionType.eActionType_None;
			uDataSize = new UnsignedInt32(0L);
		}

		public ETA_FileDef_ActionData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.putShort(eActionType.value());
			buffer.putShort(eActionWhen.value());
			buffer.putInt(uDataSize.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			eActionType = EActionType.create(buffer.getShort());
			int unsignedShort = buffer.getShort() & 0xffff;
			eActionWhen = new EActionWhenSet((short) unsignedShort);
			// Masking with 0xffffffffL keeps the unsigned value, so a raw int of -1 becomes
			// 4294967295.
			uDataSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  eActionType = " + eActionType + "\n";
			str += "  eActionWhen = " + eActionWhen + "\n";
			str += "  uDataSize = " + uDataSize + "\n";
			return str;
		}

		/* Data members */
		EActionType eActionType;
		EActionWhenSet eActionWhen;
		UnsignedInt32 uDataSize;
	}

	public static class ETA_FileDef_ColumnHeader implements ETA_ComCC {
		public static int length() {
			return 2;
		}

		public ETA_FileDef_ColumnHeader() {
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
			buffer.put(eColumnType.value());
			byte val = 0;
			val |= bHidden ? 1 : 0;
			val |= bMultiColumn ? 2 : 0;
			val |= bEditable ? 4 : 0;
			// The compound assignment narrows to a byte, so only the low five bits of uFlags
			// survive. Hidden and editable set with flags 2 give 1 | 4 | 16 = 21 (0x15).
			val |= uFlags << 3;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			eColumnType = EColumnType.create(buffer.get());

			byte val = 0;
			val = buffer.get();
			bHidden = ((val >> 0) & 0x1) != 0;
			bMultiColumn = ((val >> 1) & 0x1) != 0;
			bEditable = ((val >> 2) & 0x1) != 0;
			// Shifting a negative byte brings in sign bits, so the mask is needed. A stored byte
			// 0xF8 yields flags 31, not -1.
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

		EColumnType eColumnType;
		boolean bHidden;
		boolean bMultiColumn;
		boolean bEditable;
		byte uFlags;
	}

	public static class ETA_FileDef_ColumnData implements ETA_ComCC {
		public static int length() {
			return 1;
		}

		public ETA_FileDef_ColumnData() {
			bNull = false;
			eResultStatus = EResultStatus.eResultStatus_None;
		}

		public ETA_FileDef_ColumnData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			byte val = 0;
			val |= bNull ? 1 : 0;
			// Bit 0 holds the null flag and bits 1 to 4 the status, so codes up to 0x0a fit.
			// Suspended (0x0a) with null set is written as 0x15.
			val |= eResultStatus.value() << 1;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			bNull = ((val >> 0) & 0x1) != 0;
			// The status occupies bits 1 to 4. A code with no matching constant, such as 0x0f,
			// leaves eResultStatus null.
			eResultStatus = EResultStatus.create((byte) ((val >> 1) & 0xf));
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  bNull = " + bNull + "\n";
			str += "  eResultStatus = " + eResultStatus + "\n";
			return str;
		}

		boolean bNull;
		EResultStatus eResultStatus;
	}

	public static class ETA_FileDef_FileColumnData implements ETA_ComCC {
		public static int length() {
			return 1;
		}

		public ETA_FileDef_FileColumnData() {
			bNull = false;
		}

		public ETA_FileDef_FileColumnData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			byte val = 0;
			val |= bNull ? 1 : 0;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			bNull = ((val >> 0) & 0x1) != 0;
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  bNull = " + bNull + "\n";
			return str;
		}

		boolean bNull;
	}

	public static class ETA_FileDef_IndexRecord implements ETA_ComCC {
		public static int length() {
			// Four bytes of size, one flag byte, one file type byte, two bytes of unique id and
			// four bytes of CRC make 12.
			return 12;
		}

		public ETA_FileDef_IndexRecord() {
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
			buffer.putInt(uRecordSize.intValue());
			byte val = 0;
			val |= bEncrypted ? 1 : 0;
			val |= bFromDb ? 2 : 0;
			// Bit 0 is encrypted, bit 1 is from database, and bits 2 to 7 hold flags. Flags above
			// 63 lose their high bits in the byte.
			val |= uFlags << 2;
			buffer.put(val);
			buffer.put(eFileType.value());
			buffer.putShort(uUniqueId.shortValue());
			buffer.putInt(uUncompressedCrc32.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			bEncrypted = ((val >> 0) & 0x1) != 0;
			bFromDb = ((val >> 1) & 0x1) != 0;
			uFlags = (byte) ((val >> 2) & 0x3f);
			eFileType = EFileType.create(buffer.get());
			int unsignedShort = buffer.getShort() & 0xffff;
			uUniqueId = new UnsignedInt16(unsignedShort);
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

		UnsignedInt32 uRecordSize;
		boolean bEncrypted;
		boolean bFromDb;
		byte uFlags;
		EFileType eFileType;
		UnsignedInt16 uUniqueId;
		UnsignedInt32 uUncompressedCrc32;
	}

	public static class ETA_FileDef_MainHeader implements ETA_ComCC {
		public static int length() {
			// Type, format, flag byte, reserved byte and a four-byte size make 8.
			return 8;
		}

		public ETA_FileDef_MainHeader() {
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
			buffer.put(eFileType.value());
			buffer.put(eFileFormat.value());
			byte val = 0;
			val |= bEncrypted ? 1 : 0;
			val |= bCompressed ? 2 : 0;
			buffer.put(val);
			// The reserved zero byte keeps the file size at offset 4. get reads it and discards
			// it.
			buffer.put((byte) 0);
			buffer.putInt(uFileSize.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			eFileType = EFileType.create(buffer.get());
			eFileFormat = EFileFormat.create(buffer.get());
			byte val = 0;
			val = buffer.get();
			bEncrypted = ((val >> 0) & 0x1) != 0;
			bCompressed = ((val >> 1) & 0x1) != 0;
			// Read only to step past the reserved byte, so uFileSize is taken from offset 4.
			int unsignedByte = buffer.get() & 0xff;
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

		EFileType eFileType;
		EFileFormat eFileFormat;
		boolean bEncrypted;
		boolean bCompressed;
		UnsignedInt32 uFileSize;
	}

	public static class ETA_FileDef_QueryData implements ETA_ComCC {
		public static int length() {
			return 1;
		}

		public ETA_FileDef_QueryData() {
			bNull = false;
			eMatchType = EMatchType.eMatchType_Equal;
			bMatchRelative = false;
			uFlags = 0;
		}

		public ETA_FileDef_QueryData(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			byte val = 0;
			val |= bNull ? 1 : 0;
			val |= eMatchType.value() << 1;
			val |= bMatchRelative ? 0x20 : 0;
			// Byte layout is bit 0 null, bits 1 to 4 match type, bit 5 relative match, and bits 6
			// and 7 flags. For example, null set with match code 2 and flags 1 gives 1 | 4 | 64 =
			// 69 (0x45).
			val |= uFlags << 6;
			buffer.put(val);
		}

		public void get(EtaIPCBuffer buffer) {
			byte val = 0;
			val = buffer.get();
			bNull = ((val >> 0) & 0x1) != 0;
			eMatchType = EMatchType.create((byte) ((val >> 1) & 0xf));
			bMatchRelative = ((val >> 5) & 0x1) != 0;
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
		EMatchType eMatchType;
		boolean bMatchRelative;
		byte uFlags;
	}

	public static class ETA_FileDef_TableRecord implements ETA_ComCC {
		public static int length() {
			return 8;
		}

		public ETA_FileDef_TableRecord() {
			uRecordSize = new UnsignedInt32(0L);
			eRecordOperator = ERecordOperator.eRecordOperator_Create;
			bTreeExpanded = false;
			uFlags = 0;
		}

		public ETA_FileDef_TableRecord(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.putInt(uRecordSize.intValue());
			byte val = 0;
			// The operator sits in bits 0 and 1, tree expanded in bit 2, and flags in bits 3 to 7.
			// Delete (0x03) is the largest code that fits two bits.
			val |= eRecordOperator.value() << 0;
			val |= bTreeExpanded ? 4 : 0;
			val |= uFlags << 3;
			buffer.put(val);
			// Three zero bytes pad the record to the 8 bytes that length reports.
			buffer.put((byte) 0);
			buffer.putShort((short) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			eRecordOperator = ERecordOperator.create((byte) ((val >> 0) & 0x3));
			bTreeExpanded = ((val >> 2) & 0x1) != 0;
			uFlags = (byte) ((val >> 3) & 0x1f);
			// The reserved bytes are read and discarded so the buffer ends at the record's last
			// byte.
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

		UnsignedInt32 uRecordSize;
		ERecordOperator eRecordOperator;
		boolean bTreeExpanded;
		byte uFlags;
	}

	public static class ETA_FileDef_TextRecord implements ETA_ComCC {
		public static int length() {
			return 12;
		}

		public ETA_FileDef_TextRecord() {
			uRecordSize = new UnsignedInt32(0L);
			eRecordOperator = ERecordOperator.eRecordOperator_Create;
			uFlags = 0;
			uRelativePos = new UnsignedInt32(0L);
		}

		public ETA_FileDef_TextRecord(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.putInt(uRecordSize.intValue());
			byte flags = 0;
			flags |= eRecordOperator.value() << 0;
			// The operator sits in bits 0 and 1, and flags in bits 2 to 7.
			flags |= uFlags << 2;
			buffer.put(flags);
			// Three zero bytes keep uRelativePos at offset 8, which makes the record 12 bytes.
			buffer.put((byte) 0);
			buffer.putShort((short) 0);
			buffer.putInt(uRelativePos.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			uRecordSize = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
			byte val = 0;
			val = buffer.get();
			eRecordOperator = ERecordOperator.create((byte) ((val >> 0) & 0x3));
			uFlags = (byte) ((val >> 2) & 0x3f);
			int unsignedByte = buffer.get() & 0xff;
			int unsinedShort = buffer.getShort() & 0xffff;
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

		UnsignedInt32 uRecordSize;
		ERecordOperator eRecordOperator;
		byte uFlags;
		UnsignedInt32 uRelativePos;
	}

	public static class EActionWhenSet {
		public EActionWhenSet() {
			value = (short) 0;
		}

		public EActionWhenSet(short lValue) {
			value = lValue;
		}

		public EActionWhenSet(EActionWhen lValue) {
			value = lValue.value();
		}

		public short value() {
			return value;
		}

		public boolean contains(EActionWhen lValue) {
			// A member whose value is zero counts as contained only when the whole set is zero.
			// Any other member is contained when all of its bits are set, so a set of 0x0006
			// contains 0x0002 and 0x0004 but not 0x0001.
			return ((value & lValue.value()) == lValue.value()) //
					&& (value == 0 || lValue.value() != 0);
		}

		public String toString() {
			short val = value;
			StringBuffer str = new StringBuffer();
			for (EActionWhen actionWhen : EActionWhen.values) {
				if (contains(actionWhen)) {
					if (str.length() > 0) {
						str.append(" | ");
					}
					str.append(actionWhen.toString());
					val &= ~actionWhen.value();
				}
			}
			// Bits that match no known member are appended as a decimal number, so an unknown bit
			// still shows in the text.
			if (val != 0) {
				if (str.length() > 0) {
					str.append(" | ");
				}
				str.append(val + "");
			}
			return new String(str);
		}

		/* Data members */
		private short value;
	}

	public static enum EColumnType {
		eColumnType_UserData((byte) 0x00), //
		eColumnType_Key((byte) 0x01), //
		eColumnType_TreeLevel((byte) 0x02), //
		eColumnType_TreeLabel((byte) 0x03), //
		eColumnType_Action((byte) 0x04), //
		eColumnType_AttributeValue((byte) 0x05), //
		eColumnType_Link((byte) 0x06), //
		eColumnType_File((byte) 0x07);

		private final byte value;
		private final static EColumnType values[];

		static {
			// values() returns a new array on each call, so it is cached once and create does not
			// copy it per lookup.
			values = values();
		}

		private EColumnType(byte Value) {
			value = Value;
		}

		public byte value() {
			return value;
		}

		/**
		 * Linear search by wire code. An unknown code returns null, so a field read from a buffer
		 * can end up null.
		 */
		public static EColumnType create(byte Value) {
			for (EColumnType columnType : values) {
				if (columnType.value() == Value) {
					return columnType;
				}
			}
			return null;
		}
	}

	public static enum EFileFormat {
		eFileFormat_Text((byte) 0x00), //
		eFileFormat_Table((byte) 0x01), //
		eFileFormat_TreeTable((byte) 0x02), //
		eFileFormat_QueryTable((byte) 0x03), //
		eFileFormat_Index((byte) 0x04), //
		eFileFormat_Mime((byte) 0x05), //
		eFileFormat_Binary((byte) 0x06);

		private final byte value;
		private final static EFileFormat values[];

		static {
			values = values();
		}

		private EFileFormat(byte Value) {
			value = Value;
		}

		public byte value() {
			return value;
		}

		public static EFileFormat create(byte Value) {
			for (EFileFormat fileFormat : values) {
				if (fileFormat.value() == Value) {
					return fileFormat;
				}
			}
			return null;
		}
	}

	public static enum ERecordOperator {
		eRecordOperator_Create((byte) 0x00), //
		eRecordOperator_Update((byte) 0x01), //
		eRecordOperator_Delete((byte) 0x03);

		private final byte value;
		private final static ERecordOperator values[];

		static {
			values = values();
		}

		private ERecordOperator(byte Value) {
			value = Value;
		}

		public byte value() {
			return value;
		}

		public static ERecordOperator create(byte Value) {
			for (ERecordOperator recordOperator : values) {
				if (recordOperator.value() == Value) {
					return recordOperator;
				}
			}
			return null;
		}
	}

	public static enum EResultStatus {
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
		eResultStatus_Suspended((byte) 0x0a);

		private final byte value;
		private final static EResultStatus values[];

		static {
			values = values();
		}

		private EResultStatus(byte Value) {
			value = Value;
		}

		public byte value() {
			return value;
		}

		public static EResultStatus create(byte Value) {
			for (EResultStatus resultStatus : values) {
				if (resultStatus.value() == Value) {
					return resultStatus;
				}
			}
			return null;
		}
	}

	/**
	 * Shape shared by the wire structures. put writes fields in a fixed order and get must read
	 * them in that same order, so reordering steps in one breaks the other.
	 */
	public static interface ETA_ComCC {
		public void put(EtaIPCBuffer buffer);

		public void get(EtaIPCBuffer buffer);

		public String toString();
	}

	public static class ETA_ComCC_Res_Status implements ETA_ComCC {

		public static int length() {
			return 1;
		}

		public ETA_ComCC_Res_Status() {
		}

		public ETA_ComCC_Res_Status(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.put((byte) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			// The one-byte body is read only to advance the buffer, and its value is ignored.
			int unsignedByte = buffer.get() & 0xff;
		}

		public String toString() {
			String str = super.toString() + "\n";
			return str;
		}
	}

	public static class ETA_ComCC_Res_UpdateTicket implements ETA_ComCC {

		public static int length() {
			return 4;
		}

		public ETA_ComCC_Res_UpdateTicket() {
			uTicket = new UnsignedInt32(0L);
		}

		public ETA_ComCC_Res_UpdateTicket(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.putInt(uTicket.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			uTicket = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  uTicket = " + uTicket + "\n";
			return str;
		}

		UnsignedInt32 uTicket;
	}

	public static class ETA_ComCC_Res_VerifyLogin implements ETA_ComCC {

		public static int length() {
			return 1;
		}

		public ETA_ComCC_Res_VerifyLogin() {
		}

		public ETA_ComCC_Res_VerifyLogin(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.put((byte) 0);
		}

		public void get(EtaIPCBuffer buffer) {
			int unsignedByte = buffer.get() & 0xff;
		}

		public String toString() {
			String str = super.toString() + "\n";
			return str;
		}
	}

	public static class ETA_ComCC_TransactionHeader implements ETA_ComCC {

		public static int length() {
			// Four bytes of transaction type, two sequence numbers of two bytes each, and a
			// four-byte data length make 12.
			return 12;
		}

		public ETA_ComCC_TransactionHeader() {
			eTransactionType = 0;
			uTHISSequenceNumber = new UnsignedInt16(0);
			uORIGSequenceNumber = new UnsignedInt16(0);
			uDataLength = new UnsignedInt32(0L);
		}

		public ETA_ComCC_TransactionHeader(EtaIPCBuffer buffer) {
			get(buffer);
		}

		public void put(EtaIPCBuffer buffer) {
			buffer.putInt(eTransactionType);
			buffer.putShort(uTHISSequenceNumber.shortValue());
			buffer.putShort(uORIGSequenceNumber.shortValue());
			buffer.putInt(uDataLength.intValue());
		}

		public void get(EtaIPCBuffer buffer) {
			eTransactionType = buffer.getInt();
			// Masking to 16 bits keeps sequence numbers in the range 0 to 65535, so 0xFFFF reads
			// as 65535.
			uTHISSequenceNumber = new UnsignedInt16(buffer.getShort() & 0xffff);
			uORIGSequenceNumber = new UnsignedInt16(buffer.getShort() & 0xffff);
			uDataLength = new UnsignedInt32(buffer.getInt() & 0xffffffffL);
		}

		public String toString() {
			String str = super.toString() + "\n";
			str += "  eTransactionType = " + eTransactionType + "\n";
			str += "  uTHISSequenceNumber = " + uTHISSequenceNumber + "\n";
			str += "  uORIGSequenceNumber = " + uORIGSequenceNumber + "\n";
			str += "  uDataLength = " + uDataLength + "\n";
			return str;
		}

		int eTransactionType;
		UnsignedInt16 uTHISSequenceNumber;
		UnsignedInt16 uORIGSequenceNumber;
		UnsignedInt32 uDataLength;
	}
}
