/*
 * One menu entry: a display name, an icon drawable resource id and an id string.
 */
package com.ib.pro.parent.apps;

public class HomeMenu {

    public String name, id;
    public int image;

    public HomeMenu(String name, int image, String id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
