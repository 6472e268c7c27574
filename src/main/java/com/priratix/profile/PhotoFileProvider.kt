package com.priratix.profile

import androidx.core.content.FileProvider

/**
 * The FileProvider behind com.example.app.provider, the authority EditUserProfileActivity.openCamera
 * hands the camera. The FileProvider of androidx.core 1.3.2 serves one authority per manifest entry
 * (it reads its paths under the whole authorities string), and one class is declared once, so the
 * profile photo's authority has this entry of its own beside the receipts' <package>.provider.
 */
class PhotoFileProvider : FileProvider()
