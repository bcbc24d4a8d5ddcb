/*
 * Window for cancelling the posting of a batch of general ledgers within a month range, origin and
 * approver. setVO fills the table and remembers those four filters. The cancel-post button
 * collects the GL numbers of the selected rows, asks for confirmation and runs an
 * AbstractDetailThread. That thread's queryFromServer sends the cancel request with the month
 * range and numbers. Its actionPerformed queries the same filters again, reloads the table through
 * setVO, clears every selection and shows a success message. Select all and unselect all set the
 * selection property of every row.
 */
package com.obriren.bb2.gui.acc.gl;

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
import com.obriren.bb2.gui.swing.AbstractDetailThread;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

/**
 * 总账批量取消过账
 */
public class CancelPostGeneralLedgerUI extends ClientUI {
	
	/**
	 * 按钮面板
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory
			.createStandardAddUIButtonPane();
	
	/**
	 * 全选
	 */
	private BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil
			.getString("AuditPartBillFlagUI.SelectAll"));

	/**
	 * 取消全选
	 */
	private BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil
			.getString("AuditPartBillFlagUI.UnSelectAll"));
	
	/**
	 * 表格
	 */
	private PostGeneralLedgerTable table = new PostGeneralLedgerTable();
	
	/**
	 * 按钮面板，右边的按钮存放面板
	 */
	private JPanel buttonRightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 10));
	
	/**
	 * Batch cancel-post button; its listener calls cancelPostGL.
	 */
	private BB2UIButton btnCancelPost = new BB2UIButton();
	
	/**
	 * 关闭按钮
	 */
	private CloseButton btnClosed = new CloseButton();
	
	//记录月份(从，到)
	private String fromMonthYear = "";
	/**
	 * The from and to months, origin and approver are set only by setVO and are reused for both
	 * the cancel request and the refresh query.
	 */
	private String toMonthYear = "";
	
	/**
	 * 记录始发地
	 */
	private String original = "";
	
	/**
	 * 审批人
	 */
	private String approvedBy = "";

	public CancelPostGeneralLedgerUI(){
		
		init();
		
		setTitle(AccountingUtil.getString("GLHomePageCancelPostGLPane.title"));
		
		ClientUtil.setupWindow(this);
	}
	
	public void init(){
		
		setLayout(new BorderLayout());
		
		//主面板
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JScrollPane(table),BorderLayout.CENTER);
		
		//全选按钮面板
		JPanel infoPane = new JPanel(new BorderLayout());
		JPanel buttonPane = new JPanel();
		
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);
		
		infoPane.add(buttonPane,BorderLayout.EAST);

		mainPane.add(infoPane, BorderLayout.SOUTH);
		

		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		// Replaces the standard right-hand pane of the button bar with buttonRightPane, which
		// holds the cancel-post and close buttons.
		windowButtonPane.remove(windowButtonPane.getRightPane());
		windowButtonPane.add(buttonRightPane, BorderLayout.EAST);
		
		//批量取消过账按钮
		btnCancelPost.setIcon(IconStore.CANCEL_ICON);
		btnCancelPost.setText(BB2Translator.getString("BB2UIButton.CancelPost"));
		btnCancelPost.setMnemonic('C');
		buttonRightPane.add(btnCancelPost);
		
		//关闭按钮
		buttonRightPane.add(btnClosed);
		
		//批量取消过账事件添加
		btnCancelPost.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				cancelPostGL();
			}
		});
		
		//全选按钮的监听器
		btnSelectAll.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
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
		
		// obj needs at least five entries: a Collection of rows, then the from month, to month,
		// origin and approver strings. A wrong type raises ClassCastException, and a shorter array
		// raises ArrayIndexOutOfBoundsException.
		Collection list = (Collection)obj[0];
		
		fromMonthYear = (String)obj[1];		
		toMonthYear = (String)obj[2];	
		original = (String)obj[3];
		approvedBy = (String)obj[4];
		
		table.installTableData(list);	
		
		table.packColumns();
	}
	
	/**
	 * 批量取消过账
	 */
	private void cancelPostGL(){
		// The rows are cast to GLApprovalListResult in the loop below, so the installed data must
		// be of that type.
		Vector<GLApprovalListResult> selectObject = table.getSelectedObjects();		
		
 		if(ClientUtil.isNullObject(selectObject)){
			CommonUI.showMessage(this, AccountingUtil.getString("ApprovalGeneralLedgerUI.noObjectSelect"));
			return;
		}
 		
 		// Any answer other than yes, including closing the dialog, leaves everything unchanged.
 		int answer = CommonUI.showWarningConfirm(this, AccountingUtil.getString("CancelPostGeneralLedgerUI.cancelPostGL"), JOptionPane.YES_NO_OPTION);
		
 		if(answer == JOptionPane.YES_OPTION){
 			List<String> glNumbers = new ArrayList<String>();
 			
 			for(GLApprovalListResult item:selectObject){
 				glNumbers.add(item.getGlNumber());
 			}
 			
 			// glNumbers is captured when the thread object is built, while the filter fields are
 			// read from this window each time one of its methods runs.
 			new AbstractDetailThread(this){

				@Override
				public void actionPerformed(Object vo) throws Exception {					
					//再次查询此月份范围内和此始发地下待取消过账的总账
					Collection<GLApprovalListResult> glList = AccountingServerActionManager
								.getInstance().getNeedtoCancelPostGL(
									fromMonthYear, toMonthYear, original, approvedBy);
					
					//清空表格
					table.getDataBox().clear();
										
					// Same five-entry layout that setVO expects: rows, from month, to month,
					// origin, approver.
					Object[] obj = new Object[5];
					obj[0] = glList;
					obj[1] = fromMonthYear;
					obj[2] = toMonthYear;
					obj[3] = original;
					obj[4] = approvedBy;
					
					//重新设值
					setVO(obj);
					
					//取消全选
					btnUnSelectAll.doClick();
					
					CommonUI.showMessage(new PostGeneralLedgerUI(), AccountingUtil.getString("CancelPostGeneralLedgerUI.success"));
				}

				@Override
				public Object queryFromServer() throws ServerActionException {
					// The cancel request passes the month range along with the GL numbers. Its
					// return value is not used and null is returned, so actionPerformed works only
					// from the fields and a fresh query.
					AccountingServerActionManager.getInstance()
						.cancelPostGeneralLedger(fromMonthYear, toMonthYear, glNumbers);
					
					return null;
				}
 			}.execute();
 		}
	}
}
