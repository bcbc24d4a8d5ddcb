/*
 * Shows one boilerplate record in a window with help, refresh, edit, add and close buttons. The
 * inner BPConnPanel holds the form and keeps the current record in its vo field. setVO copies the
 * id, description and body text into the fields, and retrieveVO reloads from the server by that
 * record's id. getUpdateUI hands the same record object to a new ARBPUpdateUI. The add path opens
 * the same add dialog that the list screen uses.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class ARBPDetailUI extends ClientUI implements UpdateableUI {

	BPConnPanel generalPane = null;
	/**
	 * Set only by the flag constructor; the no-argument constructor leaves it false.
	 */
	boolean isEdit=false;
	BorderLayout borderLayout1 = new BorderLayout();
	ButtonPane windowButtonPane =
			ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
	/**
	 * The flag is passed on to BPConnPanel and decides whether the id, description and body accept
	 * typing.
	 */
	public ARBPDetailUI(boolean isEdit) {
		super(AccountingUtil.getString("ARBPDetailUI.BPDetail"));
		this.isEdit=isEdit;
		try {
			generalPane = new BPConnPanel(isEdit);
			init();
			ClientUtil.setHighlightComponent(generalPane.txtID);
			ClientUtil.setupWindow(this);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

	}

	public ARBPDetailUI() {
		super(AccountingUtil.getString("ARBPDetailUI.BPDetail"));
		try {
			generalPane = new BPConnPanel(false);
			init();
			ClientUtil.setHighlightComponent(generalPane.txtID);
			ClientUtil.setupWindow(this);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

	}


	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public JPanel getConcretSettingPane() {
		return null;
	}

	/**
	 * Reloads the record currently held in generalPane.vo, looking it up by its boilerplate id.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return AccountingServerActionManager.
				getInstance().getArBPByPk(generalPane.vo.getBoilerplateId());
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Keeps the given object itself, so a later getUpdateUI edits this same instance.
	 */
	public void setVO(ARBoilerplateVO vo) {
		generalPane.vo = vo;
  generalPane.txtID.setText(generalPane.vo.getBoilerplateId());
  generalPane.txtDescription.setText(generalPane.vo.getDescription());
  generalPane.txtPO.setText(generalPane.vo.getArBoilerplate());

	}


	private void init() {
		this.setLayout(borderLayout1);
		this.add(generalPane, BorderLayout.CENTER);
		this.add(windowButtonPane,BorderLayout.SOUTH);
	}

	 /**
	  * Form panel for the detail view. Its editable flag applies to all three inputs, while line
	  * wrap and the ten-row height are fixed.
	  */
	 class BPConnPanel extends JPanel {
	    JLabel jLabel1 = new JLabel();
	    DisplayTextField txtID = new DisplayTextField();
	    TableLayout flowLayout1 = new TableLayout(true);
	    ARBoilerplateVO vo=new ARBoilerplateVO();
	    JLabel jLabel2 = new JLabel();
	    DisplayTextField txtDescription = new DisplayTextField();
	    JLabel jLabel3 = new JLabel();
	    JTextArea txtPO = new JTextArea();
	    JScrollPane sTxtPO=new JScrollPane(txtPO);

	    public BPConnPanel(boolean is) {
	      try {
	        jbInit(is);
	      }
	      catch (Exception e) {
	      	ClientUtil.showException(e);      }
	    }

	    /**
	     * The no-argument form builds an editable panel, unlike the detail window's default
	     * constructor, which passes false.
	     */
	    public BPConnPanel() {
		      try {
		        jbInit(true);
		      }
		      catch (Exception e) {
		      	ClientUtil.showException(e);      }
		    }


	      private void jbInit(boolean is) throws Exception {
	      	  Border borderTable1=   		BorderFactory.
	      	  createCompoundBorder(BorderFactory.createEmptyBorder(10,10,0,10),null);
	        jLabel1.setText(AccountingUtil.getString("ARBPDetailUI.BoilerplateID"));
	        jLabel2.setText(AccountingUtil.getString("ARBPDetailUI.BPShortDescription"));
	        jLabel3.setText(AccountingUtil.getString("ARBPDetailUI.ARBoilerplate"));
	        this.setLayout(flowLayout1);
	        this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	        txtID.setColumns(28);
	        sTxtPO.setAutoscrolls(true);
	        // Replaces the 5-pixel empty border set above, so the visible margin is 10 on the top,
	        // left and right and 0 at the bottom.
	        this.setBorder(borderTable1);
	        this.add(jLabel1, null);
	        this.add(txtID, null);
	        this.add(jLabel2, null);
	        this.add(txtDescription, null);
	        this.add(jLabel3, null);
	        this.add(sTxtPO, null);
	        txtDescription.setEditable(is);
	        txtID.setEditable(is);
	        sTxtPO.setEnabled(is);

	        txtPO.setEditable(is);
	        txtPO.setLineWrap(true);
	        txtPO.setRows(10);

	      }
	}


	public ClientUI getAddUI() {
		return  AddUI.createAddDialog(new AddARBPPane(),AccountingUtil.getString("ARBPDetailUI.2AddARBP"));
	}


	/**
	 * The update window receives the record shown here rather than a fresh reload.
	 */
	public ClientUI getUpdateUI() {
	  	ARBPUpdateUI ui=new ARBPUpdateUI();
	  	ui.setVO(generalPane.vo);
	  	return ui;
	}



}
