package pelnoTix;

public interface DispatcherProtocol
{
	public enum ESubSystem
	{
		eSubSystem_NotAuthenticated ((byte) 0),
		eSubSystem_Dispatcher ((byte) 1),
		eSubSystem_ExecutionEngine ((byte) 2),
		eSubSystem_GraphicalUserInterface ((byte) 3),
		eSubSystem_DatabaseManager ((byte) 4),
		eSubSystem_ReportManager ((byte) 5),
		eSubSystem_Scheduler ((byte) 6),
		eSubSystem_ExecutionEngineSlave ((byte) 7),
		eSubSystem_CommandLineInterface ((byte) 8);

		private final byte value;
		private ESubSystem (byte value) {this.value = value;}
		public byte value() { return this.value;}
		/**
		 * Cached once because values() builds a new array on every call, and create runs for every
		 * decoded authentication request.
		 */
		private static final ESubSystem[] values = ESubSystem.values ();
		/**
		 * Matches on the wire byte, not the ordinal, so reordering the constants is harmless but
		 * changing a number changes the protocol. Returns null for a byte with no constant, e.g.
		 * 9.
		 */
		public static ESubSystem create (byte b)
		{
			final int size = values.length;
			for (int i = 0; i < size; ++i)
			{
				if (values[i].value () == b)
					return values[i];
			}

			return null;
		}
	};
	/**
	 * put and get are mirror images. Whatever put writes, get must consume in the same order and
	 * size, or every later field in the buffer is misread.
	 */
	public interface ETA_ComCC {void put (EtaIPCBuffer buffer); void get (EtaIPCBuffer buffer); public String toString ();};
	public static class ETA_ComCC_Header implements ETA_ComCC
	{
		UnsignedInt8 uProtocolVersionMajor;
		UnsignedInt8 uProtocolVersionMinor;
		UnsignedInt8 uHeaderLength;
		boolean bACK;
		boolean bFirst;
		boolean bLast;
		boolean bEncrypted;
		UnsignedInt16 uACKSequenceNumber;
		UnsignedInt16 uPacketLength;

		/**
		 * Fixed wire size in bytes: three single bytes, one flag byte and two 16-bit fields (3 + 1
		 * + 2 + 2 = 8).
		 */
		public static int length () {return 8;}

		public ETA_ComCC_Header ()
		{
			uProtocolVersionMajor = new UnsignedInt8 ((short)0);
			uProtocolVersionMinor = new UnsignedInt8 ((short)0);
			// No constructor derives uHeaderLength or uPacketLength from length() or the data.
			// They stay zero until set.
			uHeaderLength = new UnsignedInt8 ((short)0);
			bACK = false;
			bFirst = false;
			bLast = false;
			bEncrypted = false;
			uACKSequenceNumber = new UnsignedInt16 (0);
			uPacketLength = new UnsignedInt16 (0);
		}

		/**
		 * Reads fields in the same order put writes them. Any field added to one method must be
		 * added to the other at the same position.
		 */
		public ETA_ComCC_Header (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			buffer.put (uProtocolVersionMajor.byteValue ());
			buffer.put (uProtocolVersionMinor.byteValue ());
			buffer.put (uHeaderLength.byteValue ());
			// Flag bits: 0x01 ACK, 0x02 First, 0x04 Last, 0x08 Encrypted. A packet that is both
			// first and last gives 0x06. Bits 4 to 7 are always written as zero.
			byteMask |= (bACK ? 0x01 : 0x00);
			byteMask |= (bFirst ? 0x02 : 0x00);
			byteMask |= (bLast ? 0x04 : 0x00);
			byteMask |= (bEncrypted ? 0x08 : 0x00);
			buffer.put (byteMask);
			buffer.putShort (uACKSequenceNumber.shortValue ());
			buffer.putShort (uPacketLength.shortValue ());
		}

		public void get (EtaIPCBuffer buffer)
		{
			// Masking with 0xff undoes Java's signed byte. A wire byte 0xC8 reads as -56, and the
			// mask turns it into 200.
			uProtocolVersionMajor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uProtocolVersionMinor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uHeaderLength = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			byte byteMask = buffer.get ();
			// Each flag is tested on its own bit, so set upper bits from the peer are ignored
			// rather than rejected.
			bACK = ((byte)((byteMask >> 0) & 0x01)) != 0;
			bFirst = ((byte)((byteMask >> 1) & 0x01)) != 0;
			bLast = ((byte)((byteMask >> 2) & 0x01)) != 0;
			bEncrypted = ((byte)((byteMask >> 3) & 0x01)) != 0;
			// 0xffff keeps 16-bit values above 32767 positive. A short of -1 becomes 65535.
			uACKSequenceNumber = new UnsignedInt16 (buffer.getShort () & 0xffff);
			uPacketLength = new UnsignedInt16 (buffer.getShort () & 0xffff);
		}

		public String toString ()
		{
			// Object.toString gives the class name and hash, and the field lines follow.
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

	static public class ETA_ComCC_Req_AddAccessEntry implements ETA_ComCC
	{
		boolean bCreateIdentical;

		/**
		 * One flag byte. Bit 0 holds bCreateIdentical, and the other bits are written as zero and
		 * ignored on read.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddAccessEntry ()
		{
			bCreateIdentical = false;
		}

		public ETA_ComCC_Req_AddAccessEntry (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddContactInformation implements ETA_ComCC
	{
		boolean bCreateIdentical;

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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddExecutionArchive implements ETA_ComCC
	{
		boolean bRequestTicket;

		/**
		 * One flag byte with bRequestTicket in bit 0, the same layout as the bCreateIdentical
		 * requests.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddExecutionArchive ()
		{
			bRequestTicket = false;
		}

		public ETA_ComCC_Req_AddExecutionArchive (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			byteMask |= (bRequestTicket ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bRequestTicket = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bRequestTicket = " + bRequestTicket + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddExecutionInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddFileInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddFileToExecution implements ETA_ComCC
	{
		boolean bDbVersionIdFollows;
		boolean bContentFollows;
		boolean bRequestTicket;
		boolean bNameFollows;
		boolean bAttributesFollow;
		boolean bTestcasesFollow;
		UnsignedInt16 uUniqueId;

		/**
		 * 4 bytes: a leading pad byte, the flag byte and the 16-bit uUniqueId.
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
			uUniqueId = new UnsignedInt16 (0);
		}

		public ETA_ComCC_Req_AddFileToExecution (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			// Leading pad byte, always zero, so the flags sit at offset 1. get reads it into
			// uDummy and drops it.
			buffer.put (byteMask);
			byteMask = 0;
			// Flag bits 0x01 to 0x20 in field order. Content plus name gives 0x02 | 0x08 = 0x0A.
			// Bits 6 and 7 are always zero.
			byteMask |= (bDbVersionIdFollows ? 0x01 : 0x00);
			byteMask |= (bContentFollows ? 0x02 : 0x00);
			byteMask |= (bRequestTicket ? 0x04 : 0x00);
			byteMask |= (bNameFollows ? 0x08 : 0x00);
			byteMask |= (bAttributesFollow ? 0x10 : 0x00);
			byteMask |= (bTestcasesFollow ? 0x20 : 0x00);
			buffer.put (byteMask);
			buffer.putShort (uUniqueId.shortValue ());
		}

		public void get (EtaIPCBuffer buffer)
		{
			UnsignedInt8 uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			byte byteMask = buffer.get ();
			bDbVersionIdFollows = ((byte)((byteMask >> 0) & 0x01)) != 0;
			bContentFollows = ((byte)((byteMask >> 1) & 0x01)) != 0;
			bRequestTicket = ((byte)((byteMask >> 2) & 0x01)) != 0;
			bNameFollows = ((byte)((byteMask >> 3) & 0x01)) != 0;
			bAttributesFollow = ((byte)((byteMask >> 4) & 0x01)) != 0;
			bTestcasesFollow = ((byte)((byteMask >> 5) & 0x01)) != 0;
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
	static public class ETA_ComCC_Req_AddFilterInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddGenericInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddMessageInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddNodeLockout implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddNodeUsageInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddNodeUsageToExecution implements ETA_ComCC
	{
		boolean bWait;

		/**
		 * One flag byte with bWait in bit 0, the same layout as the bCreateIdentical requests.
		 */
		public static int length () {return 1;}

		public ETA_ComCC_Req_AddNodeUsageToExecution ()
		{
			bWait = false;
		}

		public ETA_ComCC_Req_AddNodeUsageToExecution (EtaIPCBuffer buffer)
		{
			get (buffer);
		}

		public void put (EtaIPCBuffer buffer)
		{
			byte byteMask = 0;
			byteMask |= (bWait ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bWait = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bWait = " + bWait + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddScheduleInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddSummaryInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_AddUserInformation implements ETA_ComCC
	{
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
			byteMask |= (bCreateIdentical ? 0x01 : 0x00);
			buffer.put (byteMask);
		}

		public void get (EtaIPCBuffer buffer)
		{
			byte byteMask = buffer.get ();
			bCreateIdentical = ((byte)((byteMask >> 0) & 0x01)) != 0;
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  bCreateIdentical = " + bCreateIdentical + "\n"
			);
		}
	};
	static public class ETA_ComCC_Req_Authentication implements ETA_ComCC
	{
		ESubSystem eSubSystem;
		UnsignedInt8 uSubSystemVersionMajor;
		UnsignedInt8 uSubSystemVersionMinor;
		UnsignedInt32 uRestoreSessionID;
		boolean bLoginFollows;

		/**
		 * 12 bytes: subsystem, major, minor, pad byte (4), 32-bit session id (8), flag byte, pad
		 * byte and a 16-bit pad (12).
		 */
		public static int length () {return 12;}

		public ETA_ComCC_Req_Authentication ()
		{
			// The default subsystem byte is 0 and all other fields are zero. put then writes 12
			// zero bytes.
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
			byte byteMask = 0;
			buffer.put (eSubSystem.value ());
			buffer.put (uSubSystemVersionMajor.byteValue ());
			buffer.put (uSubSystemVersionMinor.byteValue ());
			// The pad byte keeps the 32-bit session id at offset 4. get reads it into uDummy and
			// discards it.
			buffer.put (byteMask);
			buffer.putInt (uRestoreSessionID.intValue ());
			byteMask = 0;
			byteMask |= (bLoginFollows ? 0x01 : 0x00);
			buffer.put (byteMask);
			// The trailing pad byte and 16-bit pad must be written, or the record falls short of
			// length() and the receiver's next read starts inside the following data.
			buffer.put ((byte)0);
			buffer.putShort ((short)0);
		}

		public void get (EtaIPCBuffer buffer)
		{
			// May store null when the byte matches no ESubSystem constant. The rest of the record
			// is still read, so the buffer stays aligned.
			eSubSystem = ESubSystem.create (buffer.get ());
			uSubSystemVersionMajor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			uSubSystemVersionMinor = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			UnsignedInt8 uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			// The long mask keeps ids above 2^31-1 positive. An int of -1 becomes 4294967295
			// rather than -1.
			uRestoreSessionID = new UnsignedInt32 (buffer.getInt () & 0xffffffffL);
			byte byteMask = buffer.get ();
			bLoginFollows = ((byte)((byteMask >> 0) & 0x01)) != 0;
			uDummy = new UnsignedInt8 ((short) (buffer.get () & 0xff));
			UnsignedInt16 uDummy2 = new UnsignedInt16 (buffer.getShort () & 0xffff);
		}

		public String toString ()
		{
			return (super.toString() + "\n" +
				"  eSubSystem = " + eSubSystem + "\n" +
				"  uSubSystemVersionMajor = " + uSubSystemVersionMajor + "\n" +
				"  uSubSystemVersionMinor = " + uSubSystemVersionMinor + "\n" +
				"  uRestoreSessionID = " + uRestoreSessionID + "\n" +
				"  bLoginFollows = " + bLoginFollows + "\n"
			);
		}
	};
}
