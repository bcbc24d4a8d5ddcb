package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;

import java.util.Iterator;

/**
 * Requires every item key to belong to this quote. Every manufacturer row must point to its own
 * item and quote.
 */
public class QuoteItemPKChecker extends NotNullChecker {

    /**
     * Create a new QuoteItemPKChecker object.
     */
    public QuoteItemPKChecker(String name, QuoteVO quoteVo) {
        super(name, quoteVo);
    }

    public void execute()
        throws BizException {
        super.execute();
        QuoteVO quoteVo = (QuoteVO) getValue();
        // After the inherited check, a null quote or a null or empty item list has nothing further
        // to check.
        if ((quoteVo != null) && (quoteVo.getQuoteItems() != null) && (quoteVo.getQuoteItems().size() > 0)) {
            Iterator iter = quoteVo.getQuoteItems().iterator();
            while (iter.hasNext()) {
                QuoteItemVO item = (QuoteItemVO) iter.next();
                // Keys are checked for null before they are dereferenced.
                new NotNullChecker("ITEM_PK", item.getPk()).execute();
                if (!item.getPk().getQuoteNumber().equals(quoteVo.getQuoteNumber())) {
                    throw new BizException("QUOTE_ITEM", BIZReason.QUOTE_ITEM_PK_WRONG);
                }

                if(item.getQuoteItemManufacturer()!=null && item.getQuoteItemManufacturer().size() > 0){
                    Iterator mfgIt = item.getQuoteItemManufacturer().iterator();
                    while(mfgIt.hasNext()){
                        QuoteItemManufacturerVO mfgItem = (QuoteItemManufacturerVO)mfgIt.next();
                        new NotNullChecker("MFG_ITEM_PK", mfgItem.getPk()).execute();
                        // Both the item number and the quote number must match the parent item.
                        // Either mismatch raises the same reason under QUOTE_ITEM_MFG.
                        if (!mfgItem.getPk().getQuoteItemNumber().equals(item.getPk().getQuoteItemNumber())) {
                            throw new BizException("QUOTE_ITEM_MFG", BIZReason.QUOTE_ITEM_PK_WRONG);
                        }
                        else if (!mfgItem.getPk().getQuoteNumber().equals(item.getPk().getQuoteNumber())) {
                            throw new BizException("QUOTE_ITEM_MFG", BIZReason.QUOTE_ITEM_PK_WRONG);
                        }
                    }
                }
            }
        }
    }
}
