/*
 * Shows one auto-approve setting read-only, with its GL type, approver, category and description,
 * and offers buttons to edit it or to add a new one. setVO fills the display fields and keeps the
 * record in the vo field. The edit listener and retrieveVO both read that stored record, so setVO
 * must run before either is used. The add button opens its dialog without using the stored record.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GLAutoApproveUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    ButtonPane windowButtonPane     = ButtonPaneFactory.createButtonPane("help,edit,add|close");
    JLabel     lbGlType             = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.glType"));
    JTextField txtGlType            = new DisplayTextField();
    JLabel     lbApprovedBy         = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.ApprovedBy"));
    JTextField txtApprovedBy        = new DisplayTextField();
    JLabel     lbGlCategory         = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.GlCategory"));
    JTextField txtGlCategory        = new DisplayTextField();
    JLabel     lbDescription        = new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description"));
    JTextField txtDescription       = new DisplayTextField();
    TableLayout  mainLayout         = new TableLayout(10, 0);
    JPanel     mainPane             = new JPanel();
    /**
     * Set only by setVO; it is the record that the edit button and retrieveVO work from.
     */
    GLAutoApproveVO vo	;

    public GLAutoApproveUI()
    {
    	setLayout(new BorderLayout());
    	add(mainPane , BorderLayout.CENTER);
    	add(windowButtonPane , BorderLayout.SOUTH);
    	windowButtonPane.setBorder(BorderFactory.createEmptyBorder());

    	// Empty 10-pixel margin on the top, left and right, with none at the bottom, where the
    	// button pane sits.
    	setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    	mainPane.setLayout(new TableLayout(10, 0));
    	mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

    	// Label and field pairs are added in display order, so the TableLayout places each label
    	// beside its field.
    	mainPane.add(lbGlType);
        mainPane.add(txtGlType);
        
        mainPane.add(lbApprovedBy);
        mainPane.add(txtApprovedBy);
        
        mainPane.add(lbGlCategory);
        mainPane.add(txtGlCategory);
        
        mainPane.add(lbDescription);
        mainPane.add(txtDescription);
        
        this.setTitle(AccountingUtil.getString("GLHomePage.SystemGLType"));
        
        // Builds an update screen for the record currently shown, with this screen as its parent,
        // and opens it as a tab. It needs setVO to have been called first.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ClientUI ui = GLAutoApproveActionManager.createUpdateUI(GLAutoApproveUI.this, GLAutoApproveUI.this.vo);
				MainUI.getInstance().showTab(ui);
			}
		});
        // Opens a fresh add dialog as a tab, whatever record is shown here.
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				MainUI.getInstance().showTab(
						AddUI.createAddDialog(
								new AddGLAutoApprovePane(),
    							AccountingUtil.getString("GLAutoApproveActionManager.2AddGLAutoApprove")));
			}
		});
    }
	/**
	 * The vo must be non-null, because its getters are called directly. The GL type is shown as a
	 * translated label: a type value T is looked up under the key "GLApprovedTypeComboBox.T", not
	 * shown raw.
	 */
	public void setVO(GLAutoApproveVO vo)
	{
		this.vo = vo;
		txtGlType.setText(BB2Translator.getString("GLApprovedTypeComboBox." + vo.getGlType()));
		txtApprovedBy.setText(vo.getApprovedBy());
		txtGlCategory.setText(vo.getGlCat());
		txtDescription.setText(vo.getDescription());
	}
	/**
	 * No lookup key is supplied for this screen.
	 */
	@Override
	public Object getLookUpPK(String id)
	{
		return null;
	}
	/**
	 * No print template generator or print settings pane is provided, so both methods return null.
	 */
	@Override
	public TemplateGenerator getConcretGenerator()
	{
		return null;
	}
	@Override
	public PrintSettingPane getConcretSettingPane()
	{
		return null;
	}
	/**
	 * Ignores the argument and fetches a fresh copy from the server by the id of the record last
	 * given to setVO.
	 */
	@Override
	public Object retrieveVO(Object vo) throws ServerActionException
	{
		return AccountingServerActionManager.getInstance().getGLAutoApproveById(this.vo.getIi());
	}
    
}
