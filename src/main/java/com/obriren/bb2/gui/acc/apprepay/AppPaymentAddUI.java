/*
 * Records one payment against a single prepay item in a modal dialog. The constructor stores the
 * parent table pane, the amount still due, the item number and the prepay header, then builds the
 * form with the paid amount pre-filled from that due amount. The Add button runs doAddAction,
 * which validates the input and asks for confirmation if the amount overpays. It then either
 * creates a prepayment check and prints it, or records a plain prepay payment, through
 * AccountingServerActionManager. Only after the server call succeeds is the dialog disposed and
 * the parent given the header and refreshed.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.common.MakePrepaymentCheckAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.apcashier.MakeAPSingleCheckPrintGenarator;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.swing.textfield.textfield.BaseInPutTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class AppPaymentAddUI extends JDialog{
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    private JPanel mainPane = new JPanel();
    //消耗的金额
    private JLabel lbTotalPaid = new JLabel();
    private BaseInPutTextField txtTotalPaid = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
    //支票号
    private JLabel lbCheck = new JLabel();
    private JTextField txtCheckNumber = BB2InPutTextFactory.getInPutMustTextField();
    //时间
    private JLabel lbDatePaid = new JLabel();

    private JDatePicker txtDatePaid = new JDatePicker();

    private JLabel lbComment = new JLabel();
    private JTextArea txtComment = new JTextArea();

    /**
     * Prepay header that is paid against; its due amount is checked in doAddAction, and it is
     * handed back to father after a successful save.
     */
    private ApPrepayVO vo;
    /**
     * Owning table pane; it is the dialog's owner window and is refreshed after a payment is
     * saved.
     */
    private ApPrepayTablePane father;
    private CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();
    private TableLayout generallayout;
    
    //剩下的金额
    private BigDecimal due=BigDecimal.ZERO;
    //item的数字
    private String itemNumber = "";

    /**
     * When ticked, doAddAction takes the check-run path, which creates and prints a check, instead
     * of the plain payment path.
     */
    private JCheckBox cbCheckRun = new JCheckBox();

    private JLabel lbDes = new JLabel(AccountingUtil.getString("AppPaymentAddUI.MakeCheckRun"));
    /**
     * Read unconditionally in doAddAction, so it must exist even when the summary row is not
     * shown.
     */
    private JTextField txtSummary = new JTextField();
    
	public AppPaymentAddUI(ApPrepayTablePane father, BigDecimal due,String itemNumber,ApPrepayVO vo) {
		super(ClientUtil.getWindowForComponent(father));
        generallayout = new TableLayout(5, 5);
        setModal(true);
		this.vo = vo;
		this.due = due;
		this.itemNumber = itemNumber;
        this.father = father;
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        init();
        // Runs after init has added accountPane to the form, so the picker is already in place
        // when its company unit is set.
        accountPane.setCompanyUnitID(vo.getCompanyUnitId());
        this.setSize(450, 300);
        ClientUtil.setupWindow(this);
	}

	private void init() {
		
		// The paid amount starts at the remaining due so that the common case of paying in full
		// needs no typing.
		txtTotalPaid.setText(ClientUtil.getNumberStringWithTwoDigits(due));
		lbTotalPaid.setText(AccountingUtil.getString("APPaymentAdd.TotalPaid"));
		ClientUtil.setRequisiteLabel(lbTotalPaid);
		lbCheck.setText(AccountingUtil.getString("APPaymentAdd.Check"));
		ClientUtil.setRequisiteLabel(lbCheck);
		lbDatePaid.setText(AccountingUtil.getString("APPaymentAdd.DatePaid"));
		ClientUtil.setRequisiteLabel(lbDatePaid);
		lbComment.setText(AccountingUtil.getString("APPaymentAdd.Comment"));
        mainPane.setLayout(generallayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        txtComment.setLineWrap(true);
        txtComment.setRows(3);

        JLabel lbAccount = new JLabel(AccountingUtil.getString("APPaymentAdd.Account"));
        mainPane.add(lbAccount);
        ClientUtil.setRequisiteLabel(lbAccount);
        mainPane.add(accountPane);

		mainPane.add(lbTotalPaid);
        mainPane.add(txtTotalPaid);
		mainPane.add(lbCheck);
        mainPane.add(txtCheckNumber);
        mainPane.add(lbDatePaid);
        mainPane.add(txtDatePaid);

        // The description row is added only when this company setting is on; without it,
        // txtSummary is still sent but the user cannot edit it.
        if (CompanySettingsUtil.setChinaAccountSummary()) {
            mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
            mainPane.add(txtSummary);
        }

        mainPane.add(lbComment);
        JScrollPane scPane = new JScrollPane();
        scPane.setViewportView(txtComment);
        mainPane.add(scPane);

        // The checkbox and its label are the last pair in the five-column table layout.
        mainPane.add(cbCheckRun);
        mainPane.add(lbDes);

		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	doAddAction();
            }
        });
	}


	void doAddAction() {

        // Trimming comes first so that the texts read next and the validations below all see
        // trimmed values.
        ClientUtil.trimWindowTextFields(this);
        String checkNum = txtCheckNumber.getText();
        String totalPaid = txtTotalPaid.getText();


        // Each failed check shows its message through ClientUtil and returns, leaving the dialog
        // open for correction; account, check number and amount are checked in that order.
        if (ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Account"),
                accountPane.getTextField(), this)) {
            return;
        }

        if (ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Check"),
                txtCheckNumber, this)) {
            return;
        }
        
        if (!ClientUtil.isDoubleDigit(
                StringUtil.removeLastColon(AccountingUtil.getString("APPaymentAdd.TotalPaid")), 
                txtTotalPaid, this, true)) {
            return;
        }
        
		// Safe to parse here because isDoubleDigit has already accepted the field.
		BigDecimal totalPayNum = NumberUtils.createBigDecimal(ClientUtil.getStringNumber(totalPaid));

		// Overpayment is measured against both the header's due and the due passed in. For
		// example, with 100.00 due and 120.00 entered, the user must confirm; answering No returns
		// without saving.
		if(totalPayNum.compareTo(this.vo.getApPrepayDue()) >0 
				|| totalPayNum.compareTo(due) >0){
			if(JOptionPane.showConfirmDialog(this,AccountingUtil.getString("APPaymentAddUI.PaymentisoverContinue"),
					AccountingUtil.getString("APPaymentAddUI.SelectanOption"),JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION){
				return;
			}
		}
        try {
        	if(cbCheckRun.isSelected()){
        		// Only check runs require a whole-number check number; the plain payment path
        		// accepts any non-empty text.
        		if (!ClientUtil.isInteger(AccountingUtil.getString("APPaymentAdd.Check"),
                        txtCheckNumber, this,false)) {
                    return;
                }
        		MakePrepaymentCheckAgent prepayAgent = new MakePrepaymentCheckAgent();
        		prepayAgent.setAccountNumber(accountPane.getChartOfAccount());
        		prepayAgent.setAppNumber(this.vo.getApPrepayNumber());
        		prepayAgent.setCheckNumber(checkNum);
        		prepayAgent.setCompanyUnitOfAcc(accountPane.getCompanyUnitID());
        		prepayAgent.setItemNumber(this.itemNumber);
        		prepayAgent.setMakeDate(txtDatePaid.getSelectedDate());
        		prepayAgent.setMemo(txtComment.getText());
        		prepayAgent.setTotalToPaid(totalPayNum);
        		prepayAgent.setGlSummary(txtSummary.getText());
        		// This local vo is the check returned by the server; it shadows the prepay field
        		// only inside this block.
        		AccountPayableCheckVO vo = AccountingServerActionManager.getInstance().addSinglePrepaymentCheck(prepayAgent);
        		
        		// Printing failures are shown but not rethrown, because the check is already saved
        		// and the dialog should still close.
        		try {
    				MakeAPSingleCheckPrintGenarator single =new MakeAPSingleCheckPrintGenarator(vo);
    				single.generate(this);
    			} catch (Exception e) {
    				ClientUtil.showException(e);
    			} 
        		
        	}else{
        		PrepayPaymentAgent  payment = new PrepayPaymentAgent();
        		payment.setCompanyUnitId(accountPane.getCompanyUnitID());
        		payment.setAccountNumber(accountPane.getChartOfAccount());
        		payment.setCheckNumber(checkNum);
        		payment.setDatePaid(txtDatePaid.getSelectedDate());
        		payment.setComments(txtComment.getText());
        		payment.setAddressId(this.vo.getVendorId());
        		// Outside the if-block, vo is the prepay header field again.
        		payment.setPrepayNumber(vo.getApPrepayNumber());
        		payment.setPrapayItemNumber(this.itemNumber);
        		payment.setTotalPaid(totalPayNum);
        		payment.setGlSummary(txtSummary.getText());
				AccountingServerActionManager.getInstance().addApPrepayPayment(payment);
        	}
		

		} catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return;
        }
        dispose();
        // The order dispose, setVO, then refresh lets the parent redraw from the header once the
        // modal dialog is gone.
        father.setVO(this.vo);
        ClientUtil.invokeRefresh(father
                , null);
        
	}


}
