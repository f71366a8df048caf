/*
 * Shows short toasts centred on screen, using the context given at construction.
 */
package com.valvitro;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ShowToast {

    Context context;

    public ShowToast(Context context){
        this.context=context;
    }

    public void showToast(String message){
        Toast toast = Toast.makeText(context,message,Toast.LENGTH_SHORT );
        // Zero x and y offsets keep the toast exactly at the centre.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

}
