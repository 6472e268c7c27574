package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features;

/**
 * Description of one value of a feature sample. The lock features carry raw bytes, so their
 * description lists are empty.
 */
public class Field {
}
