/*
 * Lets a user edit one work-order work instruction. setUIData loads the VO into the general pane
 * and builds one sequence pane per sequence, stacked in a scrolling panel. Pressing OK runs
 * doUpdate, which validates every sequence pane first. It then has the general pane and each
 * sequence pane write their edits back, attaches the sequence set to the VO and sends it to the
 * server. The VO is shared by reference with the general pane, and OK does nothing until setUIData
 * has run. On success the work order's instruction view is reopened and this window is disposed;
 * on a server error the window stays open.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A UI for viewing and updating Work Instructions within Work Orders
 *
 */
public class UpdateWOWorkInstructionUI extends ClientUI {
	BorderLayout layout = new BorderLayout();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	WOWorkInstructionGeneralPane generalPane = new WOWorkInstructionGeneralPane(true);
	JScrollPane centerScroll = new JScrollPane();
	JPanel addPane = new AddWOWISequencePane(this);
	/**
	 * Holds only UpdateWOWorkInstructionSequencePane children, because saveEdit and doUpdate cast
	 * every component to that type.
	 */
	JPanel pane = new JPanel();
	VerticalLayout paneLayout = new VerticalLayout(5);
	
	private WorkOrderWorkInstructionVO vo = null;
	/**
	 * Starts as an empty TreeSet, but setUIData replaces it with the VO's own set, so getSequences
	 * then returns that same set object.
	 */
	private Set sequences = new TreeSet();
	UpdateWOWorkInstructionSequencePane lastSeqPane = null;
	
    public UpdateWOWorkInstructionUI() {
		super();
        init();
        
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
    }
    
    private void init() {

        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setVgap(5);
        pane.setLayout(paneLayout);
        pane.setBackground(Color.gray);
        pane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        
        this.add(buttonPane,  BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(centerScroll, BorderLayout.CENTER);
            // The sequence panes live in pane inside this scroll view, so any number of sequences
            // fits; the scroll step is raised to 10 below.
            centerScroll.getViewport().add(pane, null);
        mainPane.add(addPane, BorderLayout.SOUTH);
        centerScroll.getVerticalScrollBar().setUnitIncrement(10);
        buttonPane.getOkButton().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doUpdate();
				}
			}
        );
    }
    
    /**
     * Visits the sequence panes in display order. doUpdate calls this only after every pane has
     * passed validation, so a failed check leaves no pane applied.
     */
    public void saveEdit(){
    	for (int i=0; i < pane.getComponentCount(); i ++){
    		UpdateWOWorkInstructionSequencePane seqPane = (UpdateWOWorkInstructionSequencePane) pane.getComponent(i);
    		seqPane.setVOProperties();
    	}
    }

    public void doUpdate(){
    	// Without a loaded VO there is nothing to save, so OK does nothing.
    	if (vo == null) return;
    	for (int i=0; i < pane.getComponentCount(); i++){
    		// A blank or whitespace-only work center aborts the whole update after focusing that
    		// field and showing a message; later panes are not checked.
    		if (((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtWorkCenter.getText().trim().length() < 1) {
    			((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtWorkCenter.getTextField().requestFocus();
    			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.WorkCenterRequired"));
    			return;
    		}
    		// Each of the six set-up and estimated time fields must pass ClientUtil.isInteger,
    		// which is given a label built for this pane's sequence. The first false result stops
    		// the update before anything is written.
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
    			((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetUp, this)) return; 
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
       			((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetUpM, this)) return; 
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
    		   	((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstSetupS, this)) return; 
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
			    ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHours, null)) return; 
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
				((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHoursM, this)) return; 
    		if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours", ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).getSeq()), 
    		    ((UpdateWOWorkInstructionSequencePane) pane.getComponent(i)).txtEstHoursS, this)) return; 
    	}
    	// Both sets of edits are copied into the VO before it is sent: first the general fields,
    	// then every sequence pane.
    	generalPane.getVO();
    	saveEdit();
    	// A null set becomes an empty HashSet. Otherwise the elements are copied into a new
    	// HashSet, so the VO no longer holds the same set object as this window.
    	vo.setSequences(sequences == null ? new HashSet() : new HashSet(sequences));
    	try {
			WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstruction(vo);
			// The key used to reopen the view takes only the work order and item numbers from the
			// saved VO's key.
			WorkOrderItemPK pk = new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk().getWordOrderItemNumber());
			WorkOrderActionManager.showWorkOrderWI(this, pk);
			this.dispose();
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
    }
    
    public void setUIData(WorkOrderWorkInstructionVO vo) {
    	// A null VO is ignored, and the window keeps whatever it showed before.
    	if (vo == null) return;
    	this.vo = vo;
    	this.sequences = vo.getSequences();
    	// For part number P100 of type M, the title is the localized prefix followed by P100, PA =
    	// M].
    	this.setTitle(ManufacturingUtil.getString("WorkInstructionAddPane.UpdateWorkInstructionPN") + vo.getPartNumber() + ", PA = " + vo.getPartType() + "]");
    	generalPane.setVO(vo);
    	Set sequences = vo.getSequences();
    	if (sequences != null) {
        Iterator it = sequences.iterator();
        while (it.hasNext()) {
            WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO)it.next();
            UpdateWOWorkInstructionSequencePane seqItemPane = new UpdateWOWorkInstructionSequencePane(this);
            ClientUtil.setTextFieldBorderAndTextAreaAction(seqItemPane);
            // The sequence number, in bold via HTML, labels the pane's first tab. setSeq stores
            // the same number for the validation labels in doUpdate.
            seqItemPane.setTitleAt(0, "<html><b>" + seq.getPk().getWorkInstructionSequence()+"</b></html>");
            seqItemPane.setSeq(seq.getPk().getWorkInstructionSequence());
            // The work order item quantity is passed along with each sequence.
            seqItemPane.setUIData(seq, vo.getQty());
            pane.add(seqItemPane,null);
        }
        pane.repaint();
    	}
    }
    
    public WorkOrderWorkInstructionVO getVO() {
    	return vo;
    }
    
    public Set getSequences(){
    	return sequences;
    }
}
