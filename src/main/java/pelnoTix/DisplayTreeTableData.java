/*
 * Shows ticket data from the server as a tree table that fills lazily and can restore a selection
 * by relative position. Incoming transactions enter through processTransaction: once 512 KiB of
 * buffer bodies have arrived, headed buffer bodies go to a background DecompressionThread, which
 * hands each decoded buffer to the Swing event thread; everything else goes to Relay. Expanding an
 * empty or stale node sends its expand-tree actions as CallActionRequests and shows a placeholder
 * child, which the matching CallActionResponse removes before merging its table.
 * getRelativePosition captures the selection from RELPOSITION and TPRELPOSITION columns, and
 * setRelativePosition reapplies it. A seek that cannot yet be met stays in cache and seekCache and
 * is retried on each doTailing until a settled selection change clears it. treePathStep and
 * TreePathIterator walk the tree in preorder, independent of which rows are visible.
 */
package pelnoTix;

import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import pelnoTix.DispatcherProtocol.EActionWhen;
import pelnoTix.DispatcherProtocol.EColumnType;
import pelnoTix.DispatcherProtocol.ERecordOperator;
import pelnoTix.DispatcherProtocol.ETA_ComCC_Res_CallAction;
import pelnoTix.DispatcherProtocol.ETA_ComCC_Res_CloseTicket;
import pelnoTix.DisplayFile.DisplayFileComponent;
import pelnoTix.DisplayFile.DisplayFileComponent.RelativePosition;
import pelnoTix.Transaction.CallActionRequest;
import pelnoTix.Transaction.CallActionResponse;
import pelnoTix.Transaction.CloseTicket;
import pelnoTix.TransactionBody.ActionData;
import pelnoTix.TransactionBody.File.PartialBuffer;
import pelnoTix.TransactionBody.MultiColumn;
import pelnoTix.TransactionBody.Table;
import pelnoTix.TransactionBody.TableColumn;

public class DisplayTreeTableData extends JTreeTable
    implements DisplayFileComponent, CloseListener, TreeWillExpandListener, TreeExpansionListener,
    Iterable<TreePath>
{

    private static final long serialVersionUID = 20L;

    /**
     * Handles keyboard search and the context menu; it is wired up in the constructor and shut
     * down in onClose.
     */
    private final DisplayFileSearcher searcher;

    public DisplayTreeTableData(EtaTreeTableModel treeTableModel)
    {

        super(treeTableModel);
        setName("DisplayTreeTableData");

        // Stick with mono-spaced fonts to keep formatting as the server
        // inserted it.
        setFont(new Font("monospaced", Font.PLAIN, getFont().getSize()));
        // A single contiguous interval is enough, because setRP and setTRP always select one
        // top..bottom row range.
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // A settled selection change drops any pending relative-position seek.
        getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {

            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // Events fired while the selection is still being dragged are ignored, so only the
                // final selection resets the seek state.
                if (!e.getValueIsAdjusting())
                {
                    cache = null;
                    seekCache = false;
                }
            }

        });
        // The searcher needs this table, so it is built after the selection listener, and its key
        // and menu hooks are attached right away.
        searcher = new DisplayFileSearcher(this);
        setTreeTableSearcher(searcher.getSearcher());
        addKeyListener(searcher);
        searcher.getMenuManager().addTarget(this);

        // Listeners are registered before initializeExpansionPaths runs, so default expansions at
        // construction already go through treeWillExpand and may send action requests.
        tree.addTreeWillExpandListener(this);

        tree.addTreeExpansionListener(this);

        EtaLeftTreeNode root = getTreeModel().getRoot();

        initializeExpansionPaths(new TreePath(root), root);

    }

    /**
     * Walks every descendant of subRoot depth-first and expands each node flagged
     * default-expanded, recursing below nodes that are not flagged too, so flagged nodes at any
     * depth are found.
     */
    public void initializeExpansionPaths(TreePath path, EtaSimpleNode subRoot)
    {

        for (EtaSimpleNode testNode : subRoot)
        {
            TreePath nextPath = path.pathByAddingChild(testNode);
            if (testNode.isDefaultExpanded())
            {
                tree.expandPath(nextPath);
            }
            initializeExpansionPaths(nextPath, testNode);
        }
    }

    /**
     * finish only raises a flag, so the worker still drains transactions already queued and exits
     * after a one-second poll comes back empty; the reference is dropped so a later large
     * transaction would start a fresh thread.
     */
    @Override
    public void onClose() throws AbortCloseException
    {
        if (decompressionThread != null)
        {
            decompressionThread.finish();
        }
        decompressionThread = null;
        TicketCloser.closeTicketsFor(this);
        searcher.onClose();
    }

    /**
     * Realizes the lazily built node for this row before its height is measured, so the height
     * reflects the node's real content.
     */
    @Override
    public int getRowHeight(int row)
    {
        EtaSimpleNode testNode = getModel().nodeForRow(row);
        getTreeModel().realizeIfNecessary(testNode);
        return super.getRowHeight(row);

    }

    /**
     * The ticket of the whole table lives on the root node; subtree nodes carry their own tickets,
     * set from CallActionResponse.
     */
    public UnsignedInt32 getTicketNumber()
    {
        return getTreeModel().getRoot().ticketNumber;
    }

    public void setTicketNumber(UnsignedInt32 ticketNumber)
    {
        getTreeModel().getRoot().ticketNumber = ticketNumber;
    }

    /**
     * Consumes queued Transactions off the event thread: each body is partially decompressed here,
     * then applied to the model on the event thread through invokeAndWait.
     */
    protected static class DecompressionThread extends Thread
    {
        final LinkedBlockingQueue<Transaction> inQueue = new LinkedBlockingQueue<Transaction>();

        /**
         * Volatile because finish is called from another thread while run polls the flag.
         */
        volatile boolean finished;

        JTreeTable target;

        EtaSimpleNode subRoot;

        public DecompressionThread(JTreeTable target, EtaSimpleNode subRoot)
        {
            this.target = target;
            this.subRoot = subRoot;
        }

        @Override
        public synchronized void start()
        {

            // Clears the flag before the thread starts, so run cannot see a finish left over from
            // earlier.
            finished = false;
            super.start();
        }

        public void finish()
        {
            finished = true;
        }

        /**
         * Retries the blocking put up to seven times when interrupted, returning early if the
         * transaction made it into the queue anyway; after seven interrupted attempts it returns
         * without queuing.
         */
        public void put(Transaction xct)
        {
            for (int i = 0; i < 7; ++i)
            {
                try
                {
                    inQueue.put(xct);
                    return;
                } catch (InterruptedException e)
                {
                    if (inQueue.contains(xct))
                    {
                        return;
                    }
                }
            }
        }

        @Override
        public void run()
        {
            Transaction xct;
            while (true)
            {
                try
                {
                    // The one-second timeout lets the loop see finish within about a second of the
                    // queue running empty; finish never discards transactions still waiting.
                    xct = inQueue.poll(1, TimeUnit.SECONDS);
                    if (xct == null)
                    {
                        if (finished)
                        {
                            break;
                        } else
                        {
                            continue;
                        }
                    }
                    // The cast holds because processTransaction only queues transactions whose
                    // body is an EtaIPCBuffer.
                    PartialBuffer buffer =
                        TransactionBody.File.partiallyDecompress((EtaIPCBuffer) xct.body,
                            xct.ticketNumber);
                    // invokeAndWait blocks until the model update has run, so reclaimSpace below
                    // happens only after the event thread is done with the buffer.
                    SwingUtilities.invokeAndWait(new OutputThread(buffer, target,
                        subRoot));
                    buffer.reclaimSpace();
                } catch (InterruptedException | InvocationTargetException e)
                {
                    // The transaction in hand is skipped and the loop keeps polling.
                    continue;
                }
            }
            // Drops the references once the loop ends, so the worker no longer holds the table or
            // its subtree.
            target = null;
            subRoot = null;

        }

        /**
         * A Runnable rather than a thread: invokeAndWait runs it on the event-dispatch thread,
         * where the model may be changed.
         */
        protected static class OutputThread implements Runnable
        {
            private final PartialBuffer queue;

            private final JTreeTable target;

            private final EtaSimpleNode subRoot;

            public OutputThread(PartialBuffer queue, JTreeTable target, EtaSimpleNode subRoot)
            {
                this.queue = queue;
                this.target = target;
                this.subRoot = subRoot;
            }

            @Override
            public void run()
            {
                // Merges the decoded buffer under subRoot, then doTailing reapplies any pending
                // seek against the newly arrived rows.
                target.tree.getModel().lazilyUpdateModel(subRoot, queue.buffer);
                target.doTailing();
            }

        }
    }

    /**
     * Created on the first large transaction and cleared by onClose and by
     * processTransaction(CloseTicket).
     */
    DecompressionThread decompressionThread = null;

    /**
     * A running total over every buffer this table has received; the shown code never resets it.
     * Example: three 200 KiB bodies total 614400 bytes, reaching 524288 (512 KiB) on the third, so
     * the third and every later headed buffer go to the worker.
     */
    private int bytesInSoFar = 0;

    public void processTransaction(Transaction xct)
    {
        if (xct.body instanceof EtaIPCBuffer)
        {
            bytesInSoFar += ((EtaIPCBuffer) xct.body).remaining();
        }
        if (xct.getTableHeader() != null && bytesInSoFar >= 512 * 1024
            && xct.body instanceof EtaIPCBuffer)
        {
            if (decompressionThread == null)
            {
                // The subtree is taken from the transaction that starts the thread; later
                // transactions reuse this thread and so land under the same subRoot.
                EtaSimpleNode subRoot = extractSubRoot(xct);
                decompressionThread = new DecompressionThread(this, subRoot);
                decompressionThread.start();
            }
            decompressionThread.put(xct);
        } else
        {
            // Bodies below the threshold, headerless transactions and non-buffer bodies are
            // handled right away by Relay.
            Relay.processTransaction(this, xct);
        }
    }

    public void processTransaction(CallActionResponse xctRsp)
    {

        EtaLeftTreeNode subRoot = extractSubRoot(xctRsp);
        // The trailing EtaDummyNode is the "..." placeholder added by treeWillExpand; it is
        // deleted before the real rows are merged.
        if (subRoot.getChildCount() > 0 && subRoot.getLastChild() instanceof EtaDummyNode)
        {
            getTreeModel().updateModel(subRoot.getLastChild(), ERecordOperator.eRecordOperator_Delete, subRoot);
        }
        // Storing the ticket lets treeWillExpand and treeCollapsed ask whether this subtree is
        // still live.
        subRoot.ticketNumber = xctRsp.ticketNumber;
        if (xctRsp.control != null)
        {
            subRoot.bCacheable = ((ETA_ComCC_Res_CallAction) xctRsp.control).bCacheable;
        }
        EtaLeftTreeNode successorNode = subRoot;
        // doTailing afterwards gives a pending relative-position seek another try against the new
        // rows.
        getTreeModel().updateModel(successorNode, (Table) xctRsp.body);
        doTailing();
    }

    public void processTransaction(CloseTicket xct)
    {
        // The control block is cast without a check, so a CloseTicket here must carry an
        // ETA_ComCC_Res_CloseTicket. Nulling the ticket marks the subtree as no longer live for
        // later expand and collapse checks.
        extractSubRoot(xct).bCacheable = ((ETA_ComCC_Res_CloseTicket) xct.control).bCacheable;
        extractSubRoot(xct).ticketNumber = null;
        if (decompressionThread != null)
        {
            decompressionThread.finish();
        }
        decompressionThread = null;
    }

    /**
     * Given a non-top level transaction, determine the associated subtree. Return the root of the
     * whole tree if it does not fit.
     */
    private EtaLeftTreeNode extractSubRoot(Transaction xct)
    {
        // treeWillExpand attaches an ActionContext holding the expanded node, so responses to
        // those requests return to that node.
        Object o = xct.getContextData();
        if (o instanceof ActionContext && ((ActionContext) o).getContext() instanceof EtaLeftTreeNode)
        {
            return (EtaLeftTreeNode) ((ActionContext) o).getContext();
        } else
        {
            return getTreeModel().getRoot();
        }
    }

    @Override
    public void treeWillExpand(TreeExpansionEvent event)
    {
        EtaSimpleNode ejh = (EtaSimpleNode) event.getPath().getLastPathComponent();
        // A node that already has children keeps them unless it is an EtaLeftTreeNode that is
        // neither cacheable nor backed by a live ticket; such stale children are deleted and
        // fetched again below.
        if (ejh.getChildCount() > 0)
        {
            if (!(ejh instanceof EtaLeftTreeNode))
            {
                return;
            } else
            {
                EtaLeftTreeNode ejh2 = (EtaLeftTreeNode) ejh;
                if (ejh2.bCacheable || PelnoTixTransactionTicketDispatcher.isLive(ejh2.ticketNumber))
                {
                    return;
                } else
                {
                    ejh.deleteAllNodes(getTreeModel());
                }
            }
        }
        // Only a MultiColumn of ActionData entries in the action column can trigger requests; any
        // other value ends here.
        TableColumn entry = ejh.get(EColumnType.eColumnType_Action);
        if (entry == null || !(entry instanceof MultiColumn))
        {
            return;
        }
        MultiColumn mc = (MultiColumn) entry;
        for (TableColumn tc : mc)
        {
            ActionData ad0 = (ActionData) tc;
            // Actions not marked for tree expansion are skipped.
            if (!ad0.eActionWhen.contains(EActionWhen.eActionWhen_ExpandTree))
            {
                continue;
            }
            // The copy is narrowed to eActionWhen_ExpandTree, so the request carries only the
            // trigger that fired.
            ActionData ad = new ActionData(ad0.eActionType, EActionWhen.eActionWhen_ExpandTree,
                ad0.data);
            ActionContext requestActionContext = new ActionContext(ad, ejh);
            CallActionRequest xctReq = new CallActionRequest(ad);
            xctReq.setContextData(requestActionContext);
            xctReq.queueOut(this);
            // One placeholder child per request sent, so the expanded node shows something until
            // processTransaction(CallActionResponse) deletes it.
            getTreeModel().updateModel(new EtaDummyNode("...", true, Integer.MAX_VALUE),
                ERecordOperator.eRecordOperator_Create, ejh);
            getTreeModel().incrementalFinish();
        }
    }

    /**
     * Collapse is never vetoed.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
    {
        return;
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event)
    {
        return;
    }

    /**
     * Stale subtrees are emptied on collapse, so the next expansion finds no children and fetches
     * them again through treeWillExpand.
     */
    @Override
    public void treeCollapsed(TreeExpansionEvent event)
    {
        EtaSimpleNode ejh = (EtaSimpleNode) event.getPath().getLastPathComponent();
        if (ejh.getChildCount() == 0)
        {
            return;
        }
        if (!(ejh instanceof EtaLeftTreeNode))
        {
            return;
        }

        EtaLeftTreeNode ejh2 = (EtaLeftTreeNode) ejh;
        if (ejh2.bCacheable || PelnoTixTransactionTicketDispatcher.isLive(ejh2.ticketNumber))
        {
            return;
        }

        ejh.deleteAllNodes(getTreeModel());

    }

    /**
     * Called after each model update, both from processTransaction(CallActionResponse) and from
     * the decompression worker's event-thread task.
     */
    @Override
    public void doTailing()
    {
        /*
         * Reapply a pending relative-position seek before tailing.
         */
        if (seekCache && cache != null)
        {
            setRelativePosition(cache, null);
        }
        super.doTailing();
    }

    /**
     * True while a seek set by setRelativePosition has not been satisfied; the selection listener
     * clears it.
     */
    private boolean seekCache = false;

    /**
     * The last vector returned or applied; the selection listener sets it to null when a selection
     * settles.
     */
    private Vector<RelativePosition> cache = new Vector<>();

    /**
     * Merges the cached seek with the current selection. The untabbed entry widens to span every
     * selected RELPOSITION, and each tabbed entry widens per tab id. Cached entries are reused and
     * widened in place. Example: cached untabbed first 5, last 5 and selected values 3 and 7 give
     * first 3, last 7.
     */
    @Override
    public Vector<RelativePosition> getRelativePosition(String controlLine)
    {
        // One entry per tab id, plus one entry without a tab id.
        Hashtable<String, RelativePosition> schemes = new Hashtable<>();
        RelativePosition toReturn = null;
        if (cache != null)
        {
            for (RelativePosition cachePoint : cache)
            {
                if (cachePoint.tabID == null)
                {
                    toReturn = cachePoint;
                } else
                {
                    schemes.put(cachePoint.tabID, cachePoint);
                }
            }

        }
        TreePath[] selected = getTree().getSelectionPaths();
        if (selected == null)
        {
            selected = new TreePath[] {};
        }
        for (TreePath testPath : selected)
        {
            EtaSimpleNode testNode = (EtaSimpleNode) testPath.getLastPathComponent();
            int testRp = getRP(testNode);
            // Nodes without RELPOSITION (getRP gives -1) are ignored entirely, including their
            // TPRELPOSITION.
            if (testRp >= 0)
            {
                if (toReturn == null)
                {
                    toReturn = new RelativePosition(testRp);

                }
                if (testRp < toReturn.first)
                {
                    toReturn.first = testRp;
                }
                if (toReturn.last < testRp)
                {
                    toReturn.last = testRp;
                }
                RelativePosition testTRP = getTRP(testNode);
                if (testTRP.tabID != null)
                {
                    RelativePosition knownTrp = schemes.get(testTRP.tabID);
                    if (knownTrp == null)
                    {
                        schemes.put(testTRP.tabID, testTRP);
                    } else
                    {
                        if (testTRP.first < knownTrp.first)
                        {
                            knownTrp.first = testTRP.first;
                        }
                        if (knownTrp.last < testTRP.last)
                        {
                            knownTrp.last = testTRP.last;
                        }
                    }
                }
            }
        }
        // Tabbed entries come first, in Hashtable order, and the untabbed entry is appended last,
        // so setRelativePosition tries the tabbed schemes before the untabbed one.
        Vector<RelativePosition> allSchemesv = new Vector<>();
        for (RelativePosition aScheme : schemes.values())
        {
            allSchemesv.add(aScheme);
        }
        if (toReturn != null)
        {
            allSchemesv.add(toReturn);
        }
        // When the contents match, the existing cached instance is returned instead of the new
        // vector.
        if (allSchemesv.equals(cache))
        {
            return cache;
        }
        cache = allSchemesv;
        return allSchemesv;
    }

    /**
     * grab and extract the RELPOSITION from this node.
     */
    private int getRP(EtaSimpleNode testNode)
    {
        // Realizes the node first, so the column is read from built data. A missing or empty value
        // gives -1; a non-numeric value makes Integer.parseInt throw NumberFormatException.
        getTreeModel().realizeIfNecessary(testNode);
        TableColumn explicitRelPosition = testNode.get("RELPOSITION");
        if (explicitRelPosition == null || explicitRelPosition.toString().length() <= 0)
        {
            return -1;
        }
        return Integer.parseInt(explicitRelPosition.toString());
    }

    private RelativePosition getTRP(EtaSimpleNode testNode)
    {
        // Expects "tab-number", split on '-': "A-12" gives tab "A" and position 12. A missing or
        // empty value gives an empty RelativePosition, and so does any split that does not yield
        // exactly two parts, such as a tab containing '-' or a negative number.
        TableColumn tabRelPosition = testNode.get("TPRELPOSITION");
        if (tabRelPosition == null)
        {
            return new RelativePosition();
        }
        String s = tabRelPosition.toString();
        if (s == null || "".equals(s))
        {
            return new RelativePosition();
        }
        String[] parts = s.split("-");
        if (parts.length != 2)
        {
            return new RelativePosition();
        }
        return new RelativePosition(parts[0], Integer.parseInt(parts[1]));
    }

    @Override
    public boolean setRelativePosition(Vector<RelativePosition> cache, String controlLine)
    {
        // Returns true at once when the same vector is already in place and no seek is pending.
        if ((this.cache == null ? null == cache : this.cache.equals(cache)) && !seekCache)
        {
            return true;
        }
        seekCache = true;
        setTailing(false);
        // Schemes are tried in order, and the first one that selects rows ends the seek.
        for (RelativePosition aScheme : cache)
        {
            boolean areWeDone;
            if (null == aScheme.tabID || "".equals(aScheme.tabID))
            {
                areWeDone = setRP(aScheme);
            } else
            {
                areWeDone = setTRP(aScheme);
            }
            if (areWeDone)
            {
                seekCache = false;
                break;
            }
        }
        if (seekCache)
        {
            // clearSelection fires the selection listener, which sets seekCache to false, so it is
            // set back to true for the retry.
            clearSelection();
            seekCache = true;
        }
        // Tailing stays on only while a seek is pending, so doTailing keeps retrying as more data
        // arrives.
        setTailing(seekCache);
        // Assigned after the selection calls, because the selection listener nulls cache when a
        // selection settles and would otherwise undo this.
        this.cache = cache;
        return !seekCache;

    }

    public boolean setRP(RelativePosition toSeek)
    {
        // A negative last means a single position: first 8, last -1 becomes 8..8.
        if (toSeek.last < 0)
        {
            toSeek.last = toSeek.first;
        }

        TreePath firstNode = findRP(toSeek.first);
        // A miss, or a nearest match below the target that is the tree's final node, counts as
        // failure so the seek stays pending.
        if (firstNode == null || (firstNode.equals(getLastPath())
            && getRP((EtaSimpleNode) firstNode.getLastPathComponent()) != toSeek.first))
        {
            return false;
        }
        int top;
        int bottom;
        if (toSeek.last == toSeek.first)
        {
            // The path is scrolled to first so that getRowForPath, which gives -1 for paths under
            // collapsed nodes, returns a real row.
            tree.scrollPathToVisible(firstNode);
            /*
             * get the real row::
             */
            top = tree.getRowForPath(firstNode);
            bottom = top;
        } else
        {
            TreePath lastNode = findRP(toSeek.last);
            /*
             * Scroll to the end first, then to the start.
             */
            tree.scrollPathToVisible(lastNode);
            tree.scrollPathToVisible(firstNode);

            top = tree.getRowForPath(firstNode);
            bottom = tree.getRowForPath(lastNode);
        }
        // A negative row means a path could not be shown; returning false keeps the seek pending.
        if (top >= 0 && bottom >= 0)
        {
            setRowSelectionInterval(top, bottom);
        } else
        {
            return false;
        }
        return true;
    }

    /**
     * Finds the path whose RELPOSITION equals the target, or else the nearest node below it,
     * assuming values rise in preorder. Example: children 10, 20, 30 and target 25 descend into
     * 20; its leaf children 21 and 22 are both below, so the result is the path to 22. It always
     * returns a path, at worst the root.
     */
    private TreePath findRP(int lastRPSeen)
    {
        EtaSimpleNode testNode = getTreeModel().getRoot();
        TreePath virtualPath = new TreePath(testNode);

        TreePath traversal;

        descend:
        while (true)
        {
            traversal = virtualPath;
            EtaSimpleNode towardTheStart = null;

            for (EtaSimpleNode nextNode : testNode)
            {
                int testrpValue = getRP(nextNode);
                if (testrpValue == lastRPSeen)
                {
                    return traversal.pathByAddingChild(nextNode);
                }
                // Nodes without RELPOSITION score -1, so they count as below the target.
                if (testrpValue < lastRPSeen)
                {
                    /* track them all and descend into the last one */
                    towardTheStart = nextNode;
                } else
                {
                    if (towardTheStart == null)
                    {
                        return traversal;
                    }
                    virtualPath = traversal.pathByAddingChild(towardTheStart);
                    testNode = towardTheStart;
                    continue descend;
                }
            }

            /*
             * Every child is below the target: descend into the last one, or stop here if there
             * are no children.
             */
            if (towardTheStart == null)
            {
                return traversal;
            }
            virtualPath = virtualPath.pathByAddingChild(towardTheStart);
            testNode = towardTheStart;
        }
    }

    /**
     * Follows last children down to the deepest last node, which is the final node in preorder.
     */
    private TreePath getLastPath()
    {
        EtaSimpleNode last = getTreeModel().getRoot();
        EtaSimpleNode testNode;
        TreePath traversal = new TreePath(last);
        while (last.getChildCount() > 0)
        {
            testNode = last.getLastChild();
            traversal = traversal.pathByAddingChild(testNode);
            last = testNode;
        }
        return traversal;

    }

    public boolean setTRP(RelativePosition toSeek)
    {
        // Find a node overlapping the requested range, starting from the current
        // selection or, without one, from the first row.
        TreePath[] selection = getTree().getSelectionPaths();
        if (selection == null || selection.length == 0)
        {
            selection = new TreePath[] {
                getTree().getPathForRow(0)
            };
        }
        TreePath first = null;
        for (TreePath testPath : selection)
        {
            RelativePosition testTRP =
                getTRP((EtaSimpleNode) testPath.getLastPathComponent());
            if (toSeek.overlaps(testTRP))
            {
                first = testPath;
                break;
            }
        }
        // The outward search starts from both ends of the selection, or from row 0 when nothing is
        // selected.
        TreePath last = selection[selection.length - 1];
        // Search outward from both ends of the selection.
        TreePath highestAttempt = selection[0];
        TreePath next;
        // Alternates one backward step from the top with one forward step from the bottom until a
        // match is found or both directions run off the tree.
        while (first == null && (highestAttempt != null || last != null))
        {
            highestAttempt = next = treePathStep(highestAttempt, false);
            if (next != null)
            {
                RelativePosition testTRP =
                    getTRP((EtaSimpleNode) next.getLastPathComponent());
                if (toSeek.overlaps(testTRP))
                {
                    first = next;
                }
            }
            if (first != null)
            {
                break;
            }
            last = next = treePathStep(last, true);
            if (next != null)
            {
                RelativePosition testTRP =
                    getTRP((EtaSimpleNode) next.getLastPathComponent());
                if (toSeek.overlaps(testTRP))
                {
                    first = next;
                }
            }

        }
        if (first == null)
        {
            return false;
        }
        // Widen from that node in both directions to cover the whole overlapping range.
        last = first;
        while (true)
        {
            next = treePathStep(first, false);
            if (next == null)
            {
                break;
            }
            RelativePosition testTRP =
                getTRP((EtaSimpleNode) next.getLastPathComponent());
            if (!toSeek.overlaps(testTRP))
            {
                break;
            }
            first = next;
        }
        while (true)
        {
            next = treePathStep(last, true);
            if (next == null)
            {
                break;
            }
            RelativePosition testTRP =
                getTRP((EtaSimpleNode) next.getLastPathComponent());
            if (!toSeek.overlaps(testTRP))
            {
                break;
            }
            last = next;
        }
        // Scrolling expands the path so getRowForPath can give its row; a path below first that is
        // still hidden falls back to the clamps below.
        tree.scrollPathToVisible(first);
        int top = tree.getRowForPath(first);
        if (top < 0)
        {
            /* at minimum we try to get the very top, or as near as we can realize it */
            top = 0;

        }
        int bottom = tree.getRowForPath(last);
        // A bottom row that is unknown or past the row count is clamped to the last row.
        if (bottom < 0 || getRowCount() <= bottom)
        {
            /* at minimum we try to get the very bottom, or as near as we can realize it */
            bottom = getRowCount() - 1;

        }
        setRowSelectionInterval(top, bottom);
        return true;
    }

    /**
     * Steps one node through the tree in preorder: forward (undesc true) or backward (false),
     * returning null past either end.
     */
    public TreePath treePathStep(TreePath from, boolean undesc)
    {

        if (from == null)
        {
            return null;
        }
        TreePath next = from;

        EtaSimpleNode last, parent;
        int i = -1;
        last = (EtaSimpleNode) next.getLastPathComponent();
        if (undesc)
        {
            if (last.getChildCount() == 0)
            {

                // Climb until an ancestor has a following sibling.
                EtaSimpleNode child = last;
                int ix;
                while (true)
                {
                    next = next.getParentPath();
                    if (next == null)
                    {
                        return null;
                    }
                    parent = (EtaSimpleNode) next.getLastPathComponent();
                    // An ancestor whose last child is the current node has no following sibling,
                    // so the climb goes on.
                    if (parent.getLastChild() == child)
                    {
                        child = parent;
                        continue;
                    }
                    ix = parent.getIndex(child);
                    // If the index lookup fails, the climb continues one level higher.
                    if (0 <= ix)
                    {
                        break;
                    }
                    child = parent;
                }

                child = parent.getChildAt(ix + 1);
                next = next.pathByAddingChild(child);
                return next;
            } else
            {
                // just go down to the leftmost child
                next = next.pathByAddingChild(last.getChildAt(0));
                return next;
            }

        } else
        {
            // Go to the previous sibling's deepest last descendant, or to the parent.
            next = next.getParentPath();
            if (next == null)
            {
                return null;
            }
            parent = (EtaSimpleNode) next.getLastPathComponent();
            i = parent.getIndex(last);
            // The first child, or a node that is not found, steps back to its parent.
            if (i <= 0)
            {
                return next;
            }
            last = parent.getChildAt(--i);
            parent = last;
            next = next.pathByAddingChild(parent);

            while (parent.getChildCount() != 0)
            {
                last = parent.getLastChild();
                next = next.pathByAddingChild(last);
                parent = last;
            }
            return next;
        }
    }

    /**
     * Visits every path in preorder, starting with the root itself.
     */
    @Override
    public TreePathIterator iterator()
    {
        return new TreePathIterator(getTreeModel().getRoot());
    }

    /**
     * Starts at the given path, which is returned by the first next call.
     */
    public TreePathIterator iterator(TreePath start)
    {
        return new TreePathIterator(getTreeModel().getRoot(), start);
    }

    /**
     * Keeps nextPath and indexPath in step: indexPath holds the child index at each depth, -1 for
     * the root. Example: root, then child 2, then its child 0 gives [-1, 2, 0].
     */
    public static class TreePathIterator implements ListIterator<TreePath>
    {
        private TreePath nextPath;

        private LinkedList<Integer> indexPath;

        private final EtaSimpleNode root;

        /**
         * Return all tree paths in order starting with (that is including) this root node.
         */
        public TreePathIterator(EtaSimpleNode root)
        {
            nextPath = new TreePath(root);
            indexPath = new LinkedList<>();
            indexPath.add(-1);
            this.root = root;
        }

        /**
         * Rebuilds the indexes by climbing the given path until a node has no parent.
         */
        public TreePathIterator(EtaSimpleNode root, TreePath path)
        {
            nextPath = path;
            indexPath = new LinkedList<>();
            this.root = root;
            // Rebuild the child indexes along the given path.
            EtaSimpleNode last;
            EtaSimpleNode parent;
            for (TreePath tlvp = nextPath; tlvp != null; tlvp = tlvp.getParentPath())
            {
                last = (EtaSimpleNode) tlvp.getLastPathComponent();
                parent = last.getParent();
                if (parent == null)
                {
                    indexPath.addFirst(-1);
                } else
                {
                    indexPath.addFirst(parent.getIndex(last));
                }
            }
        }

        @Override
        public boolean hasNext()
        {
            return nextPath != null;

        }

        @Override
        public final TreePath next()
        {
            if (!hasNext())
            {
                throw new NoSuchElementException();
            }
            TreePath result = nextPath;

            EtaSimpleNode testNode = (EtaSimpleNode) nextPath.getLastPathComponent();
            int i;
            if (testNode.getChildCount() == 0)
            {
                EtaSimpleNode parent;
                while (true)
                {
                    // Climb until an ancestor has a next child to visit.
                    nextPath = nextPath.getParentPath();
                    // Popping an index matches dropping one path element; when the root is popped,
                    // nextPath becomes null and iteration is over.
                    i = indexPath.removeLast();
                    if (nextPath == null)
                    {
                        break;
                    }
                    parent = (EtaSimpleNode) nextPath.getLastPathComponent();
                    // Moves to the next sibling if the parent has one after index i; otherwise
                    // keeps climbing.
                    if (parent.getChildCount() > i + 1)
                    {
                        nextPath = nextPath.pathByAddingChild(parent.getChildAt(i + 1));
                        indexPath.add(i + 1);
                        break;
                    }
                }
            } else
            {
                nextPath = nextPath.pathByAddingChild(testNode.getChildAt(0));
                indexPath.add(0);
            }
            return result;
        }

        @Override
        public boolean hasPrevious()
        {
            // False only when positioned at the root, which is the start; at the end (nextPath
            // null) there is always a previous.
            return (nextPath == null || nextPath.getLastPathComponent() != root);

        }

        @Override
        public TreePath previous()
        {
            if (!hasPrevious())
            {
                throw new NoSuchElementException();
            }
            // Stepping back from the end lands on the deepest last node, the final path in
            // preorder.
            if (nextPath == null)
            {
                indexPath.clear();
                EtaSimpleNode parent = (EtaSimpleNode) root;
                nextPath = new TreePath(parent);
                indexPath.add(-1);
                EtaSimpleNode last;
                for (int i = parent.getChildCount(); i > 0; i = parent.getChildCount())
                {
                    last = parent.getLastChild();
                    nextPath = nextPath.pathByAddingChild(last);
                    indexPath.add(i - 1);
                    parent = last;
                }
                return nextPath;
            }

            EtaSimpleNode parent = (EtaSimpleNode) nextPath.getLastPathComponent();
            nextPath = nextPath.getParentPath();
            // Goes to the previous sibling's deepest last descendant, or to the parent when the
            // index is 0 or -1. As with ListIterator, the returned path is the one the next call
            // to next returns again.
            int i = indexPath.removeLast();
            if (i > 0)
            {
                EtaSimpleNode sibling =
                    (EtaSimpleNode) nextPath.getLastPathComponent();
                parent = sibling.getChildAt(i - 1);
                nextPath = nextPath.pathByAddingChild(parent);
                indexPath.add(i - 1);
                for (i = parent.getChildCount(); i != 0; i = parent.getChildCount())
                {
                    parent = parent.getLastChild();
                    nextPath = nextPath.pathByAddingChild(parent);
                    indexPath.add(i - 1);
                }
            }
            return nextPath;
        }

        /**
         * Positional indexes and changes through the iterator are not supported.
         */
        @Override
        public int nextIndex()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int previousIndex()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(TreePath e)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(TreePath e)
        {
            throw new UnsupportedOperationException();
        }
    }

}
