/*
 * Modal dialog that records one payment received against an AR prepay item. The constructor stores
 * the amount due, the item number and the prepay VO, then init builds a form whose total paid
 * starts at the amount due. Pressing Add runs doAddAction, which validates the inputs and asks for
 * confirmation on overpayment. It then copies the form values, together with the VO's customer and
 * prepay number, into a PrepayPaymentAgent and sends it to the server. Only after that call
 * succeeds is the dialog disposed and the owning ArPrepayTablePane handed the VO and refreshed.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class ArpPaymentAddUI extends JDialog{
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

	private JPanel mainPane = new JPanel();

	private JLabel lbTotalPaid = new JLabel();
	private BaseInPutTextField txtTotalPaid = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();

	private JLabel lbCheck = new JLabel();
	private JTextField txtCheckNumber = BB2InPutTextFactory.getInPutMustTextField();

	private JLabel lbDatePaid = new JLabel();
	private JDatePicker txtDatePaid = new JDatePicker();

	private JLabel lbComment = new JLabel();
	private JTextArea txtComment = new JTextArea();
	
	private ArPrepayVO vo;
	private  ArPrepayTablePane father;
	private CompanyUnitAccountPickPane accountPane = new CompanyUnitAccountPickPane();
	private TableLayout generallayout = new TableLayout(5,5);
	
	/**
	 * Amount still due on the item; it is the starting value of the total paid field and the
	 * threshold for the overpayment confirmation.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private String itemNumber = "";
	/**
	 * Its text is copied into the payment as the GL summary on every Add, even when init did not
	 * put the field on the form; in that case it still holds the empty text of a new JTextField.
	 */
	private JTextField txtSummary = new JTextField();
	public ArpPaymentAddUI(ArPrepayTablePane pane,BigDecimal due,String ItemNumber,ArPrepayVO vo) {
		super(ClientUtil.getWindowForComponent(pane));
		setModal(true);
		this.vo = vo;
		father = pane;
		// due and itemNumber are assigned before init runs, because init reads due to fill the
		// total paid field.
		this.due = due;
		itemNumber = ItemNumber;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		init();
		this.setSize(450, 300);
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		txtTotalPaid.setText(ClientUtil.getNumberStringWithTwoDigits(due));
		lbTotalPaid.setText(AccountingUtil.getString("APPaymentAdd.TotalPaid"));
		ClientUtil.setRequisiteLabel(lbTotalPaid);
		
		lbCheck.setText(AccountingUtil.getString("APPaymentAdd.Check"));
		ClientUtil.setRequisiteLabel(lbCheck);
		
		lbDatePaid.setText(AccountingUtil.getString("APPaymentAdd.DatePaid"));
		ClientUtil.setRequisiteLabel(lbDatePaid);
		
		lbComment.setText(AccountingUtil.getString("APPaymentAdd.Comment"));
		// Components are added as label/field pairs in display order, so inserting a row means
		// adding both of its components at the matching position.
		mainPane.setLayout(generallayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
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
		
		// GL summary field is only shown when the company uses account summaries
		if(CompanySettingsUtil.setChinaAccountSummary()){
			mainPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")));
			mainPane.add(txtSummary);
		}
		mainPane.add(lbComment);
		JScrollPane scPane = new JScrollPane();
		scPane.setViewportView(txtComment);
		mainPane.add(scPane);
		
		this.add(mainPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				doAddAction();
			}
			
		});
	}
	
	void doAddAction(){
		// Text fields go through ClientUtil.trimWindowTextFields before any text is read, so the
		// check number and total read below reflect its result.
		ClientUtil.trimWindowTextFields(this);
		PrepayPaymentAgent payment = new PrepayPaymentAgent();
		String checkNum=txtCheckNumber.getText();
		String totalPaid=txtTotalPaid.getText();
		// Checks run in order (account, check number, numeric total) and stop at the first
		// failure; each helper gets this dialog as the parent for its message, and returning keeps
		// the dialog open with the input intact.
		if(ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Account"),accountPane.getTextField(),this)){
			return;
		}
		if(ClientUtil.isNullString(AccountingUtil.getString("APPaymentAdd.Check"),txtCheckNumber,this)){
			return;
		}
		if (!ClientUtil.isDoubleDigit(
                StringUtil.removeLastColon(AccountingUtil
                        .getString("APPaymentAdd.TotalPaid")),
                        txtTotalPaid, this, true)) {
                    return;
                }
		// BigDecimal.compareTo ignores scale: with due 100.00, entering 100 passes without a
		// prompt, while 150.00 gives 1 and asks first; any answer but Yes returns without saving.
		BigDecimal totalPayNum=NumberUtils.createBigDecimal(ClientUtil.getStringNumber(totalPaid));
		if(totalPayNum.compareTo(due)>0){
			if(JOptionPane.showConfirmDialog(this, AccountingUtil.getString("ARPaymentAddUI.Totalpaidishigher"),AccountingUtil.getString("APPaymentAddUI.SelectanOption"),JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION)
		    return;
		}
		payment.setAccountNumber(accountPane.getText());
		payment.setCompanyUnitId(accountPane.getCompanyUnitID());
		payment.setCheckNumber(checkNum);
		payment.setDatePaid(txtDatePaid.getSelectedDate());
		payment.setComments(txtComment.getText());
		// The customer and prepay number come from the VO rather than the form, which ties the
		// payment to the prepay the dialog was opened for.
		payment.setAddressId(vo.getCustomerId());
		payment.setPrepayNumber(vo.getArPrepayNumber());
		payment.setPrapayItemNumber(itemNumber);
		payment.setTotalPaid(totalPayNum);
		payment.setGlSummary(txtSummary.getText());
		try {
			AccountingServerActionManager.getInstance().addArPrepayPayment(payment);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		// The parent is given the same VO object that was passed in, then a refresh is invoked on
		// it.
		dispose();
		father.setVO(vo);
		ClientUtil.invokeRefresh(father, null);
	}
	
}
