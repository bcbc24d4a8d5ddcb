/*
 * Edits the general fields of a manufacturer address, such as name, postal address, country,
 * phone, e-mail, website and comments, as one step of an update flow. The constructor builds the
 * form and then copies each VO value into its field. beforeLeave runs
 * ClientUtil.trimWindowTextFields over the panel and then writes the field texts back into the
 * same VO. The ID field is filled from the VO but never written back, so this step cannot change
 * the ID. The form places two label/field columns side by side at the top and a comments area
 * below.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWMfrAddressGeneralPane extends JPanel implements UpdateStep
{

    BorderLayout layout = new BorderLayout();
    JPanel commentPane = new JPanel();
    JPanel generalInfoPane = new JPanel();
    BorderLayout commentPaneLayout = new BorderLayout();
    GridLayout generalPaneLayout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(10, 5);
    TableLayout rightPaneLayout = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtState = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtName = new JTextField();
    JTextField txtAddress1 = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtZip = new JTextField();
    JLabel jLabel5 = new JLabel();
    /**
     * The ID goes in a DisplayTextField rather than a plain JTextField, and beforeLeave never
     * reads this field.
     */
    JTextField txtID = new DisplayTextField(true);
    JLabel jLabel6 = new JLabel();
    JTextField txtCity = new JTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtPhone = new JTextField();
    JLabel jLabel8 = new JLabel();
    JTextField txtEmail = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtFax = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtWebsite = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField txtCountryCode = new JTextField();
    JLabel jLabel12 = new JLabel();
    JTextField txtPhone2 = new JTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtAddress2 = new JTextField();
    JLabel jLabel14 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextArea txtComments = new JTextArea();
    /**
     * The country label gets its text where it is declared, unlike the numbered labels, whose
     * texts are set in init.
     */
    JLabel lbCountry = new JLabel(AddressUtil.getString("UWMfrAddressGeneralPane.Country"));
    JTextField txtCountry = new JTextField();
    /**
     * The VO is edited in place: beforeLeave writes into this same object, so the caller sees the
     * changes without any copy being returned.
     */
    ManufacturerAddressVO vo = null;

    /**
     * init runs before the VO is stored so that every field exists when the values are copied in;
     * with a null VO the fields stay blank.
     */
    public UWMfrAddressGeneralPane(ManufacturerAddressVO vo)
    {
        init();

        this.vo = vo;

        if (vo != null)
        {
            txtID.setText(vo.getId());
            txtName.setText(vo.getName());
            txtAddress1.setText(vo.getAddressOne());
            txtAddress2.setText(vo.getAddressTwo());
            txtCity.setText(vo.getCity());
            txtComments.setText(vo.getComments());
            txtCountryCode.setText(vo.getCountryCode());
            txtEmail.setText(vo.getEmail());
            txtFax.setText(vo.getFax());
            txtPhone.setText(vo.getPhone());
            txtPhone2.setText(vo.getPhone2());
            txtState.setText(vo.getState());
            txtWebsite.setText(vo.getWebSite());
            txtZip.setText(vo.getZip());
            txtCountry.setText(vo.getCountry());
        }
    }

    private void init()
    {

        this.setLayout(layout);
        commentPane.setLayout(commentPaneLayout);
        generalInfoPane.setLayout(generalPaneLayout);
        // Two grid columns hold the left and right panes side by side, with 10 pixels between
        // them.
        generalPaneLayout.setColumns(2);
        generalPaneLayout.setHgap(10);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        jLabel1.setText(AddressUtil.getString("UWMfrAddressGeneralPane.ID"));
        jLabel2.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Zip"));
        jLabel4.setText(AddressUtil.getString("UWMfrAddressGeneralPane.City"));
        jLabel5.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Address2"));
        jLabel6.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Address1"));
        jLabel7.setText(AddressUtil.getString("UWMfrAddressGeneralPane.CountryCode"));
        jLabel8.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Email"));
        jLabel9.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Website"));
        jLabel10.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Fax"));
        jLabel11.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Phone2"));
        jLabel12.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Phone"));
        jLabel13.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Name"));
        jLabel14.setText(AddressUtil.getString("UWMfrAddressGeneralPane.State"));
        jLabel3.setText(AddressUtil.getString("UWMfrAddressGeneralPane.Comments"));
        // Word wrapping with three visible rows keeps long comments inside the panel width; the
        // text area scrolls vertically once it is wrapped in the JScrollPane below.
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);
        commentPaneLayout.setHgap(0);
        commentPaneLayout.setVgap(5);
        // The comments pane takes CENTER and the field grid takes NORTH, so extra height goes to
        // the comments area while the fields keep their preferred height.
        this.add(commentPane, BorderLayout.CENTER);
        this.add(generalInfoPane, BorderLayout.NORTH);
        // Each label is added directly before its field, so the TableLayout pairs them row by row;
        // changing the order of the add calls shifts labels away from their fields.
        generalInfoPane.add(leftPane, null);
        // The left column holds the ID, name, both address lines, city, state and zip.
        leftPane.add(jLabel1, null);
        leftPane.add(txtID, null);
        leftPane.add(jLabel13, null);
        leftPane.add(txtName, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtAddress1, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtAddress2, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtCity, null);
        leftPane.add(jLabel14, null);
        leftPane.add(txtState, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtZip, null);
        generalInfoPane.add(rightPane, null);

        // The right column holds the country, country code, both phones, fax, e-mail and website.
        rightPane.add(lbCountry, null);
        rightPane.add(txtCountry, null);

        rightPane.add(jLabel7, null);
        rightPane.add(txtCountryCode, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtPhone, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtPhone2, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtFax, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtEmail, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtWebsite, null);
        commentPane.add(jLabel3, BorderLayout.NORTH);
        commentPane.add(new JScrollPane(txtComments), BorderLayout.CENTER);
    }

    public void afterActive()
    {

    }

    public boolean beforeFinish()
    {
        return true;
    }

    public void doHelp()
    {

    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    public boolean beforeLeave()
    {
        // Trimming runs before any field is read, so whatever it changes in the fields is what
        // gets stored in the VO.
        ClientUtil.trimWindowTextFields(this);

        if (vo != null)
        {
            // Every editable field except the ID is copied back, and empty fields overwrite
            // earlier VO values with their empty text.
            vo.setAddressOne(txtAddress1.getText());
            vo.setAddressTwo(txtAddress2.getText());
            vo.setCity(txtCity.getText());
            vo.setComments(txtComments.getText());
            vo.setCountry(txtCountry.getText());
            vo.setCountryCode(txtCountryCode.getText());
            vo.setEmail(txtEmail.getText());
            vo.setFax(txtFax.getText());
            vo.setPhone(txtPhone.getText());
            vo.setPhone2(txtPhone2.getText());
            vo.setState(txtState.getText());
            vo.setZip(txtZip.getText());
            vo.setWebSite(txtWebsite.getText());
            vo.setName(txtName.getText());
        }

        return true;
    }
}
