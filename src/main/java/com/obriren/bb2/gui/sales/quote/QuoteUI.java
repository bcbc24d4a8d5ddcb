/*
 * Shows one quote in a detail window. setVO copies a QuoteVO into QuoteUIGeneralPane's fields, the
 * item and document tables and the totals pane, then sets button visibility from the quote's
 * status and dates. The vo field is the state that every action reads: update, review through the
 * status field, close, copy to a sales order or a new quote, and e-mailing a PDF to the customer
 * reference's address. The listeners dereference vo, so they assume a quote has been loaded.
 * Printing first calls getConcretSettingPane, which stores the pane that getConcretGenerator later
 * passes to the generator.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class QuoteUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI, NoticeableUI {
	
	BorderLayout layout = new BorderLayout();
	/**
	 * Stays null until setVO or a successful retrieveVO assigns a quote.
	 */
	QuoteVO vo = null;
	QuoteUIGeneralPane generalPane = new QuoteUIGeneralPane(this);
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	/**
	 * These two items live in the Copy popup built in init; copy-to-SO is enabled only for OPEN
	 * quotes.
	 */
	JMenuItem btnCopyToSO = new JMenuItem(SalesUtil.getString("QuoteUI.2CopytoSO"), IconStore.COPY_ICON), btnCopyToQuote = new JMenuItem(SalesUtil.getString("QuoteUI.CopytoQuote"), IconStore.COPY_ICON);
	JPopupButton copyMenu = new JPopupButton(SalesUtil.getString("QuoteUI.Copy"));
	
	/**
	 * Visible only when the quote has a customer reference number; see
	 * setUIComponentPropertiesAfterSettingData.
	 */
	BB2UIButton btnSendMail = new BB2UIButton();
	
	public QuoteUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtQuoteNumber);
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Set only by getConcretSettingPane, so getConcretGenerator passes null if it runs first.
	 */
	QuotePrintSettingPane printSettingPane = null;

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new QuotePrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new QuotePrintGenerator(printSettingPane, this);
	}
	
	public void setVO(QuoteVO vo) {
		this.vo = vo;
		// A null vo is stored, but the fields and buttons keep showing the previous quote.
		if(vo!=null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getQuoteNumber());
			// Comparisons ignore case: status "closed" disables Update, and only "OPEN" or "open"
			// enables copying to a sales order.
			windowButtonPane.getUpdateButton().setEnabled(!"CLOSED".equalsIgnoreCase(vo.getStatus()));
			btnCopyToSO.setEnabled("OPEN".equalsIgnoreCase(vo.getStatus()));
			this.setTitle(SalesUtil.getString("QuoteUI.QuoteProperties", vo.getQuoteNumber()));
			generalPane.txtCO.setText(vo.getChangeOrder());
			generalPane.txtCO.setCOComment(vo.getCoComments());
			generalPane.txtQuoteNumber.setText(vo.getQuoteNumber());
			generalPane.txtQuoteDate.setText(ClientUtil.getDateLocalString(vo.getQuoteDate()));
			generalPane.txtContact.setText(vo.getContact());
			// Shown upper-cased, so "en" is displayed as "EN".
			generalPane.txtLanguage.setText(vo.getLanguage().toUpperCase());
			generalPane.txtCurrency.setText(vo.getCurrency());
			// Shown as unit and account joined by a dot; unit 3 with account 4000 gives "3.4000".
			generalPane.txtChartOfAccount.setText(new StringBuilder().append(vo.getCompanyUnitId()).append(".").append(vo.getCreditAccount()).toString());
			generalPane.txtStatus.setText(vo.getStatus());
			generalPane.txtReviewedBy.setText(vo.getReviewedBy());
			generalPane.txtReviewedDate.setText(ClientUtil.getDateLocalString(vo.getReviewed()));
			generalPane.txtRefQuote.setText(vo.getSalesGroutQuoteNumber());
			generalPane.txtCustomerRefNumber.setText(vo.getCustomerRefNumber());
			generalPane.txtSalesman.setText(vo.getSalesman());
			generalPane.txtRequester.setText(vo.getRequester());
			generalPane.txtProject.setText(vo.getProjectName());
			generalPane.txtShipVia.setText(vo.getShipVia());
			generalPane.txtIncoterm.setText(vo.getIncoterm());
			generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
			generalPane.txtCarrier.setText(vo.getCarrier());
			generalPane.txtTerms.setText(vo.getTerms());
			generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
			generalPane.txtValidThru.setText(vo.getValidThru());
			generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			generalPane.shippToPane.setVO(vo.getShipToAddressInfo());
			generalPane.commentsPane.setComments(vo.getQuoteComments());
			generalPane.commentsPane.setPrivateNote(vo.getQuotePrivateNotes());
			generalPane.commentsPane.setBP(vo.getBoilerplates());
			generalPane.lowerPane.itemTable.installTableData(vo.getQuoteItems());
			TotalNumbersPane numberPane = generalPane.lowerPane.totalNumbersPane;
			// The totals are rendered with toString, so each amount on the quote must be non-null.
			numberPane.setSubTotal(vo.getSubTotal().toString());
			numberPane.setTax(vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal().toString());
			numberPane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
			numberPane.setMarginByStdCost(vo.getMarginByStdCost(), vo.getMarginPercentByStdCost());
			
			generalPane.lowerPane.docTable.installTableData(vo.getQuoteDocuments());
			// Must run after vo is assigned, because it reads the status, dates and customer
			// reference from vo.
			setUIComponentPropertiesAfterSettingData();
		}
	}

	private void init() {
		setLayout(layout);
		setTitle(SalesUtil.getString("QuoteUI.Title"));
		
		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens an update view for the current quote number in a main-window tab, then
				// disposes this read-only window.
				ClientUI ui = QuoteActionManager.createUpdateUI(QuoteUI.this, vo.getQuoteNumber());
				MainUI.getInstance().showTab(ui);
				QuoteUI.this.dispose();
			}
		});
		
		// An action on the status field asks the server to review the quote, then clicks Refresh
		// so that button's handler reloads the data.
		generalPane.txtStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					SalesServerActionManager.getInstance().reviewQuote(vo.getQuoteNumber());
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException se) {
					se.printStackTrace();
					CommonUI.showException(QuoteUI.this, se);
				}
			}
		});
		
		btnSendMail.setText(SalesUtil.getString("QuoteUI.SendMail"));
		
		windowButtonPane.getLeftButtonPane().add(copyMenu);
		windowButtonPane.getLeftButtonPane().add(btnSendMail);
		copyMenu.getPopupMenu().add(btnCopyToSO);
		copyMenu.getPopupMenu().add(btnCopyToQuote);
		btnCopyToSO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToSO_Action();
			}
		});
		btnCopyToQuote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToQuoteAction();
			}
		});
		
		btnSendMail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendMail_Action();
			}
		});
		
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens a blank add dialog; it does not use the current quote.
				ClientUI ui = AddUI.createAddDialog(new QuoteAddPane(),  SalesUtil.getString("QuoteActionManager.AddNewQuote"));
				MainUI.getInstance().showTab(ui);
			}
		});
		
		generalPane.btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Proceeds only on YES; any other answer leaves the quote untouched.
				if(CommonUI.showWarningConfirm(ClientUtil.getWindowForComponent(QuoteUI.this), SalesUtil.getString("QuoteUI.CloseQuote"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					try {
						// The quote number is sent as a one-element array.
						SalesServerActionManager.getInstance().closePastedQuotes(new String[]{vo.getQuoteNumber()});
						ClientUtil.invokeRefresh(QuoteUI.this, null);
					} catch (ServerActionException e1) {
						ClientUtil.showException(QuoteUI.this, e1);
					}
				}
			}
		});
	}

	void setUIComponentPropertiesAfterSettingData() {
		btnSendMail.setVisible(!ClientUtil.isNullObject(vo.getCustomerRefNumber()));
		// Visible when the quote is not CLOSED and its valid-through date lies strictly before the
		// current BB2 time: an OPEN quote valid through yesterday shows the button, and the date
		// turns red.
		generalPane.btnClose.setVisible(!"CLOSED".equalsIgnoreCase(vo.getStatus()) && vo.getValidThru() != null && vo.getValidThru().before(BB2TimeFactory.getBB2Time()));
		generalPane.txtValidThru.setForeground(generalPane.btnClose.isVisible() ? Color.red : Color.black);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		QuoteVO temp;
		// A null key reloads the current quote, which requires vo to be non-null.
		if(key == null)
			temp = SalesServerActionManager.getInstance().getQuoteById(vo.getQuoteNumber());
		else
			temp = SalesServerActionManager.getInstance().getQuoteById(key.toString());
		if(temp != null) {
			// vo is replaced only when the server finds the quote; on null the old vo stays, and
			// the caller gets null.
			vo = temp; 
			return vo;
		} else
			return null;
	}

	public Object getLookUpPK(String text) {
		// The lookup text is used unchanged as the key for retrieveVO.
		return text;
	}
	
	private void copyToSO_Action() {
		try {
			// The user's answer is passed to the server, which uses it when deciding whether to
			// close the quote during the copy.
			boolean needClosed = CommonUI.showYesNoConfirm(QuoteUI.this, SalesUtil.getString("QuoteUI.closedthisQuote"));
			String soNumber = SalesServerActionManager.getInstance().copyQuoteToSalesOrder(vo.getQuoteNumber(), needClosed);
			// A null sales order number opens no tab.
			if(soNumber != null) {
				ClientUI ui = SalesOrderActionManager.createUpdateUI(QuoteUI.this, soNumber);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(QuoteUI.this, e);
		}
	}
	
	private void copyToQuoteAction() {
		// The add dialog is built from the current vo, and its add button is relabelled Copy.
		AddUI ui = AddUI.createAddDialog(new CopyToNewQuotePane(vo),  SalesUtil.getString("QuoteUI.CopytoNewQuote"));
		ui.getAddButton().setText(SalesUtil.getString("QuoteUI.Copy"));
		MainUI.getInstance().showTab(ui);
	}

	private void sendMail_Action() {
		// Server calls and PDF generation run on this thread; every update to WaitingUI and every
		// dialog except the missing-email message is queued onto the event thread with
		// invokeLater.
		Thread thread = new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance();
							WaitingUI.getInstance().setHeadTitle(SalesUtil.getString("QuoteUI.Creatingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
					});
					// Looks up the address for the quote's customer reference number.
					String email = SalesServerActionManager.getInstance().getUserEmail(vo.getCustomerRefNumber());
					if(ClientUtil.isNullObject(email)) {
						CommonUI.showMessage(QuoteUI.this, SalesUtil.getString("QuoteUI.CustomerRFQmissingemailaddress", vo.getCustomerRefNumber()));
						// Returning here still runs the finally block, which hides the waiting
						// window.
						return;
					}
					BB2Notice notice = new BB2Notice();
					notice.setOrderNumber(vo.getQuoteNumber());
					// The notice goes to one recipient, has no copies and requests a reply.
					notice.setCopyTo(new String[0]);
					notice.setNeedReply(true);
					notice.setNoticeText(new StringBuilder().append(SalesUtil.getString("QuoteUI.ReviewQuoteForCustomerRFQ")).append(" ").append(vo.getCustomerRefNumber()).toString());
					notice.setSentTo(new String[] { email });
					QuotePrintGenerator generator = new QuotePrintGenerator(vo);
					// generate must run before getBytePdf, which supplies the attachment bytes.
					generator.generate(QuoteUI.this, true);
					ArrayList<BB2AttachFile> attachments = new ArrayList<BB2AttachFile>();
					
					BB2AttachFile attachFile = new BB2AttachFile();
					attachFile.setFile(generator.getBytePdf());
					// The attachment is named after the quote; quote Q1001 gives "Q1001.pdf".
					attachFile.setFilename(new StringBuilder().append(vo.getQuoteNumber()).append(".pdf").toString());
					attachments.add(attachFile);
					notice.setAttach(attachments);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance();
							WaitingUI.getInstance().setHeadTitle(SalesUtil.getString("QuoteUI.Sendingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
					});
					CompanySettingServerActionManager.getInstance().sendQuoteNotice(notice);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().dispose();
							CommonUI.showMessage(QuoteUI.this, SalesUtil.getString("QuoteUI.SendEmailsuccess"));
						}
					});
				} catch(final Exception ex) {
					// This runnable is queued before the one in the finally block, so the waiting
					// window is hidden after this one runs.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().setVisible(true);
							ClientUtil.showException(QuoteUI.this, ex);
						}
					});
				} finally {
					// On every path this hide is queued last, so it runs after any earlier queued
					// change to the waiting window.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().setVisible(false);
						}
					});
				}
			}
		};
		thread.start();
	}

	public String getModuelType() {
		// Quotes report the sales module type "SO".
		return "SO";
	}

	public String getOrderDisplayName() {
		return SalesUtil.getString("QuoteUIGeneralPane.Quote");
	}

	public String getOrderID() {
		// With no quote loaded, the order ID is an empty string.
		if(vo != null)
			return vo.getQuoteNumber();
		return "";
	}

	public Object[] getTemplatePrintData() {
		// The template receives a one-element array holding the current quote.
		return new Object[] { vo };
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.QUOTE;
	}
	
	public Object getCustomData(JPanel pane) {
		// No custom print data or custom pane is supplied for quotes.
		return null;
	}

	public JPanel getCustomDataPane() {
		return null;
	}
}
