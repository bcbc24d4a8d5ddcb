/*
 * Form for adding a goods record by picking an employee id and a goods breed id. add() checks that
 * both fields are filled and that both ids exist on the server, then sends a new record stamped
 * with the current date. The record the server returns is kept, so getFollowingUI can open its
 * update wizard.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Date;

import javax.swing.JLabel;

public class CustomGoodsRecordAddPane
	extends AddActionPane
{
	/**
	 * Null until add() succeeds; getFollowingUI returns null while it is null.
	 */
	CustomGoodsRecordVO vo = null;

  private CustomEmployeePickPane txtEmployeeId = new CustomEmployeePickPane();
  private CustomGoodsBreedPickPane txtGoodsId = new CustomGoodsBreedPickPane();

	public CustomGoodsRecordAddPane()
	{
		super();

    setLayout(new TableLayout(5, 5));

    JLabel label = new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString(
        "CustomGoodsRecordAddPane.EmployeeId")));
    add(label);
    add(txtEmployeeId);

    label = new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString(
        "CustomGoodsRecordAddPane.GoodsId")));
    add(label);
    add(txtGoodsId);
	}

	public boolean add() throws Exception
  {
		// Checks run in order, emptiness first and then server existence, and the first failure
		// shows its message and returns false.
		if (ClientUtil.isNullString(
        HumanResourceUtil.getString("CustomGoodsRecordAddPane.EmployeeId"),
        txtEmployeeId.getTextField(), this))
    {
      return false;
    }

		if (ClientUtil.isNullString(
        HumanResourceUtil.getString("CustomGoodsRecordAddPane.GoodsId"),
        txtGoodsId.getTextField(), this))
    {
      return false;
    }

		if(!HRServerActionManager.getInstance().isCustomEmployeeExist(
			txtEmployeeId.getText()))
		{
			CommonUI.showNotExist(this,
			HumanResourceUtil.getString("CustomGoodsRecordAddPane.EmployeeId"));
			return false;
		}

		if(!HRServerActionManager.getInstance().isCustomGoodsBreedExist(
			txtGoodsId.getText()))
		{
			CommonUI.showNotExist(this,
				HumanResourceUtil.getString("CustomGoodsRecordAddPane.GoodsId"));
			return false;
		}

		vo = new CustomGoodsRecordVO();

		vo.setEmployeeId(txtEmployeeId.getText());
		vo.setGoodsId(txtGoodsId.getText());
		// The put date is the client's clock at the moment of adding.
		vo.setPutDate(new Date());
		
	  // Replaced by the server's copy so that its ii is available to getFollowingUI.
	  vo = HRServerActionManager.getInstance().addCustomGoodsRecord(vo);
		
		return true;
  }

	public ClientUI getFollowingUI()
    throws Exception
  {
		if(vo != null)
		{
			return CustomGoodsRecordActionManager.createUpdateUI(this, vo.getIi());
		}
		else
		{
    	return null;
		}
  }

	public static String getTitle()
	{
		return HumanResourceUtil.getString("CustomGoodsRecordAddPane.2AddCustomGoodsRecord");
	}
}
