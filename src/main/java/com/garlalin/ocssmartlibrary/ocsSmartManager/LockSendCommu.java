/*
 * BLE feature that writes to the lock. It turns frames into encrypted 18-byte chunks through
 * EncryptUtils, and builds and writes the handshake. sendHandShake generates the dynamic password
 * that LockRespComm later uses to decrypt responses. extractData returns an empty sample and
 * consumes no bytes, so this feature's notifications carry no fields.
 */
package com.garlalin.ocssmartlibrary.ocsSmartManager;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.Field;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.utils.EncryptUtils;

public class LockSendCommu extends Feature {
    public static final String FEATURE_NAME = "ControlLed";
    /**
     * Two header bytes plus one 16-byte block; LockRespComm also uses this value to check incoming
     * chunks.
     */
    public static final int RX_CHUNK_LENGTH = 18;

    private EncryptUtils encryptUtils;

    /**
     *
     * @param node node that update this feature
     */
    public LockSendCommu(Node node) {
        super(FEATURE_NAME,node,new Field[]{});
        encryptUtils = EncryptUtils.getInstance();
    }

    public static final int START_CHUNK = 0; // Start Chunk

    /**
     * Writes the encrypted handshake to the lock as a single 18-byte chunk.
     * @param params encrypted handshake data
     */
    public boolean WriteHandShake(byte params[]){
        boolean res = false;
        if (params == null){
            return false;
        }
        if(params.length > RX_CHUNK_LENGTH){
            return false;
        }

        try{
            byte[][] _Vx = new byte[1][RX_CHUNK_LENGTH];  // 2 header bytes + 16 data bytes
            {
                // Exactly 16 bytes are taken from params and placed after the two header bytes.
                System.arraycopy(params, 0, _Vx[0], 2, 16);
                // Header 1 with length 16 marks a single final chunk, the same format LockRespComm
                // reads as the last chunk.
                _Vx[0][START_CHUNK] = 0x01;
                _Vx[0][1] = 16;
                res = writeData(_Vx[0], null);
                return res;
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {

        // No fields and zero bytes consumed.
        ExtractResult res = new ExtractResult(new Sample(timestamp, new Number[]{}, this.getFieldsDesc()), 0);
        return res;
    }

    /**
     * Encrypts the frame, splits it into 18-byte chunks and writes them to the lock.
     */
    public void sendFrame(byte[] buffer_frame) {
        if(buffer_frame == null){
            return;
        }

        // A null result means packing failed, and nothing is written.
        byte[][] msg2send = encryptUtils.PackIn18ChunksAndEncrypt(buffer_frame, buffer_frame.length);
        if (msg2send == null) {
            return;
        }
        // Chunks are written in order, because the receiver joins them by arrival order and treats
        // the flagged chunk as the end.
        for (int x = 0; x < msg2send.length; x++) {
                writeToLock(msg2send[x]);
        }
    }

    public void sendHandShake(){
        try {
            byte[] tmp = EncryptUtils.hexStringToByteArray("48692c2049276d204f6a6d61722e2e2e");
            // A new dynamic password is made before encrypting, and that same password later
            // decrypts the lock's replies.
            encryptUtils.GenerateDynamicPassword();
            byte[] pass = encryptUtils.getDynamicPass();
            byte[] finalResponse = encryptUtils.encrypt(tmp, pass);
            WriteHandShake(finalResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void writeToLock(byte[] values_to_send){
        // The exception reaches LockComunManagement.sendFrame, which catches it and returns false.
        if (values_to_send.length != RX_CHUNK_LENGTH)
            throw new IllegalArgumentException("Current Packet Size is not multiple of Defined ChunkSize!!");

        super.writeData(values_to_send);
    }
}
