/*
 * Shows a modal dialog where the user fills in any of six ECN fields (ECN number, part number,
 * status, originator, new revision, description) and gets back a query string over
 * EngineeringChange, or null if cancelled. The caller calls getQuery. That makes the dialog
 * visible and blocks until either button disposes it. Each button handler stores its result in the
 * shared query field, which getQuery then returns. The Query handler adds one condition per
 * filled-in field, joined by and, using like with surrounding % wildcards when that field's Like
 * box is ticked. It then adds an order by list built from the ticked Order boxes, in field order.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * General QBE dialog for querying engineering change notices.
 */
public class EcnQueryUI extends JDialog {
	JPanel mainPane = new JPanel();
	JPanel buttonPane = new JPanel();
	FlowLayout buttonPaneLayout = new FlowLayout();
	BB2UIButton btnCancel = new BB2UIButton();
	BB2UIButton btnQuery = new BB2UIButton();
    /**
     * Result handed back by getQuery: the built query string after Query, null after Cancel, and
     * null if neither button has been pressed.
     */
    private String query = null;
	JPanel labelPane = new JPanel();
	JPanel textPane = new JPanel();
	JPanel optionPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	VerticalLayout labelPaneLayout = new VerticalLayout(true);
	VerticalLayout xYLayout2 = new VerticalLayout(true);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
	JTextField txtEcnNumber = new JTextField();
	JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JTextField txtOrininator = new JTextField();
    JTextField txtNewRevision = new JTextField();
    GridLayout gridLayout1 = new GridLayout();
    JPanel likePane = new JPanel();
	JPanel orderPane = new JPanel();
	VerticalLayout likePaneLayout = new VerticalLayout(true);
	VerticalLayout orderPaneLayout = new VerticalLayout(true);
    JCheckBox cbNewRevisionLike = new JCheckBox();
    JCheckBox cbOrininatorLike = new JCheckBox();
	JCheckBox cbEcnNumberLike = new JCheckBox();
    JCheckBox cbNewRevisionOrder = new JCheckBox();
	JCheckBox cbEcnNumberOrder = new JCheckBox();
    JCheckBox cbOrininatorOrder = new JCheckBox();
    /**
     * Disabled boxes with no text that fill the status row in the Like and Order columns, since
     * status has no like or order option; removing them would shift every later checkbox up one
     * row.
     */
    JCheckBox jCheckBox11 = new JCheckBox();
    JCheckBox jCheckBox13 = new JCheckBox();
    JLabel jLabel7 = new JLabel();
    JSeparator jLabel8 = new JSeparator();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JSeparator jLabel11 = new JSeparator();
	JLabel jLabel12 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel13 = new JLabel();
    JSeparator jLabel14 = new JSeparator();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel15 = new JLabel();
	JSeparator jLabel16 = new JSeparator();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    /**
     * Status selector; its selected item goes into the query as an exact match on its string
     * value.
     */
    JComboBox cbStatus = new EcnStatusWithAllComboBox();
    JLabel jLabel9 = new JLabel();
    JTextField txtPartNumber = new JTextField();
    JCheckBox cbPartNumberLike = new JCheckBox();
	JCheckBox cbPartNumberOrder = new JCheckBox();
    JTextField txtDescription = new JTextField();
    JCheckBox cbDescriptionLike = new JCheckBox();
	JCheckBox cbDescriptionOrder = new JCheckBox();

	/**
	 * Constructor
	 * @param parent Frame
	 */
	public EcnQueryUI(Frame parent) {
		// The dialog is modal, so the setVisible call in getQuery blocks the caller until one of
		// the buttons calls dispose.
		super(parent, EngineeringUtil.getString("EcnQueryUI.Query"), true);
		// Components are built and added before the size is set and the window is set up.
		init();
		setSize(500,300);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// Pressing Enter in the dialog fires Query rather than Cancel.
		getRootPane().setDefaultButton(btnQuery);
		mainPane.setLayout(borderLayout2);
		buttonPane.setLayout(buttonPaneLayout);
		buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
		buttonPaneLayout.setHgap(10);
		buttonPaneLayout.setVgap(10);
		btnCancel.setMnemonic('C');
        btnCancel.setText(EngineeringUtil.getString("EcnQueryUI.Cancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		btnQuery.setMnemonic('Q');
        btnQuery.setText(EngineeringUtil.getString("EcnQueryUI.Query"));
		btnQuery.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnQuery_actionPerformed(e);
			}
		});
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		labelPane.setLayout(labelPaneLayout);
		textPane.setLayout(xYLayout2);
		optionPane.setLayout(gridLayout1);
        jLabel1.setText(EngineeringUtil.getString("EcnQueryUI.ECN"));
        jLabel2.setText(EngineeringUtil.getString("EcnQueryUI.Status"));
		jLabel3.setText(EngineeringUtil.getString("EcnQueryUI.Orininator"));
        jLabel4.setText(EngineeringUtil.getString("EcnQueryUI.NewRevision"));
        jLabel5.setText(EngineeringUtil.getString("EcnQueryUI.Description"));
		borderLayout2.setHgap(10);
		// Two side-by-side columns inside the east pane: Like checkboxes on the left, Order
		// checkboxes on the right.
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(10);
		likePane.setLayout(likePaneLayout);
		orderPane.setLayout(orderPaneLayout);
        cbNewRevisionLike.setText("");
        cbOrininatorLike.setText("");
		cbEcnNumberLike.setText("");
        cbNewRevisionOrder.setText("");
		cbEcnNumberOrder.setText("");
        cbOrininatorOrder.setText("");
		txtEcnNumber.setText("");
        txtOrininator.setText("");
        txtNewRevision.setText("");
        // Placeholder boxes are disabled so the user cannot tick a like or order option that the
        // status field does not have.
        jCheckBox11.setEnabled(false);
        jCheckBox11.setText("");
        jCheckBox13.setEnabled(false);
		jCheckBox13.setText("");
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel7.setText(EngineeringUtil.getString("EcnQueryUI.Name"));
        jPanel3.setLayout(borderLayout1);
		jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel12.setText(EngineeringUtil.getString("EcnQueryUI.Value"));
        jPanel4.setLayout(borderLayout3);
        jPanel4.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        jPanel4.setMinimumSize(new Dimension(300, 29));
        jPanel4.setPreferredSize(new Dimension(300, 30));
        jPanel3.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel13.setText(EngineeringUtil.getString("EcnQueryUI.Like"));
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        jPanel5.setLayout(borderLayout4);
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel15.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel15.setText(EngineeringUtil.getString("EcnQueryUI.Order"));
        jPanel6.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
		jPanel6.setLayout(borderLayout5);
        jLabel9.setText(EngineeringUtil.getString("EcnQueryUI.PartNumber"));
		txtPartNumber.setText("");
        cbPartNumberLike.setText("");
        cbPartNumberOrder.setText("");
		txtDescription.setText("");
        cbDescriptionLike.setText("");
        cbDescriptionOrder.setText("");
		// The dialog shows four columns side by side: labels (west), inputs (center), and the Like
		// and Order checkbox columns (east). The nth component added to each column belongs to the
		// same field. Every add below must keep the order header, ECN, part number, status,
		// originator, new revision, description in all four columns.
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnQuery, null);
		buttonPane.add(btnCancel, null);
		mainPane.add(labelPane, BorderLayout.WEST);
		labelPane.add(jPanel3, null);
        labelPane.add(jLabel1, null);
		labelPane.add(jLabel9, null);
		labelPane.add(jLabel2, null);
        labelPane.add(jLabel3, null);
		labelPane.add(jLabel4, null);
		labelPane.add(jLabel5, null);
        jPanel3.add(jLabel7, BorderLayout.WEST);
		jPanel3.add(jLabel8, BorderLayout.SOUTH);
		mainPane.add(textPane, BorderLayout.CENTER);
        textPane.add(jPanel4, null);
		textPane.add(txtEcnNumber, null);
		textPane.add(txtPartNumber, null);
		textPane.add(cbStatus, null);
		textPane.add(txtOrininator, null);
        textPane.add(txtNewRevision, null);
		mainPane.add(optionPane, BorderLayout.EAST);
		optionPane.add(likePane, null);
		likePane.add(jPanel5, null);
		likePane.add(cbEcnNumberLike, null);
		likePane.add(cbPartNumberLike, null);
		likePane.add(jCheckBox11, null);
		likePane.add(cbOrininatorLike, null);
		optionPane.add(orderPane, null);
        orderPane.add(jPanel6, null);
		orderPane.add(cbEcnNumberOrder, null);
        orderPane.add(cbPartNumberOrder, null);
		orderPane.add(jCheckBox13, null);
		orderPane.add(cbOrininatorOrder, null);
		jPanel4.add(jLabel12, BorderLayout.WEST);
		jPanel4.add(jLabel11, BorderLayout.SOUTH);
        jPanel5.add(jLabel13, BorderLayout.WEST);
		jPanel5.add(jLabel14, BorderLayout.SOUTH);
        // Added late, but it is still sixth in the Like column, after the header, ECN, part
        // number, placeholder and originator, so it lines up with txtNewRevision.
        likePane.add(cbNewRevisionLike, null);
        jPanel6.add(jLabel15, BorderLayout.WEST);
		jPanel6.add(jLabel16, BorderLayout.SOUTH);
        orderPane.add(cbNewRevisionOrder, null);
		// Description is the last row in the input column, and in the Like and Order columns
		// below.
		textPane.add(txtDescription, null);
        likePane.add(cbDescriptionLike, null);
        orderPane.add(cbDescriptionOrder, null);
	}

	/**
	 * Doubles single quotes so that user text stays inside its string literal.
	 */
	private static String escapeLiteral(String text) {
		// For example, it's becomes it''s, which the query language reads back as it's. Null text
		// would throw, so every caller checks for null first.
		return text.replace("'", "''");
	}

	/**
	 * Query button: builds the query from the filled-in fields
	 * @param e
	 */
	void btnQuery_actionPerformed(ActionEvent e) {
        // Each field block follows the same pattern. The first condition added starts with where,
        // and each later one gets an and prefix; hasSubQuery tracks which case applies. Example:
        // ECN A1 with Like ticked and status item S gives from EngineeringChange as ecn, then
        // where ecn.engineeringChangeNumber like '%A1%', then and ecn.status='S'.
        String basicQuery = "from EngineeringChange as ecn ";
        query = basicQuery;
		boolean hasSubQuery = false;
		String subQuery = null;
		String orderQuery = null;
		subQuery = "";
		// Empty text means no filter on this field, but its Order box still applies below.
		if (txtEcnNumber.getText() != null &&
			!txtEcnNumber.getText().equals("")) {
			if (!hasSubQuery) {
				subQuery = " where "; // there is no subquery to and to
			}
            subQuery += " ecn.engineeringChangeNumber";
			if (cbEcnNumberLike.isSelected()) {
                subQuery += " like '%" + escapeLiteral(txtEcnNumber.getText()) + "%'";
			}
			else {
                subQuery += " = '" + escapeLiteral(txtEcnNumber.getText()) + "'";
			}
			if (hasSubQuery) {
				// Only reached when an earlier condition exists, in which case no where was added
				// above, so the result reads and ecn.engineeringChangeNumber.
				subQuery = " and " + subQuery;
			}
			query += subQuery;
			hasSubQuery = true;
			subQuery = "";
		}
		// Order terms are kept apart and appended only after every where condition. The first one
		// opens the order by clause and later ones add a comma, so ticking ECN and originator
		// gives order by ecn.engineeringChangeNumber ,ecn.originator.
		if (cbEcnNumberOrder.isSelected()) {
			if (orderQuery == null) {
                orderQuery = " order by ecn.engineeringChangeNumber ";
			}
			else {
                orderQuery += " ,ecn.engineeringChangeNumber ";
			}
		}

		subQuery = "";
		if (txtPartNumber.getText() != null &&
			!txtPartNumber.getText().equals("")) {
			if (!hasSubQuery) {
				subQuery = " where "; // there is no subquery to and to
			}
            subQuery += " ecn.partNumber";
			if (cbPartNumberLike.isSelected()) {
                subQuery += " like '%" + escapeLiteral(txtPartNumber.getText()) + "%'";
			}
			else {
                subQuery += " = '" + escapeLiteral(txtPartNumber.getText()) + "'";
			}
			if (hasSubQuery) {
				subQuery = " and " + subQuery;
			}
			query += subQuery;
			hasSubQuery = true;
			subQuery = "";
		}
		if (cbPartNumberOrder.isSelected()) {
			if (orderQuery == null) {
                orderQuery = " order by ecn.partNumber ";
			}
			else {
                orderQuery += " ,ecn.partNumber ";
			}
		}

		// Unlike the text fields, status is filtered whenever the combo box has any selected item,
		// always as an exact match; it has no Like or Order option.
		if (cbStatus.getSelectedItem() != null) {
			if (!hasSubQuery) {
				subQuery = " where "; // there is no subquery to and to
			}
            subQuery += " ecn.status='"+cbStatus.getSelectedItem()+"'";
			if (hasSubQuery)
				subQuery = " and " + subQuery;
			query += subQuery;
			hasSubQuery = true;
			subQuery = "";
		}

		subQuery = "";
		if (txtOrininator.getText() != null &&
			!txtOrininator.getText().equals("")) {
			if (!hasSubQuery) {
				subQuery = " where "; // there is no subquery to and to
			}
            subQuery += " ecn.originator";
			if (cbOrininatorLike.isSelected()) {
                subQuery += " like '%" + escapeLiteral(txtOrininator.getText()) + "%'";
			}
			else {
                subQuery += " = '" + escapeLiteral(txtOrininator.getText()) + "'";
			}
			if (hasSubQuery)
				subQuery = " and " + subQuery;
			query += subQuery;
			hasSubQuery = true;
			subQuery = "";
		}
		if (cbOrininatorOrder.isSelected()) {
			if (orderQuery == null) {
                orderQuery = " order by ecn.originator ";
			}
			else {
                orderQuery += " ,ecn.originator ";
			}
		}

		subQuery = "";
        if (txtNewRevision.getText() != null &&
                !txtNewRevision.getText().equals("")) {
            if (!hasSubQuery) {
                subQuery = " where "; // there is no subquery to and to
            }
            subQuery += " ecn.newRev";
            if (cbNewRevisionLike.isSelected()) {
                subQuery += " like '%" + escapeLiteral(txtNewRevision.getText()) + "%'";
            }
            else {
                subQuery += " = '" + escapeLiteral(txtNewRevision.getText()) + "'";
            }
            if (hasSubQuery)
                subQuery = " and " + subQuery;
            query += subQuery;
            hasSubQuery = true;
            subQuery = "";
        }
        if (cbNewRevisionOrder.isSelected()) {
            if (orderQuery == null) {
                orderQuery = " order by ecn.newRev ";
            }
            else {
                orderQuery += " ,ecn.newRev ";
            }
        }
        if (txtDescription.getText() != null &&
                !txtDescription.getText().equals("")) {
            if (!hasSubQuery) {
                subQuery = " where "; // there is no subquery to and to
            }
            subQuery += " ecn.description";
            if (cbDescriptionLike.isSelected()) {
                subQuery += " like '%" + escapeLiteral(txtDescription.getText()) + "%'";
            }
            else {
                subQuery += " = '" + escapeLiteral(txtDescription.getText()) + "'";
            }
            if (hasSubQuery)
                subQuery = " and " + subQuery;
            query += subQuery;
            hasSubQuery = true;
            subQuery = "";
        }
        if (cbDescriptionOrder.isSelected()) {
            if (orderQuery == null) {
                orderQuery = " order by ecn.description ";
            }
            else {
                orderQuery += " ,ecn.description ";
            }
        }

		// If no Order box is ticked, the query ends after its last where condition, or after the
		// base from clause if no field was filled in.
		if (orderQuery != null)
			query += orderQuery;	// there is an order query to build
        // Disposing ends the modal setVisible call in getQuery, which then returns the query just
        // built.
        this.dispose();
	}

	/**
		* Cancel button
		* @param e
		*/
	void btnCancel_actionPerformed(ActionEvent e) {
		// A null result tells the caller the dialog was cancelled.
		query = null;
        this.dispose();
	}

	/**
	 * Blocks until Query or Cancel disposes the dialog, then returns the built query or null.
	 */
	public String getQuery() {
		// modal
        setVisible(true);
		return query;
	}
}
