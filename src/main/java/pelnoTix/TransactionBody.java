/*
 * Defines the message bodies carried in EtaIPCBuffer. Each body appends its wire form with put and
 * dumps itself with print, and many can be rebuilt from a buffer through a constructor that takes
 * one. File reads a main header and then parses text, index, table, MIME or binary records. When
 * the body is compressed, File inflates it across several buffers of one transaction, keeping a
 * static table of PartialBuffer state between them. Table rows are parsed cell by cell against a
 * TableHeader, whose column types pick each cell's class. JTableTable shows a Table in Swing,
 * applies later create, update and delete rows by key, and reports cell edits as undoable events.
 */
package pelnoTix;

import java.io.PrintStream;
import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableModel;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

public interface TransactionBody extends DBAMProtocol, DispatcherProtocol {
  public final static int debug = 0;

  void print(PrintStream o);
  void put(EtaIPCBuffer bb);

  /**
   * Empty body: it reads nothing from a buffer and writes nothing, so it fills the content slot of
   * commands without payload, such as Chat's terminate.
   */
  class Null implements TransactionBody {
    public Null() {
    }
    public Null(EtaIPCBuffer bb) {
    }
    public String toString() {
      return "(Null)";
    }
    public void put(EtaIPCBuffer bb) {
    }
    public void print(PrintStream o) {
      o.println("Null body");
    }
  }

  /**
   * A single string body whose originalLength holds how many buffer bytes the string takes. It is
   * measured from the buffer when read, and computed from the byte count when built from a String.
   */
  class PascalString implements TransactionBody {
    private final String string;
    private final int originalLength;

    /**
     * Leaves the string null, so put writes nothing and print shows only "null".
     */
    public PascalString() {
      this.string = null;
      this.originalLength = 0;
    }

    public PascalString(String s) {
      this.string = s;
      // The size adds 1 for strings under 255 bytes and 5 otherwise. For example, "abc" gives 3 +
      // 1 = 4 and a 300-byte string gives 300 + 5 = 305. Bytes are counted in the platform default
      // charset of getBytes.
      final int bytes = s.getBytes().length;
      this.originalLength = bytes + (bytes < 255 ? 1 : 5);
    }

    public PascalString(EtaIPCBuffer bb) {
      // The consumed length is the position difference around getString, so originalLength matches
      // exactly what was read.
      int pos = bb.position();
      this.string = bb.getString();
      this.originalLength = bb.position() - pos;
    }

    public String toString() {
      return string;
    }

    public int getOriginalLength() {
      return originalLength;
    }

    public void put(EtaIPCBuffer bb) {
      if (string != null)
        bb.putString(string);
    }

    public void print(PrintStream o) {
      o.println(string);
      if (string != null) {
        // The scratch buffer is sized for the string bytes plus the larger 5-byte allowance, so
        // the hex dump shows the encoded form.
        final EtaIPCBuffer bb = new EtaIPCBuffer(5 + string.getBytes().length);
        put(bb);
        o.println(bb.toHexString());
      }
    }
  }

  class Bytes implements TransactionBody {
    private final EtaIPCBuffer content;

    public Bytes(byte[] b) {
      content = new EtaIPCBuffer(b);
    }

    /**
     * Sizes the copy to exactly the unread bytes of bb and transfers them, so the payload stays
     * opaque. put writes the same bytes back unchanged.
     */
    public Bytes(EtaIPCBuffer bb) {
      content = new EtaIPCBuffer(bb.remaining());
      bb.put(content);
    }

    public void put(EtaIPCBuffer bb) {
      content.put(bb);
    }

    public void print(PrintStream o) {
      o.println(content.toHexString());
    }

    public String toString() {
      // Interprets the raw bytes in the platform default charset.
      return new String(content.array());
    }
  }
  
  /**
   * Column header record: the fields read by TableRecord, then one ColumnHeader per column until
   * the record's declared size is used up. Name lookups are cached in columnCache, misses included
   * as -1, so any change to the column list must drop the affected names.
   */
  class TableHeader extends TableRecord<ColumnHeader> {
    private Hashtable<String, Integer> columnCache;
    private Hashtable<EColumnType, Integer> typeCache = null;
    
    public TableHeader() {
      this.columns = new Vector<ColumnHeader>();
    }

    public TableHeader(EtaIPCBuffer bb) {
      super(bb);
      this.columns = new Vector<ColumnHeader>();
      final int limit = bb.limit();
      // Narrows the limit to the end of this record: the position after the record fields, minus
      // their length, plus uRecordSize. If the record starts at 100 and uRecordSize is 60, the
      // limit becomes 160 whatever the field length, so the loop stops at the next record.
      bb.limit(bb.position() - ETA_FileDef_TableRecord.length() + uRecordSize.intValue());
      while (bb.hasRemaining()) {
        add(new ColumnHeader(bb));
      }
      // Puts back the caller's limit so that records after this one stay readable.
      bb.unlimit(limit);
    }

    /**
     * Returns the first column whose name equals name, or -1. Both outcomes are cached, so a
     * repeated lookup of the same name skips the scan.
     */
    public int indexOf(String name) {
      if (columnCache == null)
        columnCache = new Hashtable<String, Integer>();
      else {
        final Integer i = columnCache.get(name);
        if (i != null)
          return i;
      }
      for (int i = 0; i < size(); i++) {
        if (name.equals(get(i).toString())) {
          columnCache.put(name, i);
          return i;
        }
      }
      columnCache.put(name, -1);
      return -1;
    }

    /**
     * The same cached scan, keyed by column type: it returns the first column with that type, or
     * -1.
     */
    public int indexOf(EColumnType type) {
      if (typeCache == null)
        typeCache = new Hashtable<EColumnType, Integer>();
      else {
        final Integer i = typeCache.get(type);
        if (i != null)
          return i;
      }
      for (int i = 0; i < size(); i++) {
        if (get(i).eColumnType.equals(type)) {
          typeCache.put(type, i);
          return i;
        }
      }
      typeCache.put(type, -1);
      return -1;
    }

    public boolean add(ColumnHeader e) {
      // Drops any cached entry for the new name, in particular a cached -1, so the appended column
      // becomes findable. Entries for other names stay valid because existing indexes do not move.
      if (columnCache != null)
        columnCache.remove(e.toString());
      return super.add(e);
    }

    public boolean addAll(Collection<? extends ColumnHeader> c) {
      if (columnCache != null)
        for (ColumnHeader l : c)
          columnCache.remove(l.toString());
      return super.addAll(c);
    }

    public void set(int index, ColumnHeader element) {
      if (columnCache != null) {
        // Both names are dropped: the old name no longer lives at index, and the new name may have
        // been cached as -1 or at another index.
        columnCache.remove(get(index).toString());
        columnCache.remove(element.toString());
      }
      super.set(index, element);
    }
  }
  
  /**
   * One data row: the record fields followed by one cell per header column, in header order.
   */
  class TableRow extends TableRecord<TableColumn> {
    /**
     * Builds an empty row with the given operator. TableModelAdapter.addRow later uses that
     * operator to choose between appending, replacing by key and deleting.
     */
    public TableRow(ERecordOperator eRecordOperator) {
      this.eRecordOperator = eRecordOperator;
      this.columns = new Vector<TableColumn>();
    }
    /**
     * bQuery is set for query tables, where every cell is read as QueryData whatever its header
     * type.
     */
    public TableRow(TableHeader header, EtaIPCBuffer bb, boolean bQuery) {
      super(bb);
      this.columns = new Vector<TableColumn>(header.size());
      final int limit = bb.limit();
      // Same narrowing to the record end as in TableHeader, so cell parsing cannot run into the
      // next record.
      bb.limit(bb.position() - ETA_FileDef_TableRecord.length() + uRecordSize.intValue());
      for (ColumnHeader column : header) {
        if (bQuery) {
          columns.add(new QueryData(bb));
        } else if (column.bMultiColumn) {
          if (column != header.get(header.size()-1))
            throw new RuntimeException("a non-last column is bMultiColumn");
          columns.add(new MultiColumn(column, bb));
         } else {
          columns.add(column.createColumn(bb));
        }
      }
      bb.unlimit(limit);
      this.columns.setSize(this.columns.size());
    }
  }
  
  /**
   * Orders rows by the text of one column index. A row too short for that index compares as "",
   * because getString returns "" out of range.
   */
  class TableRowByColumnComparator implements Comparator<TableRow>, Serializable {
    private static final long serialVersionUID = -3291200787867538183L;
    final int column;
    public TableRowByColumnComparator(int column) {
      this.column = column;
    }
    public int compare(TableRow o1, TableRow o2) {
      return o1.getString(column).compareTo(o2.getString(column));
    }
  }

  /**
   * Shared base of header and data rows. The fixed record fields come from ETA_FileDef_TableRecord
   * and the cells live in columns, which subclass constructors create before most Collection
   * methods can be used.
   */
  abstract class TableRecord<T extends TableColumn> extends ETA_FileDef_TableRecord implements FileRecord, Collection<T> {
    Vector<T> columns;
    
    public TableRecord() {
    }
    
    public TableRecord(EtaIPCBuffer bb) {
      super(bb);
    }

    /**
     * Writes the record fields with whatever size they hold, then every cell, then goes back and
     * rewrites the fields with the true size finish - start, and returns to the end. This relies
     * on the fields taking the same number of bytes both times. For example, a record spanning 80
     * bytes gets uRecordSize 80.
     */
    public void put(EtaIPCBuffer bb) {
      final int start = bb.position();
      super.put(bb);
      if (columns != null)
        for (TableColumn c : columns) {
          c.put(bb);
        }
      final int finish = bb.position();
      bb.position(start);
      uRecordSize = new UnsignedInt32(finish - start);
      super.put(bb);
      bb.position(finish);
    }

    public void print(PrintStream o) {
      o.print("[");
      for (int i = 0; i < size(); i++) {
        if (i != 0) {
          o.print(", ");
        }
        o.print(get(i).toString());
      }
      o.println("]");
    }

    public String toString() {
      String s = "[" + eRecordOperator + ", " + (bTreeExpanded ? "expanded" : "collapse");
      if (columns != null)
        for (TableColumn c : this)
          s += ", " + c.toString();
      return s + "]";
    }

    public boolean add(T e)                           { return columns.add(e); }
    public boolean addAll(Collection<? extends T> c)  { return columns.addAll(c); }
    /**
     * contains, containsAll, isEmpty and size treat a null columns vector as empty; the other
     * delegates expect it to be set.
     */
    public boolean contains(Object o)                 { return columns != null && columns.contains(o); }
    public boolean containsAll(Collection<?> c)       { return columns != null && columns.containsAll(c); }
    public T get(int i)                               { return columns.get(i); }
    /**
     * Out-of-range indexes, including -1 from a failed header lookup, give "" instead of throwing.
     */
    public String getString(int i)                    { return (i < 0 || size() <= i) ? "" : get(i).toString(); }
    public void set(int i, T column)                  { columns.set(i, column); }
    public boolean isEmpty()                          { return columns == null || columns.isEmpty(); }
    public Iterator<T> iterator()                     { return columns.iterator(); }
    public boolean remove(Object o)                   { return columns.remove(o); }
    public boolean retainAll(Collection<?> c)         { return columns.retainAll(c); }
    public int size()                                 { return columns != null ? columns.size() : 0; }
    public Object[] toArray()                         { return columns.toArray(); }
    public <E> E[] toArray(E[] a)                     { return columns.toArray(a); }
    public boolean removeAll(Collection<?> c)         { return columns.removeAll(c); }
    public void clear()                               { columns.clear(); }
  }
  
  interface TableColumn {
    void put(EtaIPCBuffer bb);
    void print(PrintStream out);
  }

  /**
   * Describes one column: the inherited fields (type plus the hidden, editable and multi-column
   * flags used elsewhere here), followed on the wire by the column name.
   */
  class ColumnHeader extends ETA_FileDef_ColumnHeader implements TableColumn {
    public final String data;
    
    /**
     * Built locally with only a type and a name; the other header fields keep their defaults.
     */
    public ColumnHeader(EColumnType type, String name) {
      this.eColumnType = type;
      this.data = name;
    }
    public ColumnHeader(EtaIPCBuffer bb) {
      super(bb);
      this.data = bb.getString();
    }
    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      bb.putString(data);
    }
    public String toString() {
      return data != null ? data : "";
    }
    public void print(PrintStream o) {
      o.println(toString());
      o.println(data);
    }

    /**
     * Picks the cell class for this column's type when a row is parsed. Five types share plain
     * string ColumnData, while actions, attribute-value pairs and nested files each have their own
     * class. Any other type throws InvalidParameterException.
     */
    public TableColumn createColumn(EtaIPCBuffer bb) {
      switch (eColumnType) {
        case eColumnType_UserData:
        case eColumnType_Key:
        case eColumnType_TreeLevel:
        case eColumnType_TreeLabel:
        case eColumnType_Link:        return new ColumnData(bb);
        case eColumnType_Action:      return new ActionData(bb);
        case eColumnType_AttributeValue:  return new DoubleData(bb);
        case eColumnType_File:        return new FileColumnData(bb);
        default:                      throw new InvalidParameterException();
      }
    }
  }

  /**
   * A nullable string cell: the inherited bNull flag says whether a string follows the fixed
   * fields.
   */
  class ColumnData extends ETA_FileDef_ColumnData implements TableColumn {
    public final String data;

    public ColumnData(String s) {
      // A null string sets bNull, so put writes only the fixed fields and a reader will not expect
      // a string.
      this.bNull = s == null;
      this.data = s;
    }

    public ColumnData(EtaIPCBuffer bb) {
      super(bb);
      if (bNull)
        data = null;
      else
        data = bb.getString();
    }

    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      if (!bNull)
        bb.putString(data);
    }
    public String toString() {
      return data != null ? data : "";
    }
    public void print(PrintStream o) {
      o.println(toString());
    }
  }

  /**
   * Query cell: a match type, a relative flag and an optional string, laid out like ColumnData.
   */
  class QueryData extends ETA_FileDef_QueryData implements TableColumn {
    public final String data;

    public QueryData(EMatchType type, boolean relative, String s) {
      this.bNull = s == null;
      this.eMatchType = type;
      this.bMatchRelative = relative;
      this.data = s;
    }

    /**
     * Defaults bMatchRelative to false.
     */
    public QueryData(EMatchType type, String s) {
      this(type, false, s);
    }

    public QueryData(EtaIPCBuffer bb) {
      super(bb);
      if (bNull)
        data = null;
      else
        data = bb.getString();
    }

    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      if (!bNull)
        bb.putString(data);
    }
    public String toString() {
      return data != null ? data : "";
    }
    public void print(PrintStream o) {
      o.println(toString());
      o.println(data);
    }
  }

  class ActionData extends ETA_FileDef_ActionData implements TableColumn {
    public final byte data[];

    /**
     * Copies the caller's array, so later changes to it do not reach this cell. uDataSize records
     * the length, or 0 when the array is null.
     */
    public ActionData(EActionType type, EActionWhen trigger, byte[] array) {
      this.eActionType = type;
      this.eActionWhen = new EActionWhenSet(trigger);
      if (array != null) {
        data = new byte[array.length];
        System.arraycopy(array, 0, data, 0, array.length);
      } else {
        data = null;
      }
      uDataSize = new UnsignedInt32(data == null ? 0L : data.length);
    }

    public ActionData(EtaIPCBuffer bb) {
      super(bb);
      // The declared size is checked against the unread bytes before allocating. A cell cut off at
      // a buffer boundary then raises BufferUnderflowException, which File.create can catch and
      // retry from the record start.
      final int size = uDataSize.intValue();
      if (size > bb.remaining())
        throw new BufferUnderflowException();
      data = new byte[size];
      bb.get(data);
    }

    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      if (data != null)
        bb.put(data);
    }
    public String toString() {
      // Reads the payload as an encoded PascalString, so the text shown is the string stored at
      // its start.
      return data != null ? (new PascalString(new EtaIPCBuffer(data))).toString() : "";
    }
    public void print(PrintStream o) {
      o.println(toString());
      o.println(new EtaIPCBuffer(data).toHexString());
    }

    /**
     * hashCode and equals both use only the action type and the payload bytes, and the trigger set
     * is ignored. Equal arrays give equal strings, so equal cells give equal hashes.
     */
    public int hashCode() {
      return eActionType.hashCode() ^ (data == null ? 0 : new String(data).hashCode());
    }

    public boolean equals(Object obj) {
      if (!(obj instanceof ActionData)) return false;
      ActionData ad = (ActionData)obj;
      return eActionType == ad.eActionType && Arrays.equals(data, ad.data);
    }
  }

  /**
   * Attribute-value cell: two strings that are either both present or both absent on the wire.
   */
  class DoubleData extends ETA_FileDef_ColumnData implements TableColumn {
    public final String attribute;
    public final String value;

    public DoubleData(String a, String v) {
      // If either part is null, the cell is marked null and put writes neither string.
      this.bNull = a == null || v == null;
      this.attribute = a;
      this.value = v;
    }

    public DoubleData(EtaIPCBuffer bb) {
      super(bb);
      if (bNull) {
        attribute = null;
        value = null;
      } else {
        attribute = bb.getString();
        value = bb.getString();
      }
    }

    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      if (!bNull) {
        bb.putString(attribute);
        bb.putString(value);
      }
    }
    public String toString() {
      // Null parts print as "null", e.g. an attribute "size" with a null value gives "size=null".
      return attribute + "=" + value;
    }
    public void print(PrintStream o) {
      o.println(toString());
      o.println(attribute);
      o.println(value);
    }
  }

  /**
   * Cell holding a whole nested File, read with File.create and written with that file's own put.
   */
  class FileColumnData extends ETA_FileDef_FileColumnData implements TableColumn {
    public final File data;

    public FileColumnData(File f) {
      this.bNull = f == null;
      this.data = f;
    }

    public FileColumnData(EtaIPCBuffer bb) {
      super(bb);
      if (bNull)
        data = null;
      else
        data = File.create(bb, null);
    }

    public void put(EtaIPCBuffer bb) {
      super.put(bb);
      if (!bNull)
        data.put(bb);
    }
    public String toString() {
      return data != null ? data.toString() : "";
    }
    public void print(PrintStream o) {
      o.println(toString());
      if (data != null)
        data.print(o);
    }
  }

  /**
   * Several cells of one column type packed into one cell; TableRow accepts it only as the last
   * column.
   */
  class MultiColumn extends Vector<TableColumn> implements TableColumn {
    public MultiColumn() {
    }
    public MultiColumn(ColumnHeader column, EtaIPCBuffer bb) {
      // Reads cells until the limit, which TableRow has set to the end of the record.
      while (bb.hasRemaining())
        add(column.createColumn(bb));
    }
    public void put(EtaIPCBuffer bb) {
      for (TableColumn c : this)
        c.put(bb);
    }
    public synchronized String toString() {
      String s = "MultiColumn:[";
      for (int i = 0; i < size(); i++) {
        if (i != 0)
          s += ", ";
        s += get(i).toString();
      }
      return s + "]";
    }
    public void print(PrintStream o) {
      o.println(toString());
    }
  }

  /**
   * A name, column type and cell used to build rows with Table.addRow. The two-argument forms
   * default the type to eColumnType_UserData, and string values are wrapped in ColumnData.
   */
  class TableItem {
    EColumnType type;
    String name;
    TableColumn value;

    public TableItem(String name, String value) {
      this(EColumnType.eColumnType_UserData, name, value);
    }
    public TableItem(String name, TableColumn column) {
      this(EColumnType.eColumnType_UserData, name, column);
    }

    public TableItem(EColumnType type, String name, String value) {
      this(type, name, new ColumnData(value));
    }
    public TableItem(EColumnType type, String name, TableColumn value) {
      this.type = type;
      this.name = name;
      this.value = value;
    }

    public String toString() {
      return "[" + type + ":" + name + "=" + value + "]";
    }
  }

  interface FileRecord {
    void put(EtaIPCBuffer bb);
    void print(PrintStream o);
  }

  /**
   * File body: the main header fields plus a list of records. The List methods below all delegate
   * to rows.
   */
  class File<T extends FileRecord> extends ETA_FileDef_MainHeader implements TransactionBody, List<T> {
    Vector<T> rows = new Vector<T>();
    /**
     * Checks that tb is a File and, when it is not empty, that its first record is an instance of
     * c. Later records are not checked, and an empty File passes for any c.
     */
    static <C extends FileRecord> File<C> cast(TransactionBody tb, Class<C> c) {
      if (!(tb instanceof File<?>))
        throw new ClassCastException("Expected File<?>");
      final File<?> f = (File<?>) tb;
      if (f.size() > 0) {
        @SuppressWarnings("unused")
        final C test = c.cast(f.get(0));
      }
      @SuppressWarnings("unchecked")
      final File<C> fc = (File<C>)tb;
      return fc;
    }

    protected File(EFileType t, EFileFormat f) {
      this.eFileType = t;
      this.eFileFormat = f;
    }

    /**
     * Copies the header fields read from the wire. uFileSize is recomputed anyway whenever the
     * file is written.
     */
    private File(ETA_FileDef_MainHeader m) {
      this(m.eFileType, m.eFileFormat);
      this.bEncrypted = m.bEncrypted;
      this.bCompressed = m.bCompressed;
      this.uFileSize = m.uFileSize;
    }
    /**
     * Writes the main header, then the body either directly or deflated, then rewrites the header.
     * The new uFileSize counts every byte from start, header included, so for a compressed file it
     * counts compressed bytes.
     */
    public void put(EtaIPCBuffer bb) {
      final int start = bb.position();
      super.put(bb);
      if (bCompressed) {
        // The body is first written uncompressed into its own buffer, then flipped so that its
        // limit marks the end of the data handed to the Deflater.
        EtaIPCBuffer cb = new EtaIPCBuffer();
        putData(cb);
        cb.flip();
        Deflater deflater = new Deflater();
        deflater.setInput(cb.array(), cb.arrayOffset(), cb.limit());
        deflater.finish();
        // Output is drained in 1000-byte chunks until the deflater finishes, so bodies of any size
        // fit. A body deflating to 2500 bytes takes passes of 1000, 1000 and 500 bytes.
        byte buf[] = new byte[1000];
        do {
          int bytes = deflater.deflate(buf);
          bb.put(buf, 0, bytes);
        } while (!deflater.finished());
        // Frees the native resources of the deflater.
        deflater.end();
      } else {
        putData(bb);
      }
      final int finish = bb.position();
      bb.position(start);
      uFileSize = new UnsignedInt32(finish - start);
      super.put(bb);
      bb.position(finish);
    }
    /**
     * Writes the records in list order; Table overrides this to put its header first.
     */
    protected void putData(EtaIPCBuffer bb) {
      for (FileRecord r : rows)
        r.put(bb);
    }
    public void print(PrintStream o) {
      o.println(toString());
      for (FileRecord f : rows) {
        f.print(o);
      }
    }
    public String toString() {
      StringBuffer o = new StringBuffer(super.toString() + "[");
      for (int i = 0; i < size(); i++) {
        if (i != 0)
          o.append(",\n ");
        o.append(get(i).toString());
      }
      return o + "\n]";
    }

    /**
     * Makes an empty File with the record type that matches format. The three table formats give a
     * Table; the binary format and any other unlisted format throw InvalidParameterException.
     */
    public static File<?> create(EFileType type, EFileFormat format) {
      switch (format) {
        case eFileFormat_Index:     return new File<IndexRecord>(type, format);
        case eFileFormat_Table:
        case eFileFormat_TreeTable:
        case eFileFormat_QueryTable:return new Table(type, format);
        case eFileFormat_Text:      return new File<TextRecord>(type, format);
        case eFileFormat_Mime:      return new File<StringRecord>(type, format);
        default:
          throw new InvalidParameterException("eFileFormat");
      }
    }
    public static File<?> create(EtaIPCBuffer bb, UnsignedInt32 transactionID) {
      return create(bb, null, transactionID);
    }

    /**
     * State of a compressed body whose bytes arrive in several buffers of one transaction. It
     * holds the main header read from the first buffer, the decompressed bytes not yet parsed, and
     * the Inflater that must continue the same stream.
     */
    protected static class PartialBuffer {
      public EtaIPCBuffer buffer;
      public ETA_FileDef_MainHeader fileHeader;
      private Inflater inflater;	// has saved state used across calls

      /**
       * True while an inflater exists and has not reached end of stream; an uncompressed body
       * never counts as incomplete.
       */
      public boolean incomplete() {
        return (inflater != null && !inflater.finished());
      }
      /**
       * Compacts only once at least half of the data up to limit has been consumed. With limit
       * 1000 and position 800, the 200 unread bytes move to index 0 and the limit becomes 200.
       * With position 300, the 700 unread bytes exceed 500 and nothing moves.
       */
      public void reclaimSpace() {
        // avoid using all heap-space
        if (buffer.remaining() > buffer.limit() / 2)
          return;
        System.arraycopy(buffer.array(), buffer.position(), buffer.array(), 0, buffer.remaining());
        buffer.limit(buffer.remaining());
        buffer.position(0);
      }
    };
    /**
     * Unfinished bodies keyed by transaction id, shared by all callers through this static field.
     * An entry is removed when the next buffer of its transaction arrives, and put back only if
     * still unfinished.
     */
    private static Hashtable<UnsignedInt32, PartialBuffer> pastPartialBodies = new Hashtable<UnsignedInt32, PartialBuffer>();
    /**
     * Resumes the stored body for transactionID, or starts a new one, reading the main header only
     * for a new body. It then either inflates the compressed bytes in bb or limits bb to the file.
     */
    @SuppressWarnings("null")
    public static PartialBuffer partiallyDecompress(EtaIPCBuffer bb, UnsignedInt32 transactionID) {
      PartialBuffer partialBody = null;
      if (transactionID != null)
        partialBody = pastPartialBodies.remove(transactionID);
      if (partialBody == null)
        partialBody = new PartialBuffer();
      if (partialBody.fileHeader == null) {
        partialBody.fileHeader = new ETA_FileDef_MainHeader(bb);
      }
      if (partialBody.fileHeader.bCompressed) { 
        partialBody = File.doPartialDecompression (partialBody, bb);
        // A live transaction stores the unfinished stream for its next buffer. Without an id no
        // later buffer can continue the stream, so the user gets an error dialog instead.
        if (!partialBody.inflater.finished()) {
          if (transactionID == null)
            new EtaErrorDialog("Non-live transaction contained partial compressed buffer; some data may be missing. ");
          else
            pastPartialBodies.put(transactionID, partialBody);
        }
      } else {
        // Uncompressed case: caps bb at the file end. uFileSize counts the header that has already
        // been read, so with the header ending at 40, a 24-byte header and uFileSize 100, the
        // limit is 40 + 100 - 24 = 116. buffer then refers to bb itself.
        bb.limit(bb.position() + partialBody.fileHeader.uFileSize.intValue() - ETA_FileDef_MainHeader.length());
        partialBody.buffer = bb;
      }
      return partialBody;
    }
    private static PartialBuffer doPartialDecompression(PartialBuffer partialBody, EtaIPCBuffer bb) {
      // On the first buffer the output is sized at ten times the compressed bytes left in bb.
      // Limit 0 means nothing has been inflated yet; from then on the limit marks the end of
      // inflated data.
      if (partialBody.inflater == null) {
        partialBody.inflater = new Inflater();
        partialBody.buffer = new EtaIPCBuffer((bb.limit() - bb.position())*10);
        partialBody.buffer.limit(0);
      }
      // Reads the total consumed before this call, so that only this call's consumption is skipped
      // in bb below.
      long previous = partialBody.inflater.getBytesRead();

      // Set inflater input and limit to end of current buffer
      partialBody.inflater.setInput(bb.array(), bb.arrayOffset()+ bb.position(), bb.limit() - bb.arrayOffset() - bb.position());

      // Inflate into spare space of partialBody.buffer; resize as necessary
      try {
        while (true) {
          // Inflates into the free space between limit and capacity; the limit is then extended by
          // the bytes produced.
          int inflated = partialBody.inflater.inflate(partialBody.buffer.array(), partialBody.buffer.limit(), partialBody.buffer.capacity() - partialBody.buffer.limit());
          assert(inflated <= partialBody.buffer.capacity() - partialBody.buffer.limit());
          // inflater.finished() will be true at end of stream
          // inflater.needsInput() will be true unless end of stream
          partialBody.buffer.unlimit(partialBody.buffer.limit() + inflated);
          // Free space left means the inflater stopped for lack of input or at end of stream. A
          // full buffer may mean more output is pending, so the capacity is doubled, e.g. from
          // 1000 to 2000, and inflation continues.
          if (partialBody.buffer.capacity() > partialBody.buffer.limit())
            break;
          partialBody.buffer.capacity(partialBody.buffer.capacity() * 2);
        }
      } catch (DataFormatException e) {
        // A corrupt stream is reported in a dialog, and whatever was inflated before it is still
        // returned.
        new EtaErrorDialog(e);
      }
      assert(partialBody.inflater.needsInput());
      // Advances bb past the compressed bytes consumed by this call.
      bb.skip((int) (partialBody.inflater.getBytesRead() - previous));
      // Releases the native inflater state once the stream has ended.
      if (partialBody.inflater.finished())
        partialBody.inflater.end();
      return partialBody;
    }
    /**
     * Parses one buffer of a file body into a new File. partiallyDecompress provides the bytes
     * available so far, records are read until those run out, and an unfinished live transaction
     * keeps its leftover state. Each call returns only the records completed during that call. A
     * supplied header is used for tables instead of reading one.
     */
    @SuppressWarnings("null")
    public static File<?> create(    EtaIPCBuffer bb, // contains compressed partial or complete buffer
                            TableHeader header,
                            UnsignedInt32 transactionID ) {
      // Saved because the uncompressed path narrows bb's limit to the file end; it is restored
      // before returning.
      final int limit = bb.limit();
      PartialBuffer partialBody = partiallyDecompress(bb, transactionID);      
      final EtaIPCBuffer buffer = partialBody.buffer;
      final ETA_FileDef_MainHeader fileHeader = partialBody.fileHeader;
      File<?> file = null;

      // previous holds the start of the record being parsed, so a record cut off by the end of the
      // inflated data can be parsed again from its start on the next call.
      int previous = buffer.position();
      try {
        switch (fileHeader.eFileFormat) {
          case eFileFormat_Text: {
            File<TextRecord> f = new File<TextRecord>(fileHeader);
            file = f;
            while (buffer.hasRemaining()) {
              previous = buffer.position();
              // A record is added only after its constructor returns, so one that underflows is
              // never added.
              f.add(new TextRecord(buffer));
            }
          } break;
          case eFileFormat_Index: {
            File<IndexRecord> f = new File<IndexRecord>(fileHeader);
            file = f;
            while (buffer.hasRemaining()) {
              previous = buffer.position();
              f.add(new IndexRecord(buffer));
            }
          } break;
          case eFileFormat_Table:
          case eFileFormat_TreeTable:
          case eFileFormat_QueryTable: {
            Table t = new Table(fileHeader);
            file = t;
            t.header = header;
            if (t.header == null) {
              t.header = new TableHeader(buffer);
            }
            while (buffer.hasRemaining()) {
              previous = buffer.position();
              // Query tables read every cell as QueryData.
              t.add(new TableRow(t.header, buffer, EFileFormat.eFileFormat_QueryTable.equals(fileHeader.eFileFormat)));
            }
          } break;
          case eFileFormat_Mime: {
            File<StringRecord> f = new File<StringRecord>(fileHeader);
            file = f;
            // The first record is read as a string. Whatever getRemaining yields then becomes a
            // second record, which is added even when no bytes are left.
            if (buffer.hasRemaining()) {
                f.add(new StringRecord(buffer));
            }
            f.add(new StringRecord(buffer.getRemaining()));
          } break;
          case eFileFormat_Binary: {
            File<BinaryRecord> f = new File<BinaryRecord>(fileHeader);
            file = f;
            if (buffer.hasRemaining()) {
                // A binary body becomes at most one record holding all remaining bytes.
                f.add(new BinaryRecord(buffer));
            }
          } break;
          default:
            throw new InvalidParameterException("eFileFormat = " + fileHeader.eFileFormat + " is unsupported.");
        }
      } catch (BufferUnderflowException e) {
        // ignore underflows for compressed reads that span buffers
        if (!fileHeader.bCompressed || buffer.limit() == buffer.capacity() || transactionID == null)
          throw e;
        buffer.position(previous); // rewind to last complete record
      }
      // Only the unfinished stream of a live transaction is kept. Its unread bytes are compacted
      // first, so the buffer does not keep growing with every piece.
      if (partialBody.incomplete() && transactionID != null) {
        partialBody.reclaimSpace();
        pastPartialBodies.put(transactionID, partialBody);
      }
      // Restores the caller's limit on bb.
      bb.unlimit(limit);
      return file;
    }

    /*
     * Everything below here is glue to allow this to masquerade as a List()
     */
    public boolean add(T arg0) {
      return rows.add(arg0);
    }
    public boolean addAll(Collection<? extends T> arg0) {
      return rows.addAll(arg0);
    }
    public boolean contains(Object arg0) {
      return rows.contains(arg0);
    }
    public boolean containsAll(Collection<?> arg0) {
      return rows.containsAll(arg0);
    }
    public T get(int arg0) {
      return rows.get(arg0);
    }
    public boolean isEmpty() {
      return rows.isEmpty();
    }
    public Iterator<T> iterator() {
      return rows.iterator();
    }
    public boolean remove(Object arg0) {
      return rows.remove(arg0);
    }
    public boolean retainAll(Collection<?> arg0) {
      return rows.retainAll(arg0);
    }
    public int size() {
      return rows.size();
    }
    public Object[] toArray() {
      return rows.toArray();
    }
    public <E> E[] toArray(E[] arg0) {
      return rows.toArray(arg0);
    }
    public boolean removeAll(Collection<?> arg0) {
      return rows.removeAll(arg0);
    }
    public void clear() {
      rows.clear();
    }
    public void add(int index, T element) {
      rows.add(index, element);
    }
    public boolean addAll(int index, Collection<? extends T> c) {
      return rows.addAll(index, c);
    }
    public void addElement(T element) {
      rows.addElement(element);
    }
    public int capacity() {
      return rows.capacity();
    }
    public void copyInto(Object[] anArray) {
      rows.copyInto(anArray);
    }
    public T elementAt(int index) {
      return rows.elementAt(index);
    }
    public Enumeration<T> elements() {
      return rows.elements();
    }
    public void ensureCapacity(int minCapacity) {
      rows.ensureCapacity(minCapacity);
    }
    /**
     * Two Files are equal when their record lists are equal; header fields are ignored, which
     * matches hashCode.
     */
    public boolean equals(Object o) {
      if (!(o instanceof File<?>))
        return false;
      else
        return this.rows.equals(((File<?>)o).rows);
    }
    public T firstElement() {
      return rows.firstElement();
    }
    public int hashCode() {
      return rows.hashCode();
    }
    public int indexOf(Object elem, int index) {
      return rows.indexOf(elem, index);
    }
    public int indexOf(Object o) {
      return rows.indexOf(o);
    }
    public void insertElementAt(T obj, int index) {
      rows.insertElementAt(obj, index);
    }
    public T lastElement() {
      return rows.lastElement();
    }
    public int lastIndexOf(Object elem, int index) {
      return rows.lastIndexOf(elem, index);
    }
    public int lastIndexOf(Object o) {
      return rows.lastIndexOf(o);
    }
    public ListIterator<T> listIterator() {
      return rows.listIterator();
    }
    public ListIterator<T> listIterator(int index) {
      return rows.listIterator(index);
    }
    public T remove(int index) {
      return rows.remove(index);
    }
    public void removeAllElements() {
      rows.removeAllElements();
    }
    public boolean removeElement(Object obj) {
      return rows.removeElement(obj);
    }
    public void removeElementAt(int index) {
      rows.removeElementAt(index);
    }
    public T set(int index, T element) {
      return rows.set(index, element);
    }
    public void setElementAt(T obj, int index) {
      rows.setElementAt(obj, index);
    }
    public void setSize(int newSize) {
      rows.setSize(newSize);
    }
    public List<T> subList(int fromIndex, int toIndex) {
      return rows.subList(fromIndex, toIndex);
    }
    public void trimToSize() {
      rows.trimToSize();
    }
  }

  /**
   * File of TableRows together with the TableHeader describing their cells. The header is written
   * before the rows and, when none is supplied, read before them.
   */
  class Table extends File<TableRow> {
    TableHeader header = null;

    public Table(ETA_FileDef_MainHeader fd) {
      super(fd);
    }
    public Table() {
      this(EFileFormat.eFileFormat_Table);
    }
    /**
     * Keeps the given header object itself. JTableTable compares header identity to decide between
     * incremental updates and a rebuild.
     */
    public Table(TableHeader header) {
      this();
      this.header = header;
    }
    public Table(EFileFormat f) {
      this(EFileType.eFileType_None, f);
    }
    public Table(EFileType t, EFileFormat f) {
      super(t, f);
    }
    /**
     * The forms that take items build the header from the items' names through addRow.
     */
    public Table(Iterable<TableItem> row) {
      this();
      addRow(row);
    }
    public Table(EFileFormat f, Iterable<TableItem> row) {
      this(f);
      addRow(row);
    }
    public Table(EFileType t, EFileFormat f, Iterable<TableItem> row) {
      this(t, f);
      addRow(row);
    }
    public Table(TableItem[] row) {
      this(Arrays.asList(row));
    }
    public Table(EFileFormat f, TableItem[] row) {
      this(f, Arrays.asList(row));
    }
    public Table(EFileType t, EFileFormat f, TableItem[] row) {
      this(t, f, Arrays.asList(row));
    }
    public String getString(int rowIndex, String columnName) {
      TableColumn c = get(rowIndex, columnName);
      if (c == null)
        return "";
      return c.toString();
    }
    /**
     * Expects a header. An unknown name makes indexOf return -1, so the row lookup throws
     * ArrayIndexOutOfBoundsException; that, like a row index past the end, is turned into null.
     */
    public TableColumn get(int rowIndex, String columnName) {
      try {
        return get(rowIndex).get(header.indexOf(columnName));
      } catch (ArrayIndexOutOfBoundsException e) {
        return null;
      }
    }

    /**
     * Splits the File text where a newline is followed by "[[". When such a split exists, the
     * header's text is placed between the prefix and the rows.
     */
    public String toString() {
      String s = super.toString();
      String pieces[] = s.split("\\n\\[\\[");
      if (pieces.length > 1)
        return pieces[0] + "\n[" + header.toString() + "\n [" + pieces[1];
      return s;
    }

    /**
     * Writes the header first, then the rows, which is the order File.create reads them when no
     * header is passed.
     */
    @SuppressWarnings("unused")
    protected void putData(EtaIPCBuffer bb) {
      if (header != null)
        header.put(bb);
      for (TableRow r : rows) {
        r.put(bb);
      }
    }

    /**
     * Parses like File.create but requires a table format; any other format throws with the format
     * received.
     */
    public static Table create(   EtaIPCBuffer bb,
                            TableHeader header,
                            UnsignedInt32 transactionID ) {
      File<?> file = File.create(bb, header, transactionID);      
      if (file instanceof Table)
        return (Table)file;
      else
        throw new RuntimeException("Expected Table, received " + file.eFileFormat + ".");
    }

    public void addRow(TableItem[] row) {
      addRow(Arrays.asList(row));
    }
    /**
     * Places each item's cell at its header index by name, adding header columns for names not yet
     * known.
     */
    public void addRow(Iterable<TableItem> row) {
      if (header == null)
        header = new TableHeader();
      Hashtable<String, Integer> positions = new Hashtable<String, Integer>();
      for (int i = 0; i < this.header.size(); i++)
        positions.put(header.get(i).data, i);

      // Starts with one null slot per existing column, so items land at their header index
      // whatever their order in row.
      Vector<TableColumn> columns = new Vector<TableColumn>();
      columns.setSize(header.size());
      for (TableItem i : row) {
        if (i == null)
          continue;
        Integer p = positions.get(i.name);
        if (p != null) {
          columns.set(p, i.value);
        } else {
          addColumn(i.type, i.name);
          columns.add(i.value);
        }
      }
      TableRow tableRow = new TableRow(ERecordOperator.eRecordOperator_Create);
      for (TableColumn c : columns) {
        if (c != null) {        
          tableRow.add(c);
        } else {
          tableRow.add(new ColumnData((String)null));
        }
      }
      add(tableRow);
    }

    /**
     * Expects a header, which addRow creates. Each existing row gets a null cell, so rows stay as
     * wide as the header.
     */
    public void addColumn(EColumnType columnType, String name) {
      header.add(new ColumnHeader(columnType, name));
      for (TableRow r : this)
        r.add(new ColumnData((String)null));
    }
  }
  
  /**
   * Swing table showing a Table through a TableModelAdapter, wrapped in a TableSorter that is
   * given this table's header component.
   */
  class JTableTable extends EtaJTable {
    public JTableTable(Table table) {
      setModel(table);
    }
    /**
     * Returns null when the current model is not a KeyedTableModel.
     */
    public KeyedTableModel getModel() {
      TableModel model = super.getModel();
      if (model instanceof KeyedTableModel)
        return (KeyedTableModel) model;
      else
        return null;
    }
    public void setModel(Table model) {
      TableModelAdapter tableModelAdapter = new TableModelAdapter(this, model);
      TableSorter sorter = new TableSorter(tableModelAdapter, getTableHeader());
      setModel(sorter);
    }
    /**
     * Applies a later Table to the displayed one. When both share the same TableHeader object,
     * rows are applied one by one with their operators; otherwise an error dialog is shown and the
     * display is rebuilt from data.
     */
    public void updateData(Table data) {
      TableSorter sorter;
      TableModelAdapter tableModelAdapter;
      // The model is expected to be the sorter over an adapter installed by setModel; any other
      // model is reported and replaced.
      try {
        sorter = (TableSorter) getModel();
        tableModelAdapter = (TableModelAdapter) sorter.getTableModel();
      } catch (ClassCastException e) {
        new EtaErrorDialog(new RuntimeException("Bad Table-Table state. Display may be inaccurate."));
        setModel(data);
        return;
      }
      // Compared by reference, so a header parsed again counts as different even with equal
      // columns.
      if (tableModelAdapter.table.header != data.header) {
        new EtaErrorDialog(new TransactionBodyException(data, "Table header out of sync"));
        setModel(data);
      } else {
        for (TableRow r : data) {
          tableModelAdapter.addRow(r);
        }
      }
    }

    Vector<UndoableEditListener> undoListeners = new Vector<UndoableEditListener>();
    public void addUndoableEditListener(UndoableEditListener l) {
      // Removing first keeps each listener registered once, and re-registering moves it to the end
      // of the notification order.
      undoListeners.remove(l);
      undoListeners.add(l);
    }
    public void removeUndoableEditListener(UndoableEditListener l) {
      undoListeners.remove(l);
    }
    public void fireUndoEvent(UndoableEdit e) {
      UndoableEditEvent event = new UndoableEditEvent(this, e);
      for (UndoableEditListener l : undoListeners)
        l.undoableEditHappened(event);
    }
    /**
     * Presents its own list of rows to Swing. columns maps view column numbers to header indexes,
     * leaving out hidden columns and every type other than user data. keyColumn remembers the key
     * column used to find rows.
     */
    public static class TableModelAdapter extends AbstractKeyedTableModel {
      private final Vector<Integer> columns;
      private final JTableTable owner;
      private final Table table;
      private int keyColumn = -1;

      public TableModelAdapter(JTableTable owner, Table table) {
        this.owner = owner;
        columns = new Vector<Integer>();
        // With header [Key, Name, hidden Note, Action], only Name is shown, so columns is [1] and
        // keyColumn is 0. When several key columns exist, the last one wins.
        for (int col = 0; col < table.header.size(); col++) {
          final ColumnHeader c = table.header.get(col);
          if (c.bHidden ||
              !EColumnType.eColumnType_UserData.equals(c.eColumnType)) {
            if (EColumnType.eColumnType_Key.equals(c.eColumnType))
              keyColumn = col;
            continue;
          }
          columns.add(col);
        }
        // A new Table that shares the header object but not the row list. It is filled through
        // addRow, so the operators of the initial rows apply.
        this.table = new Table(table.header);
        for (TableRow r : table) {
          addRow(r);
        }
      }

      public String getKey(int row) {
        if (keyColumn < 0)
          return null;
        else
          return table.get(row).getString(keyColumn);
      }
      public int getRowCount()    { return table.size(); }
      public int getColumnCount() { return columns.size(); }
      /**
       * Each view column number is mapped through columns to reach the header index.
       */
      public String getColumnName(int column) { return table.header.get(columns.get(column)).toString(); }
      public boolean isCellEditable(int row, int column) { return table.header.get(columns.get(column)).bEditable; }
      public TableColumn getValueAt(int rowIndex, int columnIndex) {
        return table.get(rowIndex).get(columns.get(columnIndex));
      }
      /**
       * Only ColumnData cells can be replaced, and the new cell holds aValue's text. An edit that
       * leaves the text unchanged returns early, so it fires no undo event.
       */
      public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        final int column = columns.get(columnIndex);
        final TableColumn old = table.get(rowIndex).get(column);
        TableColumn replacement = null;
        if (old instanceof ColumnData) {
          replacement = new ColumnData(aValue.toString());
        } else {
          throw new RuntimeException("unexpected column type");
        }
        if (old.toString().equals(replacement.toString()))
          return;
        table.get(rowIndex).set(column, replacement);
        // The undo record stores the header column index, not the view column.
        owner.fireUndoEvent(new EtaTableUndoableEdit(rowIndex, column, old, replacement));
      }

      /**
       * Scans from the end so the last row with a matching key is found.
       */
      int findRow(String key) {
        // return last match in case of duplicate keys
        for (int rowIndex = getRowCount() - 1; rowIndex >= 0; rowIndex--)
          if (key.equals(getKey(rowIndex)))
            return rowIndex;
        return -1;
      }
      /**
       * Create appends the row. Update replaces the last row with the same key, or appends when
       * there is none. Delete removes the last row with that key. A delete with no match, or an
       * unknown operator, throws TransactionBodyException. Without a key column the key is ""
       * while getKey returns null, so nothing matches: updates append and deletes throw.
       */
      public void addRow(TableRow row) {
        int errors = 0;
        switch (row.eRecordOperator) {
          case eRecordOperator_Create: {
            insertRow(getRowCount(), row);
          } break;
          case eRecordOperator_Update: {
            final String key = row.getString(keyColumn);
            final int rowIndex = findRow(key);
            if (rowIndex >= 0) {
              replaceRow(rowIndex, row);
            } else {
              insertRow(getRowCount(), row);
            }
          } break;
          case eRecordOperator_Delete: {
            final String key = row.getString(keyColumn);
            final int rowIndex = findRow(key);
            if (rowIndex >= 0) {
              deleteRow(rowIndex);
            } else {
              errors += 1;
            }
          } break;
          default:
            errors += 1;
            break;
        }
        if (errors > 0)
          throw new TransactionBodyException(null, errors + " errors encountered parsing table.");
      }

      /**
       * Each change fires the matching single-row event, so the sorter and view follow the row
       * list.
       */
      public void insertRow(int rowIndex, TableRow row) {
        table.insertElementAt(row, rowIndex);
        fireTableRowsInserted(rowIndex, rowIndex);
      }
      public void replaceRow(int rowIndex, TableRow row) {
        table.set(rowIndex, row);
        fireTableRowsUpdated(rowIndex, rowIndex);
      }
      public void deleteRow(int rowIndex) {
        table.removeElementAt(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
      }

      /**
       * One cell replacement. undo and redo put the old or the new cell back, then translate the
       * stored header index into a view column with columns.indexOf.
       */
      protected class EtaTableUndoableEdit extends AbstractUndoableEdit {
        TableColumn from;
        TableColumn to;
        int rowIndex;
        int columnIndex;

        public EtaTableUndoableEdit(int rowIndex, int columnIndex, TableColumn from, TableColumn to) {
          this.from = from;
          this.to = to;
          this.rowIndex = rowIndex;
          this.columnIndex = columnIndex;
        }
        public void undo() throws CannotUndoException {
          // super.undo throws CannotUndoException when undo is not allowed, before the cell
          // changes.
          super.undo();
          table.get(rowIndex).set(columnIndex, from);
          fireTableCellUpdated(rowIndex, columns.indexOf(columnIndex));
        }
        public void redo() throws CannotRedoException {
          super.redo();
          table.get(rowIndex).set(columnIndex, to);
          fireTableCellUpdated(rowIndex, columns.indexOf(columnIndex));
        }
        
        public String getPresentationName() {
          return "cell edit";
        }
        public String toString() {
          return super.toString() + "change :[" + rowIndex + "," + columnIndex + "](" + from + "->" + to + ")";
        }
      }
    }
  }

  /**
   * One record made of every unread byte of the buffer.
   */
  class BinaryRecord implements FileRecord {
    final byte[] data;

    public BinaryRecord(EtaIPCBuffer bb) {
      data = new byte[bb.remaining()];
      bb.get(data);
    }
    public void put(EtaIPCBuffer bb) {
      bb.put(data);
    }
    public void print(PrintStream o) {
      o.println(new EtaIPCBuffer(data).toString());
    }
    /**
     * Returns a copy, so callers cannot change the record's bytes.
     */
    public byte[] getData() {
      byte[] copy = new byte[data.length];
      System.arraycopy(data, 0, copy, 0, data.length);
      return copy;
    }
  }

  class StringRecord extends PascalString implements FileRecord {
    StringRecord(EtaIPCBuffer bb) { super(bb); }
    StringRecord(String s)        { super(s); }
  }

  /**
   * Text record: the fixed fields, then raw text bytes whose count is uRecordSize minus the fixed
   * length.
   */
  class TextRecord extends ETA_FileDef_TextRecord implements FileRecord {
    final String data;

    public TextRecord(ERecordOperator op, String s) {
      // The size is computed from the character count; put replaces it with the measured byte
      // count.
      this.uRecordSize = new UnsignedInt32(ETA_FileDef_TextRecord.length() + s.length());
      this.eRecordOperator = op;
      this.data = s;
    }

    public TextRecord(EtaIPCBuffer bb) {
      super(bb);
      // The size is checked before allocating, so a record cut off by the end of the available
      // data underflows and File.create can retry it.
      final int size = uRecordSize.intValue() - ETA_FileDef_TextRecord.length();
      if (size > bb.remaining())
        throw new BufferUnderflowException();
      byte[] bytes = new byte[size];
      bb.get(bytes);
      // Decodes in the platform default charset.
      data = new String(bytes);
    }

    /**
     * Same pattern as TableRecord.put: write the fields, write the text, then rewrite the fields
     * with the measured size.
     */
    public void put(EtaIPCBuffer bb) {
      final int start = bb.position();
      super.put(bb);
      bb.put(data.getBytes());
      final int finish = bb.position();
      bb.position(start);
      uRecordSize = new UnsignedInt32(finish - start);
      super.put(bb);
      bb.position(finish);
    }

    public void print(PrintStream o) {
      o.println(toString());
      o.println(data);
    }

    public String toString() {
      String s = ERecordOperator.eRecordOperator_Create == eRecordOperator ? "create" :
                 ERecordOperator.eRecordOperator_Update == eRecordOperator ? "update" : 
                 ERecordOperator.eRecordOperator_Delete == eRecordOperator ? "delete" : "error";
      return "[" + s + ":" + uRecordSize + "/" + uFlags + "/" + uRelativePos + " \"" + data + "\"]";
    }
  }

  class IndexRecord extends ETA_FileDef_IndexRecord implements FileRecord {
    public final String data;

    public IndexRecord(String s) {
      this.data = s;
      throw new UnsupportedOperationException();
    }
    public IndexRecord(EtaIPCBuffer bb) {
      super(bb);
      this.data = bb.getString();
      throw new UnsupportedOperationException();
    }
    public void put(EtaIPCBuffer bb) {
      throw new UnsupportedOperationException();
    }
    public void print(PrintStream o) {
      o.println(toString());
      o.println(data);
    }
  }
  
  class Bogus implements TransactionBody {
    public Bogus() {
      die();
    }
    public Bogus(EtaIPCBuffer bb) {
      die();
    }
    public void put(EtaIPCBuffer bb) {
      die();
    }
    public void print(PrintStream o) {
      die();
    }
    public void die() {
      throw new RuntimeException("this transaction is not yet implemented");
    }
  }

  // some body types used with dispatcher protocol

  class PascalStringArray extends Vector<PascalString> implements TransactionBody {
    /**
     * Reads strings back to back until the buffer has no bytes left.
     */
    public PascalStringArray(EtaIPCBuffer bb) {
      while (bb.hasRemaining())
        this.add(new PascalString(bb));
    }
    public PascalStringArray(String[] s) {
      for (String ss : s)
        this.add(new PascalString(ss));
    }
    public PascalStringArray(Iterable<String> s) {
      for (String ss : s)
        this.add(new PascalString(ss));
    }
    /**
     * Separates consecutive strings with an empty line.
     */
    public void print(PrintStream o) {
      boolean first = true;
      for (PascalString s : this) {
        if (!first)
          o.println();
        first = false;
        s.print(o);
      }
    }
    public void put(EtaIPCBuffer bb) {
      for (PascalString s : this)
        s.put(bb);
    }
  }

  /**
   * Two bodies written and printed one after the other; put and print expect both parts to be set.
   */
  class Pair<A extends TransactionBody, B extends TransactionBody> implements TransactionBody {
    private A first;
    private B second;
    
    public Pair() {
      this(null, null);
    }
    
    public Pair(A a) {
      this(a, null);
    }
    
    public Pair(A a, B b) {
      this.first = a;
      this.second = b;
    }

    public void put(EtaIPCBuffer bb) {
      first.put(bb);
      second.put(bb);
    }

    public void print(PrintStream o) {
      first.print(o);
      o.println();
      second.print(o);
    }

    public A getFirst() {
      return first;
    }
    
    public B getSecond() {
      return second;
    }
  }

  /**
   * User id then password, written and read as two strings in that order.
   */
  class Login extends Pair<PascalString, PascalString> {
    public Login(String userID, String password) {
      super(new PascalString(userID), new PascalString(password));
    }
    public Login(EtaIPCBuffer bb) {
      super(new PascalString(bb.getString()), new PascalString(bb.getString()));
    }
    public String getUserId() {
      return getFirst().toString();
    }
    public String getPassword() {
      return getSecond().toString();
    }
  }

  /**
   * One chat command record with its content body. Records following it in the same buffer are
   * parsed into a chain through next, which shares one EtaTransactionContext.
   */
  class Chat extends ETA_Chat_CommandRecord implements TransactionBody {
    public TransactionBody content;
    public EtaTransactionContext context = null;
    public Chat next = null;

    public Chat(EChatroomCommand command, String s) {
      this(command, s.getBytes());
    }

    /**
     * Builds an outgoing command: a message or invitation carries the bytes as a Bytes body, and
     * terminate carries an empty body.
     */
    public Chat(EChatroomCommand command, byte[] array) {
      this.eChatroomCommand = command;
      switch (eChatroomCommand) {
        case eChatroomCommand_SendMessage:
        case eChatroomCommand_Invitation:
          content = new Bytes(array);
          break;
        case eChatroomCommand_ContactList:
          throw new UnsupportedOperationException("Not Yet Implemented [CCRJ.2]");
        case eChatroomCommand_Terminate:
          content = new Null();
          break;
        case eChatroomCommand_ReceiveMessage:
          throw new UnsupportedOperationException("Not Yet Implemented [CCRJ.1]");
        default:
          throw new RuntimeException("Invalid command");
      }
    }

    /**
     * The records of one ticket update: a received message table follows its table header there.
     */
    public Chat(EtaIPCBuffer bb) {
      // Uses a fresh context, so a table header from a receive-message record applies only to
      // later records in this same buffer.
      this(bb, new EtaTransactionContext<Object>(0), null);
    }

    public Chat(EtaIPCBuffer bb, EtaTransactionContext context, UnsignedInt32 transactionID) {
      super(bb);
      this.context = context;
      switch (eChatroomCommand) {
        case eChatroomCommand_SendMessage:
        case eChatroomCommand_Invitation:
          // The payload length is the record size minus the fixed command fields, checked against
          // the unread bytes before reading.
          final int size = uRecordSize.intValue() - ETA_Chat_CommandRecord.length();
          if (size > bb.remaining())
            throw new BufferUnderflowException();
          byte[] bytes = new byte[size];
          bb.get(bytes);
          content = new PascalString(new String(bytes));
          break;
        case eChatroomCommand_ReceiveMessage:
          // The first receive-message record of a context supplies the table header and gets an
          // empty body. Later ones are parsed as tables against that header, so every table shares
          // the same header object.
          if (this.context.getTableHeader() == null) {
            this.context.setTableHeader(new TransactionBody.TableHeader(bb));
            content = new Null();
          } else {
            content = Table.create(bb, this.context.getTableHeader(), transactionID);
          }
          break;
        case eChatroomCommand_ContactList:
          // Contact lists carry their own table header.
          content = Table.create(bb, null, transactionID);
          break;
        case eChatroomCommand_Terminate:
          content = new Null();
          break;
      }
      // Any bytes left start another command record, which is parsed recursively into next.
      if (bb.hasRemaining())
        next = new Chat(bb, context, transactionID);
    }

    /**
     * Writes only this record, with its size patched as for the other records; next is not
     * written.
     */
    public void put(EtaIPCBuffer bb) {
      final int start = bb.position();
      super.put(bb);
      content.put(bb);
      final int finish = bb.position();
      bb.position(start);
      uRecordSize = new UnsignedInt32(finish - start);
      super.put(bb);
      bb.position(finish);
    }
    
    public void print(PrintStream o) {
      o.println(toString());
      content.print(o);
    }
  }

  /**
   * A name string and a base URI string followed by a table.
   */
  class CallActionReporting implements TransactionBody {
    private final String name;
    private final String baseURI;
    private final Table table;

    public CallActionReporting(String name, String baseURI, Table table) {
      this.name = name;
      this.baseURI = baseURI;
      this.table = table;
    }

    public CallActionReporting(EtaIPCBuffer bb, TableHeader header, UnsignedInt32 transactionID) {
      name = bb.getString();
      baseURI = bb.getString();
      table = Table.create(bb, header, transactionID);
    }
    
    /**
     * Reads only the table, with no transaction id, and leaves the name and base URI null.
     */
    public CallActionReporting(EtaIPCBuffer bb) {
      name = null;
      baseURI = null;
      table = Table.create(bb, null, null);
    }
    
    public String getName() {
      return name;
    }
    
    public String getBaseURI() {
      return baseURI;
    }
    
    public Table getTable() {
      return table;
    }

    public void put(EtaIPCBuffer bb) {
      bb.putString(name);
      bb.putString(baseURI);
      table.put(bb);
    }

    public void print(PrintStream o) {
      o.println(toString());
    }
    public String toString() {
      return "[URL][" + name + "][" + baseURI + "]\n" + table.toString();
    }
  }
}
