/*
 * Serializable name and int id pair, both set by its one constructor.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class FenLeiEntity implements Serializable {
    private static final long serialVersionUID = -1475005164710507725L;
    public String name;
    public int id;

    public FenLeiEntity(String name, int id) {
        this.name = name;
        this.id = id;
    }

}
