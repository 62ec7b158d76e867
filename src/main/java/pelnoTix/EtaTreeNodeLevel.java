package pelnoTix;

import java.util.Arrays;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Object that represents a tree structural position.
 *
 * XXX: Interning Instances
 * Object represents a level in the tree. Therefore, instances of this class could
 * be interned.
 */
public class EtaTreeNodeLevel implements Iterable<Integer>, Comparable<EtaTreeNodeLevel> {
	private final int[] level;

	/**
	 * Create an empty node level. If you need encoding use
	 * {@link #EtaTreeNodeLevel(String)}
	 */
	public EtaTreeNodeLevel() {
		this(0);
	}

	private EtaTreeNodeLevel(int levelLen) {
		level = new int[levelLen];
	}

	/**
	 * Create an instance representing a node position.
	 * @param elements hierarchic index
	 */
	public EtaTreeNodeLevel(int[] elements) {
		// Copies the elements, so later changes to the caller's array do not affect this level.
		this(elements.length);
		for (int i = 0; i < elements.length; i++)
			level[i] = elements[i];
	}
	/**
	 * Create an instance representing a node position.
	 * @param token hierarchic index where the elements are represented as dotted string, f.e. 0.1.0.2
	 */
	public EtaTreeNodeLevel(String token) {
		// XXX: Optimize this directly. Iterative int+= char[...] without string / parseInt

		StringTokenizer st = new StringTokenizer(token, ".");
		// StringTokenizer skips empty tokens, so "0..2" gives [0,2] and "" gives an empty level.
		int tokens = st.countTokens();
		level = new int[tokens];

		for (int i = 0; i < tokens; i++) {
			try {
				level[i] = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException ex) {
				// An unparsable element becomes Integer.MIN_VALUE and parsing continues with the
				// next one.
				level[i] = Integer.MIN_VALUE;
				System.out.println("Error parsing node level '" + token + "': " + ex.toString());
				new EtaErrorDialog(ex, "Invalid tree data");
			}
		}
	}

	/**
	 * Copy of the first deltaNodeLevelLen elements.
	 * @param deltaNodeLevelLen number of elements to keep
	 * @return the new level
	 */
	public EtaTreeNodeLevel clone(int deltaNodeLevelLen) {
		EtaTreeNodeLevel newLevel = new EtaTreeNodeLevel(deltaNodeLevelLen);
		for (int i = 0; i < deltaNodeLevelLen; i++) newLevel.level[i] = level[i];
		return newLevel;
	}

	/**
	 * @see #compareTo(EtaTreeNodeLevel)
	 * @deprecated use {@link #compareTo(EtaTreeNodeLevel)}
	 */
	@Deprecated
	public int compare(EtaTreeNodeLevel other) {
		return compareTo(other);
	}

	@Override
	public int compareTo(EtaTreeNodeLevel that) {
		// Depth is compared first, so a shorter level sorts before any longer one: "5" sorts
		// before "0.0".
		int thisLen = this.level.length;
		int thatLen = that.level.length;
		if (thisLen != thatLen) {
			return (thisLen - thatLen);
		}
		for (int i = 0; i < thisLen; i++) {
			if (this.level[i] != that.level[i]) {
				return this.level[i] < that.level[i] ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	public Iterator<Integer> iterator() {
		return new IntegerArrayIterator(level);
	}

	/**
	 * Get the length of the hierarchic level
	 * @return number of elements
	 */
	public int levelDepth() {
		return level.length;
	}

	/**
	 * Get an element from the hierarchy,
	 * @param deltaNodeLevelIndex
	 * @return immutable.
	 */
	public int level(int deltaNodeLevelIndex) {
		return level[deltaNodeLevelIndex];
	}

	/**
	 * Get the tree step walk relative to the parent node. In practice this
	 * is the last level member, but it could be an empty object or have more members.
	 * @return empty instances have Integer.MIN_VALUE
	 */
	public int getLast() {
		// Matches EtaTreeNodeObject.getTreeStep(""), which also yields Integer.MIN_VALUE.
		return level.length == 0 ? Integer.MIN_VALUE : level[level.length - 1];
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof EtaTreeNodeLevel)) {
			return false;
		}
		return Arrays.equals(this.level, ((EtaTreeNodeLevel)obj).level);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(level);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < level.length; i++) {
			if (i != 0) sb.append('.');
			sb.append(level[i]);
		}
		return sb.toString();
	}
}
