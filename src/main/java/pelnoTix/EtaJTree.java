/*
 * Displays nodes of an EtaTreeTableModel as rows that can span several lines. A UIManager key
 * installs EtaTreeUI, whose node-size handler realizes lazy nodes and asks the tree for the widest
 * line's width and for a height of line count times the font height. setRowHeight hands the height
 * to a shared font-metrics wrapper and switches JTree to variable row heights, so each row's
 * height comes from that handler. The inner renderer measures itself with the same methods, so its
 * painted size matches the layout.
 */
package pelnoTix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class EtaJTree extends JTree {
	private static final long serialVersionUID = 20L; //$NON-NLS-1$

	public EtaJTree(EtaTreeTableModel dataModel){
		super(dataModel);
		setCellRenderer( new MultiLineCellRenderer() );
	}
	public String getUIClassID() {
	     // Returning this key makes UIManager build the UI through EtaTreeUI.createUI.
	     return uiClassId;	    
	}
	static final String uiClassId = "EtaTreeUI"; //$NON-NLS-1$
	static {
	    UIManager.put(uiClassId, EtaTreeUI.class.getName());
	}
	protected static class EtaTreeUI extends MetalTreeUI {
		public static ComponentUI createUI(JComponent c) {
	        return new EtaTreeUI();
	    }
		protected TreeModelListener createTreeModelListener() {
	        return new EtaTreeModelHandler();
	    }
		public class EtaTreeModelHandler extends BasicTreeUI.TreeModelHandler{
			public void treeNodesChanged(TreeModelEvent e) {
	            super.treeNodesChanged(e);
	            TreePath path = e.getTreePath();
	            // After the standard handling, a change to the root also invalidates row 0's
	            // bounds so that the root's size is recomputed.
	            if( path.getLastPathComponent() == getModel().getRoot() ){
	                treeState.invalidatePathBounds(tree.getPathForRow(0));
	            }
	        }
		}
		protected AbstractLayoutCache.NodeDimensions createNodeDimensions() {
	        return new EtaDimensionsHandler();
	    }
		protected class EtaDimensionsHandler extends AbstractLayoutCache.NodeDimensions {
			public Rectangle getNodeDimensions(Object value, int row, int depth, boolean expanded, Rectangle size) {
				EtaJTree tree = (EtaJTree)EtaTreeUI.this.tree;
				// Lazy nodes are realized before measuring, so their text and line count come from
				// the loaded object; the value must be an EtaSimpleNode and its text a String.
				tree.getModel().realizeIfNecessary(value);
	            int               rowX;

	            rowX = getRowX(row, depth);
	            int width2 = tree.getPreferredRowWidth((String)tree.convertValueToText(value, tree.isRowSelected(row), expanded, treeModel.isLeaf(value), row, false));
	            int height = tree.getPreferredRowHeight((EtaSimpleNode)value);
	            // A rectangle passed in by the caller is reused; otherwise a new one is allocated.
	            if (size != null) {
	                size.setBounds(rowX, 0, width2, height);
	            } else {
	                size = new Rectangle(rowX, 0, width2, height);
	            }
	            return size;
			}
		}
	}
	public EtaTreeUI getUI() {
	     return (EtaTreeUI)ui;	    
	}
	public void setRowHeight( int rowHeight ){
		if ( fmCache == null )
			fmCache = new FontMetricWithFixedRowHeight( rowHeight );
		else
			fmCache.setHeight( rowHeight );
		// The height is kept only in the metrics wrapper; passing -1 to JTree makes row heights
		// variable, so each row takes its height from the node-size handler.
		super.setRowHeight(-1);
	}
	public int getPreferredRowHeight( EtaSimpleNode node ){
		int rowHeight = 0;
		rowHeight = getFontMetrics( getFont() ).getHeight();
		if( rowHeight <= 0 )
			rowHeight = getFontMetrics( getFont() ).getHeight();
		// The height is the line count times the font height, e.g. 3 lines at 16 pixels gives 48.
		int numberOfLine = node.getNumberOfLines();
		return numberOfLine * rowHeight;
	}
	public int getPreferredRowWidth( String value ){
		int width = 0;
		FontMetrics metric = getFontMetrics( getFont() );
		// StringTokenizer skips empty lines, so an empty string gives 0; "ab\nabcd" gives the
		// width of "abcd".
		StringTokenizer lines = new StringTokenizer( value,"\n" ); //$NON-NLS-1$
		while( lines.hasMoreTokens() ){
			String line = lines.nextToken();
			width = Math.max( width , metric.stringWidth( line ));
		}
		return width;
	}
	public EtaTreeTableModel getModel(){
		return (EtaTreeTableModel)super.getModel();
	}
	public FontMetrics getFontMetrics(Font font) {
		FontMetrics metric = super.getFontMetrics( font );
		// The wrapper is created here with the real font height only if setRowHeight has not
		// created it first; after that its height is kept and only the underlying metrics are
		// swapped.
		if ( fmCache == null )
			fmCache = new FontMetricWithFixedRowHeight( metric.getHeight() );
		fmCache.setFontMetrics( metric );
		return fmCache;
	}
	private FontMetricWithFixedRowHeight fmCache;
	public void updateUI() {
		super.updateUI();
		// The renderer is not in the tree's component hierarchy, so it is refreshed here
		// explicitly.
		TreeCellRenderer renderer = getCellRenderer();
		if( renderer instanceof EtaJTree.MultiLineCellRenderer )
			((EtaJTree.MultiLineCellRenderer)renderer).updateUI();
	}
	/**
	 * This renderer is an inner class so that it shares the enclosing tree's metrics and measuring
	 * methods.
	 */
	public class MultiLineCellRenderer extends JTextArea implements TreeCellRenderer{
		private static final long serialVersionUID = 20L; //$NON-NLS-1$
	    MultiLineCellRenderer(){
	    }
	    public FontMetrics getFontMetrics(Font f){
	    	return EtaJTree.this.getFontMetrics( f );
	    }
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			TreeModel model = tree.getModel();
			if( model instanceof EtaTreeTableModel )((EtaTreeTableModel)model).realizeIfNecessary(value);
			setText((String)tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
			if( searcher != null && tree instanceof JTreeTable.TreeTableCellRenderer){
				// The searcher's view column is converted to a model index, and -1 is passed when
				// that column is not the tree column.
				int col = ((JTreeTable.TreeTableCellRenderer)tree).convertColumnIndexToModel( searcher.getColumn() );
				if( !getModel().isTreeColumn(col) ) col = -1;
				searcher.search( this , row , col );
			}
			if (selected) setForeground( selectionForeground );
			else setForeground( textForeground );
			if (selected) setBackground( selectionBackground );
			else setBackground( textBackground );
			setFont( tree.getFont() );
			setEnabled( tree.isEnabled() );
			setComponentOrientation( tree.getComponentOrientation() );
			// The same width and height formulas as EtaDimensionsHandler are used, so the painted
			// area matches the layout bounds.
			setPreferredSize( new Dimension( EtaJTree.this.getPreferredRowWidth((String)getText()) , 
					EtaJTree.this.getPreferredRowHeight( (EtaSimpleNode)value ) ));
			return this;
		}
		private final Color selectionForeground = UIManager.getColor("Tree.selectionForeground");//$NON-NLS-1$
		private final Color textForeground = UIManager.getColor("Tree.textForeground");//$NON-NLS-1$
		private final Color selectionBackground = UIManager.getColor("Tree.selectionBackground");//$NON-NLS-1$
		private final Color textBackground = UIManager.getColor("Tree.textBackground");//$NON-NLS-1$
		/**
		 * These no-op overrides drop layout and repaint requests, because the renderer is only
		 * stamped onto the tree.
		 */
		public void validate() {}
		public void revalidate() {}
		public void invalidate(){}
		public void repaint(){}
		public void repaint( long tm, int x, int y, int width, int height ){}
		public void repaint(Rectangle r) {}
	}
	public void setTreeTableSearcher( DisplayFileSearcher.Searcher searcher ){
		this.searcher = searcher;
	}
	protected int visibleRow;
	private DisplayFileSearcher.Searcher searcher = null;
}
