/*
 * Shows one quality group user's address id, name, email and creation time in a read-only General
 * tab, with window buttons underneath. setVO fills the fields, title and lookup text from a
 * QualityGroupVO. retrieveVO reloads a record from the quality server, either under the held key
 * or under a looked-up string paired with the held address id, and on success replaces the held
 * vo. The edit and add buttons open further UIs as MainUI tabs. For printing,
 * getConcretSettingPane must be called before getConcretGenerator, because the generator is built
 * from the pane that call stored.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * <p>
 * <b>Title: QgUserUI </b>
 * </p>
 * <p>
 * <b>Description:QualityGroup Personal information ClientUI </b>
 * </p>
 */
public class QgUserUI extends ClientUI implements DetailUI, PrintableDetailUI {

    /**
     * Replaced by each getConcretSettingPane call and handed to the next generator; it is null
     * until the first such call.
     */
    QgUserPrintSettingPane PrintSettingPane = null;
    /**
     * Record currently shown. retrieveVO and the edit button both read its key, so setVO or a
     * successful retrieve must run first, or vo.getPk() meets null.
     */
    QualityGroupVO vo = null;
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,edit,add,lookup|close");
    JTabbedPane tab = new JTabbedPane();
    QualityGroupPK pk = null;
    JLabel lbId = new JLabel();
    JTextField txtId = new JTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new JTextField();
    JLabel lbEmail = new JLabel();
    JTextField txtEmail = new JTextField();
    JLabel lbCreateTime = new JLabel();
    JTextField txtCreateTime = new JTextField();
    JPanel infoPane = new JPanel();
    EmailButton btnEmail = new EmailButton();
    JPanel centerPane = new JPanel();
    /**
     * Sits east of the id field and opens the customer address for the id shown.
     */
    JButton btnCustomerDetail = new BrowserButton();
    JPanel idPane = new JPanel();

    /**
     * the constructor of <code>QgUserUI</code>
     */
    public QgUserUI() {
	try {
	    init();
            ClientUtil.setHighlightComponent(txtId);
	    ClientUtil.setupWindow(this);
	} catch (Exception ex) {
	    // A failure while building or setting up the window is passed to ClientUtil.showException
	    // instead of being thrown out of the constructor.
	    ClientUtil.showException(this, ex);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.print.PrintableDetailUI#getConcretSettingPane()
     */
    public PrintSettingPane getConcretSettingPane() {
        // A new pane is made on each call and kept in the field, so getConcretGenerator prints
        // with the settings chosen in this pane.
        PrintSettingPane = new QgUserPrintSettingPane(this);
        return PrintSettingPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.print.PrintableDetailUI#getConcretGenerator()
     */
    public TemplateGenerator getConcretGenerator() {
        // Uses the pane from the most recent getConcretSettingPane call; before any such call,
        // null is passed.
        return new QgUserPrintGenerator(PrintSettingPane);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
     */
    public Object retrieveVO(Object key) throws ServerActionException {
	QualityGroupPK pk = null;
	// A null key reloads the record under its current key. Otherwise the current address id is
	// kept and the key string becomes the second part: address id "A1" with key "x" gives
	// QualityGroupPK("A1", "x").
	if (key == null) {
            pk = vo.getPk();
	} else
	    pk = new QualityGroupPK(vo.getPk().getAddId(), (String) key);
	QualityGroupVO tempvo = QualityServerActionManager.getInstance().findQualityGroupByPk(pk);
	// When nothing is found, the held vo is kept unchanged and null is returned.
	if (tempvo != null) {
	    vo = tempvo;
	    return vo;
	}
	return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
     */
    public Object getLookUpPK(String text) {
	// The lookup text itself serves as the key passed to retrieveVO.
	return text;
    }

    /**
     * set the value to view
     * 
     * @param vo
     * 
     */
    public void setVO(QualityGroupVO vo) {
	// A null vo is stored, but the fields, title and lookup text keep their previous values.
	this.vo = vo;
	if (vo != null) {
	    windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getAddId());
	    String key = "QgUserUI.Title";
	    String text = QualityUtil.getString(key, vo.getPk().getAddId());
	    setTitle(text);
	    txtEmail.setText(vo.getEmail());
	    btnEmail.setEmail(vo.getEmail());
	    // The email button is enabled only when ClientUtil.isNullObject rejects the trimmed email
	    // text.
	    if (ClientUtil.isNullObject(txtEmail.getText().trim())) {
		btnEmail.setEnabled(false);
	    } else
		btnEmail.setEnabled(true);
	    txtCreateTime.setText(ClientUtil.getDateLocalString(vo
		    .getCreateTime()));
	    txtId.setText(vo.getPk().getAddId());
	    txtName.setText(vo.getPk().getUserName());
	}
    }

    /**
     * Runs once from the constructor. The button listeners read vo when clicked, so they use
     * whatever setVO or retrieveVO last stored.
     */
    private void init() {
	lbId.setText(QualityUtil.getString("UWQgUserGeneralPane.CustomerID"));
	lbName.setText(QualityUtil.getString("UWQgUserGeneralPane.Name"));
	lbEmail.setText(QualityUtil.getString("UWQgUserGeneralPane.Email"));
	lbCreateTime.setText(QualityUtil
		.getString("UWQgUserGeneralPane.CreateTime"));
	// The info table has two columns, labels at preferred width and fields filling the rest, plus
	// 13 preferred-height rows with 5-pixel gaps; only rows 0 to 3 hold components.
	setLayout(new BorderLayout());
	// -2.0 = preferred size, -1.0 = fill remaining space
	infoPane.setLayout(new TableLayoutEx(new double[] { -2.0,
		-1.0 },

	new double[] { -2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0, -2.0,
		-2.0 },

	5, 5));
	txtId.setEditable(false);
	btnCustomerDetail.setToolTipText(BB2Translator.getString("AbstractListUI.TableTip"));
	btnCustomerDetail.addActionListener(new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    		// Opens the customer address for the id shown, trimmed; false shows the address's
    		// quality data read-only.
    		CVAddressActionManager.showCustomerVendorAddress(mainPane,txtId.getText().trim(),false);
    	    }
    	});
	// The id field takes the free width and the detail button keeps its preferred width at the
	// east edge.
	idPane.setLayout(new BorderLayout());
	idPane.add(txtId, BorderLayout.CENTER);
	idPane.add(btnCustomerDetail, BorderLayout.EAST);
	txtName.setEditable(false);
	txtCreateTime.setEditable(false);
	txtEmail.setEditable(false);
        infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	infoPane.add(lbId, "0,0");
	infoPane.add(idPane, "1,0");
	infoPane.add(lbName, "0,1");
	infoPane.add(txtName, "1,1");
	infoPane.add(lbEmail, "0,2");
	infoPane.add(txtEmail, "1,2");
	infoPane.add(lbCreateTime, "0,3");
	infoPane.add(txtCreateTime, "1,3");

	setLayout(new BorderLayout());
	mainPane.setLayout(new BorderLayout());
	mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	centerPane.setLayout(new BorderLayout());
	// This window holds the button pane to the south and centerPane in the center; centerPane
	// holds mainPane, which holds the tab pane with the General tab.
	mainPane.add(tab);
	tab.add(infoPane, QualityUtil.getString("QgUserUI.General"));
	add(windowButtonPane, BorderLayout.SOUTH);
	add(centerPane, BorderLayout.CENTER);
	centerPane.add(mainPane, BorderLayout.CENTER);
	windowButtonPane.getUpdateButton().addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Opens the update UI for the key of the record shown, passing this window along; a
			// click before any vo is set meets null.
			ClientUI ui = QgUserActionManger
				.createUpdateQualityGroupUserUI(
					QgUserUI.this, vo.getPk());
			MainUI.getInstance().showTab(ui);
		    }
		});
	windowButtonPane.getAddButton().addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Opens an empty add dialog that does not depend on the record shown.
			ClientUI ui = AddUI.createAddDialog(new QgUserAddPane(),
				QualityUtil
					.getString("UWQgUserGeneralPane.AddQGUser"));
			MainUI.getInstance().showTab(ui);
		    }
		});
    }
}
