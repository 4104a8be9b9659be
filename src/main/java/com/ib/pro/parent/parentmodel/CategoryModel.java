/*
 * A category's id, used to hide it, and its display name.
 */
package com.ib.pro.parent.parentmodel;

public class CategoryModel {

    public String category_id, category_name;
}
