/*
 * Shows one vendor category's name and description, and lets the description be edited when the
 * pane is built for an update. setVO copies the VO's fields into the two fields and keeps the VO.
 * getVO writes only the description back into that same kept VO and returns it. setVO must
 * therefore run before getVO, or getVO fails on a null VO.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class create General information pane for UI.
 */
public class VendorCategoryGeneralPane extends JPanel {
	private VendorCategoriesVO vo;

	// Text Fields for displaying value
	private JLabel lbCategory = new JLabel(AddressUtil.getString("VendorCategoryGeneralPane.Category"));
	private DisplayTextField txtCategory = new DisplayTextField();
	private JLabel lbDescription = new JLabel(AddressUtil.getString("VendorCategoryGeneralPane.Description"));
	private JTextArea txtDescription = new JTextArea();

	public VendorCategoryGeneralPane(boolean isUpdate) {
		// Two columns (label, value) and three rows with 5-pixel gaps; only the first two rows get
		// components.
		this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] {
				-2.0, -2.0, -1.0 }, 5, 5));
		add(lbCategory, "0,0");
		add(txtCategory, "1,0");
		// The extra "l,t" pins the description label to the top-left of its cell, so it lines up
		// with the first line of the seven-row text area beside it.
		add(lbDescription, "0,1,l,t");
		add(new JScrollPane(txtDescription), "1,1");
		txtDescription.setEditable(isUpdate);
		txtDescription.setRows(7);

		ClientUtil.setRequisiteLabel(lbCategory);
	}

	public void setVO(VendorCategoriesVO vo) {
		this.vo = vo;

		txtCategory.setText(vo.getVendorCategory());
		txtDescription.setText(vo.getDescription());
	}

	public VendorCategoriesVO getVO() {
		// The category field is not read back, so the returned VO keeps the category it was loaded
		// with.
		vo.setDescription(txtDescription.getText());
		return vo;
	}
}
