/*
 * Callback for a tapped list row, receiving its view and position.
 */
package com.valvitro.company;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View v, int pos);
}
