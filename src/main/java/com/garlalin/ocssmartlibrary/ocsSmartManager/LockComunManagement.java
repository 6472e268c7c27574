/*
 * Routes lock responses to the registered callback and passes outgoing hex frames to the lock's
 * send feature. enableNeededNotification must run before sendFrame, because it fetches sendCommu
 * from the node. The node and both callbacks are static, so every caller of the singleton shares
 * them. For incoming data a handshake callback takes precedence over a frame callback. sendFrame
 * clears the handshake callback, so later data goes to the frame callback.
 */
package com.garlalin.ocssmartlibrary.ocsSmartManager;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.callbacks.OnFrameSent;
import com.garlalin.ocssmartlibrary.callbacks.OnHandShake;
import com.garlalin.ocssmartlibrary.utils.EncryptUtils;

public class LockComunManagement {

    private static Node node;
    private LockRespComm respComm;
    private LockSendCommu sendCommu;


    private static OnFrameSent frameSentCallback;
    private static OnHandShake handShakeCallback;



    private static LockComunManagement instance = null;


    private LockComunManagement() {
    }

    public static LockComunManagement getInstance() {
        if (instance == null) {
            instance = new LockComunManagement();
        }
        return instance;
    }


    /**
     * feature notification read
     */
    public static void notifyReceivedData(byte[] data, int len) {
        // Null data or a length of zero or less counts as a failure and is reported to both
        // callbacks that are set, not just one.
        if (data != null && len > 0) {
            // Copies only the first len bytes, because the caller clears its 2500-byte buffer
            // right after this returns; for example, len 37 gives a 37-byte array.
            byte[] data2send = new byte[len];
            System.arraycopy(data, 0, data2send, 0, len);

            // A handshake callback wins over a frame callback, so frame data is delivered only
            // after sendFrame has cleared the handshake callback.
            if(handShakeCallback != null){
                handShakeCallback.OnHandShakeDone(data2send,node);
            }else if(frameSentCallback != null){
                frameSentCallback.OnFrameSentDone(data2send);
            }

        } else{
            if(frameSentCallback != null){
                frameSentCallback.OnFrameSentError();
            }
            if(handShakeCallback != null){
                    handShakeCallback.OnHandShakeError(node);
            }
        }
    }


    public void disableNeedNotification(Node mNode) {
        node = mNode;

        // With a null node the method returns early, so both callbacks stay registered.
        if (node == null) {
            return;
        }
        if (respComm != null) {

            respComm.disableListeners(node);
        }

        handShakeCallback = null;
        frameSentCallback = null;

    }

    public void enableNeededNotification( Node mNode, OnHandShake handShake) {
        node = mNode;
        sendCommu = (LockSendCommu) node.getFeature(LockSendCommu.class);
        respComm = LockRespComm.getInstance();

        // A null handShake keeps whatever handshake callback was registered before.
        if(handShake != null){
            handShakeCallback = handShake;
        }

        respComm.enableListeners(node);

    }

    /**
     * Envia Bytes[] to Ocs Lock, with ChunkSize(18 Bytes) Pagged
     */
    public boolean sendFrame(String frame, OnFrameSent callback) {
        try
        {
            // With a null callback, both earlier callbacks stay as they were, including a
            // handshake callback that would still take the data.
            if(callback != null){
                handShakeCallback = null;
                frameSentCallback = callback;
            }

            // A malformed hex string, or a sendCommu that was never set, ends in the catch and
            // makes the method return false.
            byte[] frameCount = EncryptUtils.hexStringToByteArray(frame);
            sendCommu.sendFrame(frameCount);

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
