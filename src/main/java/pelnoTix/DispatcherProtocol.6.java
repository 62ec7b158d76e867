package pelnoTix;

/**
 * <pre>
 *  eta/liq^GUI - control client for eta/liq
 *
 *  DispatcherProtocol.java:
 *  general definitions for the dispatcher protocol
 * </pre>
 */
public interface DispatcherProtocol
{
	/**
	 * Subsystems taking part in the protocol
	 */
	public enum ESubSystem
	{
									   /// Not authenticated yet
		eSubSystem_NotAuthenticated((byte) 0)
									   /// Dispatcher
		, eSubSystem_Dispatcher((byte) 1)
									   /// ExecutionEngine
		, eSubSystem_ExecutionEngine((byte) 2)
									   /// GraphicalUserInterface
		, eSubSystem_GraphicalUserInterface((byte) 3)
									   /// DatabaseManager
		, eSubSystem_DatabaseManager((byte) 4)
									   /// ReportManager
		, eSubSystem_ReportManager((byte) 5)
									   /// Scheduler
		, eSubSystem_Scheduler((byte) 6)
									   /// Slave EE
		, eSubSystem_ExecutionEngineSlave((byte) 7)
									   /// CommandLineInterface
		, eSubSystem_CommandLineInterface((byte) 8)
		;
		/**
		 * One-byte wire code. Codes must stay unique, because create() returns the first entry
		 * that matches.
		 */
		private final byte value;
		ESubSystem(byte c) {value=c;}
		/**
		 * Access attribute
		 * @return value
		 */
		public byte value() { return value; }

		/**
		 * Cached once, because values() returns a new array copy on every call and create() would
		 * otherwise copy it for each lookup.
		 */
		private static final ESubSystem[] values = ESubSystem.values();
		/**
		 * get enum
		 * @param b code
		 * @return enum object, null if the code is unknown
		 */
		public static ESubSystem create(byte b) {
			// Linear search over nine entries; an unknown code falls through to null.
			for (ESubSystem e : values) {
				if (e.value() == b)
					return e;
			}
			// Codes read from the wire that match no entry come back as null, and put() on an
			// object holding that null throws NullPointerException at eSubSystem.value().
			return null;
		}
	}

	/**
	 * Dispatcher Signals
	 */
	public enum EDispatcherSignal
	{
									   /// Stop
		eSignal_Stop((short) 0)
									   /// Cleanup
		, eSignal_Cleanup((short) 1)
									   /// Pause
		, eSignal_Pause((short) 2)
									   /// Step
		, eSignal_Step((short) 3)
									   /// Continue
		, eSignal_Continue((short) 4)
									   /// not valid
		, eSignal_dummy((short) -1)
		;
		/**
		 * Sent as two bytes by ETA_ComCC_Req_Signal.put().
		 */
		private final short value;
		EDispatcherSignal(short c) {value=c;}
		/**
		 * Access attribute
		 * @return value
		 */
		public short value() { return value; }

		/**
		 * Cached once, because values() returns a new array copy on every call.
		 */
		private static final EDispatcherSignal[] values = EDispatcherSignal.values();
		/**
		 * get enum
		 * @param b code
		 * @return enum object, null if the code is unknown
		 */
		public static EDispatcherSignal create(short b) {
			// A received -1 maps to eSignal_dummy, not to null; only codes other than 0..4 and -1
			// give null.
			for (EDispatcherSignal e : values) {
				if (e.value() == b)
					return e;
			}
			return null;
		}
	}

	/**
	 * Transfer definition - if any
	 */
	public interface ETA_ComCC
	{
		/**
		 * put and get must handle the same fields in the same order and the same number of bytes,
		 * which is length() of the implementing class; any difference shifts every later field in
		 * the buffer.
		 */
		public void put(EtaIPCBuffer buf);
		public void get(EtaIPCBuffer buf);
		public String toString();
	}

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
			// Every field gets a non-null value so put() can run without first setting anything.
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

		/**
		 * Writes exactly length() = 12 bytes in the documented order: subsystem, major, minor,
		 * spare, flag byte, spare byte, two spare bytes, then four bytes of transaction type.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			buf.put((byte)0);
			{
				byte value=(byte) 0;
				int p=0;
				// The compound |= narrows the int result back to byte. LoginFollows goes to bit 0
				// and CompressFiles to bit 1, so both set gives 0x03.
				value |= ( bLoginFollows ? 1 : 0 ) << p;
				p+=1;
				value |= ( bCompressFiles ? 1 : 0 ) << p;
				p+=1;
				// Bits 2..7 are spare and sent as zero; p ends at 8, one full byte.
				value |= ( 0 ) << p;
				p+=6;
				buf.put(value);
			}
			// Spare byte at index 5, then two spare bytes at index 6.
			buf.put((byte)0);
			buf.putShort((short)0);
			// Transaction type at index 8, the last four of the twelve bytes.
			buf.putInt(eActualTransactionType);
		}

		/**
		 * Reads in the same order as put(). Spare fields are read into discarded objects only to
		 * move the buffer position forward.
		 */
		public void get(EtaIPCBuffer buf) {
			// An unknown subsystem code leaves eSubSystem null.
			eSubSystem=ESubSystem.create((byte)buf.get());
			// The mask undoes sign extension: byte 0xC8 reads as -56, and masked gives 200.
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// Spare at index 3, read only to advance the position.
			new UnsignedInt8((short)(buf.get()&0xFF));
			{
				byte value=buf.get();
				int p=0;
				// Only bits 0 and 1 are decoded; any set spare bits 2..7 are ignored.
				bLoginFollows = (byte)((value >> p) & 1) != 0;
				p+=1;
				bCompressFiles = (byte)((value >> p) & 1) != 0;
				p+=1;
				// This read is the spare byte at index 5, not part of the flag byte; it keeps the
				// transaction type at index 8.
				new UnsignedInt8((short)(buf.get()&0xFF));
			}
			// Two spare bytes at index 6, discarded, leaving the transaction type at index 8.
			new UnsignedInt16(buf.getShort()&0xFFFF);
			eActualTransactionType=buf.getInt();
		}
		public String toString() {
			// Starts with Object's class name and hash code, then one field per line.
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
		EDispatcherSignal eSignal;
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
			// An object sent without setting eSignal carries code 0, eSignal_Stop.
			eSignal=EDispatcherSignal.eSignal_Stop;
			eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_Signal(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Four bytes: a two-byte signal, a one-byte subsystem and a zero spare byte.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.putShort(eSignal.value());
			buf.put((byte)eSubSystem.value());
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Unknown codes leave the fields null, as create() returns null for them.
			eSignal=EDispatcherSignal.create(buf.getShort());
			eSubSystem=ESubSystem.create((byte)buf.get());
			// Spare byte, read only so that exactly length() = 4 bytes are consumed.
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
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
		 * The message has no fields; the single zero spare byte keeps length() at 1.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Consumes the spare byte so the buffer position advances by length().
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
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
		 * No fields; one zero spare byte to match length() = 1.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Consumes the spare byte so the buffer position advances by length().
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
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
			this.eSubSystem=ESubSystem.eSubSystem_NotAuthenticated;
			this.uSubSystemVersionMajor=new UnsignedInt8((short) 0);
			this.uSubSystemVersionMinor=new UnsignedInt8((short) 0);
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Req_VerifyLogin(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Same first four bytes as the security header, ending at the spare byte, so length() is
		 * 4.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			eSubSystem=ESubSystem.create((byte)buf.get());
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// Spare at index 3, read only to advance the position.
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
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
		 * A response with no payload still sends one zero spare byte to match length() = 1.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

		public void get(EtaIPCBuffer buf) {
			// Consumes the spare byte so the next message starts at the right position.
			new UnsignedInt8((short)(buf.get()&0xFF));
		}
		public String toString() {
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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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
		 * Decoded from bits 0 and 1 of the single byte.
		 */
		boolean bDbIdFollows;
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
			this.bDbIdFollows=false;
			this.bDbVersionIdFollows=false;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_AddFileToExecution(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			// DbIdFollows is bit 0 and DbVersionIdFollows is bit 1, with bits 2..7 zero; both set
			// gives 0x03, only the second gives 0x02.
			byte value=(byte) 0;
			int p=0;
			value |= ( bDbIdFollows ? 1 : 0 ) << p;
			p+=1;
			value |= ( bDbVersionIdFollows ? 1 : 0 ) << p;
			p+=1;
			value |= ( 0 ) << p;
			p+=6;
			buf.put(value);
		}

		public void get(EtaIPCBuffer buf) {
			// Only this one flag byte is consumed, matching length() = 1.
			byte value=buf.get();
			int p=0;
			bDbIdFollows = (byte)((value >> p) & 1) != 0;
			p+=1;
			bDbVersionIdFollows = (byte)((value >> p) & 1) != 0;
			p+=1;
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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

		public void put(EtaIPCBuffer buf) {
			buf.put((byte)0);
		}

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
		 * Decoded from bits 0 and 1 of the byte at index 8.
		 */
		boolean bRestored;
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

		/**
		 * Twelve bytes: four header bytes, the session id at index 4, the flag byte at 8, a spare
		 * byte at 9 and two spare bytes at 10.
		 */
		public void put(EtaIPCBuffer buf) {
			buf.put((byte)eSubSystem.value());
			buf.put(uSubSystemVersionMajor.byteValue());
			buf.put(uSubSystemVersionMinor.byteValue());
			buf.put((byte)0);
			buf.putInt(uSessionID.intValue());
			{
				byte value=(byte) 0;
				int p=0;
				// Restored is bit 0 and LicenseFollows is bit 1; bits 2..7 are sent as zero.
				value |= ( bRestored ? 1 : 0 ) << p;
				p+=1;
				value |= ( bLicenseFollows ? 1 : 0 ) << p;
				p+=1;
				value |= ( 0 ) << p;
				p+=6;
				buf.put(value);
			}
			buf.put((byte)0);
			buf.putShort((short)0);
		}

		public void get(EtaIPCBuffer buf) {
			eSubSystem=ESubSystem.create((byte)buf.get());
			uSubSystemVersionMajor = new UnsignedInt8((short)(buf.get()&0xFF));
			uSubSystemVersionMinor = new UnsignedInt8((short)(buf.get()&0xFF));
			// Spare at index 3, discarded.
			new UnsignedInt8((short)(buf.get()&0xFF));
			// Masked into a long so ids at or above 2^31 stay positive: the bits 0xFFFFFFFF read
			// as 4294967295 instead of -1.
			uSessionID = new UnsignedInt32(buf.getInt()&0xFFFFFFFFL);
			{
				byte value=buf.get();
				int p=0;
				bRestored = (byte)((value >> p) & 1) != 0;
				p+=1;
				bLicenseFollows = (byte)((value >> p) & 1) != 0;
				p+=1;
				// This read is the spare byte at index 9, not part of the flag byte.
				new UnsignedInt8((short)(buf.get()&0xFF));
			}
			// Two spare bytes at index 10, bringing the bytes read to twelve.
			new UnsignedInt16(buf.getShort()&0xFFFF);
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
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
			this.bCacheable=false;
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_CallAction(EtaIPCBuffer buf) { get(buf); }

		/**
		 * Cacheable is bit 0 and the other seven bits are zero, so the byte is 0x01 or 0x00.
		 */
		public void put(EtaIPCBuffer buf) {
			byte value=(byte) 0;
			int p=0;
			value |= ( bCacheable ? 1 : 0 ) << p;
			p+=1;
			value |= ( 0 ) << p;
			p+=7;
			buf.put(value);
		}

		public void get(EtaIPCBuffer buf) {
			byte value=buf.get();
			int p=0;
			// Bits 1..7 are not decoded.
			bCacheable = (byte)((value >> p) & 1) != 0;
			p+=1;
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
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
		 * Unsigned 32-bit ticket, the whole four-byte payload of this response.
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
			this.uTicket=new UnsignedInt32(0L);
		}

		/**
		 * create a new object from a buffer
		 * @param buf Buffer
		 */
		public ETA_ComCC_Res_CancelTicket(EtaIPCBuffer buf) { get(buf); }

		public void put(EtaIPCBuffer buf) {
			buf.putInt(uTicket.intValue());
		}

		public void get(EtaIPCBuffer buf) {
			// Same masking as the session id, so 0xFFFFFFFF gives 4294967295, not -1.
			uTicket=new UnsignedInt32(buf.getInt()&0xFFFFFFFFL);
		}
		public String toString() {
			StringBuilder buf=new StringBuilder(super.toString());
			String endl="\n";
			buf.append(endl).append("  "+"uTicket = ").append(this.uTicket);
			buf.append(endl);
			return buf.toString();
		}
	}
}
