/*
 * Panel that shows one MessageVO. A white header carries the subject, reply, reply-all, forward
 * and print buttons, and the time, sender and receiver lines; below it the body is rendered as
 * read-only HTML. setMessage stores both the message and the list it came from. The reply and
 * forward actions pass both to a new SendNoticeUI with a type string and open it as a tab in
 * MainUI. When the pane sits in a standalone window, those actions then close that window. A null
 * message hides the header and blanks the body.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import free.FreeMainDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

//===========================================================
/**
* the NoticeCenterUIContentPane class provides the right panel in NoticeCenter.
*/
public class NoticeCenterUIContentPane extends JPanel
{
    //===========================================================
    //the method declarations
    //===========================================================
    //the constructor methods
    public NoticeCenterUIContentPane()
    {
        // The default leaves closeWindow false, which is how NoticeCenterUI builds its shared
        // pane.
        this(false);
    }

    public NoticeCenterUIContentPane(boolean closeWindow)
    {
        setLayout(new BorderLayout());

        txtContent.setEditable(false);
        txtContent.setContentType("text/html");
        // The close flag goes to the hyperlink listener as well as being implied by the window
        // check used for the buttons.
        txtContent.addHyperlinkListener(new NoticeHyperlinkListener(closeWindow));
        txtContent.setMargin(new Insets(10, 10, 10, 10));
        scroll.setBorder(null);

        headerPane.setOpaque(true);
        headerPane.setBackground(Color.white);
        txtFrom.setOpaque(false);
        txtTo.setOpaque(false);
        txtSubject.setOpaque(false);
        txtTime.setOpaque(false);

        txtSubject.setFont(FontStyle.getInstance().getLargeFont());

        double[] rows = {-2.0, -2.0, -2.0, -2.0};
        double[] columns = {-2.0, -1.0, -2.0};
        // Four rows and three columns; constraints read column,row or column1,row1,column2,row2,
        // so "0,0,1,0" makes the subject span columns 0 and 1 of row 0, leaving column 2 for the
        // buttons.
        TableLayoutEx headerPaneLayout = new TableLayoutEx(columns, rows, 10, 2);
        headerPane.setLayout(headerPaneLayout);

        headerPane.add(txtSubject, "0,0,1,0");

        // the operation buttons
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JPanel layoutPane = new JPanel(new BorderLayout());
        layoutPane.setOpaque(false);
        layoutPane.setBackground(Color.white);
        buttonPane.setOpaque(false);
        // Putting the buttons at the south of this wrapper aligns them with the bottom of the
        // subject row's right-hand cell.
        layoutPane.add(buttonPane, BorderLayout.SOUTH);
        headerPane.add(layoutPane, "2,0");

        JButton btnReply = new ListUIOperationButton(MessageUtil.getString("NoticeCenterUIContentPane.ReplyButtonText"));
        btnReply.setToolTipText(MessageUtil.getString("NoticeCenterUIContentPane.ReplyButtonTooltip"));
        btnReply.setIcon(IconStore.REPLY_NOTICE_ICON);
        buttonPane.add(btnReply);

        btnReply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                reply();
                // The tab is opened before any window is closed; SendNoticeUI has already captured
                // vo and listUI, so disposing the frame afterwards loses nothing.
                closeFrameIfNotInMainUI();
            }
        });

        buttonPane.add(createSeparator());

        JButton btnReplyAll = new ListUIOperationButton(MessageUtil.getString("NoticeCenterUIContentPane.ReplyAllButtonText"));
        btnReplyAll.setToolTipText(MessageUtil.getString("NoticeCenterUIContentPane.ReplyAllButtonTooltip"));
        btnReplyAll.setIcon(IconStore.REPLY_NOTICE_ICON);
        buttonPane.add(btnReplyAll);

        btnReplyAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                replyAll();
                closeFrameIfNotInMainUI();
            }
        });

        buttonPane.add(createSeparator());

        JButton btnForward = new ListUIOperationButton(MessageUtil.getString("NoticeCenterUIContentPane.ForwardButtonText"));
        btnForward.setToolTipText(MessageUtil.getString("NoticeCenterUIContentPane.ForwardButtonTooltip"));
        btnForward.setIcon(IconStore.FORWARD_NOTICE_ICON);
        buttonPane.add(btnForward);

        btnForward.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                forward();
                closeFrameIfNotInMainUI();
            }
        });

        // Printing does not close the window, unlike the three send actions.
        PrintButton btnPrint = new PrintButton();
        buttonPane.add(btnPrint);
        btnPrint.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                print();
            }
        });

        headerPane.add(new JLabel(MessageUtil.getString("NoticeCenterUIContentPane.Time")), "0,1");
        headerPane.add(txtTime, "1,1,2,1");

        headerPane.add(new JLabel(MessageUtil.getString("SendNoticeUI.From")), "0,2");
        headerPane.add(txtFrom, "1,2,2,2");

        headerPane.add(new JLabel(MessageUtil.getString("SendNoticeUI.To")), "0,3");
        headerPane.add(txtTo, "1,3,2,3");

        headerPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        add(scroll, BorderLayout.CENTER);
        add(headerPane, BorderLayout.NORTH);

        // Starts in the empty state: header hidden, body blank, no list attached.
        setMessage(null, null);
    }

    /**
     * true gives the body the panel's own background, marking it empty; false gives it white,
     * matching the header.
     */
    public void updateContentBackground(boolean blank)
    {
        if (blank)
        {
            txtContent.setBackground(this.getBackground());
        }
        else
        {
            txtContent.setBackground(Color.white);
        }
    }

    //public methods
    public void setMessage(MessageVO vo, AbstractNoticeListUI listUI)
    {
        this.listUI = listUI;
        this.vo = vo;

        if (vo != null)
        {
            txtSubject.setText(vo.getSubject());
            txtTime.setText(ClientUtil.getTimeLocalString(vo.getSendDate()));
            // The sender line joins the sender and username, for example "Sales" and "sales1" give
            // "Sales<sales1>".
            txtFrom.setTextWithoutCheck(vo.getSendFrom() + "<" + vo.getSendUsername() + ">");
            txtTo.setText(vo.getReceiver());
            txtContent.setText(vo.getContext());
        }
        else
        {
            txtSubject.setText("");
            txtTime.setText("");
            txtFrom.setText("");
            txtTo.setText("");
            txtContent.setText("");
        }

        // Scrolls back to the top on every change so a newly shown message does not open at the
        // previous one's scroll position.
        ClientUtil.scrollOnTop(scroll);
        updateContentBackground(vo == null);
        headerPane.setVisible(vo != null);
        repaint();
    }

    //private methods
    private void closeFrameIfNotInMainUI()
    {
        //close the frame if not in the MainUI
        Window parent = ClientUtil.getWindowForComponent(this);

        if (!(parent instanceof MainUI) && (!(parent instanceof FreeMainDialog)))
        {
            // Disposes any window other than MainUI or FreeMainDialog, such as the standalone
            // JFrame opened by a double click in the list.
            parent.dispose();
        }
    }

    private void reply()
    {
        // Uses whatever message and list setMessage last received; each action opens a separate
        // SendNoticeUI tab.
        SendNoticeUI ui = new SendNoticeUI(listUI, vo, "TYPE_REPLY");
        MainUI.getInstance().showTab(ui);
    }

    private void replyAll()
    {
        SendNoticeUI ui = new SendNoticeUI(listUI, vo, "TYPE_REPLAY_ALL");
        MainUI.getInstance().showTab(ui);
    }

    private void forward()
    {
        SendNoticeUI ui = new SendNoticeUI(listUI, vo, "TYPE_FORWARD");
        MainUI.getInstance().showTab(ui);
    }

    private void print()
    {
        // Nothing is printed when no message is shown.
        if (vo == null)
        {
            return;
        }

        String context = "";

        try
        {
            Document doc = txtContent.getDocument();
            // Takes the document's text content rather than the HTML markup; on failure the error
            // is shown and no PDF is generated.
            context = doc.getText(0, doc.getLength());
        }
        catch (BadLocationException e)
        {
            ClientUtil.showException(e);
            return;
        }

        PrintDetailSettingUI.generatePdf(this, new NoticePrintGenerator(vo, context), null);
    }

    private JComponent createSeparator()
    {
        // An empty label with a five-pixel left border only adds spacing between buttons.
        JLabel separator = new JLabel();
        separator.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        return separator;
    }

    //public methods
    public AbstractNoticeListUI getListUI()
    {
        return listUI;
    }

    //===========================================================
    //the field declarations
    //===========================================================
    private JEditorPane txtContent = new JEditorPane();
    private JScrollPane scroll = new JScrollPane(txtContent);
    private DisplayTextField txtSubject = new DisplayTextField();
    private DisplayTextField txtTime = new DisplayTextField();
    private DisplayTextField txtFrom = new DisplayTextField();
    private DisplayTextField txtTo = new DisplayTextField();
    private JPanel headerPane = new JPanel();
    /**
     * The list that supplied the current message; it may be null when the pane is empty.
     */
    private AbstractNoticeListUI listUI = null;
    private MessageVO vo = null;
}
