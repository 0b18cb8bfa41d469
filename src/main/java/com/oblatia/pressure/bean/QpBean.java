/*
 * Plain Serializable holder of six string fields, with a no-argument constructor, a full
 * constructor, and a getter and setter for each field. Since every field is a String, instances
 * can go through Java serialization as they stand.
 */
package com.oblatia.pressure.bean;

import java.io.Serializable;

public class QpBean implements Serializable {
    private String qpName;
    private String qpHref;
    /**
     * Held as a String like every field here, so any numeric meaning is left to callers.
     */
    private String qpClickNumber;
    private String qpDd;
    private String qpAlias;
    private String difNum;

    public QpBean() {
    }

    /**
     * Parameters come in the order href, name, dd, alias, click number, difNum, which differs from
     * the field order, so callers must pass them in that sequence.
     */
    public QpBean(String qpHref,String qpName,String qpDd,String qpAlias,String qpClickNumber,String difNum) {
        this.qpHref=qpHref;
        this.qpName=qpName;
        this.qpDd=qpDd;
        this.qpAlias=qpAlias;
        this.qpClickNumber=qpClickNumber;
        this.difNum=difNum;
    }

    public String getQpName() {
        return qpName;
    }

    public void setQpName(String qpName) {
        this.qpName = qpName;
    }

    public String getQpAlias() {
        return qpAlias;
    }

    public void setQpAlias(String qpAlias) {
        this.qpAlias = qpAlias;
    }

    public String getQpClickNumber() {
        return qpClickNumber;
    }

    public void setQpClickNumber(String qpClickNumber) {
        this.qpClickNumber = qpClickNumber;
    }

    public String getQpHref() {
        return qpHref;
    }

    public void setQpHref(String qpHref) {
        this.qpHref = qpHref;
    }

    public String getQpDd() {
        return qpDd;
    }

    public void setQpDd(String qpDd) {
        this.qpDd = qpDd;
    }

    public String getDifNum() {
        return difNum;
    }

    public void setDifNum(String difNum) {
        this.difNum = difNum;
    }
}
