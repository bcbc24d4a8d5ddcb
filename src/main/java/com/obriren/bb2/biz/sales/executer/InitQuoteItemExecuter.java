/*
 * Builds, without saving, a new quote line for a part or tool on an existing quote. The
 * constructor fills a `QuoteItemVO` from the quote, the part key and the quantity. It then queues
 * checks and normalising filters against that VO, and `execute` returns the VO.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.BigDecimalQuantityChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.QuoteExistChecker;
import com.obriren.bb2.biz.sales.checker.QuoteItemDefaultValueFilter;
import com.obriren.bb2.biz.sales.checker.QuoteItemMoneyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QuoteItemPK;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class InitQuoteItemExecuter extends Executer {
    private static Logger logger = Logger.getLogger(InitQuoteItemExecuter.class);
    private QuoteItemVO vo = null;

    public InitQuoteItemExecuter(QuoteVO qtVo, PartPK partPk,
            BigDecimal quantity, boolean isTool,
            BB2Account account)
            throws BizException {
        this.setAccount(account);
        // Null and quantity checks are queued first, ahead of the field filters and lookups
        // appended below.
        this.append(new NotNullChecker("QUOTE", qtVo))
                .append(new NotNullChecker("PART_PK", partPk))
                .append(new BigDecimalQuantityChecker("ORDER_QUANTITY", quantity));

        vo = new QuoteItemVO();
        QuoteItemPK itemPk = new QuoteItemPK();
        vo.setPk(itemPk);
        vo.getPk().setQuoteNumber(qtVo.getQuoteNumber());
        vo.setPartNumber(partPk.getPartNumber());
        vo.setPartType(partPk.getPartType());
        // `isTool` picks the part-from value here and also picks between tool and part existence
        // checks below.
        vo.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
        vo.setQuoteQuantity(quantity);

        // A closed quote yields an `OPEN` item; any other quote status is copied as is.
        if (qtVo.getStatus().equals("CLOSED")) {
            vo.setStatus("OPEN");
        } else {
            vo.setStatus(qtVo.getStatus());
        }

        // The uppercase filters target fields on `vo`; the values passed are those read before any
        // filter has run.
        this.append(new ToUpcaseTextFilter(vo, "QUOTE_NUMBER", "getPk.setQuoteNumber",
                vo.getPk().getQuoteNumber()))
                .append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber",
                vo.getPartNumber()))
                .append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType",
                vo.getPartType()))
                .append(new QuoteExistChecker("QUOTE", vo.getPk().getQuoteNumber()))

                .append(new LegalPartNumberChecker("QUOTE_PART_NUMBER", vo.getPartNumber()))
                .append(new PartTypeNullEmptyFilter(vo, "QUOTE_PART_TYPE", "setPartType",
                vo.getPartType()));
        // A part number of `NA`, in any case, skips all existence checks.
        if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
            PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
            // Tools get only a tool existence check; parts are checked both for existence and for
            // deletion.
            if (isTool) {
                this.append(new ToolExistChecker("QUOTE_PART_NUMBER", pk));
            } else {
                this.append(new PartExistChecker("QUOTE_PART_NUMBER", pk))
                        .append(new PartDeletedChecker("QUOTE_PART_NUMBER", pk));
            }
        }

        // Default values and money handling are queued last, given the quote and its exchange
        // value.
        this.append(new QuoteItemDefaultValueFilter(vo, "DEFAULT_VALUE", qtVo))
                .append(new QuoteItemMoneyFilter(vo, "MONEY_FILTER",
                qtVo.getExchange()));

    }

    @Override
    public Object execute() throws BizException {
        // Returns the VO built in the constructor, the same object on every call.
        return vo;
    }
}
