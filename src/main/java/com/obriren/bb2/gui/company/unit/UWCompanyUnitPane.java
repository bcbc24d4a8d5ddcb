/*
 * Form step for editing a company unit's name, type and comments, with the ID shown read-only. The
 * constructor fills the fields from the given unit. beforeLeave trims the text fields and requires
 * name and type; only then does it copy the three edited values back into that same unit object,
 * which the caller holds. Cancelling asks the user to confirm, while finishing and the other step
 * hooks impose no checks.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class UWCompanyUnitPane extends JPanel implements UpdateStep{
	private DisplayTextField txtID = new DisplayTextField();
	private JTextField txtName = new JTextField();
	private JTextField txtType = new JTextField();
	private JTextArea txtComments = new JTextArea();

	private CompanyUnitVO vo = null;

	public UWCompanyUnitPane( CompanyUnitVO vo ){
		// init runs first so the components already sit in the layout; with a null unit the fields
		// stay blank and nothing is written back later.
		init();
		this.vo = vo;
		if( vo != null ){
			txtID.setText( vo.getId() );
			txtName.setText( vo.getName() );
			txtType.setText( vo.getType() );
			txtComments.setText( vo.getComments() );

		}
	}

	private void init(){
		setLayout( new LabelValueLayout(false) );
		add( new JLabel( CompanySettingsUtil.getString( "UWCompanyUnitPane.ID" ) ) );
		add( txtID );
		add( new JLabel( ClientUtil
				.getRequisiteLabelString( CompanySettingsUtil
						.getString( "UWCompanyUnitPane.Name" ) ) ) );
		add( txtName );
		add( new JLabel( ClientUtil
				.getRequisiteLabelString( CompanySettingsUtil
						.getString( "UWCompanyUnitPane.Type" ) ) ) );
		add( txtType );
		add( new JLabel( CompanySettingsUtil
				.getString( "UWCompanyUnitPane.Comments" ) ) );
		// Eight visible rows; with word wrap off, long lines break at any character, not only at
		// word ends.
		txtComments.setRows( 8 );
		txtComments.setLineWrap( true );
		txtComments.setWrapStyleWord( false );
		add( new JScrollPane( txtComments ) );
	}

	@Override
	public void afterActive(){
	}

	@Override
	public boolean beforeCancel(){
		int answer = CommonUI.showCancelWarningMessage( this );
		// Any answer other than yes, including closing the dialog, keeps the step open.
		if( answer == JOptionPane.YES_OPTION ){
			return true;
		}
		else{
			return false;
		}
	}

	@Override
	public boolean beforeFinish(){
		return true;
	}

	@Override
	public void doHelp(){
	}

	@Override
	public boolean isCancelable(){
		return true;
	}

	@Override
	public boolean isFinishable(){
		return true;
	}

	@Override
	public boolean beforeLeave(){
		// Runs before the required-field check, so that check sees the trimmed text.
		ClientUtil.trimWindowTextFields( this );
		// The fields and names are parallel arrays; the names drop their trailing colon for use in
		// the message, and a false result keeps the user on this step.
		if( !CommonUI.showInputRequired(
				new JTextField[]{ txtName , txtType } ,
				new String[]{
						StringUtil
								.removeLastColon( CompanySettingsUtil
										.getString( "UWCompanyUnitPane.Name" ) ) ,
						StringUtil
								.removeLastColon( CompanySettingsUtil
										.getString( "UWCompanyUnitPane.Type" ) ) } ) ){
			return false;
		}
		// The edits change the passed-in unit directly, and with a null unit they are dropped.
		if( vo != null ){
			vo.setName( txtName.getText() );
			vo.setType( txtType.getText() );
			vo.setComments( txtComments.getText() );
		}
		return true;
	}
}
