/*
 * Defines the transaction messages exchanged with the dispatcher, each nested class binding one
 * control type and one body type to a fixed transaction type code. The base class writes header,
 * control and body into an EtaIPCBuffer and then patches the header's length field once the size
 * is known. makeTransaction works the other way: it takes a raw buffer held by an Unknown or
 * UpdateTicket, maps the header's type code and request flag to a concrete class, and uses
 * reflection on that class's generic superclass to build the control and body and call its public
 * (Transaction, control, body) constructor. A transaction context, shared between a query and any
 * transaction built from it through the foreign constructor, carries the response handler, a
 * retained table header and typed context data, so what is set on one is seen by the other.
 * Outgoing transactions are handed to the global transceiver with queueOut.
 */
package pelnoTix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;

import javax.swing.AbstractButton;

/**
 * Base of every transaction: C is the control block type, B the body type and X the type of the
 * context data a caller may attach. Each subclass must extend this class directly with concrete
 * type arguments and offer a public (Transaction, C, B) constructor. makeTransaction reads C and B
 * from getGenericSuperclass and looks that constructor up by exactly those classes, so an
 * intermediate base class or a differently typed constructor would stop it from building the
 * subclass.
 */
public abstract class Transaction<C extends DispatcherProtocol.ETA_ComCC, B extends TransactionBody, X> implements DispatcherProtocol {
	
	// ~ common --------------------------------------------------------------
	
	// instance variables
	public final TransactionHeader header;
	/**
	 * Null for Unknown, for ChatCommand's private constructor and for transactions that
	 * makeTransaction builds without reading a control. put calls control.put with no null check,
	 * so any transaction that is sent needs a control.
	 */
	public final C control;
	/**
	 * May be null, as with GetUserListRequest() or GetTestbedListRequest(); put then writes no
	 * body bytes at all, and those requests leave bQueryTable unset to match.
	 */
	public final B body;
	
	/**
	 * Starts null here. The foreign constructor copies it from the query only when the query has
	 * one, makeTransaction passes it into Table, File and createBody parsing, and isLive hands it
	 * straight to the ticket dispatcher.
	 */
	protected UnsignedInt32 ticketNumber = null;
	
	/**
	 * Shared, not copied, by the foreign constructor, so a handler, table header or context data
	 * set on the query is seen through the derived transaction and the other way round. Left null
	 * by the private constructor that Unknown uses, which is why getTransactionProcessor and print
	 * test it.
	 */
	protected EtaTransactionContext<X> context;

	/** Only for unknown incoming transactions */
	protected final EtaIPCBuffer buffer;
	
	// debug switches
	private final static int debug = 0;
	private final static int debugBuffers = 0;	
	
	// native transaction
	protected Transaction (C control, B body) {
		// The type comes from the subclass's getTransactionType, which runs inside the base
		// constructor before any subclass field is set. Every override here returns a literal, so
		// no subclass state is needed at that point.
		this.header = new TransactionHeader(getTransactionType());
		this.control = control;
		this.body = body;
		// The context starts with the header's type as its original type;
		// setOrignalTransactionType can overwrite it later without touching the header.
		this.context = new EtaTransactionContext<X>(header.getTransactionType());
		this.buffer = null;
	}
	
	// foreign transaction
	protected Transaction (Transaction query, C control, B body) {
		// Reuses the query's header object itself, so sequence numbers, type code and request flag
		// are exactly those that were read in; a later change through either transaction is
		// visible in both.
		this.header = query.header;
		this.control = control;
		this.body = body;
		// Shares the query's context instead of making a new one. The helper exists because the
		// query's X is not known here and the assignment needs an unchecked cast.
		if (null != query.context) {
			setTransactionContext(this, query.context);
		}
		else {
			// Unknown carries no context, so a fresh one is created from the header's type, just
			// as the native constructor does.
			this.context = new EtaTransactionContext<X>(header.getTransactionType());
		}
		// Copies the ticket reference only when the query has one; otherwise ticketNumber stays
		// null.
		if (null!=query.ticketNumber) this.ticketNumber = query.ticketNumber;
		this.buffer = null;
	}
		
 	@SuppressWarnings("unchecked")
	private void setTransactionContext(Transaction transaction,	EtaTransactionContext context) {
		// Assigning through the parameter lets the cast be written once; every call in this class
		// passes this.
		transaction.context = (EtaTransactionContext<X>) context;
	}

	/**
	 * Used only by Unknown: the header arrives already parsed, the same raw buffer serves as body
	 * and as buffer, and control, context and ticketNumber all stay null.
	 */
	private Transaction (TransactionHeader header, B body, EtaIPCBuffer buffer) {
		this.header = header;
		this.control = null;
		this.body = body;
		this.buffer = buffer;
	}
	
	/**
	 * Delegates to PelnoTixTransactionTicketDispatcher with this transaction's ticket number,
	 * which is still null when no ticket was ever set.
	 */
	public boolean isLive() {
		return PelnoTixTransactionTicketDispatcher.isLive(this.ticketNumber);
	}
	
	/**
	 * The handler is installed before the transceiver receives the transaction, so it is already
	 * in the context when sending starts. A null tp keeps whatever handler was set earlier. The
	 * call needs a non-null context, so it cannot be used on an Unknown.
	 */
	public void queueOut(TransactionProcessor tp) {
		if (null != tp) context.setTransactionProcessor(tp);
		PelnoTixMain.transceiver.sendTransaction(this);
	}
	
	public void put(EtaIPCBuffer buffer) {
		// Remembers where this transaction's header begins, both so its length field can be
		// patched afterwards and so bytes already in the buffer before it are left out of the
		// length.
		int debugTransactionHeaderOffset = buffer.position();

		// header: put, calculate length, put
		header.put(buffer);
		
		// control: put
		control.put(buffer);
		
		// body: put
		if (null != body)
		body.put(buffer);
		
		// header: put
		header.uDataLength = new UnsignedInt32(
			+ buffer.position() 
			- ETA_ComCC_TransactionHeader.length()
			- debugTransactionHeaderOffset
		);
		// header.put ran before the size was known, so putLength rewrites the length at the saved
		// offset. The length counts control plus body only. For example, a header written from
		// offset 100 that is 24 bytes long, followed by control and body ending at position 180,
		// gives 180 - 24 - 100 = 56.
		header.putLength(buffer,debugTransactionHeaderOffset);
	}
	
	/**
	 * Fixed code that the native constructor writes into a new header; each subclass returns its
	 * own literal.
	 */
	public abstract int getTransactionType(); 
	
	/**
	 * Changes only the type kept in the context, never the header. With a context shared with the
	 * query, the query sees the change too.
	 */
	public void setOrignalTransactionType(int transactionType) {
		this.context.setTransactionType(transactionType);
	}

	/**
	 * Returns the context's type, which starts as the header type. Unknown has no context, so
	 * calling this on one throws NullPointerException.
	 */
	public int getOrignalTransactionType() {
		return this.context.getTransactionType();
	}
	
	/** Set the handler for the response to this transaction.
	 * @param eaTransactionProcessor
	 */
	public void setTransactionProcessor(TransactionProcessor eaTransactionProcessor) {
		this.context.setTransactionProcessor(eaTransactionProcessor);
	}
	
	/** Get the handler for the response to this transaction.
	 */
	public TransactionProcessor getTransactionProcessor() {
		// Unknown transactions carry no context, so this returns null for them instead of
		// throwing.
		if (null==this.context) return null;
		return this.context.getTransactionProcessor();
	}
	
	/**
	 * X fixes what may be attached for each subclass, for example ActionContext on the CallAction
	 * pair, whose response createBody reads it back.
	 */
	public void setContextData(X contextData) {
		this.context.setContextData(contextData);
	}

	public X getContextData() {
		return this.context.getContextData();
	}
	
	/** Set the header of a query.  
	 * The header stays available to the results processor.
	 * Ordinarily a response (or group of responses) will contain the same header.
	 * 
	 * @param th header to retain 
	 */
	
	public void setTableHeader(TransactionBody.TableHeader th) {
		// makeTransaction passes this header to Table.create and File.create when decoding through
		// the same context, and fills it from a decoded Table body if it is still unset.
		this.context.setTableHeader(th);
	}

	public TransactionBody.TableHeader getTableHeader() {
		return this.context.getTableHeader();
	}
	
	/**
	 * Writes the header, then control, body and context when each is present. The null checks let
	 * it dump an Unknown, whose control and context are null, and requests built with a null body.
	 */
	public void print(PrintStream out) {
		out.println("Dumping transaction...");
		out.flush();
		header.print(out);
		if (null!=control) out.println(control.toString());
		if (null!=body) body.print(out);
		if (null!=context) context.print(out);
		out.flush();
		out.println("... Dump complete.");
		out.flush();
	}

	/**
	 * Dispatches on the runtime class. Unknown and UpdateTicket are decoded into their concrete
	 * types, and anything else comes back unchanged, so calling it on an already decoded
	 * transaction has no effect.
	 */
	public static Transaction makeTransaction(Transaction oldInfo)
			throws TransactionException
	{
		Transaction newInfo = oldInfo;
		if (newInfo instanceof Unknown)
			newInfo = Transaction.makeTransaction((Unknown)oldInfo);
		else if (newInfo instanceof UpdateTicket)
			newInfo = Transaction.makeTransaction((UpdateTicket)oldInfo);
		return newInfo;
	}
	
	/**
	 * An UpdateTicket's buffer holds only a body, so no control is read from it and the control
	 * passed on to the new transaction is null.
	 */
	public static Transaction makeTransaction(final UpdateTicket oldInfo)
		throws TransactionException
	{
		return makeTransaction(oldInfo, false);
	}
	
	/**
	 * For an Unknown the control is built from the buffer first and the body afterwards from the
	 * same buffer, so the control must be read before the body.
	 */
	public static Transaction makeTransaction(final Unknown oldInfo)
		throws TransactionException
	{
		return makeTransaction(oldInfo, true);
	}
	
	@SuppressWarnings("unchecked")
	private static Transaction makeTransaction(
			final Transaction<?, EtaIPCBuffer, ?> oldInfo,
			boolean hasControl
	) throws TransactionException {
		// Get the transaction class
		final Class<? extends Transaction> cls = getTransactionClass(oldInfo.header.getTransactionType(), oldInfo.header.isRequest());
		
		// Instantiate the transaction and parts
		final Transaction result;
		try {
			// Get the class of the control
			final ParameterizedType pType = (ParameterizedType)cls.getGenericSuperclass();
			final Type[] controlAndBody = pType.getActualTypeArguments();
			
			final ETA_ComCC control;
			// The control comes from the control class's public constructor that takes the
			// buffer's runtime class, and it reads from the same buffer before the body is built.
			// When hasControl is false the control is null, and createBody methods receive that
			// null.
			if (hasControl)
				control = ((Class<? extends ETA_ComCC>) controlAndBody[0]).
						getConstructor(oldInfo.body.getClass())
						.newInstance(new Object[] { oldInfo.body });
			else control = null;
			
			final TransactionBody body;
			// The body is chosen by comparing the declared body class. Table and File bodies are
			// parsed with the context's retained table header and the ticket number. A declared
			// plain TransactionBody defers to the subclass's public static createBody, found with
			// getMethod. Any other class needs a public constructor taking the buffer's class.
			// CallActionResponse, for example, declares TransactionBody, so its createBody picks
			// the body from the action type.
			if (controlAndBody[1] == TransactionBody.Table.class)
				body = TransactionBody.Table.create(
						oldInfo.body, 
						oldInfo.context.getTableHeader(),
						oldInfo.ticketNumber
				);
			else if (controlAndBody[1] == TransactionBody.File.class)
				body = TransactionBody.File.create(
						oldInfo.body, 
						oldInfo.context.getTableHeader(),
						oldInfo.ticketNumber
				);
			else if (controlAndBody[1] == TransactionBody.class)
				body = (TransactionBody) cls.getMethod(
						"createBody", 
						ETA_ComCC.class, 
						EtaIPCBuffer.class, 
						EtaTransactionContext.class, 
						UnsignedInt32.class).invoke(null, control, oldInfo.body, oldInfo.context, oldInfo.ticketNumber
					);
			else
				body = ((Class<? extends TransactionBody>) controlAndBody[1]).
					getConstructor(oldInfo.body.getClass())
					.newInstance(new Object[] { oldInfo.body });
			
			// Create it
			result = cls.getConstructor(
				Transaction.class,
				(Class) controlAndBody[0],
				(Class) controlAndBody[1]).newInstance(
				oldInfo,
				control,
				body
			);

			// If a decoded Table carries its own header and the context has none yet, that header
			// is kept in the context so later decoding through the same context can use it.
			if ((result.body instanceof TransactionBody.Table) && (null==result.context.getTableHeader())) {
				result.context.setTableHeader( ((TransactionBody.Table)result.body).header );
			}

			return result;
		} catch (final Exception e) {
			// Any reflective or parsing failure, including an exception thrown inside a
			// constructor or createBody, is reported as a TransactionException holding the old
			// transaction and the cause's localized message.
			throw new TransactionException(oldInfo, e.getLocalizedMessage());
		}
	}
		
	/**
	 * Maps a header's type code to the class to build. Codes shared by both directions pick the
	 * request or response class from isRequest, while the ticket, error, signal, wrapper and chat
	 * command codes give one class whatever the direction. Any code not listed throws
	 * RuntimeException.
	 */
	private static Class<? extends Transaction> getTransactionClass(
			int trxTypeCode, 
			boolean isRequest
	) {
		switch (trxTypeCode) {
			// The ticket transactions form the first block; each of these codes names one class,
			// and the request flag is ignored.
			case 3145729: return OfferTicket.class;
			case 3145730: return DenyTicket.class;
			case 3145731: return UpdateTicket.class;
			case 3145732: return CloseTicket.class;
			case 3145733: return CancelTicket.class;
			case 0: return Error.class;
			case 1: return Signal.class;
			case 3145728: return RequestTicket.class;
			// From here most codes stand for a pair, and isRequest, taken from the header, selects
			// the request class or the response class.
			case 3: return isRequest ? 
				AuthenticationRequest.class : AuthenticationResponse.class;
			case 8: return isRequest ?
				CapabilitiesRequest.class : CapabilitiesResponse.class;
			case 7: return isRequest ?
				VerifyLoginRequest.class : VerifyLoginResponse.class;
			case 5: return SecurityWrapper.class;
			case 6: return ExecutionWrapper.class;

			case 2097153: return isRequest ?
				StartExecutionRequest.class : StartExecutionResponse.class;
				
			case 1048592: return isRequest ?
				GetUserListRequest.class : GetUserListResponse.class;
			case 1048593: return isRequest ?
				GetUserInformationRequest.class : GetUserInformationResponse.class;
			case 1048594: return isRequest ?
				AddUserInformationRequest.class : AddUserInformationResponse.class;
			case 1048595: return isRequest ?
				ModifyUserInformationRequest.class : ModifyUserInformationResponse.class;
			case 1048596: return isRequest ?
				DeleteUserInformationRequest.class : DeleteUserInformationResponse.class;
				
			case 1048608: return isRequest ?
				GetMessageListRequest.class : GetMessageListResponse.class;
			case 1048609: return isRequest ?
				GetMessageInformationRequest.class : GetMessageInformationResponse.class;
			case 1048610: return isRequest ?
				AddMessageInformationRequest.class : AddMessageInformationResponse.class;
			case 1048611: return isRequest ?
				ModifyMessageInformationRequest.class : ModifyMessageInformationResponse.class;
			case 1048612: return isRequest ?
				DeleteMessageInformationRequest.class : DeleteMessageInformationResponse.class;
				
			case 1048624: return isRequest ?
				GetScheduleListRequest.class : GetScheduleListResponse.class;
			case 1048625: return isRequest ?
				GetScheduleInformationRequest.class : GetScheduleInformationResponse.class;
			case 1048626: return isRequest ?
				AddScheduleInformationRequest.class : AddScheduleInformationResponse.class;
			case 1048627: return isRequest ?
				ModifyScheduleInformationRequest.class : ModifyScheduleInformationResponse.class;
			case 1048628: return isRequest ?
				DeleteScheduleInformationRequest.class : DeleteScheduleInformationResponse.class;
				
			case 1048816: return isRequest ?
				GetTestbedListRequest.class : GetTestbedListResponse.class;
				
			case 1048640: return isRequest ?
				GetExecutionListRequest.class : GetExecutionListResponse.class;
			case 1048641: return isRequest ?
				GetExecutionInformationRequest.class : GetExecutionInformationResponse.class;
			case 1048642: return isRequest ?
				AddExecutionInformationRequest.class : AddExecutionInformationResponse.class;
			case 1048643: return isRequest ?
				ModifyExecutionInformationRequest.class : ModifyExecutionInformationResponse.class;
			case 1048644: return isRequest ?
				DeleteExecutionInformationRequest.class : DeleteExecutionInformationResponse.class;
			case 1048645: return isRequest ?
				GetExecutionFileListRequest.class : GetExecutionFileListResponse.class;

			case 1048672: return isRequest ?
				GetTestListRequest.class : GetTestListResponse.class;
			case 1048673: return isRequest ?
				GetTestInformationRequest.class : GetTestInformationResponse.class;
				
			case 1048656: return isRequest ?
				GetFileListRequest.class : GetFileListResponse.class;
			case 1048657: return isRequest ?
				GetFileInformationRequest.class : GetFileInformationResponse.class;
			case 1048658: return isRequest ?
				AddFileInformationRequest.class : AddFileInformationResponse.class;
			case 1048659: return isRequest ?
				ModifyFileInformationRequest.class : ModifyFileInformationResponse.class;
			case 1048660: return isRequest ?
				DeleteFileInformationRequest.class : DeleteFileInformationResponse.class;
			case 1048661: return isRequest ?
				GetFileContentRequest.class : GetFileContentResponse.class;
				
			case 1048688: return isRequest ?
				GetContactListRequest.class : GetContactListResponse.class;
			case 1048689: return isRequest ?
				GetContactInformationRequest.class : GetContactInformationResponse.class;
			case 1048690: return isRequest ?
				AddContactInformationRequest.class : AddContactInformationResponse.class;
			case 1048691: return isRequest ?
				ModifyContactInformationRequest.class : ModifyContactInformationResponse.class;
			case 1048692: return isRequest ?
				DeleteContactInformationRequest.class : DeleteContactInformationResponse.class;
				
			case 1048704: return isRequest ?
				GetReportDataRequest.class : GetReportDataResponse.class;
			case 1048705: return isRequest ?
				GetReportSpecsRequest.class : GetReportSpecsResponse.class;
				
			case 1048720: return isRequest ?
				GetNodeUsageDataRequest.class : GetNodeUsageDataResponse.class;
			case 1048722: return isRequest ?
				GetNodeTreeRequest.class : GetNodeTreeResponse.class;
			case 1048723: return isRequest ?
				GetNodeUsageInformationRequest.class : GetNodeUsageInformationResponse.class;
			case 1048724: return isRequest ?
				AddNodeUsageInformationRequest.class : AddNodeUsageInformationResponse.class;
			case 1048725: return isRequest ?
				ModifyNodeUsageInformationRequest.class : ModifyNodeUsageInformationResponse.class;
			case 1048726: return isRequest ?
				DeleteNodeUsageInformationRequest.class : DeleteNodeUsageInformationResponse.class;

			case 1048736: return isRequest ?
				GetFilterListRequest.class : GetFilterListResponse.class;
			case 1048737: return isRequest ?
				GetFilterSpecsRequest.class : GetFilterSpecsResponse.class;
			case 1048738: return isRequest ?
				GetFilterInformationRequest.class : GetFilterInformationResponse.class;
			case 1048739: return isRequest ?
				AddFilterInformationRequest.class : AddFilterInformationResponse.class;
			case 1048740: return isRequest ?
				ModifyFilterInformationRequest.class : ModifyFilterInformationResponse.class;
			case 1048741: return isRequest ?
				DeleteFilterInformationRequest.class : DeleteFilterInformationResponse.class;
				
			case 1048752: return isRequest ?
				GetNodeLockoutRequest.class : GetNodeLockoutResponse.class;
			case 1048753: return isRequest ?
				AddNodeLockoutRequest.class : AddNodeLockoutResponse.class;
			case 1048754: return isRequest ?
				ModifyNodeLockoutRequest.class : ModifyNodeLockoutResponse.class;
			case 1048755: return isRequest ?
				DeleteNodeLockoutRequest.class : DeleteNodeLockoutResponse.class;
				
			case 1048833: return isRequest ? 
				CallActionRequest.class : CallActionResponse.class;
			case 1048832: return isRequest ?
				GetLeftTreeRequest.class : GetLeftTreeResponse.class;
				
			case 1048768: return isRequest ?
				GetTestAttributeListRequest.class : GetTestAttributeListResponse.class;
			case 1048769: return isRequest ?
				GetFileAttributeListRequest.class : GetFileAttributeListResponse.class;

			// The chat command code is the constant eTransaction_ChatCommand, inherited through
			// the implemented DispatcherProtocol interface, and it maps to ChatCommand in both
			// directions.
			case eTransaction_ChatCommand: return ChatCommand.class;
			case 4194304: return isRequest ?
				CreateChatroomRequest.class : CreateChatroomResponse.class;
				
			case 1048784: return isRequest ?
				GetSummaryListRequest.class : GetSummaryListResponse.class;
			case 1048785: return isRequest ?
				GetSummaryInformationRequest.class : GetSummaryInformationResponse.class;
			case 1048786: return isRequest ?
				AddSummaryInformationRequest.class : AddSummaryInformationResponse.class;
			case 1048787: return isRequest ?
				ModifySummaryInformationRequest.class : ModifySummaryInformationResponse.class;
			case 1048788: return isRequest ?
				DeleteSummaryInformationRequest.class : DeleteSummaryInformationResponse.class;

			case 1048800: return isRequest ?
				GetAccessListRequest.class : GetAccessListResponse.class;
			case 1048801: return isRequest ?
				GetAccessEntryRequest.class : GetAccessEntryResponse.class;
			case 1048802: return isRequest ?
				AddAccessEntryRequest.class : AddAccessEntryResponse.class;
			case 1048803: return isRequest ?
				ModifyAccessEntryRequest.class : ModifyAccessEntryResponse.class;
			case 1048804: return isRequest ?
				DeleteAccessEntryRequest.class : DeleteAccessEntryResponse.class;
			case 1048805: return isRequest ?
					GetAccessToObjectRequest.class : GetAccessToObjectResponse.class;
		
		// Also reached for 2, 4 and every other code not listed. The exception is unchecked, and
		// callers of makeTransaction receive it unwrapped.
		default:
			throw new RuntimeException(
				"Received an unrecognized transaction"
			);
		}
	}
	
	
	// ~ system events --------------------------------------------------------

	public static class Error extends 
		Transaction<ETA_ComCC_Res_Error, TransactionBody.PascalString, Object> 
	{
		/**
		 * Empty error control and PascalString body. makeTransaction builds this class for type
		 * code 0 through the three-argument constructor below.
		 */
		public Error() {
			super(new ETA_ComCC_Res_Error(), new TransactionBody.PascalString());
		}

		public Error(Transaction query, ETA_ComCC_Res_Error control, TransactionBody.PascalString body) {
			super(query, control, body); 
		}

		public int getTransactionType() {
			return Integer.MIN_VALUE;
		}
	}
	
	/**
	 * A signal carries the dispatcher signal and the subsystem in its control and a free-text
	 * comment as its PascalString body; type code 1 resolves to it in both directions.
	 */
	public static class Signal extends 
	Transaction<ETA_ComCC_Req_Signal, TransactionBody.PascalString, Object> 
	{
		public Signal(
				EDispatcherSignal esignal,
				ESubSystem esubSystem,
				String comment
		) {
			super( 
				new ETA_ComCC_Req_Signal(),
				new TransactionBody.PascalString(comment)
			);
			// The control object is created inside the super call, so its fields can only be set
			// once super has returned.
			control.eSignal = esignal;
			control.eSubSystem = esubSystem;
		}
		public Signal(Transaction query, ETA_ComCC_Req_Signal control, TransactionBody.PascalString body) {
			super(query, control, body); 
		}

		public int getTransactionType() {
			return 1;
		}
	}
	
	// ~ authentication -----------------------------------------------------
	
	public static class AuthenticationRequest extends 
		Transaction<ETA_ComCC_Req_Authentication, TransactionBody.Login, Object> 
	{
		/**
		 * Identifies the sender as the graphical user interface subsystem, gives the GUI protocol
		 * version from GuiProtocol, and puts the username and password into a Login body.
		 */
		public AuthenticationRequest(String username, String password) {
			super(
				new ETA_ComCC_Req_Authentication(),
				new TransactionBody.Login(username, password)
			);
			control.eSubSystem = ESubSystem.eSubSystem_GraphicalUserInterface;
			control.uSubSystemVersionMajor = GuiProtocol.GuiVersionMajor;
			control.uSubSystemVersionMinor = GuiProtocol.GuiVersionMinor;
		}
		public AuthenticationRequest(Transaction query, ETA_ComCC_Req_Authentication control, TransactionBody.Login body) {
			super(query, control, body); 
		}

		@Override
		public void put(EtaIPCBuffer buffer) {
			// bLoginFollows is worked out at send time from whether a body is present, so a null
			// body sends an authentication control with the flag false. It must be set before
			// super.put writes the control.
			control.bLoginFollows = (null!=body);
			super.put(buffer);
		}
		
		public int getTransactionType() {
			return 1073741827;
		}
	}
	
	/**
	 * Declares plain TransactionBody, so makeTransaction calls the createBody below and the
	 * decoded control decides whether a table follows.
	 */
	public static class AuthenticationResponse extends 
		Transaction<ETA_ComCC_Res_Authentication, TransactionBody, Object> 
	{
		/**
		 * Built locally with an empty Null body; decoded responses come through the next
		 * constructor with whatever createBody returned.
		 */
		public AuthenticationResponse() {
			super( 
				new ETA_ComCC_Res_Authentication(),
				new TransactionBody.Null()
			);
		}
		public AuthenticationResponse(Transaction query, ETA_ComCC_Res_Authentication control, TransactionBody body) {
			super(query, control, body); 
		}

		public static TransactionBody createBody(
			ETA_ComCC control, 
			EtaIPCBuffer buffer, 
			EtaTransactionContext context,
			UnsignedInt32 ticketNumber
		) {
			// Reads bLicenseFollows from the control that was already decoded. When it is true a
			// Table is parsed from the buffer with the context's table header and the ticket; when
			// it is false an empty Null body is returned without reading the buffer.
			if (((ETA_ComCC_Res_Authentication) control).bLicenseFollows)
				return TransactionBody.Table.create(
					buffer, context.getTableHeader(), ticketNumber
				);
			else
				return new TransactionBody.Null();
		}
		
		public int getTransactionType() {
			return -1073741821;
		}
	}
	
	// ~ capabilities --------------------------------------------------------

	public static class CapabilitiesRequest extends 
	Transaction<ETA_ComCC_Req_Capabilities, TransactionBody.PascalStringArray, Object> 
	{
		/**
		 * Sends the given names as one PascalStringArray body; the Iterable overload accepts any
		 * collection of strings.
		 */
		public CapabilitiesRequest(String[] list) {
			super(
					new ETA_ComCC_Req_Capabilities(),
					new TransactionBody.PascalStringArray(list)
			);
		}
		public CapabilitiesRequest(Iterable<String> list) {
			super(
					new ETA_ComCC_Req_Capabilities(),
					new TransactionBody.PascalStringArray(list)
			);
		}
		
		public CapabilitiesRequest(Transaction query, ETA_ComCC_Req_Capabilities control, TransactionBody.PascalStringArray body) {
			super(query, control, body); 
		}

		public int getTransactionType() {
			return 268435464;
		}
	}
	
	public static class CapabilitiesResponse extends 
		Transaction<ETA_ComCC_Res_Capabilities, TransactionBody.PascalStringArray, Object> 
	{
		/**
		 * Only an Iterable constructor is offered for building a response locally; decoded
		 * responses use the three-argument constructor.
		 */
		public CapabilitiesResponse(Iterable<String> list) {
			super( 
				new ETA_ComCC_Res_Capabilities(),
				new TransactionBody.PascalStringArray(list)
			);
		}
		public CapabilitiesResponse(Transaction query, ETA_ComCC_Res_Capabilities control, TransactionBody.PascalStringArray body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1879048184;
		}
	}
	
	// ~ security wrapper ---------------------------------------------------
	
	public static class SecurityWrapper extends 
		Transaction<ETA_ComCC_Req_SecurityWrapper, TransactionBody.Bogus, Object> 
	{
		/**
		 * Carries everything in its control with a Bogus body; getTransactionClass maps its code
		 * to this one class whatever the request flag.
		 */
		public SecurityWrapper() {
			super(
				new ETA_ComCC_Req_SecurityWrapper(),
				new TransactionBody.Bogus()
			);
		}
		public SecurityWrapper(Transaction query, ETA_ComCC_Req_SecurityWrapper control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1073741829; }
	}

	// ~ execution wrapper --------------------------------------------------

	public static class ExecutionWrapper extends 
		Transaction<ETA_ComCC_Req_ExecutionWrapper, TransactionBody.Bogus, Object> 
	{
		/**
		 * Same shape as SecurityWrapper: the control plus a Bogus body, with one class for both
		 * directions.
		 */
		public ExecutionWrapper() {
			super(
				new ETA_ComCC_Req_ExecutionWrapper(),
				new TransactionBody.Bogus()
			);
		}
		public ExecutionWrapper(Transaction query, ETA_ComCC_Req_ExecutionWrapper control, TransactionBody.Bogus body) {
			super(
					query, 
					control, 
					body); 
		}
		@Override
		public int getTransactionType() {return 1073741830; }
	}

	// ~ verify login --------------------------------------------------------
	
	public static class VerifyLoginRequest extends 
	Transaction<ETA_ComCC_Req_VerifyLogin, TransactionBody.Bogus, Object> 
	{
		/**
		 * Both directions of login verification carry only a control and a Bogus body, decoded
		 * through Bogus's constructor that takes the buffer's class.
		 */
		public VerifyLoginRequest() {
			super(
				new ETA_ComCC_Req_VerifyLogin(),
				new TransactionBody.Bogus()
			);
		}
		public VerifyLoginRequest(Transaction query, ETA_ComCC_Req_VerifyLogin control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 268435463;
		}
	}
	
	/**
	 * Response half of the pair; decoding also goes through the Bogus constructor.
	 */
	public static class VerifyLoginResponse extends 
		Transaction<ETA_ComCC_Res_VerifyLogin, TransactionBody.Bogus, Object> 
	{
		public VerifyLoginResponse() {
			super( 
				new ETA_ComCC_Res_VerifyLogin(),
				new TransactionBody.Bogus()
			);
		}
		public VerifyLoginResponse(Transaction query, ETA_ComCC_Res_VerifyLogin control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1879048185;
		}
	}
	
	// ~ user management -----------------------------------------------------
	
	public static class GetUserListRequest extends 
	Transaction<ETA_ComCC_Req_GetUserList, TransactionBody.Table, Object> 
	{
		/**
		 * Delegates with a null body, so put writes no body and the next constructor sets
		 * bQueryTable to false.
		 */
		public GetUserListRequest() {
			this(null);
		}
		public GetUserListRequest(TransactionBody.Table query) {
			super(
					new ETA_ComCC_Req_GetUserList(), 
					query);
			// bQueryTable follows whether a table was passed, so it is false exactly when put
			// skips the body.
			control.bQueryTable = query!=null;
		}
		/**
		 * makeTransaction calls this after parsing the Table with the context's table header and
		 * ticket number.
		 */
		public GetUserListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetUserList control, 
				TransactionBody.Table body) {
			super(t, control, body); 
		}
		public int getTransactionType() {
			return 1074790416;
		}
	}
	
	public static class GetUserListResponse extends 
		Transaction<ETA_ComCC_Res_GetUserList, TransactionBody.Table, Object> 
	{
		/**
		 * Empty Table for building locally; received responses arrive through the next constructor
		 * with a Table built by TransactionBody.Table.create.
		 */
		public GetUserListResponse() {
			super(
				new ETA_ComCC_Res_GetUserList(),
				new TransactionBody.Table()
			);
		}
		public GetUserListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetUserList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693232;
		}
	}
	
	public static class GetUserInformationRequest extends 
		Transaction<ETA_ComCC_Req_GetUserInformation, TransactionBody.PascalString, Object> 
	{
		/**
		 * Empty PascalString body; the String overload puts the given text into the body.
		 */
		public GetUserInformationRequest() {
			super(
				new ETA_ComCC_Req_GetUserInformation(), 
				new TransactionBody.PascalString());
		}
		public GetUserInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_GetUserInformation(), 
				new TransactionBody.PascalString(query));
		}
		public GetUserInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetUserInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790417;
		}
	}
	
	public static class GetUserInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetUserInformation, TransactionBody.Table, Object> 
	{
		public GetUserInformationResponse() {
			super(
				new ETA_ComCC_Res_GetUserInformation(),
				new TransactionBody.Table()
			);
		}
		public GetUserInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetUserInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693231;
		}
	}
	
	public static class AddUserInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddUserInformation, TransactionBody.Table, Object> 
	{
		/**
		 * The caller supplies the whole Table, header and rows, to send; no control field is set
		 * here.
		 */
		public AddUserInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_AddUserInformation(), 
				body);
		}
		public AddUserInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddUserInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790418;
		}
	}
	
	public static class AddUserInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddUserInformation, TransactionBody.Table, Object> 
	{
		public AddUserInformationResponse() {
			super(
				new ETA_ComCC_Res_AddUserInformation(),
				new TransactionBody.Table()
			);
		}
		public AddUserInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddUserInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693230;
		}
	}
	
	public static class ModifyUserInformationRequest extends 
		Transaction<ETA_ComCC_Req_ModifyUserInformation, TransactionBody.Table, Object> 
	{
		/**
		 * Same as the add request: the caller's Table goes out as it is with a default control.
		 */
		public ModifyUserInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyUserInformation(), 
				body);
		}
		public ModifyUserInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyUserInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790419;
		}
	}
	
	public static class ModifyUserInformationResponse extends 
	Transaction<ETA_ComCC_Res_ModifyUserInformation, TransactionBody.Table, Object> 
	{
		public ModifyUserInformationResponse() {
			super(
				new ETA_ComCC_Res_ModifyUserInformation(),
				new TransactionBody.Table()
			);
		}
		public ModifyUserInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyUserInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693229;
		}
	}	
	
	public static class DeleteUserInformationRequest extends 
		Transaction<ETA_ComCC_Req_DeleteUserInformation, TransactionBody.PascalString, Object> 
	{
		/**
		 * The query text becomes a PascalString body; the matching response carries a Null body.
		 */
		public DeleteUserInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_DeleteUserInformation(),
				new TransactionBody.PascalString(query));
		}
		public DeleteUserInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteUserInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790420;
		}
	}
	
	/**
	 * Null body: on decoding, makeTransaction builds it through TransactionBody.Null's public
	 * constructor that takes the buffer's class, so that constructor must exist.
	 */
	public static class DeleteUserInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteUserInformation, TransactionBody.Null, Object> 
	{
		/**
		 * Local construction with an empty Null body and a default control.
		 */
		public DeleteUserInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteUserInformation(),
				new TransactionBody.Null()
			);
		}
		public DeleteUserInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteUserInformation control, 
				TransactionBody.Null nullBody) {
			super(query, control, nullBody); 
		}
		public int getTransactionType() {
			return -1072693228;
		}
	}
	
	// ~ message management ---------------------------------------------------
	
	public static class GetMessageListRequest extends 
		Transaction<ETA_ComCC_Req_GetMessageList, TransactionBody.Bogus, Object> 
	{
		/**
		 * Every message-management transaction uses a Bogus body, so each is decoded through
		 * Bogus's constructor taking the buffer's class, and these constructors take no arguments.
		 */
		public GetMessageListRequest() {
			super(
				new ETA_ComCC_Req_GetMessageList(), 
				new TransactionBody.Bogus());
		}
		public GetMessageListRequest(
				Transaction query, 
				ETA_ComCC_Req_GetMessageList control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790432;
		}
	}
	
	public static class GetMessageListResponse extends 
		Transaction<ETA_ComCC_Res_GetMessageList, TransactionBody.Bogus, Object> 
	{
		/**
		 * The responses follow the same Bogus pattern as the requests.
		 */
		public GetMessageListResponse() {
			super(
				new ETA_ComCC_Res_GetMessageList(),
				new TransactionBody.Bogus()
			);
		}
		public GetMessageListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetMessageList control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693216;
		}
	}
	
	public static class GetMessageInformationRequest extends 
		Transaction<ETA_ComCC_Req_GetMessageInformation, TransactionBody.Bogus, Object> 
	{
		public GetMessageInformationRequest() {
			super(
				new ETA_ComCC_Req_GetMessageInformation(), 
				new TransactionBody.Bogus());
		}
		public GetMessageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790433;
		}
	}
	
	public static class GetMessageInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetMessageInformation, TransactionBody.Bogus, Object> 
	{
		public GetMessageInformationResponse() {
			super(
				new ETA_ComCC_Res_GetMessageInformation(),
				new TransactionBody.Bogus()
			);
		}
		public GetMessageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693215;
		}
	}
	
	public static class AddMessageInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddMessageInformation, TransactionBody.Bogus, Object> 
	{
		public AddMessageInformationRequest() {
			super(
				new ETA_ComCC_Req_AddMessageInformation(), 
				new TransactionBody.Bogus());
		}
		public AddMessageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790434;
		}
	}
	
	public static class AddMessageInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddMessageInformation, TransactionBody.Bogus, Object> 
	{
		public AddMessageInformationResponse() {
			super(
				new ETA_ComCC_Res_AddMessageInformation(),
				new TransactionBody.Bogus()
			);
		}
		public AddMessageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693214;
		}
	}
	
	public static class ModifyMessageInformationRequest extends 
		Transaction<ETA_ComCC_Req_ModifyMessageInformation, TransactionBody.Bogus, Object> 
	{
		public ModifyMessageInformationRequest() {
			super(
				new ETA_ComCC_Req_ModifyMessageInformation(), 
				new TransactionBody.Bogus());
		}
		public ModifyMessageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1074790435; }
	}
	
	public static class ModifyMessageInformationResponse extends 
	Transaction<ETA_ComCC_Res_ModifyMessageInformation, TransactionBody.Bogus, Object> 
	{
		public ModifyMessageInformationResponse() {
			super(
				new ETA_ComCC_Res_ModifyMessageInformation(),
				new TransactionBody.Bogus()
			);
		}
		public ModifyMessageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693213;
		}
	}	
	
	public static class DeleteMessageInformationRequest extends 
		Transaction<ETA_ComCC_Req_DeleteMessageInformation, TransactionBody.Bogus, Object> 
	{
		public DeleteMessageInformationRequest() {
			super(
				new ETA_ComCC_Req_DeleteMessageInformation(), 
				new TransactionBody.Bogus());
		}
		public DeleteMessageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790436;
		}
	}
	
	public static class DeleteMessageInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteMessageInformation, TransactionBody.Bogus, Object> 
	{
		public DeleteMessageInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteMessageInformation(),
				new TransactionBody.Bogus()
			);
		}
		public DeleteMessageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteMessageInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693212;
		}
	}
	
	// ~ schedule management -------------------------------------------------
	
	public static class GetScheduleListRequest extends 
		Transaction<ETA_ComCC_Req_GetScheduleList, TransactionBody, Object> 
	{
		/**
		 * Without a query the body is an empty Null, and bQueryTable keeps the control's default.
		 */
		public GetScheduleListRequest() {
			super(
				new ETA_ComCC_Req_GetScheduleList(), 
				new TransactionBody.Null());
		}
		/**
		 * The body is declared as plain TransactionBody so that both a Null and a Table fit.
		 */
		public GetScheduleListRequest(TransactionBody.Table query) {
			super(
					new ETA_ComCC_Req_GetScheduleList(), 
					query);
			// Set unconditionally here, since this constructor is the query-table form.
			control.bQueryTable = true;
		}		
		public GetScheduleListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetScheduleList control, 
				TransactionBody b) {
			super(t, control, b); 
		}

		public int getTransactionType() {
			return 1074790448;
		}
	}
	
	/**
	 * Response lists come back as a Table parsed with the context's table header.
	 */
	public static class GetScheduleListResponse extends 
		Transaction<ETA_ComCC_Res_GetScheduleList, TransactionBody.Table, Object> 
	{
		public GetScheduleListResponse() {
			super(
				new ETA_ComCC_Res_GetScheduleList(),
				new TransactionBody.Table()
			);
		}
		public GetScheduleListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetScheduleList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693200;
		}
	}
	
	public static class GetScheduleInformationRequest extends 
		Transaction<ETA_ComCC_Req_GetScheduleInformation, TransactionBody.PascalString, Object> 
	{
		public GetScheduleInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_GetScheduleInformation(), 
				new TransactionBody.PascalString(query));
		}
		public GetScheduleInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetScheduleInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790449;
		}
	}
	
	public static class GetScheduleInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetScheduleInformation, TransactionBody.Table, Object> 
	{
		public GetScheduleInformationResponse() {
			super(
				new ETA_ComCC_Res_GetScheduleInformation(),
				new TransactionBody.Table()
			);
		}
		public GetScheduleInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetScheduleInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		/**
		 * Wraps a given table instead of an empty one, with a default control.
		 */
		public GetScheduleInformationResponse(TransactionBody.Table body) {
			super(
					new ETA_ComCC_Res_GetScheduleInformation(),
					body
			); 
		}
		public int getTransactionType() {
			return -1072693199;
		}
	}
	
	public static class AddScheduleInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddScheduleInformation, TransactionBody.Table, AbstractButton> 
	{
		/**
		 * Context data is typed AbstractButton on this pair and on several other add and modify
		 * pairs, so setContextData takes a Swing button here.
		 */
		public AddScheduleInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_AddScheduleInformation(), 
				body);
		}
		public AddScheduleInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddScheduleInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790450;
		}
	}
	
	public static class AddScheduleInformationResponse extends 
	Transaction<ETA_ComCC_Res_AddScheduleInformation, TransactionBody.Table, AbstractButton> {
		/**
		 * The response shares the AbstractButton context type with its request.
		 */
		public AddScheduleInformationResponse() {
			super(
				new ETA_ComCC_Res_AddScheduleInformation(),
				new TransactionBody.Table()
			);
		}
		public AddScheduleInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddScheduleInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693198;
		}
	}
	
	public static class ModifyScheduleInformationRequest extends 
	Transaction<ETA_ComCC_Req_ModifyScheduleInformation, TransactionBody.Table, AbstractButton> {
		public ModifyScheduleInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyScheduleInformation(), 
				body);
		}
		public ModifyScheduleInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyScheduleInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790451;
		}
	}
	
	public static class ModifyScheduleInformationResponse extends 
	Transaction<ETA_ComCC_Res_ModifyScheduleInformation, TransactionBody.Table, AbstractButton> {
		public ModifyScheduleInformationResponse() {
			super(
				new ETA_ComCC_Res_ModifyScheduleInformation(),
				new TransactionBody.Table()
			);
		}
		public ModifyScheduleInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyScheduleInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693197;
		}
	}	
	
	public static class DeleteScheduleInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteScheduleInformation, TransactionBody.Bogus, Object> {
		/**
		 * Delete requests for schedules carry a Bogus body, unlike the user and contact deletes
		 * that send the key as text.
		 */
		public DeleteScheduleInformationRequest() {
			super(
				new ETA_ComCC_Req_DeleteScheduleInformation(), 
				new TransactionBody.Bogus());
		}
		public DeleteScheduleInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteScheduleInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790452;
		}
	}
	
	public static class DeleteScheduleInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteScheduleInformation, TransactionBody.Bogus, Object> 
	{
		public DeleteScheduleInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteScheduleInformation(),
				new TransactionBody.Bogus()
			);
		}
		public DeleteScheduleInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteScheduleInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693196;
		}
	}	
	
	// ~ execution management -------------------------------------------------

	public static class GetExecutionListRequest extends 
	Transaction<ETA_ComCC_Req_GetExecutionList, TransactionBody, Object> 
	{
		/**
		 * Without a query the body is an empty Null and bQueryTable is left alone.
		 */
		public GetExecutionListRequest() {
			super(
				new ETA_ComCC_Req_GetExecutionList(), 
				new TransactionBody.Null());
		}

		/**
		 * With a query table the flag is set, and the table is sent as the body.
		 */
		public GetExecutionListRequest(TransactionBody.Table query) {
			super(
					new ETA_ComCC_Req_GetExecutionList(), 
					query);
			control.bQueryTable = true;
		}
		
		public GetExecutionListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetExecutionList control, 
				TransactionBody b) {
			super(t, control, b); 
			// Checked only when assertions are enabled. A received control with bQueryTable set
			// then fails with AssertionError, which makeTransaction's catch of Exception does not
			// wrap.
			assert(!control.bQueryTable);
		}
		
		public int getTransactionType() {
			return 1074790464;
		}
	}

	/**
	 * The list response's Table is parsed with the context's retained table header.
	 */
	public static class GetExecutionListResponse extends 
		Transaction<ETA_ComCC_Res_GetExecutionList, TransactionBody.Table, Object> 
	{
		public GetExecutionListResponse() {
			super(
				new ETA_ComCC_Res_GetExecutionList(),
				new TransactionBody.Table()
			);
		}
		public GetExecutionListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetExecutionList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693184;
		}
	}
	
	public static class GetExecutionInformationRequest extends 
		Transaction<ETA_ComCC_Req_GetExecutionInformation, TransactionBody.PascalString, Object> 
	{
		/**
		 * The query text is sent as a PascalString body.
		 */
		public GetExecutionInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_GetExecutionInformation(), 
				new TransactionBody.PascalString(query));
		}
		public GetExecutionInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetExecutionInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790465;
		}
	}
	
	public static class GetExecutionInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetExecutionInformation, TransactionBody.Table, Object> {
		public GetExecutionInformationResponse() {
			super(
				new ETA_ComCC_Res_GetExecutionInformation(),
				new TransactionBody.Table()
			);
		}
		public GetExecutionInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetExecutionInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693183;
		}
	}
	
	public static class AddExecutionInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddExecutionInformation, TransactionBody.Bogus, Object> {
		public AddExecutionInformationRequest() {
			super(
				new ETA_ComCC_Req_AddExecutionInformation(), 
				new TransactionBody.Bogus());
		}
		public AddExecutionInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddExecutionInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790466;
		}
	}
	
	public static class AddExecutionInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddExecutionInformation, TransactionBody.Bogus, Object> {
		public AddExecutionInformationResponse() {
			super(
				new ETA_ComCC_Res_AddExecutionInformation(),
				new TransactionBody.Bogus()
			);
		}
		public AddExecutionInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddExecutionInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693182;
		}
	}
	
	public static class ModifyExecutionInformationRequest extends 
		Transaction<ETA_ComCC_Req_ModifyExecutionInformation, TransactionBody.Table, Object> {
		/**
		 * The caller's Table is sent as it is.
		 */
		public ModifyExecutionInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyExecutionInformation(), 
				body);
		}
		public ModifyExecutionInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyExecutionInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790467;
		}
	}
	
	public static class ModifyExecutionInformationResponse extends 
		Transaction<ETA_ComCC_Res_ModifyExecutionInformation, TransactionBody.Table, Object> {
		/**
		 * Only a table-taking constructor exists for local construction, so a caller must supply
		 * the table.
		 */
		public ModifyExecutionInformationResponse(TransactionBody.Table table) {
			super(
				new ETA_ComCC_Res_ModifyExecutionInformation(),
				table
			);
		}
		public ModifyExecutionInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyExecutionInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693181;
		}
	}	
	
	public static class DeleteExecutionInformationRequest extends 
		Transaction<ETA_ComCC_Req_DeleteExecutionInformation, TransactionBody.Bogus, Object> {
		public DeleteExecutionInformationRequest() {
			super(
				new ETA_ComCC_Req_DeleteExecutionInformation(), 
				new TransactionBody.Bogus());
		}
		public DeleteExecutionInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteExecutionInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790468;
		}
	}
	
	public static class DeleteExecutionInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteExecutionInformation, TransactionBody.Bogus, Object> {
		public DeleteExecutionInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteExecutionInformation(),
				new TransactionBody.Bogus()
			);
		}
		public DeleteExecutionInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteExecutionInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body);
		}
		public int getTransactionType() {
			return -1072693180;
		}
	}	

	public static class GetExecutionFileListRequest extends 
	Transaction<ETA_ComCC_Req_GetExecutionFileList, TransactionBody.PascalString, Object> {
		/**
		 * The execution is named by the given text in a PascalString body; the response lists
		 * files as a Table.
		 */
		public GetExecutionFileListRequest(String execName) {
			super(
				new ETA_ComCC_Req_GetExecutionFileList(), 
				new TransactionBody.PascalString(execName));
		}


		public GetExecutionFileListRequest(
				Transaction query, 
				ETA_ComCC_Req_GetExecutionFileList control, 
				TransactionBody.PascalString body) {
			super(query, control ,body); 
		}
	
		public int getTransactionType() {
			return 1074790469;
		}
	}

	public static class GetExecutionFileListResponse extends 
	Transaction<ETA_ComCC_Res_GetExecutionFileList, TransactionBody.Table, Object> {
	/**
	 * Empty Table for local construction; decoding goes through Table.create.
	 */
	public GetExecutionFileListResponse() {
		super(
			new ETA_ComCC_Res_GetExecutionFileList(),
			new TransactionBody.Table()
		);
	}
	public GetExecutionFileListResponse(
			Transaction query, 
			ETA_ComCC_Res_GetExecutionFileList control, 
			TransactionBody.Table body) {
		super(query, control, body);
	}

	public int getTransactionType() {
		return -1072693179;
	}
	}	
	
	public static class GetFileListRequest extends 
		Transaction<ETA_ComCC_Req_GetFileList, TransactionBody.Table, Object> {
	
		/**
		 * Empty table, so put will send bQueryTable false unless rows are added first.
		 */
		public GetFileListRequest() {
			super(
				new ETA_ComCC_Req_GetFileList(), 
				new TransactionBody.Table());
		}
		/**
		 * The caller's table is sent; bQueryTable is decided in put rather than here.
		 */
		public GetFileListRequest(TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_GetFileList(), 
				body);
		}	
	
		public GetFileListRequest(Transaction query, ETA_ComCC_Req_GetFileList control, TransactionBody.Table body) {
			super(query, control ,body); 
		}
		
		@Override
		public void put(EtaIPCBuffer brb) {
			// Worked out at send time from the row count, so rows added after construction are
			// counted; an empty table gives false. The body must be non-null when put is called.
			control.bQueryTable = body.size()!=0;
			super.put(brb);
		}
		
		public int getTransactionType() {
			return 1074790480;
		}
	}
	
	public static class GetFileListResponse extends 
	Transaction<ETA_ComCC_Res_GetFileList, TransactionBody.Table, Object> {
	/**
	 * Delegates to the table constructor with an empty table.
	 */
	public GetFileListResponse() {
		this(new TransactionBody.Table());
	}
	public GetFileListResponse(TransactionBody.Table body) {
		super(
			new ETA_ComCC_Res_GetFileList(),
			body
		);
	}
	public GetFileListResponse(
			Transaction query, 
			ETA_ComCC_Res_GetFileList control, 
			TransactionBody.Table body) {
		super(query, control, body);
	}

	public int getTransactionType() {
		return -1072693168;
	}
	}	

	/**
	 * Both directions of file information type their context data as ActionContext.
	 */
	public static class GetFileInformationRequest extends 
	Transaction<ETA_ComCC_Req_GetFileInformation, TransactionBody.PascalString, ActionContext> {
	
		public GetFileInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_GetFileInformation(), 
				new TransactionBody.PascalString(query)
			);
		}
			
		/**
		 * makeTransaction passes the body built by PascalString's constructor that takes the
		 * buffer's class.
		 */
		public GetFileInformationRequest(Transaction query, ETA_ComCC_Req_GetFileInformation control, TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		
		public int getTransactionType() {
			return 1074790481;
		}
	}
	
	public static class GetFileInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetFileInformation, TransactionBody.Table, ActionContext> {
		/**
		 * Empty Table response; a decoded one is parsed with the context's table header.
		 */
		public GetFileInformationResponse() {
			super(
				new ETA_ComCC_Res_GetFileInformation(),
				new TransactionBody.Table()
			);
		}
		public GetFileInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetFileInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		/**
		 * Wraps a given table and attaches an ActionContext.
		 */
		public GetFileInformationResponse(TransactionBody.Table body, ActionContext context) {
			super(
					new ETA_ComCC_Res_GetFileInformation(),
					body
			);
			// Must come after super, because the context only exists once the base constructor has
			// run.
			setContextData(context);
		}
		public int getTransactionType() {
			return -1072693167;
		}
	}

	public static class AddFileInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddFileInformation, TransactionBody.Table, Object> {
		
		/**
		 * Reads the file through a FileReader, which decodes with the default charset. A missing
		 * file throws FileNotFoundException, an IOException, before any transaction is built.
		 */
		public AddFileInformationRequest(EFileType fileType, TransactionBody.Table tableBody, File query) throws IOException {
			this(fileType, tableBody, new BufferedReader(new FileReader(query)));
		}
	
		/**
		 * Same path with an in-memory string, so lines are split as BufferedReader.readLine splits
		 * them: \n, \r or \r\n ends a line and the terminator is dropped.
		 */
		public AddFileInformationRequest(EFileType fileType, TransactionBody.Table tableBody, String query) throws IOException {
			this(fileType, tableBody, new BufferedReader(new StringReader(query)));
		}
	
		/**
		 * Builds the table that the private constructor extends: a FILE_NAME column, a
		 * FILE_BASE_VERSION column only when a base version is given, and a single Create row with
		 * the matching values in the same order. The row has to stay at index 0, because the file
		 * content is appended to get(0).
		 */
		public static TransactionBody.Table defaultBody(String fileName, String fileBaseVersion) {
			final TransactionBody.TableHeader tableHeader = new TransactionBody.TableHeader();
			tableHeader.add(
					new TransactionBody.ColumnHeader(EColumnType.eColumnType_UserData, "FILE_NAME")
			);
			// The header and the row test fileBaseVersion the same way, so the column and value
			// counts stay equal: two with a base version, one without.
			if (null!=fileBaseVersion) {
				tableHeader.add(
					new TransactionBody.ColumnHeader(EColumnType.eColumnType_UserData, "FILE_BASE_VERSION")
				);
			}
			// The header must be complete before this table is built from it, which is why both
			// columns are added first.
			final TransactionBody.Table tableBody = new TransactionBody.Table(tableHeader);
			// Compression is enabled only when PelnoTixMain.isDispatcherAtLeast(0, 8) returns
			// true.
			tableBody.bCompressed = PelnoTixMain.isDispatcherAtLeast(0, 8);
			// A single row marked with the Create record operator holds the file's values.
			final TransactionBody.TableRow row = new TransactionBody.TableRow(ERecordOperator.eRecordOperator_Create);
			row.add(new TransactionBody.ColumnData(fileName));
			if (null!=fileBaseVersion)
				row.add(new TransactionBody.ColumnData(fileBaseVersion));
			tableBody.add(row);
			return tableBody;
		}
	
		/**
		 * Expects tableBody to hold a TableRow at index 0, as defaultBody produces. The content
		 * column goes last in both the header and that row, after FILE_NAME and any
		 * FILE_BASE_VERSION.
		 */
		private AddFileInformationRequest(EFileType fileType, TransactionBody.Table tableBody, BufferedReader reader) throws IOException {
			super(
				new ETA_ComCC_Req_AddFileInformation(), 
				tableBody);
	
			final TransactionBody.File fileBody = new TransactionBody.File<>( fileType, EFileFormat.eFileFormat_Text );
			// Lines are numbered from 1: reading "a", "b" and "c" gives three Create TextRecords
			// with uRelativePos 1, 2 and 3.
			String line; int index = 1;
			
			while (null != (line = reader.readLine())) {
				final TransactionBody.TextRecord textRecord = new TransactionBody.TextRecord(ERecordOperator.eRecordOperator_Create, line);
				textRecord.uRelativePos = new UnsignedInt32(index++);
				// Records are added in read order, so the list order matches the numbering.
				fileBody.add(textRecord);
			}
			
			// The header column and the row cell are added together so the row keeps one value per
			// header column.
			tableBody.header.add(new TransactionBody.ColumnHeader(EColumnType.eColumnType_File, "FILE_CONTENT"));
			((TransactionBody.TableRow) tableBody.get(0)).add(new TransactionBody.FileColumnData(fileBody));
			
			// Closing the BufferedReader also closes the FileReader or StringReader beneath it;
			// this happens only after every line has been read.
			reader.close();
		}
	
		public AddFileInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddFileInformation control, 
				TransactionBody.Table body) {
			super(query, control ,body); 
		}
	
		public int getTransactionType() {
			return 1074790482;
		}
	}
	
	public static class AddFileInformationResponse extends 
	Transaction<ETA_ComCC_Res_AddFileInformation, TransactionBody.Table, Object> {
		public AddFileInformationResponse() {
			super(
				new ETA_ComCC_Res_AddFileInformation(),
				new TransactionBody.Table()
			);
		}
		public AddFileInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddFileInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693166;
		}
	}

	public static class ModifyFileInformationRequest extends 
	Transaction<ETA_ComCC_Req_ModifyFileInformation, TransactionBody.Bogus, Object> {
		/**
		 * File modify and delete transactions in both directions carry a Bogus body and take no
		 * arguments.
		 */
		public ModifyFileInformationRequest() {
			super(
				new ETA_ComCC_Req_ModifyFileInformation(), 
				new TransactionBody.Bogus());
		}
		
		public ModifyFileInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyFileInformation control, 
				TransactionBody.Bogus body) 
		{
			super(query, control ,body); 
		}
	
		public int getTransactionType() {
			return 1074790483;
		}
	}

	public static class ModifyFileInformationResponse extends 
	Transaction<ETA_ComCC_Res_ModifyFileInformation, TransactionBody.Bogus, Object> {
	public ModifyFileInformationResponse() {
		super(
			new ETA_ComCC_Res_ModifyFileInformation(),
			new TransactionBody.Bogus()
		);
	}
	public ModifyFileInformationResponse(
			Transaction query, 
			ETA_ComCC_Res_ModifyFileInformation control, 
			TransactionBody.Bogus body) {
		super(query, control, body); 
	}

	public int getTransactionType() {
		return -1072693165;
	}
	}	
	
	public static class DeleteFileInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteFileInformation, TransactionBody.Bogus, Object> {
		public DeleteFileInformationRequest() {
			super(
				new ETA_ComCC_Req_DeleteFileInformation(), 
				new TransactionBody.Bogus());
		}
	
		public DeleteFileInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteFileInformation control, 
				TransactionBody.Bogus body) 
		{
			super(query, control ,body); 
		}
	
		public int getTransactionType() {
			return 1074790484;
		}
	}

	public static class DeleteFileInformationResponse extends 
	Transaction<ETA_ComCC_Res_DeleteFileInformation, TransactionBody.Bogus, Object> {
	public DeleteFileInformationResponse() {
		super(
			new ETA_ComCC_Res_DeleteFileInformation(),
			new TransactionBody.Bogus()
		);
	}
	public DeleteFileInformationResponse(
			Transaction query, 
			ETA_ComCC_Res_DeleteFileInformation control, 
			TransactionBody.Bogus body) {
		super(query, control, body); 
	}

	public int getTransactionType() {
		return -1072693164;
	}
	}	
	
	public static class GetFileContentRequest extends 
	Transaction<ETA_ComCC_Req_GetFileContent, TransactionBody.PascalString, Object> 
	{
		/**
		 * The file is named by the given text; the response body is a File parsed by
		 * TransactionBody.File.create with the context's table header.
		 */
		public GetFileContentRequest(String query) {
			super(
				new ETA_ComCC_Req_GetFileContent(), 
				new TransactionBody.PascalString(query));
		}
		public GetFileContentRequest(
				Transaction query, 
				ETA_ComCC_Req_GetFileContent control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790485;
		}
	}
	
	public static class GetFileContentResponse extends 
	Transaction<ETA_ComCC_Res_GetFileContent, TransactionBody.File, Object> {
		/**
		 * No empty constructor is offered, so a local response must be given its File body.
		 */
		public GetFileContentResponse(TransactionBody.File query) {
			super(
				new ETA_ComCC_Res_GetFileContent(),
				query
			);
		}
		public GetFileContentResponse(
				Transaction query, 
				ETA_ComCC_Res_GetFileContent control, 
				TransactionBody.File body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693163;
		}
	}	
	
	// ~ test case management -----------------------------------------------

	public static class GetTestListRequest extends 
	Transaction<ETA_ComCC_Req_GetTestList, TransactionBody.Table, ScheduleExecution.LineContext> {

		/**
		 * Context data is a ScheduleExecution.LineContext for this pair; the query table is sent
		 * as given.
		 */
		public GetTestListRequest(TransactionBody.Table query) {
			super(
				new ETA_ComCC_Req_GetTestList(), 
				query);
		}
			
		public GetTestListRequest(Transaction query, ETA_ComCC_Req_GetTestList control, TransactionBody.Table body) {
			super(query, control, body); 
		}
		
		@Override
		public void put(EtaIPCBuffer brb) {
			// Same rule as GetFileListRequest: the flag comes from the row count at send time, and
			// the body must be non-null.
			control.bQueryTable = body.size()!=0;
			super.put(brb);
		}
			
		public int getTransactionType() {
			return 1074790496;
		}
	}
	
	public static class GetTestListResponse extends 
		Transaction<ETA_ComCC_Res_GetTestList, TransactionBody.Table, ScheduleExecution.LineContext> {
		/**
		 * The response shares the LineContext context type and comes back as a Table.
		 */
		public GetTestListResponse() {
			super(
				new ETA_ComCC_Res_GetTestList(),
				new TransactionBody.Table()
			);
		}
		public GetTestListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetTestList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}

		public int getTransactionType() {
			return -1072693152;
		}
	}
	
	
	public static class GetTestInformationRequest extends 
	Transaction<ETA_ComCC_Req_GetTestInformation, TransactionBody.Bogus, Object> 
	{
		public GetTestInformationRequest() {
			super(
				new ETA_ComCC_Req_GetTestInformation(), 
				new TransactionBody.Bogus());
		}
		public GetTestInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetTestInformation control,
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790497;
		}
	}
	
	public static class GetTestInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetTestInformation, TransactionBody.Bogus, Object> 
	{
		public GetTestInformationResponse() {
			super(
				new ETA_ComCC_Res_GetTestInformation(),
				new TransactionBody.Bogus()
			);
		}
		public GetTestInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetTestInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693151;
		}
	}
	
	// ~ contact management -------------------------------------------------
	

	public static class GetContactListRequest extends 
	Transaction<ETA_ComCC_Req_GetContactList, TransactionBody.Table, Object> 
	{
		/**
		 * Always sends an empty Table and does not touch bQueryTable.
		 */
		public GetContactListRequest() {
			super(
				new ETA_ComCC_Req_GetContactList(), 
				new TransactionBody.Table());
		}
		public GetContactListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetContactList control, 
				TransactionBody.Table body) {
			super(t, control, body); 
		}
		public int getTransactionType() {
			return 1074790512;
		}
	}

	public static class GetContactListResponse extends 
		Transaction<ETA_ComCC_Res_GetContactList, TransactionBody.Table, Object> 
	{
		public GetContactListResponse() {
			// Chains to the two-argument constructor, which passes a caller-supplied control
			// straight to the native constructor.
			this(new ETA_ComCC_Res_GetContactList(), new TransactionBody.Table());
		}
		/**
		 * Lets a caller provide its own control and table.
		 */
		public GetContactListResponse(ETA_ComCC_Res_GetContactList control, TransactionBody.Table body) {
			super(control, body); 
		}
		public GetContactListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetContactList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693136;
		}
	}

	public static class GetContactInformationRequest extends 
	Transaction<ETA_ComCC_Req_GetContactInformation, TransactionBody.Bogus, Object> 
	{
		public GetContactInformationRequest() {
			super(
				new ETA_ComCC_Req_GetContactInformation(), 
				new TransactionBody.Bogus());
		}
		public GetContactInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetContactInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790513;
		}
	}
	
	public static class GetContactInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetContactInformation, TransactionBody.Bogus, Object> 
	{
		public GetContactInformationResponse() {
			super(
				new ETA_ComCC_Res_GetContactInformation(),
				new TransactionBody.Bogus()
			);
		}
		public GetContactInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetContactInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693135;
		}
	}
	
	public static class AddContactInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddContactInformation, TransactionBody.Table, Object> 
	{
		public AddContactInformationRequest(
				String userKey) {
			// Wraps the user key in a Table built from a single TableItem named USER_KEY.
			super(
				new ETA_ComCC_Req_AddContactInformation(), 
				new TransactionBody.Table(
						new TransactionBody.TableItem[] { new TransactionBody.TableItem("USER_KEY", userKey) }
				));
		}
		public AddContactInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddContactInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790514;
		}
	}
	
	public static class AddContactInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddContactInformation, TransactionBody.Table, Object> 
	{
		public AddContactInformationResponse() {
			super(
				new ETA_ComCC_Res_AddContactInformation(),
				new TransactionBody.Table()
			);
		}
		public AddContactInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddContactInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693134;
		}
	}

	public static class ModifyContactInformationRequest extends 
	Transaction<ETA_ComCC_Req_ModifyContactInformation, TransactionBody.Bogus, Object> 
	{
		public ModifyContactInformationRequest() {
			super(
				new ETA_ComCC_Req_ModifyContactInformation(), 
				new TransactionBody.Bogus());
		}
		public ModifyContactInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyContactInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790515;
		}
	}
	
	public static class ModifyContactInformationResponse extends 
		Transaction<ETA_ComCC_Res_ModifyContactInformation, TransactionBody.Bogus, Object> 
	{
		public ModifyContactInformationResponse() {
			super(
				new ETA_ComCC_Res_ModifyContactInformation(),
				new TransactionBody.Bogus()
			);
		}
		public ModifyContactInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyContactInformation control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693133;
		}
	}	
	
	public static class DeleteContactInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteContactInformation, TransactionBody.PascalString, Object> 
	{
		public DeleteContactInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_DeleteContactInformation(), 
				new TransactionBody.PascalString(query));
		}
		
		public DeleteContactInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteContactInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790516;
		}
	}
	
	public static class DeleteContactInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteContactInformation, TransactionBody.Null, Object> 
	{
		public DeleteContactInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteContactInformation(),
				new TransactionBody.Null()
			);
		}
		public DeleteContactInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteContactInformation control, 
				TransactionBody.Null nullBody) {
			super(query, control, nullBody); 
		}
		public int getTransactionType() {
			return -1072693132;
		}
	}	
	
	// ~ report management --------------------------------------------------


	public static class GetReportDataRequest extends 
	Transaction<ETA_ComCC_Req_GetReportData, TransactionBody.Table, Object> 
	{
		/**
		 * Empty Table, with no query flag in the control.
		 */
		public GetReportDataRequest() {
			super(
				new ETA_ComCC_Req_GetReportData(), 
				new TransactionBody.Table());
		}
		
		/**
		 * The caller's table is sent as it is; no control flag is set.
		 */
		public GetReportDataRequest(TransactionBody.Table query) {
			super(
				new ETA_ComCC_Req_GetReportData(), 
				query);
		}		
		
		public GetReportDataRequest(
				Transaction query, 
				ETA_ComCC_Req_GetReportData control, 
				TransactionBody.Table body) 
		{
			super(query, control, body); 
		}
			
		public int getTransactionType() {
			return 1074790528;
		}
	}
	
	public static class GetReportDataResponse extends 
		Transaction<ETA_ComCC_Res_GetReportData, TransactionBody.Table, Object> 
	{
		public GetReportDataResponse() {
			super(
				new ETA_ComCC_Res_GetReportData(),
				new TransactionBody.Table()
			);
		}
		public GetReportDataResponse(
				Transaction query, 
				ETA_ComCC_Res_GetReportData control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693120;
		}
	}
	
	public static class GetReportSpecsRequest extends 
	Transaction<ETA_ComCC_Req_GetReportSpecs, TransactionBody.Bogus, Object> 
	{
		public GetReportSpecsRequest() {
			super(
				new ETA_ComCC_Req_GetReportSpecs(), 
				new TransactionBody.Bogus());
		}
		public GetReportSpecsRequest(
				Transaction t, 
				ETA_ComCC_Req_GetReportSpecs control, 
				TransactionBody.Bogus body) {
			super(t, control, body); 
		}
		public int getTransactionType() {
			return 1074790529;
		}
	}

	public static class GetReportSpecsResponse extends 
		Transaction<ETA_ComCC_Res_GetReportSpecs, TransactionBody.Bogus, Object> 
	{
		public GetReportSpecsResponse() {
			super(
				new ETA_ComCC_Res_GetReportSpecs(),
				new TransactionBody.Bogus()
			);
		}
		public GetReportSpecsResponse(
				Transaction query, 
				ETA_ComCC_Res_GetReportSpecs control, 
				TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693119;
		}
	}

	
	// ~ node management --------------------------------------------------------


	public static class GetNodeUsageDataRequest extends 
	Transaction<ETA_ComCC_Req_GetNodeUsageData, TransactionBody.Table, Object> 
	{
		/**
		 * The query table goes out as given, and the two flags are copied into the control after
		 * super returns.
		 */
		public GetNodeUsageDataRequest(boolean detailed, boolean html, TransactionBody.Table query) {
			super(
				new ETA_ComCC_Req_GetNodeUsageData(),
				query
			);
			// bDetailed and bHTML come straight from the arguments, with no defaults.
			control.bDetailed = detailed;
			control.bHTML = html;
		}
		public GetNodeUsageDataRequest(
				Transaction t, 
				ETA_ComCC_Req_GetNodeUsageData control, 
				TransactionBody.Table body) {
			super(t, control, body); 
		}
		public int getTransactionType() {
			return 1074790544;
		}
	}


	public static class GetNodeUsageDataResponse extends 
		Transaction<ETA_ComCC_Res_GetNodeUsageData, TransactionBody.Table, Object> 
	{
		public GetNodeUsageDataResponse() {
			super(
				new ETA_ComCC_Res_GetNodeUsageData(),
				new TransactionBody.Table()
			);
		}
		public GetNodeUsageDataResponse(
				Transaction query, 
				ETA_ComCC_Res_GetNodeUsageData control, 
				TransactionBody.Table body) 
		{
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693104;
		}
	}
	
	public static class GetNodeTreeRequest extends 
		Transaction<ETA_ComCC_Req_GetNodeTree, TransactionBody.Table, Object> 
{
		/**
		 * Always sends an empty Table; no control field is set.
		 */
		public GetNodeTreeRequest() {
			super(
					new ETA_ComCC_Req_GetNodeTree(), 
					new TransactionBody.Table()
			);
		}
		public GetNodeTreeRequest(
				Transaction t, 
				ETA_ComCC_Req_GetNodeTree control, 
				TransactionBody.Table body) {
			super(t, control, body); 
		}
		public int getTransactionType() {
			return 1074790546;
		}
	}

	public static class GetNodeTreeResponse extends 
		Transaction<ETA_ComCC_Res_GetNodeTree, TransactionBody.Table, Object> 
	{
		public GetNodeTreeResponse() {
			super(
				new ETA_ComCC_Res_GetNodeTree(),
				new TransactionBody.Table()
			);
		}
		public GetNodeTreeResponse(
				Transaction query, 
				ETA_ComCC_Res_GetNodeTree control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693102;
		}
	}
	
	public static class GetNodeUsageInformationRequest extends 
	Transaction<ETA_ComCC_Req_GetNodeUsageInformation, TransactionBody.PascalString, Object> 
	{
		/**
		 * The query text is sent as a PascalString body.
		 */
		public GetNodeUsageInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_GetNodeUsageInformation(), 
				new TransactionBody.PascalString(query)
			);
		}
			
		public GetNodeUsageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetNodeUsageInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790547;
		}
	}
	
	public static class GetNodeUsageInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetNodeUsageInformation, TransactionBody.Table, Object> 
	{
		public GetNodeUsageInformationResponse() {
			super(
				new ETA_ComCC_Res_GetNodeUsageInformation(),
				new TransactionBody.Table()
			);
		}
		public GetNodeUsageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetNodeUsageInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693101;
		}
	}
	
	public static class AddNodeUsageInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddNodeUsageInformation, TransactionBody.Table, AbstractButton> 
	{
		/**
		 * Add, modify and delete of node usage type their context data as AbstractButton.
		 */
		public AddNodeUsageInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_AddNodeUsageInformation(), 
				body);
		}
		public AddNodeUsageInformationRequest(
				Transaction t, 
				ETA_ComCC_Req_AddNodeUsageInformation control, 
				TransactionBody.Table b) {
			super(t, control, b); 
		}
		public int getTransactionType() {
			return 1074790548;
		}
	}
	
	public static class AddNodeUsageInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddNodeUsageInformation, TransactionBody.Table, AbstractButton> 
	{
		public AddNodeUsageInformationResponse() {
			super(
				new ETA_ComCC_Res_AddNodeUsageInformation(),
				new TransactionBody.Table()
			);
		}
		public AddNodeUsageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddNodeUsageInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693100;
		}
	}
	
	public static class ModifyNodeUsageInformationRequest extends 
	Transaction<ETA_ComCC_Req_ModifyNodeUsageInformation, TransactionBody.Table, AbstractButton> 
	{
		public ModifyNodeUsageInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyNodeUsageInformation(), 
				body);
		}
		public ModifyNodeUsageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyNodeUsageInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790549;
		}
	}
	
	public static class ModifyNodeUsageInformationResponse extends 
		Transaction<ETA_ComCC_Res_ModifyNodeUsageInformation, TransactionBody.Table, AbstractButton> 
	{
		public ModifyNodeUsageInformationResponse() {
			super(
				new ETA_ComCC_Res_ModifyNodeUsageInformation(),
				new TransactionBody.Table()
			);
		}
		public ModifyNodeUsageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyNodeUsageInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693099;
		}
	}
	
	public static class DeleteNodeUsageInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteNodeUsageInformation, TransactionBody.PascalString, AbstractButton> 
	{
		/**
		 * The delete request sends its text as a PascalString body; its response has a Null body.
		 */
		public DeleteNodeUsageInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_DeleteNodeUsageInformation(), 
				new TransactionBody.PascalString(query));
		}
		
		public DeleteNodeUsageInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteNodeUsageInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790550;
		}
	}
	
	public static class DeleteNodeUsageInformationResponse extends 
		Transaction<ETA_ComCC_Res_DeleteNodeUsageInformation, TransactionBody.Null, AbstractButton> 
	{
		public DeleteNodeUsageInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteNodeUsageInformation(),
				new TransactionBody.Null()
			);
		}
		public DeleteNodeUsageInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteNodeUsageInformation control, 
				TransactionBody.Null nullBody) {
			super(query, control, nullBody); 
		}
		public int getTransactionType() {
			return -1072693098;
		}
	}	
	
	

	// ~ filter management ---------------------------------------------------
	
	public static class GetFilterListRequest extends 
	Transaction<ETA_ComCC_Req_GetFilterList, TransactionBody, Object> 
	{

		/**
		 * Sends an empty Table and records only whether a ticket is requested; bQueryTable keeps
		 * the control's default.
		 */
		public GetFilterListRequest(boolean bRequestTicket) {
			super(
				new ETA_ComCC_Req_GetFilterList(), 
				new TransactionBody.Table());
			control.bRequestTicket = bRequestTicket;
			
		}
		/**
		 * Marks a query table as present and records the ticket choice.
		 */
		public GetFilterListRequest(TransactionBody.Table query, boolean bRequestTicket) {
			super(
					new ETA_ComCC_Req_GetFilterList(), 
					query);
			control.bQueryTable = true;
			control.bRequestTicket = bRequestTicket;
		}
		public GetFilterListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetFilterList control, 
				TransactionBody b) {
			super(t, control, b); 
			// As in GetExecutionListRequest, this assertion rejects a received control that has
			// bQueryTable set, and only when assertions are on.
			assert(!control.bQueryTable);
		}
		
		public int getTransactionType() {
			return 1074790560;
		}
	}
	
	public static class GetFilterListResponse extends 
		Transaction<ETA_ComCC_Res_GetFilterList, TransactionBody.Table, Object> 
	{
		public GetFilterListResponse() {
			super(
				new ETA_ComCC_Res_GetFilterList(),
				new TransactionBody.Table()
			);
		}
		public GetFilterListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetFilterList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693088;
		}
	}
	
	public static class GetFilterSpecsRequest extends 
		Transaction<ETA_ComCC_Req_GetFilterSpecs, TransactionBody.Null, Object> 
	{
		/**
		 * No body content: a Null body with a default control.
		 */
		public GetFilterSpecsRequest() {
			super(
				new ETA_ComCC_Req_GetFilterSpecs(), 
				new TransactionBody.Null());
		}
		public GetFilterSpecsRequest(
				Transaction query, 
				ETA_ComCC_Req_GetFilterSpecs control, 
				TransactionBody.Null body) 
		{
			super(query, control, body); 
		}
			
		public int getTransactionType() {
			return 1074790561;
		}
	}
	
	public static class GetFilterSpecsResponse extends 
		Transaction<ETA_ComCC_Res_GetFilterSpecs, TransactionBody.Table, Object> 
	{
		public GetFilterSpecsResponse() {
			super(
				new ETA_ComCC_Res_GetFilterSpecs(),
				new TransactionBody.Table()
			);
		}
		public GetFilterSpecsResponse(
				Transaction query, 
				ETA_ComCC_Res_GetFilterSpecs control, 
				TransactionBody.Table body) {
			super(query, control, body);
		}
		public int getTransactionType() {
			return -1072693087;
		}
	}
	
	public static class GetFilterInformationRequest extends 
		Transaction<ETA_ComCC_Req_GetFilterInformation, TransactionBody.PascalString, Object> 
	{
		/**
		 * The filter is named by the given text, and bDetailed is copied into the control.
		 */
		public GetFilterInformationRequest(String query, boolean bDetailed) {
			super(
				new ETA_ComCC_Req_GetFilterInformation(), 
				new TransactionBody.PascalString(query));
				control.bDetailed = bDetailed;
		}
		public GetFilterInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetFilterInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790562;
		}
	}
	
	public static class GetFilterInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetFilterInformation, TransactionBody.Table, Object> 
	{
		public GetFilterInformationResponse() {
			super(
				new ETA_ComCC_Res_GetFilterInformation(),
				new TransactionBody.Table()
			);
		}
		public GetFilterInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetFilterInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693086;
		}
	}
	
	public static class AddFilterInformationRequest extends 
	Transaction<ETA_ComCC_Req_AddFilterInformation, TransactionBody.Table, AbstractButton> {
	
		/**
		 * Add, modify and delete of filters type their context data as AbstractButton, and the
		 * caller supplies the table.
		 */
		public AddFilterInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_AddFilterInformation(), 
				body);
		}
		public AddFilterInformationRequest(
				Transaction t, 
				ETA_ComCC_Req_AddFilterInformation control, 
				TransactionBody.Table b) {
			super(t, control, b); 
		}
		public int getTransactionType() {
			return 1074790563;
		}
	}

	public static class AddFilterInformationResponse extends 
	Transaction<ETA_ComCC_Res_AddFilterInformation, TransactionBody.Table, AbstractButton> {
	
		public AddFilterInformationResponse() {
			super(
				new ETA_ComCC_Res_AddFilterInformation(),
				new TransactionBody.Table()
			);
		}
		public AddFilterInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddFilterInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693085;
		}
	}

	public static class ModifyFilterInformationRequest extends 
	Transaction<ETA_ComCC_Req_ModifyFilterInformation, TransactionBody.Table, AbstractButton> {
	
		public ModifyFilterInformationRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyFilterInformation(), 
				body);
		}
		
		public ModifyFilterInformationRequest(
				Transaction t, 
				ETA_ComCC_Req_ModifyFilterInformation control, 
				TransactionBody.Table b) 
		{
			super(t, control ,b); 
		}
	
		public int getTransactionType() {
			return 1074790564;
		}
	}
	
	public static class ModifyFilterInformationResponse extends 
	Transaction<ETA_ComCC_Res_ModifyFilterInformation, TransactionBody.Table, AbstractButton> {
		public ModifyFilterInformationResponse() {
		super(
				new ETA_ComCC_Res_ModifyFilterInformation(), 
				new TransactionBody.Table()
		);
		}
	
		public ModifyFilterInformationResponse(
				Transaction t, 
				ETA_ComCC_Res_ModifyFilterInformation control, 
				TransactionBody.Table b) 
		{
			super(t, control ,b); 
		}
	
		public int getTransactionType() {
			return -1072693084;
		}
	}
	
	public static class DeleteFilterInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteFilterInformation, TransactionBody.PascalString, AbstractButton> {
	
		/**
		 * Delete sends the text key; the response has a Null body.
		 */
		public DeleteFilterInformationRequest(String query) {
			super(
				new ETA_ComCC_Req_DeleteFilterInformation(), 
				new TransactionBody.PascalString(query));
		}
		
		public DeleteFilterInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteFilterInformation control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790565;
		}
	}
	
	public static class DeleteFilterInformationResponse extends 
	Transaction<ETA_ComCC_Res_DeleteFilterInformation, TransactionBody.Null, AbstractButton> {
	
		public DeleteFilterInformationResponse() {
			super(
				new ETA_ComCC_Res_DeleteFilterInformation(),
				new TransactionBody.Null()
			);
		}
		public DeleteFilterInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteFilterInformation control, 
				TransactionBody.Null nullBody) {
			super(query, control, nullBody);
		}
		public int getTransactionType() {
			return -1072693083;
		}
	}
	
	// ~ lockout management --------------------------------------------------
	
	
	public static class GetNodeLockoutRequest extends 
	Transaction<ETA_ComCC_Req_GetNodeLockout, TransactionBody.PascalString, Object> 
	{
		/**
		 * bDetailed is always set to true, and this constructor has no argument for it.
		 */
		public GetNodeLockoutRequest(String nodeName) {
			super(
				new ETA_ComCC_Req_GetNodeLockout(), 
				new TransactionBody.PascalString(nodeName));
				control.bDetailed = true;
		}
		public GetNodeLockoutRequest(
				Transaction query, 
				ETA_ComCC_Req_GetNodeLockout control, 
				TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790576;
		}
	}

	public static class GetNodeLockoutResponse extends 
		Transaction<ETA_ComCC_Res_GetNodeLockout, TransactionBody.Table, Object> 
	{
		public GetNodeLockoutResponse() {
			super(
				new ETA_ComCC_Res_GetNodeLockout(),
				new TransactionBody.Table()
			);
		}
		public GetNodeLockoutResponse(
				Transaction query, 
				ETA_ComCC_Res_GetNodeLockout control, 
				TransactionBody.Table body) {
			super(query, control, body);
		}
		public int getTransactionType() {
			return -1072693072;
		}
	}
	
	public static class AddNodeLockoutRequest extends 
	Transaction<ETA_ComCC_Req_AddNodeLockout, TransactionBody.Table, AbstractButton> {
	
		public AddNodeLockoutRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_AddNodeLockout(), 
				body);
		}
		public AddNodeLockoutRequest(
				Transaction t, 
				ETA_ComCC_Req_AddNodeLockout control, 
				TransactionBody.Table b) {
			super(t, control, b);
		}
		public int getTransactionType() {
			return 1074790577;
		}
	}

	public static class AddNodeLockoutResponse extends 
	Transaction<ETA_ComCC_Res_AddNodeLockout, TransactionBody.Table, AbstractButton> {
	
		public AddNodeLockoutResponse() {
			super(
				new ETA_ComCC_Res_AddNodeLockout(),
				new TransactionBody.Table()
			);
		}
		public AddNodeLockoutResponse(
				Transaction query, 
				ETA_ComCC_Res_AddNodeLockout control, 
				TransactionBody.Table body) {
			super(query, control, body);
		}
		public int getTransactionType() {
			return -1072693071;
		}
	}

	public static class ModifyNodeLockoutRequest extends 
	Transaction<ETA_ComCC_Req_ModifyNodeLockout, TransactionBody.Table, AbstractButton> {
	
		public ModifyNodeLockoutRequest(
				TransactionBody.Table body) {
			super(
				new ETA_ComCC_Req_ModifyNodeLockout(), 
				body);
		}
		
		public ModifyNodeLockoutRequest(
				Transaction t, 
				ETA_ComCC_Req_ModifyNodeLockout control, 
				TransactionBody.Table b) 
		{
			super(t, control ,b);
		}
	
		public int getTransactionType() {
			return 1074790578;
		}
	}
	
	public static class ModifyNodeLockoutResponse extends 
	Transaction<ETA_ComCC_Res_ModifyNodeLockout, TransactionBody.Table, AbstractButton> {
		public ModifyNodeLockoutResponse() {
		super(
				new ETA_ComCC_Res_ModifyNodeLockout(), 
				new TransactionBody.Table()
		);
		}
	
		public ModifyNodeLockoutResponse(
				Transaction t, 
				ETA_ComCC_Res_ModifyNodeLockout control, 
				TransactionBody.Table b) 
		{
			super(t, control ,b);
		}
	
		public int getTransactionType() {
			return -1072693070;
		}
	}
	
	public static class DeleteNodeLockoutRequest extends 
	Transaction<ETA_ComCC_Req_DeleteNodeLockout, TransactionBody.PascalString, AbstractButton> {
	
		public DeleteNodeLockoutRequest(String query) {
			super(
				new ETA_ComCC_Req_DeleteNodeLockout(), 
				new TransactionBody.PascalString(query));
		}
		
		public DeleteNodeLockoutRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteNodeLockout control, 
				TransactionBody.PascalString body) {
			super(query, control, body);
		}
		public int getTransactionType() {
			return 1074790579;
		}
	}
	
	public static class DeleteNodeLockoutResponse extends 
	Transaction<ETA_ComCC_Res_DeleteNodeLockout, TransactionBody.Null, AbstractButton> {
	
		public DeleteNodeLockoutResponse() {
			super(
				new ETA_ComCC_Res_DeleteNodeLockout(),
				new TransactionBody.Null()
			);
		}
		public DeleteNodeLockoutResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteNodeLockout control, 
				TransactionBody.Null nullBody) {
			super(query, control, nullBody);
		}
		public int getTransactionType() {
			return -1072693069;
		}
	}
	
	// ~ summary management --------------------------------------------------

	
	public static class GetSummaryListRequest extends 
	Transaction<ETA_ComCC_Req_GetSummaryList, TransactionBody.Table, Object> 	{
		/**
		 * Empty Table with bQueryTable left at the control's default.
		 */
		public GetSummaryListRequest() {
			super(
				new ETA_ComCC_Req_GetSummaryList(), 
				new TransactionBody.Table());
		}
		
		public GetSummaryListRequest(
				TransactionBody.Table query
		) {
			super(
				new ETA_ComCC_Req_GetSummaryList(), 
				query
			);
			// The query-table form always sets the flag.
			control.bQueryTable = true;
		}
		
		public GetSummaryListRequest(
				Transaction query, 
				ETA_ComCC_Req_GetSummaryList control, 
				TransactionBody.Table body) 
		{
			super(query, control, body);
		}
			
		public int getTransactionType() {
			return 1074790608;
		}
	}
	
	public static class GetSummaryListResponse extends 
	Transaction<ETA_ComCC_Res_GetSummaryList, TransactionBody.Table, Object> 
	{
		public GetSummaryListResponse() {
			super(
				new ETA_ComCC_Res_GetSummaryList(),
				new TransactionBody.Table()
			);
		}
		
		public GetSummaryListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetSummaryList control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		
		public int getTransactionType() {
			return -1072693040;
		}
	}
	
	public static class GetSummaryInformationRequest extends 
	Transaction<ETA_ComCC_Req_GetSummaryInformation, TransactionBody.PascalString, Object> {
	
		/**
		 * An empty PascalString body; the String overload carries the given text.
		 */
		public GetSummaryInformationRequest(
		) {
			super(
				new ETA_ComCC_Req_GetSummaryInformation(), 
				new TransactionBody.PascalString()
			);
		}
		
		public GetSummaryInformationRequest(
				String query
		) {
			super(
				new ETA_ComCC_Req_GetSummaryInformation(), 
				new TransactionBody.PascalString(query)
			);
		}
		
		public GetSummaryInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_GetSummaryInformation control, 
				TransactionBody.PascalString body
		) {
			super(query, control, body);
		}
		
		public int getTransactionType() {
			return 1074790609;
		}
	}

	public static class GetSummaryInformationResponse extends 
		Transaction<ETA_ComCC_Res_GetSummaryInformation, TransactionBody.Table, Object> 
	{
		public GetSummaryInformationResponse() {
			super(
				new ETA_ComCC_Res_GetSummaryInformation(),
				new TransactionBody.Table()
			);
		}
		
		public GetSummaryInformationResponse(
			TransactionBody.Table table
		) {
			super(
				new ETA_ComCC_Res_GetSummaryInformation(),
				table
			);
		}
		
		public GetSummaryInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_GetSummaryInformation control, 
				TransactionBody.Table body
		) {
			super(query, control, body);
		}
		
		public int getTransactionType() {
			return -1072693039;
		}
	}
	
	public static class AddSummaryInformationRequest extends 
		Transaction<ETA_ComCC_Req_AddSummaryInformation, TransactionBody.Table, AbstractButton> {
	
		public AddSummaryInformationRequest(
				TransactionBody.Table body
		) {
			super(
				new ETA_ComCC_Req_AddSummaryInformation(), 
				body
			);
		}
		
		public AddSummaryInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_AddSummaryInformation control, 
				TransactionBody.Table body) {
			super(query, control, body); 
		}
		
		public int getTransactionType() {
			return 1074790610;
		}
	}

	public static class AddSummaryInformationResponse extends 
		Transaction<ETA_ComCC_Res_AddSummaryInformation, TransactionBody.Table, AbstractButton> {
	
		public AddSummaryInformationResponse() {
			super(
				new ETA_ComCC_Res_AddSummaryInformation(),
				new TransactionBody.Table()
			);
		}
		
		public AddSummaryInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_AddSummaryInformation control, 
				TransactionBody.Table body
		) {
			super(
				query, 
				control,
				body
			);
		}
		
		public int getTransactionType() {
			return -1072693038;
		}
	}

	public static class ModifySummaryInformationRequest extends 
		Transaction<ETA_ComCC_Req_ModifySummaryInformation, TransactionBody.Table, AbstractButton> {
	
		public ModifySummaryInformationRequest(
				TransactionBody.Table body
		) {
			super(
				new ETA_ComCC_Req_ModifySummaryInformation(), 
				body
			);
		}
		
		public ModifySummaryInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifySummaryInformation control, 
				TransactionBody.Table body) 
		{
			super(query, control ,body); 
		}
	
		public int getTransactionType() {
			return 1074790611;
		}
	}
	
	public static class ModifySummaryInformationResponse extends 
		Transaction<ETA_ComCC_Res_ModifySummaryInformation, TransactionBody.Table, AbstractButton> {
		public ModifySummaryInformationResponse() {
		super(
				new ETA_ComCC_Res_ModifySummaryInformation(), 
				new TransactionBody.Table()
		);
		}
	
		public ModifySummaryInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifySummaryInformation control, 
				TransactionBody.Table body
		) 
		{
			super(query, control, body); 
		}
	
		public int getTransactionType() {
			return -1072693037;
		}
	}
	
	/**
	 * Context data for this pair is an ExecutionSummaryManager.Pair.
	 */
	public static class DeleteSummaryInformationRequest extends 
	Transaction<ETA_ComCC_Req_DeleteSummaryInformation, TransactionBody.PascalString, ExecutionSummaryManager.Pair> {
	
		/**
		 * The summary is named by the given text.
		 */
		public DeleteSummaryInformationRequest(
				String query
		) {
			super(
				new ETA_ComCC_Req_DeleteSummaryInformation(), 
				new TransactionBody.PascalString(query)
			);
		}
		
		public DeleteSummaryInformationRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteSummaryInformation control, 
				TransactionBody.PascalString body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790612;
		}
	}

	public static class DeleteSummaryInformationResponse extends 
	Transaction<ETA_ComCC_Res_DeleteSummaryInformation, TransactionBody.Null, ExecutionSummaryManager.Pair> {
	
		/**
		 * Null body with a default control, typed like its request.
		 */
		public DeleteSummaryInformationResponse(
		) {
			super(
				new ETA_ComCC_Res_DeleteSummaryInformation(),
				new TransactionBody.Null()
			);
		}
		
		public DeleteSummaryInformationResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteSummaryInformation control, 
				TransactionBody.Null nullBody
		) {
			super(query, control, nullBody); 
		}
		
		public int getTransactionType() {
			return -1072693036;
		}
	}

	// ~ access management ---------------------------------------------------

	public static class GetAccessListRequest extends 
		Transaction<ETA_ComCC_Req_GetAccessList, TransactionBody.Table, Object> 
	{
		/**
		 * Accepts a null query, in which case no body is sent.
		 */
		public GetAccessListRequest(TransactionBody.Table query) {
			super(
					new ETA_ComCC_Req_GetAccessList(), 
					query
			);
			// Only a non-null query sets bQueryTable; null leaves the control's default.
			if (null!=query) control.bQueryTable = true;
		}
		public GetAccessListRequest(
				Transaction query, 
				ETA_ComCC_Req_GetAccessList control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790624;
		}
	}

	public static class GetAccessListResponse extends 
		Transaction<ETA_ComCC_Res_GetAccessList, TransactionBody.Table, Object> {
		public GetAccessListResponse() {
			super(
				new ETA_ComCC_Res_GetAccessList(),
				new TransactionBody.Table()
			);
		}
		public GetAccessListResponse(
				Transaction query, 
				ETA_ComCC_Res_GetAccessList control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693024;
		}
	}
	
	/**
	 * The body is a Pair of two PascalStrings, subject first and object second, with the target
	 * kind in the control.
	 */
	public static class GetAccessEntryRequest extends 
	Transaction<ETA_ComCC_Req_GetAccessEntry, TransactionBody.Pair<TransactionBody.PascalString, TransactionBody.PascalString>, Object> 
	{
		public GetAccessEntryRequest(
				String subject,
				EAccessTarget eAccessTarget,
				String object
		) {
			// The pair is built in subject, object order, whatever the order of the parameters.
			super(
				new ETA_ComCC_Req_GetAccessEntry(), 
				new TransactionBody.Pair<TransactionBody.PascalString,TransactionBody.PascalString>(
					new TransactionBody.PascalString(subject),
					new TransactionBody.PascalString(object)
				)
			);
			// The target kind travels in the control, not in the body.
			control.eAccessTarget = eAccessTarget;
		}

		public GetAccessEntryRequest(
				Transaction t, 
				ETA_ComCC_Req_GetAccessEntry control, 
				TransactionBody.Pair<TransactionBody.PascalString, TransactionBody.PascalString> body
		) {
			super(t, control, body); 
		}		
		
		public int getTransactionType() {
			return 1074790625;
		}
	}

	public static class GetAccessEntryResponse extends 
		Transaction<ETA_ComCC_Res_GetAccessEntry, TransactionBody.Table, Object> {
		public GetAccessEntryResponse() {
			super(
				new ETA_ComCC_Res_GetAccessEntry(),
				new TransactionBody.Table()
			);
		}
		public GetAccessEntryResponse(
				Transaction query, 
				ETA_ComCC_Res_GetAccessEntry control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693023;
		}
	}	
	
	public static class AddAccessEntryRequest extends 
	Transaction<ETA_ComCC_Req_AddAccessEntry, TransactionBody.Table, Object> {
		/**
		 * Add, modify and get-entry responses in access management carry Tables supplied by the
		 * caller or parsed on decoding.
		 */
		public AddAccessEntryRequest(
				TransactionBody.Table body
		) {
			super(
				new ETA_ComCC_Req_AddAccessEntry(), 
				body
			);
		}
		public AddAccessEntryRequest(
				Transaction query, 
				ETA_ComCC_Req_AddAccessEntry control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790626;
		}
	}
	
	public static class AddAccessEntryResponse extends 
		Transaction<ETA_ComCC_Res_AddAccessEntry, TransactionBody.Table, Object> {
		public AddAccessEntryResponse() {
			super(
				new ETA_ComCC_Res_AddAccessEntry(),
				new TransactionBody.Table()
			);
		}
		public AddAccessEntryResponse(
				Transaction query, 
				ETA_ComCC_Res_AddAccessEntry control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693022;
		}
	}
	
	public static class ModifyAccessEntryRequest extends 
	Transaction<ETA_ComCC_Req_ModifyAccessEntry, TransactionBody.Table, Object> {
		public ModifyAccessEntryRequest(
				TransactionBody.Table body
		) {
			super(
				new ETA_ComCC_Req_ModifyAccessEntry(), 
				body
			);
		}
		public ModifyAccessEntryRequest(
				Transaction query, 
				ETA_ComCC_Req_ModifyAccessEntry control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790627;
		}
	}
	
	public static class ModifyAccessEntryResponse extends 
		Transaction<ETA_ComCC_Res_ModifyAccessEntry, TransactionBody.Table, Object> {
		public ModifyAccessEntryResponse() {
			super(
				new ETA_ComCC_Res_ModifyAccessEntry(),
				new TransactionBody.Table()
			);
		}
		public ModifyAccessEntryResponse(
				Transaction query, 
				ETA_ComCC_Res_ModifyAccessEntry control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693021;
		}
	}	
	
	public static class DeleteAccessEntryRequest extends 
	Transaction<ETA_ComCC_Req_DeleteAccessEntry, TransactionBody.Pair<TransactionBody.PascalString, TransactionBody.PascalString>, Object> 
	{
		/**
		 * The parameter order differs from GetAccessEntryRequest, with the object before the
		 * target here, but the body is still subject then object.
		 */
		public DeleteAccessEntryRequest(
				String subject,
				String object,
				EAccessTarget eAccessTarget
		) {
			super(
				new ETA_ComCC_Req_DeleteAccessEntry(), 
				new TransactionBody.Pair<TransactionBody.PascalString,TransactionBody.PascalString>(
					new TransactionBody.PascalString(subject),
					new TransactionBody.PascalString(object)
				)
			);
			// Set after super for the same reason as in the get-entry request.
			control.eAccessTarget = eAccessTarget;
		}
		public DeleteAccessEntryRequest(
				Transaction query, 
				ETA_ComCC_Req_DeleteAccessEntry control, 
				TransactionBody.Pair<TransactionBody.PascalString, TransactionBody.PascalString> body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return 1074790628;
		}
	}
	
	public static class DeleteAccessEntryResponse extends 
		Transaction<ETA_ComCC_Res_DeleteAccessEntry, TransactionBody.Null, Object> 
	{
		public DeleteAccessEntryResponse() {
			super(
				new ETA_ComCC_Res_DeleteAccessEntry(),
				new TransactionBody.Null()
			);
		}
		public DeleteAccessEntryResponse(
				Transaction query, 
				ETA_ComCC_Res_DeleteAccessEntry control, 
				TransactionBody.Null nullBody
		) {
			super(query, control, nullBody); 
		}
		public int getTransactionType() {
			return -1072693020;
		}
	}
	
	public static class GetAccessToObjectRequest extends 
		Transaction<ETA_ComCC_Req_GetAccessToObject, TransactionBody.PascalString, Object> {
		/**
		 * Only the object text goes in the body; the target kind is in the control.
		 */
		public GetAccessToObjectRequest(
				EAccessTarget eAccessTarget,
				String object
		) {
			super(
				new ETA_ComCC_Req_GetAccessToObject(), 
				new TransactionBody.PascalString(object)
			);
			control.eAccessTarget = eAccessTarget;
		}

		public GetAccessToObjectRequest(
				Transaction t, 
				ETA_ComCC_Req_GetAccessToObject control, 
				TransactionBody.PascalString body
		) {
			super(t, control, body); 
		}		
		
		public int getTransactionType() {
			return 1074790629;
		}
	}

	public static class GetAccessToObjectResponse extends 
		Transaction<ETA_ComCC_Res_GetAccessToObject, TransactionBody.Table, Object> {
		public GetAccessToObjectResponse() {
			super(
				new ETA_ComCC_Res_GetAccessToObject(),
				new TransactionBody.Table()
			);
		}
		public GetAccessToObjectResponse(
				Transaction query, 
				ETA_ComCC_Res_GetAccessToObject control, 
				TransactionBody.Table body
		) {
			super(query, control, body); 
		}
		public int getTransactionType() {
			return -1072693019;
		}
	}	
	
	public static class GetTestbedListRequest extends 
	Transaction<ETA_ComCC_Req_GetTestbedList, TransactionBody.Table, Object> {
		/**
		 * Delegates with null: no body is written and bQueryTable is left unset.
		 */
		public GetTestbedListRequest() {
			this(null);
		}

		/**
		 * A non-null query sets the flag and is sent as the body.
		 */
		public GetTestbedListRequest(TransactionBody.Table query) {
			super(
				new ETA_ComCC_Req_GetTestbedList(), 
				query
			);
			if (null!=query) control.bQueryTable = true;
		}

		public GetTestbedListRequest(
				Transaction t, 
				ETA_ComCC_Req_GetTestbedList control,
				TransactionBody.Table body
		) {
			super(t, control, body); 
		}				
		public int getTransactionType() {
			return 1074790640;
		}
	}
	
	public static class GetTestbedListResponse extends 
	Transaction<ETA_ComCC_Res_GetTestbedList, TransactionBody.Table, Object> {
		public GetTestbedListResponse() {
			super(
				new ETA_ComCC_Res_GetTestbedList(),
				new TransactionBody.Table()
			);
		}
		public GetTestbedListResponse(
				Transaction t, 
				ETA_ComCC_Res_GetTestbedList control, 
				TransactionBody.Table b
		) {
			super(t, control, b); 
		}		
		public int getTransactionType() {
			return -1072693008;
		}
	}	
	
	// ~ attribute download ---------------------------------------------------
	
	public static class GetTestAttributeListRequest extends Transaction<ETA_ComCC_Req_GetTestAttributeList, TransactionBody.Bogus, Object>
	{
		/**
		 * Attribute lists travel with Bogus bodies in both directions.
		 */
		public GetTestAttributeListRequest() {
			super(new ETA_ComCC_Req_GetTestAttributeList(), new TransactionBody.Bogus());
		}
		public GetTestAttributeListRequest(Transaction query, ETA_ComCC_Req_GetTestAttributeList control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1074790592; }
	}	
	
	public static class GetTestAttributeListResponse extends Transaction<ETA_ComCC_Res_GetTestAttributeList, TransactionBody.Bogus, Object>
	{
		public GetTestAttributeListResponse() {
			super(new ETA_ComCC_Res_GetTestAttributeList(), new TransactionBody.Bogus());
		}
		public GetTestAttributeListResponse(Transaction query, ETA_ComCC_Res_GetTestAttributeList control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return -1072693056; }
	}
	
	public static class GetFileAttributeListRequest extends Transaction<ETA_ComCC_Req_GetFileAttributeList, TransactionBody.Bogus, Object>
	{
		public GetFileAttributeListRequest(boolean all) {
			super(new ETA_ComCC_Req_GetFileAttributeList(), new TransactionBody.Bogus());
		}
		public GetFileAttributeListRequest(Transaction query, ETA_ComCC_Req_GetFileAttributeList control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1074790593; }
	}
	
	public static class GetFileAttributeListResponse extends Transaction<ETA_ComCC_Res_GetFileAttributeList, TransactionBody.Bogus, Object>
	{
		public GetFileAttributeListResponse() {
			super(new ETA_ComCC_Res_GetFileAttributeList(), new TransactionBody.Bogus());
		}
		public GetFileAttributeListResponse(Transaction query, ETA_ComCC_Res_GetFileAttributeList control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return -1072693055; } 
	}
	
	// ~ tree download -------------------------------------------------------
	
	public static class GetLeftTreeRequest extends Transaction<ETA_ComCC_Req_GetLeftTree, TransactionBody.Null, Object>
	{
		/**
		 * The request has a Null body; the response returns a Table.
		 */
		public GetLeftTreeRequest() {
			super(new ETA_ComCC_Req_GetLeftTree(), new TransactionBody.Null());
		}
		public GetLeftTreeRequest(Transaction query, ETA_ComCC_Req_GetLeftTree control, TransactionBody.Null body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1074790656; }
	}

	public static class GetLeftTreeResponse extends Transaction<ETA_ComCC_Res_GetLeftTree, TransactionBody.Table, Object>
	{
		/**
		 * Empty Table for local construction; a decoded one is parsed with the context's table
		 * header.
		 */
		public GetLeftTreeResponse() {
			super(new ETA_ComCC_Res_GetLeftTree(), new TransactionBody.Table());
		}
		public GetLeftTreeResponse(Transaction query, ETA_ComCC_Res_GetLeftTree control, TransactionBody.Table body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return -1072692992; }
	}

	// ~ action download -----------------------------------------------------
	
	public static class CallActionRequest extends Transaction<ETA_ComCC_Req_CallAction, TransactionBody, ActionContext>
	{
		/**
		 * Sends the action's data as a Bytes body and copies eActionType and eActionWhen into the
		 * control.
		 */
		public CallActionRequest(TransactionBody.ActionData action) {
			super(new ETA_ComCC_Req_CallAction(), new TransactionBody.Bytes(action.data));
			control.eActionType = action.eActionType;
			control.eActionWhen = action.eActionWhen;
		}
		/**
		 * CallActionResponse.createBody casts the context data to ActionContext, so a context that
		 * will decode the response needs it set, as this constructor does.
		 */
		public CallActionRequest(TransactionBody.ActionData action, ActionContext context) {
			this(action);
			// Set after this(action), once the context exists.
			setContextData(context);
		}
		public CallActionRequest(TransactionBody.ActionData action, URL url) {
			// Sends the URL's text as a PascalString instead of the action's data, and sets no
			// context data.
			super(new ETA_ComCC_Req_CallAction(), new TransactionBody.PascalString(url.toString()));
			control.eActionType = action.eActionType;
			control.eActionWhen = action.eActionWhen;
		}
		public CallActionRequest(Transaction query, ETA_ComCC_Req_CallAction control, TransactionBody body) {
			super(query, control, body); 
		}
		
		/**
		 * A decoded request wraps the buffer in a Bytes body.
		 */
		public static TransactionBody createBody(
				ETA_ComCC control, 
				EtaIPCBuffer buffer, 
				EtaTransactionContext context,
				UnsignedInt32 ticketNumber
		) {
			return new TransactionBody.Bytes(buffer);
		}
		
		public int getTransactionType() {return 1074790657; }
	}
	
	public static class CallActionResponse extends Transaction<ETA_ComCC_Res_CallAction, TransactionBody, ActionContext>
	{
		/**
		 * The local default has a Bogus body; decoded responses get their body from createBody.
		 */
		public CallActionResponse() {
			super(new ETA_ComCC_Res_CallAction(), new TransactionBody.Bogus());
		}
		public CallActionResponse(Transaction query, ETA_ComCC_Res_CallAction control, TransactionBody body) {
			super(query, control, body); 
		}

		/**
		 * Picks the body from the action type in the ActionContext context data. Reporting needs
		 * the value at the buffer's position to be at least 2 and is parsed as
		 * CallActionReporting; URL needs it to be at most 2 and is parsed as a File; any other
		 * type is parsed as a File without a check. For example, reporting with 1 there throws,
		 * and URL with 3 there throws.
		 */
		public static TransactionBody createBody(
				ETA_ComCC control, 
				EtaIPCBuffer buffer, 
				EtaTransactionContext context,
				UnsignedInt32 ticketNumber
		) {
			// The context data must be an ActionContext: other data fails the cast with
			// ClassCastException, and null fails with NullPointerException on getType.
			final EActionType actionType = ((ActionContext)context.getContextData()).getType();
			if (EActionType.eActionType_Reporting.equals(actionType)) {
				// The check reads the value at buffer.position() before any parsing starts.
				if (2 > buffer.get(buffer.position()))
					throw new RuntimeException("insanity " + actionType + ": two strings preceed a standard file");
				return new TransactionBody.CallActionReporting(buffer, context.getTableHeader(), ticketNumber);
			}
			// The URL branch rejects values above 2, the reverse of the reporting branch.
			if (EActionType.eActionType_Url.equals(actionType)) {
				if (2 < buffer.get(buffer.position()))
					throw new RuntimeException("insanity " + actionType  + ": standard file");
				return TransactionBody.File.create(buffer, context.getTableHeader(), ticketNumber);
			}
			// Every other action type is parsed as a File with no check.
			return TransactionBody.File.create(buffer, context.getTableHeader(), ticketNumber);
		}
			
		public int getTransactionType() {return -1072692991; }
	}
	
	// ~ execution transactions ----------------------------------------------

	
	public static class StartExecutionRequest extends Transaction<ETA_ComCC_Req_StartExecution, TransactionBody.Bogus, Object>
	{
		/**
		 * Starting an execution carries only a control and a Bogus body in both directions.
		 */
		public StartExecutionRequest() {
			super(new ETA_ComCC_Req_StartExecution(), new TransactionBody.Bogus());
		}
		public StartExecutionRequest(Transaction query, ETA_ComCC_Req_StartExecution control, TransactionBody.Bogus body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return 1075838977; }
	}
	
	public static class StartExecutionResponse extends Transaction<ETA_ComCC_Res_StartExecution, TransactionBody.Bogus, Object>
	{
		public StartExecutionResponse() {
			super(new ETA_ComCC_Res_StartExecution(), new TransactionBody.Bogus());
		}
		public StartExecutionResponse(Transaction query, ETA_ComCC_Res_StartExecution control, TransactionBody.Bogus body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return -1071644671; }
	}
	
	
	// ~ ticket-related transactions -----------------------------------------

	public static class RequestTicket extends Transaction<ETA_ComCC_Req_RequestTicket, TransactionBody.Null, Object>
	{
		/**
		 * A ticket request has only a control and an empty Null body.
		 */
		public RequestTicket() {
			super(new ETA_ComCC_Req_RequestTicket(), new TransactionBody.Null());
		}
		public RequestTicket(Transaction query, ETA_ComCC_Req_RequestTicket control, TransactionBody.Null body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return 1076887552; }
	}

	public static class OfferTicket extends Transaction<ETA_ComCC_Res_OfferTicket, TransactionBody.Null, Object>
	{
		/**
		 * The ticket number goes into the control; the body is empty.
		 */
		public OfferTicket(UnsignedInt32 uTicket) {
			super(new ETA_ComCC_Res_OfferTicket(), new TransactionBody.Null());
			control.uTicket = uTicket;
		}
		public OfferTicket(Transaction query, ETA_ComCC_Res_OfferTicket control, TransactionBody.Null body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return -1070596095; }
	}
	
	public static class DenyTicket extends Transaction<ETA_ComCC_Req_DenyTicket, TransactionBody.Null, Object>
	{
		/**
		 * Links the denial to the request by copying the request's uTHISSequenceNumber into this
		 * header's uORIGSequenceNumber.
		 */
		public DenyTicket(RequestTicket query) {
			super(new ETA_ComCC_Req_DenyTicket(), new TransactionBody.Null());
			// Changes the new header created by the native constructor, not the request's header.
			header.uORIGSequenceNumber = query.header.uTHISSequenceNumber;
		}
		public DenyTicket(Transaction query, ETA_ComCC_Req_DenyTicket control, TransactionBody.Null body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return 1076887554; }
	}
	
	/**
	 * The body is a raw EtaIPCBuffer rather than a TransactionBody. makeTransaction decodes it
	 * without a control, using the context's table header and this transaction's ticketNumber
	 * field, not control.uTicket.
	 */
	public static class UpdateTicket extends Transaction<ETA_ComCC_Res_UpdateTicket, EtaIPCBuffer, Object>
	{
		/**
		 * The body is serialized here, so later changes to the passed TransactionBody are not
		 * sent.
		 */
		public UpdateTicket(UnsignedInt32 uTicket, TransactionBody body) {
			super(
					new ETA_ComCC_Res_UpdateTicket(), 
					putBody(body)
			);
			// The ticket travels in the control, apart from the ticketNumber field.
			control.uTicket = uTicket;
		}
			
		public UpdateTicket(Transaction query, ETA_ComCC_Res_UpdateTicket control, EtaIPCBuffer body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return -1070596093; }
		
		/**
		 * body must be non-null. It is written into a new buffer, which is flipped to be read from
		 * its start and returned as this transaction's body.
		 */
		private static EtaIPCBuffer putBody(TransactionBody body) {
			final EtaIPCBuffer buffer = new EtaIPCBuffer();
			body.put(buffer);
			buffer.flip();
			return buffer;
		}
	}
		
	public static class CloseTicket extends Transaction<ETA_ComCC_Res_CloseTicket, TransactionBody.Null, Object>
	{
		/**
		 * Closing a ticket sends only its number in the control with a Null body.
		 */
		public CloseTicket(UnsignedInt32 uTicket) {
			super(new ETA_ComCC_Res_CloseTicket(), new TransactionBody.Null());
			control.uTicket = uTicket;
		}
		public CloseTicket(Transaction query, ETA_ComCC_Res_CloseTicket control, TransactionBody.Null body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return -1070596092; }
	}
	
	public static class CancelTicket extends Transaction<ETA_ComCC_Res_CancelTicket, TransactionBody.Null, Object>
	{
		/**
		 * Cancelling works the same way as closing, with a different type code.
		 */
		public CancelTicket(UnsignedInt32 uTicket) {
			super(new ETA_ComCC_Res_CancelTicket(), new TransactionBody.Null());
			// Specifies which ticket to cancel
			control.uTicket = uTicket;
		}
		public CancelTicket(Transaction query, ETA_ComCC_Res_CancelTicket control, TransactionBody.Null body) {
			super(query, control , body); 
		}
		public int getTransactionType() {return -1070596091; }
	}

	// ~ chat transactions ---------------------------------------------------
	
	public static class CreateChatroomRequest extends Transaction<ETA_ComCC_Req_CreateChatroom, TransactionBody.PascalString, Object>
	{
		/**
		 * The chatroom is named by the given text in a PascalString body.
		 */
		public CreateChatroomRequest(String chatroom) {
			super(new ETA_ComCC_Req_CreateChatroom(), new TransactionBody.PascalString(chatroom));
		}
		public CreateChatroomRequest(Transaction query, ETA_ComCC_Req_CreateChatroom control, TransactionBody.PascalString body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return 1077936128; }
	}
	
	public static class CreateChatroomResponse extends Transaction<ETA_ComCC_Res_CreateChatroom, TransactionBody.Null, Object>
	{
		/**
		 * The response carries a Null body.
		 */
		public CreateChatroomResponse() {
			super(new ETA_ComCC_Res_CreateChatroom(), new TransactionBody.Null());
		}
		public CreateChatroomResponse(Transaction query, ETA_ComCC_Res_CreateChatroom control, TransactionBody.Null body) {
			super(query, control, body); 
		}
		public int getTransactionType() {return -1069547520; }
	}	
	
	/**
	 * The control is declared as ETA_ComCC_Res_Error, and the private constructor passes null for
	 * it.
	 */
	public static class ChatCommand extends Transaction<ETA_ComCC_Res_Error, TransactionBody.Chat, Object> {		
		/**
		 * Builds the Chat body from the query's raw buffer, context and ticket number. The buffer
		 * field is set only by Unknown's constructor, so it holds data only when the query is an
		 * Unknown.
		 */
		private ChatCommand(Transaction query) {
			super(
				query,
				null,
				new TransactionBody.Chat(query.buffer, query.context, query.ticketNumber)
			);
		}
		/**
		 * Built by makeTransaction from an UpdateTicket on a chat's ticket.
		 */
		public ChatCommand(Transaction query, ETA_ComCC_Res_Error control, TransactionBody.Chat body) {
			// The control may be null here when makeTransaction read none.
			super(query, control, body);
		}
		public int getTransactionType() {return -1; }
	}	
	
	// ~ unknown--------------------------------------------------------------
	
	public static class Unknown extends Transaction<ETA_ComCC, EtaIPCBuffer, Object> {		
		/**
		 * Keeps the parsed header and stores the raw buffer as both body and buffer. control,
		 * context and ticketNumber stay null, and makeTransaction builds the concrete transaction
		 * from this object.
		 */
		public Unknown(TransactionHeader header, EtaIPCBuffer buffer) {
			super(header, buffer, buffer);
		}
		public int getTransactionType() {return -1; }
	}

		
}

// end of file Transaction.java ----------------------------------------------
