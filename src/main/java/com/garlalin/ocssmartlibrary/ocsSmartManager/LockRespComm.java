/*
 * Receives data from the lock and prepares the encryption state. enableListeners attaches
 * listeners and requests reads of two password characteristics; passListener gives each result to
 * EncryptUtils and sends the handshake once both have arrived. Incoming 18-byte chunks are
 * decrypted with the dynamic password and collected in a shared buffer until a last-chunk header
 * arrives. The whole message then goes to LockComunManagement.notifyReceivedData. disableListeners
 * detaches the listeners, resets the two flags and empties the buffer.
 */
package com.garlalin.ocssmartlibrary.ocsSmartManager;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureReadPassHigh;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureReadPassLow;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureRx;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.utils.EncryptUtils;

import java.util.Arrays;

public class LockRespComm{

    /**
     * Reassembly buffer: it holds 156 full 16-byte chunks (2496 bytes) plus up to 4 bytes from a
     * last chunk.
     */
    byte[] buffer = new byte[2500];

    private Node node;
    private FeatureRx rxFeature;
    private FeatureReadPassHigh readPassHighFeature;
    private FeatureReadPassLow readPassLowFeature;
    private LockSendCommu sendCommu;
    private EncryptUtils encryptUtils;
    /**
     * The handshake is sent only when both this flag and lowPassReceived are true.
     */
    private boolean highPassReceived = false;
    private boolean lowPassReceived = false;
    private int buffer_len = 0;

    private static LockRespComm instance = null;

    private LockRespComm() {
    }

    public static LockRespComm getInstance() {
        if (instance == null) {
            instance = new LockRespComm();
        }
        return instance;
    }


    public void disableListeners(Node mNode) {
        highPassReceived = false;
        lowPassReceived = false;
        node = mNode;
        if(rxFeature != null) {
            rxFeature.removeFeatureListener(rxListener);
            node.disableNotification(rxFeature);
            // The send feature's notifications are switched off together with rx, mirroring
            // enableListeners.
            node.disableNotification(sendCommu);
        }
        if (readPassHighFeature != null) {
            readPassHighFeature.removeFeatureListener(passListener);
        }
        if (readPassLowFeature != null) {
            readPassLowFeature.removeFeatureListener(passListener);
        }
        clearBuffer();
    }


    public void enableListeners(Node mNode) {
        // Throws away any partial message left from an earlier session.
        clearBuffer();
        node = mNode;
        rxFeature = (FeatureRx) node.getFeature(FeatureRx.class);
        sendCommu = (LockSendCommu) node.getFeature(LockSendCommu.class);
        if(rxFeature != null){
            rxFeature.addFeatureListener(rxListener);
            node.enableNotification(rxFeature);
            node.enableNotification(sendCommu);
        }

        readPassHighFeature = (FeatureReadPassHigh) node.getFeature(FeatureReadPassHigh.class);
        readPassLowFeature = (FeatureReadPassLow) node.getFeature(FeatureReadPassLow.class);

        // passListener is attached only when both features exist; otherwise the flags never both
        // become true and no handshake is sent.
        if(readPassHighFeature != null && readPassLowFeature != null){
            readPassHighFeature.addFeatureListener(passListener);
            readPassLowFeature.addFeatureListener(passListener);
        }

        // Set before the reads are requested, because passListener and handleRxChunk both use it.
        encryptUtils = EncryptUtils.getInstance();
        // The values come back through passListener, not as return values.
        readPassHigh();
        readPassLow();
    }


    private Feature.FeatureListener rxListener = new Feature.FeatureListener() {
        @Override
        public void onUpdate(Feature f, Feature.Sample sample) {
            if (sample != null) {
                // Each Number value is narrowed to its low 8 bits to rebuild the raw bytes.
                byte[] chunkData = new byte[sample.data.length];
                for (int i = 0; i < sample.data.length; i++)
                    chunkData[i] = (byte) sample.data[i].intValue();
                handleRxChunk(chunkData);
            }
        }
    };



    private Feature.FeatureListener passListener = new Feature.FeatureListener() {
        @Override
        public void onUpdate(Feature f, Feature.Sample sample) {
            // Both password features share this listener, so the feature name tells which half
            // arrived.
            if (f.getName().equals("FeatureReadCharsH")) {
                if (sample.data != null) {
                    // Fixed at 16 bytes; a shorter sample leaves the remaining bytes at zero.
                    byte[] currentPass = new byte[16];
                    for (int i = 0; i < sample.data.length; i++)  currentPass[i] = (byte) sample.data[i].intValue();
                    encryptUtils.decripAndUpdCurrentPassH(currentPass);
                    highPassReceived = true;
                }
            }

            if (f.getName().equals("FeatureReadCharsL")) {
                if (sample.data != null) {
                    byte[] currentPass = new byte[16];
                    for (int i = 0; i < sample.data.length; i++) currentPass[i] = (byte) sample.data[i].intValue();
                    encryptUtils.decripAndUpdCurrentPassL(currentPass);
                    lowPassReceived = true;
                }
            }

            // The flags stay set until disableListeners runs, so any later password update sends
            // the handshake again.
            if(highPassReceived & lowPassReceived){
                sendCommu.sendHandShake();
            }

        }
    };

    /***********************************************************************************************
     * Most Intern Methods
     **********************************************************************************************/

    private void clearBuffer() {
        Arrays.fill(buffer, (byte) 0);
        buffer_len = 0;
    }


    private void readPassLow() {
        if(node != null){
            node.readFeature(readPassLowFeature);
        }
    }

    private void readPassHigh() {
        if(node != null){
            node.readFeature(readPassHighFeature);
        }
    }

    /**
     * Chunk layout: byte 0 is the last-chunk flag, byte 1 the payload length, and bytes 2 to 17
     * one encrypted 16-byte block.
     */
    private void handleRxChunk(byte[] chunkData){
        if(chunkData != null) {

            // A chunk of any other length is dropped without touching the buffer or reporting an
            // error.
            if(chunkData.length !=  LockSendCommu.RX_CHUNK_LENGTH){
                return;
            }

            try {
                byte[] tmp = new byte[16];
                System.arraycopy(chunkData, 2, tmp, 0, 16);
                // Uses the dynamic password that sendHandShake generated, so responses can only be
                // decrypted after a handshake.
                byte[] pass = encryptUtils.getDynamicPass();
                byte[] responseDataDec = encryptUtils.decrypt(tmp, pass);

                // header byte 1 marks the last chunk; byte 1 then holds its payload length
                if(chunkData[0] == 1) {
                    // Example: two middle chunks bring buffer_len to 32, and a last chunk with
                    // length 5 delivers 37 bytes. Because byte is signed, any length above 127
                    // reads as negative and is rejected.
                    int lastLen = chunkData[1];
                    if (lastLen < 0 || lastLen > 16 || lastLen > responseDataDec.length
                            || buffer_len + lastLen > buffer.length) {
                        clearBuffer();
                        LockComunManagement.notifyReceivedData(null, 0);
                        return;
                    }
                    System.arraycopy(responseDataDec, 0, buffer, buffer_len, lastLen);
                    buffer_len += lastLen;
                    LockComunManagement.notifyReceivedData(buffer, buffer_len);
                    // Cleared only after the call, which copies the bytes first, so the next
                    // message starts at offset 0.
                    clearBuffer();
                }else{
                    // A middle chunk always adds exactly 16 bytes; if that would pass 2500 bytes,
                    // the partial message is dropped and an error is reported.
                    if (responseDataDec.length < 16 || buffer_len + 16 > buffer.length) {
                        clearBuffer();
                        LockComunManagement.notifyReceivedData(null, 0);
                        return;
                    }
                    System.arraycopy(responseDataDec, 0, buffer, buffer_len, 16);
                    buffer_len += 16;

                }

            }catch (Exception e){
                // Any decryption failure drops the partial message and reports an error through
                // the null-data path.
                clearBuffer();
                LockComunManagement.notifyReceivedData(null, 0);
                e.printStackTrace();
            }
        }

    }
}
