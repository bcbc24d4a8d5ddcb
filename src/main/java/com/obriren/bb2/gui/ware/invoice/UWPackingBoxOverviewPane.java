/*
 * This wizard step shows a packing box's header fields read-only and lets the user edit its
 * dimensions, net weight, gross weight and weight unit. The constructor builds a two-row layout (a
 * display row and an input row) and then fills the fields from the box, leaving ship-to and
 * ship-via empty. beforeLeave validates both weights and only then writes the editable fields back
 * into the same box object the wizard holds.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWPackingBoxOverviewPane extends JPanel implements UpdateStep {

	/**
	 * The box shared with the wizard. When it is null the fields stay blank and beforeLeave writes
	 * nothing back.
	 */
	PackingBoxVO vo = null;
	
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10,10);
	JLabel jLabel1 = new JLabel();
	JTextField txtPFNumber = new DisplayTextField(true);
	StatusTextField txtStatus = new StatusTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtPackingBox = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtDims = new JTextField();
	JLabel jLabel5 = new JLabel();
	
	JTextField txtNetWeight = new JTextField();
	JTextField txtGrossWeight = new JTextField();
	WeightUnitComboBox coWtUnits = new WeightUnitComboBox();
	
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JTextField txtShipVia = new DisplayTextField();
	JLabel jLabel13 = new JLabel();
	JTextField txtShipTo = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	
	public UWPackingBoxOverviewPane(PackingBoxVO vo) {
		this.vo = vo;
		init();
		if(vo != null) {
			// Appending "" turns the packing box number into text for the field.
			txtPackingBox.setText(vo.getPk().getPackingBoxNumber() +"");				 //$NON-NLS-1$
			txtPFNumber.setText(vo.getPk().getPfInvoiceNumber());
			txtShipTo.setText("");		 //$NON-NLS-1$
			txtShipVia.setText(""); //$NON-NLS-1$
			txtStatus.setText(vo.getStatus());
			txtDims.setText(vo.getDimension());
			txtNetWeight.setText(ClientUtil.getNumberString(vo.getNetWeight()));
			txtGrossWeight.setText(ClientUtil.getNumberString(vo.getGrossWeight()));
			coWtUnits.setSelectedItem(vo.getWeightUnit());
		}
	}

	private void init() {
		// column/row sizes: -1.0 fills the remaining space, -2.0 takes the preferred size
		this.setLayout(new TableLayoutEx(new double[][]{{-1.0}, {-2.0,-2.0 }}, 5, 5));
		// The display row has ten columns, alternating preferred-size labels and fill-width fields
		// for five pairs. The input row below has eight columns for four pairs.
		JPanel infoPane = new JPanel(new TableLayoutEx(new double[][]{{-2.0,-1.0,-2.0,-1.0,-2.0,-1.0,
			   -2.0, -1.0, -2.0,-1.0 }, {-2.0}}, 5, 5));
		JPanel inputPane = new JPanel(new TableLayoutEx(new double[][]{{-2.0,-1.0,-2.0,-1.0,
			   -2.0, -1.0, -2.0,-1.0 }, {-2.0}}, 5, 5));
		
		// Constraints are given as "column,row", so "0,1" puts the input row below the display
		// row.
		this.add(infoPane, "0,0"); //$NON-NLS-1$
		this.add(inputPane, "0,1"); //$NON-NLS-1$
		
		leftPane.setLayout(leftPaneLayout);

		jLabel1.setText(WareHouseUtil.getString("UWPackingBoxOverviewPane.PFSHIPPER")); //$NON-NLS-1$
		jLabel2.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Status")); //$NON-NLS-1$
		jLabel4.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.PackingBox")); //$NON-NLS-1$
		jLabel8.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.WtUnits")); //$NON-NLS-1$
		jLabel7.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.GrossWeight")); //$NON-NLS-1$
		jLabel9.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.NetWeight")); //$NON-NLS-1$
		jLabel5.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Dims")); //$NON-NLS-1$
		jLabel13.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipVia")); //$NON-NLS-1$
		jLabel14.setText(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipTo")); //$NON-NLS-1$
		
		infoPane.add(jLabel1, "0,0"); //$NON-NLS-1$
		infoPane.add(txtPFNumber, "1,0"); //$NON-NLS-1$
		infoPane.add(jLabel4, "2,0"); //$NON-NLS-1$
		infoPane.add(txtPackingBox,"3,0"); //$NON-NLS-1$
		infoPane.add(jLabel2, "4,0"); //$NON-NLS-1$
		infoPane.add(txtStatus, "5,0"); //$NON-NLS-1$
		infoPane.add(jLabel13, "6,0"); //$NON-NLS-1$
		infoPane.add(txtShipVia, "7,0"); //$NON-NLS-1$
		infoPane.add(jLabel14, "8,0"); //$NON-NLS-1$
		infoPane.add(txtShipTo, "9,0"); //$NON-NLS-1$
		
		inputPane.add(jLabel5, "0,0"); //$NON-NLS-1$
		inputPane.add(txtDims,"1,0"); //$NON-NLS-1$
		inputPane.add(jLabel9, "2,0"); //$NON-NLS-1$
		inputPane.add(txtNetWeight,"3,0"); //$NON-NLS-1$
		inputPane.add(jLabel7, "4,0"); //$NON-NLS-1$
		inputPane.add(txtGrossWeight, "5,0"); //$NON-NLS-1$
		inputPane.add(jLabel8, "6,0"); //$NON-NLS-1$
		inputPane.add(coWtUnits,"7,0"); //$NON-NLS-1$

	}
	
	
	public void afterActive() {
	}
	
	public boolean beforeFinish() {
		return true;
	}
	
	public String getDescription() {
		return WareHouseUtil.getString("UWPackingBoxOverviewPane.PackingBoxOverviewof")+vo.getPk().getPfInvoiceNumber()+"'."; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getTitle() {
		return WareHouseUtil.getString("UWPackingBoxOverviewPane.PackingBoxOverview"); //$NON-NLS-1$
	}
	
	public void doHelp() {
	}
	
	public boolean isCancelable() {
		return true;
	}
	
	public boolean isFinishable() {
		return true;
	}
	
	/**
	 * Fields are trimmed before validation so that surrounding spaces do not make a weight fail.
	 * Net weight is checked before gross weight, and the first failure returns false before any
	 * value is written, so the box is never left half updated and the user stays on the step.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo != null){
			if(!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PackingBoxGeneralInfoPane.NetWeight"), txtNetWeight,this))
				return false;
			if(!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PackingBoxGeneralInfoPane.GrossWeight"), txtGrossWeight,this))
				return false;
			vo.setDimension(txtDims.getText());
			// Both weights are converted from the already validated text through ClientUtil's
			// getStringBigDeciaml.
			vo.setNetWeight(ClientUtil.getStringBigDeciaml(txtNetWeight.getText()));
			vo.setGrossWeight(ClientUtil.getStringBigDeciaml(txtGrossWeight.getText()));
			// The weight unit is stored as the text of whichever item the combo box has selected.
			vo.setWeightUnit(coWtUnits.getSelectedItem().toString());
		}
		return true;
	}
}
