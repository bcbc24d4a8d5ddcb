package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;

import java.util.Comparator;

/**
 * A comparator to sort on Part Types
 * 
 */
public class PartTypeComparator implements Comparator
{
  
  /**
   * Compares two part Pk's or BB2Part objects to compare on part type
   * @param part1
   * @param part2
   * @return an integer based on comparison
   */
  public int compare(Object part1,Object part2)
  {
   
      
      if(part1 instanceof PartPK && part2 instanceof PartPK){
        // Compares by part type only and throws on a null type; mixed or unknown types compare
        // equal, which can break the comparator contract when lists are mixed.
        return ((PartPK)part1).getPartType().compareTo(((PartPK)part2).getPartType());
      }
      else if(part1 instanceof BB2Part && part2 instanceof BB2Part){
        return ((BB2Part)part1).getPartType().compareTo(((BB2Part)part2).getPartType());
      }
      return 0;
  }
}
