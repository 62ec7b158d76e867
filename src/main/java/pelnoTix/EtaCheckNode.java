/*
 * Tree node holding a list of Datum values and a three-way selection state: none, full or partial.
 * The state is summarised from its child nodes or, for a node with no children, from its data. It
 * is cached: changing data or state marks the node and its ancestors stale with INITIAL_STATE, and
 * getState recomputes it on the next read. setState pushes a state down to every descendant and
 * copies the matching selected flag into each datum.
 */
package pelnoTix;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class EtaCheckNode extends DefaultMutableTreeNode implements DispatcherProtocol
{
	/**
	 * INITIAL_STATE is the byte -1 and marks a stale or uncomputed state; it is below
	 * NO_SELECTION, so isSelected treats it as unselected.
	 */
	public static final byte INITIAL_STATE = (byte) 0xFF, NO_SELECTION = 0x00, FULL_SELECTION = 0x01, PARTIAL_SELECTION = 0x02;

	private byte state;
	private final int treeLevelStep;
	private final Color backgroundColor;
	private String label;
	/**
	 * Shared with DefaultMutableTreeNode's own child list, so every child added through the base
	 * class must be an EtaCheckNode, or the loops and casts here fail.
	 */
	private Vector<EtaCheckNode> children;
	private Vector<Datum> data;

	/*!
	Constructs with given datum and label.
	@param label Label for this node. Note that, if null,
	                label is searched on datum's label member.
	*/
	public EtaCheckNode(Datum datum, String label)
	{
		this(datum);
		this.label = label;
	}

	/*!
	@see #EtaCheckNode(Datum, String)
	*/
	public EtaCheckNode(Datum datum)
	{
		this(datum, UIManager.getColor("Tree.textBackground"));
	}

	/*!
	@param backgroundColor Background color of this node.
	*/
	public EtaCheckNode(Datum dt, Color backgroundColor)
	{
		this(dt, true, backgroundColor);
	}

	/*!
	@param allowsChildren Whether this node may have children.
	@param backgroundColor Background color of this node.
	*/
	public EtaCheckNode(Datum datum, boolean allowsChildren, Color backgroundColor)
	{
		super();

		setAllowsChildren(allowsChildren);

		this.state = EtaCheckNode.INITIAL_STATE;
		// Requires a non-null datum; the step is the last entry of its level and stays fixed for
		// the node.
		this.treeLevelStep = datum.level.getLast();
		this.backgroundColor = backgroundColor;
		this.children = new Vector<>();
		super.children = (Vector) this.children;
		this.data = new Vector<>();
		this.data.add(datum);
		// The user object is the data vector itself, so later data changes show through
		// getUserObject.
		setUserObject(this.data);
	}

	//! Add a datum to this node.
	public void addDatum(Datum datum)
	{
		changeDatum(datum);
	}

	//! Remove a datum from this node.
	public void removeDatum(Datum datum)
	{
		this.data.remove(datum);
		invalidateState();
	}

	//! Change an indicated datum within this node.
	public void changeDatum(Datum value)
	{
		// Replaces the first entry equal to value, else appends it, so addDatum never adds a
		// second equal datum.
		for (int i = 0; i < this.data.size(); i++)
		{
			if (this.data.get(i).equals(value))
			{
				this.data.set(i, value);
				invalidateState();
				return;
			}
		}

		this.data.add(value);
		invalidateState();
	}
	
	public boolean isSelected()
	{
		// PARTIAL_SELECTION counts as selected, just as FULL_SELECTION does.
		return getState() > EtaCheckNode.NO_SELECTION;
	}
	
	public void setSelected(boolean value)
	{
		setState(EtaCheckNode.state(value));
	}

	/*!
	Determines the state first if it has been invalidated.
	*/
	public byte getState()
	{
		if (this.state == EtaCheckNode.INITIAL_STATE)
			determineState();

		return this.state;
	}
	
	public void setState(byte state)
	{
		// Marks ancestors stale before storing the new state. Each child's setState then marks
		// this node stale again, so isSelected below recomputes from children that now all hold
		// the new state. Every datum gets the matching flag, and PARTIAL_SELECTION sets them all
		// true.
		invalidateState();
		this.state = state;

		for (EtaCheckNode node : this.children)
		{
			node.setState(state);
		}

		for (Datum datum : this.data)
		{
			datum.setSelected(isSelected());
		}
	}

	//! Lazy generation of state.
	public void invalidateState()
	{
		this.state = EtaCheckNode.INITIAL_STATE;
		TreeNode parent = getParent();

		if (parent != null && parent instanceof EtaCheckNode)
		{
			EtaCheckNode parentNode = (EtaCheckNode) parent;

			// Stops climbing at the first ancestor that is already stale.
			if (parentNode.state != EtaCheckNode.INITIAL_STATE)
			{
				parentNode.invalidateState();
			}
		}
	}

	private byte determineState()
	{
		byte value = EtaCheckNode.INITIAL_STATE;

		// When there are children, they decide the state: if all are equal the node takes that
		// value, and any difference gives PARTIAL_SELECTION and ends the scan, so FULL and NO
		// yield PARTIAL. Data is read only for a childless node.
		for (EtaCheckNode node : this.children)
		{
			if (value == EtaCheckNode.INITIAL_STATE)
				value = node.getState();

			else if (value != node.getState())
				value = EtaCheckNode.PARTIAL_SELECTION;

			if (value == EtaCheckNode.PARTIAL_SELECTION)
				break;
		}

		if (value != EtaCheckNode.INITIAL_STATE)
		{
			this.state = value;
			return this.state;
		}

		for (Datum datum : this.data)
		{
			if (value == EtaCheckNode.INITIAL_STATE)
				value = EtaCheckNode.state(datum.isSelected());
			else
				if (value != EtaCheckNode.state(datum.isSelected()))
					value = EtaCheckNode.PARTIAL_SELECTION;

			if (value == EtaCheckNode.PARTIAL_SELECTION)
				break;
		}

		// A node with neither children nor data stays INITIAL_STATE, so it is recomputed on every
		// read and reports unselected.
		this.state = value;

		return this.state;
	}
	
	static byte state(boolean selected)
	{
		return selected ? EtaCheckNode.FULL_SELECTION : EtaCheckNode.NO_SELECTION;
	}
	
	public int getTreeStep()
	{
		return this.treeLevelStep;
	}

	public Color getBackgroundColor()
	{
		return this.backgroundColor;
	}

	@Override
	public String toString()
	{
		// A null or empty label falls back to the first datum's label, then to "(null)".
		if (this.label != null && this.label.length() != 0)
			return this.label;

		if (this.data != null && this.data.size() != 0)
			return this.data.get(0).label;

		return "(null)";
	}

	public boolean isDefaultExpanded()
	{
		// A node with no data expands by default; otherwise one datum flagged defaultExpanded is
		// enough.
		if (this.data == null || this.data.size() == 0)
			return true;

		for (Datum dt : this.data)
		{
			if (dt.defaultExpanded)
				return true;
		}

		return false;
	}

	public Iterable<Datum> dataIterable()
	{
		return new GenericIterable<>(this.data);
	}

	@SuppressWarnings("unchecked")
	public Enumeration<Datum> data()
	{
		if (this.children == null)
			return new EmptyEnumeration<>();

		return this.data.elements();
	}

	public Datum getDatumAt(int index)
	{
		return this.data.get(index);
	}

	public int getDatumCount()
	{
		return this.data.size();
	}

	public Iterable<EtaCheckNode> childIterable()
	{
		return new GenericIterable<>(this.children);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Enumeration children()
	{
		if (this.children == null)
			return new EmptyEnumeration<>();

		return this.children.elements();
	}

	@Override
	public EtaCheckNode getChildAt(int index)
	{
		// Relies on every child being an EtaCheckNode.
		return (EtaCheckNode) super.getChildAt(index);
	}

	@Override
	public EtaCheckNode getLastChild()
	{
		return (EtaCheckNode) super.getLastChild();
	}
}
