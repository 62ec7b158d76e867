package pelnoTix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stream handler for the "eta" pseudo-protocol. It caches recently opened URLConnections, and when
 * openConnection() is called, it first checks the cache to see if the desired URLConnection is already available.
 * Otherwise a new URLConnection is created and actually connects to the server.
 * 
 * @see EtaURLStreamHandlerFactory
 */
public class EtaURLStreamHandler extends URLStreamHandler {
    private static final int debug=0;
    

    /**
     * A connection whose request is sent on connect() and whose readers block until the matching
     * response arrives through processTransaction.
     */
    public static class EtaURLConnection extends URLConnection implements TransactionProcessor, DispatcherProtocol {

    	@Override
    	public void connect() {
    		if(connected) return;
    		connected=true;
    		// Builds a URL-type action with no trigger and queues it with this object as
    		// processor. The reply comes back later through processTransaction, so connect()
    		// returns before any response is here.
    		TransactionBody.ActionData ad=new TransactionBody.ActionData(DispatcherProtocol.EActionType.eActionType_Url, DispatcherProtocol.EActionWhen.eActionWhen_None,null);
    		Transaction.CallActionRequest callAction=new Transaction.CallActionRequest(ad,url);
    		callAction.setContextData(new ActionContext(ad,null));
    		callAction.queueOut(this);
    	}
    	
        private final Lock lockGotResponse=new ReentrantLock();
        private final Condition condGotResponse=lockGotResponse.newCondition();
        private boolean gotResponse=false;
        private TransactionBody.File<TransactionBody.StringRecord> mime=null;
        private Transaction relay=null;
    	boolean isError=false;
    	boolean bCacheable=false;

    	protected EtaURLConnection(URL url) {
    		super(url);
    	}

    	/**
    	 * Unknown transactions are first turned into a concrete type so the typed overloads below
    	 * can take them. Anything other than a call-action response or an error is kept as the
    	 * relay and wakes the waiters.
    	 */
    	public void processTransaction(Transaction t) {
    		if(t instanceof Transaction.Unknown) {
    			t=Transaction.makeTransaction((Transaction.Unknown)t);
    		}
    		if(t instanceof Transaction.CallActionResponse) {
    			processTransaction( (Transaction.CallActionResponse) t );
    		} else if(t instanceof Transaction.Error) {
    			processTransaction( (Transaction.Error) t);
    		} else {
    			lockGotResponse.lock();
    			try {
    				gotResponse=true;
    				relay=t;
    				condGotResponse.signalAll();
    			} finally {
    				lockGotResponse.unlock();
    			}
    		}
    	}
    	
        public void processTransaction(Transaction.CallActionResponse callActionResponse) {
            lockGotResponse.lock();
            // The response's control block decides whether openConnection may keep this connection
            // in the cache past MAX_HOLD_ON_NON_CACHABLE.
            bCacheable= ((DispatcherProtocol.ETA_ComCC_Res_CallAction) callActionResponse.control).bCacheable;
            try {
                gotResponse=true;
                // the response body is a file of string records: [0] is the mime type, [1] the content
                mime=TransactionBody.File.cast(callActionResponse.body,TransactionBody.StringRecord.class);
                condGotResponse.signalAll();
            } finally {
                lockGotResponse.unlock();
            }
        }

        public void processTransaction(Transaction.Error error) {
            lockGotResponse.lock();
            try {
            	// An error clears any content, so getContent throws and getContentType returns
            	// null. isError also makes openConnection drop this connection instead of reusing
            	// it.
            	isError=true;
                gotResponse=true;
                mime=null;
                condGotResponse.signalAll();
            } finally {
                lockGotResponse.unlock();
            }

            // The dialog is created after the lock is released, so threads waiting for the
            // response are woken first.
            new EtaErrorDialog(error);
        }
        
        boolean isError() {
        	return isError;
        }
        
        /**
         * @return The relayed transaction, if any, otherwise the file content
         * @throws java.io.InterruptedIOException
         * @throws java.io.IOException
         */
        public Object getContent() throws java.io.IOException,InterruptedIOException {
            // Blocks until some response has arrived. A relayed transaction takes precedence over
            // file content.
            waitForResponse();
            if(relay!=null)
            	return relay;
            if(mime==null)
                throw new java.io.IOException("500: Internal Server Error");
            return mime.get(1);
        }
        
        /**
         * @return The "content-type" string, which is really just the mime type
         */
        public String getContentType() {
            try {
                waitForResponse();
            } catch(InterruptedIOException iioe) {
                return null;
            } catch(java.io.IOException ioe2) {
                new EtaErrorDialog(ioe2);
                return null;
            }
            if(relay!=null)
            	return "transaction";
            if(mime==null)
                return null;
            return mime.get(0).toString();
        }

        /**
         * Waits until a response reaches this object (it may already be here) 
         * that matches the request.
         *
         * @throws InterruptedIOException if there is a problem waiting (in which case the contents, if any, are invalid and should not be used)
         */
        public void waitForResponse() throws java.io.IOException, InterruptedIOException {
            lockGotResponse.lock();
            try {
                // The loop guards against spurious wakeups. It returns at once if the response is
                // already here.
                while(!gotResponse)
                    condGotResponse.await();
            } catch(InterruptedException ie) {
                throw new InterruptedIOException(ie.getMessage());
            } finally {
                lockGotResponse.unlock();
            }
        }

        @Override
        public InputStream getInputStream() throws IOException,
                InterruptedIOException {
            // getBytes() uses the platform default charset.
            return new ByteArrayInputStream(getContent().toString().getBytes());
        }

    }

    /**
     * Recent openConnection() calls are stashed here so that if another call occurs for the same URL, the same URLConnection is returned
     */
    LinkedList<CachePair> cache = new LinkedList<CachePair>();

    /**
     * The cache holds at most this many entries. The hold time below is in milliseconds (20 * 1000
     * = 20 s).
     */
    static final int MAX_CACHE_SIZE = 5;
    /** The refresh time for non-cachable requests */
    static final long MAX_HOLD_ON_NON_CACHABLE = 20 * 1000;

    @Override
    protected synchronized URLConnection openConnection(URL url) throws IOException {
        CachePair newPair = null;
        EtaURLConnection eatUpConnection = null;
        // The scan prunes entries whose connection was garbage collected and non-cacheable entries
        // older than 20 s. A matching entry is always taken out of the list. If it had failed, it
        // is discarded and a fresh connection replaces it.
        Iterator<CachePair> iterator = cache.iterator();
        while( iterator.hasNext()) {
            newPair = iterator.next();
            EtaURLConnection ec = newPair.connection.get();
            if(ec==null || ec.getURL() == null) {
                iterator.remove();
                continue;
            }
            if(!ec.bCacheable && System.currentTimeMillis() - newPair.refreshTime > MAX_HOLD_ON_NON_CACHABLE) {
            	iterator.remove();
            	continue;
            }
            if(!ec.getURL().equals(url))
                continue; //not a match
            // A reused pair keeps its original refreshTime. The 20 s hold therefore counts from
            // the first open, not the last reuse.
            iterator.remove();
            // reuse only connections that did not fail; the pair is moved to the front below
            if(!ec.isError()) {
            	eatUpConnection=ec;
            }
            break;
        }
        if(null == eatUpConnection) {
            eatUpConnection = new EtaURLConnection(url);
            eatUpConnection.connect();
            newPair = new CachePair(System.currentTimeMillis(), eatUpConnection);
            // Evicts the oldest entry, at the tail, when the cache is full.
            if(cache.size() >= MAX_CACHE_SIZE && cache.size() > 0) {
                cache.removeLast();
            }
        }
        // After the removals above there is always room, so the list never exceeds MAX_CACHE_SIZE.
        if(MAX_CACHE_SIZE - cache.size()>0)
            cache.addFirst(newPair);
        return eatUpConnection;
    }

    /**
     * The soft reference lets the JVM reclaim an idle connection under memory pressure. Such
     * entries are pruned on the next openConnection scan.
     */
    protected static class CachePair {
        long refreshTime;
        SoftReference<EtaURLConnection> connection;

        public CachePair(long l, EtaURLConnection eq) {
            this.refreshTime = l;
            this.connection = new SoftReference<EtaURLConnection>(eq);
        }
    }

}
