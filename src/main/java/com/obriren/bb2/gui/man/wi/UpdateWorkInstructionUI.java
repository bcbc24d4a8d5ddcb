/*
 * Edits an existing work instruction in a window with a general-information pane on top, a
 * scrolling gray column of sequence panes in the middle, and an add-sequence pane below. setUIData
 * must run first: it keeps the VO and its sequence set, fills the general pane and builds one
 * sequence pane per sequence. Pressing OK runs doUpdate, which checks the sequence panes in
 * display order and then the general pane, stopping at the first failure. On success a background
 * thread copies the panes into the VO, sends it to the server, reloads it by the returned key and
 * opens it in a new tab. The isOKButton flag lets the tab-close listener close without asking
 * right after an OK press.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainTabCloseAdapter;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class UpdateWorkInstructionUI extends ClientUI
{
	BorderLayout layout = new BorderLayout();
	
	/**
	 * Of the buttons this spec string yields, only the OK button gets a listener in this class.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,close");
	
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	
	UpdateWorkInstructionUIGeneralPane generalPane = new UpdateWorkInstructionUIGeneralPane();
	
	JScrollPane centerScroll = new JScrollPane();
	
	JPanel addPane = new AddSequencePane(this);
	
	/**
	 * Holds one UpdateWorkInstructionSequencePane per sequence, stacked with 5-pixel gaps;
	 * saveEdit and doUpdate cast every child to that type, so no other component type may be added
	 * here.
	 */
	JPanel pane = new JPanel();
	VerticalLayout paneLayout = new VerticalLayout(5);
	
	//the work instruction being updated
	private WorkInstructionVO vo = null;
	/**
	 * Starts empty but setUIData replaces it with the VO's own set object; the update later copies
	 * it into a new HashSet.
	 */
	private Set sequences = new TreeSet();
	
	/**
	 * Scratch reference reused by the loops in saveEdit and doUpdate; after a loop it points at
	 * the last pane visited.
	 */
	UpdateWorkInstructionSequencePane seqPane = new UpdateWorkInstructionSequencePane(null);
	/**
	 * Set on OK and cleared whenever validation or the server call fails, or when the close
	 * listener consumes it.
	 */
	boolean isOKButton = false;

	public UpdateWorkInstructionUI()
	{
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}
	
	private void init()
	{
		this.setLayout(layout);
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setVgap(5);
		
		pane.setLayout(paneLayout);
		pane.setBackground(Color.gray);
		pane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));

		add(buttonPane,BorderLayout.SOUTH);
		add(mainPane,BorderLayout.CENTER);
		
		mainPane.add(generalPane,BorderLayout.NORTH);
		mainPane.add(centerScroll,BorderLayout.CENTER);
		// The sequence column is the scroll pane's viewport view, so a long list of sequences
		// scrolls as one block.
		centerScroll.getViewport().add(pane, null);
		mainPane.add(addPane,BorderLayout.SOUTH);
		
		centerScroll.getVerticalScrollBar().setUnitIncrement(10);
		
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isOKButton = true;
				doUpdate();
			}
		});
		// When the flag is set the tab closes without a prompt and the flag is cleared; otherwise
		// the user must confirm discarding changes.
		setTabCloseListener(new MainTabCloseAdapter(){
			public boolean tabClosing(){
				if (isOKButton) {
					isOKButton = false;
					return true;
				}
				else{
					// Any answer other than OK, including closing the dialog, keeps the tab open.
					if (CommonUI.showWarningConfirm(UpdateWorkInstructionUI.this,
							ManufacturingUtil.getString("UpdateWorkInstructionUI.BeforeCancelMessage"),
							JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION){
						return false;
					}
					else{
						return true;
					}
				}
			}
		});
	}
	
	/**
	 * Calls setVOProperties on each sequence pane in display order; the panes' own code decides
	 * where the values are written.
	 */
	public void saveEdit()
	{	
        for(int i=0; i<pane.getComponentCount(); i++)
        {
        	seqPane = (UpdateWorkInstructionSequencePane)pane.getComponent(i);
        	seqPane.setVOProperties();
        } 
	}
	
	public void doUpdate()
	{	
		// Without a VO from setUIData there is nothing to send; clearing the flag makes a later
		// close ask for confirmation again.
		if (vo==null) {
			isOKButton = false;
			return;
		}
		
		// A work instruction needs at least one sequence, so an empty column is rejected before
		// any field checks.
		int count = pane.getComponentCount();
		if (count == 0) {
			ClientUtil.showMessage(this, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.workinstructionrequired"));
			isOKButton = false;
			return;
		}
		
        // Per pane the checks run in this order: set-up hours, minutes and seconds, estimated
        // hours, minutes and seconds, tool list, blank work center, unknown work center; the first
        // failure returns, so later panes are not checked.
        for(int i=0; i<count; i++)
        {
        	seqPane = (UpdateWorkInstructionSequencePane)pane.getComponent(i);
		
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours",
					seqPane.getSeq()),seqPane.txtEstSetUp,this)){
				isOKButton = false;
				return;
			}
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours",
					seqPane.getSeq()),seqPane.txtEstSetUpM,this)){
				isOKButton = false;
				return;
			}
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours",
					seqPane.getSeq()),seqPane.txtEstSetUpS,this)){
				isOKButton = false;
				return;
			}
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours",
					seqPane.getSeq()),seqPane.txtEstHours,null)){
				isOKButton = false;
				return;
			}
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours",
					seqPane.getSeq()),seqPane.txtEstHoursM,this)){
				isOKButton = false;
				return;
			}
			if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours",
					seqPane.getSeq()),seqPane.txtEstHoursS,this)){
				isOKButton = false;
				return;
			}

			// The tool field may hold several comma-separated part numbers, each looked up with
			// part type "P/A"; the first one not found is reported with its sequence number and
			// the field is scrolled into view, selected and focused.
			if (!ClientUtil.isNullObject(seqPane.txtToolMaster.getText().trim())) {
				String[] strs = seqPane.txtToolMaster.getTextField().getText().trim().split(",");

				for (String str : strs) {
					PartPK partPk = new PartPK(str, "P/A");
					if (!ToolActionManager.isToolExistent(partPk)) {
						CommonUI.showMessage(this,
								ManufacturingUtil
										.getString("UpdateWorkInstructionSequencePane.ToolNotExist",
												seqPane.getSeq(), partPk.getPartNumber(), partPk.getPartType()));
						WindowUtil.setComponentVisableInScrollPane(seqPane.txtToolMaster.getTextField());
						seqPane.txtToolMaster.getTextField().selectAll();
						seqPane.txtToolMaster.getTextField().requestFocus();
						isOKButton = false;
						return;
					}
				}
			}
			
			//Check work center
			if (ClientUtil.isNullString(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.WorkCenter", 
					seqPane.getSeq()),seqPane.txtWorkCenter.getTextField(),this)){
				seqPane.txtWorkCenter.getTextField().selectAll();
				seqPane.txtWorkCenter.getTextField().requestFocus();
				WindowUtil.setComponentVisableInScrollPane(seqPane.txtWorkCenter.getTextField());
				isOKButton = false;
				return;
			}
			
			if (!WorkCenterActionManager.isWorkCenterExist(this,seqPane.txtWorkCenter.getTextField(),false)){
				ClientUtil.showMessage(this, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.workcenterdoesnotexist",
						seqPane.getSeq(),seqPane.txtWorkCenter.getTextField().getText().trim()));
				isOKButton = false;
				return;
			}			
		}
				
		// General fields are checked only after every sequence pane has passed.
		if (!generalPane.checkData()){
			isOKButton = false;
			return;
		}
		
		// The server calls run off the event thread; the waiting dialog is shown and hidden
		// through invokeLater.
		Thread thread = new Thread(){
			public void run() {

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						WaitingUI waitingUI = WaitingUI.getInstance();
						waitingUI.setHeadTitle(ManufacturingUtil.getString("UpdateWorkInstructionUI.Updating"));
						waitingUI.setVisible(true);
					}
				});

				// General fields are copied first, then each sequence pane is saved, and finally
				// the VO's sequence set is replaced by a HashSet copy of the sequences field.
				generalPane.setVOProperties(vo);
				saveEdit();
				vo.setSequences(new HashSet(sequences));

				WorkInstructionUI ui;
				
				try {
					
					// The instruction is reloaded by the key the update returns, so the new tab
					// shows the server's stored state before this window is disposed.
					WorkInstructionPK pk = ManServerActionManager.getInstance().updateWorkInstruction(vo);
					WorkInstructionVO wi = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
					ui = new WorkInstructionUI();
					ui.setVO(wi);
					MainUI.getInstance().showTab(ui);
					dispose();

				} catch (ServerActionException se) {
					isOKButton = false;
					ClientUtil.showException(se);
				}
				
				// Reached both after success and after a caught ServerActionException, so the
				// waiting dialog is hidden in either case.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						WaitingUI waitingUI = WaitingUI.getInstance();
						waitingUI.setVisible(false);
					}
				});
				
			}
		};
		thread.start();
	}
	
	/**
	 * Ignores a null VO. Builds the title from the part number and part type, then adds one pane
	 * per sequence in the set's iteration order, each tab labelled with its sequence number in
	 * bold. Any exception is shown to the user, and panes added before it stay in place.
	 */
	public void setUIData(WorkInstructionVO vo)
	{
		if (vo==null) {
			return;
		}
		
		try {
			this.vo = vo;
			this.sequences = vo.getSequences();
			setTitle(ManufacturingUtil.getString("WorkInstructionAddPane.UpdateWorkInstructionPN")
					+ vo.getPk().getPartNumber() + ", PA = " + vo.getPk().getPartType() + "]");
			
			generalPane.setUIData(vo);
			
			//Display Work Instruction sequence data
			Set sequences = vo.getSequences();
			
			// With no sequence set no panes are built, and the sequences field is left null as
			// well.
			if (sequences==null) {
				return;
			}
			
			Iterator it = sequences.iterator();
			WorkInstructionSequenceVO seq = null;
			
			while (it.hasNext()) {
				seq = (WorkInstructionSequenceVO)it.next();
				UpdateWorkInstructionSequencePane seqItemPane = new UpdateWorkInstructionSequencePane(this);
				ClientUtil.setTextFieldBorderAndTextAreaAction(seqItemPane);
				seqItemPane.setTitleAt(0,"<html><b>"+ seq.getPk().getSequenceNumber()+"</b></html>");
				seqItemPane.setSeq(seq.getPk().getSequenceNumber());
				seqItemPane.setUIData(seq);
				pane.add(seqItemPane,null);
			}
			pane.repaint();

		} catch (Exception se) {
			ClientUtil.showException(this, se);
		}
	}
	
	public WorkInstructionVO getVO(){
		return vo;
	}
	
	public Set getSequences(){
		return sequences;
	}
}
