/*
 * Wraps a delegate node object and forwards the column lookups, line count, default expansion and
 * text of a tree node to it. The delegate is either the child object passed in or a placeholder
 * made from a name. The delegate can later be swapped for another node's object with set. Whether
 * the node is a leaf, or can be expanded, depends on the action data found in its Action column.
 */
package pelnoTix;

import java.util.Vector;

/**
 * Tree node that delegates to a linked node object.
 */
public class EtaHardLinkNode
      extends EtaSimpleNode
{  
   /**
    * Delegate that every column, line-count and text query is forwarded to; replaced by set.
    */
   private   EtaNodeObject  object;

   protected EtaHardLinkNode(String objectName, int treeStep)  
   {  super(treeStep);
      this.object = new EtaDummyObject(objectName);
   }
   // Note: EtaDummyObject is just a holder of a name.
   
   public EtaHardLinkNode(EtaTreeNodeObject childObject)  
   {  super(childObject.getTreeStep());
      this.object = childObject;
   }

   /**
    * A node with children is never a leaf; a childless node is still not a leaf while it has
    * expand-tree action data, so it can be expanded to load children.
    */
   public boolean isLeaf()  
   {  if (getChildCount() != 0)
      {  return false;
      }
      return !isSubTree();
   }

   public boolean isSubTree()
   {  return 0 != getActionData(DispatcherProtocol.EActionWhen.eActionWhen_ExpandTree).length;
   }

   /**
    * Reads the Action column, which holds either a MultiColumn list or one plain column; the first
    * ActionData entry whose when-set contains the asked value gives the result.
    */
   public byte[] getActionData(DispatcherProtocol.EActionWhen eActionWhen)  
   {
      TransactionBody.TableColumn tableColumn = get(
                                             DispatcherProtocol.EColumnType.eColumnType_Action);
      Vector<TransactionBody.TableColumn> vector;
      if (tableColumn instanceof TransactionBody.MultiColumn)
      {  vector = (TransactionBody.MultiColumn)tableColumn;
      } else
      {  vector = new Vector<TransactionBody.TableColumn>();
         vector.add(tableColumn);
      }
      for (TransactionBody.TableColumn column : vector)
      {  if (!(column instanceof TransactionBody.ActionData))
         {  continue;
         }
         TransactionBody.ActionData actionData = (TransactionBody.ActionData)column;
         if (actionData.eActionWhen.contains(eActionWhen))
         {  return actionData.data;
         }
      }
      // An empty array rather than null lets callers such as isSubTree just test the length.
      return new byte[0];
   }

   /**
    * Same search as the EActionWhen overload, but it matches on the exact action type instead of
    * set membership.
    */
   public byte[] getActionData(DispatcherProtocol.EActionType eActionType)  
   {
      TransactionBody.TableColumn tableColumn = get(
                                             DispatcherProtocol.EColumnType.eColumnType_Action);
      Vector<TransactionBody.TableColumn> vector;
      if (tableColumn instanceof TransactionBody.MultiColumn)
      {  vector = (TransactionBody.MultiColumn)tableColumn;
      } else
      {  vector = new Vector<TransactionBody.TableColumn>();
         vector.add(tableColumn);
      }
      for (TransactionBody.TableColumn column : vector)
      {  if (!(column instanceof TransactionBody.ActionData))
         {  continue;
         }
         TransactionBody.ActionData actionData = (TransactionBody.ActionData)column;
         if (actionData.eActionType == eActionType)
         {  return actionData.data;
         }
      }
      return new byte[0];
   }

   /**
    * Takes the other node's delegate, so both nodes now forward to the same object.
    */
   public void set(EtaSimpleNode simpleNode)
   {  object = simpleNode.getObject();
   }

   public EtaNodeObject getObject()
   {  return object;
   }

   public int getNumberOfLines()
   {  return object.getNumberOfLines();
   }

   public TransactionBody.TableColumn get(DispatcherProtocol.EColumnType columnType)
   {  return object.get(columnType);
   }

   public TransactionBody.TableColumn get(int columnIndex)
   {  return object.get(columnIndex);
   }

   public TransactionBody.TableColumn get(String columnHeader)
   {  return object.get(columnHeader);
   }

   public boolean isDefaultExpanded()
   {  return object.isDefaultExpanded();
   }

   public String toString()
   {  return object.toString();
   }

}
