package pelnoTix;

import java.io.Serializable;
import java.util.Comparator;

/**
 *
 * For quick-and-dirty JComboBox-related presentation uses (as should be used in most places)
 * Just provide a toString and "==" / equals, and use directly.  A Comparator is here too.
 */

public class ComboItem<T>
{
  private String label;
  private final T value;

  public ComboItem(String label, T value)
  {
    this.label = label;
    this.value = value;
  }
  
  public void setLabel(String label)
  {
    this.label = label;
  }
  public String toString()
  {
    return label; //~ Used by the Display code, so the Drop-Down contents display properly
  }
  public String getValueString()
  {
    if(getValue() == null)
      return null; 
    return getValue().toString();
  }
  public T getValue()
  {
    return value;
  }
  /**
   * Equality and hashCode use only value, not the label. Items with equal values but different
   * labels are therefore equal, and a null value equals only another null value.
   */
  public boolean equals(Object p)
  {
    if(!(p instanceof ComboItem))
      return false;
    
    if (value == null)
      return null == ((ComboItem)p).value;
    else
      return value.equals(((ComboItem)p).value);
  }
  public int hashCode()
  {
    return value == null ? 0 : value.hashCode();
  }
  
  public static class ComboItemComparator implements Comparator<ComboItem>, Serializable
  {
    private static final long      serialVersionUID = 8037424382845904768L;
    /**
     * A value whose string is not an integer, including a null value, counts as 0, so it sorts
     * together with a real 0.
     */
    public int compare(ComboItem p1, ComboItem p2)
    {
      int v1=0;
      int v2=0;
      try
      {
        v1 = Integer.parseInt(p1.getValueString());
      }catch(NumberFormatException e)
      {
      }
      try
      {
        v2 = Integer.parseInt(p2.getValueString());
      }catch(NumberFormatException e)
      {
      }
      return v1 - v2;
    }
  }
}
