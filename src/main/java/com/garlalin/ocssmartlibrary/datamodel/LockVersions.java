/*
 * Parses a lock's version payload into firmware, hardware and boot version triples. The
 * constructor walks the bytes as 4-byte records whose first byte selects the target (1 firmware, 2
 * hardware, 3 boot) and stores major, minor and build from the other three. The getters then
 * expose the parts as raw signed bytes, as a converted int, or as a dotted string.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.util.Arrays;

/**
 * Contains Ondo lock versions.
 */
public class LockVersions {

    /**
     * Every part starts at 0, which the string getters treat as no version, so a record type that
     * is absent leaves its triple at zero.
     */
    private byte fwMajor = 0;
    private byte fwMinor = 0;
    private byte fwBuild = 0;

    private byte hwMajor = 0;
    private byte hwMinor = 0;
    private byte hwBuild = 0;

    private byte bootMajor = 0;
    private byte bootMinor = 0;
    private byte bootBuild = 0;

    LockVersions(byte[] versionsBytes) {
        // Each version record is 4 bytes: type, major, minor, build
        if (versionsBytes.length % 4 == 0) {
            byte[] allVersionData = versionsBytes;

            // Each pass reads the first record and then copies the remainder, so the loop ends
            // once that copy is empty.
            while (allVersionData.length > 0) {
                byte[] oneVersionData = Arrays.copyOfRange(allVersionData, 0, 4);
                // An unknown type byte matches no case and its record is skipped; if a type
                // repeats, the later record overwrites the earlier one.
                switch (oneVersionData[0]) {
                    case 0x01:
                        fwMajor = oneVersionData[1];
                        fwMinor = oneVersionData[2];
                        fwBuild = oneVersionData[3];
                        break;
                    case 0x02:
                        hwMajor = oneVersionData[1];
                        hwMinor = oneVersionData[2];
                        hwBuild = oneVersionData[3];
                        break;
                    case 0x03:
                        bootMajor = oneVersionData[1];
                        bootMinor = oneVersionData[2];
                        bootBuild = oneVersionData[3];
                        break;
                }
                allVersionData = Arrays.copyOfRange(allVersionData, 4, allVersionData.length);
            }
        }
    }

    public String getBootVersion() {
        // Returns an empty string only when all three parts are zero; otherwise all three parts
        // are joined with dots, even when only the build is nonzero.
        return ((bootMajor != 0) || (bootMinor != 0) || (bootBuild != 0)) ? BinaryHelper.from1ByteToInt(bootMajor) + "." +
                BinaryHelper.from1ByteToInt(bootMinor) + "." + BinaryHelper.from1ByteToInt(bootBuild) : "";
    }

    /**
     * Returns the raw signed byte, so a value above 127 reads as negative here, unlike in the
     * string form.
     */
    public byte getBootVersionBuild() {
        return bootBuild;
    }

    public byte getBootVersionMajor() {
        return bootMajor;
    }

    public byte getBootVersionMinor() {
        return bootMinor;
    }

    /**
     * The only getter that returns the part converted to an int rather than as a raw byte or a
     * string.
     */
    public int getFwMinorVersion() {
        return BinaryHelper.from1ByteToInt(fwMinor);
    }

    /**
     * Follows the same rule as getBootVersion: an empty string when all firmware parts are zero.
     */
    public String getFwVersion() {
        return ((fwMajor != 0) || (fwMinor != 0) || (fwBuild != 0)) ? BinaryHelper.from1ByteToInt(fwMajor) + "." +
                BinaryHelper.from1ByteToInt(fwMinor) + "." + BinaryHelper.from1ByteToInt(fwBuild) : "";
    }

    public byte getFwVersionBuild() {
        return fwBuild;
    }

    public byte getFwVersionMajor() {
        return fwMajor;
    }

    public byte getFwVersionMinor() {
        return fwMinor;
    }

    /**
     * Follows the same rule as getBootVersion: an empty string when all hardware parts are zero.
     */
    public String getHwVersion() {
        return ((hwMajor != 0) || (hwMinor != 0) || (hwBuild != 0)) ? BinaryHelper.from1ByteToInt(hwMajor) + "." +
                BinaryHelper.from1ByteToInt(hwMinor) + "." + BinaryHelper.from1ByteToInt(hwBuild) : "";
    }

    public byte getHwVersionBuild() {
        return hwBuild;
    }

    public byte getHwVersionMajor() {
        return hwMajor;
    }

    public byte getHwVersionMinor() {
        return hwMinor;
    }
}
