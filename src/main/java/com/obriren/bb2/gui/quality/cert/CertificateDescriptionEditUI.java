/*
 * Provides the one step of the certificate description update wizard: the id is shown read-only
 * and the description in an editable area inside a single "General" tab. beforeLeave validates the
 * description and writes it into the same VO that was passed in, which the wizard's finish action
 * then submits.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CertificateDescriptionEditUI extends UpdateStepPane {
		BorderLayout borderLayout1 = new BorderLayout();
		JPanel mainPane = new JPanel();
		JTabbedPane tabPane = new JTabbedPane();
		BorderLayout mainPaneLayout = new BorderLayout();
		CertificateDescriptionVO vo =  null;
		
		JPanel pane = new JPanel();
		TableLayout paneLayout = new TableLayout(true);
		JLabel jLabel1 = new JLabel(QualityUtil.getString("CertificateDescriptionUI.ID"));
		JTextField txtID = new DisplayTextField();
		JLabel jLabel2 = new JLabel(QualityUtil.getString("CertificateDescriptionUI.Description"));
		JScrollPane jScrollPane1 = new JScrollPane();
		JTextArea txtDescription = new JTextArea();
		
		public CertificateDescriptionEditUI(CertificateDescriptionVO vo) {
			this.vo = vo;
			this.init();
			// A null VO leaves both fields blank.
			if(vo!=null) {
				txtID.setText(""+vo.getId());
				txtDescription.setText(vo.getDescription());
			}
			ClientUtil.setupWindow(this);
		}
	    private void init()  {
	        this.setLayout(borderLayout1);
	        mainPane.setLayout(mainPaneLayout);
	        mainPaneLayout.setHgap(0);
	        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 10, 5));
	        pane.setLayout(paneLayout);
	        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	        this.add(mainPane, BorderLayout.CENTER);
	        mainPane.add(tabPane, BorderLayout.CENTER);
	        tabPane.add(pane, QualityUtil.getString("CertificateDescriptionUI.General"));
	        pane.add(jLabel1, null);
	        pane.add(txtID, null);
	        pane.add(jLabel2, null);
	        pane.add(jScrollPane1, null);
	        jScrollPane1.getViewport().add(txtDescription, null);
	        ClientUtil.setRequisiteLabel(jLabel2);
	    }

		/**
		 * Returning false keeps the user on this step while the description is empty.
		 */
		public boolean beforeLeave() {
	        ClientUtil.trimWindowTextFields(this);
	        if (ClientUtil.isNullString(StringUtil.removeLastColon(QualityUtil.getString("CertificateDescriptionUI.Description")), txtDescription, this)) {
	            return false;
	        }
	        // The description is saved upper-cased, so "mill cert" is stored as "MILL CERT".
	        vo.setDescription(txtDescription.getText().toUpperCase());
			return true;
		}
	}
