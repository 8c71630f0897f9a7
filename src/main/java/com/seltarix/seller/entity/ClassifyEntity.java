package com.seltarix.seller.entity;

/**
 * A fixed list entry: a label and its server code.
 */
public class ClassifyEntity {
    private String name;
    private String id;

    public ClassifyEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
