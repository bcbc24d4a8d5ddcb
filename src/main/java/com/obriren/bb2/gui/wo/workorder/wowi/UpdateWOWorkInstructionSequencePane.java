/*
 * An editing tab for one work-order work-instruction sequence, with split hour/minute/second
 * fields, tooling, work center, status flags, a description and four dates. setUIData copies a
 * sequence VO into the fields and keeps it as seq. setVOProperties later writes the edited fields
 * back into that same object, so setUIData must first receive a non-null VO. The end date is never
 * typed in: both directions derive it from the start date plus the hours that
 * WorkOrderUtil.getHoursBySeq gives for the sequence and ItemQty. removeCurrent deletes seq from
 * the parent UI's instruction and has the parent rebuild its sequence panes.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.JFormattedDateBox;
import com.obriren.bb2.gui.man.wi.WorkInstructionSeqItemPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.NoMouseWheelScrollPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UpdateWOWorkInstructionSequencePane extends JTabbedPane {
	
	JPanel basePane = new JPanel(new BorderLayout());

	JPanel operationButtonPane = new JPanel(new BorderLayout(0, 0));

	JPanel mainPane = new JPanel(new BorderLayout());

	JTextField txtEstSetUp = new JTextField();

	JTextField txtEstSetUpM = new JTextField();

	JTextField txtEstSetupS = new JTextField();

	DisplayTextField txtAvgSetup = new DisplayTextField();

	JTextField txtEstHours = new JTextField();
	
	JTextField txtEstHoursM = new JTextField();
	JTextField txtEstHoursS = new JTextField();

	/**
	 * Twelve columns make four label-plus-two-fill groups; a constraint such as "1,0,2,0" lets a
	 * field span both fill columns of its group, over two rows with a 5-pixel horizontal gap.
	 */
	JPanel topPane = new JPanel(new TableLayoutEx(new double[] { TableLayout.PREFERRED, TableLayout.FILL, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.FILL }, new double[] { TableLayout.PREFERRED, TableLayout.PREFERRED }, 5, 0));

	/**
	 * Six columns alternate between a fill-width field and a fixed unit label, giving hours,
	 * minutes and seconds from left to right; estSetupPane below uses the same layout.
	 */
	JPanel estHoursPane = new JPanel(new TableLayoutEx(new double[] { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED }, 0, 0));

	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(true);

	JPanel estSetupPane = new JPanel(new TableLayoutEx(new double[] { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED }, 0, 0));

	JTextField txtToolMaster = new JTextField();

	DisplayTextField txtAvgHours = new DisplayTextField();

	/**
	 * The declared type is JTextField, but the instance is a DisplayTextField, the same class used
	 * for the averages.
	 */
	JTextField txtToolList = new DisplayTextField();
	
	JPanel buttonPane = new JPanel(new VerticalLayout(10));

	BB2UIButton jButton2 = new BB2UIButton();

	JButton btnRemove = new BB2UIButton(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Remove"), IconStore.DELETE_ICON); //$NON-NLS-1$

	JButton btnUploadPic = new BB2UIButton(ManufacturingUtil.getString("UpdateWOWorkInstructionSequencePane.UploadPic"), IconStore.OPEN_ICON); //$NON-NLS-1$

	JSeparator sep = new JSeparator();

	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[] { "OK", "HOLD" });  //$NON-NLS-1$,  //$NON-NLS-2$

	YesNoComboBox specialProcessCombo = new YesNoComboBox(false);
	
	YesNoComboBox outSourcingCombo = new YesNoComboBox(false);
	
	/**
	 * Stays null until removeCurrent fetches it from parentUI; nothing else reads it.
	 */
	WorkOrderWorkInstructionVO wi = null;

	/**
	 * Set only by setUIData with a non-null VO; setVOProperties writes into it and removeCurrent
	 * removes it from the instruction.
	 */
	WorkOrderWorkInstructionSequenceVO seq = null;

	UpdateWOWorkInstructionUI parentUI = null;

	JTextArea txtContent = new JTextArea();
	
	/**
	 * Eight columns form four label/field pairs; only row 0 is filled, so the FILL second row
	 * takes up any spare height.
	 */
	JPanel datePane = new JPanel(new TableLayoutEx(new double[] { TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.PREFERRED,TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL}, 
			new double[] { TableLayout.PREFERRED, TableLayout.FILL }, 0, 0));
	
	JLabel lbStart = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.StartDate")); //$NON-NLS-1$
	
	JLabel lbend = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.EndDate")); //$NON-NLS-1$


	private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm"; //$NON-NLS-1$
	
	JFormattedDateBox txtStart = new JFormattedDateBox(DATE_FORMAT);
	
	JFormattedDateBox txtEnd = new JFormattedDateBox(DATE_FORMAT);
	
	JLabel lbBeginDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.BeginDate")); //$NON-NLS-1$
	
	JLabel lbFinishDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.FinishDate")); //$NON-NLS-1$
	
	JFormattedDateBox txtBeginDate = new JFormattedDateBox(DATE_FORMAT);
	
	JFormattedDateBox txtFinishDate = new JFormattedDateBox(DATE_FORMAT);
	
	String seqNumber = "";
	
	/**
	 * Feeds getHoursBySeq when the end date is derived, so a change in quantity shifts the end
	 * date even when the start date stays the same.
	 */
	private BigDecimal ItemQty = BigDecimal.ZERO;

	public UpdateWOWorkInstructionSequencePane(UpdateWOWorkInstructionUI parent) {
		parentUI = parent;
		init();
	}



	private void init() {
		
		txtStart.setPreferredSize(new Dimension(150, 25));
		txtEnd.setPreferredSize(new Dimension(150, 25));
		
		// The end box is kept read-only because its value is always computed from the start date
		// and the sequence hours.
		txtEnd.setEnabled(false);
		txtBeginDate.setPreferredSize(new Dimension(150, 25));
		txtFinishDate.setPreferredSize(new Dimension(150, 25));

		basePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		sep.setOrientation(JSeparator.VERTICAL);
		
		txtEstHours.setEditable(true);

		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);

		txtAvgHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetup.setHorizontalAlignment(SwingConstants.RIGHT);

		
		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);

		txtContent.setEditable(true);

		basePane.add(operationButtonPane, BorderLayout.EAST);
		operationButtonPane.add(buttonPane, BorderLayout.CENTER);
		// A String constraint on a JTabbedPane becomes the tab title, so everything built here
		// lives in a single tab titled "p".
		super.add(basePane, "p");
		buttonPane.add(btnRemove);
		buttonPane.add(btnUploadPic, null);

		operationButtonPane.add(sep, BorderLayout.WEST);

		basePane.add(mainPane, BorderLayout.CENTER);

		datePane.add(lbBeginDate, "0,0");
		datePane.add(txtBeginDate, "1,0");
		datePane.add(lbFinishDate, "2,0");
		datePane.add(txtFinishDate, "3,0");
		datePane.add(lbStart, "4,0");
		datePane.add(txtStart, "5,0");
		datePane.add(lbend, "6,0");
		datePane.add(txtEnd, "7,0");
		
		basePane.add(datePane, BorderLayout.SOUTH);
		
		mainPane.add(topPane, BorderLayout.NORTH);

		
		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup")), "0,0");

		topPane.add(estSetupPane, "1,0,2,0");
		estSetupPane.add(txtEstSetUp, "0,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		estSetupPane.add(txtEstSetUpM, "2,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		estSetupPane.add(txtEstSetupS, "4,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs")), "3,0");
		topPane.add(estHoursPane, "4,0,5,0");
		estHoursPane.add(txtEstHours, "0,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		estHoursPane.add(txtEstHoursM, "2,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		estHoursPane.add(txtEstHoursS, "4,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgSetup")), "6,0");
		topPane.add(txtAvgSetup, "7,0,8,0");

		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgHrs")), "9,0");
		topPane.add(txtAvgHours, "10,0,11,0");

		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.ToolMaster")), "0,1");
		topPane.add(txtToolMaster, "1,1,2,1");

		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.ToolList")), "3,1");
		topPane.add(txtToolList, "4,1,5,1");
		topPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter")), "6,1");
		// This field spans columns 7 through 11, under both the average-setup and the
		// average-hours groups of row 0.
		topPane.add(txtWorkCenter, "7,1,11,1");

		mainPane.add(new NoMouseWheelScrollPane(txtContent), BorderLayout.CENTER);

		JPanel eastPane = new JPanel(new TableLayout());

		eastPane.add(new JLabel(ManufacturingUtil.getString("UpdateWOWorkInstructionSequencePane.Status")), null); //$NON-NLS-1$
		eastPane.add(statusCombo, null);

		eastPane.add(new JLabel(ManufacturingUtil.getString("UpdateWOWorkInstructionSequencePane.SpecialProcess")), null); //$NON-NLS-1$
		eastPane.add(specialProcessCombo, null);

		eastPane.add(new JLabel(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.lbOursourcing")), null); //$NON-NLS-1$
		eastPane.add(outSourcingCombo, null);

		mainPane.add(eastPane, BorderLayout.EAST);

		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeCurrent();
			}
		});

		btnUploadPic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				uploadPicture();
			}
		});

	}

	public void setUIData(WorkOrderWorkInstructionSequenceVO vo,BigDecimal qty) {
		// The quantity is stored before the null check, so a null VO still updates the quantity
		// that a later end-date calculation uses, while the fields and seq stay unchanged.
		ItemQty = qty;
		if (vo == null)
			return;

		seq = vo;

		txtAvgHours.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgHrsH(), vo.getAvgHrsM(), vo.getAvgHrsS()));
		txtAvgSetup.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgSetupH(), vo.getAvgSetupM(), vo.getAvgSetupS()));

		txtContent.setText(vo.getDescription());

		txtEstHours.setText(vo.getEstHrsH() +""); //$NON-NLS-1$
		txtEstHoursM.setText(vo.getEstHrsM() +""); //$NON-NLS-1$
		txtEstHoursS.setText(vo.getEstHrsS() + ""); //$NON-NLS-1$

		txtEstSetUp.setText(vo.getEstSetupH() +""); //$NON-NLS-1$
		txtEstSetUpM.setText(vo.getEstSetupM() +""); //$NON-NLS-1$
		txtEstSetupS.setText(vo.getEstSetupS() +""); //$NON-NLS-1$
		// The tool list and the tool master show the same tool number; only txtToolMaster is
		// written back in setVOProperties.
		txtToolList.setText(vo.getToolNumber());
		txtToolMaster.setText(vo.getToolNumber());

		statusCombo.setSelectedItem(vo.getStatus());

		specialProcessCombo.setSelectedItem(vo.getSpecialProcess());
		
		outSourcingCombo.setSelectedItem(vo.getOutSourcing());

		txtWorkCenter.setText(vo.getWorkCenterId());
		
		txtStart.setTime(vo.getStartDate());
		// intValue drops any fraction of the derived hours, so 2.9 hours moves the end 2 hours
		// past the start.
		txtEnd.setTime(BB2Util.getDateAfter(vo.getStartDate(), WorkOrderUtil.getHoursBySeq(vo, ItemQty).intValue(), Calendar.HOUR));
		
		txtBeginDate.setTime(vo.getBeginDate());
		txtFinishDate.setTime(vo.getFinishedDate());
		
	}

	/**
	 * Each time is rebuilt as decimal hours: the minutes are divided by 60 and the seconds by
	 * 3600, at scale 4 with half-up rounding, and the results are added to the whole-hours text.
	 */
	public void setVOProperties() {

		// Runs over this pane before any field is read, so every value below comes from the
		// processed text.
		ClientUtil.trimWindowTextFields(this);

		seq.setDescription(txtContent.getText());

		String estHours = txtEstHours.getText();
		
		
		BigDecimal estHoursM = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		
		// For example, 30 minutes becomes 30/60 = 0.5000 hours and 45 seconds becomes 45/3600 =
		// 0.0125 hours.
		estHoursM = (estHoursM == BigDecimal.ZERO) ? BigDecimal.ZERO : estHoursM.divide(new BigDecimal(60), 4, BigDecimal.ROUND_HALF_UP);

		
		BigDecimal estHoursS = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText()));
		estHoursS = (estHoursS == BigDecimal.ZERO) ? BigDecimal.ZERO : estHoursS.divide(
				new BigDecimal(3600), 4, BigDecimal.ROUND_HALF_UP);

		String estSetUp = txtEstSetUp.getText();
		BigDecimal estSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM = (estSetUpM == BigDecimal.ZERO) ? BigDecimal.ZERO : estSetUpM.divide(
				new BigDecimal(60), 4, BigDecimal.ROUND_HALF_UP);

		BigDecimal estSetupS = new BigDecimal(ClientUtil.getStringNumber(txtEstSetupS.getText()));
		estSetupS = (estSetupS == BigDecimal.ZERO) ? BigDecimal.ZERO : estSetupS.divide(
				new BigDecimal(3600), 4, BigDecimal.ROUND_HALF_UP);

		// With hours "2", minutes "30" and seconds "45", the total is 2 + 0.5000 + 0.0125 = 2.5125
		// estimated hours.
		BigDecimal esth = new BigDecimal(ClientUtil.getStringNumber(estHours)).add(estHoursM).add(estHoursS);
		BigDecimal setup = new BigDecimal(ClientUtil.getStringNumber(estSetUp)).add(estSetUpM).add(estSetupS);
		seq.setEstHrs(esth);
		seq.setEstSetup(setup);
		// The combo items are stored as their toString text, so the VO receives strings such as
		// "OK" or "HOLD" for the status.
		seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		seq.setStatus(statusCombo.getSelectedItem().toString());
		seq.setWorkCenterId(txtWorkCenter.getText());
		seq.setToolNumber(txtToolMaster.getText());
		
		// The new estimates were stored in seq above, before the start date, so the end date
		// computed next reflects the hours just entered.
		seq.setStartDate(txtStart.getTime());
		// The end field is disabled, so the end date is derived again from the saved start date
		// rather than taken from user input.
		txtEnd.setTime(BB2Util.getDateAfter(seq.getStartDate(), WorkOrderUtil.getHoursBySeq(seq, ItemQty).intValue(), Calendar.HOUR));
		seq.setEndDate(txtEnd.getTime());
		
		seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		
		seq.setBeginDate(txtBeginDate.getTime());
		seq.setFinishedDate(txtFinishDate.getTime());
	}

	/**
	 * The instruction is fetched afresh from the parent on each call, and the method does nothing
	 * unless both it and this pane's sequence are present.
	 */
	public void removeCurrent() {
		wi = parentUI.getVO();

		if (wi == null || seq == null)
			return;

		wi.getSequences().remove(seq);

		// The parent's sequence panes are cleared and rebuilt from the modified instruction, so
		// the removed sequence no longer has a pane.
		parentUI.pane.removeAll();
		parentUI.setUIData(wi);

	}

	public void uploadPicture() {

	}

	/**
	 * This label is kept separately from seq and is not written into the VO.
	 */
	public void setSeq(String seqNumber) {
		this.seqNumber = seqNumber;
	}
	
	public String getSeq() {
		return seqNumber;
	}
	
	/**
	 * Only the width is overridden, to 100 pixels; the height still comes from the layout's
	 * preferred size.
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = 100;
		return size;
	}
	
}
