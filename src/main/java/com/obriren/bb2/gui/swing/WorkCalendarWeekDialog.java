/*
 * A weekday work-time editor with seven rows, each holding a localized day label, a text field and
 * a pick button. The no-arg constructor loads the company settings from the server and fills the
 * rows from their work-time period. The pick-based constructor makes the dialog modal and leaves
 * the rows empty. On OK, getVO turns the rows back into one string, which is either saved into the
 * company settings or passed to the pick. Each row's button opens a time dialog preloaded with
 * that row's text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WorkCalendarWeekDialog extends JDialog {

	public static final String LIST_SEQPARATOR = ",";
	/**
	 * Built per instance from the client locale; its seven entries set the row count, which must
	 * match the seven slots of txtTimePered.
	 */
	public final String[] WEEK = getWeekday();
	/**
	 *Field buttonPane ok cancel button pane
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
	/**
	 * 选取工作时间panel
	 */
	private WorkCalendarPick pick;
	/**
	 * 时间段
	 */
	private DisplayTextField[] txtTimePered = new DisplayTextField[7];
	/**
	 * Only the no-arg constructor assigns this, and the OK handler reads it only on the pick ==
	 * null path, which is that constructor's case.
	 */
	private CompanyVO vo = null;

	public WorkCalendarWeekDialog() {
		// The text fields must exist before setVO writes into them, so init runs before the
		// settings are loaded.
		init();
		try {
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if ( vo == null) {
				CommonUI.showMessage( this , CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
			} else {
				this.setVO( vo.getWorkTimePeriod());				
			}
		} catch ( Exception ex ) {			
			ex.printStackTrace();
			CommonUI.showException( this , ex );
		}
		this.setTitle( CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkCalendar") );
		this.setSize(310,260);
		ClientUtil.setupWindow( this );
	}

	public WorkCalendarWeekDialog( WorkCalendarPick pick ) {
		// The owner is the window that contains the pick, so the modal dialog blocks input to that
		// window.
		super( ClientUtil.getWindowForComponent( pick ) );
		this.setModal( true );
		this.pick = pick;
		init();
		this.setTitle( CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkCalendar") );
		this.setSize(310,260);
		ClientUtil.setupWindow( this );
	}

	private void init() {
		JPanel timePane = new JPanel();
		timePane.setLayout( new TableLayoutEx(new double[]{ -2, -1, -2 },
				new double[]{ -2, -2, -2, -2, -2, -2, -2 },
				0,5));
		for ( int i = 0; i < WEEK.length; i ++ ) {
			txtTimePered[ i ] = new DisplayTextField();
			timePane.add( new JLabel(WEEK[ i ] + CompanySettingsUtil.getString("TaskEditPane.Colon") ), 
					new StringBuilder().append( "0," ).append( i ).toString() );
			timePane.add( txtTimePered[ i ], new StringBuilder().append( "1," ).append( i ).toString() );
			BrowserButton btnOk = new BrowserButton( IconStore.PICK_PN_ICON );
			// The anonymous listener needs a final copy of the loop index to know which row's
			// field it edits.
			final int j = i;
			btnOk.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WorkCalendarTimeDialog dialog = new WorkCalendarTimeDialog( txtTimePered[j] );
					dialog.setVO( txtTimePered[j].getText() );
					dialog.setVisible(true);
				}
				
			});
			timePane.add(btnOk, new StringBuilder().append( "2," ).append( i ).toString());			
		}
		timePane.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );
		this.add(timePane,BorderLayout.CENTER);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Without a pick, the edited string is stored back into the loaded settings and
				// sent to the server.
				if ( pick == null ) {					
					vo.setWorkTimePeriod( getVO() );
					try {					
						CompanySettingServerActionManager.getInstance().updateCompanySettings(vo) ;					   
						CommonUI.showMessage( WorkCalendarWeekDialog.this , CompanySettingsUtil.getString("CompanySettingHomePage.SaveSuccessfully") );
					} catch (ServerActionException ex) {
						ex.printStackTrace();
						CommonUI.showException( WorkCalendarWeekDialog.this , ex );
					}					
				} else {
					// With a pick, the string goes straight to it and no server call is made.
					pick.setText( getVO() );
				}
				// The dialog is hidden in both branches, including after a failed save.
				WorkCalendarWeekDialog.this.setVisible( false );
			}
		});
		this.add(buttonPane,BorderLayout.SOUTH);
	}

	/**
	 * 解析形如 "1<...>;2<...>;" 的工作时间段字符串并填入各天的文本框
	 * 
	 * @param timePeriod
	 */
	public void setVO( String timePeriod ) {
		StringBuffer buffer = new StringBuffer();
		// A null period leaves every field unchanged; days missing from the string also keep their
		// current text.
		if ( timePeriod == null )
			return;
		int len = timePeriod.length();
		char c;
		int dayWeek = 0;
		int start = 0;
		int end = 0;
		for ( int i = 0; i < len; i ++ ) {
			c = timePeriod.charAt( i );
			if ( c == '<' ) {
				// The character before '<' is the 1-based day digit made 0-based, so "3<...>"
				// gives '3' - '1' = 2, the third row.
				dayWeek = timePeriod.charAt( i - 1 ) - '1';
				start = i;
			} else if ( c == '>' ) {
				end = i;
			} else if ( c == ';' ) {
				// For "1<8-12>;", '<' at index 1 gives day 0 and start 1, '>' at index 6 gives end
				// 6, and ';' writes substring(2, 6) = "8-12" into the first row.
				txtTimePered[ dayWeek ].setText( 
						timePeriod.substring( start + 1, end ) );
			} else {
				buffer.append( c );
			}
		}
	}

	/**
	 * Emits "n<text>;" for each non-blank row in row order, with n = row index + 1, and omits
	 * blank rows entirely; the text is kept untrimmed.
	 */
	public String getVO() {
		StringBuffer buffer = new StringBuffer();
		for ( int i = 0; i < WEEK.length; i ++ ) {
			String timePered = txtTimePered[ i ].getText();
			if ( !timePered.trim().isEmpty() ) {
				buffer.append( i + 1 );
				buffer.append( '<' );
				buffer.append( timePered );
				buffer.append( '>' );
				buffer.append( ';' );
			}
		}
		return buffer.toString();
	}

	public static String [] getWeekday(){
		// 一周的第一天为星期日
		String []week = new String[ 7 ];
		// DateFormatSymbols.getWeekdays returns eight entries with an empty one at index 0, so
		// copying from index 1 yields Sunday through Saturday.
		System.arraycopy( new DateFormatSymbols( ClientContext.getLocale() ).getWeekdays(), 1, week
				, 0, 7 );	
		return week;
	}
}
