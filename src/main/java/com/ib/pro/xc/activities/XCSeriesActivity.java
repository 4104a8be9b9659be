/*
 * Series screen that remembers only the category chosen last; the listener returns null for its
 * Unit result.
 */
package com.ib.pro.xc.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.ib.pro.parent.parentmodel.CategoryModel;

import kotlin.Unit;

public class XCSeriesActivity extends AppCompatActivity {

    public CategoryModel current_category;

    public Unit categoryListener(CategoryModel category, Integer position, Boolean isClicked) {
        current_category = category;
        return null;
    }
}
