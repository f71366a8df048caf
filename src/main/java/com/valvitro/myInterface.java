package com.valvitro;

import android.content.Intent;

public interface myInterface  {
    void startMyIntent(Intent intent);
}
