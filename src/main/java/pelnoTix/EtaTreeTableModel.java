/*
 * Turns transaction table rows into a tree-table, placing each row by the dotted tree-level
 * column: all steps but the last locate the parent, the last is the row's place under it. Rows
 * arrive either decoded, through updateModel, or as an encoded buffer, through lazilyUpdateModel,
 * which appends the bytes to a temporary file and inserts EtaLazyNode entries that hold only a
 * file offset until getValueAt reads them back. Both paths apply each row as create, update or
 * delete via the inherited updateModel and end with incrementalFinish, so batched events reach
 * listeners.
 */
package pelnoTix;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.channels.FileChannel;

/*
 * TreeTableModel implementation for the table model.
 * Uses DefaultTreeModel to manage tree updates.
 * <p>
 *
 * The tree is not constrained to format restrictions like would be enforced
 * from a table java object.
 */
public class EtaTreeTableModel extends AbstractTreeTableModel implements DispatcherProtocol {
	private static final long serialVersionUID = 20L;

	protected final TransactionBody.TableHeader header;
	/**
	 * Header index of the tree-label column; the view reports it as "COMMAND" with class
	 * TreeTableModel.
	 */
	private final int TreeColumn;

	/**
	 * Maps a view column to its header index, leaving out hidden columns.
	 */
	protected final int[] visibleColumnMap;
	/**
	 * Indexed by header index, not view column; processLine only ever sets entries to true.
	 */
	protected final boolean[] multiLineColumn;
	/**
	 * Created on the first lazilyUpdateModel call; until then realizeIfNecessary does nothing.
	 */
	private LazyTable lazyTable;
	private final boolean queryTable;

	public EtaTreeTableModel(TransactionBody.Table table) {
		super(makeTreeTableRoot(table));
		this.header = table.header;
		this.TreeColumn = table.header.indexOf(EColumnType.eColumnType_TreeLabel);
		this.lazyTable = null;
		this.queryTable = table.eFileFormat == EFileFormat.eFileFormat_QueryTable;

		this.visibleColumnMap = getColumnMap(table);

		multiLineColumn = new boolean[table.header.size()];
		for (int i = 0; i < multiLineColumn.length; i++) {
			multiLineColumn[i] = false;
		}
		// Must follow the field setup, since building nodes reads header and writes
		// multiLineColumn.
		updateModel(getRoot(), table);
	}

	/**
	 * Example: hidden flags false, true, false give a temporary map 0, 2 and a result of length 2
	 * holding 0 and 2.
	 */
	private static int[] getColumnMap(TransactionBody.Table table) {
		int numVisibleColumns = 0;
		int[] tmpColumnMap = new int[table.header.size()];
		for (int i = 0; i < tmpColumnMap.length; i++) {
			TransactionBody.ColumnHeader header = (TransactionBody.ColumnHeader) table.header.get(i);
			if (!header.bHidden) tmpColumnMap[numVisibleColumns++] = i;
		}

		int[] visibleColumnMap = new int[numVisibleColumns];
		for (int i = 0; i < visibleColumnMap.length; i++) {
			visibleColumnMap[i] = tmpColumnMap[i];
		}
		return visibleColumnMap;
	}

	private static EtaLeftTreeNode makeTreeTableRoot(@SuppressWarnings("unused") TransactionBody.Table table) {
		return new EtaDummyNode("", false, 1);
	}

	@Override
	public EtaLeftTreeNode getRoot() {
		return (EtaLeftTreeNode)super.getRoot();
	}

	/**
	 * numberOfLines is the largest line count among the cells, at least 1; a row whose action
	 * column holds entries becomes an EtaLeftTreeNode, any other row an EtaHardLinkNode.
	 */
	protected EtaSimpleNode makeTreeTableNode(TransactionBody.TableRow node) {
		int numberOfLines = 1;
		for (int i = 0; i < node.size(); i++) {
			numberOfLines = Math.max(numberOfLines, processLine(node.getString(i), i));
		}
		int actionColumn = header.indexOf(EColumnType.eColumnType_Action);
		if (actionColumn >= 0 && ((TransactionBody.MultiColumn) node.get(actionColumn)).size() > 0) {
			return new EtaLeftTreeNode(new EtaTreeNodeObject(node, header, numberOfLines));
		}
		return new EtaHardLinkNode(new EtaTreeNodeObject(node, header, numberOfLines));
	}

	/**
	 * Check if two tree steps have the same parent path.
	 * @param fqtw1
	 * @param fqtw2
	 * @return true if both share everything up to the last '.'
	 */
	protected static boolean isSameLevel(String fqtw1, String fqtw2) {
		// Example: "0.3.1" and "0.3.2" both have their last dot at 3 and share "0.3", so true;
		// without any dot the index is -1 and regionMatches with a negative length returns true,
		// so "4" and "7" also count as one level.
		int li1 = fqtw1.lastIndexOf('.');
		if (li1 != fqtw2.lastIndexOf('.')) return false;
		return fqtw1.regionMatches(0, fqtw2, 0, li1);
	}

	public void updateModel(EtaSimpleNode node, Iterable<TransactionBody.TableRow> etaRows) {
		final int levelColumn = header.indexOf(EColumnType.eColumnType_TreeLevel);
		int couldNotAdd = 0;
		EtaSimpleNode lastNode = null;
		String lastTreeLevel = null;
		for (TransactionBody.TableRow row : etaRows) {
			try {
				EtaSimpleNode rowNode = makeTreeTableNode(row);
				String treeLevel = rowNode.get(levelColumn).toString();

				// The parent lookup runs only when the parent path changes; consecutive siblings
				// reuse lastNode.
				if (lastNode == null || lastTreeLevel == null || !isSameLevel(lastTreeLevel, treeLevel)) {
					EtaSimpleNode parentNode = leinentFindParentOf(this, node, rowNode.getTreeLevel());
					lastNode = parentNode;
				}

				lastTreeLevel = treeLevel;

				updateModel(rowNode, row.eRecordOperator, lastNode);
			} catch (Exception ex) {
				// Only the first failure opens a dialog; later ones are counted and summarised
				// after the loop.
				if (++couldNotAdd == 1) {
					System.out.println("Error updating tree: " + ex.getMessage());
					new EtaErrorDialog(ex, "Invalid tree data");
				}
			}
		}
		// Flushes the event still batched after the last row.
		incrementalFinish();
		if (couldNotAdd > 1) {
			new EtaErrorDialog("Total: " + couldNotAdd + " tree processing errors.");
		}
	}

	public void lazilyUpdateModel(EtaSimpleNode node, EtaIPCBuffer eib) {
		int couldNotAdd = 0;
		try {
			if (lazyTable == null) {
				lazyTable = new LazyTable(header, queryTable);
			}
			lazyTable.updateModel(this, node, eib);
		} catch (IOException e) {
			System.out.println("Error updating tree: " + e.toString());
			new EtaErrorDialog(e, "Failed to allocate swap.");
			return;
		}
		if (couldNotAdd > 1) {
			new EtaErrorDialog("Total: " + couldNotAdd + " tree processing errors.");
		}
	}

	/**
	 * Swaps encoded records to a temporary file; fileChannelOffset is where the next parsed record
	 * starts in the file, and fileOverlap counts trailing bytes of a partial record that were
	 * written but not yet parsed.
	 */
	private static class LazyTable {
		private final TransactionBody.TableHeader header;
		private final File file;
		private final FileChannel fileChannel;
		private int fileChannelOffset;
		private int fileOverlap;
		private final boolean queryTable;

		public LazyTable(TransactionBody.TableHeader header, boolean queryTable) throws IOException {
			this.header = header;
			this.queryTable = queryTable;
			this.file = File.createTempFile("table", ".gui");
			this.file.deleteOnExit();
			this.fileChannel = new RandomAccessFile(file, "rw").getChannel();
			this.fileChannelOffset = 0;
		}

		@Override
		protected void finalize() throws Throwable, IOException {
			super.finalize();
			fileChannel.close();
			file.delete();
		}

		/**
		 * Reads the leading int at the offset, then reads that many bytes again from the same
		 * offset, so the row is decoded from the record's start; returns null after a dialog if
		 * reading fails.
		 */
		public TransactionBody.TableRow realize(int fileOffset) {
			try {
				EtaIPCBuffer eib = new EtaIPCBuffer(4);

				if (4 > fileChannel.read(eib.buffer, fileOffset)) {
					throw new IOException("failed read");
				}
				eib.flip();
				int size = eib.getInt();
				eib = new EtaIPCBuffer(size);
				if (size > fileChannel.read(eib.buffer, fileOffset)) {
					throw new IOException("failed read of " + size);
				}
				assert 0 == eib.remaining();
				eib.flip();
				return new TransactionBody.TableRow(header, eib, queryTable);
			} catch (IOException e) {
				new EtaErrorDialog(e);
				return null;
			}
		}

		/**
		 * Find the EColumnType_TreeLevel of an encoded record.
		 * @param eib
		 * @param treeLevelColumn
		 * @return the tree level token
		 */
		private String getTreeLevel(EtaIPCBuffer eib, int treeLevelColumn) {
			// Each preceding column is one type byte, then a length byte where 255 means a
			// following int length, then the data; e.g. length byte 5 skips 5 bytes. eib must sit
			// just after the record header.
			for (int i = 0; i < treeLevelColumn; i++) {
				eib.get();
				int size = eib.get() & 0xFF;
				if (size == 255) size = eib.getInt();
				eib.skip(size);
			}
			TransactionBody.TableColumn cd = queryTable ? new TransactionBody.QueryData(eib) : new TransactionBody.ColumnData(eib);
			return cd.toString();
		}

		public void updateModel(EtaTreeTableModel model, EtaSimpleNode node, EtaIPCBuffer eib) throws IOException {
			// The whole buffer is written first, so file offsets advance in step with record sizes
			// during parsing.
			addData(eib);

			final int treeLevelColumn = header.indexOf(EColumnType.eColumnType_TreeLevel);
			int couldNotAdd = 0;
			EtaSimpleNode lastNode = null;
			String lastTreeLevel = null;

			while (eib.remaining() != 0) {
				int startPosition = eib.position();
				int startOffset = fileChannelOffset;
				try {
					ETA_FileDef_TableRecord header = new ETA_FileDef_TableRecord(eib);

					String treeLevel = getTreeLevel(eib, treeLevelColumn);

					// Skip the record, to be realized at a later point.
					eib.position(startPosition + header.uRecordSize.intValue());

					// The node keeps the file offset of its record's start and its tree step,
					// enough to place it without decoding the row.
					EtaSimpleNode rowNode = new EtaLazyNode(fileChannelOffset, EtaTreeNodeObject.getTreeStep(treeLevel));
					fileChannelOffset += header.uRecordSize.intValue();

					if (lastNode == null || lastTreeLevel == null || !isSameLevel(lastTreeLevel, treeLevel)) {
						EtaSimpleNode parentNode = leinentFindParentOf(model, node, new EtaTreeNodeLevel(treeLevel));
						lastNode = parentNode;
					}

					lastTreeLevel = treeLevel;

					model.updateModel(rowNode, header.eRecordOperator, lastNode);
				} catch (BufferUnderflowException | IllegalArgumentException ex) {
					// A moved offset means the record was parsed and only placement failed, so the
					// loop goes on; otherwise the record is treated as incomplete, the buffer is
					// rewound to it and its byte count kept as fileOverlap for the next call.
					if (fileChannelOffset != startOffset) {
						// The record was complete; only its placement in the tree failed.
						if (++couldNotAdd == 1) {
							System.out.println("Error updating tree: " + ex.getMessage());
							new EtaErrorDialog(ex, "Invalid tree data");
						}
						continue;
					}
					// Underflow: reset, retry later.
					eib.position(startPosition);
					fileOverlap = eib.limit() - startPosition;
					break;
				} catch (Exception ex) {
					if (++couldNotAdd == 1) {
						System.out.println("Error updating tree: " + ex.getMessage());
						new EtaErrorDialog(ex, "Invalid tree data");
					}
				}
			}
			model.incrementalFinish();
			if (couldNotAdd > 1) {
				new EtaErrorDialog("Total: " + couldNotAdd + " tree processing errors.");
			}
		}

		/**
		 * Skips the overlap bytes already on disk, writes the rest up to the limit, then restores
		 * the position so parsing starts at the carried partial record.
		 */
		public void addData(EtaIPCBuffer eib) throws IOException {
			int limit = eib.position();
			// Bytes of an incomplete record were already written by the previous call.
			eib.skip(fileOverlap);
			fileOverlap = 0;
			fileChannel.write(eib.buffer);
			assert 0 == eib.remaining();
			eib.position(limit);
		}
	}

	/**
	 * Find the tree node layer addressed with deltaNodeLevel relative to node,
	 * add additional nodes as necessary. It is notable only returned nodes
	 * have a layer at tree level deltaNodeLevel associated.
	 * @param node
	 * @param deltaNodeLevel relative to node
	 * @return the parent node, never null
	 */
	private static EtaSimpleNode leinentFindParentOf(EtaTreeTableModel model, EtaSimpleNode node, EtaTreeNodeLevel deltaNodeLevel) {
		// Example: level "2.0.5" descends to the child with step 2, then to its child with step 0,
		// and returns that; step 5 is the row's own position. An empty level throws
		// IllegalArgumentException, which the callers catch and count.
		int levelDepth = deltaNodeLevel.levelDepth();
		if (levelDepth == 0) {
			throw new IllegalArgumentException("deltaNodeLevel empty");
		}
		EtaSimpleNode lastNode = node;
		for (int lvl = 0; lvl < levelDepth - 1; lvl++) {
			int nextLevelIndex = deltaNodeLevel.level(lvl);
			EtaSimpleNode lastNodeOld = lastNode;

			// Iterate backward.
			for (int scanIndex = lastNode.getChildCount() - 1; scanIndex >= 0; scanIndex--) {
				EtaSimpleNode scanNode = lastNode.getChildAt(scanIndex);
				if (scanNode.getTreeStep() == nextLevelIndex) {
					lastNode = scanNode;
					break;
				}
			}

			if (lastNodeOld == lastNode) {
				// No such node level found.
				EtaSimpleNode newNode = new EtaHardLinkNode("Invalid", nextLevelIndex);
				// A missing intermediate level gets an "Invalid" placeholder, and its insert event
				// is flushed at once so listeners see it before events for its children.
				model.updateModel(newNode, ERecordOperator.eRecordOperator_Create, lastNode);
				model.incrementalFinish();
				lastNode = newNode;
			}
		}
		return lastNode;
	}
	/**
	 * Counts newlines plus one; "a\nb" finds the newline at 1, continues from 2, then indexOf
	 * gives -1 so fromIndex becomes 0 and the loop ends with 2.
	 */
	private int processLine(String cell, int i) {
		int rowCount = 0;
		int fromIndex = 0;
		do {
			fromIndex = cell.indexOf('\n', fromIndex) + 1;
			rowCount++;
		} while (fromIndex > 0);

		if (rowCount > 1) {
			multiLineColumn[i] = true;
		}
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return visibleColumnMap.length;
	}

	@Override
	public String getColumnName(int i) {
		int mi = visibleColumnMap[i];
		return mi == TreeColumn ? "COMMAND" : header.getString(mi);
	}

	public boolean isMultiLineColumn(int i) {
		return multiLineColumn[visibleColumnMap[i]];
	}

	@Override
	public Class<? extends Object> getColumnClass(int column) {
		int mi = visibleColumnMap[column];
		return mi == TreeColumn ? TreeTableModel.class : EtaSimpleNode.class;
	}

	/**
	 * Reads a lazy node's record back once and gives it a real object; isReal stops repeated
	 * reads, and the parent updateModel calls it when a lazy node replaces a decoded one.
	 */
	void realizeIfNecessary(Object node) {
		if (lazyTable != null && node instanceof EtaLazyNode) {
			EtaLazyNode tn = (EtaLazyNode)node;
			if (tn.isReal()) return;
			TransactionBody.TableRow row = lazyTable.realize(tn.getFileOffset());
			int numberOfLines = 1;
			for (int i = 0; i < row.size(); i++) {
				numberOfLines = Math.max(numberOfLines, processLine(row.get(i).toString(), i));
			}
			tn.setObject(new EtaTreeNodeObject(row, header, numberOfLines));
		}
	}

	@Override
	public Object getValueAt(Object node, int column) {
		int mi = visibleColumnMap[column];
		EtaSimpleNode tn = (EtaSimpleNode)node;
		realizeIfNecessary(tn);
		// The tree column returns the node itself, so the tree renderer gets the node, not a
		// string.
		if (mi == TreeColumn) return node;
		TransactionBody.TableColumn cd = tn.get(mi);
		return cd == null ? "" : cd.toString();
	}

	/**
	 * Check whether column j of the model is the tree column.
	 * <P>
	 * XXX: Could parse and handle actions, like otherwise done in the
	 * parent node accesses.
	 *
	 * @param j model column to scan for.
	 * @return true if j is the tree column, false otherwise or if j is out of range.
	 */
	public boolean isTreeColumn(int j) {
		// Out-of-range view indexes return false instead of failing on the array lookup.
		if (j < 0 || visibleColumnMap.length <= j) return false;
		return visibleColumnMap[j] == TreeColumn;
	}
}
