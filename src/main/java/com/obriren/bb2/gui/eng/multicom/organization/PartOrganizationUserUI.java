/*
 * A detail tab that shows one engineering-group membership as four label-and-field pairs on a
 * "General" tab, with help/edit/close buttons below. setVO stores the value object and copies the
 * user name, group id, employee id and comments into the display widgets. The edit button later
 * reads the stored object's key to open PartOrganizationUserActionManager.createEditUI in a new
 * tab. Because of that, the listener depends on setVO having been given a non-null value before
 * the click.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EngGroupBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class PartOrganizationUserUI extends ClientUI {
	
	private JLabel lbUserName = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.UserName"));
	
	private JLabel lbEngGroup = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EngGroup"));
	
	private JLabel lbEmployeeID = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.EmployeeID"));
	
	private JLabel lbComment = new JLabel(EngineeringUtil.getString("UWPartOrganizationUserPane.Comments"));
	
	private DisplayTextField txtUserName = new DisplayTextField();
	private EngGroupBrowserPane txtEngGroup = new EngGroupBrowserPane();
	private EmployeeBrowserPane txtEmployee = new EmployeeBrowserPane();
	
	private JTextArea txtComment = new JTextArea();
	
	private JScrollPane scrollPane = new JScrollPane();
	
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit|close");
    
    /**
     * This holds the last value passed to setVO. The edit listener dereferences it, so it must be
     * non-null by the time edit is pressed.
     */
    private EngGroupUserVO vo; 
    
    private JPanel generalPane = new JPanel();
    private JTabbedPane tabPane= new JTabbedPane();
	
	public PartOrganizationUserUI() {
		init();
		this.setTitle(EngineeringUtil.getString("PartOrganizationUserUI.EngGroupUser"));
		// Window setup runs after init and setTitle, so it sees the fully built component tree.
		ClientUtil.setupWindow(this);
	}

	private void init(){
		this.setLayout(new BorderLayout());
        this.add(tabPane, BorderLayout.CENTER);
        // The tab title comes from the company-settings bundle, not the engineering one.
        tabPane.add(generalPane, CompanySettingsUtil.getString("PartTypeUI.General"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        generalPane.setLayout(new TableLayout(10, 10));
        
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
        generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        // Components go in label, field order; changing this sequence changes the grid TableLayout
        // produces.
        generalPane.add(lbUserName, null);
        generalPane.add(txtUserName, null);
        generalPane.add(lbEngGroup, null);
        generalPane.add(txtEngGroup, null);
        generalPane.add(lbEmployeeID, null);
        generalPane.add(txtEmployee, null);
        generalPane.add(lbComment, null);
        generalPane.add(scrollPane, null);
        
        // The area stays enabled but not editable, so the text keeps normal rendering and can
        // still be selected while edits are blocked.
        txtComment.setEnabled(true);
        txtComment.setEditable(false);
        txtComment.setLineWrap(true);
        txtComment.setWrapStyleWord(true);
        txtComment.setRows(3);
        scrollPane.getViewport().add(txtComment);
        
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The key is read from vo at click time, so it is the key of whatever setVO was
                // last called with.
                MainUI.getInstance().showTab(
                        PartOrganizationUserActionManager.createEditUI(PartOrganizationUserUI.this, vo.getPk()));
            }
        });
    	
	}
	
	public void setVO(EngGroupUserVO vo){
		this.vo = vo;
		// A null value updates the vo field but leaves the widgets showing the previous text.
		if(vo != null){
			txtUserName.setText(vo.getUserName());
			txtEngGroup.setText(vo.getPk().getEngGroupId());
			txtEmployee.setText(vo.getPk().getEmpId());
			txtComment.setText(vo.getComments());
		}
	}
}
