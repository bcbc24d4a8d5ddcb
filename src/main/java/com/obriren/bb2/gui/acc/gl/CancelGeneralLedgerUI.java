/*
 * Window for cancelling the approval of a batch of approved general ledgers for one month and
 * origin. setVO loads the rows and remembers the month and origin. The user ticks rows directly or
 * with select all and unselect all, then the cancel button runs cancelGL. cancelGL sends the
 * selected GL numbers to the server, keeps the returned ApprovedGLResult in result, queries the
 * same month and origin again and reloads the table through setVO. Every server call in cancelGL
 * runs directly inside the button's listener.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

/**
 * 已审批过的总账批量撤销已审批处理
 */
public class CancelGeneralLedgerUI extends ClientUI {
	/**
	 * 按钮面板
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	
	/**
	 * 全选
	 */
	BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil
			.getString("AuditPartBillFlagUI.SelectAll"));

	/**
	 * 取消全选
	 */
	BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil
			.getString("AuditPartBillFlagUI.UnSelectAll"));
	
	/**
	 * 表格
	 */
	CancelGeneralLedgerTable table = new CancelGeneralLedgerTable();
	
	/**
	 * 按钮面板，右边的按钮存放面板
	 */
	JPanel buttonRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 10));
	
	/**
	 * 批量撤销审批按钮
	 */
	BB2UIButton btnBatchCancelApproval = new BB2UIButton();
	
	/**
	 * 关闭按钮
	 */
	CloseButton btnClosed = new CloseButton();
	
	/**
	 * 说明
	 */
	JLabel lbNote = new JLabel(AccountingUtil.getString("CancelGeneralLedgerUI.note"));
	
	/**
	 * 记录月份
	 */
	String monthYear = "";
	
	/**
	 * 记录始发地
	 */
	String original = "";
	
	/**
	 * Outcome of the last batch cancel; it is null until cancelGL gets a reply and keeps its old
	 * value when that server call fails.
	 */
	ApprovedGLResult result = null;
	
	public CancelGeneralLedgerUI(){
		
		init();
		
		setTitle(AccountingUtil.getString("CancelGeneralLedgerUI.title"));
		
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * 初始化界面
	 */
	public void init(){
		
		setLayout(new BorderLayout());
		
		//主面板
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JScrollPane(table),BorderLayout.CENTER);
		
		//全选按钮面板
		JPanel buttonPane = new JPanel();
		
		JPanel infoPane = new JPanel(new BorderLayout());
		
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);
		
		infoPane.add(lbNote,BorderLayout.WEST);
		infoPane.add(buttonPane,BorderLayout.EAST);
		
		
		mainPane.add(infoPane,BorderLayout.SOUTH);
		
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		// Swaps the standard right-hand pane of the button bar for buttonRightPane, which holds
		// the cancel and close buttons.
		windowButtonPane.remove(windowButtonPane.getRightPane());
		windowButtonPane.add(buttonRightPane, BorderLayout.EAST);
		
		
		//批量撤销审批按钮
		btnBatchCancelApproval.setIcon(IconStore.CANCEL_ICON);
		btnBatchCancelApproval.setText(BB2Translator
				.getString("CancelButton.CancelApproval"));
		btnBatchCancelApproval.setMnemonic('C');
		buttonRightPane.add(btnBatchCancelApproval);
		
		//关闭按钮
		buttonRightPane.add(btnClosed);
		
		//撤销审批按钮监听
		btnBatchCancelApproval.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				cancelGL();
				
			}
			
		});
		
		//全选按钮的监听器
		btnSelectAll.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Marks every element in the data box as selected through its
				// HyperElementTable.Select client property.
				table.getDataBox().iterator(new ElementCallbackHandler() {
					public boolean processElement(Element element) {
						element.putClientProperty("HyperElementTable.Select", true);
						return true;
					}
				});	
			}
		});
		
		//取消全选按钮的监听器
		btnUnSelectAll.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				table.getDataBox().iterator(new ElementCallbackHandler() {
					public boolean processElement(Element element) {
						element.putClientProperty("HyperElementTable.Select", false);
						return true;
					}
				});				
			}
		});		
	}
	
	/**
	 * 设值
	 */
	public void setVO(Object[] obj){		
		
		// obj must hold at least three entries: a Collection of rows, then the month and origin
		// strings. Other types raise ClassCastException, and a shorter array raises
		// ArrayIndexOutOfBoundsException.
		Collection list = (Collection)obj[0];
		// Month and origin are kept so cancelGL can repeat the same query after a cancel.
		monthYear = (String)obj[1];
		original = (String)obj[2];
	
		table.installTableData(list);	
		
		table.packColumns();
	}

	/**
	 * 批量撤销已审批
	 */
	private void cancelGL(){
		
		// The selected rows are cast to GLApprovalListResult in the loop below, so the installed
		// data must be of that type for getGlNumber to work.
		Vector<GLApprovalListResult> selectObject = table.getSelectedObjects();
		
		if(ClientUtil.isNullObject(selectObject)){
			CommonUI.showMessage(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.noObjectSelect"));
			return;
		}
		
		// Nothing is sent unless the user answers yes; any other answer, including closing the
		// dialog, returns without changes.
		int answer = CommonUI.showWarningConfirm(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.batchCancelGL"), JOptionPane.YES_NO_OPTION);
		
		if(answer == JOptionPane.YES_OPTION){
			List<String> glNumbers = new ArrayList<String>();
			
			for(GLApprovalListResult item:selectObject){
				glNumbers.add(item.getGlNumber());
			}
			
			// If batchCancelApprovalGL throws, nothing is refreshed. If only the re-query throws,
			// result is already updated but the table still shows the old rows. In both cases the
			// error is shown and the window stays open.
			try {
				//调用后台方法，批量撤销总账审批
				result = AccountingServerActionManager.getInstance().batchCancelApprovalGL(glNumbers);
				
				//再次查询此月份和始发地下待撤销的已审批总账
				Collection<GLApprovalListResult> glList = AccountingServerActionManager.getInstance().getNeedtoCancelApprovedGL(monthYear, original);
				
				//清空表格
				table.getDataBox().clear();
				
				// Same three-entry layout that setVO expects: rows, month, origin.
				Object[] obj = new Object[3];
				obj[0] = glList;
				obj[1] = monthYear;
				obj[2] = original;
				
				//重新设值
				this.setVO(obj);
				
				//取消全选
				btnUnSelectAll.doClick();
				
				// The success message appears only after the table has been reloaded and all
				// selections cleared.
				CommonUI.showMessage(this, AccountingUtil.getString("CancelGeneralLedgerUI.success"));
				
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}
}
