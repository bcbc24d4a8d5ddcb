/*
 * Wizard-step panel for the project fields of a DesignControlVO: engineer, team, department, class
 * and a multi-line description. The constructor fills the fields from the record. beforeLeave
 * trims the text fields and writes their values back into the same record object. Leaving,
 * cancelling and finishing are always allowed.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWDesignControlProjectPane extends JPanel implements UpdateStep {
	JLabel jLabel1 = new JLabel();
	JTextField txtEngineer = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtDepartment = new JTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtProjectClass = new JTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtProjectTeam = new JTextField();
	JLabel jLabel5 = new JLabel();
	JLabel lbDescription = new JLabel();
	JTextArea txtProjectDescription = new JTextArea();
	private DesignControlVO vo=null;
	/**
	 * The constructor reads vo without a null check, although beforeLeave tests for null, so a
	 * record must be supplied.
	 */
	public UWDesignControlProjectPane(DesignControlVO vo) {
		init();
		this.vo=vo;
		txtDepartment.setText(vo.getDepartment());
		txtEngineer.setText(vo.getProjectEngineer());
		txtProjectClass.setText(vo.getProjectClass());
		txtProjectDescription.setText(vo.getProjectDescription());
		txtProjectTeam.setText(vo.getProjectTeam());
		
	}
	
	private void init(){
		 // -2.0 = preferred size, -1.0 = fill
		 this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 },
					new double[] { -2.0,
							-2.0, -2.0}, 5, 5));
		 // Three text rows give the description area its preferred height, since every layout row
		 // is preferred-size.
		 txtProjectDescription.setRows(3);
		 txtProjectDescription.setWrapStyleWord(true);
		 txtProjectDescription.setLineWrap(true);
		 jLabel1.setText(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectEngineer"));
		 jLabel2.setText(EngineeringUtil.getString("DesignControlUIGeneralPane.Department"));
		 jLabel3.setText(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectClass"));
		 jLabel4.setText(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectTeam"));
		 lbDescription.setText(EngineeringUtil.getString("DesignControlUIDescriptionPane.ProjectDescription"));
		 this.add(jLabel1,"0,0");
		 this.add(txtEngineer,"1,0");
		 this.add(jLabel4,"2,0");
		 this.add(txtProjectTeam,"3,0");
		 this.add(jLabel2,"0,1");
		 this.add(txtDepartment,"1,1");
		 this.add(jLabel3,"2,1");
		 this.add(txtProjectClass,"3,1");
		 this.add(lbDescription,"0,2,l,t");
		 // The description spans columns 1 through 3 of row 2, under both label/field column
		 // pairs.
		 this.add(new JScrollPane(txtProjectDescription),"1,2,3,2");	
		 
	}
	public void afterActive() {
		
	}
	public boolean beforeFinish() {
		return true;
	}
	public void doHelp() {
		
	}
	public boolean isCancelable() {
		return true;
	}
	public boolean isFinishable() {
		return true;
	}
	public boolean beforeLeave() {
		// Trimming runs before the reads, so the record receives the field values left after this
		// pass.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			vo.setDepartment(txtDepartment.getText());
			vo.setProjectClass(txtProjectClass.getText());
			vo.setProjectEngineer(txtEngineer.getText());
			vo.setProjectTeam(txtProjectTeam.getText());
			vo.setProjectDescription(txtProjectDescription.getText());
		}
		return true;
	}

}
