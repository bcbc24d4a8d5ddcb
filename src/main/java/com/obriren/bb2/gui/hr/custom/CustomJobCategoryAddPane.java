/*
 * Form for adding a job category from an id and a name. add() requires a non-empty id of at most
 * 20 characters that is not already taken, then stores the category with its id upper-cased.
 * getFollowingUI then opens the update wizard for the stored category.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CustomJobCategoryAddPane extends AddActionPane
{
	/**
	 * Null until add() succeeds, which keeps getFollowingUI returning null before then.
	 */
	CustomJobCategoryVO customJobCategory = null;

  private JTextField txtId = new JTextField();
  private JTextField txtName = new JTextField();

	public CustomJobCategoryAddPane()
	{
		super();

    setLayout(new TableLayout(5, 5));

    JLabel label = new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("CustomJobCategoryAddPane.Id")));
    add(label);
    add(txtId);

    // Only the id label is marked as required; the name may be left empty.
    label = new JLabel(HumanResourceUtil.getString("CustomJobCategoryAddPane.Name"));
    add(label);
    add(txtName);
	}

	public boolean add() throws Exception
  {
		if (ClientUtil.isNullString(
        HumanResourceUtil.getString("CustomJobCategoryAddPane.Id"), txtId, this))
    {
      return false;
    }

    String jcId = txtId.getText();

    // The length is measured on the text as typed: 20 characters pass, 21 are rejected.
    if (jcId.length() > 20)
    {
      CommonUI.showMessage(this, HumanResourceUtil.getString(
          "CustomGoodsBreedAddPane.InvalidId"));
      return false;
    }

    // bFree is true when the id is already taken, which blocks the add. The upper-cased id is
    // checked, matching the form in which it is stored.
    boolean bFree = HRServerActionManager.getInstance().isCustomJobCategoryExist(jcId.toUpperCase());
    if (bFree)
    {
      // The message quotes the id as typed, not upper-cased.
      CommonUI.showHasExist(this,
            HumanResourceUtil.getString("CustomJobCategoryAddPane.Id") + "'" +
                            txtId.getText() + "' ");
      return false;
    }

    customJobCategory = new CustomJobCategoryVO();
    // The id is stored in upper case, so "ab" is saved as "AB".
    customJobCategory.setId(jcId.toUpperCase());
    customJobCategory.setName(txtName.getText());
	
	  // The server's returned category replaces the local one and is what getFollowingUI uses.
	  customJobCategory = HRServerActionManager.getInstance().addCustomJobCategory(customJobCategory);
		
		return true;
  }

	public ClientUI getFollowingUI()
    throws Exception
  {
		if(customJobCategory != null)
		{
			// Uses the id of the category the server returned.
			return CustomJobCategoryActionManager.createUpdateUI(this,
						customJobCategory.getId());
		}
		else
		{
    	return null;
		}
  }

	public static String getTitle()
	{
		return HumanResourceUtil.getString("CustomJobCategoryAddPane.2AddCustomJobCategory");
	}
}
