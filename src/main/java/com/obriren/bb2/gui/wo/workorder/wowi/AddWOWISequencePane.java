/*
 * Collects a new step for a work order's work instruction and inserts it into the parent editor's
 * sequence list. Pressing the add button runs addSequence. That method first runs the parent's
 * saveEdit, stores the parent's instruction VO in the wi field, and has setVOProperties validate
 * the form and fill a fresh sequence VO. On success the sequence joins the parent's list, the list
 * is re-sorted into a TreeSet by sequence string and stored on the VO, and the parent redraws from
 * it before this form is cleared. setVOProperties reads wi, so addSequence must set that field
 * before it runs.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Form panel placed in the parent work instruction editor; apart from the last instruction VO read
 * from the parent, it keeps no sequence data of its own.
 */
public class AddWOWISequencePane extends JPanel {
	JPanel p = new JPanel();
	BorderLayout pLayout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	JTextField txtEstSetUp = new JTextField();
	JTextField txtEstSetUpM = new JTextField();
	JTextField txtEstSetUpS = new JTextField();
	
	JPanel jPanel4 = new JPanel();
	JLabel jLabel1 = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtEstHours = new JTextField();
	JTextField txtEstHoursM = new JTextField();
	JTextField txtEstHoursS = new JTextField();

	JPanel jPanel2 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel topPane = new JPanel();
	/**
	 * One row of seven cells, filled by the "column,row" strings in init: the required hours
	 * label, hours field, unit label, minutes field, unit label, seconds field and unit label.
	 * estSetupPane below uses the same grid.
	 */
	JPanel estHoursPane = new JPanel(new TableLayoutEx(
			new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0},
			new double[]{-2.0, -1.0}
			, 0, 0));
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane();
	JPanel estSetupPane = new JPanel(new TableLayoutEx(
			new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0},
			new double[]{-2.0, -1.0}
			, 0, 0));
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JPanel seqNumberPane = new JPanel();
	JPanel toolMasterPane = new JPanel();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	ToolPickPane txtToolMaster = new ToolPickPane();
	JLabel jLabel6 = new JLabel();
	JTextField txtSeqNumber = new JTextField();
	JLabel jLabel5 = new JLabel();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	/**
	 * Offers only the two statuses OK and HOLD; addSequence sets the choice back to OK after each
	 * add.
	 */
	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[]{"OK", "HOLD"});
	JLabel jLabel8 = new JLabel();
	GridLayout gridLayout4 = new GridLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel6 = new JPanel();
	YesNoComboBox specialProcessCombo = new YesNoComboBox(false);
	JLabel lbSpecialProcess = new JLabel();
	JLabel lbOutsourcing = new JLabel(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.lbOursourcing"));
	YesNoComboBox outSourcingCombo = new YesNoComboBox(false);
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	/**
	 * Editor that owns the instruction VO and its sequence list; addSequence reads and updates
	 * both through it.
	 */
	UpdateWOWorkInstructionUI parentUI = null;
	/**
	 * Set by addSequence from the parent and read by setVOProperties for the part fields, so it
	 * must be filled before that method runs.
	 */
	WorkOrderWorkInstructionVO wi = null;
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JSeparator jSeparator1 = new JSeparator();
	JPanel jPanel9 = new JPanel();
	JButton btnAddSeq = new BrowserButton(IconStore.ADD_ICON);
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtContent = new JTextArea();
	/**
	 * Stacks the spacer label, the two date rows and the add button in jPanel9 with 10 pixels
	 * between them.
	 */
	VerticalLayout borderLayout12 = new VerticalLayout(10);
	JLabel jLabel9 = new JLabel();

	JPanel startDatePane = new JPanel(new BorderLayout());
	JPanel endDatePane = new JPanel(new BorderLayout());
	JLabel lbStartDate = new JLabel(ManufacturingUtil.getString("AddWOWISequencePane.StartDate"));
	JLabel lbEndDate = new JLabel(" " + ManufacturingUtil.getString("AddWOWISequencePane.EndDate"));
	JDateField txtStartDate = new JDateField();
	JDateField txtEndDate = new JDateField();

	/**
	 * constructor
	 * @param parent UpdateWOWorkInstructionUI
	 */
	public AddWOWISequencePane(UpdateWOWorkInstructionUI parent) {
		// Stored before init, so the panel keeps its editor even if building the layout fails.
		parentUI = parent;
		// Any exception from building the layout is shown to the user instead of thrown, so a
		// failure can leave the panel partly built.
		try {
			init();
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}
	/**
	 * Sets label texts from the manufacturing resource strings, configures the layouts and nests
	 * the panes. The field row goes at the top, the description area in the centre, and status,
	 * flags, dates and the add button on the east side.
	 */
	private void init() {
		txtStartDate.setPreferredSize(new Dimension(150, 25));
		txtEndDate.setPreferredSize(new Dimension(150, 25));

		jLabel5.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"));
		jLabel6.setText(ManufacturingUtil.getString("AddWOWISequencePane.Tool"));
		borderLayout9.setHgap(10);
		borderLayout9.setVgap(10);
		jPanel1.setLayout(borderLayout2);
		toolMasterPane.setLayout(borderLayout9);
		seqNumberPane.setLayout(borderLayout10);
		jLabel7.setText(ManufacturingUtil.getString("AddWOWISequencePane.Seq"));
		topPane.setLayout(new BorderLayout(5, 5));
		jPanel5.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout4);
		borderLayout4.setVgap(10);
		borderLayout4.setHgap(10);
		borderLayout10.setHgap(10);
		borderLayout10.setVgap(10);
		jLabel2.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"));
		gridLayout1.setVgap(5);
		gridLayout1.setHgap(5);
		jLabel1.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"));
		jPanel4.setLayout(gridLayout1);
		p.setLayout(pLayout);
		p.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("AddWOWISequencePane.AddSequence"), new Insets(3, 10, 10, 10)));
		pLayout.setHgap(10);
		pLayout.setVgap(10);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(5);
		mainPaneLayout.setVgap(5);
		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);
		jPanel7.setLayout(gridLayout6);
		gridLayout6.setColumns(1);
		gridLayout6.setHgap(5);
		gridLayout6.setRows(2);
		gridLayout6.setVgap(3);
		jLabel8.setText(ManufacturingUtil.getString("AddWOWISequencePane.Status"));
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		gridLayout4.setVgap(10);
		jPanel3.setLayout(new TableLayout(10, 10));
		jPanel6.setLayout(new TableLayout(10, 10));
		lbSpecialProcess.setText(ManufacturingUtil.getString("AddWOWISequencePane.SpecialProcess"));
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		this.setLayout(borderLayout3);
		jPanel8.setLayout(borderLayout11);
		jSeparator1.setOrientation(SwingConstants.VERTICAL);
		
		// The add button is this panel's only route to addSequence.
		btnAddSeq.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addSequence();
			}
		});
		
		
		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);
		jPanel9.setLayout(borderLayout12);

		btnAddSeq.setText(ManufacturingUtil.getString("AddWOWISequencePane.AddSequence"));
		borderLayout11.setHgap(10);
		// Empty label whose 13-pixel top and bottom border acts as vertical spacing above the date
		// fields.
		jLabel9.setBorder(BorderFactory.createEmptyBorder(13,0,13,0));
		jLabel9.setText("");
		this.add(p, BorderLayout.CENTER);
		p.add(mainPane, BorderLayout.CENTER);
		// jPanel4 uses a default GridLayout, which has one row. The sequence, work center, tool,
		// setup and hours panes therefore sit side by side in equal-width cells, in the order they
		// are added here and at the later add calls.
		jPanel4.add(seqNumberPane, null);
		jPanel4.add(jPanel2);
		jPanel4.add(toolMasterPane, null);
		mainPane.add(topPane, BorderLayout.NORTH);
		jPanel2.add(jLabel1, BorderLayout.WEST);
		jPanel2.add(txtWorkCenter, BorderLayout.CENTER);
		topPane.add(jPanel4);
		estHoursPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"))),"0,0");
		estHoursPane.add(txtEstHours,"1,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estHoursPane.add(txtEstHoursM,"3,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		// Seconds start at 0, so the field passes the integer check when left alone.
		estHoursPane.add(txtEstHoursS,"5,0");txtEstHoursS.setText("0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");

		jPanel4.add(estSetupPane, null);jPanel4.add(estHoursPane, null);
		estSetupPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"))),"0,0");
		estSetupPane.add(txtEstSetUp,"1,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estSetupPane.add(txtEstSetUpM,"3,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		estSetupPane.add(txtEstSetUpS,"5,0");txtEstSetUpS.setText("0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");

		startDatePane.add(lbStartDate, BorderLayout.WEST);
		startDatePane.add(txtStartDate, BorderLayout.CENTER);
		endDatePane.add(lbEndDate, BorderLayout.WEST);
		endDatePane.add(txtEndDate, BorderLayout.CENTER);

		seqNumberPane.add(jLabel7, BorderLayout.WEST);
		seqNumberPane.add(txtSeqNumber, BorderLayout.CENTER);
		toolMasterPane.add(jLabel6, BorderLayout.WEST);
		toolMasterPane.add(txtToolMaster, BorderLayout.CENTER);
		mainPane.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtContent, null);
		mainPane.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jPanel3, null);
		jPanel3.add(jLabel8, null);
		jPanel3.add(statusCombo, null);
		jPanel7.add(jPanel6, null);
		jPanel6.add(lbSpecialProcess, null);
		jPanel6.add(specialProcessCombo, null);
		jPanel6.add(lbOutsourcing, null);
		jPanel6.add(outSourcingCombo, null);

		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel8.add(jSeparator1, BorderLayout.WEST);
		jPanel8.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(jLabel9, null);
		jPanel9.add(startDatePane);
		jPanel9.add(endDatePane);
		jPanel9.add(btnAddSeq);
		
		// Marks these labels as required, matching the checks in setVOProperties that reject an
		// empty sequence or work center and non-integer time fields.
		ClientUtil.setRequisiteLabel(jLabel7);
		ClientUtil.setRequisiteLabel(jLabel2);
		ClientUtil.setRequisiteLabel(jLabel5);
		ClientUtil.setRequisiteLabel(jLabel1);
		
	}

	/**
	 * add the updated instruction sequence
	 */
	public void addSequence() {
		// Runs the parent's saveEdit before reading its VO, because the parent is rebuilt from
		// that VO further down.
		parentUI.saveEdit();
		wi = parentUI.getVO();
		// Without an instruction in the parent there is nothing to add to, and the form keeps its
		// input.
		if (wi == null)
			return;

		WorkOrderWorkInstructionSequenceVO seq = new WorkOrderWorkInstructionSequenceVO();
		boolean canAdd = setVOProperties(seq);
		if (!canAdd)
			return;
		// The new sequence is appended before sorting; setVOProperties has already rejected a
		// sequence the list contains.
		parentUI.getSequences().add(seq);
		// The TreeSet orders by the sequence string and treats equal strings as one entry. With a
		// fixed length of 3, "009" sorts before "010", just as the digits would.
		TreeSet set = new TreeSet(new AddWOWISequencePane.WOWISequenceComparator());
		set.addAll(parentUI.getSequences());
		wi.setSequences(set);
		// The parent's pane is emptied and refilled from the VO, so it shows the sorted list
		// including the new sequence.
		parentUI.pane.removeAll();
		parentUI.setUIData(wi);

		//reset
		txtSeqNumber.setText("");txtWorkCenter.setText("");txtToolMaster.setText("");
		// Clears the form for the next entry; time fields go back to 0 so they pass the integer
		// checks unchanged.
		txtEstHours.setText("0");txtEstHoursM.setText("0");txtEstHoursS.setText("0");
		txtEstSetUp.setText("0");txtEstSetUpM.setText("0");txtEstSetUpS.setText("0");
		statusCombo.setSelectedItem("OK");
		specialProcessCombo.setSelectedItem("NO");
		txtContent.setText("");
		outSourcingCombo.setSelectedItem("NO");
	}

	/**
	 * validate the user input and set value to the given VO
	 * @param seq WorkOrderWorkInstructionSequenceVO
	 * @return boolean: true--successful, false--fail
	 */
	public boolean setVOProperties(WorkOrderWorkInstructionSequenceVO seq) {
		// Checks run in a fixed order and stop at the first failure, each showing its own message.
		// The order is: sequence present and of the configured length, not a duplicate, estimated
		// hours as integers, work center present, setup time as integers, then any tool number
		// must exist. Key, part fields and description are already written to the VO when a later
		// check fails; the rest is set only after every check passes.
		if (seq == null)
			return false;

		WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();


		//check the sequence input
		int setLength = 3; //default
		try {
			// Company settings are fetched on every call. If the call fails, the error is shown
			// and the length stays at 3; a null settings object also leaves it at 3.
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo != null)
				setLength = vo.getWiSeqLength();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		String seqNumber = txtSeqNumber.getText();
		// An empty sequence is rejected and focus moves back to the field.
		if ( (seqNumber == null) || (seqNumber.equals(""))) { //null
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.SequenceRequired"));
			txtSeqNumber.requestFocus();
			return false;
		} else if (!ClientUtil.getNumberString(new Integer(seqNumber.length())).equalsIgnoreCase(ClientUtil.getNumberString(new Integer(setLength)))) {
			// must be digits
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.SequenceMustbedigits" , setLength + ""));
			// Reached when the entry's character count differs from the configured length,
			// compared through ClientUtil.getNumberString on both numbers; a 3-character entry
			// matches a setting of 3.
			return false;
		}

		// The key combines the parent instruction's work order number and item number with the
		// entered sequence string.
		pk.setWorkOrderNumber(parentUI.getVO().getPk().getWorkOrderNumber());
		pk.setWorkOrderItemNumber(parentUI.getVO().getPk().getWordOrderItemNumber());
		pk.setWorkInstructionSequence(seqNumber);
		// Part origin, number and type come from wi, the VO read in addSequence.
		seq.setPartFrom(wi.getPartFrom());
		seq.setPartNumber(wi.getPartNumber());
		seq.setPartType(wi.getPartType());
 		seq.setSetId(seqNumber);
		seq.setPk(pk);
		// contains relies on the VO's equality, which is why the key and set id are filled in
		// before this check.
		if (parentUI.getSequences().contains(seq)){
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.DuplicateSequence") + seqNumber + "\"");
			return false;
		}

		seq.setDescription(txtContent.getText());

		//check est time input
		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHours, this))
			return false;

		// The minutes and seconds fields are checked under the same estimated-hours label as the
		// hours field; the setup fields below follow the same pattern.
		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHoursM, this))
			return false;

		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHoursS, this))
			return false;

		//work center
		if (ClientUtil.isNullObject(txtWorkCenter.getText())) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.WorkCenterRequired"));
			return false;
		}

		//set estsetup
		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUp, this))
			return false;

		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUpM, this))
			return false;

		if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUpS, this))
			return false;

		//check tool master
		if (!ClientUtil.isNullObject(txtToolMaster.getText())) {
			// A tool is optional. When one is given, it is looked up as a PartPK of the entered
			// number and a fixed type string, and a tool that does not exist stops the add.
			PartPK partPk = new PartPK(txtToolMaster.getText(), "P/A");
            if (!ToolActionManager.isToolExistent(partPk)) {
            	ManufacturingUtil.showToolNotExist(this, partPk);
            	return false;
            }
		}

		/**
		 * When converting the minutes and seconds to decimal form,
		 * the division will return quotient with a scale of 8 and
		 * rounding mode of ROUND_HALF_UP.
		 */
		String estHours = txtEstHours.getText();
		// Minutes become hours at scale 8 with half-up rounding, so 30 minutes gives 0.50000000.
		BigDecimal estHoursM = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		estHoursM = (estHoursM == BigDecimal.ZERO)
                ? BigDecimal.ZERO
                : estHoursM.divide(new BigDecimal(60), 8, BigDecimal.ROUND_HALF_UP);
		// Seconds are divided by 3600 the same way, so 36 seconds gives 0.01000000.
		BigDecimal estHoursS = (new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText())))
                .divide(new BigDecimal(3600), 8, BigDecimal.ROUND_HALF_UP);

		String estSetUp = txtEstSetUp.getText();
		BigDecimal estSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM = (estSetUpM == BigDecimal.ZERO)
                ? BigDecimal.ZERO
                : estSetUpM.divide(new BigDecimal(60), 8, BigDecimal.ROUND_HALF_UP);
		BigDecimal estSetUpS = (new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpS.getText())))
                .divide(new BigDecimal(3600), 8, BigDecimal.ROUND_HALF_UP);

		// Totals are in decimal hours: 1 hour, 30 minutes and 36 seconds give 1 + 0.50000000 +
		// 0.01000000 = 1.51000000. The setup total is summed the same way.
		BigDecimal esth = (new BigDecimal(ClientUtil.getStringNumber(estHours))).add(estHoursM).add(estHoursS);
		BigDecimal setup = (new BigDecimal(ClientUtil.getStringNumber(estSetUp))).add(estSetUpM).add(estSetUpS);
		//set value
		seq.setEstSetupH(new Integer(ClientUtil.getStringNumber(txtEstSetUp.getText())));
		seq.setEstHrsH(new Integer(ClientUtil.getStringNumber(txtEstHours.getText())));
		seq.setEstHrs(esth);
		seq.setEstSetup(setup);
		// Combo values are stored as the text of the selected item, such as OK or HOLD for status.
		seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		seq.setStatus(statusCombo.getSelectedItem().toString());
		seq.setWorkCenterId(txtWorkCenter.getText());
		seq.setToolNumber(txtToolMaster.getText());

		// Start and end dates are copied as the date fields return them.
		seq.setStartDate(txtStartDate.getDate());
		seq.setEndDate(txtEndDate.getDate());

		seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		return true;
	}

	/**
	 * Orders work instruction sequences by the text of their sequence number. The result follows
	 * character order, which matches numeric order only when the numbers have the same length.
	 */
	public static class SequenceComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			WorkInstructionSequenceVO seq1 = (WorkInstructionSequenceVO)obj1;
			WorkInstructionSequenceVO seq2 = (WorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getSequenceNumber();
			String seqNumber2 = seq2.getPk().getSequenceNumber();

			return seqNumber1.compareTo(seqNumber2);
		}
	}

	/**
	 * Same ordering for work order sequences, keyed on the work instruction sequence string.
	 * addSequence uses it to build the sorted set, where two sequences with the same string count
	 * as one.
	 */
	public static class WOWISequenceComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			WorkOrderWorkInstructionSequenceVO seq1 = (WorkOrderWorkInstructionSequenceVO)obj1;
			WorkOrderWorkInstructionSequenceVO seq2 = (WorkOrderWorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getWorkInstructionSequence();
			String seqNumber2 = seq2.getPk().getWorkInstructionSequence();

			return seqNumber1.compareTo(seqNumber2);
		}
	}



}
