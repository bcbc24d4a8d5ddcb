/*
 * A Swing step panel for the disposition of a non-conformance report: it shows and edits the
 * report's pulled and put-back stock quantities, rework, scrap, waiver and regrade quantities, the
 * QA, engineering and manufacturing approvals and dates, and the disposition text. The constructor
 * builds the layout and then fills the fields from the report object when one is given. The pull
 * and put buttons open separate tabs that get this pane, so they can add pending stock movements
 * to the pane's agent sets. When the step is left, beforeLeave checks the quantity fields, copies
 * every field back into the report object, and then sends the pending agent sets to the warehouse
 * server.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PullFromWorkOrderPartDetailAgent;
import com.obriren.bb2.common.PuttoInQAAgent;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWNcrDispositionPane extends JPanel
							  implements UpdateStep
{
	/**
	 * The two-column grid splits the form into the stock and quantity column on the left and the
	 * approval column on the right.
	 */
	JPanel            topPane             = new JPanel(new GridLayout(0,2,5,0));
	JPanel            leftPane            = new JPanel(new TableLayout(10,5));
	JPanel            rightPane           = new JPanel(new TableLayout(10,5));
	JDatePicker       txtPulledDate       = new JDatePicker();
	JDatePicker       txtQAApprovalDate   = new JDatePicker();
	JDatePicker       txtEngApprovalDate  = new JDatePicker();
	JDatePicker       txtMfgApprovalDate  = new JDatePicker();
	/**
	 * The pulled and put-back quantities use DisplayTextField and are filled from the report
	 * object; beforeLeave still parses their text back into it.
	 */
	JTextField        txtPulledQty        = new DisplayTextField();
	JTextField        txtQtyRework        = new JTextField();
	JTextField        txtQtyScrap         = new JTextField();
	JTextField        txtQtyWaiver        = new JTextField();
	JTextField        txtQtyRegrade       = new JTextField();
	JTextField        txtPutQty           = new DisplayTextField();
	JDatePicker       txtPutDate          = new JDatePicker();
	JTextField        txtQAApproval       = new JTextField();
	JTextField        txtEngApproval      = new JTextField();
	JTextField        txtMfgApproval      = new JTextField();
	JTextArea         txtDisposition      = new JTextArea();
	
	JPanel            pullPane            = new JPanel(new BorderLayout());
	JPanel            putPane             = new JPanel(new BorderLayout());
	BB2UIButton       btnPull             = new BB2UIButton(IconStore.PICK_PN_ICON);
	BB2UIButton       btnPut              = new BB2UIButton(IconStore.PICK_PN_ICON);

	UWNcrGeneralPane  generalPane;
	/**
	 * May be null: the constructor then leaves the fields empty and beforeLeave copies nothing
	 * back.
	 */
	NonConformanceReportVO vo = null;
	/**
	 * These sets are filled from outside through this pane, which is passed to the pull and put
	 * tabs. Each set is cleared in this class once the server has accepted it.
	 */
	HashSet<PuttoInQAAgent> putToInQAAgentSet = new HashSet<PuttoInQAAgent>();
	HashSet<PullFromWorkOrderPartDetailAgent> pullFromWorkOrderPartDetailAgentSet = new HashSet<PullFromWorkOrderPartDetailAgent>();
	HashSet<RebackInQAAgent> reBackInQAAgentSet = new HashSet<RebackInQAAgent>(); 
	
	public UWNcrDispositionPane(NonConformanceReportVO vo, UWNcrGeneralPane generalPane) 
	{
		this.generalPane = generalPane;
		this.vo = vo;
		// The layout is built before any field is filled, so the fields are already placed when
		// they get their values.
		init();
		if (vo != null) {
			txtDisposition.setText(vo.getProblemDisposition());
			txtEngApproval.setText(vo.getDispositionApprovedEng());
			txtMfgApproval.setText(vo.getDispositionApprovedMfg());
			txtPulledDate.setSelectedDate(vo.getPartsPulledFromStockDate());
			// beforeLeave removes commas before it parses these two formatted quantities back into
			// BigDecimal values.
			txtPulledQty.setText(ClientUtil.getNumberString(vo.getPartsPulledFromStock()));
			txtPutDate.setSelectedDate(vo.getPartPutBackToStockDate());
			txtPutQty.setText(ClientUtil.getNumberString(vo.getPartPutBackToStock()));
			txtQAApproval.setText(vo.getDispositionApprovedQa());
			// A null quantity is shown as 0, the VO's default, since the server adds these up.
			txtQtyRegrade.setText(vo.getQtyRegrade()==null ? "0" : ""+vo.getQtyRegrade());
			txtQtyRework.setText(vo.getQtyRework()==null ? "0" : ""+vo.getQtyRework());
			txtQtyScrap.setText(vo.getQtyScrap()==null ? "0" : ""+vo.getQtyScrap());
			txtQtyWaiver.setText(vo.getQtyWaiver()==null ? "0" : ""+vo.getQtyWaiver());

			txtEngApprovalDate.setSelectedDate(vo.getDateApprovedEng());
			txtQAApprovalDate.setSelectedDate(vo.getDateApprovedQa());
			txtMfgApprovalDate.setSelectedDate(vo.getDateApprovedMfg());
		}
	}
	
	private void init() {
		setLayout(new BorderLayout());
		txtDisposition.setLineWrap(true);
		txtDisposition.setRows(4);
		txtDisposition.setWrapStyleWord(true);
		add(topPane, BorderLayout.NORTH);
		pullPane.add(txtPulledQty, BorderLayout.CENTER);
		pullPane.add(btnPull, BorderLayout.EAST);
		// With no constraint, BorderLayout puts the field in CENTER, the same place used for the
		// pulled quantity.
		putPane.add(txtPutQty);
		putPane.add(btnPut, BorderLayout.EAST);
		topPane.add(leftPane, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.PulledQty")), null);
		leftPane.add(pullPane, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.PulledDate")), null);
		leftPane.add(txtPulledDate, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.PutDate")), null);
		leftPane.add(txtPutDate, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.PutQty")), null);
		leftPane.add(putPane, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalQA")), null);
		rightPane.add(txtQAApproval, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalQADate")), null);
		rightPane.add(txtQAApprovalDate, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalEng")), null);
		rightPane.add(txtEngApproval, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalEngDate")), null);
		rightPane.add(txtEngApprovalDate, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalMfg")), null);
		rightPane.add(txtMfgApproval, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ApprovalMfgDate")), null);
		rightPane.add(txtMfgApprovalDate, null);
		rightPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.ProblemDisposition")), BorderLayout.NORTH);
		rightPane.add(new JScrollPane(txtDisposition), BorderLayout.CENTER);
		topPane.add(rightPane, null);
		// Rows in leftPane follow the order they are added in, so these four quantity rows come
		// after the put-back quantity row, even though rightPane has already been attached above.
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.QtyRework")), null);
		leftPane.add(txtQtyRework, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.QtyScrap")), null);
		leftPane.add(txtQtyScrap, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.QtyWaiver")), null);
		leftPane.add(txtQtyWaiver, null);
		leftPane.add(new JLabel(QualityUtil.getString("UWNcrDispositionPane.QtyRegrade")), null);
		leftPane.add(txtQtyRegrade, null);
		btnPull.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				pull_Action();
			}
		});
		btnPut.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				put_Action();
			}
		});
	}

	private void pull_Action() {
		// The tab gets this pane so it can add entries to pullFromWorkOrderPartDetailAgentSet;
		// each click opens a new tab.
		NcrPullQtyUI ui = new NcrPullQtyUI(this);
		ui.setVO(vo);
		MainUI.getInstance().showTab(ui);
	}

	private void put_Action() {
		// The put tab gets both this pane and the report object through its constructor, unlike
		// the pull tab, which gets the report through setVO.
		NcrPutQtyUI ui = new NcrPutQtyUI(this, vo);
		MainUI.getInstance().showTab(ui);
	}
	
	/**
	 * No work is needed when the step becomes active, because the fields are filled once in the
	 * constructor.
	 */
	@Override
	public void afterActive() {}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public String getDescription() {
		// The step description includes the report's NCR number.
		return QualityUtil.getString("UWNcrDispositionPane.HeaderDescription", vo.getNcrNumber());
	}

	@Override
	public String getTitle() 
	{
		return QualityUtil.getString("UWNcrDispositionPane.ReturnText");
	}

	@Override
	public void doHelp() 
	{
	}

	@Override
	public boolean isCancelable() 
	{
		return true;
	}

	@Override
	public boolean isFinishable() 
	{
		return true;
	}

	@Override
	public boolean beforeLeave() 
	{
		// Fields are trimmed first, so both the number checks and the BigDecimal parsing below see
		// text without leading or trailing spaces.
		ClientUtil.trimWindowTextFields(this);
		
		// The four editable quantities are checked one at a time; the first failing check returns
		// false, so the step stays open and nothing is copied into the report or sent to the
		// server.
		if (!ClientUtil.isDoubleDigit(QualityUtil.getString("UWNcrDispositionPane.QtyRegrade"), txtQtyRegrade, this))
			return false;
		if (!ClientUtil.isDoubleDigit(QualityUtil.getString("UWNcrDispositionPane.QtyRework"), txtQtyRework, this))
			return false;
		if (!ClientUtil.isDoubleDigit(QualityUtil.getString("UWNcrDispositionPane.QtyScrap"), txtQtyScrap, this))
			return false;
		if (!ClientUtil.isDoubleDigit(QualityUtil.getString("UWNcrDispositionPane.QtyWaiver"), txtQtyWaiver, this))
			return false;
		
		// Every field is written back, not just the changed ones, so the report object holds the
		// state of the whole form.
		if (vo != null) {
			vo.setDispositionApprovedEng(txtEngApproval.getText());
			vo.setDispositionApprovedMfg(txtMfgApproval.getText());
			vo.setDispositionApprovedQa(txtQAApproval.getText());
			// Grouping commas are removed before parsing, so "1,250.5" becomes the BigDecimal
			// 1250.5.
			vo.setPartsPulledFromStock(new BigDecimal(txtPulledQty.getText().replaceAll(",", "")));
			vo.setPartsPulledFromStockDate(txtPulledDate.getSelectedDate());
			vo.setPartPutBackToStock(new BigDecimal(txtPutQty.getText().replaceAll(",", "")));
			vo.setPartPutBackToStockDate(txtPutDate.getSelectedDate());
			vo.setQtyRegrade(new BigDecimal(txtQtyRegrade.getText().replaceAll(",", "")));
			vo.setQtyRework(new BigDecimal(txtQtyRework.getText().replaceAll(",", "")));
			vo.setQtyScrap(new BigDecimal(txtQtyScrap.getText().replaceAll(",", "")));
			vo.setQtyWaiver(new BigDecimal(txtQtyWaiver.getText().replaceAll(",", "")));
			vo.setProblemDisposition(txtDisposition.getText());
			vo.setDateApprovedQa(txtQAApprovalDate.getSelectedDate());
			vo.setDateApprovedEng(txtEngApprovalDate.getSelectedDate());
			vo.setDateApprovedMfg(txtMfgApprovalDate.getSelectedDate());
		}
		
		// Send any pending stock movements collected by the pull/put dialogs to the server
		try {
			// The three agent sets are sent in a fixed order: put into QA, then pull from the work
			// order, then return from QA to the warehouse. An exception from a later call leaves
			// the earlier calls already sent; each set is cleared once sent, so leaving the step
			// again only sends the sets that were not yet accepted.
			if (this.putToInQAAgentSet!=null && !this.putToInQAAgentSet.isEmpty()) {
				// The put-into-QA and pull calls send the NCR number with their set, while the
				// return call below sends only its set.
				WarehouseServerActionManager.getInstance().putParttoInQA(putToInQAAgentSet, vo.getNcrNumber());
				putToInQAAgentSet.clear();
			}
			if (this.pullFromWorkOrderPartDetailAgentSet!=null && !this.pullFromWorkOrderPartDetailAgentSet.isEmpty()) {
				WarehouseServerActionManager.getInstance().pullFromWorkOrderPartDetail(pullFromWorkOrderPartDetailAgentSet, vo.getNcrNumber());
				pullFromWorkOrderPartDetailAgentSet.clear();
			}
			if (this.reBackInQAAgentSet!=null && !this.reBackInQAAgentSet.isEmpty()) {
				WarehouseServerActionManager.getInstance().rebackInQAtoWareHouse(reBackInQAAgentSet);
				reBackInQAAgentSet.clear();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
		// The step may be left only when all checks passed and every non-empty set was accepted.
		return true;
	}

	
	
}
