package com.garlalin.ocssmartlibrary.ble.BlueSTSDK;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.Field;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One characteristic of a node seen as a data source: notified or read values are turned into a
 * {@link Sample} by {@link #extractData} and passed to the listeners; writes go to the node.
 */
public abstract class Feature {

    private final String name;
    private final Node parent;
    private final Field[] dataDesc;
    private final CopyOnWriteArrayList<FeatureListener> listeners = new CopyOnWriteArrayList<>();

    public Feature(String name, Node node, Field[] dataDesc) {
        this.name = name;
        this.parent = node;
        this.dataDesc = dataDesc;
    }

    public String getName() {
        return name;
    }

    public Field[] getFieldsDesc() {
        return dataDesc;
    }

    public void addFeatureListener(FeatureListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeFeatureListener(FeatureListener listener) {
        listeners.remove(listener);
    }

    protected boolean writeData(byte[] data) {
        return writeData(data, null);
    }

    /**
     * Queues the bytes for the characteristic; onDone (may be null) runs once the write is done.
     */
    protected boolean writeData(byte[] data, Runnable onDone) {
        return parent.writeFeatureData(this, data, onDone);
    }

    protected abstract ExtractResult extractData(long timestamp, byte[] data, int dataOffset);

    /** Called by the node with the value of a notification or a read. */
    void update(long timestamp, byte[] data) {
        Sample sample = extractData(timestamp, data, 0).sample;
        for (FeatureListener listener : listeners)
            listener.onUpdate(this, sample);
    }

    public static class Sample {
        public final long timestamp;
        public final Number[] data;
        public final Field[] dataDesc;

        public Sample(long timestamp, Number[] data, Field[] dataDesc) {
            this.timestamp = timestamp;
            this.data = data;
            this.dataDesc = dataDesc;
        }
    }

    public static class ExtractResult {
        final Sample sample;
        final int nReadBytes;

        public ExtractResult(Sample sample, int nReadBytes) {
            this.sample = sample;
            this.nReadBytes = nReadBytes;
        }
    }

    public interface FeatureListener {
        void onUpdate(Feature f, Sample sample);
    }
}
