/*
 * Hands a Transaction to a TransactionProcessor by reflection, calling the processTransaction
 * overload that matches the transaction's runtime class. On the Swing event thread the call
 * happens at once. From other threads the job is queued in a static list and posted with
 * invokeLater; jobs are drained one per post, oldest first. processTransactionInThisThread skips
 * the hand-off and calls on the caller's thread. The failures caught in process are reported
 * through EtaErrorDialog.
 */
package pelnoTix;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.SwingUtilities;

class Relay implements Runnable {

	private static class Job {
		TransactionProcessor processor;
		Transaction transaction;
		public Job(TransactionProcessor processor, Transaction transaction) {
		    this.processor = processor;
		    this.transaction = transaction;
		}
	}
	/**
	 * A shared queue of pending jobs. Each run of runner removes exactly one job from the front,
	 * so every add must be paired with one invokeLater.
	 */
	private static Vector<Job> jobs = new Vector<Job>();

	/**
	 * The single Runnable that is posted; it holds no state of its own.
	 */
	private static Relay runner = new Relay();
	private Relay() {};

	public static void processTransactionInThisThread(TransactionProcessor processor, Transaction orig) {
		Transaction transaction = Transaction.makeTransaction(orig);
		process(new Job(processor, transaction));
	}

	public static void processTransaction(TransactionProcessor processor, Transaction orig) {
		Transaction transaction = Transaction.makeTransaction(orig);
		if(SwingUtilities.isEventDispatchThread()) {
			process(new Job(processor, transaction));
		} else {
		    Relay.jobs.add(new Job(processor, transaction));
		    SwingUtilities.invokeLater(runner);
		}
	}

	public void run() {
	    process(Relay.jobs.remove(0));
	}

	public static void process(Job job) {
	    TransactionProcessor processor = job.processor;
	    Transaction transaction = job.transaction;
		try {
			// getMethod finds only a public method whose parameter type is exactly the
			// transaction's class. An overload taking a superclass is not matched and lands in the
			// NoSuchMethodException branch.
			processor.getClass().getMethod("processTransaction", transaction.getClass()).invoke(processor, transaction);
		} catch (NoSuchMethodException ex) {
		    System.err.println("Unexpected " + transaction.getClass().getName() + " for " + processor.getClass().getName());
		    if(processor instanceof Component) {
		    	new EtaErrorDialog(transaction, (Component) processor);
		    } else {
		    	new EtaErrorDialog(transaction);
		    }
		} catch (IllegalArgumentException ex) {
	    	new EtaErrorDialog(ex, "CRITIAL: error in PelnoTixTransactionProcessor.Relay");
		} catch (IllegalAccessException ex) {
			/* processTransaction not accessible */
		    new EtaErrorDialog(ex, "CRITIAL: access level exception in " + processor.getClass().getName());
		} catch (InvocationTargetException ex) {
		    // Unwraps the exception thrown inside processTransaction, so the dialog shows it
		    // rather than the reflection wrapper.
		    Throwable cause = ex.getCause();
		    if(cause != null) {
		    	new EtaErrorDialog(cause);
		    } else {
		    	new EtaErrorDialog(ex);
		    }
		}
	}
}
