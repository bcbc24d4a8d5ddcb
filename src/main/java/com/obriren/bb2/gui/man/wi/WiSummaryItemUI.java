/*
 * Read-only window showing the details of one work-instruction summary item. The constructor sets
 * the title, builds the layout through init and then calls ClientUtil.setupWindow. setVO copies
 * the item's work center, hours, sequence, revision and description into display fields. Text
 * fields are DisplayTextField and the description area is set not editable, so the window only
 * displays data. The constructor is package-private, so the window is created from within this
 * package.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionSummaryItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * a dialog showing a certain item of Work Instruction Summary
 * 
 *
 */
public class WiSummaryItemUI extends ClientUI {
	
	/**
	 * Last item passed to setVO; it is stored but not read again here.
	 */
	WorkInstructionSummaryItemResult vo;
	
	/**
	 * main panel
	 */
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Grid of label and field pairs for sequence, revision, work center and hours.
	 */
	JPanel generalPane1 = new JPanel();
	/**
	 * Holds the description label on top and the scrolling description area below it.
	 */
	JPanel generalPane2 = new JPanel(new BorderLayout());
	JTextField txtSeq = new DisplayTextField();
	JTextField txtRev = new DisplayTextField();
	JTextField txtWC = new DisplayTextField();
	JTextField txtEstSetUp = new DisplayTextField();
	JTextField txtEstHours = new DisplayTextField();
	JTextField txtAvgSetUp = new DisplayTextField();
	JTextField txtAvgHours = new DisplayTextField();
	/**
	 * Three visible rows; the width comes from the layout.
	 */
	JTextArea txtDescription = new JTextArea(3, 0);	
	JScrollPane jspDes = new JScrollPane(txtDescription);
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
	
	/**
	 * Three layers: an outer 10-pixel margin left and right, the titled "general info" frame, and
	 * an inner margin of 10 on the left, bottom and right.
	 */
	Border generalBorder = new CompoundBorder(new CompoundBorder(new EmptyBorder(0,10,0,10), new TitledBorder(ManufacturingUtil.getString("WiSummaryItemUI.GeneralInfo"))), new EmptyBorder(0,10,10,10));

	/**
	 * constructor
	 */
	WiSummaryItemUI() {
		super();
		setTitle(ManufacturingUtil.getString("WiSummaryItemUI.WorkInstructionSequenceDetail"));
		// init runs before setupWindow, so the components are in place when the window is set up.
		init();
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * init components
	 */
	void init() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		mainPane.setBorder(generalBorder);
		mainPane.add(generalPane1, BorderLayout.NORTH);
		mainPane.add(generalPane2, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		generalPane1.setLayout(new TableLayout(5, 5));
		// Components are added strictly as label then field, so the order of these calls decides
		// how the grid pairs them.
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.Seq")));
		generalPane1.add(txtSeq);
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.SeqRev")));
		generalPane1.add(txtRev);
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.WorkCenter")));
		generalPane1.add(txtWC);
				
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.EstSetup")));
		generalPane1.add(txtEstSetUp);
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.EstHours")));
		generalPane1.add(txtEstHours);
		
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.AvgSetup")));
		generalPane1.add(txtAvgSetUp);
		generalPane1.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.AvgHours")));
		generalPane1.add(txtAvgHours);
		
		generalPane2.add(new JLabel(ManufacturingUtil.getString("WiSummaryItemUI.Description")), BorderLayout.NORTH);
		generalPane2.add(jspDes, BorderLayout.CENTER);
						
		txtDescription.setEditable(false);
	}
	
	/**
	 * set value object
	 * @param vo value object
	 */
	public void setVO(WorkInstructionSummaryItemResult vo) {
		// vo must not be null; each call overwrites all fields, and the four hour values are
		// formatted by ClientUtil.getNumberString.
		this.vo = vo;
		txtWC.setText(vo.getWorkCenter());		
		txtAvgHours.setText(ClientUtil.getNumberString(vo.getAvgRunHrs()));		
		txtAvgSetUp.setText(ClientUtil.getNumberString(vo.getAvgSetupHrs()));
		txtEstHours.setText(ClientUtil.getNumberString(vo.getEstRunHrs()));		
		txtEstSetUp.setText(ClientUtil.getNumberString(vo.getEstSetupHrs()));
		txtRev.setText(vo.getSeqRev());
		txtSeq.setText(vo.getSeqNumber());		
		txtDescription.setText(vo.getWcDescription());
	}

}
