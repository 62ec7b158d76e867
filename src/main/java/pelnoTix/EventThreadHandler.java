package pelnoTix;

/**
 * Handler for uncaught exceptions in the event thread;
 * it ignores them.
 */
public class EventThreadHandler implements Thread.UncaughtExceptionHandler {

    private static final int debug=0;
    
    /**
     * see class desc
     * @see Thread.UncaughtExceptionHandler#uncaughtException(Thread, Throwable)
     */
    public void uncaughtException(Thread t, Throwable e) {
    }

}
