/*
 * Base for executers that act on a source object. execute calls the subclass's alarm only when the
 * source is non-null and returns the source either way, and subclasses read it through getSource.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

public abstract class AlarmExecuter extends Executer {
    private Object source;

    public AlarmExecuter(Object source, BB2Account account)
            throws BizException {
        super(account);
        this.source = source;
    }

    public Object execute() throws BizException {
        if (source != null)
            this.alarm();
        return source;
    }

    protected Object getSource() {
        return source;
    }

    protected abstract void alarm() throws BizException;
}
