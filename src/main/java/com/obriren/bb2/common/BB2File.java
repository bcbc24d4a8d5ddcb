/*
 * Holds a file's name, its byte content and an extension. Setting the name also sets the extension
 * when the name has one.
 */
package com.obriren.bb2.common;

public class BB2File implements java.io.Serializable
{

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;

        // The test lastIndexOf > 0 skips names whose only dot comes first. For example, ".cfg"
        // keeps the previous extension.
        if(this.filename != null && this.filename.lastIndexOf(".") > 0)
        {
            int index = this.filename.lastIndexOf(".");
            // A trailing dot, as in "a.", leaves ext unchanged. So does a blank suffix such as "a.
            // ". Neither case resets ext.
            if(index < this.filename.length() - 1)
            {
                String ext2 = this.filename.substring(index + 1).trim();
                if(ext2 != null && !"".equals(ext2))
                {
                    // For example, "report.pdf" gives "pdf", and "a.tar.gz" gives "gz".
                    ext = ext2;
                }
            }
        }

    }

    public void setContext(byte[] context)
    {
        this.context = context;
    }

    public void setExt(String ext)
    {
        this.ext = ext;
    }

    public byte[] getContext()
    {
        return context;
    }

    public String getExt()
    {
        return ext;
    }

    private String filename = "";
    private byte[] context;
    private String ext;
}
