/*
 * Shows the tests of the checked exec table and test plan pairs of a ScheduleExecution as
 * switchable check trees, and turns the checked tests into the list of executions to run. Table
 * line changes reach splatTableLine, which asks MetaModel to add, replace or remove the flat
 * TestDatum entries of each affected pair. MetaModel fires list events that TestCaseTreeModel,
 * AttributeTreeModel and ExecListModel each turn into their own structure. Trees are built lazily
 * for each view and grouping choice and cached in CardViewport; they stay current because every
 * tree model built stays registered on the same MetaModel. Checking a node fires a selection event
 * over the whole list, so the trees and the ExecListModel tri-state mirror recompute, and
 * getExecList reads that mirror. Test names queued through setTestToRun are matched against
 * entries as they are added and decide which ones start checked.
 */
package pelnoTix;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Test Plan Panel for ScheduleExecution dialog.
 */
public class ScheduleExecutionTestPanel extends JScrollPane {
    /**
     * Operation codes passed to splatTableLine to pick which MetaModel call it makes for each
     * affected pair.
     */
    private static final int ADD_LINES = 0;
    private static final int UPDATE_LINES = 1;
    private static final int REMOVE_LINES = 2;

    /**
     * Indices into subjectBox's items, so "Test Cases" is 0 and "Attributes" is 1; updateTreeView
     * and createTreeView compare getSelectedIndex against them.
     */
    private static final int SHOW_TEST_CASES = 0;
    private static final int SHOW_ATTRIBUTES = 1;

    /**
     * Grouping modes, equal to the item indices of the modifier combo boxes: testModifierBox
     * offers only the first two and attrModifierBox all five, and the selected index is passed
     * straight to the tree model as its group.
     */
    private static final int GROUP_UNIFIED = 0;
    private static final int GROUP_EXECTABLE = 1;
    private static final int GROUP_TESTPLAN = 2;
    private static final int GROUP_ET_TP = 3;
    private static final int GROUP_TP_ET = 4;
    /**
     * Background colors for the grouping nodes that getSubRoot creates: this one for exec table
     * nodes, the next for test plan nodes.
     */
    private static final Color execTableColor = new Color(0xff, 0xcf, 0x6e);
    private static final Color testPlanColor = new Color(0x99, 0x99, 0xff);

    private final ScheduleExecution schedExec;

    /**
     * subjectBox picks the tree kind; the two modifier boxes pick its grouping and sit as cards in
     * modifierBox, named after subjectBox's item strings.
     */
    private final JComboBox subjectBox;
    private final JComboBox testModifierBox;
    private final JComboBox attrModifierBox;

    private final JPanel modifierBox;
    private final CardLayout modiferLayout;

    /**
     * Caches one built tree per "subject::modifier" name; see updateTreeView.
     */
    private final CardViewport treePanel;

    /**
     * Single source of test entries, shared by every tree model and by the exec list mirror.
     */
    private final MetaModel model;
    private final SharedListener sharedListener;

    /**
     * Builds the header, then builds the first tree from the default selections (Test Cases /
     * Unified), and only after that installs the viewport. updateTreeView needs both model and
     * treePanel to exist before it runs.
     */
    public ScheduleExecutionTestPanel(ScheduleExecution se) {
        schedExec = se;

        sharedListener = new SharedListener();

        Box header = new Box(BoxLayout.LINE_AXIS);
        header.add(new JLabel(" View "));
        header.add(subjectBox = new JComboBox(new Object[] {"Test Cases", "Attributes"}));
        subjectBox.addActionListener(sharedListener);

        // Card names must equal subjectBox's items, because SharedListener shows a card by the
        // selected item's string.
        modifierBox = new JPanel(modiferLayout = new CardLayout());
        modifierBox.add(testModifierBox = new JComboBox(new Object[] {"Unified", "By Exec Table"}), "Test Cases");
        testModifierBox.addActionListener(sharedListener);
        modifierBox.add(attrModifierBox = new JComboBox(new Object[] {"Unified", "By Exec Table", "By Test Plan", "By Exec Table / Test Plan", "By Test Plan / Exec Table"}), "Attributes");
        attrModifierBox.addActionListener(sharedListener);
        header.add(modifierBox);

        model = new MetaModel(schedExec);
        treePanel = new CardViewport();
        updateTreeView();

        setViewport(treePanel);
        setColumnHeaderView(header);

        // Keeps the scroll pane's preferred height but takes its preferred width from the header
        // row, so the combo boxes fit.
        Dimension d = getPreferredSize();
        d.width = header.getPreferredSize().width;
        setPreferredSize(d);
    }

    /**
     * Derives a card name from the two visible combo boxes, for example "Attributes::By Test
     * Plan", and shows the cached tree of that name. A tree is built and added only when showTree
     * reports the name unseen. Cached trees stay registered on MetaModel, so a tree shown again
     * reflects every change made while it was hidden.
     */
    public void updateTreeView() {
        String name;
        if (SHOW_TEST_CASES==subjectBox.getSelectedIndex())
            name = subjectBox.getSelectedItem() + "::" + testModifierBox.getSelectedItem();
        else if (SHOW_ATTRIBUTES==subjectBox.getSelectedIndex())
            name = subjectBox.getSelectedItem() + "::" + attrModifierBox.getSelectedItem();
        else
            throw new RuntimeException("Unrecognized tree type");

        if (!treePanel.showTree(name)) {
            treePanel.add(createTreeView(), name);
        }
    }

    /**
     * Builds the tree model for the current selections, passing the modifier's selected index as
     * the GROUP_ value; the model fills itself on construction from entries already in MetaModel.
     * The tree's selection listener refreshes the final list.
     */
    private Component createTreeView() {
        SchedulerTreeModel treeModel;

        if (SHOW_TEST_CASES==subjectBox.getSelectedIndex())
            treeModel = new TestCaseTreeModel(model, testModifierBox.getSelectedIndex(), schedExec);
        else if (SHOW_ATTRIBUTES==subjectBox.getSelectedIndex())
            treeModel = new AttributeTreeModel(model, attrModifierBox.getSelectedIndex(), schedExec);
        else
            throw new RuntimeException("Unrecognized tree type");

        EtaCheckNodeTree tree = new EtaCheckNodeTree(treeModel);
        tree.addTreeSelectionListener(sharedListener);

        return tree;
    }

    /**
     * Called when a table line is added; the line is paired with every checked line of the other
     * table.
     */
    public void addTableLine(int type, int idx) {
        splatTableLine(ADD_LINES, type, idx);
    }

    /**
     * Replaces the entries of each pair the line takes part in, keeping which tests were checked
     * (see MetaModel.addTestCases).
     */
    public void updateTableLine(int type, int idx) {
        splatTableLine(UPDATE_LINES, type, idx);
    }

    /**
     * Drops the entries of every pair the line takes part in, without remembering their selection.
     */
    public void removeTableLine(int type, int idx) {
        splatTableLine(REMOVE_LINES, type, idx);
    }

    // type 0: idx is an exec table line, type 1: idx is a test plan line
    private void splatTableLine(int op, int type, int idx) {
        if (0 == type) {
            for (int line = 0; line < schedExec.testPlanList.getRowCount(); line++) {
                TransactionBody.Table testList = schedExec.testPlanList.getTestList(line);
                if ((null != testList) && (schedExec.testPlanList.isCheckedAt(line))) {
                    if (ADD_LINES == op)
                        model.addTestCases(idx, line, testList);
                    else if (UPDATE_LINES == op)
                        model.updateTestCases(idx, line, testList);
                    else if (REMOVE_LINES == op)
                        model.removeTestCases(idx, line, false);
                }
            }
        } else if (1 == type) {
            // A test plan line is paired with each checked exec table line. Adding and updating
            // need its test list, but removal proceeds even when the list is null, so old entries
            // of the pair still go.
            TransactionBody.Table testList = schedExec.testPlanList.getTestList(idx);
            for (int line = 0; line < schedExec.execTableList.getRowCount(); line++) {
                if (schedExec.execTableList.isCheckedAt(line)) {
                    if ((ADD_LINES == op) && (null != testList))
                        model.addTestCases(line, idx, testList);
                    else if ((UPDATE_LINES == op) && (null != testList))
                        model.updateTestCases(line, idx, testList);
                    else if (REMOVE_LINES == op)
                        model.removeTestCases(line, idx, false);
                }
            }
        } else {
            throw new IllegalArgumentException("Invalid Type: " + type);
        }

        // Refreshes the final list once all pairs are changed, then repaints because the trees may
        // have grown or shrunk.
        updateFinalList();
        repaint();
    }

    public void updateFinalList() {
        schedExec.updateFinalList();
    }

    /**
     * Reads the ExecListModel mirror: one ExecObject per pair that has any checked test.
     */
    public Vector<ScheduleExecution.ExecObject> getExecList() {
        return model.getExecList(schedExec);
    }

    /**
     * Discards all pending test-to-run requests, including selections remembered by
     * MetaModel.addTestCases.
     */
    void clearTestToRun() {
        model.clearTestToRun();
    }

    /**
     * Queues which tests of the named exec table and test plan files start checked when their
     * entries are next added. The test string is space separated; null or empty means every test
     * of that pair.
     */
    void setTestToRun(String etName, String tpName, String test) {
        model.setTestToRun(etName, tpName, test);
    }

    /**
     * One listener for all three combo boxes and every built tree.
     */
    private class SharedListener implements ActionListener, TreeSelectionListener {
        public void actionPerformed(ActionEvent evt) {
            if (subjectBox==evt.getSource()) {
                // Switching subject flips the modifier card first, so that updateTreeView reads
                // the modifier box that belongs to the new subject.
                modiferLayout.show(modifierBox, subjectBox.getSelectedItem().toString());
            }

            updateTreeView();
        }

        /**
         * Any tree selection change recomputes the schedule's final list.
         */
        public void valueChanged(TreeSelectionEvent evt) {
            updateFinalList();
        }
    }

    /**
     * Utility class to hold multiple tree types and allow selection between them via String.
     */
    public static class CardViewport extends JViewport {
        /**
         * Alternating names and components, [name0, tree0, name1, tree1, ...], so each name's tree
         * sits right after it.
         */
        private Vector<Object> cards = new Vector<Object>();

        /**
         * Records each added component under its constraint name so that showTree can find it
         * again. The component is hidden unless it is then the viewport's only component.
         */
        protected void addImpl(Component comp, Object constraints, int index) {
            super.addImpl(comp, constraints, index);
            cards.add(constraints);
            cards.add(comp);
            if (getComponentCount() != 1)
                comp.setVisible(false);
        }

        public void remove(Component comp) {
            super.remove(comp);
        }

        /**
         * Returns false for a name never added, which tells the caller to build and add the tree.
         * Otherwise it swaps that tree in as the view, but only if it is not already shown.
         * Because entries are added in name/component pairs, the matching component is at idx+1.
         */
        public boolean showTree(String name) {
            int idx = cards.indexOf(name);
            if (idx < 0) return false;

            Component next = (Component)cards.get(idx+1);
            if (next != getView())
                setView(next);

            return true;
        }
    }

    /**
     * The meta-model allows the tree views to have duplicate path nodes with different attributes.
     */
    public static class MetaModel extends AbstractListModel implements Iterable<TestDatum> {
        private final ScheduleExecution schedExecution;
        /**
         * Every entry of every shown pair, in append order.
         */
        private Vector<TestDatum> data;
        /**
         * Scratch list, filled with the entries being removed just before fireIntervalRemoved and
         * cleared right after. Listeners read it because the removed range no longer exists in
         * data when they are called.
         */
        private Vector<TestDatum> removed;
        /**
         * Mirror tree that yields the execution list.
         */
        private ExecListModel execListModel;
        /**
         * Pending requests naming which tests should start checked; a request is dropped once it
         * has matched a test.
         */
        private Vector<TTR> futureTestToRun;
        public MetaModel(ScheduleExecution se) {
            schedExecution = se;
            data = new Vector<TestDatum>();
            removed = new Vector<TestDatum>();
            execListModel = new ExecListModel();
            futureTestToRun = new Vector<TTR>();

            // Registered here, before any tree model exists, so the exec list mirror hears every
            // add, remove and selection event.
            addListDataListener(execListModel);
            addListSelectionListener(execListModel);
        }

        public Iterator<TestDatum> iterator() { return data.iterator(); }

        /**
         * Replaces a pair. If any entry of the pair exists, the whole pair is removed while its
         * checked tests are queued in futureTestToRun, so the re-added tests come back checked. A
         * single match is enough, since removeTestCases clears every run of the pair.
         */
        public void addTestCases(int et, int tp, TransactionBody.Table testList) {
            for (int i = 0; i < data.size(); i++) {
                TestDatum d = (TestDatum)data.get(i);
                if ((d.execTableLine == et) && (d.testPlanLine == tp)) {
                    removeTestCases(et, tp, true);
                    break;
                }
            }

            addTestCasesImpl(et, tp, testList);
        }

        /**
         * Looks up the columns by header name, turns each row into an entry and appends it, after
         * checkTestToRun has decided whether it starts checked. Matched requests are dropped only
         * after the whole table, so one request such as "Login" can select every row whose name
         * starts with it. Listeners hear one added interval covering the new tail: with 10 entries
         * before and 4 rows, that is 10..13. An empty table fires nothing.
         */
        protected void addTestCasesImpl(int et, int tp, TransactionBody.Table testList) {
            int sizeBefore, sizeAfter, level, label, tname, tattr;

            level = testList.header.indexOf("Level");
            label = testList.header.indexOf("Label");
            tname = testList.header.indexOf("TEST_NAME");
            tattr = testList.header.indexOf("TEST_ATTRIBUTE");
            sizeBefore = data.size();

            for (TransactionBody.TableRow row : testList) {
                boolean save = row.bTreeExpanded;
                TestDatum test = new TestDatum(et, tp,
                                               new EtaTreeNodeLevel(row.getString(level)),
                                               row.getString(label),
                                               row.getString(tname),
                                               row.getString(tattr),
                                               save);
                // Selection is set before the entry is added and announced, because listeners read
                // it when they build their nodes.
                checkTestToRun(test);
                data.add(test);
            }
            clearUsedTestToRun();

            sizeAfter = data.size();

            if (sizeAfter > sizeBefore) {
                fireIntervalAdded(this, sizeBefore, sizeAfter - 1);
            }
        }

        /**
         * Goes through addTestCases, which removes the old block first, so the pair's entries move
         * to the end of data.
         */
        public void updateTestCases(int et, int tp, TransactionBody.Table testList) {
            // this is more elegant, but not very efficient
            addTestCases(et, tp, testList);
        }

        /**
         * Walks data in runs: the first inner loop finds the start of a run of the pair and the
         * second finds its end. Each run found is copied to removed, taken out of data and
         * announced as one interval, and then removed is cleared. For data [A(0,0), B(0,0),
         * C(1,0)], removing (0,0) gives bPos 0, bEnd 2 and an event for 0..1. When no run exists,
         * the first loop runs p to the end, so the outer loop stops.
         */
        public void removeTestCases(int et, int tp, boolean rememberSelection) {
            int bPos = -1;
            int bEnd = -1;

            for (int p = 0;  p < data.size(); ) {
                while (p < data.size()) {
                    TestDatum datum = (TestDatum)data.get(p);
                    if ((datum.execTableLine == et) && (datum.testPlanLine == tp)) {
                        bPos = p;
                        break;
                    }
                    p++;
                }

                while (p < data.size()) {
                    TestDatum datum = (TestDatum)data.get(p);
                    if ((datum.execTableLine != et) || (datum.testPlanLine != tp)) {
                        break;
                    }
                    p++;
                }
                bEnd = p;

                if ((0 <= bPos) && (bPos < bEnd)) {
                    // stick the selected (checked) tests to the futureTestToRun list so they can be marked as checked later if they are re-added.
                    if (rememberSelection) {
                        // Requests store file names rather than line numbers; TTR resolves them
                        // back to lines when it matches.
                        String etName = schedExecution.execTableList.getFileNameAt(et);
                        String tpName = schedExecution.testPlanList.getFileNameAt(tp);
                        for (int i = bPos; i < bEnd; i++) {
                            if (data.get(i).isSelected()) {
                                futureTestToRun.add(new TTR(etName, tpName, data.get(i).testName));
                            }
                        }
                    }
                    // removed must hold the run while the event fires, because listeners find each
                    // removed entry's tree node through it.
                    removed.addAll(data.subList(bPos, bEnd));
                    data.removeAll(removed);
                    fireIntervalRemoved(this, bPos, bEnd - 1);
                    removed.clear();

                    bPos = -1;
                    bEnd = -1;
                }
            }
        }

        public TestDatum getElementAt(int index) { return (TestDatum)data.elementAt(index); }
        public int getSize() { return data.size(); }

        /**
         * AbstractListModel only manages data listeners, so selection listeners are kept in the
         * same listenerList under their own class key.
         */
        public void addListSelectionListener(ListSelectionListener listener) {
            listenerList.add(ListSelectionListener.class, listener);
        }
        public void removeListSelectionListener(ListSelectionListener listener) {
            listenerList.remove(ListSelectionListener.class, listener);
        }
        /**
         * Walks the listener array from the end in class/listener pairs, as EventListenerList
         * stores them, and builds one event lazily to share among all selection listeners.
         */
        protected void fireValueChanged(int bPos, int bEnd, boolean isAdjust) {
            Object[] listeners = listenerList.getListenerList();
            ListSelectionEvent evt = null;

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ListSelectionListener.class) {
                    if (evt == null) evt = new ListSelectionEvent(this, bPos, bEnd, isAdjust);
                    ((ListSelectionListener)listeners[i + 1]).valueChanged(evt);
                }
            }
        }
        /**
         * Announces a selection change over the whole list because the caller does not say which
         * entries changed. An empty list fires nothing, which also keeps
         * ExecListModel.valueChanged from reading an element that does not exist.
         */
        public void selectionChanged(boolean isAdjust) {
            // this is a bit inefficient, but that is better than doing nothing and having a completely wrong setup
            if (data.size() > 0)
                fireValueChanged(0, data.size() - 1, isAdjust);
        }

        public Vector<ScheduleExecution.ExecObject> getExecList(ScheduleExecution se) {
            return execListModel.getExecList(se);
        }

        /**
         * Each space-separated name becomes its own request, so "A B" yields two. Null or an empty
         * string yields one request with an empty name, which isSuperTestOf matches against every
         * test of the pair.
         */
        public void setTestToRun(String e, String t, String ts) {
            if ((null == ts) || ("".equals(ts))) {
                futureTestToRun.add(new TTR(e, t, ""));
            } else {
                for (String test : ts.split(" ")) {
                    futureTestToRun.add(new TTR(e, t, test));
                }
            }
        }

        /**
         * Possible options:
         *   List has test from same sub-tree with TTR.isSuperTestOf() -> select testName, and mark the TTR as used.
         *   List has no TTR.isInSameFileAs() -> select testName
         *   List has TTR.isInSameFileAs(), yet no TTR.isSuperTestOf() -> leave testName unselected
         */
        public void checkTestToRun(TestDatum testName) {
            // Entries without a test name keep whatever selection they were built with.
            if (null == testName.testName) return;

            // A matching prefix selects the entry and marks the request as used. If some request
            // names this pair's files but none is a prefix of the name, the entry stays unchecked;
            // if no request names the pair, the entry starts checked. With a request for "Login"
            // on the pair, "Login.Basic" is checked and "Logout" is not.
            boolean inSamePathAsMarkedTest = false;
            for (TTR ttr : futureTestToRun) {
                if (ttr.isInSameFileAs(testName)) {
                    if (ttr.isSuperTestOf(testName)) {
                        testName.setSelected(true);
                        ttr.mark = true;
                        return;
                    }
                    inSamePathAsMarkedTest = true;
                }
            }
            if (!inSamePathAsMarkedTest)
                testName.setSelected(true);
        }

        /**
         * Compacts the list in place by moving unmarked requests from the back into marked slots
         * at the front, then truncates it to the count of unmarked requests; order is not kept.
         * Marks [T, F, T, F] become [fourth, second] with size 2.
         */
        public void clearUsedTestToRun() {
            int w = 0;
            int r = futureTestToRun.size() - 1;

            while (w <= r) {
                boolean wTag = futureTestToRun.get(w).mark;
                boolean rTag = futureTestToRun.get(r).mark;
                if (wTag && !rTag) {
                    futureTestToRun.setElementAt(futureTestToRun.get(r--), w++);
                } else {
                    if (rTag) r--;
                    if (!wTag) w++;
                }
            }
            futureTestToRun.setSize(w);
        }

        public void clearTestToRun() {
            futureTestToRun.clear();
        }

        /**
         * TestToRun match.
         */
        private class TTR {
            private final String etLine;
            private final String tpLine;
            private final String test;
            private boolean mark;

            TTR(String e, String t, String ts) {
                etLine = e;
                tpLine = t;
                test = ts;
                mark = false;
            }

            /**
             * Returns the first checked row whose file name equals fileName, or -1 when the name
             * is null or no checked row carries it.
             */
            private int findJCBSTLine(ScheduleExecution.JComboBoxSelectableTable table, String fileName) {
                if (null == fileName) return -1;

                for (int i = 0; i < table.getRowCount(); i++) {
                    if (table.isCheckedAt(i) && fileName.equals(table.getFileNameAt(i))) {
                        return i;
                    }
                }
                return -1;
            }

            /**
             * Both names must resolve to exactly the entry's exec table and test plan lines. An
             * unresolved name gives -1, so it matches no entry built from a table line.
             */
            public boolean isInSameFileAs(TestDatum t) {
                boolean r = true;
                r &= findJCBSTLine(schedExecution.execTableList, etLine) == t.execTableLine;
                r &= findJCBSTLine(schedExecution.testPlanList, tpLine) == t.testPlanLine;
                return r;
            }

            /**
             * Plain string prefix test, so "Log" also covers "Login" and "Logout", and an empty
             * prefix covers everything. checkTestToRun only calls it for entries with a non-null
             * test name.
             */
            public boolean isSuperTestOf(TestDatum t) {
                return t.testName.startsWith(test);
            }

            /**
             * Overloads rather than overrides Object.equals, so collection methods such as
             * contains never use it.
             */
            public boolean equals(TestDatum t) {
                return isInSameFileAs(t) && isSuperTestOf(t);
            }

            @Override
            public String toString() {
                return etLine + "/" + tpLine + ": " + test;
            }
        }
    }

    /**
     * Base for both trees: the root node is labeled with the grouping name, and the model listens
     * to MetaModel for added and removed entries and for selection changes.
     */
    public static abstract class SchedulerTreeModel extends EtaCheckNodeTreeModel implements ListDataListener, ListSelectionListener {
        protected final MetaModel model;
        protected final int group;
        protected final ScheduleExecution schedExecution;

        public SchedulerTreeModel(MetaModel m, int g, ScheduleExecution se) {
            // The call to super must come first, so the root's label comes from a static helper.
            super(new EtaCheckNode(new TestDatum(getGroupName(g))));

            model = m;
            group = g;
            schedExecution = se;

            model.addListDataListener(this);
            model.addListSelectionListener(this);

	    // A tree built after entries exist, such as one the user first opens later, replays all
	    // existing entries as one added interval.
	    if (model.getSize() != 0) {
	        intervalAdded(new ListDataEvent(model, ListDataEvent.INTERVAL_ADDED, 0, model.getSize() - 1));
	    }
        }

        /**
         * Root labels for each GROUP_ value; any other value yields "Invalid".
         */
        private static String getGroupName(int g) {
            if ( GROUP_UNIFIED == g   ) return "Unified";
            if ( GROUP_EXECTABLE == g ) return "By Exec Table";
            if ( GROUP_TESTPLAN == g  ) return "By Test Plan";
            if ( GROUP_ET_TP == g     ) return "Exec Table / Test Plan";
            if ( GROUP_TP_ET == g     ) return "Test Plan / Exec Table";
            return "Invalid";
        }

        /**
         * After changing one node, announces a selection change across all of MetaModel, which
         * makes ExecListModel and every tree model refresh their states.
         */
        public void setSelected(EtaCheckNode node, boolean value) {
            node.setSelected(value);
            model.selectionChanged(false);
        }
    }

    /**
     * Arranges entries by their level paths under grouping nodes. In Unified mode the path is
     * root, test plan node, tests; in By Exec Table mode it is root, exec table node, test plan
     * node, tests.
     */
    public static class TestCaseTreeModel extends SchedulerTreeModel {
        public TestCaseTreeModel(MetaModel m, int g, ScheduleExecution se) {
            super(m, g, se);
        }

        /**
         * Returns the node under which an entry's level path starts, creating grouping nodes as
         * needed. A grouping node is found through any TestDatum in its data that carries the
         * matching line, so in Unified mode one test plan node collects that test plan's entries
         * from every exec table. New nodes are placed by addSortedName; an unchanged child count
         * is reported as a change, otherwise as an insertion.
         */
        private EtaCheckNode getSubRoot(TestDatum path) {
            EtaCheckNode root = getRoot();

            if ((GROUP_EXECTABLE == group)) {
                boolean found = false;
                for (EtaCheckNode child : root.childIterable()) {
                    for (Object obj : child.dataIterable()) {
                        if ((obj instanceof TestDatum) && (((TestDatum)obj).execTableLine == path.execTableLine)) {
                            root = child;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }
                if (!found) {
                    // Exec table nodes carry -1 as test plan line, since they stand above all of
                    // their test plans.
                    String fileName = schedExecution.execTableList.getFileNameAt(path.execTableLine);
                    TestDatum label = new TestDatum(path.execTableLine, -1, fileName);
                    EtaCheckNode child = new EtaCheckNode(label, execTableColor);
                    int before = root.getChildCount();
                    int index = addSortedName(root, child);
                    root.invalidateState();
                    if ( before == root.getChildCount() )
                        nodesChanged(root, new int[] {index});
                    else
                        nodesWereInserted(root, new int[] {index});

                    root = child;
                }
            }
            if ((GROUP_UNIFIED == group) || (GROUP_EXECTABLE == group)) {
                boolean found = false;
                for (EtaCheckNode child : root.childIterable()) {
                    for (Object obj : child.dataIterable()) {
                        if ((obj instanceof TestDatum) && (((TestDatum)obj).testPlanLine == path.testPlanLine)) {
                            root = child;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }
                if (!found) {
                    String fileName = schedExecution.testPlanList.getFileNameAt(path.testPlanLine);
                    TestDatum label = new TestDatum(path.execTableLine, path.testPlanLine, fileName);
                    EtaCheckNode child = new EtaCheckNode(label, testPlanColor);
                    int before = root.getChildCount();
                    int index = addSortedName(root, child);
                    root.invalidateState();
                    if ( before == root.getChildCount() )
                        nodesChanged(root, new int[] {index});
                    else
                        nodesWereInserted(root, new int[] {index});

                    root = child;
                }
            }

            return root;
        }

        @Override
        protected EtaCheckNode findParent(Datum path) {
            if (path instanceof TestDatum) {
                EtaCheckNode root = getSubRoot((TestDatum)path);
                return findParentUnder(root, path.level);
            } else {
                return super.findParent(path);
            }
        }

        /**
         * Copies the new range and sorts it by exec table line, test plan line and then level, so
         * entries for the same parent tend to be adjacent and their indices can be reported in
         * batches. Each entry either becomes a new node or, when a child with the same last level
         * step exists, is added to that child; this is how two pairs share one path node. Entries
         * whose parent cannot be found are counted and reported in one dialog.
         */
        public void intervalAdded(ListDataEvent evt) {
            int bPos = evt.getIndex0();
            int bEnd = evt.getIndex1();

            if (bEnd < bPos) return;

            TestDatum[] day = new TestDatum[bEnd - bPos + 1];
            model.data.subList(bPos, bEnd + 1).toArray(day);
            Arrays.sort(day, new TestDatum.Comparator());

            int err = 0;
            EtaCheckNode last = null;
            Vector changedLines = new Vector();
            Vector insertedLines = new Vector();
            for (TestDatum datum : day) {
                EtaCheckNode parent = findParent(datum);
                if (null == parent) {
                    err++;
                    continue;
                }

                if (null == last) last = parent; // initialize local for loop

                if (last != parent) { // flush all pending operations
                    flush(last, insertedLines, changedLines);
                    last = parent;
                }

                int child = findChildIndex(parent, datum);
                // A new node is needed when findChildIndex points past the last child, or at a
                // child whose final level step differs.
                if ((child >= parent.getChildCount()) || ((parent.getChildAt(child)).getTreeStep() != datum.level.getLast())) {
                    EtaCheckNode son = new EtaCheckNode(datum);
                    parent.insert(son, child);
                    parent.invalidateState();
                    insertedLines.add(new Integer(child));
                } else {
                    parent.getChildAt(child).addDatum(datum);
                    changedLines.add(new Integer(child));
                }

            }
            // The last parent's lines are still pending.
            if (null != last) flush(last, insertedLines, changedLines);
            if (err > 0) new EtaErrorDialog("Unable to display " + err + " nodes in test tree.", schedExecution, "Tree Error");
        }
        /**
         * Turns the pending Integer indices into arrays, fires insertions before changes, and
         * empties both lists for the next parent.
         */
        private void flush(EtaCheckNode last, Vector insertedLines, Vector changedLines) {
            if (insertedLines.size() > 0) {
                int[] child = new int[insertedLines.size()];
                for (int i = 0; i < insertedLines.size(); i++)
                    child[i] = ((Integer)insertedLines.get(i)).intValue();
                nodesWereInserted(last, child);
                insertedLines.clear();
            }
            if (changedLines.size() > 0) {
                int[] child = new int[changedLines.size()];
                for (int i = 0; i < changedLines.size(); i++)
                    child[i] = ((Integer)changedLines.get(i)).intValue();
                nodesChanged(last, child);
                changedLines.clear();
            }
        }
        /**
         * MetaModel only fires added and removed intervals, so it never calls this.
         */
        public void contentsChanged(ListDataEvent evt) {
            throw new UnsupportedOperationException("NYI");
        }
        /**
         * Uses model.removed, because the event's indices refer to entries that are no longer in
         * data. Each entry is taken off its node, and nodes left with no data are removed, batched
         * per parent. findParent may create grouping nodes along the way; the cleanup below
         * removes them again once they are empty.
         */
        public void intervalRemoved(ListDataEvent evt) {
            EtaCheckNode last = null;
            Vector removedLines = new Vector();

            for (TestDatum datum : model.removed) {
                EtaCheckNode parent = findParent(datum);
                if (null == parent) continue;

                if ((null != last) && (last != parent) && (removedLines.size() > 0)) {
                    removeNodes(last, removedLines);
                }
                last = parent;

                int self = findChildIndex(parent, datum);
                if ((0 <= self) && (self < parent.getChildCount())) {
                    EtaCheckNode node = parent.getChildAt(self);
                    node.removeDatum(datum);
                    if (node.getDatumCount() == 0) removedLines.add(new Integer(self));
                }
            }
            if ((null != last) && (removedLines.size() > 0)) {
                removeNodes(last, removedLines);
            }

            // cleanup by removing all the "leaf" root nodes with no children
            removedLines.clear();
            // Walks backwards so collected indices descend. In By Exec Table mode, test plan nodes
            // with no children are removed first, so an exec table node emptied that way is
            // collected in the same pass.
            for (int i = getRoot().getChildCount() - 1; i >= 0; i--) {
                EtaCheckNode child = getRoot().getChildAt(i);
                if (GROUP_EXECTABLE == group) {
                    Vector sublines = new Vector();
                    for (int j = child.getChildCount() - 1; j >= 0; j--) {
                        if (child.getChildAt(j).getChildCount() == 0) {
                            sublines.add(new Integer(j));
                        }
                    }
                    removeNodes(child, sublines);
                }
                if (child.getChildCount() == 0)
                    removedLines.add(new Integer(i));
            }
            removeNodes(getRoot(), removedLines);
        }
        /**
         * Only the entries in the event's range have their node's check state invalidated; from
         * selectionChanged that range is the whole list.
         */
        public void valueChanged(ListSelectionEvent evt) {
            for (int i = evt.getFirstIndex(); i <= evt.getLastIndex(); i++) {
                TestDatum test = (TestDatum)model.getElementAt(i);
                EtaCheckNode node = findNode(test);
                if (null != node) node.invalidateState();
            }
        }
    }

    /**
     * Arranges entries by attribute. Each comma-separated attribute is split on underscores into a
     * path of role nodes that ends in a leaf holding every entry with that attribute. The grouping
     * nodes above the roles depend on the mode: none, exec table, test plan, exec table then test
     * plan, or test plan then exec table.
     */
    public static class AttributeTreeModel extends SchedulerTreeModel {
        public AttributeTreeModel(MetaModel m, int g, ScheduleExecution se) {
            super(m, g, se);
        }

        /**
         * Applies up to two grouping levels in mode order: GROUP_ET_TP passes the first two
         * blocks, and GROUP_TP_ET the second and third, so its exec table nodes sit under test
         * plan nodes. The lookup and creation rules match TestCaseTreeModel.getSubRoot.
         */
        private EtaCheckNode getSubRoot(TestDatum path) {
            EtaCheckNode root = getRoot();

            if ((GROUP_EXECTABLE == group) || (GROUP_ET_TP == group)) {
                boolean found = false;
                for (EtaCheckNode child : root.childIterable()) {
                    for (Object obj : child.dataIterable()) {
                        if ((obj instanceof TestDatum) && (((TestDatum)obj).execTableLine == path.execTableLine)) {
                            root = child;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }
                if (!found) {
                    String fileName = schedExecution.execTableList.getFileNameAt(path.execTableLine);
                    TestDatum label = new TestDatum(path.execTableLine, -1, fileName);
                    EtaCheckNode child = new EtaCheckNode(label, execTableColor);
                    int before = root.getChildCount();
                    int index = addSortedName(root, child);
                    root.invalidateState();
                    if ( before == root.getChildCount() )
                        nodesChanged(root, new int[] {index});
                    else
                        nodesWereInserted(root, new int[] {index});

                    root = child;
                }
            }
            if ((GROUP_TESTPLAN == group) || (GROUP_ET_TP == group) || (GROUP_TP_ET == group)) {
                boolean found = false;
                for (EtaCheckNode child : root.childIterable()) {
                    for (Object obj : child.dataIterable()) {
                        if ((obj instanceof TestDatum) && (((TestDatum)obj).testPlanLine == path.testPlanLine)) {
                            root = child;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }
                if (!found) {
                    String fileName = schedExecution.testPlanList.getFileNameAt(path.testPlanLine);
                    TestDatum label = new TestDatum(path.execTableLine, path.testPlanLine, fileName);
                    EtaCheckNode child = new EtaCheckNode(label, testPlanColor);
                    int before = root.getChildCount();
                    int index = addSortedName(root, child);
                    root.invalidateState();
                    if ( before == root.getChildCount() )
                        nodesChanged(root, new int[] {index});
                    else
                        nodesWereInserted(root, new int[] {index});

                    root = child;
                }
            }
            if (GROUP_TP_ET == group) {
                boolean found = false;
                for (EtaCheckNode child : root.childIterable()) {
                    for (Object obj : child.dataIterable()) {
                        if ((obj instanceof TestDatum) && (((TestDatum)obj).execTableLine == path.execTableLine)) {
                            root = child;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }
                if (!found) {
                    String fileName = schedExecution.execTableList.getFileNameAt(path.execTableLine);
                    TestDatum label = new TestDatum(path.execTableLine, -1, fileName);
                    EtaCheckNode child = new EtaCheckNode(label, execTableColor);
                    int before = root.getChildCount();
                    int index = addSortedName(root, child);
                    root.invalidateState();
                    if ( before == root.getChildCount() )
                        nodesChanged(root, new int[] {index});
                    else
                        nodesWereInserted(root, new int[] {index});

                    root = child;
                }
            }

            return root;
        }

        /**
         * Walks all but the last role of attr below the sub-root, matching children by display
         * name. For "db_oracle_write" it descends to db, then oracle, and returns oracle as the
         * parent of the leaf "write". Missing roles are appended unsorted when createMissingNodes
         * is set; otherwise the lookup returns null.
         */
        private EtaCheckNode findParent(TestDatum path, String attr, boolean createMissingNodes) {
            EtaCheckNode root = getSubRoot(path);
            String[] role = attr.split("_");

            for (int d = 0; d < role.length - 1; d++) {
                boolean locatedRole = false;
                for (EtaCheckNode child : root.childIterable()) {
                    if (role[d].equals(child.toString())) {
                        root = child;
                        locatedRole = true;
                        break;
                    }
                }

                if (!locatedRole) {
                    if (createMissingNodes) {
                        root.add(new EtaCheckNode(path, role[d]));
                        root.invalidateState();
                        nodesWereInserted(root, new int[] {root.getChildCount() - 1});
                        root = root.getLastChild();
                    } else {
                        return null;
                    }
                }
            }

            return root;
        }

        /**
         * Returns the child whose display name equals attr, or null.
         */
        private EtaCheckNode findChild(EtaCheckNode parent, String attr) {
            if (0 == parent.getChildCount()) return null;

            for (EtaCheckNode child : parent.childIterable()) {
                if (attr.equals(child.toString()))
                    return child;
            }
            return null;
        }

        protected EtaCheckNode findNode(TestDatum path, String attr) {
            EtaCheckNode parent = findParent(path, attr, false);
            if (null == parent) return null;

            return findChild(parent, attr);
        }

        /**
         * Each entry with a non-empty attribute string is added once per attribute, which lets one
         * entry appear under several leaves. Leaves are kept sorted: the scan skips children whose
         * names sort before the leaf name, merges into an equal one, inserts before a larger one,
         * and appends at the end otherwise. With children alpha and gamma, leaf beta goes in at
         * index 1.
         */
        public void intervalAdded(ListDataEvent evt) {
            int bPos = evt.getIndex0();
            int bEnd = evt.getIndex1();

            if (bEnd < bPos) return;

            TestDatum[] day = new TestDatum[bEnd - bPos + 1];
            model.data.subList(bPos, bEnd + 1).toArray(day);
            for (TestDatum datum : day) {
                // Attributes are separated by a comma and a space.
                if ((null != datum.attributes) && !"".equals(datum.attributes)) {
                    for (String attr : datum.attributes.split(", ")) {
                        EtaCheckNode parent = findParent(datum, attr, true);
                        String[] role = attr.split("_");
                        int i = 0;
                        for (i = 0; i < parent.getChildCount(); i++) {
                            EtaCheckNode roleNode = (EtaCheckNode)parent.getChildAt(i);

                            if (role[role.length - 1].compareTo(roleNode.toString()) > 0) continue;

                            if (role[role.length - 1].equals(roleNode.toString())) {
                                roleNode.addDatum(datum);
                                roleNode.invalidateState();
                                nodesChanged(parent, new int[] {i});
                            } else {
                                EtaCheckNode child = new EtaCheckNode(datum, role[role.length - 1]);
                                parent.insert(child, i);
                                parent.invalidateState();
                                nodesWereInserted(parent, new int[] {i});
                            }
                            break;
                        }

                        if (i >= parent.getChildCount()) {
                            EtaCheckNode child = new EtaCheckNode(datum, role[role.length - 1]);
                            parent.insert(child, i);
                            parent.invalidateState();
                            nodesWereInserted(parent, new int[] {i});
                        }
                    }
                }
            }
        }
        /**
         * Not reached for the same reason as in TestCaseTreeModel.
         */
        public void contentsChanged(ListDataEvent evt) {
            throw new UnsupportedOperationException("NYI");
        }
        /**
         * Removes each removed entry from the leaf of each of its attributes and drops a leaf once
         * its data is empty; role nodes above the leaf stay. In grouped modes, empty grouping
         * nodes are then pruned, and in the nested modes the second-level ones go first.
         */
        public void intervalRemoved(ListDataEvent evt) {
            for (TestDatum datum : model.removed) {
                if ((null != datum.attributes) && !"".equals(datum.attributes)) {
                    for (String attr : datum.attributes.split(", ")) {
                        EtaCheckNode parent = findParent(datum, attr, false);
                        if (null != parent) {
                            String[] role = attr.split("_");
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                EtaCheckNode child = (EtaCheckNode)parent.getChildAt(i);
                                if (role[role.length - 1].equals(child.toString())) {
                                    child.removeDatum(datum);
                                    if (child.getDatumCount() == 0)
                                        removeNodeFromParent(child);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // cleanup by removing all the "leaf" root nodes with no children
            if (GROUP_UNIFIED != group) {
                Vector removedLines = new Vector();
                for (int i = getRoot().getChildCount() - 1; i >= 0; i--) {
                    EtaCheckNode child = getRoot().getChildAt(i);
                    if ((GROUP_ET_TP == group) || (GROUP_TP_ET == group)) {
                        Vector sublines = new Vector();
                        for (int j = child.getChildCount() - 1; j >= 0; j--) {
                            if (child.getChildAt(j).getChildCount() == 0) {
                                sublines.add(new Integer(j));
                            }
                        }
                        removeNodes(child, sublines);
                    }
                    if (child.getChildCount() == 0)
                        removedLines.add(new Integer(i));
                }
                removeNodes(getRoot(), removedLines);
            }
        }

        /**
         * Invalidates the whole tree, because one entry can sit under many leaves anywhere in it.
         */
        public void valueChanged(ListSelectionEvent evt) {
            invalidateTree(getRoot());
        }
    }

    /**
     * One tree row of one pair: its level path, label, test name and comma-separated attributes,
     * tagged with the exec table and test plan lines it came from. Grouping label entries use -1
     * for lines they do not stand for.
     */
    public static class TestDatum extends Datum {
        protected final int execTableLine;
        protected final int testPlanLine;

        private final String testName;
        private final String attributes;

        /**
         * Pure label with no lines, used for tree roots.
         */
        public TestDatum(String label) {
            this(-1, -1, label);
        }
        /**
         * Label entry whose test name equals its label, with an empty level, no attributes, and
         * expanded.
         */
        public TestDatum(int et, int tp, String test) {
            this(et, tp, new EtaTreeNodeLevel(), test, test, "", true);
        }
        public TestDatum(int et, int tp, EtaTreeNodeLevel l, String lab, String name, String use, boolean expanded) {
            super(l, lab, expanded);

            execTableLine = et;
            testPlanLine  = tp;

            testName = name;
            attributes = use;
        }

        // when sorting, old index trumps everything we can do with level
        public int compareTo(Datum other) {
            // Orders by exec table line, then test plan line, then level, so sorting groups each
            // pair's rows together.
            if (other instanceof TestDatum) {
                TestDatum ttr = (TestDatum)other;

                if (execTableLine != ttr.execTableLine) return execTableLine - ttr.execTableLine;
                if (testPlanLine != ttr.testPlanLine) return testPlanLine - ttr.testPlanLine;
            }

            return level.compareTo(other.level);
        }

        public boolean equals(Object o) {
            if ((null == o) || !(o instanceof TestDatum)) return false;

            return super.equals(o);
        }

        /**
         * Mixes both line numbers into the inherited hash.
         */
        public int hashCode() {
            return ((super.hashCode() * 31) + execTableLine) * 31 + testPlanLine;
        }

        public String toString() {
            return (testName + ": " + execTableLine + "." + testPlanLine + "." + level + " " + label);
        }

        /**
         * Lets Arrays.sort use compareTo.
         */
        public static class Comparator implements java.util.Comparator<TestDatum>, java.io.Serializable {
            private static final long serialVersionUID = 3487669254352565854L;

            public int compare(TestDatum n1, TestDatum n2) { return n1.compareTo((Datum)n2); }
        }
    }

    /**
     * Mirrors MetaModel as a forest with one root per exec table / test plan pair and children
     * following each entry's level path. It caches a tri-state selection per node so that the
     * checked tests of a pair can be listed compactly.
     */
    public static class ExecListModel implements ListSelectionListener, ListDataListener {
        // state values: -1 unknown, 0 unselected, 1 selected, 2 mixed
        private static class TriStateNode {
            /**
             * Starts unknown; leaves derive it from their entry's selection and inner nodes from
             * their children.
             */
            protected byte state = -1;
            protected TestDatum datum;
            /**
             * Null until the first child arrives.
             */
            protected Vector<TriStateNode> children;
            public TriStateNode(TestDatum d) {
                datum = d;
                children = null;
            }

            public String toString() {
                return datum.toString() + "(with " + ((null != children) ? (Integer)children.size() : "(null)") + " children)";
            }
        }

        private Vector<TriStateNode> roots;
        public ExecListModel() { roots = new Vector<TriStateNode>(); }

        /**
         * Returns one ExecObject per pair that is not fully unchecked; roots still in the unknown
         * state are refreshed first. A fully checked root gives null as its test list, since
         * getRoot builds root entries with a null test name.
         */
        public Vector<ScheduleExecution.ExecObject> getExecList(ScheduleExecution se) {
            Vector<ScheduleExecution.ExecObject> rv = new Vector<ScheduleExecution.ExecObject>(roots.size());

            for (TriStateNode datum : roots) {
                if (-1 == datum.state) refreshSubTree(datum);
                if (0 == datum.state) continue;

                String unit = getTestList(datum);
                rv.add(new ScheduleExecution.ExecObject(se, datum.datum.execTableLine, datum.datum.testPlanLine, unit));
            }
            return rv;
        }

        /**
         * Chooses between a full recompute and per-entry updates. If the range length times the
         * last entry's level depth reaches the list size, every root is refreshed; otherwise each
         * entry's path is updated. selectionChanged over 100 entries whose last entry has depth 3
         * gives 99 * 3 = 297, so a full refresh; a single-entry range gives 0 and takes the path
         * update.
         */
        public void valueChanged(ListSelectionEvent evt) {
            MetaModel model = (MetaModel)evt.getSource();
            int bPos = evt.getFirstIndex();
            int bEnd = evt.getLastIndex();
            TestDatum datum = model.getElementAt(bEnd);

            if ((bEnd - bPos) * datum.level.levelDepth() >= model.getSize()) {
                // need to go through each TriStateNode
                for (TriStateNode sub : roots) {
                    refreshSubTree(sub);
                }
            } else {
                for (int i = bPos; i <= bEnd; i++) {
                    datum = model.getElementAt(i);
                    setNodeSelected(datum);
                }
            }
        }

        /**
         * Appends a node for each new entry under the node of its parent path, creating the pair's
         * root when needed. Entries are taken in list order, so each entry's ancestors must come
         * earlier in the list for findParent to find them.
         */
        public void intervalAdded(ListDataEvent evt) {
            for (int i = evt.getIndex0(); i <= evt.getIndex1(); i++) {
                TestDatum datum = ((MetaModel)evt.getSource()).getElementAt(i);
                TriStateNode parent = findParent(datum);

                if (null == parent.children) parent.children = new Vector<TriStateNode>();
                parent.children.add(new TriStateNode(datum));
            }
        }
        public void contentsChanged(ListDataEvent evt) {
            // Note: MetaModel does not currently support list notation changes
            for (int i = evt.getIndex0(); i <= evt.getIndex1(); i++) {
                TestDatum d2 = ((MetaModel)evt.getSource()).getElementAt(i);
                TriStateNode d1 = findNode(d2);
                d2.setSelected(d1.datum.isSelected());
                d1.datum =  d2;
            }
        }
        /**
         * Removes each removed entry's node from its parent, then drops roots left without
         * children, so a pair with no entries disappears from the exec list.
         */
        public void intervalRemoved(ListDataEvent evt) {
            for (TestDatum datum : ((MetaModel)evt.getSource()).removed) {
                TriStateNode parent = findParent(datum);
                if (null == parent) continue;

                TriStateNode child = findChild(parent, datum);
                if (null != child) {
                    parent.children.remove(child);
                }
            }

            for (Iterator<TriStateNode> iter = roots.iterator(); iter.hasNext(); ) {
                TriStateNode node = iter.next();
                if ((null != node.children) && (node.children.size() != 0)) continue;

                iter.remove();
            }
        }

        /**
         * Finds the pair's root by its lines, or creates one with a null test name; any lookup
         * through findParent can therefore add an empty root.
         */
        private TriStateNode getRoot(TestDatum datum) {
            for (TriStateNode node : roots) {
                if ((node.datum.execTableLine == datum.execTableLine) && (node.datum.testPlanLine == datum.testPlanLine))
                    return node;
            }

            TestDatum data = new TestDatum(datum.execTableLine, datum.testPlanLine, null);
            TriStateNode node = new TriStateNode(data);
            roots.add(node);
            return node;
        }

        /**
         * Descends depth minus one steps, at each step choosing the child whose level step at that
         * depth equals the entry's. For steps 1, 2, 3 it passes the node for 1 and returns the
         * node for 1.2. A depth-one entry's parent is the root, and any missing step gives null.
         */
        private TriStateNode findParent(TestDatum datum) {
            TriStateNode root = getRoot(datum);

            for (int i = 0; i < datum.level.levelDepth() - 1; i++) {
                if (null == root.children) return null;

                boolean foundRole = false;
                for (TriStateNode node : root.children) {
                    if (node.datum.level.level(i) == datum.level.level(i)) {
                        root = node;
                        foundRole = true;
                        break;
                    }
                }
                if (!foundRole) {
                    return null;
                }
            }

            return root;
        }

        /**
         * Matches the child whose whole level compares equal to the entry's.
         */
        private TriStateNode findChild(TriStateNode parent, TestDatum datum) {
            if (null == parent.children) return null;

            for (TriStateNode node : parent.children) {
                if (node.datum.level.compareTo(datum.level) == 0)
                    return node;
            }
            return null;
        }

        protected TriStateNode findNode(TestDatum datum) {
            TriStateNode parent = findParent(datum);
            if (null == parent) return null;

            return findChild(parent, datum);
        }

        /**
         * Recomputes states bottom-up: a leaf takes 1 or 0 from its entry's selection, and an
         * inner node takes its children's common state, or 2 as soon as two differ. A node whose
         * child list exists but is empty is left at -1.
         */
        private void refreshSubTree(TriStateNode node) {
            if (null != node.children) {
                for(TriStateNode child : node.children) {
                    refreshSubTree(child);
                }

                byte state = -1;
                for (TriStateNode child : node.children) {
                    if (state == -1) {
                        state = child.state;
                    } else if (state != child.state) {
                        state = 2;
                    }
                    else if (state == child.state) {
                        // keep refreshing
                    }

                    if (state == 2) break;
                }
                node.state = state;
            } else {
                node.state = EtaCheckNode.state(node.datum.isSelected());
            }
        }

        /**
         * Builds a node's space-separated test list: nothing for unchecked, the node's own test
         * name for checked, and the joined lists of its children for mixed. Children [A checked, B
         * unchecked, C mixed with only C1 checked] give "A C1".
         */
        private String getTestList(TriStateNode node) {
            if (node.state == 0) {
                return null;
            } else if (node.state == 1) {
                return node.datum.testName;
            } else {
                String testList = null;
                for (TriStateNode child : node.children) {
                    String subList = getTestList(child);
                    if (null == subList) {
                        // skip it
                    } else if (null == testList) {
                        testList = subList;
                    } else {
                        testList = testList + " " + subList;
                    }
                }
                return testList;
            }
        }

        /**
         * Update tree structure to reflect datum's "selected" state.
         */
        private boolean setNodeSelected(TestDatum datum) {
            // Routes the entry to its pair's root; false means the pair has no root.
            for (TriStateNode root : roots) {
                if ((root.datum.execTableLine == datum.execTableLine) && (root.datum.testPlanLine == datum.testPlanLine)) {
                    setNodeSelected(datum, root, 0);
                    return true;
                }
            }
            return false;
        }

        /**
         * Walks down the entry's level steps to its node and sets that node to 1 or 0. On the way
         * back, each ancestor recomputes from its children only if something below changed, and
         * passes a change upward only if its own state moved. Every child must already have a
         * known state, so a full refresh must come before these updates. A parent with 1.1 checked
         * and 1.2 unchecked is 2; checking 1.2 makes it 1.
         */
        private boolean setNodeSelected(TestDatum datum, TriStateNode node, int depth) {
            if (depth >= datum.level.levelDepth()) {
                int select = datum.isSelected() ? 1 : 0;
                if (node.state == select) return false;

                node.state = (byte)select;
                return true;
            }

            boolean changed = false;
            int role = datum.level.level(depth);

            for (TriStateNode trinode : node.children) {
                if (trinode.datum.level.level(depth) == role) {
                    changed = setNodeSelected(datum, trinode, depth + 1);
                    break;
                }
            }

            if (changed) {
                byte state = -1;
                for (TriStateNode trinode : node.children) {
                    if (trinode.state == -1)
                        throw new RuntimeException("child has invalid selection state at " + datum.level);
                    if (state == -1) {
                        state = trinode.state;
                    } else if (trinode.state != state) {
                        state = 2;
                    } else if (trinode.state == state) {
                        // continue
                    }
                    if (state == 2) break;
                }
                if (node.state == state) return false;

                node.state = state;
            }
            return changed;
        }
    }
}
