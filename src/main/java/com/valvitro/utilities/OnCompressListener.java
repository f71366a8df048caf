package com.valvitro.utilities;

import java.io.File;

/**
 * Hears how an ImageCompression run goes; every call comes on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
