/*
 * Outcome of one doTask call: a success flag that defaults to true and a context text that
 * defaults to empty, which run puts in log comments and notice bodies. The context must not be
 * null when notices are sent, since run calls replaceAll on it.
 */
package com.obriren.bb2.scheduler;

import java.io.Serializable;

public class BB2TaskResult implements Serializable {
    private boolean sucess = true;
    private String context = "";

    public BB2TaskResult(boolean sucess) {
        this(sucess, "");
    }

    public BB2TaskResult() {
    }

    public BB2TaskResult(boolean sucess, String context) {
        this.sucess = sucess;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
