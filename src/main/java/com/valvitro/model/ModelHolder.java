/*
 * A catalogue row for variants that behaves exactly as MyHolder.
 */
package com.valvitro.model;

import android.view.View;

import com.valvitro.company.MyHolder;

public class ModelHolder extends MyHolder {
    public ModelHolder(View itemView) {
        super(itemView);
    }
}
