/*
 * Wraps a user status code so that, when shown in a list or table, it prints as its localized
 * online, offline or unknown label.
 */
package com.obriren.bb2.gui.security;

public class UserStatus
{
    private int type;
    
    public UserStatus(Integer status)
    {
        type = status;
    }
    
    public void setType(Integer type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return type;
    }
    
    public String toString()
    {
        return SecurityUtil.getUserStatusString(type);
    }
}
