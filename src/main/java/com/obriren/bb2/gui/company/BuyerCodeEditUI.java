/*
 * Edits one buyer-code record. The constructor fills the form from the given VO, and OK runs
 * updateVO, which checks the department id, copies the form back into that same VO, sends it to
 * the server and opens a BuyerCodeUI tab showing the record the server returns. The buyer code is
 * shown but never copied back, so it stays the record's key. When a list UI was supplied, the list
 * is refreshed and the tab is opened from a RefreshAction passed to WindowUtil.invokeRefresh;
 * without one, the tab opens directly.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class BuyerCodeEditUI extends ClientUI {
	JPanel mainPane = new JPanel();
	ButtonPane windowButtonPane = ButtonPaneFactory.
			        createStandardEditWithoutCloseUIButtonPane();
	JTabbedPane tabPane = new JTabbedPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * The record being edited. updateVO sets its fields in place before the server call, so the
	 * caller's object holds the edits even if the save fails.
	 */
	BuyerCodeVO vo = null;
	/**
	 * The form panel uses the layout below: two columns (labels, fields) and eight rows. Row 0
	 * stays empty because init places the first field in row 1, and the last two rows, description
	 * and comments, share the leftover height.
	 */
	JPanel pane = new JPanel();
	// -2.0: preferred size, -1.0: fill remaining space
	TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0,-1.0},
									new double[]{-2.0,-2.0,
									-2.0,-2.0,
									-2.0,-2.0,
									-1.0,-1.0},10,10);
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField txtBuyerCode = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtBuyerName = new JTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtActionType = new JTextField();
	JLabel jLabel6 = new JLabel();
	/**
	 * A picker for an address of the DEPARTMENT type; its text is the id that updateVO checks for
	 * existence.
	 */
	AddressBrowserPickPane txtDepartmentId = new AddressBrowserPickPane(
                                               Constant.CVAddressType.DEPARTMENT);
	JLabel jLabel7 = new JLabel();
	JTextField txtDepartmentName = new JTextField();
	JLabel jLabel15 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDescription = new JTextArea();
	JTextArea txtComments = new JTextArea();

	/**
	 * The list to refresh after a save. It is null when the window is built through the
	 * one-argument constructor, as BuyerCodeAddPane does.
	 */
	AbstractListUI listUI = null;

	public BuyerCodeEditUI(BuyerCodeVO vo) {
		this(vo, null);
	}

	public BuyerCodeEditUI(BuyerCodeVO vo, AbstractListUI listUI){
		try{
			this.vo = vo;
			this.listUI = listUI;
			init();
			// With a null VO the form stays blank.
			if (vo!=null){
				txtBuyerCode.setText(vo.getBuyerCode());
				txtBuyerName.setText(vo.getBuyerName());
				txtActionType.setText(vo.getActionType());
				txtDepartmentId.setText(vo.getDepartmentId());
				txtDepartmentName.setText(vo.getDepartment());
				txtDescription.setText(vo.getDescription());
				txtComments.setText(vo.getComments());
			}
		} catch(Exception ex){
			ClientUtil.showException(this, ex);
		}
		// Window setup and update highlighting run even when init or the filling step threw.
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	private void init(){
		this.setLayout(new BorderLayout());
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(0);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		this.setTitle(CompanySettingsUtil.getString("BuyerCodeUI.Title"));
		pane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		pane.setLayout(layout);
		jLabel2.setText(CompanySettingsUtil.getString("BuyerCodeUI.BuyerName"));
		jLabel3.setText(CompanySettingsUtil.getString("BuyerCodeUI.ActionType"));
		// Label numbers don't follow row order: jLabel5 labels the buyer code, jLabel2 the name,
		// jLabel3 the action type, jLabel7 the department id and jLabel6 the department name.
		jLabel5.setText(CompanySettingsUtil.getString("BuyerCodeUI.BuyerCode"));
		jLabel6.setText(CompanySettingsUtil.getString("BuyerCodeUI.DepartmentName"));
		jLabel7.setText(CompanySettingsUtil.getString("BuyerCodeUI.DepartmentID"));
		jLabel15.setText(CompanySettingsUtil.getString("BuyerCodeUI.Description"));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		txtDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		tabPane.add(pane, CompanySettingsUtil.getString("BuyerCodeUI.General"));
		this.add(windowButtonPane,BorderLayout.SOUTH);

		//Pane
		pane.add(jLabel5, "0,1");
		pane.add(txtBuyerCode, "1,1");
		pane.add(jLabel2, "0,2");
		pane.add(txtBuyerName, "1,2");
		pane.add(jLabel3, "0,3");
		pane.add(txtActionType, "1,3");
		pane.add(jLabel7, "0,4");
		pane.add(txtDepartmentId, "1,4");
		pane.add(jLabel6, "0,5");
		pane.add(txtDepartmentName, "1,5");
		pane.add(jLabel15, "0,6");
		// The three-row text areas sit in scroll panes so long text scrolls instead of growing the
		// row.
		pane.add(new JScrollPane(txtDescription), "1,6");
		pane.add(new JLabel(CompanySettingsUtil.getString("BuyerCodeUI.Comments")), "0,7");
		pane.add(new JScrollPane(txtComments), "1,7");

		// updateVO calls dispose only after the server update succeeds.
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent evt){
		        updateVO();
			}
		});

	}

	public void updateVO(){
		ClientUtil.trimWindowTextFields(this);
		String deptID = txtDepartmentId.getText();
		// The department id must name an existing address; the flag and this window are passed on
		// to isAddressExistent. If the check fails, focus returns to the picker and nothing is
		// saved.
		boolean exists = MfrAddressActionManager.isAddressExistent(deptID,
				true, this);
		if (!exists) {
			txtDepartmentId.requestFocus();
			return;
		}

		vo.setBuyerName(txtBuyerName.getText());
		vo.setActionType(txtActionType.getText());
		vo.setDepartmentId(txtDepartmentId.getText());
		vo.setDepartment(txtDepartmentName.getText());
		vo.setDescription(txtDescription.getText());
		vo.setComments(txtComments.getText());
		try {
			// The tab shows the server's returned copy, not the edited vo; it is final so the
			// refresh callback below can capture it.
			final BuyerCodeVO tempVO = CompanySettingServerActionManager.getInstance().
						updateBuyerCode(vo);

					CompanySettingConst.clearBuyerCodes();


			// The window is disposed before the list is refreshed and the detail tab opens.
			dispose();
			if (listUI!=null){
			// Clicks the list's refresh button, then passes the callback that opens the detail tab
			// to WindowUtil.invokeRefresh together with the list.
			listUI.getOperationPane().getRefreshButton().doClick();
			WindowUtil.invokeRefresh(listUI, new RefreshAction() {
                public void actionPerformed() {

                    BuyerCodeUI ui = new BuyerCodeUI();
                    ui.setVO(tempVO);
                    MainUI.getInstance().showTab(ui);
                }
            });
			}else{
                BuyerCodeUI ui = new BuyerCodeUI();
                ui.setVO(tempVO);
                MainUI.getInstance().showTab(ui);
            }
		}
		catch (ServerActionException ex) {
			// On failure the window stays open with the error shown, but vo already holds the
			// edited values.
			ClientUtil.showException(this,ex);
		}
	}

}
