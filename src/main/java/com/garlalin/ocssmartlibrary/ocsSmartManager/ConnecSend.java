package com.garlalin.ocssmartlibrary.ocsSmartManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garlalin.ocssmartlibrary.OcsSmartManager;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.ConnectionOption;
import com.garlalin.ocssmartlibrary.callbacks.OnFrameSent;
import com.garlalin.ocssmartlibrary.callbacks.OnHandShake;
import com.garlalin.ocssmartlibrary.callbacks.ProcessCallback;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;
import com.garlalin.ocssmartlibrary.utils.OcsBleConfiguration;

import java.util.Objects;

/**
 * Connects to a lock node, sends a frame to it and disconnects afterwards.
 */

public class ConnecSend {

    private ConnectionOption connectionOption;
    private Context context = null;
    private int timeoutMs = 15000;

    private Handler handler;
    private Runnable timeoutRunnable;
    private ProcessCallback processCallback;

    private LockComunManagement lockComunManagement;
    private String userCode;

    /**
     * Both flags are static, so every ConnecSend instance shares them. isConnecting reflects the
     * last attempt started or cleaned up by any instance.
     */
    private static boolean firstConnectionPending = true;
    private static boolean connecting = false;
    private Node node; //Node object to connect.

    /**
     * Constructor.
     *
     * @param context The context of this activity
     */
    public ConnecSend(Context context) {
        // Crear una instancia de timeoutRunnable sobrescribiendo su método run() para gestionar el timeOut de conexión o de ack con la aplicación.
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Reads processCallback and node when it fires, so it reports to the callback and
                // node of the latest ConnectAndSend call.
                processCallback.onError(OcsSmartManager.OcsSmartManagerError.SEND_NACK); //Report by callback to the application.
                cleanupConnection(node);
            }
        };

        this.context = context;
        lockComunManagement = LockComunManagement.getInstance();
    }

    /////////////////////////////////////
    // PUBLIC METHODS
    /////////////////////////////////////

    /**
     * Connect to Node object and send a frame to it. After that it disconnects from it.
     *
     * @param node               The node to connect and send a frame.
     * @param frame              The frame to send.
     * @param connectTimeoutSecs Timeout to connect.
     * @param sendTimeoutSecs    Timeout to send frame and wait for ack.
     * @param processCallback    Class implementing ProcessCallback to know the action success or fail.
     */
    public void ConnectAndSend(final Node node, int connectTimeoutSecs, int sendTimeoutSecs, final String frame, final ProcessCallback processCallback) {

        // Comprobar que se reciben todos los parámetros necesarios:
        if(processCallback==null || node==null || frame==null) {
            throw new IllegalArgumentException("Callback object cannot be null");
        }
        setConnecting(true); //Flag of connecting process starts here.
        // A new Node is built from the device, RSSI and advertise info. Every later connect,
        // listener and disconnect goes to this copy, not to the caller's object.
        this.node = new Node(node.getDevice(), node.getLastRssi(), node.getAdvertiseInfo());

        ConnectionOption.ConnectionOptionBuilder connectionOptionBuilder = ConnectionOption
                .builder()
                .resetCache(true)
                .enableAutoConnect(false);

        // Indicamos información específica adicional sobre el servicio que se va a conectar (con el objeto connectionOption):
        if(OcsBleConfiguration.isValidOCSDeviceNode(node)) {
            connectionOptionBuilder.setFeatureMap(OcsBleConfiguration.getCharacteristicMapping());//provide to the ble manager a map of ocs long terms characteristics.
        }

        // The frame is kept in userCode and sent only once the handshake succeeds.
        this.userCode = frame;
        this.connectionOption = connectionOptionBuilder.build();
        this.processCallback = processCallback;

        // Para esperar el timeout, con un Handler puedo especificar el tiempo a esperar, y el código a ejecutar (timeoutRunnable):
        if(this.handler != null) this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler = new Handler(Looper.getMainLooper());

        //condition to check timeout connect time, if connection is unsuccessful.
        connectTimeoutSecs = connectTimeoutSecs<3 ? 3 : connectTimeoutSecs;
        this.handler.postDelayed(this.timeoutRunnable, connectTimeoutSecs*1000); //la app debería ser la encargada de poner el timeout de conexión

        // Reset so that an Unreachable or Dead node is reconnected until the handshake branch has
        // run once.
        firstConnectionPending = true;
        this.timeoutMs = sendTimeoutSecs*1000; //will be use when connection success to send frame (to wait a ack)
        //If Node objet is connecting to peripheral, notification will be enabled in listener function. whillst don't disconnect or a connection fail.
        this.node.connect(this.context, connectionOption);
        this.node.addNodeStateListener(nodeStateListener); //nodeStateListener will call onNodeStateChanged when node change its state.
    }

    /**
     * Function to release connection of current Node object that is connecting or connection to node object.
     */
    public void finishCurrentConnection() {
        if(this.node != null)
            cleanupConnection(this.node);
    }

    /**
     * Return the connecting state.
     *
     * @return True if smartManager is trying to connecting with any lock nearest.
     * False if smartLibrary isn't in a connection process.
     */
    public boolean isConnecting(){
        return ConnecSend.connecting;
    }

    /////////////////////////////////////
    // PRIVATE UTILS
    /////////////////////////////////////

    /**
     * Set the connecting state.
     *
     * @param flag True if smartManager is trying to connecting with any lock nearest.
     *             False if smartLibrary isn't in a connection process.
     */
    private void setConnecting(boolean flag){
        ConnecSend.connecting = flag;
    }

    /**
     * Function to disable notifications to the disconnected node, be sure the any notification is Enabled.
     * And stops the activity of a Node Object.
     * disconnect the node.
     */
    private void cleanupConnection(Node node) {
        // The timer is stopped first so it cannot fire onError after a result has already been
        // reported.
        if (this.handler != null)
            this.handler.removeCallbacks(this.timeoutRunnable); //<- stop timer for the threads
        if(node!=null)
            lockComunManagement.disableNeedNotification(node);
        if(this.node != null) {
            this.node.removeNodeStateListener(this.nodeStateListener); //remove auxonNodeStateChange as an observer of node state.
            this.node.disconnect(); //<- disconnect the possible node that was connected
        }
        // Cleared on every cleanup path, so isConnecting already returns false when the callbacks
        // run.
        setConnecting(false);
        return;
    }

    /**
     * Function called by any change in the node.
     *
     * @param node     Node with the change.
     * @param oldState First state reported by the listener.
     * @param newState Second state reported by the listener.
     */
    private void onNodeStateChanged(Node node, Node.State oldState, Node.State newState) {

        Objects.toString(oldState);
        Objects.toString(newState);

        // LIMITACIONES PROPIAS DE ESTA APLICACION:
        if (node == null)
            return;
        String nodeName = node.getAdvertiseInfo().getName();
        // Only nodes advertising exactly "OCS_L" get notifications enabled or a frame sent. Other
        // nodes return here without cleanup.
        if(!nodeName.equals("OCS_L")) { //Comprobamos que el nombre del dispositivo encaja con el de OCS Lock (sino no habilitarmos las características ni enviamos nada).
            return;
        }

        // El nodo puede estar en uno de estos estados:
        if (oldState == Node.State.Connected && newState != Node.State.Connected) {
            this.node = node;
            // Cleared here so later Unreachable or Dead transitions no longer trigger a reconnect.
            firstConnectionPending = false;
            //Starts a protocol, enable needed characteristics and restart previous notification state.
            enableNotification(node, this.handShakeListener);
        } else if ((newState == Node.State.Connected || newState == Node.State.Connecting) && (oldState == Node.State.Unreachable || oldState == Node.State.Dead)) {
            //Reconnection is only attempted while the first connection is still pending.
            if (firstConnectionPending) {
                this.node.connect(this.context, connectionOption); //Try reconnection
            }
        }
    }

    /**
     * Enable handShake listener and the service.
     *
     * @param node Node to connect
     */
    private void enableNotification(Node node, OnHandShake handShake) {
        if(node!=null) lockComunManagement.enableNeededNotification(node, handShake);
    }

    /**
     * Function with the main purpose to send a frame where wait a ack response, to a known node.
     * Response will be notified when LockComunManagement do the callback for corresponding task.
     * Listener onHandShakeListener will recieve the callback and call this function.
     */
    private void sendFrameToNode(final Node node, String frameSend) {
        // Ahora enviamos la frame:
        if(frameSend == null){
            //No frame to send:
            cleanupConnection(node);
            // Cleanup runs before the callback, so the connection is released by the time the
            // application hears the result.
            this.processCallback.onError(OcsSmartManager.OcsSmartManagerError.SEND_NACK); //Report by callback to the application.
        }else {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutRunnable);
                // The connect timeout is swapped for the send timeout, which must cover both the
                // send and the ack.
                this.handler.postDelayed(this.timeoutRunnable, this.timeoutMs); // Delayed response.
            }
            lockComunManagement.sendFrame(frameSend, new OnFrameSent() {
                @Override
                public void OnFrameSentDone(byte[] response) {
                    // Cleanup comes before the callback in both outcomes, so the timer is stopped
                    // and the node disconnected before the application is notified.
                    cleanupConnection(node);
                    processCallback.onSuccess(BinaryHelper.fromBytesToHex(response)); //Report to the callback the success
                }

                @Override
                public void OnFrameSentError() {
                    cleanupConnection(node);
                    processCallback.onError(OcsSmartManager.OcsSmartManagerError.SEND_NACK); //Report by callback to the application.
                }
            });
        }
    }

    /////////////////////////////////////
    // LISTENERS DE RESPUESTA DEL HAND SHAKE
    /////////////////////////////////////

    /**
     * Listener to use for capture the events produced by negotiation system hand shake.
     * When disconnect from Node, mustn't revoke the listener, disable notifications.
     */
    private OnHandShake handShakeListener = new OnHandShake() {
        @Override
        public void OnHandShakeDone(byte[] response, Node node) {
            // Una vez se ha realizado con éxito el Handshake, enviamos la frame:
            sendFrameToNode(node, userCode);
        }
        @Override
        public void OnHandShakeError(Node node) {
            //Report by callback to the application.
            cleanupConnection(node);
            processCallback.onError(OcsSmartManager.OcsSmartManagerError.SEND_NACK);
        }
    };

    /////////////////////////////////////
    // LISTENERS DE CONEXION
    /////////////////////////////////////

    /**
     * Listener to use for capture the events produced by Nodes state changes.
     * When disconnect from Node, must revoke the listener.
     */
    private Node.NodeStateListener nodeStateListener = (node, oldState, newState) -> onNodeStateChanged(node, oldState, newState);
}
