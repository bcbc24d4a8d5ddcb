/*
 * Shows read-only general information about one part line of a work order item: work order and
 * item numbers, the part, its BOM and work instruction, where the part comes from, dates, status,
 * quantity, reference documents and description. The constructor builds every label and the layout
 * once through init, and the panel stays empty until setVO is given a result. setVO then fills
 * each display component from that result and rebuilds the reference document list. A single part
 * value built from the result's part key and part-from value is shared by the part, BOM and work
 * instruction components.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.BOMBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WIBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class WorkOrderItemPartDetailGeneralPane extends JPanel {

	public WorkOrderItemPartDetailGeneralPane() {
		init();
	}

	BorderLayout mainBd=new BorderLayout();
	/**
	 * One row of five equal columns with 5-pixel gaps; each of pane1 to pane5 becomes one column
	 * and holds two label/value pairs stacked by init.
	 */
	JPanel infoPane=new JPanel(new GridLayout(1,5,5,5));
	JPanel pane1 = new JPanel(new TableLayout(5, 0));
	JPanel pane2 = new JPanel(new TableLayout(5, 0));
	JPanel pane3 = new JPanel(new TableLayout(5, 0));
	JPanel pane4 = new JPanel(new TableLayout(5, 0));
	JPanel pane5 = new JPanel(new TableLayout(5, 0));
	JLabel lbWONumber=new JLabel();
	WOBrowserPane txtWONumber=new WOBrowserPane();
	JLabel lbWOItem=new JLabel();
	DisplayTextField txtWOItem=new DisplayTextField();
	JLabel lbPart=new JLabel();
	PartPKPane txtPart=new PartPKPane();
	JLabel lbBOM=new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOM"));
    BOMBrowserPane txtBom=new BOMBrowserPane();
	JLabel lbWi=new JLabel();
	WIBrowserPane txtWi=new WIBrowserPane();
	JLabel lbPartFrom=new JLabel();
	JLabel lbRefDoc2=new JLabel(WorkOrderUtil.getString("PickListForWOUI.RefDoc"));
	JPanel refDoc2Panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
	DisplayTextField txtPartFrom=new DisplayTextField();
	JLabel lbQuantity=new JLabel();
	DisplayTextField txtQuantity=new DisplayTextField();
	JLabel lbStartDate=new JLabel();
	DisplayTextField txtStartDate=new DisplayTextField();
	JLabel lbDeliveryDate=new JLabel();
	DisplayTextField txtDeliveryDate=new DisplayTextField();
	JLabel lbStatus=new JLabel();
	DisplayTextField txtStatus=new DisplayTextField();
	/**
	 * Two columns by two rows, filled in init through "column,row" constraint strings: row 0 holds
	 * the reference document list and row 1 the description.
	 */
	JPanel desPane=new JPanel(new TableLayoutEx(new double[] {-2.0,
    		-1.0 }, new double[] {-2.0,
			-2.0}));
	JLabel lbDes=new JLabel();
	JTextAreaLabel txtDes=new JTextAreaLabel();

	/**
	 * Holds the last non-null result given to setVO; it is assigned only after the null check
	 * there.
	 */
	WorkOrderItemPartDetailResult result;

	private void init() {
		lbWONumber.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.WO"));
		lbWOItem.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Item"));
		lbPart.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Part"));
		lbWi.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.WI"));
		lbPartFrom.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.PartFrom"));
		lbQuantity.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Quantity"));
		lbStartDate.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.StartDate"));
		lbDeliveryDate.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.DeliveryDate"));
		lbStatus.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"));
		lbDes.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Description"));

		// The titled etched border is the outer part of the compound border, and the empty border
		// inside it adds 10 pixels of padding on the left and right only.
		this.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(
			    BorderFactory.createEtchedBorder(Color.white, new Color(
			                                   142, 142, 142)), WorkOrderUtil.getString("WorkOrderUIGeneralPane.GeneralInformation")),
			    BorderFactory.createEmptyBorder(0, 10, 0, 10)));

		// The order of infoPane.add calls sets the column order from left to right, so pane1 with
		// the work order number and item is the first column.
		infoPane.add(pane1);
		pane1.add(lbWONumber);
		pane1.add(txtWONumber);
		pane1.add(lbWOItem);
		pane1.add(txtWOItem);

		infoPane.add(pane2);
		infoPane.add(pane3);
		infoPane.add(pane4);
		infoPane.add(pane5);


		pane2.add(lbPart);
		pane2.add(txtPart);
		pane2.add(lbWi);
		pane2.add(txtWi);

		pane3.add(lbPartFrom);
		pane3.add(txtPartFrom);
		pane3.add(lbStartDate);
		pane3.add(txtStartDate);

		pane4.add(lbStatus);
		pane4.add(txtStatus);
		pane4.add(lbDeliveryDate);
		pane4.add(txtDeliveryDate);

		pane5.add(lbQuantity);
		pane5.add(txtQuantity);
		pane5.add(lbBOM);
		pane5.add(txtBom);

		// Constraint strings are "column,row", so "1,0" puts the reference document panel to the
		// right of its label on the first row.
		desPane.add(lbRefDoc2, "0,0");
		desPane.add(refDoc2Panel, "1,0");
		desPane.add(lbDes, "0,1");
		desPane.add(txtDes, "1,1");

		// The five-column info grid fills the center and the description area sits below it.
		setLayout(new BorderLayout());
		add(infoPane, BorderLayout.CENTER);
		add(desPane, BorderLayout.SOUTH);

		ClientUtil.setHighlightComponent(txtWONumber.getTextField());
	}

	public void setVO(WorkOrderItemPartDetailResult result) {
		if (result == null)
			return;
		// Built before anything is displayed and reused for the part, BOM and work instruction
		// components, so all three refer to the same part key and part-from value.
		BB2Part part=new BB2Part(result.getPartPk(), result.getPartFrom());

		this.result = result;

		txtWONumber.setText(result.getWoItemPk().getWorkOrderNumber());
		txtWOItem.setText(result.getWoItemPk().getWorkOrderItemNumber());

		txtPart.setBB2Part(part);

		// The BOM component is linked to the part only when a bill exists for the part's key;
		// otherwise it is cleared with an empty value.
		if(BomActionManager.isBomExistent(new BillPK(part.getPartPk())))
			txtBom.setBB2Part(part, "BOM");
		else
			txtBom.setValue("");

		txtWi.setBB2Part(part, result.getWiSetId());

		txtStartDate.setText(result.getStartDate());
		txtDeliveryDate.setText(result.getDeliveryDate());

		txtPartFrom.setText(result.getPartFrom());

		txtStatus.setText(result.getStatus());
		txtQuantity.setText(result.getQuantity());
		txtDes.setText(result.getDescription());

		// The panel is cleared and refilled only when the collection is not null, so a null
		// collection leaves the entries from an earlier call in place, while an empty one clears
		// the panel.
		Collection data=result.getRefDocTwoes();
		if(data!=null){
			refDoc2Panel.removeAll();
			for(Iterator it=data.iterator(); it.hasNext();){
				RefdocVO item=(RefdocVO)it.next();
				RefDocBrowserPane txtRefDoc2=new RefDocBrowserPane();
				// Each entry is shown as order number, a dot, then item number; for example order
				// 100 and item 2 give "100.2".
				txtRefDoc2.setText(item.getTorderNumber()+"."+item.getTitemNumber());
				refDoc2Panel.add(txtRefDoc2);
			}
		}
	}
}
