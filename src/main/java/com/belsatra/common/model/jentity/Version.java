/*
 * Version record with a type, url, code and note. The no-argument constructor leaves the numbers
 * at 0 and the strings null.
 */
package com.belsatra.common.model.jentity;

public class Version {
    public int type;
    public String url;
    public int code;
    public String note;

    public Version(){

    }
    public Version(int type, String url, int code, String note){
        this.type = type;
        this.url = url;
        this.code = code;
        this.note = note;
    }
}
