/*
 * Shows one work order boilerplate read-only in a single tab: its id, its description and its text
 * in a wrapping area, with buttons below. setVO stores a value object and fills the fields from
 * it. The edit button and retrieveVO both read the id from that stored object, so setVO must have
 * been given a non-null object before either runs. The add button opens a blank add dialog that
 * has nothing to do with the record on screen.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WOBoilerPlateUI extends ClientUI
	implements DetailUI{

	BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane tabPane = new JTabbedPane();
    /**
     * The update and add buttons wired up in init are taken from this pane.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
    Border border1 = BorderFactory.createEmptyBorder(10, 10, 0, 10);
    JPanel bpPane = new JPanel();   
    TableLayout tableLayout      = new TableLayout(10,10,true);

    JLabel lbID            = new JLabel();
    DisplayTextField txtBpId      = new DisplayTextField(); 

    JLabel lbDesc          = new JLabel();
    DisplayTextField txtDesc      = new DisplayTextField();    
    
    JLabel lbQtPlate  = new JLabel();
	JScrollPane scollPane = new JScrollPane();
	JTextArea txtQtBplate = new JTextArea();
    
    JPanel centerPane = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    
    /**
     * Holds the last non-null object passed to setVO and stays null until then.
     */
    private WorkOrderBoilerplateVO vo = null;
	
	/**
	 * Any exception from building the layout is only printed to the error stream, so the window is
	 * still constructed.
	 */
	public WOBoilerPlateUI() {
		try {
			init();
			ClientUtil.setHighlightComponent(txtBpId);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
	}
	
	private void init () {
		this.setTitle(WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerPlate")); 
		this.setLayout(borderLayout1);	 
		bpPane.setLayout(tableLayout);
		bpPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		
		lbID.setText(WorkOrderUtil.getString("WorkOrderHomePage.BPID"));
		lbDesc.setText(WorkOrderUtil.getString("WorkOrderHomePage.BPDescription"));
		lbQtPlate.setText(WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerPlate")+":");
		// The text can be read and scrolled but not edited. Word wrapping keeps long boilerplate
		// inside the width of the tab.
		txtQtBplate.setEditable(false);
		txtQtBplate.setLineWrap(true);
		txtQtBplate.setWrapStyleWord(true);
		 
		centerPane.setLayout(borderLayout3);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));   
		bpPane.add(lbID);
		bpPane.add(txtBpId);	
		bpPane.add(lbDesc);
		bpPane.add(txtDesc);
		bpPane.add(lbQtPlate);
		bpPane.add(scollPane);
		// The text area becomes the scroll pane's viewport view, so long text scrolls inside the
		// tab instead of stretching the table layout.
		scollPane.getViewport().add(txtQtBplate);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(centerPane, BorderLayout.CENTER);
		tabPane.add(bpPane, WorkOrderUtil.getString("WorkOrderHomePage.BoilerPlate"));
		centerPane.add(tabPane, BorderLayout.CENTER);
		
		// add update action
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Opens the update screen for the id of the stored object and shows it as a new
				// tab in the main window.
				ClientUI ui = WOBoilerPlateActionManager.showUpdateUI(WOBoilerPlateUI.this, vo.getBoilerplateId());
				MainUI.getInstance().showTab(ui);
			}
			
		});
		
		// add add action
		buttonPane.getAddButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Each click creates a fresh add pane, so no values carry over from the record
				// shown here.
				ClientUI ui = AddUI.createAddDialog(new WOBPAddPane(), WorkOrderUtil.getString("WorkOrderHomePage.AddBoilerplate"));
				MainUI.getInstance().showTab(ui);
			}
			
		});
	}

	/**
	 * A null argument keeps the object already stored and only refills the fields from it. If
	 * nothing was ever stored, the fields are left as they are.
	 */
	public void setVO(WorkOrderBoilerplateVO vo) {
		if (vo != null)
			this.vo = vo;
		if (this.vo != null) {
			this.txtBpId.setText(this.vo.getBoilerplateId());
			this.txtDesc.setText(this.vo.getDescription());
			this.txtQtBplate.setText(this.vo.getWoBoilerplate());
		}
		
	}

	/**
	 * The key argument is ignored. The reload always uses the stored object's boilerplate id.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(vo.getBoilerplateId());
	}

	/**
	 * There are no lookup fields here, so every lookup id gives null.
	 */
	public Object getLookUpPK(String lookupID) {
		return null;
	}
}
