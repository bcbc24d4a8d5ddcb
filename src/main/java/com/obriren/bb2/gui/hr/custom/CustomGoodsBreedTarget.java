/*
 * Supplies the goods breed picker with its window title, its table columns and paged rows fetched
 * from the server by an id filter, and hands back each selected row unchanged.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class CustomGoodsBreedTarget
	implements PickerTarget
{
  public CustomGoodsBreedTarget()
  {
  }

  /**
   * The selected row object itself is the result, so the pick pane receives the breed VO.
   */
  public Object getResult(Object object)
  {
    return object;
  }

  public ArrayList<ElementAttribute> getColumns()
  {
    ArrayList<ElementAttribute> ca = new ArrayList<ElementAttribute> ();
    String pre = "bb2.";
    // Only the id column gets CustomGoodsBreedRenderer, so only id cells can open the breed's
    // detail view.
    ElementAttribute rcc = HyperElementTable.createClientProperty(pre + "id", HumanResourceUtil.getString(
        "CustomGoodsBreedListUI.Id"), false, new CustomGoodsBreedRenderer());
    ca.add(rcc);

    rcc = HyperElementTable.createClientProperty(pre + "name", HumanResourceUtil.getString(
        "CustomGoodsBreedListUI.Name"), false, true);
    ca.add(rcc);

    rcc = HyperElementTable.createClientProperty(pre + "unit", HumanResourceUtil.getString(
        "CustomGoodsBreedListUI.Unit"), false);
    ca.add(rcc);

    rcc = HyperElementTable.createClientProperty(pre + "comments", HumanResourceUtil.getString(
        "CustomGoodsBreedListUI.Comments"), false, true);
	  ca.add(rcc);

    return ca;
  }

  public Collection getObjects(String fieldvalue, int page)
      throws Exception
  {
    // page times SIZE gives the offset, so with a SIZE of 20, page 2 fetches rows 40 to 59; the
    // count query gets the same empty second argument, so both queries match the same rows.
    return HRServerActionManager.getInstance().
     findCustomGoodsBreedById(fieldvalue, "", page * SIZE, SIZE);
  }

  public int getObjectsCount(String fieldvalue)
      throws Exception
  {
    return HRServerActionManager.getInstance().getCustomGoodsBreedByIdCount(
        fieldvalue, "");
  }

  public void setupComponent(PickerUI ui)
  {

  }

  public String getWindowTitle()
  {
    return HumanResourceUtil.getString("CustomGoodsBreedTarget.PickGoodsBreed");
  }
}
