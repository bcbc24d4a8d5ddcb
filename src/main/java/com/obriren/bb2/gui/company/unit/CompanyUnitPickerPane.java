package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * pick a company unit
 */
public class CompanyUnitPickerPane extends JPanel
{

    /**
     * text for company unit
     */
    private JTextField textField = new JTextField();
    /**
     * button for pick
     */
    private JButton btnPick = new BB2UIButton(IconStore.PICK_PN_ICON);
    /**
     * picked VO
     */
    private CompanyUnitVO pickedVO = null;

    /**
     * default constructor
     */
    public CompanyUnitPickerPane()
    {
        this.setLayout(new BorderLayout());
        this.add(textField, BorderLayout.CENTER);
        this.add(btnPick, BorderLayout.EAST);

        // The pick button opens the modal picker; the text field is only updated when the dialog
        // is not canceled.
        btnPick.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                pick();
            }
        });

    }

    /**
     * pick a company unit
     */
    private void pick()
    {
        //show a dialog
        CompanyUnitPickerUI ui = new CompanyUnitPickerUI(ClientUtil.getWindowForComponent(this));
        // The dialog is modal, so this call blocks until the user closes it.
        ui.setVisible(true);
        if (!ui.isCanceled())
        {
            // May pass null when OK was pressed with no valid single selection, which clears the
            // field.
            this.setCompanyUnit(ui.getSelectedCompanyUnit());
        }
    }

    /**
     *
     * @return  picked company unit
     */
    public CompanyUnitVO getSelectedCompanyUnit()
    {
        return pickedVO;
    }

    /**
     * set company unit.
     * @param vo
     */
    public void setCompanyUnit(CompanyUnitVO vo)
    {
        // Null is accepted and clears both the text and the tooltip.
        this.pickedVO = vo;

        if (vo != null)
        {
            textField.setText(vo.getId());
            textField.setToolTipText(vo.getComments());
        } else
        {
            textField.setText(null);
            textField.setToolTipText(null);
        }
    }

    /**
     * Focus goes to the text field, not to the panel itself.
     */
    @Override
    public void requestFocus()
    {
        textField.requestFocus();
    }

    /**
     * get text
     * @return text of the text field
     */
    public String getText()
    {
        return textField.getText();
    }

    /**
     * set text
     * @param value 
     */
    public void setText(String value)
    {
        // Concatenating with "" turns a null value into the text "null" rather than clearing the
        // field; pickedVO is left unchanged.
        textField.setText(value + "");
    }
    
    /**
     * get text field.
     * @return 
     */
    public JTextField getTextField()
    {
        return textField;
    }

    /**
     * get picker button.
     * @return
     */
    public JButton getPickButton()
    {
        return this.btnPick;
    }

}//end CompanyUnitPickerPane
