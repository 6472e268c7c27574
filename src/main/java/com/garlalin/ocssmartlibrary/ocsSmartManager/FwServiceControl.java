package com.garlalin.ocssmartlibrary.ocsSmartManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.FwUpgradeService;
import com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.uploadFwFile.UploadOtaFileActionReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Observable;

public class FwServiceControl {
    private static FwServiceControl instance = null; //Instance of this class
    /**
     * All state below is static and shared. setFwServiceControl must run before StartUploadProcess
     * so that the node and context are set.
     */
    private static MyObservable observable = null; //Instance of auxiliary observable class (used to update and notify observer).

    private static boolean updateStarted = false; //flag used to have updateInfo about update state.
    private static int currentProcessFW = 0; //flag used to have updateInfo about updating.

    private static Node fwNode = null; //node that connect to make the update
    private static Context fwContext = null; //context that call the update

    private Uri fwFileUri = null; //Used to store file to update.
    private long fwFilesSize = 0; //Information for progress accounting of all fw files to update.
    private long appProgressBytes = 0; //Information for progress accounting of APP firmware.
    private long stackProgressBytes = 0; //Information for progress accounting of Stack firmware.

    private BroadcastReceiver uploadReceiver = null; //Android BroadcastReceivers to listen for upload events from BLE lock.
    private UploadOtaFileActionReceiver.UploadFinishedListener uploadListener = new UploadOtaFileActionReceiver.UploadFinishedListener() {
        @Override
        public void onUploadError(String message) {
            onUpdateResult("FW_UPDATE_ERROR");
        }

        @Override
        public void onUploadFinished(float transferTime) {
            mOnUploadFinished(transferTime);
        }

        @Override
        public void onUploadProgress(long upgradedSize) {
            updateProgress(upgradedSize);
        }
    };

    private FwServiceControl(){

    }

    /////////////////////////////////////
    // SETTER AND MODIFIERS
    /////////////////////////////////////

    private void setCurrentProcessFW(int currentProcess){
        currentProcessFW = currentProcess;
    }

    private void unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(fwContext).unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    /////////////////////////////////////
    // PUBLIC STATIC METHODS
    /////////////////////////////////////

    /**
     * Returns the instance of the singleton class.
     *
     * @return The instance of the OCS Smart Manager.
     */
    public static FwServiceControl getSharedInstance() {
        if (instance == null) {
            instance = new FwServiceControl();
        }
        return instance;
    }

    /**
     * Set the class to be called when observe a changes in observable object.
     */
    public static void setConnectionObserver(){
        observable = MyObservable.getObserbableInstance();
        observable.addObserver(FwUpdateManager.getFwUpManInstance());
    }

    /////////////////////////////////////
    // PUBLIC METHODS
    /////////////////////////////////////

    /**
     * set the information about context & node used to update process.
     */
    public static void setFwServiceControl(Node nodeI, Context contextI){
        // Resetting updateStarted lets an app-then-stack sequence run again and routes progress to
        // the app counter.
        fwNode = nodeI;
        updateStarted = false;
        fwContext = contextI;
    }

    /**
     * Wrapper method to perform a firmware transfer to the lock.
     * <p>
     * This function will make 1 or 2 calls to {@link FwUpgradeService#startUploadService(Context, Node,
     * Uri, int, long)}.
     * <br>Use the {@link FwUpdateUtils} helper methods to obtain the relevant parameters.
     *
     * see: {@link FwUpdateUtils}
     */
    public void StartUploadProcess(){

        fwFileUri = null;
        Long memoryNeeded;

        //reset number of uploaded
        fwFilesSize = getFwFilesSizeInBytes();
        appProgressBytes = 0;
        stackProgressBytes = 0;

        int updateFW = 0;
        // With both files, the app goes first with id 9, and mOnUploadFinished then starts the
        // stack with id 10.
        if (FwUpdateUtils.hasFwApp() && FwUpdateUtils.hasFwStack()) { //Update 1st APP and after the Stack
            // Evaluates to 73728 in both app branches. The stack expression evaluates to 188416.
            memoryNeeded = Math.max(73728L, Math.min(73728L, 356352L));
            fwFileUri = FwUpdateUtils.getAppFwFile();
            updateFW = 9;
        } else if (FwUpdateUtils.hasFwApp()) { //Update 1st APP
            memoryNeeded = Math.max(73728L, Math.min(73728L, 356352L));
            fwFileUri = FwUpdateUtils.getAppFwFile();
            updateFW = 2;
        } else if (FwUpdateUtils.hasFwStack()) { //Update 1st STACK
            memoryNeeded = Math.max(73728L, Math.min(188416L, 356352L));
            fwFileUri = FwUpdateUtils.getStackFwFile();
            updateFW = 1;
        } else {
            memoryNeeded = null;
        }
        if(fwFileUri!=null) {
            if (memoryNeeded != null) {
                startUpload(fwFileUri, updateFW, memoryNeeded, fwNode);
                registerUploadReceiver();
            } else {
                onUpdateResult("FW_UPDATE_ERROR");
            }
        }else{
            onUpdateResult("FW_UPDATE_ERROR");
        }
    }

    public int getCurrentProcessFW(){
        return currentProcessFW;
    }

    /**
     * Function to know the total size of the stack and app firmware files.
     *
     * @return The total size of the stack and app files to update.
     */
    public long getFwFilesSizeInBytes(){
        long size = 0;

        if (FwUpdateUtils.hasFwApp())
            size += FwUpdateUtils.getAppFwFileLength();

        if (FwUpdateUtils.hasFwStack())
            size += FwUpdateUtils.getStackFwFileLength();
        return size;
    }

    /**
     * Function to know the uploaded part of the firmware files.
     *
     * @return The uploaded bytes as a percentage (0 to 100) of the total size of the files to update.
     */
    public int getRemainingProgressInPercent(){
        // Each file with progress adds 243 bytes. With a total of 1000, app 500 and stack 0, the
        // result is (243 + 500) * 100 / 1000 = 74.
        long progressBytes = 0;

        //Suma 243 bytes por cada firmware con progreso
        if(appProgressBytes >0)
            progressBytes += 243;
        progressBytes += appProgressBytes;
        if(stackProgressBytes >0)
            progressBytes += 243;
        progressBytes += stackProgressBytes;
        try {
            long totalSizeDivisor = fwFilesSize;
            // A zero total returns 0 before the division.
            if(totalSizeDivisor==0)
                return 0;
            long realuploaded = (progressBytes * 100) / totalSizeDivisor;
            int progressInt = (int) realuploaded;

            // Clamped to 0..100, since the 243-byte additions can push the sum past the total.
            if (progressInt > 100) progressInt = 100;
            if (progressInt < 0) progressInt = 0;

            return progressInt;
        }catch(ArithmeticException e){
            e.printStackTrace();
            return 0;
        }
    }

    public void mOnUploadFinished(float transferTime) {
        // With id 9, the first finish reports nothing and starts the stack upload with id 10
        // instead; that finish reports FW_UPDATE_VALIDATE. A single app or stack upload reports on
        // its first finish.
        if(getCurrentProcessFW() != 9) onUpdateResult(FwUpdateManager.FW_UPDATE_VALIDATE);
        if(getCurrentProcessFW() == 9 && !updateStarted) {
            // Set before the stack upload starts, so its progress goes to stackProgressBytes and
            // it cannot be started twice.
            updateStarted = true;
            Long memoryNeeded = Math.max(73728L, Math.min(188416L, 356352L));
            if (FwUpdateUtils.getStackFwFile() != null) {
                fwFileUri = FwUpdateUtils.getStackFwFile();
                startUpload(fwFileUri, 10, memoryNeeded, fwNode);
            } else {
                onUpdateResult("FW_UPDATE_ERROR");
            }
        }
    }

    /**
     * Function to call whe update process ends for any reason.
     * Response will be notified to activity where we called update process.
     */
    public void onUpdateResult(String response) {
        // If setConnectionObserver has not run, the instance is created here with no observers
        // added by this class.
        if (observable == null) { observable = MyObservable.getObserbableInstance();}
        observable.changeMe(response);
    }

    /**
     * Function to delete the observers after a successful event.
     * Remove the broadcast receiver.
     * If removeObservers() is not called it will cause a memory leak.
     */
    public void removeObservers() {
        // observable stays null until setConnectionObserver or onUpdateResult has run. Before
        // that, this call throws NullPointerException.
        observable.deleteObservers();
        unregisterUploadReceiver();
    }

    /**
     * Function to reset % of download
     */
    public void resetPercentStatus(){
        fwFilesSize = 0;
        appProgressBytes = 0;
        stackProgressBytes = 0;
    }


    public void updateProgress(long totalUploaded){
        // totalUploaded is assigned, not added, so it is treated as a running total for the
        // current file.
        if (!updateStarted) {
            appProgressBytes = totalUploaded;
        } else {
            stackProgressBytes = totalUploaded;
        }
    }

    /////////////////////////////////////
    // PRIVATE & UTILS
    /////////////////////////////////////

    /**
     * Triggers start uploading firmware file
     *
     * @param file FW ota file {@link Uri}
     * @param fwId id of firmware
     * @param memoryNeeded memory needed for uploading
     * @param node to be updated
     */
    private void startUpload(Uri file, int fwId, long memoryNeeded, Node node) {
        FwUpgradeService.startUploadService(fwContext, node, file, fwId, memoryNeeded);
        // currentProcessFW is updated only after the service start request.
        setCurrentProcessFW(fwId);
    }

    private void registerUploadReceiver() {
        // Guarded so the receiver is registered once. unregisterUploadReceiver removes it through
        // the same static context.
        if (uploadReceiver == null) {
            uploadReceiver = new UploadOtaFileActionReceiver(uploadListener);
            LocalBroadcastManager.getInstance(fwContext).registerReceiver(uploadReceiver,
                    FwUpgradeService.getServiceActionFilter());
        }
    }

    /**
     * Auxiliary class that allows controlling changes after an update and notifying the observer.
     */
    public static class MyObservable extends Observable {
        private static MyObservable instance = null; //Instance of this class
        public String name = "Observable"; //Name to identify the instance

        private MyObservable(){} //Private constructor to mainting only 1 instance.

        /**
         * Get the Instance of this class or creates a new one if is in the 1st time.
         * @return The instance of the MyObservable class.
         */
        public static MyObservable getObserbableInstance(){
            if(instance==null)
                instance = new MyObservable();
            return instance;
        }

        /**
         * Function to call when want to change the state (value) of the observable and notify the observer.
         * @param changedState New state to store in the current observable.
         */
        public void changeMe(String changedState){
            // java.util.Observable only notifies when the changed flag is set, and notifyObservers
            // clears it again, so each call needs setChanged.
            setChanged();
            notifyObservers(changedState);
        }
    }
}
