/*
 * A catalogue row for brand models that behaves exactly as MyHolder.
 */
package com.valvitro.brand;

import android.view.View;

import com.valvitro.company.MyHolder;

public class BrandHolder extends MyHolder {
    public BrandHolder(View itemView) {
        super(itemView);
    }
}
