package pelnoTix;

public interface DispatcherProtocol {

	public enum ETransactionError
	{
		/**
		 * These codes are the values sent as a 16-bit short. Renumbering one changes how records
		 * written with the old number decode.
		 */
		eError_UnknownError( (short)0 ),
		eError_InvalidTransaction( (short)1 ),
		eError_InvalidLogicalColumn( (short)2 ),
		eError_AuthenticationRejected( (short)3 ),
		eError_SubSystemUnavailable( (short)4 ),
		eError_DatabaseError( (short)5 ),
		eError_ShuttingDown( (short)6 ),
		eError_NoticeMessage( (short)7 ),
		eError_WarningMessage( (short)8 ),
		eError_ResourceInUse( (short)9 ),
		eError_FileVersionNotLatest( (short)10 ),
		eError_InsufficientAccess( (short)11 ),

		/**
		 * Code -1. As a 16-bit short it is written as 0xFFFF.
		 */
		eError_dummy( (short)-1 );
		private final short value;
		ETransactionError( short _value ) {
			value = _value;
		}
		public short value() {
			return value;
		}
		/**
		 * Cached once because values() returns a new copy of the array on every call.
		 */
		private static final ETransactionError[] values = values();
		/**
		 * Maps a wire code back to its constant by a linear scan. It returns null, not
		 * eError_UnknownError, when no constant carries _val. A code of -1 yields eError_dummy.
		 */
		static public ETransactionError create( short _val ) {
				for ( ETransactionError e : values ) {
					if ( e.value() == _val ) {
						return e;
					}
				}
				return null;
			}

	};
	/**
	 * Each record writes and reads its fields in one fixed order, with no tags or lengths in
	 * between. put, get and length() of one class must change together, or every later field in
	 * the buffer shifts.
	 */
	public interface ETA_ComCC {
				void put(EtaIPCBuffer _ipcb);
				void get(EtaIPCBuffer _ipcb);
				String toString();
		};
 /**
  * Response with no fields. On the wire it is a single zero pad byte, and each response class
  * below with only a padding length() uses the same layout.
  */
 class ETA_ComCC_Res_Capabilities implements ETA_ComCC
		{
			/**
			 * Fixed body size in bytes. It is static, so a caller can size a record before
			 * building an object. A response with no fields still carries one pad byte, so its
			 * body is never zero length. Keep this in step with put.
			 */
			static public int length() {
				int l = 0;
				l += 1; // padding
				return l;
			}
			public ETA_ComCC_Res_Capabilities()
			{
			}

			/**
			 * Reads the record from the buffer's current position and advances it by length()
			 * bytes.
			 */
			public ETA_ComCC_Res_Capabilities( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// The single pad byte that length() counts.
				_ipcb.put( (byte)0 );
			}
			/**
			 * Consumes the pad byte so the buffer position ends past this record. The value is
			 * discarded.
			 */
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			/**
			 * super.toString gives Object's default class name and hash, used here as a header
			 * line.
			 */
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response carrying a ticket and two flags packed into one byte.
  */
 class ETA_ComCC_Res_CloseTicket implements ETA_ComCC
		{
			/**
			 * 5 bytes: a 4-byte ticket and one flag byte. This must equal what put writes.
			 */
			static public int length() {
				int l = 0;
				l += 4; // uTicket for the long unsigned integer
				l += 1; // bCacheable and bErrorFollows, one bit each
				return l;
			}
			UnsignedInt32 uTicket;
			boolean bCacheable;
			boolean bErrorFollows;
			/**
			 * Zero ticket and both flags false until the caller sets them.
			 */
			public ETA_ComCC_Res_CloseTicket()
			{
				this.uTicket = new UnsignedInt32( (long)0 );
				this.bCacheable = false;
				this.bErrorFollows = false;
			}

			/**
			 * Fields are filled only by get. The default assignments of the no-argument
			 * constructor do not run on this path.
			 */
			public ETA_ComCC_Res_CloseTicket( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Writes the ticket as 4 bytes. get restores the unsigned range with a mask.
				_ipcb.putInt( (int)uTicket.intValue() );
				// Flag byte layout: bit 0 is bCacheable, bit 1 is bErrorFollows, bits 2 to 7 are
				// zero. With both flags set the byte is 0x03. It is built in a short and cast to
				// byte, so only the low 8 bits are written.
				short bb8 = (short)0;
				bb8 |= (bCacheable ? 1 : 0) << 0;
				bb8 |= (bErrorFollows ? 1 : 0) << 1;
				bb8 |= 0 << 2;
				_ipcb.put( (byte)bb8 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// getInt returns a signed int, so the mask widens it to long without sign
				// extension. A wire value of 0xFFFFFFFF reads as -1 and is kept as 4294967295, not
				// as a negative number.
				uTicket = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
				// Only bits 0 and 1 are read, and the other bits are ignored. Masking after the
				// shift means the sign extension of a negative byte does not change the result.
				byte bb8 = _ipcb.get();
				bCacheable = (boolean)(((bb8 >> 0) & 1) != 0);
				bErrorFollows = (boolean)(((bb8 >> 1) & 1) != 0);
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				sb.append( "  uTicket = " ).append( uTicket ).append( "\n" );
				sb.append( "  bCacheable = " ).append( bCacheable ).append( "\n" );
				sb.append( "  bErrorFollows = " ).append( bErrorFollows ).append( "\n" );
				return sb.toString();
			}
			}
 /**
  * Response carrying a ticket followed by a 4-byte pad.
  */
 class ETA_ComCC_Res_CreateChatroom implements ETA_ComCC
		{
			/**
			 * 8 bytes: the 4-byte ticket followed by 4 pad bytes.
			 */
			static public int length() {
				int l = 0;
				l += 4; // uTicket for the long unsigned integer
				l += 4; // padding
				return l;
			}
			UnsignedInt32 uTicket;
			public ETA_ComCC_Res_CreateChatroom()
			{
				this.uTicket = new UnsignedInt32( (long)0 );
			}

			public ETA_ComCC_Res_CreateChatroom( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				_ipcb.putInt( (int)uTicket.intValue() );
				int _pad32 = (int)0;
				// Pad word, written as zero, so put writes the 8 bytes that length() reports.
				_ipcb.putInt(_pad32);
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				uTicket = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
				// The pad word is read and dropped only to advance the buffer by 4 bytes.
				UnsignedInt32 _uPad32 = new UnsignedInt32( _ipcb.getInt() & 0xFFFFFFFFL );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				sb.append( "  uTicket = " ).append( uTicket ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteAccessEntry implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteContactInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteExecutionInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteFileInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteFilterInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteGenericInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteMessageInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteNodeLockout implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteNodeUsageInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteScheduleInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteSummaryInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_DeleteUserInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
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
  * Response carrying an error code and one flag.
  */
 class ETA_ComCC_Res_Error implements ETA_ComCC
		{
			/**
			 * 4 bytes: a 2-byte error code, one flag byte and one pad byte.
			 */
			static public int length() {
				int l = 0;
				l += 2; // eErrorNo for the enum/int16 type ETransactionError
				l += 1; // bMessageFollows for the 1 bit type
				l += 1; // padding
				return l;
			}
			ETransactionError eErrorNo;
			boolean bMessageFollows;
			public ETA_ComCC_Res_Error()
			{
				// Defaults to code 0, so put has a code to send on a newly built record.
				this.eErrorNo = ETransactionError.eError_UnknownError;
				this.bMessageFollows = false;
			}

			public ETA_ComCC_Res_Error( EtaIPCBuffer _ipcb ) {
				    get( _ipcb );
			}
			public void put( EtaIPCBuffer _ipcb )
			{
				// Sends the enum's own code, not its ordinal, so eError_dummy is written as -1.
				_ipcb.putShort( (short)eErrorNo.value() );
				// Flag byte: bit 0 is bMessageFollows, bits 1 to 7 are zero.
				short bb8 = (short)0;
				bb8 |= (bMessageFollows ? 1 : 0) << 0;
				bb8 |= 0 << 1;
				_ipcb.put( (byte)bb8 );
				int _pad8 = (int)0;
				// Trailing pad byte, counted in length().
				_ipcb.put( (byte) _pad8);
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				// ETransactionError.create returns null for a code with no matching constant, so
				// after get eErrorNo can be null. put and any code that switches on eErrorNo need
				// a non-null value.
				eErrorNo = ETransactionError.create( (short)_ipcb.getShort() );
				byte bb8 = _ipcb.get();
				// Only bit 0 is read, and the other bits are ignored.
				bMessageFollows = (boolean)(((bb8 >> 0) & 1) != 0);
				// Reads the trailing pad byte to keep the buffer position in step with length().
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				sb.append( "  eErrorNo = " ).append( eErrorNo ).append( "\n" );
				sb.append( "  bMessageFollows = " ).append( bMessageFollows ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetAccessEntry implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetAccessList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetAccessToObject implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetContactInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetContactList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetExecutionArchive implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetExecutionFileList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetExecutionInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetExecutionList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFileAttributeList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFileContent implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFileInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFileList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFilterInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFilterList implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetFilterSpecs implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
 class ETA_ComCC_Res_GetGenericInformation implements ETA_ComCC
		{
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
				_ipcb.put( (byte)0 );
			}
			public void get( EtaIPCBuffer _ipcb )
			{
				UnsignedInt8 _uPad8 = new UnsignedInt8( (short)(_ipcb.get() & 0xFF) );
			}
			public String toString()
			{
				StringBuilder sb = new StringBuilder(  );
				sb.append( super.toString() ).append( "\n" );
				return sb.toString();
			}
			}
}
