/*
 * Read-only detail window for one company unit: general fields at the top, the unit's accounts in
 * a table below, and the standard detail button bar at the bottom. setVO is the entry point: it
 * fills every field, retitles the window and fetches the unit's accounts from the server.
 * retrieveVO reloads a unit by key and keeps the result as the current unit. The update button
 * opens an update tab for the current unit's id, the add button opens an add dialog, and the print
 * hooks pair a setting pane with a generator that reads it.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.swing.LabelValueLayout;

public class CompanyUnitUI extends ClientUI implements DetailUI ,
		PrintableDetailUI{
	private ButtonPane buttonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPane( this );

	private DisplayTextField txtID;
	private CompanyUnitTextField txtName;
	private DisplayTextField txtType;
	private JTextAreaLabel txtComments;
	private CompanyUnitAccountTable table;
	private DisplayTextField txtLastChangeUser;
	private DisplayTextField txtLastChangeDate;
	/**
	 * Set by getConcretSettingPane and handed to the generator that getConcretGenerator creates,
	 * so the setting pane has to be requested first for the generator to receive it.
	 */
	private CompanyUnitPrintSettingPane settingPane = null;

	/**
	 * Current unit; the update button and retrieveVO with a null key read its id, so setVO or
	 * retrieveVO must have stored a unit before they run.
	 */
	private CompanyUnitVO vo = null;

	public CompanyUnitUI(){
		txtID = new DisplayTextField();
		txtName = new CompanyUnitTextField();
		txtType = new DisplayTextField();
		txtComments = new JTextAreaLabel();
		table = new CompanyUnitAccountTable();
		txtLastChangeUser = new DisplayTextField();
		txtLastChangeDate = new DisplayTextField();
		init();
		ClientUtil.setHighlightComponent( txtID );
		ClientUtil.setupWindow( this );
	}

	private void init(){
		// The adds below come in label, field pairs in display order; the two blank labels form a
		// spacer pair between the comments and the last-change rows.
		final JPanel generalInfoPane = new JPanel( new LabelValueLayout(false) );

		JPanel borderPane = new JPanel( new BorderLayout( 0 , 10 ) );
		borderPane.add( generalInfoPane , BorderLayout.NORTH );
		JPanel tablePane = new JPanel( new BorderLayout() );
		tablePane.add( new JScrollPane( table ) , BorderLayout.CENTER );
		tablePane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.TableTitle" ) ) ,
				BorderLayout.NORTH );
		borderPane.add( tablePane , BorderLayout.CENTER );
		borderPane.setBorder( BorderFactory.createEmptyBorder( 10 , 10 , 0 , 10 ) );
		generalInfoPane.setBorder( ClientUtil.createTitleBorder( "" ,
				new Insets( 5 , 10 , 0 , 10 ) ) );

		setTitle( CompanySettingsUtil.getString( "CompanyUnitUI.Title" ) );

		add( borderPane , BorderLayout.CENTER );
		add( buttonPane , BorderLayout.SOUTH );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.ID" ) ) );
		generalInfoPane.add( txtID );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.Name" ) ) );
		generalInfoPane.add( txtName );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.Type" ) ) );
		generalInfoPane.add( txtType );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.Comments" ) ) );
		generalInfoPane.add( txtComments );
		generalInfoPane.add( new JLabel( " " ) );
		generalInfoPane.add( new JLabel( " " ) );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.LastChangeUser" ) ) );
		generalInfoPane.add( txtLastChangeUser );
		generalInfoPane.add( new JLabel( CompanySettingsUtil
				.getString( "CompanyUnitUI.LastChangeDate" ) ) );
		generalInfoPane.add( txtLastChangeDate );

		buttonPane.getUpdateButton().addActionListener( new ActionListener(){

			@Override
			public void actionPerformed( ActionEvent e ){
				// Opens the update view for the unit currently shown as a new tab in the main
				// window.
				ClientUI ui = CompanyUnitActionManager.createUpdateUI(
						CompanyUnitUI.this , vo.getId() );
				MainUI.getInstance().showTab( ui );

			}
		} );

		buttonPane.getAddButton().addActionListener( new ActionListener(){

			@Override
			public void actionPerformed( ActionEvent e ){
				ClientUI ui = AddUI.createAddDialog( new CompanyUnitAddPane() ,
						CompanySettingsUtil
								.getString( "CompanySettingHomePage.AddCompanyUnitTitle" ) );
				MainUI.getInstance().showTab( ui );

			}
		} );
		// In the free version the add button is hidden, though its listener is still attached
		// above.
		if( VersionManager.isFreeVersion() ){
			buttonPane.getAddButton().setVisible( false );
		}
	}

	public Object retrieveVO() throws ServerActionException{
		return CompanySettingServerActionManager.getInstance()
				.getCompanyUnitByPk( vo.getId() );
	}

	public void setVO( CompanyUnitVO vo ){
		this.vo = vo;
		if( vo != null ){
			// Concatenating with "" turns the id into text, so a null id shows as the string
			// "null".
			buttonPane.getLookUpPane().setLookupText( vo.getId() + "" );
			setTitle( CompanySettingsUtil.getString( "CompanyUnitUI.TitleCompanyUnit" )
					+ " \""
					+ vo.getId()
					+ "\" "
					+ CompanySettingsUtil.getString( "CompanyUnitUI.Properties" ) );
			txtID.setText( vo.getId() + "" );
			txtName.setText( vo.getName() );
			txtType.setText( vo.getType() );
			txtComments.setText( vo.getComments() );
			txtLastChangeDate.setText( ClientUtil.getTimeLocalString( vo
					.getLastChangeDate() ) );
			txtLastChangeUser.setText( vo.getLastChangeUser() );

			// the unit with ID "0" cannot be updated
			String companyUnitID = vo.getId();
			// The id is trimmed before the compare, so " 0 " also hides the update button.
			if( companyUnitID != null && companyUnitID.trim().equals( "0" ) ){
				buttonPane.getUpdateButton().setVisible( false );
			}
			// If the accounts cannot be loaded, the error is shown in a dialog and the fields
			// filled above keep their values.
			try{
				Collection<CompanyUnitAccountVO> unitAccounts = CompanySettingServerActionManager
						.getInstance().getCompanyUnitAccountByCompanyUnit(
								vo.getId() );
				table.installTableData( unitAccounts );
			}
			catch( final ServerActionException ex ){
				ClientUtil.showException( this , ex );
			}
		}
	}

	@Override
	public Object retrieveVO( Object pk ) throws ServerActionException{
		CompanyUnitVO temp = null;
		// A null key reloads the unit already shown; any other key is turned into text with
		// toString, for example the lookup keyword.
		if( pk == null ){
			temp = CompanySettingServerActionManager.getInstance()
					.getCompanyUnitByPk( vo.getId() );
		}
		else{
			temp = CompanySettingServerActionManager.getInstance()
					.getCompanyUnitByPk( pk.toString() );
		}
		// Only a found unit replaces the current one; when the server returns null, the old unit
		// is kept and null is returned.
		if(temp!=null){
			vo = temp;
			return vo;
		}
		else {
			return null;
		}
	}

	@Override
	public Object getLookUpPK( String keyword ){
		// The typed lookup text is used directly as the key, and retrieveVO turns it back into a
		// string.
		return keyword;
	}

	@Override
	public PrintSettingPane getConcretSettingPane(){
		// Stores the new pane in settingPane as well as returning it, so the next
		// getConcretGenerator call uses this pane.
		return settingPane = new CompanyUnitPrintSettingPane( this );
	}

	@Override
	public TemplateGenerator getConcretGenerator(){
		return new CompanyUnitPrintGenerator( settingPane );
	}

	public CompanyUnitVO getVO(){
		return vo;
	}
}
