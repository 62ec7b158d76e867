/*
 * Shows a text file's records in a monospaced text area that starts read-only. Each created record
 * is appended as a line, and the class records where that line starts in the document and its
 * relative position in the file, so selections can be converted to and from those positions.
 * Incoming transactions go through Relay to typed handlers, which append text or replace the file
 * information. A nested menu manager switches between locked and editable modes, asking the server
 * whether the shown version is the latest before it allows edits. Closing warns about unsaved
 * changes that can still be undone.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public class DisplayTextData extends JSpecialTextArea implements DisplayFile.DisplayFileComponent, TransactionTicketProcessor, DBAMProtocol, CloseListener, FileUploaderClient {
    private static final long serialVersionUID = 20L;
    /**
     * Document offsets at which each appended record starts, kept in ascending order by cacheRP;
     * rpRelPos holds the matching relative position at the same index.
     */
    private Vector<Integer> rpFilePos = new Vector<Integer>();
    private Vector<Integer> rpRelPos = new Vector<Integer>();
    /**
     * Set to false once any insert puts a relative position out of order with a neighbour, and
     * never set back, so findRelPos then uses its linear scan.
     */
    private boolean isRpRelPosAscending = true;
    private final DisplayFileSearcher searcher;
    private final ModalMenuManager listener;
    private UnsignedInt32 ticketNumber = null;
    /**
     * Null until file information arrives; the four getters below read row 0 of it, so they need
     * it set first.
     */
    private TransactionBody.Table fileInformation = null;

    /**
     * isEditable only decides whether the menu offers Unlock; the text area itself always starts
     * non-editable.
     */
    public DisplayTextData(TransactionBody.File<TransactionBody.TextRecord> data, boolean isEditable) {
        super();
        this.setEditable(false);
        this.setFont(new Font("monospaced", Font.PLAIN, this.getFont().getSize()));
        this.updateData(data);


        // Any caret move drops the pending seek and the cached selection, so the next
        // getRelativePosition recomputes from the current selection.
        this.addCaretListener(new CaretListener(){
            public void caretUpdate(CaretEvent e) {
                seekKey = null;
                cache = null;
            }
        });

        searcher = new DisplayFileSearcher(this);
        this.addKeyListener(this.searcher);
        searcher.getMenuManager().addTarget(this);

        listener = new ModalMenuManager(isEditable);
        listener.addTarget(this);
        // onClose later asks this undo manager whether edits exist, to detect unsaved changes.
        this.getDocument().addUndoableEditListener(UndoDispatcher.getUndoManager(this));
    }
    /**
     * With a non-empty id the menu offers Unlock and a file information request is queued; the
     * reply arrives through processTransaction(GetFileInformationResponse).
     */
    public DisplayTextData(TransactionBody.File<TransactionBody.TextRecord> data, String GetFileInformationResponse) {
        this(data, DisplayTextData.vidIsValid(GetFileInformationResponse));
        if (DisplayTextData.vidIsValid(GetFileInformationResponse)) {
            new Transaction.GetFileInformationRequest(GetFileInformationResponse).queueOut(this);
        }
    }
    public DisplayTextData(TransactionBody.File<TransactionBody.TextRecord> data, TransactionBody.Table GetFileInformationResponse) {
        this(data, true);
        this.setFileInformation(GetFileInformationResponse);
    }

    /**
     * For example, null and "" both give false.
     */
    static boolean vidIsValid(String vid) {
        return ((vid != null) && (vid.length() > 0));
    }

    public String getFileName() { return fileInformation.getString(0, "FILE_NAME"); }
    public DispatcherProtocol.EFileType getFileType() { return GuiProtocol.toFileType(fileInformation.getString(0, "FILE_TYPE")); }
    public String getFileVersion() { return fileInformation.getString(0, "FILE_VERSION"); }
    public String getFileVersionId() { return fileInformation.getString(0, "FILE_VERSION_ID"); }
    protected void setFileInformation(TransactionBody.Table t) {
        // Old values are captured before the replacement, so the property change events fire only
        // on a real change; a null table counts as eFileType_None with a null version id.
        DispatcherProtocol.EFileType oldType = (fileInformation != null)? getFileType() : DispatcherProtocol.EFileType.eFileType_None;
        String oldVersionId = (fileInformation != null)? getFileVersionId() : null;

        fileInformation = t;
        listener.fileInformationSet();
        // A name that was already set is kept when file information arrives later.
        if (this.getName() == null) {
            this.setName(DisplayFile.getDefaultName(fileInformation));
        }

        DispatcherProtocol.EFileType newType = (fileInformation != null)? getFileType() : DispatcherProtocol.EFileType.eFileType_None;
        // Null-safe inequality test, so null to null fires nothing.
        if ((oldType == null)?(newType != null):(!oldType.equals(newType))) {
            this.firePropertyChange("fileType", oldType, newType);
        }
        String newVersionId = (fileInformation != null)? getFileVersionId() : null;
        if ((oldVersionId == null)?(newVersionId != null):(!oldVersionId.equals(newVersionId))) {
            this.firePropertyChange("fileVersionId", oldVersionId, newVersionId);
        }
    }

    @Override public int getRowHeight() { return super.getRowHeight(); }
    
    public UnsignedInt32 getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(UnsignedInt32 ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void updateData(TransactionBody tableData) {
        updateData(TransactionBody.File.cast(tableData, TransactionBody.TextRecord.class));
    }
    public void updateData(TransactionBody.File<TransactionBody.TextRecord> fileData) throws UnsupportedOperationException {
        // The caret line is measured before appending; if the offset lookup fails, atEnd stays
        // false.
        boolean atEnd = false;
        int oldCaretPosition = this.getCaretPosition();
        try {
            atEnd = (this.getLineOfOffset(oldCaretPosition) >= (this.getLineCount() - 1));
        } catch (BadLocationException e1) {}

        for (TransactionBody.TextRecord r : fileData) {
            if (DispatcherProtocol.ERecordOperator.eRecordOperator_Create.equals(r.eRecordOperator)) {
                // The document length before the append is the offset where the new line will
                // start. A record that cannot be applied throws, and lines appended earlier in the
                // same loop stay in place.
                this.cacheRP(this.getDocument().getLength(), r.uRelativePos.intValue());
                this.append(r.data + "\n");
            } else if (DispatcherProtocol.ERecordOperator.eRecordOperator_Update.equals(r.eRecordOperator)) {
                throw new UnsupportedOperationException("cannot update TextData");
            } else if (DispatcherProtocol.ERecordOperator.eRecordOperator_Delete.equals(r.eRecordOperator)) {
                throw new UnsupportedOperationException("cannot delete TextData");
            }
        }
        // A seek that could not finish earlier is retried with the same positions, because the
        // newly appended records may now contain its target.
        if ((this.seekKey != null) && (this.cache != null)) {
            this.setRelativePosition(this.cache, this.seekKey);
        } else if (atEnd && (this.cache == null)) {
            this.setCaretPosition(oldCaretPosition);
        }
    }

    //-- DBAMProtocol Transactions

    public void processTransaction(Transaction transaction) {
        // Relay receives this component as the target, and the typed overloads below handle the
        // specific transaction kinds.
        Relay.processTransaction(this, transaction);
    }
    public void processTransaction(Transaction.GetFileInformationResponse tr) {
        setFileInformation(tr.body);
    }
    public void processTransaction(Transaction.CallActionResponse tr) {
        updateData(tr.body);
    }
    public void processTransaction(Transaction.CloseTicket tr) {
        this.ticketNumber = null;
    }
    public void processTransaction(Transaction.GetFileContentResponse tr) {
        updateData(TransactionBody.File.cast(tr.body, TransactionBody.TextRecord.class));
    }

    //--

    public void saveFile() {
        // The whole current text is uploaded under the current name, type and version, so file
        // information must already be set.
        new FileUploader(this).saveFile(this.getText(), this.getFileName(), this.getFileType(), this.getFileVersion());
    }

    public Component getComponent() {
        return this;
    }

    /**
     * oldVer is read before the information changes. For example, name "notes (v3)" with a new
     * version of 4 becomes "notes (v4)". If the marker is absent or the version is unchanged, the
     * default name for the new information is used instead.
     */
    public void saveSuccessful(TransactionBody.Table initFileInformation) {
        String oldName = this.getName();
        String oldVer = this.getFileVersion();
        this.setFileInformation(initFileInformation);
        if (oldName != null) {
            String newName = oldName.replace("(v"+oldVer+")", "(v"+this.getFileVersion()+")");
            if (oldName.equals(newName)) {
                this.setName(DisplayFile.getDefaultName(initFileInformation));
            } else {
                this.setName(newName);
            }
        }
        new EtaliqFileWindow().run();
    }
    /**
     * The Save menu action locks the text before the upload, so an aborted save makes it editable
     * again with the edits still in place.
     */
    public void saveAborted() {
        this.listener.setEditable(true);
    }

    // Records the relative position of the record starting at the given document offset.
    private void cacheRP(int documentPosition, int relativePosition) {
        // The binary search needs rpFilePos sorted. A missing offset is inserted at its insertion
        // point, so a result of -3 gives index 2; an existing offset has its relative position
        // overwritten.
        int index = Collections.binarySearch(rpFilePos, documentPosition);
        if (index < 0) {
            index = -(index+1);
            rpFilePos.insertElementAt(documentPosition, index);
            rpRelPos.insertElementAt(relativePosition, index);
        } else {
            rpFilePos.set(index, documentPosition);
            rpRelPos.set(index, relativePosition);
        }
        // The order is checked against both neighbours of the new entry only.
        if ((index > 0) && (rpRelPos.get(index-1) > relativePosition)) {
            isRpRelPosAscending = false;
        }
        if ((index < (rpRelPos.size()-1)) && (relativePosition > rpRelPos.get(index+1))) {
            isRpRelPosAscending = false;
        }
    }

    /**
     * Maps a document offset to the relative position of the record that contains it. For
     * rpFilePos [0,10,25] and offset 12, the search returns -3, so index becomes 1 and the record
     * starting at 10 is used.
     */
    private int findPosition(int documentPosition) {
        int index = Collections.binarySearch(rpFilePos, documentPosition);
        if (index < 0) {
            index = (-index) - 2;
        }
        return rpRelPos.get(index);
    }

    /**
     * Returns the index of the record whose relative position best matches the argument.
     */
    private int findRelPos(int relativePosition) {
        if (isRpRelPosAscending) { // faster method
            int index = Collections.binarySearch(rpRelPos, relativePosition);
            if (index >= 0) { return index; }
            else if (index == -1) { return 0; }
            // With ascending values, a target above the last value maps to the last index.
            // Otherwise the nearer neighbour wins, and a tie goes to the lower one. For [0,5,9]
            // and 7, i is 2, and since 9-7 is not less than 7-5, the result is 1.
            int i = -index - 1;
            if (i >= rpRelPos.size()) { return i-1; }
            return ((rpRelPos.get(i)-relativePosition) < (relativePosition-rpRelPos.get(i-1)))? i : i-1;
        }

        // Unordered case: the whole list is scanned for the largest value not above the target,
        // and the first exact match is returned at once. The result is -1 when every value exceeds
        // the target.
        int min = -1;
        int res = -1;
        for(int i = 0; i < rpRelPos.size(); i++) {
            int l = rpRelPos.get(i);
            if ((l >= min) && (relativePosition >= l)) {
                min = l;
                res = i;
                if (l == relativePosition) {
                    return res;
                }
            }
        }
        return res;
    }

    /**
     * Non-null while a setRelativePosition request for this tab key has not reached its target.
     */
    private String seekKey = null;
    /**
     * Last selection computed or applied; it starts empty and is set to null by any caret move.
     */
    private Vector<RelativePosition> cache = new Vector<RelativePosition>();

    /**
     * While the caret has not moved, the cached vector is returned as is, even for a different
     * key. A caret at offset 0 with no selection gives an empty result that is not cached.
     */
    public Vector<RelativePosition> getRelativePosition(String key) {
        if (this.cache != null) {
            return this.cache;
        }

        Vector<RelativePosition> out = new Vector<RelativePosition>();
        if ((this.getSelectionStart() == 0) && (this.getSelectionEnd() == 0)) {
            return out;
        }
        int selectionStart = this.findPosition(this.getSelectionStart());
        int selectionEnd = this.findPosition(this.getSelectionEnd());
        out.add(new RelativePosition(key,
                Math.min(selectionStart, selectionEnd),
                Math.max(selectionStart, selectionEnd)));
        this.cache = out;
        return out;
    }
    /**
     * Returns true at once when the positions equal the cached ones and no seek is pending.
     * Otherwise only entries whose tabID equals usingKey (null matching null) are tried, stopping
     * at the first one that can be selected.
     */
    public boolean setRelativePosition(Vector<RelativePosition> position, String usingKey) {
        if (((this.cache == null)?(position == null):(this.cache.equals(position))) && (this.seekKey == null)) {
            return true;
        }
        this.seekKey = usingKey;
        for(RelativePosition p : position) {
            if (((usingKey == null)?(p.tabID == null):(usingKey.equals(p.tabID)))) {
                if (this.setRelativePosition(p)) {
                    this.seekKey = null;
                    break;
                }
            }
        }
        if (this.seekKey != null) {
            // Collapses any selection left from the attempts, at the current caret offset.
            this.setCaretPosition(this.getCaretPosition());
        }
        // Assigned after the caret moves, because the caret listener clears the cache on each
        // move.
        this.cache = position;
        return (this.seekKey == null);
    }
    /**
     * Needs at least one cached record, since lastElement throws on an empty vector. A start
     * beyond the last known relative position puts the caret at the end of the text and reports
     * failure.
     */
    protected boolean setRelativePosition(RelativePosition position) {
        if (position.first > rpRelPos.lastElement()) {
            this.setCaretPosition(this.getDocument().getLength());
            return false;
        }
        int rpIndex1 = this.findRelPos(position.first);
        int rpIndex2 = this.findRelPos(position.last);

        if (rpIndex2 < rpIndex1) {
            int i = rpIndex2;
            rpIndex2 = rpIndex1;
            rpIndex1 = i;
        }
        // The selection ends where the record after the last one starts, or at the end of the
        // text. For rpFilePos [0,10,25], rpRelPos [1,2,3] and positions 2 to 2, the result is
        // offsets 10 to 25.
        rpIndex2++;
        int p1 = rpFilePos.get(((rpIndex1 < 0)?0:rpIndex1)).intValue();
        int p2;
        if (rpIndex2 < rpFilePos.size()) {
            p2 = rpFilePos.get(rpIndex2).intValue();
        } else {
            p2 = this.getDocument().getEndPosition().getOffset() - 1;
        }
        // The caret is placed at p2 first and then moved to p1, so the selection is anchored at
        // its end and the caret sits at its start.
        this.setCaretPosition(p2);
        this.moveCaretPosition(p1);
        this.getCaret().setSelectionVisible(true);
        return true;
    }

    /**
     * Only an editable text with undoable edits prompts. Any answer other than Discard Changes,
     * including closing the dialog, cancels the close by throwing and returns focus to the text.
     */
    public void onClose() throws AbortCloseException {
        if (this.isEditable() && UndoDispatcher.getUndoManager(this).canUndo()) {
            String warning = this.getName() + " has unsaved changes.";
            String[] options = new String[]{"Discard Changes" , "Cancel"};
            if (JOptionPane.showOptionDialog(this, warning, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]) != 0) {
                this.requestFocusInWindow();
                throw new AbortCloseException(warning);
            }
        }
        this.listener.onClose();
        this.searcher.onClose();
        TicketCloser.closeTicketsFor(this);
    }

    /**
     * File menu for this view. The Unlock/Revert item exists only when the view is unlockable, and
     * textCache keeps the text as it was when unlocked so that Revert can restore it.
     */
    class ModalMenuManager extends MenuManager implements ActionListener, TransactionProcessor {
        private final JMenuItem unlockRevert;
        private final JMenuItem saveAs;
        private String textCache;
        private final boolean unlockable;

        public ModalMenuManager(boolean unlockable) {
            super("File");
            this.unlockable = unlockable;
            if (unlockable) {
                unlockRevert = this.addMenuItem("Unlock", KeyEvent.VK_U);
                unlockRevert.addActionListener(this);
            } else {
                unlockRevert = null;
            }
            saveAs = this.addMenuItem("Save As...", KeyEvent.VK_S);
            saveAs.addActionListener(this);
        }

        /**
         * When editable, Revert locks the view, restores the snapshot and clamps the caret to the
         * new length. When locked, Unlock takes a snapshot and starts the latest-version check;
         * editing begins only when the reply arrives.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == unlockRevert && unlockable) {
                if (this.isEditable()) {
                    this.setEditable(false);
                    int pos = getCaretPosition();
                    DisplayTextData.this.setText(textCache);
                    int len = getDocument().getLength();
                    if (pos >= len) { pos = len; }
                    setCaretPosition(pos);
                } else {
                    textCache = DisplayTextData.this.getText();
                    this.checkLatest();
                }
            } else if (e.getSource() == saveAs) {
                // Save locks the view before uploading, and saveAborted unlocks it. When locked, a
                // copy is saved locally under the file name plus extension, or under the component
                // name when there is no file information.
                if (this.isEditable()) {
                    this.setEditable(false);
                    saveFile();
                } else {
                    EtaliqFileWindow w = new EtaliqFileWindow();
                    String name = (fileInformation != null)?getFileName()+GuiProtocol.toExtension(getFileType()):DisplayTextData.this.getName();
                    w.saveFile(DisplayTextData.this.getText(), name);
                }
            }
        }

        @Override
        public void focusGained() {
            super.focusGained();
            // Unlock stays disabled without file information, because checkLatest queries by file
            // name and type.
            if (fileInformation == null && unlockRevert != null) {
                unlockRevert.setEnabled(false);
            }
        }
        public void fileInformationSet() {
            if (saveAs.isEnabled()) {
                unlockRevert.setEnabled(true);
            }
        }

        public boolean isEditable() {
            return DisplayTextData.this.isEditable();
        }

        /**
         * Does nothing when the view is not unlockable or is already in the requested mode.
         * Otherwise the same two items are relabelled for the new mode.
         */
        public void setEditable(boolean that) {
            if (unlockable && this.isEditable() != that) {
                DisplayTextData.this.setEditable(that);
                if (that) {
                    unlockRevert.setText("Revert");
                    unlockRevert.setMnemonic(KeyEvent.VK_R);
                    saveAs.setText("Save");
                    saveAs.setMnemonic(KeyEvent.VK_S);
                } else {
                    unlockRevert.setText("Unlock");
                    unlockRevert.setMnemonic(KeyEvent.VK_U);
                    saveAs.setText("Save As...");
                    saveAs.setMnemonic(KeyEvent.VK_S);
                }
                UndoDispatcher.undoStateChanged();
            } else {
                return;
            }
        }

        /**
         * Builds a query with three equality filters: same name, same type, and
         * FILE_VERSION_LATEST equal to "1". The reply comes back to this manager's
         * processTransaction.
         */
        public void checkLatest() {
            TransactionBody.TableItem s1 = new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_UserData, "FILE_NAME", new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal, getFileName()));
            TransactionBody.TableItem s2 = new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_UserData, "FILE_TYPE", new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal, GuiProtocol.toString(getFileType())));
            TransactionBody.TableItem s3 = new TransactionBody.TableItem(DispatcherProtocol.EColumnType.eColumnType_UserData, "FILE_VERSION_LATEST", new TransactionBody.QueryData(DispatcherProtocol.EMatchType.eMatchType_Equal, "1"));
            TransactionBody.Table t = new TransactionBody.Table(DispatcherProtocol.EFileFormat.eFileFormat_QueryTable, new TransactionBody.TableItem[]{s1, s2, s3});
            new Transaction.GetFileListRequest(t).queueOut(this);
        }

        public void processTransaction(Transaction transaction) {
            Relay.processTransaction(this, transaction);
        }
        public void processTransaction(Transaction.GetFileListResponse tr) {
            // Row 0 of the reply is taken as the latest version and compared by version id with
            // the shown file.
            if (tr.body.getString(0, "FILE_VERSION_ID").equals(getFileVersionId())) {
                this.setEditable(true);
                getCaret().setVisible(true);
            } else {
                String[] options = new String[]{"Edit Anyway" , "Edit Latest", "Cancel"};
                String issue = "You are editing version " + getFileVersion() +
                    "\nLatest version is " + tr.body.getString(0, "FILE_VERSION");
                int op = JOptionPane.showOptionDialog(DisplayTextData.this, issue, "File Version Not Latest", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

                // Option 0 (Edit Anyway) unlocks, and option 1 hands the latest file's information
                // to the left tree. Cancel or closing the dialog leaves the view locked.
                if (op == 0) {
                    this.setEditable(true);
                    getCaret().setVisible(true);
                } else if (op == 1) {
                    PelnoTixMain.getLeftTree().processTransaction_FileInfo(tr.body);
                }
            }
        }

        /**
         * Only passes the close on to MenuManager.
         */
        @Override
        public void onClose() throws AbortCloseException {
            super.onClose();
        }
    }
}
