/*
 * A single callback through which an implementer starts a given Intent.
 */
package com.valvitro;

import android.content.Intent;

public interface IntentStarter {
    void startMyIntent(Intent intent);
}
