/*
 * Renders one notice into a PDF document for printing. `addCustomInfo` is the hook the
 * `TemplateGenerator` base calls. It adds, in order, a centered subject title, the send time, the
 * sender, the receiver and the body as separate paragraphs. Labels come from `MessageUtil`, and
 * the body is the given context.
 */
package com.obriren.bb2.gui.message.notice;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

/**
 * 消息打印
 * 
 */
public class NoticePrintGenerator extends TemplateGenerator {
	private MessageVO vo = null;
	/**
	 * Holds the notice body as HTML; it is converted to plain text when printed.
	 */
	private String context = "";

	public NoticePrintGenerator(MessageVO vo, String context) {
		this.vo = vo;
		this.context = context;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		Paragraph title = new Paragraph();
		title.setAlignment(Element.ALIGN_CENTER);
		title.add(getPhraseFromText(MessageUtil.getString("NoticePrintGenerator.Subject") + " " + vo.getSubject(),
				PrintConstant.TITLE_FONT));
		document.add(title);
		Paragraph sendTime = new Paragraph();
		sendTime.add(getPhraseFromText(
				MessageUtil.getString("NoticeCenterUIContentPane.Time") + " "
						+ ClientUtil.getTimeLocalString(vo.getSendDate()), PrintConstant.VALUE_FONT));
		document.add(sendTime);
		Paragraph sender = new Paragraph();
		// The sender appears as the sender name followed by the username in angle brackets, e.g.
		// "Ann<ann>".
		sender.add(getPhraseFromText(MessageUtil.getString("SendNoticeUI.From") + " " + vo.getSendFrom() + "<"
				+ vo.getSendUsername() + ">", PrintConstant.VALUE_FONT));
		document.add(sender);
		Paragraph receiver = new Paragraph();
		receiver.add(getPhraseFromText(MessageUtil.getString("SendNoticeUI.To") + " " + vo.getReceiver(),
				PrintConstant.VALUE_FONT));
		document.add(receiver);
		Paragraph content = new Paragraph();
		// The HTML markup is stripped and surrounding whitespace trimmed, so the PDF receives
		// plain text.
		content.add(getPhraseFromText(ClientUtil.htmlToText(context).trim(), PrintConstant.VALUE_FONT));
		document.add(content);
	}

}
