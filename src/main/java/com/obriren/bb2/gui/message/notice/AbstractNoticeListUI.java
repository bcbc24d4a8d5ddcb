/*
 * Base list of notices shown inside a NoticeCenterUI. The constructor sets up the operation
 * buttons and runs a refresh. It then enables delete only when the table has rows and installs a
 * table listener. Selecting exactly one row shows that message in the center's shared content pane
 * and, when autoReadOnClick is set, marks it read on the server, in the local counter, on the VO
 * and in the tree pane; any other selection clears the pane. Double-clicking a row also opens the
 * message in its own resizable frame. The field vo remembers the message last shown, so picking
 * the same object again does not repeat the read step.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.main.NoticeCheckTask;
import com.obriren.bb2.gui.main.SystemFinalizer;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import twaver.table.TTable;
import twaver.table.TTableAdapter;

//===========================================================
/**
* the AbstractNoticeListUI class provides the common function of the notice list UIs.
*/
public abstract class AbstractNoticeListUI extends AbstractListUI
{
	//===========================================================
	//the method declarations
	//===========================================================
	//the constructor methods
	public AbstractNoticeListUI(NoticeCenterUI parent, boolean highlightUnread, boolean autoReadOnClick)
	{
		this.parent = parent;
		this.highlightUnread = highlightUnread;
		this.autoReadOnClick = autoReadOnClick;
		
		setMinimumSize(new Dimension(1, 1));
		getOperationPane().getEditButton().setVisible(false);
		getOperationPane().getSearchPane().setVisible(false);
		
		getOperationPane().getAddButton().setText("");
		getOperationPane().getAddButton().setToolTipText(MessageUtil.getString("AbstractNoticeListUI.AddButtonTooltip"));
		getOperationPane().getDeleteButton().setText("");
		getOperationPane().getRefreshButton().setText("");
		getOperationPane().getPrintButton().setText("");
		
		getOperationPane().getDeleteButton().setVisible(true);
		getOperationPane().getPrintButton().setVisible(false);
		
		getOperationPane().getAddButton().setIcon(IconStore.ADD_NOTICE_ICON);
		
		setBorder(null);
		// Runs the refresh action before the row count is read below, so the delete button's
		// enabled state reflects whatever that action loaded rather than an untouched table.
		getOperationPane().getRefreshButton().doClick();
		
		getMainPane().setBorder(null);

		final TTable table = getTable();
		
		if (table.getRowCount() == 0)
		{
			getOperationPane().getDeleteButton().setEnabled(false);
		}
		else
		{
			getOperationPane().getDeleteButton().setEnabled(true);
		}
		
		table.addTableListener(new TTableAdapter()
		{
			@Override
			public void rowSelectionChanged(List selectedRows, boolean isSelectionAdjusting)
			{
				if (selectedRows.size() == 1)
				{
					// Each row's data is a Vector whose last element is the MessageVO itself; the
					// casts here and in rowClicked rely on that.
					Vector rowData = (Vector) selectedRows.get(0);
					MessageVO selectedVO = (MessageVO) rowData.lastElement();
					
					// Compares by reference, so reselecting the same object skips readNotice and
					// makes no second server call.
					if (selectedVO != vo)
					{
						readNotice(selectedVO);
						vo = selectedVO;
					}
				}
				else
				{
					// Zero or several selected rows clear the pane, and resetting vo means the
					// next single selection is read again, even of the same message.
					getNoticeCenterUI().getNoticeContentPane().setMessage(null, AbstractNoticeListUI.this);
					vo = null;
				}
			}
			
			@Override
			public void rowClicked(int clickCount, Vector rowData, int columnIndex)
			{
				// Only double clicks act here; single clicks are handled through the selection
				// listener above.
				if (clickCount != 2)
				{
					return;
				}
				
				MessageVO selectedVO = (MessageVO) rowData.lastElement();
				
				if (selectedVO != vo)
				{
					readNotice(selectedVO);
					vo = selectedVO;
				}
				
				final JFrame dlg = new JFrame();
				dlg.setLayout(new BorderLayout());
				// Passing true makes this pane's reply, reply-all and forward buttons close the
				// frame after opening their tab, because the frame is neither MainUI nor
				// FreeMainDialog.
				NoticeCenterUIContentPane pane = new NoticeCenterUIContentPane(true);
				
				pane.setMessage(vo, AbstractNoticeListUI.this);
				dlg.add(pane);
				dlg.setSize(900, 600);
				dlg.setIconImage(MainUI.getInstance().getIconImage());
				dlg.setTitle(selectedVO.getSubject());
				// A finalizer is registered on every double click, so each frame opened this way
				// is disposed by the system cleanup even if the user never closes it.
				MainUIActionManager.addSysteFinalizer(new SystemFinalizer()
				{
					@Override
					public void cleanup()
					{
						dlg.dispose();
					}
				});
				ClientUtil.setupWindow(dlg);
				dlg.setResizable(true);
				
				dlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				dlg.setVisible(true);
			}
		});
		
		// Stores the constructor flag on the table under the key "highlightUnread" for any code
		// that reads that client property.
		table.putClientProperty("highlightUnread", this.highlightUnread);
	}
	
	//private methods
	private void readNotice(MessageVO vo)
	{
		// The message is always displayed; it is marked read only when autoReadOnClick is on, the
		// VO is non-null and the current user has not read it yet.
		getNoticeCenterUI().getNoticeContentPane().setMessage(vo, this);
		
		if ((autoReadOnClick) && (vo != null) && (!vo.isRead(ClientContext.getUserName())))
		{
			try
			{
				// The server call comes first; if it throws ServerActionException, the counter,
				// the VO's read state and the tree are left untouched and the error is shown
				// instead.
				CompanySettingServerActionManager.getInstance().readMessage(vo.getId());
				
				// Guards the shared unread counter so it never drops below zero.
				if (NoticeCheckTask.NoticeNotePane.lastUnRendCount > 0)
				{
					NoticeCheckTask.NoticeNotePane.lastUnRendCount--;
				}
				vo.read(ClientContext.getUserName());
				
				parent.getTreePane().messageRead();
			}
			catch (ServerActionException ex)
			{
				ClientUtil.showException(this, ex);
			}
		}
	}
	
	//public methods
	public NoticeCenterUI getNoticeCenterUI()
	{
		return parent;
	}
	
	@Override
	protected AbstractActionManager createActionManager()
	{
		return new NoticeActionManager(this);
	}
	
	@Override
	public String getHeaderTitle()
	{
		return "";
	}
	
	@Override
	protected Class getVOClass()
	{
		return MessageVO.class;
	}
	
	//===========================================================
	//the field declarations
	//===========================================================
	private NoticeCenterUI parent = null;
	/**
	 * Message last shown by this list, compared by reference in the table listener.
	 */
	private MessageVO vo = null;
	private boolean highlightUnread = false;
	private boolean autoReadOnClick = false;
}
