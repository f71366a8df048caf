/*
 * Fills two static lists in the constructor: ten defect labels and ten drawable ids, where index k
 * in each list describes the same defect. Callers build an instance and then read the static
 * getters. Before any instance is built both getters return null, and each new instance replaces
 * both lists.
 */
package com.valvitro.question2;

import android.content.Context;

import com.valvitro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobileDetailData {
    String question [] = new String[10];
    Integer image [] = new Integer[10];

    Context context;
    /**
     * Static, so every caller of getValue sees the lists from the most recent construction.
     */
    public static List<String> value;
    public static List<Integer> images;
    /**
     * The context is neither stored nor used; the constructor only fills the static lists.
     */
    public MobileDetailData(Context context){
        setValues();
        setImages();
    }

    private void setValues(){

        // This empty list is replaced below by Arrays.asList, which gives a fixed-size list backed
        // by the array. Calling add or remove on that list throws UnsupportedOperationException.
        value = new ArrayList<String>();
        question[0] = "Front Camera faulty or not working";
        question[1] = "Back Camera faulty or not working";
        question[2] = "Volume Button Defect";
        question[3] = "Battery faulty or not working";
        question[4] = "Speaker not working or faulty";
        question[5] = "Finger Touch faulty or not working";
        question[6] = "Power Button faulty or not working";
        question[7] = "Charging Port faulty or not working";
        question[8] = "Wifi faulty or not working";
        question[9] = "Face Sensor faulty or not working";

        value = Arrays.asList(question) ;
    }

    private void setImages() {

        images = new ArrayList<Integer>();
        // The order must match the labels in setValues, so that image k belongs to label k.
        image[0] = R.drawable.front_camera;
        image[1] = R.drawable.back_camera;
        image[2] = R.drawable.volume_button;
        image[3] = R.drawable.battery;
        image[4] = R.drawable.speaker;
        image[5] = R.drawable.touch_fing;
        image[6] = R.drawable.power;
        image[7] = R.drawable.port;
        image[8] = R.drawable.wi_fi;
        image[9] = R.drawable.face_sensor;

        images = Arrays.asList(image) ;

    }


    public static List<String> getValue() {
        return value;
    }

    public static void setValue(List<String> value) {
        MobileDetailData.value = value;
    }

    public static List<Integer> getimages() {
        return images;
    }

    public static void setimages(List<Integer> images) {
        MobileDetailData.images = images;
    }
}
