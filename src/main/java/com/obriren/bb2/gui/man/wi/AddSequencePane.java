/*
 * Provides the form for adding one new sequence to the work instruction held by a parent
 * UpdateWorkInstructionUI. The add button calls addSequence, which saves the parent's pending
 * edits and fetches its value object. It then asks setVOProperties to check the fields and fill a
 * new sequence object. On success the sequence joins the parent's list, the list is re-sorted by
 * sequence number through SequenceComparator, the parent's sequence panes are rebuilt, the view
 * scrolls to the new entry, and the form returns to its defaults. WOWISequenceComparator orders
 * work-order sequence objects the same way but is not used here.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class AddSequencePane extends JPanel{

	JPanel p = new JPanel();
	BorderLayout pLayout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();

	JTextField txtEstSetUp = new JTextField(4);
    JTextField txtEstSetUpM = new JTextField(4);
    JTextField txtEstSetUpS = new JTextField(4);
	JPanel jPanel4 = new JPanel();
	JLabel lbWorkCenter = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel lbEstHrs = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtEstHours = new JTextField(4);
    JTextField txtEstHoursM = new JTextField(4);
    JTextField txtEstHoursS = new JTextField(4);
	JPanel jPanel2 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel topPane = new JPanel();

	/**
	 * Seven columns hold the constraints "0,0" to "6,0" used in init: label, hours field, unit
	 * label, minutes field, unit label, seconds field, unit label. estSetupPane below uses the
	 * same grid for the set-up time.
	 */
	JPanel estHoursPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,
            -2.0,-1.0,-2.0,-1.0,-2.0}, 
            new double[]{-2.0,-1.0}, 0, 0));
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane();
	JPanel estSetupPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,
	        -2.0,-1.0,-2.0,-1.0,-2.0}, 
	        new double[]{-2.0,-1.0}, 0, 0));
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel lbSeq = new JLabel();
	JPanel seqNumberPane = new JPanel();
	JPanel 	toolMasterPane = new JPanel();	
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	ToolPickPane txtToolMaster = new ToolPickPane();
	JLabel lbTool = new JLabel();

	JTextField txtSeqNumber = new JTextField();

	JLabel lbEstSetup = new JLabel();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();

	/**
	 * Offers only OK and HOLD; addSequence puts it back to OK after each successful add.
	 */
	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[]{"OK","HOLD"});
	JLabel lbStatus = new JLabel();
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
	 * Owner of the sequence list and of the scrolled pane that shows it. addSequence uses its
	 * saveEdit, getVO, getSequences, pane, centerScroll and setUIData, so it must not be null.
	 */
	UpdateWorkInstructionUI parentUI = null;
	/**
	 * Refreshed from the parent at the start of each addSequence. setVOProperties reads its key,
	 * so calling that method before addSequence has run would find it null.
	 */
	WorkInstructionVO wi = null;
	
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JSeparator jSeparator1 = new JSeparator();
	JButton btnAddSeq = new BrowserButton(IconStore.ADD_ICON);
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtContent = new JTextArea();
	
	public AddSequencePane(UpdateWorkInstructionUI parent){		
		parentUI = parent;
		init();
		
		// Runs after init, so the add-pane background is applied once the whole component tree
		// exists.
		WindowUtil.setBackgroundColor(this,ColorStore.BACKGROUND_ADD_PANE);
	}
	
	private void init(){
		lbEstSetup.setText
			(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"));
		lbTool.setText(ManufacturingUtil.getString("AddSequencePane.Tool"));
		
		borderLayout9.setHgap(10);
		borderLayout9.setVgap(10);
		jPanel1.setLayout(borderLayout2);
		toolMasterPane.setLayout(borderLayout9);
		seqNumberPane.setLayout(borderLayout10);
		
		lbSeq.setText(ManufacturingUtil.getString("AddSequencePane.Seq"));
		
		topPane.setLayout(new BorderLayout(5,5));
		jPanel5.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout4);
		borderLayout4.setVgap(10);
		borderLayout4.setHgap(10);
		borderLayout10.setHgap(10);
		borderLayout10.setVgap(10);
		
		lbEstHrs.setText
			(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"));
		
		gridLayout1.setVgap(5);
		gridLayout1.setHgap(5);
		
		lbWorkCenter.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"));
		jPanel4.setLayout(gridLayout1);
		
		p.setLayout(pLayout);
		p.setBorder(ClientUtil.createTitleBorder
				(ManufacturingUtil.getString("AddSequencePane.AddSequence"),
						new Insets(3,10,10,10)));
		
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

		lbStatus.setText(ManufacturingUtil.getString("AddSequencePane.Status"));
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		gridLayout4.setVgap(10);
		jPanel3.setLayout(new TableLayout(10,10));
		jPanel6.setLayout(new TableLayout(10,10));
		lbSpecialProcess.setText
			(ManufacturingUtil.getString("AddSequencePane.SpecialProcess"));
		
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);

		this.setLayout(borderLayout3);
		jPanel8.setLayout(borderLayout11);
		jSeparator1.setOrientation(SwingConstants.VERTICAL);
		// The button is the only trigger for addSequence inside this class.
		btnAddSeq.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						addSequence();
					}
				});
		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);
		btnAddSeq.setText(ManufacturingUtil.getString("AddSequencePane.AddSequence"));
		borderLayout11.setHgap(10);

		this.add(p,BorderLayout.CENTER);
		p.add(mainPane,BorderLayout.CENTER);
		jPanel4.add(seqNumberPane, null);
		jPanel4.add(jPanel2, null);
		jPanel4.add(toolMasterPane, null);
		mainPane.add(topPane,BorderLayout.NORTH);
		jPanel2.add(lbWorkCenter, BorderLayout.WEST);
		jPanel2.add(txtWorkCenter, BorderLayout.CENTER);
		topPane.add(jPanel4);
		estHoursPane.add(lbEstHrs, "0,0");
		estHoursPane.add(txtEstHours, "1,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
        estHoursPane.add(txtEstHoursM, "3,0");
        estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
        estHoursPane.add(txtEstHoursS, "5,0");
        // Only the seconds fields start at 0 here. The hour and minute fields start empty until
        // the first successful add resets all six fields to 0.
        txtEstHoursS.setText("0");
        estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		jPanel4.add(estSetupPane,null);
		jPanel4.add(estHoursPane, null);
		estSetupPane.add(lbEstSetup, "0,0");
        estSetupPane.add(txtEstSetUp, "1,0");
        estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
        estSetupPane.add(txtEstSetUpM, "3,0");
        estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
        estSetupPane.add(txtEstSetUpS, "5,0");
        txtEstSetUpS.setText("0");
        estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		seqNumberPane.add(lbSeq, BorderLayout.WEST);
		seqNumberPane.add(txtSeqNumber, BorderLayout.CENTER);
		toolMasterPane.add(lbTool, BorderLayout.WEST);
		toolMasterPane.add(txtToolMaster, BorderLayout.CENTER);

		mainPane.add(jPanel1,BorderLayout.CENTER);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtContent, null);
		mainPane.add(jPanel5,BorderLayout.EAST);
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jPanel3, null);
		jPanel3.add(lbStatus, null);
		jPanel3.add(statusCombo, null);
		jPanel7.add(jPanel6, null);
		jPanel6.add(lbSpecialProcess, null);
		jPanel6.add(specialProcessCombo, null);
		jPanel6.add(lbOutsourcing, null);
		jPanel6.add(outSourcingCombo, null);
		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel8.add(jSeparator1, BorderLayout.WEST);
		jPanel8.add(btnAddSeq, BorderLayout.CENTER);
		
		// Marks the sequence, estimated hours, set-up and work-center labels as required; these
		// are the inputs setVOProperties rejects when missing or invalid.
		ClientUtil.setRequisiteLabel(lbSeq);
		ClientUtil.setRequisiteLabel(lbEstHrs);
		ClientUtil.setRequisiteLabel(lbEstSetup);
		ClientUtil.setRequisiteLabel(lbWorkCenter);
	}
	
	/**
	 * Order matters here: parent edits are saved, then the object is validated and filled, then
	 * the list is rebuilt, and only then is the form cleared. Any failed check returns early and
	 * leaves the user's input in place.
	 */
	public void addSequence(){
		// Trims every text field first so the checks and the stored values see no surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		// Saving before getVO makes the fetched object include edits still pending in the parent.
		parentUI.saveEdit();	
		
		wi = parentUI.getVO();
		
		if(wi==null){
			return;
		}
		WorkInstructionSequenceVO seq = new WorkInstructionSequenceVO();
		boolean canAdd = setVOProperties(seq);
		if(!canAdd){
			return;
		}
		// The new object joins the parent's list, and the whole list is then copied into a
		// TreeSet. Sorting is by plain string comparison of sequence numbers, so "002" comes
		// before "010", but "9" would sort after "10".
		parentUI.getSequences().add(seq);
		// The comparator looks only at the sequence number, so the set keeps one element per
		// number.
		TreeSet set = new TreeSet(new SequenceComparator());
		set.addAll(parentUI.getSequences());
		wi.setSequences(set);
		// Old sequence panes are removed first so setUIData does not leave them beside the rebuilt
		// ones.
		parentUI.pane.removeAll();
		parentUI.setUIData(wi);
		
		// The number is captured now because the field is cleared below, before the deferred
		// scroll code runs.
		final String seqNumber = txtSeqNumber.getText().toString();
		
		// scroll the rebuilt list so the new sequence is visible
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				int count = parentUI.pane.getComponentCount();	
				// This is the largest view offset that still fills the viewport. For example, with
				// a pane 900 pixels tall and a viewport 300 tall, max is 600, so a pane found at
				// y=750 scrolls to 600.
				double max = parentUI.pane.getSize().getHeight() - 
				(parentUI.centerScroll.getViewport().getSize()).getHeight();
				for(int i=0;i<count;i++){
					Component c = parentUI.pane.getComponent(i);
					// The cast expects every child of the parent's pane to be an
					// UpdateWorkInstructionSequencePane. The match against the new number ignores
					// case, and the loop stops at the first match.
					UpdateWorkInstructionSequencePane sequencePane = (UpdateWorkInstructionSequencePane)c;
					if(sequencePane.getSeq().equalsIgnoreCase(seqNumber)){
						parentUI.centerScroll.getViewport().setViewPosition(
								new Point(0,(int)Math.min(max,c.getBounds().y)));
						break;
					}
				}
			}
		});	
		
		// set all field to default on Add sequence Pane
		txtSeqNumber.setText("");
		txtWorkCenter.setText("");
		txtToolMaster.setText("");
		txtEstHours.setText("0");
		txtEstHoursM.setText("0");
        txtEstHoursS.setText("0");
		txtEstSetUp.setText("0");
		txtEstSetUpM.setText("0");
        txtEstSetUpS.setText("0");
		// The combos are reset by their item text, so these strings must match the combos' items.
		statusCombo.setSelectedItem("OK");
		specialProcessCombo.setSelectedItem("NO");
		txtContent.setText("");
		outSourcingCombo.setSelectedItem("NO");
		
		
	}
	
	/**
	 * Runs the checks in a fixed order and stops at the first failure, after showing a message and
	 * returning false. The key is set on seq before the duplicate check. All other fields are
	 * written only once every check has passed.
	 */
	public boolean setVOProperties(WorkInstructionSequenceVO seq){	
		if(seq == null){
			return false;
		}
		WorkInstructionSequencePK pk = new WorkInstructionSequencePK();
		// If company settings are missing or the server call throws, the length stays 3. A thrown
		// error is shown, but validation still goes on.
		int setLength = 3;
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if ( vo != null ) {
				setLength = vo.getWiSeqLength();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		String seqNumber = txtSeqNumber.getText();
		
		if(seqNumber!=null && !seqNumber.equals("")){
			// The number of characters typed is compared with the configured length, both passed
			// through getNumberString. With a length of 3, an entry such as 010 passes.
			if(!ClientUtil.getNumberString(seqNumber.length()).equalsIgnoreCase(
					ClientUtil.getNumberString(setLength))){

				CommonUI.showMessage(this,
						ManufacturingUtil.getString("AddWOWISequencePane.SequenceMustbedigits",
						setLength+""));
				return false;

			}
			pk.setSequenceNumber(seqNumber);
		}else{
			CommonUI.showMessage(this,
					ManufacturingUtil.getString("AddSequencePane.SequenceRequired"));
			txtSeqNumber.requestFocus();
			return false;			
		}
		
		// The new key copies the part and set fields of the instruction being edited, so the
		// sequence is tied to it.
		pk.setPartFrom(wi.getPk().getPartFrom());
		pk.setPartNumber(wi.getPk().getPartNumber());
		pk.setPartType(wi.getPk().getPartType());
		pk.setSetId(wi.getPk().getSetId());		
		seq.setPk(pk);
		
		// This check runs after the key is complete. The message adds the typed number and a
		// closing quote to the localized text.
		if(parentUI.getSequences().contains(seq)){
			CommonUI.showMessage(parentUI,
					ManufacturingUtil.getString("AddSequencePane.DuplicateSequence")+seqNumber+"\"");
			txtSeqNumber.selectAll();
			txtSeqNumber.requestFocus();
			return false;
		}
		
        // Each of the hour, minute and second fields must pass the integer check, and all three
        // report under the same estimated-hours label.
        if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),
                txtEstHours,this) == false){
            return false;
        }
        if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),
                txtEstHoursM,this) == false){
            return false;
        }
        if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),
                txtEstHoursS,this) == false){
            return false;
        }
		// The work center is required and must exist. It is checked between the estimated-hours
		// fields and the set-up fields.
		if(ClientUtil.isNullString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"),
				txtWorkCenter.getTextField(), this) == true){
			return false;
		} else {
			if (WorkCenterActionManager.isWorkCenterExist(
					this, txtWorkCenter.getTextField(), true) == false) {
				return false;
			}
		}
		
		if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),
				txtEstSetUp, this) == false){
			return false;
		}
        
        if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),
                txtEstSetUpM, this) == false){
            return false;
        }
        if(ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),
                txtEstSetUpS, this) == false){
            return false;
        }
		// The tool is optional. It is looked up only when not blank, as a part key with type
		// "P/A", and an unknown tool selects the text for correction.
		if(ClientUtil.isNullObject(txtToolMaster.getText().trim()) == false) {
			PartPK partPk = new PartPK(txtToolMaster.getTextField().getText().trim(),"P/A");
			if(ToolActionManager.isToolExistent(partPk) == false){
				ManufacturingUtil.showToolNotExist(this,partPk);
				txtToolMaster.getTextField().selectAll();
		        txtToolMaster.getTextField().requestFocus();
		        return false;
			}
		}
		
		// The text is converted to numbers only after every integer check has passed.
		seq.setEstSetupM(new Integer(ClientUtil.getStringNumber(txtEstSetUpM.getText())));
		seq.setEstHoursM(new Integer(ClientUtil.getStringNumber(txtEstHoursM.getText())));
		seq.setEstSetupH(new Integer(ClientUtil.getStringNumber(txtEstSetUp.getText())));
        seq.setEstHoursH(new Integer(ClientUtil.getStringNumber(txtEstHours.getText())));
        seq.setEstSetupS(new Integer(ClientUtil.getStringNumber(txtEstSetUpS.getText())));
        seq.setEstHoursS(new Integer(ClientUtil.getStringNumber(txtEstHoursS.getText())));
		seq.setDescription(txtContent.getText());
		
		// The combos store their selected item's text, so the stored values are the display
		// strings such as OK or NO.
		seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		seq.setStatus(statusCombo.getSelectedItem().toString());
		seq.setWorkCenter(txtWorkCenter.getText());		
		seq.setToolNumber(txtToolMaster.getText().trim());
		seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		
		return true;
	}
	
	/**
	 * Orders sequences by comparing the sequence-number strings of their keys as plain text. A
	 * null key or number throws NullPointerException. addSequence uses it to rebuild the sorted
	 * list.
	 */
	public static class SequenceComparator implements Comparator, Serializable {
		public int compare(Object obj1, Object obj2) {
			WorkInstructionSequenceVO seq1 = (WorkInstructionSequenceVO)obj1;
			WorkInstructionSequenceVO seq2 = (WorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getSequenceNumber();
			String seqNumber2 = seq2.getPk().getSequenceNumber();
			return seqNumber1.compareTo(seqNumber2);
		}
	}
	
	/**
	 * Uses the same string ordering for work-order sequences, taken from the work-instruction
	 * sequence held in the key.
	 */
	public static class WOWISequenceComparator implements Comparator, Serializable {
		public int compare(Object obj1, Object obj2) {
			WorkOrderWorkInstructionSequenceVO seq1 = (WorkOrderWorkInstructionSequenceVO)obj1;
			WorkOrderWorkInstructionSequenceVO seq2 = (WorkOrderWorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getWorkInstructionSequence();
			String seqNumber2 = seq2.getPk().getWorkInstructionSequence();
			return seqNumber1.compareTo(seqNumber2);
		}
	}
}
