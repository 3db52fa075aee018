/*
 * Getter-setter pair for a count and a target_type string; an unset count reads as 0 and an unset
 * target_type as null.
 */
package com.zalvolin.mla.entity;

public class MessageCountEntity {

    private int count;
    private String target_type;

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
