/*
 * Shows the company units as a network topology in a window with a button bar, and opens the
 * detail view of a unit picked in that network. init builds the layout, loads the network data
 * from the server, and wires the detail button. A load failure is shown to the user, and
 * construction still finishes. The detail button acts only when exactly one element is selected
 * and that element carries a CompanyUnitVO, whose id is passed to CompanyUnitActionManager.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.Element;

public class CompanyUnitTopoUI extends ClientUI implements DetailUI{
	/**
	 * The spec string lists help and refresh, then close after the bar separator;
	 * ButtonPaneFactory turns it into buttons.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
			"help,refresh|close" );

	private CompanyUnitTopoPane networkPane = new CompanyUnitTopoPane( true ,
			true );

	private BB2UIButton btnShowDetail = new BB2UIButton( CompanySettingsUtil
			.getString( "CompanyUnitTopoUI.DetailButton" ) );

	public CompanyUnitTopoUI() throws ServerActionException{
		init();
		// Runs after init, so the window is set up with its components and network data already in
		// place.
		ClientUtil.setupWindow( this );
	}

	private void init(){
		setTitle( CompanySettingsUtil.getString( "CompanyUnitTopoUI.Super" ) );

		final JPanel centerPane = new JPanel( new BorderLayout() );
		centerPane.setBorder( BorderFactory.createEmptyBorder( 10 , 10 , 0 , 10 ) );
		centerPane.add( networkPane , BorderLayout.CENTER );
		add( centerPane , BorderLayout.CENTER );
		add( buttonPane , BorderLayout.SOUTH );

		buttonPane.getLeftButtonPane().add( btnShowDetail );
		btnShowDetail.setIcon( IconStore.SEARCH_ICON );

		// A server failure while loading is reported in a dialog instead of being thrown out of
		// the constructor.
		try{
			networkPane.installData();
		}
		catch( final ServerActionException ex ){
			ClientUtil.showException( this , ex );
		}

		btnShowDetail.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed( ActionEvent e ){
				// With no element or several elements selected the click does nothing, so
				// lastElement below is the single selected one.
				if( networkPane.getNetwork().getDataBox().getSelectionModel()
						.size() == 1 ){
					Element element = networkPane.getNetwork().getDataBox()
							.getSelectionModel().lastElement();
					showCompanyUnitUI( element );
				}

			}
		} );
	}

	public void setVO( Object vo ){

	}

	@Override
	public Object retrieveVO( Object pk ) throws ServerActionException{
		return new Object();
	}

	@Override
	public Object getLookUpPK( String keyword ){
		return null;
	}

	private void showCompanyUnitUI( Element element ){
		// instanceof is false for null, so elements with no user object or another kind of user
		// object are ignored.
		if( element.getUserObject() instanceof CompanyUnitVO ){
			CompanyUnitVO vo = (CompanyUnitVO) element.getUserObject();
			CompanyUnitActionManager.showCompanyUnitUI( this , vo.getId() );
		}
	}

}
