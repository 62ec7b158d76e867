/*
 * Holds a label with a level, a selection flag and an expand-by-default flag. Ordering, equality
 * and hashing all go through the level alone, so two Datums with different labels but equal levels
 * are equal.
 */
package pelnoTix;

public class Datum implements Comparable<Datum>
{

  protected final EtaTreeNodeLevel level;
  public final String label;
  private boolean selected;
  public final boolean defaultExpanded;


  public Datum(String lbl)
  {
    // A label-only Datum gets a fresh level and is expanded by default.
    this(new EtaTreeNodeLevel(), lbl, true);
  }

  public Datum(EtaTreeNodeLevel lvl, String lbl, boolean defExp)
  {
    level = lvl;
    label = lbl;

    // Every Datum starts out unselected.
    setSelected(false);
    defaultExpanded = defExp;
  }

  public int compareTo(Datum d)
  {
    return level.compareTo(d.level);
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isSelected()
  {
    return selected;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null || !(o instanceof Datum))
      return false;
    else
      return compareTo((Datum) o) == 0;
  }

  @Override
  public int hashCode()
  {
    return level.hashCode();
  }

  public String toString()
  {
    return level + " " + label;
  }
} //~ End class Datum.
