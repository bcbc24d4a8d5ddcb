/*
 * Swing editor tab for one sequence step of a work instruction. setUIData copies a
 * WorkInstructionSequenceVO into the fields, splitting estimated run time and setup time into
 * hour, minute and second boxes. setVOProperties writes the edited values back into that same
 * object, joining each set of three boxes into decimal hours. The pane edits the object from
 * setUIData in place, so setUIData must get a non-null value before setVOProperties is called. The
 * remove button asks for confirmation, drops that object from the parent UI's work instruction and
 * has the parent rebuild all of its panes.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.NoMouseWheelScrollPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.ToolPickPane;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Holds a single tab titled "p" whose panel puts the editing area in the centre and a column with
 * the remove button on the east side, behind a vertical separator.
 */
public class UpdateWorkInstructionSequencePane extends JTabbedPane {
	JPanel p= new JPanel(); 
	JPanel operationButtonPane=new JPanel(new BorderLayout(0,10));
	JPanel mainPane=new JPanel(new BorderLayout(5,5));
	
	JTextField txtEstSetUp = new JTextField();
	JTextField txtEstSetUpM = new JTextField();
	JTextField txtEstSetUpS = new JTextField();
	
	JPanel jPanel4 = new JPanel(new GridLayout(1, 6, 5, 5));
	JPanel avgSetupPane=new JPanel(new BorderLayout(10,10));
	DisplayTextField txtAvgSetup=new DisplayTextField();
	JTextField txtEstHours = new JTextField();
	JTextField txtEstHoursM = new JTextField();
	JTextField txtEstHoursS = new JTextField();
	
	/**
	 * Three columns for the tool master pane, the required work center label and the work center
	 * picker, all in one row at "0,0" to "2,0".
	 */
	JPanel jPanel2 = new JPanel(new TableLayoutEx(new double[]{
			-1.0,-2.0,-1.0},
			new double[]{-2.0},
			0,0
			));
	JPanel jPanel5 = new JPanel();
	JPanel topPane=new JPanel(new GridLayout(2,1,5,5));
	/**
	 * Seven columns so the label, hour box, "Hour" label, minute box, "Minutes" label, second box
	 * and "Second" label sit in one row at "0,0" through "6,0"; estSetupPane below uses the same
	 * shape.
	 */
	JPanel estHoursPane=new JPanel(new TableLayoutEx(new double[]{
			-2.0,-1.0,-2.0,-1.0,-2.0,
			-1.0,-2.0
			},new double[]{
			-2.0
			},
			0,0
			));
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(true);
	JPanel avgHoursPane=new JPanel(new BorderLayout(10,10));
	JPanel estSetupPane=new JPanel(new TableLayoutEx(new double[]{
			-2.0,-1.0,-2.0,-1.0,-2.0,
			-1.0,-2.0
			},new double[]{
			-2.0
			},
			0,0
			));
	JPanel toolMasterPane=new JPanel(new BorderLayout(10,10));
	JPanel jPanel1 = new JPanel(new BorderLayout());
	ToolPickPane txtToolMaster=new ToolPickPane(true);
	DisplayTextField txtAvgHours=new DisplayTextField();
	JPanel buttonPane=new JPanel(new VerticalLayout(10));
	JButton btnRemove=new BB2UIButton(IconStore.DELETE_ICON);
	JSeparator sep=new JSeparator();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	JLabel jLabel8 = new JLabel();
	JPanel picturePane=new JPanel(new FlowLayout(FlowLayout.CENTER,5,0));
	/**
	 * Offers only "OK" and "HOLD"; setUIData selects the entry that matches the status text of the
	 * value object.
	 */
	GeneralStatusComboBox statusCombo=new GeneralStatusComboBox(
			new String[]{
				"OK","HOLD"
		});
	JLabel lbSpecialProcess = new JLabel();
	YesNoComboBox specialProcessCombo =new YesNoComboBox(false);
	JLabel lbOutsourcing=new JLabel(
			ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.lbOursourcing"));
	YesNoComboBox outSourcingCombo=new YesNoComboBox(false);
	
	/**
	 * Read again from parentUI on each confirmed removal, so it always reflects the parent's
	 * current work instruction.
	 */
	WorkInstructionVO wiVO=null;
	/**
	 * The sequence being edited; both setUIData and setVOProperties work on this one object, not a
	 * copy.
	 */
	WorkInstructionSequenceVO vo=null;
	UpdateWorkInstructionUI parentUI=null;
	NoMouseWheelScrollPane jScrollPane1 = new NoMouseWheelScrollPane();
	JTextArea txtContent = new JTextArea();
	/**
	 * Only stored and returned by setSeq and getSeq; nothing in this pane reads it.
	 */
	String seqNumber=null;
	MiscDocAgent agent=new MiscDocAgent();
	WorkInstructionPictureVO pic=new WorkInstructionPictureVO();
	
	
	/**
	 * The parent is stored before init builds the components, and only removeCurrent uses it.
	 */
	public UpdateWorkInstructionSequencePane(UpdateWorkInstructionUI parent) {
		parentUI=parent;
		init();
	}
	
	private void init() {
		picturePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		jPanel5.setLayout(new TableLayout(5,10));
		p.setLayout(new BorderLayout(10,10));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		sep.setOrientation(SwingConstants.VERTICAL);
		txtEstHours.setEditable(true);
		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		gridLayout4.setVgap(10);
		gridLayout5.setColumns(1);
		gridLayout5.setRows(2);
		gridLayout5.setVgap(10);
		jLabel8.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Status"));
		lbSpecialProcess.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.SpecialProcess"));
		
		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetup.setHorizontalAlignment(SwingConstants.RIGHT);
		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);
		
		p.add(operationButtonPane,BorderLayout.EAST);
		btnRemove.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Remove"));
		btnRemove.setToolTipText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Removethisworkinstruction"));
		operationButtonPane.add(buttonPane,BorderLayout.CENTER);
		this.add(p,"p");
		buttonPane.add(btnRemove);
		operationButtonPane.add(sep, BorderLayout.WEST);
		p.add(mainPane,BorderLayout.CENTER);
		mainPane.add(topPane,BorderLayout.NORTH);
		jPanel2.add(toolMasterPane,"0,0");
		jPanel2.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"))),"1,0");
		jPanel2.add(txtWorkCenter,"2,0");
		// The top area has two rows: the time panes first, then the tool master and work center
		// row.
		topPane.add(jPanel4, null);
		topPane.add(jPanel2, null);
		estHoursPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"))),"0,0");
		estHoursPane.add(txtEstHours,"1,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estHoursPane.add(txtEstHoursM,"3,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		estHoursPane.add(txtEstHoursS,"5,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		// With rows fixed at 1, GridLayout places the four panes added to jPanel4 side by side in
		// one row: estimated setup, estimated hours, average hours and average setup.
		jPanel4.add(estSetupPane, null);
		jPanel4.add(estHoursPane, null);
		estSetupPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"))),"0,0");
		estSetupPane.add(txtEstSetUp,"1,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estSetupPane.add(txtEstSetUpM,"3,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		estSetupPane.add(txtEstSetUpS,"5,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		jPanel4.add(avgHoursPane, null);
		avgHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgHrs")),BorderLayout.WEST);
		avgHoursPane.add(txtAvgHours,BorderLayout.CENTER);
		jPanel4.add(avgSetupPane, null);
		avgSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgSetup")),BorderLayout.WEST);
		avgSetupPane.add(txtAvgSetup,BorderLayout.CENTER);
		toolMasterPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.ToolMaster")),BorderLayout.WEST);
		toolMasterPane.add(txtToolMaster,BorderLayout.CENTER);
		
		mainPane.add(jPanel1,BorderLayout.CENTER);
		mainPane.add(picturePane,BorderLayout.SOUTH);
		
		jPanel1.add(jScrollPane1,BorderLayout.CENTER);
		// The description area sits in the scroll pane's viewport, so long text scrolls inside the
		// fixed four-row height.
		jScrollPane1.getViewport().add(txtContent, null);
		
		mainPane.add(jPanel5,BorderLayout.EAST);
		jPanel5.add(jLabel8, null);
		jPanel5.add(statusCombo, null);
		jPanel5.add(lbSpecialProcess, null);
		jPanel5.add(specialProcessCombo, null);
		jPanel5.add(lbOutsourcing, null);
		jPanel5.add(outSourcingCombo, null);
		

		// The remove button hands straight to removeCurrent, which does the confirmation itself.
		btnRemove.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				removeCurrent();
				
			}
		});
	}
	
	public void setUIData(WorkInstructionSequenceVO vo) {
		// A null argument is ignored, so the fields and vo keep whatever they held before.
		if(vo==null)return;
		this.vo = vo;
		// Averages are display-only and shown as one formatted string, while the estimates below
		// are split across three editable boxes.
		this.txtAvgHours.setText(
				WorkInstructionSeqItemPane.getTimeString(vo.getAvgHoursH(),vo.getAvgHoursM(),vo.getAvgHoursS()));
		this.txtAvgSetup.setText(
				WorkInstructionSeqItemPane.getTimeString(vo.getAvgSetupH(),vo.getAvgSetupM(),vo.getAvgSetupS()));
		txtContent.setText(vo.getDescription());
		//将实际的小时和分钟 按照用户想要的方式显示
		txtEstHours.setText(""+vo.getEstHoursH());
		txtEstHoursM.setText(""+vo.getEstHoursM());
		txtEstHoursS.setText(""+vo.getEstHoursS());
		txtEstSetUp.setText(""+vo.getEstSetupH());
		txtEstSetUpM.setText(""+vo.getEstSetupM());
		txtEstSetUpS.setText(""+vo.getEstSetupS());
		this.txtToolMaster.setText(vo.getToolNumber());
		statusCombo.setSelectedItem(vo.getStatus());
		specialProcessCombo.setSelectedItem(vo.getSpecialProcess());
		txtWorkCenter.setText(vo.getWorkCenter());
		outSourcingCombo.setSelectedItem(vo.getOutSourcing());
	}
	
	public void setVOProperties() {
		// Runs before any field is read, so every value taken below is the text as left by this
		// call.
		ClientUtil.trimWindowTextFields(this);
		String estHours=txtEstHours.getText();
		BigDecimal estHoursM=new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		// Minutes become hours by dividing by 60 to 8 decimal places, rounding half up; for
		// example 30 minutes gives 0.50000000 and 20 minutes gives 0.33333333.
		estHoursM=estHoursM==BigDecimal.ZERO?BigDecimal.ZERO:estHoursM.divide(new BigDecimal(60),8,BigDecimal.ROUND_HALF_UP);
		BigDecimal estHoursS=new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText()));
		// Seconds become hours by dividing by 3600 to 8 places; 36 seconds gives 0.01000000 and 1
		// second rounds to 0.00027778.
		estHoursS=estHoursS.divide(new BigDecimal(3600),8,BigDecimal.ROUND_HALF_UP);
		String estSetUp=txtEstSetUp.getText();
		BigDecimal estSetUpM=new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM=estSetUpM==BigDecimal.ZERO?BigDecimal.ZERO:estSetUpM.divide(new BigDecimal(60),8,BigDecimal.ROUND_HALF_UP);
		BigDecimal estSetUpS=new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpS.getText()));
		estSetUpS=estSetUpS.divide(new BigDecimal(3600),8,BigDecimal.ROUND_HALF_UP);
		
		// Whole hours plus the converted minutes and seconds; 1 hour, 30 minutes and 36 seconds
		// gives 1 + 0.50000000 + 0.01000000 = 1.51000000. Setup time on the next line is built the
		// same way.
		BigDecimal esth=new BigDecimal(ClientUtil.getStringNumber(estHours)).add(estHoursM).add(estHoursS);
		BigDecimal setup=new BigDecimal(ClientUtil.getStringNumber(estSetUp)).add(estSetUpM).add(estSetUpS);
		vo.setDescription(txtContent.getText());
		vo.setEstHours(esth);
		vo.setEstSetup(setup);
		// The combo selections are stored as their text form, the same form setUIData uses to
		// select them again.
		vo.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		vo.setStatus(statusCombo.getSelectedItem().toString());
		vo.setWorkCenter(txtWorkCenter.getText());
		vo.setToolNumber(txtToolMaster.getText());
		vo.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		
	}

	public void removeCurrent() {
		// Nothing changes unless the user picks OK in the warning dialog.
		if (CommonUI.showWarningConfirm(this,ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Areyousuretodelete"), 
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            wiVO= parentUI.getVO();
            if (wiVO == null || vo == null) return;
            // The sequence is taken out of the parent's model first, so the rebuild below no
            // longer includes it.
            wiVO.getSequences().remove(vo);
            // All panes in the parent are cleared and rebuilt from the updated model, which also
            // discards this pane.
            parentUI.pane.removeAll();
            parentUI.setUIData(wiVO);
		}
	}
	/**
	 * Kept only for callers through getSeq; this pane does not use it in layout or in the value
	 * object.
	 */
	public void setSeq(String seqNumber) {
		this.seqNumber=seqNumber;
		
	}
	public String getSeq() {
		return seqNumber;
	}
	
	
	@Override
	public Dimension getPreferredSize() {
		// Height still comes from the layout; only the width is replaced.
		Dimension size=super.getPreferredSize();
		size.width=100;//忽略来自布局的宽度要求
		return size;
	}
	
	
	
}
