/*
 * Tree node of an id, a name and a list of child nodes.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题目实体
 *
 */
public class LevelEntity implements Serializable {

    public String name;
    public int id;
    public ArrayList<LevelEntity> datas;

    public LevelEntity(int id, String name) {
        this.id = id;
        this.name = name;
        datas = new ArrayList<LevelEntity>();
    }

    /**
     * Leaves name and datas null, unlike the two-argument constructor, so code iterating datas
     * must handle nodes built this way.
     */
    public LevelEntity(int id) {
        this.id = id;
    }
}
