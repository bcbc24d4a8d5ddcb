/*
 * Writes average-hour figures to work instruction sequences. The constructor keeps a map from
 * sequence key to BigDecimal value, and execute passes each entry to the DAO in turn.
 */
package com.obriren.bb2.biz.man.wi.executer;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class AuditWorkInstructionAvgHrsExecuter extends Executer {
    private static Logger logger = Logger
            .getLogger(AuditWorkInstructionAvgHrsExecuter.class);

    private WorkInstructionDao dao = null;

    /**
     * Keys must be WorkInstructionSequencePK and values BigDecimal; any other type fails with a
     * ClassCastException in execute.
     */
    private HashMap maps = null;

    public AuditWorkInstructionAvgHrsExecuter(HashMap maps, BB2Account account)
            throws BizException {
        this.setAccount(account);
        dao = new WorkInstructionDao(this.getAccount());
        this.maps = maps;
    }

    public Object execute() throws BizException {
        Iterator it = maps.keySet().iterator();
        while (it.hasNext()) {
            WorkInstructionSequencePK pk = (WorkInstructionSequencePK) it
                    .next();
            BigDecimal value = (BigDecimal) maps.get(pk);
            try {
                // The first database failure stops the loop. Because HashMap iteration order is
                // unspecified, which entries were already written before it is not predictable.
                dao.setAvgHrsOfWorkInstruction(pk, value);
            } catch (DBAccessException ex) {
                throw new BizException(ex);
            }

        }
        // Nothing is returned; the DAO updates are the only effect.
        return null;
    }
}
