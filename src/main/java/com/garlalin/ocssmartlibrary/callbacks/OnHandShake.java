package com.garlalin.ocssmartlibrary.callbacks;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * This interface will be used while creating lock during handshake
 */

public interface OnHandShake {
    /**
     * Both outcomes pass the Node that the handshake ran against.
     */
    void OnHandShakeDone(byte[] handShakeBytes, Node node);

    void OnHandShakeError(Node node);
}
