/*
 * Shows a scrollable table in which each row is one filter condition: the attribute, an operator
 * combo box, an optional Absolute/Relative combo box and a value editor. FilterSpecModel.addRow
 * builds each row from live Swing components stored directly in the cells, and the table draws and
 * edits them through the renderer and editor registered for JComponent. toQueryTableRow later
 * reads those components back into TableItem/QueryData objects, using the same column positions 0
 * to 3 that addRow fills. The table and the model it wraps are created together in the constructor
 * and shared by all methods.
 */
package pelnoTix;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

public class FilterPanel extends JScrollPane implements DispatcherProtocol {

    FilterSpecModel model;

    JTable table;

    static final Object[] defaultOperators = GuiProtocol.MatchOperators.toArray();
    
    private final static String [] defaultColumnNames = { "Attribute", "Op", "Range", "Value" };
    private final static String [] defaultRanges = { "Absolute", "Relative" };

    public FilterPanel() {
        super();
        table = new JTable(model = new FilterSpecModel(defaultColumnNames, 0));
        table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
        table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        // Keeps the Op column narrow, and AUTO_RESIZE_NEXT_COLUMN resizes only the neighbouring
        // column when the user drags a border.
        table.getColumnModel().getColumn(1).setPreferredWidth(10);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // adjust row height to match a combobox
        table.setRowHeight(new JComboBox().getMinimumSize().height - 4);
        setViewportView(table);
    }

    protected static class FilterSpecModel extends DefaultTableModel {
        public FilterSpecModel(String columnNames[], int rows) {
            super(columnNames, rows);
        }

        /**
         * Column 0 holds the chosen attribute and stays fixed; the other cells must be editable so
         * clicks reach the embedded combo boxes and text fields.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex != 0;
        }

        /**
         * JTable looks up renderers and editors by column class and then its superclasses, so
         * JComboBox and JFormattedTextField columns fall back to the JComponent renderer and
         * editor set in the constructor.
         */
        public Class<? extends Object> getColumnClass(int columnIndex) {
            switch (columnIndex) {
            case 0:
                return TransactionBody.ColumnData.class;
            case 1:
            case 2:
                return JComboBox.class;
            case 3:
                return JFormattedTextField.class;
            }
            return super.getColumnClass(columnIndex);
        }

        /**
         * Builds the value editor for an attribute type: Unsigned gives an integer field without
         * grouping that defaults to 0, Date gives a lenient yyyy-MM-dd field that defaults to now,
         * List gives a combo box, and any other type gives a plain field holding value as is.
         */
        public static JComponent newValueField(String type, TransactionBody.TableColumn values, Object value) {
            DefaultFormatter formatter = null;
            Object text = null;
            if ("Unsigned".equals(type)) {
                NumberFormat unsignedFormat = NumberFormat.getIntegerInstance();
                unsignedFormat.setGroupingUsed(false);
                formatter = new NumberFormatter(unsignedFormat);
                if (value == null) {
                    text = new Integer(0);
                } else if (value instanceof Integer) {
                    text = value;
                } else {
                    // A string such as "42" becomes 42, but text that is not an integer throws
                    // NumberFormatException out of this method.
                    text = new Integer(value.toString());
                }
            } else if ("Date".equals(type)) {
                DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
                formater.setLenient(true);
                formatter = new DateFormatter(formater);
                try {
                    if (value != null) {
                        text = formater.parseObject(value.toString());
                    } else {
                        text = new Date();
                    }
                } catch (ParseException e) {
                    // When the stored value cannot be parsed, the field starts out showing this
                    // string in place of a date.
                    text = "parse error";
                }
            } else if ("List".equals(type)) {
                JComboBox items = new JComboBox<ComboItem>();
                ComboItem matching = null;
                if (!(values instanceof TransactionBody.MultiColumn))
                    return null;
                TransactionBody.MultiColumn mc = (TransactionBody.MultiColumn) values;
                for (TransactionBody.TableColumn tc: mc) {
                    // Every column inside the MultiColumn is cast to DoubleData, whose attribute
                    // becomes the label and whose value becomes the item's value.
                    TransactionBody.DoubleData dd = (TransactionBody.DoubleData) tc;
                    ComboItem ci = new ComboItem<String>(dd.attribute,
                        dd.value
                    );
                    if (value != null) {
                        // The value is matched against the item's value, which is what
                        // toQueryTableRow sends. If several items match, the last one is selected.
                        if (value.equals(ci.getValueString()))
                            matching = ci;
                    }
                    items.addItem(ci);
                }
                if (matching != null)
                    items.setSelectedItem(matching);
                return items;
            } else if ("String".equals(type)) {
                formatter = new DefaultFormatter();
                text = value;
            } else {
                formatter = new DefaultFormatter();
                text = value;
            }
            // The field's value then updates on each valid edit rather than only when focus leaves
            // or Enter is pressed.
            formatter.setCommitsOnValidEdit(true);
            return new JFormattedTextField(new DefaultFormatterFactory(formatter), text);
        }

        /**
         * Cell order here (attribute, operator, range, value) must match the indices read in
         * toQueryTableRow and the column classes in getColumnClass.
         */
        public void addRow(FilterManagerPanel.ListItem selection, EMatchType match, boolean range, String value) {
            Vector row = new Vector();
            row.add(selection);
            JComboBox operatorBox;
            // List attributes offer only equal and unequal, since their value is one of a fixed
            // set of items.
            if ("List".equals(selection.type)) {
                operatorBox = new JComboBox<String>();
                operatorBox.addItem(GuiProtocol.toString(EMatchType.eMatchType_Equal));
                operatorBox.addItem(GuiProtocol.toString(EMatchType.eMatchType_Unequal));
            } else {
                operatorBox = new JComboBox<Object>(defaultOperators);
            }
            // If the operator's text is not among the items, the box keeps its default first item.
            operatorBox.setSelectedItem(GuiProtocol.toString(match));
            // The limit is the full operator count, so even the default list opens without a
            // scrollbar.
            operatorBox.setMaximumRowCount(defaultOperators.length);
            operatorBox.setRequestFocusEnabled(false);
            row.add(operatorBox);
            if (selection.canBeRelative) {
                JComboBox rangeBox = new JComboBox(defaultRanges);
                if (range)
                    rangeBox.setSelectedIndex(1);
                rangeBox.setRequestFocusEnabled(false);
                row.add(rangeBox);
            } else {
                // Attributes that cannot be relative get a null cell, which toQueryTableRow reads
                // as the default.
                row.add(null);
            }
            row.add(newValueField(selection.type, selection.values, value));
            super.addRow(row);
        }
    }

    /**
     * For each row, the operator text is mapped back to an EMatchType, the key is taken from the
     * attribute's ListItem, the flag is true when the range box has index 1 selected, and the
     * match value is the value editor's text or the selected combo item's value string.
     */
    public Vector<TransactionBody.TableItem> toQueryTableRow() {
        Vector<TransactionBody.TableItem> out = new Vector<TransactionBody.TableItem>(table.getRowCount());
        for (int row = 0; row < table.getRowCount(); row++) {
            String op = ((JComboBox)table.getValueAt(row, 1)).getSelectedItem().toString();
            String key = ((FilterManagerPanel.ListItem)table.getValueAt(row, 0)).key;
            EMatchType eOp = GuiProtocol.toEMatchType(op);
            boolean absolute = false; // default is absolute
            Object t = table.getValueAt(row, 2);
            if (t != null && t instanceof JComboBox) {
                absolute = ((JComboBox)t).getSelectedIndex() == 1; // Relative
            }
            t = table.getValueAt(row, 3);
            String matchValue;
            // JFormattedTextField is a JTextComponent, so this reads the displayed text; an
            // Unsigned field showing 42 yields "42".
            if (t instanceof JTextComponent) {
                matchValue = ((JTextComponent)t).getText();
            } else if (t instanceof JComboBox) {
                matchValue = ((ComboItem)((JComboBox)t).getSelectedItem()).getValueString();
            } else {
                // A null value cell, which newValueField returns for a List without a MultiColumn,
                // becomes the empty string.
                matchValue = t == null ? "" : t.toString();
            }
            out.add(new TransactionBody.TableItem(key, new TransactionBody.QueryData(eOp, absolute, matchValue)));
        }
        return out;
    }

    public void removeSelectedItems() {
        // getSelectedRows returns indices in ascending order, so removing from the last index down
        // keeps the lower indices valid; with rows {1, 3} selected, row 3 goes first and then row
        // 1.
        int[] rows = table.getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--)
            model.removeRow(rows[i]);
    }
    
    public void removeAllItems() {
        for (int i = model.getRowCount() - 1; i >= 0 ; i--)
            model.removeRow(i);
    }

    /**
     * Adds a row with the Equal operator, Absolute range and no value, so the editor starts at its
     * type's default.
     */
    public void addItem(FilterManagerPanel.ListItem item) {
        addItem(item, EMatchType.eMatchType_Equal, false, null);
    }
    
    public void addItem(FilterManagerPanel.ListItem item, EMatchType match, boolean range, String value) {
        model.addRow(item, match, range, value);
    }
}
