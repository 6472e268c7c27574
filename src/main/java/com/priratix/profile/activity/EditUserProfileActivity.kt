/*
 * Lets a signed-in user edit name, gender, date of birth and profile photo, change the email or
 * mobile contact, and deactivate, delete or log out of the account. onCreate fills the form from a
 * JSON profile passed in the launching intent and from Prefs. The photo flow runs from the
 * permission check to the source dialog, then the camera or gallery, then the crop screen, and the
 * cropped file lands in photoFile for upload. Each ApiClient request carries a string tag, and its
 * reply comes back to onItemAdded or onItemRemoved on this activity, which route the tag to a
 * response handler. Fields such as genderGlobal, dateOfBirth, photoFile, mobileNumberNew,
 * tempEmail and deviceToken are shared state that dialogs and pickers fill before the request
 * methods read them.
 */
package com.priratix.profile.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.google.firebase.messaging.FirebaseMessaging
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.activity.VerifyPhoneNumberActivity
import com.priratix.authentication.login.view.activity.EmailVerifyStepOneActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.authentication.model.profile.USERDETAILSItem
import com.priratix.booking.bottomsheet.DialogConfirmDeactivateAccount
import com.priratix.custome.utils.CircleImageView
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.PillGradientDrawable
import app.common.SessionManager

import app.network.ApiClient
import app.network.PartnerApi
import app.network.Endpoints
import app.network.PairChangeListener

import callbacks.ConfirmActionListener

import com.pixplicity.easyprefs.library.Prefs

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import com.google.gson.Gson

/**
 * The activity is the date listener for the birth-date picker, the listener passed to every
 * ApiClient call made here, and the ConfirmActionListener handed to the deactivate and delete
 * confirmation dialog.
 */
class EditUserProfileActivity : BaseActivity(), DatePickerDialog.OnDateSetListener, PairChangeListener, ConfirmActionListener {

    // True while a camera capture is pending
    private var isCaptureInProgress = false

    /**
     * Only read while restoring state in onCreate, where it rebuilds photoFile from the path saved
     * in onSaveInstanceState.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Kept in a field so the click lambdas inside showPhoneNumberDialog can dismiss it; each call
     * of that method replaces it with a new dialog.
     */
    private var dialogDirectMobileLogin: Dialog? = null

    @JvmField
    @BindView(R.id.btnDeActivateAccount)
    var btnDeActivateAccount: AppCompatButton? = null

    @JvmField
    @BindView(R.id.btnDeleteAccount)
    var btnDeleteAccount: AppCompatButton? = null

    @JvmField
    @BindView(R.id.btnSaveChanges)
    var btnSaveChanges: AppCompatButton? = null

    /**
     * Made non-focusable in setupViews, so it shows no keyboard; onDateSet writes the chosen date
     * into it as yyyy-MM-dd.
     */
    @JvmField
    @BindView(R.id.edtDob)
    var edtDob: EditText? = null

    /**
     * Filled from the profile and made non-focusable in populateProfile; validateInputs still
     * reads and checks its trimmed text.
     */
    @JvmField
    @BindView(R.id.edtEmail)
    var edtEmail: EditText? = null

    @JvmField
    @BindView(R.id.edtFirstName)
    var edtFirstName: EditText? = null

    @JvmField
    @BindView(R.id.edtLastName)
    var edtLastName: EditText? = null

    @JvmField
    @BindView(R.id.edtMobileNumber)
    var edtMobileNumber: EditText? = null

    @JvmField
    @BindView(R.id.edtUserName)
    var edtUserName: EditText? = null

    /**
     * Set to this in setupViews and used as the context for the image source dialog and the image
     * folder path, so those must not run before setupViews.
     */
    private var hActivity: Activity? = null

    /**
     * Created in setupViews; its logout() is called before each return to the sign-in screen.
     */
    private var mSessionManager: SessionManager? = null

    @JvmField
    @BindView(R.id.rlFemale)
    var rlFemale: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rlMale)
    var rlMale: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rlOther)
    var rlOther: RelativeLayout? = null

    @JvmField
    @BindView(R.id.toolbarProfile)
    var toolbarProfile: RelativeLayout? = null

    /**
     * The circular profile photo: filled by Picasso from the server URL in populateProfile and
     * replaced by Glide with the cropped file in onActivityResult.
     */
    @JvmField
    @BindView(R.id.trVouchersImage)
    var trVouchersImage: CircleImageView? = null

    @JvmField
    @BindView(R.id.tvEmailTitle)
    var tvEmailTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvFemale)
    var tvFemale: TextView? = null

    @JvmField
    @BindView(R.id.tvLogout)
    var tvLogout: TextView? = null

    @JvmField
    @BindView(R.id.tvMale)
    var tvMale: TextView? = null

    @JvmField
    @BindView(R.id.tvOther)
    var tvOther: TextView? = null

    /**
     * Visible only when the profile's primaryLogin is "1"; the mobile label below is visible only
     * for "2".
     */
    @JvmField
    @BindView(R.id.tvPrimaryEmail)
    var tvPrimaryEmail: TextView? = null

    @JvmField
    @BindView(R.id.tvPrimaryMobileNumber)
    var tvPrimaryMobileNumber: TextView? = null

    @JvmField
    @BindView(R.id.tvUsernameTitle)
    var tvUsernameTitle: TextView? = null

    /**
     * The cropped image to upload; while it is null, uploadProfile sends no profile_image part.
     */
    private var photoFile: File? = null
    /**
     * Dial code with a leading plus from the country picker, prefixed to the typed digits in
     * showPhoneNumberDialog.
     */
    private var countryCodeNew = ""
    private var firstName = ""
    private var lastName = ""
    private var email = ""
    private var originalEmail = ""
    /**
     * Empty when the profile has no birth date or "0000-00-00"; otherwise the text in edtDob, and
     * sent as date_of_birth by uploadProfile.
     */
    private var dateOfBirth = ""
    /**
     * Request tags tell onItemAdded which request a reply belongs to; this one marks the multipart
     * profile upload.
     */
    private val tag = "EDIT_PROFILE_REQUEST_TAG"
    private val tagDeActivateAccount = "DEACTIVATE_USER_ACCOUNT_TAG"
    private val tagDeleteAccount = "DELETE_USER_ACCOUNT_TAG"
    /**
     * Scratch value in onDateSet: it briefly holds the MM/dd/yyyy form and then the yyyy-MM-dd
     * form that is shown.
     */
    private var apiDateOfBirth = ""
    private val emptyString = ""
    /**
     * Gender code sent to the server: "0" female, "1" male, "2" other, as set by the three
     * highlight methods. A profile value outside "0" and "1" highlights Other, which turns it into
     * "2".
     */
    private var genderGlobal = "1"
    private var userExternalId = ""
    private var verifyEmail = ""
    private val resendEmailTag = "resend_email_tag"
    private var isVerified = true
    private var username = ""
    private var mobileNumberNew = ""
    private val otpRequestTag = "OTP_REQUEST_TAG"
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private val SELECT_CAMERA = 100
    private val SELECT_GALLERY = 200
    /**
     * Empty until the asynchronous FCM token callback fires; a request sent before that carries an
     * empty device_token.
     */
    private var deviceToken = ""

    /**
     * "1" when email is the primary login, "2" when mobile is, "3" otherwise; onPhoneClick and
     * resendVerifiedEmailLink ignore taps on the primary contact.
     */
    private var primaryContactType = "1"

    // Email entered in the resend dialog
    private var tempEmail = ""

    private var imageChanged = false
    /**
     * Sent as is_delete_photo with each upload; a finished crop sets it back to 0.
     */
    private var isImageRemoved = 0
    /**
     * Content URI from FileProvider that the camera writes to, or the URI picked from the gallery;
     * it is the input to the crop screen and survives recreation through the saved bundle.
     */
    private var mImageCaptureUri: Uri? = null

    /**
     * Results arrive in two rounds: a camera or gallery result starts the crop screen at a 1:1
     * aspect ratio, and the crop screen later returns here under its own request code with the
     * final image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed camera or crop step ends the pending capture.
        if (resultCode != Activity.RESULT_OK && (requestCode == SELECT_CAMERA || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            isCaptureInProgress = false
        }
        // A non-OK result that still carries data, such as a crop error, goes on past this check
        // so its message can be shown.
        if (resultCode != Activity.RESULT_OK && data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            // The camera wrote the full image to mImageCaptureUri through EXTRA_OUTPUT, so the
            // returned intent is not read here.
            if (requestCode == SELECT_CAMERA) {
                try {
                    CropImage.activity(mImageCaptureUri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == SELECT_GALLERY) {
                // The picked image replaces any earlier camera URI as the crop input.
                mImageCaptureUri = data!!.data
                try {
                    CropImage.activity(mImageCaptureUri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Pulls the crop outcome, either the output URI or the error, out of the returned
            // intent.
            val activityResult = CropImage.getActivityResult(data)
            // Only the crop error code shows a toast; any other non-OK result, such
            // as a cancel, is ignored without a message.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    AppUtils.showFailureToast(
                        this,
                        activityResult.error.message
                    )
                }
            } else {
                val resultUri = activityResult.uri
                try {
                    // photoFile now points at the cropped output, which the next uploadProfile
                    // sends as profile_image.
                    photoFile = File(resultUri.path)
                    // Clearing the flag lets "Take Photo" open the camera again.
                    isCaptureInProgress = false
                    // Shows the cropped file in the avatar at once, falling back to the default
                    // user icon while loading or on error.
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(this)
                            .load(File(resultUri.path))
                            .apply(
                                RequestOptions.placeholderOf(R.mipmap.ic_user_icon_trans).error(
                                    R.mipmap.ic_user_icon_trans
                                )
                            )
                    requestBuilder.into(trVouchersImage!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // These run outside the try, so they are set even when the preview fails to load.
                imageChanged = true
                isImageRemoved = 0
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick
    fun onBackScreen() {
        // Leaves the screen the same way the system back key does.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Order matters here. ButterKnife.bind must run before any view is touched, and setupViews
     * sets hActivity before populateProfile, which uses hActivity!! when loading the remote image.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_edit_profile)
        ButterKnife.bind(this)
        setupViews()
        populateProfile()
        // Requests the messaging token in the background; deviceToken is filled only when the
        // callback returns.
        doNothing()
        fetchFcmToken()
        try {
            // The flag and URI are read before the path, so they are still restored when the path
            // key is missing and the !! on the next lines throws.
            isCaptureInProgress = bundle?.getBoolean(captureInProgressKey) ?: false
            mImageCaptureUri = bundle?.getParcelable<Uri>(captureUriKey)
            mCurrentPhotoPath = bundle?.getString(capturePhotoPathKey)
            photoFile = File(mCurrentPhotoPath!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads user_mobile from Prefs each time the screen comes back to the front, so the
        // field shows any value written there while another screen was on top.
        refreshMobileNumber()
    }

    /**
     * The photo path key is written only when photoFile exists. A restore without it falls into the
     * catch in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the pending-capture flag and the camera URI so a recreated activity can still crop
        // the photo the camera was writing.
        outState.putBoolean(captureInProgressKey, isCaptureInProgress)
        outState.putParcelable(captureUriKey, mImageCaptureUri)
        if (photoFile != null) {
            outState.putString(capturePhotoPathKey, photoFile!!.absolutePath)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Parses the profile_data extra with Gson and spreads it over the form: gender highlight,
     * primary-contact labels and type, names, birth date, email and avatar. Must run after
     * setupViews because the highlight methods and the image load use views and state set there.
     */
    private fun populateProfile() {
        val value = intent.getStringExtra("profile_data")
        val profileItem =
            Gson().fromJson(value, USERDETAILSItem::class.java)
        genderGlobal = profileItem.gender
        userExternalId = profileItem.is_social
        username = profileItem.username
        verifyEmail = profileItem.is_email_verified
        edtMobileNumber!!.setText(Prefs.getString("user_mobile", ""))
        if (Prefs.getString("username", "") == "") {
            edtUserName!!.setVisibility(View.GONE)
            tvUsernameTitle!!.setVisibility(View.GONE)
        } else {
            edtUserName!!.setVisibility(View.GONE)
            tvUsernameTitle!!.setVisibility(View.GONE)
        }
        // Maps primaryLogin to the label shown and to primaryContactType, which later blocks
        // editing the primary contact; for example "2" shows the mobile label and makes
        // onPhoneClick do nothing.
        if (profileItem.primaryLogin == "1") {
            tvPrimaryEmail!!.setVisibility(View.VISIBLE)
            tvPrimaryMobileNumber!!.setVisibility(View.GONE)
            primaryContactType = "1"
        } else if (profileItem.primaryLogin == "2") {
            tvPrimaryEmail!!.setVisibility(View.GONE)
            tvPrimaryMobileNumber!!.setVisibility(View.VISIBLE)
            primaryContactType = "2"
        } else {
            primaryContactType = "3"
            tvPrimaryEmail!!.setVisibility(View.GONE)
            tvPrimaryMobileNumber!!.setVisibility(View.GONE)
        }
        // Case-insensitive match, so "0" picks Female and "1" picks Male; anything else, including
        // an empty string, falls to Other.
        if (genderGlobal.equals("0", true)) {
            highlightFemaleGender()
        } else if (genderGlobal.equals("1", true)) {
            highlightMaleGender()
        } else {
            highlightOtherGender()
        }
        edtFirstName!!.setText(profileItem.firstName)
        edtLastName!!.setText(profileItem.lastName)
        edtUserName!!.setText(profileItem.username)
        val noDate: String
        // "0000-00-00" or an empty string means no birth date: the field shows the placeholder
        // text and dateOfBirth stays empty, so the placeholder is never uploaded.
        if (profileItem.dateOfBirth.equals("0000-00-00", true) || profileItem.dateOfBirth.equals(
                "",
                true
            )
        ) {
            edtDob!!.setText(resources.getString(R.string.profile_dob))
            noDate = ""
        } else {
            edtDob!!.setText(profileItem.dateOfBirth)
            noDate = edtDob!!.getText().toString().trim { it <= ' ' }
        }
        dateOfBirth = noDate
        edtEmail!!.setText(profileItem.emailId)
        originalEmail = profileItem.emailId
        // Puts the cursor at the end of each prefilled name.
        edtFirstName!!.setSelection(edtFirstName!!.getText().length)
        edtLastName!!.setSelection(edtLastName!!.getText().length)
        // The email cannot be typed into directly; it stays clickable for tap handling only.
        edtEmail!!.isFocusable = false
        edtEmail!!.setClickable(true)
        if (profileItem.profileImage == null || profileItem.profileImage == "") {
            trVouchersImage!!.setImageResource(R.mipmap.ic_user_icon_trans)
        } else {
            // Drops Picasso's cached copy for the profile_image value held in Prefs before loading
            // the server image.
            Picasso.get().invalidate(Prefs.getString("profile_image", ""))
            // The server image is resized to the view and center-cropped, with the default user
            // icon as both placeholder and error image.
            Picasso.get().load(CommonUtils.getImageUrl(profileItem.profileImage)).fit().centerCrop()
                .placeholder(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.ic_user_icon_trans
                    )!!
                ).error(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.ic_user_icon_trans
                    )!!
                ).into(trVouchersImage)
        }
        // Reads profile_completed only when the extra exists, so isVerified keeps its default of
        // true otherwise.
        if (intent.hasExtra("profile_completed")) {
            isVerified = intent.getBooleanExtra("profile_completed", true)
        }
        tvLogout!!.setVisibility(View.GONE)
    }

    /**
     * Only a success listener is attached; if the token task fails, deviceToken stays empty.
     */
    private fun fetchFcmToken() {
        try {
            FirebaseMessaging.getInstance()
                .token
                .addOnSuccessListener { s ->
                    try {
                        this.deviceToken = s
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        try {
            // A failure while reading the version name leaves CommonUtils.androidVersion at its
            // earlier value; uploadProfile sends it as android_version.
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Username and birth date are made non-focusable so they show no keyboard and react only
        // to clicks.
        edtUserName!!.setFocusable(false)
        edtUserName!!.setClickable(true)
        edtDob!!.setFocusable(false)
        edtDob!!.setClickable(true)
        hActivity = this@EditUserProfileActivity
        mSessionManager = SessionManager(this)
        setButtonbackGrounds()
    }

    private fun refreshMobileNumber() {
        edtMobileNumber!!.setText(Prefs.getString("user_mobile", ""))
    }

    private fun doNothing() {}

    /**
     * Creates an empty temp file, turns it into a content URI through FileProvider for the camera
     * to write into, and launches the camera. If the file cannot be created, the pending flag is
     * cleared so "Take Photo" can be tried again.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            mImageCaptureUri = FileProvider.getUriForFile(
                this, "com.example.app.provider",
                createImageFile()
            )
        } catch (e: IOException) {
            e.printStackTrace()
            isCaptureInProgress = false
            return
        }
        // MediaStore.EXTRA_OUTPUT tells the camera where to write the full-size
        // image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
        startActivityForResult(intent, SELECT_CAMERA)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // "Images" is appended directly to the app folder path, and the folder is created on first
        // use.
        val imagesFolderCommonUtils = CommonUtils().getAppFolderPath(hActivity) + "Images"
        val image: File = File(imagesFolderCommonUtils)
        if (!image.exists()) {
            image.mkdirs()
        }
        val imageFileName: String = "user_profile_" + System.currentTimeMillis()
        // createTempFile puts a random part between the prefix and the ".jpg" suffix, so each
        // capture gets its own file, such as user_profile_<millis><random>.jpg.
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            image /* directory */
        )
    }

    fun openGallery() {
        // Picks from the shared images collection; the chooser lets the user select the app, and
        // the result comes back under SELECT_GALLERY.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select File"
            ), SELECT_GALLERY
        )
    }

    @OnClick
    fun changeProfileImage() {
        checkCameraPermissions()
    }

    /**
     * The source dialog opens only after every listed permission is granted; a denial shows a
     * toast and nothing else.
     */
    private fun checkCameraPermissions() {
        // Define the permission callback
        val permissionCallback = object : PermissionListener {
            override fun onPermissionGranted() {
                showImageSourceDialog()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                AppUtils.showFailureToast(
                    this@EditUserProfileActivity,
                    resources.getString(R.string.permission_warning_message)
                )
            }
        }

        // Use Android version to decide which permissions to request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            TedPermission.create()
                .setPermissionListener(permissionCallback)
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                .check()
        } else {
            // Android 12 and below
            TedPermission.create()
                .setPermissionListener(permissionCallback)
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .check()
        }
    }

    /**
     * Choices are matched by their text, so renaming an item without changing the matching checks
     * below breaks that choice.
     */
    protected fun showImageSourceDialog() {
        val items: Array<String> = arrayOf("Take Photo", "Choose Existing", "Cancel")
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            hActivity!!,
            R.layout.dialog_choose_photo,
            items
        )
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(hActivity)
        builder.setAdapter(
            adapter,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, which: Int ->
                if (items[which] == "Take Photo") {
                    // Blocks a second camera launch while a capture is pending. The flag is
                    // cleared when the capture or crop finishes, is cancelled or fails.
                    if (!this.isCaptureInProgress) {
                        this.isCaptureInProgress = true
                        this.openCamera()
                    }
                } else if (items[which] == "Choose Existing") {
                    this.openGallery()
                } else if (items[which] == "Cancel") {
                    dialogInterface.dismiss()
                }
            })
        builder.create().show()
    }

    /**
     * Paints the toolbar and the save button with gradients built from the partner accent and
     * theme colors.
     */
    private fun setButtonbackGrounds() {
        val backgroundDrawable1: GradientBackgroundDrawable = GradientBackgroundDrawable(
            PartnerApi.instance.getAccentColor(this),
            PartnerApi.instance.getThemeColor(this, false)
        )
        toolbarProfile?.setBackground(backgroundDrawable1)
        val backgroundDrawable: PillGradientDrawable = PillGradientDrawable(
            PartnerApi.instance.getAccentColor(this),
            PartnerApi.instance.getThemeColor(this, false)
        )
        btnSaveChanges!!.setBackground(backgroundDrawable)
    }

    @OnClick
    fun saveAllProfileChange() {
        // The network is checked here and checked again in submitProfileChanges before uploading.
        animateButton(this, btnSaveChanges!!)
        if (CommonUtils.isNetworkConnected(this)) {
            submitProfileChanges()
        } else {
            AppUtils.showFailureToast(
                this,
                resources.getString(R.string.please_check_internet)
            )
        }
    }

    @OnClick
    fun onDeleteUserAccount() {
        animateButton(this, btnDeleteAccount!!)
        // Type "2" is the delete variant; onConfirmAction later treats "1" as deactivate and any
        // other value as delete.
        val deactivateAccountDialogConfimration = DialogConfirmDeactivateAccount(this, "2", this)
        deactivateAccountDialogConfimration.show()
    }

    @OnClick
    fun onDeactivateUserAccount() {
        animateButton(this, btnDeActivateAccount!!)
        val deactivateAccountDialogConfimration = DialogConfirmDeactivateAccount(this, "1", this)
        deactivateAccountDialogConfimration.show()
    }

    /**
     * Exactly one of the three gender pills gets the gradient and white text, the other two are
     * reset to the plain background, and genderGlobal is set to that pill's code.
     */
    private fun highlightMaleGender() {
        val backgroundDrawable: PillGradientDrawable = PillGradientDrawable(
            PartnerApi.instance.getAccentColor(this),
            PartnerApi.instance.getThemeColor(this, false)
        )
        rlMale!!.setBackground(backgroundDrawable)
        rlFemale!!.setBackgroundResource(R.drawable.bg_edittext)
        rlOther!!.setBackgroundResource(R.drawable.bg_edittext)
        tvOther!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        tvMale!!.setTextColor(resources.getColor(R.color.color_white))
        tvFemale!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        genderGlobal = "1"
    }

    private fun highlightFemaleGender() {
        val backgroundDrawable: PillGradientDrawable = PillGradientDrawable(
            PartnerApi.instance.getAccentColor(this),
            PartnerApi.instance.getThemeColor(this, false)
        )
        rlFemale!!.setBackground(backgroundDrawable)
        rlMale!!.setBackgroundResource(R.drawable.bg_edittext)
        tvMale!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        tvFemale!!.setTextColor(resources.getColor(R.color.color_white))
        rlOther!!.setBackgroundResource(R.drawable.bg_edittext)
        tvOther!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        genderGlobal = "0"
    }

    private fun highlightOtherGender() {
        val backgroundDrawable: PillGradientDrawable = PillGradientDrawable(
            PartnerApi.instance.getAccentColor(this),
            PartnerApi.instance.getThemeColor(this, false)
        )
        rlOther!!.setBackground(backgroundDrawable)
        rlMale!!.setBackgroundResource(R.drawable.bg_edittext)
        rlFemale!!.setBackgroundResource(R.drawable.bg_edittext)
        tvMale!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        tvFemale!!.setTextColor(resources.getColor(R.color.color_login_creditional))
        tvOther!!.setTextColor(resources.getColor(R.color.color_white))
        genderGlobal = "2"
    }

    /**
     * Validation reads and trims the form fields into the shared fields; the upload then sends
     * those fields.
     */
    fun submitProfileChanges() {
        Log.d("EditProfile", "SignUp")
        if (!validateInputs()) {
            return
        }
        firstName = edtFirstName!!.getText().toString().trim { it <= ' ' }
        lastName = edtLastName!!.getText().toString().trim { it <= ' ' }
        if (CommonUtils.isNetworkConnected(this)) {
            uploadProfile()
        } else {
            AppUtils.showFailureToast(
                this,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * The first name must have at least three characters after trimming: "Al" is rejected and
     * "Ann" passes. The email may be empty, but any text present must match the platform email
     * pattern. The last name is not checked.
     */
    fun validateInputs(): Boolean {
        firstName = edtFirstName!!.getText().toString().trim { it <= ' ' }
        lastName = edtLastName!!.getText().toString().trim { it <= ' ' }
        email = edtEmail!!.getText().toString().trim { it <= ' ' }
        if (firstName.length == 0) {
            AppUtils.showFailureToast(
                this,
                getString(R.string.enter_first_name)
            )
            return false
        }
        edtFirstName!!.setError(null)
        if (firstName.length > 0) {
            if (firstName.length < 3) {
                AppUtils.showFailureToast(
                    this,
                    getString(R.string.enter_first_name_valid)
                )
                return false
            }
            edtFirstName!!.setError(null)
        }
        if (email.length > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                AppUtils.showFailureToast(
                    this,
                    getString(R.string.enter_valid_email_address)
                )
                return false
            }
            edtEmail!!.setError(null)
        }
        return true
    }

    @OnClick
    fun onPhoneClick() {
        // When mobile is the primary login, taps on the phone row do nothing.
        if (primaryContactType != "2") {
            showPhoneNumberDialog()
        }
    }

    @OnClick
    fun resendVerifiedEmailLink() {
        if (primaryContactType != "1") {
            showResendEmailDialog()
        }
    }

    /**
     * Sends mobileNumberNew, country code included, together with device and location data to the
     * secure mobile signup endpoint, flagged as sent from the profile; the reply comes back under
     * otpRequestTag.
     */
    private fun requestMobileOtp() {
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showDialog(this)
        val strRequestParams = HashMap<String, Any>()
        strRequestParams["mobile_number"] = mobileNumberNew
        strRequestParams["device_type"] = "" + CommonUtils.serviceType
        strRequestParams["device_token"] = deviceToken
        strRequestParams["latitude"] = "" + CommonUtils.pickupLat
        strRequestParams["longitude"] = "" + CommonUtils.pickupLng
        strRequestParams["os_version"] = AppUtils.instance.getOsVersion()
        strRequestParams["device_name"] = AppUtils.instance.getDeviceModel()
        strRequestParams["send_from_profile"] = "1"
        strRequestParams["check_secondary_contact"] = "0"
        strRequestParams["secure_key"] = AppUtils.instance.getSecretKey()
        strRequestParams["device_phone_id"] = PartnerApi.instance.getDeviceId(this)

        // Both branches post to the same URL; the URL text only decides which
        // partner_id_white_label value is added.
        val strRequestUrl: String = if (Endpoints.instance.secureMobileSignupUrl
                .contains("super_partner_beta", ignoreCase = false)
        ) {
            strRequestParams["partner_id_white_label"] = "qX8="

            Endpoints.instance.secureMobileSignupUrl
        } else {

            strRequestParams["partner_id_white_label"] = "pnui"

            Endpoints.instance.secureMobileSignupUrl
        }

        ApiClient.postRequest(this, strRequestUrl, strRequestParams, otpRequestTag, this)
    }

    /**
     * Reads the email from the dialog's own field, which shadows the activity field. Empty input
     * shows a toast, input of only spaces passes the first check but fails the trim check and does
     * nothing, and an invalid address shows a toast. Only a valid address with a network
     * connection closes the dialog and sends the request.
     */
    private fun showResendEmailDialog() {
        val dg = Dialog(this)
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dg.setContentView(R.layout.dialog_email_verify)
        val tvCancel: TextView = dg.findViewById(R.id.tvCancel)
        val tvResend: TextView = dg.findViewById(R.id.tvResend)
        val edtEmail: EditText = dg.findViewById(R.id.edtEmail)
        tvCancel.setOnClickListener { v: View? -> dg.dismiss() }
        tvResend.setOnClickListener { v: View? ->
            val email: String = edtEmail.getText().toString()
            if (email.length != 0) {
                if (email.trim { it <= ' ' }.length > 0) {
                    if (Patterns.EMAIL_ADDRESS.matcher(email)
                            .matches()
                    ) {
                        if (CommonUtils.isNetworkConnected(
                                this
                            )
                        ) {
                            dg.dismiss()
                            // Set before the request because handleEmailUpdateResponse stores
                            // tempEmail in Prefs and passes it to the next screen.
                            tempEmail = email
                            requestEmailVerification(email)
                        } else {
                            AppUtils.showFailureToast(
                                this,
                                getString(R.string.please_check_internet)
                            )
                        }
                    } else {
                        AppUtils.showFailureToast(
                            this,
                            getString(R.string.enter_valid_email_address)
                        )
                    }
                }
            } else {
                AppUtils.showFailureToast(
                    this,
                    getString(R.string.enter_email_address)
                )
            }
        }
        dg.show()
    }

    /**
     * Confirmation step between entering a new number and sending the OTP: it shows the number
     * above the description, and Done sends the request only while a network connection exists.
     */
    private fun showEmailAlertDialog() {
        val dg = Dialog(this)
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dg.setContentView(R.layout.dialog_email_alert)
        val tvTitle: TextView = dg.findViewById(R.id.tvTitle)
        val tvDesc: TextView = dg.findViewById(R.id.tvDesc)
        val tvCancel: TextView = dg.findViewById(R.id.tvCancel)
        val tvDone: TextView = dg.findViewById(R.id.tvResend)
        tvTitle.setText(resources.getString(R.string.verify_number_screen_title))
        tvDesc.setText(
            """
             ${mobileNumberNew}
             ${resources.getString(R.string.confirm_phone_desc)}
             """.trimIndent()
        )
        tvCancel.setText(resources.getString(R.string.confirm_email_cancel))
        tvDone.setText(resources.getString(R.string.confirm_email_done))
        tvCancel.setOnClickListener { v: View? -> dg.dismiss() }
        tvDone.setOnClickListener { v: View? ->
            if (CommonUtils.isNetworkConnected(this)) {
                dg.dismiss()
                requestMobileOtp()
            } else {
                AppUtils.showFailureToast(
                    this,
                    getString(R.string.please_check_internet)
                )
            }
        }
        dg.show()
    }

    /**
     * The picker is registered with the text field, so ccp.isValid checks the typed number for the
     * selected country. For example, code "+1" and digits "5550100" give mobileNumberNew
     * "+15550100" before the confirmation dialog opens.
     */
    private fun showPhoneNumberDialog() {
        dialogDirectMobileLogin = Dialog(this)
        dialogDirectMobileLogin!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDirectMobileLogin!!.setContentView(R.layout.dialog_phonenumber)
        val tvCancel = dialogDirectMobileLogin!!.findViewById<TextView>(R.id.tvCancel)
        val tvResend = dialogDirectMobileLogin!!.findViewById<TextView>(R.id.tvResend)
        val editText = dialogDirectMobileLogin!!.findViewById<EditText>(R.id.edtPhoneNumber)
        val ccp: CountryCodePicker = dialogDirectMobileLogin!!.findViewById(R.id.ccp)
        ccp.registerPhoneNumberTextView(editText)
        // Taken once at open time so a user who never changes country still gets the default code.
        countryCodeNew = ccp.selectedCountryCodeWithPlus
        ccp.setOnCountryChangeListener { _ ->
            countryCodeNew = ccp.selectedCountryCodeWithPlus
        }
        tvCancel.setOnClickListener { v: View? -> dialogDirectMobileLogin!!.dismiss() }
        tvResend.setOnClickListener { v: View? ->
            hideKeyboard(this)
            if (CommonUtils.isNetworkConnected(
                    this
                )
            ) {
                if (ccp.isValid) {
                    dialogDirectMobileLogin!!.dismiss()
                    mobileNumberNew =
                        countryCodeNew + editText.getText().toString().trim { it <= ' ' }
                    showEmailAlertDialog()
                } else {
                    AppUtils.showFailureToast(
                        this,
                        getString(R.string.enter_valid_phone)
                    )
                }
            } else {
                AppUtils.showFailureToast(
                    this,
                    getString(R.string.please_check_internet)
                )
            }
        }
        dialogDirectMobileLogin!!.show()
    }

    /**
     * Sends the new email with device and location data to the email signup endpoint, flagged as
     * sent from the profile; the reply returns under resendEmailTag.
     */
    private fun requestEmailVerification(email: String) {
        showDialog(this)
        val strRequestParams = HashMap<String, Any>()
        strRequestParams["email_id"] = email
        strRequestParams["device_type"] = CommonUtils.serviceType
        strRequestParams["device_token"] = deviceToken
        strRequestParams["latitude"] = CommonUtils.pickupLat
        strRequestParams["longitude"] = CommonUtils.pickupLng
        strRequestParams["os_version"] = AppUtils.instance.getOsVersion()
        strRequestParams["os_device_nameversion"] = AppUtils.instance.getDeviceModel()
        strRequestParams["send_from_profile"] = "1"
        strRequestParams["check_secondary_contact"] = "0"
        strRequestParams["device_phone_id"] = PartnerApi.instance.getDeviceId(this)

        // As in requestMobileOtp, the URL is the same in both branches and only the
        // partner_id_white_label value differs.
        val strRequestUrl: String = if (Endpoints.instance.emailSignupUrl
                .contains("super_partner_beta", ignoreCase = false)
        ) {
            strRequestParams["partner_id_white_label"] = "qX8="

            Endpoints.instance.emailSignupUrl
        } else {

            strRequestParams["partner_id_white_label"] = "pnui"

            Endpoints.instance.emailSignupUrl
        }


        ApiClient.postRequest(this, strRequestUrl, strRequestParams, resendEmailTag, this)
    }


    /**
     * An inactive account toasts and ends the session; a false flag toasts and stays. Only a
     * successful reply stores tempEmail, then isFrom "1" (the profile save) closes the screen and
     * "2" (the resend dialog) opens the email verification screen. A parse problem in the checks
     * returns early without a message.
     */
    fun handleEmailUpdateResponse(response: String?, isFrom: String) {
        AppUtils.instance.setOffline(true)
        val resp = Gson().fromJson(
            response, ModelCommonResponse::class.java
        )
        try {
            if (!resp.isActive) {
                AppUtils.showFailureToast(this, resp.message)
                clearSessionAndGoToSignIn()
                return
            }
            if (!resp.isFlag) {
                AppUtils.showFailureToast(this, resp.message)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // After a profile save, tempEmail holds whatever the resend dialog last set, or an empty
        // string.
        Prefs.putString("updated_temp_email_id", tempEmail)

        if (isFrom == "1") {
            onBackPressed()
        } else {
            val i = Intent(this, EmailVerifyStepOneActivity::class.java)
            i.putExtra("userEmail", tempEmail)
            i.putExtra("fcmToken", deviceToken)
            startActivity(i)
        }
    }

    /**
     * A force-update check that returns 1 stops processing here. Otherwise an inactive account
     * ends the session, a true flag opens phone verification, and anything else shows the server
     * message.
     */
    fun handlePhoneUpdateResponse(response: String?) {

        val resp = Gson().fromJson(
            response, ModelCommonResponse::class.java
        )

        when (CommonUtils.checkForceUpdate(this, resp.forceToUpdate)) {
            1 -> {
                return
            }
        }

        if (!resp.isActive) {
            AppUtils.showFailureToast(this, resp.message)
            clearSessionAndGoToSignIn()
        } else if (resp.isFlag) {
            Prefs.putString("updated_temp_email_id", tempEmail)
            navigateToVerifyPhone()
        } else {
            AppUtils.showFailureToast(this, resp.message)
        }
    }

    /**
     * Hands the new number, the FCM token and the stored user id to the phone verification screen,
     * with directMobileLogin false so it is treated as a profile change.
     */
    private fun navigateToVerifyPhone() {
        val intent = Intent(this, VerifyPhoneNumberActivity::class.java)
        intent.putExtra("mobile", mobileNumberNew)
        intent.putExtra("directMobileLogin", false)
        intent.putExtra("fcmToken", deviceToken)
        intent.putExtra("userID", Prefs.getString("userId", ""))

        this.startActivity(intent)
    }

    /**
     * Logs out through the session manager, then starts sign-in as a fresh task with the old task
     * cleared, so back cannot return to this screen.
     */
    private fun clearSessionAndGoToSignIn() {
        mSessionManager!!.logout()
        startActivity(
            Intent(this,
                SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    /**
     * Called by the confirmation dialog with the type it was opened with; each branch needs a
     * network connection before sending its request.
     */
    override fun onConfirmAction(deleteORDeactivate: String) {
        if (deleteORDeactivate == "1") {
            if (CommonUtils.isNetworkConnected(this)) {
                requestDeactivateAccount()
            } else {
                AppUtils.showFailureToast(
                    this,
                    resources.getString(R.string.please_check_internet)
                )
            }
        } else {
            if (CommonUtils.isNetworkConnected(this)) {
                requestDeleteAccount()
            } else {
                AppUtils.showFailureToast(
                    this,
                    resources.getString(R.string.please_check_internet)
                )
            }
        }
    }

    /**
     * Sends no body fields of its own; the reply returns under tagDeActivateAccount and is handled
     * like a delete.
     */
    private fun requestDeactivateAccount() {
        showDialog(this)
        val strRequestParams = HashMap<String, Any>()
        ApiClient.postRequest(this,
            Endpoints.instance.userDeactivateUrl,
            strRequestParams,
            tagDeActivateAccount,
            this@EditUserProfileActivity)
    }

    private fun requestDeleteAccount() {
        showDialog(this)
        val strRequestParams = HashMap<String, Any>()
        ApiClient.postRequest(this,
            Endpoints.instance.userDeleteOwnAccountUrl,
            strRequestParams,
            tagDeleteAccount,
            this@EditUserProfileActivity)
    }

    /**
     * Same session clearing and task reset as clearSessionAndGoToSignIn, used after logout and
     * after account removal.
     */
    private fun logoutUser() {
        mSessionManager!!.logout()
        startActivity(
            Intent(this,
                SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    /**
     * Reuses the email alert layout with logout texts; the transparent window background lets the
     * layout's own shape show.
     */
    @OnClick
    fun showLogoutDialog() {
        val dg = Dialog(this)
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dg.setContentView(R.layout.dialog_email_alert)
        dg.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tvTitle: TextView = dg.findViewById(R.id.tvTitle)
        val tvDesc: TextView = dg.findViewById(R.id.tvDesc)
        val tvCancel: TextView = dg.findViewById(R.id.tvCancel)
        val tvDone: TextView = dg.findViewById(R.id.tvResend)
        tvTitle.setText(resources.getString(R.string.logout_title))
        tvDesc.setText(resources.getString(R.string.are_you_sure_you_want_to_logout))
        tvCancel.setText(resources.getString(R.string.logout_no))
        tvDone.setText(resources.getString(R.string.logout_yes))
        tvCancel.setOnClickListener { view: View ->
            dg.dismiss()
        }
        tvDone.setOnClickListener { view: View ->
            dg.dismiss()
            logoutFromDialog()
        }
        dg.show()
    }

    private fun logoutFromDialog() {
        logoutUser()
    }

    /**
     * monthOfYear is zero-based, so it is shifted by one first. Month index 4 and day 9 of year Y
     * give "5/9/Y", which is parsed as MM/dd/yyyy and shown and stored as "Y-05-09". A parse
     * failure leaves the field and dateOfBirth unchanged.
     */
    override fun onDateSet(
        view: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val strCurrentDate =
            (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
        Log.e("Selected Date : ", strCurrentDate)
        try {
            val format = SimpleDateFormat("MM/dd/yyyy")
            val selectedDate: Date = format.parse(strCurrentDate)
            apiDateOfBirth = format.format(selectedDate)
            println("final_date 1 : $apiDateOfBirth")
            val currDate = SimpleDateFormat("yyyy-MM-dd")
            apiDateOfBirth = currDate.format(selectedDate)
            println("current_date : $selectedDate")
            println("final_date 2 : $apiDateOfBirth")
            val cal = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("MM/dd/yyyy")
            dateFormat.parse(dateFormat.format(cal.time))
            edtDob!!.setText("" + apiDateOfBirth)
            edtDob!!.setError(null)
            // dateOfBirth takes the field text, which is the yyyy-MM-dd string uploadProfile
            // sends.
            dateOfBirth = edtDob!!.getText().toString().trim { it <= ' ' }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun showDobPicker() {
        val now = Calendar.getInstance()
        // Indexes 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today before the max date below is applied.
        val datePickerDialog = DatePickerDialog.newInstance(
            this,
            now[1], now[2], now[5]
        )
        // Latest selectable date: 18 years and one day ago
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -18)
        maxDate.add(Calendar.DATE, -1)
        datePickerDialog.setMaxDate(maxDate)
        datePickerDialog.setAccentColor(resources.getColor(R.color.colorAccent))
        datePickerDialog.show(supportFragmentManager, "Datepickerdialog")
    }

    @OnClick
    fun setDOB() {
        // The keyboard is hidden before the picker dialog appears.
        hideKeyboard(this)
        showDobPicker()
    }

    @OnClick
    fun selectGenderMale() {
        highlightMaleGender()
    }

    @OnClick
    fun selectGenderFeMale() {
        highlightFemaleGender()
    }

    @OnClick
    fun selectGenderOther() {
        highlightOtherGender()
    }

    /**
     * Routes each reply by tag and dismisses the progress dialog first. The resend tag is compared
     * case-insensitively; the others need an exact match. Each handler runs inside a try, so a
     * malformed reply is only logged, and an unknown tag is ignored without dismissing the
     * progress dialog.
     */
    override fun onItemAdded(responce: String, TAG: String) {
        if (TAG == tag) {
            try {
                dismissDialogFor(this)
                handleEmailUpdateResponse(responce, "1")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (TAG.equals(resendEmailTag, true)) {
            try {
                dismissDialogFor(this)
                handleEmailUpdateResponse(responce, "2")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (TAG == otpRequestTag) {
            dismissDialogFor(this)
            try {
                handlePhoneUpdateResponse(responce)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (TAG == tagDeActivateAccount) {
            dismissDialogFor(this)
            try {
                handleDeleteResponse(responce)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (TAG == tagDeleteAccount) {
            dismissDialogFor(this)
            try {
                handleDeleteResponse(responce)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any failed request, whatever its tag, ends the progress dialog and shows the raw response
     * text as a toast.
     */
    override fun onItemRemoved(response: String, tag: String) {
        dismissDialogFor(this)
        AppUtils.showFailureToast(this, response)
    }

    /**
     * Shows the server message and logs out for every reply under the deactivate or delete tags;
     * the response flags are not checked.
     */
    fun handleDeleteResponse(response: String) {
        val rm =
            Gson().fromJson(response, ModelCommonResponse::class.java)
        AppUtils.showFailureToast(this, rm.message)
        logoutUser()
    }

    /**
     * Builds a multipart request from the fields that validateInputs, the gender pills, the date
     * picker and the crop flow have set, attaching profile_image only when photoFile is non-null.
     * The reply returns under tag and closes the screen when it succeeds.
     */
    private fun uploadProfile() {
        showDialog(this)
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val params = HashMap<String, Any>()
        params["first_name"] = "$firstName"
        params["last_name"] = "$lastName"
        params["date_of_birth"] = dateOfBirth
        params["is_delete_photo"] = "$isImageRemoved"
        params["gender"] = "$genderGlobal"
        params["android_version"] = CommonUtils.androidVersion
        val files = HashMap<String, File>()
        if (photoFile != null) {
            files["profile_image"] = photoFile!!
        }
        ApiClient.uploadMultipart(
            this, Endpoints.instance.editProfileUrl, files, params, tag, this@EditUserProfileActivity
        )
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the restore in onCreate; both must use the
         * same strings.
         */
        private const val captureInProgressKey = "capture_in_progress"
        private const val capturePhotoPathKey = "capture_photo_path"
        private const val captureUriKey = "capture_uri"
    }

}
