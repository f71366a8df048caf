/*
 * Provides the four accessory labels and their drawable ids through two static lists, where index
 * i of one matches index i of the other. Constructing an instance fills both lists, so getValue
 * and getimages return null until the constructor has run once, and each later construction
 * replaces them.
 */
package com.valvitro.question25;

import android.content.Context;

import com.valvitro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobileDetailData25 {
    String[] question=new String[4];
    Integer image[]=new Integer[4];
    Context context;
    public static List<Integer> images;
    public static List<String> value;



    public static void setValue(List<String> value) {
        MobileDetailData25.value = value;
    }

    public static List<String> getValue() {
        return value;
    }


     public MobileDetailData25(Context context) {
         setValues();
         setImages();
     }

    private void setValues() {
        value = new ArrayList<String>();
        question[0]="Original Charger";
        question[1]="Earphones";
        question[2]="Box";
        question[3]="Valid Bill";
        // Arrays.asList gives a fixed-size list backed by question, so it always has four entries
        // and add or remove on it throws.
        value = Arrays.asList(question);
    }

    private void setImages() {
        images = new ArrayList<Integer>();
        image[0] = R.drawable.ic_charger;
        image[1] = R.drawable.ic_earphones;
        image[2] = R.drawable.ic_box;
        image[3] = R.drawable.ic_bill;

        images =Arrays.asList(image);
    }

    public static void setimages(List<Integer> images) {
        MobileDetailData25.images = images;
    }




    public static List<Integer> getimages() {
        return images;
    }

}
