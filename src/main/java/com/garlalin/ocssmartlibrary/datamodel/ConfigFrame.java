/*
 * Builds the command 0x04 configuration frame from codes, flags and timings. It skips getHeader:
 * the block starts with 0x02, 0x62, and the flag byte, rt and ragnarokt are each written twice,
 * once before and once after the lock number and user code.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ConfigFrame extends OcsFrame{
    ConfigFrame(String ml,int ln,String uc, boolean keypadBn,boolean dedicatedl,boolean dedicatedn,int rt,long ed,int ragnarokt,boolean keypadBl) {
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(new byte[]{0x02,0x62});
            baos.write(BinaryHelper.getBytesFromCodeString(ml));
            baos.write(BinaryHelper.getByteFromBits(false,false,false,false,keypadBn,false,dedicatedn,keypadBl));
            baos.write(BinaryHelper.fromIntTo1Byte(rt));
            baos.write(new byte[]{0,0,0,0});
            baos.write(BinaryHelper.fromIntTo2Bytes(ragnarokt));
            // ln and a trailing 1 are joined as decimal text and then read as hex, so ln 12 gives
            // the string "121".
            baos.write(BinaryHelper.fromHexToBytes(ln + "" + 1));
            // A user code starting with "FF" is not converted; BinaryHelper.getFFBytes(ln) is
            // written instead.
            if (uc.startsWith("FF")) {
                baos.write(BinaryHelper.getFFBytes(ln));
            } else {
                baos.write(BinaryHelper.getBytesFromCodeString(uc));
            }
            // Unlike the first flag byte, this one carries dedicatedl.
            baos.write(BinaryHelper.getByteFromBits(false,false,false,false,keypadBn,dedicatedl,dedicatedn,keypadBl));
            baos.write(BinaryHelper.fromIntTo1Byte(rt));
            baos.write(BinaryHelper.fromIntTo4Bytes(ed));
            baos.write(BinaryHelper.fromIntTo2Bytes(ragnarokt));
            this.setFrame((byte)0x04,baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
