package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JOptionPane;

/**
 * Wizard step for closing out an NCR; field values are copied into the shared vo only in
 * beforeLeave().
 */
public class UWNcrCloseOutPane extends JPanel implements UpdateStep 
{
	BorderLayout layout = new BorderLayout();                              	//Layout
	JLabel jLabel1 = new JLabel();                                         	//approval
	JTextField txtApproval = new JTextField();                             	//txtApproval
	JLabel jLabel3 = new JLabel();                                         	//account
	AccountPickPane txtAcct = new AccountPickPane();                        //AccountPickPane
	JLabel jLabel4 = new JLabel();
	/**
	 * These strings are compared literally in beforeLeave(); renaming "CLOSED" stops the close-out
	 * date from being set.
	 */
	JComboBox txtStatus = new GeneralStatusComboBox(new String[]				//open or closed status
						{
							"OPEN","CLOSED"
						}
					);              
	
	JLabel jLabel5 = new JLabel();                                         //private notes
	JScrollPane jScrollPane1 = new JScrollPane();                          //Scroll Pane
	JTextArea txtNotes = new JTextArea();                                  //Notes
	NonConformanceReportVO vo = null;                                      //NonConformanceReportVO
	/**
	 * -2.0 sizes a cell to its preferred size and -1.0 gives it the remaining space, so each label
	 * is as wide as it needs and the fields share the rest.
	 */
	double[] rows = { -2.0, -2.0 };//table row sizes
	double[] columns = { -2.0, -1.0, -2.0, -1.0,
			-2.0, -1.0};//table column sizes		

	BorderLayout Layout1 = new BorderLayout();
	JPanel panel = new JPanel();
	JPanel panel1 = new JPanel();

	/**
	 * class construction
	 * use function init to initialize this pane
	 */
	public UWNcrCloseOutPane(NonConformanceReportVO vo)
	{
		try 
		{
			// init() runs before the vo values are loaded, because it clears the text fields to ""
			// and would otherwise wipe them.
			init();
			this.vo = vo;
			if(vo!=null)
			{
				txtAcct.setText(vo.getRefAcct());
				txtApproval.setText(vo.getClosedOutApproval());
				txtNotes.setText(vo.getClosedOutPrivateNotes());
				// If the stored status is neither OPEN nor CLOSED, the combo keeps its default
				// selection.
				txtStatus.setSelectedItem(vo.getStatus());
			}
		} 
		catch (Exception ex) 
		{
			ClientUtil.showException(ex);
		}
	}

	/**
	 * initialize UI components for class
	 */
	private void init()
	{
		panel.setLayout(Layout1);
		panel1.setLayout(new TableLayoutEx(columns, rows, 5, 5));
		Layout1.setHgap(5);
		jLabel1.setText(QualityUtil.getString("UWNcrCloseOutPane.Approval"));
		this.setLayout(layout);
		jLabel3.setText(QualityUtil.getString("UWNcrCloseOutPane.Acct"));
		jLabel4.setText(QualityUtil.getString("UWNcrCloseOutPane.Status"));
		jLabel5.setText(QualityUtil.getString("UWNcrCloseOutPane.Notes"));
		txtNotes.setText("");
		txtNotes.setLineWrap(true);
		txtNotes.setRows(3);
		txtNotes.setWrapStyleWord(true);
		txtAcct.setText("");
		txtApproval.setText("");
		add(panel, BorderLayout.NORTH);
		panel.add(panel1, BorderLayout.CENTER);
		panel1.add(jLabel1, "0,0");                //approval
		panel1.add(txtApproval, "1,0");          //txtApproval
		panel1.add(jLabel4, "2,0");                //status
		panel1.add(txtStatus, "3,0");//Status
		
		panel1.add(jLabel3, "4,0");                //account
		panel1.add(txtAcct, "5,0");          //txtAcct
		
		panel1.add(jLabel5, "0,1");                //priavte notes
		// The notes area spans columns 1 to 5 of row 1, under the approval, status and account
		// fields.
		panel1.add(jScrollPane1, "1,1,5,1");          //spPrivateNotes
		jScrollPane1.getViewport().add(txtNotes, null);//txtNotes
	}

	/**
	 * invoke after activing tap
	 */
	public void afterActive() 
	{
		
	}

	/**
	 * invoke before cancel tap
	 * if  answer is yes, return true else return false
	 */
	public boolean beforeCancel() 
	{
		int answer =CommonUI.showCancelWarningMessage(this);
		// Yes confirms; anything else keeps the step open.
		if(answer == JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	/**
	 * invoke before finish, always returns true
	 */
	public boolean beforeFinish() 
	{
		return true;
	}

	/**
	 * get description
	 */
	public String getDescription() 
	{
		// vo must be non-null here, unlike in the constructor and beforeLeave(), which both guard
		// against null.
		return QualityUtil.getString("UWNcrCloseOutPane.HeaderDescription",vo.getNcrNumber());
	}

	/**
	 * get title name
	 */
	public String getTitle() 
	{
		return QualityUtil.getString("UWNcrCloseOutPane.ReturnText");
	}

	/**
	 * empty help function
	 */
	public void doHelp() 
	{
	}

	/**
	 * cancelable can ba yes
	 */
	public boolean isCancelable() 
	{
		return true;
	}

	/**
	 * finishable can be yes
	 */
	public boolean isFinishable()
	{
		return true;
	}

	/**
	 * copy field values into the vo
	 * always returns true
	 */
	public boolean beforeLeave() 
	{
		// Trim first so the values stored in vo carry no surrounding blanks.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null)
		{
			vo.setRefAcct(txtAcct.getText());
			boolean wasClosed = "CLOSED".equals(vo.getStatus());
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setClosedOutApproval(txtApproval.getText());
			if(txtStatus.getSelectedItem().toString().equals("CLOSED") && !wasClosed)
			{
				// The close-out date is stamped with the current time only when the NCR becomes
				// closed.
				vo.setClosedOutDate(new Date(System.currentTimeMillis()));																		
			}
		vo.setClosedOutPrivateNotes(txtNotes.getText());
		}
		return true;
	}
}
